package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lv.zalvevan.droid.landlordy.R;
import lv.zalvevan.droid.landlordy.database.LLDAttachment;

/**
 * Binding for R.layout.li_attachment_simple_wide. It exposes container, label and thumbnail and one bindable
 * LLDAttachment.
 */
public abstract class AttachmentItemBinding3 extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView thumbnail;

  @Bindable
  protected LLDAttachment mAttachment;

  protected AttachmentItemBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, TextView label, ImageView thumbnail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.label = label;
    this.thumbnail = thumbnail;
  }

  /**
   * A subclass stores the attachment and schedules a rebind.
   */
  public abstract void setAttachment(LLDAttachment attachment);

  @NonNull
  public static AttachmentItemBinding3 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    DataBindingUtil.getDefaultComponent();
    // A null component is passed on, whatever the call above returns.
    return inflate(inflater, parent, attachToParent, null);
  }

  @NonNull
  public static AttachmentItemBinding3 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent, Object component) {
    // inflateInternal picks the concrete binding by layout id. attachToParent follows
    // LayoutInflater rules.
    return ViewDataBinding.<AttachmentItemBinding3>inflateInternal(inflater, R.layout.li_attachment_simple_wide, parent, attachToParent, component);
  }
}
