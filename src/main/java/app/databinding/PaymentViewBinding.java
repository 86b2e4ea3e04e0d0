/*
 * Declares the base binding for a payment-detail screen. It holds public final references to its
 * views and a protected LLDPaymentViewViewModel slot. A subclass passes the views into the
 * constructor, which stores each in the field of the same name, and supplies setModel; no binding
 * logic lives here.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import lv.zalvevan.droid.landlordy.ui.helpers.LLD3LabelItem;
import lv.zalvevan.droid.landlordy.ui.payments.LLDPaymentViewViewModel;

/**
 * Abstract, so a subclass must create it and hand in every view at once.
 */
public abstract class PaymentViewBinding extends ViewDataBinding {

    @NonNull
    public final FragmentContainerView fragmentContainer;

    /**
     * Three fields use the LLD3LabelItem type, so the subclass must keep them in parameter order,
     * since the compiler cannot catch a swap between them.
     */
    @NonNull
    public final LLD3LabelItem itemDetails;

    @NonNull
    public final LinearLayout layoutSummary;

    @NonNull
    public final LinearLayout layoutActions;

    @NonNull
    public final CoordinatorLayout coordinatorRoot;

    @NonNull
    public final LLD3LabelItem itemAmount;

    @NonNull
    public final LinearLayout layoutHeader;

    @NonNull
    public final LinearLayout layoutFooter;

    @NonNull
    public final TextView textStatus;

    @NonNull
    public final NestedScrollView scrollContent;

    @NonNull
    public final TextView textTotal;

    @NonNull
    public final LLD3LabelItem itemDue;

    @NonNull
    public final TextView textNote;

    @NonNull
    public final FloatingActionButton fabAdd;

    @Bindable
    protected LLDPaymentViewViewModel model;

    /**
     * Parameter order must match what the subclass passes. Same-typed views such as the
     * LinearLayouts or the TextViews would be assigned silently to the wrong field if swapped.
     */
    protected PaymentViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 FragmentContainerView fragmentContainer,
                                 LLD3LabelItem itemDetails,
                                 LinearLayout layoutSummary,
                                 LinearLayout layoutActions,
                                 CoordinatorLayout coordinatorRoot,
                                 LLD3LabelItem itemAmount,
                                 LinearLayout layoutHeader,
                                 LinearLayout layoutFooter,
                                 TextView textStatus,
                                 NestedScrollView scrollContent,
                                 TextView textTotal,
                                 LLD3LabelItem itemDue,
                                 TextView textNote,
                                 FloatingActionButton fabAdd) {
        // _localFieldCount reserves the observable slots that the subclass will register.
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentContainer = fragmentContainer;
        this.itemDetails = itemDetails;
        this.layoutSummary = layoutSummary;
        this.layoutActions = layoutActions;
        this.coordinatorRoot = coordinatorRoot;
        this.itemAmount = itemAmount;
        this.layoutHeader = layoutHeader;
        this.layoutFooter = layoutFooter;
        this.textStatus = textStatus;
        this.scrollContent = scrollContent;
        this.textTotal = textTotal;
        this.itemDue = itemDue;
        this.textNote = textNote;
        this.fabAdd = fabAdd;
    }

    /**
     * Lets code that holds only this base type set the model.
     */
    public abstract void setModel(@Nullable LLDPaymentViewViewModel model);
}
