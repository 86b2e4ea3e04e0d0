/*
 * Binds a payment detail screen's views to an LLDPaymentViewViewModel and keeps them in step with
 * eight of its LiveData values. setModel or invalidateAll sets bits in mDirtyFlags and requests a
 * rebind. executeBindings then clears those bits, re-fetches and re-observes only the LiveData
 * whose bits are set, and writes each value to its view. When an observed LiveData changes,
 * onFieldChange turns its local id into a bit so only that value is refreshed on the next pass. A
 * single click listener on fabAdd calls the model's loadAndPost through onClick.
 */
package app.databinding;

import android.text.Spannable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LiveData;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.attr.ReportBaseViewModel;
import app.binding.adapters.ViewBindingsKt;
import app.callback.ClickHandler;
import lv.zalvevan.droid.landlordy.ui.helpers.LLD3LabelItem;
import lv.zalvevan.droid.landlordy.ui.payments.LLDPaymentViewViewModel;
import lv.zalvevan.droid.landlordy.BR;

/**
 * Implements ClickHandler.ClickCallback so the one ClickHandler built in the constructor can
 * report clicks to onClick.
 */
public class PaymentViewBinding2 extends PaymentViewBinding implements ClickHandler.ClickCallback {

    /**
     * Null because this layout has no included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives mapBindings the array slot for each view found by id; these views get slots 8 to 13,
     * and slots 0 to 7 are not listed here.
     */
    private static final SparseIntArray sViewsWithIds;

    // view ids mapped to their binding indexes
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362662, 8);
        sViewsWithIds.put(2131362668, 9);
        sViewsWithIds.put(2131362669, 10);
        sViewsWithIds.put(2131362675, 11);
        sViewsWithIds.put(2131362661, 12);
        sViewsWithIds.put(2131362079, 13);
    }

    /**
     * Built once in the constructor with id 1 and attached to fabAdd on a full rebind.
     */
    private final View.OnClickListener mCallback1;
    /**
     * Pending-update bits: 0x1 received flag, 0x2 title, 0x4 value text, 0x8 subheader, 0x10 note,
     * 0x20 date, 0x40 subtitle, 0x80 header, 0x100 model replaced, 0x200 full rebind. Starting at
     * -1 keeps hasPendingBindings true until invalidateAll narrows it to 0x200. After construction
     * it is read and changed only while holding the lock on this.
     */
    private long mDirtyFlags = -1L;

    public PaymentViewBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 14-slot array from the root's view tree, using sViewsWithIds for the
        // id-based slots.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private PaymentViewBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the count of local field ids, 0 to 7, shared by updateLiveDataRegistration and
        // onFieldChange; each slot is cast to the view type the layout puts there.
        super(bindingComponent, root, 8
        , (FragmentContainerView) bindings[13], (LLD3LabelItem) bindings[3], (LinearLayout) bindings[12], (LinearLayout) bindings[8]
        , (CoordinatorLayout) bindings[0], (LLD3LabelItem) bindings[4], (LinearLayout) bindings[9], (LinearLayout) bindings[10]
        , (TextView) bindings[6], (NestedScrollView) bindings[11], (TextView) bindings[2], (LLD3LabelItem) bindings[5]
        , (TextView) bindings[1], (FloatingActionButton) bindings[7]
        );
        // Binding tags on these views are cleared once their slots have been filled.
        this.itemDetails.setTag(null);
        this.coordinatorRoot.setTag(null);
        this.itemAmount.setTag(null);
        this.textNote.setTag(null);
        this.textTotal.setTag(null);
        this.itemDue.setTag(null);
        this.textStatus.setTag(null);
        this.fabAdd.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickHandler(this, 1);
        // Starts with only 0x200 set; every field mask includes it, so the first pass fills every
        // view and attaches the click listener.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is left; executeBindings clears them all when it starts.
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
        // Any variable id but the model's returns false and changes nothing.
        if (BR.model == variableId) {
            setModel((LLDPaymentViewViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x200 outright, since that bit alone reaches every field mask and makes
            // earlier partial bits unnecessary.
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the updateLiveDataRegistration calls in executeBindings, from 0 for the
        // received flag through 7 for the header; reordering one side without the other would
        // refresh the wrong view. Other ids return false.
        switch (localFieldId) {
            case 0:
                return onReceivedChanged((LiveData<Boolean>) object, fieldId);
            case 1:
                return onTitleChanged((LiveData<String>) object, fieldId);
            case 2:
                return onValueTextChanged((LiveData<Spannable>) object, fieldId);
            case 3:
                return onSubheaderChanged((LiveData<String>) object, fieldId);
            case 4:
                return onNoteChanged((LiveData<String>) object, fieldId);
            case 5:
                return onDateChanged((LiveData<String>) object, fieldId);
            case 6:
                return onSubtitleChanged((LiveData<String>) object, fieldId);
            case 7:
                return onHeaderChanged((LiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onReceivedChanged(LiveData<Boolean> Received, int fieldId) {
        // Only fieldId 0, which a LiveData change reports, counts as a change; other ids return
        // false and schedule nothing.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onTitleChanged(LiveData<String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onValueTextChanged(LiveData<Spannable> ValueText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onSubheaderChanged(LiveData<String> Subheader, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onNoteChanged(LiveData<String> Note, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onDateChanged(LiveData<String> Date, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onSubtitleChanged(LiveData<String> Subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onHeaderChanged(LiveData<String> Header, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setModel(LLDPaymentViewViewModel Model) {
        // Setting 0x100 dirties every field, since each mask contains it, so the next pass fetches
        // all eight LiveData from the new model and moves the observers there; a null model drops
        // them and writes null to the views.
        this.model = Model;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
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
            // Copies and clears under the lock, so changes arriving mid-pass set new bits for
            // another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        LLDPaymentViewViewModel Model = model;
        String receivedText;
        String title;
        Spannable valueText;
        String subheader;
        String note;
        boolean noteVisible;
        String date;
        String subtitle;
        String header;
        // 0x3ff covers all ten bits; with none set, every view write below is skipped.
        if ((0x3ffL & dirtyFlags) != 0L) {
            // 0x301 is the received flag (0x1), model (0x100) and full rebind (0x200). Example: a
            // change to the received LiveData sets 0x1, and 0x1 & 0x301 is nonzero while 0x1 &
            // 0x302 is zero, so among the field blocks only this one and the itemDue write run.
            long receivedDirty = dirtyFlags & 0x301L;
            if (receivedDirty != 0L) {
                LiveData<Boolean> receivedData;
                if (Model != null) {
                    receivedData = Model.getReceivedFlag();
                } else {
                    receivedData = null;
                }
                // Registering under id 0 routes this LiveData's changes to onReceivedChanged;
                // passing null drops any earlier observer.
                updateLiveDataRegistration(0, receivedData);
                // safeUnbox turns a null LiveData or null value into false, so a missing flag
                // picks the second of the two string resources for itemDue.
                boolean received = ViewDataBinding.safeUnbox(receivedData != null ? receivedData.getValue() : null);
                if (receivedDirty != 0L) {
                    dirtyFlags |= received ? 2048L : 1024L;
                }
                receivedText = this.itemDue.getResources().getString(received ? 2132017679 : 2132017662);
            } else {
                receivedText = null;
            }
            if ((dirtyFlags & 0x302L) != 0L) {
                LiveData<String> titleData;
                if (Model != null) {
                    titleData = Model.getTypeName();
                } else {
                    titleData = null;
                }
                updateLiveDataRegistration(1, titleData);
                if (titleData != null) {
                    title = titleData.getValue();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
            if ((dirtyFlags & 0x304L) != 0L) {
                LiveData<Spannable> valueTextData;
                if (Model != null) {
                    valueTextData = Model.getDescriptionText();
                } else {
                    valueTextData = null;
                }
                updateLiveDataRegistration(2, valueTextData);
                if (valueTextData != null) {
                    valueText = valueTextData.getValue();
                } else {
                    valueText = null;
                }
            } else {
                valueText = null;
            }
            if ((dirtyFlags & 0x308L) != 0L) {
                LiveData<String> subheaderData;
                if (Model != null) {
                    subheaderData = Model.getAgreementSummary();
                } else {
                    subheaderData = null;
                }
                updateLiveDataRegistration(3, subheaderData);
                if (subheaderData != null) {
                    subheader = subheaderData.getValue();
                } else {
                    subheader = null;
                }
            } else {
                subheader = null;
            }
            if ((dirtyFlags & 0x310L) != 0L) {
                LiveData<String> noteData;
                if (Model != null) {
                    noteData = Model.getNameText();
                } else {
                    noteData = null;
                }
                updateLiveDataRegistration(4, noteData);
                // Only an empty string hides textNote; a null note counts as not empty and leaves
                // the view visible with no text.
                if (noteData != null) {
                    note = noteData.getValue();
                } else {
                    note = null;
                }
                // the note is only shown when it has text
                noteVisible = !(note != null ? note.isEmpty() : false);
            } else {
                noteVisible = false;
                note = null;
            }
            if ((dirtyFlags & 0x320L) != 0L) {
                LiveData<String> dateData;
                if (Model != null) {
                    // The value held in date comes from getFormattedNote and ends up as
                    // itemAmount's value text.
                    dateData = Model.getFormattedNote();
                } else {
                    dateData = null;
                }
                updateLiveDataRegistration(5, dateData);
                if (dateData != null) {
                    date = dateData.getValue();
                } else {
                    date = null;
                }
            } else {
                date = null;
            }
            if ((dirtyFlags & 0x340L) != 0L) {
                LiveData<String> subtitleData;
                if (Model != null) {
                    subtitleData = Model.getLabelText();
                } else {
                    subtitleData = null;
                }
                updateLiveDataRegistration(6, subtitleData);
                if (subtitleData != null) {
                    subtitle = subtitleData.getValue();
                } else {
                    subtitle = null;
                }
            } else {
                subtitle = null;
            }
            if ((dirtyFlags & 0x380L) != 0L) {
                LiveData<String> headerData;
                if (Model != null) {
                    headerData = Model.getAmountLabel();
                } else {
                    headerData = null;
                }
                updateLiveDataRegistration(7, headerData);
                if (headerData != null) {
                    header = headerData.getValue();
                } else {
                    header = null;
                }
            } else {
                header = null;
            }
        } else {
            header = null;
            receivedText = null;
            noteVisible = false;
            title = null;
            valueText = null;
            subheader = null;
            subtitle = null;
            note = null;
            date = null;
        }
        // Each write uses the same mask as its fetch above, so a view is touched only when its own
        // value, the model or a full rebind is dirty; the title, subtitle and value parts of
        // itemDetails come from separate LiveData and update independently.
        if ((dirtyFlags & 0x302L) != 0L) {
            this.itemDetails.setTitleText(title);
        }
        if ((0x340L & dirtyFlags) != 0L) {
            this.itemDetails.setSubtitleText(subtitle);
        }
        if ((dirtyFlags & 0x304L) != 0L) {
            this.itemDetails.setValueText(valueText);
        }
        if ((0x320L & dirtyFlags) != 0L) {
            this.itemAmount.setValueText(date);
        }
        if ((0x310L & dirtyFlags) != 0L) {
            // Text and visibility are written in the same block, so the visibility follows the
            // text just set.
            TextViewBindingAdapter.setText(this.textNote, note);
            ViewBindingsKt.setVisible(this.textNote, noteVisible);
        }
        if ((0x308L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.textTotal, subheader);
        }
        if ((dirtyFlags & 0x301L) != 0L) {
            this.itemDue.setValueText(receivedText);
        }
        if ((0x380L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.textStatus, header);
        }
        // Attached only on a full rebind; the listener reads the model field at click time, so a
        // model swap needs no new listener.
        if ((dirtyFlags & 0x200L) != 0L) {
            this.fabAdd.setOnClickListener(mCallback1);
        }
    }

    // callback impls
    @Override
    public final void onClick(int id, View sourceView) {
        // The id is not checked because fabAdd's handler is the only one; loadAndPost is called
        // through the model's ReportBaseViewModel type, and a click with no model does nothing.
        ReportBaseViewModel viewModel = model;
        if (viewModel != null) {
            viewModel.loadAndPost();
        }
    }
}
