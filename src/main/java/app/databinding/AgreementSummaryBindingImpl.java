/*
 * Binds the layout above, where the only live bindings are four click listeners that set the view
 * model's page number. Each ClickHandler carries an id and calls back into onClick, which switches
 * on that id and calls setPageNo with a value from 0 to 3. invalidateAll marks the listener bit
 * dirty, and requestRebind later runs executeBindings, which attaches the listeners. setViewModel
 * only stores the model and flags it; each click reads whatever model is set at that moment.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.callback.ClickHandler;
import lv.zalvevan.droid.landlordy.ui.agreements.LLDAgreementSummaryViewModel;
import lv.zalvevan.droid.landlordy.BR;

public class AgreementSummaryBindingImpl extends AgreementSummaryBinding implements ClickHandler.ClickCallback {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131361987, 5);
        sViewsWithIds.put(2131361989, 6);
        sViewsWithIds.put(2131361988, 7);
        sViewsWithIds.put(2131362000, 8);
    }

    // listeners
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback2;

    public AgreementSummaryBindingImpl(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // mapBindings walks the view tree under root and returns a 9-slot array. Slots 0 to 4 are
        // the root and the four buttons; slots 5 to 8 come from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private AgreementSummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed slots because this layout watches no LiveData or observable fields.
        // That is why onFieldChange simply returns false.
        super(bindingComponent, root, 0
                , (MaterialButton) bindings[2]
                , (MaterialButton) bindings[1]
                , (MaterialButton) bindings[3]
                , (MaterialButton) bindings[4]
                , (LinearLayout) bindings[5]
                , (ViewPager2) bindings[7]
                , (MaterialButtonToggleGroup) bindings[6]
                , (CoordinatorLayout) bindings[0]
                , (FloatingActionButton) bindings[8]
        );
        // Clears the tags of the root and the four buttons, which mapBindings used to place them
        // in slots 0 to 4. setRootTag then records this binding on the root view.
        this.recordButton.setTag(null);
        this.editButton.setTag(null);
        this.deleteButton.setTag(null);
        this.cancelButton.setTag(null);
        this.coordinatorLayout.setTag(null);
        this.setRootTag(root);
        // listeners
        mCallback1 = new ClickHandler(this, 1);
        mCallback2 = new ClickHandler(this, 2);
        mCallback3 = new ClickHandler(this, 3);
        mCallback4 = new ClickHandler(this, 4);
        // Replaces the all-ones initial dirty value with only the invalidate-all bit 0x2. It then
        // schedules the first executeBindings, which attaches the listeners.
        this.invalidateAll();
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): invalidate all
    flag mapping end*/

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable LLDAgreementSummaryViewModel ViewModel) {
        super.viewModel = ViewModel;
        synchronized(this) {
            // executeBindings never tests bit 0x1, so a new model does not re-run the listener
            // block. The listeners read this.viewModel on each click, so the very next click
            // already uses the new model.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock. A setViewModel or invalidateAll that
            // lands during the pass then sets bits for the next pass instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Button-to-page mapping by callback id: editButton is id 1 (page 0), recordButton is
            // id 2 (page 1), deleteButton is id 3 (page 2) and cancelButton is id 4 (page 3).
            this.recordButton.setOnClickListener(mCallback2);
            this.editButton.setOnClickListener(mCallback1);
            this.deleteButton.setOnClickListener(mCallback3);
            this.cancelButton.setOnClickListener(mCallback4);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true while any bit is set, including the 0x1 bit that executeBindings ignores,
            // until a pass clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // A value of another type under BR.viewModel throws ClassCastException here. Any other
            // id returns false and leaves the binding unchanged.
            setViewModel((LLDAgreementSummaryViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, so a pending 0x1 bit is dropped. Nothing is lost,
            // because executeBindings never acts on 0x1.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // callback impls: each button selects its page
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                LLDAgreementSummaryViewModel viewModel = this.viewModel;
                // A click that arrives before setViewModel, or after it was given null, does
                // nothing.
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.setPageNo(0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                LLDAgreementSummaryViewModel viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.setPageNo(2);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                LLDAgreementSummaryViewModel viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.setPageNo(3);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                LLDAgreementSummaryViewModel viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.setPageNo(1);
                }
                break;
            }
        }
    }
}
