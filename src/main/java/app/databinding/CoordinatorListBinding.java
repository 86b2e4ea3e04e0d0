/*
 * Base binding for a coordinator-layout list screen, exposing its frame container, list,
 * coordinator and extended add button as final fields; subclasses resolve the views and pass them
 * in once through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public abstract class CoordinatorListBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final ExtendedFloatingActionButton addButton;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Parameters run frame, coordinator, list, button; MainListBinding passes its resolved views
     * in exactly this order.
     */
    protected CoordinatorListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout frameContainer
        , CoordinatorLayout coordinatorLayout
        , RecyclerView recyclerView
        , ExtendedFloatingActionButton addButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameContainer = frameContainer;
        this.coordinatorLayout = coordinatorLayout;
        this.recyclerView = recyclerView;
        this.addButton = addButton;
    }
}
