/*
 * Declares the common shape of a data-binding class for a form that edits a template: final
 * references to the form's inputs, their layouts, three buttons, their containers and two text
 * views, plus an abstract setter for a TemplateEditViewModel. A subclass passes the views in
 * through the constructor, which first hands the binding component, root view and observable count
 * to ViewDataBinding; after that the references never change.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.templates.nav.TemplateEditViewModel;

public abstract class FormBase extends ViewDataBinding {

    /**
     * Protected and not final, and nothing in this class assigns it, so it stays null unless a
     * subclass stores a model here.
     */
    protected TemplateEditViewModel viewModel;
    public final TextInputLayout nameLayout;
    public final MaterialButton firstButton;
    public final ConstraintLayout firstLayout;
    public final TextView titleTextView;
    public final TextInputEditText nameInput;
    public final ConstraintLayout secondLayout;
    public final MaterialButton secondButton;
    public final TextInputLayout titleLayout;
    public final MaterialButton selectButton;
    public final ConstraintLayout selectLayout;
    public final TextView selectText;
    public final TextInputEditText titleInput;

    /**
     * count goes unchanged to ViewDataBinding as the number of observable slots the subclass will
     * register; every view argument is stored as given, with no null check.
     */
    protected FormBase(Object component, View root, int count, TextInputLayout nameLayout, MaterialButton firstButton, ConstraintLayout firstLayout, TextView titleTextView, TextInputEditText nameInput, ConstraintLayout secondLayout, MaterialButton secondButton, TextInputLayout titleLayout, MaterialButton selectButton, ConstraintLayout selectLayout, TextView selectText, TextInputEditText titleInput) {
        super(component, root, count);
        this.nameLayout = nameLayout;
        this.firstButton = firstButton;
        this.firstLayout = firstLayout;
        this.titleTextView = titleTextView;
        this.nameInput = nameInput;
        this.secondLayout = secondLayout;
        this.secondButton = secondButton;
        this.titleLayout = titleLayout;
        this.selectButton = selectButton;
        this.selectLayout = selectLayout;
        this.selectText = selectText;
        this.titleInput = titleInput;
    }

    public abstract void setViewModel(TemplateEditViewModel viewModel);
}
