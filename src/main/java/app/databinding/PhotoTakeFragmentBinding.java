/*
 * Abstract binding base for a camera layout that keeps three image buttons and a CameraX
 * PreviewView as final fields. It also holds an LLDPhotoTakeFragment variable that
 * PhotoTakeFragmentBindingImpl stores and reads through setFragment.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.camera.view.PreviewView;
import androidx.databinding.ViewDataBinding;

import lv.zalvevan.droid.landlordy.ui.attachments.LLDPhotoTakeFragment;

public abstract class PhotoTakeFragmentBinding extends ViewDataBinding {
  public final ImageButton closeButton;

  public final ImageButton contentLeftInclude;

  public final ImageButton switchCameraButton;

  public final PreviewView viewFinder;

  protected LLDPhotoTakeFragment fragment;

  protected PhotoTakeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton closeButton, ImageButton contentLeftInclude, ImageButton switchCameraButton,
      PreviewView viewFinder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.contentLeftInclude = contentLeftInclude;
    this.switchCameraButton = switchCameraButton;
    this.viewFinder = viewFinder;
  }

  /**
   * The implementation saves the fragment and requests a rebind that reads the fragment's
   * flashIconId.
   */
  public abstract void setFragment(LLDPhotoTakeFragment fragment);
}
