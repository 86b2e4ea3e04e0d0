/*
 * Connects the agreement edit screen's views to an LLDAgreementEditViewModel. Twelve LiveData
 * values from the view model fill text fields, buttons and labels, and five text watchers write
 * typed text back into the matching MutableLiveData. The shared state is mDirtyFlags: bits 0 to 11
 * each mark one LiveData, bit 12 marks a new view model and bit 13 a full invalidate.
 * setViewModel, onFieldChange and invalidateAll set bits and ask for a rebind; executeBindings
 * takes and clears the bits and refreshes only the views whose bits were set. Clicks on ten views
 * reach onClick with a source id and become view model calls, such as opening a date dialog or
 * stepping the tenant count or due days.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.adapters.ViewBindingsKt;
import app.callback.ClickHandler;
import app.report.DateField;
import lv.zalvevan.droid.landlordy.BR;

/**
 * Implements ClickCallback so the ClickHandler listeners built in the constructor can route clicks
 * back to onClick. The view fields such as editText5 and button1, and mViewModel, are inherited,
 * since this class only reads and assigns them.
 */
public class AgreementEditBindingImpl extends AgreementEditBinding implements ClickHandler.ClickCallback {

    /**
     * Stays null, so mapBindings resolves no included layouts for this screen.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view's resource id to its slot in the bindings array. The 29 entries fill slots 21 to
     * 49, after slots 0 to 20, which mapBindings fills from views found by tag. A slot in this
     * table must match the index the constructor casts, or the cast fails.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131361998, 21);
        sViewsWithIds.put(2131361964, 22);
        sViewsWithIds.put(2131361976, 23);
        sViewsWithIds.put(2131361948, 24);
        sViewsWithIds.put(2131361984, 25);
        sViewsWithIds.put(2131361986, 26);
        sViewsWithIds.put(2131361962, 27);
        sViewsWithIds.put(2131361951, 28);
        sViewsWithIds.put(2131361960, 29);
        sViewsWithIds.put(2131361975, 30);
        sViewsWithIds.put(2131361974, 31);
        sViewsWithIds.put(2131361928, 32);
        sViewsWithIds.put(2131361963, 33);
        sViewsWithIds.put(2131361929, 34);
        sViewsWithIds.put(2131361969, 35);
        sViewsWithIds.put(2131361961, 36);
        sViewsWithIds.put(2131361970, 37);
        sViewsWithIds.put(2131362078, 38);
        sViewsWithIds.put(2131361978, 39);
        sViewsWithIds.put(2131361958, 40);
        sViewsWithIds.put(2131361981, 41);
        sViewsWithIds.put(2131361952, 42);
        sViewsWithIds.put(2131361953, 43);
        sViewsWithIds.put(2131361943, 44);
        sViewsWithIds.put(2131361959, 45);
        sViewsWithIds.put(2131361947, 46);
        sViewsWithIds.put(2131361939, 47);
        sViewsWithIds.put(2131361940, 48);
        sViewsWithIds.put(2131361932, 49);
    }
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    /**
     * The ten click listeners are each built in the constructor as a ClickHandler carrying one
     * source id. The digit in a field's name is not its id: mCallback5 carries 7 and mCallback8
     * carries 1, so check the constructor before rewiring a button.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    // listeners
    private InverseBindingListener firstTextWatcher = new InverseBindingListener() {
        // Copies editText5's text into startingBalanceText. If the view model or its LiveData
        // is null, the edit is dropped without error.
        @Override
        public void onChange() {
            // Inverse of viewModel.getStartingBalanceText()
            //         is viewModel.getStartingBalanceText().setValue(callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(editText5);
            // localize variables for thread safety
            // viewModel.getStartingBalanceText()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelStartingBalanceText = null;
            // viewModel
            lv.zalvevan.droid.landlordy.ui.agreements.LLDAgreementEditViewModel viewModel = mViewModel;
            // viewModel.getStartingBalanceText() != null
            boolean viewModelStartingBalanceTextJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // The getter is called again here instead of reusing the LiveData registered in
                // executeBindings, so the write goes to whatever LiveData the view model exposes
                // at the moment of typing.
                viewModelStartingBalanceText = viewModel.getStartingBalanceText();

                viewModelStartingBalanceTextJavaLangObjectNull = (viewModelStartingBalanceText) != (null);
                if (viewModelStartingBalanceTextJavaLangObjectNull) {




                    // The new value changes slot 10. That sets flag 0x400 and triggers a rebind
                    // that writes the text back to editText5.
                    viewModelStartingBalanceText.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * The rebind that follows each typed change writes the same string back to the field.
     * TextViewBindingAdapter.setText compares contents and skips equal text, so the two-way loop
     * ends there instead of resetting the cursor on every keystroke.
     */
    private InverseBindingListener secondTextWatcher = new InverseBindingListener() {
        // Copies editText4's text into depositText. A null view model or null LiveData drops the
        // edit.
        @Override
        public void onChange() {
            // Inverse of viewModel.getDepositText()
            //         is viewModel.getDepositText().setValue(callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(editText4);
            // localize variables for thread safety
            // viewModel.getDepositText()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDepositText = null;
            // viewModel.getDepositText() != null
            boolean viewModelDepositTextJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            lv.zalvevan.droid.landlordy.ui.agreements.LLDAgreementEditViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // MutableLiveData.setValue must run on the main thread. That holds here because
                // text change callbacks arrive on the UI thread.
                viewModelDepositText = viewModel.getDepositText();

                viewModelDepositTextJavaLangObjectNull = (viewModelDepositText) != (null);
                if (viewModelDepositTextJavaLangObjectNull) {




                    // This feeds slot 9 (flag 0x200), which binds back to editText4.
                    viewModelDepositText.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    private InverseBindingListener thirdTextWatcher = new InverseBindingListener() {
        // Copies editText3's text into tenantEmail. A null view model or null LiveData
        // drops the edit.
        @Override
        public void onChange() {
            // Inverse of viewModel.getTenantEmail()
            //         is viewModel.getTenantEmail().setValue(callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(editText3);
            // localize variables for thread safety
            // viewModel.getTenantEmail() != null
            boolean viewModelTenantEmailJavaLangObjectNull = false;
            // viewModel.getTenantEmail()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTenantEmail = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            lv.zalvevan.droid.landlordy.ui.agreements.LLDAgreementEditViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // As in the other watchers, a null result from the getter drops the typed value
                // quietly, and editText3 keeps showing what was typed until a later rebind
                // overwrites it.
                viewModelTenantEmail = viewModel.getTenantEmail();

                viewModelTenantEmailJavaLangObjectNull = (viewModelTenantEmail) != (null);
                if (viewModelTenantEmailJavaLangObjectNull) {




                    // This feeds slot 7 (flag 0x80), which binds back to editText3.
                    viewModelTenantEmail.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    private InverseBindingListener fourthTextWatcher = new InverseBindingListener() {
        // Copies editText1's text into tenantName. A null view model or null LiveData drops
        // the edit.
        @Override
        public void onChange() {
            // Inverse of viewModel.getTenantName()
            //         is viewModel.getTenantName().setValue(callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(editText1);
            // localize variables for thread safety
            // viewModel.getTenantName() != null
            boolean viewModelTenantNameJavaLangObjectNull = false;
            // viewModel
            lv.zalvevan.droid.landlordy.ui.agreements.LLDAgreementEditViewModel viewModel = mViewModel;
            // viewModel.getTenantName()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTenantName = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            // Both checks use the local viewModel copy, so a setViewModel call in between cannot
            // make the null check and the getter call see different objects.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelTenantName = viewModel.getTenantName();

                viewModelTenantNameJavaLangObjectNull = (viewModelTenantName) != (null);
                if (viewModelTenantNameJavaLangObjectNull) {




                    // This feeds slot 6 (flag 0x40), which binds back to editText1.
                    viewModelTenantName.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    private InverseBindingListener fifthTextWatcher = new InverseBindingListener() {
        // Copies editText2's text into tenantPhone. A null view model or null LiveData
        // drops the edit.
        @Override
        public void onChange() {
            // Inverse of viewModel.getTenantPhone()
            //         is viewModel.getTenantPhone().setValue(callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(editText2);
            // localize variables for thread safety
            // viewModel.getTenantPhone() != null
            boolean viewModelTenantPhoneJavaLangObjectNull = false;
            // viewModel
            lv.zalvevan.droid.landlordy.ui.agreements.LLDAgreementEditViewModel viewModel = mViewModel;
            // viewModel.getTenantPhone()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTenantPhone = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            // The phone field follows the same pattern as the other four watchers. Only the target
            // LiveData and the source EditText differ.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelTenantPhone = viewModel.getTenantPhone();

                viewModelTenantPhoneJavaLangObjectNull = (viewModelTenantPhone) != (null);
                if (viewModelTenantPhoneJavaLangObjectNull) {




                    // This feeds slot 2 (flag 0x4), which binds back to editText2.
                    viewModelTenantPhone.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };

    /**
     * Public entry point. mapBindings walks root and fills a 50-slot array, slots 0 to 49: tagged
     * views in slots 0 to 20 and the id-mapped views in slots 21 to 49. The array is then handed
     * to the private constructor.
     */
    public AgreementEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 50, sIncludes, sViewsWithIds));
    }
    private AgreementEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 12 is the count of local observable slots, matching ids 0 to 11 used by
        // updateLiveDataRegistration and onFieldChange. Each cast below must match that view's
        // real type in the layout, or creating the binding throws ClassCastException.
        super(bindingComponent, root, 12
            , (android.widget.LinearLayout) bindings[32]
            , (com.google.android.material.button.MaterialButtonToggleGroup) bindings[34]
            , (com.google.android.material.textfield.TextInputLayout) bindings[49]
            , (com.google.android.material.textfield.TextInputEditText) bindings[20]
            , (android.widget.TextView) bindings[47]
            , (com.google.android.material.textfield.TextInputLayout) bindings[48]
            , (com.google.android.material.textfield.TextInputEditText) bindings[19]
            , (android.widget.LinearLayout) bindings[44]
            , (com.google.android.material.button.MaterialButton) bindings[17]
            , (com.google.android.material.button.MaterialButton) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (com.google.android.material.button.MaterialButtonToggleGroup) bindings[46]
            , (com.google.android.material.textfield.TextInputLayout) bindings[24]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.TextView) bindings[43]
            , (com.google.android.material.button.MaterialButton) bindings[15]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[33]
            , (com.google.android.material.textfield.TextInputLayout) bindings[22]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[35]
            , (com.google.android.material.button.MaterialButtonToggleGroup) bindings[37]
            , (com.google.android.material.button.MaterialButton) bindings[10]
            , (lv.zalvevan.droid.landlordy.ui.helpers.LLDSpinner) bindings[31]
            , (android.widget.LinearLayout) bindings[30]
            , (com.google.android.material.textfield.TextInputLayout) bindings[23]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[39]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[41]
            , (android.widget.TextView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.TextView) bindings[25]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (android.widget.LinearLayout) bindings[26]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (android.widget.LinearLayout) bindings[21]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (android.widget.AutoCompleteTextView) bindings[12]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (androidx.fragment.app.FragmentContainerView) bindings[38]
            );
        // Clears the tags that mapBindings used to locate these bound views, leaving the views'
        // tags free for other code.
        this.editText5.setTag(null);
        this.editText4.setTag(null);
        this.button8.setTag(null);
        this.button9.setTag(null);
        this.textView11.setTag(null);
        this.editText3.setTag(null);
        this.button2.setTag(null);
        this.button3.setTag(null);
        this.editText1.setTag(null);
        this.button6.setTag(null);
        this.textView2.setTag(null);
        this.button7.setTag(null);
        this.editText2.setTag(null);
        this.textView10.setTag(null);
        this.constraintLayout.setTag(null);
        this.button1.setTag(null);
        this.button5.setTag(null);
        this.button4.setTag(null);
        this.autoCompleteLayout.setTag(null);
        this.autoCompleteInput.setTag(null);
        this.scrollView.setTag(null);
        // Stores this binding on the root view, so the binding can later be looked up again from
        // that view.
        setRootTag(root);
        // listeners
        mCallback5 = new ClickHandler(this, 7);
        // Each ClickHandler gets this binding as its callback and a distinct source id from 1 to
        // 10, which onClick switches on. Which view receives which listener is decided in
        // executeBindings under bit 0x2000, not here.
        mCallback3 = new ClickHandler(this, 5);
        mCallback10 = new ClickHandler(this, 10);
        mCallback6 = new ClickHandler(this, 8);
        mCallback1 = new ClickHandler(this, 3);
        mCallback4 = new ClickHandler(this, 6);
        mCallback8 = new ClickHandler(this, 1);
        mCallback2 = new ClickHandler(this, 4);
        mCallback7 = new ClickHandler(this, 9);
        mCallback9 = new ClickHandler(this, 2);
        // Runs last in the constructor, after the field initializers have set mDirtyFlags to all
        // ones. It replaces that value with 0x2000 and asks for a rebind. The first
        // executeBindings then attaches the watchers and listeners built above and fills every
        // view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns instead of ORing. Every mask in executeBindings includes 0x2000, so this bit
        // alone makes every section run, and any other pending bits would add nothing.
        synchronized(this) {
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, whether the view model bit 0x1000 or a single LiveData bit such as 0x4,
        // means executeBindings still has work to do.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is accepted. Any other id returns false, which tells the caller this
        // layout has no such variable, and the value is ignored.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((lv.zalvevan.droid.landlordy.ui.agreements.LLDAgreementEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable lv.zalvevan.droid.landlordy.ui.agreements.LLDAgreementEditViewModel ViewModel) {
        // Bit 0x1000 is in every per-field mask. The next executeBindings therefore re-reads all
        // twelve LiveData from the new view model and moves each observer registration over to it.
        // Passing null makes that pass unregister them and write nulls to the views.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        // Notifies observers of this binding's properties about the change. super.requestRebind
        // then schedules executeBindings instead of running it inline.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings, and
        // slot n maps to bit 1 << n. For example, slot 9 for depositText sets 0x200. An unknown
        // slot returns false, and no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDueDaysText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelTenantCountLive((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelTenantPhone((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelDescription((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelFirstStatementDateText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelEndDateText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelTenantName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelTenantEmail((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelAutoInvoicingAllowed((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeViewModelDepositText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelStartingBalanceText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeViewModelStartDateText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the bit, which is the id reported for a LiveData value change.
     * Returning true makes the base class request a rebind; returning false leaves the flags
     * untouched and asks for nothing.
     */
    private boolean onChangeViewModelDueDaysText(androidx.lifecycle.LiveData<java.lang.String> ViewModelDueDaysText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 reruns the Integer to string step whose result is shown in textView2.
     */
    private boolean onChangeViewModelTenantCountLive(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelTenantCountLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 refreshes editText2. fifthTextWatcher writes to this same LiveData, so a typed phone
     * number comes back through here as a change.
     */
    private boolean onChangeViewModelTenantPhone(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTenantPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 updates three things together: the autoCompleteLayout hint, its margins and the
     * autoCompleteInput text. The slot holds the LiveData returned by getNotes.
     */
    private boolean onChangeViewModelDescription(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 recomputes button3's text, including the fallback string used when the first
     * statement date text is empty.
     */
    private boolean onChangeViewModelFirstStatementDateText(androidx.lifecycle.LiveData<java.lang.String> ViewModelFirstStatementDateText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 drives button2's text from the end date, with the same empty fallback.
     */
    private boolean onChangeViewModelEndDateText(androidx.lifecycle.LiveData<java.lang.String> ViewModelEndDateText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 rewrites editText1 from tenantName, the LiveData that fourthTextWatcher feeds.
     */
    private boolean onChangeViewModelTenantName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTenantName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 rewrites editText3 from tenantEmail, the LiveData that thirdTextWatcher feeds.
     */
    private boolean onChangeViewModelTenantEmail(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTenantEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 makes executeBindings choose again between the two string resources shown in
     * textView10.
     */
    private boolean onChangeViewModelAutoInvoicingAllowed(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelAutoInvoicingAllowed, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 rewrites editText4 from depositText.
     */
    private boolean onChangeViewModelDepositText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDepositText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 rewrites editText5 from startingBalanceText.
     */
    private boolean onChangeViewModelStartingBalanceText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelStartingBalanceText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 recomputes button1's text, with the empty fallback used for the start date.
     */
    private boolean onChangeViewModelStartDateText(androidx.lifecycle.LiveData<java.lang.String> ViewModelStartDateText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step. A change that arrives while the views
        // below are being written sets fresh bits and triggers a later pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field currentViewModel
        lv.zalvevan.droid.landlordy.ui.agreements.LLDAgreementEditViewModel currentViewModel = mViewModel;
        // currentViewModel.dueDaysText.getValue()
        java.lang.String viewModelDueDaysTextGetValue = null;
        // currentViewModel.tenantCountLive.getValue().toString()
        java.lang.String viewModelTenantCountLiveGetValueToString = null;
        // currentViewModel.tenantPhone.getValue()
        java.lang.String viewModelTenantPhoneGetValue = null;
        // currentViewModel.description.getValue()
        java.lang.String viewModelDescriptionGetValue = null;
        // hint of autoCompleteLayout
        java.lang.String descriptionHint = null;
        // currentViewModel.firstStatementDateText.getValue()
        java.lang.String viewModelFirstStatementDateTextGetValue = null;
        // currentViewModel.firstStatementDateText.getValue().isEmpty()
        boolean viewModelFirstStatementDateTextGetValueIsEmpty = false;
        // currentViewModel.endDateText.getValue()
        java.lang.String viewModelEndDateTextGetValue = null;
        // currentViewModel.endDateText.getValue().isEmpty()
        boolean viewModelEndDateTextGetValueIsEmpty = false;
        // currentViewModel.recurrentEventsEnabled
        boolean viewModelRecurrentEventsEnabled = false;
        // currentViewModel.tenantName.getValue()
        java.lang.String viewModelTenantNameGetValue = null;
        // currentViewModel.tenantEmail.getValue()
        java.lang.String viewModelTenantEmailGetValue = null;
        // text of textView10, chosen by currentViewModel.autoInvoicingAllowed
        java.lang.String autoInvoicingHint = null;
        // currentViewModel.depositText.getValue()
        java.lang.String viewModelDepositTextGetValue = null;
        // currentViewModel.startingBalanceText.getValue()
        java.lang.String viewModelStartingBalanceTextGetValue = null;
        // currentViewModel.startDateText.getValue()
        java.lang.String viewModelStartDateTextGetValue = null;
        // currentViewModel.startDateText.getValue().isEmpty()
        boolean viewModelStartDateTextGetValueIsEmpty = false;

        // Every later mask is a subset of 0x3fff, which covers bits 0 to 13. When this test fails,
        // none of the later tests can pass, and no view is touched.
        if ((dirtyFlags & 0x3fffL) != 0) {


            // Each section's mask is its own bit plus 0x1000 and 0x2000. For example, 0x3001
            // passes when dueDaysText changed, when a new view model was set, or on a full
            // invalidate. A null view model leaves the value null.
            if ((dirtyFlags & 0x3001L) != 0) {
                    // field currentViewModel.dueDaysText
                    androidx.lifecycle.LiveData<java.lang.String> viewModelDueDaysText = null;

                    if (currentViewModel != null) {
                        // read currentViewModel.dueDaysText
                        viewModelDueDaysText = currentViewModel.getDueDaysText();
                    }
                    // Moves the slot 0 observer to the current LiveData, or drops it when that
                    // LiveData is null, so changes from a replaced view model no longer reach this
                    // binding.
                    updateLiveDataRegistration(0, viewModelDueDaysText);


                    if (viewModelDueDaysText != null) {
                        // read currentViewModel.dueDaysText.getValue()
                        viewModelDueDaysTextGetValue = viewModelDueDaysText.getValue();
                    }
            }
            if ((dirtyFlags & 0x3002L) != 0) {
                    // field currentViewModel.tenantCountLive
                    androidx.lifecycle.LiveData<java.lang.Integer> viewModelTenantCountLive = null;
                    // currentViewModel.tenantCountLive.getValue()
                    java.lang.Integer viewModelTenantCountLiveGetValue = null;

                    if (currentViewModel != null) {
                        // read currentViewModel.tenantCountLive
                        viewModelTenantCountLive = currentViewModel.getTenantCount();
                    }
                    updateLiveDataRegistration(1, viewModelTenantCountLive);


                    if (viewModelTenantCountLive != null) {
                        // read currentViewModel.tenantCountLive.getValue()
                        viewModelTenantCountLiveGetValue = viewModelTenantCountLive.getValue();
                    }


                    if (viewModelTenantCountLiveGetValue != null) {
                        // read currentViewModel.tenantCountLive.getValue().toString()
                        viewModelTenantCountLiveGetValueToString = viewModelTenantCountLiveGetValue.toString();
                    }
            }
            if ((dirtyFlags & 0x3004L) != 0) {
                    // field currentViewModel.tenantPhone
                    androidx.lifecycle.LiveData<java.lang.String> viewModelTenantPhone = null;

                    if (currentViewModel != null) {
                        // read currentViewModel.tenantPhone
                        viewModelTenantPhone = currentViewModel.getTenantPhone();
                    }
                    updateLiveDataRegistration(2, viewModelTenantPhone);


                    if (viewModelTenantPhone != null) {
                        // read currentViewModel.tenantPhone.getValue()
                        viewModelTenantPhoneGetValue = viewModelTenantPhone.getValue();
                    }
            }
            if ((dirtyFlags & 0x3008L) != 0) {
                    // field currentViewModel.description
                    androidx.lifecycle.LiveData<java.lang.String> viewModelDescription = null;
                    // currentViewModel.description.getValue().isEmpty()
                    boolean viewModelDescriptionGetValueIsEmpty = false;

                    if (currentViewModel != null) {
                        // read currentViewModel.description
                        viewModelDescription = currentViewModel.getNotes();
                    }
                    updateLiveDataRegistration(3, viewModelDescription);


                    if (viewModelDescription != null) {
                        // read currentViewModel.description.getValue()
                        viewModelDescriptionGetValue = viewModelDescription.getValue();
                    }


                    // A null description counts as not empty. So null selects the second string
                    // resource for the hint below, and only an empty string selects the first.
                    if (viewModelDescriptionGetValue != null) {
                        // read currentViewModel.description.getValue().isEmpty()
                        viewModelDescriptionGetValueIsEmpty = viewModelDescriptionGetValue.isEmpty();
                    }
                if((dirtyFlags & 0x3008L) != 0) {
                    if(viewModelDescriptionGetValueIsEmpty) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }


                    // The hint string is looked up through autoCompleteLayout's own resources, so
                    // it follows that view's current configuration.
                    descriptionHint = this.autoCompleteLayout.getResources().getString(viewModelDescriptionGetValueIsEmpty ? 2132017654 : 2132017665);
            }
            if ((dirtyFlags & 0x3010L) != 0) {
                    // field currentViewModel.firstStatementDateText
                    androidx.lifecycle.LiveData<java.lang.String> viewModelFirstStatementDateText = null;

                    if (currentViewModel != null) {
                        // read currentViewModel.firstStatementDateText
                        viewModelFirstStatementDateText = currentViewModel.getFirstStatementDateText();
                    }
                    updateLiveDataRegistration(4, viewModelFirstStatementDateText);


                    if (viewModelFirstStatementDateText != null) {
                        // read currentViewModel.firstStatementDateText.getValue()
                        viewModelFirstStatementDateTextGetValue = viewModelFirstStatementDateText.getValue();
                    }


                    // As with the description, a null first statement date counts as not empty. It
                    // later reaches button3 as null instead of the fallback string.
                    if (viewModelFirstStatementDateTextGetValue != null) {
                        // read currentViewModel.firstStatementDateText.getValue().isEmpty()
                        viewModelFirstStatementDateTextGetValueIsEmpty = viewModelFirstStatementDateTextGetValue.isEmpty();
                    }
                if((dirtyFlags & 0x3010L) != 0) {
                    if(viewModelFirstStatementDateTextGetValueIsEmpty) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
            }
            if ((dirtyFlags & 0x3020L) != 0) {
                    // field currentViewModel.endDateText
                    androidx.lifecycle.LiveData<java.lang.String> viewModelEndDateText = null;

                    if (currentViewModel != null) {
                        // read currentViewModel.endDateText
                        viewModelEndDateText = currentViewModel.getEndDateText();
                    }
                    updateLiveDataRegistration(5, viewModelEndDateText);


                    if (viewModelEndDateText != null) {
                        // read currentViewModel.endDateText.getValue()
                        viewModelEndDateTextGetValue = viewModelEndDateText.getValue();
                    }


                    // The same null rule applies to the end date: only an empty string gets the
                    // fallback text on button2.
                    if (viewModelEndDateTextGetValue != null) {
                        // read currentViewModel.endDateText.getValue().isEmpty()
                        viewModelEndDateTextGetValueIsEmpty = viewModelEndDateTextGetValue.isEmpty();
                    }
                if((dirtyFlags & 0x3020L) != 0) {
                    if(viewModelEndDateTextGetValueIsEmpty) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
            }
            // recurrentEventsEnabled is a plain getter with no LiveData slot. Only a new view
            // model or a full invalidate re-reads it, so a change made inside the view model alone
            // does not show until one of those happens.
            if ((dirtyFlags & 0x3000L) != 0) {

                    if (currentViewModel != null) {
                        // read currentViewModel.recurrentEventsEnabled
                        viewModelRecurrentEventsEnabled = currentViewModel.getRecurrentEventsEnabled();
                    }
            }
            if ((dirtyFlags & 0x3040L) != 0) {
                    // field currentViewModel.tenantName
                    androidx.lifecycle.LiveData<java.lang.String> viewModelTenantName = null;

                    if (currentViewModel != null) {
                        // read currentViewModel.tenantName
                        viewModelTenantName = currentViewModel.getTenantName();
                    }
                    updateLiveDataRegistration(6, viewModelTenantName);


                    if (viewModelTenantName != null) {
                        // read currentViewModel.tenantName.getValue()
                        viewModelTenantNameGetValue = viewModelTenantName.getValue();
                    }
            }
            if ((dirtyFlags & 0x3080L) != 0) {
                    // field currentViewModel.tenantEmail
                    androidx.lifecycle.LiveData<java.lang.String> viewModelTenantEmail = null;

                    if (currentViewModel != null) {
                        // read currentViewModel.tenantEmail
                        viewModelTenantEmail = currentViewModel.getTenantEmail();
                    }
                    updateLiveDataRegistration(7, viewModelTenantEmail);


                    if (viewModelTenantEmail != null) {
                        // read currentViewModel.tenantEmail.getValue()
                        viewModelTenantEmailGetValue = viewModelTenantEmail.getValue();
                    }
            }
            if ((dirtyFlags & 0x3100L) != 0) {
                    // field currentViewModel.autoInvoicingAllowed
                    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelAutoInvoicingAllowed = null;
                    // currentViewModel.autoInvoicingAllowed.getValue()
                    java.lang.Boolean viewModelAutoInvoicingAllowedGetValue = null;

                    if (currentViewModel != null) {
                        // read currentViewModel.autoInvoicingAllowed
                        viewModelAutoInvoicingAllowed = currentViewModel.getAutoInvoicingAllowed();
                    }
                    updateLiveDataRegistration(8, viewModelAutoInvoicingAllowed);


                    if (viewModelAutoInvoicingAllowed != null) {
                        // read currentViewModel.autoInvoicingAllowed.getValue()
                        viewModelAutoInvoicingAllowedGetValue = viewModelAutoInvoicingAllowed.getValue();
                    }


                    // null counts as false
                    boolean viewModelAutoInvoicingAllowedGetValueBooleanValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAutoInvoicingAllowedGetValue);
                    if((dirtyFlags & 0x3100L) != 0) {
                        if(viewModelAutoInvoicingAllowedGetValueBooleanValue) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                    }
                // A value of true selects the first resource string. False, or a null that
                // safeUnbox turned into false, selects the second.
                if (viewModelAutoInvoicingAllowedGetValueBooleanValue) {


                        autoInvoicingHint = this.textView10.getResources().getString(2132017679);
                }
                else {


                        autoInvoicingHint = this.textView10.getResources().getString(2132017662);
                }
            }
            if ((dirtyFlags & 0x3200L) != 0) {
                    // field currentViewModel.depositText
                    androidx.lifecycle.LiveData<java.lang.String> viewModelDepositText = null;

                    if (currentViewModel != null) {
                        // read currentViewModel.depositText
                        viewModelDepositText = currentViewModel.getDepositText();
                    }
                    updateLiveDataRegistration(9, viewModelDepositText);


                    if (viewModelDepositText != null) {
                        // read currentViewModel.depositText.getValue()
                        viewModelDepositTextGetValue = viewModelDepositText.getValue();
                    }
            }
            if ((dirtyFlags & 0x3400L) != 0) {
                    // field currentViewModel.startingBalanceText
                    androidx.lifecycle.LiveData<java.lang.String> viewModelStartingBalanceText = null;

                    if (currentViewModel != null) {
                        // read currentViewModel.startingBalanceText
                        viewModelStartingBalanceText = currentViewModel.getStartingBalanceText();
                    }
                    updateLiveDataRegistration(10, viewModelStartingBalanceText);


                    if (viewModelStartingBalanceText != null) {
                        // read currentViewModel.startingBalanceText.getValue()
                        viewModelStartingBalanceTextGetValue = viewModelStartingBalanceText.getValue();
                    }
            }
            if ((dirtyFlags & 0x3800L) != 0) {
                    // field currentViewModel.startDateText
                    androidx.lifecycle.LiveData<java.lang.String> viewModelStartDateText = null;

                    if (currentViewModel != null) {
                        // read currentViewModel.startDateText
                        viewModelStartDateText = currentViewModel.getStartDateText();
                    }
                    updateLiveDataRegistration(11, viewModelStartDateText);


                    if (viewModelStartDateText != null) {
                        // read currentViewModel.startDateText.getValue()
                        viewModelStartDateTextGetValue = viewModelStartDateText.getValue();
                    }


                    // An empty start date is only noted here. The value is replaced with the
                    // fallback string just before button1 is set.
                    if (viewModelStartDateTextGetValue != null) {
                        // read currentViewModel.startDateText.getValue().isEmpty()
                        viewModelStartDateTextGetValueIsEmpty = viewModelStartDateTextGetValue.isEmpty();
                    }
                if((dirtyFlags & 0x3800L) != 0) {
                    if(viewModelStartDateTextGetValueIsEmpty) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
            }
        }
        // empty date texts are replaced by the "no value" string
        java.lang.String endDateButtonText = null;
        // These are computed outside the big block, but under the same mask, so the isEmpty result
        // and the value they read were both set during this pass.
        if ((dirtyFlags & 0x3020L) != 0) {
            endDateButtonText = viewModelEndDateTextGetValueIsEmpty ? this.button2.getResources().getString(2132017653) : viewModelEndDateTextGetValue;
        }
        java.lang.String dateButtonText = null;
        if ((dirtyFlags & 0x3010L) != 0) {
            // For example, "" gives the fallback string, a non-empty date text is shown as is, and
            // null stays null.
            dateButtonText = viewModelFirstStatementDateTextGetValueIsEmpty ? this.button3.getResources().getString(2132017653) : viewModelFirstStatementDateTextGetValue;
        }
        if ((dirtyFlags & 0x3800L) != 0) {
            if (viewModelStartDateTextGetValueIsEmpty) {
                // This overwrites the value variable itself. button1 therefore gets the original
                // non-empty text, the fallback string for "", or null when the LiveData or its
                // value is null.
                viewModelStartDateTextGetValue = this.button1.getResources().getString(2132017653);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3400L) != 0) {
            // set the text of the view
            TextViewBindingAdapter.setText(this.editText5, viewModelStartingBalanceTextGetValue);
        }
        // Bit 0x2000 is set only by invalidateAll. Watchers and click listeners are therefore
        // attached on the first pass and after any later invalidateAll, never on a mere view model
        // or LiveData change.
        if ((dirtyFlags & 0x2000L) != 0) {
            // attach text watchers and click listeners once
            TextViewBindingAdapter.setTextWatcher(this.editText5, null, null, null, firstTextWatcher);
            TextViewBindingAdapter.setTextWatcher(this.editText4, null, null, null, secondTextWatcher);
            // The buttons come in pairs: button8 and button9 step due days by -1 and +1, button6
            // and button7 step tenant count by -1 and +1, and button5 and button4 set auto renew
            // to false and true.
            this.button8.setOnClickListener(mCallback7);
            this.button9.setOnClickListener(mCallback10);
            TextViewBindingAdapter.setTextWatcher(this.editText3, null, null, null, thirdTextWatcher);
            // button2, button3 and button1 open the date dialog for the end date, the first
            // statement date and the start date.
            this.button2.setOnClickListener(mCallback9);
            this.button3.setOnClickListener(mCallback6);
            TextViewBindingAdapter.setTextWatcher(this.editText1, null, null, null, fourthTextWatcher);
            this.button6.setOnClickListener(mCallback3);
            this.button7.setOnClickListener(mCallback4);
            TextViewBindingAdapter.setTextWatcher(this.editText2, null, null, null, fifthTextWatcher);
            this.button1.setOnClickListener(mCallback8);
            this.button5.setOnClickListener(mCallback1);
            this.button4.setOnClickListener(mCallback2);
            // A tap on autoCompleteInput is routed through source id 7 to showDetails on the view
            // model.
            this.autoCompleteInput.setOnClickListener(mCallback5);
        }
        // Each view below is written from values computed above, and only when its own bit or bit
        // 12 or 13 was set. The order of these writes does not change the result.
        if ((dirtyFlags & 0x3200L) != 0) {
            TextViewBindingAdapter.setText(this.editText4, viewModelDepositTextGetValue);
        }
        if ((dirtyFlags & 0x3001L) != 0) {
            TextViewBindingAdapter.setText(this.textView11, viewModelDueDaysTextGetValue);
        }
        if ((dirtyFlags & 0x3080L) != 0) {
            TextViewBindingAdapter.setText(this.editText3, viewModelTenantEmailGetValue);
        }
        if ((dirtyFlags & 0x3020L) != 0) {
            TextViewBindingAdapter.setText(this.button2, endDateButtonText);
        }
        if ((dirtyFlags & 0x3010L) != 0) {
            TextViewBindingAdapter.setText(this.button3, dateButtonText);
        }
        if ((dirtyFlags & 0x3040L) != 0) {
            TextViewBindingAdapter.setText(this.editText1, viewModelTenantNameGetValue);
        }
        if ((dirtyFlags & 0x3002L) != 0) {
            // textView2 receives null when the count LiveData or its value is null.
            TextViewBindingAdapter.setText(this.textView2, viewModelTenantCountLiveGetValueToString);
        }
        if ((dirtyFlags & 0x3004L) != 0) {
            TextViewBindingAdapter.setText(this.editText2, viewModelTenantPhoneGetValue);
        }
        if ((dirtyFlags & 0x3100L) != 0) {
            TextViewBindingAdapter.setText(this.textView10, autoInvoicingHint);
        }
        if ((dirtyFlags & 0x3000L) != 0) {
            ViewBindingsKt.setVisibleOrGone(this.constraintLayout, viewModelRecurrentEventsEnabled);
        }
        if ((dirtyFlags & 0x3800L) != 0) {
            TextViewBindingAdapter.setText(this.button1, viewModelStartDateTextGetValue);
        }
        // Margins, hint and text of the description pair are updated together. The same value,
        // possibly null, goes to both applyTextMargins and the input.
        if ((dirtyFlags & 0x3008L) != 0) {
            ViewBindingsKt.applyTextMargins(this.autoCompleteLayout, viewModelDescriptionGetValue);
            this.autoCompleteLayout.setHint(descriptionHint);
            TextViewBindingAdapter.setText(this.autoCompleteInput, viewModelDescriptionGetValue);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to the ClickHandler in the constructor, and an id with no case
        // does nothing. Every case reads mViewModel once and skips its call when it is null, so
        // clicks made before setViewModel are ignored.
        switch(sourceId) {
            // Source id 7 comes from autoCompleteInput.
            case 7: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                lv.zalvevan.droid.landlordy.ui.agreements.LLDAgreementEditViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // showDetails takes no argument. The click reaches the view model the same way
                    // whether or not a description has been entered.
                    viewModel.showDetails();
                }
                break;
            }
            // Source id 5 comes from button6.
            case 5: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                lv.zalvevan.droid.landlordy.ui.agreements.LLDAgreementEditViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Paired with case 6, which passes +1. This binding applies no bound of its
                    // own and passes the step as is.
                    viewModel.changeTenantCount(-1);
                }
                break;
            }
            // Source id 10 comes from button9.
            case 10: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                lv.zalvevan.droid.landlordy.ui.agreements.LLDAgreementEditViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Paired with case 9, which passes -1. The view model's new value comes back
                    // through dueDaysText and refreshes textView11.
                    viewModel.changeDueDays(1);
                }
                break;
            }
            // Source id 8 comes from button3.
            case 8: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                lv.zalvevan.droid.landlordy.ui.agreements.LLDAgreementEditViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // The DateField value tells openDateDialog which of the three date buttons was
                    // pressed. The chosen date returns through firstStatementDateText and updates
                    // button3.
                    viewModel.openDateDialog(DateField.FIRST_STATEMENT_DATE);
                }
                break;
            }
            // Source id 6 comes from button7.
            case 6: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                lv.zalvevan.droid.landlordy.ui.agreements.LLDAgreementEditViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // The new count comes back through the tenantCount LiveData, which sets bit
                    // 0x2 and rewrites textView2.
                    viewModel.changeTenantCount(1);
                }
                break;
            }
            // Source id 3 comes from button5.
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                lv.zalvevan.droid.landlordy.ui.agreements.LLDAgreementEditViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Case 4 passes true. The two buttons set the value outright instead of
                    // toggling it, so repeated taps on one button change nothing further here.
                    viewModel.setAutoRenew(false);
                }
                break;
            }
            // Source id 4 comes from button4.
            case 4: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                lv.zalvevan.droid.landlordy.ui.agreements.LLDAgreementEditViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.setAutoRenew(true);
                }
                break;
            }
            // Source id 2 comes from button2.
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                lv.zalvevan.droid.landlordy.ui.agreements.LLDAgreementEditViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // The end date result returns through endDateText, which sets bit 0x20 and
                    // refreshes button2.
                    viewModel.openDateDialog(DateField.END_DATE);
                }
                break;
            }
            // Source id 9 comes from button8.
            case 9: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                lv.zalvevan.droid.landlordy.ui.agreements.LLDAgreementEditViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Paired with case 10, which passes +1. Both reach the same view model method
                    // and differ only in sign.
                    viewModel.changeDueDays(-1);
                }
                break;
            }
            // Source id 1 comes from button1.
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                lv.zalvevan.droid.landlordy.ui.agreements.LLDAgreementEditViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // The start date result returns through startDateText, which sets bit 0x800
                    // and refreshes button1.
                    viewModel.openDateDialog(DateField.START_DATE);
                }
                break;
            }
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): currentViewModel.dueDaysText
        flag 1 (0x2L): currentViewModel.tenantCountLive
        flag 2 (0x4L): currentViewModel.tenantPhone
        flag 3 (0x8L): currentViewModel.description
        flag 4 (0x10L): currentViewModel.firstStatementDateText
        flag 5 (0x20L): currentViewModel.endDateText
        flag 6 (0x40L): currentViewModel.tenantName
        flag 7 (0x80L): currentViewModel.tenantEmail
        flag 8 (0x100L): currentViewModel.autoInvoicingAllowed
        flag 9 (0x200L): currentViewModel.depositText
        flag 10 (0x400L): currentViewModel.startingBalanceText
        flag 11 (0x800L): currentViewModel.startDateText
        flag 12 (0x1000L): currentViewModel
        flag 13 (0x2000L): null
        flag 14 (0x4000L): currentViewModel.endDateText.getValue().isEmpty() false
        flag 15 (0x8000L): currentViewModel.endDateText.getValue().isEmpty() true
        flag 16 (0x10000L): currentViewModel.autoInvoicingAllowed.getValue() false
        flag 17 (0x20000L): currentViewModel.autoInvoicingAllowed.getValue() true
        flag 18 (0x40000L): currentViewModel.firstStatementDateText.getValue().isEmpty() false
        flag 19 (0x80000L): currentViewModel.firstStatementDateText.getValue().isEmpty() true
        flag 20 (0x100000L): currentViewModel.description.getValue().isEmpty() false
        flag 21 (0x200000L): currentViewModel.description.getValue().isEmpty() true
        flag 22 (0x400000L): currentViewModel.startDateText.getValue().isEmpty() false
        flag 23 (0x800000L): currentViewModel.startDateText.getValue().isEmpty() true
    flag mapping end*/
}
