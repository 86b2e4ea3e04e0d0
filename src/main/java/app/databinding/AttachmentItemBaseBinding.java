/*
 * Abstract binding for the attachment image layout. It holds the root ConstraintLayout and the
 * ImageView as final fields, and the current attachment as a bindable field that subclasses set in
 * setAttachment. The static inflate methods build a concrete binding from one fixed layout
 * resource, with or without an explicit binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lv.zalvevan.droid.landlordy.database.LLDAttachment;

public abstract class AttachmentItemBaseBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout attachmentLayout;

  @NonNull
  public final ImageView attachmentImage;

  @Bindable
  protected LLDAttachment attachment;

  protected AttachmentItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout attachmentLayout, ImageView attachmentImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attachmentLayout = attachmentLayout;
    this.attachmentImage = attachmentImage;
  }

  @NonNull
  public static AttachmentItemBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which is null unless one has been set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AttachmentItemBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding, typed by the explicit type
    // argument.
    return ViewDataBinding.<AttachmentItemBaseBinding>inflateInternal(inflater, 2131558522, root, attachToRoot, component);
  }

  public abstract void setAttachment(@Nullable LLDAttachment attachment);
}
