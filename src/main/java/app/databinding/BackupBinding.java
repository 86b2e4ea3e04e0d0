/*
 * Drives the backup screen from an LLDBackupViewModel. Three LiveData values feed the message
 * text, the visibility of the save button and the progress spinner, and a tap on saveFab calls
 * startBackup. setViewModel and invalidateAll set dirty bits, and LiveData changes set more bits
 * through onFieldChange. executeBindings reads and clears all the bits under the lock, then
 * updates only the views whose mask matches. Each LiveData is registered again in its slot on
 * every matching pass, so replacing the view model moves observation to the new one.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lv.zalvevan.droid.landlordy.R;
import lv.zalvevan.droid.landlordy.ui.backup.LLDBackupViewModel;
import lv.zalvevan.droid.landlordy.BR;

public class BackupBinding extends BackupFragmentBinding implements app.callback.ClickHandler.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Views that have ids but no expressions take slots 4 to 11, after the four bound views in
        // slots 0 to 3, which gives twelve slots in all.
        sViewsWithIds.put(R.id.dialogMainLayout, 4);
        sViewsWithIds.put(R.id.buttonLayout, 5);
        sViewsWithIds.put(R.id.localButton, 6);
        sViewsWithIds.put(R.id.localProgressIndicator, 7);
        sViewsWithIds.put(R.id.onlineButton, 8);
        sViewsWithIds.put(R.id.onlineLogo, 9);
        sViewsWithIds.put(R.id.onlineProgressIndicator, 10);
        sViewsWithIds.put(R.id.secondaryProgressIndicator, 11);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public BackupBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private BackupBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 3 reserves the LiveData slots: 0 for progressText, 1 for idle and
        // 2 for getRunning.
        super(bindingComponent, root, 3
            , (com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[7]
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ScrollView) bindings[4]
            );
        // Only the four views that carry bindings had binding tags to clear.
        this.saveFab.setTag(null);
        this.rootLayout.setTag(null);
        this.progressIndicator.setTag(null);
        this.messageText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new app.callback.ClickHandler(this, 1);
        // mCallback1 must exist before this first pass, because the pass attaches it to saveFab
        // under bit 0x10.
        invalidateAll();
    }

    @Override
      public boolean hasPendingBindings() {
        synchronized(this) {
              return mDirtyFlags != 0;
        }
      }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((LLDBackupViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

      @Override
    public void invalidateAll() {
        synchronized(this) {
          // Bit 0x10 is in every mask that executeBindings tests, so all three LiveData values are
          // read again and the click listener is set again.
          mDirtyFlags = 16L;
        }
        requestRebind();
      }

      @Override
      public void setViewModel(@Nullable LLDBackupViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
          // Bit 0x8 is in masks 0x19, 0x1a and 0x1c but is not 0x10, so a new view model refreshes
          // all three views without resetting the listener.
          mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
      }

      @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, and each case sets that
        // slot's own bit, so only the views fed by the changed LiveData are updated again.
        switch (localFieldId) {
            case 0 :
                return onChangeModelTitle((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeModelIsLoading((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onChangeModelSaving((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelTitle(androidx.lifecycle.MutableLiveData observable, int fieldId) {
          // Only fieldId 0 counts; returning true makes the base class schedule a rebind, and any
          // other id is ignored.
          if (fieldId == 0) {
              synchronized(this) {
                  mDirtyFlags |= 1;
              }
              return true;
          }
        return false;
      }

      private boolean onChangeModelIsLoading(androidx.lifecycle.MutableLiveData observable, int fieldId) {
          if (fieldId == 0) {
              synchronized(this) {
                  mDirtyFlags |= 2;
              }
              return true;
          }
        return false;
      }

      private boolean onChangeModelSaving(androidx.lifecycle.MutableLiveData observable, int fieldId) {
          if (fieldId == 0) {
              synchronized(this) {
                  mDirtyFlags |= 4;
              }
              return true;
          }
        return false;
      }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when the view model or a LiveData is missing: null text, a hidden
        // button and an invisible spinner.
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelGetIdle = false;
        lv.zalvevan.droid.landlordy.ui.backup.LLDBackupViewModel viewModel = this.viewModel;
        java.lang.String viewModelGetProgressTextValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelGetRecordType = false;
        androidx.lifecycle.LiveData viewModelGetProgressText = null;
        androidx.lifecycle.LiveData viewModelGetIdle = null;
        androidx.lifecycle.LiveData viewModelGetRecordType = null;

        // 0x1f covers every bit; when none is set, nothing below runs.
        if ((dirtyFlags & 0x1fL) != 0) {



            // Mask 0x19 matches a progressText change (0x1), a new viewModel (0x8) or an
            // invalidate (0x10).
            if (((dirtyFlags & 0x19L) != 0)) {
                    // read viewModel.progressText
                    viewModelGetProgressText = null;
                if (viewModel != null) {
                    viewModelGetProgressText = viewModel.getProgressText();
                }
                // Registering slot 0 with the current LiveData, or with null when there is no view
                // model, replaces whatever slot 0 observed before.
                updateLiveDataRegistration(0, viewModelGetProgressText);


                if (viewModelGetProgressText != null) {
                    // read the current value of viewModel.progressText
                    viewModelGetProgressTextValue = (java.lang.String) viewModelGetProgressText.getValue();
                }
            }
            // Mask 0x1a matches an idle change (0x2), a new viewModel or an invalidate.
            if (((dirtyFlags & 0x1aL) != 0)) {
                    // read viewModel.idle
                    viewModelGetIdle = null;
                if (viewModel != null) {
                    viewModelGetIdle = viewModel.getIdle();
                }
                updateLiveDataRegistration(1, viewModelGetIdle);


                // A missing LiveData or a null value leaves idle false, which hides saveFab.
                if (viewModelGetIdle != null) {
                    // unbox the current value of viewModel.idle
                    androidxDatabindingViewDataBindingSafeUnboxViewModelGetIdle = androidx.databinding.ViewDataBinding.safeUnbox((java.lang.Boolean) viewModelGetIdle.getValue());
                }
            }
            // Mask 0x1c matches a slot 2 change (0x4), a new viewModel or an invalidate; the value
            // comes from getRunning().
            if (((dirtyFlags & 0x1cL) != 0)) {
                    // read viewModel.recordType
                    viewModelGetRecordType = null;
                if (viewModel != null) {
                    viewModelGetRecordType = viewModel.getRunning();
                }
                updateLiveDataRegistration(2, viewModelGetRecordType);


                // A null LiveData or a null value leaves the flag false, so the spinner becomes
                // invisible.
                if (viewModelGetRecordType != null) {
                    // unbox the current value of viewModel.recordType
                    androidxDatabindingViewDataBindingSafeUnboxViewModelGetRecordType = androidx.databinding.ViewDataBinding.safeUnbox((java.lang.Boolean) viewModelGetRecordType.getValue());
                }
        }
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // The listener is set only under 0x10, which means on invalidateAll and on the first
            // pass, since mCallback1 never changes.
            this.saveFab.setOnClickListener(mCallback1);
        }
        // idle false makes saveFab gone, so it takes no space.
        if ((dirtyFlags & 0x1aL) != 0) {

            app.binding.adapters.ViewBindingsKt.setVisibleOrGone(this.saveFab, androidxDatabindingViewDataBindingSafeUnboxViewModelGetIdle);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Invisible rather than gone, so the spinner keeps its space in the layout while the
            // value is false.
            app.binding.adapters.ViewBindingsKt.setVisibleOrInvisible(this.progressIndicator, androidxDatabindingViewDataBindingSafeUnboxViewModelGetRecordType);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Example: a progressText holding null, or no view model at all, sets null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, viewModelGetProgressTextValue);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        lv.zalvevan.droid.landlordy.ui.backup.LLDBackupViewModel viewModel = this.viewModel;
        // viewModel is read once into a local, so a setViewModel from another thread during the
        // tap cannot swap it between the check and the call.
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no view model set the tap does nothing; sourceId is not checked, since mCallback1
        // is the only listener.
        if (viewModelJavaLangObjectNull) {


            viewModel.startBackup();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.progressText
        flag 1 (0x2L): viewModel.idle
        flag 2 (0x4L): viewModel.recordType
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
      flag mapping end*/
}
