/*
 * Abstract base that exposes a constraint-layout root, a RecyclerView and a
 * CircularProgressIndicator as final fields for subclasses and callers. The subclass constructor
 * supplies these views in this order after mapping the layout.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public abstract class RecyclerProgressBindingBase extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final RecyclerView recyclerView;
    public final CircularProgressIndicator progressIndicator;

    /**
     * _localFieldCount is passed to ViewDataBinding and sets how many observable slots a subclass
     * may register.
     */
    protected RecyclerProgressBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, RecyclerView recyclerView, CircularProgressIndicator progressIndicator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.progressIndicator = progressIndicator;
    }
}
