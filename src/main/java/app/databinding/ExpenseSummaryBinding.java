/*
 * Binds a CardItemState to a four-view summary row. setItem stores the item and marks it dirty,
 * and executeBindings later reads its title, amount label, amount and visibility flag into the
 * text views. A single long of dirty bits, guarded by synchronizing on the binding, records
 * whether the item changed or a full rebind was requested. No observable fields are registered, so
 * updates happen only when setItem or invalidateAll is called.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import lv.zalvevan.droid.landlordy.BR;

public class ExpenseSummaryBinding extends ItemSummaryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }

    /**
     * Bit 0x1 marks a new item and 0x2 a full rebind; starting at -1 makes hasPendingBindings true
     * before the constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public ExpenseSummaryBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects four views by their binding tags; sViewsWithIds is null because no
        // view is looked up by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ExpenseSummaryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout.setTag(null);
        this.labelText.setTag(null);
        this.valueText.setTag(null);
        this.dateText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((app.model.CardItemState) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits with the full-rebind bit, which the 0x3 mask in
                // executeBindings also covers.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with a local field count of zero there are no observed fields to report.
        switch (localFieldId) {
        }
        return false;
    }



    @Override
    public void setItem(@Nullable app.model.CardItemState Item) {
        this.mItem = Item;
        synchronized(this) {
            // Set under the same lock that executeBindings uses to read and clear the flags, so a
            // change made during a binding pass is kept for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemLabel = null;
        java.lang.String itemValueText = null;
        boolean itemVisible = false;
        double itemPrice = 0.0;
        // With a null item the defaults stay: both texts become null, the price is 0.0, and
        // visible false hides valueText and dateText.
        app.model.CardItemState item = mItem;

        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.valueText
                    itemValueText = item.getAmountLabel();
                    // read item.price
                    itemPrice = item.getAmount();
                    // read item.visible
                    itemVisible = item.getAmountVisible();
                    // read item.label
                    itemLabel = item.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            app.binding.adapters.ViewBindingsKt.bindText(this.labelText, itemLabel);
            app.binding.adapters.ViewBindingsKt.bindText(this.valueText, itemValueText);
            app.binding.adapters.ViewBindingsKt.setVisibleOrGone(this.valueText, itemVisible);
            // dateText shows the item's amount through bindPrice and shares the visibility flag
            // with valueText.
            app.binding.adapters.ViewBindingsKt.bindPrice(this.dateText, itemPrice);
            app.binding.adapters.ViewBindingsKt.setVisibleOrGone(this.dateText, itemVisible);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
