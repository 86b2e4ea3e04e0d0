/*
 * Keeps final, non-null references to twelve views of a layout bound to an LLDJsonImportViewModel.
 * Among them are an extended floating button, two circular progress indicators, several text views
 * and a scroll view. The constructor only forwards the binding component, root and observed-field
 * count to ViewDataBinding and stores each view. Subclasses implement setViewModel to assign the
 * model field and schedule a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import lv.zalvevan.droid.landlordy.ui.diagnostics.LLDJsonImportViewModel;

public abstract class JsonImportBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout mOptionsLayout;

  @NonNull
  public final CoordinatorLayout mCoordinator;

  @NonNull
  public final ExtendedFloatingActionButton mImportButton;

  @NonNull
  public final TextView mSummaryText;

  @NonNull
  public final TextView mErrorText;

  @NonNull
  public final TextView mCountText;

  @NonNull
  public final TextView mDetailText;

  @NonNull
  public final ConstraintLayout mContentLayout;

  @NonNull
  public final CircularProgressIndicator mProgressBar;

  @NonNull
  public final CircularProgressIndicator mSecondaryProgress;

  @NonNull
  public final TextView mMessageText;

  @NonNull
  public final ScrollView mScrollView;

  /**
   * Protected so the subclass's executeBindings and click handler can read it directly. It is null
   * until setViewModel runs.
   */
  @Bindable
  protected LLDJsonImportViewModel mViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots to reserve, and the subclass
   * passes 3, one per LiveData it watches. Views arrive already cast from the subclass's bindings
   * array, so the argument order must match the order of the casts in that call.
   */
  protected JsonImportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout mOptionsLayout, CoordinatorLayout mCoordinator,
      ExtendedFloatingActionButton mImportButton, TextView mSummaryText, TextView mErrorText,
      TextView mCountText, TextView mDetailText, ConstraintLayout mContentLayout,
      CircularProgressIndicator mProgressBar, CircularProgressIndicator mSecondaryProgress,
      TextView mMessageText, ScrollView mScrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mOptionsLayout = mOptionsLayout;
    this.mCoordinator = mCoordinator;
    this.mImportButton = mImportButton;
    this.mSummaryText = mSummaryText;
    this.mErrorText = mErrorText;
    this.mCountText = mCountText;
    this.mDetailText = mDetailText;
    this.mContentLayout = mContentLayout;
    this.mProgressBar = mProgressBar;
    this.mSecondaryProgress = mSecondaryProgress;
    this.mMessageText = mMessageText;
    this.mScrollView = mScrollView;
  }

  public abstract void setViewModel(@Nullable LLDJsonImportViewModel viewModel);
}
