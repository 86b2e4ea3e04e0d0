/*
 * Keeps an expense detail layout in step with an LLDExpenseViewViewModel through fourteen LiveData
 * sources, each observed in its own local field slot numbered 0 to 13. When a source emits,
 * onFieldChange sets that slot's bit in the shared mDirtyFlags word. The next executeBindings
 * takes and clears those bits under a lock, re-reads only the sources whose masks match, and
 * pushes the values into labels, text views, an image and visibility switches. A new view model
 * sets bit 0x4000 and invalidateAll sets bit 0x8000, and both force every source to be re-read.
 * The included layout in mboundView121 receives the same lifecycle owner, invalidation and
 * pending-binding checks, and the floating button forwards clicks to the view model's loadAndPost.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.binding.adapters.LabelItemData;
import app.binding.adapters.ViewBindingsKt;
import app.model.PropertyUnitItem;
import app.callback.ClickHandler;
import lv.zalvevan.droid.landlordy.R;
import lv.zalvevan.droid.landlordy.ui.expenses.LLDExpenseViewViewModel;
import lv.zalvevan.droid.landlordy.ui.helpers.LLD3LabelItem;
import androidx.databinding.adapters.TextViewBindingAdapter;
import lv.zalvevan.droid.landlordy.BR;

/**
 * Binds the views the superclass declares and implements the click callback that the ClickHandler
 * created in the constructor receives. All view references come from the slot array built by
 * mapBindings, and every bound value is applied on the thread that runs executeBindings.
 */
@SuppressWarnings("unchecked")
public class ExpenseDetailBinding extends ExpenseViewBinding implements ClickHandler.ClickCallback {

    /**
     * Describes which slot hosts an included layout, and the binding slot its result goes into, so
     * that mapBindings can inflate the include's binding along with the main views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view resource ids to slot indexes in the array that mapBindings returns. This is how
     * the views that carry ids but bind no values (slots 13 to 20) are found for the superclass
     * constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Binding of the included layout. It is registered with setContainedBinding, and
     * invalidateAll, executeBindings, hasPendingBindings and setLifecycleOwner each pass their
     * call on to it.
     */
    @Nullable
    private final FrameTextBinding mboundView121;
    /**
     * Created once in the constructor with source id 1 and attached to the fab only on a pass that
     * has the invalidate-all bit set. onClick ignores the source id, so every click through it
     * leads to the same action.
     */
    @Nullable
    private final View.OnClickListener mCallback10;
    /* flag mapping
        flag 0 (0x1L): viewModel.statements
        flag 1 (0x2L): viewModel.payeeName
        flag 2 (0x4L): viewModel.recurringEligible
        flag 3 (0x8L): viewModel.expenseForm
        flag 4 (0x10L): viewModel.expenseNote
        flag 5 (0x20L): viewModel.recurringFlag
        flag 6 (0x40L): viewModel.lineName
        flag 7 (0x80L): viewModel.titleText
        flag 8 (0x100L): viewModel.lineNotes
        flag 9 (0x200L): viewModel.lineSelected
        flag 10 (0x400L): viewModel.iconLiveData
        flag 11 (0x800L): viewModel.expenseTitle
        flag 12 (0x1000L): viewModel.recurrenceText
        flag 13 (0x2000L): viewModel.displayName
        flag 14 (0x4000L): viewModel
        flag 15 (0x8000L): invalidate all
        flag 16 (0x10000L): viewModel.recurringFlag is false
        flag 17 (0x20000L): viewModel.recurringFlag is true
    flag mapping end*/
    private long mDirtyFlags = -1L;

    static {
        // The size 21 must match the slot count passed to mapBindings, because slot indexes up to
        // 20 are used below.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        // Slot 3, the LinearLayout passed as headerLayout, holds an included layout whose
        // binding lands in slot 12 and becomes mboundView121.
        sIncludes.setIncludes(3, new String[]{"lld_list_item_empty"}, new int[]{12}, new int[]{R.layout.lld_list_item_empty});
        // The right-hand values are slot indexes into the bindingComponents array. For example,
        // the entry mapped to 20 supplies the FragmentContainerView that is the first view
        // argument to super.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362079, 20);
        sViewsWithIds.put(2131362285, 13);
        sViewsWithIds.put(2131362291, 14);
        sViewsWithIds.put(2131362301, 16);
        sViewsWithIds.put(2131362308, 17);
        sViewsWithIds.put(2131362319, 19);
        sViewsWithIds.put(2131362321, 18);
        sViewsWithIds.put(2131362327, 15);
    }

    /**
     * Public entry point. It builds the slot array by scanning the inflated root with the 21-slot
     * include and id tables, then hands the array to the private constructor.
     */
    public ExpenseDetailBinding(@NonNull DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(
                component,
                root,
                21,
                sIncludes,
                sViewsWithIds
        ));
    }

    /**
     * Casts each slot to the view type the superclass expects. If the layout changes, these
     * indexes must still match sIncludes, sViewsWithIds and the slots mapBindings assigns to
     * tagged views, or the casts fail at construction.
     */
    private ExpenseDetailBinding(@NonNull DataBindingComponent component, @NonNull View root, @NonNull Object[] bindingComponents) {
        // The 14 passed here is the number of local field slots, one for each LiveData that
        // onFieldChange and updateLiveDataRegistration address as 0 to 13.
        super(component, root, 14,
                (FragmentContainerView)bindingComponents[20],
                (LLD3LabelItem)bindingComponents[4],
                (LinearLayout)bindingComponents[3],
                (LinearLayout)bindingComponents[13],
                (CoordinatorLayout)bindingComponents[0],
                (LinearLayout)bindingComponents[14],
                (LLD3LabelItem)bindingComponents[10],
                (TextView)bindingComponents[9],
                (TextView)bindingComponents[8],
                (LinearLayout)bindingComponents[16],
                (ImageView)bindingComponents[1],
                (TextView)bindingComponents[2],
                (LLD3LabelItem)bindingComponents[7],
                (NestedScrollView)bindingComponents[17],
                (LLD3LabelItem)bindingComponents[5],
                (TextView)bindingComponents[19],
                (TextView)bindingComponents[6],
                (ConstraintLayout)bindingComponents[18],
                (TextView)bindingComponents[15],
                (FloatingActionButton)bindingComponents[11]
        );
        // Clears the tags that mapBindings used to locate each bound view, so that only the root
        // keeps a binding tag (set by setRootTag below).
        firstLabel.setTag(null);
        headerLayout.setTag(null);
        coordinator.setTag(null);
        fourthLabel.setTag(null);
        footerText.setTag(null);
        titleText.setTag(null);
        attachmentImage.setTag(null);
        amountText.setTag(null);
        thirdLabel.setTag(null);
        secondLabel.setTag(null);
        subtitleText.setTag(null);
        // The include's binding must be stored and registered as a contained binding before
        // invalidateAll runs, because invalidateAll calls mboundView121.invalidateAll directly.
        mboundView121 = (FrameTextBinding) bindingComponents[12];
        setContainedBinding(mboundView121);
        fab.setTag(null);
        setRootTag(root);
        // Passes this object as the callback with source id 1; the resulting listener is attached
        // to the fab during the first binding pass.
        mCallback10 = new ClickHandler(this, 1);
        // Replaces the initial mDirtyFlags value of -1 with only the invalidate-all bit, and
        // requests the first pass that reads every source and attaches the fab listener.
        invalidateAll();
    }

    /**
     * Passes the owner on to the included binding as well, so LiveData observed inside the include
     * follows the same lifecycle as this layout.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView121.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId is the slot number that executeBindings passed to updateLiveDataRegistration,
     * so each case casts the object back to the LiveData type registered in that slot. Any unknown
     * slot returns false and no rebind is scheduled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelStatements((LiveData<PropertyUnitItem>) object, fieldId);
            case 1:
                return onChangeViewModelPayeeName((LiveData<String>) object, fieldId);
            case 2:
                return onChangeViewModelRecurringEligible((LiveData<Boolean>) object, fieldId);
            case 3:
                return onChangeViewModelExpenseForm((LiveData<LabelItemData>) object, fieldId);
            case 4:
                return onChangeViewModelExpenseNote((LiveData<Spannable>) object, fieldId);
            case 5:
                return onChangeViewModelRecurringFlag((LiveData<Boolean>) object, fieldId);
            case 6:
                return onChangeViewModelLineName((LiveData<String>) object, fieldId);
            case 7:
                return onChangeViewModelTitleText((MediatorLiveData) object, fieldId);
            case 8:
                return onChangeViewModelLineNotes((LiveData<Spannable>) object, fieldId);
            case 9:
                return onChangeViewModelLineSelected((LiveData<Boolean>) object, fieldId);
            case 10:
                return onChangeViewModelIconLiveData((MediatorLiveData) object, fieldId);
            case 11:
                return onChangeViewModelExpenseTitle((LiveData<String>) object, fieldId);
            case 12:
                return onChangeViewModelRecurrenceText((LiveData<String>) object, fieldId);
            case 13:
                return onChangeViewModelDisplayName((LiveData<String>) object, fieldId);
        }
        // A false result tells the base class that nothing became dirty, so no rebind is
        // requested.
        return false;
    }

    /**
     * Each handler in this group follows one pattern: only fieldId 0, the whole-value change,
     * counts. It ORs the slot's bit into mDirtyFlags under the lock and returns true to request a
     * rebind. Here slot 0 maps to bit 0x1; any other fieldId returns false without marking
     * anything.
     */
    private boolean onChangeViewModelStatements(LiveData<PropertyUnitItem> viewModelStatements, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPayeeName(LiveData<String> viewModelPayeeName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRecurringEligible(LiveData<Boolean> viewModelRecurringEligible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelExpenseForm(LiveData<LabelItemData> viewModelExpenseForm, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelExpenseNote(LiveData<Spannable> viewModelExpenseNote, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRecurringFlag(LiveData<Boolean> viewModelRecurringFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLineName(LiveData<String> viewModelLineName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitleText(MediatorLiveData viewModelTitleText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLineNotes(LiveData<Spannable> viewModelLineNotes, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLineSelected(LiveData<Boolean> viewModelLineSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIconLiveData(MediatorLiveData viewModelIconLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelExpenseTitle(LiveData<String> viewModelExpenseTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12 sets bit 0x1000, which executeBindings tests with the mask 0xd000 (bit 0x1000 plus
     * the view-model and invalidate-all bits).
     */
    private boolean onChangeViewModelRecurrenceText(LiveData<String> viewModelRecurrenceText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 13 sets bit 0x2000, tested with the mask 0xe000. For example, a displayName emission
     * yields 0x2000, and 0x2000 & 0xe000 is non-zero, so only firstLabel's title is refreshed.
     */
    private boolean onChangeViewModelDisplayName(LiveData<String> viewModelDisplayName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Stores the new view model first, then sets bit 0x4000. Every source mask includes that bit,
     * so the next pass re-reads all fourteen LiveData from the new object and re-points each
     * observation slot at it.
     */
    @Override
    public void setViewModel(@Nullable LLDExpenseViewViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4000L;
        }
        // Reports property id 6 as changed to any observers of this binding before the rebind is
        // scheduled.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * Reads the view model into a local once, so the null check and the loadAndPost call use the
     * same reference even if setViewModel runs at the same time. When no view model is set, the
     * click does nothing.
     */
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        LLDExpenseViewViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.loadAndPost();
        }
    }

    /**
     * Works in two phases. It first reads every source whose mask matches the dirty bits into
     * locals, then applies to the views only those values whose same mask matched. A skipped
     * source therefore never pushes its default null, false or 0 to a view.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags inside one lock means that any emission arriving during
        // this pass sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelPayeeNameGet = null;
        LLDExpenseViewViewModel viewModel = this.viewModel;
        Spannable viewModelLineNotesGet = null;
        String viewModelRecurrenceTextGet = null;
        String viewModelLineNameGet = null;
        boolean viewModelRecurringFlagGet = false;
        String viewModelDisplayNameGet = null;
        Spannable viewModelExpenseNoteGet = null;
        boolean viewModelRecurringEligibleGet = false;
        LabelItemData viewModelExpenseFormGet = null;
        String viewModelExpenseFormText = null;
        String viewModelTitleTextGet = null;
        boolean viewModelLineSelectedGet = false;
        Drawable viewModelIconLiveDataGet = null;
        String viewModelExpenseTitleGet = null;
        boolean viewModelExpenseTitleGetNotEmpty = false;
        int viewModelStatementsGetIconRes = 0;
        String viewModelStatementsGetToString = null;
        // 0xffff covers bits 0 through 15, that is every source bit plus the view-model and
        // invalidate-all bits.
        if ((dirtyFlags & 0xffffL) != 0) {
            // Each mask is the source's own bit combined with 0xc000 (view model replaced or
            // invalidate all). For example, after setViewModel the flags are 0x4000, and 0x4000 &
            // 0xc001 is non-zero, so statements is re-read; an emission of payeeName alone (0x2)
            // leaves this block skipped.
            if ((dirtyFlags & 0xc001L) != 0) {
                LiveData<PropertyUnitItem> viewModelStatements = null;
                if (viewModel != null) {
                    // read viewModel.statements
                    viewModelStatements = viewModel.getStatements();
                }
                // Re-points observation slot 0 at whatever LiveData the current view model
                // returns, so later emissions arrive at onFieldChange with localFieldId 0.
                updateLiveDataRegistration(0, viewModelStatements);
                PropertyUnitItem viewModelStatementsGet = null;
                if (viewModelStatements != null) {
                    viewModelStatementsGet = viewModelStatements.getValue();
                }
                // When the statements value is null, the icon resource stays 0 and the text stays
                // null, and both are still applied to attachmentImage and amountText below.
                if (viewModelStatementsGet != null) {
                    viewModelStatementsGetIconRes = viewModelStatementsGet.getIconRes();
                    viewModelStatementsGetToString = viewModelStatementsGet.toString();
                }
            }
            if ((dirtyFlags & 0xc002L) != 0) {
                LiveData<String> viewModelPayeeName = null;
                if (viewModel != null) {
                    // read viewModel.payeeName
                    viewModelPayeeName = viewModel.getPayeeName();
                }
                updateLiveDataRegistration(1, viewModelPayeeName);
                if (viewModelPayeeName != null) {
                    viewModelPayeeNameGet = viewModelPayeeName.getValue();
                }
            }
            if ((dirtyFlags & 0xc004L) != 0) {
                LiveData<Boolean> viewModelRecurringEligible = null;
                if (viewModel != null) {
                    // read viewModel.recurringEligible
                    viewModelRecurringEligible = viewModel.isRecurringEligible();
                }
                updateLiveDataRegistration(2, viewModelRecurringEligible);
                // safeUnbox turns a missing Boolean into false, so a null source or a null value
                // hides thirdLabel.
                viewModelRecurringEligibleGet = ViewDataBinding.safeUnbox(viewModelRecurringEligible != null ? viewModelRecurringEligible.getValue() : null);
            }
            if ((dirtyFlags & 0xc008L) != 0) {
                LiveData<LabelItemData> viewModelExpenseForm = null;
                if (viewModel != null) {
                    // read viewModel.expenseForm
                    viewModelExpenseForm = viewModel.getExpenseForm();
                }
                updateLiveDataRegistration(3, viewModelExpenseForm);
                if (viewModelExpenseForm != null) {
                    viewModelExpenseFormGet = viewModelExpenseForm.getValue();
                }
            }
            if ((dirtyFlags & 0xc010L) != 0) {
                LiveData<Spannable> viewModelExpenseNote = null;
                if (viewModel != null) {
                    // read viewModel.expenseNote
                    viewModelExpenseNote = viewModel.getExpenseNote();
                }
                updateLiveDataRegistration(4, viewModelExpenseNote);
                if (viewModelExpenseNote != null) {
                    viewModelExpenseNoteGet = viewModelExpenseNote.getValue();
                }
            }
            if ((dirtyFlags & 0xc020L) != 0) {
                LiveData<Boolean> viewModelRecurringFlag = null;
                if (viewModel != null) {
                    // read viewModel.recurringFlag
                    viewModelRecurringFlag = viewModel.getRecurringFlag();
                }
                updateLiveDataRegistration(5, viewModelRecurringFlag);
                viewModelRecurringFlagGet = ViewDataBinding.safeUnbox(viewModelRecurringFlag != null ? viewModelRecurringFlag.getValue() : null);
                // Records the chosen branch as bit 0x20000 (true) or 0x10000 (false) in the local
                // copy only; these bits lie above 0xffff and are never written back to
                // mDirtyFlags.
                if ((dirtyFlags & 0xc020L) != 0) {
                    if (viewModelRecurringFlagGet) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                // The string is looked up from subtitleText's resources, so it follows
                // that view's current configuration.
                viewModelExpenseFormText = subtitleText.getResources().getString((viewModelRecurringFlagGet) ? (R.string.lld_cardview_recurring_expense_editable_description) : (R.string.lld_cardview_recurring_expense_description));
            }
            if ((dirtyFlags & 0xc040L) != 0) {
                LiveData<String> viewModelLineName = null;
                if (viewModel != null) {
                    // read viewModel.lineName
                    viewModelLineName = viewModel.getLineName();
                }
                updateLiveDataRegistration(6, viewModelLineName);
                if (viewModelLineName != null) {
                    viewModelLineNameGet = viewModelLineName.getValue();
                }
            }
            if ((dirtyFlags & 0xc080L) != 0) {
                LiveData<String> viewModelTitleText = null;
                if (viewModel != null) {
                    // read viewModel.titleText
                    viewModelTitleText = viewModel.getTitleText();
                }
                updateLiveDataRegistration(7, viewModelTitleText);
                if (viewModelTitleText != null) {
                    viewModelTitleTextGet = viewModelTitleText.getValue();
                }
            }
            if ((dirtyFlags & 0xc100L) != 0) {
                LiveData<Spannable> viewModelLineNotes = null;
                if (viewModel != null) {
                    // read viewModel.lineNotes
                    viewModelLineNotes = viewModel.getLineNotes();
                }
                updateLiveDataRegistration(8, viewModelLineNotes);
                if (viewModelLineNotes != null) {
                    viewModelLineNotesGet = viewModelLineNotes.getValue();
                }
            }
            if ((dirtyFlags & 0xc200L) != 0) {
                LiveData<Boolean> viewModelLineSelected = null;
                if (viewModel != null) {
                    // read viewModel.lineSelected
                    viewModelLineSelected = viewModel.isLineSelected();
                }
                updateLiveDataRegistration(9, viewModelLineSelected);
                // This one value drives the visibility of both fourthLabel and footerText, so they
                // are always shown or hidden together.
                viewModelLineSelectedGet = ViewDataBinding.safeUnbox(viewModelLineSelected != null ? viewModelLineSelected.getValue() : null);
            }
            if ((dirtyFlags & 0xc400L) != 0) {
                LiveData<Drawable> viewModelIconLiveData = null;
                if (viewModel != null) {
                    // read viewModel.iconLiveData
                    viewModelIconLiveData = viewModel.getIconLiveData();
                }
                updateLiveDataRegistration(10, viewModelIconLiveData);
                if (viewModelIconLiveData != null) {
                    viewModelIconLiveDataGet = viewModelIconLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0xc800L) != 0) {
                LiveData<String> viewModelExpenseTitle = null;
                if (viewModel != null) {
                    // read viewModel.expenseTitle
                    viewModelExpenseTitle = viewModel.getExpenseTitle();
                }
                updateLiveDataRegistration(11, viewModelExpenseTitle);
                if (viewModelExpenseTitle != null) {
                    viewModelExpenseTitleGet = viewModelExpenseTitle.getValue();
                }
                // a missing title counts as not empty
                viewModelExpenseTitleGetNotEmpty = !(viewModelExpenseTitleGet != null ? viewModelExpenseTitleGet.isEmpty() : false);
            }
            // This source's value comes from the view model's getRecurrenceLabel even though it is
            // tracked as slot 12 and bit 0x1000.
            if ((dirtyFlags & 0xd000L) != 0) {
                LiveData<String> viewModelRecurrenceText = null;
                if (viewModel != null) {
                    // read viewModel.recurrenceText
                    viewModelRecurrenceText = viewModel.getRecurrenceLabel();
                }
                updateLiveDataRegistration(12, viewModelRecurrenceText);
                if (viewModelRecurrenceText != null) {
                    viewModelRecurrenceTextGet = viewModelRecurrenceText.getValue();
                }
            }
            if ((dirtyFlags & 0xe000L) != 0) {
                LiveData<String> viewModelDisplayName = null;
                if (viewModel != null) {
                    // read viewModel.displayName
                    viewModelDisplayName = viewModel.getDisplayName();
                }
                updateLiveDataRegistration(13, viewModelDisplayName);
                if (viewModelDisplayName != null) {
                    viewModelDisplayNameGet = viewModelDisplayName.getValue();
                }
            }
        }
        // The apply phase must reuse exactly the masks of the read phase; a wider mask here would
        // push an unread default value, such as null text, onto the view.
        if ((dirtyFlags & 0xe000L) != 0) {
            this.firstLabel.setTitleText(viewModelDisplayNameGet);
        }
        if ((dirtyFlags & 0xc002L) != 0) {
            this.firstLabel.setSubtitleText(viewModelPayeeNameGet);
        }
        if ((dirtyFlags & 0xc010L) != 0) {
            this.firstLabel.setValueText(viewModelExpenseNoteGet);
        }
        if ((dirtyFlags & 0xc200L) != 0) {
            // fourthLabel and footerText follow lineSelected, while the label's title, subtitle,
            // icon and value are refreshed independently from four other sources.
            ViewBindingsKt.setVisibleOrGone(this.fourthLabel, viewModelLineSelectedGet);
            ViewBindingsKt.setVisibleOrGone(this.footerText, viewModelLineSelectedGet);
        }
        if ((dirtyFlags & 0xc040L) != 0) {
            this.fourthLabel.setTitleText(viewModelLineNameGet);
        }
        if ((dirtyFlags & 0xc080L) != 0) {
            this.fourthLabel.setSubtitleText(viewModelTitleTextGet);
        }
        if ((dirtyFlags & 0xc400L) != 0) {
            this.fourthLabel.setSubtitleIcon(viewModelIconLiveDataGet);
        }
        if ((dirtyFlags & 0xc100L) != 0) {
            this.fourthLabel.setValueText(viewModelLineNotesGet);
        }
        if ((dirtyFlags & 0xc800L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelExpenseTitleGet);
            ViewBindingsKt.setVisibleOrGone(this.titleText, viewModelExpenseTitleGetNotEmpty);
        }
        if ((dirtyFlags & 0xc001L) != 0) {
            // A null statements value passes icon resource 0 here.
            ViewBindingsKt.bindImageResource(this.attachmentImage, viewModelStatementsGetIconRes);
            TextViewBindingAdapter.setText(this.amountText, viewModelStatementsGetToString);
        }
        if ((dirtyFlags & 0xd000L) != 0) {
            this.thirdLabel.setValueText(viewModelRecurrenceTextGet);
        }
        // thirdLabel's value text and its visibility come from two separate sources,
        // recurrenceText and recurringEligible, so either can change without re-reading the other.
        if ((dirtyFlags & 0xc004L) != 0) {
            ViewBindingsKt.setVisibleOrGone(this.thirdLabel, viewModelRecurringEligibleGet);
        }
        if ((dirtyFlags & 0xc008L) != 0) {
            this.secondLabel.setDataItem(viewModelExpenseFormGet);
        }
        if ((dirtyFlags & 0xc020L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, viewModelExpenseFormText);
        }
        // The listener is attached only when the invalidate-all bit is set, which happens through
        // invalidateAll, including the call made by the constructor; a view model change alone
        // does not re-attach it.
        if ((dirtyFlags & 0x8000L) != 0) {
            this.fab.setOnClickListener(this.mCallback10);
        }
        // Runs on every pass, even when none of this binding's bits were set, so pending changes
        // inside the included layout are applied along with this one.
        ViewDataBinding.executeBindingsOn(mboundView121);
    }

    /**
     * Reports work pending if either this binding has dirty bits or the included binding does. The
     * own-flags check is done under the same lock that writers use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView121.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts only the viewModel variable id and routes it through setViewModel so the dirty bit
     * and rebind request happen. Any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((LLDExpenseViewViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Assigns rather than ORs the flag, so any single-source bits are replaced by the
     * invalidate-all bit, which forces every source to be re-read. The included binding is
     * invalidated too before a rebind is requested.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8000L;
        }
        mboundView121.invalidateAll();
        requestRebind();
    }
}
