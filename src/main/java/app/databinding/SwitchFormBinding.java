/*
 * Two-way binds an edit form to an ApplianceTypeEditViewModel: a title text, a name field, and an
 * active switch with a status string picked from its state. Model-to-view flows through three
 * observed LiveData values and a dirty bitmask that limits each rebind to the views whose inputs
 * changed. View-to-model flows through two InverseBindingListeners that write the switch state and
 * edited text back into the model's MutableLiveData. Those writes fire the observers, which set
 * the matching bit and schedule a rebind that pushes the same value back.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.settings.ApplianceTypeEditViewModel;
import lv.zalvevan.droid.landlordy.R;
import lv.zalvevan.droid.landlordy.BR;

public class SwitchFormBinding extends AbstractUpgradeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Fires when the switch toggles and writes isChecked into the active LiveData. With no model,
     * or a null LiveData, the change is dropped.
     */
    private InverseBindingListener switchListener = new InverseBindingListener() {
        @Override
        public void onChange() {

            boolean checked = SwitchFormBinding.this.switchView.isChecked();
            ApplianceTypeEditViewModel viewModel = SwitchFormBinding.this.viewModel;

            if (viewModel != null) {
                MutableLiveData<Boolean> active = viewModel.getActive();
                if (active != null) {
                    active.setValue(checked);
                }
            }
        }
    };
    /**
     * Runs after each text edit and copies the edit text's string into the name LiveData, which
     * fires the slot 1 observer and schedules a rebind.
     */
    private InverseBindingListener textListener = new InverseBindingListener() {
        @Override
        public void onChange() {

            String text = TextViewBindingAdapter.getTextString(SwitchFormBinding.this.editText);
            ApplianceTypeEditViewModel viewModel = SwitchFormBinding.this.viewModel;

            if (viewModel != null) {
                MutableLiveData<String> name = viewModel.getName();
                if (name != null) {
                    name.setValue(text);
                }
            }
        }
    };
    /**
     * Bits: 0x1 title changed, 0x2 name changed, 0x4 active changed, 0x8 model replaced, 0x10 full
     * rebind. It starts as -1, so the binding reads as pending before invalidateAll.
     */
    private long dirtyFlags = -1L;

    public SwitchFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots, indices 0 to 9, all of which the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private SwitchFormBinding(@Nullable DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 local fields: slots 0, 1 and 2 hold the title, name and active registrations made in
        // executeBindings.
        super(bindingComponent, root, 3,
                (LinearLayout) bindings[0], (TextInputLayout) bindings[7], (AutoCompleteTextView) bindings[8],
                (SwitchMaterial) bindings[2], (TextView) bindings[3], (ConstraintLayout) bindings[6],
                (TextView) bindings[4], (TextInputLayout) bindings[5], (TextInputEditText) bindings[1],
                (FragmentContainerView) bindings[9]);
        // Clears lookup tags on the five views that expressions write to; the id-mapped views in
        // slots 5 to 9 are left as they are.
        this.containerLayout.setTag(null);
        this.switchView.setTag(null);
        this.titleView.setTag(null);
        this.statusView.setTag(null);
        this.editText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.detail_layout,5);
        sViewsWithIds.put(R.id.details_header,6);
        sViewsWithIds.put(R.id.edit_details_container,7);
        sViewsWithIds.put(R.id.menu_input,8);
        sViewsWithIds.put(R.id.containerFragmentAttachments,9);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x10 is part of every mask tested in executeBindings, so this forces a full pass
                // that also attaches the two-way listeners.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
            setViewModel((ApplianceTypeEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the title, slot 1 the name and slot 2 the active flag, matching the
        // updateLiveDataRegistration calls, so onChangeCheckedData handles the name slot and
        // onChangeEnabledData the active slot.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleData((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeCheckedData((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeEnabledData((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    @Override
    public void setViewModel(@Nullable ApplianceTypeEditViewModel viewModel) {
        // 0x8 re-reads all three LiveData from the new model. The listeners are not reattached,
        // because they read this.viewModel when they fire.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    private boolean onChangeTitleData(LiveData<String> TitleData, int fieldId) {
        // fieldId 0 is the whole-object change a LiveData registration reports; any other id
        // returns false and skips the rebind.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeCheckedData(MutableLiveData<String> CheckedData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeEnabledData(MutableLiveData<Boolean> EnabledData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking the bits under the lock and working on the local copy lets LiveData callbacks
        // keep setting bits while the views are being written.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ApplianceTypeEditViewModel viewModel = this.viewModel;
        String titleValue;
        String statusText;
        boolean viewModelActive;
        String nameValue;

        // Example: toggling the switch on fires the active LiveData and the mask becomes 0x4. Only
        // 31 and 28 pass, so the switch and status text are refreshed while the title and name are
        // left as they are.
        if ((dirtyFlags & 31) != 0) {

            // 25 = 0x1|0x8|0x10; a null model unregisters slot 0 and leaves the title null.
            if ((dirtyFlags & 25) != 0) {
                LiveData<String> title;
                if (viewModel != null) {
                    title = viewModel.getTitle();
                }
                else {
                    title = null;
                }
                updateLiveDataRegistration(0, title);
                if (title != null) {
                    titleValue = title.getValue();
                }
                else {
                    titleValue = null;
                }
            }
            else {
                titleValue = null;
            }

            // 26 = 0x2|0x8|0x10; this is the same name LiveData that the text listener writes to.
            if ((dirtyFlags & 26) != 0) {
                LiveData<String> name;
                if (viewModel != null) {
                    name = viewModel.getName();
                }
                else {
                    name = null;
                }
                updateLiveDataRegistration(1, name);
                if (name != null) {
                    nameValue = name.getValue();
                }
                else {
                    nameValue = null;
                }
            }
            else {
                nameValue = null;
            }

            // 28 = 0x4|0x8|0x10. A null model, LiveData or value all unbox to false, which gives
            // an unchecked switch and the second of the two string resource ids.
            long activeFlags = dirtyFlags & 28;
            if (activeFlags != 0) {
                LiveData<Boolean> active;
                if (viewModel != null) {
                    active = viewModel.getActive();
                }
                else {
                    active = null;
                }
                updateLiveDataRegistration(2, active);
                viewModelActive = ViewDataBinding.safeUnbox(active != null ? active.getValue() : null);
                if (activeFlags != 0) {
                    if (viewModelActive) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                // The string is looked up through titleView's resources, with the literal id
                // chosen by the active flag.
                statusText = titleView.getResources().getString(viewModelActive ? 2132017679 : 2132017662);
            }
            else {
                statusText = null;
                viewModelActive = false;
            }
        }
        else {
            nameValue = null;
            titleValue = null;
            statusText = null;
            viewModelActive = false;
        }

        if ((dirtyFlags & 28) != 0) {
            // CompoundButtonBindingAdapter.setChecked calls setChecked only when the state
            // differs, so echoing the switch's own change back does not toggle it again.
            CompoundButtonBindingAdapter.setChecked(this.switchView, viewModelActive);
            TextViewBindingAdapter.setText(this.titleView, statusText);
        }
        // Two-way listeners are attached only on the full rebind
        if ((dirtyFlags & 16) != 0) {
            CompoundButtonBindingAdapter.setListeners(this.switchView, null, switchListener);
            TextViewBindingAdapter.setTextWatcher(this.editText, null, null, null, textListener);
        }
        if ((dirtyFlags & 25) != 0) {
            // The title LiveData value goes to statusView, while titleView receives the status
            // string chosen above.
            TextViewBindingAdapter.setText(this.statusView, titleValue);
        }
        if ((dirtyFlags & 26) != 0) {
            // Also runs for name changes that come from typing; the adapter skips setText when the
            // contents are unchanged, so the edit text is not reset.
            TextViewBindingAdapter.setText(this.editText, nameValue);
        }
    }
}
