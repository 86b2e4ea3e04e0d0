/*
 * Abstract holder that exposes four views of a list screen, a FrameLayout, a CoordinatorLayout, a
 * RecyclerView and a FloatingActionButton, as public final fields, with no bindable variables.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ListScreenBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout addFragment;
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout frame;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recycler;
    @NonNull
    public final com.google.android.material.floatingactionbutton.FloatingActionButton swipeButton;

    /**
     * Views are taken by position in the order addFragment, frame, recycler, swipeButton, and a
     * subclass must pass them in exactly that order.
     */
    protected ListScreenBinding(@Nullable java.lang.Object _bindingComponent, @NonNull android.view.View _root, int _localFieldCount
        , @NonNull android.widget.FrameLayout addFragment
        , @NonNull androidx.coordinatorlayout.widget.CoordinatorLayout frame
        , @NonNull androidx.recyclerview.widget.RecyclerView recycler
        , @NonNull com.google.android.material.floatingactionbutton.FloatingActionButton swipeButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addFragment = addFragment;
        this.frame = frame;
        this.recycler = recycler;
        this.swipeButton = swipeButton;
    }

}
