/*
 * Binds a recurring expense edit layout to an LLDRecurringExpenseEditViewModel. Six LiveData
 * values of the model are observed in slots 0 to 5, and a change in one sets its dirty bit;
 * setViewModel sets 0x40 and invalidateAll sets 0x80. executeBindings reads back the values whose
 * bits are set and writes them into labels, button texts, the switch and container visibility.
 * Four buttons send clicks through ClickHandler source ids into onClick, which opens date pickers
 * or calls setPaid, and the switch writes its state back to the model. dirtyFlags is shared
 * between these callers and the pass under the binding's lock.
 */
package app.databinding;

import android.content.res.Resources;
import android.text.Spannable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.adapters.ViewBindingsKt;
import app.callback.ClickHandler;
import app.report.DateField;
import lv.zalvevan.droid.landlordy.ui.expenses.LLDRecurringExpenseEditViewModel;
import lv.zalvevan.droid.landlordy.ui.helpers.LLDSpinner;
import lv.zalvevan.droid.landlordy.BR;

public class RecurringExpenseEditBinding2 extends RecurringExpenseEditBinding implements ClickHandler.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Eleven view ids map to slots 20 to 30 of the 31-entry bindings array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131362795, 20);
        sViewsWithIds.put(2131362796, 21);
        sViewsWithIds.put(2131362808, 22);
        sViewsWithIds.put(2131362787, 23);
        sViewsWithIds.put(2131362802, 24);
        sViewsWithIds.put(2131362800, 25);
        sViewsWithIds.put(2131362798, 26);
        sViewsWithIds.put(2131362793, 27);
        sViewsWithIds.put(2131362790, 28);
        sViewsWithIds.put(2131362797, 29);
        sViewsWithIds.put(2131362805, 30);
    }
    // views
    private final View startDateContainer;
    private final View endDateContainer;
    private final View repeatContainer;
    private final View amountContainer;
    // listeners
    private final View.OnClickListener toggleOnListener;
    private final View.OnClickListener startDateListener;
    private final View.OnClickListener endDateListener;
    private final View.OnClickListener toggleOffListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener checkedListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the switch state back to the view model
            boolean checked = RecurringExpenseEditBinding2.this.yearSwitch.isChecked();
            // If there is no model, or its autoGenerate LiveData is null, the new switch state is
            // not stored anywhere.
            LLDRecurringExpenseEditViewModel viewModel = RecurringExpenseEditBinding2.this.mViewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData viewModelRecordType = viewModel.getAutoGenerate();
                if (viewModelRecordType != null) {
                    viewModelRecordType.setValue(checked);
                }
            }
        }
    };
    /**
     * Starts with every bit set. The constructor's call to invalidateAll() then replaces this with 0x80.
     */
    private long dirtyFlags = -1;

    public RecurringExpenseEditBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 31 is the number of binding slots: views found by binding tag fill 0 to 19, and the
        // id-mapped views fill 20 to 30.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private RecurringExpenseEditBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six observable slots are declared, matching the six LiveData values registered in
        // executeBindings and the six cases of onFieldChange.
        super(bindingComponent, root, 6
            , (TextView) bindings[3]
            , (LinearLayout) bindings[23]
            , (LinearLayout) bindings[0]
            , (LinearLayout) bindings[9]
            , (TextView) bindings[28]
            , (MaterialButton) bindings[10]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[27]
            , (MaterialButton) bindings[7]
            , (LinearLayout) bindings[20]
            , (LinearLayout) bindings[21]
            , (TextView) bindings[29]
            , (LLDSpinner) bindings[26]
            , (LinearLayout) bindings[5]
            , (SwitchMaterial) bindings[25]
            , (TextView) bindings[4]
            , (ConstraintLayout) bindings[24]
            , (LinearLayout) bindings[12]
            , (MaterialButton) bindings[14]
            , (MaterialButtonToggleGroup) bindings[30]
            , (MaterialButton) bindings[13]
            , (TextView) bindings[2]
            , (ConstraintLayout) bindings[22]
            , (SwitchMaterial) bindings[17]
            , (TextView) bindings[18]
            , (ConstraintLayout) bindings[16]
            , (TextView) bindings[1]
            );
        // The four containers kept in this class come from slots 11, 15, 19 and 8, and their
        // visibility follows the recurringEnabled value. Their binding tags, and those of the
        // base-class views below, are cleared after mapBindings has used them to locate the views.
        this.startDateContainer = (View) bindings[11];
        this.startDateContainer.setTag(null);
        this.endDateContainer = (View) bindings[15];
        this.endDateContainer.setTag(null);
        this.repeatContainer = (View) bindings[19];
        this.repeatContainer.setTag(null);
        this.amountContainer = (View) bindings[8];
        this.amountContainer.setTag(null);
        this.titleText.setTag(null);
        this.endContainer.setTag(null);
        this.intervalContainer.setTag(null);
        this.startButton.setTag(null);
        this.startContainer.setTag(null);
        this.endButton.setTag(null);
        this.weekContainer.setTag(null);
        this.weekLabel.setTag(null);
        this.yearContainer.setTag(null);
        this.yearButton.setTag(null);
        this.yearButtonAlt.setTag(null);
        this.yearLabel.setTag(null);
        this.yearSwitch.setTag(null);
        this.yearTextView.setTag(null);
        this.yearContainerAlt.setTag(null);
        this.dayLabel.setTag(null);
        setRootTag(root);
        // listeners
        this.toggleOnListener = new ClickHandler(this, 4);
        this.startDateListener = new ClickHandler(this, 1);
        this.endDateListener = new ClickHandler(this, 2);
        this.toggleOffListener = new ClickHandler(this, 3);
        // The four ClickHandler listeners carry source ids 1 (start date), 2 (end date), 3 (paid
        // off) and 4 (paid on), which are the cases onClick switches on. They are created before
        // this call because the first full rebind installs them on the buttons.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when an observed LiveData changes. The slot number picks which dirty bit to set,
        // and a true result makes the binding schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onAllDayChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onSwitchChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onTitleChanged((androidx.lifecycle.LiveData) object, fieldId);
            case 3 :
                return onStartLabelChanged((androidx.lifecycle.LiveData) object, fieldId);
            case 4 :
                return onRepeatCountChanged((androidx.lifecycle.LiveData) object, fieldId);
            case 5 :
                return onEndLabelChanged((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0 holds getAutoGenerate and uses bit 0x1. LiveData changes arrive with fieldId 0, so
     * any other id marks nothing and returns false.
     */
    private boolean onAllDayChanged(androidx.lifecycle.MutableLiveData LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 holds getRecurringEnabled and uses bit 0x2.
     */
    private boolean onSwitchChanged(androidx.lifecycle.MutableLiveData LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 holds getExpenseTypeNameState and uses bit 0x4.
     */
    private boolean onTitleChanged(androidx.lifecycle.LiveData LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 holds getExpenseCountState and uses bit 0x8.
     */
    private boolean onStartLabelChanged(androidx.lifecycle.LiveData LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 holds getEndDateText and uses bit 0x10.
     */
    private boolean onRepeatCountChanged(androidx.lifecycle.LiveData LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 holds getStartDateText and uses bit 0x20.
     */
    private boolean onEndLabelChanged(androidx.lifecycle.LiveData LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(LLDRecurringExpenseEditViewModel ViewModel) {
        // Bit 0x40 is in every mask of executeBindings, so a new model makes every LiveData be
        // fetched again and re-registered against it. A null model unregisters them all and resets
        // the views to null or false.
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Each case reads mViewModel once into a local and does nothing when no model is set, so
        // clicks before setViewModel are ignored.
        switch(sourceId) {
            case 1: {
                LLDRecurringExpenseEditViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.showDatePicker(DateField.START_DATE);
                }
                break;
            }
            case 2: {
                LLDRecurringExpenseEditViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.showDatePicker(DateField.END_DATE);
                }
                break;
            }
            case 3: {
                LLDRecurringExpenseEditViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.setPaid(false);
                }
                break;
            }
            case 4: {
                LLDRecurringExpenseEditViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.setPaid(true);
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        // The pass reads each LiveData whose own bit, or the model or full-rebind bit, is set, and
        // then writes only the views whose masks match.
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The model is read once, so the whole pass uses one model even if setViewModel runs
        // meanwhile.
        LLDRecurringExpenseEditViewModel viewModel = mViewModel;
        boolean recordType;
        String recordTypeText;
        String showDetailsText;
        String footerText;
        Spannable recurrenceText;
        String yearText;
        String endDateText;
        String startDateText;
        boolean startDateEmpty;
        boolean showDetails;
        boolean endDateEmpty;
        // Bits 0x01-0x20 mark the observed LiveData fields, 0x40 the view model, 0x80 a full rebind
        if ((0xffL & dirtyFlags) != 0L) {
            // 0xc1 is slot 0's bit plus the model and full-rebind bits. The other masks follow the
            // same pattern with 0x2, 0x4, 0x8, 0x10 and 0x20.
            long recordTypeDirty = dirtyFlags & 0xc1L;
            if (recordTypeDirty != 0L) {
                androidx.lifecycle.LiveData recordTypeData;
                if (viewModel != null) {
                    recordTypeData = viewModel.getAutoGenerate();
                } else {
                    recordTypeData = null;
                }
                // Registering a null LiveData drops slot 0's previous observer, and registering a
                // different one replaces it. Each slot therefore always watches the current
                // model's value.
                updateLiveDataRegistration(0, recordTypeData);
                // safeUnbox turns a missing value into false, so a LiveData with no value yet
                // leaves the switch unchecked and selects the second of the two strings.
                recordType = androidx.databinding.ViewDataBinding.safeUnbox(recordTypeData != null ? (Boolean) recordTypeData.getValue() : null);
                if (recordTypeDirty != 0L) {
                    dirtyFlags |= recordType ? 2048L : 1024L;
                }
                Resources resources = yearTextView.getResources();
                // Picks one of two resource strings by the flag. weekLabel below uses the same
                // pair.
                recordTypeText = recordType ? resources.getString(2132017679) : resources.getString(2132017662);
            } else {
                recordType = false;
                recordTypeText = null;
            }
            long showDetailsDirty = dirtyFlags & 0xc2L;
            if (showDetailsDirty != 0L) {
                androidx.lifecycle.LiveData showDetailsData;
                if (viewModel != null) {
                    showDetailsData = viewModel.getRecurringEnabled();
                } else {
                    showDetailsData = null;
                }
                updateLiveDataRegistration(1, showDetailsData);
                showDetails = androidx.databinding.ViewDataBinding.safeUnbox(showDetailsData != null ? (Boolean) showDetailsData.getValue() : null);
                if (showDetailsDirty != 0L) {
                    dirtyFlags |= showDetails ? 8192L : 4096L;
                }
                showDetailsText = showDetails ? weekLabel.getResources().getString(2132017679) : weekLabel.getResources().getString(2132017662);
            } else {
                showDetails = false;
                showDetailsText = null;
            }
            if ((dirtyFlags & 0xc4L) != 0L) {
                androidx.lifecycle.LiveData footerData;
                if (viewModel != null) {
                    footerData = viewModel.getExpenseTypeNameState();
                } else {
                    footerData = null;
                }
                updateLiveDataRegistration(2, footerData);
                if (footerData != null) {
                    footerText = (String) footerData.getValue();
                } else {
                    footerText = null;
                }
            } else {
                footerText = null;
            }
            // getDescriptionText is read directly rather than observed, so titleText changes only
            // when the model is replaced or all bindings are invalidated.
            recurrenceText = (dirtyFlags & 0xc0L) != 0L && viewModel != null ? viewModel.getDescriptionText() : null;
            if ((dirtyFlags & 0xc8L) != 0L) {
                androidx.lifecycle.LiveData yearData;
                if (viewModel != null) {
                    yearData = viewModel.getExpenseCountState();
                } else {
                    yearData = null;
                }
                updateLiveDataRegistration(3, yearData);
                if (yearData != null) {
                    yearText = (String) yearData.getValue();
                } else {
                    yearText = null;
                }
            } else {
                yearText = null;
            }
            long endDateDirty = dirtyFlags & 0xd0L;
            if (endDateDirty != 0L) {
                androidx.lifecycle.LiveData endDateData;
                if (viewModel != null) {
                    endDateData = viewModel.getEndDateText();
                } else {
                    endDateData = null;
                }
                updateLiveDataRegistration(4, endDateData);
                if (endDateData != null) {
                    endDateText = (String) endDateData.getValue();
                } else {
                    endDateText = null;
                }
                // Only an empty text counts as empty; a null value stays null and clears the
                // button text. Example: an empty end date text sets endDateEmpty, and the block
                // after the branch then swaps in a fixed resource string for startButton.
                if (endDateText != null) {
                    endDateEmpty = endDateText.isEmpty();
                } else {
                    endDateEmpty = false;
                }
                if (endDateDirty != 0L) {
                    dirtyFlags |= endDateEmpty ? 512L : 256L;
                }
            } else {
                endDateText = null;
                endDateEmpty = false;
            }
            long startDateDirty = dirtyFlags & 0xe0L;
            if (startDateDirty != 0L) {
                androidx.lifecycle.LiveData startDateData;
                if (viewModel != null) {
                    startDateData = viewModel.getStartDateText();
                } else {
                    startDateData = null;
                }
                updateLiveDataRegistration(5, startDateData);
                if (startDateData != null) {
                    startDateText = (String) startDateData.getValue();
                } else {
                    startDateText = null;
                }
                if (startDateText != null) {
                    startDateEmpty = startDateText.isEmpty();
                } else {
                    startDateEmpty = false;
                }
                if (startDateDirty != 0L) {
                    dirtyFlags |= startDateEmpty ? 32768L : 16384L;
                }
            } else {
                startDateText = null;
                startDateEmpty = false;
            }
        } else {
            // No low bit set means nothing changed, so every value falls back to null or false.
            // None of them is applied, because each view write below is gated by its own mask.
            startDateText = null;
            startDateEmpty = false;
            showDetails = false;
            recordTypeText = null;
            endDateEmpty = false;
            showDetailsText = null;
            footerText = null;
            recordType = false;
            recurrenceText = null;
            yearText = null;
            endDateText = null;
        }
        // This is recomputed outside the branch so the view writes below can test it. Without a
        // dirty end date the text is forced to null, but it is not written either.
        long endDateDirty = 0xd0L & dirtyFlags;
        if (endDateDirty != 0L) {
            if (endDateEmpty) {
                endDateText = startButton.getResources().getString(2132017653);
            }
        } else {
            endDateText = null;
        }
        long startDateDirty = dirtyFlags & 0xe0L;
        if (startDateDirty != 0L) {
            if (startDateEmpty) {
                startDateText = endButton.getResources().getString(2132017653);
            }
        } else {
            startDateText = null;
        }
        // One recurringEnabled value drives every container's visibility here and the weekLabel
        // text, so turning it off hides all these containers together.
        if ((dirtyFlags & 0xc2L) != 0L) {
            ViewBindingsKt.setVisibleOrGone(this.startDateContainer, showDetails);
            ViewBindingsKt.setVisibleOrGone(this.endDateContainer, showDetails);
            ViewBindingsKt.setVisibleOrGone(this.repeatContainer, showDetails);
            ViewBindingsKt.setVisibleOrGone(this.amountContainer, showDetails);
            ViewBindingsKt.setVisibleOrGone(this.intervalContainer, showDetails);
            ViewBindingsKt.setVisibleOrGone(this.startContainer, showDetails);
            ViewBindingsKt.setVisibleOrGone(this.weekContainer, showDetails);
            TextViewBindingAdapter.setText(this.weekLabel, showDetailsText);
            ViewBindingsKt.setVisibleOrGone(this.yearContainer, showDetails);
            ViewBindingsKt.setVisibleOrGone(this.yearContainerAlt, showDetails);
        }
        if ((0xc0L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, recurrenceText);
        }
        // Only a full rebind installs the click and switch listeners, which never change after
        // construction. A new model needs no reinstall, because onClick reads mViewModel at click
        // time.
        if ((0x80L & dirtyFlags) != 0L) {
            // startButton opens the END_DATE picker and shows the end date text. endButton opens
            // the START_DATE picker and shows the start date text, so each button's listener
            // matches its text.
            this.startButton.setOnClickListener(endDateListener);
            this.endButton.setOnClickListener(startDateListener);
            this.yearButton.setOnClickListener(toggleOnListener);
            this.yearButtonAlt.setOnClickListener(toggleOffListener);
            // Attaches checkedListener as the switch's inverse listener. A user toggle writes
            // autoGenerate, the LiveData change sets bit 0x1, and the next pass calls setChecked
            // with the same value, which the adapter skips because the state already matches.
            CompoundButtonBindingAdapter.setListeners(this.yearSwitch, null, checkedListener);
        }
        if (endDateDirty != 0L) {
            TextViewBindingAdapter.setText(this.startButton, endDateText);
        }
        if (startDateDirty != 0L) {
            TextViewBindingAdapter.setText(this.endButton, startDateText);
        }
        if ((0xc8L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.yearLabel, yearText);
        }
        if ((dirtyFlags & 0xc1L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.yearSwitch, recordType);
            TextViewBindingAdapter.setText(this.yearTextView, recordTypeText);
        }
        if ((dirtyFlags & 0xc4L) != 0L) {
            TextViewBindingAdapter.setText(this.dayLabel, footerText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // This is true from a setter, a LiveData change or invalidateAll until executeBindings
        // clears the flags.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel variable exists. Any other id returns false and leaves the binding
        // untouched.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((LLDRecurringExpenseEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x80 alone passes every mask, so the pass after it rebinds all views and installs
            // the listeners.
            dirtyFlags = 0x80l;
        }
        requestRebind();
    }
}
