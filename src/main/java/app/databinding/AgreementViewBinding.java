/*
 * Holds typed references to the views of an agreement screen so that a concrete subclass can bind
 * them to an LLDAgreementViewViewModel. A subclass constructor hands every view in once, and the
 * final fields keep those references for the binding's lifetime. The model lives in the protected
 * mViewModel, which only the subclass's setViewModel fills. The binding component, root view and
 * local field count pass unchanged to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import lv.zalvevan.droid.landlordy.ui.agreements.LLDAgreementViewViewModel;
import lv.zalvevan.droid.landlordy.ui.helpers.LLD3LabelItem;

public abstract class AgreementViewBinding extends ViewDataBinding {

  // variables
  protected LLDAgreementViewViewModel mViewModel;

  public final LLD3LabelItem firstLabel;
  public final FragmentContainerView fragmentContainer;
  public final LinearLayout firstContainer;
  public final LinearLayout secondContainer;
  public final LinearLayout thirdContainer;
  public final LinearLayout fourthContainer;
  public final TextView firstText;
  public final LLD3LabelItem secondLabel;
  public final NestedScrollView scrollView;
  public final TextView thirdText;
  public final TextView fourthText;
  public final LLD3LabelItem thirdLabel;
  public final RecyclerView recyclerView;
  public final LLD3LabelItem fourthLabel;
  public final TextView fifthText;
  public final LLD3LabelItem fifthLabel;
  public final LLD3LabelItem sixthLabel;

  /**
   * The parameter order differs from the field order: scrollView comes second and
   * fragmentContainer comes last. A caller must therefore match views to parameters by name.
   * Swapping two arguments of the same type, such as two LLD3LabelItem labels or two LinearLayout
   * containers, still compiles but wires the wrong view.
   */
  protected AgreementViewBinding(Object _bindingComponent, View _root, int _localFieldCount, LLD3LabelItem firstLabel, NestedScrollView scrollView,
      LinearLayout firstContainer, LinearLayout secondContainer, TextView firstText, LLD3LabelItem secondLabel,
      LinearLayout thirdContainer, LinearLayout fourthContainer, TextView thirdText, TextView fourthText,
      LLD3LabelItem thirdLabel, RecyclerView recyclerView, LLD3LabelItem fourthLabel, TextView fifthText,
      LLD3LabelItem fifthLabel, LLD3LabelItem sixthLabel, FragmentContainerView fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstLabel = firstLabel;
    this.fragmentContainer = fragmentContainer;
    this.firstContainer = firstContainer;
    this.secondContainer = secondContainer;
    this.thirdContainer = thirdContainer;
    this.fourthContainer = fourthContainer;
    this.firstText = firstText;
    this.secondLabel = secondLabel;
    this.scrollView = scrollView;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.thirdLabel = thirdLabel;
    this.recyclerView = recyclerView;
    this.fourthLabel = fourthLabel;
    this.fifthText = fifthText;
    this.fifthLabel = fifthLabel;
    this.sixthLabel = sixthLabel;
  }

  /**
   * This base declares this method as the only way to supply the agreement model, and each
   * concrete subclass provides the body.
   */
  public abstract void setViewModel(LLDAgreementViewViewModel viewModel);

}
