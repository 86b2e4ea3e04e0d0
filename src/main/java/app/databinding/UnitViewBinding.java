/*
 * Holds typed references to a unit view screen's buttons, toggle group, layouts, texts, view
 * pager, fragment container and floating action button. A subclass constructor hands them in once,
 * and they stay as final public fields. The subclass also supplies setViewModel, which is the only
 * way an LLDUnitViewViewModel reaches the protected mViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import lv.zalvevan.droid.landlordy.ui.properties.LLDUnitViewViewModel;

public abstract class UnitViewBinding extends ViewDataBinding {

  // variables
  protected LLDUnitViewViewModel mViewModel;

  public final FragmentContainerView fragmentContainer;
  public final MaterialButton firstButton;
  public final LinearLayout firstLayout;
  public final CoordinatorLayout coordinatorLayout;
  public final MaterialButton secondButton;
  public final ViewPager2 viewPager;
  public final LinearLayout secondLayout;
  public final MaterialButtonToggleGroup toggleGroup;
  public final TextView firstText;
  public final MaterialButton thirdButton;
  public final LinearLayout thirdLayout;
  public final TextView secondText;
  public final MaterialButton fourthButton;
  public final FloatingActionButton fab;

  /**
   * The parameter order does not follow the field list: fab, for example, sits between thirdButton
   * and secondLayout. Callers must pass the MaterialButton and LinearLayout arguments by position
   * with care, because swapping two of the same type compiles and wires the wrong view.
   */
  protected UnitViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView fragmentContainer, MaterialButton firstButton,
      LinearLayout firstLayout, CoordinatorLayout coordinatorLayout,
      MaterialButton secondButton, ViewPager2 viewPager,
      MaterialButtonToggleGroup toggleGroup, MaterialButton thirdButton,
      FloatingActionButton fab, LinearLayout secondLayout,
      TextView firstText, LinearLayout thirdLayout, TextView secondText,
      MaterialButton fourthButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.fragmentContainer = fragmentContainer;
    this.firstLayout = firstLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.secondButton = secondButton;
    this.viewPager = viewPager;
    this.secondLayout = secondLayout;
    this.toggleGroup = toggleGroup;
    this.firstText = firstText;
    this.thirdButton = thirdButton;
    this.thirdLayout = thirdLayout;
    this.secondText = secondText;
    this.fourthButton = fourthButton;
    this.fab = fab;
  }

  /**
   * Declared abstract here, so each concrete subclass decides how the model is stored and when the
   * views refresh from it.
   */
  public abstract void setViewModel(LLDUnitViewViewModel viewModel);

}
