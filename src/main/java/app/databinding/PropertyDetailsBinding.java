/*
 * Abstract base for a property details layout that exposes its labeled items, two containers, two
 * text views and the scroll view as final fields, plus a view model slot. Concrete subclasses
 * implement setViewModel to store the view model and decide how it reaches these views.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import lv.zalvevan.droid.landlordy.ui.helpers.LLD3LabelItem;
import lv.zalvevan.droid.landlordy.ui.properties.LLDPropertyViewDetailsViewModel;

public abstract class PropertyDetailsBinding extends ViewDataBinding {
    public final LLD3LabelItem label1;
    public final LinearLayout container1;
    public final LinearLayout container2;
    public final LLD3LabelItem label2;
    public final LLD3LabelItem label3;
    public final TextView textView1;
    public final TextView textView2;
    public final LLD3LabelItem label4;
    public final NestedScrollView scrollView;

    /**
     * Protected so generated subclasses can read it while binding. It stays null until
     * setViewModel is called.
     */
    protected LLDPropertyViewDetailsViewModel viewModel;

    /**
     * The parameter order here fixes the order a subclass must pass its mapped bindings in.
     */
    protected PropertyDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, LLD3LabelItem label1, LinearLayout container1, LinearLayout container2, LLD3LabelItem label2, LLD3LabelItem label3, TextView textView1, TextView textView2, LLD3LabelItem label4, NestedScrollView scrollView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label1 = label1;
        this.container1 = container1;
        this.container2 = container2;
        this.label2 = label2;
        this.label3 = label3;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.label4 = label4;
        this.scrollView = scrollView;
    }

    public abstract void setViewModel(LLDPropertyViewDetailsViewModel viewModel);
}
