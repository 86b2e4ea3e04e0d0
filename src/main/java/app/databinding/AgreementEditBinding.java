/*
 * Declares the abstract base of a data-binding class for a form layout. It holds a final, typed
 * reference to each view the layout exposes and a nullable slot for an LLDAgreementEditViewModel.
 * A concrete subclass passes the binding component, the root view, a field count and every child
 * view into the protected constructor. The constructor forwards the first three to ViewDataBinding
 * and stores the rest in the matching fields. Callers then read the views straight from the fields
 * instead of looking them up, and hand over the model through setViewModel, which the subclass
 * implements.
 */
package app.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import lv.zalvevan.droid.landlordy.ui.agreements.LLDAgreementEditViewModel;
import lv.zalvevan.droid.landlordy.ui.helpers.LLDSpinner;

/**
 * Silences compiler deprecation warnings for every member of this class.
 */
@SuppressWarnings("deprecation")
public abstract class AgreementEditBinding extends ViewDataBinding {

  /**
   * Accepts null as well as a model; the binding work behind this call lives in the concrete
   * subclass, not here.
   */
  public abstract void setViewModel(@Nullable LLDAgreementEditViewModel viewModel);

  /**
   * The non-null mark is a contract that lets callers use each view without null checks; the
   * constructor itself stores its arguments as given.
   */
  @NonNull
  public final LinearLayout linearLayout1;
  @NonNull
  public final MaterialButtonToggleGroup toggleGroup1;
  @NonNull
  public final TextInputLayout inputLayout1;
  @NonNull
  public final TextInputEditText editText1;
  @NonNull
  public final TextView textView1;
  @NonNull
  public final TextInputLayout inputLayout2;
  @NonNull
  public final TextInputEditText editText2;
  @NonNull
  public final LinearLayout linearLayout2;
  @NonNull
  public final MaterialButton button1;
  @NonNull
  public final MaterialButton button2;
  @NonNull
  public final TextView textView2;
  @NonNull
  public final MaterialButtonToggleGroup toggleGroup2;
  @NonNull
  public final TextInputLayout inputLayout3;
  @NonNull
  public final TextInputEditText editText3;
  @NonNull
  public final MaterialButton button3;
  @NonNull
  public final LinearLayout linearLayout3;
  @NonNull
  public final LinearLayout linearLayout4;
  @NonNull
  public final TextView textView3;
  @NonNull
  public final MaterialButton button4;
  @NonNull
  public final TextView textView4;
  @NonNull
  public final TextView textView5;
  @NonNull
  public final TextView textView6;
  @NonNull
  public final TextView textView7;
  @NonNull
  public final TextView textView8;
  @NonNull
  public final TextView textView9;
  @NonNull
  public final TextInputLayout inputLayout4;
  @NonNull
  public final TextInputEditText editText4;
  @NonNull
  public final MaterialButton button5;
  @NonNull
  public final TextView textView10;
  @NonNull
  public final LinearLayout linearLayout5;
  @NonNull
  public final MaterialButtonToggleGroup toggleGroup3;
  @NonNull
  public final MaterialButton button6;
  /**
   * Typed as LLDSpinner, so callers get that class's own methods without casting.
   */
  @NonNull
  public final LLDSpinner spinner;
  @NonNull
  public final LinearLayout linearLayout6;
  @NonNull
  public final TextInputLayout inputLayout5;
  @NonNull
  public final TextInputEditText editText5;
  /**
   * Only the reference lives here; a RecyclerView shows no rows until an adapter and a layout
   * manager are attached to it.
   */
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final SwitchMaterial materialSwitch;
  @NonNull
  public final TextView textView11;
  @NonNull
  public final ConstraintLayout constraintLayout;
  @NonNull
  public final TextView textView12;
  @NonNull
  public final MaterialButton button7;
  @NonNull
  public final LinearLayout linearLayout7;
  @NonNull
  public final MaterialButton button8;
  @NonNull
  public final MaterialButton button9;
  @NonNull
  public final LinearLayout linearLayout8;
  @NonNull
  public final TextInputLayout autoCompleteLayout;
  @NonNull
  public final AutoCompleteTextView autoCompleteInput;
  @NonNull
  public final NestedScrollView scrollView;
  /**
   * A FragmentContainerView hosts fragments that a FragmentManager adds to it; this binding only
   * holds the container.
   */
  @NonNull
  public final FragmentContainerView fragmentContainer;

  /**
   * Many parameters share a type, such as twelve TextViews and nine MaterialButtons. Swapping two
   * of them in a subclass call still compiles but binds the wrong view to a field, so keep the
   * argument order in step with this list.
   */
  protected AgreementEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearLayout1, MaterialButtonToggleGroup toggleGroup1,
      TextInputLayout inputLayout1, TextInputEditText editText1, TextView textView1,
      TextInputLayout inputLayout2, TextInputEditText editText2, LinearLayout linearLayout2,
      MaterialButton button1, MaterialButton button2, TextView textView2,
      MaterialButtonToggleGroup toggleGroup2, TextInputLayout inputLayout3,
      TextInputEditText editText3, MaterialButton button3, LinearLayout linearLayout3,
      LinearLayout linearLayout4, TextView textView3, MaterialButton button4, TextView textView4,
      TextView textView5, TextView textView6, TextView textView7, TextView textView8,
      TextView textView9, TextInputLayout inputLayout4, TextInputEditText editText4,
      MaterialButton button5, TextView textView10, LinearLayout linearLayout5,
      MaterialButtonToggleGroup toggleGroup3, MaterialButton button6, LLDSpinner spinner,
      LinearLayout linearLayout6, TextInputLayout inputLayout5, TextInputEditText editText5,
      RecyclerView recyclerView, SwitchMaterial materialSwitch, TextView textView11,
      ConstraintLayout constraintLayout, TextView textView12, MaterialButton button7,
      LinearLayout linearLayout7, MaterialButton button8, MaterialButton button9,
      LinearLayout linearLayout8, TextInputLayout autoCompleteLayout,
      AutoCompleteTextView autoCompleteInput, NestedScrollView scrollView,
      FragmentContainerView fragmentContainer) {
    // Must come first, as Java requires. _localFieldCount tells ViewDataBinding how many
    // observable fields the subclass tracks, and _root becomes the binding's root view.
    super(_bindingComponent, _root, _localFieldCount);
    // Each field is final, so it gets its single assignment here; leaving any one out makes the
    // class fail to compile.
    this.linearLayout1 = linearLayout1;
    this.toggleGroup1 = toggleGroup1;
    this.inputLayout1 = inputLayout1;
    this.editText1 = editText1;
    this.textView1 = textView1;
    this.inputLayout2 = inputLayout2;
    this.editText2 = editText2;
    this.linearLayout2 = linearLayout2;
    this.button1 = button1;
    this.button2 = button2;
    this.textView2 = textView2;
    this.toggleGroup2 = toggleGroup2;
    this.inputLayout3 = inputLayout3;
    this.editText3 = editText3;
    this.button3 = button3;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
    this.textView3 = textView3;
    this.button4 = button4;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.inputLayout4 = inputLayout4;
    this.editText4 = editText4;
    this.button5 = button5;
    this.textView10 = textView10;
    this.linearLayout5 = linearLayout5;
    this.toggleGroup3 = toggleGroup3;
    this.button6 = button6;
    this.spinner = spinner;
    this.linearLayout6 = linearLayout6;
    this.inputLayout5 = inputLayout5;
    this.editText5 = editText5;
    this.recyclerView = recyclerView;
    this.materialSwitch = materialSwitch;
    this.textView11 = textView11;
    this.constraintLayout = constraintLayout;
    this.textView12 = textView12;
    this.button7 = button7;
    this.linearLayout7 = linearLayout7;
    this.button8 = button8;
    this.button9 = button9;
    this.linearLayout8 = linearLayout8;
    this.autoCompleteLayout = autoCompleteLayout;
    this.autoCompleteInput = autoCompleteInput;
    this.scrollView = scrollView;
    // Parameters, assignments and field declarations all follow the same order, so a missing or
    // misplaced view shows up by comparing the lists side by side.
    this.fragmentContainer = fragmentContainer;
  }

  /**
   * Starts as null, and nothing in this class sets it; a subclass can keep the model passed to
   * setViewModel here for use when it binds.
   */
  @Nullable
  protected LLDAgreementEditViewModel mViewModel;
}
