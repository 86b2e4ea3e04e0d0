/*
 * Abstract binding base for a layout built around a RecyclerView. It keeps the add button, list
 * container, list, empty-state layout, retry button and empty text as final fields, plus an
 * LLDPropertyListViewModel variable supplied through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import lv.zalvevan.droid.landlordy.ui.properties.LLDPropertyListViewModel;

public abstract class PropertyListBindingBase extends ViewDataBinding {
  public final FloatingActionButton addButton;

  public final LinearLayout listContainer;

  public final CoordinatorLayout rootCoordinator;

  public final RecyclerView propertyList;

  public final LinearLayout emptyLayout;

  public final MaterialButton retryButton;

  public final TextView emptyText;

  /**
   * Never assigned in this class; it stays null until a subclass stores a model here.
   */
  protected LLDPropertyListViewModel viewModel;

  protected PropertyListBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton addButton, LinearLayout listContainer,
      CoordinatorLayout rootCoordinator, RecyclerView propertyList, LinearLayout emptyLayout,
      MaterialButton retryButton, TextView emptyText) {
    // Each view reference is fixed at construction and cannot change afterward, since the fields
    // are final.
    super(_bindingComponent, _root, _localFieldCount);
    this.addButton = addButton;
    this.listContainer = listContainer;
    this.rootCoordinator = rootCoordinator;
    this.propertyList = propertyList;
    this.emptyLayout = emptyLayout;
    this.retryButton = retryButton;
    this.emptyText = emptyText;
  }

  /**
   * Implemented by the concrete binding; it is how callers give the layout its model.
   */
  public abstract void setViewModel(LLDPropertyListViewModel viewModel);
}
