/*
 * Concrete binding for the summary row layout with no variables or observed data. It only finds
 * its six views and hands them to SummaryBinding, and its executeBindings writes nothing to the
 * views beyond clearing the pending flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import lv.zalvevan.droid.landlordy.R;

public class SummaryRowBinding extends SummaryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * -1 until the constructor's invalidateAll sets the single 0x1 bit.
     */
    private long dirtyFlags = -1L;

    public SummaryRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root at 0 and the five id-mapped views at 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SummaryRowBinding(@Nullable DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the top divider and slot 5 the bottom one, matching the id table; slots 3, 4
        // and 2 feed title, value and subtitle in the base constructor's order.
        super(bindingComponent, root, 0
                , (View) bindings[1]
                , (View) bindings[5]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
        );
        // Only the root's lookup tag is cleared, because the other five views are found through
        // the id table.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider_top,1);
        sViewsWithIds.put(R.id.subtitle_text,2);
        sViewsWithIds.put(R.id.title_text,3);
        sViewsWithIds.put(R.id.value_text,4);
        sViewsWithIds.put(R.id.divider_bottom,5);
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
