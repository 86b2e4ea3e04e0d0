/*
 * Abstract data binding base that keeps nine views of a layout as public final fields, set once in
 * the constructor from a subclass's mapped views, plus a protected LLDAttachmentGalleryFragment
 * variable that subclasses supply through setFragment.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import lv.zalvevan.droid.landlordy.ui.attachments.LLDAttachmentGalleryFragment;

public abstract class AttachmentGalleryBindingBase extends ViewDataBinding {
  public final TextView titleText;

  public final ImageButton backButton;

  public final EditText captionInput;

  public final ConstraintLayout toolbarLayout;

  public final ConstraintLayout contentLayout;

  public final ConstraintLayout bottomLayout;

  public final ViewPager2 imagePager;

  public final ImageButton previousButton;

  public final ImageButton nextButton;

  /**
   * This class never assigns it; it stays null until a subclass sets it.
   */
  protected LLDAttachmentGalleryFragment fragment;

  protected AttachmentGalleryBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, ImageButton backButton, EditText captionInput,
      ConstraintLayout toolbarLayout, ConstraintLayout contentLayout,
      ConstraintLayout bottomLayout, ViewPager2 imagePager, ImageButton previousButton,
      ImageButton nextButton) {
    // _localFieldCount tells the base class how many observed fields the subclass will register.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.backButton = backButton;
    this.captionInput = captionInput;
    this.toolbarLayout = toolbarLayout;
    this.contentLayout = contentLayout;
    this.bottomLayout = bottomLayout;
    this.imagePager = imagePager;
    this.previousButton = previousButton;
    this.nextButton = nextButton;
  }

  /**
   * Implemented by the concrete binding; it is the way the fragment variable reaches this layout.
   */
  public abstract void setFragment(LLDAttachmentGalleryFragment fragment);
}
