/*
 * View binding for a layout made of a single TextView. bind casts the given root to TextView and
 * uses it as both the root and the textView field, and inflate builds the layout and then binds
 * it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class TextViewBinding {
    private final TextView rootView;
    // views
    public final TextView textView;

    private TextViewBinding(TextView rootView
        , TextView textView
        ) {
        this.rootView = rootView;
        this.textView = textView;
    }

    public static TextViewBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The layout's root is the text view itself
        TextView view1 = (TextView) rootView;
        return new TextViewBinding(view1, view1
        );
    }

    public static TextViewBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // Inflates the view detached and adds it by hand, so root must be non-null when
        // attachToRoot is true.
        View view = inflater.inflate(2131558529, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    public TextView getRoot() {
        return rootView;
    }
}
