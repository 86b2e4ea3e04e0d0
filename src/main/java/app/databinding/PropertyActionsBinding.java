/*
 * Binds a preview screen's title, caption and action button to a TemplatePreviewViewModel. The
 * view model's preview and details LiveData are observed in slots 0 and 1. Their changes,
 * setViewModel and invalidateAll set bits in mDirtyFlags and request a rebind, and executeBindings
 * then copies the current strings into titleText and captionText. The button receives mCallback on
 * a full rebind, and onClick, the ClickCallback method, asks the view model to open its FAQ link.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.templates.nav.TemplatePreviewViewModel;
import app.callback.ClickHandler;
import com.google.android.material.button.MaterialButton;
import lv.zalvevan.droid.landlordy.R;
import lv.zalvevan.droid.landlordy.BR;

public class PropertyActionsBinding extends AbstractFormBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 4, 5 and 6 are found by these ids; slots 0 to 3 are the tagged views whose tags
        // the constructor clears after mapping.
        sViewsWithIds.put(R.id.text, 4);
        sViewsWithIds.put(R.id.note, 5);
        sViewsWithIds.put(R.id.action_btn, 6);
    }
    private final View.OnClickListener mCallback;

    public PropertyActionsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PropertyActionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (TextView) bindings[2]
            , (TextView) bindings[6]
            , (LinearLayout) bindings[4]
            , (NestedScrollView) bindings[0]
            , (MaterialButton) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[5]
            );
        this.captionText.setTag(null);
        this.scrollContainer.setTag(null);
        this.actionButton.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // onClick ignores this id and always takes the same action.
        mCallback = new ClickHandler(this, 1);
        invalidateAll();
    }

@Override
    public void invalidateAll() {
        synchronized(this) {
                // This is the full-rebind bit. Every mask in executeBindings includes it, so each
                // text, each registration and the click listener are redone.
                mDirtyFlags = 0x8L;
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
        if (BR.viewModel == variableId) {
            setViewModel((TemplatePreviewViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelTitle((LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelNote((LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelTitle(LiveData<java.lang.String> modelTitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeModelNote(LiveData<java.lang.String> modelNote, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable TemplatePreviewViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String modelTitleGet = null;
        String modelNoteGet = null;
        LiveData<java.lang.String> modelNote1 = null;
        TemplatePreviewViewModel viewModel = this.viewModel;
        LiveData<java.lang.String> modelTitle1 = null;

        // Each mask combines one source bit with the view-model and full-rebind bits. For example,
        // 0xd is 0x1+0x4+0x8, so title work runs on its own LiveData change, a new view model or a
        // full rebind, but not on a details change (0x2).
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    modelTitle1 = viewModel.getPreviewLiveData();
                }
                // Moves slot 0's observer to the current LiveData, or drops it when the view model
                // is null, which leaves the title text null.
                updateLiveDataRegistration(0, modelTitle1);

                if (modelTitle1 != null) {
                    modelTitleGet = modelTitle1.getValue();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    modelNote1 = viewModel.getDetailsLiveData();
                }
                updateLiveDataRegistration(1, modelNote1);

                if (modelNote1 != null) {
                    modelNoteGet = modelNote1.getValue();
                }
            }
        }
        // A null view model or an unset LiveData value sets the caption to null.
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.captionText, modelNoteGet);
        }
        // The listener is attached once per full rebind. A new view model alone (0x4) does not
        // reattach it, because onClick reads viewModel at click time.
        if ((dirtyFlags & 0x8L) != 0) {
            this.actionButton.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.titleText, modelTitleGet);
        }
    }

    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        TemplatePreviewViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.openFaqLink();
        }
    }
    // bit 0: preview text, bit 1: title text, bit 2: view model, bit 3: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
