/*
 * Binds a TemplateEditViewModel to a form in both directions: the name and description LiveData
 * values flow into the two text inputs, and text watchers push each edit back through the
 * inverse-binding listeners. Bit 0x1 tracks name, 0x2 description, 0x4 a new view model and 0x8 a
 * full rebind. Only a full rebind attaches the click listeners and text watchers; the other bits
 * just refresh text. Clicks from the two buttons come back through ClickHandler objects into
 * onClick(), which dispatches on sourceId.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.templates.nav.TemplateEditViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ClickHandler;
import lv.zalvevan.droid.landlordy.BR;

/**
 * Two-way form. Name is shown in nameInput and description in titleInput, and edits in each are
 * written back. selectButton and firstButton forward their clicks to onClick.
 */
public class MaintenanceFormBindingImpl extends FormBase implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363017, 5);
        sViewsWithIds.put(2131363018, 6);
        sViewsWithIds.put(2131363013, 7);
        sViewsWithIds.put(2131363005, 8);
        sViewsWithIds.put(2131363006, 9);
        sViewsWithIds.put(2131363001, 10);
        sViewsWithIds.put(2131363012, 11);
    }
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback1;

    // Writes the edited description text back into ViewModel.description
    private androidx.databinding.InverseBindingListener mFirstInverseBinding = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Both the current text and viewModel are read at the moment the watcher fires. The
            // listener therefore keeps working across setViewModel calls without being
            // reinstalled.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(titleInput);
            TemplateEditViewModel ViewModel = viewModel;
            boolean ViewModelJavaLangObjectNull = false;
            ViewModelJavaLangObjectNull = (ViewModel) != (null);
            androidx.lifecycle.MutableLiveData ViewModelDescription = null;
            if (ViewModelJavaLangObjectNull) {


                // read ViewModel.description
                ViewModelDescription = ViewModel.getDescription();
                if (ViewModelDescription != null) {

                    // setValue notifies the slot-1 observer, which sets 0x2 and schedules a pass.
                    // That pass sends the same text back to titleInput, and
                    // TextViewBindingAdapter.setText leaves unchanged text alone, so the round
                    // trip does not reset what the user typed.
                    ViewModelDescription.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // Writes the edited name text back into ViewModel.name
    private androidx.databinding.InverseBindingListener mSecondInverseBinding = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // nameInput feeds name. The edit is dropped when viewModel or its name holder is
            // null.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(nameInput);
            androidx.lifecycle.MutableLiveData ViewModelName = null;
            boolean ViewModelJavaLangObjectNull = false;
            TemplateEditViewModel ViewModel = viewModel;
            ViewModelJavaLangObjectNull = (ViewModel) != (null);
            if (ViewModelJavaLangObjectNull) {


                // read ViewModel.name
                ViewModelName = ViewModel.getName();
                if (ViewModelName != null) {

                    // Same round trip as the description listener, through slot 0 and bit 0x1,
                    // ending in nameInput.
                    ViewModelName.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public MaintenanceFormBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: 0 to 4 for views tagged in the layout, 5 to 11 for the ids listed in
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12
                , sIncludes, sViewsWithIds));
    }
    private MaintenanceFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observer slots: slot 0 watches name and slot 1 watches description, matching the cases
        // in onFieldChange().
        super(bindingComponent, root, 2
            , (TextInputLayout) bindings[10]
            , (MaterialButton) bindings[3]
            , (ConstraintLayout) bindings[8]
            , (TextView) bindings[9]
            , (TextInputEditText) bindings[4]
            , (ConstraintLayout) bindings[0]
            , (MaterialButton) bindings[11]
            , (TextInputLayout) bindings[7]
            , (MaterialButton) bindings[1]
            , (ConstraintLayout) bindings[5]
            , (TextView) bindings[6]
            , (TextInputEditText) bindings[2]
            );
        this.firstButton.setTag(null);
        this.titleInput.setTag(null);
        this.secondLayout.setTag(null);
        this.selectButton.setTag(null);
        this.nameInput.setTag(null);
        setRootTag(root);
        // onClick branches on these sourceIds: 1 calls refreshTemplate and 2 calls refreshPreview.
        // Both fields are final, so they can only be set here, before invalidateAll().
        mCallback1 = new ClickHandler(this, 1);
        mCallback2 = new ClickHandler(this, 2);
        // Runs after both callbacks exist, because the first pass, driven by 0x8, attaches them to
        // the buttons.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ViewModelName = null;
        androidx.lifecycle.LiveData ViewModelName1 = null;
        java.lang.String ViewModelDescription = null;
        androidx.lifecycle.LiveData ViewModelDescription1 = null;
        TemplateEditViewModel ViewModel = this.viewModel;
        boolean ViewModelJavaLangObjectNull = false;

        // Computed before the flag checks because both read blocks need it.
        ViewModelJavaLangObjectNull = (ViewModel) != (null);
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is name's bit 0x1 plus 0x4 and 0x8; 0xe is description's bit 0x2 plus the same
            // two. For example, an edit in nameInput sets 0x1, so only the name block and the
            // nameInput write run.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (ViewModelJavaLangObjectNull) {
                        // read ViewModel.name
                        ViewModelName1 = ViewModel.getName();
                    }
                    // With no view model this is null, which drops the slot-0 registration, and
                    // nameInput is then cleared.
                    updateLiveDataRegistration(0, ViewModelName1);


                if (ViewModelName1 != null) {
                    // read ViewModel.name.getValue()
                    ViewModelName = (java.lang.String) ViewModelName1.getValue();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (ViewModelJavaLangObjectNull) {
                        // read ViewModel.description
                        ViewModelDescription1 = ViewModel.getDescription();
                    }
                    updateLiveDataRegistration(1, ViewModelDescription1);


                if (ViewModelDescription1 != null) {
                    // read ViewModel.description.getValue()
                    ViewModelDescription = (java.lang.String) ViewModelDescription1.getValue();
                }
            }
        }
        // Only a full rebind reaches this block. setViewModel sets 0x4 alone, so listeners and
        // watchers are not re-attached; none is needed, because the callbacks read viewModel when
        // they fire.
        if ((dirtyFlags & 0x8L) != 0) {

            // firstButton gets mCallback2 (refreshPreview), and selectButton gets mCallback1
            // (refreshTemplate).
            this.firstButton.setOnClickListener(mCallback2);
            // The three nulls leave out the before, on and after text hooks. The inverse listener
            // alone fires on each text change and writes the text back.
            TextViewBindingAdapter.setTextWatcher(this.titleInput, null
                , null
                , null
                , mFirstInverseBinding);
            this.selectButton.setOnClickListener(mCallback1);
            TextViewBindingAdapter.setTextWatcher(this.nameInput, null
                , null
                , null
                , mSecondInverseBinding);
        }
        // Note the crossing: titleInput shows description and nameInput shows name.
        if ((dirtyFlags & 0xeL) != 0) {

            TextViewBindingAdapter.setText(this.titleInput, ViewModelDescription);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.nameInput, ViewModelName);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        // True until the next executeBindings() clears the flags, for example right after an edit
        // has been written back.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than BR.viewModel returns false. A non-null value that is not a
        // TemplateEditViewModel makes the cast throw.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((TemplateEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        // 0x8 alone is enough: both read masks, 0xd and 0xe, include it, so a full rebind re-reads
        // both values and also attaches the listeners.
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The casts match getName() and getDescription(), which return MutableLiveData and are
        // registered at slots 0 and 1. Any other slot id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelName((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelDescription((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 counts as a change; any other id returns false and sets no bit. The
     * description handler below follows the same rule.
     */
    private boolean onChangeViewModelName(androidx.lifecycle.MutableLiveData ViewModelName, int fieldId) {
        if (fieldId == 0) {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
        }
        return false;
    }
    private boolean onChangeViewModelDescription(androidx.lifecycle.MutableLiveData ViewModelDescription, int fieldId) {
        if (fieldId == 0) {
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable TemplateEditViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x4 makes both values be re-read and both slots re-registered against the new model;
            // a null model clears both inputs.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // A click with no view model does nothing, and the same holds for sourceId 2 below. Any
        // other sourceId is ignored.
        if (sourceId == 1) {
            TemplateEditViewModel ViewModel = viewModel;
            boolean ViewModelJavaLangObjectNull = false;
            ViewModelJavaLangObjectNull = (ViewModel) != (null);
            if (ViewModelJavaLangObjectNull) {



                // read ViewModel.refreshTemplate()
                ViewModel.refreshTemplate();
            }
        }
        else if (sourceId == 2) {
            boolean ViewModelJavaLangObjectNull = false;
            TemplateEditViewModel ViewModel = viewModel;
            ViewModelJavaLangObjectNull = (ViewModel) != (null);
            if (ViewModelJavaLangObjectNull) {



                // read ViewModel.refreshPreview()
                ViewModel.refreshPreview();
            }
        }
    }
    /* flag mapping
        0x1L: viewModel.name
        0x2L: viewModel.description
        0x4L: viewModel
        0x8L: full rebind
    */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
