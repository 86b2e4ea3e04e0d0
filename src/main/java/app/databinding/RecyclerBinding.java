/*
 * Declares the abstract base of a data-binding class for a layout with a LinearLayout and a
 * RecyclerView. A concrete subclass passes both views into the protected constructor, which sets
 * up ViewDataBinding and then stores them in final fields. No view model is declared.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

@SuppressWarnings("deprecation")
public abstract class RecyclerBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout emptyLayout;
  @NonNull
  public final RecyclerView list;

  protected RecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout emptyLayout, RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyLayout = emptyLayout;
    this.list = list;
  }
}
