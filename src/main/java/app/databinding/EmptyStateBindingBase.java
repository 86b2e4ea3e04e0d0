/*
 * Abstract binding base for a layout with a close button, a root ConstraintLayout and a title
 * TextView. Its static inflate methods build the concrete binding for one fixed layout resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class EmptyStateBindingBase extends ViewDataBinding {
  public final ImageButton closeButton;

  public final ConstraintLayout rootLayout;

  public final TextView titleText;

  protected EmptyStateBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton closeButton, ConstraintLayout rootLayout, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
  }

  public static EmptyStateBindingBase inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with a null binding component.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  public static EmptyStateBindingBase inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // inflateInternal inflates the given layout and returns its binding; the cast throws
    // ClassCastException if that binding is not an EmptyStateBindingBase.
    return (EmptyStateBindingBase) ViewDataBinding.inflateInternal(inflater, 2131558519, root, attachToRoot, bindingComponent);
  }
}
