/*
 * Holds typed references to the views of a form bound to an ApplianceTypeEditViewModel: two text
 * input layouts, an edit text, an autocomplete field, a switch, title and status text, and a
 * fragment container. The protected constructor hands the root view and the count of observed
 * fields to ViewDataBinding. It then keeps each child view in a final field, so callers use them
 * without lookups. setViewModel has no body here, so the view model reaches the protected field
 * only through a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.settings.ApplianceTypeEditViewModel;

public abstract class AbstractUpgradeBinding extends ViewDataBinding {
    public final AutoCompleteTextView autoCompleteView;
    public final ConstraintLayout constraintContainer;
    public final LinearLayout containerLayout;
    public final TextInputEditText editText;
    public final FragmentContainerView fragmentContainer;
    public final TextInputLayout inputLayout;
    public final TextInputLayout secondInputLayout;
    public final TextView statusView;
    public final SwitchMaterial switchView;
    public final TextView titleView;
    /**
     * Stays null unless a subclass assigns it, as nothing in this class does.
     */
    protected ApplianceTypeEditViewModel viewModel;

    /**
     * Parameter order must match the caller: textInputLayout fills inputLayout and
     * textInputLayout2 secondInputLayout, while textView becomes titleView and textView2
     * statusView.
     */
    protected AbstractUpgradeBinding(Object obj, View view, int i, LinearLayout linearLayout, TextInputLayout textInputLayout, AutoCompleteTextView autoCompleteTextView, SwitchMaterial switchMaterial, TextView textView, ConstraintLayout constraintLayout, TextView textView2, TextInputLayout textInputLayout2, TextInputEditText textInputEditText, FragmentContainerView fragmentContainerView) {
        super(obj, view, i);
        this.containerLayout = linearLayout;
        this.inputLayout = textInputLayout;
        this.autoCompleteView = autoCompleteTextView;
        this.switchView = switchMaterial;
        this.titleView = textView;
        this.constraintContainer = constraintLayout;
        this.statusView = textView2;
        this.secondInputLayout = textInputLayout2;
        this.editText = textInputEditText;
        this.fragmentContainer = fragmentContainerView;
    }

    public abstract void setViewModel(ApplianceTypeEditViewModel applianceTypeEditViewModel);
}
