/*
 * Abstract holder for a card item layout. It exposes seven views as public final fields and a
 * bindable CardItemState that subclasses store through setItemState, and its static inflate
 * methods build it from one fixed layout resource.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.model.CardItemState;

public abstract class ItemCardBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    public final android.widget.LinearLayout typeLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout typeLinearLayout;
    @NonNull
    public final android.widget.TextView typeSubtitle;
    @NonNull
    public final android.widget.TextView typeTitle;
    /**
     * Protected and bindable, so only a subclass writes it, through its setItemState.
     */
    @Bindable
    protected CardItemState mItemState;
    @NonNull
    public final android.widget.TextView infoText;

    /**
     * Arguments are positional, and their order differs from the field order: infoText first, then
     * typeLayout, typeLinearLayout, divider, imageView, typeSubtitle and typeTitle. A subclass
     * that swaps two views of the same type still compiles but binds the wrong views.
     */
    protected ItemCardBinding(@Nullable java.lang.Object _bindingComponent, @NonNull android.view.View _root, int _localFieldCount
        , @NonNull android.widget.TextView infoText
        , @NonNull android.widget.LinearLayout typeLayout
        , @NonNull androidx.constraintlayout.widget.ConstraintLayout typeLinearLayout
        , @NonNull android.view.View divider
        , @NonNull android.widget.ImageView imageView
        , @NonNull android.widget.TextView typeSubtitle
        , @NonNull android.widget.TextView typeTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.infoText = infoText;
        this.typeLayout = typeLayout;
        this.typeLinearLayout = typeLinearLayout;
        this.divider = divider;
        this.imageView = imageView;
        this.typeSubtitle = typeSubtitle;
        this.typeTitle = typeTitle;
    }

    //getters and setters
    public abstract void setItemState(@Nullable CardItemState itemState);

    @NonNull
    public static ItemCardBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Delegates to the four-argument overload with the default binding component.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCardBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent, @Nullable java.lang.Object component) {
        // Casts the base inflater's result, so it throws a ClassCastException if the layout
        // produces a binding of another class.
        return (ItemCardBinding) ViewDataBinding.inflateInternal(inflater, 2131558526, parent, attachToParent, component);
    }
}
