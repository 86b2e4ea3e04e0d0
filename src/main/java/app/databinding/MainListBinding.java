/*
 * Concrete binding for a list layout with no bound variables. The public constructor resolves four
 * views with mapBindings, using the static id table for three of them, with slot 0 cast to the
 * root coordinator, and passes them up to CoordinatorListBinding. Nothing is observed, so a rebind
 * only clears the dirty flag. As a result, hasPendingBindings is true only between invalidateAll
 * and the next executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import lv.zalvevan.droid.landlordy.R;

public class MainListBinding extends CoordinatorListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, so the binding reads as pending even before the constructor's
     * invalidateAll replaces it with the single full-rebind bit.
     */
    private long dirtyFlags = -1L;

    public MainListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the size of the bindings array, so each slot used by the private constructor and
        // the id table must stay below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private MainListBinding(@Nullable DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[1]
                , (CoordinatorLayout) bindings[0]
                , (RecyclerView) bindings[2]
                , (ExtendedFloatingActionButton) bindings[3]
        );
        // Clears the lookup tag mapBindings relied on for the root; setRootTag then records this
        // binding on the root view, and invalidateAll schedules the first pass.
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array; for example, the recycler view's id lands
        // in slot 2, which the constructor casts to RecyclerView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frame_container,1);
        sViewsWithIds.put(R.id.recycler_view,2);
        sViewsWithIds.put(R.id.add_button,3);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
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
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
