/*
 * Shows two LiveData strings from an LLDMaintenanceListViewModel: labels goes to emptyText and
 * applianceTitle goes to countText. The other views, including a RecyclerView and a
 * FloatingActionButton, are only located and handed to MaintenanceListBase. Bit 0x1 tracks labels,
 * 0x2 applianceTitle, 0x4 a new view model and 0x8 a full rebind. onFieldChange and setViewModel
 * set bits; executeBindings clears them and re-reads only the values whose masks match.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.databinding.adapters.TextViewBindingAdapter;
import lv.zalvevan.droid.landlordy.ui.appliances.LLDMaintenanceListViewModel;
import lv.zalvevan.droid.landlordy.BR;

public class MaintenanceListBindingImpl extends MaintenanceListBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Fills slots 3 to 6 with views found by id. Slots 0 to 2 hold the root and the two text
        // views whose tags the constructor clears.
        sViewsWithIds.put(2131362504, 3);
        sViewsWithIds.put(2131362506, 4);
        sViewsWithIds.put(2131362508, 5);
        sViewsWithIds.put(2131362507, 6);
    }

    public MaintenanceListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots, matching indexes 0 to 6 as read by the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7
                , sIncludes, sViewsWithIds));
    }
    private MaintenanceListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observer slots: 0 for labels and 1 for applianceTitle, matching the registrations in
        // executeBindings().
        super(bindingComponent, root, 2
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (LinearLayout) bindings[3]
            , (CoordinatorLayout) bindings[0]
            , (ConstraintLayout) bindings[4]
            , (FloatingActionButton) bindings[6]
            , (RecyclerView) bindings[5]
            );
        this.emptyText.setTag(null);
        this.countText.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock, so a change that arrives during this pass sets bits for
        // another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LLDMaintenanceListViewModel ViewModel = this.viewModel;
        java.lang.String ViewModelLabels = null;
        java.lang.String ViewModelApplianceTitle = null;
        androidx.lifecycle.LiveData ViewModelLabels1 = null;
        androidx.lifecycle.LiveData ViewModelApplianceTitle1 = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is labels' bit 0x1 plus 0x4 and 0x8; 0xe is applianceTitle's bit 0x2 plus the
            // same two. For example, a change to applianceTitle alone sets 0x2, so labels is
            // neither re-read nor written to emptyText.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.labels
                        ViewModelLabels1 = ViewModel.getLabels();
                    }
                    // With no view model this passes null, which drops the slot-0 observer, and
                    // emptyText is then cleared below.
                    updateLiveDataRegistration(0, ViewModelLabels1);


                if (ViewModelLabels1 != null) {
                    // read ViewModel.labels.getValue()
                    ViewModelLabels = (java.lang.String) ViewModelLabels1.getValue();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.applianceTitle
                        ViewModelApplianceTitle1 = ViewModel.getApplianceTitle();
                    }
                    updateLiveDataRegistration(1, ViewModelApplianceTitle1);


                if (ViewModelApplianceTitle1 != null) {
                    // read ViewModel.applianceTitle.getValue()
                    ViewModelApplianceTitle = (java.lang.String) ViewModelApplianceTitle1.getValue();
                }
            }
        }
        // The write masks repeat the read masks, so a view is never set from a local that this
        // pass left null.
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.emptyText, ViewModelLabels);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            TextViewBindingAdapter.setText(this.countText, ViewModelApplianceTitle);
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
            setViewModel((LLDMaintenanceListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is in both masks, so this one bit re-reads and re-registers both values.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Id 0 is labels and id 1 is applianceTitle. These must stay in step with the L
                // calls in executeBindings().
                return onChangeViewModelLabels((androidx.lifecycle.LiveData) object, fieldId);
            case 1 :
                return onChangeViewModelApplianceTitle((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks a change; other ids return false without setting a bit. The
     * applianceTitle handler follows the same rule.
     */
    private boolean onChangeViewModelLabels(androidx.lifecycle.LiveData ViewModelLabels, int fieldId) {
        if (fieldId == 0) {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
        }
        return false;
    }
    private boolean onChangeViewModelApplianceTitle(androidx.lifecycle.LiveData ViewModelApplianceTitle, int fieldId) {
        if (fieldId == 0) {
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable LLDMaintenanceListViewModel ViewModel) {
        // 0x4 makes both values be re-read from the new model; a null model clears both texts.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /* flag mapping
        0x1L: viewModel.labels
        0x2L: viewModel.applianceTitle
        0x4L: viewModel
        0x8L: full rebind
    */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
