/*
 * Abstract data binding base that keeps the list layout's RecyclerView and add button in public
 * final fields for callers, and declares no binding variables of its own.
 */
package app.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public abstract class ListBinding2 extends androidx.databinding.ViewDataBinding {
    // views
    public final RecyclerView recyclerView;

    public final MaterialButton addButton;

    protected ListBinding2(Object bindingComponent, View root, int localFieldCount
        , RecyclerView recyclerView, MaterialButton addButton
        ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.addButton = addButton;
    }
}
