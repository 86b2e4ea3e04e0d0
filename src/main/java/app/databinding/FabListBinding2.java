/*
 * Abstract base binding that keeps final references to four views passed in by a subclass
 * constructor: a FrameLayout, a CoordinatorLayout, a RecyclerView and a floating action button. It
 * forwards the binding component, the root and the local field count to ViewDataBinding, and it
 * declares no variables or observers.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FabListBinding2 extends ViewDataBinding {

    public final android.widget.FrameLayout frameLayout;
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final com.google.android.material.floatingactionbutton.FloatingActionButton floatingActionButton;

    protected FabListBinding2(Object bindingComponent, View root, int localFieldCount
        , android.widget.FrameLayout frameLayout
        , androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , com.google.android.material.floatingactionbutton.FloatingActionButton floatingActionButton
        ) {
        super(bindingComponent, root, localFieldCount);
        this.frameLayout = frameLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.recyclerView = recyclerView;
        this.floatingActionButton = floatingActionButton;
    }
}
