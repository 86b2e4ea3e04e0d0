/*
 * Binds the upgrade screen's views to an LLDUpgradeViewModel. setModel stores the model and marks
 * a dirty bit, and a later executeBindings pass reads the model's plain getters and up to eleven
 * LiveData values. That pass writes text, visibility, enabled state and an icon to the views. Each
 * LiveData is registered in a numbered slot, and a change in slot n reaches onFieldChange, which
 * sets bit n of mDirtyFlags so the next pass redoes only the views that depend on it. Button
 * clicks arrive through ClickHandler objects carrying ids 1 to 7, and onClick routes them to model
 * actions. mDirtyFlags is the shared state, read and written under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.adapters.AppLevel;
import app.binding.adapters.ViewBindingsKt;
import app.callback.ClickHandler;
import lv.zalvevan.droid.landlordy.ui.upgrade.LLDUpgradeViewModel;
import lv.zalvevan.droid.landlordy.BR;

/**
 * Implements ClickCallback so that every ClickHandler built in the constructor reports back to
 * onClick here.
 */
public class UpgradeBindingImpl extends UpgradeBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to positions in the array mapBindings fills, for views located by id; filled
     * in the static block.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * The view at index 19 of the mapped array, kept only in this class; it is shown while the
     * restoring LiveData is true and removed from layout otherwise.
     */
    private final LinearLayout mboundView0;
    /**
     * Click listeners built once in the constructor; the number after mCallback is the id each
     * passes to onClick.
     */
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback5;
    /**
     * Pending work as bits: bits 0 to 10 mark a change in the LiveData of the same slot, 0x800 a
     * new model, 0x1000 a full refresh; 0x2000 and 0x4000 appear only in the local copy inside
     * executeBindings. Guarded by this object's lock.
     */
    private long mDirtyFlags;

    /**
     * mapBindings walks the view tree and collects the 30 views this layout uses, including those
     * listed in sViewsWithIds, before the private constructor casts them into fields.
     */
    public UpgradeBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 30, sIncludes, sViewsWithIds));
    }

    private UpgradeBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objectArray) {
        // The 11 passed up is the number of LiveData slots, matching slots 0 to 10 handled in
        // onFieldChange; every array index cast here must agree with where mapBindings placed that
        // view.
        super(bindingComponent, view, 11, (LinearLayout) objectArray[23], (LinearLayout) objectArray[25],
                (MaterialButton) objectArray[7], (LinearLayout) objectArray[20], (CoordinatorLayout) objectArray[0],
                (FrameLayout) objectArray[26], (LinearLayout) objectArray[12], (TextView) objectArray[29],
                (CardView) objectArray[21], (LinearLayout) objectArray[22], (MaterialButton) objectArray[11],
                (TextView) objectArray[6], (TextView) objectArray[14], (TextView) objectArray[18],
                (TextView) objectArray[16], (TextView) objectArray[17], (TextView) objectArray[15],
                (TextView) objectArray[13], (TextView) objectArray[8], (MaterialButton) objectArray[10],
                (CircularProgressIndicator) objectArray[28], (TextView) objectArray[27], (ScrollView) objectArray[24],
                (MaterialButton) objectArray[9], (TextView) objectArray[5], (MaterialButtonToggleGroup) objectArray[1],
                (MaterialButton) objectArray[2], (MaterialButton) objectArray[3], (MaterialButton) objectArray[4]);
        // Set to all ones first; invalidateAll below narrows it to the full-refresh bit and
        // schedules the first pass.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (LinearLayout)objectArray[19];
        // The tags served only to locate these views during mapBindings; they are cleared once the
        // fields hold the views.
        this.mboundView0.setTag(null);
        this.buttonMonthly.setTag(null);
        this.coordinatorRoot.setTag(null);
        this.layoutFeatures.setTag(null);
        this.buttonPurchase.setTag(null);
        this.textPrice1.setTag(null);
        this.textPrice2.setTag(null);
        this.textFeature1.setTag(null);
        this.textFeature2.setTag(null);
        this.textFeature3.setTag(null);
        this.textFeature4.setTag(null);
        this.textFeature5.setTag(null);
        this.textFeature6.setTag(null);
        this.buttonRestore.setTag(null);
        this.buttonSubscribe.setTag(null);
        this.textTerms.setTag(null);
        this.toggleGroup.setTag(null);
        this.buttonPlanA.setTag(null);
        this.buttonPlanB.setTag(null);
        this.buttonPlanC.setTag(null);
        // Links the root view to this binding so the binding can be found from the view later.
        this.setRootTag(view);
        // Each ClickHandler carries the id that onClick switches on. Ids 1 to 7 must stay
        // paired with the buttons they are attached to in executeBindings.
        this.mCallback6 = new ClickHandler((ClickHandler.ClickCallback)this, 6);
        this.mCallback2 = new ClickHandler((ClickHandler.ClickCallback)this, 2);
        this.mCallback7 = new ClickHandler((ClickHandler.ClickCallback)this, 7);
        this.mCallback3 = new ClickHandler((ClickHandler.ClickCallback)this, 3);
        this.mCallback1 = new ClickHandler((ClickHandler.ClickCallback)this, 1);
        this.mCallback4 = new ClickHandler((ClickHandler.ClickCallback)this, 4);
        this.mCallback5 = new ClickHandler((ClickHandler.ClickCallback)this, 5);
        // Queues the first executeBindings pass, which attaches the click listeners and fills
        // every view.
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int n, Object object, int n2) {
        switch (n) {
            default: {
                return false;
            }
            case 10: {
                return this.onObservableBit10((MutableLiveData) object, n2);
            }
            case 9: {
                return this.onObservableBit9((LiveData<?>) object, n2);
            }
            case 8: {
                return this.onObservableBit8((LiveData<?>) object, n2);
            }
            case 7: {
                return this.onObservableBit7((LiveData<?>) object, n2);
            }
            case 6: {
                return this.onObservableBit6((LiveData<?>) object, n2);
            }
            case 5: {
                return this.onObservableBit5((LiveData<?>) object, n2);
            }
            case 4: {
                return this.onObservableBit4((LiveData<?>) object, n2);
            }
            case 3: {
                return this.onObservableBit3((LiveData<?>) object, n2);
            }
            case 2: {
                return this.onObservableBit2((LiveData<?>) object, n2);
            }
            case 1: {
                return this.onObservableBit1((LiveData<?>) object, n2);
            }
            // Slot 0 leaves the switch and reaches the call below; that slot holds the
            // getHasProducts registration used for the monthly button.
            case 0: 
        }
        return this.onObservableBit0((LiveData<?>) object, n2);
    }

    /**
     * Each onObservableBitN sets bit 1 shifted left by N and reacts only to field id 0, so slot 10
     * sets 0x400 and slot 3 sets 8. The LiveData argument itself is never read.
     */
    private boolean onObservableBit10(MutableLiveData liveData, int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x400L;
                return true;
            }
        }
        return false;
    }

    private boolean onObservableBit9(LiveData<?> liveData, int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x200L;
                return true;
            }
        }
        return false;
    }

    private boolean onObservableBit8(LiveData<?> liveData, int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x100L;
                return true;
            }
        }
        return false;
    }

    private boolean onObservableBit7(LiveData<?> liveData, int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }

    private boolean onObservableBit6(LiveData<?> liveData, int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    private boolean onObservableBit5(LiveData<?> liveData, int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    private boolean onObservableBit4(LiveData<?> liveData, int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    private boolean onObservableBit3(LiveData<?> liveData, int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    private boolean onObservableBit2(LiveData<?> liveData, int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    private boolean onObservableBit1(LiveData<?> liveData, int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 1 falls inside the 0x1C01 mask, so a change here re-runs the loading and monthly-button
     * group on the next pass.
     */
    private boolean onObservableBit0(LiveData<?> liveData, int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void setModel(LLDUpgradeViewModel lLDUpgradeViewModel) {
        this.mModel = lLDUpgradeViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x800L;
        }
        this.notifyPropertyChanged(BR.model);
        // Schedules the pass rather than running it, so several changes before it runs are folded
        // into one executeBindings.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        LLDUpgradeViewModel model = this.mModel;
        boolean loading;
        boolean notLoadingUnboxed;
        String planAText;
        boolean feature2Visible;
        boolean notLoading;
        boolean toggleGroupVisible;
        String termsText;
        boolean planBVisible;
        int feature5Icon;
        String price1Text;
        String planCText;
        String feature5Text;
        String planBText;
        String feature6Text;
        boolean price2Visible;
        boolean planAVisible;
        String monthlyText;
        String feature2Text;
        // 0x1FFF covers slot bits 0 to 10, the model bit and the full-refresh bit. If none is set,
        // every value keeps its default and no view below is written.
        if ((dirtyFlags & 0x1FFFL) != 0L) {
            // Each LiveData block runs on a full refresh, a new model, or its own slot bit: 0x1802
            // is 0x1000, 0x800 and slot 1 together. updateLiveDataRegistration moves the observer
            // to the LiveData the model now returns, and a null LiveData gives a null text.
            if ((dirtyFlags & 0x1802L) != 0L) {
                LiveData<?> liveData = model != null ? model.getLevelDescription() : null;
                this.updateLiveDataRegistration(1, liveData);
                feature2Text = liveData != null ? (String) liveData.getValue() : null;
            } else {
                feature2Text = null;
            }
            if ((dirtyFlags & 0x1804L) != 0L) {
                LiveData<?> liveData = model != null ? model.getButtonText() : null;
                this.updateLiveDataRegistration(2, liveData);
                monthlyText = liveData != null ? (String) liveData.getValue() : null;
            } else {
                monthlyText = null;
            }
            // Plain getters are not observed, so these values refresh only when the model is
            // replaced or on a full refresh. A null model leaves the plan texts null and these
            // flags false.
            if ((dirtyFlags & 0x1800L) != 0L && model != null) {
                planAVisible = model.isFree();
                toggleGroupVisible = model.hasMultiplePlans();
                planBText = model.getPlusLabel();
                planBVisible = model.isFreeOrMini();
                planCText = model.getProLabel();
                planAText = model.getMiniLabel();
            } else {
                planAVisible = false;
                toggleGroupVisible = false;
                planBText = null;
                planBVisible = false;
                planCText = null;
                planAText = null;
            }
            if ((dirtyFlags & 0x1808L) != 0L) {
                LiveData<?> liveData = model != null ? model.isPlusOrPro() : null;
                this.updateLiveDataRegistration(3, liveData);
                // safeUnbox turns a null Boolean into false, so the second price line stays gone
                // until the LiveData holds true.
                price2Visible = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
            } else {
                price2Visible = false;
            }
            if ((dirtyFlags & 0x1810L) != 0L) {
                LiveData<?> liveData = model != null ? model.getProductDescription() : null;
                this.updateLiveDataRegistration(4, liveData);
                feature6Text = liveData != null ? (String) liveData.getValue() : null;
            } else {
                feature6Text = null;
            }
            if ((dirtyFlags & 0x1820L) != 0L) {
                LiveData<?> liveData = model != null ? model.getLevelLabel() : null;
                this.updateLiveDataRegistration(5, liveData);
                feature5Text = liveData != null ? (String) liveData.getValue() : null;
            } else {
                feature5Text = null;
            }
            if ((dirtyFlags & 0x1840L) != 0L) {
                LiveData<?> liveData = model != null ? model.getPriceText() : null;
                this.updateLiveDataRegistration(6, liveData);
                price1Text = liveData != null ? (String) liveData.getValue() : null;
            } else {
                price1Text = null;
            }
            if ((dirtyFlags & 0x1880L) != 0L) {
                LiveData<?> liveData = model != null ? model.getLevelIcon() : null;
                this.updateLiveDataRegistration(7, liveData);
                // A null Integer unboxes to 0, which is what bindLeftDrawable receives when no
                // icon value is present.
                feature5Icon = ViewDataBinding.safeUnbox(liveData != null ? (Integer) liveData.getValue() : null);
            } else {
                feature5Icon = 0;
            }
            if ((dirtyFlags & 0x1900L) != 0L) {
                LiveData<?> liveData = model != null ? model.getPlanTitle() : null;
                this.updateLiveDataRegistration(8, liveData);
                termsText = liveData != null ? (String) liveData.getValue() : null;
            } else {
                termsText = null;
            }
            // getHasProducts is also registered in slot 0 further down; this slot-9 registration
            // drives only the visibility of textFeature2.
            if ((dirtyFlags & 0x1A00L) != 0L) {
                LiveData<?> liveData = model != null ? model.getHasProducts() : null;
                this.updateLiveDataRegistration(9, liveData);
                feature2Visible = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
            } else {
                feature2Visible = false;
            }
            // 0x1C01 is the full-refresh bit, the model bit, slot 10 (restoring) and slot 0 (has
            // products), since the monthly button depends on both values.
            long loadingFlags = dirtyFlags & 0x1C01L;
            if (loadingFlags != 0L) {
                LiveData<?> liveData = model != null ? model.getRestoring() : null;
                this.updateLiveDataRegistration(10, liveData);
                loading = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                notLoading = !loading;
                if (loadingFlags != 0L) {
                    // the monthly button state is only read while not loading
                    if (!loading) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                // When only slot 0 changed, the views gated by 0x1C00 are not written, so
                // notLoadingUnboxed can keep its false default.
                if ((dirtyFlags & 0x1C00L) != 0L) {
                    notLoadingUnboxed = ViewDataBinding.safeUnbox(notLoading);
                } else {
                    notLoadingUnboxed = false;
                }
            } else {
                loading = false;
                notLoading = false;
                notLoadingUnboxed = false;
            }
        } else {
            loading = false;
            planAText = null;
            notLoadingUnboxed = false;
            feature2Text = null;
            monthlyText = null;
            planAVisible = false;
            price2Visible = false;
            planBText = null;
            planCText = null;
            price1Text = null;
            planBVisible = false;
            toggleGroupVisible = false;
            notLoading = false;
            termsText = null;
            feature6Text = null;
            feature5Icon = 0;
            feature5Text = null;
            feature2Visible = false;
        }
        // Both start false, so while restoring is true the monthly button ends up disabled and the
        // slot-0 LiveData is not read.
        boolean monthlyEnabled = false;
        boolean monthlyEnabledValue = false;
        if ((dirtyFlags & 0x4000L) != 0L) {
            LiveData<?> liveData = model != null ? model.getHasProducts() : null;
            // Registration happens only on this path, so slot 0 is first observed on a pass where
            // restoring is false.
            this.updateLiveDataRegistration(0, liveData);
            monthlyEnabledValue = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
        }
        long monthlyEnabledFlags = dirtyFlags & 0x1C01L;
        // Example: restoring false and hasProducts true give an enabled monthly button. Restoring
        // true gives a disabled one whatever hasProducts holds, since monthlyEnabled keeps its
        // false default.
        if (monthlyEnabledFlags != 0L && notLoading) {
            monthlyEnabled = monthlyEnabledValue;
        }
        if ((dirtyFlags & 0x1C00L) != 0L) {
            // While restoring, the progress row shows, the feature list turns invisible but keeps
            // its space, and the purchase, restore and subscribe buttons are disabled. When
            // restoring ends, the reverse applies.
            ViewBindingsKt.setVisibleOrGone(this.mboundView0, loading);
            ViewBindingsKt.setVisibleOrInvisible(this.layoutFeatures, notLoadingUnboxed);
            this.buttonPurchase.setEnabled(notLoadingUnboxed);
            this.buttonRestore.setEnabled(notLoadingUnboxed);
            this.buttonSubscribe.setEnabled(notLoadingUnboxed);
        }
        // The listeners never change, so they are attached only on a full refresh. No click
        // reaches onClick before the first pass has run.
        if ((dirtyFlags & 0x1000L) != 0L) {
            // Pairs as handled in onClick: monthly to 4 (buy), purchase to 7 (openPrivacyPolicy),
            // restore to 6 (restorePurchases), subscribe to 5 (openTerms), plans A, B and C to 1,
            // 2 and 3 (MINI, PLUS, PRO).
            this.buttonMonthly.setOnClickListener(this.mCallback4);
            this.buttonPurchase.setOnClickListener(this.mCallback7);
            this.buttonRestore.setOnClickListener(this.mCallback6);
            this.buttonSubscribe.setOnClickListener(this.mCallback5);
            this.buttonPlanA.setOnClickListener(this.mCallback1);
            this.buttonPlanB.setOnClickListener(this.mCallback2);
            this.buttonPlanC.setOnClickListener(this.mCallback3);
        }
        if (monthlyEnabledFlags != 0L) {
            this.buttonMonthly.setEnabled(monthlyEnabled);
        }
        if ((dirtyFlags & 0x1804L) != 0L) {
            TextViewBindingAdapter.setText(this.buttonMonthly, monthlyText);
        }
        if ((dirtyFlags & 0x1840L) != 0L) {
            TextViewBindingAdapter.setText(this.textPrice1, price1Text);
        }
        if ((dirtyFlags & 0x1808L) != 0L) {
            ViewBindingsKt.setVisibleOrGone(this.textPrice2, price2Visible);
        }
        if ((dirtyFlags & 0x1800L) != 0L) {
            // Driven only by plain getters: isFree shows textFeature1, 3 and 4 and plan A,
            // isFreeOrMini shows plan B, and hasMultiplePlans shows the toggle group.
            ViewBindingsKt.setVisibleOrGone(this.textFeature1, planAVisible);
            ViewBindingsKt.setVisibleOrGone(this.textFeature3, planAVisible);
            ViewBindingsKt.setVisibleOrGone(this.textFeature4, planAVisible);
            ViewBindingsKt.setVisibleOrGone(this.toggleGroup, toggleGroupVisible);
            TextViewBindingAdapter.setText(this.buttonPlanA, planAText);
            ViewBindingsKt.setVisibleOrGone(this.buttonPlanA, planAVisible);
            TextViewBindingAdapter.setText(this.buttonPlanB, planBText);
            ViewBindingsKt.setVisibleOrGone(this.buttonPlanB, planBVisible);
            TextViewBindingAdapter.setText(this.buttonPlanC, planCText);
        }
        if ((dirtyFlags & 0x1802L) != 0L) {
            // textFeature2 takes its text from slot 1 and its visibility from slot 9, so each is
            // written only when its own LiveData, the model or a full refresh calls for it.
            TextViewBindingAdapter.setText(this.textFeature2, feature2Text);
        }
        if ((dirtyFlags & 0x1A00L) != 0L) {
            ViewBindingsKt.setVisibleOrGone(this.textFeature2, feature2Visible);
        }
        if ((dirtyFlags & 0x1820L) != 0L) {
            // The text and left icon of textFeature5 come from separate LiveData in slots 5 and 7
            // and update independently of each other.
            TextViewBindingAdapter.setText(this.textFeature5, feature5Text);
        }
        if ((dirtyFlags & 0x1880L) != 0L) {
            ViewBindingsKt.bindLeftDrawable(this.textFeature5, feature5Icon);
        }
        if ((dirtyFlags & 0x1810L) != 0L) {
            TextViewBindingAdapter.setText(this.textFeature6, feature6Text);
        }
        if ((dirtyFlags & 0x1900L) != 0L) {
            TextViewBindingAdapter.setText(this.textTerms, termsText);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4096L;
        }
        this.requestRebind();
    }

    @Override
    public final void onClick(int n, View view) {
        switch (n) {
            case 7: {
                LLDUpgradeViewModel lLDUpgradeViewModel = this.mModel;
                if (lLDUpgradeViewModel == null) break;
                lLDUpgradeViewModel.openPrivacyPolicy();
                break;
            }
            case 6: {
                LLDUpgradeViewModel lLDUpgradeViewModel = this.mModel;
                if (lLDUpgradeViewModel == null) break;
                lLDUpgradeViewModel.restorePurchases();
                break;
            }
            case 5: {
                LLDUpgradeViewModel lLDUpgradeViewModel = this.mModel;
                if (lLDUpgradeViewModel == null) break;
                lLDUpgradeViewModel.openTerms();
                break;
            }
            case 4: {
                LLDUpgradeViewModel lLDUpgradeViewModel = this.mModel;
                if (lLDUpgradeViewModel == null) break;
                lLDUpgradeViewModel.buy();
                break;
            }
            case 3: {
                LLDUpgradeViewModel lLDUpgradeViewModel = this.mModel;
                if (lLDUpgradeViewModel == null) break;
                lLDUpgradeViewModel.setAppLevel(AppLevel.PRO);
                break;
            }
            case 2: {
                LLDUpgradeViewModel lLDUpgradeViewModel = this.mModel;
                if (lLDUpgradeViewModel == null) break;
                lLDUpgradeViewModel.setAppLevel(AppLevel.PLUS);
                break;
            }
            case 1: {
                LLDUpgradeViewModel lLDUpgradeViewModel = this.mModel;
                if (lLDUpgradeViewModel == null) break;
                lLDUpgradeViewModel.setAppLevel(AppLevel.MINI);
                break;
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((LLDUpgradeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    static {
        // No included layouts are used, so mapBindings receives null for them.
        sIncludes = null;
        // views without bindings, mapped to their index in the bindings array
        sViewsWithIds = new SparseIntArray();
        // Indices 20 to 29 follow the views at indices 0 to 19 and complete the 30 entries
        // mapBindings is asked for.
        sViewsWithIds.put(2131363129, 20);
        sViewsWithIds.put(2131363134, 21);
        sViewsWithIds.put(2131363135, 22);
        sViewsWithIds.put(2131363126, 23);
        sViewsWithIds.put(2131363148, 24);
        sViewsWithIds.put(2131363127, 25);
        sViewsWithIds.put(2131363131, 26);
        sViewsWithIds.put(2131363147, 27);
        sViewsWithIds.put(2131363146, 28);
        sViewsWithIds.put(2131363133, 29);
    }
}
