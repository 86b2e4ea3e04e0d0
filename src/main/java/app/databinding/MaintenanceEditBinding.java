/*
 * Binds the maintenance edit layout to an LLDMaintenanceEditViewModel. Six LiveData values from
 * the model fill two labels, the two date buttons, the name input and the notes input, and edits
 * in the notes input flow back into the model's getReason() LiveData. LiveData observers,
 * setViewModel and invalidateAll each set bits in dirtyFlags and request a rebind. executeBindings
 * then takes and clears those bits under the lock and redoes only the blocks whose mask matches.
 * Click listeners and the text watcher are installed only on a full rebind, and they read
 * viewModel when fired.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.binding.adapters.ViewBindingsKt;
import app.callback.ClickHandler;
import app.report.DateField;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.attr.EditReportViewModel;
import lv.zalvevan.droid.landlordy.R;
import lv.zalvevan.droid.landlordy.ui.appliances.LLDMaintenanceEditViewModel;
import lv.zalvevan.droid.landlordy.BR;

public class MaintenanceEditBinding extends MaintenanceEditBase implements ClickHandler.ClickCallback {

    /**
     * Maps layout view ids to fixed positions 8-18 of the array mapBindings fills; positions 0-7
     * hold the views the constructor untags and binds.
     */
    private static final SparseIntArray viewIdMap;
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Created once in the constructor and attached only on a full rebind; the ids 1-3 they are
     * built with match the cases in onClick.
     */
    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener secondClickListener;
    private final View.OnClickListener thirdClickListener;

    // Writes the notes input back to the view model.
    private InverseBindingListener textWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs after each text change in notesInput. Copying viewModel to a local keeps the
            // null check and the write on the same model. Writing the text into getReason() comes
            // back as a slot 5 change, and TextViewBindingAdapter.setText skips text equal to what
            // is shown, so the edit does not loop back into the field.
            String contents = TextViewBindingAdapter.getTextString(MaintenanceEditBinding.this.notesInput);
            LLDMaintenanceEditViewModel theViewModel = MaintenanceEditBinding.this.viewModel;
            if (theViewModel != null) {
                MutableLiveData fieldNotesModel = theViewModel.getReason();
                if (fieldNotesModel != null) fieldNotesModel.setValue(contents);
            }
        }
    };

    static {
        // Runs once when the class loads, before any constructor, so viewIdMap is complete by the
        // time mapBindings reads it; includedLayouts is null because no nested binding layouts are
        // mapped.
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.maintenance_toolbar, 8);
        viewIdMap.put(R.id.scroll_view, 9);
        viewIdMap.put(R.id.details_layout, 10);
        viewIdMap.put(R.id.notes_layout, 11);
        viewIdMap.put(R.id.date_label_text, 12);
        viewIdMap.put(R.id.profiles_select_label_text, 13);
        viewIdMap.put(R.id.next_date_layout, 14);
        viewIdMap.put(R.id.next_date_label_text, 15);
        viewIdMap.put(R.id.maintenance_types_select_label_text, 16);
        viewIdMap.put(R.id.attachment_select_label_text, 17);
        viewIdMap.put(R.id.textScrollFragmentContainer, 18);
    }

    // Bits 0-5: observed LiveData fields, bit 6: view model, bit 7: full rebind.
    private long dirtyFlags = -1L;

    public MaintenanceEditBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings walks the inflated view tree once and returns 19 slots, which the private
        // constructor casts into the typed fields.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 19, includedLayouts, viewIdMap));
    }

    private MaintenanceEditBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 6 is the observable count, matching localFieldId 0-5 in onFieldChange; each cast must
        // agree with the view type at that position, or a ClassCastException is thrown here.
        super(bindingComponent, view, 6, (FragmentContainerView) bindings[18], (TextView) bindings[2], (TextView) bindings[1], (LinearLayout) bindings[10], (LinearLayout) bindings[0], (LinearLayout) bindings[12], (TextView) bindings[13], (MaterialButton) bindings[4], (ConstraintLayout) bindings[8], (LinearLayout) bindings[14], (TextView) bindings[17], (TextView) bindings[16], (LinearLayout) bindings[15], (MaterialButton) bindings[5], (TextInputLayout) bindings[6], (AutoCompleteTextView) bindings[7], (TextInputLayout) bindings[11], (TextInputEditText) bindings[3], (NestedScrollView) bindings[9]);

        // The bound views at positions 0-7 are untagged; only the root keeps a tag, set by
        // setRootTag below, which lets the binding be found again from the root view.
        this.dateText.setTag(null);
        this.nextDateText.setTag(null);
        this.contentLayout.setTag(null);
        this.dateButton.setTag(null);
        this.deleteButton.setTag(null);
        this.nameLayout.setTag(null);
        this.nameInput.setTag(null);
        this.notesInput.setTag(null);

        setRootTag(view);
        firstClickListener = new ClickHandler(this, 1);
        secondClickListener = new ClickHandler(this, 2);
        thirdClickListener = new ClickHandler(this, 3);
        // Field initializers have already run, so dirtyFlags is -1 until this call narrows it to
        // the full-rebind bit 128 and schedules the first executeBindings.
        invalidateAll();
    }

    /**
     * Returning true tells ViewDataBinding to request a rebind; slot numbers are those passed to
     * updateLiveDataRegistration, from 0 for getApplianceLabel to 5 for getReason.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onDateChanged((LiveData) obj, fieldId);

            case 1:
                return onNameChanged((LiveData) obj, fieldId);

            case 2:
                return onSubtitleChanged((LiveData) obj, fieldId);

            case 3:
                return onNotesChanged((MutableLiveData) obj, fieldId);

            case 4:
                return onNextDateChanged((LiveData) obj, fieldId);

            case 5:
                return onNotesInputChanged((MutableLiveData) obj, fieldId);

            default:
                return false;
        }
    }

    /**
     * LiveData changes arrive with field id 0, so only that id marks the slot; any other id
     * returns false and schedules nothing. The five handlers below do the same with bits 2, 4, 8,
     * 16 and 32.
     */
    private boolean onDateChanged(LiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onNameChanged(LiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onSubtitleChanged(LiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onNotesChanged(MutableLiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    private boolean onNextDateChanged(LiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    private boolean onNotesInputChanged(MutableLiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 64 is in every slot mask, so all six LiveData values are read again and re-registered
     * against the new model, while listener setup (bit 128) is skipped. Passing null unregisters
     * every slot, and the bound views get null values.
     */
    @Override
    public void setViewModel(LLDMaintenanceEditViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 64;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * to is the id the listener was built with. Ids 1 and 2 open the date picker for the
     * maintenance date and the next maintenance date. Id 3 calls showDetails through the
     * EditReportViewModel type, which the model type must extend or implement. Each branch does
     * nothing when no model is set.
     */
    @Override
    public final void onClick(int to, View valid) {
        switch (to) {
            case 1: {
                LLDMaintenanceEditViewModel theViewModel = viewModel;
                if (theViewModel != null) theViewModel.openDatePicker(DateField.MAINTENANCE_DATE);
                break;
            }
            case 2: {
                LLDMaintenanceEditViewModel theViewModel = viewModel;
                if (theViewModel != null) theViewModel.openDatePicker(DateField.NEXT_MAINTENANCE_DATE);
                break;
            }
            case 3: {
                EditReportViewModel theViewModel = viewModel;
                if (theViewModel != null) theViewModel.showDetails();
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long flags;
        // Reading and zeroing in one synchronized block means a bit set by an observer during this
        // pass is kept for the next pass rather than lost.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        LLDMaintenanceEditViewModel theViewModel = viewModel;
        String dateValue = null;
        String nextDateValue = null;
        String maintenanceDate = null;
        boolean maintenanceDateEmpty = false;
        String nameText = null;
        String nameHint = null;
        String nextMaintenanceDate = null;
        boolean nextMaintenanceDateEmpty = false;
        String notesText = null;
        // 0xFF covers bits 0-7, and each inner mask is one slot bit plus 64 and 128. For example,
        // 0xC4 = 128 + 64 + 4 runs the maintenance-date block on a full rebind, on a new model, or
        // when slot 2 changes.
        if ((0x00000FFL & flags) != 0) {
            if ((flags & 0x00000C1L) != 0) {
                LiveData liveData = null;
                if (theViewModel != null) {
                    liveData = theViewModel.getApplianceLabel();
                }
                // Registering even when liveData is null replaces the slot's previous observer, so
                // an earlier model's LiveData no longer reaches onFieldChange.
                updateLiveDataRegistration(0, liveData);
                if (liveData != null) {
                    dateValue = (String) liveData.getValue();
                }
            }
            if ((flags & 0x00000C2L) != 0) {
                LiveData liveData = null;
                if (theViewModel != null) {
                    liveData = theViewModel.getPropertyUnitLabel();
                }
                updateLiveDataRegistration(1, liveData);
                if (liveData != null) {
                    nextDateValue = (String) liveData.getValue();
                }
            }
            if ((flags & 0x00000C4L) != 0) {
                LiveData liveData = null;
                if (theViewModel != null) {
                    liveData = theViewModel.getMaintenanceDateLabel();
                }
                updateLiveDataRegistration(2, liveData);
                if (liveData != null) {
                    maintenanceDate = (String) liveData.getValue();
                }
                // A null label does not count as empty, so only an empty string is swapped for the
                // placeholder below; null goes to the button unchanged.
                maintenanceDateEmpty = maintenanceDate != null && maintenanceDate.isEmpty();
                if ((flags & 0x00000C4L) != 0) {
                    if (maintenanceDateEmpty) {
                        flags |= 512;
                    } else {
                        flags |= 256;
                    }
                }
            }
            if ((flags & 0x00000C8L) != 0) {
                LiveData liveData = null;
                if (theViewModel != null) {
                    liveData = theViewModel.getNotes();
                }
                updateLiveDataRegistration(3, liveData);
                if (liveData != null) {
                    nameText = (String) liveData.getValue();
                }
                boolean nameEmpty = nameText != null && nameText.isEmpty();
                if ((flags & 0x00000C8L) != 0) {
                    if (nameEmpty) {
                        flags |= 2048;
                    } else {
                        flags |= 1024;
                    }
                }
                // The hint is one of two string resources chosen by nameEmpty; a null name counts
                // as non-empty and gets the second resource.
                nameHint = this.nameLayout.getResources().getString(nameEmpty ? 2132017654 : 2132017665);
            }
            if ((flags & 0x00000D0L) != 0) {
                LiveData liveData = null;
                if (theViewModel != null) {
                    liveData = theViewModel.getNextMaintenanceDateLabel();
                }
                updateLiveDataRegistration(4, liveData);
                if (liveData != null) {
                    nextMaintenanceDate = (String) liveData.getValue();
                }
                nextMaintenanceDateEmpty = nextMaintenanceDate != null && nextMaintenanceDate.isEmpty();
                if ((flags & 0x00000D0L) != 0) {
                    if (nextMaintenanceDateEmpty) {
                        flags |= 8192;
                    } else {
                        flags |= 4096;
                    }
                }
            }
            // Slot 5 fills notesInput and is the same LiveData the textWatcher writes to, so typed
            // text returns here as a slot 5 change.
            if ((flags & 0x00000E0L) != 0) {
                LiveData liveData = null;
                if (theViewModel != null) {
                    liveData = theViewModel.getReason();
                }
                updateLiveDataRegistration(5, liveData);
                if (liveData != null) {
                    notesText = (String) liveData.getValue();
                }
            }
        }
        // Empty dates show the "select" placeholder on the buttons.
        if ((flags & 0x00000C4L) != 0) {
            if (maintenanceDateEmpty) {
                maintenanceDate = this.dateButton.getResources().getString(2132017653);
            }
        }
        // The next-date value is shown on deleteButton, whose listener has id 2, which onClick
        // routes to NEXT_MAINTENANCE_DATE.
        if ((flags & 0x00000D0L) != 0) {
            if (nextMaintenanceDateEmpty) {
                nextMaintenanceDate = this.deleteButton.getResources().getString(2132017653);
            }
        }
        if ((flags & 0x00000C1L) != 0) {
            TextViewBindingAdapter.setText(this.dateText, dateValue);
        }
        if ((flags & 0x00000C2L) != 0) {
            TextViewBindingAdapter.setText(this.nextDateText, nextDateValue);
        }
        // Runs only on a full rebind (bit 128 from invalidateAll). The listeners read viewModel
        // when fired, so a later setViewModel needs no reattachment. setTextWatcher tracks one
        // watcher per view, so another full rebind replaces it instead of adding a second.
        if ((flags & 0x0000080L) != 0) {
            this.dateButton.setOnClickListener(this.firstClickListener);
            this.deleteButton.setOnClickListener(this.secondClickListener);
            this.nameInput.setOnClickListener(this.thirdClickListener);
            TextViewBindingAdapter.setTextWatcher(this.notesInput, null, null, null, this.textWatcher);
        }
        if ((flags & 0x00000C4L) != 0) {
            TextViewBindingAdapter.setText(this.dateButton, maintenanceDate);
        }
        if ((flags & 0x00000D0L) != 0) {
            TextViewBindingAdapter.setText(this.deleteButton, nextMaintenanceDate);
        }
        if ((flags & 0x00000C8L) != 0) {
            // Margins, hint and text all follow the slot 3 value, and applyTextMargins receives it
            // raw, null included.
            ViewBindingsKt.applyTextMargins(this.nameLayout, nameText);
            this.nameLayout.setHint(nameHint);
            TextViewBindingAdapter.setText(this.nameInput, nameText);
        }
        if ((flags & 0x00000E0L) != 0) {
            TextViewBindingAdapter.setText(this.notesInput, notesText);
        }
    }

    /**
     * True from construction, since the field starts at -1, and after any bit is set until
     * executeBindings zeroes it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Only BR.viewModel is handled; any other id returns false and changes nothing, and a value of
     * another type fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((LLDMaintenanceEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Assigns instead of ORing, because bit 128 alone satisfies every mask in executeBindings; the
     * whole layout, listeners included, is rebound on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }
}
