/*
 * Binds a layout's views to twelve LiveData values of an LLDApplianceViewViewModel and sends four
 * view clicks back to that model. One dirtyFlags long holds all pending change state: bits 0x1 to
 * 0x800 stand for LiveData slots 0 to 11, 0x1000 for a newly set view model, and 0x2000 for a full
 * invalidation. setViewModel, invalidateAll and the onFieldChange handlers set bits and request a
 * rebind. executeBindings then takes and clears the bits under the lock, re-reads and re-registers
 * the dirty LiveData, and writes their values into the matching views. ClickHandler routes clicks
 * to onClick, which picks a model action by number.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LiveData;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.adapters.ViewBindingsKt;
import app.callback.ClickHandler;
import lv.zalvevan.droid.landlordy.R;
import lv.zalvevan.droid.landlordy.ui.appliances.LLDApplianceViewViewModel;
import lv.zalvevan.droid.landlordy.ui.helpers.LLD3LabelItem;
import app.attr.ReportBaseViewModel;
import lv.zalvevan.droid.landlordy.BR;

public class ApplianceViewBindingImpl extends ApplianceViewBindingBase implements ClickHandler.ClickCallback {
  /**
   * There are no included layouts, so mapBindings gets null for them.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps view ids to slots 10 to 16 of the bindings array. These views are found by id, while the
   * lower slots come from views carrying binding tags.
   */
  private static final SparseIntArray sViewsWithIds;

  /**
   * All four listeners are made once in the constructor, each a ClickHandler carrying the number
   * that onClick switches on. They are attached to views only in a full-invalidation pass of
   * executeBindings.
   */
  private final View.OnClickListener refreshClickListener;

  private final View.OnClickListener addClickListener;

  private final View.OnClickListener editClickListener;

  private final View.OnClickListener navigateClickListener;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.brand_actions, 10);
    sViewsWithIds.put(R.id.btn_delete, 11);
    sViewsWithIds.put(R.id.btn_duplicate, 12);
    sViewsWithIds.put(R.id.btn_details, 13);
    sViewsWithIds.put(R.id.btn_report, 14);
    sViewsWithIds.put(R.id.brand_item, 15);
    sViewsWithIds.put(R.id.maintenance_host, 16);
  }

  public ApplianceViewBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 17 is the size of the bindings array, one slot for each index 0 to 16 read by the private
    // constructor.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  private ApplianceViewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 12 is the count of LiveData local fields, ids 0 to 11. This matches the cases in
    // onFieldChange and the updateLiveDataRegistration calls in executeBindings().
    super(bindingComponent, root, 12
        , (LinearLayout) bindings[15]
        , (LinearLayout) bindings[10]
        , (CoordinatorLayout) bindings[0]
        , (LLD3LabelItem) bindings[4]
        , (LinearLayout) bindings[11]
        , (LinearLayout) bindings[12]
        , (LLD3LabelItem) bindings[5]
        , (LLD3LabelItem) bindings[7]
        , (LLD3LabelItem) bindings[2]
        , (TextView) bindings[8]
        , (NestedScrollView) bindings[14]
        , (TextView) bindings[1]
        , (TextView) bindings[13]
        , (LLD3LabelItem) bindings[3]
        , (LLD3LabelItem) bindings[6]
        , (FragmentContainerView) bindings[16]
        , (FloatingActionButton) bindings[9]
        );
    // Each view found through a binding tag has that tag cleared once mapped; setRootTag then
    // records this binding on the root view.
    this.coordinatorLayout.setTag(null);
    this.nameItem.setTag(null);
    this.brandItem.setTag(null);
    this.modelItem.setTag(null);
    this.serialItem.setTag(null);
    this.emptyText.setTag(null);
    this.titleText.setTag(null);
    this.warrantyItem.setTag(null);
    this.purchaseItem.setTag(null);
    this.addButton.setTag(null);
    setRootTag(root);
    // The number given to each ClickHandler must match a sourceId case in onClick: 2 calls
    // emitModel, 1 calls emitName, 3 calls openMaintenanceList and 4 calls
    // loadAndPost.
    this.refreshClickListener = new ClickHandler(this, 2);
    this.addClickListener = new ClickHandler(this, 1);
    this.editClickListener = new ClickHandler(this, 3);
    this.navigateClickListener = new ClickHandler(this, 4);
    // Sets only 0x2000, which falls inside every group mask in executeBindings, so the first pass
    // reads all twelve LiveData and attaches the four click listeners.
    invalidateAll();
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
    if (BR.viewModel == variableId) {
      setViewModel((LLDApplianceViewViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x2000L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object,
      int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onTypeNameChanged((LiveData) object, fieldId);
      case 1 :
        return onSubtitleChanged((LiveData) object, fieldId);
      case 2 :
        return onCountChanged((LiveData) object, fieldId);
      case 3 :
        return onIconChanged((LiveData) object, fieldId);
      case 4 :
        return onValueChanged((LiveData) object, fieldId);
      case 5 :
        return onValueTextChanged((LiveData) object, fieldId);
      case 6 :
        return onHintChanged((LiveData) object, fieldId);
      case 7 :
        return onDetailChanged((LiveData) object, fieldId);
      case 8 :
        return onSummaryChanged((LiveData) object, fieldId);
      case 9 :
        return onNoteChanged((LiveData) object, fieldId);
      case 10 :
        return onDescriptionChanged((LiveData) object, fieldId);
      case 11 :
        return onLabelChanged((LiveData) object, fieldId);
    }
    return false;
  }

  /**
   * Each handler reacts only to fieldId 0, the value-change notice of a LiveData, by ORing in its
   * slot's bit and returning true. Slot 0 is the typeName LiveData, and bit 0x1 leads to
   * warrantyItem's value text.
   */
  private boolean onTypeNameChanged(LiveData LiveData,
      int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  /**
   * Slot 1, lastMaintenanceText: bit 0x2 refreshes modelItem's subtitle text.
   */
  private boolean onSubtitleChanged(LiveData LiveData,
      int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  /**
   * Slot 2, recordIconRes: bit 0x4 refreshes the left drawable of titleText.
   */
  private boolean onCountChanged(LiveData LiveData,
      int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }

  /**
   * Slot 3, maintenanceIcon: bit 0x8 refreshes modelItem's subtitle icon.
   */
  private boolean onIconChanged(LiveData LiveData,
      int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x8L;
        }
        return true;
      }
    }
    return false;
  }

  /**
   * Slot 4, noteText: bit 0x10 refreshes brandItem's value text.
   */
  private boolean onValueChanged(LiveData LiveData,
      int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x10L;
        }
        return true;
      }
    }
    return false;
  }

  /**
   * Slot 5, modelSpan: bit 0x20 refreshes nameItem's value text.
   */
  private boolean onValueTextChanged(LiveData LiveData,
      int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x20L;
        }
        return true;
      }
    }
    return false;
  }

  /**
   * Slot 6, maintenanceCountText: bit 0x40 refreshes modelItem's value text.
   */
  private boolean onHintChanged(LiveData LiveData,
      int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x40L;
        }
        return true;
      }
    }
    return false;
  }

  /**
   * Slot 7, maintenanceStatusText: bit 0x80 refreshes modelItem's title text.
   */
  private boolean onDetailChanged(LiveData LiveData,
      int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x80L;
        }
        return true;
      }
    }
    return false;
  }

  /**
   * Slot 8, recordText: bit 0x100 refreshes the text of titleText.
   */
  private boolean onSummaryChanged(LiveData LiveData,
      int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x100L;
        }
        return true;
      }
    }
    return false;
  }

  /**
   * Slot 9, descriptionText: bit 0x200 refreshes both the text and the visibility of emptyText.
   */
  private boolean onNoteChanged(LiveData LiveData,
      int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x200L;
        }
        return true;
      }
    }
    return false;
  }

  /**
   * Slot 10, locationText: bit 0x400 refreshes purchaseItem's value text.
   */
  private boolean onDescriptionChanged(LiveData LiveData,
      int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x400L;
        }
        return true;
      }
    }
    return false;
  }

  /**
   * Slot 11, nameSpan: bit 0x800 refreshes serialItem's value text.
   */
  private boolean onLabelChanged(LiveData LiveData,
      int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x800L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void setViewModel(
      LLDApplianceViewViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      dirtyFlags |= 0x1000L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    LLDApplianceViewViewModel viewModel = this.viewModel;
    int viewModelRecordIconRes = 0;
    CharSequence viewModelNoteText = null;
    String viewModelMaintenanceCountText = null;
    String viewModelMaintenanceStatusText = null;
    String viewModelRecordText = null;
    Spannable viewModelNameSpan = null;
    String viewModelLastMaintenanceText = null;
    Spannable viewModelModelSpan = null;
    String viewModelTypeName = null;
    String viewModelDescriptionText = null;
    Drawable viewModelMaintenanceIcon = null;
    boolean descriptionTextNotEmpty = false;
    CharSequence viewModelLocationText = null;
    Integer viewModelRecordIconResValue = null;
    LiveData typeName = null;
    LiveData lastMaintenanceText = null;
    LiveData recordIconRes = null;
    LiveData maintenanceIcon = null;
    LiveData noteText = null;
    LiveData modelSpan = null;
    LiveData maintenanceCountText = null;
    LiveData maintenanceStatusText = null;
    LiveData recordText = null;
    LiveData descriptionText = null;
    LiveData locationText = null;
    LiveData nameSpan = null;

    // 0x3fff covers all fourteen bits, so a call with nothing pending skips the whole read phase.
    if ((dirtyFlags & 0x3fffL) != 0) {
        // Each group runs when its own slot bit, 0x1000 or 0x2000 is set, which gives the mask
        // 0x3000 plus the slot bit. Example: with only 0x1 pending, 0x1 & 0x3001 = 0x1, so only
        // this group reads and later only warrantyItem is written.
        if ((dirtyFlags & 0x3001L) != 0) {
                if (viewModel != null) {
                    typeName = viewModel.getTypeName();
                }
                // Registration happens even when the model is null; passing null drops the
                // observer this slot had on an old model's LiveData.
                updateLiveDataRegistration(0, typeName);
                if (typeName != null) {
                    viewModelTypeName = (String) typeName.getValue();
                }
        }
        if ((dirtyFlags & 0x3002L) != 0) {
                if (viewModel != null) {
                    lastMaintenanceText = viewModel.getLastMaintenanceText();
                }
                updateLiveDataRegistration(1, lastMaintenanceText);
                if (lastMaintenanceText != null) {
                    viewModelLastMaintenanceText = (String) lastMaintenanceText.getValue();
                }
        }
        if ((dirtyFlags & 0x3004L) != 0) {
                if (viewModel != null) {
                    recordIconRes = viewModel.getRecordIconRes();
                }
                updateLiveDataRegistration(2, recordIconRes);
                if (recordIconRes != null) {
                    viewModelRecordIconResValue = (Integer) recordIconRes.getValue();
                }
                // safeUnbox turns a missing value into 0, so a null model or an unset icon reaches
                // bindLeftDrawable as 0.
                viewModelRecordIconRes = ViewDataBinding.safeUnbox(viewModelRecordIconResValue);
        }
        if ((dirtyFlags & 0x3008L) != 0) {
                if (viewModel != null) {
                    maintenanceIcon = viewModel.getMaintenanceIcon();
                }
                updateLiveDataRegistration(3, maintenanceIcon);
                if (maintenanceIcon != null) {
                    viewModelMaintenanceIcon = (Drawable) maintenanceIcon.getValue();
                }
        }
        if ((dirtyFlags & 0x3010L) != 0) {
                if (viewModel != null) {
                    noteText = viewModel.getNoteText();
                }
                updateLiveDataRegistration(4, noteText);
                if (noteText != null) {
                    viewModelNoteText = (CharSequence) noteText.getValue();
                }
        }
        if ((dirtyFlags & 0x3020L) != 0) {
                if (viewModel != null) {
                    modelSpan = viewModel.getModelSpan();
                }
                updateLiveDataRegistration(5, modelSpan);
                if (modelSpan != null) {
                    viewModelModelSpan = (Spannable) modelSpan.getValue();
                }
        }
        if ((dirtyFlags & 0x3040L) != 0) {
                if (viewModel != null) {
                    maintenanceCountText = viewModel.getMaintenanceCountText();
                }
                updateLiveDataRegistration(6, maintenanceCountText);
                if (maintenanceCountText != null) {
                    viewModelMaintenanceCountText = (String) maintenanceCountText.getValue();
                }
        }
        if ((dirtyFlags & 0x3080L) != 0) {
                if (viewModel != null) {
                    maintenanceStatusText = viewModel.getMaintenanceStatusText();
                }
                updateLiveDataRegistration(7, maintenanceStatusText);
                if (maintenanceStatusText != null) {
                    viewModelMaintenanceStatusText = (String) maintenanceStatusText.getValue();
                }
        }
        if ((dirtyFlags & 0x3100L) != 0) {
                if (viewModel != null) {
                    recordText = viewModel.getRecordText();
                }
                updateLiveDataRegistration(8, recordText);
                if (recordText != null) {
                    viewModelRecordText = (String) recordText.getValue();
                }
        }
        if ((dirtyFlags & 0x3200L) != 0) {
                if (viewModel != null) {
                    descriptionText = viewModel.getDescriptionText();
                }
                updateLiveDataRegistration(9, descriptionText);
                if (descriptionText != null) {
                    viewModelDescriptionText = (String) descriptionText.getValue();
                }
                // a missing description counts as not empty
                descriptionTextNotEmpty = !(viewModelDescriptionText != null ? viewModelDescriptionText.isEmpty() : false);
        }
        if ((dirtyFlags & 0x3400L) != 0) {
                if (viewModel != null) {
                    locationText = viewModel.getLocationText();
                }
                updateLiveDataRegistration(10, locationText);
                if (locationText != null) {
                    viewModelLocationText = (CharSequence) locationText.getValue();
                }
        }
        if ((dirtyFlags & 0x3800L) != 0) {
                if (viewModel != null) {
                    nameSpan = viewModel.getNameSpan();
                }
                updateLiveDataRegistration(11, nameSpan);
                if (nameSpan != null) {
                    viewModelNameSpan = (Spannable) nameSpan.getValue();
                }
        }
    }
    // The write phase repeats each group's mask, so views whose data did not change keep their
    // current contents.
    if ((dirtyFlags & 0x3020L) != 0) {
        this.nameItem.setValueText(viewModelModelSpan);
    }
    // Only a full invalidation attaches listeners. setViewModel need not reattach them, because
    // onClick reads this.viewModel when a click happens.
    if ((dirtyFlags & 0x2000L) != 0) {
        this.nameItem.setOnClickListener(this.refreshClickListener);
        this.modelItem.setOnClickListener(this.editClickListener);
        this.serialItem.setOnClickListener(this.addClickListener);
        this.addButton.setOnClickListener(this.navigateClickListener);
    }
    if ((dirtyFlags & 0x3010L) != 0) {
        this.brandItem.setValueText(viewModelNoteText);
    }
    if ((dirtyFlags & 0x3080L) != 0) {
        this.modelItem.setTitleText(viewModelMaintenanceStatusText);
    }
    if ((dirtyFlags & 0x3002L) != 0) {
        this.modelItem.setSubtitleText(viewModelLastMaintenanceText);
    }
    if ((dirtyFlags & 0x3008L) != 0) {
        this.modelItem.setSubtitleIcon(viewModelMaintenanceIcon);
    }
    if ((dirtyFlags & 0x3040L) != 0) {
        this.modelItem.setValueText(viewModelMaintenanceCountText);
    }
    if ((dirtyFlags & 0x3800L) != 0) {
        this.serialItem.setValueText(viewModelNameSpan);
    }
    if ((dirtyFlags & 0x3200L) != 0) {
        // Text and visibility both come from slot 9; for example, an empty string sets the text to
        // "" and passes false to setVisibleOrGone.
        TextViewBindingAdapter.setText(this.emptyText, viewModelDescriptionText);
        ViewBindingsKt.setVisibleOrGone(this.emptyText, descriptionTextNotEmpty);
    }
    if ((dirtyFlags & 0x3100L) != 0) {
        TextViewBindingAdapter.setText(this.titleText, viewModelRecordText);
    }
    if ((dirtyFlags & 0x3004L) != 0) {
        ViewBindingsKt.bindLeftDrawable(this.titleText, viewModelRecordIconRes);
    }
    if ((dirtyFlags & 0x3001L) != 0) {
        this.warrantyItem.setValueText(viewModelTypeName);
    }
    if ((dirtyFlags & 0x3400L) != 0) {
        this.purchaseItem.setValueText(viewModelLocationText);
    }
  }
  // callback impls
  @Override
  public final void onClick(int sourceId, View callbackArg_0) {
    // sourceId is the number the ClickHandler got in the constructor, and a number with no case
    // does nothing. Every case reads this.viewModel at click time and skips the call when it is
    // null.
    switch(sourceId) {
      case 2: {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        LLDApplianceViewViewModel viewModel = this.viewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.emitModel();
        }
        break;
      }
      case 1: {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        LLDApplianceViewViewModel viewModel = this.viewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.emitName();
        }
        break;
      }
      case 3: {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        LLDApplianceViewViewModel viewModel = this.viewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.openMaintenanceList();
        }
        break;
      }
      case 4: {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // Typed as ReportBaseViewModel, which compiles only because this.viewModel's type is
        // assignable to it; loadAndPost is called through that type.
        ReportBaseViewModel viewModel = this.viewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.loadAndPost();
        }
        break;
      }
    }
  }
  // dirty flag
  private  long dirtyFlags = 0xffffffffffffffffL;
}
