/*
 * Declares the abstract binding for one attachment row. It keeps the row's views as final public
 * references, exposes two bindable variables, and offers static inflate helpers that build a
 * concrete binding from a layout resource. A concrete subclass supplies the views through the
 * protected constructor and implements the two setters, which store the values the layout reads.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.model.PropertyUnitItem;
import lv.zalvevan.droid.landlordy.R;
import lv.zalvevan.droid.landlordy.database.LLDAttachment;

public abstract class AttachmentItemBinding4 extends ViewDataBinding {
    /**
     * Callback object the row layout reads; only the subclass's setAttachmentItem implementation
     * assigns it.
     */
    @Bindable
    protected PropertyUnitItem mAttachmentCallback;
    /**
     * Attachment shown in the row; stays null until setAttachment is called.
     */
    @Bindable
    protected LLDAttachment mAttachment;
    @NonNull
    public final TextView nameLabel;
    @NonNull
    public final ConstraintLayout rowLayout;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ImageView thumbnailImage;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView sizeLabel;

    /**
     * The view arguments are stored in the order given, so a subclass must pass them in the same
     * order as these parameters.
     */
    protected AttachmentItemBinding4(Object _bindingComponent, View _root, int _localFieldCount,
        TextView nameLabel, ConstraintLayout rowLayout, ConstraintLayout contentLayout,
        ImageView thumbnailImage, ImageView iconImage, TextView sizeLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameLabel = nameLabel;
        this.rowLayout = rowLayout;
        this.contentLayout = contentLayout;
        this.thumbnailImage = thumbnailImage;
        this.iconImage = iconImage;
        this.sizeLabel = sizeLabel;
    }

    @NonNull
    public static AttachmentItemBinding4 inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Forwards to the four-argument overload with a null component.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static AttachmentItemBinding4 inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        // inflateInternal returns a general ViewDataBinding; the cast holds only if the inflated
        // layout's binding class extends this one, otherwise it throws ClassCastException.
        return (AttachmentItemBinding4)inflateInternal(inflater, R.layout.lld_list_item_property, root, attachToRoot, component);
    }

    public abstract void setAttachmentItem(@Nullable PropertyUnitItem attachmentCallback);

    public abstract void setAttachment(@Nullable LLDAttachment attachment);
}
