/*
 * Binding for a scrolling text layout whose views fill DetailsBinding's fields but have no
 * expressions bound, so executeBindings only clears the dirty state. The root ScrollView is at
 * position 0 of the mapped array, and five TextViews sit at positions 1-5 through viewIdMap.
 * setViewModel keeps the WizardViewModel in mViewModel without requesting a rebind, and no
 * LiveData is observed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.form.WizardViewModel;
import lv.zalvevan.droid.landlordy.R;
import lv.zalvevan.droid.landlordy.BR;

public class TextScrollBinding extends DetailsBinding {

    private static final SparseIntArray viewIdMap;
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.form_navigation_second, 1);
        viewIdMap.put(R.id.scroll_second, 2);
        viewIdMap.put(R.id.form_navigation_third, 3);
        viewIdMap.put(R.id.scroll_third, 4);
        viewIdMap.put(R.id.scroll_fourth, 5);
    }

    private long dirtyFlags = -1L;

    public TextScrollBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, includedLayouts, viewIdMap));
    }

    private TextScrollBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 0 is passed as the observable count, so no LiveData slots are reserved; the casts assume
        // the layout's view types at those positions.
        super(bindingComponent, view, 0, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (ScrollView) bindings[0]);
        mScrollView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int field) {
        return false;
    }

    /**
     * Only stores the model: no dirty bit is set and no rebind is requested, since executeBindings
     * uses nothing from it.
     */
    @Override
    public void setViewModel(WizardViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    /**
     * True after invalidateAll sets bit 2 until the next executeBindings clears it; the field
     * starts at -1, so it is also true before the constructor's invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((WizardViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * executeBindings checks no bits, so the value only needs to be nonzero for hasPendingBindings
     * to report work after requestRebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }
}
