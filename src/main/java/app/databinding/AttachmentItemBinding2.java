/*
 * Binds one attachment row: the creation date becomes the title, the note becomes the subtitle,
 * the key-attachment flag sets the thumbnail's visibility, and the attachment itself goes to an
 * icon through bindAttachmentImage. setAttachment and invalidateAll set dirty bits under the lock
 * and request a rebind. executeBindings snapshots and clears those bits, reads everything from the
 * attachment in one pass and writes all five values together. A null attachment leaves every read
 * value at its default, so the title gets a null date and setVisibleOrGone gets false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.time.Instant;

import app.binding.adapters.ViewBindingsKt;
import lv.zalvevan.droid.landlordy.R;
import lv.zalvevan.droid.landlordy.database.LLDAttachment;
import lv.zalvevan.droid.landlordy.BR;

public class AttachmentItemBinding2 extends AttachmentItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // This is the one view that mapBindings finds by id rather than by a binding tag; it lands
        // at index 5 of the view array.
        sViewsWithIds.put(R.id.subtitleText, 5);
    }

    /**
     * Bit 0x1 marks a new attachment and 0x2 a full invalidate. Bits 0x4 to 0x20 are set only on
     * the local copy inside executeBindings.
     */
    private long dirtyFlags = -1L;

    public AttachmentItemBinding2(DataBindingComponent bindingComponent, View root) {
        // Six views are collected: the root at index 0, the five bound views, and the id-mapped
        // layout at index 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private AttachmentItemBinding2(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, 0, (TextView) objects[3], (ConstraintLayout) objects[0], (ImageView) objects[2], (TextView) objects[4], (ConstraintLayout) objects[5], (ImageView) objects[1]);

        titleText.setTag(null);
        itemLayout.setTag(null);
        thumbnail.setTag(null);
        subtitleText.setTag(null);
        attachmentIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setAttachment(LLDAttachment Attachment) {
        this.mAttachment1 = Attachment;
        synchronized(this) { dirtyFlags |= 0x1L; }
        notifyPropertyChanged(2);
        
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LLDAttachment attachment = this.mAttachment1;
        int subtitleTextAndroidColorSubtitleTextEmpty = 0;
        java.lang.String attachmentDescription = null;
        boolean attachmentDescriptionIsEmpty = false;
        java.lang.String attachmentDescriptionStringAttachmentEmpty = null;
        boolean attachmentIsKeyAttachment = false;
        Instant attachmentDateCreated = null;

        // Both bits share one mask, so a new attachment and a full invalidate recompute the same
        // values.
        if ((dirtyFlags & 0x3L) != 0) {


                if (attachment != null) {


                            // read attachment.description
                        attachmentDescription = attachment.getNote();
                            // read attachment.dateCreated
                        attachmentDateCreated = attachment.getDateCreated();
                            // read attachment.keyAttachment
                        attachmentIsKeyAttachment = attachment.isKeyAttachment();
                }


                            // read attachment.description.empty
                        attachmentDescriptionIsEmpty = attachmentDescription != null ? attachmentDescription.isEmpty(): false;

                if((dirtyFlags & 0x3L) != 0) {
                        if(attachmentDescriptionIsEmpty) {
                                    dirtyFlags |= 0x8L;
                                    dirtyFlags |= 0x20L;
                                }
                            else {
                                    dirtyFlags |= 0x4L;
                                    dirtyFlags |= 0x10L;
                                }
                    }


                    // The subtitle colour follows the same test as the text. For example, an empty
                    // note takes the first colour together with the placeholder string. A null
                    // note counts as not empty, so it takes the second colour and bindText
                    // receives null.
                    subtitleTextAndroidColorSubtitleTextEmpty = attachmentDescriptionIsEmpty ? getColorFromResource(subtitleText, 2131099670) : getColorFromResource(subtitleText, 2131099661);

                    // an empty description shows a placeholder text instead
                attachmentDescriptionStringAttachmentEmpty = attachmentDescriptionIsEmpty ? subtitleText.getResources().getString(2132017657) : attachmentDescription;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // bindDateTime gets the creation date, which is null when there is no attachment.
            ViewBindingsKt.bindDateTime(titleText, attachmentDateCreated);
            // read attachment.keyAttachment
            ViewBindingsKt.setVisibleOrGone(thumbnail, attachmentIsKeyAttachment);
            this.subtitleText.setTextColor(subtitleTextAndroidColorSubtitleTextEmpty);
            ViewBindingsKt.bindText(subtitleText, attachmentDescriptionStringAttachmentEmpty);
            // The icon receives the attachment object itself, including when it is null.
            ViewBindingsKt.bindAttachmentImage(attachmentIcon, attachment);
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
        // Only the attachment variable is accepted. Any other id returns false, so the caller
        // knows the variable was not set here.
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
                // Assigns rather than ORs, so any pending 0x1 is dropped. The 0x3 mask still
                // rebinds everything from the current field.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
