/*
 * Keeps the payment type edit form and its view model in step. A new view model and any change to
 * the four observed LiveData (title, tax status, active, title hint) set bits in mDirtyFlags.
 * executeBindings then consumes those bits and refreshes only the views whose bits are set. In the
 * other direction, edits to the title field and flips of the two switches go through three inverse
 * listeners, which write each view's value into the view model's MutableLiveData. Those listeners
 * are installed only on a full pass, and the constructor requests one through invalidateAll.
 */
package app.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import lv.zalvevan.droid.landlordy.BR;
import lv.zalvevan.droid.landlordy.R;
import lv.zalvevan.droid.landlordy.ui.settings.LLDPaymentTypeEditViewModel;

/**
 * Binds lld_fragment_payment_type_edit to LLDPaymentTypeEditViewModel: the title field and the two
 * switches are two-way, the usage line one-way, and each switch caption follows its state.
 */
public class LldFragmentPaymentTypeEdit extends PaymentTypeEditBinding {

    /**
     * The layout includes no other bound layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These are views with an id but no bound expression, mapped to slots 7 to 12 of the bindings
     * array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.payment_type_title_layout, 7);
        sViewsWithIds.put(R.id.payment_type_tax_row, 8);
        sViewsWithIds.put(R.id.payment_type_active_row, 9);
        sViewsWithIds.put(R.id.payment_type_note_layout, 10);
        sViewsWithIds.put(R.id.payment_type_note_input, 11);
        sViewsWithIds.put(R.id.containerFragmentAttachments, 12);
    }

    // flags: 0x1 title, 0x2 taxStatus, 0x4 active, 0x8 titleHint, 0x10 viewModel, 0x20 all
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Copies the title field's text into the view model. Without a view model or LiveData, the
     * edit is not stored.
     */
    private final InverseBindingListener titleListener = () -> {
        LLDPaymentTypeEditViewModel vm = viewModel;
        MutableLiveData<String> data = vm != null ? vm.getTitleLiveData() : null;
        if (data != null) data.setValue(TextViewBindingAdapter.getTextString(colorEdit));
    };
    /**
     * Copies the tax switch state into the view model. It is named defaultSwitch in the base
     * binding.
     */
    private final InverseBindingListener taxListener = () -> {
        LLDPaymentTypeEditViewModel vm = viewModel;
        MutableLiveData<Boolean> data = vm != null ? vm.getTaxStatusLiveData() : null;
        if (data != null) data.setValue(defaultSwitch.isChecked());
    };
    private final InverseBindingListener activeListener = () -> {
        LLDPaymentTypeEditViewModel vm = viewModel;
        MutableLiveData<Boolean> data = vm != null ? vm.getActiveLiveData() : null;
        if (data != null) data.setValue(activeSwitch.isChecked());
    };

    /**
     * mapBindings fills a 13-slot array (slots 0 to 12) that the private constructor casts to the
     * view fields.
     */
    public LldFragmentPaymentTypeEdit(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private LldFragmentPaymentTypeEdit(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observed LiveData slots, which matches the range onFieldChange
        // accepts.
        super(bindingComponent, root, 4
            , (androidx.fragment.app.FragmentContainerView) bindings[12]
            , (android.widget.LinearLayout) bindings[0]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (android.widget.AutoCompleteTextView) bindings[11]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            );
        // The bound views' tags are cleared once the views are mapped, so they carry no leftover
        // binding markers.
        this.switchContainer.setTag(null);
        this.colorEdit.setTag(null);
        this.defaultSwitch.setTag(null);
        this.defaultSwitchLabel.setTag(null);
        this.activeSwitch.setTag(null);
        this.activeLabel.setTag(null);
        this.defaultLabel.setTag(null);
        setRootTag(root);
        // This makes the first executeBindings a full pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every block's mask includes 0x20, so this one bit refreshes all views and installs
            // the listeners. Any bits set before are replaced.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other variable id returns false and changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((LLDPaymentTypeEditViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(LLDPaymentTypeEditViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x10 appears in all four value masks, so a new view model rebinds every LiveData
            // from it.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 3 are the four LiveData registered in executeBindings.
        if (fieldId != 0 || localFieldId < 0 || localFieldId > 3) return false;
        synchronized (this) {
            // Example: a change in slot 2 (active) sets 1 << 2 = 0x4, and the next pass refreshes
            // only the active switch and its caption.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are read and cleared under the lock, so a change that arrives during this pass
            // sets fresh bits for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LLDPaymentTypeEditViewModel vm = viewModel;
        Resources resources = getRoot().getResources();

        // 0x31 covers the title bit 0x1, the view model 0x10 and the full pass 0x20.
        if ((dirtyFlags & 0x31L) != 0) {
            LiveData<String> title = vm != null ? vm.getTitleLiveData() : null;
            // The title LiveData is observed in slot 0 in place of whatever that slot held; a null
            // view model leaves the slot empty.
            updateLiveDataRegistration(0, title);
            TextViewBindingAdapter.setText(this.colorEdit, title != null ? title.getValue() : null);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            LiveData<Boolean> tax = vm != null ? vm.getTaxStatusLiveData() : null;
            updateLiveDataRegistration(1, tax);
            // A missing or null value unboxes to false, so the switch shows off and the caption
            // shows the no text.
            boolean checked = ViewDataBinding.safeUnbox(tax != null ? tax.getValue() : null);
            CompoundButtonBindingAdapter.setChecked(this.defaultSwitch, checked);
            // The caption beside the tax switch reads yes or no to match the switch.
            TextViewBindingAdapter.setText(this.defaultSwitchLabel, resources.getString(checked ? R.string.value_yes : R.string.value_no));
        }
        if ((dirtyFlags & 0x34L) != 0) {
            LiveData<Boolean> active = vm != null ? vm.getActiveLiveData() : null;
            updateLiveDataRegistration(2, active);
            boolean checked = ViewDataBinding.safeUnbox(active != null ? active.getValue() : null);
            CompoundButtonBindingAdapter.setChecked(this.activeSwitch, checked);
            TextViewBindingAdapter.setText(this.activeLabel, resources.getString(checked ? R.string.value_yes : R.string.value_no));
        }
        // 0x38 covers the hint bit 0x8, the view model 0x10 and the full pass 0x20.
        if ((dirtyFlags & 0x38L) != 0) {
            LiveData<String> hint = vm != null ? vm.getTitleHintLiveData() : null;
            updateLiveDataRegistration(3, hint);
            // The title hint LiveData is shown as text in defaultLabel.
            TextViewBindingAdapter.setText(this.defaultLabel, hint != null ? hint.getValue() : null);
        }
        // The values above are set before the listeners are attached, so the first pass does not
        // write the initial values back into the view model.
        if ((dirtyFlags & 0x20L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.colorEdit, null, null, null, titleListener);
            CompoundButtonBindingAdapter.setListeners(this.defaultSwitch, null, taxListener);
            CompoundButtonBindingAdapter.setListeners(this.activeSwitch, null, activeListener);
        }
    }
}
