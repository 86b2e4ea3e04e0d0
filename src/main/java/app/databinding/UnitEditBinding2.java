/*
 * Holds final references to the views of one form layout, along with a protected view model slot
 * named mViewModel. A concrete subclass locates the views, passes them to the constructor in
 * parameter order, and implements setViewModel. The views include a FragmentContainerView, several
 * TextInputLayout and TextInputEditText pairs, an AutoCompleteTextView, scroll and frame
 * containers, and several TextViews. They also include three rows, each a ConstraintLayout with
 * MaterialButtons and a MaterialButtonToggleGroup.
 */
package app.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import lv.zalvevan.droid.landlordy.ui.properties.LLDUnitEditViewModel;

public abstract class UnitEditBinding2 extends ViewDataBinding {

    /**
     * Subclasses store the model in this field, which is named mViewModel rather than viewModel.
     * It stays null until setViewModel runs.
     */
    protected LLDUnitEditViewModel mViewModel;
    public final FragmentContainerView fragmentContainer;
    public final TextInputLayout nameLayout;
    public final TextInputEditText nameEdit;
    public final LinearLayout detailsLayout;
    public final ScrollView scrollView;
    public final LinearLayout roomsLayout;
    public final TextInputLayout sizeLayout;
    public final TextInputEditText sizeEdit;
    public final FrameLayout photoFrame;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView errorText;
    public final TextInputLayout addressLayout;
    public final TextInputEditText addressEdit;
    public final TextInputLayout cityLayout;
    public final TextInputEditText cityEdit;
    public final TextInputLayout typeLayout;
    public final AutoCompleteTextView typeDropdown;
    public final TextView typeLabel;
    public final ConstraintLayout firstOptionsRow;
    public final MaterialButton firstButtonA;
    public final MaterialButton firstButtonB;
    public final MaterialButtonToggleGroup firstToggleGroup;
    public final TextView secondLabel;
    public final ConstraintLayout secondOptionsRow;
    public final MaterialButton secondButtonA;
    public final MaterialButton thirdButtonA;
    public final MaterialButtonToggleGroup secondToggleGroup;
    public final TextView thirdLabel;
    public final ConstraintLayout thirdOptionsRow;
    public final MaterialButton thirdButtonB;
    public final MaterialButton thirdButtonC;
    public final MaterialButtonToggleGroup thirdToggleGroup;

    public abstract void setViewModel(@androidx.annotation.Nullable LLDUnitEditViewModel ViewModel);

    protected UnitEditBinding2(Object _bindingComponent, View _root
            , int localFieldCount
            , FragmentContainerView fragmentContainer
            , TextInputLayout nameLayout
            , TextInputEditText nameEdit
            , LinearLayout detailsLayout
            , ScrollView scrollView
            , LinearLayout roomsLayout
            , TextInputLayout sizeLayout
            , TextInputEditText sizeEdit
            , FrameLayout photoFrame
            , TextView titleText
            , TextView subtitleText
            , TextView errorText
            , TextInputLayout addressLayout
            , TextInputEditText addressEdit
            , TextInputLayout cityLayout
            , TextInputEditText cityEdit
            , TextInputLayout typeLayout
            , AutoCompleteTextView typeDropdown
            , TextView typeLabel
            , ConstraintLayout firstOptionsRow
            , MaterialButton firstButtonA
            , MaterialButton firstButtonB
            , MaterialButtonToggleGroup firstToggleGroup
            , TextView secondLabel
            , ConstraintLayout secondOptionsRow
            , MaterialButton secondButtonA
            , MaterialButton thirdButtonA
            , MaterialButtonToggleGroup secondToggleGroup
            , TextView thirdLabel
            , ConstraintLayout thirdOptionsRow
            , MaterialButton thirdButtonB
            , MaterialButton thirdButtonC
            , MaterialButtonToggleGroup thirdToggleGroup) {
        // localFieldCount must be at least one more than the highest observer slot a subclass
        // registers, because the base class sizes its observer table from it.
        super(_bindingComponent, _root, localFieldCount);
        // The constructor only copies references and does no null checks, so a subclass that
        // passes null for a view leaves that field null. The argument order must match the
        // parameter list exactly, because several parameters share a type and a swap would still
        // compile.
        this.fragmentContainer = fragmentContainer;
        this.nameLayout = nameLayout;
        this.nameEdit = nameEdit;
        this.detailsLayout = detailsLayout;
        this.scrollView = scrollView;
        this.roomsLayout = roomsLayout;
        this.sizeLayout = sizeLayout;
        this.sizeEdit = sizeEdit;
        this.photoFrame = photoFrame;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.errorText = errorText;
        this.addressLayout = addressLayout;
        this.addressEdit = addressEdit;
        this.cityLayout = cityLayout;
        this.cityEdit = cityEdit;
        this.typeLayout = typeLayout;
        this.typeDropdown = typeDropdown;
        this.typeLabel = typeLabel;
        this.firstOptionsRow = firstOptionsRow;
        this.firstButtonA = firstButtonA;
        this.firstButtonB = firstButtonB;
        this.firstToggleGroup = firstToggleGroup;
        this.secondLabel = secondLabel;
        this.secondOptionsRow = secondOptionsRow;
        this.secondButtonA = secondButtonA;
        this.thirdButtonA = thirdButtonA;
        this.secondToggleGroup = secondToggleGroup;
        this.thirdLabel = thirdLabel;
        this.thirdOptionsRow = thirdOptionsRow;
        this.thirdButtonB = thirdButtonB;
        this.thirdButtonC = thirdButtonC;
        this.thirdToggleGroup = thirdToggleGroup;
    }
}
