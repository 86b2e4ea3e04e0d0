/*
 * Abstract binding for one attachment list item. It holds the item's six views and the bound
 * LLDAttachment, and it creates instances by inflating a fixed layout through the data binding
 * library. A concrete subclass implements setAttachment and moves the attachment's data into the
 * views.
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

import lv.zalvevan.droid.landlordy.database.LLDAttachment;

public abstract class AttachmentItemBinding extends ViewDataBinding {
    /**
     * Bindable slot for the attachment. No code here assigns it; setAttachment is the only setter
     * this class declares.
     */
    @Bindable
    protected LLDAttachment mAttachment1;
    @NonNull
    public final ImageView attachmentIcon;
    @NonNull
    public final ConstraintLayout detailsLayout;
    @NonNull
    public final ConstraintLayout itemLayout;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final ImageView thumbnail;
    @NonNull
    public final TextView titleText;

    public abstract void setAttachment(@Nullable LLDAttachment lLDAttachment);

    /**
     * The views arrive in layout order, not field order. Several parameters share a type, so
     * swapped arguments still compile and only show up as the wrong views at runtime.
     */
    protected AttachmentItemBinding(Object obj, View view, int i, TextView textView, ConstraintLayout constraintLayout, ImageView imageView, TextView textView2, ConstraintLayout constraintLayout2, ImageView imageView2) {
        super(obj, view, i);
        this.titleText = textView;
        this.itemLayout = constraintLayout;
        this.thumbnail = imageView;
        this.subtitleText = textView2;
        this.detailsLayout = constraintLayout2;
        this.attachmentIcon = imageView2;
    }

    @NonNull
    public static AttachmentItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, viewGroup, attachToRoot, null);
    }

    @NonNull
    public static AttachmentItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object obj) {
        // The cast is needed because inflateInternal returns a general ViewDataBinding. It
        // succeeds only if the inflated layout maps to a subclass of this type.
        return (AttachmentItemBinding) ViewDataBinding.inflateInternal(layoutInflater, 2131558521, viewGroup, attachToRoot, obj);
    }
}
