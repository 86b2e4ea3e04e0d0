/*
 * Two-way binds the recurring charge form: amountInput mirrors viewModel.amountText and noteInput
 * mirrors viewModel.name, both MutableLiveData of String. executeBindings reads the live values
 * into the text fields and registers each LiveData in its own local slot, so a value change comes
 * back through onFieldChange as a dirty bit and a rebind. In the other direction, two
 * InverseBindingListeners attached as text watchers copy the typed text back into the same
 * LiveData. Four dirty bits, read and cleared under a lock on the binding, decide which of these
 * steps each pass repeats.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import lv.zalvevan.droid.landlordy.BR;
import lv.zalvevan.droid.landlordy.R;
import lv.zalvevan.droid.landlordy.ui.agreements.LLDRecurrentChargeEditViewModel;

public class RecurrentChargeEditBinding2 extends RecurrentChargeEditBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Layouts found by id take indices 3 and 4; indices 0 to 2 come from binding tags, for
        // five entries in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_amount_layout, 3);
        sViewsWithIds.put(R.id.text_date_layout, 4);
    }
    /**
     * Runs after every text change in amountInput and writes the text into viewModel.amountText;
     * if the view model or its LiveData is null, the edit is dropped.
     */
    private InverseBindingListener startTextCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getAmountText().setValue(instance)
            String amountText = TextViewBindingAdapter.getTextString(RecurrentChargeEditBinding2.this.amountInput);
            LLDRecurrentChargeEditViewModel viewModelObj = RecurrentChargeEditBinding2.this.mViewModel;
            if (viewModelObj != null) {
                MutableLiveData<String> viewModelAmountText = viewModelObj.getAmountText();
                if (viewModelAmountText != null) {


                    viewModelAmountText.setValue(((String) (amountText)));
                }
            }
        }
    };
    /**
     * Same write-back, from noteInput into viewModel.name, dropped when either the view model or
     * its LiveData is null.
     */
    private InverseBindingListener endTextCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getName().setValue(instance)
            String nameText = TextViewBindingAdapter.getTextString(RecurrentChargeEditBinding2.this.noteInput);
            LLDRecurrentChargeEditViewModel viewModelObj = RecurrentChargeEditBinding2.this.mViewModel;
            if (viewModelObj != null) {
                MutableLiveData<String> viewModelName = viewModelObj.getName();
                if (viewModelName != null) {


                    viewModelName.setValue(((String) (nameText)));
                }
            }
        }
    };
    /**
     * -1 keeps hasPendingBindings true until the constructor's invalidateAll replaces it with bit
     * 0x8.
     */
    private long mDirtyFlags = -1L;

    public RecurrentChargeEditBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RecurrentChargeEditBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 reserves slots 0 and 1 for the two LiveData registrations
        // made in executeBindings.
        super(bindingComponent, root, 2
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            );
        this.amountInput.setTag(null);
        this.container.setTag(null);
        this.noteInput.setTag(null);
        setRootTag(root);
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
            setViewModel((lv.zalvevan.droid.landlordy.ui.agreements.LLDRecurrentChargeEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeStartText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeEndText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStartText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelAmountText, int fieldId) {
        // LiveData changes arrive as BR._all; the 0x1 bit then makes the next pass re-read
        // amountText only.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEndText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }


    @Override
    public void setViewModel(@Nullable lv.zalvevan.droid.landlordy.ui.agreements.LLDRecurrentChargeEditViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // A new model dirties both fields: 0x4 is inside both the 0xd and 0xe masks, so the
            // next pass re-reads and re-registers both LiveData. It leaves the watchers alone
            // because 0x8 is not set.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> ViewModelAmountText = null;
        java.lang.String ViewModelAmountTextGetValue = null;
        java.lang.String ViewModelNameGetValue = null;
        lv.zalvevan.droid.landlordy.ui.agreements.LLDRecurrentChargeEditViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelName = null;

        // 0xd combines amountText (0x1), viewModel (0x4) and full rebind (0x8). Example: typing in
        // amountInput sets amountText, its observer sets 0x1, and 0x1 & 0xe is 0, so noteInput is
        // not touched.
        if ((dirtyFlags & 0xdL) != 0) {


                if (viewModel != null) {
                    // read viewModel.amountText
                    ViewModelAmountText = viewModel.getAmountText();
                }
                // Passing null drops any observer held in slot 0, and passing another instance
                // moves the observer to it, so only the current view model's amountText is
                // watched.
                updateLiveDataRegistration(0, ViewModelAmountText);


                if (ViewModelAmountText != null) {
                    // read viewModel.amountText.getValue()
                    ViewModelAmountTextGetValue = ViewModelAmountText.getValue();
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {


                if (viewModel != null) {
                    // read viewModel.name
                    ViewModelName = viewModel.getName();
                }
                updateLiveDataRegistration(1, ViewModelName);


                if (ViewModelName != null) {
                    // read viewModel.name.getValue()
                    ViewModelNameGetValue = ViewModelName.getValue();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged, so
            // the value the watcher has just written does not loop back and move the cursor.
            TextViewBindingAdapter.setText(this.amountInput, ViewModelAmountTextGetValue);
        }
        // Watchers are attached only on a full rebind, which the constructor's invalidateAll
        // triggers once. Later model swaps reuse them, and they always read mViewModel at the time
        // of the change.
        if ((dirtyFlags & 0x8L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.amountInput, null, null, null, startTextCallback);
            TextViewBindingAdapter.setTextWatcher(this.noteInput, null, null, null, endTextCallback);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            TextViewBindingAdapter.setText(this.noteInput, ViewModelNameGetValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.amountText
        flag 1 (0x2L): viewModel.name
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
