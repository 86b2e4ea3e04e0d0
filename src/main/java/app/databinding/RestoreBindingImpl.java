/*
 * Connects an LLDRestoreViewModel to a restore layout. Four LiveData values set the restore
 * button's visibility, the status and message texts, and the visibility of both progress
 * indicators, and a restore button click calls onRestorePressed. Observers, setViewModel and
 * invalidateAll record what changed as bits in mDirtyFlags under synchronized(this) and ask for a
 * rebind. executeBindings takes and clears those bits and updates just the views that depend on
 * them.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import lv.zalvevan.droid.landlordy.ui.backup.LLDRestoreViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.adapters.ViewBindingsKt;
import app.callback.ClickHandler;
import lv.zalvevan.droid.landlordy.BR;

public class RestoreBindingImpl extends RestoreBinding implements ClickHandler.ClickCallback {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // mapBindings puts the view found for each key into slot 6, 7 or 8 of the bindings array.
    // Slots 0 to 5 are filled from the layout's tags.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(2131362855, 6);
    sViewsWithIds.put(2131362859, 7);
    sViewsWithIds.put(2131362854, 8);
  }

  @Nullable
  private final android.view.View.OnClickListener mCallback2;

  public RestoreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 9 is the size of the bindings array, covering slots 0 to 8.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private RestoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 4 observed-field slots match the four cases of onFieldChange and slots 0 to 3 registered
    // in executeBindings. Array slot 0, the CoordinatorLayout, is the root view.
    super(bindingComponent, root, 4, (androidx.recyclerview.widget.RecyclerView) bindings[8], (android.widget.LinearLayout) bindings[6], (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0], (com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton) bindings[5], (android.widget.TextView) bindings[4], (androidx.constraintlayout.widget.ConstraintLayout) bindings[7], (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[2], (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[1], (android.widget.TextView) bindings[3]);
    // Clears the tags mapBindings used to find each bound view, and setRootTag then links the root
    // back to this binding.
    this.mCoordinator.setTag(null);
    this.mRestoreButton.setTag(null);
    this.mStatusText.setTag(null);
    this.mProgressBar.setTag(null);
    this.mSecondaryProgress.setTag(null);
    this.mMessageText.setTag(null);
    setRootTag(root);
    // This is the only callback. Its id 1 is not checked in onClick.
    mCallback2 = new ClickHandler(this, 1);
    // Sets the full-bind bit and schedules the first bind, which also attaches the click listener
    // to the restore button.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x20 is part of every mask in executeBindings (0x31, 0x32, 0x34, 0x38 and 0x20), so this
      // one bit redoes every view.
      mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only BR.viewModel is accepted, and other ids return false. A value that is not an
    // LLDRestoreViewModel fails the cast.
    if (BR.viewModel == variableId) {
      setViewModel((LLDRestoreViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slots follow updateLiveDataRegistration: 0 is getProgressText, 1 is getConfirmEnabled, 2 is
    // getStatusText and 3 is getRestoreEnabled. An unknown slot returns false.
    switch (localFieldId) {
      case 0: {
        return onChangeViewModelMessage((androidx.lifecycle.MutableLiveData) object, fieldId);
      }
      case 1: {
        return onChangeViewModelEnabled((androidx.lifecycle.MutableLiveData) object, fieldId);
      }
      case 2: {
        return onChangeViewModelStatus((androidx.lifecycle.MutableLiveData) object, fieldId);
      }
      case 3: {
        return onChangeViewModelBusy((androidx.lifecycle.MutableLiveData) object, fieldId);
      }
    }
    return false;
  }

  private boolean onChangeViewModelMessage(
      androidx.lifecycle.MutableLiveData ViewModelMessage, int fieldId) {
    // Only fieldId 0 sets the bit. The true result makes the base class schedule a rebind.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelEnabled(
      androidx.lifecycle.MutableLiveData ViewModelEnabled, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelStatus(
      androidx.lifecycle.MutableLiveData ViewModelStatus, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelBusy(
      androidx.lifecycle.MutableLiveData ViewModelBusy, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable LLDRestoreViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized (this) {
      // Bit 0x10 is in all four value masks, so a new model rereads every LiveData and moves every
      // observer. The click listener, set under 0x20, is left alone.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Copies and zeroes the flags in one locked step, so a change made during this pass leaves
      // its bit for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelMessageGet = null;
    LLDRestoreViewModel viewModel = mViewModel;
    boolean viewModelEnabledGetValue = false;
    java.lang.String viewModelStatusGetValue = null;
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelEnabled = null;
    java.lang.Boolean viewModelEnabledGet = null;
    boolean viewModelBusyGetValue = false;
    java.lang.Boolean viewModelBusyGet = null;
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelBusy = null;
    androidx.lifecycle.LiveData<java.lang.String> viewModelStatus = null;
    androidx.lifecycle.LiveData<java.lang.String> viewModelMessage = null;

    // 0x3f is the OR of all six flags, so with nothing dirty no LiveData is read and no view is
    // touched.
    if ((dirtyFlags & 0x3fL) != 0) {


      // Example: flag 0x1 (progress text changed) matches 0x31, as do 0x10 and 0x20. 0x2 alone
      // does not, so the message text is not reread when only the confirm value changes.
      if ((dirtyFlags & 0x31L) != 0) {

        if (viewModel != null) {
          // read viewModel.Message
          viewModelMessage = viewModel.getProgressText();
        }
        // Registering null when no model is set drops the observer on slot 0, so an earlier
        // model's LiveData stops marking this binding dirty.
        updateLiveDataRegistration(0, viewModelMessage);


        if (viewModelMessage != null) {
          // read viewModel.Message.getValue()
          viewModelMessageGet = viewModelMessage.getValue();
        }
      }
      if ((dirtyFlags & 0x32L) != 0) {

        if (viewModel != null) {
          // read viewModel.Enabled
          viewModelEnabled = viewModel.getConfirmEnabled();
        }
        // The value from getConfirmEnabled, unboxed to false when null, decides whether the
        // restore button is shown.
        updateLiveDataRegistration(1, viewModelEnabled);


        if (viewModelEnabled != null) {
          // read viewModel.Enabled.getValue()
          viewModelEnabledGet = viewModelEnabled.getValue();
        }

        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.Enabled.getValue())
        viewModelEnabledGetValue = ViewDataBinding.safeUnbox(viewModelEnabledGet);
      }
      if ((dirtyFlags & 0x34L) != 0) {

        if (viewModel != null) {
          // read viewModel.Status
          viewModelStatus = viewModel.getStatusText();
        }
        updateLiveDataRegistration(2, viewModelStatus);


        if (viewModelStatus != null) {
          // read viewModel.Status.getValue()
          viewModelStatusGetValue = viewModelStatus.getValue();
        }
      }
      // The Boolean from getRestoreEnabled, false when null, drives both progress indicators
      // below.
      if ((dirtyFlags & 0x38L) != 0) {

        if (viewModel != null) {
          // read viewModel.Busy
          viewModelBusy = viewModel.getRestoreEnabled();
        }
        updateLiveDataRegistration(3, viewModelBusy);


        if (viewModelBusy != null) {
          // read viewModel.Busy.getValue()
          viewModelBusyGet = viewModelBusy.getValue();
        }

        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.Busy.getValue())
        viewModelBusyGetValue = ViewDataBinding.safeUnbox(viewModelBusyGet);
      }
    }
    // The listener is attached only on a full bind. onClick reads mViewModel when clicked, so
    // changing models needs no reattachment.
    if ((dirtyFlags & 0x20L) != 0) {

      this.mRestoreButton.setOnClickListener(mCallback2);
    }
    if ((dirtyFlags & 0x32L) != 0) {

      ViewBindingsKt.setVisibleOrGone(this.mRestoreButton, viewModelEnabledGetValue);
    }
    if ((dirtyFlags & 0x34L) != 0) {

      TextViewBindingAdapter.setText(this.mStatusText, viewModelStatusGetValue);
    }
    if ((dirtyFlags & 0x38L) != 0) {

      // Both indicators get the same flag, so they are shown or hidden together.
      ViewBindingsKt.setVisibleOrInvisible(this.mProgressBar, viewModelBusyGetValue);
      ViewBindingsKt.setVisibleOrInvisible(this.mSecondaryProgress, viewModelBusyGetValue);
    }
    if ((dirtyFlags & 0x31L) != 0) {

      // When there is no model or no value yet, null is passed as the text.
      TextViewBindingAdapter.setText(this.mMessageText, viewModelMessageGet);
    }
  }
  /**
   * Reads mViewModel when clicked and calls onRestorePressed on it. With no model set, the click
   * does nothing.
   */
  @Override
  public final void onClick(int sourceId, android.view.View callbackArg_0) {
    // viewModel
    LLDRestoreViewModel viewModel = mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;


    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {


      viewModel.onRestorePressed();
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.Message
      flag 1 (0x2L): viewModel.Enabled
      flag 2 (0x4L): viewModel.Status
      flag 3 (0x8L): viewModel.Busy
      flag 4 (0x10L): viewModel
      flag 5 (0x20L): null
  flag mapping end*/
}
