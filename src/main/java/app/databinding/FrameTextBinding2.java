/*
 * Abstract base binding that keeps a FrameLayout and a TextView supplied by a subclass. It passes
 * the binding component, the root and the local field count up to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FrameTextBinding2 extends ViewDataBinding {

    public final android.widget.FrameLayout frameLayout;
    public final android.widget.TextView textView;

    protected FrameTextBinding2(Object bindingComponent, View root, int localFieldCount
        , android.widget.FrameLayout frameLayout
        , android.widget.TextView textView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.frameLayout = frameLayout;
        this.textView = textView;
    }
}
