/*
 * Declares the abstract base of a data-binding class for a form layout. It keeps final, typed
 * references to the layout's views and a nullable slot for an LLDPaymentEditViewModel. A concrete
 * subclass hands every view to the protected constructor, which sets up ViewDataBinding before
 * storing the views. The subclass also implements setViewModel to attach the model.
 */
package app.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import lv.zalvevan.droid.landlordy.ui.helpers.LLDSpinner;
import lv.zalvevan.droid.landlordy.ui.payments.LLDPaymentEditViewModel;

@SuppressWarnings("deprecation")
public abstract class PaymentEditBinding extends ViewDataBinding {

  /**
   * Accepts null as well as a model; what a model changes in the views is decided by the concrete
   * subclass.
   */
  public abstract void setViewModel(@Nullable LLDPaymentEditViewModel viewModel);

  @NonNull
  public final FragmentContainerView fragmentContainer;
  @NonNull
  public final LLDSpinner spinner1;
  @NonNull
  public final TextInputLayout inputLayout1;
  @NonNull
  public final TextInputEditText editText1;
  @NonNull
  public final LinearLayout linearLayout1;
  @NonNull
  public final LinearLayout linearLayout2;
  @NonNull
  public final LinearLayout linearLayout3;
  @NonNull
  public final TextView textView1;
  @NonNull
  public final MaterialButton button;
  @NonNull
  public final FrameLayout frameLayout;
  @NonNull
  public final TextInputLayout autoCompleteLayout;
  @NonNull
  public final AutoCompleteTextView autoCompleteInput;
  @NonNull
  public final TextInputLayout inputLayout2;
  @NonNull
  public final TextInputEditText editText2;
  @NonNull
  public final NestedScrollView scrollView;
  @NonNull
  public final SwitchMaterial materialSwitch;
  @NonNull
  public final TextView textView2;
  @NonNull
  public final ConstraintLayout constraintLayout;
  /**
   * Shares the LLDSpinner type with spinner1, so the two could be swapped in a subclass call
   * without a compile error; check which view goes to which field.
   */
  @NonNull
  public final LLDSpinner spinner2;
  @NonNull
  public final LinearLayout linearLayout4;

  /**
   * Arguments must follow the order of this list because several share a type: four LinearLayouts,
   * three TextInputLayouts, two TextViews and two LLDSpinners. A swap would bind a view to the
   * wrong field.
   */
  protected PaymentEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView fragmentContainer, LLDSpinner spinner1, TextInputLayout inputLayout1,
      TextInputEditText editText1, LinearLayout linearLayout1, LinearLayout linearLayout2,
      LinearLayout linearLayout3, TextView textView1, MaterialButton button,
      FrameLayout frameLayout, TextInputLayout autoCompleteLayout,
      AutoCompleteTextView autoCompleteInput, TextInputLayout inputLayout2,
      TextInputEditText editText2, NestedScrollView scrollView, SwitchMaterial materialSwitch,
      TextView textView2, ConstraintLayout constraintLayout, LLDSpinner spinner2,
      LinearLayout linearLayout4) {
    // Runs before the assignments, as Java requires, so the base ViewDataBinding is set up with
    // the root view and observable field count first.
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
    this.spinner1 = spinner1;
    this.inputLayout1 = inputLayout1;
    this.editText1 = editText1;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.textView1 = textView1;
    this.button = button;
    this.frameLayout = frameLayout;
    this.autoCompleteLayout = autoCompleteLayout;
    this.autoCompleteInput = autoCompleteInput;
    this.inputLayout2 = inputLayout2;
    this.editText2 = editText2;
    this.scrollView = scrollView;
    this.materialSwitch = materialSwitch;
    this.textView2 = textView2;
    this.constraintLayout = constraintLayout;
    this.spinner2 = spinner2;
    this.linearLayout4 = linearLayout4;
  }

  /**
   * Null until something assigns it. It is named viewModel here but mViewModel in
   * AgreementEditBinding, so subclasses of each reach their model through differently named
   * fields.
   */
  @Nullable
  protected LLDPaymentEditViewModel viewModel;
}
