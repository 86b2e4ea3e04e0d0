/*
 * Binds the property edit form to an LLDPropertyEditViewModel in both directions. executeBindings
 * reads nine LiveData values, registering each in its own observer slot, so that a later change
 * comes back through onFieldChange as one dirty bit; it then writes only the views whose bits are
 * set. The inverse listeners, attached on a full invalidate, copy each edited field back into its
 * MutableLiveData, and the two ClickHandler listeners route clicks to onClick. The dirtyFlags
 * word, guarded by the instance lock, is the state shared between callbacks and the bind pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.binding.adapters.ViewBindingsKt;
import app.callback.ClickHandler;
import lv.zalvevan.droid.landlordy.R;
import lv.zalvevan.droid.landlordy.ui.helpers.LLDSpinner;
import lv.zalvevan.droid.landlordy.ui.properties.LLDPropertyEditViewModel;
import app.report.DateField;
import app.attr.EditReportViewModel;
import lv.zalvevan.droid.landlordy.BR;

public class PropertyEditBinding2 extends PropertyEditBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These views are found by their layout ids rather than by binding tags. Each number is the
     * view's index in the array that mapBindings returns, and the constructor casts that array
     * into the base fields.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.addressLayout, 13);
        sViewsWithIds.put(R.id.containerFragmentAttachments, 14);
        sViewsWithIds.put(R.id.priceLayout, 15);
        sViewsWithIds.put(R.id.areaLayout, 16);
        sViewsWithIds.put(R.id.roomsLayout, 17);
        sViewsWithIds.put(R.id.floorSettingsLayout, 18);
        sViewsWithIds.put(R.id.floorLayout, 19);
        sViewsWithIds.put(R.id.moreDetailsHeader, 20);
        sViewsWithIds.put(R.id.moreDetailsText, 21);
        sViewsWithIds.put(R.id.liveStatusContainer, 22);
        sViewsWithIds.put(R.id.liveStatusIcon, 23);
        sViewsWithIds.put(R.id.liveStatusTextLayout, 24);
        sViewsWithIds.put(R.id.photosContainer, 25);
    }

    /**
     * Bits 0x1 to 0x100 stand for observer slots 0 to 8, where slot n sets 1 << n. Bit 0x200 marks
     * a new view model and 0x400 a full invalidate, while bits from 0x800 up are only set on the
     * local copy in executeBindings. The all-ones start value is replaced with 0x400 by the
     * constructor's invalidateAll.
     */
    private long dirtyFlags = -1L;
    private final View.OnClickListener saveClickListener;
    private final View.OnClickListener buildDateClickListener;

    public PropertyEditBinding2(DataBindingComponent bindingComponent, View root) {
        // 26 slots cover index 0 up to 25, the highest index listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }

    private PropertyEditBinding2(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, 9, (FragmentContainerView) objects[14], (TextInputLayout) objects[19], (TextInputEditText) objects[2], (LinearLayout) objects[15], (NestedScrollView) objects[16], (LinearLayout) objects[17], (LinearLayout) objects[0], (TextInputLayout) objects[23], (TextInputEditText) objects[9], (LinearLayout) objects[20], (TextView) objects[21], (MaterialButton) objects[7], (TextInputLayout) objects[3], (TextInputEditText) objects[4], (LinearLayout) objects[13], (TextInputLayout) objects[5], (TextInputEditText) objects[6], (TextInputLayout) objects[18], (TextInputEditText) objects[1], (TextInputLayout) objects[10], (AutoCompleteTextView) objects[11], (LLDSpinner) objects[24], (LinearLayout) objects[12], (TextInputLayout) objects[22], (TextInputEditText) objects[8], (RecyclerView) objects[25]);

        // These views were located through their binding tags, and the tags are cleared once the
        // views are held in fields.
        titleInput.setTag(null);
        extrasContainer.setTag(null);
        addressInput.setTag(null);
        saveButton.setTag(null);
        priceLayout.setTag(null);
        priceInput.setTag(null);
        areaLayout.setTag(null);
        areaInput.setTag(null);
        roomsInput.setTag(null);
        floorLayout.setTag(null);
        floorDropdown.setTag(null);
        photosContainer.setTag(null);
        notesInput.setTag(null);
        setRootTag(root);
        // The numbers are the source ids that onClick switches on. Id 2 ends up
        // on floorDropdown and id 1 on saveButton.
        this.saveClickListener = new ClickHandler(this, 2);
        this.buildDateClickListener = new ClickHandler(this, 1);
        // Sets 0x400, the only bit that makes executeBindings attach the click listeners and text
        // watchers. They are therefore attached once per full invalidate rather than on every
        // view-model change.
        invalidateAll();
    }

    /**
     * Each onChange helper handles a change from one observer slot. fieldId 0 is the whole-value
     * id that the LiveData observer reports, so the slot's bit is set and true requests a rebind;
     * any other fieldId is ignored. This one is slot 4 (getSettingsFlow) and sets 0x10.
     */
    private boolean onChangeEnabledFlag(LiveData<Boolean> flow, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) { dirtyFlags |= 0x10L; } return true;
        }
        return false;
    }

    /**
     * Slot 5 (getNotes) sets 0x20.
     */
    private boolean onChangeSuffixText(MutableLiveData<String> flow, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) { dirtyFlags |= 0x20L; } return true;
        }
        return false;
    }

    /**
     * Slot 0 (getBuildDateText) sets 0x1.
     */
    private boolean onChangeLabelText(LiveData<String> flow, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) { dirtyFlags |= 0x1L; } return true;
        }
        return false;
    }

    /**
     * Slot 6 (getCurrentValueText) sets 0x40.
     */
    private boolean onChangeDepositText(MutableLiveData<String> flow, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) { dirtyFlags |= 0x40L; } return true;
        }
        return false;
    }

    /**
     * Slot 8 (getFloorArea) sets 0x100.
     */
    private boolean onChangePriceText(MutableLiveData<String> flow, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) { dirtyFlags |= 0x100L; } return true;
        }
        return false;
    }

    /**
     * Slot 7 (getLotArea) sets 0x80.
     */
    private boolean onChangeHintText(MutableLiveData<String> flow, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) { dirtyFlags |= 0x80L; } return true;
        }
        return false;
    }

    /**
     * Slot 3 (getAddress) sets 0x8.
     */
    private boolean onChangeDateText(MutableLiveData<String> flow, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) { dirtyFlags |= 0x8L; } return true;
        }
        return false;
    }

    /**
     * Slot 2 (getName) sets 0x4.
     */
    private boolean onChangeRentText(MutableLiveData<String> flow, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) { dirtyFlags |= 0x4L; } return true;
        }
        return false;
    }

    /**
     * Slot 1 (getPurchaseValueText) sets 0x2.
     */
    private boolean onChangeTaxText(MutableLiveData<String> flow, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) { dirtyFlags |= 0x2L; } return true;
        }
        return false;
    }

    /**
     * localFieldId is the slot passed to updateRegistration. For example, slot 5 is
     * viewModel.getNotes() and sets bit 0x20. An unknown slot returns false and causes no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case casts to the type registered in that slot. The casts are unchecked, so these
        // slot numbers must stay in step with the updateLiveDataRegistration calls in
        // executeBindings.
        switch (localFieldId) { case 0: return onChangeLabelText((LiveData<String>) object, fieldId); case 1: return onChangeTaxText((MutableLiveData<String>) object, fieldId); case 2: return onChangeRentText((MutableLiveData<String>) object, fieldId); case 3: return onChangeDateText((MutableLiveData<String>) object, fieldId); case 4: return onChangeEnabledFlag((LiveData<Boolean>) object, fieldId); case 5: return onChangeSuffixText((MutableLiveData<String>) object, fieldId); case 6: return onChangeDepositText((MutableLiveData<String>) object, fieldId); case 7: return onChangeHintText((MutableLiveData<String>) object, fieldId); case 8: return onChangePriceText((MutableLiveData<String>) object, fieldId); default: return false; }
    }

    @Override
    public void setViewModel(LLDPropertyEditViewModel Vm) {
        this.viewModel = Vm;
        // 0x200 appears in every block mask of executeBindings, because each mask is 0x600 plus a
        // slot bit. A new view model therefore refreshes all nine values and re-registers every
        // slot.
        synchronized(this) { dirtyFlags |= 0x200L; }
        notifyPropertyChanged(6);
        
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // Source 1 comes from saveButton and opens the build-date picker; source 2 comes from
        // floorDropdown and calls showDetails. With no view model, or with any other id, the click
        // does nothing.
        switch(sourceId) {
            case 1 :{
                final LLDPropertyEditViewModel viewModel = this.viewModel;
                if ((viewModel) != null) {
                    viewModel.openDatePicker(DateField.BUILD_DATE);
                }
                break;
            }
            case 2: {
                // This reads the same viewModel field through the EditReportViewModel type, on
                // which showDetails is called.
                final EditReportViewModel viewModel = this.viewModel;
                if ((viewModel) != null) {
                    viewModel.showDetails();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared under the lock, and the rest runs outside it. A LiveData
        // change during the pass therefore sets a new bit and schedules another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelFloorAreaGetValue = null;
        java.lang.String viewModelPurchaseValueTextGetValue = null;
        java.lang.String viewModelDefaultCurrency = null;
        java.lang.String viewModelAddressGetValue = null;
        java.lang.String viewModelName = null;
        java.lang.String viewModelLotAreaGetValue = null;
        java.lang.String saveButtonAndroidStringInputHintRe = null;
        java.lang.String viewModelBuildDateFlowGetValue = null;
        boolean viewModelBuildDateFlowIsEmpty = false;
        java.lang.String saveButtonAndroidStringSave = null;
        java.lang.String viewModelCurrentValueTextGetValue = null;
        boolean androidXDatabindingViewDataBindingSafeUnboxViewModelSettingsFlow = false;
        java.lang.String viewModelFloorGetValue = null;
        boolean viewModelFloorGetValueIsEmpty = false;
        LLDPropertyEditViewModel viewModel = this.viewModel;

        // 0x7ff covers all eleven persistent bits. For example, a change to getName() alone sets
        // 0x4, so only the 0x604 block and the roomsInput write below run.
        if ((dirtyFlags & 0x7ffL) != 0) {


                // The currency symbol is read only on a new view model or an invalidate and is not
                // observed. A later change to it is not shown until one of those happens.
                if (((dirtyFlags & 0x600L) != 0)) {
                        if ((viewModel) != null) {
                                    viewModelDefaultCurrency = viewModel.getCurrencySymbol();
                        }
                }
                // Slot 0 observes getBuildDateText(). Its value becomes saveButton's text, and a
                // placeholder string is used when the value is empty.
                if (((dirtyFlags & 0x601L) != 0)) {
                        LiveData<String> viewModelBuildDateFlow = null;
                        if ((viewModel) != null) {
                                    viewModelBuildDateFlow = viewModel.getBuildDateText();
                        }
                    // Registers the current LiveData in slot 0, replacing the one the previous
                    // view model supplied; with no view model, null is registered.
                    this.updateLiveDataRegistration(0, viewModelBuildDateFlow);


                        // A null LiveData, or a missing view model, leaves the value null.
                        if (viewModelBuildDateFlow != null) {
                                    viewModelBuildDateFlowGetValue = viewModelBuildDateFlow.getValue();
                        }
                        // A null value counts as not empty, so the button gets null text rather
                        // than the placeholder.
                        if (viewModelBuildDateFlowGetValue != null) {
                                    viewModelBuildDateFlowIsEmpty = viewModelBuildDateFlowGetValue.isEmpty();
                        }


                        if((dirtyFlags & 0x601L) != 0) {
                                if(viewModelBuildDateFlowIsEmpty) {
                                            dirtyFlags |= 0x1000L;
                                        }
                                    else {
                                            dirtyFlags |= 0x800L;
                                        }
                            }
                }
                // Slot 1 observes getPurchaseValueText(), and its value fills notesInput.
                if (((dirtyFlags & 0x602L) != 0)) {
                        LiveData<String> viewModelPurchaseValueText = null;
                        if ((viewModel) != null) {
                                    viewModelPurchaseValueText = viewModel.getPurchaseValueText();
                        }
                    this.updateLiveDataRegistration(1, viewModelPurchaseValueText);

                        if (viewModelPurchaseValueText != null) {
                                    viewModelPurchaseValueTextGetValue = viewModelPurchaseValueText.getValue();
                        }
                }
                // Slot 2 observes getName(), and its value fills roomsInput.
                if (((dirtyFlags & 0x604L) != 0)) {
                        LiveData<String> viewModelNameFlow = null;
                        if ((viewModel) != null) {
                                    viewModelNameFlow = viewModel.getName();
                        }
                    this.updateLiveDataRegistration(2, viewModelNameFlow);

                        if (viewModelNameFlow != null) {
                                    viewModelName = viewModelNameFlow.getValue();
                        }
                }
                // Slot 3 observes getAddress(), and its value fills titleInput.
                if (((dirtyFlags & 0x608L) != 0)) {
                        LiveData<String> viewModelAddress = null;
                        if ((viewModel) != null) {
                                    viewModelAddress = viewModel.getAddress();
                        }
                    this.updateLiveDataRegistration(3, viewModelAddress);

                        if (viewModelAddress != null) {
                                    viewModelAddressGetValue = viewModelAddress.getValue();
                        }
                }
                // Slot 4 observes getSettingsFlow(), which drives photosContainer's visibility.
                if (((dirtyFlags & 0x610L) != 0)) {
                        LiveData<Boolean> viewModelSettingsFlow = null;
                        if ((viewModel) != null) {
                                    viewModelSettingsFlow = viewModel.getSettingsFlow();
                        }
                    this.updateLiveDataRegistration(4, viewModelSettingsFlow);


                        if (viewModelSettingsFlow != null) {
                                    // safeUnbox turns a null Boolean into false, so
                                    // setVisibleOrGone gets false until the flag holds true.
                                    androidXDatabindingViewDataBindingSafeUnboxViewModelSettingsFlow = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSettingsFlow.getValue());
                        }
                }
                if (((dirtyFlags & 0x620L) != 0)) {
                        LiveData<String> viewModelFloor = null;
                        if ((viewModel) != null) {
                                    // Slot 5 observes getNotes(). Its value is written into
                                    // floorDropdown and also picks the floorLayout hint below.
                                    viewModelFloor = viewModel.getNotes();
                        }
                    this.updateLiveDataRegistration(5, viewModelFloor);

                        if (viewModelFloor != null) {
                                    viewModelFloorGetValue = viewModelFloor.getValue();
                        }


                        if (viewModelFloorGetValue != null) {
                                    viewModelFloorGetValueIsEmpty = viewModelFloorGetValue.isEmpty();
                        }


                        if((dirtyFlags & 0x620L) != 0) {
                                if(viewModelFloorGetValueIsEmpty) {
                                            dirtyFlags |= 0x4000L;
                                        }
                                    else {
                                            dirtyFlags |= 0x2000L;
                                        }
                            }


                        // One of two string resources is chosen: the first when the notes text is
                        // empty, otherwise the second. A null value counts as not empty.
                        saveButtonAndroidStringInputHintRe = floorLayout.getResources().getString(viewModelFloorGetValueIsEmpty ? 2132017654 : 2132017665);
                }
                // Slot 6 observes getCurrentValueText(), and its value fills addressInput.
                if (((dirtyFlags & 0x640L) != 0)) {
                        LiveData<String> viewModelCurrentValueText = null;
                        if ((viewModel) != null) {
                                    viewModelCurrentValueText = viewModel.getCurrentValueText();
                        }
                    this.updateLiveDataRegistration(6, viewModelCurrentValueText);

                        if (viewModelCurrentValueText != null) {
                                    viewModelCurrentValueTextGetValue = viewModelCurrentValueText.getValue();
                        }
                }
                // Slot 7 observes getLotArea(), and its value fills areaInput.
                if (((dirtyFlags & 0x680L) != 0)) {
                        LiveData<String> viewModelLotArea = null;
                        if ((viewModel) != null) {
                                    viewModelLotArea = viewModel.getLotArea();
                        }
                    this.updateLiveDataRegistration(7, viewModelLotArea);

                        if (viewModelLotArea != null) {
                                    viewModelLotAreaGetValue = viewModelLotArea.getValue();
                        }
                }
                // Slot 8 observes getFloorArea(), and its value fills priceInput.
                if (((dirtyFlags & 0x700L) != 0)) {
                        LiveData<String> viewModelFloorArea = null;
                        if ((viewModel) != null) {
                                    viewModelFloorArea = viewModel.getFloorArea();
                        }
                    this.updateLiveDataRegistration(8, viewModelFloorArea);

                        if (viewModelFloorArea != null) {
                                    viewModelFloorAreaGetValue = viewModelFloorArea.getValue();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x601L) != 0) {
            // an empty build date shows a placeholder text instead
            saveButtonAndroidStringSave = ((viewModelBuildDateFlowIsEmpty) ? (saveButton.getResources().getString(2132017653)) : (viewModelBuildDateFlowGetValue));
        }
        if ((dirtyFlags & 0x608L) != 0) {
            // titleInput shows getAddress(), and titleListener writes edits back to the same
            // LiveData. TextViewBindingAdapter.setText leaves the field alone when the text is
            // unchanged, which stops that round trip from looping.
            TextViewBindingAdapter.setText(this.titleInput, viewModelAddressGetValue);
        }
        // Listeners are attached only on a full invalidate, and setting a new view model does not
        // reattach them. They read this.viewModel when fired, so they still act on the current
        // model.
        if ((dirtyFlags & 0x400L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.titleInput, null, null, null, titleListener);
            TextViewBindingAdapter.setTextWatcher(this.addressInput, null, null, null, subtitleListener);
            this.saveButton.setOnClickListener(buildDateClickListener);
            TextViewBindingAdapter.setTextWatcher(this.priceInput, null, null, null, amountListener);
            TextViewBindingAdapter.setTextWatcher(this.areaInput, null, null, null, rentListener);
            TextViewBindingAdapter.setTextWatcher(this.roomsInput, null, null, null, depositListener);
            this.floorDropdown.setOnClickListener(saveClickListener);
            TextViewBindingAdapter.setTextWatcher(this.notesInput, null, null, null, dateListener);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            TextViewBindingAdapter.setText(this.addressInput, viewModelCurrentValueTextGetValue);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            TextViewBindingAdapter.setText(this.saveButton, saveButtonAndroidStringSave);
        }
        // Both suffixes show the same currency symbol, and neither is tied to an observer slot.
        if ((dirtyFlags & 0x600L) != 0) {
            // read DefaultCurrency
            this.notesLayout.setSuffixText(viewModelDefaultCurrency);
            // read DefaultCurrency
            this.addressLayout.setSuffixText(viewModelDefaultCurrency);
        }
        if ((dirtyFlags & 0x700L) != 0) {
            TextViewBindingAdapter.setText(this.priceInput, viewModelFloorAreaGetValue);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            TextViewBindingAdapter.setText(this.areaInput, viewModelLotAreaGetValue);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            TextViewBindingAdapter.setText(this.roomsInput, viewModelName);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            ViewBindingsKt.applyTextMargins(this.floorLayout, viewModelFloorGetValue);
            this.floorLayout.setHint(saveButtonAndroidStringInputHintRe);
            TextViewBindingAdapter.setText(this.floorDropdown, viewModelFloorGetValue);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            // read SettingsFlow
            ViewBindingsKt.setVisibleOrGone(this.photosContainer, androidXDatabindingViewDataBindingSafeUnboxViewModelSettingsFlow);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            // notesInput shows getPurchaseValueText(), and dateListener carries edits back the
            // other way.
            TextViewBindingAdapter.setText(this.notesInput, viewModelPurchaseValueTextGetValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((LLDPropertyEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, which drops any pending slot bits. 0x400 alone meets
                // every block mask, so all values are still refreshed.
                dirtyFlags = 0x400L;
        }
        requestRebind();
    }
    /**
     * Each inverse listener copies one edited field back into its LiveData. It reads the field's
     * text first, then fetches the current view model's LiveData, and writes nothing if either the
     * model or the LiveData is null. The write then comes back as a slot change and rebinds that
     * field.
     */
    private InverseBindingListener titleListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.address.getValue()
            String callbackArg_0 = TextViewBindingAdapter.getTextString(titleInput);
            // localize variables for thread safety
            // viewModel.address
            MutableLiveData<String> viewModelAddress = null;
            // viewModel
            LLDPropertyEditViewModel viewModel = PropertyEditBinding2.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelAddress = viewModel.getAddress();

                if (viewModelAddress != null) {
                    // LiveData.setValue must run on the main thread, and text watchers fire there.
                    viewModelAddress.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * addressInput edits go to getCurrentValueText(), which is slot 6.
     */
    private InverseBindingListener subtitleListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.currentValueText.getValue()
            String callbackArg_0 = TextViewBindingAdapter.getTextString(addressInput);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.currentValueText
            MutableLiveData<String> viewModelCurrentValueText = null;
            // viewModel
            LLDPropertyEditViewModel viewModel = PropertyEditBinding2.this.viewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelCurrentValueText = viewModel.getCurrentValueText();


                if (viewModelCurrentValueText != null) {
                    viewModelCurrentValueText.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * priceInput edits go to getFloorArea(), which is slot 8.
     */
    private InverseBindingListener amountListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.floorArea.getValue()
            String callbackArg_0 = TextViewBindingAdapter.getTextString(priceInput);
            // localize variables for thread safety
            // viewModel.floorArea
            MutableLiveData<String> viewModelFloorArea = null;
            // viewModel
            LLDPropertyEditViewModel viewModel = PropertyEditBinding2.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelFloorArea = viewModel.getFloorArea();

                if (viewModelFloorArea != null) {
                    viewModelFloorArea.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * areaInput edits go to getLotArea(), which is slot 7.
     */
    private InverseBindingListener rentListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.lotArea.getValue()
            String callbackArg_0 = TextViewBindingAdapter.getTextString(areaInput);
            // localize variables for thread safety
            // viewModel.lotArea
            MutableLiveData<String> viewModelLotArea = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            LLDPropertyEditViewModel viewModel = PropertyEditBinding2.this.viewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelLotArea = viewModel.getLotArea();


                if (viewModelLotArea != null) {
                    viewModelLotArea.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * roomsInput edits go to getName(), which is slot 2.
     */
    private InverseBindingListener depositListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.name.getValue()
            String callbackArg_0 = TextViewBindingAdapter.getTextString(roomsInput);
            // localize variables for thread safety
            // viewModel
            LLDPropertyEditViewModel viewModel = PropertyEditBinding2.this.viewModel;
            // viewModel.name
            MutableLiveData<String> viewModelName = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelName = viewModel.getName();

                if (viewModelName != null) {
                    viewModelName.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * notesInput edits go to getPurchaseValueText(), which is slot 1.
     */
    private InverseBindingListener dateListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.purchaseValueText.getValue()
            String callbackArg_0 = TextViewBindingAdapter.getTextString(notesInput);
            // localize variables for thread safety
            // viewModel
            LLDPropertyEditViewModel viewModel = PropertyEditBinding2.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.purchaseValueText
            MutableLiveData<String> viewModelPurchaseValueText = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelPurchaseValueText = viewModel.getPurchaseValueText();

                if (viewModelPurchaseValueText != null) {
                    viewModelPurchaseValueText.setValue(callbackArg_0);
                }
            }
        }
    };
}
