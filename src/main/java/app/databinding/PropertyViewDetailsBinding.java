/*
 * Binds an LLDPropertyViewDetailsViewModel to a details layout, where twelve LiveData values from
 * the model drive the text and visibility of four label items, two text views and a content view.
 * mDirtyFlags holds one bit per LiveData slot (bits 0–11, each worth 1 << slot), bit 12 for a new
 * view model and bit 13 for invalidateAll. onFieldChange sets a slot's bit when that slot's
 * LiveData changes, and setViewModel sets bit 12. executeBindings then takes and clears the flags,
 * re-reads and re-registers only the LiveData whose masks match, and pushes those values into the
 * views.
 */
package app.databinding;

import android.text.Spannable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.adapters.ViewBindingsKt;
import lv.zalvevan.droid.landlordy.ui.helpers.LLD3LabelItem;
import lv.zalvevan.droid.landlordy.ui.properties.LLDPropertyViewDetailsViewModel;
import lv.zalvevan.droid.landlordy.BR;

public class PropertyViewDetailsBinding extends PropertyDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * The view at index 2 of the mapped array is kept here rather than passed to the base
     * constructor. It is shown or hidden together with textView1 from the same boolean.
     */
    @NonNull
    private final View contentView;
    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll replaces the flags with bit 13 alone.
     */
    private long mDirtyFlags = -1L;

    public PropertyViewDetailsBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View view) {
        // mapBindings walks the inflated tree and fills an array of 10 views. Indexes 8 and 9 come
        // from sViewsWithIds and the rest from layout tags.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 10, sIncludes, sViewsWithIds));
    }

    private PropertyViewDetailsBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The 12 here is the number of observable slots, matching cases 0–11 in onFieldChange and
        // the slot numbers given to updateLiveDataRegistration; index 0 is the root. These counts
        // and indexes must stay in step with the layout, or the casts fail at runtime.
        super(dataBindingComponent, view, 12, (LLD3LabelItem) objArr[3], (LinearLayout) objArr[9], (LinearLayout) objArr[0], (LLD3LabelItem) objArr[6], (LLD3LabelItem) objArr[4], (TextView) objArr[1], (TextView) objArr[7], (LLD3LabelItem) objArr[5], (NestedScrollView) objArr[8]);
        View view2 = (View) objArr[2];
        this.contentView = view2;
        // mapBindings found these views through their tags. Clearing the tags frees them, and
        // setRootTag then attaches this binding to the root view.
        view2.setTag(null);
        this.label1.setTag(null);
        this.container2.setTag(null);
        this.label2.setTag(null);
        this.label3.setTag(null);
        this.label4.setTag(null);
        this.textView1.setTag(null);
        this.textView2.setTag(null);
        setRootTag(view);
        // Sets bit 13 and requests a rebind, so the first executeBindings pass reads every
        // LiveData.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8192 is bit 13, and it is part of every mask in executeBindings. A full invalidate
            // therefore re-reads all twelve LiveData and updates every view.
            this.mDirtyFlags = 8192;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel id is accepted. Any other id returns false, which tells the caller
        // that the variable does not belong to this layout.
        if (BR.viewModel == variableId) {
            setViewModel((LLDPropertyViewDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // The slot number is the one given to updateLiveDataRegistration, and each case casts to
        // the LiveData type stored in that slot. An unknown slot reports no change.
        switch (i) {
            case 0:
                return onObservable0Changed((LiveData) obj, i2);
            case 1:
                return onObservable1Changed((LiveData) obj, i2);
            case 2:
                return onObservable2Changed((LiveData) obj, i2);
            case 3:
                return onObservable3Changed((LiveData) obj, i2);
            case 4:
                return onObservable4Changed((androidx.lifecycle.MediatorLiveData) obj, i2);
            case 5:
                return onObservable5Changed((LiveData) obj, i2);
            case 6:
                return onObservable6Changed((LiveData) obj, i2);
            case 7:
                return onObservable7Changed((LiveData) obj, i2);
            case 8:
                return onObservable8Changed((LiveData) obj, i2);
            case 9:
                return onObservable9Changed((LiveData) obj, i2);
            case 10:
                return onObservable10Changed((LiveData) obj, i2);
            case 11:
                return onObservable11Changed((LiveData) obj, i2);
            default:
                return false;
        }
    }

    /**
     * Every handler follows this pattern, setting bit 1 << slot; slot 5, for example, sets 32.
     * Returning true lets the library schedule a rebind.
     */
    private boolean onObservable0Changed(LiveData<Boolean> liveData, int i) {
        // A property id of 0 means the whole value changed, which is how LiveData updates arrive;
        // any other id is ignored.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onObservable1Changed(LiveData<Boolean> liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onObservable2Changed(LiveData<CharSequence> liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onObservable3Changed(LiveData<Boolean> liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onObservable4Changed(androidx.lifecycle.MediatorLiveData liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    private boolean onObservable5Changed(LiveData<String> liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    private boolean onObservable6Changed(LiveData<CharSequence> liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    private boolean onObservable7Changed(LiveData<Boolean> liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        return true;
    }

    private boolean onObservable8Changed(LiveData<Spannable> liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        return true;
    }

    private boolean onObservable9Changed(LiveData<Spannable> liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        return true;
    }

    private boolean onObservable10Changed(LiveData<Boolean> liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1024;
        }
        return true;
    }

    private boolean onObservable11Changed(LiveData<String> liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2048;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable LLDPropertyViewDetailsViewModel viewModel) {
        // The field is assigned before the flag is set, so a rebind triggered below reads the new
        // model.
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 12 (4096) is part of every LiveData mask. A new model therefore causes all
            // twelve LiveData to be fetched from it and re-registered, which drops the observers
            // on the old model's LiveData.
            this.mDirtyFlags |= 4096;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock. A change arriving after this point
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        LLDPropertyViewDetailsViewModel model = this.viewModel;
        // Locals start as null or false, and each is assigned only when its mask matches. The view
        // update for that value uses the same mask, so a default is never written to a view that
        // is not being refreshed.
        Spannable label2Value = null;
        boolean label3Visible = false;
        boolean label1Visible = false;
        boolean textView2Visible = false;
        String textView2Text = null;
        CharSequence label3Value = null;
        boolean contentVisible = false;
        boolean label4Visible = false;
        Spannable label4Value = null;
        boolean label2Visible = false;
        String label1Title = null;
        CharSequence label1Value = null;
        // 16383 covers bits 0–13, so this block runs when any bit at all is dirty.
        if ((dirtyFlags & 16383) != 0) {
            // Each mask is 8192 + 4096 + the slot's own bit; here 12289 = 8192 + 4096 + 1. For
            // example, if only slot 5 changed, the flags are 32. Then 32 & 12320 is non-zero while
            // every other mask gives 0, so only getHideLoadingState is re-read and only
            // textView2's text is set.
            if ((dirtyFlags & 12289) != 0) {
                LiveData liveData = model != null ? model.getRecordType() : null;
                // Makes this binding the observer of the LiveData in slot 0, replacing any earlier
                // one; a null LiveData clears the slot.
                updateLiveDataRegistration(0, liveData);
                // safeUnbox turns a null Boolean into false, so a missing model or an unset value
                // hides label3.
                label3Visible = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
            }
            if ((dirtyFlags & 12290) != 0) {
                LiveData liveData = model != null ? model.getHasMeasuresLiveData() : null;
                updateLiveDataRegistration(1, liveData);
                label1Visible = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
            }
            if ((dirtyFlags & 12292) != 0) {
                LiveData liveData = model != null ? model.getMonthNameLiveData() : null;
                updateLiveDataRegistration(2, liveData);
                label3Value = liveData != null ? (CharSequence) liveData.getValue() : null;
            }
            if ((dirtyFlags & 12296) != 0) {
                LiveData liveData = model != null ? model.getHasNameLiveData() : null;
                updateLiveDataRegistration(3, liveData);
                textView2Visible = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
            }
            if ((dirtyFlags & 12304) != 0) {
                LiveData liveData = model != null ? model.getValidityMediator() : null;
                updateLiveDataRegistration(4, liveData);
                contentVisible = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
            }
            if ((dirtyFlags & 12320) != 0) {
                LiveData liveData = model != null ? model.getHideLoadingState() : null;
                updateLiveDataRegistration(5, liveData);
                textView2Text = liveData != null ? (String) liveData.getValue() : null;
            }
            if ((dirtyFlags & 12352) != 0) {
                LiveData liveData = model != null ? model.getFormattedMeasuresLiveData() : null;
                updateLiveDataRegistration(6, liveData);
                label1Value = liveData != null ? (CharSequence) liveData.getValue() : null;
            }
            if ((dirtyFlags & 12416) != 0) {
                LiveData liveData = model != null ? model.getNoteText() : null;
                updateLiveDataRegistration(7, liveData);
                label4Visible = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
            }
            if ((dirtyFlags & 12544) != 0) {
                LiveData liveData = model != null ? model.getFormattedSecondaryLiveData() : null;
                updateLiveDataRegistration(8, liveData);
                label2Value = liveData != null ? (Spannable) liveData.getValue() : null;
            }
            if ((dirtyFlags & 12800) != 0) {
                LiveData liveData = model != null ? model.getFormattedPrimaryLiveData() : null;
                updateLiveDataRegistration(9, liveData);
                label4Value = liveData != null ? (Spannable) liveData.getValue() : null;
            }
            if ((dirtyFlags & 13312) != 0) {
                LiveData liveData = model != null ? model.getLaunchSave() : null;
                updateLiveDataRegistration(10, liveData);
                label2Visible = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
            }
            if ((dirtyFlags & 14336) != 0) {
                LiveData liveData = model != null ? model.getMeasureWarningLiveData() : null;
                updateLiveDataRegistration(11, liveData);
                label1Title = liveData != null ? (String) liveData.getValue() : null;
            }
        }
        // The same slot 4 boolean drives both contentView and textView1.
        if ((dirtyFlags & 12304) != 0) {
            ViewBindingsKt.setVisibleOrGone(this.contentView, contentVisible);
            ViewBindingsKt.setVisibleOrGone(this.textView1, contentVisible);
        }
        // label1's title and value come from different slots (11 and 6), so each is set under its
        // own mask.
        if ((dirtyFlags & 14336) != 0) {
            this.label1.setTitleText(label1Title);
        }
        if ((dirtyFlags & 12352) != 0) {
            this.label1.setValueText(label1Value);
        }
        if ((dirtyFlags & 12290) != 0) {
            ViewBindingsKt.setVisibleOrGone(this.label1, label1Visible);
        }
        if ((dirtyFlags & 12544) != 0) {
            this.label2.setValueText(label2Value);
        }
        if ((dirtyFlags & 13312) != 0) {
            ViewBindingsKt.setVisibleOrGone(this.label2, label2Visible);
        }
        if ((dirtyFlags & 12292) != 0) {
            this.label3.setValueText(label3Value);
        }
        if ((dirtyFlags & 12289) != 0) {
            ViewBindingsKt.setVisibleOrGone(this.label3, label3Visible);
        }
        if ((dirtyFlags & 12320) != 0) {
            TextViewBindingAdapter.setText(this.textView2, textView2Text);
        }
        if ((dirtyFlags & 12296) != 0) {
            ViewBindingsKt.setVisibleOrGone(this.textView2, textView2Visible);
        }
        if ((dirtyFlags & 12800) != 0) {
            this.label4.setValueText(label4Value);
        }
        if ((dirtyFlags & 12416) != 0) {
            ViewBindingsKt.setVisibleOrGone(this.label4, label4Visible);
        }
    }

    static {
        // Indexes 8 and 9 are the views found by id rather than by tag. They match the
        // NestedScrollView and LinearLayout casts in the constructor.
        sIncludes = null;
        // view ids mapped to their index in the bindings array
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362709, 8);
        sViewsWithIds.put(2131362702, 9);
    }
}
