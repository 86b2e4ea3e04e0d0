/*
 * Declares the views and the model variable of the unit details layout: a status text, a price
 * text, three LLD3LabelItem rows, two linear layouts and a scroll view. A subclass passes the
 * views up through this constructor and implements setModel to store the model and schedule a
 * rebind from its LiveData.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import lv.zalvevan.droid.landlordy.ui.helpers.LLD3LabelItem;
import lv.zalvevan.droid.landlordy.ui.properties.LLDUnitViewDetailsViewModel;

public abstract class UnitDetailsBinding extends ViewDataBinding {

    /**
     * The view arguments go into final public fields, so they stay fixed for the binding's life;
     * localFieldCount sizes the observed LiveData table.
     */
    protected UnitDetailsBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , TextView statusText
        , LLD3LabelItem ownerItem
        , LinearLayout contactLayout
        , LinearLayout detailsLayout
        , TextView priceText
        , LLD3LabelItem depositItem
        , LLD3LabelItem rentItem
        , NestedScrollView scrollView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.statusText = statusText;
        this.ownerItem = ownerItem;
        this.contactLayout = contactLayout;
        this.detailsLayout = detailsLayout;
        this.priceText = priceText;
        this.depositItem = depositItem;
        this.rentItem = rentItem;
        this.scrollView = scrollView;
    }


    public abstract void setModel(@Nullable LLDUnitViewDetailsViewModel Model) ;

    protected LLDUnitViewDetailsViewModel model;

    public final TextView statusText;
    public final LLD3LabelItem ownerItem;
    public final LinearLayout contactLayout;
    public final LinearLayout detailsLayout;
    public final TextView priceText;
    public final LLD3LabelItem depositItem;
    public final LLD3LabelItem rentItem;
    public final NestedScrollView scrollView;
}
