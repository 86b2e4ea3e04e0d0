/*
 * Keeps a company edit form and an LLDCompanyEditViewModel in step in both directions.
 * executeBindings reads seven LiveData strings from the model into the fields, and six inverse
 * listeners push typed text back into the model's MutableLiveData. The shared state is dirtyFlags,
 * guarded by synchronized(this): bits 0x1 to 0x40 mark one LiveData slot each, 0x80 a new view
 * model and 0x100 a full pass. Observers registered in executeBindings reach onFieldChange, which
 * sets the slot's bit and leads to a rebind. executeBindings then clears the flags and rewrites
 * only the views whose bits were set, and clicks on the type field end in showDetails on the
 * model.
 */
package app.databinding;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.binding.adapters.ViewBindingsKt;
import app.callback.ClickHandler;
import lv.zalvevan.droid.landlordy.ui.companies.LLDCompanyEditViewModel;
import lv.zalvevan.droid.landlordy.BR;

/**
 * Implements ClickHandler.ClickCallback so that the one click listener built in the constructor
 * can call back into onClick.
 */
public class CompanyEditBindingImpl extends CompanyEditBinding implements ClickHandler.ClickCallback {

    /**
     * Null because the layout includes no other binding layouts; mapBindings receives it as is.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Table that mapBindings uses to place views without binding expressions into the bindings
     * array; the values 9 to 16 are the slots they land in.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Listener for the type field, created once in the constructor and attached only on a full
     * binding pass.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    /**
     * Inverse listener for the name field: reads the current text and writes it into the model's
     * name MutableLiveData, doing nothing when the model or that LiveData is null. The write goes
     * through setValue, so it must run on the main thread, and it is the same LiveData that slot 2
     * reads back into the field.
     */
    private androidx.databinding.InverseBindingListener nameTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.name
            java.lang.String text = TextViewBindingAdapter.getTextString(nameInput);
            // Reads mViewModel each time it fires rather than once at attach time, so the listener
            // follows whichever model setViewModel installed last.
            LLDCompanyEditViewModel model = mViewModel;
            if (model != null) {
                MutableLiveData<java.lang.String> modelName = model.getNameLiveData();
                if (modelName != null) {
                    modelName.setValue(text);
                }
            }
        }
    };
    /**
     * Same pattern for the address field, writing into getAddressLiveData, which slot 4 also reads
     * back into addressInput.
     */
    private androidx.databinding.InverseBindingListener addressTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.address
            java.lang.String text = TextViewBindingAdapter.getTextString(addressInput);
            LLDCompanyEditViewModel model = mViewModel;
            if (model != null) {
                MutableLiveData<java.lang.String> modelAddress = model.getAddressLiveData();
                if (modelAddress != null) {
                    modelAddress.setValue(text);
                }
            }
        }
    };
    /**
     * Writes the phone field's text into getContactLiveData, the LiveData that slot 3 reads back
     * into phoneInput.
     */
    private androidx.databinding.InverseBindingListener phoneTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.phone
            java.lang.String text = TextViewBindingAdapter.getTextString(phoneInput);
            LLDCompanyEditViewModel model = mViewModel;
            if (model != null) {
                MutableLiveData<java.lang.String> modelPhone = model.getContactLiveData();
                if (modelPhone != null) {
                    modelPhone.setValue(text);
                }
            }
        }
    };
    /**
     * Writes the email field's text into getEmailLiveData, paired with slot 0 on the read side.
     */
    private androidx.databinding.InverseBindingListener emailTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.email
            java.lang.String text = TextViewBindingAdapter.getTextString(emailInput);
            LLDCompanyEditViewModel model = mViewModel;
            if (model != null) {
                MutableLiveData<java.lang.String> modelEmail = model.getEmailLiveData();
                if (modelEmail != null) {
                    modelEmail.setValue(text);
                }
            }
        }
    };
    /**
     * Writes the vat field's text into getRegistrationLiveData, paired with slot 1 on the read
     * side.
     */
    private androidx.databinding.InverseBindingListener vatTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.vat
            java.lang.String text = TextViewBindingAdapter.getTextString(vatInput);
            LLDCompanyEditViewModel model = mViewModel;
            if (model != null) {
                MutableLiveData<java.lang.String> modelVat = model.getRegistrationLiveData();
                if (modelVat != null) {
                    modelVat.setValue(text);
                }
            }
        }
    };
    /**
     * Writes the note field's text into getBankLiveData, paired with slot 6 on the read side; the
     * type field gets no inverse listener, only a click listener.
     */
    private androidx.databinding.InverseBindingListener noteTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.note
            java.lang.String text = TextViewBindingAdapter.getTextString(noteInput);
            LLDCompanyEditViewModel model = mViewModel;
            if (model != null) {
                MutableLiveData<java.lang.String> modelNote = model.getBankLiveData();
                if (modelNote != null) {
                    modelNote.setValue(text);
                }
            }
        }
    };

    static {
        sIncludes = null;
        // The bindings array has 17 slots: slot 0 holds the root, slots 1 to 8 the views with
        // expressions, and these entries fill slots 9 to 16 with the remaining views the parent
        // constructor needs.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362158, 9);
        sViewsWithIds.put(2131362165, 10);
        sViewsWithIds.put(2131362170, 11);
        sViewsWithIds.put(2131362160, 12);
        sViewsWithIds.put(2131362156, 13);
        sViewsWithIds.put(2131362149, 14);
        sViewsWithIds.put(2131362146, 15);
        sViewsWithIds.put(2131362078, 16);
    }

    /**
     * Starts as all ones, but the constructor's invalidateAll replaces it with 0x100 before any
     * pass. Bit map: 0x1 email, 0x2 vat, 0x4 name, 0x8 phone, 0x10 address, 0x20 type, 0x40 note,
     * 0x80 view model, 0x100 full pass.
     */
    private long dirtyFlags = -1L;

    /**
     * Public entry point: mapBindings walks the root view tree into a 17-slot array, which the
     * private constructor then unpacks by index.
     */
    public CompanyEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private CompanyEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, java.lang.Object[] bindings) {
        // The 7 is the number of LiveData slots and matches cases 0 to 6 in onFieldChange. The
        // view arguments are cast by slot and passed positionally, so their order must follow the
        // parent constructor's parameters.
        super(bindingComponent, root, 7
                , (androidx.fragment.app.FragmentContainerView) bindings[16]
                , (com.google.android.material.textfield.TextInputLayout) bindings[15]
                , (com.google.android.material.textfield.TextInputEditText) bindings[6]
                , (com.google.android.material.textfield.TextInputLayout) bindings[14]
                , (com.google.android.material.textfield.TextInputEditText) bindings[5]
                , (com.google.android.material.textfield.TextInputLayout) bindings[13]
                , (com.google.android.material.textfield.TextInputEditText) bindings[4]
                , (android.widget.LinearLayout) bindings[9]
                , (com.google.android.material.textfield.TextInputLayout) bindings[12]
                , (com.google.android.material.textfield.TextInputEditText) bindings[3]
                , (com.google.android.material.textfield.TextInputLayout) bindings[10]
                , (com.google.android.material.textfield.TextInputEditText) bindings[1]
                , (com.google.android.material.textfield.TextInputLayout) bindings[7]
                , (android.widget.AutoCompleteTextView) bindings[8]
                , (com.google.android.material.textfield.TextInputLayout) bindings[11]
                , (com.google.android.material.textfield.TextInputEditText) bindings[2]
                , (androidx.core.widget.NestedScrollView) bindings[0]
                );
        // Clears the tag on each bound view once mapping is done; setRootTag then tags the root
        // with this binding so it can be found from the view.
        this.nameInput.setTag(null);
        this.addressInput.setTag(null);
        this.phoneInput.setTag(null);
        this.emailInput.setTag(null);
        this.vatInput.setTag(null);
        this.typeLayout.setTag(null);
        this.typeInput.setTag(null);
        this.noteInput.setTag(null);
        this.scrollView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new ClickHandler(this, 1);
        // Sets the full-pass bit, so the first executeBindings reads every LiveData, registers
        // every observer and attaches all listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the setters use; any set bit, including the initial
        // full-pass bit, means a pass is still pending.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the view model id is accepted; any other id returns false and leaves the binding
        // untouched, and a non-null object of the wrong type fails at the cast.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((LLDCompanyEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    // ViewDataBinding methods

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which drops pending field bits. Nothing is lost, because
            // 0x100 is part of every mask that executeBindings tests.
            dirtyFlags = 256L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the slot number that executeBindings passed to updateLiveDataRegistration;
        // any unknown slot returns false.
        switch (localFieldId) {
            case 0: {
                return onChangeLiveDataBit0((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            }
            case 1: {
                return onChangeLiveDataBit1((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            }
            case 2: {
                return onChangeLiveDataBit2((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            }
            case 3: {
                return onChangeLiveDataBit3((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            }
            case 4: {
                return onChangeLiveDataBit4((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            }
            case 5: {
                return onChangeLiveDataBit5((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            }
            case 6: {
                return onChangeLiveDataBit6((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            }
        }
        return false;
    }

    /**
     * Slot 0 (email): only fieldId 0 counts as a change. It sets bit 0x1 and returns true so the
     * base class schedules a rebind; any other id returns false and leaves the flags alone.
     */
    private boolean onChangeLiveDataBit0(MutableLiveData<String> emailLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 (vat, read through getRegistrationLiveData) sets bit 0x2 under the same rule as slot
     * 0.
     */
    private boolean onChangeLiveDataBit1(MutableLiveData<String> vatLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 (name) sets bit 0x4 under the same rule as slot 0.
     */
    private boolean onChangeLiveDataBit2(MutableLiveData<String> nameLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 (phone, read through getContactLiveData) sets bit 0x8.
     */
    private boolean onChangeLiveDataBit3(MutableLiveData<String> phoneLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4 (address) sets bit 0x10.
     */
    private boolean onChangeLiveDataBit4(MutableLiveData<String> addressLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5 (type, read through getNotes) sets bit 0x20; it drives the type field's text, hint
     * and margins together.
     */
    private boolean onChangeLiveDataBit5(MutableLiveData<String> typeLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6 (note, read through getBankLiveData) sets bit 0x40.
     */
    private boolean onChangeLiveDataBit6(MutableLiveData<String> noteLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable LLDCompanyEditViewModel viewModel) {
        // Stores the model before raising 0x80, so the rebind this call requests already sees it.
        // Because 0x80 is in every field mask, all seven values are re-read and each slot's
        // observer moves to the new model's LiveData.
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(6);
        // Leaves the text watchers and the click listener as they are; they were attached on the
        // first full pass and read mViewModel only when they fire.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the flags under the lock, so a change that arrives while views are
            // being written sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once for the whole pass; with a null model every value below stays null, which
        // clears the fields that get written.
        LLDCompanyEditViewModel viewModel = mViewModel;
        java.lang.String emailLiveDataGet = null;
        java.lang.String vatLiveDataGet = null;
        java.lang.String nameLiveDataGet = null;
        java.lang.String phoneLiveDataGet = null;
        java.lang.String addressLiveDataGet = null;
        java.lang.String typeLiveDataGet = null;
        java.lang.String typeLayoutHint = null;
        java.lang.String noteLiveDataGet = null;

        // 0x1ff covers all nine bits, so this outer test skips the reads only when no flag is set
        // at all.
        if ((dirtyFlags & 0x1ffL) != 0) {
            // Each inner mask joins one slot bit with the view model and full-pass bits. Example:
            // when only the email LiveData changes, the flags are 0x1; 0x1 & 0x181 is nonzero and
            // every other mask gives zero, so only email is read and only emailInput is rewritten.
            if ((dirtyFlags & 0x181L) != 0) {
                // read model.email
                LiveData<java.lang.String> emailLiveData = (viewModel != null) ? viewModel.getEmailLiveData() : null;
                // Registers slot 0's observer and replaces any earlier one; passing null when
                // there is no model drops the old registration.
                updateLiveDataRegistration(0, emailLiveData);
                if (emailLiveData != null) {
                    emailLiveDataGet = emailLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x182L) != 0) {
                // read model.vat
                LiveData<java.lang.String> modelVat = (viewModel != null) ? viewModel.getRegistrationLiveData() : null;
                updateLiveDataRegistration(1, modelVat);
                if (modelVat != null) {
                    vatLiveDataGet = modelVat.getValue();
                }
            }
            if ((dirtyFlags & 0x184L) != 0) {
                // read model.name
                LiveData<java.lang.String> modelName = (viewModel != null) ? viewModel.getNameLiveData() : null;
                updateLiveDataRegistration(2, modelName);
                if (modelName != null) {
                    nameLiveDataGet = modelName.getValue();
                }
            }
            if ((dirtyFlags & 0x188L) != 0) {
                // read model.phone
                LiveData<java.lang.String> phoneLiveData = (viewModel != null) ? viewModel.getContactLiveData() : null;
                updateLiveDataRegistration(3, phoneLiveData);
                if (phoneLiveData != null) {
                    phoneLiveDataGet = phoneLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x190L) != 0) {
                // read model.address
                LiveData<java.lang.String> addressLiveData = (viewModel != null) ? viewModel.getAddressLiveData() : null;
                updateLiveDataRegistration(4, addressLiveData);
                if (addressLiveData != null) {
                    addressLiveDataGet = addressLiveData.getValue();
                }
            }
            // 0x1a0 is 0x100 | 0x80 | 0x20: a full pass, a new model or a change to the type
            // value.
            long typeFlags = dirtyFlags & 0x1a0L;
            if (typeFlags != 0) {
                // read model.type
                LiveData<java.lang.String> typeLiveData = (viewModel != null) ? viewModel.getNotes() : null;
                updateLiveDataRegistration(5, typeLiveData);
                if (typeLiveData != null) {
                    typeLiveDataGet = typeLiveData.getValue();
                }
                // A null value counts as not empty: an empty string gives true, while any
                // non-empty string or null gives false.
                boolean typeEmpty = false;
                if (typeLiveDataGet != null) {
                    typeEmpty = typeLiveDataGet.isEmpty();
                }
                if (typeFlags != 0) {
                    dirtyFlags |= typeEmpty ? 0x400L : 0x200L;
                }
                // the hint of the type field depends on whether a type is set
                typeLayoutHint = this.typeLayout.getResources().getString(typeEmpty ? 2132017654 : 2132017665);
            }
            // 0x1c0 is 0x100 | 0x80 | 0x40, covering the note slot.
            if ((dirtyFlags & 0x1c0L) != 0) {
                // read model.note
                LiveData<java.lang.String> modelNote = (viewModel != null) ? viewModel.getBankLiveData() : null;
                updateLiveDataRegistration(6, modelNote);
                if (modelNote != null) {
                    noteLiveDataGet = modelNote.getValue();
                }
            }
        }
        // Writes use the same masks as the reads above, so a view is only written in a pass where
        // its value was read; otherwise the null default would wipe it.
        if ((dirtyFlags & 0x184L) != 0) {
            TextViewBindingAdapter.setText(this.nameInput, nameLiveDataGet);
        }
        // Watchers and the click listener are attached only on a full pass; the adapter replaces a
        // watcher it attached earlier to the same view instead of stacking a second one.
        if ((dirtyFlags & 0x100L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.nameInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, nameTextListener);
            TextViewBindingAdapter.setTextWatcher(this.addressInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, addressTextListener);
            TextViewBindingAdapter.setTextWatcher(this.phoneInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, phoneTextListener);
            TextViewBindingAdapter.setTextWatcher(this.emailInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, emailTextListener);
            TextViewBindingAdapter.setTextWatcher(this.vatInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, vatTextListener);
            // The type field gets a click listener instead of an inverse text listener, so the
            // binding never writes text from this field into the type LiveData.
            this.typeInput.setOnClickListener(mCallback8);
            TextViewBindingAdapter.setTextWatcher(this.noteInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, noteTextListener);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            TextViewBindingAdapter.setText(this.addressInput, addressLiveDataGet);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            TextViewBindingAdapter.setText(this.phoneInput, phoneLiveDataGet);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            TextViewBindingAdapter.setText(this.emailInput, emailLiveDataGet);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            TextViewBindingAdapter.setText(this.vatInput, vatLiveDataGet);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            // applyTextMargins receives the raw type value, null included, in the same pass that
            // sets the hint and the text.
            ViewBindingsKt.applyTextMargins(this.typeLayout, typeLiveDataGet);
            this.typeLayout.setHint(typeLayoutHint);
            TextViewBindingAdapter.setText(this.typeInput, typeLiveDataGet);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            TextViewBindingAdapter.setText(this.noteInput, noteLiveDataGet);
        }
    }

    @Override
    public final void onClick(int sourceId, android.view.View view) {
        // Ignores sourceId and view: calls showDetails on the current model and does nothing when
        // no model is set.
        LLDCompanyEditViewModel model = mViewModel;
        if (model != null) {
            model.showDetails();
        }
    }
}
