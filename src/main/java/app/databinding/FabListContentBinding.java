/*
 * Binds a layout with a CoordinatorLayout root that holds a FrameLayout, a RecyclerView and a
 * floating action button, none of which take data. The constructor maps the views once and passes
 * them to FabListBinding2 in that class's parameter order. It then raises a single bit so one
 * rebind is requested, and executeBindings only clears that bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import lv.zalvevan.droid.landlordy.R;

public class FabListContentBinding extends FabListBinding2  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with ids take indices 1 to 3, and index 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.frame_list, 1);
        sViewsWithIds.put(R.id.frame_recycler, 2);
        sViewsWithIds.put(R.id.frame_fab, 3);
    }

    public FabListContentBinding(DataBindingComponent bindingComponent, View root) {
        // The size 4 counts the root plus the three views with ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FabListContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed, so onFieldChange always returns false.
        // Index 1 becomes the frame and index 0 the coordinator.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[3]
            );
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because the layout has no variables.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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
        // This layout has no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view receives a value. Clearing the bit only makes hasPendingBindings return false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * All ones until invalidateAll narrows it to 0x1. hasPendingBindings reports true until
     * executeBindings sets it to zero.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
