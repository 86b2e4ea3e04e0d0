/*
 * Links three buttons on a reminder summary screen to page selection in an
 * LLDReminderSummaryViewModel. Each button gets a ClickHandler that carries a callback id. A click
 * comes back to onClick, which maps the id to a page index and passes it to whichever model is
 * current. No model values are written into views, so executeBindings only attaches the listeners,
 * and only when the invalidate-all bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.callback.ClickHandler;
import lv.zalvevan.droid.landlordy.R;
import lv.zalvevan.droid.landlordy.ui.reminders.LLDReminderSummaryViewModel;
import lv.zalvevan.droid.landlordy.BR;

public class ReminderSummaryBindingImpl extends ReminderSummaryBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 4 to 7 are filled by view id, and slots 0 to 3 by binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toggleButtonGroup, 4);
        sViewsWithIds.put(R.id.toggleButtonBackground, 5);
        sViewsWithIds.put(R.id.toggleButtonSlider, 6);
        sViewsWithIds.put(R.id.fab, 7);
    }
    /**
     * Field names do not match the ids they carry: mCallback1 holds id 2, mCallback2 holds id 1
     * and mCallback3 holds id 3.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ReminderSummaryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ReminderSummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked; the model is read only when a click
        // arrives.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.viewpager2.widget.ViewPager2) bindings[6]
            , (com.google.android.material.button.MaterialButtonToggleGroup) bindings[5]
            );
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.thirdButton.setTag(null);
        // Only views found by tag, slots 0 to 3, get their tag reset; the views found by id keep
        // theirs.
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        // The handlers are built before invalidateAll, so they already exist when the first
        // binding pass attaches them.
        mCallback1 = new ClickHandler(this, 2);
        mCallback3 = new ClickHandler(this, 3);
        mCallback2 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
            setViewModel((LLDReminderSummaryViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LLDReminderSummaryViewModel Model) {
        this.mViewModel = Model;
        synchronized(this) {
            // Bit 0x1 plays no part in executeBindings, so a new model does not reattach the
            // listeners. None is needed, because onClick reads mViewModel when the click happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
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
        return false;
    }

    // callback ids 1, 2 and 3 select pages 0, 1 and 2
    @Override
    public final void onClick(int callbackId, android.view.View callbackArg_0) {
        // With a null model a click does nothing, and an id other than 1, 2 or 3 falls through the
        // switch with no effect.
        switch (callbackId) {
            case 1: {
                LLDReminderSummaryViewModel model = mViewModel;
                if (model != null) {
                    model.setPageIndex(0);
                }
                break;
            }
            case 2: {
                LLDReminderSummaryViewModel model = mViewModel;
                if (model != null) {
                    model.setPageIndex(1);
                }
                break;
            }
            case 3: {
                LLDReminderSummaryViewModel model = mViewModel;
                if (model != null) {
                    model.setPageIndex(2);
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking a snapshot and clearing it under the lock keeps any bit set by a concurrent
            // setViewModel for the next pass.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Listeners are attached only on a full invalidation. firstButton gets id 1 (page
            // 0), thirdButton id 2 (page 1) and secondButton id 3 (page 2).
            this.firstButton.setOnClickListener(mCallback2);
            this.secondButton.setOnClickListener(mCallback3);
            this.thirdButton.setOnClickListener(mCallback1);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll sets it to 0x2, so the first pass
     * attaches the listeners.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
