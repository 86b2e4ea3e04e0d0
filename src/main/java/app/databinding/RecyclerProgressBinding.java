/*
 * Binding for a layout with a recycler and a circular progress indicator inside a constraint
 * layout. It has no variables and no observed data. The constructor captures the three views, the
 * root by tag and the others by view id, and executeBindings only clears the dirty flag, so any
 * showing, hiding or filling is left to callers using the exposed fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import lv.zalvevan.droid.landlordy.R;

public class RecyclerProgressBinding extends RecyclerProgressBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewIds = new SparseIntArray();
    private long mDirtyFlags = -1L;

    static {
        // The recycler and the progress indicator map to slots 1 and 2, and slot 0 is the tagged
        // root.
        sViewIds.put(R.id.labelRecycler, 1);
        sViewIds.put(R.id.labelRecyclerProgress, 2);
    }

    public RecyclerProgressBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, sIncludes, sViewIds));
    }

    private RecyclerProgressBinding(DataBindingComponent component, View view, Object[] bindings) {
        // The local field count of 0 matches onFieldChange always returning false.
        super(component, view, 0, (ConstraintLayout) bindings[0], (RecyclerView) bindings[1], (CircularProgressIndicator) bindings[2]);
        rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout has no variables.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag. The rebind it requests just resets it to 0.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
