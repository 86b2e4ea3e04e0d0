/*
 * Holds typed references to the text_input layout's FrameLayout root, its TextInputLayout and its
 * TextInputEditText. inflate inflates without attaching, adds the root to parent itself when
 * asked, and hands the root to bind. bind looks up both children and throws a NullPointerException
 * naming the first one it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import lv.zalvevan.droid.landlordy.R;
import androidx.viewbinding.ViewBindings;

public final class TextInputBinding {

    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final TextInputLayout inputLayout;
    @NonNull
    public final TextInputEditText inputText;
    private TextInputBinding(@NonNull FrameLayout rootView,
        @NonNull FrameLayout rootLayout, @NonNull TextInputLayout inputLayout,
        @NonNull TextInputEditText inputText) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.inputLayout = inputLayout;
        this.inputText = inputText;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TextInputBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root parent's layout parameters but
        // returns the root itself, which bind requires.
        View root = inflater.inflate(R.layout.text_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextInputBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root is cast directly, so a root that is not a FrameLayout throws
            // ClassCastException before any lookup.
            FrameLayout rootLayout = (FrameLayout) rootView;

            // id is set before each lookup so the error names the view that failed. If
            // input_layout is found but input_text is not, id is R.id.input_text when the block is
            // left.
            id = R.id.input_layout;
            TextInputLayout inputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.input_layout);
            if (inputLayout == null) {
                break missingId;
            }

            id = R.id.input_text;
            TextInputEditText inputText = (TextInputEditText) ViewBindings.findChildViewById(rootView, R.id.input_text);
            if (inputText == null) {
                break missingId;
            }

            return new TextInputBinding((FrameLayout) rootView, rootLayout, inputLayout,
                    inputText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
