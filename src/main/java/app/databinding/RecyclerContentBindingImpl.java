/*
 * Binding for a layout with a LinearLayout root holding one RecyclerView and no variables, so no
 * value is ever pushed to the views. dirtyFlags only records whether invalidateAll has run since
 * the last pass: invalidateAll sets it to 1, executeBindings clears it, and hasPendingBindings
 * reports the difference.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerContentBindingImpl
  extends ListBinding
{
  private static final ViewDataBinding.IncludedLayouts includes = null;
  private static final SparseIntArray viewIds = new SparseIntArray();
  
  private long dirtyFlags = -1L;
  
  static
  {
    // The only viewIds entry maps to slot 1, the RecyclerView; slot 0 is found through its binding
    // tag.
    viewIds.put(2131362743, 1);
  }
  
  public RecyclerContentBindingImpl(DataBindingComponent paramDataBindingComponent, View paramView)
  {
    this(paramDataBindingComponent, paramView, ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 2, includes, viewIds));
  }
  
  private RecyclerContentBindingImpl(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject)
  {
    // 0 observable slots. frame comes from slot 0 and has its tag cleared below; the RecyclerView
    // comes from slot 1.
    super(paramDataBindingComponent, paramView, 0, (LinearLayout)paramArrayOfObject[0], (RecyclerView)paramArrayOfObject[1]);
    this.frame.setTag(null);
    setRootTag(paramView);
    invalidateAll();
  }
  
  @Override
  protected void executeBindings()
  {
    synchronized (this)
    {
      // Only clears the flag, because there are no values to bind.
      this.dirtyFlags = 0L;
    }
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (this.dirtyFlags == 0L)
      {
        return false;
      }
    }
    return true;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // This layout has no variables.
    return false;
  }
  
  @Override
  protected boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2)
  {
    // No observables are registered, so every reported change is ignored.
    return false;
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      this.dirtyFlags = 1L;
    }
    requestRebind();
  }
}
