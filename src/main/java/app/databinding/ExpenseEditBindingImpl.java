/*
 * Binds the views of an expense-editing screen to an LLDExpenseEditViewModel. LiveData values flow
 * into text views, a switch, a label set and a container's visibility, and typed text and the
 * switch state flow back into the view model. Every change is recorded as a bit in mDirtyFlags:
 * each observed LiveData sets its own bit through onFieldChange, setViewModel sets 0x100 and
 * invalidateAll sets 0x200. executeBindings later consumes those bits and touches only the views
 * whose masks they hit. Five button clicks pass through ClickHandler objects into onClick, which
 * calls view-model actions.
 */
package app.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.binding.adapters.ViewBindingsKt;
import lv.zalvevan.droid.landlordy.R;
import lv.zalvevan.droid.landlordy.ui.expenses.LLDExpenseEditViewModel;

/**
 * Adds the expression logic to the layout's binding class and implements ClickCallback, so one
 * onClick method serves every click listener built in the constructor.
 */
public class ExpenseEditBindingImpl extends ExpenseEditBinding  implements app.callback.ClickHandler.ClickCallback {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Holds the views that no expression writes to but that still get a field; mapBindings uses
     * this table to place each one by its view id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry pairs a view id with its slot in the 33-element bindings array and fills
        // slots 14 to 32. Slots 0 to 13 are the views the bindings write to, which are not listed
        // here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.date_container, 14);
        sViewsWithIds.put(R.id.date_input, 15);
        sViewsWithIds.put(R.id.data_sv, 16);
        sViewsWithIds.put(R.id.category_ll, 17);
        sViewsWithIds.put(R.id.category_dd_ti, 18);
        sViewsWithIds.put(R.id.category_dd, 19);
        sViewsWithIds.put(R.id.tax_switch_ll, 20);
        sViewsWithIds.put(R.id.tax_switch_sw, 21);
        sViewsWithIds.put(R.id.description_ti, 22);
        sViewsWithIds.put(R.id.extra_daily, 23);
        sViewsWithIds.put(R.id.extra_weekly, 24);
        sViewsWithIds.put(R.id.extra_daily_bn, 25);
        sViewsWithIds.put(R.id.extra_value, 26);
        sViewsWithIds.put(R.id.extra_monthly, 27);
        sViewsWithIds.put(R.id.extra_monthly_bn, 28);
        sViewsWithIds.put(R.id.extra_weekly_bn, 29);
        sViewsWithIds.put(R.id.extra_notes, 30);
        sViewsWithIds.put(R.id.extra_notes_ti, 31);
        sViewsWithIds.put(R.id.loading, 32);
    }
    // Inverse Binding Event Handlers
    private InverseBindingListener mTitleAttrChanged = new InverseBindingListener() {
        // Runs when amountInput's text changes. It copies the new text into the LiveData returned
        // by getAmountTextLive, which executeBindings reads under local id 2 to fill amountInput,
        // so the two form one two-way loop.
        @Override
        public void onChange() {
            // Inverse of viewModel.notesLive.value
            //         is viewModel.notesLive.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(amountInput);
            // localize variables for thread safety
            // viewModel
            lv.zalvevan.droid.landlordy.ui.expenses.LLDExpenseEditViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.notesLive
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelNotesLive = null;
            // viewModel.notesLive != null
            boolean viewModelNotesLiveJavaLangObjectNull = false;


            // With no view model yet, or a null LiveData, the typed text is dropped; it is not
            // kept for a view model set later.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelNotesLive = viewModel.getAmountTextLive();

                viewModelNotesLiveJavaLangObjectNull = (viewModelNotesLive) != (null);
                if (viewModelNotesLiveJavaLangObjectNull) {
                    // setValue notifies the observer registered under local id 2, which sets bit
                    // 0x4 and schedules a rebind. TextViewBindingAdapter.setText then finds the
                    // text unchanged and returns without resetting amountInput, so typing does not
                    // feed back into itself.
                    viewModelNotesLive.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Same two-way pattern for payeeInput, writing into viewModel.serviceProviderLive (local
     * id 1).
     */
    private InverseBindingListener mAmountAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.serviceProviderLive.value
            //         is viewModel.serviceProviderLive.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(payeeInput);
            // localize variables for thread safety
            // viewModel
            lv.zalvevan.droid.landlordy.ui.expenses.LLDExpenseEditViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.serviceProviderLive
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelServiceProviderLive = null;
            // viewModel.serviceProviderLive != null
            boolean viewModelServiceProviderLiveJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelServiceProviderLive = viewModel.getServiceProviderLive();

                viewModelServiceProviderLiveJavaLangObjectNull = (viewModelServiceProviderLive) != (null);
                if (viewModelServiceProviderLiveJavaLangObjectNull) {
                    // The observer for local id 1 then sets 0x2, and the 0x302 pass writes the
                    // same text back to payeeInput, where setText sees no change.
                    viewModelServiceProviderLive.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Two-way binding from utilitySwitch's checked state into viewModel.taxStatusLive (local id 3).
     * The primitive is boxed to Boolean on setValue. CompoundButtonBindingAdapter.setChecked skips
     * a state that is already set, so the rebind does not fire this listener again.
     */
    private InverseBindingListener mPaidAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.taxStatusLive.value
            //         is viewModel.taxStatusLive.setValue((Boolean) callbackArg_0)
            boolean callbackArg_0 = utilitySwitch.isChecked();
            // localize variables for thread safety
            // viewModel
            lv.zalvevan.droid.landlordy.ui.expenses.LLDExpenseEditViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.taxStatusLive
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelTaxStatusLive = null;
            // viewModel.taxStatusLive != null
            boolean viewModelTaxStatusLiveJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelTaxStatusLive = viewModel.getTaxStatusLive();

                viewModelTaxStatusLiveJavaLangObjectNull = (viewModelTaxStatusLive) != (null);
                if (viewModelTaxStatusLiveJavaLangObjectNull) {
                    // The primitive is boxed here and read back in executeBindings through
                    // safeUnbox, where a null value counts as false.
                    viewModelTaxStatusLive.setValue(((boolean) callbackArg_0));
                }
            }
        }
    };
    // bits of the bindings that have to be re-evaluated
    private long mDirtyFlags = -1L;
    // listeners
    private final View.OnClickListener mRecurringOffClickListener;
    /**
     * Source id 4; attached to typeButton during the 0x200 pass.
     */
    private final View.OnClickListener mPickerClickListener;
    /**
     * Source id 5; attached to dateButton.
     */
    private final View.OnClickListener mBackClickListener;
    /**
     * Source id 2; attached to paidButton.
     */
    private final View.OnClickListener mRecurringOnClickListener;
    /**
     * Source id 3; attached to saveExpense.
     */
    private final View.OnClickListener mCategoryClickListener;

    /**
     * Public entry point. mapBindings walks the view tree under root and returns a 33-slot array,
     * 32 being the highest slot in sViewsWithIds, which the private constructor then unpacks.
     */
    public ExpenseEditBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 8 to the base class as the number of LiveData local ids (0 to 7) used by
     * onFieldChange and updateLiveDataRegistration, then hands each bindings slot to the matching
     * field of ExpenseEditBinding.
     */
    private ExpenseEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 8
            , (androidx.fragment.app.FragmentContainerView) bindings[32]
            , (android.widget.LinearLayout) bindings[18]
            , (com.google.android.material.textfield.TextInputLayout) bindings[19]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.TextView) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (android.widget.LinearLayout) bindings[14]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[29]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (com.google.android.material.button.MaterialButton) bindings[12]
            , (android.widget.AutoCompleteTextView) bindings[13]
            , (lv.zalvevan.droid.landlordy.ui.helpers.LLDSpinner) bindings[15]
            , (android.widget.TextView) bindings[31]
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.core.widget.NestedScrollView) bindings[16]
            , (android.widget.AutoCompleteTextView) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[24]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (android.widget.TextView) bindings[25]
            , (com.google.android.material.button.MaterialButtonToggleGroup) bindings[26]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (lv.zalvevan.droid.landlordy.ui.helpers.LLDSpinner) bindings[21]
            , (android.widget.LinearLayout) bindings[20]
            );
        // Clears the tag on each view that expressions write to, once mapBindings has found it.
        this.amountInput.setTag(null);
        this.dateContainer.setTag(null);
        this.utilityLabel.setTag(null);
        this.saveExpense.setTag(null);
        this.amountLabel.setTag(null);
        this.categoryInput.setTag(null);
        this.dateButton.setTag(null);
        this.typeButton.setTag(null);
        this.propertyContainer.setTag(null);
        this.payeeInput.setTag(null);
        this.paidButton.setTag(null);
        this.taxButton.setTag(null);
        this.utilitySwitch.setTag(null);
        this.paidLabel.setTag(null);
        // Tags the root with this binding so the binding can be looked up again from the view.
        setRootTag(root);
        // listeners
        mRecurringOffClickListener = new app.callback.ClickHandler(this, 1);
        mPickerClickListener = new app.callback.ClickHandler(this, 4);
        mBackClickListener = new app.callback.ClickHandler(this, 5);
        mRecurringOnClickListener = new app.callback.ClickHandler(this, 2);
        mCategoryClickListener = new app.callback.ClickHandler(this, 3);
        // Marks everything dirty and schedules the first executeBindings. That first pass is what
        // attaches the text watchers, the switch listener and all click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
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

    // 6 is the binding id of the viewModel variable
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // 6 is the only id this layout accepts. Any other id returns false so the caller knows the
        // variable does not belong here. For 6, a value that is not an LLDExpenseEditViewModel
        // fails the cast.
        boolean variableSet = true;
        if (6 == variableId) {
            setViewModel((lv.zalvevan.droid.landlordy.ui.expenses.LLDExpenseEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable lv.zalvevan.droid.landlordy.ui.expenses.LLDExpenseEditViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        // Tells anything observing this binding that variable 6 changed.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onDescriptionChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onFieldChangeInternal((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onDateChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onCategoryChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onAmountChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onRecurringChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onNoteChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onPaidChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler below follows one rule. A fieldId of 0 means the whole value changed, so it ORs
     * in the bit 1 << localFieldId and returns true; any other fieldId is ignored. Here local id 0
     * maps to 0x1, the LiveData from getDisplayedDateText that feeds saveExpense.
     */
    private boolean onDescriptionChanged(androidx.lifecycle.LiveData<java.lang.String> ViewModelDescriptionLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 1, bit 0x2: the LiveData from getServiceProviderLive that feeds payeeInput.
     */
    private boolean onFieldChangeInternal(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelExpenseLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 2, bit 0x4: the LiveData from getAmountTextLive that feeds amountInput.
     */
    private boolean onDateChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDateLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 3, bit 0x8: the LiveData from getTaxStatusLive that feeds utilitySwitch and
     * paidLabel.
     */
    private boolean onCategoryChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelCategoryLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 4, bit 0x10: the LiveData from getIncludeInInvoiceLive that picks amountLabel's
     * text.
     */
    private boolean onAmountChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelCurrencyLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 5, bit 0x20: the LiveData from getStatusLive that picks utilityLabel's text.
     */
    private boolean onRecurringChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelRecurringLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 6, bit 0x40: the LiveData from getNotes that feeds categoryInput and dateButton.
     */
    private boolean onNoteChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelNoteLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 7, bit 0x80: the LiveData from getPeriodLabelLive that feeds typeButton.
     */
    private boolean onPaidChanged(androidx.lifecycle.LiveData<java.lang.String> ViewModelPaidLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock before any work. A change that arrives
        // during this pass therefore sets fresh bits and gets a later pass of its own instead of
        // being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel
        LLDExpenseEditViewModel viewModel = mViewModel;
        // viewModel.isRecurringEnabled()
        boolean viewModelIsRecurringEnabled = false;
        // viewModel.descriptionLive.getValue()
        java.lang.String viewModelDescriptionLiveGetValue = null;
        // viewModel.descriptionLive.getValue() != null ? viewModel.descriptionLive.getValue().isEmpty() : false
        boolean viewModelDescriptionLiveGetValueEmpty = false;
        // viewModel.serviceProviderLive.getValue()
        java.lang.String viewModelServiceProviderLiveGetValue = null;
        // viewModel.notesLive.getValue()
        java.lang.String viewModelNotesLiveGetValue = null;
        // safeUnbox(viewModel.taxStatusLive.getValue())
        boolean viewModelTaxStatusLiveGetValue = false;
        // text of paidLabel
        java.lang.String footerLabelText = null;
        // text of amountLabel
        java.lang.String activeLabelText = null;
        // text of utilityLabel
        java.lang.String repeatLabelText = null;
        // viewModel.categoryLive.getValue()
        java.lang.String viewModelCategoryLiveGetValue = null;
        // hint of categoryInput
        java.lang.String categoryInputHint = null;
        // viewModel.periodLabel.getValue()
        java.lang.String viewModelPeriodLabelGetValue = null;
        // text of saveExpense
        java.lang.String saveButtonText = null;

        // 0x3ff covers the eight LiveData bits plus 0x100 and 0x200. When none is set, nothing is
        // read, and every view write below is skipped too.
        if ((dirtyFlags & 0x3ffL) != 0) {
            // isRecurringEnabled() is a plain call, not LiveData. It is re-read only on a new view
            // model or a full rebind, so changes behind it do not reach propertyContainer until one
            // of those happens.
            if ((dirtyFlags & 0x300L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isRecurringEnabled()
                    viewModelIsRecurringEnabled = viewModel.isRecurringEnabled();
                }
            }
            // The LiveData read here comes from getDisplayedDateText; its value becomes
            // saveExpense's text.
            if ((dirtyFlags & 0x301L) != 0) {
                LiveData<String> viewModelDescriptionLive = null;
                if (viewModel != null) {
                    // read viewModel.descriptionLive
                    viewModelDescriptionLive = viewModel.getDisplayedDateText();
                }
                // Re-registering on each pass moves the observer to whatever LiveData the view
                // model returns now. With a null view model it removes the old observation.
                updateLiveDataRegistration(0, viewModelDescriptionLive);
                if (viewModelDescriptionLive != null) {
                    // read viewModel.descriptionLive.getValue()
                    viewModelDescriptionLiveGetValue = viewModelDescriptionLive.getValue();
                }
                // Null is not treated as empty: the flag stays false and the null string itself is
                // later set on saveExpense.
                if (viewModelDescriptionLiveGetValue != null) {
                    viewModelDescriptionLiveGetValueEmpty = viewModelDescriptionLiveGetValue.isEmpty();
                }
                if ((dirtyFlags & 0x301L) != 0) {
                    if (viewModelDescriptionLiveGetValueEmpty) {
                        dirtyFlags |= 0x800L;
                    }
                    else {
                        dirtyFlags |= 0x400L;
                    }
                }
            }
            // Reads the value shown in payeeInput; null is passed on unchanged.
            if ((dirtyFlags & 0x302L) != 0) {
                MutableLiveData<String> viewModelServiceProviderLive = null;
                if (viewModel != null) {
                    // read viewModel.serviceProviderLive
                    viewModelServiceProviderLive = viewModel.getServiceProviderLive();
                }
                updateLiveDataRegistration(1, viewModelServiceProviderLive);
                if (viewModelServiceProviderLive != null) {
                    // read viewModel.serviceProviderLive.getValue()
                    viewModelServiceProviderLiveGetValue = viewModelServiceProviderLive.getValue();
                }
            }
            // Reads the value shown in amountInput; it is the same LiveData that mTitleAttrChanged
            // writes to.
            if ((dirtyFlags & 0x304L) != 0) {
                MutableLiveData<String> viewModelNotesLive = null;
                if (viewModel != null) {
                    // read viewModel.notesLive
                    viewModelNotesLive = viewModel.getAmountTextLive();
                }
                updateLiveDataRegistration(2, viewModelNotesLive);
                if (viewModelNotesLive != null) {
                    // read viewModel.notesLive.getValue()
                    viewModelNotesLiveGetValue = viewModelNotesLive.getValue();
                }
            }
            // Tax status drives both utilitySwitch's checked state and paidLabel's text. safeUnbox
            // turns a null LiveData or a null value into false, so both then take the false
            // branch.
            if ((dirtyFlags & 0x308L) != 0) {
                MutableLiveData<Boolean> viewModelTaxStatusLive = null;
                if (viewModel != null) {
                    // read viewModel.taxStatusLive
                    viewModelTaxStatusLive = viewModel.getTaxStatusLive();
                }
                updateLiveDataRegistration(3, viewModelTaxStatusLive);
                // read safeUnbox(viewModel.taxStatusLive.getValue())
                viewModelTaxStatusLiveGetValue = ViewDataBinding.safeUnbox(viewModelTaxStatusLive != null ? viewModelTaxStatusLive.getValue() : null);
                if ((dirtyFlags & 0x308L) != 0) {
                    if (viewModelTaxStatusLiveGetValue) {
                        dirtyFlags |= 0x8000L;
                    }
                    else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                // paidLabel and amountLabel choose between the same two string resources for
                // true and false.
                Resources footerLabelResources = paidLabel.getResources();
                if (viewModelTaxStatusLiveGetValue) {
                    footerLabelText = footerLabelResources.getString(2132017679);
                }
                else {
                    footerLabelText = footerLabelResources.getString(2132017662);
                }
            }
            // Same pattern for getIncludeInInvoiceLive: null counts as false, and the result
            // chooses amountLabel's text.
            if ((dirtyFlags & 0x310L) != 0) {
                MutableLiveData<Boolean> viewModelIncludeInInvoiceLive = null;
                if (viewModel != null) {
                    // read viewModel.includeInInvoiceLive
                    viewModelIncludeInInvoiceLive = viewModel.getIncludeInInvoiceLive();
                }
                updateLiveDataRegistration(4, viewModelIncludeInInvoiceLive);
                // read safeUnbox(viewModel.includeInInvoiceLive.getValue())
                boolean viewModelIncludeInInvoiceLiveGetValue = ViewDataBinding.safeUnbox(viewModelIncludeInInvoiceLive != null ? viewModelIncludeInInvoiceLive.getValue() : null);
                if ((dirtyFlags & 0x310L) != 0) {
                    if (viewModelIncludeInInvoiceLiveGetValue) {
                        dirtyFlags |= 0x80000L;
                    }
                    else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                Resources activeLabelResources = amountLabel.getResources();
                activeLabelText = viewModelIncludeInInvoiceLiveGetValue ? activeLabelResources.getString(2132017679) : activeLabelResources.getString(2132017662);
            }
            // getStatusLive picks which of two string resources utilityLabel shows; a null or
            // false value picks the second.
            if ((dirtyFlags & 0x320L) != 0) {
                MutableLiveData<Boolean> viewModelPaidLive = null;
                if (viewModel != null) {
                    // read viewModel.paidLive
                    viewModelPaidLive = viewModel.getStatusLive();
                }
                updateLiveDataRegistration(5, viewModelPaidLive);
                // read safeUnbox(viewModel.paidLive.getValue())
                boolean viewModelPaidLiveGetValue = ViewDataBinding.safeUnbox(viewModelPaidLive != null ? viewModelPaidLive.getValue() : null);
                if ((dirtyFlags & 0x320L) != 0) {
                    if (viewModelPaidLiveGetValue) {
                        dirtyFlags |= 0x2000L;
                    }
                    else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                Resources repeatLabelResources;
                int repeatLabelTextId;
                if (viewModelPaidLiveGetValue) {
                    repeatLabelResources = utilityLabel.getResources();
                    repeatLabelTextId = 2132017485;
                }
                else {
                    repeatLabelResources = utilityLabel.getResources();
                    repeatLabelTextId = 2132017508;
                }
                repeatLabelText = repeatLabelResources.getString(repeatLabelTextId);
            }
            // getNotes feeds three outputs: categoryInput's margins and hint, and dateButton's
            // text.
            if ((dirtyFlags & 0x340L) != 0) {
                MutableLiveData<String> viewModelCategoryLive = null;
                if (viewModel != null) {
                    // read viewModel.categoryLive
                    viewModelCategoryLive = viewModel.getNotes();
                }
                updateLiveDataRegistration(6, viewModelCategoryLive);
                if (viewModelCategoryLive != null) {
                    // read viewModel.categoryLive.getValue()
                    viewModelCategoryLiveGetValue = viewModelCategoryLive.getValue();
                }
                // As with the description, a null category is treated as non-empty and gets the
                // second hint. The null value itself is still passed on to categoryInput and
                // dateButton.
                boolean viewModelCategoryLiveGetValueEmpty = false;
                if (viewModelCategoryLiveGetValue != null) {
                    viewModelCategoryLiveGetValueEmpty = viewModelCategoryLiveGetValue.isEmpty();
                }
                if ((dirtyFlags & 0x340L) != 0) {
                    if (viewModelCategoryLiveGetValueEmpty) {
                        dirtyFlags |= 0x20000L;
                    }
                    else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                // Example: a value of "" picks the first resource; "x" or null picks the second.
                categoryInputHint = categoryInput.getResources().getString(viewModelCategoryLiveGetValueEmpty ? 2132017654 : 2132017665);
            }
            // typeButton shows the period label value as it is, null included.
            if ((dirtyFlags & 0x380L) != 0) {
                LiveData<String> viewModelPeriodLabel = null;
                if (viewModel != null) {
                    // read viewModel.periodLabel
                    viewModelPeriodLabel = viewModel.getPeriodLabelLive();
                }
                updateLiveDataRegistration(7, viewModelPeriodLabel);
                if (viewModelPeriodLabel != null) {
                    // read viewModel.periodLabel.getValue()
                    viewModelPeriodLabelGetValue = viewModelPeriodLabel.getValue();
                }
            }
        }
        // Computed after the read phase because it needs both the emptiness flag and the raw value
        // from the 0x301 block.
        if ((dirtyFlags & 0x301L) != 0) {
            // an empty description shows a placeholder text instead
            saveButtonText = viewModelDescriptionLiveGetValueEmpty ? saveExpense.getResources().getString(2132017653) : viewModelDescriptionLiveGetValue;
        }
        // Write phase: each view is set only when its mask is hit, using the values from the read
        // phase; views that are skipped keep what they already showed.
        if ((dirtyFlags & 0x304L) != 0) {
            TextViewBindingAdapter.setText(this.amountInput, viewModelNotesLiveGetValue);
        }
        // Runs only on a full rebind, not on setViewModel. The watchers and click handlers read
        // mViewModel when an event fires rather than holding a copy, so they stay valid across
        // view-model changes.
        if ((dirtyFlags & 0x200L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.amountInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mTitleAttrChanged);
            this.saveExpense.setOnClickListener(mCategoryClickListener);
            this.dateButton.setOnClickListener(mBackClickListener);
            this.typeButton.setOnClickListener(mPickerClickListener);
            TextViewBindingAdapter.setTextWatcher(this.payeeInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mAmountAttrChanged);
            this.paidButton.setOnClickListener(mRecurringOnClickListener);
            this.taxButton.setOnClickListener(mRecurringOffClickListener);
            // A null plain listener leaves only the inverse listener, so a user toggle goes
            // straight to taxStatusLive through mPaidAttrChanged.
            CompoundButtonBindingAdapter.setListeners(this.utilitySwitch, (android.widget.CompoundButton.OnCheckedChangeListener)null, mPaidAttrChanged);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            TextViewBindingAdapter.setText(this.utilityLabel, repeatLabelText);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            TextViewBindingAdapter.setText(this.saveExpense, saveButtonText);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            TextViewBindingAdapter.setText(this.amountLabel, activeLabelText);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            ViewBindingsKt.applyTextMargins(this.categoryInput, viewModelCategoryLiveGetValue);
            this.categoryInput.setHint(categoryInputHint);
            // dateButton shows the getNotes value directly, so an empty or null value leaves it
            // without text.
            TextViewBindingAdapter.setText(this.dateButton, viewModelCategoryLiveGetValue);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            TextViewBindingAdapter.setText(this.typeButton, viewModelPeriodLabelGetValue);
        }
        if ((dirtyFlags & 0x300L) != 0) {
            // With no view model, isRecurringEnabled stays false, and false is what
            // propertyContainer receives.
            ViewBindingsKt.setVisibleOrGone(this.propertyContainer, viewModelIsRecurringEnabled);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            TextViewBindingAdapter.setText(this.payeeInput, viewModelServiceProviderLiveGetValue);
        }
        // The switch and paidLabel use the same unboxed tax status, so after this block they
        // always reflect one value.
        if ((dirtyFlags & 0x308L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.utilitySwitch, viewModelTaxStatusLiveGetValue);
            TextViewBindingAdapter.setText(this.paidLabel, footerLabelText);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        lv.zalvevan.droid.landlordy.ui.expenses.LLDExpenseEditViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // sourceId is the id given to each ClickHandler in the constructor: 1 taxButton, 2
        // paidButton, 3 saveExpense, 4 typeButton, 5 dateButton. Clicks that arrive with
        // no view model do nothing.
        switch(sourceId) {
            // taxButton: marks the expense unpaid through setPaid(false).
            case 1: {
                // viewModel


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.setPaid(false);
                }
                break;
            }
            // typeButton: asks the view model for the recurring settings.
            case 4: {
                // viewModel


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.requestRecurringSettings();
                }
                break;
            }
            // dateButton: calls showDetails.
            case 5: {
                // viewModel


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.showDetails();
                }
                break;
            }
            // paidButton: the counterpart of case 1, calling setPaid(true).
            case 2: {
                // viewModel


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.setPaid(true);
                }
                break;
            }
            // saveExpense: calls showDateDialog.
            case 3: {
                // viewModel


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.showDateDialog();
                }
                break;
            }
        }
    }
}
