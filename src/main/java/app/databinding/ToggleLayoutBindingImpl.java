/*
 * Concrete binding for ToggleLayoutBinding that only finds views: fourteen are located by id into
 * slots 1 to 14, and the root fills slot 0. With no variables and nothing observed,
 * executeBindings() just clears the flag, setVariable() rejects every id and onFieldChange()
 * reports no change. The flag therefore only decides what hasPendingBindings() returns between
 * invalidateAll() and the next pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.switchmaterial.SwitchMaterial;

public class ToggleLayoutBindingImpl extends ToggleLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to one slot from 1 to 14. The constructor casts each slot to the view type
        // the base expects, so a layout change that gives one of these ids a different view type
        // fails there with ClassCastException.
        sViewsWithIds.put(2131362838, 1);
        sViewsWithIds.put(2131362842, 2);
        sViewsWithIds.put(2131362837, 3);
        sViewsWithIds.put(2131362831, 4);
        sViewsWithIds.put(2131362829, 5);
        sViewsWithIds.put(2131362830, 6);
        sViewsWithIds.put(2131362841, 7);
        sViewsWithIds.put(2131362840, 8);
        sViewsWithIds.put(2131362839, 9);
        sViewsWithIds.put(2131362836, 10);
        sViewsWithIds.put(2131362833, 11);
        sViewsWithIds.put(2131362835, 12);
        sViewsWithIds.put(2131362834, 13);
        sViewsWithIds.put(2131362832, 14);
    }

    public ToggleLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots: the root at 0 plus the fourteen ids listed above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15
                , sIncludes, sViewsWithIds));
    }
    private ToggleLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (SwitchMaterial) bindings[5]
            , (TextView) bindings[6]
            , (ConstraintLayout) bindings[4]
            , (MaterialButton) bindings[14]
            , (TextView) bindings[11]
            , (MaterialButton) bindings[13]
            , (MaterialButtonToggleGroup) bindings[12]
            , (LinearLayout) bindings[10]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (MaterialButton) bindings[9]
            , (MaterialButton) bindings[8]
            , (MaterialButtonToggleGroup) bindings[7]
            , (TextView) bindings[2]
            );
        // Only the root is tagged in the layout, so only its tag is cleared before setRootTag.
        this.layoutContainer.setTag(null);
        setRootTag(root);
        // Sets 0x1 and schedules one pass, which only clears the flag again.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags makes hasPendingBindings() report false until invalidateAll() sets 0x1 again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        // True only from invalidateAll() until the next executeBindings().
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observer slots are registered, so nothing can match and the result is always false.
        switch (localFieldId) {
        }
        return false;
    }
    // pending-binding flags; 0x1L requests a full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
