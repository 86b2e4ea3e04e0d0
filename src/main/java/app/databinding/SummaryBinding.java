/*
 * Abstract base for a summary layout holding title, value and subtitle text views, two divider
 * views and a root ConstraintLayout. Its static inflate helpers inflate a fixed layout resource
 * through ViewDataBinding and return the created binding typed as SummaryBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class SummaryBinding extends ViewDataBinding {

    @NonNull
    public final View dividerBottom;
    @NonNull
    public final View dividerTop;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView valueText;
    /**
     * Subclasses pass views in this order: top divider, bottom divider, root, title, value,
     * subtitle.
     */
    protected SummaryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View dividerTop
        , View dividerBottom
        , ConstraintLayout rootLayout
        , TextView titleText
        , TextView valueText
        , TextView subtitleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.valueText = valueText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public static SummaryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Delegates to the four-argument overload with a null binding component.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static SummaryBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // The cast succeeds only if the binding that data binding creates for this layout id
        // extends SummaryBinding; root and attachToRoot behave as in LayoutInflater.
        return (SummaryBinding) ViewDataBinding.inflateInternal(inflater, 2131558517, root, attachToRoot, bindingComponent);
    }
}
