/*
 * Binds one CardItemState onto five views inherited from ItemCardBinding: a price text, a divider
 * background, a status image and two texts, plus the visibility of the price and the image. No
 * observables are registered, so values refresh only when setItemState or invalidateAll sets a
 * bit. 0x1 marks a new state and 0x2 a full invalidation. executeBindings reads every getter once
 * per pass and applies all values together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.model.CardItemState;
import app.binding.adapters.ViewBindingsKt;
import lv.zalvevan.droid.landlordy.BR;

public class ItemSummaryBindingImpl
  extends ItemCardBinding
{
  private static final ViewDataBinding.IncludedLayouts includes = null;
  private static final SparseIntArray viewIds = new SparseIntArray();
  
  private long dirtyFlags = -1L;
  
  static
  {
    // The only viewIds entry maps to slot 6; slots 0 to 5 are found through binding tags.
    viewIds.put(2131362337, 6);
  }
  
  public ItemSummaryBindingImpl(DataBindingComponent paramDataBindingComponent, View paramView)
  {
    this(paramDataBindingComponent, paramView, ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 7, includes, viewIds));
  }
  
  private ItemSummaryBindingImpl(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject)
  {
    // 0 observable slots. Slot 6 becomes the ConstraintLayout argument, and slots 0 to 5 have
    // their tags cleared below.
    super(paramDataBindingComponent, paramView, 0, (TextView)paramArrayOfObject[5], (LinearLayout)paramArrayOfObject[0], (ConstraintLayout)paramArrayOfObject[6], (View)paramArrayOfObject[1], (ImageView)paramArrayOfObject[4], (TextView)paramArrayOfObject[3], (TextView)paramArrayOfObject[2]);
    this.infoText.setTag(null);
    this.typeLayout.setTag(null);
    this.divider.setTag(null);
    this.imageView.setTag(null);
    this.typeTitle.setTag(null);
    this.typeSubtitle.setTag(null);
    setRootTag(paramView);
    invalidateAll();
  }
  
  @Override
  protected void executeBindings()
  {
    long dirty;
    synchronized (this)
    {
      dirty = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    // The state is read once, so all seven values in a pass come from the same object.
    CardItemState state = this.mItemState;
    long changed = dirty & 3L;
    boolean iconVisible;
    boolean amountVisible;
    String subtitle;
    double amount;
    int iconResource;
    int indicatorColor;
    String status;
    // A null state takes the defaults below even when a bit is set. A cleared item therefore gets
    // amount 0.0, a hidden price and image, image resource 0, colour 0 and null texts.
    if (changed != 0L && state != null)
    {
      iconVisible = state.getStatusImageVisible();
      amountVisible = state.getAmountVisible();
      subtitle = state.getTitle();
      amount = state.getAmount();
      iconResource = state.getStatusImageDrawableId();
      indicatorColor = state.getTypeNameResId();
      status = state.getSubtitle();
    }
    else
    {
      subtitle = null;
      iconVisible = false;
      amount = 0.0;
      amountVisible = false;
      iconResource = 0;
      indicatorColor = 0;
      status = null;
    }
    // All seven values are applied whenever 0x1 or 0x2 was set. For example, setItemState(null)
    // sets 0x1 and pushes the defaults.
    if (changed != 0L)
    {
      ViewBindingsKt.bindPrice(this.infoText, amount);
      ViewBindingsKt.setVisible(this.infoText, amountVisible);
      // indicatorColor is turned into a drawable by Converters.convertColorToDrawable and set as
      // the divider's background.
      androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.divider, androidx.databinding.adapters.Converters.convertColorToDrawable(indicatorColor));
      ViewBindingsKt.bindImageResource(this.imageView, iconResource);
      ViewBindingsKt.setVisible(this.imageView, iconVisible);
      ViewBindingsKt.bindText(this.typeTitle, subtitle);
      ViewBindingsKt.bindText(this.typeSubtitle, status);
    }
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (this.dirtyFlags == 0L)
      {
        return false;
      }
    }
    return true;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (BR.itemState == variableId) {
      setItemState((CardItemState) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
  
  @Override
  protected boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2)
  {
    // No observable fields, so changes inside a CardItemState stay invisible until setItemState is
    // called again.
    return false;
  }
  
  @Override
  public void setItemState(CardItemState paramCardItemState)
  {
    // The state is stored before 0x1 is set, so the scheduled pass reads the new value.
    this.mItemState = paramCardItemState;
    synchronized (this)
    {
      this.dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.itemState);
    super.requestRebind();
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      // 2 alone passes mask 3, which rebinds every view.
      this.dirtyFlags = 2L;
    }
    requestRebind();
  }
}
