/*
 * Keeps the expanded flag and an expanded-component id hint for a view that implements Material's
 * ExpandableWidget, and saves and restores both through a Bundle. Restoring an expanded state
 * tells an enclosing CoordinatorLayout that its dependent views changed.
 */
package expandable;

import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.expandable.ExpandableWidget;

public final class ExpandableWidgetHelper {

  private boolean expanded;

  private int expandedComponentIdHint = 0;

  private final View view;

  /**
   * The widget must also be a View, otherwise this cast throws ClassCastException.
   */
  public ExpandableWidgetHelper(ExpandableWidget expandableWidget) {
    // noinspection CastToView
    this.view = (View) expandableWidget;
  }

  private void notifyParentLayout() {
    ViewParent parent = view.getParent();
    // Only a CoordinatorLayout parent is notified; with any other parent the call does nothing.
    if (parent instanceof CoordinatorLayout) {
      ((CoordinatorLayout) parent).dispatchDependentViewsChanged(view);
    }
  }

  public int getExpandedComponentIdHint() {
    return expandedComponentIdHint;
  }

  public boolean isExpanded() {
    return expanded;
  }

  public void onRestoreState(Bundle extendableState) {
    // The keys match those written by onSaveState; missing keys restore as collapsed with hint 0.
    expanded = extendableState.getBoolean("expanded", false);
    expandedComponentIdHint = extendableState.getInt("expandedComponentIdHint", 0);
    if (expanded) {
      notifyParentLayout();
    }
  }

  public Bundle onSaveState() {
    Bundle bundle = new Bundle();
    bundle.putBoolean("expanded", expanded);
    bundle.putInt("expandedComponentIdHint", expandedComponentIdHint);
    return bundle;
  }

  public void setExpandedComponentIdHint(int expandedComponentIdHint) {
    this.expandedComponentIdHint = expandedComponentIdHint;
  }
}
