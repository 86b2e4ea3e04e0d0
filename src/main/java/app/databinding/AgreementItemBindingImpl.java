/*
 * Fills the agreement list item from its three bound values and records which of them changed in
 * one bit mask. Each setter stores its value, sets its bit and asks for a rebind. executeBindings
 * later takes and clears the mask and updates only the views tied to the set bits. A fourth bit,
 * set by invalidateAll, refreshes every view, and the constructor uses it so the first pass fills
 * everything. No observable fields are tracked, so changes arrive only through the setters.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ViewBindingsKt;
import androidx.databinding.adapters.TextViewBindingAdapter;
import lv.zalvevan.droid.landlordy.R;
import lv.zalvevan.droid.landlordy.database.LLDAgreement;
import lv.zalvevan.droid.landlordy.database.LLDAttachment;
import app.model.PropertyUnitItem;
import lv.zalvevan.droid.landlordy.BR;

public class AgreementItemBindingImpl extends AgreementItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array; slots 7 to 10 are filled by id, and slots 0 to
     * 6 by the layout's binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.label, 10);
        sViewsWithIds.put(R.id.attachment_frame, 7);
        sViewsWithIds.put(R.id.attachment_title_text, 8);
        sViewsWithIds.put(R.id.agreement_title_text, 9);
    }

    public AgreementItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the array size, covering slot indices 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private AgreementItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class that no observable fields are tracked, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        // Only views found by tag, slots 0 to 6, get their tag reset here; the views found by id
        // in sViewsWithIds keep theirs.
        this.topLayout.setTag(null);
        this.agreementDetailsLayout.setTag(null);
        this.attachmentLayout.setTag(null);
        this.attachmentImage.setTag(null);
        this.attachmentNameText.setTag(null);
        this.agreementTitleText.setTag(null);
        this.agreementSubtitleText.setTag(null);
        setRootTag(root);
        // Sets the invalidate-all bit so the first executeBindings pass writes every view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the mask under the same lock the setters use, so a bit set on another thread is
        // seen.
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
        // Unknown ids are left alone and reported with false, so the caller can tell the variable
        // was not taken.
        if (BR.agreement == variableId) {
            setAgreement((LLDAgreement) variable);
        }
        else if (BR.attachment == variableId) {
            setAttachment((LLDAttachment) variable);
        }
        else if (BR.propertyUnitItem == variableId) {
            setPropertyUnitItem((PropertyUnitItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPropertyUnitItem(@Nullable PropertyUnitItem PropertyUnitItem) {
        this.mPropertyUnitItem = PropertyUnitItem;
        synchronized(this) {
            // The bit is OR-ed in, so other pending bits are kept until the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setAgreement(@Nullable LLDAgreement Agreement) {
        this.mAgreement = Agreement;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setAttachment(@Nullable LLDAttachment Attachment) {
        this.mAttachment = Attachment;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR drops any pending bits, which is harmless because
                // every mask checked in executeBindings includes 0x8.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a snapshot and clearing it under the lock means a setter that runs during
            // this pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PropertyUnitItem propertyUnitItem = mPropertyUnitItem;
        LLDAgreement agreement = mAgreement;
        LLDAttachment attachment = mAttachment;
        // propertyUnitItem.getUnitName()
        java.lang.String propertyUnitItemUnitName = null;
        // agreement != null
        boolean agreementJavaLangObjectNull = false;
        // agreement.dateRangeText
        java.lang.String agreementDateRangeText = null;
        // agreement == null
        boolean agreementJavaLangObjectNull1 = false;
        // agreement.tenant
        java.lang.String agreementTenant = null;

        // 0x9 is the unit-item bit plus invalidate-all. For example, after setAttachment alone the
        // mask is 0x4, so this block and both text blocks are skipped and only the image is
        // rebound.
        if ((dirtyFlags & 0x9L) != 0) {
            if (propertyUnitItem != null) {
                propertyUnitItemUnitName = propertyUnitItem.getUnitName();
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            if (agreement != null) {
                agreementDateRangeText = agreement.getDateRangeText();
                agreementTenant = agreement.getTenant();
            }
            // Both booleans are computed whether or not agreement is null, so clearing the
            // agreement still updates the two layouts below, and the title and subtitle receive
            // null.
            agreementJavaLangObjectNull = (agreement) != (null);
            agreementJavaLangObjectNull1 = (agreement) == (null);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            ViewBindingsKt.setVisibleOrGone(this.agreementDetailsLayout, agreementJavaLangObjectNull1);
            ViewBindingsKt.setVisibleOrGone(this.attachmentLayout, agreementJavaLangObjectNull);
            TextViewBindingAdapter.setText(this.agreementTitleText, agreementDateRangeText);
            TextViewBindingAdapter.setText(this.agreementSubtitleText, agreementTenant);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The attachment is passed as is, possibly null; how null is drawn is up to
            // bindCircleAttachmentImage.
            ViewBindingsKt.bindCircleAttachmentImage(this.attachmentImage, attachment);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.attachmentNameText, propertyUnitItemUnitName);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x8 alone.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): propertyUnitItem
        flag 1 (0x2L): agreement
        flag 2 (0x4L): attachment
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
