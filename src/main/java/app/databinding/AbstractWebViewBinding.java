/*
 * Holds typed references to a layout's WebView and the FrameLayout around it, passing the root
 * view and field count to ViewDataBinding; it declares no bound variables.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractWebViewBinding extends ViewDataBinding {
    public final FrameLayout webContainer;
    public final WebView webView;

    protected AbstractWebViewBinding(Object object, View view, int n, WebView webView, FrameLayout frameLayout) {
        super(object, view, n);
        this.webView = webView;
        this.webContainer = frameLayout;
    }
}
