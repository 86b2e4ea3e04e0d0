/*
 * Binds an LLDReportsViewModel to a report filter layout. Two date buttons show the custom end and
 * start dates and ask the model for a date picker for their field. One Boolean LiveData sets the
 * visibility of a plain view and the type spinner, and another switches a second view and the
 * buttons layout between VISIBLE and GONE. The four LiveData observers, setModel and invalidateAll
 * record changes as bits in mDirtyFlags under synchronized(this). executeBindings later takes and
 * clears those bits and touches only the views whose inputs changed. Both click listeners route
 * back into onClick, which uses the callback id to choose the date field.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import java.time.LocalDate;

import app.binding.adapters.ViewBindingsKt;
import app.callback.ClickHandler;
import lv.zalvevan.droid.landlordy.ui.reports.LLDReportsViewModel;
import app.report.DateField;
import lv.zalvevan.droid.landlordy.BR;

public class ReportsBindingImpl extends ReportsBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // mapBindings places the view found for each key into slots 7 to 10. Slots 0 to 6 come
        // from the layout's tags, which makes up the 11 slots requested in the public constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131362852, 7);
        sViewsWithIds.put(2131362850, 8);
        sViewsWithIds.put(2131362849, 9);
        sViewsWithIds.put(2131362851, 10);
    }
    /**
     * The views in slots 2 and 3 are not passed to the base constructor, so they are held here for
     * executeBindings to update.
     */
    @NonNull
    private final android.view.View mboundView2;
    @NonNull
    private final android.view.View mboundView3;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback1;

    public ReportsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ReportsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 4 observed-field slots, matching the four cases in onFieldChange. Each cast must
        // line up with the base constructor's parameter order, and slot 0 is the root view.
        super(bindingComponent, root, 4
            , (lv.zalvevan.droid.landlordy.ui.helpers.LLDSpinner) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (lv.zalvevan.droid.landlordy.ui.helpers.LLDSpinner) bindings[9]
            , (lv.zalvevan.droid.landlordy.ui.helpers.LLDSpinner) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            );
        // setTag(null) removes the tags mapBindings used to find each bound view, and setRootTag
        // then links the root back to this binding.
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.typeSpinner.setTag(null);
        this.filtersLayout.setTag(null);
        this.endButton.setTag(null);
        this.startButton.setTag(null);
        this.buttonsLayout.setTag(null);
        setRootTag(root);
        // These ids come back as sourceId in onClick. Id 2 picks the end date and
        // id 1 the start date, so swapping them swaps what the buttons do.
        mCallback2 = new ClickHandler(this, 2);
        mCallback1 = new ClickHandler(this, 1);
        // Sets bit 0x20 and schedules the first bind, which also attaches both click listeners.
        invalidateAll();
    }
    @Override
    @SuppressWarnings("ConstantValue")
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone is enough for a full bind, because every mask in executeBindings
                // includes it: 0x31, 0x32, 0x34, 0x38 and 0x20.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    @SuppressWarnings("ConstantValue")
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
        // BR.model is the only variable accepted, and other ids return false. A value that is not
        // an LLDReportsViewModel fails the cast.
        if (BR.model == variableId) {
            setModel((LLDReportsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case matches a slot used with updateLiveDataRegistration: 0 is getCustomEndDate, 1
        // is getEditMode, 2 is getCustomStartDate and 3 is getSharePermission. An unknown slot
        // returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEndDate((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelLoading((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onChangeViewModelStartDate((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3 :
                return onChangeViewModelHasFilter((LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEndDate(androidx.lifecycle.MutableLiveData ViewModelEndDate, int fieldId) {
        // fieldId 0 is the only change that sets a bit. Returning true makes the base class
        // schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.lifecycle.MutableLiveData ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStartDate(androidx.lifecycle.MutableLiveData ViewModelStartDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasFilter(LiveData<java.lang.Boolean> ViewModelHasFilter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setModel(@Nullable LLDReportsViewModel Model) {
        // Bit 0x10 is in 0x31, 0x32, 0x34 and 0x38, so a new model rereads all four LiveData and
        // moves their observers. The click listeners, tied to 0x20, stay as they are.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and zeroes the flags in one locked step, so a change made while views update
            // leaves its bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LocalDate viewModelEndDateGet = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetViewVISIBLEViewGONE = 0;
        LocalDate viewModelStartDateGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelHasFilterGet = false;
        LLDReportsViewModel model = mModel;
        java.lang.Boolean viewModelLoadingGet = null;
        LiveData<java.lang.Boolean> viewModelHasFilter = null;
        LiveData<LocalDate> viewModelStartDate = null;
        LiveData<java.lang.Boolean> viewModelLoading = null;
        LiveData<LocalDate> viewModelEndDate = null;

        // 0x3f covers flags 0x1 through 0x20. With none of them set, no LiveData is read and no
        // view is touched.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {
                    if (model != null) {
                        // read model.ViewModelEndDate
                        viewModelEndDate = model.getCustomEndDate();
                    }
                // A null model leaves this LiveData null, and registering null clears slot 0, so
                // the previous model's end date stops marking this binding dirty.
                updateLiveDataRegistration(0, viewModelEndDate);


                    // read model.ViewModelEndDate.getValue()
                    viewModelEndDateGet = (viewModelEndDate != null) ? viewModelEndDate.getValue() : null;
            }
            // Example: a getEditMode value of true gives View.VISIBLE. False, a null value or a
            // null model gives View.GONE, because safeUnbox maps null to false.
            if ((dirtyFlags & 0x32L) != 0) {
                    if (model != null) {
                        // read model.ViewModelLoading
                        viewModelLoading = model.getEditMode();
                    }
                updateLiveDataRegistration(1, viewModelLoading);


                    // read model.ViewModelLoading.getValue()
                    viewModelLoadingGet = (viewModelLoading != null) ? viewModelLoading.getValue() : null;

                if (ViewDataBinding.safeUnbox(viewModelLoadingGet)) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(model.ViewModelLoading.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetViewVISIBLEViewGONE = ViewDataBinding.safeUnbox(viewModelLoadingGet) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x34L) != 0) {
                    if (model != null) {
                        // read model.ViewModelStartDate
                        viewModelStartDate = model.getCustomStartDate();
                    }
                // Registering here keeps slot 2 in step with the current model, so setting the
                // start date on that model sets bit 0x4 and rebinds the start button.
                updateLiveDataRegistration(2, viewModelStartDate);


                    // read model.ViewModelStartDate.getValue()
                    viewModelStartDateGet = (viewModelStartDate != null) ? viewModelStartDate.getValue() : null;
            }
            // Only bits 0x8, 0x10 or 0x20 reach this branch. For example, flags 0x4 alone (start
            // date changed) skip it and leave the spinner's visibility untouched.
            if ((dirtyFlags & 0x38L) != 0) {
                    if (model != null) {
                        // read model.ViewModelHasFilter
                        viewModelHasFilter = model.getSharePermission();
                    }
                updateLiveDataRegistration(3, viewModelHasFilter);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(model.ViewModelHasFilter.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelHasFilterGet = ViewDataBinding.safeUnbox((viewModelHasFilter != null) ? viewModelHasFilter.getValue() : null);
            }
        }
        // The same Boolean from getSharePermission drives both views, so they change visibility
        // together.
        if ((dirtyFlags & 0x38L) != 0) {

            ViewBindingsKt.setVisibleOrGone(this.mboundView2, androidxDatabindingViewDataBindingSafeUnboxViewModelHasFilterGet);
            ViewBindingsKt.setVisibleOrGone(this.typeSpinner, androidxDatabindingViewDataBindingSafeUnboxViewModelHasFilterGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // Both views get the VISIBLE or GONE value computed above, so they show and hide
            // together.
            this.mboundView3.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetViewVISIBLEViewGONE);
            this.buttonsLayout.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // A null date, from no model or an unset LiveData, reaches bindDate as null.
            ViewBindingsKt.bindDate(this.endButton, viewModelEndDateGet);
        }
        // Listeners are attached only on a full bind. onClick reads mModel when clicked, so a
        // later setModel needs no reattachment.
        if ((dirtyFlags & 0x20L) != 0) {

            this.endButton.setOnClickListener(mCallback2);
            this.startButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            ViewBindingsKt.bindDate(this.startButton, viewModelStartDateGet);
        }
    }
    /**
     * Reads mModel at click time. A click with no model set does nothing, and a sourceId other
     * than 1 or 2 falls through the switch with no effect.
     */
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model
        LLDReportsViewModel model = mModel;



        switch(sourceId) {
            case 2: {
                // model
                LLDReportsViewModel modelRequestDatePickerDateFieldEND_DATE = null;
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    modelRequestDatePickerDateFieldEND_DATE = model;
                    modelRequestDatePickerDateFieldEND_DATE.requestDatePicker(DateField.END_DATE);
                }
                break;
            }
            case 1: {
                // model
                LLDReportsViewModel modelRequestDatePickerDateFieldSTART_DATE = null;
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    modelRequestDatePickerDateFieldSTART_DATE = model;
                    modelRequestDatePickerDateFieldSTART_DATE.requestDatePicker(DateField.START_DATE);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ViewModel.EndDate
        flag 1 (0x2L): ViewModel.Loading
        flag 2 (0x4L): ViewModel.StartDate
        flag 3 (0x8L): ViewModel.HasFilter
        flag 4 (0x10L): model
        flag 5 (0x20L): null
    flag mapping end*/
}
