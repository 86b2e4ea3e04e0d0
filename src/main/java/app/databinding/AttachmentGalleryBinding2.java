/*
 * Binds the attachment gallery layout to LiveData exposed by an LLDAttachmentGalleryFragment and
 * sends view clicks back to that fragment. setFragment and the LiveData observers set bits in
 * mDirtyFlags and request a rebind. executeBindings then reads only the LiveData whose bits are
 * set, re-registers observers in slots 0 to 4, and pushes text and visibility to the views. Bit 32
 * (new fragment) and bit 64 (full invalidation) appear in every mask, so either one refreshes
 * every field. Each click listener is a ClickHandler carrying an id from 1 to 4, and onClick
 * dispatches on that id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.viewpager2.widget.ViewPager2;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.adapters.ViewBindingsKt;
import app.callback.ClickHandler;
import lv.zalvevan.droid.landlordy.ui.attachments.LLDAttachmentGalleryFragment;
import lv.zalvevan.droid.landlordy.BR;

public class AttachmentGalleryBinding2 extends AttachmentGalleryBindingBase implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewIds = null;

    /**
     * Each listener forwards to onClick with the id given in the constructor: 1 pager, 2 back, 3
     * next, 4 previous.
     */
    private final View.OnClickListener clickListener4;
    private final View.OnClickListener clickListener2;
    private final View.OnClickListener clickListener1;

    private final View.OnClickListener clickListener3;
    /**
     * Starts with all bits set, so everything counts as dirty until invalidateAll narrows it to
     * the full-invalidation bit 64.
     */
    private long mDirtyFlags = -1L;

    public AttachmentGalleryBinding2(DataBindingComponent component, View view) {
        // Nine slots, one per tagged view. sViewIds is null, so every view is found by its binding
        // tag rather than by a view id.
        this(component, view, ViewDataBinding.mapBindings(component, view, 9, sIncludes, sViewIds));
    }

    private AttachmentGalleryBinding2(DataBindingComponent component, View view, Object[] bindings) {
        // The local field count of 5 matches the five LiveData slots (0 to 4) that executeBindings
        // registers through updateLiveDataRegistration.
        super(component, view, 5, (TextView) bindings[8], (ImageButton) bindings[5], (EditText) bindings[3], (ConstraintLayout) bindings[2], (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[4], (ViewPager2) bindings[1], (ImageButton) bindings[7], (ImageButton) bindings[6]);
        // The tags exist only so mapBindings can find the views, so they are cleared once each
        // view is captured.
        titleText.setTag(null);
        backButton.setTag(null);
        captionInput.setTag(null);
        toolbarLayout.setTag(null);
        contentLayout.setTag(null);
        bottomLayout.setTag(null);
        imagePager.setTag(null);
        previousButton.setTag(null);
        nextButton.setTag(null);
        setRootTag(view);
        clickListener4 = new ClickHandler(this, 4);
        clickListener2 = new ClickHandler(this, 2);
        clickListener1 = new ClickHandler(this, 1);
        clickListener3 = new ClickHandler(this, 3);
        // Marks everything dirty so the first executeBindings pass fills every view and attaches
        // the click listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.fragment == variableId) {
            setFragment((LLDAttachmentGalleryFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns bit 64 rather than ORing it in. Because every mask in executeBindings
            // includes 64, this alone forces a full rebind.
            mDirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration, so each case maps one
        // LiveData to its own dirty bit: 0 counter 1, 1 controls 2, 2 jpg 4, 3 pdf 8, 4 file name
        // 16.
        switch (localFieldId) {
            case 0:
                return onCounterTextChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1:
                return onControlsVisibleChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2:
                return onIsJpgChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3:
                return onIsPdfChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 4:
                return onFileNameChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onCounterTextChanged(androidx.lifecycle.MutableLiveData object, int fieldId) {
        // Field id 0 means the LiveData value itself changed. Other ids are ignored and return
        // false, so no rebind is scheduled for them.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onControlsVisibleChanged(androidx.lifecycle.MutableLiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onIsPdfChanged(androidx.lifecycle.MutableLiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onIsJpgChanged(androidx.lifecycle.MutableLiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onFileNameChanged(androidx.lifecycle.MutableLiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setFragment(LLDAttachmentGalleryFragment fragment) {
        this.fragment = fragment;
        synchronized (this) {
            // Bit 32 is part of every field mask, so a new fragment re-reads and re-registers all
            // five LiveData sources.
            mDirtyFlags |= 32L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock. A change that arrives while binding runs
        // sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LLDAttachmentGalleryFragment fragment = this.fragment;
        LiveData<String> counterText = null;
        String counterTextValue = null;
        LiveData<Boolean> controlsVisible = null;
        boolean controlsVisibleValue = false;
        LiveData<Boolean> isJpg = null;
        boolean isJpgValue = false;
        LiveData<Boolean> isPdf = null;
        boolean isPdfValue = false;
        LiveData<String> fileName = null;
        String fileNameValue = null;

        // 127 covers bits 0 to 6. If none of them is set, every LiveData lookup is skipped.
        if ((dirtyFlags & 127L) != 0) {

            if ((dirtyFlags & 97) != 0) {
                if (fragment != null) {
                    counterText = fragment.getCounterText();
                }
                // Registration runs even when fragment is null. Passing null drops the observer in
                // slot 0, so the previous fragment's LiveData stops triggering rebinds.
                updateLiveDataRegistration(0, counterText);

                if (counterText != null) {
                    counterTextValue = counterText.getValue();
                }
            }
            // Mask 114 includes the file-name bit 16 because toolbar visibility depends on both
            // the controls flag and the file name.
            if ((dirtyFlags & 114) != 0) {
                if (fragment != null) {
                    controlsVisible = fragment.getControlsVisible();
                }
                updateLiveDataRegistration(1, controlsVisible);

                // safeUnbox turns a null Boolean into false, so with no fragment or no value the
                // controls count as hidden.
                controlsVisibleValue = ViewDataBinding.safeUnbox(controlsVisible != null ? controlsVisible.getValue() : null);
                if ((dirtyFlags & 114) != 0) {
                    if (controlsVisibleValue) {
                        // Bits 256 and 128 are local to this pass and never stored in mDirtyFlags.
                        // 256 marks visible controls, which makes the file-name check below run.
                        dirtyFlags |= 256;
                    } else {
                        dirtyFlags |= 128;
                    }
                }
            }

            if ((dirtyFlags & 100) != 0) {
                if (fragment != null) {
                    isJpg = fragment.getIsJpg();
                }
                updateLiveDataRegistration(2, isJpg);

                // A missing or null value becomes false, which hides the next button below.
                isJpgValue = ViewDataBinding.safeUnbox(isJpg != null ? isJpg.getValue() : null);
            }
            if ((dirtyFlags & 104) != 0) {
                if (fragment != null) {
                    isPdf = fragment.getIsPdf();
                }
                updateLiveDataRegistration(3, isPdf);

                isPdfValue = ViewDataBinding.safeUnbox(isPdf != null ? isPdf.getValue() : null);
            }
            if ((dirtyFlags & 112) != 0) {
                if (fragment != null) {
                    fileName = fragment.getFileName();
                }
                updateLiveDataRegistration(4, fileName);

                if (fileName != null) {
                    fileNameValue = fileName.getValue();
                }
            }
        }

        boolean toolbarVisible = false;
        boolean fileNameEmpty = false;

        // The file name is only needed for the toolbar when the controls are visible
        if ((dirtyFlags & 256) != 0) {

            // The file name is fetched again here because the block above only ran if bit 16, 32
            // or 64 was set, while visible controls can arise from bit 2 alone.
            if (fragment != null) {
                fileName = fragment.getFileName();
            }
            updateLiveDataRegistration(4, fileName);

            if (fileName != null) {
                fileNameValue = fileName.getValue();
            }
            // A null name counts as not empty. Example: name null gives toolbarVisible true, name
            // "" gives false, name "a.jpg" gives true.
            fileNameEmpty = (fileNameValue != null ? fileNameValue.isEmpty() : false);
            toolbarVisible = !fileNameEmpty;
        }

        if ((dirtyFlags & 114) != 0) {
            // Hidden controls force the toolbar hidden whatever the file name is. With controls
            // visible, the file-name result stands.
            toolbarVisible = controlsVisibleValue ? toolbarVisible : false;
        }

        if ((dirtyFlags & 97) != 0) {
            TextViewBindingAdapter.setText(this.titleText, counterTextValue);
        }
        // Bit 64 is set only initially and by invalidateAll, so the listeners are attached on full
        // rebinds and not on each data change.
        if ((dirtyFlags & 64) != 0) {

            this.backButton.setOnClickListener(clickListener2);
            this.imagePager.setOnClickListener(clickListener1);
            this.previousButton.setOnClickListener(clickListener4);
            this.nextButton.setOnClickListener(clickListener3);
        }
        if ((dirtyFlags & 112) != 0) {
            // The caption field shows the file name whenever that LiveData or the fragment
            // changes.
            TextViewBindingAdapter.setText(this.captionInput, fileNameValue);
        }
        if ((dirtyFlags & 114) != 0) {
            ViewBindingsKt.setVisibleOrGone(this.toolbarLayout, toolbarVisible);
        }
        if ((dirtyFlags & 98) != 0) {
            // Mask 98 is a subset of 114, so controlsVisibleValue has always been computed by the
            // time it is used here.
            ViewBindingsKt.setVisibleOrGone(this.bottomLayout, controlsVisibleValue);
        }
        if ((dirtyFlags & 104) != 0) {
            // The previous button is shown only when isPdf is true, and the next button below only
            // when isJpg is true.
            ViewBindingsKt.setVisibleOrGone(this.previousButton, isPdfValue);
        }
        if ((dirtyFlags & 100) != 0) {
            ViewBindingsKt.setVisibleOrGone(this.nextButton, isJpgValue);
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // Each case copies the fragment into a local and checks it for null, so a click before
        // setFragment or after clearing it does nothing. Unknown ids fall through silently.
        switch (sourceId) {

            case 1: {
                final LLDAttachmentGalleryFragment fragmentJavaLangObjectNull = fragment;
                if (fragmentJavaLangObjectNull != null) {
                    fragmentJavaLangObjectNull.toggleControls();
                }
                break;
            }
            case 2: {
                final LLDAttachmentGalleryFragment fragmentJavaLangObjectNull = fragment;
                if (fragmentJavaLangObjectNull != null) {
                    fragmentJavaLangObjectNull.goBack();
                }
                break;
            }
            case 3: {
                final LLDAttachmentGalleryFragment fragmentJavaLangObjectNull = fragment;
                if (fragmentJavaLangObjectNull != null) {
                    fragmentJavaLangObjectNull.shareImage();
                }
                break;
            }
            case 4: {
                final LLDAttachmentGalleryFragment fragmentJavaLangObjectNull = fragment;
                if (fragmentJavaLangObjectNull != null) {
                    fragmentJavaLangObjectNull.openPdf(true);
                }
                break;
            }
        }
    }
}
