package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.e_2;
import androidx.databinding.n_2;
import androidx.fragment.app.FragmentContainerView;

import app.binding.adapters.ViewBindingsKt;
import adapters.TextBindingAdapter;
import lv.zalvevan.droid.landlordy.ui.appliances.LLDMaintenanceViewViewModel;
import lv.zalvevan.droid.landlordy.ui.helpers.LLD3LabelItem;

/**
 * Shows six view-model values. applianceName goes to labelTertiary, notes to labelItemOne,
 * unitSummary to labelSecondary, details to labelItemTwo, and subtitle to labelItemThree. Title
 * goes to labelPrimary and also sets its visibility.
 */
public class DetailsBindingImpl extends AbstractDetailsBinding  {

    @Nullable
    private static final n_2.i_2 sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362517, 7);
        sViewsWithIds.put(2131362518, 8);
        sViewsWithIds.put(2131362531, 9);
        sViewsWithIds.put(2131362511, 10);
        sViewsWithIds.put(2131362079, 11);
    }

    public DetailsBindingImpl(@Nullable e_2 bindingComponent, @NonNull View root) {
        // The 12 covers bindings slots 0 to 11. Slots 7 to 11 are the ones keyed in sViewsWithIds.
        this(bindingComponent, root, n_2.z(bindingComponent, root, 12
                , sIncludes, sViewsWithIds));
    }
    private DetailsBindingImpl(e_2 bindingComponent, View root, Object[] bindings) {
        // The 6 matches field ids 0 to 5 used with L and A.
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
        // Tags are cleared on exactly the slots sViewsWithIds does not key, 0 to 6.
        this.layoutBody.setTag(null);
        this.labelItemOne.setTag(null);
        this.labelItemTwo.setTag(null);
        this.labelPrimary.setTag(null);
        this.labelItemThree.setTag(null);
        this.labelSecondary.setTag(null);
        this.labelTertiary.setTag(null);
        J(root);
        w();
    }

    @Override
    protected void k() {
        // Snapshot and clear under the lock. Flags raised during this pass survive for the next
        // one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelApplianceNameGetValue = null;
        java.lang.CharSequence viewModelNotesGetValue = null;
        java.lang.String viewModelUnitSummaryGetValue = null;
        java.lang.String viewModelTitleGetValue = null;
        androidx.lifecycle.B_2 viewModelNotes = null;
        androidx.lifecycle.B_2 viewModelSubtitle = null;
        androidx.lifecycle.B_2 viewModelApplianceName = null;
        java.lang.CharSequence viewModelDetailsGetValue = null;
        androidx.lifecycle.B_2 viewModelUnitSummary = null;
        androidx.lifecycle.B_2 viewModelDetails = null;
        LLDMaintenanceViewViewModel viewModel = this.viewModel;
        boolean viewModelTitleOptEmpty = false;
        java.lang.CharSequence viewModelSubtitleGetValue = null;
        androidx.lifecycle.B_2 viewModelTitle = null;

        // 0xff is any of the eight flags.
        if ((dirtyFlags & 0xffL) != 0) {


            // Each branch mask is the field's own bit plus 0x40 viewModel and 0x80 full rebind,
            // e.g. 0xc1 = 0x80 | 0x40 | 0x1 for applianceName. So a new view model or a rebind
            // rereads all six values.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.applianceName
                        viewModelApplianceName = viewModel.getApplianceName();
                    }
                    // Registers id 0 even with a null holder, which is what happens when no view
                    // model is set.
                    L(0, viewModelApplianceName);


                if (viewModelApplianceName != null) {
                    // read ViewModel.applianceName.getValue()
                    viewModelApplianceNameGetValue = (java.lang.String) viewModelApplianceName.e();
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.notes
                        viewModelNotes = viewModel.getNotes();
                    }
                    L(1, viewModelNotes);


                // notes, details and subtitle are cast to CharSequence, the others to String. A
                // value of another type throws ClassCastException.
                if (viewModelNotes != null) {
                    // read ViewModel.notes.getValue()
                    viewModelNotesGetValue = (java.lang.CharSequence) viewModelNotes.e();
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.unitSummary
                        viewModelUnitSummary = viewModel.getUnitSummary();
                    }
                    L(2, viewModelUnitSummary);


                if (viewModelUnitSummary != null) {
                    // read ViewModel.unitSummary.getValue()
                    viewModelUnitSummaryGetValue = (java.lang.String) viewModelUnitSummary.e();
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.details
                        viewModelDetails = viewModel.getDetails();
                    }
                    L(3, viewModelDetails);


                if (viewModelDetails != null) {
                    // read ViewModel.details.getValue()
                    viewModelDetailsGetValue = (java.lang.CharSequence) viewModelDetails.e();
                }
            }
            // 0xd0 = 0x80 | 0x40 | 0x10 title.
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
                    L(4, viewModelTitle);


                if (viewModelTitle != null) {
                    // read ViewModel.title.getValue()
                    viewModelTitleGetValue = (java.lang.String) viewModelTitle.e();
                }

                    // the title label stays visible unless the title is an empty string
                    viewModelTitleOptEmpty = !(viewModelTitleGetValue != null ? viewModelTitleGetValue.isEmpty() : false);
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.subtitle
                        viewModelSubtitle = viewModel.getSubtitle();
                    }
                    L(5, viewModelSubtitle);


                if (viewModelSubtitle != null) {
                    // read ViewModel.subtitle.getValue()
                    viewModelSubtitleGetValue = (java.lang.CharSequence) viewModelSubtitle.e();
                }
            }
        }
        // Views update in a different order from the reads. Each uses its read branch's mask, so a
        // view is touched only when its value was reread.
        if ((dirtyFlags & 0xc2L) != 0) {

            this.labelItemOne.setValueText(viewModelNotesGetValue);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            this.labelItemTwo.setValueText(viewModelDetailsGetValue);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            TextBindingAdapter.setText(this.labelPrimary, viewModelTitleGetValue);
            // viewModelTitleOptEmpty holds "not empty": null gives true, "" gives false, "A" gives
            // true. So a null title still leaves labelPrimary visible.
            ViewBindingsKt.setVisibleOrGone(this.labelPrimary, viewModelTitleOptEmpty);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            this.labelItemThree.setValueText(viewModelSubtitleGetValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            TextBindingAdapter.setText(this.labelSecondary, viewModelUnitSummaryGetValue);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            TextBindingAdapter.setText(this.labelTertiary, viewModelApplianceNameGetValue);
        }
    }
    @Override
    public boolean u() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void w() {
        synchronized(this) {
            // Sets only the full-rebind bit, replacing the all-ones initial value. 0x80 lies in
            // every branch mask, so the first pass binds everything.
            mDirtyFlags = 0x80L;
        }
        E();
    }

    @Override
    protected boolean A(int localFieldId, Object object, int fieldId) {
        // Field id n sets flag 1 << n, so ids 0 to 5 map to 0x1 to 0x20. The ids must stay in step
        // with the L calls in k().
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelApplianceName((androidx.lifecycle.B_2) object, fieldId);
            case 1 :
                return onChangeViewModelNotes((androidx.lifecycle.B_2) object, fieldId);
            case 2 :
                return onChangeViewModelUnitSummary((androidx.lifecycle.B_2) object, fieldId);
            case 3 :
                return onChangeViewModelDetails((androidx.lifecycle.B_2) object, fieldId);
            case 4 :
                return onChangeViewModelTitle((androidx.lifecycle.B_2) object, fieldId);
            case 5 :
                return onChangeViewModelSubtitle((androidx.lifecycle.B_2) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelApplianceName(androidx.lifecycle.B_2 viewModelApplianceName, int fieldId) {
        // Only fieldId 0 marks the value dirty. Other ids return false.
        if (fieldId == 0) {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
        }
        return false;
    }
    private boolean onChangeViewModelNotes(androidx.lifecycle.B_2 viewModelNotes, int fieldId) {
        if (fieldId == 0) {
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
        }
        return false;
    }
    private boolean onChangeViewModelUnitSummary(androidx.lifecycle.B_2 viewModelUnitSummary, int fieldId) {
        if (fieldId == 0) {
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
        }
        return false;
    }
    private boolean onChangeViewModelDetails(androidx.lifecycle.B_2 viewModelDetails, int fieldId) {
        if (fieldId == 0) {
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.lifecycle.B_2 viewModelTitle, int fieldId) {
        if (fieldId == 0) {
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubtitle(androidx.lifecycle.B_2 viewModelSubtitle, int fieldId) {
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
            // 0x40 is in every branch mask, so setting a view model refreshes all six values.
            mDirtyFlags |= 0x40L;
        }
        d(6);
        super.E();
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
