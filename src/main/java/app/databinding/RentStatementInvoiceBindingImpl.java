/*
 * Connects the invoice step's views to a WizardViewModel. The constructor maps eight view slots,
 * creates three click handlers and calls invalidateAll(), and the first executeBindings() pass
 * attaches the listeners and writes the amount text. Clicks return through onClick and edits
 * through descriptionWatcher into the presenter, and both paths do nothing while the presenter is
 * null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.callback.ClickHandler;
import app.ui.form.WizardViewModel;
import lv.zalvevan.droid.landlordy.BR;

/**
 * Binds the invoice step to a WizardViewModel. 0x01 comes from setPresenter and 0x02 from invalidateAll(). The
 * three buttons set the wizard type, and the amount input is kept two-way with the presenter's
 * property name.
 */
public class RentStatementInvoiceBindingImpl extends app.databinding.RentStatementInvoiceBinding implements ClickHandler.ClickCallback  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * mapBindings puts these ids into slots 5 to 7. Slots 0 to 4 are not listed here; they hold
     * the views whose tags the constructor clears.
     */
    private static final SparseIntArray viewIdToIndex;
    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(2131363187, 5);
        viewIdToIndex.put(2131363188, 6);
        viewIdToIndex.put(2131363186, 7);
    }

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    // listeners
    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener secondClickListener;
    private final View.OnClickListener thirdClickListener;

    /**
     * Every bit starts set, but invalidateAll() in the constructor replaces this with 0x02 before
     * the first pass.
     */
    private long dirtyFlags = -1L;

    public RentStatementInvoiceBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 8 is the size of the bindings array, slots 0 to 7, which matches the highest slot in
        // viewIdToIndex.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewIdToIndex));
    }
    private RentStatementInvoiceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are no local fields, so nothing is observed and onFieldChange has nothing to
        // handle. Slots do not follow field order: firstButton is slot 2 and secondButton is slot
        // 1.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (com.google.android.material.button.MaterialButtonToggleGroup) bindings[6]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.thirdButton.setTag(null);
        this.amountInput.setTag(null);
        setRootTag(root);
        // listeners
        firstClickListener = new ClickHandler(this, 3);
        secondClickListener = new ClickHandler(this, 1);
        thirdClickListener = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        // The local shadows the field. Taking and clearing it under the lock means bits set during
        // the pass stay for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once, so the whole pass works with the same presenter.
        WizardViewModel presenter = this.presenter;
        java.lang.String presenterPropertyName = null;
        // A new presenter or a full invalidation both reread propertyName. With a null presenter
        // the text stays null and the input is cleared.
        if ((dirtyFlags & 0b11L) != 0) {


            if (presenter != null) {
                // read presenter.propertyName
                presenterPropertyName = presenter.getPropertyName();
            }
        }
        // Only invalidateAll() sets 0x02, so listeners and the text watcher are attached once, not on each
        // presenter change. After this, secondButton selects type 0, firstButton type 1 and
        // thirdButton type 2.
        if ((dirtyFlags & 0b10L) != 0) {
            this.firstButton.setOnClickListener(thirdClickListener);
            this.secondButton.setOnClickListener(secondClickListener);
            this.thirdButton.setOnClickListener(firstClickListener);
            // Only the after-change callback is set, so every edit goes back through
            // descriptionWatcher.
            TextViewBindingAdapter.setTextWatcher(this.amountInput, null, null, null, descriptionWatcher);
        }
        if ((dirtyFlags & 0b11L) != 0) {
            // TextViewBindingAdapter.setText skips the write when the contents are equal, so
            // rebinding the same value fires no extra text change.
            TextViewBindingAdapter.setText(this.amountInput, presenterPropertyName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.presenter is accepted. Any other id returns false and changes nothing.
        if (BR.presenter == variableId) {
            setPresenter((WizardViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    // called by the constructor
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x01 is dropped. 0x02 alone still
                // matches the 0b11 mask, though, so propertyName is still reread.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setPresenter(WizardViewModel presenter) {
        this.presenter = presenter;
        synchronized(this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        // The new presenter's text is shown only when the scheduled executeBindings() runs.
        super.requestRebind();
    }

//region Java Listener Event Dispatcher Class
    @Override
    public final void onClick(final int sourceId, final View callbackView) {
        switch (sourceId) {
            case 1: {
                // react on click event
                WizardViewModel presenter = this.presenter;

                if (presenter != null) {
                    presenter.setWizardType(0);
                }
                break;
            }
            case 2: {
                // react on click event
                WizardViewModel presenter = this.presenter;

                if (presenter != null) {
                    presenter.setWizardType(1);
                }
                break;
            }
            case 3: {
                // react on click event
                WizardViewModel presenter = this.presenter;

                if (presenter != null) {
                    presenter.setWizardType(2);
                }
                break;
            }
        }
    }
//endregion
//region Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener descriptionWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of presenter.propertyName
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(amountInput);
            // The presenter is read at edit time, so text typed while none is set is not passed
            // on.
            WizardViewModel presenter = RentStatementInvoiceBindingImpl.this.presenter;
            if (presenter != null) {
                presenter.setPropertyName(callbackArg_0);
            }
        }
    };
//endregion

}
