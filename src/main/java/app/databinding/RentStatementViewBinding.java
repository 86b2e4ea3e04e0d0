/*
 * Declares the views of the rent statement view screen and a slot for its
 * LLDRentStatementViewViewModel, and leaves wiring that model to a subclass's setViewModel. The
 * constructor stores each view it receives as a final field after ViewDataBinding is set up. Its
 * parameter order is the contract, and it differs from the order the fields are declared in.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import lv.zalvevan.droid.landlordy.ui.helpers.LLD3LabelItem;
import lv.zalvevan.droid.landlordy.ui.rentstatements.LLDRentStatementViewViewModel;

public abstract class RentStatementViewBinding extends androidx.databinding.ViewDataBinding {
  public final LLD3LabelItem firstLabelItem;

  public final TextView firstText;

  public final ConstraintLayout constraintRoot;

  public final FragmentContainerView fragmentContainer;

  public final TextView fourthText;

  public final LinearLayout thirdLayout;

  public final CoordinatorLayout coordinatorRoot;

  public final LinearLayout fourthLayout;

  public final LinearLayout secondLayout;

  public final LLD3LabelItem secondLabelItem;

  public final NestedScrollView scrollView;

  public final RecyclerView itemsRecycler;

  public final TextView secondText;

  public final TextView thirdText;

  public final LinearLayout firstLayout;

  public final FloatingActionButton addButton;

  /**
   * Protected and possibly null; only a subclass writes it, through setViewModel.
   */
  protected LLDRentStatementViewViewModel mViewModel;

  /**
   * Several parameters share a type: two LLD3LabelItem, four TextView and four LinearLayout.
   * Passing them in the wrong order still compiles but binds the wrong views without any error.
   */
  protected RentStatementViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView fragmentContainer, LinearLayout firstLayout, LinearLayout secondLayout,
      CoordinatorLayout coordinatorRoot, LLD3LabelItem firstLabelItem, LinearLayout thirdLayout,
      LinearLayout fourthLayout, LLD3LabelItem secondLabelItem, TextView firstText,
      NestedScrollView scrollView, RecyclerView itemsRecycler, TextView secondText,
      ConstraintLayout constraintRoot, TextView thirdText, TextView fourthText,
      FloatingActionButton addButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.coordinatorRoot = coordinatorRoot;
    this.firstLabelItem = firstLabelItem;
    this.thirdLayout = thirdLayout;
    this.fourthLayout = fourthLayout;
    this.secondLabelItem = secondLabelItem;
    this.firstText = firstText;
    this.scrollView = scrollView;
    this.itemsRecycler = itemsRecycler;
    this.secondText = secondText;
    this.constraintRoot = constraintRoot;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.addButton = addButton;
  }

  /**
   * This is the only variable setter declared, so a subclass decides which dirty bits it sets and
   * when the views refresh.
   */
  public abstract void setViewModel(LLDRentStatementViewViewModel viewModel);
}
