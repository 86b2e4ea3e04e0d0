/*
 * Binding for a layout made of a root ConstraintLayout and two ImageViews. It carries a
 * WizardViewModel variable but binds no expressions. The views are located once in the constructor
 * and handed to PhotoBase. executeBindings() only clears the flags and setViewModel only stores
 * the model, so nothing here changes view content after construction.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.form.WizardViewModel;
import lv.zalvevan.droid.landlordy.BR;

public class ImageLayoutBindingImpl extends PhotoBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Sends the two views found by id to slots 1 and 2. Slot 0 is the root, which is why
        // mapBindings is given a size of 3.
        sViewsWithIds.put(2131362426, 1);
        sViewsWithIds.put(2131362428, 2);
    }

    public ImageLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3
                , sIncludes, sViewsWithIds));
    }
    private ImageLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observer slots: nothing is watched, so no value change ever reaches onFieldChange(),
        // which returns false.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[2]
            );
        // The root is the only tagged view, so only its tag is cleared before setRootTag.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than BR.viewModel returns false. A non-null value that is not a
        // WizardViewModel makes the cast throw.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((WizardViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Only assigns the field: no dirty bit is set and no rebind is requested. Because
     * executeBindings() reads nothing, swapping the model never touches the views.
     */
    @Override
    public void setViewModel(@Nullable WizardViewModel ViewModel) {
        this.viewModel = ViewModel;
    }

    // pending-binding flags; 0x2L requests a full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
