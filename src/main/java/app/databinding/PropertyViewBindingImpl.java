/*
 * Binds the property view screen to an LLDPropertyViewViewModel. executeBindings shows the model's
 * address LiveData in addressText and hides that view only when the address is an empty string,
 * while four button listeners route into onClick, which asks the model for a page by number.
 * dirtyFlags holds three bits under synchronized(this): 0x1 for an address change seen by the slot
 * 0 observer, 0x2 for a new model and 0x4 for a full pass. Listeners are attached on a full pass
 * and read mViewModel only when clicked, so a new model needs no re-attachment.
 */
package app.databinding;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.binding.adapters.ViewBindingsKt;
import app.callback.ClickHandler;
import lv.zalvevan.droid.landlordy.ui.properties.LLDPropertyViewViewModel;
import lv.zalvevan.droid.landlordy.BR;

/**
 * Implements ClickHandler.ClickCallback so the four listeners built in the constructor can call
 * back into onClick; the id given to each ClickHandler matches a case there.
 */
public class PropertyViewBindingImpl extends PropertyViewBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * One listener per button, created once in the constructor and attached only on a full pass.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Places the eight views without expressions into slots 6 to 13 of the fourteen-slot
        // bindings array; slots 0 to 5 hold the root and the five views the binding writes to.
        sViewsWithIds.put(2131362726, 6);
        sViewsWithIds.put(2131362748, 7);
        sViewsWithIds.put(2131362750, 8);
        sViewsWithIds.put(2131362751, 9);
        sViewsWithIds.put(2131362079, 10);
        sViewsWithIds.put(2131362741, 11);
        sViewsWithIds.put(2131362740, 12);
        sViewsWithIds.put(2131362745, 13);
    }

    /**
     * Starts as all ones; the constructor's invalidateAll replaces it with 0x4 before the first
     * pass.
     */
    private long mDirtyFlags = -1L;

    public PropertyViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private PropertyViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, java.lang.Object[] bindings) {
        // One local field: the address LiveData registered as slot 0.
        super(bindingComponent, root, 1
                , (androidx.fragment.app.FragmentContainerView) bindings[10]
                , (com.google.android.material.button.MaterialButton) bindings[4]
                , (android.widget.LinearLayout) bindings[6]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
                , (com.google.android.material.button.MaterialButton) bindings[2]
                , (androidx.viewpager2.widget.ViewPager2) bindings[12]
                , (com.google.android.material.button.MaterialButtonToggleGroup) bindings[11]
                , (com.google.android.material.button.MaterialButton) bindings[5]
                , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[13]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.TextView) bindings[1]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (com.google.android.material.button.MaterialButton) bindings[3]
                );
        this.editBtn.setTag(null);
        this.frame.setTag(null);
        this.mapBtn.setTag(null);
        this.tenantBtn.setTag(null);
        this.addressText.setTag(null);
        this.secondPageBtn.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new ClickHandler(this, 3);
        mCallback4 = new ClickHandler(this, 4);
        mCallback1 = new ClickHandler(this, 1);
        mCallback2 = new ClickHandler(this, 2);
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
        // Accepts only the view model id; any other id returns false and changes nothing.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((LLDPropertyViewViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    // ViewDataBinding methods

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x4 and drops pending bits; 0x4 lies inside the 0x7 address mask, so a full
            // pass still re-reads the address.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeLiveDataBit0((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            }
        }
        return false;
    }

    /**
     * Only fieldId 0 counts as a change of the address value. It sets 0x1 and returns true so the
     * base class schedules a rebind; any other id returns false.
     */
    private boolean onChangeLiveDataBit0(LiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable LLDPropertyViewViewModel viewModel) {
        // Stores the model before raising 0x2, so the next pass reads the address from it and
        // moves the slot 0 observer to its LiveData.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the flags under the lock, so a change that arrives during the pass
            // is kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LLDPropertyViewViewModel viewModel = mViewModel;
        // 0x7 covers all three bits, so an address change, a new model or a full pass each re-read
        // the address.
        long addressFlags = dirtyFlags & 0x7L;
        java.lang.String address = null;
        boolean addressNotEmpty = false;

        if (addressFlags != 0) {
            // read viewModel.address
            LiveData<java.lang.String> addressLiveData = (viewModel != null) ? viewModel.getPropertyAddress() : null;
            updateLiveDataRegistration(0, addressLiveData);
            if (addressLiveData != null) {
                address = addressLiveData.getValue();
            }
            // Only an empty string hides the text. An empty address gives addressNotEmpty false; a
            // non-empty address, a null value or a missing model give true, so the view stays
            // visible, with its text cleared in the null cases.
            boolean addressEmpty = false;
            if (address != null) {
                addressEmpty = address.isEmpty();
            }
            addressNotEmpty = !addressEmpty;
        }
        // Attached only on a full pass; each listener reaches mViewModel only at click time, so a
        // later setViewModel needs no new listeners.
        if ((dirtyFlags & 0x4L) != 0) {
            this.editBtn.setOnClickListener(mCallback3);
            this.mapBtn.setOnClickListener(mCallback1);
            this.tenantBtn.setOnClickListener(mCallback4);
            this.secondPageBtn.setOnClickListener(mCallback2);
        }
        if (addressFlags != 0) {
            // Text and visibility are written under the same mask in the same pass, so they never
            // get out of step.
            TextViewBindingAdapter.setText(this.addressText, address);
            ViewBindingsKt.setVisible(this.addressText, addressNotEmpty);
        }
    }

    // each button selects its page of the pager
    @Override
    public final void onClick(int sourceId, android.view.View view) {
        // Maps each source id to a zero-based page: 1 (mapBtn) to 0, 2 (secondPageBtn) to 1, 3
        // (editBtn) to 2 and 4 (tenantBtn) to 3. Any other id, or a null model, does nothing.
        switch (sourceId) {
            case 1: {
                LLDPropertyViewViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.setPageNumber(0);
                }
                break;
            }
            case 2: {
                LLDPropertyViewViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.setPageNumber(1);
                }
                break;
            }
            case 3: {
                LLDPropertyViewViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.setPageNumber(2);
                }
                break;
            }
            case 4: {
                LLDPropertyViewViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.setPageNumber(3);
                }
                break;
            }
        }
    }
}
