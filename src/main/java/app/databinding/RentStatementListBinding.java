/*
 * Exposes the list screen's recycler, frame container, coordinator root and add button as final
 * fields, assigned once after ViewDataBinding is initialised. No variable or setter is declared
 * here, so any data or click wiring for these views has to be done by whatever holds the binding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class RentStatementListBinding extends androidx.databinding.ViewDataBinding {
    public final RecyclerView recyclerView;
    public final FrameLayout frameContainer;
    public final CoordinatorLayout coordinatorRoot;
    public final FloatingActionButton addButton;
    protected RentStatementListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, FrameLayout frameContainer, CoordinatorLayout coordinatorRoot, FloatingActionButton addButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.frameContainer = frameContainer;
        this.coordinatorRoot = coordinatorRoot;
        this.addButton = addButton;
    }
}
