/*
 * Keeps a payment edit form and its view model's LiveData fields in step in both directions.
 * executeBindings reads five LiveData values (getTaxable, getNotesData, getReceivedDateText,
 * getNotes and getReceivedFrom) and registers each in observer slots 0 to 4. It writes them into
 * two text inputs, a date button, an auto-complete field, and a switch with its label. When an
 * observed value changes, onFieldChange sets that slot's dirty bit, and the next pass refreshes
 * only the views behind it. Going the other way, three InverseBindingListeners copy user edits
 * back into the LiveData, and two click callbacks forward taps on the date button and the
 * auto-complete input to the view model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.attr.EditReportViewModel;
import app.binding.adapters.ViewBindingsKt;
import app.callback.ClickHandler;
import app.report.DateField;
import lv.zalvevan.droid.landlordy.ui.helpers.LLDSpinner;
import lv.zalvevan.droid.landlordy.ui.payments.LLDPaymentEditViewModel;
import lv.zalvevan.droid.landlordy.BR;

public class PaymentEditBindingImpl extends PaymentEditBinding implements ClickHandler.ClickCallback {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Twelve view ids map to slots 8 to 19 of the bindings array that mapBindings fills.
        sViewsWithIds.put(2131362669, 8);
        sViewsWithIds.put(2131362657, 9);
        sViewsWithIds.put(2131362675, 10);
        sViewsWithIds.put(2131362661, 11);
        sViewsWithIds.put(2131362658, 12);
        sViewsWithIds.put(2131362683, 13);
        sViewsWithIds.put(2131362682, 14);
        sViewsWithIds.put(2131362665, 15);
        sViewsWithIds.put(2131362666, 16);
        sViewsWithIds.put(2131362673, 17);
        sViewsWithIds.put(2131362680, 18);
        sViewsWithIds.put(2131362078, 19);
    }

    @androidx.annotation.Nullable
    private final View.OnClickListener mCallback1;
    @androidx.annotation.Nullable
    private final View.OnClickListener mCallback2;
    /**
     * Feeds editText1 edits into getNotesData(). If the view model or that LiveData is null,
     * the edit is dropped.
     */
    private InverseBindingListener nameTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes editText1's text back into the view model
            String dataNameText = TextViewBindingAdapter.getTextString(editText1);
            LLDPaymentEditViewModel viewModelObj = viewModel;
            boolean viewModelJavaLangObjectNull = false;
            MutableLiveData<String> viewModelNameText = null;
            boolean viewModelNameTextJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModelObj) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelNameText = viewModelObj.getNotesData();

                viewModelNameTextJavaLangObjectNull = (viewModelNameText) != (null);
                if (viewModelNameTextJavaLangObjectNull) {

                    // setValue must run on the main thread, where the view's text callbacks
                    // arrive. The new value then reaches the slot 1 observer, which sets bit 0x2
                    // and rebinds editText1 with the same text.
                    viewModelNameText.setValue(((java.lang.String) (dataNameText)));
                }
            }
        }
    };
    /**
     * Feeds editText2 edits into getReceivedFrom(). A null view model or LiveData drops the
     * edit.
     */
    private InverseBindingListener amountTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes editText2's text back into the view model
            String dataAmountText = TextViewBindingAdapter.getTextString(editText2);
            LLDPaymentEditViewModel viewModelObj = viewModel;
            boolean viewModelJavaLangObjectNull = false;
            MutableLiveData<String> viewModelAmountText = null;
            boolean viewModelAmountTextJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModelObj) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelAmountText = viewModelObj.getReceivedFrom();

                viewModelAmountTextJavaLangObjectNull = (viewModelAmountText) != (null);
                if (viewModelAmountTextJavaLangObjectNull) {

                    // The write reaches the slot 4 observer, which sets bit 0x10, so the next pass
                    // puts the same text back into editText2.
                    viewModelAmountText.setValue(((java.lang.String) (dataAmountText)));
                }
            }
        }
    };
    /**
     * Feeds materialSwitch's checked state into getTaxable(). A null view model or LiveData drops the
     * change.
     */
    private InverseBindingListener checkedChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes materialSwitch's checked state back into the view model
            boolean callbackArg0 = materialSwitch.isChecked();
            boolean viewModelJavaLangObjectNull = false;
            MutableLiveData<java.lang.Boolean> viewModelIsChecked = null;
            LLDPaymentEditViewModel viewModelObj = viewModel;
            boolean viewModelJavaLangObjectNull_1 = false;

            viewModelJavaLangObjectNull_1 = (viewModelObj) != (null);
            if (viewModelJavaLangObjectNull_1) {

                viewModelIsChecked = viewModelObj.getTaxable();

                viewModelJavaLangObjectNull = (viewModelIsChecked) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Triggers the slot 0 observer. Bit 0x1 then makes the next pass re-read
                    // getTaxable, set the switch again and swap textView2's label.
                    viewModelIsChecked.setValue(((boolean) (callbackArg0)));
                }
            }
        }
    };

    public PaymentEditBindingImpl(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // mapBindings fills a 20-slot array. The twelve id-mapped views take slots 8 to 19; the
        // rest are found through their binding tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private PaymentEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 observed slots, matching the updateLiveDataRegistration calls for slots 0 to 4 in
        // executeBindings. A slot number outside this range would not fit the base class's table.
        super(bindingComponent, root, 5
                , (FragmentContainerView) bindings[19]
                , (LLDSpinner) bindings[9]
                , (TextInputLayout) bindings[12]
                , (TextInputEditText) bindings[1]
                , (LinearLayout) bindings[11]
                , (LinearLayout) bindings[0]
                , (LinearLayout) bindings[15]
                , (TextView) bindings[16]
                , (MaterialButton) bindings[2]
                , (FrameLayout) bindings[8]
                , (TextInputLayout) bindings[6]
                , (AutoCompleteTextView) bindings[7]
                , (TextInputLayout) bindings[17]
                , (TextInputEditText) bindings[3]
                , (NestedScrollView) bindings[10]
                , (SwitchMaterial) bindings[4]
                , (TextView) bindings[5]
                , (ConstraintLayout) bindings[18]
                , (LLDSpinner) bindings[14]
                , (LinearLayout) bindings[13]
        );
        // Clears the tags on the views that carry bindings. setRootTag then records this binding
        // on the root view.
        this.editText1.setTag(null);
        this.linearLayout2.setTag(null);
        this.button.setTag(null);
        this.autoCompleteLayout.setTag(null);
        this.autoCompleteInput.setTag(null);
        this.editText2.setTag(null);
        this.materialSwitch.setTag(null);
        this.textView2.setTag(null);
        this.setRootTag(root);
        // listeners
        mCallback1 = new ClickHandler(this, 1);
        // onClick branches on these ids. Id 1 is attached to button and id 2 to autoCompleteInput in
        // executeBindings.
        mCallback2 = new ClickHandler(this, 2);
        // Sets only bit 0x40, which every mask in executeBindings includes. The first pass
        // therefore fills all views and attaches every listener.
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps each observer slot to one dirty bit: slot 0 to 0x1, 1 to 0x2, 2 to 0x4, 3 to 0x8
        // and 4 to 0x10. These slot numbers must match the ones executeBindings passes to
        // updateLiveDataRegistration. An unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeModelAmountText((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeModelNameText((MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelTaxable((LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeModelIsChecked((MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeModelNoteText((MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModelAmountText(MutableLiveData<java.lang.Boolean> ModelAmountText, int fieldId) {
        // A LiveData change arrives as fieldId 0, and only that marks the bit. Returning true lets
        // the library schedule a rebind; returning false asks for none.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelNameText(MutableLiveData<java.lang.String> ModelNameText, int fieldId) {
        // Slot 1 is getNotesData. Its bit 0x2 re-runs the mask 0x62 block that sets editText1.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelTaxable(LiveData<java.lang.String> ModelTaxable, int fieldId) {
        // Slot 2 is getReceivedDateText. Its bit 0x4 re-runs the mask 0x64 blocks that fill the
        // date button.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelIsChecked(MutableLiveData<java.lang.String> ModelIsChecked, int fieldId) {
        // Slot 3 is getNotes. Its bit 0x8 re-runs the mask 0x68 blocks for the auto-complete field
        // and its hint.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelNoteText(MutableLiveData<java.lang.String> ModelNoteText, int fieldId) {
        // Slot 4 is getReceivedFrom. Its bit 0x10 re-runs the mask 0x70 block that sets editText2.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable LLDPaymentEditViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is part of all five value masks (0x61, 0x62, 0x64, 0x68 and 0x70). A new
            // model therefore makes the next pass re-read and re-register every LiveData. It does
            // not re-attach listeners, since only 0x40 does that.
            mDirtyFlags |= 0x20L;
        }
        this.notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            // Passes DateField.RECEIVED_DATE to the model. With no model set, the click is
            // dropped.
            case 1: {
                // localize variables for thread safety
                LLDPaymentEditViewModel viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onDateTypeClicked(DateField.RECEIVED_DATE);
                }
                break;
            }
            // Same null rule as id 1: the click is dropped while no model is set.
            case 2: {
                // localize variables for thread safety
                EditReportViewModel viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.showDetails();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock. A LiveData change that arrives mid-pass sets bits
            // for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        LLDPaymentEditViewModel viewModel = this.viewModel;
        boolean paidValue;
        String paidLabelText;
        String receivedDateText;
        String referenceText;
        String methodText;
        String methodHintText;
        String amountText;
        boolean receivedDateEmpty;

        // 0x7f covers bits 0x1 to 0x40. If none is set, the locals only receive defaults and every
        // write below is skipped.
        if ((dirtyFlags & 0x7fL) != 0) {
            // 0x61 combines the taxable bit 0x1, the new-model bit 0x20 and the invalidate-all bit
            // 0x40. The other slots follow the same pattern, giving 0x62, 0x64, 0x68 and 0x70.
            long paidFlags = dirtyFlags & 0x61L;
            if (paidFlags != 0) {
                LiveData<java.lang.Boolean> viewModelPaid;
                if (viewModel != null) {
                    viewModelPaid = viewModel.getTaxable();
                } else {
                    viewModelPaid = null;
                }
                // Observes this LiveData in slot 0 so later changes reach onFieldChange. A null
                // argument drops the slot's earlier registration, for example after the model is
                // cleared.
                updateLiveDataRegistration(0, viewModelPaid);
                // safeUnbox turns a null LiveData or a null value into false. The switch therefore
                // shows unchecked until the model supplies a value.
                paidValue = ViewDataBinding.safeUnbox(viewModelPaid != null ? viewModelPaid.getValue() : null);
                if (paidFlags != 0) {
                    dirtyFlags |= paidValue ? 4096L : 2048L;
                }
                // The label resource is chosen from the same boolean that checks the switch, so
                // the label and the switch always agree after a pass.
                paidLabelText = this.textView2.getResources().getString(paidValue ? 2132017679 : 2132017662);
            } else {
                paidLabelText = null;
                paidValue = false;
            }
            if ((dirtyFlags & 0x62L) != 0) {
                LiveData<java.lang.String> viewModelAmountText;
                if (viewModel != null) {
                    // getNotesData feeds editText1, and it is the same LiveData that
                    // nameTextWatcher writes user edits into.
                    viewModelAmountText = viewModel.getNotesData();
                } else {
                    viewModelAmountText = null;
                }
                updateLiveDataRegistration(1, viewModelAmountText);
                if (viewModelAmountText != null) {
                    amountText = viewModelAmountText.getValue();
                } else {
                    amountText = null;
                }
            } else {
                amountText = null;
            }
            long receivedDateFlags = dirtyFlags & 0x64L;
            if (receivedDateFlags != 0) {
                LiveData<java.lang.String> viewModelReceivedDateText;
                if (viewModel != null) {
                    viewModelReceivedDateText = viewModel.getReceivedDateText();
                } else {
                    viewModelReceivedDateText = null;
                }
                updateLiveDataRegistration(2, viewModelReceivedDateText);
                if (viewModelReceivedDateText != null) {
                    receivedDateText = viewModelReceivedDateText.getValue();
                } else {
                    receivedDateText = null;
                }
                // Only a non-null empty string counts as empty. For example, "" gives true and
                // later swaps in the placeholder, while a null value gives false, so the button
                // later gets null text.
                if (receivedDateText != null) {
                    receivedDateEmpty = receivedDateText.isEmpty();
                } else {
                    receivedDateEmpty = false;
                }
                if (receivedDateFlags != 0) {
                    dirtyFlags |= receivedDateEmpty ? 1024L : 512L;
                }
            } else {
                receivedDateText = null;
                receivedDateEmpty = false;
            }
            long methodFlags = dirtyFlags & 0x68L;
            if (methodFlags != 0) {
                LiveData<java.lang.String> viewModelMethodText;
                if (viewModel != null) {
                    viewModelMethodText = viewModel.getNotes();
                } else {
                    viewModelMethodText = null;
                }
                updateLiveDataRegistration(3, viewModelMethodText);
                if (viewModelMethodText != null) {
                    methodText = viewModelMethodText.getValue();
                } else {
                    methodText = null;
                }
                boolean methodEmpty;
                if (methodText != null) {
                    methodEmpty = methodText.isEmpty();
                } else {
                    methodEmpty = false;
                }
                if (methodFlags != 0) {
                    dirtyFlags |= methodEmpty ? 256L : 128L;
                }
                // methodEmpty is decided the same way as for the date. An empty string picks the
                // first hint resource; a null or non-empty value picks the second.
                methodHintText = this.autoCompleteLayout.getResources().getString(methodEmpty ? 2132017654 : 2132017665);
            } else {
                methodHintText = null;
                methodText = null;
            }
            if ((dirtyFlags & 0x70L) != 0) {
                LiveData<java.lang.String> viewModelReferenceText;
                if (viewModel != null) {
                    // getReceivedFrom fills editText2, and it is the LiveData that
                    // amountTextWatcher writes back into.
                    viewModelReferenceText = viewModel.getReceivedFrom();
                } else {
                    viewModelReferenceText = null;
                }
                updateLiveDataRegistration(4, viewModelReferenceText);
                if (viewModelReferenceText != null) {
                    referenceText = viewModelReferenceText.getValue();
                } else {
                    referenceText = null;
                }
            } else {
                referenceText = null;
            }
        } else {
            // No relevant bit is set, so only defaults are assigned. Every write below is skipped
            // by its own mask.
            referenceText = null;
            paidLabelText = null;
            receivedDateEmpty = false;
            amountText = null;
            methodHintText = null;
            methodText = null;
            receivedDateText = null;
            paidValue = false;
        }
        // Recomputes the date mask after the value block, so the placeholder can be substituted
        // using the button's resources.
        long receivedDateFlags = 0x64L & dirtyFlags;
        if (receivedDateFlags != 0) {
            // An empty date shows a placeholder text instead
            if (receivedDateEmpty) {
                receivedDateText = this.button.getResources().getString(2132017653);
            }
        } else {
            receivedDateText = null;
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // This is the model-to-view half of the editText1 round trip; typing flows back
            // through nameTextWatcher.
            TextViewBindingAdapter.setText(this.editText1, amountText);
        }
        // Listeners are attached only on invalidate all (0x40), not when the model changes. The
        // watchers and callbacks read the current model each time they fire, so they need no
        // re-attachment.
        if ((dirtyFlags & 0x40L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.editText1
                    , (TextViewBindingAdapter.BeforeTextChanged) null
                    , (TextViewBindingAdapter.OnTextChanged) null
                    , (TextViewBindingAdapter.AfterTextChanged) null
                    , nameTextWatcher);
            this.button.setOnClickListener(mCallback1);
            this.autoCompleteInput.setOnClickListener(mCallback2);
            TextViewBindingAdapter.setTextWatcher(this.editText2
                    , (TextViewBindingAdapter.BeforeTextChanged) null
                    , (TextViewBindingAdapter.OnTextChanged) null
                    , (TextViewBindingAdapter.AfterTextChanged) null
                    , amountTextWatcher);
            // The plain listener is null, so only checkedChangeListener reacts when the user flips
            // the switch.
            CompoundButtonBindingAdapter.setListeners(this.materialSwitch, (CompoundButton.OnCheckedChangeListener) null, checkedChangeListener);
        }
        if (receivedDateFlags != 0) {
            // With the date bit set, "" shows the placeholder string, and any non-empty value is
            // shown as given.
            TextViewBindingAdapter.setText(this.button, receivedDateText);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // methodText feeds both autoCompleteLayout and autoCompleteInput, so both refresh together under
            // mask 0x68.
            ViewBindingsKt.bindValue(this.autoCompleteLayout, methodText);
            // The hint resource was already chosen from methodEmpty in the value block.
            this.autoCompleteLayout.setHint(methodHintText);
            TextViewBindingAdapter.setText(this.autoCompleteInput, methodText);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            TextViewBindingAdapter.setText(this.editText2, referenceText);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // The switch state and its label update together from the same paidValue.
            CompoundButtonBindingAdapter.setChecked(this.materialSwitch, paidValue);
            TextViewBindingAdapter.setText(this.textView2, paidLabelText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // A value of another type throws ClassCastException. Other ids return false and change
            // nothing.
            setViewModel((LLDPaymentEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites pending bits with 0x40. Nothing is lost, because 0x40 alone enables every
            // block.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel paid state
        flag 1 (0x2L): viewModel amount text
        flag 2 (0x4L): viewModel received date text
        flag 3 (0x8L): viewModel method text
        flag 4 (0x10L): viewModel reference text
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): invalidate all
    flag mapping end*/
}
