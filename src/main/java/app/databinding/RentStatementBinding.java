/*
 * Binds a rent statement screen to an LLDRentStatementViewViewModel. Six LiveData values fill two
 * label items and four text views, the note text's visibility depends on whether it is empty, and
 * the add button calls loadAndPost. setViewModel, invalidateAll and the LiveData observers OR bits
 * into mDirtyFlags. executeBindings takes and clears them, and for each value it re-reads and
 * writes only when that value's bit, the view model bit 0x40 or the full bit 0x80 is set. The
 * views and mViewModel are inherited from RentStatementViewBinding. The constructor's closing
 * invalidateAll call queues the first full pass, which is the only one that attaches the click
 * listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.callback.ClickHandler;
import lv.zalvevan.droid.landlordy.BR;
import lv.zalvevan.droid.landlordy.R;

public class RentStatementBinding extends RentStatementViewBinding implements ClickHandler.ClickCallback {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Eight layout ids fill slots 8 to 15; slots 0 to 7 are the eight bound views whose tags the
     * constructor clears.
     */
    static
    {
        sViewsWithIds.put(R.id.headerDivider, 8);
        sViewsWithIds.put(R.id.notesHeader, 9);
        sViewsWithIds.put(R.id.notesList, 10);
        sViewsWithIds.put(R.id.rentStatementsLoading, 11);
        sViewsWithIds.put(R.id.list, 12);
        sViewsWithIds.put(R.id.diagramHeaderDivider, 13);
        sViewsWithIds.put(R.id.diagramList, 14);
        sViewsWithIds.put(R.id.rentStatementFragment, 15);
    }
    private final View.OnClickListener mCallback2;

    public RentStatementBinding(DataBindingComponent bindingComponent, View root) {
        // 16 slots cover indices 0 to 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private RentStatementBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 reserves LiveData slots 0 to 5, one for each value that executeBindings reads.
        super(bindingComponent, root, 6
            , (androidx.fragment.app.FragmentContainerView) bindings[15]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (lv.zalvevan.droid.landlordy.ui.helpers.LLD3LabelItem) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (lv.zalvevan.droid.landlordy.ui.helpers.LLD3LabelItem) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[7]
        );
        this.coordinatorRoot.setTag(null);
        this.firstLabelItem.setTag(null);
        this.secondLabelItem.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        this.fourthText.setTag(null);
        this.addButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickHandler(this, 1);
        // Overwrites the all-ones starting value of mDirtyFlags with 0x80 and schedules the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 alone passes every mask in executeBindings (0xff, 0xc1 through 0xe0, and
                // 0x80), so a full pass refreshes all six values and reattaches the add button's
                // listener.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((lv.zalvevan.droid.landlordy.ui.rentstatements.LLDRentStatementViewViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(lv.zalvevan.droid.landlordy.ui.rentstatements.LLDRentStatementViewViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x40 appears in every per-value mask but is not 0x80, so a new view model refreshes
            // all texts and the note's visibility without reattaching the listener.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 5 match updateLiveDataRegistration in executeBindings, which reads
        // getEndDateText, getAmountSpan, getSubtitle, getStatementText, getStartDateText and
        // getTypeLabel; the handlers set 0x1 to 0x20 in the same order. Slot 1 holds a Spannable,
        // and the others hold Strings.
        switch (localFieldId) {
            case 0 :
                return onChangeModelAmount((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelLabel((androidx.lifecycle.LiveData<android.text.Spannable>) object, fieldId);
            case 2 :
                return onChangeModelDate((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeModelNote((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeModelBalance((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeModelTypeLabel((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelAmount(androidx.lifecycle.LiveData<java.lang.String> ModelAmount, int fieldId) {
        // Like the five handlers below, this one reacts only to BR._all, setting its bit and
        // returning true to request a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelLabel(androidx.lifecycle.LiveData<android.text.Spannable> ModelLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelDate(androidx.lifecycle.LiveData<java.lang.String> ModelDate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelNote(androidx.lifecycle.LiveData<java.lang.String> ModelNote, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelBalance(androidx.lifecycle.LiveData<java.lang.String> ModelBalance, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTypeLabel(androidx.lifecycle.LiveData<java.lang.String> ModelTypeLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock, so a change that arrives mid-pass is kept for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.text.Spannable modelLabelGetValue = null;
        java.lang.String modelDateGetValue = null;
        lv.zalvevan.droid.landlordy.ui.rentstatements.LLDRentStatementViewViewModel viewModel = mViewModel;
        java.lang.String modelAmountGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> modelAmount = null;
        androidx.lifecycle.LiveData<java.lang.String> modelNote = null;
        java.lang.String modelTypeLabelGetValue = null;
        java.lang.String modelBalanceGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> modelDate = null;
        androidx.lifecycle.LiveData<android.text.Spannable> modelLabel = null;
        androidx.lifecycle.LiveData<java.lang.String> modelTypeLabel = null;
        java.lang.String modelNoteGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> modelBalance = null;
        boolean viewModelNoteNotEmpty = false;

        // 0xff covers all eight bits; each inner mask is one value bit plus 0xc0 (view model and
        // full), for example 0xd0 = 0x10 | 0x40 | 0x80 for the start date text.
        if ((dirtyFlags & 0xffL) != 0) {


            if ((dirtyFlags & 0xc1L) != 0) {

                    // Slot 0 is filled from getEndDateText, and its value becomes firstLabelItem's
                    // value text.
                    if (viewModel != null) {
                        // read viewModel.fieldAmount
                        modelAmount = viewModel.getEndDateText();
                    }
                    updateLiveDataRegistration(0, modelAmount);


                    if (modelAmount != null) {
                        // read viewModel.fieldAmount.getValue()
                        modelAmountGetValue = modelAmount.getValue();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    // getAmountSpan yields a Spannable, which is passed unchanged to fourthText.
                    if (viewModel != null) {
                        // read viewModel.fieldLabel
                        modelLabel = viewModel.getAmountSpan();
                    }
                    updateLiveDataRegistration(1, modelLabel);


                    if (modelLabel != null) {
                        // read viewModel.fieldLabel.getValue()
                        modelLabelGetValue = modelLabel.getValue();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    // getSubtitle's value is shown in secondText.
                    if (viewModel != null) {
                        // read viewModel.fieldDate
                        modelDate = viewModel.getSubtitle();
                    }
                    updateLiveDataRegistration(2, modelDate);


                    if (modelDate != null) {
                        // read viewModel.fieldDate.getValue()
                        modelDateGetValue = modelDate.getValue();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    // getStatementText fills firstText and also decides its visibility.
                    if (viewModel != null) {
                        // read viewModel.fieldNote
                        modelNote = viewModel.getStatementText();
                    }
                    updateLiveDataRegistration(3, modelNote);


                    // Traced cases for the flag below: null gives true, because isEmpty is never
                    // called, so the view shows empty text; "" gives false; "Paid" gives true.
                    if (modelNote != null) {
                        // read viewModel.fieldNote.getValue()
                        modelNoteGetValue = modelNote.getValue();
                    }


                    // the note is hidden only when it is an empty string
                    viewModelNoteNotEmpty = !((modelNoteGetValue) != (null) ? modelNoteGetValue.isEmpty() : false);
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    // getStartDateText's value goes to secondLabelItem.
                    if (viewModel != null) {
                        // read viewModel.fieldBalance
                        modelBalance = viewModel.getStartDateText();
                    }
                    updateLiveDataRegistration(4, modelBalance);


                    if (modelBalance != null) {
                        // read viewModel.fieldBalance.getValue()
                        modelBalanceGetValue = modelBalance.getValue();
                    }
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                    // getTypeLabel's value goes to thirdText.
                    if (viewModel != null) {
                        // read viewModel.fieldTypeLabel
                        modelTypeLabel = viewModel.getTypeLabel();
                    }
                    updateLiveDataRegistration(5, modelTypeLabel);


                    if (modelTypeLabel != null) {
                        // read viewModel.fieldTypeLabel.getValue()
                        modelTypeLabelGetValue = modelTypeLabel.getValue();
                    }
            }
        }
        // Each write repeats the mask of its read, because the locals default to null and would
        // otherwise blank views whose values were not re-read.
        if ((dirtyFlags & 0xc1L) != 0) {

            this.firstLabelItem.setValueText(modelAmountGetValue);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            this.secondLabelItem.setValueText(modelBalanceGetValue);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstText, modelNoteGetValue);
            app.binding.adapters.ViewBindingsKt.setVisibleOrGone(this.firstText, viewModelNoteNotEmpty);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondText, modelDateGetValue);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdText, modelTypeLabelGetValue);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fourthText, modelLabelGetValue);
        }
        // Only a full invalidation attaches the add button's listener.
        if ((dirtyFlags & 0x80L) != 0) {

            this.addButton.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is ignored, so any click calls loadAndPost, and a click with no view model set
        // does nothing.
        lv.zalvevan.droid.landlordy.ui.rentstatements.LLDRentStatementViewViewModel viewModel = mViewModel;
        // localize variables for thread safety
        if (viewModel != null) {
            viewModel.loadAndPost();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.fieldAmount
        flag 1 (0x2L): viewModel.fieldLabel
        flag 2 (0x4L): viewModel.fieldDate
        flag 3 (0x8L): viewModel.fieldNote
        flag 4 (0x10L): viewModel.fieldBalance
        flag 5 (0x20L): viewModel.fieldTypeLabel
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
