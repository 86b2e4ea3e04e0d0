/*
 * Keeps final references to a list screen's floating action button, frame layout, coordinator
 * layout and RecyclerView, which a subclass constructor hands in once. Unlike the other bindings
 * here, it declares no view model field and no setter.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class FabListBinding extends ViewDataBinding {

  public final FloatingActionButton floatingActionButton;
  public final FrameLayout frameLayout;
  public final CoordinatorLayout coordinatorLayout;
  public final RecyclerView recyclerView;

  /**
   * Passes the first three arguments to ViewDataBinding unchanged and stores the four views
   * exactly as given.
   */
  protected FabListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton floatingActionButton, FrameLayout frameLayout,
      CoordinatorLayout coordinatorLayout, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.floatingActionButton = floatingActionButton;
    this.frameLayout = frameLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.recyclerView = recyclerView;
  }

}
