/*
 * Two-way binds a statement line row to an LLDStatementLineEditViewModel. Three MutableLiveData
 * values from the model fill nameInput, amountInput and noteInput, and each input's inverse
 * listener writes typed text back to the same LiveData that fills it. Observers set bits 1, 2 and
 * 4 of dirtyFlags, setViewModel sets 8 and invalidateAll sets 16. executeBindings takes and clears
 * the bits under the lock and redoes only the matching blocks. The text watchers are attached only
 * on a full rebind and read viewModel at each change.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LiveData;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import lv.zalvevan.droid.landlordy.R;
import lv.zalvevan.droid.landlordy.ui.rentstatements.LLDStatementLineEditViewModel;
import lv.zalvevan.droid.landlordy.BR;

public class StatementLineEditBinding extends StatementLineEditBase {

    /**
     * Places the three TextInputLayouts at positions 4-6 of the mapped array; positions 0-3 are
     * the row and the inputs, which the constructor untags.
     */
    private static final SparseIntArray viewIdMap;
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Runs after each text change in nameInput and stores the text in getAmountTextLiveData, the
     * slot 0 source of nameInput. The write comes back as a slot 0 change, and setText skips text
     * that is unchanged.
     */
    private InverseBindingListener nameWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String contents = TextViewBindingAdapter.getTextString(StatementLineEditBinding.this.nameInput);
            LLDStatementLineEditViewModel theViewModel = StatementLineEditBinding.this.viewModel;
            if (theViewModel != null) {
                MutableLiveData fieldNotesModel = theViewModel.getAmountTextLiveData();
                if (fieldNotesModel != null) fieldNotesModel.setValue(contents);
            }
        }
    };
    /**
     * noteInput is filled from getNotesLiveData() (slot 2), and this writes back to it.
     */
    private InverseBindingListener noteWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String contents = TextViewBindingAdapter.getTextString(StatementLineEditBinding.this.noteInput);
            LLDStatementLineEditViewModel theViewModel = StatementLineEditBinding.this.viewModel;
            if (theViewModel != null) {
                MutableLiveData fieldNotesModel = theViewModel.getNotesLiveData();
                if (fieldNotesModel != null) fieldNotesModel.setValue(contents);
            }
        }
    };
    /**
     * Stores amountInput's text in getNameLiveData, the slot 1 source of amountInput; with a null
     * model or null LiveData the text stays only in the view.
     */
    private InverseBindingListener amountWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String contents = TextViewBindingAdapter.getTextString(StatementLineEditBinding.this.amountInput);
            LLDStatementLineEditViewModel theViewModel = StatementLineEditBinding.this.viewModel;
            if (theViewModel != null) {
                MutableLiveData fieldNotesModel = theViewModel.getNameLiveData();
                if (fieldNotesModel != null) fieldNotesModel.setValue(contents);
            }
        }
    };

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.rental_statement_line_amount_layout, 4);
        viewIdMap.put(R.id.rental_statement_line_note_layout, 5);
        viewIdMap.put(R.id.rental_statement_line_name_layout, 6);
    }

    // Bits 0-2: observed LiveData fields, bit 3: view model, bit 4: full rebind.
    private long dirtyFlags = -1L;

    public StatementLineEditBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings returns 7 slots here: the tagged row and inputs at 0-3 and the id-mapped
        // layouts at 4-6.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, includedLayouts, viewIdMap));
    }

    private StatementLineEditBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 3 is the observable count, matching localFieldId 0-2 in onFieldChange.
        super(bindingComponent, view, 3, (TextInputLayout) bindings[4], (TextInputEditText) bindings[1], (LinearLayout) bindings[0], (TextInputLayout) bindings[6], (TextInputEditText) bindings[3], (TextInputLayout) bindings[5], (TextInputEditText) bindings[2]);

        this.nameInput.setTag(null);
        this.rowLayout.setTag(null);
        this.noteInput.setTag(null);
        this.amountInput.setTag(null);

        setRootTag(view);
        // Replaces the initial -1 of dirtyFlags with the full-rebind bit 16 and schedules the
        // first executeBindings, which attaches the watchers.
        invalidateAll();
    }

    /**
     * Case numbers are the slots registered in executeBindings: 0 is getAmountTextLiveData, 1 is
     * getNameLiveData and 2 is getNotesLiveData. Each handler sets bit 1 << slot.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onNameChanged((MutableLiveData) obj, fieldId);

            case 1:
                return onNoteChanged((MutableLiveData) obj, fieldId);

            case 2:
                return onAmountChanged((MutableLiveData) obj, fieldId);

            default:
                return false;
        }
    }

    /**
     * Only field id 0, the id LiveData changes arrive with, marks the slot; onNoteChanged and
     * onAmountChanged do the same for bits 2 and 4.
     */
    private boolean onNameChanged(MutableLiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onNoteChanged(MutableLiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onAmountChanged(MutableLiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 8 is in all three slot masks, so a new model (or null) re-reads and re-registers every
     * LiveData; the watchers are not reattached because they read viewModel at each change.
     */
    @Override
    public void setViewModel(LLDStatementLineEditViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 8;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        // Zeroing under the same lock keeps bits set by observers during this pass for the next
        // pass.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        LLDStatementLineEditViewModel theViewModel = viewModel;
        String nameText = null;
        String amountText = null;
        String noteText = null;
        // Example: after getNotesLiveData changes, only bit 4 is set. 0x1F matches, 0x19 and 0x1A
        // do not, and 0x1C = 16 + 8 + 4 does, so only noteInput is re-read and updated.
        if ((0x0000001FL & flags) != 0) {
            if ((flags & 0x00000019L) != 0) {
                LiveData liveData = null;
                if (theViewModel != null) {
                    liveData = theViewModel.getAmountTextLiveData();
                }
                // Re-registering slot 0 drops the observer on an earlier model's LiveData; with a
                // null model the slot is unregistered and nameText stays null.
                updateLiveDataRegistration(0, liveData);
                if (liveData != null) {
                    nameText = (String) liveData.getValue();
                }
            }
            if ((flags & 0x0000001AL) != 0) {
                LiveData liveData = null;
                if (theViewModel != null) {
                    liveData = theViewModel.getNameLiveData();
                }
                updateLiveDataRegistration(1, liveData);
                if (liveData != null) {
                    amountText = (String) liveData.getValue();
                }
            }
            if ((flags & 0x0000001CL) != 0) {
                LiveData liveData = null;
                if (theViewModel != null) {
                    liveData = theViewModel.getNotesLiveData();
                }
                updateLiveDataRegistration(2, liveData);
                if (liveData != null) {
                    noteText = (String) liveData.getValue();
                }
            }
        }
        if ((flags & 0x00000019L) != 0) {
            TextViewBindingAdapter.setText(this.nameInput, nameText);
        }
        // setTextWatcher tracks one watcher per view, so each full rebind swaps the listener in
        // rather than stacking copies.
        if ((flags & 0x00000010L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null, this.nameWatcher);
            TextViewBindingAdapter.setTextWatcher(this.noteInput, null, null, null, this.noteWatcher);
            TextViewBindingAdapter.setTextWatcher(this.amountInput, null, null, null, this.amountWatcher);
        }
        if ((flags & 0x0000001CL) != 0) {
            TextViewBindingAdapter.setText(this.noteInput, noteText);
        }
        if ((flags & 0x0000001AL) != 0) {
            TextViewBindingAdapter.setText(this.amountInput, amountText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Only BR.viewModel is handled; any other id returns false and leaves the binding unchanged.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((LLDStatementLineEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 16 is in every mask of executeBindings, so setting it alone refreshes all three inputs
     * and attaches the watchers.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x00000010L;
        }
        requestRebind();
    }
}
