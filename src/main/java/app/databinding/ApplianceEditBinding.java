/*
 * Declares the base binding for an appliance editing screen. It holds one public final reference
 * per view handed in by a subclass and a protected LLDApplianceEditViewModel slot. The subclass
 * supplies the views through the constructor and implements setModel; this class performs no
 * binding of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import lv.zalvevan.droid.landlordy.ui.appliances.LLDApplianceEditViewModel;
import lv.zalvevan.droid.landlordy.ui.helpers.LLDSpinner;

/**
 * Abstract, so instances come only from a subclass that fills every field through the constructor.
 */
public abstract class ApplianceEditBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout layoutTop;

    @NonNull
    public final LinearLayout layoutDetails;

    @NonNull
    public final LinearLayout layoutActions;

    @NonNull
    public final TextView textTitle;

    @NonNull
    public final MaterialButton buttonSave;

    @NonNull
    public final LinearLayout layoutPrice;

    @NonNull
    public final TextView textPrice;

    @NonNull
    public final MaterialButton buttonDelete;

    @NonNull
    public final TextInputLayout layoutNameInput;

    @NonNull
    public final TextInputEditText inputName;

    @NonNull
    public final FrameLayout frameContent;

    @NonNull
    public final TextInputLayout layoutNotes;

    @NonNull
    public final TextInputEditText inputNotes;

    @NonNull
    public final TextInputLayout layoutBrand;

    @NonNull
    public final AutoCompleteTextView dropdownType;

    @NonNull
    public final LLDSpinner spinnerRoom;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final LLDSpinner spinnerProperty;

    @NonNull
    public final LinearLayout layoutExtra;

    @NonNull
    public final FragmentContainerView fragmentContainer;

    @Bindable
    protected LLDApplianceEditViewModel model;

    /**
     * Parameter order is the contract with the subclass. Each argument lands in the field of the
     * same name, so passing two same-typed views, such as the LinearLayouts or the LLDSpinners, in
     * the wrong order swaps them silently with no type error.
     */
    protected ApplianceEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   LinearLayout layoutTop,
                                   LinearLayout layoutDetails,
                                   LinearLayout layoutActions,
                                   TextView textTitle,
                                   MaterialButton buttonSave,
                                   LinearLayout layoutPrice,
                                   TextView textPrice,
                                   MaterialButton buttonDelete,
                                   TextInputLayout layoutNameInput,
                                   TextInputEditText inputName,
                                   FrameLayout frameContent,
                                   TextInputLayout layoutNotes,
                                   TextInputEditText inputNotes,
                                   TextInputLayout layoutBrand,
                                   AutoCompleteTextView dropdownType,
                                   LLDSpinner spinnerRoom,
                                   NestedScrollView scrollView,
                                   LLDSpinner spinnerProperty,
                                   LinearLayout layoutExtra,
                                   FragmentContainerView fragmentContainer) {
        // _localFieldCount tells ViewDataBinding how many observable slots to reserve for the
        // subclass.
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutTop = layoutTop;
        this.layoutDetails = layoutDetails;
        this.layoutActions = layoutActions;
        this.textTitle = textTitle;
        this.buttonSave = buttonSave;
        this.layoutPrice = layoutPrice;
        this.textPrice = textPrice;
        this.buttonDelete = buttonDelete;
        this.layoutNameInput = layoutNameInput;
        this.inputName = inputName;
        this.frameContent = frameContent;
        this.layoutNotes = layoutNotes;
        this.inputNotes = inputNotes;
        this.layoutBrand = layoutBrand;
        this.dropdownType = dropdownType;
        this.spinnerRoom = spinnerRoom;
        this.scrollView = scrollView;
        this.spinnerProperty = spinnerProperty;
        this.layoutExtra = layoutExtra;
        this.fragmentContainer = fragmentContainer;
    }

    /**
     * Declared here so callers holding this base type can set the model without knowing the
     * subclass.
     */
    public abstract void setModel(@Nullable LLDApplianceEditViewModel model);
}
