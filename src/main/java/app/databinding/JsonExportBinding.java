/*
 * Abstract base that holds public final references to the views of a JSON export screen and a
 * protected LLDJsonExportViewModel. A subclass's constructor supplies the views, and its setModel
 * stores the model and schedules a rebind. JsonExportViewBinding is one such subclass; it casts
 * each view from its mapBindings array.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import lv.zalvevan.droid.landlordy.ui.diagnostics.LLDJsonExportViewModel;

public abstract class JsonExportBinding extends ViewDataBinding {
    public final LinearLayout contentLayout;
    public final CoordinatorLayout coordinatorLayout;
    public final ExtendedFloatingActionButton exportButton;
    public final TextView summaryText;
    public final TextView pathText;
    public final TextView countText;
    public final TextView statusText;
    public final ConstraintLayout rootLayout;
    public final CircularProgressIndicator progressIndicator;
    public final CircularProgressIndicator secondaryProgressIndicator;
    public final TextView messageText;
    public final ScrollView scrollView;
    /**
     * Assigned through a subclass's setModel; JsonExportViewBinding reads it in executeBindings
     * and onClick without taking the lock.
     */
    protected LLDJsonExportViewModel mModel;

    protected JsonExportBinding(Object _bindingComponent, View _root,
        int _localFieldCount, LinearLayout contentLayout,
        CoordinatorLayout coordinatorLayout,
        ExtendedFloatingActionButton exportButton, TextView summaryText,
        TextView pathText, TextView countText, TextView statusText,
        ConstraintLayout rootLayout,
        CircularProgressIndicator progressIndicator,
        CircularProgressIndicator secondaryProgressIndicator,
        TextView messageText, ScrollView scrollView) {
        // _localFieldCount sets how many LiveData slots the base binding reserves;
        // JsonExportViewBinding passes 3, for slots 0 to 2.
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.exportButton = exportButton;
        this.summaryText = summaryText;
        this.pathText = pathText;
        this.countText = countText;
        this.statusText = statusText;
        this.rootLayout = rootLayout;
        this.progressIndicator = progressIndicator;
        this.secondaryProgressIndicator = secondaryProgressIndicator;
        this.messageText = messageText;
        this.scrollView = scrollView;
    }

    /**
     * JsonExportViewBinding's version stores the model and sets bit 0x8, so the next pass re-reads
     * all three LiveData values; a null model leaves the views at null text and false visibility.
     */
    public abstract void setModel(LLDJsonExportViewModel viewModel);
}
