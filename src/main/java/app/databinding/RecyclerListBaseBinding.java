/*
 * Abstract binding that holds a list layout's container, empty-state text and RecyclerView as
 * final fields. It declares no variables, so a subclass only supplies the views through the
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerListBaseBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView recyclerView;

  protected RecyclerListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, TextView emptyText, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.emptyText = emptyText;
    this.recyclerView = recyclerView;
  }
}
