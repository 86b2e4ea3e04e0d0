package app.databinding;

import android.text.Spannable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.textfield.TextInputLayout;

import app.binding.adapters.ViewBindingsKt;
import app.callback.ClickHandler;
import app.report.DateField;
import lv.zalvevan.droid.landlordy.ui.rentstatements.LLDRentStatementEditViewModel;
import lv.zalvevan.droid.landlordy.BR;

/**
 * Binds the rent statement edit layout to LLDRentStatementEditViewModel. Each bit of dirtyFlags
 * marks part of the screen as stale: 0x01 to 0x20 come from local fields 0 to 5, 0x40 from
 * setViewModel and 0x80 from invalidateAll(). executeBindings() takes and clears the bits, then rewrites only the views
 * whose masks match.
 */
public class RentStatementEditBinding2 extends RentStatementEditBinding
        implements ClickHandler.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Sends view ids that carry no bound value to slots 10 to 21. Slots 0 to 9 are the root and
     * the bound views. The 22 passed below must stay one more than the highest slot.
     */
    private static final SparseIntArray viewIdToIndex;
    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(2131362871, 10);
        viewIdToIndex.put(2131362877, 11);
        viewIdToIndex.put(2131362898, 12);
        viewIdToIndex.put(2131362890, 13);
        viewIdToIndex.put(2131362870, 14);
        viewIdToIndex.put(2131362891, 15);
        viewIdToIndex.put(2131362874, 16);
        viewIdToIndex.put(2131362878, 17);
        viewIdToIndex.put(2131362879, 18);
        viewIdToIndex.put(2131362885, 19);
        viewIdToIndex.put(2131362886, 20);
        viewIdToIndex.put(2131362078, 21);
    }

    private final View.OnClickListener addPaymentClickListener;
    private final View.OnClickListener editClickListener;
    private final View.OnClickListener dueDateClickListener;
    private final View.OnClickListener invoiceDateClickListener;

    /**
     * Every bit starts set, but the constructor's call to invalidateAll() replaces this with 0x80 before any
     * pass.
     */
    private long dirtyFlags = -1L;

    public RentStatementEditBinding2(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 22, includedLayouts, viewIdToIndex));
    }

    private RentStatementEditBinding2(final DataBindingComponent bindingComponent, final View root,
                                      final Object[] bindings) {
        // The 6 is the count of local fields that A dispatches, ids 0 to 5. Each cast must match
        // its slot, so a view moved to another slot fails here with ClassCastException.
        super(bindingComponent, root, 6, (
                        // fragmentContainer
                        (androidx.fragment.app.FragmentContainerView) bindings[21]),
                ((LinearLayout) bindings[14]),
                ((LinearLayout) bindings[10]),
                ((androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]),
                ((TextView) bindings[16]),
                ((androidx.constraintlayout.widget.ConstraintLayout) bindings[11]),
                ((LinearLayout) bindings[17]),
                ((TextView) bindings[18]),
                ((com.google.android.material.button.MaterialButton) bindings[3]),
                ((TextInputLayout) bindings[5]),
                ((AutoCompleteTextView) bindings[6]),
                ((LinearLayout) bindings[19]),
                ((TextView) bindings[20]),
                ((com.google.android.material.button.MaterialButton) bindings[4]),
                ((TextView) bindings[7]),
                ((androidx.recyclerview.widget.RecyclerView) bindings[15]),
                ((androidx.core.widget.NestedScrollView) bindings[13]),
                ((androidx.recyclerview.widget.RecyclerView) bindings[8]),
                ((TextView) bindings[1]),
                ((TextView) bindings[2]),
                ((TextView) bindings[12]),
                ((com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[9])
        );
        // Only the views that carry bound values have their tags cleared; the unbound views keep
        // theirs.
        coordinator.setTag(null);
        addButton.setTag(null);
        dateInputLayout.setTag(null);
        dropdownInput.setTag(null);
        saveButton.setTag(null);
        hintText.setTag(null);
        postponedList.setTag(null);
        dateText.setTag(null);
        dueText.setTag(null);
        fab.setTag(null);
        setRootTag(root);

        // Each handler's number must match a case in onClick. Which view gets which handler is set
        // in executeBindings(), not by these field names.
        invoiceDateClickListener = new ClickHandler(this, 4);
        dueDateClickListener = new ClickHandler(this, 1);
        addPaymentClickListener = new ClickHandler(this, 2);
        editClickListener = new ClickHandler(this, 3);
        invalidateAll();
    }

    // update flags
    private boolean onChangeViewModelEditable(final MutableLiveData livedata, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0b100000;
            }
            return true;
        }
        return false;
    }

    // update flags
    private boolean onChangeViewModelNote(final LiveData livedata,
                                          final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0b010000;
            }
            return true;
        }
        return false;
    }

    // update flags
    private boolean onChangeViewModelAmount(final LiveData livedata,
                                            final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0b001000;
            }
            return true;
        }
        return false;
    }

    // update flags
    private boolean onChangeViewModelDueDate(final LiveData livedata,
                                             final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0b000010;
            }
            return true;
        }
        return false;
    }

    // update flags
    private boolean onChangeViewModelInvoiceDate(final LiveData livedata,
                                                 final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0b000100;
            }
            return true;
        }
        return false;
    }

    // update flags
    private boolean onChangeViewModelTitle(final LiveData livedata,
                                           final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0b000001;
            }
            return true;
        }
        return false;
    }

    // use the fields to differantiate between the different livedata updates
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // localFieldId picks the bit: 0 sets 0x01, 1 sets 0x02, and so on up to 5, which sets
        // 0x20. Each handler marks only fieldId 0 and returns false for any other id. An id
        // outside 0 to 5 changes nothing.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelTitle((LiveData) object, fieldId);
            case 1:
                return onChangeViewModelDueDate((LiveData) object, fieldId);
            case 2:
                return onChangeViewModelInvoiceDate((LiveData) object, fieldId);
            case 3:
                return onChangeViewModelAmount((LiveData) object, fieldId);
            case 4:
                return onChangeViewModelNote((LiveData) object, fieldId);
            case 5:
                return onChangeViewModelEditable((MutableLiveData) object, fieldId);
        }
        return false;
    }

    // inject viewModel
    @Override
    public void setViewModel(LLDRentStatementEditViewModel viewModel) {
        // 0x40 is in every mask in executeBindings(), so swapping the view model rereads every bound value. A
        // null view model is accepted, and executeBindings() then writes null texts.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0b1000000;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    // actions due presenter on click
    @SuppressWarnings("SwitchIntDef")
    @Override
    public final void onClick(final int sourceId, final View callbackView) {
        // With no view model the click is dropped. In executeBindings(), addButton is wired to case 1,
        // saveButton to case 2, fab to case 3 and dropdownInput to case 4.
        switch (sourceId) {
            case 1: {
                if (viewModel != null) viewModel.showDatePicker(DateField.INVOICE_DATE);
                break;
            }

            case 2: {
                if (viewModel != null) viewModel.showDatePicker(DateField.DUE_DATE);
                break;
            }

            case 3: {
                if (viewModel != null) viewModel.addStatementLine();
                break;
            }

            case 4: {
                if (viewModel != null) viewModel.showDetails();
                break;
            }
        }
    }

    // executes UI changes if any
    @Override
    protected void executeBindings() {

        // all incoming flags as single variable
        long flags;

        // retrieve incoming flags and reset global ui flags to avoid duplicated view operations
        synchronized (this) {
            // Copy and clear under the lock. A bit that another thread sets while this pass runs
            // then waits for the next pass instead of being lost.
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }

        LLDRentStatementEditViewModel viewModel = this.viewModel;

        // view model texts as java refs
        Spannable totalAmount;
        String agreementUnit;
        String invoiceDate;
        String dueDate;
        String note;

        // visibility
        boolean hasRentPostponed;

        // view hints
        String noteHint;

        // placeholder texts are shown for empty dates
        boolean invoiceDateEmpty;
        boolean dueDateEmpty;

        // Each mask is one field bit plus 0xc0, so setViewModel or invalidateAll() refreshes everything.
        // Example: a change on local field 3 sets 0x08. Only 0xc8 matches it, so only the invoice
        // date is reread and written.
        if ((flags & 0xffL) != 0L) {
            if ((flags & 0xc1L) != 0L) {
                LiveData totalAmountData = viewModel != null ? viewModel.getTotalAmountText() : null;
                updateLiveDataRegistration(0, totalAmountData);
                totalAmount = totalAmountData != null ? (Spannable) totalAmountData.getValue() : null;
            } else {
                totalAmount = null;
            }

            long dueDateDirty = flags & 0xc2L;
            if (dueDateDirty != 0L) {
                LiveData dueDateData = viewModel != null ? viewModel.getDueDateText() : null;
                updateLiveDataRegistration(1, dueDateData);
                dueDate = dueDateData != null ? (String) dueDateData.getValue() : null;
                // A null date counts as not empty and is written as null. Only an empty string
                // gets the placeholder text below.
                dueDateEmpty = dueDate != null && dueDate.isEmpty();
                if (dueDateDirty != 0L) {
                    flags |= dueDateEmpty ? 8192L : 4096L;
                }
            } else {
                dueDate = null;
                dueDateEmpty = false;
            }

            if ((flags & 0xc4L) != 0L) {
                LiveData agreementUnitData = viewModel != null ? viewModel.getTitle() : null;
                updateLiveDataRegistration(2, agreementUnitData);
                agreementUnit = agreementUnitData != null ? (String) agreementUnitData.getValue() : null;
            } else {
                agreementUnit = null;
            }

            long invoiceDateDirty = flags & 0xc8L;
            if (invoiceDateDirty != 0L) {
                LiveData invoiceDateData = viewModel != null ? viewModel.getIssueDateText() : null;
                updateLiveDataRegistration(3, invoiceDateData);
                invoiceDate = invoiceDateData != null ? (String) invoiceDateData.getValue() : null;
                invoiceDateEmpty = invoiceDate != null && invoiceDate.isEmpty();
                if (invoiceDateDirty != 0L) {
                    flags |= invoiceDateEmpty ? 512L : 256L;
                }
            } else {
                invoiceDate = null;
                invoiceDateEmpty = false;
            }

            if ((flags & 0xd0L) != 0L) {
                LiveData postponedData = viewModel != null ? viewModel.getHasPostponedLines() : null;
                updateLiveDataRegistration(4, postponedData);
                // Local field 4 only drives the visibility of the postponed notice and list.
                hasRentPostponed = ViewDataBinding.safeUnbox(postponedData != null ? (Boolean) postponedData.getValue() : null);
            } else {
                hasRentPostponed = false;
            }

            // 0xe0 also covers 0x20, so a change on local field 5 rereads the notes too.
            long noteDirty = flags & 0xe0L;
            if (noteDirty != 0L) {
                LiveData noteData = viewModel != null ? viewModel.getNotes() : null;
                updateLiveDataRegistration(5, noteData);
                note = noteData != null ? (String) noteData.getValue() : null;
                // A null note counts as non-empty here, so it takes the second hint.
                boolean noteEmpty = note != null && note.isEmpty();
                if (noteDirty != 0L) {
                    flags |= noteEmpty ? 2048L : 1024L;
                }
                // calc note hint if empty or not
                noteHint = dateInputLayout.getResources().getString(noteEmpty ? 2132017654 : 2132017665);
            } else {
                note = null;
                noteHint = null;
            }
        } else {
            note = null;
            totalAmount = null;
            invoiceDateEmpty = false;
            dueDate = null;
            noteHint = null;
            invoiceDate = null;
            agreementUnit = null;
            hasRentPostponed = false;
            dueDateEmpty = false;
        }

        // hint aware value text placing for invoice date
        long invoiceDateChanged = flags & 0xc8L;
        // The placeholder replaces the date only in a pass that reread it. The null from the else
        // branch is never written, because the setter below uses the same mask.
        if (invoiceDateChanged != 0L) {
            if (invoiceDateEmpty) {
                invoiceDate = addButton.getResources().getString(2132017653);
            }
        } else {
            invoiceDate = null;
        }

        // hint aware value text placing for due date
        long dueDateChanged = flags & 0xc2L;
        if (dueDateChanged != 0L) {
            if (dueDateEmpty) {
                dueDate = saveButton.getResources().getString(2132017653);
            }
        } else {
            dueDate = null;
        }

        // attach onClick listeners once
        if ((flags & 0x80L) != 0L) {
            // Only invalidateAll() sets 0x80, so listeners are attached on the first pass and after a later
            // invalidateAll(), not on data changes.
            dropdownInput.setOnClickListener(this.invoiceDateClickListener);
            addButton.setOnClickListener(this.dueDateClickListener);
            saveButton.setOnClickListener(this.addPaymentClickListener);
            fab.setOnClickListener(this.editClickListener);
        }

        if (invoiceDateChanged != 0L) {
            TextViewBindingAdapter.setText(addButton, invoiceDate);
        }

        // The margins, hint and text all come from the same reread note, so they cannot disagree
        // within one pass.
        if ((flags & 0xe0L) != 0L) {
            ViewBindingsKt.applyTextMargins(dateInputLayout, note);
            dateInputLayout.setHint(noteHint);
            TextViewBindingAdapter.setText(dropdownInput, note);
        }

        if (dueDateChanged != 0L) {
            TextViewBindingAdapter.setText(saveButton, dueDate);
        }

        // change visibility of postponed lines
        if ((flags & 0xd0L) != 0L) {
            ViewBindingsKt.setVisible(hintText, hasRentPostponed);
            ViewBindingsKt.setVisible(postponedList, hasRentPostponed);
        }

        // assign text only if changed
        if ((flags & 0xc4L) != 0L) TextViewBindingAdapter.setText(dateText, agreementUnit);
        if ((flags & 0xc1L) != 0L) TextViewBindingAdapter.setText(dueText, totalAmount);
    }

    /**
     * True while any bit is still waiting for a pass.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((LLDRentStatementEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Overwrites all bits with 0x80. Since 0x80 is in every mask, the next pass rewrites every
     * view and attaches the listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0b10000000;
        }
        requestRebind();
    }
}
