/*
 * Shows the flashIconId LiveData of an LLDPhotoTakeFragment as the image resource of
 * switchCameraButton. dirtyFlags uses three bits: 0x1 when that LiveData changes (slot 0), 0x2
 * when a fragment is set, and 0x4 on full invalidation. setFragment and onFieldChange set bits and
 * request a rebind. executeBindings clears them under the lock, and since any bit triggers the
 * same work, it re-reads, re-registers and rebinds the icon.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.binding.adapters.ViewBindingsKt;
import lv.zalvevan.droid.landlordy.R;
import lv.zalvevan.droid.landlordy.ui.attachments.LLDPhotoTakeFragment;
import lv.zalvevan.droid.landlordy.BR;

public class PhotoTakeFragmentBindingImpl extends PhotoTakeFragmentBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Slots 2 to 4 are found by view id. Slots 0 and 1, the root and switchCameraButton, are the
   * tagged views whose tags the constructor clears.
   */
  private static final SparseIntArray sViewsWithIds;

  /**
   * Held only so its binding tag can be cleared; it is slot 0 of the bindings array.
   */
  private final ConstraintLayout rootLayout;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar_layout, 2);
    sViewsWithIds.put(R.id.content_left_include, 3);
    sViewsWithIds.put(R.id.view_finder, 4);
  }

  public PhotoTakeFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private PhotoTakeFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // There is one LiveData local field, id 0: the flashIconId registered in executeBindings().
    super(bindingComponent, root, 1
        , (ImageButton) bindings[3]
        , (ImageButton) bindings[2]
        , (ImageButton) bindings[1]
        , (PreviewView) bindings[4]
        );
    this.switchCameraButton.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (BR.fragment == variableId) {
      setFragment((LLDPhotoTakeFragment) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 alone is enough for a full pass, because every check in executeBindings() uses 0x7.
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object,
      int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onFragmentCountChanged((LiveData) object, fieldId);
    }
    return false;
  }

  private boolean onFragmentCountChanged(LiveData LiveData,
      int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void setFragment(
      LLDPhotoTakeFragment Fragment) {
    this.fragment = Fragment;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // Copying and clearing inside the lock keeps changes that arrive during the pass for the next
    // one.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.Integer fragmentFlashIconIdJavaLangObjectNull = null;
    int fragmentFlashIconId = 0;
    LiveData fragmentFlashIconId1 = null;
    LLDPhotoTakeFragment fragment = this.fragment;

    if ((dirtyFlags & 0x7L) != 0) {
        if (fragment != null) {
            // read fragment.flashIconId
            fragmentFlashIconId1 = fragment.getFlashIconId();
        }
        updateLiveDataRegistration(0, fragmentFlashIconId1);

        if (fragmentFlashIconId1 != null) {
            // read fragment.flashIconId.getValue()
            fragmentFlashIconIdJavaLangObjectNull = (java.lang.Integer) fragmentFlashIconId1.getValue();
        }

        // safeUnbox maps a null value, or a null fragment, to 0 before bindImageResource gets it.
        fragmentFlashIconId = ViewDataBinding.safeUnbox(fragmentFlashIconIdJavaLangObjectNull);
    }
    if ((dirtyFlags & 0x7L) != 0) {
        ViewBindingsKt.bindImageResource(this.switchCameraButton, fragmentFlashIconId);
    }
  }
  // dirty flag
  private  long dirtyFlags = 0xffffffffffffffffL;
}
