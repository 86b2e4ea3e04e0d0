/*
 * Binds an agreement-detail screen to an LLDAgreementViewViewModel: nine LiveData values from the
 * model fill labels and texts, and two click listeners call back into the model. All pending work
 * lives in the long bit mask mDirtyFlags. Bits 0x1 to 0x100 each mark one observed LiveData, 0x200
 * marks a new view model, and 0x400 marks a full refresh. Setters and change callbacks set bits
 * and request a rebind, and executeBindings later takes the mask, reads only the values whose bits
 * are set, re-registers those LiveData and pushes the values into the views. Clicks pass through
 * ClickHandler objects into onClick with a numeric source id.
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
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ClickHandler;
import lv.zalvevan.droid.landlordy.ui.agreements.LLDAgreementViewViewModel;
import lv.zalvevan.droid.landlordy.ui.helpers.LLD3LabelItem;
import app.binding.adapters.ViewBindingsKt;
import lv.zalvevan.droid.landlordy.BR;

/**
 * Acts as its own click callback, so each ClickHandler built in the constructor routes its click
 * back here with the id it was created with.
 */
public class AgreementViewBindingImpl extends AgreementViewBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each key to a slot index in the bindings array that mapBindings fills, assigning slots
     * 10 to 16; the constructor then casts those same indices to the view types the parent
     * expects.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131361955, 10);
        sViewsWithIds.put(2131361956, 11);
        sViewsWithIds.put(2131361934, 12);
        sViewsWithIds.put(2131361935, 13);
        sViewsWithIds.put(2131362079, 14);
        sViewsWithIds.put(2131361979, 15);
        sViewsWithIds.put(2131361958, 16);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mClickListener1;
    /**
     * Listener 1 ends up on sixthLabel and listener 2 on thirdLabel; both are built once in the
     * constructor and attached only when bit 0x400 is set.
     */
    @Nullable
    private final android.view.View.OnClickListener mClickListener2;
    // observables
    private static final int OBSERVABLE_EXTRASPANNABLE = 0;
    /**
     * Each constant is both the localFieldId that onFieldChange receives and the slot passed to
     * updateLiveDataRegistration, and slot n always maps to dirty bit 1 << n: slot 0 (extra
     * spannable) gives 0x1, slot 5 (recurring enabled) gives 0x20, slot 8 (status text) gives
     * 0x100.
     */
    private static final int OBSERVABLE_SECONDARYTEXT = 1;
    private static final int OBSERVABLE_OTHERAMOUNTSPANNABLE = 2;
    private static final int OBSERVABLE_TITLEWITHCOUNT = 3;
    private static final int OBSERVABLE_NOTESPANNABLE = 4;
    private static final int OBSERVABLE_RECURRINGENABLED = 5;
    private static final int OBSERVABLE_AMOUNTSPANNABLE = 6;
    private static final int OBSERVABLE_DESCRIPTIONTEXT = 7;
    private static final int OBSERVABLE_STATUSTEXT = 8;
    /**
     * Starts with all bits set, but the constructor's invalidateAll overwrites it with 0x400
     * before any binding pass runs.
     */
    private long mDirtyFlags = -1L;

    public AgreementViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 17 slots, indices 0 to 16, which the private constructor below
        // casts into the parent's view fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private AgreementViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 passed up is the number of observable slots, matching constants 0 to 8. The casts
        // must follow the parent constructor's parameter order, or a view lands in the wrong field
        // or the cast fails at runtime.
        super(bindingComponent, root, 9
            , (LLD3LabelItem) bindings[9]
            , (NestedScrollView) bindings[12]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[2]
            , (LLD3LabelItem) bindings[8]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[11]
            , (TextView) bindings[16]
            , (TextView) bindings[5]
            , (LLD3LabelItem) bindings[7]
            , (RecyclerView) bindings[15]
            , (LLD3LabelItem) bindings[6]
            , (TextView) bindings[1]
            , (LLD3LabelItem) bindings[4]
            , (LLD3LabelItem) bindings[3]
            , (FragmentContainerView) bindings[14]
            );
        // These views have their tags cleared once mapped, and the root then receives this
        // binding's tag through setRootTag.
        this.fifthLabel.setTag(null);
        this.secondContainer.setTag(null);
        this.firstText.setTag(null);
        this.firstLabel.setTag(null);
        this.fourthText.setTag(null);
        this.secondLabel.setTag(null);
        this.fourthLabel.setTag(null);
        this.fifthText.setTag(null);
        this.thirdLabel.setTag(null);
        this.sixthLabel.setTag(null);
        setRootTag(root);
        // listeners
        mClickListener1 = new ClickHandler(this, 1);
        mClickListener2 = new ClickHandler(this, 2);
        // The listeners must exist before this first invalidateAll, because the pass it schedules
        // attaches them under bit 0x400.
        invalidateAll();
    }

    /**
     * Replaces the mask rather than OR-ing into it. 0x400 alone is enough because every update
     * block in executeBindings tests a mask that includes 0x400, so all views refresh and the
     * listeners are reattached.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is set, that is, between a setter or change callback and
     * the next executeBindings, which zeroes the mask.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only BR.viewModel. Any other id returns false and leaves the binding untouched, and
     * a value of the wrong type fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((LLDAgreementViewViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the model and sets bit 0x200. Every data block tests a mask containing 0x200, so the
     * next pass re-reads all nine LiveData from the new model and swaps the registrations, but the
     * listener block, which needs 0x400, does not run. A null model leaves every LiveData null, so
     * labels and texts get null and fourthLabel is hidden.
     */
    @Override
    public void setViewModel(@Nullable LLDAgreementViewViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Routes a change from observable slot localFieldId to the helper that sets that slot's bit.
     * An unknown slot returns false, so no rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case OBSERVABLE_EXTRASPANNABLE :
                return onChangeObservable8((androidx.lifecycle.LiveData) object, fieldId);
            case OBSERVABLE_SECONDARYTEXT :
                return onChangeObservable1((androidx.lifecycle.LiveData) object, fieldId);
            case OBSERVABLE_OTHERAMOUNTSPANNABLE :
                return onChangeObservable2((androidx.lifecycle.LiveData) object, fieldId);
            case OBSERVABLE_TITLEWITHCOUNT :
                return onChangeObservable0((androidx.lifecycle.LiveData) object, fieldId);
            case OBSERVABLE_NOTESPANNABLE :
                return onChangeObservable3((androidx.lifecycle.LiveData) object, fieldId);
            case OBSERVABLE_RECURRINGENABLED :
                return onChangeObservable4((androidx.lifecycle.LiveData) object, fieldId);
            case OBSERVABLE_AMOUNTSPANNABLE :
                return onChangeObservable6((androidx.lifecycle.LiveData) object, fieldId);
            case OBSERVABLE_DESCRIPTIONTEXT :
                return onChangeObservable7((androidx.lifecycle.LiveData) object, fieldId);
            case OBSERVABLE_STATUSTEXT :
                return onChangeObservable5((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change of the whole LiveData value, counts: it sets bit 0x1 and returns
     * true so a rebind is requested, while any other fieldId is ignored.
     */
    private boolean onChangeObservable8(androidx.lifecycle.LiveData ViewModelExtraSpannable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObservable1(androidx.lifecycle.LiveData ViewModelSecondaryText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObservable2(androidx.lifecycle.LiveData ViewModelOtherAmountSpannable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObservable0(androidx.lifecycle.LiveData ViewModelTitleWithCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObservable3(androidx.lifecycle.LiveData ViewModelNoteSpannable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObservable4(androidx.lifecycle.LiveData ViewModelRecurringEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObservable6(androidx.lifecycle.LiveData ViewModelAmountSpannable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObservable7(androidx.lifecycle.LiveData ViewModelDescriptionText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 owns bit 0x100, the highest observable bit; 0x200 and 0x400 belong to setViewModel
     * and invalidateAll.
     */
    private boolean onChangeObservable5(androidx.lifecycle.LiveData ViewModelStatusText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads mViewModel once into a local so the null check and the call use the same reference,
     * and with no model a click does nothing. Source id 1 comes from sixthLabel's listener and id
     * 2 from thirdLabel's.
     */
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        LLDAgreementViewViewModel viewModel = mViewModel;



        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.copyExtraToEdit();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.copyNoteToEdit();
                }
                break;
            }
        }
    }

    /**
     * Copies and clears the mask under the lock, so a change that arrives mid-pass sets fresh bits
     * and schedules another pass instead of being lost. Example: a new note value sets 0x10, so
     * only the 0x610 block runs, re-registering slot 4 and passing the spannable to
     * thirdLabel.setValueText while every other view is left alone.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LLDAgreementViewViewModel viewModel = mViewModel;
        boolean viewModelRecurringEvents = false;
        boolean viewModelDescriptionTextIsNotEmpty = false;
        Spannable viewModelExtraSpannableValue = null;
        String viewModelSecondaryTextValue = null;
        Spannable viewModelOtherAmountSpannableValue = null;
        String viewModelTitleWithCountValue = null;
        Spannable viewModelNoteSpannableValue = null;
        String viewModelRecurringEnabledText = null;
        Spannable viewModelAmountSpannableValue = null;
        String viewModelDescriptionTextValue = null;
        String viewModelStatusTextValue = null;

        // 0x7ff covers bits 0x1 through 0x400; if none is set, no values are read and every local
        // keeps its null or false default.
        if ((dirtyFlags & 0x7ffL) != 0) {
            // The recurring-events getter is a plain call, not LiveData, so it is read only under
            // 0x600, when the model is new or everything is invalidated.
            if ((dirtyFlags & 0x600L) != 0) {
                if (viewModel != null) {
                    viewModelRecurringEvents = viewModel.isRecurringEvents();
                }
            }
            if ((dirtyFlags & 0x601L) != 0) {
                androidx.lifecycle.LiveData viewModelExtraSpannable = null;
                if (viewModel != null) {
                    viewModelExtraSpannable = viewModel.getExtraSpannable();
                }
                // Registering even a null LiveData matters, because it drops the observer from
                // whatever slot 0 held before, so an old model's data stops triggering rebinds.
                updateLiveDataRegistration(0, viewModelExtraSpannable);
                if (viewModelExtraSpannable != null) {
                    viewModelExtraSpannableValue = (Spannable) viewModelExtraSpannable.getValue();
                }
            }
            if ((dirtyFlags & 0x602L) != 0) {
                androidx.lifecycle.LiveData viewModelSecondaryText = null;
                if (viewModel != null) {
                    viewModelSecondaryText = viewModel.getSecondaryText();
                }
                updateLiveDataRegistration(1, viewModelSecondaryText);
                if (viewModelSecondaryText != null) {
                    viewModelSecondaryTextValue = (String) viewModelSecondaryText.getValue();
                }
            }
            if ((dirtyFlags & 0x604L) != 0) {
                androidx.lifecycle.LiveData viewModelOtherAmountSpannable = null;
                if (viewModel != null) {
                    viewModelOtherAmountSpannable = viewModel.getOtherAmountSpannable();
                }
                updateLiveDataRegistration(2, viewModelOtherAmountSpannable);
                if (viewModelOtherAmountSpannable != null) {
                    viewModelOtherAmountSpannableValue = (Spannable) viewModelOtherAmountSpannable.getValue();
                }
            }
            if ((dirtyFlags & 0x608L) != 0) {
                androidx.lifecycle.LiveData viewModelTitleWithCount = null;
                if (viewModel != null) {
                    viewModelTitleWithCount = viewModel.getTitleWithCount();
                }
                updateLiveDataRegistration(3, viewModelTitleWithCount);
                if (viewModelTitleWithCount != null) {
                    viewModelTitleWithCountValue = (String) viewModelTitleWithCount.getValue();
                }
            }
            if ((dirtyFlags & 0x610L) != 0) {
                androidx.lifecycle.LiveData viewModelNoteSpannable = null;
                if (viewModel != null) {
                    viewModelNoteSpannable = viewModel.getNoteSpannable();
                }
                updateLiveDataRegistration(4, viewModelNoteSpannable);
                if (viewModelNoteSpannable != null) {
                    viewModelNoteSpannableValue = (Spannable) viewModelNoteSpannable.getValue();
                }
            }
            if ((dirtyFlags & 0x620L) != 0) {
                androidx.lifecycle.LiveData viewModelRecurringEnabled = null;
                if (viewModel != null) {
                    viewModelRecurringEnabled = viewModel.getRecurringEnabled();
                }
                updateLiveDataRegistration(5, viewModelRecurringEnabled);
                // safeUnbox turns a missing LiveData or a null value into false, so the label then
                // shows the false-branch string.
                boolean viewModelRecurringEnabledBoolean = safeUnbox(viewModelRecurringEnabled != null ? (Boolean) viewModelRecurringEnabled.getValue() : null);
                if ((dirtyFlags & 0x620L) != 0) {
                    dirtyFlags |= viewModelRecurringEnabledBoolean ? 0x1000L : 0x800L;
                }
                // Picks one of two string resources by the boolean, looked up through
                // fourthLabel's resources.
                viewModelRecurringEnabledText = this.fourthLabel.getResources().getString(viewModelRecurringEnabledBoolean ? 2132017679 : 2132017662);
            }
            if ((dirtyFlags & 0x640L) != 0) {
                androidx.lifecycle.LiveData viewModelAmountSpannable = null;
                if (viewModel != null) {
                    viewModelAmountSpannable = viewModel.getAmountSpannable();
                }
                updateLiveDataRegistration(6, viewModelAmountSpannable);
                if (viewModelAmountSpannable != null) {
                    viewModelAmountSpannableValue = (Spannable) viewModelAmountSpannable.getValue();
                }
            }
            if ((dirtyFlags & 0x680L) != 0) {
                androidx.lifecycle.LiveData viewModelDescriptionText = null;
                if (viewModel != null) {
                    viewModelDescriptionText = viewModel.getDescriptionText();
                }
                updateLiveDataRegistration(7, viewModelDescriptionText);
                if (viewModelDescriptionText != null) {
                    viewModelDescriptionTextValue = (String) viewModelDescriptionText.getValue();
                }
                // A null description counts as not empty, giving true; only "" gives false. For
                // example, "" hides fourthText and removes thirdLabel's bottom line and padding.
                viewModelDescriptionTextIsNotEmpty = !(viewModelDescriptionTextValue != null ? viewModelDescriptionTextValue.isEmpty() : false);
            }
            if ((dirtyFlags & 0x700L) != 0) {
                androidx.lifecycle.LiveData viewModelStatusText = null;
                if (viewModel != null) {
                    viewModelStatusText = viewModel.getStatusText();
                }
                updateLiveDataRegistration(8, viewModelStatusText);
                if (viewModelStatusText != null) {
                    viewModelStatusTextValue = (String) viewModelStatusText.getValue();
                }
            }
        }
        // Each view is written only when a bit in its own mask is set, so a value whose LiveData
        // did not change is not pushed again.
        if ((dirtyFlags & 0x604L) != 0) {
            this.fifthLabel.setValueText(viewModelOtherAmountSpannableValue);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            TextViewBindingAdapter.setText(this.firstText, viewModelSecondaryTextValue);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            this.firstLabel.setValueText(viewModelAmountSpannableValue);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            TextViewBindingAdapter.setText(this.fourthText, viewModelDescriptionTextValue);
            ViewBindingsKt.setVisibleOrGone(this.fourthText, viewModelDescriptionTextIsNotEmpty);
            this.thirdLabel.setBottomLineVisible(viewModelDescriptionTextIsNotEmpty);
            this.thirdLabel.setBottomLinePadded(viewModelDescriptionTextIsNotEmpty);
        }
        if ((dirtyFlags & 0x700L) != 0) {
            this.secondLabel.setValueText(viewModelStatusTextValue);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            this.fourthLabel.setValueText(viewModelRecurringEnabledText);
        }
        // fourthLabel shows or hides only with the unobserved recurring-events getter, so a change
        // there needs setViewModel or invalidateAll to take effect.
        if ((dirtyFlags & 0x600L) != 0) {
            ViewBindingsKt.setVisibleOrGone(this.fourthLabel, viewModelRecurringEvents);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            TextViewBindingAdapter.setText(this.fifthText, viewModelTitleWithCountValue);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            this.thirdLabel.setValueText(viewModelNoteSpannableValue);
        }
        // Listeners are attached only on a full invalidate, which the constructor triggers.
        // setViewModel need not reattach them, because onClick reads mViewModel at click time.
        if ((dirtyFlags & 0x400L) != 0) {
            this.thirdLabel.setOnClickListener(this.mClickListener2);
            this.sixthLabel.setOnClickListener(this.mClickListener1);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            this.sixthLabel.setValueText(viewModelExtraSpannableValue);
        }
    }
}
