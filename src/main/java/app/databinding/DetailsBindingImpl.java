/*
 * Keeps a details layout in step with six LiveData values of an LLDMaintenanceViewViewModel. Each
 * LiveData owns one bit in mDirtyFlags, 0x40 marks a new view model and 0x80 a full rebind.
 * onFieldChange and setViewModel only set bits. executeBindings takes and clears them under the
 * lock, then re-reads and re-registers just the values whose bit, or 0x40 or 0x80, is set, and
 * writes those to their views. Title sets labelPrimary's text and visibility. Notes, details and
 * subtitle go to the three label items. unitSummary goes to labelSecondary and applianceName to
 * labelTertiary.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import app.binding.adapters.ViewBindingsKt;
import androidx.databinding.adapters.TextViewBindingAdapter;
import lv.zalvevan.droid.landlordy.ui.appliances.LLDMaintenanceViewViewModel;
import lv.zalvevan.droid.landlordy.ui.helpers.LLD3LabelItem;
import lv.zalvevan.droid.landlordy.BR;

public class DetailsBindingImpl extends AbstractDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry sends a view found by id to a slot of the bindings array, filling slots 7 to
        // 11. The private constructor reads those slots as layoutRowOne, layoutRowTwo,
        // scrollContainer, layoutTop and fragmentContainer.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362517, 7);
        sViewsWithIds.put(2131362518, 8);
        sViewsWithIds.put(2131362531, 9);
        sViewsWithIds.put(2131362511, 10);
        sViewsWithIds.put(2131362079, 11);
    }

    /**
     * 12 is the size of the bindings array, covering indexes 0 to 11 as read by the private
     * constructor.
     */
    public DetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12
                , sIncludes, sViewsWithIds));
    }
    /**
     * The 6 passed up is the number of observer slots and matches registrations 0 to 5 in
     * executeBindings(). Slots 0 to 6 hold the views whose tags are cleared below: layoutBody at
     * 0, labelTertiary 1, labelSecondary 2, labelItemThree 3, labelItemOne 4, labelItemTwo 5 and
     * labelPrimary 6.
     */
    private DetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6
            , (FragmentContainerView) bindings[11]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[0]
            , (LLD3LabelItem) bindings[4]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[8]
            , (LLD3LabelItem) bindings[5]
            , (TextView) bindings[6]
            , (LLD3LabelItem) bindings[3]
            , (NestedScrollView) bindings[9]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        // mapBindings used these tags to locate the views; each is reset to null once the view is
        // stored.
        this.layoutBody.setTag(null);
        this.labelItemOne.setTag(null);
        this.labelItemTwo.setTag(null);
        this.labelPrimary.setTag(null);
        this.labelItemThree.setTag(null);
        this.labelSecondary.setTag(null);
        this.labelTertiary.setTag(null);
        setRootTag(root);
        // Sets 0x80 and schedules the first pass, so every value is read once even before a view
        // model is set. With no model, all texts start out null.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock. A change that arrives during this pass then sets fresh
        // bits and causes another pass, instead of being wiped by a clear at the end.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelApplianceNameGetValue = null;
        java.lang.CharSequence viewModelNotesGetValue = null;
        java.lang.String viewModelUnitSummaryGetValue = null;
        java.lang.String viewModelTitleGetValue = null;
        androidx.lifecycle.LiveData viewModelNotes = null;
        androidx.lifecycle.LiveData viewModelSubtitle = null;
        androidx.lifecycle.LiveData viewModelApplianceName = null;
        java.lang.CharSequence viewModelDetailsGetValue = null;
        androidx.lifecycle.LiveData viewModelUnitSummary = null;
        androidx.lifecycle.LiveData viewModelDetails = null;
        LLDMaintenanceViewViewModel viewModel = this.viewModel;
        boolean viewModelTitleOptEmpty = false;
        java.lang.CharSequence viewModelSubtitleGetValue = null;
        androidx.lifecycle.LiveData viewModelTitle = null;

        // 0xff covers all eight bits, so the read section is skipped only when nothing is dirty.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xc1 is applianceName's bit 0x1 plus 0x40 and 0x80. For example, a new view model
            // sets 0x40, so all six read blocks run, while a lone applianceName change sets 0x1,
            // so only this block and the labelTertiary write run.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.applianceName
                        viewModelApplianceName = viewModel.getApplianceName();
                    }
                    // Registers the LiveData at slot 0 so its changes reach onFieldChange(0). When
                    // there is no view model, null is passed here, which drops any earlier slot-0
                    // registration.
                    updateLiveDataRegistration(0, viewModelApplianceName);


                // A null LiveData or a null current value leaves the text null, so labelTertiary
                // is cleared below.
                if (viewModelApplianceName != null) {
                    // read ViewModel.applianceName.getValue()
                    viewModelApplianceNameGetValue = (java.lang.String) viewModelApplianceName.getValue();
                }
            }
            // Same pattern for notes: slot 1 and bit 0x2. The value is read as a CharSequence for
            // labelItemOne.setValueText.
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.notes
                        viewModelNotes = viewModel.getNotes();
                    }
                    updateLiveDataRegistration(1, viewModelNotes);


                if (viewModelNotes != null) {
                    // read ViewModel.notes.getValue()
                    viewModelNotesGetValue = (java.lang.CharSequence) viewModelNotes.getValue();
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.unitSummary
                        viewModelUnitSummary = viewModel.getUnitSummary();
                    }
                    updateLiveDataRegistration(2, viewModelUnitSummary);


                if (viewModelUnitSummary != null) {
                    // read ViewModel.unitSummary.getValue()
                    viewModelUnitSummaryGetValue = (java.lang.String) viewModelUnitSummary.getValue();
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.details
                        viewModelDetails = viewModel.getDetails();
                    }
                    updateLiveDataRegistration(3, viewModelDetails);


                if (viewModelDetails != null) {
                    // read ViewModel.details.getValue()
                    viewModelDetailsGetValue = (java.lang.CharSequence) viewModelDetails.getValue();
                }
            }
            // Title uses slot 4 and bit 0x10. Its value feeds both the text and the visibility
            // flag, so both are computed inside this one block.
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
                    updateLiveDataRegistration(4, viewModelTitle);


                if (viewModelTitle != null) {
                    // read ViewModel.title.getValue()
                    viewModelTitleGetValue = (java.lang.String) viewModelTitle.getValue();
                }

                    // the title label stays visible unless the title is an empty string
                    viewModelTitleOptEmpty = !(viewModelTitleGetValue != null ? viewModelTitleGetValue.isEmpty() : false);
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.subtitle
                        viewModelSubtitle = viewModel.getSubtitle();
                    }
                    updateLiveDataRegistration(5, viewModelSubtitle);


                if (viewModelSubtitle != null) {
                    // read ViewModel.subtitle.getValue()
                    viewModelSubtitleGetValue = (java.lang.CharSequence) viewModelSubtitle.getValue();
                }
            }
        }
        // Each write uses the same mask as its read. A view is therefore set only when its value
        // was re-read in this pass; otherwise the still-null local would wipe it.
        if ((dirtyFlags & 0xc2L) != 0) {

            this.labelItemOne.setValueText(viewModelNotesGetValue);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            this.labelItemTwo.setValueText(viewModelDetailsGetValue);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            TextViewBindingAdapter.setText(this.labelPrimary, viewModelTitleGetValue);
            // The flag is true for null or non-empty text and false only for "". For example, a
            // null title gives true and "" gives false.
            ViewBindingsKt.setVisibleOrGone(this.labelPrimary, viewModelTitleOptEmpty);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            this.labelItemThree.setValueText(viewModelSubtitleGetValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            TextViewBindingAdapter.setText(this.labelSecondary, viewModelUnitSummaryGetValue);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            TextViewBindingAdapter.setText(this.labelTertiary, viewModelApplianceNameGetValue);
        }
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
        if (BR.viewModel == variableId) {
            setViewModel((LLDMaintenanceViewViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field id n sets flag 1 << n, so ids 0 to 5 map to 0x1 to 0x20. The ids must stay in step
        // with the updateLiveDataRegistration calls in executeBindings().
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelApplianceName((androidx.lifecycle.LiveData) object, fieldId);
            case 1 :
                return onChangeViewModelNotes((androidx.lifecycle.LiveData) object, fieldId);
            case 2 :
                return onChangeViewModelUnitSummary((androidx.lifecycle.LiveData) object, fieldId);
            case 3 :
                return onChangeViewModelDetails((androidx.lifecycle.LiveData) object, fieldId);
            case 4 :
                return onChangeViewModelTitle((androidx.lifecycle.LiveData) object, fieldId);
            case 5 :
                return onChangeViewModelSubtitle((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelApplianceName(androidx.lifecycle.LiveData viewModelApplianceName, int fieldId) {
        if (fieldId == 0) {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
        }
        return false;
    }
    private boolean onChangeViewModelNotes(androidx.lifecycle.LiveData viewModelNotes, int fieldId) {
        if (fieldId == 0) {
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
        }
        return false;
    }
    private boolean onChangeViewModelUnitSummary(androidx.lifecycle.LiveData viewModelUnitSummary, int fieldId) {
        if (fieldId == 0) {
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
        }
        return false;
    }
    private boolean onChangeViewModelDetails(androidx.lifecycle.LiveData viewModelDetails, int fieldId) {
        if (fieldId == 0) {
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.lifecycle.LiveData viewModelTitle, int fieldId) {
        if (fieldId == 0) {
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubtitle(androidx.lifecycle.LiveData viewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable LLDMaintenanceViewViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /* flag mapping
        0x1L: viewModel.applianceName
        0x2L: viewModel.notes
        0x4L: viewModel.unitSummary
        0x8L: viewModel.details
        0x10L: viewModel.title
        0x20L: viewModel.subtitle
        0x40L: viewModel
        0x80L: full rebind
    */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
