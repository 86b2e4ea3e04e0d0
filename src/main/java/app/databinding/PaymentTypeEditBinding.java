/*
 * Holds final references to the views of one layout, along with a protected view model slot. A
 * subclass finds the views, passes them to the constructor in parameter order, and implements
 * setViewModel. The views are a FragmentContainerView, a LinearLayout and a TextInputLayout with
 * an AutoCompleteTextView. There are also two rows, each a ConstraintLayout holding a
 * SwitchMaterial and TextView labels, plus a TextInputLayout with its TextInputEditText.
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

import lv.zalvevan.droid.landlordy.ui.settings.LLDPaymentTypeEditViewModel;

public abstract class PaymentTypeEditBinding extends ViewDataBinding {

    /**
     * Null until a subclass stores a model in setViewModel, so any code that reads it must allow
     * for null.
     */
    protected LLDPaymentTypeEditViewModel viewModel;
    public final FragmentContainerView fragmentContainer;
    public final LinearLayout switchContainer;
    public final TextInputLayout nameLayout;
    public final AutoCompleteTextView typeDropdown;
    public final SwitchMaterial activeSwitch;
    public final TextView activeLabel;
    public final ConstraintLayout activeRow;
    public final TextView defaultLabel;
    public final SwitchMaterial defaultSwitch;
    public final TextView defaultSwitchLabel;
    public final ConstraintLayout defaultRow;
    public final TextInputLayout colorLayout;
    public final TextInputEditText colorEdit;

    public abstract void setViewModel(@androidx.annotation.Nullable LLDPaymentTypeEditViewModel ViewModel);

    protected PaymentTypeEditBinding(Object _bindingComponent, View _root
            , int localFieldCount
            , FragmentContainerView fragmentContainer
            , LinearLayout switchContainer
            , TextInputLayout nameLayout
            , AutoCompleteTextView typeDropdown
            , SwitchMaterial activeSwitch
            , TextView activeLabel
            , ConstraintLayout activeRow
            , TextView defaultLabel
            , SwitchMaterial defaultSwitch
            , TextView defaultSwitchLabel
            , ConstraintLayout defaultRow
            , TextInputLayout colorLayout
            , TextInputEditText colorEdit) {
        // localFieldCount must be at least one more than the highest observer slot the subclass
        // registers, because the base class sizes its observer table from it.
        super(_bindingComponent, _root, localFieldCount);
        // Assignments only: a null argument simply leaves that field null.
        this.fragmentContainer = fragmentContainer;
        this.switchContainer = switchContainer;
        this.nameLayout = nameLayout;
        this.typeDropdown = typeDropdown;
        this.activeSwitch = activeSwitch;
        this.activeLabel = activeLabel;
        this.activeRow = activeRow;
        this.defaultLabel = defaultLabel;
        this.defaultSwitch = defaultSwitch;
        this.defaultSwitchLabel = defaultSwitchLabel;
        this.defaultRow = defaultRow;
        this.colorLayout = colorLayout;
        this.colorEdit = colorEdit;
    }
}
