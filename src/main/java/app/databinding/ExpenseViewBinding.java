/*
 * Holds typed references to twenty views of an expense screen and declares one setter for an
 * LLDExpenseViewViewModel. The views include four LLD3LabelItem rows, six text views, an
 * attachment image, a floating action button, a scroll view and a fragment container. A subclass
 * passes the found views to the constructor and implements setViewModel. The view fields are
 * public and final, so screen code can use each view directly once the binding exists, without
 * looking it up again.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import lv.zalvevan.droid.landlordy.ui.expenses.LLDExpenseViewViewModel;
import lv.zalvevan.droid.landlordy.ui.helpers.LLD3LabelItem;

public abstract class ExpenseViewBinding extends ViewDataBinding {

    /**
     * Holds the model given to setViewModel for a subclass to read; it may be null.
     */
    protected LLDExpenseViewViewModel viewModel;
    @NonNull
    public final androidx.fragment.app.FragmentContainerView fragmentContainer;
    @NonNull
    public final LLD3LabelItem fourthLabel;
    @NonNull
    public final android.widget.LinearLayout headerLayout;
    @NonNull
    public final LLD3LabelItem firstLabel;
    @NonNull
    public final android.widget.LinearLayout footerLayout;
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;
    @NonNull
    public final android.widget.LinearLayout actionsLayout;
    @NonNull
    public final LLD3LabelItem secondLabel;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.LinearLayout attachmentLayout;
    @NonNull
    public final android.widget.ImageView attachmentImage;
    @NonNull
    public final android.widget.TextView footerText;
    @NonNull
    public final LLD3LabelItem thirdLabel;
    @NonNull
    public final androidx.core.widget.NestedScrollView scrollView;
    @NonNull
    public final android.widget.TextView noteText;
    @NonNull
    public final android.widget.TextView amountText;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    @NonNull
    public final android.widget.TextView statusText;
    @NonNull
    public final com.google.android.material.floatingactionbutton.FloatingActionButton fab;

    /**
     * Views are stored exactly as passed, so a subclass must follow this parameter order, which
     * differs from the field order above. There are six TextView, four LLD3LabelItem and four
     * LinearLayout parameters, so two swapped arguments of one type would still compile but bind
     * the wrong views. localFieldCount is handed to the base class as the count of observable
     * fields to track.
     */
    protected ExpenseViewBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull androidx.fragment.app.FragmentContainerView fragmentContainer
        , @NonNull LLD3LabelItem firstLabel
        , @NonNull android.widget.LinearLayout headerLayout
        , @NonNull android.widget.LinearLayout footerLayout
        , @NonNull androidx.coordinatorlayout.widget.CoordinatorLayout coordinator
        , @NonNull android.widget.LinearLayout actionsLayout
        , @NonNull LLD3LabelItem secondLabel
        , @NonNull android.widget.TextView titleText
        , @NonNull android.widget.TextView subtitleText
        , @NonNull android.widget.LinearLayout attachmentLayout
        , @NonNull android.widget.ImageView attachmentImage
        , @NonNull android.widget.TextView footerText
        , @NonNull LLD3LabelItem thirdLabel
        , @NonNull androidx.core.widget.NestedScrollView scrollView
        , @NonNull LLD3LabelItem fourthLabel
        , @NonNull android.widget.TextView noteText
        , @NonNull android.widget.TextView amountText
        , @NonNull androidx.constraintlayout.widget.ConstraintLayout contentLayout
        , @NonNull android.widget.TextView statusText
        , @NonNull com.google.android.material.floatingactionbutton.FloatingActionButton fab
    ) {
        super(bindingComponent, root, localFieldCount);
        this.fragmentContainer = fragmentContainer;
        this.firstLabel = firstLabel;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.coordinator = coordinator;
        this.actionsLayout = actionsLayout;
        this.secondLabel = secondLabel;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.attachmentLayout = attachmentLayout;
        this.attachmentImage = attachmentImage;
        this.footerText = footerText;
        this.thirdLabel = thirdLabel;
        this.scrollView = scrollView;
        this.fourthLabel = fourthLabel;
        this.noteText = noteText;
        this.amountText = amountText;
        this.contentLayout = contentLayout;
        this.statusText = statusText;
        this.fab = fab;
    }

    /**
     * Accepts null; how a null model is shown is left to the implementation.
     */
    public abstract void setViewModel(@Nullable LLDExpenseViewViewModel ViewModel);
}
