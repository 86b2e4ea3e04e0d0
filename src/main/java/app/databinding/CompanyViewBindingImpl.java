/*
 * Pushes seven LiveData values from the view model into the label rows and text views of
 * CompanyViewBinding, and routes clicks on thirdLabel back to the model. All state lives in one
 * dirtyFlags bit mask: bits 0x1 to 0x40 each stand for one LiveData, 0x80 for a new view model and
 * 0x100 for a full invalidation. Change callbacks and setViewModel only set bits and request a
 * rebind. executeBindings later takes and clears the mask under the lock, re-registers and reads
 * each LiveData whose bit is set, and pushes the value to its view.
 */
package app.databinding;

import android.text.Spannable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.adapters.ViewBindingsKt;
import app.callback.ClickHandler;

import lv.zalvevan.droid.landlordy.ui.companies.LLDCompanyViewViewModel;
import lv.zalvevan.droid.landlordy.ui.helpers.LLD3LabelItem;
import lv.zalvevan.droid.landlordy.BR;

public class CompanyViewBindingImpl
  extends CompanyViewBinding
  implements ClickHandler.ClickCallback
{
  /**
   * With no included layouts, mapBindings finds views only through this layout's binding tags and
   * the viewIds table.
   */
  private static final ViewDataBinding.IncludedLayouts includes = null;
  /**
   * Each key maps to a slot from 8 to 14 in the array that mapBindings returns; slots 0 to 7 are
   * found through binding tags instead.
   */
  private static final SparseIntArray viewIds;
  /**
   * A single listener used only for thirdLabel. It is built from this callback with the id 1, and
   * its clicks arrive in onClick.
   */
  private final View.OnClickListener directoryEntryAvatar;
  /**
   * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x100 before
   * any pass runs. Every read and write is guarded by synchronized (this).
   */
  private long dirtyFlags = -1L;
  
  static
  {
    SparseIntArray localSparseIntArray = new SparseIntArray();
    viewIds = localSparseIntArray;
    localSparseIntArray.put(2131362162, 8);
    viewIds.put(2131362163, 9);
    viewIds.put(2131362152, 10);
    viewIds.put(2131362153, 11);
    viewIds.put(2131362079, 12);
    viewIds.put(2131362151, 13);
    viewIds.put(2131362154, 14);
  }
  
  public CompanyViewBindingImpl(DataBindingComponent paramDataBindingComponent, View paramView)
  {
    // 15 is the length of the view array (slots 0 to 14); the private constructor casts each slot
    // to its field type.
    this(paramDataBindingComponent, paramView, ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 15, includes, viewIds));
  }
  
  private CompanyViewBindingImpl(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject)
  {
    // 7 reserves observable slots 0 to 6, one for each LiveData registered in executeBindings.
    // Array indexes must match the viewIds table and the layout's tags: for example, slot 12 (from
    // viewIds) becomes fragmentContainer and slot 6 (from a tag) becomes firstLabel.
    super(paramDataBindingComponent, paramView, 7, (FragmentContainerView)paramArrayOfObject[12], (LLD3LabelItem)paramArrayOfObject[6], (TextView)paramArrayOfObject[2], (TextView)paramArrayOfObject[13], (NestedScrollView)paramArrayOfObject[10], (LinearLayout)paramArrayOfObject[11], (RecyclerView)paramArrayOfObject[14], (LLD3LabelItem)paramArrayOfObject[5], (LinearLayout)paramArrayOfObject[0], (LLD3LabelItem)paramArrayOfObject[4], (LinearLayout)paramArrayOfObject[8], (LinearLayout)paramArrayOfObject[9], (TextView)paramArrayOfObject[1], (TextView)paramArrayOfObject[7], (LLD3LabelItem)paramArrayOfObject[3]);
    // Clears the binding tags on the eight views that mapBindings found by tag (slots 0 to 7),
    // because they are no longer needed after mapping.
    this.firstLabel.setTag(null);
    this.nameText.setTag(null);
    this.secondLabel.setTag(null);
    this.headerLayout.setTag(null);
    this.thirdLabel.setTag(null);
    this.noteText.setTag(null);
    this.subtitleText.setTag(null);
    this.fourthLabel.setTag(null);
    // Ties this binding to the root view so the library can find the binding from the view later.
    setRootTag(paramView);
    this.directoryEntryAvatar = new ClickHandler(this, 1);
    // Sets the mask to 0x100, which every mask in executeBindings includes. The first pass
    // therefore reads every LiveData and also attaches the click listener.
    invalidateAll();
  }
  
  /**
   * Each onChangeField method marks the bit of one observable slot; slot 3 here marks 0x8. Only a
   * change reported with id 0 counts; any other id returns false, so the base class schedules no
   * rebind.
   */
  private boolean onChangeFieldThree(androidx.lifecycle.LiveData paramField, int paramInt)
  {
    if (paramInt == 0)
    {
      synchronized (this)
      {
        this.dirtyFlags |= 0x8L;
        return true;
      }
    }
    return false;
  }
  
  private boolean onChangeFieldOne(androidx.lifecycle.LiveData paramField, int paramInt)
  {
    if (paramInt == 0)
    {
      synchronized (this)
      {
        this.dirtyFlags |= 0x2L;
        return true;
      }
    }
    return false;
  }
  
  private boolean onChangeFieldTwo(androidx.lifecycle.LiveData paramField, int paramInt)
  {
    if (paramInt == 0)
    {
      synchronized (this)
      {
        this.dirtyFlags |= 0x4L;
        return true;
      }
    }
    return false;
  }
  
  /**
   * Slot 6 holds the note LiveData; its bit 0x40 is read only through the 0x1c0 mask.
   */
  private boolean onChangeFieldSix(androidx.lifecycle.LiveData paramField, int paramInt)
  {
    if (paramInt == 0)
    {
      synchronized (this)
      {
        this.dirtyFlags |= 0x40L;
        return true;
      }
    }
    return false;
  }
  
  private boolean onChangeFieldFour(androidx.lifecycle.LiveData paramField, int paramInt)
  {
    if (paramInt == 0)
    {
      synchronized (this)
      {
        this.dirtyFlags |= 0x10L;
        return true;
      }
    }
    return false;
  }
  
  private boolean onChangeFieldZero(androidx.lifecycle.LiveData paramField, int paramInt)
  {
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
  
  private boolean onChangeFieldFive(androidx.lifecycle.LiveData paramField, int paramInt)
  {
    if (paramInt == 0)
    {
      synchronized (this)
      {
        this.dirtyFlags |= 0x20L;
        return true;
      }
    }
    return false;
  }
  
  @Override
  protected void executeBindings()
  {
    // The mask is copied and cleared under the lock before anything is read. A LiveData change
    // that lands during the pass then sets a fresh bit and triggers another pass instead of being
    // lost.
    long dirty;
    synchronized (this)
    {
      dirty = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    // Read once, so the whole pass takes its values from a single model even if setViewModel runs
    // meanwhile.
    LLDCompanyViewViewModel localViewModel = this.viewModel;
    Spannable thirdValue;
    String firstValue;
    String name;
    String subtitle;
    boolean hasSubtitle;
    String secondValue;
    String fourthValue;
    String note;
    // 0x1ff covers all nine bits. When none is set, every value stays null and no setter below
    // runs, because each later check uses a subset of these bits.
    if ((0x1ffL & dirty) != 0L)
    {
      // Each LiveData check ORs its own bit with 0x80 and 0x100, so a new model or a full
      // invalidation re-reads all seven. For example, dirty 0x1 passes 0x181 but fails 0x182,
      // which leaves firstValue null and firstLabel untouched.
      if ((dirty & 0x181L) != 0L)
      {
        androidx.lifecycle.LiveData data;
        if (localViewModel != null) {
          data = localViewModel.getThirdLabelValue();
        } else {
          data = null;
        }
        // Moves the observer for slot 0 onto the current LiveData; passing null drops the
        // registration when there is no model.
        updateLiveDataRegistration(0, data);
        if (data != null) {
          thirdValue = (Spannable)data.getValue();
        } else {
          thirdValue = null;
        }
      }
      else
      {
        thirdValue = null;
      }
      if ((dirty & 0x182L) != 0L)
      {
        androidx.lifecycle.LiveData data;
        if (localViewModel != null) {
          data = localViewModel.getFirstLabelValue();
        } else {
          data = null;
        }
        updateLiveDataRegistration(1, data);
        if (data != null) {
          firstValue = (String)data.getValue();
        } else {
          firstValue = null;
        }
      }
      else
      {
        firstValue = null;
      }
      if ((dirty & 0x184L) != 0L)
      {
        androidx.lifecycle.LiveData data;
        if (localViewModel != null) {
          data = localViewModel.getName();
        } else {
          data = null;
        }
        updateLiveDataRegistration(2, data);
        if (data != null) {
          name = (String)data.getValue();
        } else {
          name = null;
        }
      }
      else
      {
        name = null;
      }
      if ((dirty & 0x188L) != 0L)
      {
        androidx.lifecycle.LiveData data;
        if (localViewModel != null) {
          data = localViewModel.getSubtitle();
        } else {
          data = null;
        }
        updateLiveDataRegistration(3, data);
        if (data != null) {
          subtitle = (String)data.getValue();
        } else {
          subtitle = null;
        }
        // An empty subtitle gives false and any non-empty one gives true. For example, "" hides
        // subtitleText and turns off the bottom-line padding of firstLabel below.
        hasSubtitle = !(subtitle != null ? subtitle.isEmpty() : false);
      }
      else
      {
        hasSubtitle = false;
        subtitle = null;
      }
      if ((dirty & 0x190L) != 0L)
      {
        androidx.lifecycle.LiveData data;
        if (localViewModel != null) {
          data = localViewModel.getSecondLabelValue();
        } else {
          data = null;
        }
        updateLiveDataRegistration(4, data);
        if (data != null) {
          secondValue = (String)data.getValue();
        } else {
          secondValue = null;
        }
      }
      else
      {
        secondValue = null;
      }
      if ((dirty & 0x1a0L) != 0L)
      {
        androidx.lifecycle.LiveData data;
        if (localViewModel != null) {
          data = localViewModel.getFourthLabelValue();
        } else {
          data = null;
        }
        updateLiveDataRegistration(5, data);
        if (data != null) {
          fourthValue = (String)data.getValue();
        } else {
          fourthValue = null;
        }
      }
      else
      {
        fourthValue = null;
      }
      if ((dirty & 0x1c0L) != 0L)
      {
        androidx.lifecycle.LiveData data;
        if (localViewModel != null) {
          data = localViewModel.getNote();
        } else {
          data = null;
        }
        updateLiveDataRegistration(6, data);
        if (data != null) {
          note = (String)data.getValue();
        } else {
          note = null;
        }
      }
      else
      {
        note = null;
      }
    }
    else
    {
      note = null;
      thirdValue = null;
      hasSubtitle = false;
      firstValue = null;
      name = null;
      subtitle = null;
      secondValue = null;
      fourthValue = null;
    }
    // Each setter uses the same mask as its read above, so a view is touched only when its value
    // was reloaded. A reloaded null still reaches the view and clears it.
    if ((dirty & 0x182L) != 0L) {
      this.firstLabel.setValueText(firstValue);
    }
    // The subtitle bit drives three updates together: firstLabel's bottom-line padding, the
    // subtitleText text and its visibility.
    if ((0x188L & dirty) != 0L)
    {
      this.firstLabel.setBottomLinePadded(hasSubtitle);
      TextViewBindingAdapter.setText(this.subtitleText, subtitle);
      ViewBindingsKt.setVisible(this.subtitleText, hasSubtitle);
    }
    if ((0x184L & dirty) != 0L) {
      TextViewBindingAdapter.setText(this.nameText, name);
    }
    if ((0x190L & dirty) != 0L) {
      this.secondLabel.setValueText(secondValue);
    }
    if ((dirty & 0x181L) != 0L) {
      this.thirdLabel.setValueText(thirdValue);
    }
    // Only a full invalidation attaches the listener; a new model does not reattach it, because
    // onClick reads viewModel at click time.
    if ((0x100L & dirty) != 0L) {
      this.thirdLabel.setOnClickListener(this.directoryEntryAvatar);
    }
    if ((0x1c0L & dirty) != 0L) {
      TextViewBindingAdapter.setText(this.noteText, note);
    }
    if ((dirty & 0x1a0L) != 0L) {
      this.fourthLabel.setValueText(fourthValue);
    }
  }
  
  /**
   * The click id and the view are ignored. The click forwards an edit request to the current
   * model, and nothing happens while no model is set.
   */
  @Override
  public final void onClick(int paramInt, View paramView)
  {
    LLDCompanyViewViewModel localViewModel = this.viewModel;
    if (localViewModel != null) {
      localViewModel.emitEditEvent();
    }
  }
  
  /**
   * Returns true while any bit is set, that is, between a change or invalidateAll and the next
   * executeBindings.
   */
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

  /**
   * Only BR.viewModel is accepted, and the value is cast, so an object of another type throws
   * ClassCastException. Any other id returns false with no side effects.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((LLDCompanyViewViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
  
  /**
   * paramInt1 is the slot given to updateLiveDataRegistration; slots outside 0 to 6 are ignored. A
   * true result makes the base class schedule a rebind.
   */
  @Override
  protected boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2)
  {
    switch (paramInt1)
    {
    case 0: 
      return onChangeFieldZero((androidx.lifecycle.LiveData)paramObject, paramInt2);
    case 1: 
      return onChangeFieldOne((androidx.lifecycle.LiveData)paramObject, paramInt2);
    case 2: 
      return onChangeFieldTwo((androidx.lifecycle.LiveData)paramObject, paramInt2);
    case 3: 
      return onChangeFieldThree((androidx.lifecycle.LiveData)paramObject, paramInt2);
    case 4: 
      return onChangeFieldFour((androidx.lifecycle.LiveData)paramObject, paramInt2);
    case 5: 
      return onChangeFieldFive((androidx.lifecycle.LiveData)paramObject, paramInt2);
    case 6: 
      return onChangeFieldSix((androidx.lifecycle.LiveData)paramObject, paramInt2);
    default: 
      return false;
    }
  }
  
  @Override
  public void setViewModel(LLDCompanyViewViewModel paramLLDCompanyViewViewModel)
  {
    // The model is stored before 0x80 is set, so the scheduled pass reads the new one. Since 0x80
    // is part of every LiveData mask, all seven LiveData are re-registered against it.
    this.viewModel = paramLLDCompanyViewViewModel;
    synchronized (this)
    {
      this.dirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      // The mask is replaced rather than ORed. 0x100 alone still selects every read and every
      // setter, plus the listener.
      this.dirtyFlags = 256L;
    }
    requestRebind();
  }
}
