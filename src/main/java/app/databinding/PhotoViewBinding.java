/*
 * Abstract binding that exposes a single PhotoView from its layout. The static helpers inflate
 * that layout through ViewDataBinding.inflateInternal, using a fixed layout resource id, and cast
 * the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;

public abstract class PhotoViewBinding extends ViewDataBinding {
    public final PhotoView photoView;

    protected PhotoViewBinding(Object _bindingComponent, View _root, int _localFieldCount, PhotoView photoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.photoView = photoView;
    }

    public static PhotoViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // A null component is passed on, so inflation falls back to whatever default the data
        // binding library uses.
        return inflateWith(inflater, root, attachToRoot, null);
    }

    public static PhotoViewBinding inflateWith(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (PhotoViewBinding) ViewDataBinding.inflateInternal(inflater, 2131558520, root, attachToRoot, component);
    }
}
