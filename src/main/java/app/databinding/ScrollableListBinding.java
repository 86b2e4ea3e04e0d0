/*
 * Abstract base for the attachment list binding. It holds the RecyclerView, its
 * NestedScrollableHost and a bindable AttachmentScrollerViewModel, and leaves setViewModel to the
 * concrete binding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.attachments.AttachmentScrollerViewModel;
import lv.zalvevan.droid.landlordy.ui.helpers.NestedScrollableHost;

public abstract class ScrollableListBinding extends ViewDataBinding {
    @Bindable
    protected AttachmentScrollerViewModel mViewModel1;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final NestedScrollableHost scrollableHost;

    public abstract void setViewModel(@Nullable AttachmentScrollerViewModel attachmentScrollerViewModel);

    /**
     * The argument order is RecyclerView then host, the reverse of their array indexes in
     * ScrollableHostBinding.
     */
    protected ScrollableListBinding(Object obj, View view, int i, RecyclerView recyclerView2, NestedScrollableHost nestedScrollableHost) {
        super(obj, view, i);
        this.recyclerView = recyclerView2;
        this.scrollableHost = nestedScrollableHost;
    }
}
