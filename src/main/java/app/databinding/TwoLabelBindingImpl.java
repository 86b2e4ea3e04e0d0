/*
 * Binds a layout of a root ConstraintLayout and two TextViews that has no variables and no
 * observed data. Construction maps the three views, and each binding pass just clears the pending
 * flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import lv.zalvevan.droid.landlordy.R;

public class TwoLabelBindingImpl extends LabelPairBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The title and value text views sit in slots 1 and 2 by id; slot 0, the root, comes from its
    // binding tag, which the constructor clears.
    sViewsWithIds.put(R.id.title_text, 1);
    sViewsWithIds.put(R.id.value_text, 2);
  }

  public TwoLabelBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private TwoLabelBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[0]
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        );
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // This layout has no variables.
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // A single pending bit, so hasPendingBindings() reports true until the first executeBindings() pass runs.
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object,
      int fieldId) {
    // Zero local fields were passed to the base constructor, so no change notice can apply here.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }
  // dirty flag
  private  long dirtyFlags = 0xffffffffffffffffL;
}
