/*
 * Binds one attachment row from two variables. setAttachment and setAttachmentItem each store
 * their object, set their own dirty bit and request a rebind. executeBindings then writes only the
 * views whose bits are set: the PropertyUnitItem fills the two labels and the LLDAttachment fills
 * the icon image. Nothing is observed, so the row changes only through these setters or
 * invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.adapters.ViewBindingsKt;
import app.model.PropertyUnitItem;
import lv.zalvevan.droid.landlordy.database.LLDAttachment;
import lv.zalvevan.droid.landlordy.BR;

public class AttachmentItemBinding5 extends AttachmentItemBinding4 {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Two view ids map to slots 4 and 5 of the six-entry bindings array, and the other slots come
     * from binding tags.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362733, 4);
        sViewsWithIds.put(2131362752, 5);
    }
    /**
     * Bit 0x1 marks the item, 0x2 the attachment and 0x4 a full rebind. The constructor's
     * invalidateAll replaces the all-ones start value with 0x4.
     */
    private long dirtyFlags = -1;

    public AttachmentItemBinding5(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AttachmentItemBinding5(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (ConstraintLayout) bindings[4]
            , (ImageView) bindings[5]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        this.nameLabel.setTag(null);
        this.rowLayout.setTag(null);
        this.iconImage.setTag(null);
        this.sizeLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setAttachment(LLDAttachment Attachment) {
        this.mAttachment = Attachment;
        synchronized(this) {
            dirtyFlags |= 0x2l;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setAttachmentItem(PropertyUnitItem AttachmentItem) {
        // The item is stored in mAttachmentCallback, which is the field executeBindings reads for
        // both labels.
        this.mAttachmentCallback = AttachmentItem;
        synchronized(this) {
            dirtyFlags |= 0x1l;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are taken and cleared under the same lock the setters use, so a setter that
        // runs during this pass keeps its bit for the next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PropertyUnitItem attachmentItem = mAttachmentCallback;
        LLDAttachment attachment = mAttachment;
        // Example: after only setAttachment the flags are 0x2, so 0x5 & 0x2 is 0 and the labels
        // are left alone, while 0x6 & 0x2 is not 0 and the icon is rebound. The 0x4 from
        // invalidateAll passes both masks.
        long attachmentItemDirty = 0x5l & dirtyFlags;
        String sizeText;
        String labelText;
        // sizeLabel receives the item's address and nameLabel its name. A null item whose bit is
        // set clears both labels.
        if (attachmentItemDirty != 0 && attachmentItem != null) {
            sizeText = attachmentItem.getPropertyAddress();
            labelText = attachmentItem.getPropertyName();
        } else {
            sizeText = null;
            labelText = null;
        }
        long attachmentDirty = dirtyFlags & 0x6l;
        if (attachmentItemDirty != 0) {
            ViewBindingsKt.bindLabelText(this.nameLabel, labelText);
            TextViewBindingAdapter.setText(this.sizeLabel, sizeText);
        }
        if (attachmentDirty != 0) {
            ViewBindingsKt.bindCircleAttachmentImage(this.iconImage, attachment);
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
        // Any other id returns false and changes nothing, and a value of the wrong type fails at
        // the cast.
        boolean variableSet = true;
        if (BR.attachment == variableId) {
            setAttachment((LLDAttachment) variable);
        }
        else if (BR.attachmentItem == variableId) {
            setAttachmentItem((PropertyUnitItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4l;
        }
        requestRebind();
    }
}
