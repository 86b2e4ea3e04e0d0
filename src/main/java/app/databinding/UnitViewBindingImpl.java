/*
 * Binds a unit-detail screen to LLDUnitViewViewModel. One LiveData label fills firstText and shows
 * or hides it, and four buttons set a page number on the model. Bit 0x1 of mDirtyFlags marks a
 * label change, 0x2 a new model and 0x4 a full refresh. Setters and the LiveData callback set
 * bits, and executeBindings reads and applies the label when any of the three is set. Clicks go
 * through ClickHandler objects into onClick, which maps each source id to a page index.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ClickHandler;
import lv.zalvevan.droid.landlordy.ui.properties.LLDUnitViewViewModel;
import app.binding.adapters.ViewBindingsKt;
import lv.zalvevan.droid.landlordy.BR;

/**
 * Receives every button click through onClick, keyed by the id each ClickHandler was built with.
 */
public class UnitViewBindingImpl extends UnitViewBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Keys map to slots 6 to 13 of the 14-slot bindings array that the constructor casts into
        // the parent's fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363067, 6);
        sViewsWithIds.put(2131363088, 7);
        sViewsWithIds.put(2131363090, 8);
        sViewsWithIds.put(2131363091, 9);
        sViewsWithIds.put(2131362079, 10);
        sViewsWithIds.put(2131363080, 11);
        sViewsWithIds.put(2131363074, 12);
        sViewsWithIds.put(2131363085, 13);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mClickListener3;
    /**
     * Each of the four listeners carries one source id from 1 to 4; which button gets which is
     * decided in executeBindings, not by declaration order.
     */
    @Nullable
    private final android.view.View.OnClickListener mClickListener4;
    @Nullable
    private final android.view.View.OnClickListener mClickListener2;
    @Nullable
    private final android.view.View.OnClickListener mClickListener1;
    // observables
    private static final int OBSERVABLE_UNITLABEL = 0;
    /**
     * Starts with all bits set, then the constructor's invalidateAll replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;

    public UnitViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private UnitViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves one observable slot, the unit label. The casts must follow the parent
        // constructor's parameter order, since several arguments share the MaterialButton and
        // LinearLayout types.
        super(bindingComponent, root, 1
            , (FragmentContainerView) bindings[10]
            , (MaterialButton) bindings[4]
            , (LinearLayout) bindings[6]
            , (CoordinatorLayout) bindings[0]
            , (MaterialButton) bindings[2]
            , (ViewPager2) bindings[12]
            , (MaterialButtonToggleGroup) bindings[11]
            , (MaterialButton) bindings[5]
            , (FloatingActionButton) bindings[13]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[1]
            , (LinearLayout) bindings[8]
            , (TextView) bindings[9]
            , (MaterialButton) bindings[3]
            );
        this.secondButton.setTag(null);
        this.coordinatorLayout.setTag(null);
        this.firstButton.setTag(null);
        this.thirdButton.setTag(null);
        this.firstText.setTag(null);
        this.fourthButton.setTag(null);
        setRootTag(root);
        // listeners
        mClickListener3 = new ClickHandler(this, 3);
        mClickListener4 = new ClickHandler(this, 4);
        mClickListener2 = new ClickHandler(this, 2);
        mClickListener1 = new ClickHandler(this, 1);
        // Called after the listeners exist, because the pass it schedules attaches them.
        invalidateAll();
    }

    /**
     * Sets only 0x4. The label block tests 0x7 and the listener block tests 0x4, so both run on
     * the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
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
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((LLDUnitViewViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets 0x2, which re-reads and re-registers the label from the new model but does not reattach
     * the listeners. A null model gives a null label, which counts as not empty, so firstText
     * stays visible with no text.
     */
    @Override
    public void setViewModel(@Nullable LLDUnitViewViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case OBSERVABLE_UNITLABEL :
                return onChangeObservable0((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 counts as a change; it sets bit 0x1 so the next pass re-reads the label, and
     * any other fieldId returns false.
     */
    private boolean onChangeObservable0(androidx.lifecycle.LiveData ViewModelUnitLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Source ids follow the listener wiring: firstButton sends id 1 for page 0, fourthButton sends
     * id 2 for page 1, secondButton sends id 3 for page 2, and thirdButton sends id 4 for page 3.
     * A click does nothing while mViewModel is null.
     */
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        LLDUnitViewViewModel viewModel = mViewModel;



        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.setPageNo(0);
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.setPageNo(1);
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.setPageNo(2);
                }
                break;
            }
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.setPageNo(3);
                }
                break;
            }
        }
    }

    /**
     * Copies and clears the mask under the lock, so bits set during the pass lead to another pass.
     * Example: the label changes to "" and sets 0x1, the 0x7 blocks run, setText gets "", and
     * setVisibleOrGone hides firstText.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LLDUnitViewViewModel viewModel = mViewModel;
        java.lang.String viewModelUnitLabelValue = null;
        boolean viewModelUnitLabelIsNotEmpty = false;

        if ((dirtyFlags & 0x7L) != 0) {
            androidx.lifecycle.LiveData viewModelUnitLabel = null;
            if (viewModel != null) {
                viewModelUnitLabel = viewModel.getUnitLabel();
            }
            // Re-registering slot 0 on every pass moves the observer to the current model's
            // LiveData, or drops it when the model is null.
            updateLiveDataRegistration(0, viewModelUnitLabel);
            if (viewModelUnitLabel != null) {
                viewModelUnitLabelValue = (String) viewModelUnitLabel.getValue();
            }
            // A null label counts as not empty (true), so only "" hides firstText.
            viewModelUnitLabelIsNotEmpty = !(viewModelUnitLabelValue != null ? viewModelUnitLabelValue.isEmpty() : false);
        }
        // Listeners are attached only on a full invalidate; onClick reads mViewModel at click
        // time, so a new model needs no reattachment.
        if ((dirtyFlags & 0x4L) != 0) {
            this.fourthButton.setOnClickListener(this.mClickListener2);
            this.secondButton.setOnClickListener(this.mClickListener3);
            this.firstButton.setOnClickListener(this.mClickListener1);
            this.thirdButton.setOnClickListener(this.mClickListener4);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.firstText, viewModelUnitLabelValue);
            ViewBindingsKt.setVisibleOrGone(this.firstText, viewModelUnitLabelIsNotEmpty);
        }
    }
}
