/*
 * Connects a five-button wizard bar to a WizardViewModel. Each button's visibility follows one
 * Boolean LiveData, and each click calls one view-model method. setViewModel stores the model and
 * raises bit 0x20, and change callbacks from the five observed LiveData raise bits 0x1 to 0x10.
 * executeBindings snapshots and clears the bits and re-reads each LiveData whose own bit, the
 * model bit or the full-rebind bit 0x40 is set. It re-registers those LiveData under local ids 0
 * to 4 and applies the visibilities. Click listeners are built once in the constructor and
 * attached in the first pass, which invalidateAll triggers through 0x40.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.callback.ClickHandler;
import app.ui.form.WizardViewModel;
import lv.zalvevan.droid.landlordy.BR;

public class ExpenseButtonsBinding extends ButtonBarBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id table, all six slots of the mapped array come from the layout itself. The
     * constructor relies on indices 0 to 5 staying in the same order.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Each listener is a ClickHandler that holds this binding and a source id. onClick switches on
     * that id, so the id given here, together with the button the listener is attached to in
     * executeBindings, decides what each button does.
     */
    private final android.view.View.OnClickListener secondClickListener;
    private final android.view.View.OnClickListener fourthClickListener;
    private final android.view.View.OnClickListener thirdClickListener;
    private final android.view.View.OnClickListener firstClickListener;
    private final android.view.View.OnClickListener fifthClickListener;

    public ExpenseButtonsBinding(DataBindingComponent bindingComponent, View root) {
        // The size 6 counts the root layout plus the five buttons.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ExpenseButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local fields give one observer slot for each LiveData, ids 0 to 4 in
        // executeBindings. Mapped indices 3, 4, 5, 2 and 1 become the first through fifth buttons.
        super(bindingComponent, root, 5
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[1]
            );
        this.firstButton.setTag(null);
        this.fifthButton.setTag(null);
        this.fourthButton.setTag(null);
        this.secondButton.setTag(null);
        this.thirdButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Source ids map to actions as follows: 1 calls onNext, 2 onPrevious, 3 onWelcomeNext, 4
        // requestExit and 5 saveAndFinish, as switched in onClick.
        this.secondClickListener = new ClickHandler(this, 4);
        this.fourthClickListener = new ClickHandler(this, 2);
        this.thirdClickListener = new ClickHandler(this, 5);
        this.firstClickListener = new ClickHandler(this, 3);
        this.fifthClickListener = new ClickHandler(this, 1);
        // Runs last, after the views and listeners exist, so the first pass can attach listeners
        // and set every visibility.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is part of every visibility mask and is the only bit that gates
                // setOnClickListener, so a full invalidation redoes everything.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true after a LiveData change or a setViewModel call until executeBindings
            // clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is accepted, and the value is cast to WizardViewModel. Any other id
        // returns false and changes nothing.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((WizardViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is getSaveEnabled, 1
        // getWelcomeStep, 2 getShowBack, 3 getMiddleStep and 4 getLoading. An unknown slot reports
        // no change.
        switch (localFieldId) {
            case 0 :
                return onChangeObservableA((LiveData) object, fieldId);
            case 1 :
                return onChangeObservableB((LiveData) object, fieldId);
            case 2 :
                return onChangeObservableC((LiveData) object, fieldId);
            case 3 :
                return onChangeObservableD((LiveData) object, fieldId);
            case 4 :
                return onChangeObservableE((LiveData) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the id for a change of the whole value. On it this handler sets 0x1 so the next
     * pass re-reads getSaveEnabled, and returning true asks for a rebind. The handlers for B to E
     * do the same with 0x2, 0x4, 0x8 and 0x10.
     */
    private boolean onChangeObservableA(LiveData ObservableA, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObservableB(LiveData ObservableB, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObservableC(LiveData ObservableC, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObservableD(LiveData ObservableD, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObservableE(LiveData ObservableE, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(WizardViewModel viewModel) {
        // The model is stored before 0x20 is raised so the coming pass sees it. 0x20 is in every
        // visibility mask, so a new or null model re-reads all five LiveData and moves each
        // observer to the new model's instance.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(6);
        // Any flags raised before the pass runs are ORed together and handled by that one pass.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and cleared under the lock. A change that arrives during the
        // pass raises fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once. If it is null, every LiveData is null and safeUnbox yields
        // false, so every button becomes GONE.
        WizardViewModel viewModel = mViewModel;
        int fourthButtonVisibility;
        int firstButtonVisibility;
        int secondButtonVisibility;
        int thirdButtonVisibility;
        int fifthButtonVisibility;

        // 0x7f covers bits 0x1 to 0x40. When none of them is set, nothing is re-read and every
        // visibility keeps a placeholder.
        if ((dirtyFlags & 0x7fL) != 0) {
            // Mask 0x61 is this LiveData's bit 0x1, the model bit 0x20 and the full bit 0x40. For
            // example, after setViewModel dirtyFlags is 0x20, 0x20 & 0x61 is non-zero, and so
            // getSaveEnabled is read again for fourthButton.
            long fourthButtonFlags = dirtyFlags & 0x61L;
            if (fourthButtonFlags != 0) {
                LiveData viewModelFourthButtonVisible;
                if (viewModel != null) {
                    viewModelFourthButtonVisible = viewModel.getSaveEnabled();
                } else {
                    viewModelFourthButtonVisible = null;
                }
                // Registering under slot 0 moves the observer to this LiveData, or drops it when
                // the value is null. Later changes then reach onChangeObservableA.
                updateLiveDataRegistration(0, viewModelFourthButtonVisible);
                // safeUnbox turns a missing LiveData or a null value into false.
                boolean visible = ViewDataBinding.safeUnbox(viewModelFourthButtonVisible != null ? (Boolean) viewModelFourthButtonVisible.getValue() : null);
                if (fourthButtonFlags != 0) {
                    dirtyFlags |= visible ? 0x4000L : 0x2000L;
                }
                // GONE, rather than INVISIBLE, also removes the button from the layout.
                if (!visible) {
                    fourthButtonVisibility = android.view.View.GONE;
                } else {
                    fourthButtonVisibility = android.view.View.VISIBLE;
                }
            } else {
                // This placeholder is never applied, because the setVisibility call below checks
                // the same 0x61 mask.
                fourthButtonVisibility = 0;
            }
            // Mask 0x62 uses the welcome-step bit 0x2 plus the model and full bits. It drives
            // firstButton.
            long firstButtonFlags = dirtyFlags & 0x62L;
            if (firstButtonFlags != 0) {
                LiveData viewModelFirstButtonVisible;
                if (viewModel != null) {
                    viewModelFirstButtonVisible = viewModel.getWelcomeStep();
                } else {
                    viewModelFirstButtonVisible = null;
                }
                updateLiveDataRegistration(1, viewModelFirstButtonVisible);
                boolean visible = ViewDataBinding.safeUnbox(viewModelFirstButtonVisible != null ? (Boolean) viewModelFirstButtonVisible.getValue() : null);
                if (firstButtonFlags != 0) {
                    dirtyFlags |= visible ? 0x10000L : 0x8000L;
                }
                if (!visible) {
                    firstButtonVisibility = android.view.View.GONE;
                } else {
                    firstButtonVisibility = android.view.View.VISIBLE;
                }
            } else {
                firstButtonVisibility = 0;
            }
            // Mask 0x64 uses the show-back bit 0x4 and drives secondButton.
            long secondButtonFlags = dirtyFlags & 0x64L;
            if (secondButtonFlags != 0) {
                LiveData viewModelSecondButtonVisible;
                if (viewModel != null) {
                    viewModelSecondButtonVisible = viewModel.getShowBack();
                } else {
                    viewModelSecondButtonVisible = null;
                }
                updateLiveDataRegistration(2, viewModelSecondButtonVisible);
                boolean visible = ViewDataBinding.safeUnbox(viewModelSecondButtonVisible != null ? (Boolean) viewModelSecondButtonVisible.getValue() : null);
                if (secondButtonFlags != 0) {
                    dirtyFlags |= visible ? 0x1000L : 0x800L;
                }
                if (!visible) {
                    secondButtonVisibility = android.view.View.GONE;
                } else {
                    secondButtonVisibility = android.view.View.VISIBLE;
                }
            } else {
                secondButtonVisibility = 0;
            }
            // Mask 0x68 uses the middle-step bit 0x8 and drives thirdButton.
            long thirdButtonFlags = dirtyFlags & 0x68L;
            if (thirdButtonFlags != 0) {
                LiveData viewModelThirdButtonVisible;
                if (viewModel != null) {
                    viewModelThirdButtonVisible = viewModel.getMiddleStep();
                } else {
                    viewModelThirdButtonVisible = null;
                }
                updateLiveDataRegistration(3, viewModelThirdButtonVisible);
                boolean visible = ViewDataBinding.safeUnbox(viewModelThirdButtonVisible != null ? (Boolean) viewModelThirdButtonVisible.getValue() : null);
                if (thirdButtonFlags != 0) {
                    dirtyFlags |= visible ? 0x100L : 0x80L;
                }
                if (!visible) {
                    thirdButtonVisibility = android.view.View.GONE;
                } else {
                    thirdButtonVisibility = android.view.View.VISIBLE;
                }
            } else {
                thirdButtonVisibility = 0;
            }
            // Mask 0x70 uses the loading bit 0x10 and drives fifthButton. true gives VISIBLE here
            // as well, written as a conditional expression.
            long fifthButtonFlags = dirtyFlags & 0x70L;
            if (fifthButtonFlags != 0) {
                LiveData viewModelFifthButtonVisible;
                if (viewModel != null) {
                    viewModelFifthButtonVisible = viewModel.getLoading();
                } else {
                    viewModelFifthButtonVisible = null;
                }
                updateLiveDataRegistration(4, viewModelFifthButtonVisible);
                boolean visible = ViewDataBinding.safeUnbox(viewModelFifthButtonVisible != null ? (Boolean) viewModelFifthButtonVisible.getValue() : null);
                if (fifthButtonFlags != 0) {
                    dirtyFlags |= visible ? 0x400L : 0x200L;
                }
                fifthButtonVisibility = visible ? android.view.View.VISIBLE : android.view.View.GONE;
            } else {
                fifthButtonVisibility = 0;
            }
        } else {
            fifthButtonVisibility = 0;
            fourthButtonVisibility = 0;
            firstButtonVisibility = 0;
            secondButtonVisibility = 0;
            thirdButtonVisibility = 0;
        }
        // Listeners are attached only on a full rebind. setViewModel does not need to reattach
        // them, because each ClickHandler reads mViewModel at click time.
        if ((dirtyFlags & 0x40L) != 0) {
            // The pairings are: firstButton to source 3 (onWelcomeNext), fifthButton to 4
            // (requestExit), fourthButton to 5 (saveAndFinish), secondButton to 2 (onPrevious) and
            // thirdButton to 1 (onNext).
            this.firstButton.setOnClickListener(firstClickListener);
            this.fifthButton.setOnClickListener(secondClickListener);
            this.fourthButton.setOnClickListener(thirdClickListener);
            this.secondButton.setOnClickListener(fourthClickListener);
            this.thirdButton.setOnClickListener(fifthClickListener);
        }
        // Each setVisibility is gated on the mask its value was computed under, so a placeholder 0
        // is never written to a view.
        if ((dirtyFlags & 0x62L) != 0) {
            this.firstButton.setVisibility(firstButtonVisibility);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            this.fifthButton.setVisibility(fifthButtonVisibility);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            this.fourthButton.setVisibility(fourthButtonVisibility);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            this.secondButton.setVisibility(secondButtonVisibility);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            this.thirdButton.setVisibility(thirdButtonVisibility);
        }
    }
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 4: {
                // viewModel
                WizardViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.requestExit();
                }
                break;
            }
            case 2: {
                // viewModel
                WizardViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onPrevious();
                }
                break;
            }
            case 5: {
                // viewModel
                WizardViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.saveAndFinish();
                }
                break;
            }
            case 3: {
                // viewModel
                WizardViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onWelcomeNext();
                }
                break;
            }
            case 1: {
                // viewModel
                WizardViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onNext();
                }
                break;
            }
        }
    }
    /**
     * All ones until the constructor's invalidateAll replaces it with 0x40. The mapping below
     * names each bit's source.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.fourthButtonVisible
        flag 1 (0x2L): viewModel.firstButtonVisible
        flag 2 (0x4L): viewModel.secondButtonVisible
        flag 3 (0x8L): viewModel.thirdButtonVisible
        flag 4 (0x10L): viewModel.fifthButtonVisible
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
