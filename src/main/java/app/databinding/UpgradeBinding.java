/*
 * Declares the base binding for an upgrade screen. It holds public final references to that
 * layout's views and a protected LLDUpgradeViewModel slot. A subclass passes every view to the
 * constructor, which stores each in the field of the same name, and supplies setModel; no binding
 * logic lives here.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import lv.zalvevan.droid.landlordy.ui.upgrade.LLDUpgradeViewModel;

/**
 * Abstract, so a subclass must create it and provide all views at construction.
 */
public abstract class UpgradeBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout layoutRoot;

    @NonNull
    public final LinearLayout layoutPlans;

    @NonNull
    public final MaterialButton buttonMonthly;

    @NonNull
    public final LinearLayout layoutPrices;

    @NonNull
    public final CoordinatorLayout coordinatorRoot;

    @NonNull
    public final FrameLayout frameBanner;

    @NonNull
    public final LinearLayout layoutFeatures;

    @NonNull
    public final TextView textHeader;

    @NonNull
    public final CardView cardHeader;

    @NonNull
    public final LinearLayout layoutFooter;

    @NonNull
    public final MaterialButton buttonPurchase;

    /**
     * The price texts share one type, so the subclass must keep their order, since a swap would
     * compile and bind the wrong view.
     */
    @NonNull
    public final TextView textPrice1;

    @NonNull
    public final TextView textPrice2;

    /**
     * The six feature texts are all TextViews and are told apart only by position in the
     * constructor, so their order carries the meaning.
     */
    @NonNull
    public final TextView textFeature1;

    @NonNull
    public final TextView textFeature2;

    @NonNull
    public final TextView textFeature3;

    @NonNull
    public final TextView textFeature4;

    @NonNull
    public final TextView textFeature5;

    @NonNull
    public final TextView textFeature6;

    @NonNull
    public final MaterialButton buttonRestore;

    @NonNull
    public final CircularProgressIndicator progressIndicator;

    @NonNull
    public final TextView textLoading;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final MaterialButton buttonSubscribe;

    @NonNull
    public final TextView textTerms;

    /**
     * Declared as a MaterialButtonToggleGroup, separate from the plan buttons, which are held as
     * their own MaterialButton fields.
     */
    @NonNull
    public final MaterialButtonToggleGroup toggleGroup;

    @NonNull
    public final MaterialButton buttonPlanA;

    @NonNull
    public final MaterialButton buttonPlanB;

    @NonNull
    public final MaterialButton buttonPlanC;

    @Bindable
    protected LLDUpgradeViewModel mModel;

    /**
     * The long parameter list must match the subclass call exactly. MaterialButton, TextView and
     * LinearLayout each appear several times, so a misordered argument compiles and quietly lands
     * in the wrong field.
     */
    protected UpgradeBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             LinearLayout layoutRoot,
                             LinearLayout layoutPlans,
                             MaterialButton buttonMonthly,
                             LinearLayout layoutPrices,
                             CoordinatorLayout coordinatorRoot,
                             FrameLayout frameBanner,
                             LinearLayout layoutFeatures,
                             TextView textHeader,
                             CardView cardHeader,
                             LinearLayout layoutFooter,
                             MaterialButton buttonPurchase,
                             TextView textPrice1,
                             TextView textPrice2,
                             TextView textFeature1,
                             TextView textFeature2,
                             TextView textFeature3,
                             TextView textFeature4,
                             TextView textFeature5,
                             TextView textFeature6,
                             MaterialButton buttonRestore,
                             CircularProgressIndicator progressIndicator,
                             TextView textLoading,
                             ScrollView scrollView,
                             MaterialButton buttonSubscribe,
                             TextView textTerms,
                             MaterialButtonToggleGroup toggleGroup,
                             MaterialButton buttonPlanA,
                             MaterialButton buttonPlanB,
                             MaterialButton buttonPlanC) {
        // _localFieldCount reserves the observable slots the subclass will use.
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutRoot = layoutRoot;
        this.layoutPlans = layoutPlans;
        this.buttonMonthly = buttonMonthly;
        this.layoutPrices = layoutPrices;
        this.coordinatorRoot = coordinatorRoot;
        this.frameBanner = frameBanner;
        this.layoutFeatures = layoutFeatures;
        this.textHeader = textHeader;
        this.cardHeader = cardHeader;
        this.layoutFooter = layoutFooter;
        this.buttonPurchase = buttonPurchase;
        this.textPrice1 = textPrice1;
        this.textPrice2 = textPrice2;
        this.textFeature1 = textFeature1;
        this.textFeature2 = textFeature2;
        this.textFeature3 = textFeature3;
        this.textFeature4 = textFeature4;
        this.textFeature5 = textFeature5;
        this.textFeature6 = textFeature6;
        this.buttonRestore = buttonRestore;
        this.progressIndicator = progressIndicator;
        this.textLoading = textLoading;
        this.scrollView = scrollView;
        this.buttonSubscribe = buttonSubscribe;
        this.textTerms = textTerms;
        this.toggleGroup = toggleGroup;
        this.buttonPlanA = buttonPlanA;
        this.buttonPlanB = buttonPlanB;
        this.buttonPlanC = buttonPlanC;
    }

    /**
     * Declared here so code that holds only this base type can set the model; the body comes from
     * the subclass.
     */
    public abstract void setModel(@Nullable LLDUpgradeViewModel model);
}
