/*
 * Declares the view references and the abstract view-model setter for the maintenance edit
 * screen's binding, which MaintenanceEditBinding in this package implements. That subclass builds
 * the views from a mapped array and passes them through the constructor, which forwards the
 * binding component, root view and observable count to ViewDataBinding and then stores each view
 * in a final field. The viewModel field is shared with the subclass: its setViewModel writes it,
 * while its click handler, inverse text listener and executeBindings read it.
 */
package app.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import lv.zalvevan.droid.landlordy.ui.appliances.LLDMaintenanceEditViewModel;

public abstract class MaintenanceEditBase extends ViewDataBinding {

    /**
     * Stays null until the subclass's setViewModel runs, and every reader in
     * MaintenanceEditBinding checks it for null before use.
     */
    protected LLDMaintenanceEditViewModel viewModel;
    public final FragmentContainerView fragmentContainer;
    public final TextView dateText;
    public final TextView nextDateText;
    public final LinearLayout detailsLayout;
    public final LinearLayout contentLayout;
    public final LinearLayout dateLabelLayout;
    public final TextView profilesLabelText;
    public final MaterialButton dateButton;
    public final ConstraintLayout toolbarLayout;
    public final LinearLayout nextDateLayout;
    public final TextView attachmentText;
    public final TextView maintenanceTypesLabelText;
    public final LinearLayout nextDateLabelLayout;
    public final MaterialButton deleteButton;
    public final TextInputLayout nameLayout;
    public final AutoCompleteTextView nameInput;
    public final TextInputLayout notesLayout;
    public final TextInputEditText notesInput;
    public final NestedScrollView contentView;

    /**
     * MaintenanceEditBinding passes 6 as count, one per LiveData slot it observes, and fills the
     * view arguments from positions 0-18 of its mapped view array.
     */
    protected MaintenanceEditBase(Object component, View root, int count, FragmentContainerView fragmentContainer, TextView dateText, TextView nextDateText, LinearLayout detailsLayout, LinearLayout contentLayout, LinearLayout dateLabelLayout, TextView profilesLabelText, MaterialButton dateButton, ConstraintLayout toolbarLayout, LinearLayout nextDateLayout, TextView attachmentText, TextView maintenanceTypesLabelText, LinearLayout nextDateLabelLayout, MaterialButton deleteButton, TextInputLayout nameLayout, AutoCompleteTextView nameInput, TextInputLayout notesLayout, TextInputEditText notesInput, NestedScrollView contentView) {
        super(component, root, count);
        this.fragmentContainer = fragmentContainer;
        this.dateText = dateText;
        this.nextDateText = nextDateText;
        this.detailsLayout = detailsLayout;
        this.contentLayout = contentLayout;
        this.dateLabelLayout = dateLabelLayout;
        this.profilesLabelText = profilesLabelText;
        this.dateButton = dateButton;
        this.toolbarLayout = toolbarLayout;
        this.nextDateLayout = nextDateLayout;
        this.attachmentText = attachmentText;
        this.maintenanceTypesLabelText = maintenanceTypesLabelText;
        this.nextDateLabelLayout = nextDateLabelLayout;
        this.deleteButton = deleteButton;
        this.nameLayout = nameLayout;
        this.nameInput = nameInput;
        this.notesLayout = notesLayout;
        this.notesInput = notesInput;
        this.contentView = contentView;
    }

    /**
     * MaintenanceEditBinding implements this by storing the model, marking the bindings dirty and
     * requesting a rebind, so the new model's LiveData values are read again.
     */
    public abstract void setViewModel(LLDMaintenanceEditViewModel model);
}
