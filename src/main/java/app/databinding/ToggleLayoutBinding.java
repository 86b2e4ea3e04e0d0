/*
 * Exposes fifteen views of one inflated layout: a switch, four MaterialButtons, two
 * MaterialButtonToggleGroups, five text labels and three layouts. There is no view-model variable;
 * callers read or wire the views directly. inflateLayout delegates to inflateLayoutWith with a
 * null binding component. inflateLayoutWith asks ViewDataBinding.inflateInternal to inflate a
 * fixed layout id and casts the binding it returns. ToggleLayoutBindingImpl supplies the
 * constructor arguments from its bindings array.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.switchmaterial.SwitchMaterial;

public abstract class ToggleLayoutBinding extends ViewDataBinding {

    /**
     * The layout's root view; ToggleLayoutBindingImpl passes bindings slot 0 here.
     */
    @NonNull
    public final LinearLayout layoutContainer;
    @NonNull
    public final SwitchMaterial switchToggle;
    @NonNull
    public final TextView labelTitle;
    @NonNull
    public final ConstraintLayout layoutPanel;
    @NonNull
    public final MaterialButton buttonFirst;
    @NonNull
    public final TextView labelSecond;
    @NonNull
    public final MaterialButton buttonSecond;
    @NonNull
    public final MaterialButtonToggleGroup toggleGroupFirst;
    @NonNull
    public final LinearLayout layoutSecond;
    @NonNull
    public final TextView labelThird;
    @NonNull
    public final TextView labelFourth;
    @NonNull
    public final MaterialButton buttonThird;
    @NonNull
    public final MaterialButton buttonFourth;
    @NonNull
    public final MaterialButtonToggleGroup toggleGroupSecond;
    @NonNull
    public final TextView labelFifth;

    /**
     * _localFieldCount is the number of observer slots; ToggleLayoutBindingImpl passes 0 because
     * nothing is observed. Each view is stored in parameter order and never replaced.
     */
    protected ToggleLayoutBinding(@Nullable Object _bindingComponent, @NonNull View _root,
                                  int _localFieldCount, @NonNull LinearLayout layoutContainer,
                                  @NonNull SwitchMaterial switchToggle,
                                  @NonNull TextView labelTitle,
                                  @NonNull ConstraintLayout layoutPanel,
                                  @NonNull MaterialButton buttonFirst,
                                  @NonNull TextView labelSecond,
                                  @NonNull MaterialButton buttonSecond,
                                  @NonNull MaterialButtonToggleGroup toggleGroupFirst,
                                  @NonNull LinearLayout layoutSecond,
                                  @NonNull TextView labelThird,
                                  @NonNull TextView labelFourth,
                                  @NonNull MaterialButton buttonThird,
                                  @NonNull MaterialButton buttonFourth,
                                  @NonNull MaterialButtonToggleGroup toggleGroupSecond,
                                  @NonNull TextView labelFifth) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutContainer = layoutContainer;
        this.switchToggle = switchToggle;
        this.labelTitle = labelTitle;
        this.layoutPanel = layoutPanel;
        this.buttonFirst = buttonFirst;
        this.labelSecond = labelSecond;
        this.buttonSecond = buttonSecond;
        this.toggleGroupFirst = toggleGroupFirst;
        this.layoutSecond = layoutSecond;
        this.labelThird = labelThird;
        this.labelFourth = labelFourth;
        this.buttonThird = buttonThird;
        this.buttonFourth = buttonFourth;
        this.toggleGroupSecond = toggleGroupSecond;
        this.labelFifth = labelFifth;
    }

    /**
     * Follows LayoutInflater rules: with attachToParent true, the new root is added to _ViewGroup;
     * with false, the parent, if any, only supplies layout params.
     */
    @NonNull
    public static ToggleLayoutBinding inflateLayout(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup _ViewGroup,
                                                    boolean attachToParent) {
        DataBindingUtil.getDefaultComponent();
        return inflateLayoutWith(inflater, _ViewGroup, attachToParent, null);
    }

    /**
     * Always inflates the same layout id. A non-null _bindingComponent is handed to the new
     * binding; inflateLayout passes null.
     */
    @NonNull
    public static ToggleLayoutBinding inflateLayoutWith(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup _ViewGroup,
                                                        boolean attachToParent,
                                                        @Nullable Object _bindingComponent) {
        // The result is cast, so any object from ViewDataBinding.v that is not a ToggleLayoutBinding raises
        // ClassCastException.
        return (ToggleLayoutBinding) ViewDataBinding.inflateInternal(inflater, 2131558457, _ViewGroup, attachToParent, _bindingComponent);
    }
}
