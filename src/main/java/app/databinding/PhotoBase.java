/*
 * Declares a binding base for a photo layout holding two image views and their root
 * ConstraintLayout, with an abstract setter for a WizardViewModel that subclasses keep in the
 * protected viewModel field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.ui.form.WizardViewModel;

public abstract class PhotoBase extends ViewDataBinding {

    protected WizardViewModel viewModel;
    public final ImageView imageView;
    public final ConstraintLayout rootLayout;
    public final ImageView iconView;

    protected PhotoBase(Object component, View root, int count, ImageView imageView, ConstraintLayout rootLayout, ImageView iconView) {
        super(component, root, count);
        this.imageView = imageView;
        this.rootLayout = rootLayout;
        this.iconView = iconView;
    }

    public abstract void setViewModel(WizardViewModel viewModel);
}
