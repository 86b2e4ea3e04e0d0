/*
 * Holds typed references to twenty-two views of a rent statement edit screen and declares a setter
 * for an LLDRentStatementEditViewModel. The views include two RecyclerViews, a TextInputLayout, an
 * AutoCompleteTextView, add and save buttons, seven text views and a floating action button, held
 * in a coordinator with a nested scroll view. A subclass finds the views, passes them to the
 * constructor and implements setViewModel. The fields are public and final, so screen code reaches
 * each view directly once the binding exists.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import lv.zalvevan.droid.landlordy.ui.rentstatements.LLDRentStatementEditViewModel;

public abstract class RentStatementEditBinding extends ViewDataBinding {

    /**
     * Model last given to setViewModel, read by the implementing subclass; it is null until set.
     */
    protected LLDRentStatementEditViewModel viewModel;
    @NonNull
    public final com.google.android.material.button.MaterialButton addButton;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout dateInputLayout;
    @NonNull
    public final com.google.android.material.floatingactionbutton.FloatingActionButton fab;
    @NonNull
    public final androidx.fragment.app.FragmentContainerView fragmentContainer;
    @NonNull
    public final android.widget.LinearLayout headerLayout;
    @NonNull
    public final android.widget.LinearLayout contentLayout;
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout summaryLayout;
    @NonNull
    public final android.widget.LinearLayout totalsLayout;
    @NonNull
    public final android.widget.TextView totalText;
    @NonNull
    public final android.widget.AutoCompleteTextView dropdownInput;
    @NonNull
    public final android.widget.LinearLayout bottomLayout;
    @NonNull
    public final android.widget.TextView emptyText;
    @NonNull
    public final com.google.android.material.button.MaterialButton saveButton;
    @NonNull
    public final android.widget.TextView hintText;
    /**
     * linesList and postponedList share a type, so code that gives them adapters or layout
     * managers must pick the intended field.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView linesList;
    @NonNull
    public final androidx.core.widget.NestedScrollView scrollView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView postponedList;
    @NonNull
    public final android.widget.TextView dateText;
    @NonNull
    public final android.widget.TextView dueText;
    @NonNull
    public final android.widget.TextView amountText;

    /**
     * Every view is stored exactly as passed, so a subclass must keep this parameter order, which
     * is not the field order above. There are seven TextViews, four LinearLayouts, two
     * MaterialButtons and two RecyclerViews, so swapping two arguments of one type would still
     * compile but bind the wrong views. localFieldCount goes to the base class as the number of
     * observed fields.
     */
    protected RentStatementEditBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull androidx.fragment.app.FragmentContainerView fragmentContainer
        , @NonNull android.widget.LinearLayout headerLayout
        , @NonNull android.widget.LinearLayout contentLayout
        , @NonNull androidx.coordinatorlayout.widget.CoordinatorLayout coordinator
        , @NonNull android.widget.TextView titleText
        , @NonNull androidx.constraintlayout.widget.ConstraintLayout summaryLayout
        , @NonNull android.widget.LinearLayout totalsLayout
        , @NonNull android.widget.TextView totalText
        , @NonNull com.google.android.material.button.MaterialButton addButton
        , @NonNull com.google.android.material.textfield.TextInputLayout dateInputLayout
        , @NonNull android.widget.AutoCompleteTextView dropdownInput
        , @NonNull android.widget.LinearLayout bottomLayout
        , @NonNull android.widget.TextView emptyText
        , @NonNull com.google.android.material.button.MaterialButton saveButton
        , @NonNull android.widget.TextView hintText
        , @NonNull androidx.recyclerview.widget.RecyclerView linesList
        , @NonNull androidx.core.widget.NestedScrollView scrollView
        , @NonNull androidx.recyclerview.widget.RecyclerView postponedList
        , @NonNull android.widget.TextView dateText
        , @NonNull android.widget.TextView dueText
        , @NonNull android.widget.TextView amountText
        , @NonNull com.google.android.material.floatingactionbutton.FloatingActionButton fab
    ) {
        super(bindingComponent, root, localFieldCount);
        this.fragmentContainer = fragmentContainer;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.coordinator = coordinator;
        this.titleText = titleText;
        this.summaryLayout = summaryLayout;
        this.totalsLayout = totalsLayout;
        this.totalText = totalText;
        this.addButton = addButton;
        this.dateInputLayout = dateInputLayout;
        this.dropdownInput = dropdownInput;
        this.bottomLayout = bottomLayout;
        this.emptyText = emptyText;
        this.saveButton = saveButton;
        this.hintText = hintText;
        this.linesList = linesList;
        this.scrollView = scrollView;
        this.postponedList = postponedList;
        this.dateText = dateText;
        this.dueText = dueText;
        this.amountText = amountText;
        this.fab = fab;
    }

    /**
     * Accepts null; the implementation decides what a null model shows.
     */
    public abstract void setViewModel(@Nullable LLDRentStatementEditViewModel ViewModel);
}
