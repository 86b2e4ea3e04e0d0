/*
 * Holds references to seven views: title, subtitle, caption and footer texts, a container layout,
 * a scroll container and a MaterialButton. It also holds a TemplatePreviewViewModel slot. A
 * generated subclass looks the views up once and passes them to the constructor. setViewModel is
 * abstract, so the subclass decides how a new model reaches these views.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import app.templates.nav.TemplatePreviewViewModel;

import com.google.android.material.button.MaterialButton;

public abstract class AbstractFormBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final LinearLayout containerLayout;
    @NonNull
    public final NestedScrollView scrollContainer;
    @NonNull
    public final MaterialButton actionButton;
    @NonNull
    public final TextView captionText;
    @NonNull
    public final TextView footerText;
    /**
     * Shared between the subclass's setViewModel and its binding code, so both read the same
     * model.
     */
    protected TemplatePreviewViewModel viewModel;

    /**
     * _localFieldCount goes straight to ViewDataBinding as the number of observer slots the
     * subclass will use. The views are stored in parameter order and never replaced.
     */
    protected AbstractFormBinding(@Nullable Object _bindingComponent, @NonNull View _root,
                                  int _localFieldCount, @NonNull TextView titleText,
                                  @NonNull TextView subtitleText,
                                  @NonNull LinearLayout containerLayout,
                                  @NonNull NestedScrollView scrollContainer,
                                  @NonNull MaterialButton actionButton,
                                  @NonNull TextView captionText,
                                  @NonNull TextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.containerLayout = containerLayout;
        this.scrollContainer = scrollContainer;
        this.actionButton = actionButton;
        this.captionText = captionText;
        this.footerText = footerText;
    }

    /**
     * Whether setting a model marks the views dirty and schedules a rebind is left to the
     * implementing subclass.
     */
    public abstract void setViewModel(@Nullable TemplatePreviewViewModel ViewModel);
}
