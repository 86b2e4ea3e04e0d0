/*
 * Connects an LLDJsonImportViewModel to a layout. Three LiveData values drive the visibility of
 * the import button and detail text, the visibility of the secondary progress indicator, and the
 * message text, and a click on the import button calls requestPick. Changes are tracked as bits in
 * mDirtyFlags: the LiveData observers, setViewModel and invalidateAll set bits and ask for a
 * rebind. executeBindings later takes and clears those bits and updates only the views whose
 * inputs changed. Each read and update of mDirtyFlags inside the methods is done under
 * synchronized(this), so bits set from another thread are not lost.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import lv.zalvevan.droid.landlordy.ui.diagnostics.LLDJsonImportViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.adapters.ViewBindingsKt;
import app.callback.ClickHandler;
import lv.zalvevan.droid.landlordy.BR;

public class JsonImportBindingImpl extends JsonImportBinding implements ClickHandler.ClickCallback {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // mapBindings puts the view found for each key here into the listed slot of the bindings
    // array, slots 5 to 11. Slots 0 to 4 are filled by mapBindings from the layout's own tags.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(2131362422, 5);
    sViewsWithIds.put(2131362411, 6);
    sViewsWithIds.put(2131362418, 7);
    sViewsWithIds.put(2131362419, 8);
    sViewsWithIds.put(2131362414, 9);
    sViewsWithIds.put(2131362415, 10);
    sViewsWithIds.put(2131362416, 11);
  }

  @Nullable
  private final android.view.View.OnClickListener mCallback3;

  public JsonImportBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 12 passed here is the size of the bindings array, covering slots 0 to 11 used by the
    // private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private JsonImportBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Passes 3 as the observed-field count, matching slots 0 to 2 used with
    // updateLiveDataRegistration and handled in onFieldChange. Slot 0, the CoordinatorLayout, is
    // the root view.
    super(bindingComponent, root, 3, (android.widget.LinearLayout) bindings[6], (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0], (com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton) bindings[4], (android.widget.TextView) bindings[9], (android.widget.TextView) bindings[10], (android.widget.TextView) bindings[11], (android.widget.TextView) bindings[3], (androidx.constraintlayout.widget.ConstraintLayout) bindings[7], (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[8], (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[1], (android.widget.TextView) bindings[2], (android.widget.ScrollView) bindings[5]);
    // Clears the tags that mapBindings used to locate these views, and setRootTag then links the
    // root back to this binding.
    this.mCoordinator.setTag(null);
    this.mImportButton.setTag(null);
    this.mDetailText.setTag(null);
    this.mSecondaryProgress.setTag(null);
    this.mMessageText.setTag(null);
    setRootTag(root);
    // This is the only callback. Its id 1 is not checked in onClick, so any click
    // from it calls requestPick.
    mCallback3 = new ClickHandler(this, 1);
    // Sets the full-bind bit and schedules the first bind, which is also what attaches the click
    // listener to the import button.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces the flags with 0x10 alone rather than OR-ing it in. Because 0x10 is part of every
      // mask in executeBindings (0x19, 0x1a, 0x1c and 0x10), this one bit redoes every view and
      // reattaches the listener.
      mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // True while any bit is set, that is, between a change being marked and executeBindings
      // clearing the flags.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only the viewModel variable is accepted, and any other id returns false. A value that is not
    // an LLDJsonImportViewModel fails the cast with ClassCastException.
    if (BR.viewModel == variableId) {
      setViewModel((LLDJsonImportViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration: 0 for getRecordType, 1 for
    // getOnDeleteConfirmed and 2 for getLaunchSave. An unknown slot returns false and schedules
    // nothing.
    switch (localFieldId) {
      case 0: {
        return onChangeViewModelEnabled((androidx.lifecycle.MutableLiveData) object, fieldId);
      }
      case 1: {
        return onChangeViewModelBusy((androidx.lifecycle.MutableLiveData) object, fieldId);
      }
      case 2: {
        return onChangeViewModelMessage((androidx.lifecycle.MutableLiveData) object, fieldId);
      }
    }
    return false;
  }

  private boolean onChangeViewModelEnabled(
      androidx.lifecycle.MutableLiveData ViewModelEnabled, int fieldId) {
    // Only fieldId 0 marks the bit. Returning true lets the base class schedule a rebind, while
    // false leaves the views as they are.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelBusy(
      androidx.lifecycle.MutableLiveData ViewModelBusy, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelMessage(
      androidx.lifecycle.MutableLiveData ViewModelMessage, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable LLDJsonImportViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized (this) {
      // Bit 0x8 is in masks 0x19, 0x1a and 0x1c, so a new model rereads all three LiveData values
      // and moves the observers to its LiveData. The click listener, tied to 0x10 only, is not set
      // again.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Takes the flags and zeroes them in one locked step. A change that arrives while views are
      // being updated therefore sets fresh bits for another pass instead of being wiped.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelMessageGet = null;
    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelEnabled = false;
    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelBusy = false;
    LLDJsonImportViewModel viewModel = mViewModel;
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelBusy = null;
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelEnabled = null;
    java.lang.Boolean viewModelEnabledGet = null;
    java.lang.Boolean viewModelBusyGet = null;
    androidx.lifecycle.LiveData<java.lang.String> viewModelMessage = null;

    // 0x1f is the OR of all five flags, so the reads below are skipped only when nothing is dirty.
    if ((dirtyFlags & 0x1fL) != 0) {


      // Example: 0x1 (that LiveData changed), 0x8 (new model) or 0x10 (full bind) each hit 0x19,
      // while 0x2 alone does not.
      if ((dirtyFlags & 0x19L) != 0) {

        if (viewModel != null) {
          // read viewModel.Enabled
          viewModelEnabled = viewModel.getRecordType();
        }
        // This runs even with a null model. Registering null moves slot 0 off any earlier
        // LiveData, so an old model's value stops marking this binding dirty.
        updateLiveDataRegistration(0, viewModelEnabled);


        // With no model, no LiveData or no value yet, safeUnbox turns the null Boolean into false,
        // and false is what the visibility bindings receive.
        if (viewModelEnabled != null) {
          // read viewModel.Enabled.getValue()
          viewModelEnabledGet = viewModelEnabled.getValue();
        }

        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.Enabled.getValue())
        androidxDatabindingViewDataBindingSafeUnboxViewModelEnabled = ViewDataBinding.safeUnbox(viewModelEnabledGet);
      }
      // Example: with flags 0x2 only this branch runs, and the Enabled local keeps its default
      // false. That does no harm, because the views fed by it are skipped below under the same
      // 0x19 mask.
      if ((dirtyFlags & 0x1aL) != 0) {

        if (viewModel != null) {
          // read viewModel.Busy
          viewModelBusy = viewModel.getOnDeleteConfirmed();
        }
        updateLiveDataRegistration(1, viewModelBusy);


        if (viewModelBusy != null) {
          // read viewModel.Busy.getValue()
          viewModelBusyGet = viewModelBusy.getValue();
        }

        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.Busy.getValue())
        androidxDatabindingViewDataBindingSafeUnboxViewModelBusy = ViewDataBinding.safeUnbox(viewModelBusyGet);
      }
      if ((dirtyFlags & 0x1cL) != 0) {

        if (viewModel != null) {
          // read viewModel.Message
          viewModelMessage = viewModel.getLaunchSave();
        }
        updateLiveDataRegistration(2, viewModelMessage);


        if (viewModelMessage != null) {
          // read viewModel.Message.getValue()
          viewModelMessageGet = viewModelMessage.getValue();
        }
      }
    }
    if ((dirtyFlags & 0x10L) != 0) {

      // The listener reads mViewModel at click time, so swapping models needs no reattachment.
      this.mImportButton.setOnClickListener(mCallback3);
    }
    if ((dirtyFlags & 0x19L) != 0) {

      // One unboxed flag drives both the import button and the detail text, so they are shown or
      // hidden together.
      ViewBindingsKt.setVisibleOrGone(this.mImportButton, androidxDatabindingViewDataBindingSafeUnboxViewModelEnabled);
      ViewBindingsKt.setVisibleOrGone(this.mDetailText, androidxDatabindingViewDataBindingSafeUnboxViewModelEnabled);
    }
    if ((dirtyFlags & 0x1aL) != 0) {

      ViewBindingsKt.setVisibleOrInvisible(this.mSecondaryProgress, androidxDatabindingViewDataBindingSafeUnboxViewModelBusy);
    }
    if ((dirtyFlags & 0x1cL) != 0) {

      // When there is no model or no value, null is passed as the text.
      TextViewBindingAdapter.setText(this.mMessageText, viewModelMessageGet);
    }
  }
  /**
   * Reads mViewModel when clicked, so the model current at that moment gets requestPick. With no
   * model set, the click does nothing.
   */
  @Override
  public final void onClick(int sourceId, android.view.View callbackArg_0) {
    // viewModel
    LLDJsonImportViewModel viewModel = mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;


    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {


      viewModel.requestPick();
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.Enabled
      flag 1 (0x2L): viewModel.Busy
      flag 2 (0x4L): viewModel.Message
      flag 3 (0x8L): viewModel
      flag 4 (0x10L): null
  flag mapping end*/
}
