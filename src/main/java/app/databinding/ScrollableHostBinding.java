/*
 * Concrete binding for a layout whose root is a NestedScrollableHost holding a RecyclerView. It
 * accepts an AttachmentScrollerViewModel through setVariable and stores it, but it observes no
 * fields and writes nothing to the views, so a binding pass only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.attachments.AttachmentScrollerViewModel;
import lv.zalvevan.droid.landlordy.ui.helpers.NestedScrollableHost;
import lv.zalvevan.droid.landlordy.BR;

public class ScrollableHostBinding extends ScrollableListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;

    static {
        // view id mapped to its index in the bindings array
        sViewsWithIds.put(2131362083, 1);
    }

    public ScrollableHostBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Two views are mapped: the root at index 0 and, through the id in sViewsWithIds, the
        // RecyclerView at index 1. These match the casts in the next constructor.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private ScrollableHostBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 0, (RecyclerView) objArr[1], (NestedScrollableHost) objArr[0]);
        this.scrollableHost.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value 2 marks a full invalidate. No code here tests individual bits, only
            // whether the flags are zero.
            this.mDirtyFlags = (long) 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((AttachmentScrollerViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public void setViewModel(@Nullable AttachmentScrollerViewModel attachmentScrollerViewModel) {
        this.mViewModel1 = attachmentScrollerViewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
