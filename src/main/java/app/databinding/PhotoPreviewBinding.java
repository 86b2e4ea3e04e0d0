/*
 * Binds a photo preview layout to a fragment variable and observes two LiveData values from it. An
 * integer resource id is passed with the close button to bindImageResource, and a Boolean enables
 * or disables the three buttons together. setFragment and LiveData changes set dirty bits, and
 * executeBindings snapshots them and refreshes only the affected views. No click listeners are
 * attached in this binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.button.MaterialButton;

import app.binding.adapters.ViewBindingsKt;
import lv.zalvevan.droid.landlordy.R;
import lv.zalvevan.droid.landlordy.ui.attachments.LLDPhotoPreviewFragment;
import lv.zalvevan.droid.landlordy.BR;

public class PhotoPreviewBinding extends PhotoPreviewBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Holds the view in slot 0 apart from the base class fields; the base's rootLayout comes from
     * slot 6 instead.
     */
    @Nullable
    private final ConstraintLayout contentLayout;
    /**
     * Bits: 0x1 icon LiveData changed, 0x2 enabled LiveData changed, 0x4 fragment replaced, 0x8
     * full rebind. It starts at -1, so it reads as pending before the constructor's invalidateAll.
     */
    private long dirtyFlags = -1L;

    public PhotoPreviewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots; the private constructor reads indices 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private PhotoPreviewBinding(@Nullable DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order must follow the base constructor: root layout, fragment container, primary button,
        // close button, footer, secondary button, here taken from slots 6, 4, 2, 1, 5 and 3.
        super(bindingComponent, root, 2
                , (ConstraintLayout) bindings[6]
                , (FragmentContainerView) bindings[4]
                , (MaterialButton) bindings[2]
                , (ImageButton) bindings[1]
                , (ConstraintLayout) bindings[5]
                , (MaterialButton) bindings[3]
        );
        this.contentLayout = (ConstraintLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.primaryButton.setTag(null);
        this.closeButton.setTag(null);
        this.secondaryButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here must agree with the casts in the constructor; for example, slot 6 is
        // cast to ConstraintLayout and passed as rootLayout.
        sViewsWithIds.put(R.id.pdfViewerContainer,4);
        sViewsWithIds.put(R.id.footer_layout,5);
        sViewsWithIds.put(R.id.close_button,6);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns, replacing earlier bits. 0x8 is in both masks 13 and 14, so the first
                // pass sets both the icon and the enabled state.
                dirtyFlags = 0x8L;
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
        if (BR.fragment == variableId) {
            setFragment((LLDPhotoPreviewFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the icon registration and slot 1 the enabled registration from
        // executeBindings; returning true asks ViewDataBinding for another rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVisibilityData((LiveData<Integer>) object, fieldId);
            case 1 :
                return onChangeEnabledData((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    @Override
    public void setFragment(@Nullable LLDPhotoPreviewFragment fragment) {
        // Stored in the base field photoFragment, which executeBindings reads; bit 0x4 refreshes
        // both the icon and the enabled state.
        this.photoFragment = fragment;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    private boolean onChangeVisibilityData(LiveData<Integer> VisibilityData, int fieldId) {
        // Only a whole-object LiveData change, fieldId 0, marks the icon stale; any other id
        // returns false.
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

    private boolean onChangeEnabledData(MutableLiveData<Boolean> EnabledData, int fieldId) {
        // Same rule for the enabled flag: fieldId 0 sets 0x2, which passes masks 15 and 14 only.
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

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copy and reset under the lock, so bits set by a LiveData callback during this pass
        // survive for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LLDPhotoPreviewFragment fragment = this.photoFragment;
        boolean buttonsEnabled = false;
        int dataInt;

        if ((dirtyFlags & 15) != 0) {

            // 13 = 0x1|0x4|0x8. A null fragment, LiveData or value unboxes to 0, and that 0 is
            // what reaches bindImageResource.
            if ((dirtyFlags & 13) != 0) {
                LiveData<Integer> icon;
                if (fragment != null) {
                    icon = fragment.getIconResId();
                }
                else {
                    icon = null;
                }
                updateLiveDataRegistration(0, icon);
                dataInt = ViewDataBinding.safeUnbox(icon != null ? icon.getValue() : null);
            }
            else {
                dataInt = 0;
            }

            // 14 = 0x2|0x4|0x8. A null anywhere along the chain gives false, which disables all
            // three buttons.
            if ((dirtyFlags & 14) != 0) {
                LiveData<Boolean> enabled;
                if (fragment != null) {
                    enabled = fragment.getEnabled();
                }
                else {
                    enabled = null;
                }
                updateLiveDataRegistration(1, enabled);
                buttonsEnabled = ViewDataBinding.safeUnbox(enabled != null ? enabled.getValue() : null);
            }
        }
        else {
            dataInt = 0;
        }

        // One flag drives all three buttons; for example, enabled set to false leaves the primary,
        // close and secondary buttons all disabled together.
        if ((dirtyFlags & 14) != 0) {
            this.primaryButton.setEnabled(buttonsEnabled);
            this.closeButton.setEnabled(buttonsEnabled);
            this.secondaryButton.setEnabled(buttonsEnabled);
        }
        if ((dirtyFlags & 13) != 0) {
            ViewBindingsKt.bindImageResource(this.closeButton, dataInt);
        }
    }
}
