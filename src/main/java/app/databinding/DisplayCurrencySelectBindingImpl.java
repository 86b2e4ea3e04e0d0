/*
 * Shows the Spannable from the view model's getLanguageLabel LiveData in thirdText and keeps
 * observing that LiveData. dirtyFlags uses three bits: 0x1 when the LiveData changed, 0x2 for a
 * new model and 0x4 for a full invalidation. Callbacks and setViewModel only set bits and request
 * a rebind. executeBindings clears the mask under the lock, re-registers the LiveData in
 * observable slot 0 and sets the text.
 */
package app.databinding;

import android.text.Spannable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import lv.zalvevan.droid.landlordy.ui.helpers.LLDSpinner;
import lv.zalvevan.droid.landlordy.ui.settings.LLDDisplayCurrencySelectViewModel;
import lv.zalvevan.droid.landlordy.BR;

public class DisplayCurrencySelectBindingImpl
  extends DisplayCurrencySelectBinding
{
  private static final ViewDataBinding.IncludedLayouts includes = null;
  /**
   * Keys map to slots 2 to 10 of the mapped array; slots 0 and 1 are found through binding tags.
   */
  private static final SparseIntArray viewIds = new SparseIntArray();
  
  private long dirtyFlags = -1L;
  
  static
  {
    viewIds.put(2131362199, 2);
    viewIds.put(2131362205, 3);
    viewIds.put(2131362203, 4);
    viewIds.put(2131362195, 5);
    viewIds.put(2131362198, 6);
    viewIds.put(2131362197, 7);
    viewIds.put(2131362202, 8);
    viewIds.put(2131362201, 9);
    viewIds.put(2131362200, 10);
  }
  
  public DisplayCurrencySelectBindingImpl(DataBindingComponent paramDataBindingComponent, View paramView)
  {
    this(paramDataBindingComponent, paramView, ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 11, includes, viewIds));
  }
  
  private DisplayCurrencySelectBindingImpl(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject)
  {
    // 1 reserves observable slot 0 for the single LiveData. Slot 1 becomes thirdText, the only
    // view that receives a value.
    super(paramDataBindingComponent, paramView, 1, (LinearLayout)paramArrayOfObject[5], (LinearLayout)paramArrayOfObject[0], (LLDSpinner)paramArrayOfObject[7], (LinearLayout)paramArrayOfObject[6], (LinearLayout)paramArrayOfObject[2], (TextView)paramArrayOfObject[10], (LLDSpinner)paramArrayOfObject[9], (LinearLayout)paramArrayOfObject[8], (TextView)paramArrayOfObject[4], (TextView)paramArrayOfObject[1], (ConstraintLayout)paramArrayOfObject[3]);
    // Clears the binding tags of the two views found by tag, because mapping is done.
    this.secondLayout.setTag(null);
    this.thirdText.setTag(null);
    setRootTag(paramView);
    invalidateAll();
  }
  
  private boolean onChangeFieldZero(androidx.lifecycle.LiveData paramField, int paramInt)
  {
    // Only a change reported with id 0 sets 0x1; any other id returns false and no rebind is
    // requested.
    if (paramInt == 0)
    {
      synchronized (this)
      {
        this.dirtyFlags |= 0x1L;
        return true;
      }
    }
    return false;
  }
  
  @Override
  protected void executeBindings()
  {
    long dirty;
    synchronized (this)
    {
      dirty = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    LLDDisplayCurrencySelectViewModel localViewModel = this.viewModel;
    // Mask 7 covers all three bits, so any of them reloads and re-registers the LiveData. For
    // example, after setViewModel(null) the registration is dropped and thirdText gets null text.
    long changed = dirty & 7L;
    Spannable description = null;
    if (changed != 0L)
    {
      androidx.lifecycle.LiveData data;
      if (localViewModel != null) {
        data = localViewModel.getLanguageLabel();
      } else {
        data = null;
      }
      updateLiveDataRegistration(0, data);
      if (data != null) {
        description = (Spannable)data.getValue();
      }
    }
    // The text is applied even when description is null, which clears thirdText.
    if (changed != 0L) {
      TextViewBindingAdapter.setText(this.thirdText, description);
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
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((LLDDisplayCurrencySelectViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
  
  @Override
  protected boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2)
  {
    // Only observable slot 0 exists; any other slot is ignored.
    if (paramInt1 != 0) {
      return false;
    }
    return onChangeFieldZero((androidx.lifecycle.LiveData)paramObject, paramInt2);
  }
  
  @Override
  public void setViewModel(LLDDisplayCurrencySelectViewModel paramLLDDisplayCurrencySelectViewModel)
  {
    // The model is stored before the dirty bit is set, so the scheduled pass reads the new one.
    this.viewModel = paramLLDDisplayCurrencySelectViewModel;
    synchronized (this)
    {
      this.dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      // 0x4 alone passes mask 7, so the next pass re-registers the LiveData and sets the text.
      this.dirtyFlags = 4L;
    }
    requestRebind();
  }
}
