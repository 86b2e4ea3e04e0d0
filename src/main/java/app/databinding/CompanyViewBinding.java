/*
 * Abstract data-binding base that keeps final references to fifteen views of one inflated layout,
 * plus a protected view-model slot. Four of the views are LLD3LabelItem rows and four are
 * TextViews. A subclass finds each view in the inflated hierarchy and passes it to the
 * constructor, which hands the root and the observable count to ViewDataBinding and then stores
 * every view unchanged. Values reach the views only through setViewModel, which the subclass
 * implements.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import lv.zalvevan.droid.landlordy.ui.companies.LLDCompanyViewViewModel;
import lv.zalvevan.droid.landlordy.ui.helpers.LLD3LabelItem;

public abstract class CompanyViewBinding extends ViewDataBinding {
  
  public final FragmentContainerView fragmentContainer;
  
  public final LLD3LabelItem firstLabel;
  
  public final TextView nameText;
  
  public final TextView extraText;
  
  public final NestedScrollView scrollView;
  
  public final LinearLayout contentLayout;
  
  public final RecyclerView recyclerView;
  
  public final LLD3LabelItem secondLabel;
  
  public final LinearLayout headerLayout;
  
  public final LLD3LabelItem thirdLabel;
  
  public final LinearLayout footerLayout;
  
  public final LinearLayout actionLayout;
  
  public final TextView noteText;
  
  public final TextView subtitleText;
  
  public final LLD3LabelItem fourthLabel;
  
  /**
   * Stays null until setViewModel runs. The subclass reads it on every binding pass and on every
   * click; while it is null, every bound text falls back to null.
   */
  protected LLDCompanyViewViewModel viewModel;
  
  /**
   * paramInt goes to ViewDataBinding as the number of observable local slots the subclass may
   * register. Views are stored exactly as passed, so swapping two arguments of the same type
   * silently swaps their fields.
   */
  protected CompanyViewBinding(Object paramObject, View paramView, int paramInt, FragmentContainerView paramFragmentContainerView, LLD3LabelItem paramLLD3LabelItem1, TextView paramTextView1, TextView paramTextView2, NestedScrollView paramNestedScrollView, LinearLayout paramLinearLayout1, RecyclerView paramRecyclerView, LLD3LabelItem paramLLD3LabelItem2, LinearLayout paramLinearLayout2, LLD3LabelItem paramLLD3LabelItem3, LinearLayout paramLinearLayout3, LinearLayout paramLinearLayout4, TextView paramTextView3, TextView paramTextView4, LLD3LabelItem paramLLD3LabelItem4) {
    super(paramObject, paramView, paramInt);
    this.fragmentContainer = paramFragmentContainerView;
    this.firstLabel = paramLLD3LabelItem1;
    this.nameText = paramTextView1;
    this.extraText = paramTextView2;
    this.scrollView = paramNestedScrollView;
    this.contentLayout = paramLinearLayout1;
    this.recyclerView = paramRecyclerView;
    this.secondLabel = paramLLD3LabelItem2;
    this.headerLayout = paramLinearLayout2;
    this.thirdLabel = paramLLD3LabelItem3;
    this.footerLayout = paramLinearLayout3;
    this.actionLayout = paramLinearLayout4;
    this.noteText = paramTextView3;
    this.subtitleText = paramTextView4;
    this.fourthLabel = paramLLD3LabelItem4;
  }
  
  /**
   * A null argument is accepted; the next binding pass then clears every bound value.
   */
  public abstract void setViewModel(LLDCompanyViewViewModel paramLLDCompanyViewViewModel);
}
