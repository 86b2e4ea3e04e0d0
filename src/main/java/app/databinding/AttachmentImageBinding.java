/*
 * Binds one attachment to a layout holding a ConstraintLayout and a single ImageView, handing the
 * image view and the attachment to ViewBindingsKt.bindAttachmentImage. setAttachment and
 * invalidateAll set bits in dirtyFlags under the instance lock and request a rebind.
 * executeBindings later takes and clears those bits, and it applies the binding only if one of
 * them is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ViewBindingsKt;
import lv.zalvevan.droid.landlordy.database.LLDAttachment;
import lv.zalvevan.droid.landlordy.BR;

public class AttachmentImageBinding extends AttachmentItemBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bit 0x1 marks a new attachment and 0x2 a full invalidate. The constructor's invalidateAll
     * replaces the initial all-ones value with 0x2.
     */
    private long dirtyFlags = -1L;

    public AttachmentImageBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the layout's two views into an array with the root first, and the
        // private constructor casts them into the base fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private AttachmentImageBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, 0, (ConstraintLayout) objects[0], (ImageView) objects[1]);

        attachmentLayout.setTag(null);
        attachmentImage.setTag(null);
        setRootTag(root);
        // Queues the first bind with bit 0x2, so bindAttachmentImage runs once even if
        // setAttachment is never called; in that case it gets a null attachment.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setAttachment(LLDAttachment Attachment) {
        this.attachment = Attachment;
        synchronized(this) { dirtyFlags |= 0x1L; }
        notifyPropertyChanged(2);
        
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A setAttachment arriving during the
        // bind therefore sets a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LLDAttachment attachment = this.attachment;

        if ((dirtyFlags & 0x3L) != 0) {


                    ViewBindingsKt.bindAttachmentImage(attachmentImage, attachment);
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
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
