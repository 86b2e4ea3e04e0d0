/*
 * Keeps the unit details views in step with eleven LiveData values of an
 * LLDUnitViewDetailsViewModel. Each LiveData is observed in its own slot (0 to 10) and owns one
 * bit of mDirtyFlags; setModel sets bit 11 and invalidateAll sets bit 12. executeBindings takes
 * the accumulated bits and re-reads only the LiveData whose own bit, bit 11 or bit 12 is set. It
 * pushes each value into one setter: the status text, a label row's title or value, or a
 * visibility through ViewBindingsKt.setVisible. Booleans are unboxed with safeUnbox, so a null
 * model or an unset value yields false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.adapters.ViewBindingsKt;
import lv.zalvevan.droid.landlordy.R;
import lv.zalvevan.droid.landlordy.ui.helpers.LLD3LabelItem;
import lv.zalvevan.droid.landlordy.ui.properties.LLDUnitViewDetailsViewModel;
import lv.zalvevan.droid.landlordy.BR;

public class UnitDetailsBindingImpl extends UnitDetailsBinding {

    /**
     * There are no included layouts, so mapBindings is given null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 7 and 8 are found by these ids and become scrollView and contactLayout; the other
        // slots come from tagged views, whose tags the constructor clears.
        sViewsWithIds.put(R.id.details_layout, 7);
        sViewsWithIds.put(R.id.details_contact_layout, 8);
    }
    /**
     * The divider is bound only for visibility, together with priceText, and is not exposed
     * through the base class.
     */
    private final View divider;

    public UnitDetailsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the root's 9 tagged or id-listed views into an array, which the
        // private constructor splits into fields.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private UnitDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 11 matches the LiveData slots 0 to 10 that executeBindings passes to
        // updateLiveDataRegistration.
        super(bindingComponent, root, 11
            , (TextView) bindings[6]
            , (LLD3LabelItem) bindings[4]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[1]
            , (LLD3LabelItem) bindings[5]
            , (LLD3LabelItem) bindings[3]
            , (NestedScrollView) bindings[7]
            );
        // Slot 2 has no base-class field, so it is taken from the array here.
        this.divider = (View) bindings[2];
        // The tags were only needed for mapBindings, so they are cleared once the views are
        // mapped.
        this.divider.setTag(null);
        this.statusText.setTag(null);
        this.ownerItem.setTag(null);
        this.detailsLayout.setTag(null);
        this.priceText.setTag(null);
        this.depositItem.setTag(null);
        this.rentItem.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

@Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 12 is set on its own. Every 0x18xx mask in executeBindings includes it, so a
                // full rebind re-reads all eleven LiveData and sets every bound view.
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Work is pending while any bit remains, that is, from a change until the next
        // executeBindings clears the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.model is accepted and routed to setModel; any other id is left unset and returns
        // false.
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((LLDUnitViewDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelLabel((LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeModelSubtitle((LiveData<java.lang.CharSequence>) object, fieldId);
            case 2 :
                return onChangeModelAddress((LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeModelPrice((LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeModelPhone((LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeModelEnabled((MediatorLiveData) object, fieldId);
            case 6 :
                return onChangeModelHeader((LiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeModelDeposit((LiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeModelStatus((LiveData<java.lang.CharSequence>) object, fieldId);
            case 9 :
                return onChangeModelRent((LiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeModelDeposit1((LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelLabel(LiveData<java.lang.Boolean> Modellabel, int fieldId) {
        switch (fieldId) {
            // A whole-value change (fieldId 0) marks the bit and returns true; any other field id
            // is ignored.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeModelSubtitle(LiveData<java.lang.CharSequence> ModelsubTitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeModelAddress(LiveData<java.lang.Boolean> Modeladdress, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeModelPrice(LiveData<java.lang.String> Modelprice, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeModelPhone(LiveData<java.lang.Boolean> Modelphone, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeModelEnabled(MediatorLiveData Modelenabled, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeModelHeader(LiveData<java.lang.String> Modelheader, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeModelDeposit(LiveData<java.lang.String> Modeldeposit, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeModelStatus(LiveData<java.lang.CharSequence> Modelstatus, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeModelRent(LiveData<java.lang.Boolean> Modelrent, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeModelDeposit1(LiveData<java.lang.String> Modeldeposit, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setModel(@Nullable LLDUnitViewDetailsViewModel Model) {
        // This sets bit 11, which every mask in executeBindings includes, so a new model re-reads
        // all eleven LiveData and re-registers each slot on the new model's objects.
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so changes that arrive while binding set
        // fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local, so one pass never mixes two models even if setModel
        // runs meanwhile.
        LLDUnitViewDetailsViewModel model = this.model;
        // These defaults apply when a block is skipped or the model is null: false for visibility
        // and null for text.
        boolean rentItemVisible = false;
        boolean ownerItemVisible = false;
        java.lang.String depositItemValue = null;
        boolean statusTextVisible = false;
        java.lang.String rentItemTitle = null;
        java.lang.String statusTextValue = null;
        java.lang.CharSequence ownerItemValue = null;
        java.lang.String ownerItemTitle = null;
        java.lang.CharSequence rentItemValue = null;
        boolean priceTextVisible = false;
        boolean depositItemVisible = false;

        // only the LiveData sources whose flags are dirty are re-read
        if ((dirtyFlags & 0x1fffL) != 0) {
            // Each block pairs one source bit with bits 11 and 12; 0x1801 is 0x1+0x800+0x1000. A
            // change in slot 0 alone (dirtyFlags 0x1) reads only this block, and the other ten
            // defaults are not applied because their setters test the same masks.
            if ((dirtyFlags & 0x1801L) != 0) {
                LiveData<java.lang.Boolean> modelRentItemVisible = null;
                if (model != null) {
                    modelRentItemVisible = model.getHasSizeFlag();
                }
                // Moves slot 0's observer to the current model's LiveData, or drops it when the
                // model is null, so later changes in that LiveData set bit 0.
                updateLiveDataRegistration(0, modelRentItemVisible);
                // safeUnbox turns a null LiveData or a null value into false; for example, a null
                // model gives rentItemVisible false.
                rentItemVisible = ViewDataBinding.safeUnbox(modelRentItemVisible != null ? modelRentItemVisible.getValue() : null);
            }
            if ((dirtyFlags & 0x1802L) != 0) {
                LiveData<java.lang.CharSequence> modelRentItemValue = null;
                if (model != null) {
                    modelRentItemValue = model.getSizeText();
                }
                updateLiveDataRegistration(1, modelRentItemValue);
                if (modelRentItemValue != null) {
                    rentItemValue = modelRentItemValue.getValue();
                }
            }
            if ((dirtyFlags & 0x1804L) != 0) {
                LiveData<java.lang.Boolean> modelOwnerItemVisible = null;
                if (model != null) {
                    modelOwnerItemVisible = model.getHasPriceRange();
                }
                updateLiveDataRegistration(2, modelOwnerItemVisible);
                ownerItemVisible = ViewDataBinding.safeUnbox(modelOwnerItemVisible != null ? modelOwnerItemVisible.getValue() : null);
            }
            if ((dirtyFlags & 0x1808L) != 0) {
                LiveData<java.lang.String> modelDepositItemValue = null;
                if (model != null) {
                    // getPriceText fills depositItem's value, not priceText, which receives only
                    // its visibility here.
                    modelDepositItemValue = model.getPriceText();
                }
                updateLiveDataRegistration(3, modelDepositItemValue);
                if (modelDepositItemValue != null) {
                    depositItemValue = modelDepositItemValue.getValue();
                }
            }
            if ((dirtyFlags & 0x1810L) != 0) {
                LiveData<java.lang.Boolean> modelStatusTextVisible = null;
                if (model != null) {
                    modelStatusTextVisible = model.getHasName();
                }
                updateLiveDataRegistration(4, modelStatusTextVisible);
                statusTextVisible = ViewDataBinding.safeUnbox(modelStatusTextVisible != null ? modelStatusTextVisible.getValue() : null);
            }
            if ((dirtyFlags & 0x1820L) != 0) {
                LiveData<java.lang.Boolean> modelPriceTextVisible = null;
                if (model != null) {
                    modelPriceTextVisible = model.getValidityLiveData();
                }
                updateLiveDataRegistration(5, modelPriceTextVisible);
                priceTextVisible = ViewDataBinding.safeUnbox(modelPriceTextVisible != null ? modelPriceTextVisible.getValue() : null);
            }
            if ((dirtyFlags & 0x1840L) != 0) {
                LiveData<java.lang.String> modelRentItemTitle = null;
                if (model != null) {
                    modelRentItemTitle = model.getSizeStatus();
                }
                updateLiveDataRegistration(6, modelRentItemTitle);
                if (modelRentItemTitle != null) {
                    rentItemTitle = modelRentItemTitle.getValue();
                }
            }
            if ((dirtyFlags & 0x1880L) != 0) {
                LiveData<java.lang.String> modelStatusText = null;
                if (model != null) {
                    modelStatusText = model.getName();
                }
                updateLiveDataRegistration(7, modelStatusText);
                if (modelStatusText != null) {
                    statusTextValue = modelStatusText.getValue();
                }
            }
            if ((dirtyFlags & 0x1900L) != 0) {
                LiveData<java.lang.CharSequence> modelOwnerItemValue = null;
                if (model != null) {
                    modelOwnerItemValue = model.getPriceRangeText();
                }
                updateLiveDataRegistration(8, modelOwnerItemValue);
                if (modelOwnerItemValue != null) {
                    ownerItemValue = modelOwnerItemValue.getValue();
                }
            }
            if ((dirtyFlags & 0x1a00L) != 0) {
                LiveData<java.lang.Boolean> modelDepositItemVisible = null;
                if (model != null) {
                    modelDepositItemVisible = model.getHasPrice();
                }
                updateLiveDataRegistration(9, modelDepositItemVisible);
                depositItemVisible = ViewDataBinding.safeUnbox(modelDepositItemVisible != null ? modelDepositItemVisible.getValue() : null);
            }
            // 0x1c00 is slot 10 plus bits 11 and 12. It also guards the ownerItem title setter
            // below, so this read and that write happen in the same passes.
            if ((dirtyFlags & 0x1c00L) != 0) {
                LiveData<java.lang.String> modelOwnerItemTitle = null;
                if (model != null) {
                    modelOwnerItemTitle = model.getPriceStatus();
                }
                updateLiveDataRegistration(10, modelOwnerItemTitle);
                if (modelOwnerItemTitle != null) {
                    ownerItemTitle = modelOwnerItemTitle.getValue();
                }
            }
        }
        // divider and priceText share the slot 5 value and flag, so each pass shows or hides them
        // together.
        if ((dirtyFlags & 0x1820L) != 0) {
            ViewBindingsKt.setVisible(this.divider, priceTextVisible);
            ViewBindingsKt.setVisible(this.priceText, priceTextVisible);
        }
        // statusText takes its text from slot 7 and its visibility from slot 4, and each is set
        // only when its own mask is dirty.
        if ((dirtyFlags & 0x1880L) != 0) {
            TextViewBindingAdapter.setText(this.statusText, statusTextValue);
        }
        if ((dirtyFlags & 0x1810L) != 0) {
            ViewBindingsKt.setVisible(this.statusText, statusTextVisible);
        }
        // Each label row gets its title, value and visibility from separate slots. ownerItem uses
        // slots 10, 8 and 2; depositItem uses slot 3 for its value and slot 9 for visibility;
        // rentItem uses slots 6, 1 and 0.
        if ((dirtyFlags & 0x1c00L) != 0) {
            this.ownerItem.setTitleText(ownerItemTitle);
        }
        if ((dirtyFlags & 0x1900L) != 0) {
            this.ownerItem.setValueText(ownerItemValue);
        }
        if ((dirtyFlags & 0x1804L) != 0) {
            ViewBindingsKt.setVisible(this.ownerItem, ownerItemVisible);
        }
        if ((dirtyFlags & 0x1808L) != 0) {
            this.depositItem.setValueText(depositItemValue);
        }
        // Visibility uses slot 9's flag 0x200, separate from the value's slot 3 flag 0x8, so a
        // price text change does not re-evaluate visibility.
        if ((dirtyFlags & 0x1a00L) != 0) {
            ViewBindingsKt.setVisible(this.depositItem, depositItemVisible);
        }
        if ((dirtyFlags & 0x1840L) != 0) {
            this.rentItem.setTitleText(rentItemTitle);
        }
        if ((dirtyFlags & 0x1802L) != 0) {
            this.rentItem.setValueText(rentItemValue);
        }
        // rentItem's visibility comes from slot 0 (getHasSizeFlag); with no model set, it receives
        // false.
        if ((dirtyFlags & 0x1801L) != 0) {
            ViewBindingsKt.setVisible(this.rentItem, rentItemVisible);
        }
    }
    // bits 0-10: model LiveData fields, bit 11: model, bit 12: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
