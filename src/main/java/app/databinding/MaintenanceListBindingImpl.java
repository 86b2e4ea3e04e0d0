package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.e_2;
import androidx.databinding.n_2;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import adapters.TextBindingAdapter;
import lv.zalvevan.droid.landlordy.ui.appliances.LLDMaintenanceListViewModel;

/**
 * Shows viewModel.labels in emptyText and viewModel.applianceTitle in countText. Each is observed
 * under its own field id, 0 and 1.
 */
public class MaintenanceListBindingImpl extends MaintenanceListBinding  {

    @Nullable
    private static final n_2.i_2 sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362504, 3);
        sViewsWithIds.put(2131362506, 4);
        sViewsWithIds.put(2131362508, 5);
        sViewsWithIds.put(2131362507, 6);
    }

    /**
     * The 7 covers bindings slots 0 to 6. Slots 3 to 6 are the ones keyed in sViewsWithIds.
     */
    public MaintenanceListBindingImpl(@Nullable e_2 bindingComponent, @NonNull View root) {
        this(bindingComponent, root, n_2.z(bindingComponent, root, 7
                , sIncludes, sViewsWithIds));
    }
    private MaintenanceListBindingImpl(e_2 bindingComponent, View root, Object[] bindings) {
        // The 2 matches the two observed field ids, 0 and 1, used with L and A.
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
        J(root);
        w();
    }

    @Override
    protected void k() {
        // Flags are copied and cleared under the lock, so a change flagged while this pass runs
        // stays set for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LLDMaintenanceListViewModel ViewModel = this.viewModel;
        java.lang.String ViewModelLabels = null;
        java.lang.String ViewModelApplianceTitle = null;
        androidx.lifecycle.B_2 ViewModelLabels1 = null;
        androidx.lifecycle.B_2 ViewModelApplianceTitle1 = null;

        // 0xf is any of the four flags. When none is set, nothing below runs.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd = 0x1 labels | 0x4 viewModel | 0x8 full rebind, so a new view model or a rebind
            // also rereads labels.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.labels
                        ViewModelLabels1 = ViewModel.getLabels();
                    }
                    // Called with null when viewModel is null.
                    L(0, ViewModelLabels1);


                if (ViewModelLabels1 != null) {
                    // read ViewModel.labels.getValue()
                    ViewModelLabels = (java.lang.String) ViewModelLabels1.e();
                }
            }
            // 0xe = 0x2 applianceTitle | 0x4 viewModel | 0x8 full rebind.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.applianceTitle
                        ViewModelApplianceTitle1 = ViewModel.getApplianceTitle();
                    }
                    L(1, ViewModelApplianceTitle1);


                if (ViewModelApplianceTitle1 != null) {
                    // read ViewModel.applianceTitle.getValue()
                    ViewModelApplianceTitle = (java.lang.String) ViewModelApplianceTitle1.e();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextBindingAdapter.setText(this.emptyText, ViewModelLabels);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            TextBindingAdapter.setText(this.countText, ViewModelApplianceTitle);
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
            mDirtyFlags = 0x8L;
        }
        E();
    }

    @Override
    protected boolean A(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Id 0 is labels and id 1 is applianceTitle. These must stay in step with the L
                // calls in k().
                return onChangeViewModelLabels((androidx.lifecycle.B_2) object, fieldId);
            case 1 :
                return onChangeViewModelApplianceTitle((androidx.lifecycle.B_2) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLabels(androidx.lifecycle.B_2 ViewModelLabels, int fieldId) {
        // Only fieldId 0 marks labels dirty. Any other id returns false and leaves the flags
        // untouched.
        if (fieldId == 0) {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
        }
        return false;
    }
    private boolean onChangeViewModelApplianceTitle(androidx.lifecycle.B_2 ViewModelApplianceTitle, int fieldId) {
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
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x4 lies in both 0xd and 0xe, so a new view model refreshes both texts.
            mDirtyFlags |= 0x4L;
        }
        d(6);
        super.E();
    }

    /* flag mapping
        0x1L: viewModel.labels
        0x2L: viewModel.applianceTitle
        0x4L: viewModel
        0x8L: full rebind
    */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
