package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds no variables and no listeners. A ignores every change, and executeBindings() only clears the flags.
 */
public class RentStatementItemBindingImpl extends RentStatementItemBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdToIndex;
    static {
        viewIdToIndex = new SparseIntArray();
        // These fill slots 1 to 3 of the 4-slot array. Slot 0 is the root layout.
        viewIdToIndex.put(2131362394, 1);
        viewIdToIndex.put(2131362393, 2);
        viewIdToIndex.put(2131362396, 3);
    }

    private long dirtyFlags = -1L;

    public RentStatementItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewIdToIndex));
    }
    private RentStatementItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields, so A has nothing to dispatch and returns false for any id.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
        );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        // reset all dirty flags / flip flop back to 0
        synchronized(this) {
            // With nothing to write, the pass only marks the binding as up to date for hasPendingBindings().
            dirtyFlags = 0;
            return;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout has no variables.
        return false;
    }
    // called by the constructor
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit makes hasPendingBindings() report pending work until the first pass clears it.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
