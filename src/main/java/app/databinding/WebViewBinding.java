/*
 * Concrete binding for a layout with a WebView inside a FrameLayout and no variables. It resolves
 * the two views, passes them to AbstractWebViewBinding, and its rebind only clears the pending
 * flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import lv.zalvevan.droid.landlordy.R;

public class WebViewBinding extends AbstractWebViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * -1 until invalidateAll sets 0x1; hasPendingBindings reports only whether this flag is
     * non-zero.
     */
    private long dirtyFlags = -1L;

    public WebViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: the frame root at 0 and the web view at 1, found through the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private WebViewBinding(@Nullable DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (WebView) bindings[1]
                , (FrameLayout) bindings[0]
        );
        // Clears the root's lookup tag before setRootTag stores this binding on it.
        this.webContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.web_view,1);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout has no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
