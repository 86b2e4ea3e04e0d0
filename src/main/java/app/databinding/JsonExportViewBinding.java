/*
 * Binds a JSON export screen to an LLDJsonExportViewModel. Three LiveData values from the model
 * drive the message text, the export button's visibility and the secondary progress indicator's
 * visibility, and a tap on the export button calls startExport. setModel, invalidateAll and the
 * LiveData observers set bits in mDirtyFlags. executeBindings takes and clears those bits,
 * re-reads a value only when its own bit, the model bit or the full bit is set, and updates the
 * matching view. The constructor's closing invalidateAll call queues the first full pass, which
 * attaches the click listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.ClickHandler;
import lv.zalvevan.droid.landlordy.BR;
import lv.zalvevan.droid.landlordy.R;

public class JsonExportViewBinding extends JsonExportBinding implements ClickHandler.ClickCallback {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Eight ids fill slots 4 to 11; slots 0 to 3 hold the coordinator, the secondary indicator,
     * the message text and the export button, whose tags the constructor clears.
     */
    static
    {
        sViewsWithIds.put(R.id.export_json_scroll_view, 4);
        sViewsWithIds.put(R.id.export_json_content_layout, 5);
        sViewsWithIds.put(R.id.export_json_progress_layout, 6);
        sViewsWithIds.put(R.id.export_json_progress_indicator, 7);
        sViewsWithIds.put(R.id.export_json_count_text, 8);
        sViewsWithIds.put(R.id.export_json_section_text, 9);
        sViewsWithIds.put(R.id.export_json_status_text, 10);
        sViewsWithIds.put(R.id.export_json_path_text, 11);
    }
    // listeners
    private final android.view.View.OnClickListener mCallback6;

    public JsonExportViewBinding(DataBindingComponent bindingComponent, View root) {
        // 12 slots cover indices 0 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private JsonExportViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 reserves LiveData slots 0 to 2: getProgressText, getExportEnabled and
        // getExporting, in the order executeBindings registers them.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[7]
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ScrollView) bindings[4]
        );
        this.coordinatorLayout.setTag(null);
        this.exportButton.setTag(null);
        this.secondaryProgressIndicator.setTag(null);
        this.messageText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new ClickHandler(this, 1);
        // Overwrites the all-ones starting value of mDirtyFlags with 0x10, so the first pass is a
        // full one.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone passes every mask in executeBindings (0x1f, 0x19, 0x1a, 0x1c and
                // 0x10), so a full pass re-reads all three values and reattaches the click
                // listener.
                mDirtyFlags = 0x10L;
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
        if (BR.model == variableId) {
            setModel((lv.zalvevan.droid.landlordy.ui.diagnostics.LLDJsonExportViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(lv.zalvevan.droid.landlordy.ui.diagnostics.LLDJsonExportViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x8 is part of 0x19, 0x1a and 0x1c but not 0x10, so a new model refreshes all three
            // views without touching the listener.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match updateLiveDataRegistration in executeBindings, and each handler sets
        // its own bit (0x1, 0x2 or 0x4), but only on a BR._all notice, which returns true to ask
        // for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModelTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeModelVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock, so bits set during this pass are kept for the next
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> modelEnabled = null;
        java.lang.String modelTitleGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> modelVisible = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelTitle = null;
        boolean modelEnabledGetValue = false;
        java.lang.Boolean modelEnabledGetValueJavaLangBoolean = null;
        boolean modelVisibleGetValue = false;
        lv.zalvevan.droid.landlordy.ui.diagnostics.LLDJsonExportViewModel model = mModel;
        java.lang.Boolean modelVisibleGetValueJavaLangBoolean = null;

        // 0x1f covers all five bits; each inner mask combines one value bit with the model bit 0x8
        // and the full bit 0x10, for example 0x19 = 0x1 | 0x8 | 0x10.
        if ((dirtyFlags & 0x1fL) != 0) {


            // When only exportEnabled changed, dirtyFlags is 0x2: 0x2 & 0x19 = 0 and 0x2 & 0x1c =
            // 0, so only the 0x1a branch runs and only the export button is updated.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (model != null) {
                        // read model.title
                        modelTitle = model.getProgressText();
                    }
                    // A null model passes null here, which drops the previous model's LiveData
                    // from slot 0; the same holds for slots 1 and 2 below.
                    updateLiveDataRegistration(0, modelTitle);


                    if (modelTitle != null) {
                        // read model.title.getValue()
                        modelTitleGetValue = modelTitle.getValue();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (model != null) {
                        // read model.exportEnabled
                        modelEnabled = model.getExportEnabled();
                    }
                    updateLiveDataRegistration(1, modelEnabled);


                    // A missing model, LiveData or value leaves the Boolean null, and safeUnbox
                    // turns null into false.
                    if (modelEnabled != null) {
                        // read model.exportEnabled.getValue()
                        modelEnabledGetValueJavaLangBoolean = modelEnabled.getValue();
                    }


                    // read safeUnbox(model.exportEnabled.getValue())
                    modelEnabledGetValue = ViewDataBinding.safeUnbox(modelEnabledGetValueJavaLangBoolean);
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (model != null) {
                        // read model.exporting
                        modelVisible = model.getExporting();
                    }
                    updateLiveDataRegistration(2, modelVisible);


                    // The same null path yields false for the exporting flag.
                    if (modelVisible != null) {
                        // read model.exporting.getValue()
                        modelVisibleGetValueJavaLangBoolean = modelVisible.getValue();
                    }


                    // read safeUnbox(model.exporting.getValue())
                    modelVisibleGetValue = ViewDataBinding.safeUnbox(modelVisibleGetValueJavaLangBoolean);
            }
        }
        // Only a full invalidation attaches the listener.
        if ((dirtyFlags & 0x10L) != 0) {

            this.exportButton.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Each write repeats the mask of its read above, because the locals default to null or
            // false and would otherwise overwrite views whose values were not re-read.
            app.binding.adapters.ViewBindingsKt.setVisibleOrGone(this.exportButton, modelEnabledGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // exporting feeds setVisibleOrInvisible on the secondary indicator, while the message
            // text below shows getProgressText's value, or null if the model, LiveData or value is
            // missing.
            app.binding.adapters.ViewBindingsKt.setVisibleOrInvisible(this.secondaryProgressIndicator, modelVisibleGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, modelTitleGetValue);
        }
    }

    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is ignored, so every click calls startExport, and a click with no model set
        // does nothing.
        lv.zalvevan.droid.landlordy.ui.diagnostics.LLDJsonExportViewModel model = mModel;
        // localize variables for thread safety
        if (model != null) {
            model.startExport();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.title
        flag 1 (0x2L): model.exportEnabled
        flag 2 (0x4L): model.exporting
        flag 3 (0x8L): model
        flag 4 (0x10L): null
    flag mapping end*/
}
