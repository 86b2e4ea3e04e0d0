/*
 * Two-way binds the tenant name of a WizardViewModel to a text input. executeBindings copies
 * getTenantName into the field, and a text watcher installed on the first full bind writes each
 * edit back with setTenantName. No LiveData or observable is registered. The field is refreshed
 * only after setViewModel or invalidateAll, not when the model's name is changed later.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.form.WizardViewModel;
import lv.zalvevan.droid.landlordy.BR;

public class TextFieldBindingImpl extends TextFieldBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // mapBindings puts the view found for each key into slot 2 or 3. Slots 0 and 1 come from the
    // layout's tags, which gives the 4 slots requested below.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(2131363197, 2);
    sViewsWithIds.put(2131363196, 3);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public TextFieldBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private TextFieldBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 0 observed-field slots, because nothing is registered, which is why onFieldChange always
    // returns false.
    super(bindingComponent, root, 0, (com.google.android.material.textfield.TextInputEditText) bindings[1], (com.google.android.material.textfield.TextInputLayout) bindings[3], (android.widget.TextView) bindings[2]);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.inputEditText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2 is the full-bind bit. It is in mask 0x3, which sets the text, and in 0x2, which
      // installs the watcher.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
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
    return false;
  }

  @Override
  public void setViewModel(@Nullable WizardViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized (this) {
      // Bit 0x1 hits only mask 0x3, so a new model refreshes the text but keeps the existing
      // watcher. That watcher looks up mViewModel on each change.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelTenantName = null;
    WizardViewModel viewModel = mViewModel;

    if ((dirtyFlags & 0x3L) != 0) {


      if (viewModel != null) {
        // read viewModel.tenantName
        viewModelTenantName = viewModel.getTenantName();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // A null model passes null as the text. setText leaves the field alone when its text already
      // matches, so the value the watcher just wrote back is not set again.
      TextViewBindingAdapter.setText(this.inputEditText, viewModelTenantName);
    }
    if ((dirtyFlags & 0x2L) != 0) {

      // Installs the watcher once, on a full bind. The three nulls add no before, during or after
      // handlers, only the inverse listener.
      TextViewBindingAdapter.setTextWatcher(this.inputEditText, null, null, null, mboundView0androidTextAttrChanged);
    }
  }
  /**
   * Runs on each text change. It reads the current input text and stores it with setTenantName,
   * and with no model set the edit is not stored anywhere.
   */
  private androidx.databinding.InverseBindingListener mboundView0androidTextAttrChanged =
      new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
          // Inverse of viewModel.tenantName
          //         is viewModel.setTenantName((java.lang.String) callbackArg_0)
          java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(inputEditText);
          // viewModel
          WizardViewModel viewModel = mViewModel;
          // viewModel != null
          boolean viewModelJavaLangObjectNull = false;


          viewModelJavaLangObjectNull = (viewModel) != (null);
          if (viewModelJavaLangObjectNull) {




            viewModel.setTenantName(((java.lang.String) (callbackArg_0)));
          }
        }
      };
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
  flag mapping end*/
}
