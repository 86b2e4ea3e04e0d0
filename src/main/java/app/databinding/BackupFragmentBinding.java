/*
 * Abstract binding for the backup screen. It holds twelve views of the layout as final fields and
 * the backup view model as a bindable field. A concrete subclass passes the views in through the
 * constructor and implements setViewModel.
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

import lv.zalvevan.droid.landlordy.ui.backup.LLDBackupViewModel;

public abstract class BackupFragmentBinding extends ViewDataBinding {

  @NonNull
  public final ExtendedFloatingActionButton saveFab;

  @NonNull
  public final LinearLayout formLayout;

  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final ConstraintLayout progressContainer;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final CircularProgressIndicator secondaryProgressIndicator;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final ScrollView scrollView;

  @Bindable
  protected LLDBackupViewModel viewModel;

  /**
   * _localFieldCount is the number of observer slots the subclass will register. The view
   * arguments must arrive in the declared order, because each one is assigned straight to the
   * final field of the same name and cannot be changed afterwards.
   */
  protected BackupFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ExtendedFloatingActionButton saveFab, LinearLayout formLayout, CoordinatorLayout rootLayout,
      TextView titleText, TextView subtitleText, TextView statusText, TextView footerText,
      ConstraintLayout progressContainer, CircularProgressIndicator progressIndicator,
      CircularProgressIndicator secondaryProgressIndicator, TextView messageText,
      ScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.saveFab = saveFab;
    this.formLayout = formLayout;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.statusText = statusText;
    this.footerText = footerText;
    this.progressContainer = progressContainer;
    this.progressIndicator = progressIndicator;
    this.secondaryProgressIndicator = secondaryProgressIndicator;
    this.messageText = messageText;
    this.scrollView = scrollView;
  }

  public abstract void setViewModel(@Nullable LLDBackupViewModel viewModel);
}
