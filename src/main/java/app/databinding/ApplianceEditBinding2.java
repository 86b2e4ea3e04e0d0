/*
 * Binds an appliance edit screen's views to an LLDApplianceEditViewModel and keeps them in step
 * with five of its LiveData values. setModel or invalidateAll sets bits in mDirtyFlags and
 * requests a rebind. executeBindings then takes and clears those bits, re-fetches and re-observes
 * only the LiveData whose bits are set, and writes each value into its view. When an observed
 * LiveData changes, onFieldChange turns its local id into a bit so the next pass refreshes just
 * that value. Text typed into the name and notes fields flows back to the model through two
 * inverse listeners, and three click listeners route through onClick to date pickers or the
 * details action.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.attr.EditReportViewModel;
import app.binding.adapters.ViewBindingsKt;
import app.callback.ClickHandler;
import app.report.DateField;
import lv.zalvevan.droid.landlordy.ui.appliances.LLDApplianceEditViewModel;
import lv.zalvevan.droid.landlordy.ui.helpers.LLDSpinner;
import lv.zalvevan.droid.landlordy.BR;

/**
 * Implements ClickHandler.ClickCallback so each ClickHandler built in the constructor can hand its
 * id back to onClick.
 */
public class ApplianceEditBinding2 extends ApplianceEditBinding implements ClickHandler.ClickCallback {

    /**
     * Null because this layout has no included layouts to bind.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives mapBindings the array slot for each view found by id; these views get slots 7 to 19,
     * and slots 0 to 6 are not listed here.
     */
    private static final SparseIntArray sViewsWithIds;

    // view ids mapped to their binding indexes
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362030, 7);
        sViewsWithIds.put(2131362039, 8);
        sViewsWithIds.put(2131362040, 9);
        sViewsWithIds.put(2131362017, 10);
        sViewsWithIds.put(2131362034, 11);
        sViewsWithIds.put(2131362045, 12);
        sViewsWithIds.put(2131362044, 13);
        sViewsWithIds.put(2131362027, 14);
        sViewsWithIds.put(2131362020, 15);
        sViewsWithIds.put(2131362021, 16);
        sViewsWithIds.put(2131362023, 17);
        sViewsWithIds.put(2131362024, 18);
        sViewsWithIds.put(2131362078, 19);
    }

    /**
     * Built once in the constructor; the number passed to ClickHandler is the id onClick switches
     * on: mCallback38 is 1, mCallback37 is 3 and mCallback36 is 2.
     */
    private final View.OnClickListener mCallback38;
    private final View.OnClickListener mCallback37;
    private final View.OnClickListener mCallback36;
    // Inverse Binding Event Handlers
    private InverseBindingListener inputNotesTextChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs when the notes field's text changes and stores the text in the model's
            // getDetails LiveData, the same LiveData executeBindings reads for this field, so the
            // model holds what the user typed; nothing is written when the model or that LiveData
            // is null.
            String notes = TextViewBindingAdapter.getTextString(ApplianceEditBinding2.this.inputNotes);
            LLDApplianceEditViewModel Model = ApplianceEditBinding2.this.model;
            if (Model != null) {
                MutableLiveData<String> notesData = Model.getDetails();
                if (notesData != null) {
                    notesData.setValue(notes);
                }
            }
        }
    };
    private InverseBindingListener inputNameTextChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same as the notes listener, but copies inputName's text into the model's getName
            // LiveData.
            String name = TextViewBindingAdapter.getTextString(ApplianceEditBinding2.this.inputName);
            LLDApplianceEditViewModel Model = ApplianceEditBinding2.this.model;
            if (Model != null) {
                MutableLiveData<String> nameData = Model.getName();
                if (nameData != null) {
                    nameData.setValue(name);
                }
            }
        }
    };
    /**
     * Pending-update bits: 0x1 install date, 0x2 notes, 0x4 selection, 0x8 warranty date, 0x10
     * name, 0x20 model replaced, 0x40 full rebind. Starting at -1 keeps hasPendingBindings true
     * until the constructor's invalidateAll narrows it to 0x40. After construction every read and
     * change happens while holding the lock on this.
     */
    private long mDirtyFlags = -1L;

    public ApplianceEditBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 20-slot array from the root's view tree, using sViewsWithIds for the
        // id-based slots.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private ApplianceEditBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the count of local field ids, 0 to 4, shared by updateLiveDataRegistration and
        // onFieldChange; each slot is cast to the view type the layout puts there.
        super(bindingComponent, root, 5
        , (LinearLayout) bindings[10], (LinearLayout) bindings[0], (LinearLayout) bindings[15], (TextView) bindings[16]
        , (MaterialButton) bindings[3], (LinearLayout) bindings[17], (TextView) bindings[18], (MaterialButton) bindings[4]
        , (TextInputLayout) bindings[14], (TextInputEditText) bindings[2], (FrameLayout) bindings[7], (TextInputLayout) bindings[11]
        , (TextInputEditText) bindings[1], (TextInputLayout) bindings[5], (AutoCompleteTextView) bindings[6], (LLDSpinner) bindings[8]
        , (NestedScrollView) bindings[9], (LLDSpinner) bindings[13], (LinearLayout) bindings[12], (FragmentContainerView) bindings[19]
        );
        // Binding tags on these views are cleared once their slots have been filled.
        this.layoutDetails.setTag(null);
        this.buttonSave.setTag(null);
        this.buttonDelete.setTag(null);
        this.inputNotes.setTag(null);
        this.inputName.setTag(null);
        this.layoutBrand.setTag(null);
        this.dropdownType.setTag(null);
        setRootTag(root);
        // listeners
        mCallback38 = new ClickHandler(this, 1);
        mCallback37 = new ClickHandler(this, 3);
        mCallback36 = new ClickHandler(this, 2);
        // Schedules the first pass with only 0x40 set; every field mask includes that bit, so all
        // views get their initial values and listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending while any bit is left; executeBindings clears them all when its pass starts.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((LLDApplianceEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x40 alone reaches every field mask, so earlier partial
            // bits add nothing.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings: 0
        // install date, 1 notes, 2 selection, 3 warranty date, 4 name. Both sides must keep this
        // order or a change would refresh the wrong view; unknown ids return false.
        switch (localFieldId) {
            case 0:
                return onInstallDateChanged((LiveData<String>) object, fieldId);
            case 1:
                return onNotesChanged((MutableLiveData<String>) object, fieldId);
            case 2:
                return onSelectionChanged((MutableLiveData<String>) object, fieldId);
            case 3:
                return onWarrantyDateChanged((LiveData<String>) object, fieldId);
            case 4:
                return onNameChanged((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onInstallDateChanged(LiveData<String> InstallDate, int fieldId) {
        // Only fieldId 0, which a LiveData change reports, counts; any other id leaves the flags
        // alone and returns false, so no rebind follows.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onNotesChanged(MutableLiveData<String> Notes, int fieldId) {
        // Sets 0x2, the bit the notes mask 0x62 tests.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onSelectionChanged(MutableLiveData<String> Selection, int fieldId) {
        // Sets 0x4, the bit the selection mask 0x64 tests.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onWarrantyDateChanged(LiveData<String> WarrantyDate, int fieldId) {
        // Sets 0x8, the bit the warranty date mask 0x68 tests.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onNameChanged(MutableLiveData<String> Name, int fieldId) {
        // Sets 0x10, the bit the name mask 0x70 tests.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setModel(LLDApplianceEditViewModel Model) {
        // Setting 0x20 dirties every field, since each mask contains it, so the next pass fetches
        // each LiveData from the new model and moves its observer there; a null model drops the
        // observers and writes null to the fields.
        this.model = Model;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        // notifyPropertyChanged tells outside listeners of this binding that the model changed,
        // and requestRebind schedules executeBindings.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copies and clears under the lock so a change arriving during this pass sets fresh
            // bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        LLDApplianceEditViewModel Model = model;
        boolean installDateEmpty;
        String notes;
        String warrantyDate;
        String name;
        String selection;
        String installDate;
        String selectionHint;
        boolean warrantyDateEmpty;
        // 0x7f covers all seven bits; when none is set, values stay null or false and every
        // guarded write below is skipped.
        if ((0x7fL & dirtyFlags) != 0L) {
            // 0x61 is install date (0x1), model (0x20) and full rebind (0x40). Example: after
            // setModel the flags hold 0x20, and 0x20 & 0x61 is 0x20, so the install date is
            // fetched again.
            long installDateDirty = dirtyFlags & 0x61L;
            if (installDateDirty != 0L) {
                LiveData<String> installDateData;
                if (Model != null) {
                    installDateData = Model.getInstallDateText();
                } else {
                    installDateData = null;
                }
                // Registering under id 0 routes this LiveData's changes to onInstallDateChanged;
                // passing null drops the earlier observer.
                updateLiveDataRegistration(0, installDateData);
                if (installDateData != null) {
                    installDate = installDateData.getValue();
                } else {
                    installDate = null;
                }
                // A null date counts as not empty, so only an empty string gets the placeholder
                // further down.
                if (installDate != null) {
                    installDateEmpty = installDate.isEmpty();
                } else {
                    installDateEmpty = false;
                }
                if (installDateDirty != 0L) {
                    dirtyFlags |= installDateEmpty ? 4096L : 2048L;
                }
            } else {
                installDateEmpty = false;
                installDate = null;
            }
            if ((dirtyFlags & 0x62L) != 0L) {
                LiveData<String> notesData;
                if (Model != null) {
                    notesData = Model.getDetails();
                } else {
                    notesData = null;
                }
                updateLiveDataRegistration(1, notesData);
                if (notesData != null) {
                    notes = notesData.getValue();
                } else {
                    notes = null;
                }
            } else {
                notes = null;
            }
            long selectionDirty = dirtyFlags & 0x64L;
            if (selectionDirty != 0L) {
                LiveData<String> selectionData;
                if (Model != null) {
                    // The selection value comes from getNotes and feeds both the brand layout and
                    // the dropdown text.
                    selectionData = Model.getNotes();
                } else {
                    selectionData = null;
                }
                updateLiveDataRegistration(2, selectionData);
                if (selectionData != null) {
                    selection = selectionData.getValue();
                } else {
                    selection = null;
                }
                boolean selectionEmpty;
                if (selection != null) {
                    selectionEmpty = selection.isEmpty();
                } else {
                    selectionEmpty = false;
                }
                if (selectionDirty != 0L) {
                    dirtyFlags |= selectionEmpty ? 256L : 128L;
                }
                // The layoutBrand hint switches between two string resources on whether the
                // selection is empty; a null selection counts as not empty.
                selectionHint = this.layoutBrand.getResources().getString(selectionEmpty ? 2132017654 : 2132017665);
            } else {
                selectionHint = null;
                selection = null;
            }
            long warrantyDateDirty = dirtyFlags & 0x68L;
            if (warrantyDateDirty != 0L) {
                LiveData<String> warrantyDateData;
                if (Model != null) {
                    warrantyDateData = Model.getWarrantyDateText();
                } else {
                    warrantyDateData = null;
                }
                updateLiveDataRegistration(3, warrantyDateData);
                if (warrantyDateData != null) {
                    warrantyDate = warrantyDateData.getValue();
                } else {
                    warrantyDate = null;
                }
                if (warrantyDate != null) {
                    warrantyDateEmpty = warrantyDate.isEmpty();
                } else {
                    warrantyDateEmpty = false;
                }
                if (warrantyDateDirty != 0L) {
                    dirtyFlags |= warrantyDateEmpty ? 1024L : 512L;
                }
            } else {
                warrantyDate = null;
                warrantyDateEmpty = false;
            }
            if ((dirtyFlags & 0x70L) != 0L) {
                LiveData<String> nameData;
                if (Model != null) {
                    nameData = Model.getName();
                } else {
                    nameData = null;
                }
                updateLiveDataRegistration(4, nameData);
                if (nameData != null) {
                    name = nameData.getValue();
                } else {
                    name = null;
                }
            } else {
                name = null;
            }
        } else {
            name = null;
            notes = null;
            warrantyDateEmpty = false;
            selectionHint = null;
            installDate = null;
            selection = null;
            warrantyDate = null;
            installDateEmpty = false;
        }
        // empty dates are shown with a placeholder text
        long warrantyDateDirty = 0x68L & dirtyFlags;
        // Example: a warranty date of "" makes warrantyDateEmpty true, so buttonDelete shows the
        // placeholder string; "x" or null is written unchanged. When the mask is clear the value
        // is nulled but never written, because the setText below uses the same mask.
        if (warrantyDateDirty != 0L) {
            if (warrantyDateEmpty) {
                warrantyDate = this.buttonDelete.getResources().getString(2132017653);
            }
        } else {
            warrantyDate = null;
        }
        long installDateDirty = dirtyFlags & 0x61L;
        // Same placeholder rule for the install date, which buttonSave shows.
        if (installDateDirty != 0L) {
            if (installDateEmpty) {
                installDate = this.buttonSave.getResources().getString(2132017653);
            }
        } else {
            installDate = null;
        }
        // Listeners are attached only on a full rebind, not on a model change, because they read
        // the model field when they fire rather than holding a model.
        if ((0x40L & dirtyFlags) != 0L) {
            this.buttonSave.setOnClickListener(mCallback38);
            this.buttonDelete.setOnClickListener(mCallback36);
            // The inverse listeners go in as the text-changed hook, so each edit calls back into
            // the model.
            TextViewBindingAdapter.setTextWatcher(this.inputNotes, null, null, null, inputNotesTextChanged);
            TextViewBindingAdapter.setTextWatcher(this.inputName, null, null, null, inputNameTextChanged);
            this.dropdownType.setOnClickListener(mCallback37);
        }
        if (installDateDirty != 0L) {
            // buttonSave shows the install date text and buttonDelete the warranty date text,
            // matching the pickers their clicks open in onClick.
            TextViewBindingAdapter.setText(this.buttonSave, installDate);
        }
        if (warrantyDateDirty != 0L) {
            TextViewBindingAdapter.setText(this.buttonDelete, warrantyDate);
        }
        if ((0x62L & dirtyFlags) != 0L) {
            // Writing notes and name back after an edit is expected: the inverse listener stored
            // this same value, and the adapter's setText leaves the view untouched when the text
            // is unchanged, so the cursor stays put.
            TextViewBindingAdapter.setText(this.inputNotes, notes);
        }
        if ((0x70L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.inputName, name);
        }
        if ((dirtyFlags & 0x64L) != 0L) {
            // The selection goes both to layoutBrand, through ViewBindingsKt, and to the
            // dropdown's own text.
            ViewBindingsKt.setInputLayoutText(this.layoutBrand, selection);
            this.layoutBrand.setHint(selectionHint);
            TextViewBindingAdapter.setText(this.dropdownType, selection);
        }
    }

    // callback impls
    @Override
    public final void onClick(int id, View sourceView) {
        // Ids come from the ClickHandler instances built in the constructor; with no model set, a
        // click does nothing.
        switch (id) {
            case 1: {
                LLDApplianceEditViewModel Model = model;
                if (Model != null) {
                    // Reached from buttonSave's listener.
                    Model.openDatePicker(DateField.INSTALL_DATE);
                }
                break;
            }
            case 2: {
                LLDApplianceEditViewModel Model = model;
                if (Model != null) {
                    // Reached from buttonDelete's listener.
                    Model.openDatePicker(DateField.WARRANTY_DATE);
                }
                break;
            }
            case 3: {
                // Reached from dropdownType's listener; showDetails is called through the model's
                // EditReportViewModel type.
                EditReportViewModel viewModel = model;
                if (viewModel != null) {
                    viewModel.showDetails();
                }
                break;
            }
        }
    }
}
