/*
 * Binding for the property list screen that captures its root, recycler, search widgets and add
 * button by view id, and accepts an LLDPropertyListViewModel. Nothing is observed and
 * executeBindings only clears the dirty flag. The view model is therefore just stored for code
 * that reads it through the binding, and no view is updated from it here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import lv.zalvevan.droid.landlordy.R;
import lv.zalvevan.droid.landlordy.ui.properties.LLDPropertyListViewModel;
import lv.zalvevan.droid.landlordy.BR;

public class PropertyListBinding2 extends PropertyListBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewIds = new SparseIntArray();
    private long mDirtyFlags = -1L;

    static {
        // Six view ids map to slots 1 to 6 of the bindings array, and slot 0 is the root
        // coordinator.
        sViewIds.put(R.id.propertyListRecycler, 1);
        sViewIds.put(R.id.propertyTopSearchInput, 2);
        sViewIds.put(R.id.propertyTopSearchLayout, 3);
        sViewIds.put(R.id.propertyTopSearchList, 4);
        sViewIds.put(R.id.propertyTopSearchPlus, 5);
        sViewIds.put(R.id.addPropertyFAB, 6);
    }

    public PropertyListBinding2(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 7, sIncludes, sViewIds));
    }

    private PropertyListBinding2(DataBindingComponent component, View view, Object[] bindings) {
        // The local field count is 0, so no LiveData or observable slots are ever registered.
        super(component, view, 0, (FloatingActionButton) bindings[6], (LinearLayout) bindings[1], (CoordinatorLayout) bindings[0], (RecyclerView) bindings[2], (LinearLayout) bindings[3], (MaterialButton) bindings[5], (TextView) bindings[4]);
        rootCoordinator.setTag(null);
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
        boolean variableSet = true;
        // Only the viewModel variable id is accepted. Any other id returns false so the caller
        // knows it was not applied.
        if (BR.viewModel == variableId) {
            setViewModel((LLDPropertyListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the full-invalidation flag here. executeBindings clears it without reading
            // any bit.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(LLDPropertyListViewModel viewModel) {
        // Only stores the reference. No dirty bit is set and no rebind is requested, so setting
        // the view model changes nothing on screen through this class.
        this.viewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
