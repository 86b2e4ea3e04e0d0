/*
 * Abstract holder for a layout with a FrameLayout and a TextView, plus static inflate helpers that
 * return the base class inflater's result cast to FrameTextBinding.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FrameTextBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout frame;
    @NonNull
    public final android.widget.TextView typeText;

    /**
     * Keeps the two views exactly as the subclass passes them and hands _localFieldCount to the
     * base class unchanged.
     */
    protected FrameTextBinding(@Nullable java.lang.Object _bindingComponent, @NonNull android.view.View _root, int _localFieldCount
        , @NonNull android.widget.FrameLayout frame
        , @NonNull android.widget.TextView typeText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frame = frame;
        this.typeText = typeText;
    }

    @NonNull
    public static FrameTextBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Uses the default binding component, the same as calling the four-argument overload with
        // DataBindingUtil.getDefaultComponent().
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FrameTextBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent, @Nullable java.lang.Object component) {
        return (FrameTextBinding) ViewDataBinding.inflateInternal(inflater, 2131558525, parent, attachToParent, component);
    }
}
