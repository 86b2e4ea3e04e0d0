/*
 * Holds two guidelines and three label text views and declares a setter for a WizardViewModel. The
 * setter's value is kept in mViewModel for the implementing subclass to read when it fills the
 * labels.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ui.form.WizardViewModel;

public abstract class GuidelineLabelsBinding extends ViewDataBinding {

    protected WizardViewModel mViewModel;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline endGuideline;
    @NonNull
    public final android.widget.TextView labelOneText;
    @NonNull
    public final android.widget.TextView labelThreeText;
    @NonNull
    public final android.widget.TextView labelTwoText;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline startGuideline;

    /**
     * All five views are stored as passed; the two Guideline and three TextView parameters must
     * keep this order, since swapped ones of the same type would still compile.
     */
    protected GuidelineLabelsBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull androidx.constraintlayout.widget.Guideline startGuideline
        , @NonNull androidx.constraintlayout.widget.Guideline endGuideline
        , @NonNull android.widget.TextView labelOneText
        , @NonNull android.widget.TextView labelTwoText
        , @NonNull android.widget.TextView labelThreeText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.labelOneText = labelOneText;
        this.labelTwoText = labelTwoText;
        this.labelThreeText = labelThreeText;
    }

    public abstract void setViewModel(@Nullable WizardViewModel ViewModel);
}
