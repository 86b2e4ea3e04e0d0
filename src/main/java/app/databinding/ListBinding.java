/*
 * Abstract holder that exposes a LinearLayout and a RecyclerView of one layout as public final
 * fields, with no variables and no inflate helpers.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ListBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout frame;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    protected ListBinding(@Nullable java.lang.Object _bindingComponent, @NonNull android.view.View _root, int _localFieldCount
        , @NonNull android.widget.LinearLayout frame
        , @NonNull androidx.recyclerview.widget.RecyclerView recyclerView
    ) {
        // Passes the local field count straight to the base class and keeps both views as given.
        super(_bindingComponent, _root, _localFieldCount);
        this.frame = frame;
        this.recyclerView = recyclerView;
    }

}
