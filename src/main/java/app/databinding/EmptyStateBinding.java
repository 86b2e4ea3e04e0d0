/*
 * Binding for an empty-state layout that holds a text view and an action button but no variables
 * and no observed data. The base class exposes the views, and this class only manages the dirty
 * flag. executeBindings clears the flag without touching any view, so the views keep what the
 * layout defined.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import lv.zalvevan.droid.landlordy.R;

public class EmptyStateBinding extends EmptyStateBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the text view and button ids to binding slots 1 and 2. Slot 0 is the root, which is
     * found by its tag.
     */
    private static final SparseIntArray sViewIds = new SparseIntArray();
    private long mDirtyFlags = -1L;

    static {
        sViewIds.put(R.id.emptyStateText, 1);
        sViewIds.put(R.id.emptyStateActionButton, 2);
    }

    public EmptyStateBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, sIncludes, sViewIds));
    }

    private EmptyStateBinding(DataBindingComponent component, View view, Object[] bindings) {
        // A local field count of 0 means no observable is ever registered, which is why
        // onFieldChange always returns false.
        super(component, view, 0, (ImageButton) bindings[2], (ConstraintLayout) bindings[0], (TextView) bindings[1]);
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
            // Bit 1 is the only flag. A rebind is still requested but has nothing to apply.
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
