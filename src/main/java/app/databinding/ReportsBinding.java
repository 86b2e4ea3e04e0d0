/*
 * Abstract base that holds public final references to a reports screen's three spinners, two
 * buttons, list and three layouts, plus a protected LLDReportsViewModel. A subclass's constructor
 * supplies the views, and its setModel stores the model.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import lv.zalvevan.droid.landlordy.ui.helpers.LLDSpinner;
import lv.zalvevan.droid.landlordy.ui.reports.LLDReportsViewModel;

public abstract class ReportsBinding extends ViewDataBinding {
    public final LLDSpinner typeSpinner;
    public final LinearLayout filtersLayout;
    public final MaterialButton startButton;
    public final MaterialButton endButton;
    public final LinearLayout buttonsLayout;
    public final LLDSpinner yearSpinner;
    public final LLDSpinner monthSpinner;
    public final RecyclerView reportList;
    public final LinearLayout emptyLayout;
    /**
     * Assigned only through a subclass's setModel; this class never reads it.
     */
    protected LLDReportsViewModel mModel;

    protected ReportsBinding(Object _bindingComponent, View _root,
        int _localFieldCount, LLDSpinner typeSpinner,
        LinearLayout filtersLayout, MaterialButton startButton,
        MaterialButton endButton, LinearLayout buttonsLayout,
        LLDSpinner yearSpinner, LLDSpinner monthSpinner,
        RecyclerView reportList, LinearLayout emptyLayout) {
        // Stores the root and reserves _localFieldCount LiveData slots for the subclass's
        // registrations.
        super(_bindingComponent, _root, _localFieldCount);
        this.typeSpinner = typeSpinner;
        this.filtersLayout = filtersLayout;
        this.startButton = startButton;
        this.endButton = endButton;
        this.buttonsLayout = buttonsLayout;
        this.yearSpinner = yearSpinner;
        this.monthSpinner = monthSpinner;
        this.reportList = reportList;
        this.emptyLayout = emptyLayout;
    }

    public abstract void setModel(LLDReportsViewModel viewModel);
}
