/*
 * Keeps final, non-null references to nine views of a layout bound to an LLDRestoreViewModel. They
 * are a RecyclerView, a linear, a coordinator and a constraint layout, an extended floating
 * button, two text views and two circular progress indicators. The constructor forwards the
 * binding component, root and observed-field count to ViewDataBinding and stores each view.
 * Subclasses implement setViewModel to assign the model field and schedule a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import lv.zalvevan.droid.landlordy.ui.backup.LLDRestoreViewModel;

public abstract class RestoreBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView mList;

  @NonNull
  public final LinearLayout mOptionsLayout;

  @NonNull
  public final CoordinatorLayout mCoordinator;

  @NonNull
  public final ExtendedFloatingActionButton mRestoreButton;

  @NonNull
  public final TextView mStatusText;

  @NonNull
  public final ConstraintLayout mContentLayout;

  @NonNull
  public final CircularProgressIndicator mProgressBar;

  @NonNull
  public final CircularProgressIndicator mSecondaryProgress;

  @NonNull
  public final TextView mMessageText;

  @Bindable
  protected LLDRestoreViewModel mViewModel;

  /**
   * Subclasses pass views in this exact parameter order after casting them from their bindings
   * array. Two same-typed arguments swapped, such as the two progress indicators, would still
   * compile but bind each field to the other view.
   */
  protected RestoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView mList, LinearLayout mOptionsLayout, CoordinatorLayout mCoordinator,
      ExtendedFloatingActionButton mRestoreButton, TextView mStatusText,
      ConstraintLayout mContentLayout, CircularProgressIndicator mProgressBar,
      CircularProgressIndicator mSecondaryProgress, TextView mMessageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mList = mList;
    this.mOptionsLayout = mOptionsLayout;
    this.mCoordinator = mCoordinator;
    this.mRestoreButton = mRestoreButton;
    this.mStatusText = mStatusText;
    this.mContentLayout = mContentLayout;
    this.mProgressBar = mProgressBar;
    this.mSecondaryProgress = mSecondaryProgress;
    this.mMessageText = mMessageText;
  }

  public abstract void setViewModel(@Nullable LLDRestoreViewModel viewModel);
}
