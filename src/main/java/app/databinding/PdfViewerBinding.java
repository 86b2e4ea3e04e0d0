/*
 * Keeps the PDF viewer layout in step with a fragment variable, using a dirty bitmask so each
 * rebind touches only the views whose inputs changed. Setting the fragment, or a change in one of
 * its two observed LiveData values, sets a bit and requests a rebind. executeBindings then
 * snapshots and clears the mask, re-reads and re-registers only the affected LiveData, and applies
 * the results. Clicks go through ClickHandler instances that call back into onClick with a numeric
 * source id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.binding.adapters.ShareTarget;
import app.binding.adapters.ViewBindingsKt;
import app.callback.ClickHandler;
import lv.zalvevan.droid.landlordy.R;
import lv.zalvevan.droid.landlordy.ui.attachments.LLDPdfViewerFragment;
import lv.zalvevan.droid.landlordy.BR;

/**
 * Binds the PDF viewer screen to LLDPdfViewerFragment: the page label text, the toolbar
 * visibility, the fifth button's visibility, and five click handlers routed through
 * onClick.
 */
public class PdfViewerBinding extends AbstractPdfViewerBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @Nullable
    private final View.OnClickListener previousClickListener;
    @Nullable
    private final View.OnClickListener nextClickListener;
    @Nullable
    private final View.OnClickListener emailClickListener;
    @Nullable
    private final View.OnClickListener shareClickListener;
    @Nullable
    private final View.OnClickListener whatsappClickListener;
    /**
     * Bit layout: 0x1 page-label LiveData changed, 0x2 controls-visible LiveData changed, 0x4
     * fragment replaced, 0x8 full rebind from invalidateAll. It starts at -1 so the binding
     * reports pending until the constructor's invalidateAll runs.
     */
    private long dirtyFlags = -1L;

    public PdfViewerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots; the private constructor reads indices 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private PdfViewerBinding(@Nullable DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A count of 2 local fields matches the two LiveData registrations, slots 0 and 1, made in
        // executeBindings and dispatched by onFieldChange.
        super(bindingComponent, root, 2,
                (ImageButton) bindings[2], (ImageButton) bindings[3], (TextView) bindings[7],
                (CircularProgressIndicator) bindings[9], (RecyclerView) bindings[8], (ConstraintLayout) bindings[0],
                (ConstraintLayout) bindings[1], (ImageButton) bindings[5], (ImageButton) bindings[6],
                (ImageButton) bindings[4]);
        // Clears the lookup tags used to find these views during mapBindings; the loading
        // indicator and pdf view are found through the id table instead.
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.pageCountView.setTag(null);
        this.rootContainer.setTag(null);
        this.toolbarContainer.setTag(null);
        this.thirdButton.setTag(null);
        this.fourthButton.setTag(null);
        this.fifthButton.setTag(null);
        setRootTag(root);
        // The int given to each ClickHandler is the sourceId that onClick
        // switches on. These ids must stay unique and match the cases there.
        this.previousClickListener = new ClickHandler(this, 1);
        this.nextClickListener = new ClickHandler(this, 4);
        this.emailClickListener = new ClickHandler(this, 2);
        this.shareClickListener = new ClickHandler(this, 5);
        this.whatsappClickListener = new ClickHandler(this, 3);
        invalidateAll();
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only these two views are found by id; slots 9 and 8 are cast to the progress indicator
        // and the RecyclerView in the constructor.
        sViewsWithIds.put(R.id.loading_indicator,9);
        sViewsWithIds.put(R.id.pdf_view,8);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs, so earlier partial bits are replaced. 0x8 is part of
                // every mask tested in executeBindings, so the next pass recomputes everything and
                // also attaches the click listeners.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for BR.fragment; any other id returns false without changing state.
        boolean variableSet = true;
        if (BR.fragment == variableId) {
            setFragment((LLDPdfViewerFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is the page label and 1
        // the controls-visible flag. A true return makes ViewDataBinding schedule a rebind, while
        // false means nothing is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeStateData((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeFlagData((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    @Override
    public void setFragment(@Nullable LLDPdfViewerFragment fragment) {
        // Bit 0x4 marks every fragment-derived view stale, but it does not reattach the click
        // listeners, because only 0x8 does that.
        this.fragment = fragment;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    private boolean onChangeStateData(MutableLiveData<String> stateData, int fieldId) {
        // LiveData changes arrive with fieldId 0. Marking 0x1 passes only masks 15 and 13 in
        // executeBindings, so the next pass refreshes the page label text and nothing else.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeFlagData(MutableLiveData<Boolean> FlagData, int fieldId) {
        // Marking 0x2 passes only masks 15 and 14, so the next pass refreshes just the toolbar
        // container's visibility.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a change that arrives while the views are being
        // updated sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LLDPdfViewerFragment fragment = this.fragment;
        String fragmentGetPageLabelValue = null;
        boolean controlsVisibleValue = false;
        int fifthButtonVisibility;

        // 15 is the union of all four bits. For example, after setFragment alone the mask is 0x4,
        // which passes 13, 14 and 12 below, so all three derived values are recomputed but the 0x8
        // listener block is skipped.
        if ((dirtyFlags & 15) != 0) {

            // 13 = 0x1|0x4|0x8. Re-registering on each pass moves the observer from a previous
            // fragment's LiveData to the current one; a null fragment clears registration slot 0
            // and leaves the text null.
            if ((dirtyFlags & 13) != 0) {
                LiveData<String> pageLabel;
                if (fragment != null) {
                    pageLabel = fragment.getPageLabel();
                }
                else {
                    pageLabel = null;
                }
                updateLiveDataRegistration(0, pageLabel);
                if (pageLabel != null) {
                    fragmentGetPageLabelValue = pageLabel.getValue();
                }
                else {
                    fragmentGetPageLabelValue = null;
                }
            }
            else {
                fragmentGetPageLabelValue = null;
            }

            // 12 = 0x4|0x8. canShare is a plain call rather than an observed value, so it is
            // re-read only when the fragment changes or on a full rebind.
            long shareFlags = dirtyFlags & 12;
            if (shareFlags != 0) {
                boolean fragmentCanShare;
                if (fragment != null) {
                    fragmentCanShare = fragment.canShare();
                }
                else {
                    fragmentCanShare = false;
                }
                if (shareFlags != 0) {
                    if (fragmentCanShare) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                // A null fragment counts as unable to share, so the fifth button is set to GONE.
                fifthButtonVisibility = fragmentCanShare ? View.VISIBLE : View.GONE;
            }
            else {
                // These 0 defaults never reach the view, because setVisibility below runs under
                // the same mask 12 that guards this computation.
                fifthButtonVisibility = 0;
            }

            // 14 = 0x2|0x4|0x8. safeUnbox turns a null fragment, null LiveData or null value into
            // false.
            if ((dirtyFlags & 14) != 0) {
                LiveData<Boolean> controlsVisible;
                if (fragment != null) {
                    controlsVisible = fragment.getControlsVisible();
                }
                else {
                    controlsVisible = null;
                }
                updateLiveDataRegistration(1, controlsVisible);
                controlsVisibleValue = ViewDataBinding.safeUnbox(controlsVisible != null ? controlsVisible.getValue() : null);
            }
        }
        else {
            fifthButtonVisibility = 0;
        }

        // Listeners are attached only on a full rebind. Each ClickHandler calls onClick, which
        // reads this.fragment at click time, so replacing the fragment needs no reattachment.
        if ((dirtyFlags & 8) != 0) {
            // By the code, the first button closes the fragment and the second shares with the
            // EMAIL target. The third prints, the fourth shares with the UNIVERSAL target and the
            // fifth with the WHATSAPP target.
            this.firstButton.setOnClickListener(previousClickListener);
            this.secondButton.setOnClickListener(emailClickListener);
            this.thirdButton.setOnClickListener(nextClickListener);
            this.fourthButton.setOnClickListener(shareClickListener);
            this.fifthButton.setOnClickListener(whatsappClickListener);
        }
        if ((dirtyFlags & 13) != 0) {
            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged, so
            // a repeated label value costs no update.
            TextViewBindingAdapter.setText(this.pageCountView, fragmentGetPageLabelValue);
        }
        if ((dirtyFlags & 14) != 0) {
            ViewBindingsKt.setVisibleOrGone(this.toolbarContainer, controlsVisibleValue);
        }
        if ((dirtyFlags & 12) != 0) {
            this.fifthButton.setVisibility(fifthButtonVisibility);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 5: {
                LLDPdfViewerFragment fragment = this.fragment;
                if (fragment != null) {
                    fragment.shareReport(ShareTarget.UNIVERSAL);
                }
            } break;
            case 1: {
                LLDPdfViewerFragment fragment = this.fragment;
                if (fragment != null) {
                    fragment.close();
                }
            } break;
            case 3: {
                LLDPdfViewerFragment fragment = this.fragment;
                if (fragment != null) {
                    fragment.shareReport(ShareTarget.WHATSAPP);
                }
            } break;
            case 2: {
                LLDPdfViewerFragment fragment = this.fragment;
                if (fragment != null) {
                    fragment.shareReport(ShareTarget.EMAIL);
                }
            } break;
            case 4: {
                LLDPdfViewerFragment fragment = this.fragment;
                if (fragment != null) {
                    fragment.printPdf();
                }
            } break;
        }
    }
}
