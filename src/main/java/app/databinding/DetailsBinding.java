/*
 * Holds typed references to six views of one layout, five text views and a scroll view, plus the
 * WizardViewModel bound to them. A concrete subclass must implement setViewModel to store the
 * model and schedule a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui.form.WizardViewModel;

public abstract class DetailsBinding extends ViewDataBinding {
  @NonNull
  public final TextView mTitleText;

  @NonNull
  public final TextView mSubtitleText;

  @NonNull
  public final TextView mValueText;

  @NonNull
  public final TextView mLabelText;

  @NonNull
  public final TextView mFooterText;

  @NonNull
  public final ScrollView mScrollView;

  @Bindable
  protected WizardViewModel mViewModel;

  protected DetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView mTitleText, TextView mSubtitleText, TextView mValueText, TextView mLabelText,
      TextView mFooterText, ScrollView mScrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mTitleText = mTitleText;
    this.mSubtitleText = mSubtitleText;
    this.mValueText = mValueText;
    this.mLabelText = mLabelText;
    this.mFooterText = mFooterText;
    this.mScrollView = mScrollView;
  }

  public abstract void setViewModel(@Nullable WizardViewModel viewModel);
}
