/*
 * Abstract data-binding base that keeps final references to eleven views of one layout, two of
 * them LLDSpinner, plus a protected view-model slot. The constructor passes the root and
 * observable count to ViewDataBinding and stores each view unchanged. The subclass implements
 * setViewModel so that a new model marks its bindings dirty and schedules a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import lv.zalvevan.droid.landlordy.ui.helpers.LLDSpinner;
import lv.zalvevan.droid.landlordy.ui.settings.LLDDisplayCurrencySelectViewModel;

public abstract class DisplayCurrencySelectBinding
  extends ViewDataBinding
{
  public final LinearLayout firstLayout;
  public final LinearLayout secondLayout;
  public final LLDSpinner firstSpinner;
  public final LinearLayout thirdLayout;
  public final LinearLayout fourthLayout;
  public final TextView firstText;
  public final LLDSpinner secondSpinner;
  public final LinearLayout fifthLayout;
  public final TextView secondText;
  public final TextView thirdText;
  public final ConstraintLayout rootLayout;
  /**
   * Stays null until setViewModel runs; the subclass binds a single label from it.
   */
  protected LLDDisplayCurrencySelectViewModel viewModel;
  
  /**
   * Views are stored as passed. The subclass takes them from its mapped array in a different index
   * order: for example, rootLayout comes from slot 3 and secondLayout from slot 0.
   */
  protected DisplayCurrencySelectBinding(Object paramObject, View paramView, int paramInt, LinearLayout paramLinearLayout1, LinearLayout paramLinearLayout2, LLDSpinner paramLLDSpinner1, LinearLayout paramLinearLayout3, LinearLayout paramLinearLayout4, TextView paramTextView1, LLDSpinner paramLLDSpinner2, LinearLayout paramLinearLayout5, TextView paramTextView2, TextView paramTextView3, ConstraintLayout paramConstraintLayout)
  {
    super(paramObject, paramView, paramInt);
    this.firstLayout = paramLinearLayout1;
    this.secondLayout = paramLinearLayout2;
    this.firstSpinner = paramLLDSpinner1;
    this.thirdLayout = paramLinearLayout3;
    this.fourthLayout = paramLinearLayout4;
    this.firstText = paramTextView1;
    this.secondSpinner = paramLLDSpinner2;
    this.fifthLayout = paramLinearLayout5;
    this.secondText = paramTextView2;
    this.thirdText = paramTextView3;
    this.rootLayout = paramConstraintLayout;
  }
  
  /**
   * A null argument is accepted and clears the bound label on the next pass.
   */
  public abstract void setViewModel(LLDDisplayCurrencySelectViewModel paramLLDDisplayCurrencySelectViewModel);
}
