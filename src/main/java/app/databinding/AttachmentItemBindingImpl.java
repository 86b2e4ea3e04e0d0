/*
 * Fills one attachment row from an LLDAttachment. setAttachment stores the attachment and sets a
 * dirty bit; executeBindings later reads the attachment's parent type and type code to pick the
 * row tint, the label text and whether the label shows, then passes the attachment to the
 * thumbnail adapter. The bits in mDirtyFlags link these two calls and are read and cleared under
 * the instance lock. No observable fields are registered, so only setAttachment and invalidateAll
 * cause work.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.adapters.ViewBindingsKt;
import app.model.AttachmentParentType;
import app.model.AttachmentType;

import lv.zalvevan.droid.landlordy.R;
import lv.zalvevan.droid.landlordy.database.LLDAttachment;
import lv.zalvevan.droid.landlordy.BR;

public class AttachmentItemBindingImpl extends AttachmentItemBinding3 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public AttachmentItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout has only three tagged views and no id-only or included views, so both lookup
        // tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AttachmentItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the layout tags: 0 is container, 1 is thumbnail and 2 is label; the local
        // field count is 0 because nothing is observed.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        this.container.setTag(null);
        this.label.setTag(null);
        this.thumbnail.setTag(null);
        setRootTag(root);
        // Forces a first full bind, in which a null attachment leaves the label gone and the tint
        // colorPrimaryLight.
        invalidateAll();
    }

    @Override
      public boolean hasPendingBindings() {
        synchronized(this) {
              return mDirtyFlags != 0;
        }
      }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.attachment == variableId) {
            setAttachment((LLDAttachment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

      @Override
    public void invalidateAll() {
        synchronized(this) {
          // Replaces the flags with 0x2 rather than ORing it in; the 0x3 mask in executeBindings
          // accepts this bit.
          mDirtyFlags = 2L;
        }
        requestRebind();
      }

      @Override
      public void setAttachment(@Nullable LLDAttachment Attachment) {
        // The field is set before bit 0x1 is set under the lock, so the pass that clears the bit
        // sees the new attachment.
        this.mAttachment = Attachment;
        synchronized(this) {
          mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
      }

      @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // No field is registered, so no field change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed in one locked step, so a setAttachment that races
            // with this pass sets a fresh bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LLDAttachment attachment = mAttachment;
        AttachmentParentType attachmentGetParentTypeCode = null;
        AttachmentType attachmentGetTypeCode = null;
        int labelRes = 0;
        boolean attachmentNotDefaultEdit = false;
        boolean attachmentIsDefaultEdit = false;
        int backgroundColor = 0;
        boolean labelVisible = false;
        if ((dirtyFlags & 0x3L) != 0) {

            // A null attachment leaves both type codes null and labelRes 0.
            if (attachment != null) {
                // read attachment.getParentTypeCode()
                attachmentGetParentTypeCode = attachment.getParentTypeCode();
                // read attachment.getTypeCode()
                attachmentGetTypeCode = attachment.getTypeCode();
            }
            if (attachmentGetParentTypeCode != null) {
                // read attachment.getParentTypeCode().getLabelRes()
                labelRes = attachmentGetParentTypeCode.getLabelRes();
            }
            // read attachment.getTypeCode() != AttachmentType.DEFAULT_EDIT
            attachmentNotDefaultEdit = (attachmentGetTypeCode) != (AttachmentType.DEFAULT_EDIT);
            // read attachment.getTypeCode() == AttachmentType.DEFAULT_EDIT
            attachmentIsDefaultEdit = (attachmentGetTypeCode) == (AttachmentType.DEFAULT_EDIT);
            // Bits 0x10 and 0x20 only record the outcome in the local copy; mDirtyFlags is not
            // touched.
            if((dirtyFlags & 0x3L) != 0) {
                if(attachmentNotDefaultEdit) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // Bit 0x8 marks DEFAULT_EDIT and is the bit hasLabel tests; a null type code lands in
            // 0x4.
            if((dirtyFlags & 0x3L) != 0) {
                if(attachmentIsDefaultEdit) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // Example: a null type code or any type other than DEFAULT_EDIT gives
            // colorPrimaryLight, and DEFAULT_EDIT gives colorAccent, resolved against container.
            backgroundColor = getColorFromResource(container, attachmentNotDefaultEdit ? R.color.colorPrimaryLight : R.color.colorAccent);
        }
        // the label is shown only for the default edit type and only when it has a text resource
        boolean hasLabel = (dirtyFlags & 0x8L) != 0 && labelRes != 0;
        // Example: DEFAULT_EDIT with a parent type whose labelRes is nonzero sets labelVisible to
        // true; the same type with labelRes 0 leaves it false.
        if ((dirtyFlags & 0x3L) != 0 && attachmentIsDefaultEdit) {
            labelVisible = hasLabel;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All four views are set together whenever bit 0x1 or 0x2 was dirty; labelRes 0 is
            // still passed to bindTextResource while the label is gone.
            this.container.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(backgroundColor));
            ViewBindingsKt.bindTextResource(this.label, labelRes);
            ViewBindingsKt.setVisibleOrGone(this.label, labelVisible);
            ViewBindingsKt.bindAttachmentImage(this.thumbnail, attachment);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): attachment
        flag 1 (0x2L): null
        flag 2 (0x4L): attachment type is not DEFAULT_EDIT
        flag 3 (0x8L): attachment type is DEFAULT_EDIT
        flag 4 (0x10L): attachment type is DEFAULT_EDIT
        flag 5 (0x20L): attachment type is not DEFAULT_EDIT
    flag mapping end*/
}
