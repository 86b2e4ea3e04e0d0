package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.e_2;
import androidx.databinding.n_2;

/**
 * Binds no variables and no listeners. A ignores every change, and k() only clears the flags.
 */
public class RentStatementListBindingImpl extends RentStatementListBinding  {

    private static final androidx.databinding.n_2.i_2 includedLayouts = null;
    private static final SparseIntArray viewIdToIndex;
    static {
        viewIdToIndex = new SparseIntArray();
        // These fill slots 1 to 3 of the 4-slot array. Slot 0 is the coordinator root.
        viewIdToIndex.put(2131362340, 1);
        viewIdToIndex.put(2131362339, 2);
        viewIdToIndex.put(2131362630, 3);
    }

    private long dirtyFlags = -1L;

    public RentStatementListBindingImpl(e_2 bindingComponent, View root) {
        this(bindingComponent, root, n_2.z(bindingComponent, root, 4, includedLayouts, viewIdToIndex));
    }
    private RentStatementListBindingImpl(e_2 bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields, so A has nothing to dispatch and returns false for any id.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[3]
        );
        this.coordinatorRoot.setTag(null);
        J(root);
        w();
    }

    @Override
    protected boolean A(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void k() {
        // reset all dirty flags / flip flop back to 0
        synchronized(this) {
            // With nothing to write, the pass only marks the binding as up to date for u().
            dirtyFlags = 0;
            return;
        }
    }

    @Override
    public boolean u() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    // called by the constructor
    @Override
    public void w() {
        synchronized(this) {
                // A single bit makes u() report pending work until the first pass clears it.
                dirtyFlags = 0x1L;
        }
        E();
    }

}
