package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.e_2;
import androidx.databinding.n_2;

/**
 * Binds no variables and no listeners. A ignores every change, and k() only clears the flags.
 */
public class RentStatementItemBindingImpl extends RentStatementItemBinding  {

    private static final androidx.databinding.n_2.i_2 includedLayouts = null;
    private static final SparseIntArray viewIdToIndex;
    static {
        viewIdToIndex = new SparseIntArray();
        // These fill slots 1 to 3 of the 4-slot array. Slot 0 is the root layout.
        viewIdToIndex.put(2131362394, 1);
        viewIdToIndex.put(2131362393, 2);
        viewIdToIndex.put(2131362396, 3);
    }

    private long dirtyFlags = -1L;

    public RentStatementItemBindingImpl(e_2 bindingComponent, View root) {
        this(bindingComponent, root, n_2.z(bindingComponent, root, 4, includedLayouts, viewIdToIndex));
    }
    private RentStatementItemBindingImpl(e_2 bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields, so A has nothing to dispatch and returns false for any id.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
        );
        this.rootLayout.setTag(null);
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
