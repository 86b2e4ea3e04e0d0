/*
 * Holds typed references to a label row's LinearLayout root and its TextView, either by inflating
 * the label_item layout or by wrapping an existing view tree. inflate never attaches during
 * inflation; when asked, it adds the root to parent itself, so bind always receives the row's own
 * root. bind throws a NullPointerException naming the resource when label_text is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lv.zalvevan.droid.landlordy.R;
import androidx.viewbinding.ViewBindings;

public final class LabelItemBinding {

    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView labelText;
    private LabelItemBinding(@NonNull LinearLayout rootView,
        @NonNull LinearLayout rootLayout, @NonNull TextView labelText) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.labelText = labelText;
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static LabelItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the row parent's layout parameters but
        // returns the row itself, which bind needs as its root.
        View root = inflater.inflate(R.layout.label_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LabelItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root is cast directly, so a root that is not a LinearLayout throws
            // ClassCastException before any child lookup.
            LinearLayout rootLayout = (LinearLayout) rootView;

            id = R.id.label_text;
            TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, R.id.label_text);
            if (labelText == null) {
                break missingId;
            }

            return new LabelItemBinding((LinearLayout) rootView, rootLayout, labelText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
