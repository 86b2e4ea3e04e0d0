/*
 * Declares the base binding for an appliance detail screen. It holds final references to that
 * layout's label items, text views, layouts, scroll view, fragment container and floating action
 * button, plus a slot for the view model. A concrete subclass resolves the views and hands them to
 * the constructor once. The subclass must also implement setViewModel, because the base binds
 * nothing itself.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import lv.zalvevan.droid.landlordy.ui.appliances.LLDApplianceViewViewModel;
import lv.zalvevan.droid.landlordy.ui.helpers.LLD3LabelItem;

public abstract class ApplianceViewBindingBase extends ViewDataBinding {

    @NonNull
    public final LLD3LabelItem warrantyItem;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final FragmentContainerView photosContainer;
    @NonNull
    public final LinearLayout notesLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final LinearLayout actionsLayout;
    @NonNull
    public final LLD3LabelItem purchaseItem;
    @NonNull
    public final LinearLayout detailsLayout;
    @NonNull
    public final LLD3LabelItem serialItem;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final LLD3LabelItem brandItem;
    @NonNull
    public final LLD3LabelItem modelItem;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final LLD3LabelItem nameItem;
    @NonNull
    public final FloatingActionButton addButton;
    /**
     * Read by the subclass's bindings and assigned by its setViewModel; it is null until a model
     * is set, because it has no initializer.
     */
    protected LLDApplianceViewViewModel viewModel;
    /**
     * Views arrive in this parameter order, which differs from the field declaration order, so a
     * subclass must pass its resolved views positionally to match these names. _localFieldCount
     * goes to ViewDataBinding, which sizes its table of observed fields from it.
     */
    protected ApplianceViewBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout contentLayout
        , LinearLayout actionsLayout
        , CoordinatorLayout coordinatorLayout
        , LLD3LabelItem nameItem
        , LinearLayout detailsLayout
        , LinearLayout notesLayout
        , LLD3LabelItem brandItem
        , LLD3LabelItem modelItem
        , LLD3LabelItem serialItem
        , TextView emptyText
        , NestedScrollView scrollView
        , TextView titleText
        , TextView subtitleText
        , LLD3LabelItem warrantyItem
        , LLD3LabelItem purchaseItem
        , FragmentContainerView photosContainer
        , FloatingActionButton addButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.actionsLayout = actionsLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.nameItem = nameItem;
        this.detailsLayout = detailsLayout;
        this.notesLayout = notesLayout;
        this.brandItem = brandItem;
        this.modelItem = modelItem;
        this.serialItem = serialItem;
        this.emptyText = emptyText;
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.warrantyItem = warrantyItem;
        this.purchaseItem = purchaseItem;
        this.photosContainer = photosContainer;
        this.addButton = addButton;
    }

    /**
     * Subclasses route this screen's data binding variable here, and null is accepted.
     */
    public abstract void setViewModel(@Nullable LLDApplianceViewViewModel viewModel);

}
