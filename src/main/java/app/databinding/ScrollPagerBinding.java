/*
 * Concrete pager binding whose root is a ScrollView. The constructor maps the inflated views,
 * passes the four pager views to PagerBinding and keeps the scroll view itself. It binds no values
 * from its WizardViewModel: executeBindings only clears the dirty flags and setViewModel only
 * stores the model in the inherited field.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.form.WizardViewModel;
import lv.zalvevan.droid.landlordy.BR;

public class ScrollPagerBinding extends PagerBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 are filled by view id, and slot 0 holds the root scroll view cast below.
        sViewsWithIds.put(2131363205, 1);
        sViewsWithIds.put(2131363204, 2);
        sViewsWithIds.put(2131363206, 3);
        sViewsWithIds.put(2131363178, 4);
    }
    // views
    private final ScrollView scrollView;
    private long dirtyFlags = -1;

    public ScrollPagerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ScrollPagerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FragmentContainerView) bindings[4]
            , (FragmentContainerView) bindings[2]
            , (ConstraintLayout) bindings[1]
            , (ViewPager2) bindings[3]
            );
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(WizardViewModel ViewModel) {
        // No dirty bit is set and no rebind is requested here, because executeBindings reads
        // nothing from the model.
        this.viewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is all this pass needs to do, and it makes hasPendingBindings turn
        // false after the first run.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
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

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the only bit this binding uses. It keeps hasPendingBindings true until the
            // scheduled pass clears it.
            dirtyFlags = 0x2l;
        }
        requestRebind();
    }
}
