/*
 * Two-way binds an edit form to LLDExpenseTypeEditViewModel: two switches, each with a text label,
 * a read-only type label and a text field. In the forward direction, LiveData change callbacks or
 * setViewModel raise dirty bits. executeBindings then re-reads the affected LiveData, re-registers
 * them under local ids 0 to 3 and pushes their values into the views. In the reverse direction,
 * three InverseBindingListeners attached on the first full rebind read a switch or the field and
 * write the value into the same MutableLiveData the forward path reads. That write in turn raises
 * a dirty bit.
 */
package app.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import lv.zalvevan.droid.landlordy.R;
import lv.zalvevan.droid.landlordy.ui.settings.LLDExpenseTypeEditViewModel;
import lv.zalvevan.droid.landlordy.BR;

public class ExpenseTypeEditBinding2 extends ExpenseTypeEditBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The views with ids take indices 7 to 12, and indices 0 to 6 come from the layout itself. The
     * private constructor reads the array by these positions.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.preview_typeface, 7);
        sViewsWithIds.put(R.id.appearance_group, 8);
        sViewsWithIds.put(R.id.preview_container, 9);
        sViewsWithIds.put(R.id.color_layout, 10);
        sViewsWithIds.put(R.id.color_dropdown, 11);
        sViewsWithIds.put(R.id.containerFragmentAttachments, 12);
    }
    /**
     * Fires when activeSwitch changes and copies isChecked into getActive(). Nothing happens if
     * the model or that LiveData is null.
     */
    private InverseBindingListener activeSwitchListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.activeState
            //         is viewModel.activeState((boolean) callbackArg_0)
            boolean callbackArg_0 = activeSwitch.isChecked();
            // viewModel.activeState != null
            boolean viewModelActiveStateJavaLangObjectNull = false;
            // viewModel
            LLDExpenseTypeEditViewModel viewModel = mViewModel;
            // viewModel.activeState
            MutableLiveData viewModelActiveState = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelActiveState = viewModel.getActive();

                viewModelActiveStateJavaLangObjectNull = (viewModelActiveState) != (null);
                if (viewModelActiveStateJavaLangObjectNull) {

                    viewModelActiveState.setValue(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for defaultSwitch. It writes into getTaxStatus(), the LiveData that
     * executeBindings reads to check this switch.
     */
    private InverseBindingListener defaultSwitchListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.defaultState
            //         is viewModel.defaultState((boolean) callbackArg_0)
            boolean callbackArg_0 = defaultSwitch.isChecked();
            // viewModel.defaultState != null
            boolean viewModelDefaultStateJavaLangObjectNull = false;
            // viewModel
            LLDExpenseTypeEditViewModel viewModel = mViewModel;
            // viewModel.defaultState
            MutableLiveData viewModelDefaultState = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelDefaultState = viewModel.getTaxStatus();

                viewModelDefaultStateJavaLangObjectNull = (viewModelDefaultState) != (null);
                if (viewModelDefaultStateJavaLangObjectNull) {

                    viewModelDefaultState.setValue(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * For colorField, writes the current text as a String into getTitle(), the same LiveData
     * executeBindings uses to set the field's text.
     */
    private InverseBindingListener colorFieldListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.color
            //         is viewModel.color((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(colorField);
            // viewModel.color != null
            boolean viewModelColorJavaLangObjectNull = false;
            // viewModel
            LLDExpenseTypeEditViewModel viewModel = mViewModel;
            // viewModel.color
            MutableLiveData viewModelColor = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelColor = viewModel.getTitle();

                viewModelColorJavaLangObjectNull = (viewModelColor) != (null);
                if (viewModelColorJavaLangObjectNull) {

                    viewModelColor.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public ExpenseTypeEditBinding2(DataBindingComponent bindingComponent, View root) {
        // The size 13 counts the root plus views 1 to 12.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ExpenseTypeEditBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields give observer slots 0 to 3 in executeBindings. Views 7 to 12 are only
        // handed to the base class and receive no values here.
        super(bindingComponent, root, 4
            , (androidx.fragment.app.FragmentContainerView) bindings[12]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (android.widget.AutoCompleteTextView) bindings[11]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            );
        this.typeContainer.setTag(null);
        this.typeLabel.setTag(null);
        this.activeSwitch.setTag(null);
        this.activeLabel.setTag(null);
        this.defaultSwitch.setTag(null);
        this.defaultLabel.setTag(null);
        this.colorField.setTag(null);
        setRootTag(root);
        // Sets 0x20 so the first pass attaches the listeners. Because 0x20 is in every read mask,
        // that pass also reads all four LiveData.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted. Any other id returns false and leaves state unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((LLDExpenseTypeEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slots match the updateLiveDataRegistration calls: 0 is getTaxStatus, 1 getSubtitle,
        // 2 getTitle and 3 getActive. Unknown slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeObservableA((MutableLiveData) object, fieldId);
            case 1 :
                return onChangeObservableB((LiveData) object, fieldId);
            case 2 :
                return onChangeObservableC((MutableLiveData) object, fieldId);
            case 3 :
                return onChangeObservableD((MutableLiveData) object, fieldId);
        }
        return false;
    }
    /**
     * On a whole-value change (fieldId 0), each handler ORs in its own bit, from 0x1 to 0x8, and
     * returns true so a rebind is requested.
     */
    private boolean onChangeObservableA(MutableLiveData ObservableA, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObservableB(LiveData ObservableB, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObservableC(MutableLiveData ObservableC, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObservableD(MutableLiveData ObservableD, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(LLDExpenseTypeEditViewModel viewModel) {
        // Raises 0x10, which is in all four read masks, so a new model re-reads every LiveData and
        // moves the observers over. The inverse listeners are not reattached because they read
        // mViewModel when they fire.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and cleared under the lock, so a write from an inverse
        // listener during the pass raises bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null model, both switches end unchecked, both labels take the unchecked string
        // and both texts become null.
        LLDExpenseTypeEditViewModel viewModel = mViewModel;
        boolean defaultStateChecked;
        String defaultLabelText;
        String typeLabelText;
        String colorText;
        boolean activeStateChecked;
        String activeLabelText;

        if ((dirtyFlags & 0x3fL) != 0) {
            // Mask 0x31 is the tax-status bit 0x1, the model bit 0x10 and the full bit 0x20.
            long defaultStateFlags = dirtyFlags & 0x31L;
            if (defaultStateFlags != 0) {
                LiveData viewModelDefaultState;
                if (viewModel != null) {
                    viewModelDefaultState = viewModel.getTaxStatus();
                } else {
                    viewModelDefaultState = null;
                }
                updateLiveDataRegistration(0, viewModelDefaultState);
                // A missing LiveData or a null value unboxes to false.
                defaultStateChecked = ViewDataBinding.safeUnbox(viewModelDefaultState != null ? (Boolean) viewModelDefaultState.getValue() : null);
                if (defaultStateFlags != 0) {
                    dirtyFlags |= defaultStateChecked ? 0x80L : 0x40L;
                }
                // the label text follows the switch state
                Resources resources = defaultLabel.getResources();
                // activeLabel below uses the same two resource ids, so both labels pick their
                // string only from their own switch's checked state.
                defaultLabelText = defaultStateChecked ? resources.getString(2132017679) : resources.getString(2132017662);
            } else {
                // These defaults are never applied, because the writes below check the same 0x31
                // mask.
                defaultStateChecked = false;
                defaultLabelText = null;
            }
            // Mask 0x32 makes getSubtitle feed typeLabel, and no listener writes back to it.
            if ((dirtyFlags & 0x32L) != 0) {
                LiveData viewModelTypeLabel;
                if (viewModel != null) {
                    viewModelTypeLabel = viewModel.getSubtitle();
                } else {
                    viewModelTypeLabel = null;
                }
                updateLiveDataRegistration(1, viewModelTypeLabel);
                // A missing LiveData or a null value gives null text.
                if (viewModelTypeLabel != null) {
                    typeLabelText = (String) viewModelTypeLabel.getValue();
                } else {
                    typeLabelText = null;
                }
            } else {
                typeLabelText = null;
            }
            // Mask 0x34 makes getTitle feed colorField, and colorFieldListener writes the same
            // LiveData back.
            if ((dirtyFlags & 0x34L) != 0) {
                LiveData viewModelColor;
                if (viewModel != null) {
                    viewModelColor = viewModel.getTitle();
                } else {
                    viewModelColor = null;
                }
                updateLiveDataRegistration(2, viewModelColor);
                if (viewModelColor != null) {
                    colorText = (String) viewModelColor.getValue();
                } else {
                    colorText = null;
                }
            } else {
                colorText = null;
            }
            // Mask 0x38 makes getActive drive both activeSwitch and activeLabel.
            long activeStateFlags = dirtyFlags & 0x38L;
            if (activeStateFlags != 0) {
                LiveData viewModelActiveState;
                if (viewModel != null) {
                    viewModelActiveState = viewModel.getActive();
                } else {
                    viewModelActiveState = null;
                }
                updateLiveDataRegistration(3, viewModelActiveState);
                activeStateChecked = ViewDataBinding.safeUnbox(viewModelActiveState != null ? (Boolean) viewModelActiveState.getValue() : null);
                if (activeStateFlags != 0) {
                    dirtyFlags |= activeStateChecked ? 0x200L : 0x100L;
                }
                // the label text follows the switch state
                Resources resources = activeLabel.getResources();
                activeLabelText = activeStateChecked ? resources.getString(2132017679) : resources.getString(2132017662);
            } else {
                activeLabelText = null;
                activeStateChecked = false;
            }
        } else {
            activeLabelText = null;
            defaultLabelText = null;
            typeLabelText = null;
            colorText = null;
            defaultStateChecked = false;
            activeStateChecked = false;
        }
        // Every view write checks the same mask its value was computed under, so placeholder
        // values never reach a view.
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.typeLabel, typeLabelText);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.activeSwitch, activeStateChecked);
            TextViewBindingAdapter.setText(this.activeLabel, activeLabelText);
        }
        // Listeners are attached only on a full rebind. Passing null for the plain listeners
        // installs just the inverse listener.
        if ((dirtyFlags & 0x20L) != 0) {
            CompoundButtonBindingAdapter.setListeners(this.activeSwitch, null, activeSwitchListener);
            CompoundButtonBindingAdapter.setListeners(this.defaultSwitch, null, defaultSwitchListener);
            TextViewBindingAdapter.setTextWatcher(this.colorField, null, null, null, colorFieldListener);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // The adapter's setChecked skips a value equal to the current state. A value that came
            // from the switch's own inverse listener therefore does not toggle the switch again.
            CompoundButtonBindingAdapter.setChecked(this.defaultSwitch, defaultStateChecked);
            TextViewBindingAdapter.setText(this.defaultLabel, defaultLabelText);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // The adapter's setText leaves the view alone when the text has not changed. A value
            // that came from typing in the field is therefore not written back over it.
            TextViewBindingAdapter.setText(this.colorField, colorText);
        }
    }
    /**
     * All ones until the constructor's invalidateAll sets 0x20. The mapping below names each bit's
     * source.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.defaultState
        flag 1 (0x2L): viewModel.typeLabel
        flag 2 (0x4L): viewModel.color
        flag 3 (0x8L): viewModel.activeState
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
