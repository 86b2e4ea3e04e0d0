/*
 * Binds the unit edit screen on top of UnitEditBinding2 and keeps its views and an
 * LLDUnitEditViewModel in step in both directions. onFieldChange records LiveData changes,
 * setViewModel records a model swap and invalidateAll forces a full refresh, and each of these
 * only sets a bit and requests a rebind. executeBindings then takes the bits, re-reads and
 * re-observes only the affected LiveData, and writes the views. User input flows back through the
 * text watchers, which set MutableLiveData, and through ClickHandler taps, which reach onClick and
 * call step methods on the model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.binding.adapters.ViewBindingsKt;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ClickHandler;
import lv.zalvevan.droid.landlordy.ui.properties.LLDUnitEditViewModel;
import lv.zalvevan.droid.landlordy.BR;

/**
 * Binds the unit edit layout to an LLDUnitEditViewModel. Eight LiveData strings flow into the
 * views, four text fields write back into the model, and seven click sources are routed through
 * onClick. Every change is recorded as a bit in mDirtyFlags and applied in a single
 * executeBindings pass.
 */
public class UnitEditBinding extends UnitEditBinding2 implements ClickHandler.ClickCallback {

    /**
     * A null value passes no included layouts to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each pair puts the view with that id into the given slot of the 33-slot array built by
     * mapBindings. The constructor's casts of bindings[18] through bindings[32] depend on these
     * pairs, so changing a slot here without changing its cast gives the wrong view or a
     * ClassCastException.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // views that have an id but no binding expression, mapped to their binding index
    static {
        sViewsWithIds.put(2131363088, 18);
        sViewsWithIds.put(2131362078, 19);
        sViewsWithIds.put(2131363065, 20);
        sViewsWithIds.put(2131363064, 21);
        sViewsWithIds.put(2131363100, 22);
        sViewsWithIds.put(2131363061, 23);
        sViewsWithIds.put(2131363110, 24);
        sViewsWithIds.put(2131363094, 25);
        sViewsWithIds.put(2131363113, 26);
        sViewsWithIds.put(2131363105, 27);
        sViewsWithIds.put(2131363093, 28);
        sViewsWithIds.put(2131363108, 29);
        sViewsWithIds.put(2131363115, 30);
        sViewsWithIds.put(2131363095, 31);
        sViewsWithIds.put(2131363118, 32);
    }
    // listeners
    private final View.OnClickListener mCallback4;
    /**
     * Each listener carries a source id from 1 to 7, and onClick chooses the action by that
     * id. The ids must stay unique and match the cases there.
     */
    private final View.OnClickListener mCallback3;
    /**
     * Like the other mCallback fields, it is created in the constructor with the id in its name.
     * It is attached to a view only during a pass that has bit 0x200 set.
     */
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    // Inverse Binding Event Handlers
    private InverseBindingListener firstTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.name
            String name = TextViewBindingAdapter.getTextString(UnitEditBinding.this.nameEdit);
            // Reads the field on each change instead of capturing a model, so after setViewModel
            // the edit goes into the new model. With no model, or no name LiveData, the typed text
            // is dropped.
            LLDUnitEditViewModel viewModel = UnitEditBinding.this.mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelName = viewModel.getNameInput();
                if (viewModelName != null) {
                    // If slot 5 observes this LiveData, the change sets bit 0x20 and the next pass
                    // calls setText on nameEdit with the same text. TextViewBindingAdapter.setText
                    // skips unchanged text, so typing does not echo back into the field.
                    viewModelName.setValue(name);
                }
            }
        }
    };
    /**
     * Sends addressEdit's text into getAddressInput. Slot 7 observes that same LiveData and writes
     * it back to addressEdit, so the field and the model round-trip through one object.
     */
    private InverseBindingListener secondTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.address
            String address = TextViewBindingAdapter.getTextString(UnitEditBinding.this.addressEdit);
            LLDUnitEditViewModel viewModel = UnitEditBinding.this.mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelAddress = viewModel.getAddressInput();
                if (viewModelAddress != null) {
                    viewModelAddress.setValue(address);
                }
            }
        }
    };
    /**
     * Pairs sizeEdit with getLivingAreaInput, which slot 6 also reads back into sizeEdit. The
     * getter called here, not the field's name, decides which model property the edit changes.
     */
    private InverseBindingListener thirdTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.size
            String size = TextViewBindingAdapter.getTextString(UnitEditBinding.this.sizeEdit);
            LLDUnitEditViewModel viewModel = UnitEditBinding.this.mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelSize = viewModel.getLivingAreaInput();
                if (viewModelSize != null) {
                    viewModelSize.setValue(size);
                }
            }
        }
    };
    /**
     * Pairs cityEdit with getLotAreaInput, the LiveData that slot 2 reads into cityEdit, so edits
     * to this field land in the lot area input.
     */
    private InverseBindingListener fourthTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.city
            String city = TextViewBindingAdapter.getTextString(UnitEditBinding.this.cityEdit);
            LLDUnitEditViewModel viewModel = UnitEditBinding.this.mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelCity = viewModel.getLotAreaInput();
                if (viewModelCity != null) {
                    viewModelCity.setValue(city);
                }
            }
        }
    };
    // End Inverse Binding Event Handlers

    // property data
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks root and collects up to 33 views into an array, and the private
     * constructor then casts each slot to its view type.
     */
    public UnitEditBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 8 as the local field count, which matches LiveData slots 0 to 7 used by onFieldChange
     * and updateLiveDataRegistration. A slot index of 8 or more would fall outside that count.
     */
    private UnitEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 8
            , (androidx.fragment.app.FragmentContainerView) bindings[19], (com.google.android.material.textfield.TextInputLayout) bindings[23]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2], (android.widget.LinearLayout) bindings[21]
            , (android.widget.ScrollView) bindings[20], (android.widget.LinearLayout) bindings[0]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9], (com.google.android.material.textfield.TextInputEditText) bindings[10]
            , (android.widget.FrameLayout) bindings[18], (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[25], (android.widget.TextView) bindings[31]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11], (com.google.android.material.textfield.TextInputEditText) bindings[12]
            , (com.google.android.material.textfield.TextInputLayout) bindings[22], (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[16], (android.widget.AutoCompleteTextView) bindings[17]
            , (android.widget.TextView) bindings[6], (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (com.google.android.material.button.MaterialButton) bindings[7], (com.google.android.material.button.MaterialButton) bindings[8]
            , (com.google.android.material.button.MaterialButtonToggleGroup) bindings[29], (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24], (com.google.android.material.button.MaterialButton) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[5], (com.google.android.material.button.MaterialButtonToggleGroup) bindings[26]
            , (android.widget.TextView) bindings[13], (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (com.google.android.material.button.MaterialButton) bindings[14], (com.google.android.material.button.MaterialButton) bindings[15]
            , (com.google.android.material.button.MaterialButtonToggleGroup) bindings[32]);
        // Clears the tags that mapBindings used to locate these views, so afterwards the views
        // carry no binding tag. setRootTag then ties the root view to this binding.
        this.nameEdit.setTag(null);
        this.roomsLayout.setTag(null);
        this.addressLayout.setTag(null);
        this.addressEdit.setTag(null);
        this.sizeLayout.setTag(null);
        this.sizeEdit.setTag(null);
        this.cityEdit.setTag(null);
        this.cityLayout.setTag(null);
        this.typeDropdown.setTag(null);
        this.secondLabel.setTag(null);
        this.secondButtonA.setTag(null);
        this.thirdButtonA.setTag(null);
        this.typeLabel.setTag(null);
        this.firstButtonA.setTag(null);
        this.firstButtonB.setTag(null);
        this.thirdLabel.setTag(null);
        this.thirdButtonB.setTag(null);
        this.thirdButtonC.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new ClickHandler(this, 4);
        mCallback3 = new ClickHandler(this, 3);
        mCallback7 = new ClickHandler(this, 7);
        mCallback5 = new ClickHandler(this, 5);
        mCallback6 = new ClickHandler(this, 6);
        mCallback1 = new ClickHandler(this, 1);
        mCallback2 = new ClickHandler(this, 2);
        // The field starts at -1L, so every bit is set and hasPendingBindings is true before this
        // call. invalidateAll then leaves exactly 0x200, which makes the first pass attach the
        // watchers and listeners and read every LiveData.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns the value instead of ORing it, because 0x200 lies inside every mask that
            // executeBindings tests. For example, a pending 0x20 is replaced, yet the 0x320 name
            // test still passes and the name is still refreshed.
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work whenever any bit is set, including a model swap or LiveData
            // change whose pass has not yet run.
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted. Any other id leaves the binding untouched and returns
        // false to report that the variable was not set.
        if (BR.viewModel == variableId) {
            setViewModel((LLDUnitEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(LLDUnitEditViewModel ViewModel) {
        // The field is written before the flag is set, so the next executeBindings pass and any
        // later inverse watcher or click read the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x100 is inside every per-field mask, so the next pass re-reads all eight
            // LiveData getters and getSessionTag from the new model and moves the observers over
            // to them. It does not reattach watchers or listeners, which only 0x200 does.
            mDirtyFlags |= 0x100L;
        }
        // Notifies callbacks registered on this binding of property id 6, and then schedules the
        // pass.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that executeBindings passes to updateLiveDataRegistration: 0
        // parking, 1 bathrooms, 2 lot area, 3 bedrooms, 4 the getNotes value, 5 name, 6 living
        // area and 7 address. The matching handler sets bit 1 shifted left by the slot number, for
        // example slot 3 sets 0x8.
        switch (localFieldId) {
            case 0 :
                return onChangeValue0((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeValue1((LiveData<String>) object, fieldId);
            case 2 :
                return onChangeValue2((MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangeValue3((LiveData<String>) object, fieldId);
            case 4 :
                return onChangeValue4((MutableLiveData<String>) object, fieldId);
            case 5 :
                return onChangeValue5((MutableLiveData<String>) object, fieldId);
            case 6 :
                return onChangeValue6((MutableLiveData<String>) object, fieldId);
            case 7 :
                return onChangeValue7((MutableLiveData<String>) object, fieldId);
        }
        // An unknown slot returns false, so the base class schedules no rebind.
        return false;
    }
    private boolean onChangeValue0(LiveData<String> viewModelParking, int fieldId) {
        // Only fieldId 0 is handled. Any other id leaves the flags alone and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true makes the base class schedule executeBindings, which sees bit 0x1 and
            // refreshes thirdLabel from getParkingText.
            return true;
        }
        return false;
    }
    private boolean onChangeValue1(LiveData<String> viewModelBathrooms, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeValue2(MutableLiveData<String> viewModelCity, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 makes the next pass re-read getLotAreaInput and rewrite cityEdit.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeValue3(LiveData<String> viewModelBedrooms, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeValue4(MutableLiveData<String> viewModelType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x10 drives all three type writes in the next pass: the dropdown value
                    // on typeLayout, its hint and the text of typeDropdown.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeValue5(MutableLiveData<String> viewModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x20 refreshes only nameEdit, because no other view uses the name value.
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeValue6(MutableLiveData<String> viewModelSize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeValue7(MutableLiveData<String> viewModelAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // The constructor and executeBindings wire the ids as follows. 1 and 2 change bedrooms by
        // -0.5 and +0.5 (firstButtonA, firstButtonB), 3 and 4 change bathrooms (secondButtonA,
        // thirdButtonA), and 5 and 6 change parking (thirdButtonB, thirdButtonC). 7 calls
        // showDetails (typeDropdown), and an unknown id does nothing.
        switch(sourceId) {
            case 7: {
                // localize variables for thread safety
                // viewModel
                LLDUnitEditViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // mViewModel is read once into a local, so a concurrent setViewModel cannot give
                // the null check and the call different models. With no model the tap is ignored.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.showDetails();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                LLDUnitEditViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Nothing here writes a view directly. secondLabel changes only if the
                    // LiveData observed in slot 1 is updated afterwards.
                    viewModel.changeBathrooms(-0.5);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel
                LLDUnitEditViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.changeBathrooms(0.5);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewModel
                LLDUnitEditViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.changeParking(-0.5);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // viewModel
                LLDUnitEditViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.changeParking(0.5);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel
                LLDUnitEditViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.changeBedrooms(-0.5);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                LLDUnitEditViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.changeBedrooms(0.5);
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock. A change that arrives during the pass then
        // sets a fresh bit and causes another pass instead of being erased.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so every getter in this pass uses the same model.
        LLDUnitEditViewModel viewModel = mViewModel;
        String viewModelCurrency;
        String viewModelParkingValue;
        String viewModelBathroomsValue;
        String viewModelCityValue;
        String viewModelBedroomsValue;
        String viewModelTypeValue;
        String typeHint;
        String viewModelNameValue;
        String viewModelSizeValue;
        String viewModelAddressValue;

        // 0x3ff covers bits 0x1 through 0x200. When none of them is set, all values stay null and
        // the view writes below are skipped by their own masks.
        if ((dirtyFlags & 0x3ffL) != 0) {
            // getSessionTag is read only when the model changed or everything was invalidated.
            // After a lone LiveData change it stays null, and it is used only under the same 0x300
            // mask.
            if ((dirtyFlags & 0x300L) != 0 && viewModel != null) {
                viewModelCurrency = viewModel.getSessionTag();
            } else {
                viewModelCurrency = null;
            }
            // Each LiveData block tests its own bit plus 0x300. For example, 0x1, 0x100 or 0x200
            // each pass the 0x301 test, while 0x2 alone does not.
            if ((dirtyFlags & 0x301L) != 0) {
                LiveData<String> viewModelParking = null;
                if (viewModel != null) {
                    viewModelParking = viewModel.getParkingText();
                }
                // Re-registering moves the slot 0 observer to whatever LiveData the current model
                // returns, or to none when the model or its getter yields null. A replaced model's
                // LiveData therefore no longer marks this binding dirty.
                updateLiveDataRegistration(0, viewModelParking);
                if (viewModelParking != null) {
                    viewModelParkingValue = viewModelParking.getValue();
                } else {
                    viewModelParkingValue = null;
                }
            } else {
                viewModelParkingValue = null;
            }
            if ((dirtyFlags & 0x302L) != 0) {
                LiveData<String> viewModelBathrooms = null;
                if (viewModel != null) {
                    viewModelBathrooms = viewModel.getBathroomsText();
                }
                updateLiveDataRegistration(1, viewModelBathrooms);
                if (viewModelBathrooms != null) {
                    viewModelBathroomsValue = viewModelBathrooms.getValue();
                } else {
                    viewModelBathroomsValue = null;
                }
            } else {
                viewModelBathroomsValue = null;
            }
            // Slot 2 reads getLotAreaInput, the same MutableLiveData that fourthTextWatcher
            // writes, and its value goes into cityEdit.
            if ((dirtyFlags & 0x304L) != 0) {
                LiveData<String> viewModelCity = null;
                if (viewModel != null) {
                    viewModelCity = viewModel.getLotAreaInput();
                }
                updateLiveDataRegistration(2, viewModelCity);
                if (viewModelCity != null) {
                    viewModelCityValue = viewModelCity.getValue();
                } else {
                    viewModelCityValue = null;
                }
            } else {
                viewModelCityValue = null;
            }
            if ((dirtyFlags & 0x308L) != 0) {
                LiveData<String> viewModelBedrooms = null;
                if (viewModel != null) {
                    viewModelBedrooms = viewModel.getBedroomsText();
                }
                updateLiveDataRegistration(3, viewModelBedrooms);
                if (viewModelBedrooms != null) {
                    viewModelBedroomsValue = viewModelBedrooms.getValue();
                } else {
                    viewModelBedroomsValue = null;
                }
            } else {
                viewModelBedroomsValue = null;
            }
            // Kept in a local because the same mask is tested again once the type value has been
            // read.
            long typeFlags = dirtyFlags & 0x310L;
            if (typeFlags != 0) {
                LiveData<String> viewModelType = null;
                if (viewModel != null) {
                    // The type value shown in the dropdown comes from getNotes, and slot 4
                    // observes it.
                    viewModelType = viewModel.getNotes();
                }
                updateLiveDataRegistration(4, viewModelType);
                if (viewModelType != null) {
                    viewModelTypeValue = viewModelType.getValue();
                } else {
                    viewModelTypeValue = null;
                }
                boolean viewModelTypeIsEmpty;
                // A null value counts as not empty, so null and a non-empty type select the same
                // hint resource, and only an empty string selects the other. For example, "" gives
                // isEmpty true and uses the first resource id.
                if (viewModelTypeValue != null) {
                    viewModelTypeIsEmpty = viewModelTypeValue.isEmpty();
                } else {
                    viewModelTypeIsEmpty = false;
                }
                if (typeFlags != 0) {
                    dirtyFlags |= viewModelTypeIsEmpty ? 0x800L : 0x400L;
                }
                // the hint text depends on whether a type has been chosen
                typeHint = this.cityLayout.getResources().getString(viewModelTypeIsEmpty ? 2132017654 : 2132017665);
            } else {
                viewModelTypeValue = null;
                typeHint = null;
            }
            if ((dirtyFlags & 0x320L) != 0) {
                LiveData<String> viewModelName = null;
                if (viewModel != null) {
                    viewModelName = viewModel.getNameInput();
                }
                updateLiveDataRegistration(5, viewModelName);
                if (viewModelName != null) {
                    viewModelNameValue = viewModelName.getValue();
                } else {
                    viewModelNameValue = null;
                }
            } else {
                viewModelNameValue = null;
            }
            // Slot 6 observes getLivingAreaInput, the LiveData that thirdTextWatcher writes, and
            // its value goes into sizeEdit.
            if ((dirtyFlags & 0x340L) != 0) {
                LiveData<String> viewModelSize = null;
                if (viewModel != null) {
                    viewModelSize = viewModel.getLivingAreaInput();
                }
                updateLiveDataRegistration(6, viewModelSize);
                if (viewModelSize != null) {
                    viewModelSizeValue = viewModelSize.getValue();
                } else {
                    viewModelSizeValue = null;
                }
            } else {
                viewModelSizeValue = null;
            }
            if ((dirtyFlags & 0x380L) != 0) {
                LiveData<String> viewModelAddress = null;
                if (viewModel != null) {
                    viewModelAddress = viewModel.getAddressInput();
                }
                updateLiveDataRegistration(7, viewModelAddress);
                if (viewModelAddress != null) {
                    viewModelAddressValue = viewModelAddress.getValue();
                } else {
                    viewModelAddressValue = null;
                }
            } else {
                viewModelAddressValue = null;
            }
        } else {
            // Nothing is dirty, and every local is nulled only to satisfy definite assignment. No
            // view write below runs, because each one tests a subset of 0x3ff.
            viewModelAddressValue = null;
            viewModelCurrency = null;
            viewModelBathroomsValue = null;
            viewModelParkingValue = null;
            viewModelCityValue = null;
            viewModelBedroomsValue = null;
            viewModelNameValue = null;
            viewModelSizeValue = null;
            viewModelTypeValue = null;
            typeHint = null;
        }
        // batch finished

        if ((dirtyFlags & 0x320L) != 0) {
            // TextViewBindingAdapter.setText returns without touching the field when the text
            // already matches, which keeps the cursor in place while the user types.
            TextViewBindingAdapter.setText(this.nameEdit, viewModelNameValue);
        }
        if ((dirtyFlags & 0x200L) != 0) {
            // Watchers and click listeners are attached only on passes with 0x200, that is, after
            // construction or invalidateAll. A setViewModel alone (0x100) keeps the existing ones,
            // which still reach the new model through mViewModel.
            TextViewBindingAdapter.setTextWatcher(this.nameEdit, null, null, null, firstTextWatcher);
            TextViewBindingAdapter.setTextWatcher(this.addressEdit, null, null, null, secondTextWatcher);
            TextViewBindingAdapter.setTextWatcher(this.sizeEdit, null, null, null, thirdTextWatcher);
            TextViewBindingAdapter.setTextWatcher(this.cityEdit, null, null, null, fourthTextWatcher);
            // This pairing fixes which onClick case each view triggers. For example, thirdButtonA
            // receives mCallback4 and so increases bathrooms by 0.5.
            this.typeDropdown.setOnClickListener(mCallback7);
            this.secondButtonA.setOnClickListener(mCallback3);
            this.thirdButtonA.setOnClickListener(mCallback4);
            this.firstButtonA.setOnClickListener(mCallback1);
            this.firstButtonB.setOnClickListener(mCallback2);
            this.thirdButtonB.setOnClickListener(mCallback5);
            this.thirdButtonC.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0x300L) != 0) {
            // The same getSessionTag string becomes the suffix of both cityLayout and sizeLayout,
            // and it is refreshed only under 0x300.
            this.cityLayout.setSuffixText(viewModelCurrency);
            this.sizeLayout.setSuffixText(viewModelCurrency);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            TextViewBindingAdapter.setText(this.addressEdit, viewModelAddressValue);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            TextViewBindingAdapter.setText(this.sizeEdit, viewModelSizeValue);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            TextViewBindingAdapter.setText(this.cityEdit, viewModelCityValue);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            // One 0x310 mask drives three writes from the type value: the dropdown value on
            // typeLayout, its hint, and the text of typeDropdown.
            ViewBindingsKt.setDropdownValue(this.typeLayout, viewModelTypeValue);
            this.typeLayout.setHint(typeHint);
            TextViewBindingAdapter.setText(this.typeDropdown, viewModelTypeValue);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            // secondLabel shows the bathrooms text, typeLabel shows the bedrooms text and
            // thirdLabel shows the parking text. Each label is refreshed only by its own bit or by
            // 0x300.
            TextViewBindingAdapter.setText(this.secondLabel, viewModelBathroomsValue);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            TextViewBindingAdapter.setText(this.typeLabel, viewModelBedroomsValue);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            TextViewBindingAdapter.setText(this.thirdLabel, viewModelParkingValue);
        }
    }
}
