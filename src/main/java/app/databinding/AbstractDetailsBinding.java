/*
 * Declares the view references and the view-model slot for a details layout: three LLD3LabelItem
 * views, three TextView labels, four layouts, a scroll container and a fragment container. A
 * concrete subclass such as DetailsBindingImpl finds each view, passes it once to the constructor,
 * and implements setViewModel so that a new model updates those views. Every view field is final,
 * so it stays tied to the inflated hierarchy for the binding's lifetime. Only the view model can
 * change after construction.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import lv.zalvevan.droid.landlordy.ui.appliances.LLDMaintenanceViewViewModel;
import lv.zalvevan.droid.landlordy.ui.helpers.LLD3LabelItem;

public abstract class AbstractDetailsBinding extends ViewDataBinding {

    @NonNull
    public final FragmentContainerView fragmentContainer;
    @NonNull
    public final LinearLayout layoutTop;
    @NonNull
    public final LinearLayout layoutBody;
    @NonNull
    public final LLD3LabelItem labelItemOne;
    @NonNull
    public final LinearLayout layoutRowOne;
    @NonNull
    public final LinearLayout layoutRowTwo;
    @NonNull
    public final LLD3LabelItem labelItemTwo;
    @NonNull
    public final TextView labelPrimary;
    @NonNull
    public final LLD3LabelItem labelItemThree;
    @NonNull
    public final NestedScrollView scrollContainer;
    @NonNull
    public final TextView labelSecondary;
    @NonNull
    public final TextView labelTertiary;
    /**
     * Read by the subclass's executeBindings(). If it is assigned directly instead of through
     * setViewModel, no dirty bit is set, so the views keep showing the old model's values until
     * something else triggers a pass.
     */
    protected LLDMaintenanceViewViewModel viewModel;

    /**
     * _localFieldCount is the number of observer slots the subclass registers; DetailsBindingImpl
     * passes 6, one for each LiveData it watches. The view arguments are stored as given, in this
     * parameter order, so the subclass must cast each slot of its bindings array to the matching
     * position.
     */
    protected AbstractDetailsBinding(@Nullable Object _bindingComponent, @NonNull View _root,
                                     int _localFieldCount, @NonNull FragmentContainerView fragmentContainer,
                                     @NonNull LinearLayout layoutTop,
                                     @NonNull LinearLayout layoutBody,
                                     @NonNull LLD3LabelItem labelItemOne,
                                     @NonNull LinearLayout layoutRowOne,
                                     @NonNull LinearLayout layoutRowTwo,
                                     @NonNull LLD3LabelItem labelItemTwo,
                                     @NonNull TextView labelPrimary,
                                     @NonNull LLD3LabelItem labelItemThree,
                                     @NonNull NestedScrollView scrollContainer,
                                     @NonNull TextView labelSecondary,
                                     @NonNull TextView labelTertiary) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentContainer = fragmentContainer;
        this.layoutTop = layoutTop;
        this.layoutBody = layoutBody;
        this.labelItemOne = labelItemOne;
        this.layoutRowOne = layoutRowOne;
        this.layoutRowTwo = layoutRowTwo;
        this.labelItemTwo = labelItemTwo;
        this.labelPrimary = labelPrimary;
        this.labelItemThree = labelItemThree;
        this.scrollContainer = scrollContainer;
        this.labelSecondary = labelSecondary;
        this.labelTertiary = labelTertiary;
    }

    /**
     * In DetailsBindingImpl a null model is accepted: every LiveData read then yields null, so all
     * bound texts are cleared.
     */
    public abstract void setViewModel(@Nullable LLDMaintenanceViewViewModel ViewModel);
}
