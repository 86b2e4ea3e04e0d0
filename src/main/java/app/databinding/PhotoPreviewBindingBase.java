/*
 * Abstract base for the photo preview binding, holding final references to its six views and a
 * slot for the fragment variable, which subclasses fill through setFragment and read in their
 * bindings.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.button.MaterialButton;

import lv.zalvevan.droid.landlordy.ui.attachments.LLDPhotoPreviewFragment;

public abstract class PhotoPreviewBindingBase extends ViewDataBinding {

    @NonNull
    public final FragmentContainerView fragmentContainer;
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final MaterialButton primaryButton;
    @NonNull
    public final MaterialButton secondaryButton;
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Null until setFragment is called; the subclass code shown null-checks it before each read.
     */
    protected LLDPhotoPreviewFragment photoFragment;

    /**
     * Parameter order differs from the field order, and subclasses pass views positionally.
     * Swapping the two ConstraintLayout or the two MaterialButton arguments would therefore
     * compile but bind the wrong views.
     */
    protected PhotoPreviewBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout
        , FragmentContainerView fragmentContainer
        , MaterialButton primaryButton
        , ImageButton closeButton
        , ConstraintLayout footerLayout
        , MaterialButton secondaryButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.fragmentContainer = fragmentContainer;
        this.primaryButton = primaryButton;
        this.closeButton = closeButton;
        this.footerLayout = footerLayout;
        this.secondaryButton = secondaryButton;
    }

    public abstract void setFragment(@Nullable LLDPhotoPreviewFragment photoFragment);

}
