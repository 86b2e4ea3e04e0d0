/*
 * Gives typed access to the two views of image_button_label. inflate creates the view and wraps
 * it. The binding observes nothing and binds no expressions, so its rebinding hooks do no work,
 * and callers set the title text and close listener on the fields themselves.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lv.zalvevan.droid.landlordy.R;

/**
 * Binding of image_button_label: a title with a close button beside it. The layout has no
 * variables; its users set the title and the button's listener themselves.
 */
public class ImageButtonLabelBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageButton closeButton;

    protected ImageButtonLabelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 is the number of observed fields, since the layout binds no data.
        super(bindingComponent, root, 0);
        this.titleText = root.findViewById(R.id.title_text);
        this.closeButton = root.findViewById(R.id.close_button);
        setRootTag(root);
    }

    @NonNull
    public static ImageButtonLabelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The view is inflated without attaching, so a non-null root only supplies layout params.
        // It is then added by hand when attachToRoot is set.
        View view = inflater.inflate(R.layout.image_button_label, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        // The default binding component is passed, the same one DataBindingUtil uses elsewhere.
        return new ImageButtonLabelBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    /**
     * Every variable id is reported as unknown.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout has no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Nothing is ever pending, because executeBindings has no work to do.
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
