/*
 * Binds a wizard form to a WizardViewModel in both directions: the text field shows the model's
 * rentAmountText LiveData, edits flow back into it, and two buttons call setPaymentPeriod with
 * false or true. setModel, invalidateAll and the LiveData observer record changes as bits in
 * mDirtyFlags. executeBindings later takes and clears those bits and updates only the views they
 * touch. The constructor must call invalidateAll last, because only that full pass attaches the
 * listeners and the text watcher. The view references and mModel are declared in
 * ToggleFormBinding, and this subclass fills and drives them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.callback.ClickHandler;
import app.ui.form.WizardViewModel;
import lv.zalvevan.droid.landlordy.BR;
import lv.zalvevan.droid.landlordy.R;

public class AccountFormBinding extends ToggleFormBinding implements ClickHandler.ClickCallback {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps three layout ids to slots 4 to 6 of the array that mapBindings fills; slots 0 to 3 are
     * the four bound views whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static
    {
        sViewsWithIds.put(R.id.titleText, 4);
        sViewsWithIds.put(R.id.rentAmountToggleGroup, 5);
        sViewsWithIds.put(R.id.rentAmountTextLayout, 6);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener mCallback4;
    /**
     * Both handlers are built once in the constructor and are reattached only on a full rebind.
     */
    private final android.view.View.OnClickListener mCallback5;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener inputListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.rentAmountText.value
            java.lang.String constraint = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textInput);
            // localize variables for thread safety
            WizardViewModel viewModel = mModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.rentAmountText
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelRentAmountText = null;
            // viewModel.rentAmountText != null
            boolean viewModelRentAmountTextJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelRentAmountText = viewModel.getRentAmountText();

                viewModelRentAmountTextJavaLangObjectNull = (viewModelRentAmountText) != (null);
                if (viewModelRentAmountTextJavaLangObjectNull) {




                    viewModelRentAmountText.setValue(((java.lang.String) (constraint)));
                }
            }
        }
    };

    public AccountFormBinding(DataBindingComponent bindingComponent, View root) {
        // The array has 7 slots, indices 0 to 6, which is the highest index the casts below use.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private AccountFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one LiveData slot, slot 0, which executeBindings uses for rentAmountText;
        // bindings[4], [5] and [6] are the views looked up through sViewsWithIds.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButtonToggleGroup) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (android.widget.TextView) bindings[4]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Tags on the four bound views are cleared once the array is built, and setRootTag then
        // tags the root with this binding.
        this.rootLayout.setTag(null);
        this.nextButton.setTag(null);
        this.firstButton.setTag(null);
        this.textInput.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new ClickHandler(this, 1);
        // Each handler gets this binding and a number, and onClick's case 1 and case 2 match the
        // numbers given to mCallback4 and mCallback5.
        mCallback5 = new ClickHandler(this, 2);
        // Replaces the all-ones starting value of mDirtyFlags with 0x4 and schedules the first
        // pass; no other method here sets bit 0x4, so listeners are attached only through this
        // path.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing: 0x4 alone passes both masks in executeBindings (0x7
                // and 0x4), so a full pass re-reads the model and reattaches every listener.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any change bit is waiting; executeBindings resets the field to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false, which tells the caller that this binding has no such
        // variable.
        if (BR.model == variableId) {
            setModel((WizardViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(WizardViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x2 passes the 0x7 mask but not 0x4, so a new model re-reads rentAmountText and
            // resets the text without reattaching the listeners.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the LiveData registered by updateLiveDataRegistration(0, ...) in
        // executeBindings; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeModelEmail((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelEmail(androidx.lifecycle.MutableLiveData<java.lang.String> ModelEmail, int fieldId) {
        // Only a BR._all notice sets bit 0x1 and returns true, which asks for a rebind; other
        // field ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the lock, so a change arriving during this pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelEmailGetValue = null;
        WizardViewModel model = mModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelRentAmountText = null;

        // Any of the three bits causes a re-read: after setModel, dirtyFlags is 0x2 and 0x2 & 0x7
        // = 0x2, so rentAmountText is read even though it did not change.
        if ((dirtyFlags & 0x7L) != 0) {

                if (model != null) {
                    // read model.rentAmountText
                    modelRentAmountText = model.getRentAmountText();
                }
                // Runs even when the model is null and then passes null, so slot 0 drops any
                // LiveData left from an earlier model.
                updateLiveDataRegistration(0, modelRentAmountText);


                if (modelRentAmountText != null) {
                    // read model.rentAmountText.getValue()
                    modelEmailGetValue = modelRentAmountText.getValue();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.nextButton.setOnClickListener(mCallback4);
            this.firstButton.setOnClickListener(mCallback5);
            // The three nulls leave the before, on and after text-change hooks unset, so only
            // inputListener reacts to edits.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textInput
            , null
            , null
            , null
            , inputListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A null model or LiveData passes null here; when the value equals the field's current
            // text the adapter leaves the field unchanged, so the write-back through inputListener
            // does not loop.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textInput, modelEmailGetValue);
        }
    }

    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // sourceId picks the button: case 1 passes false and case 2 passes true to
            // setPaymentPeriod, and with a null model neither case does anything.
            case 1: {
                WizardViewModel model = mModel;
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model.setPaymentPeriod(false)
                boolean modelSetPaymentPeriodFalse = false;


                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {

                    modelSetPaymentPeriodFalse = false;



                    model.setPaymentPeriod(modelSetPaymentPeriodFalse);
                }
                break;
            }
            case 2: {
                WizardViewModel model = mModel;
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model.setPaymentPeriod(true)
                boolean modelSetPaymentPeriodTrue = false;


                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {

                    modelSetPaymentPeriodTrue = true;



                    model.setPaymentPeriod(modelSetPaymentPeriodTrue);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.rentAmountText
        flag 1 (0x2L): model
        flag 2 (0x4L): null
    flag mapping end*/
}
