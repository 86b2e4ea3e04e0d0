/*
 * Abstract binding for a property edit form. It exposes the form's views as final fields and holds
 * a bindable LLDPropertyEditViewModel, while a concrete subclass implements setViewModel and the
 * binding logic. The views are grouped into container layouts for address, area, rent, details,
 * extras and photos, and each text input is paired with its TextInputLayout. Alongside these sit a
 * floor dropdown, a type spinner, a photo list, a fragment container, a status text and a save
 * button, all inside a scroll container.
 */
package app.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import lv.zalvevan.droid.landlordy.ui.helpers.LLDSpinner;
import lv.zalvevan.droid.landlordy.ui.properties.LLDPropertyEditViewModel;

public abstract class PropertyEditBinding extends ViewDataBinding {
    /**
     * Declared here so the concrete binding can store and read the model; no code in this class
     * assigns it.
     */
    @Bindable
    protected LLDPropertyEditViewModel viewModel;
    @NonNull
    public final TextInputLayout addressLayout;
    @NonNull
    public final TextInputEditText addressInput;
    @NonNull
    public final LinearLayout addressContainer;
    @NonNull
    public final TextInputEditText areaInput;
    @NonNull
    public final TextInputLayout areaLayout;
    @NonNull
    public final LinearLayout areaContainer;
    @NonNull
    public final LinearLayout detailsContainer;
    @NonNull
    public final AutoCompleteTextView floorDropdown;
    @NonNull
    public final TextInputLayout floorLayout;
    @NonNull
    public final FragmentContainerView fragmentContainer;
    @NonNull
    public final LinearLayout extrasContainer;
    @NonNull
    public final TextInputEditText notesInput;
    @NonNull
    public final TextInputLayout notesLayout;
    @NonNull
    public final TextInputLayout priceLayout;
    @NonNull
    public final MaterialButton saveButton;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextInputEditText roomsInput;
    @NonNull
    public final TextInputLayout roomsLayout;
    @NonNull
    public final TextInputEditText titleInput;
    @NonNull
    public final TextInputLayout titleLayout;
    @NonNull
    public final NestedScrollView scrollContainer;
    @NonNull
    public final RecyclerView photosList;
    @NonNull
    public final LinearLayout photosContainer;
    @NonNull
    public final TextInputEditText priceInput;
    @NonNull
    public final LLDSpinner typeSpinner;
    @NonNull
    public final LinearLayout rentContainer;

    /**
     * Left abstract; the implementing class decides how storing the model triggers a rebind.
     */
    public abstract void setViewModel(@Nullable LLDPropertyEditViewModel lLDPropertyEditViewModel);

    /**
     * The 26 views arrive in the layout's order, which differs from the order the fields are
     * declared. Many parameters share a type: seven TextInputLayouts, six TextInputEditTexts and
     * six LinearLayouts. Swapping any of them still compiles and only shows up as misbound views
     * at runtime.
     */
    protected PropertyEditBinding(Object obj, View view, int i, FragmentContainerView fragmentContainerView, TextInputLayout textInputLayout, TextInputEditText textInputEditText, LinearLayout linearLayout, NestedScrollView nestedScrollView, LinearLayout linearLayout2, LinearLayout linearLayout3, TextInputLayout textInputLayout2, TextInputEditText textInputEditText2, LinearLayout linearLayout4, TextView textView, MaterialButton materialButton, TextInputLayout textInputLayout3, TextInputEditText textInputEditText3, LinearLayout linearLayout5, TextInputLayout textInputLayout4, TextInputEditText textInputEditText4, TextInputLayout textInputLayout5, TextInputEditText textInputEditText5, TextInputLayout textInputLayout6, AutoCompleteTextView autoCompleteTextView, LLDSpinner lLDSpinner, LinearLayout linearLayout6, TextInputLayout textInputLayout7, TextInputEditText textInputEditText6, RecyclerView recyclerView) {
        // The int is the number of observable slots the subclass will use, and it is handed to
        // ViewDataBinding together with the component object and the root view.
        super(obj, view, i);
        // Each field is final and set exactly once in this constructor, so the view references
        // stay fixed for the binding's lifetime.
        this.fragmentContainer = fragmentContainerView;
        this.titleLayout = textInputLayout;
        this.titleInput = textInputEditText;
        this.detailsContainer = linearLayout;
        this.scrollContainer = nestedScrollView;
        this.addressContainer = linearLayout2;
        this.extrasContainer = linearLayout3;
        this.addressLayout = textInputLayout2;
        this.addressInput = textInputEditText2;
        this.rentContainer = linearLayout4;
        this.statusText = textView;
        this.saveButton = materialButton;
        this.priceLayout = textInputLayout3;
        this.priceInput = textInputEditText3;
        this.areaContainer = linearLayout5;
        this.areaLayout = textInputLayout4;
        this.areaInput = textInputEditText4;
        this.roomsLayout = textInputLayout5;
        this.roomsInput = textInputEditText5;
        this.floorLayout = textInputLayout6;
        this.floorDropdown = autoCompleteTextView;
        this.typeSpinner = lLDSpinner;
        this.photosContainer = linearLayout6;
        this.notesLayout = textInputLayout7;
        this.notesInput = textInputEditText6;
        this.photosList = recyclerView;
    }
}
