/*
 * Holds typed references to the views of the PDF viewer screen and a fragment variable for a
 * data-bound layout. The protected constructor passes the root view and the count of observed
 * fields to ViewDataBinding, then keeps each child view in a final field. Callers can then reach
 * the five toolbar buttons, page count text, progress indicator and page list without looking them
 * up. setFragment has no body here, so the fragment reaches the protected field only through a
 * subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import lv.zalvevan.droid.landlordy.ui.attachments.LLDPdfViewerFragment;

public abstract class AbstractPdfViewerBinding extends ViewDataBinding {
    public final ImageButton firstButton;
    public final ImageButton fourthButton;
    /**
     * Stays null unless a subclass implementing setFragment assigns it, since nothing in this
     * class does.
     */
    protected LLDPdfViewerFragment fragment;
    public final ImageButton secondButton;
    public final TextView pageCountView;
    public final CircularProgressIndicator progressIndicator;
    public final RecyclerView pagesList;
    public final ConstraintLayout rootContainer;
    public final ConstraintLayout toolbarContainer;
    public final ImageButton thirdButton;
    public final ImageButton fifthButton;

    /**
     * Argument order must match the subclass call: imageButton and imageButton2 fill the first two
     * buttons, imageButton3 to imageButton5 the last three, with the text, progress, list and two
     * layouts in between.
     */
    protected AbstractPdfViewerBinding(Object object, View view, int n, ImageButton imageButton, ImageButton imageButton2, TextView textView, CircularProgressIndicator circularProgressIndicator, RecyclerView recyclerView, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ImageButton imageButton3, ImageButton imageButton4, ImageButton imageButton5) {
        super(object, view, n);
        this.firstButton = imageButton;
        this.secondButton = imageButton2;
        this.pageCountView = textView;
        this.progressIndicator = circularProgressIndicator;
        this.pagesList = recyclerView;
        this.rootContainer = constraintLayout;
        this.toolbarContainer = constraintLayout2;
        this.thirdButton = imageButton3;
        this.fourthButton = imageButton4;
        this.fifthButton = imageButton5;
    }

    public abstract void setFragment(LLDPdfViewerFragment lLDPdfViewerFragment);
}
