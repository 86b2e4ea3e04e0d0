/*
 * Abstract data-binding base that holds four views and a CardItemState slot, and inflates its
 * layout through ViewDataBinding.inflateInternal. Callers inflate through inflate or
 * inflateWithComponent and then pass data with setItem, which the subclass implements.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.model.CardItemState;

public abstract class ItemSummaryBinding
  extends ViewDataBinding
{
  public final TextView labelText;
  public final TextView valueText;
  public final ConstraintLayout rootLayout;
  public final TextView dateText;
  /**
   * Stays null until setItem runs.
   */
  protected CardItemState mItem;
  
  /**
   * The ConstraintLayout comes first, followed by the three TextViews in label, value, date order;
   * each is stored unchanged.
   */
  protected ItemSummaryBinding(Object paramObject, View paramView, int paramInt, ConstraintLayout paramConstraintLayout, TextView paramTextView1, TextView paramTextView2, TextView paramTextView3)
  {
    super(paramObject, paramView, paramInt);
    this.rootLayout = paramConstraintLayout;
    this.labelText = paramTextView1;
    this.valueText = paramTextView2;
    this.dateText = paramTextView3;
  }
  
  public static ItemSummaryBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean)
  {
    // Delegates with a null binding component; paramBoolean is the attach-to-parent flag passed on
    // to inflateInternal.
    DataBindingUtil.getDefaultComponent();
    return inflateWithComponent(paramLayoutInflater, paramViewGroup, paramBoolean, null);
  }
  
  public static ItemSummaryBinding inflateWithComponent(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject)
  {
    // inflateInternal inflates the fixed layout into paramViewGroup and returns the layout's
    // binding, which is cast here.
    return (ItemSummaryBinding)ViewDataBinding.inflateInternal(paramLayoutInflater, 2131558527, paramViewGroup, paramBoolean, paramObject);
  }
  
  public abstract void setItem(CardItemState paramCardItemState);
}
