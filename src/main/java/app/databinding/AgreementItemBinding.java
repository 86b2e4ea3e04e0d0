/*
 * Holds direct references to eleven views of a list-item layout and declares setters for three
 * bound values: a property unit item, an agreement and an attachment. The static inflate methods
 * build the layout and return it typed as this class. A subclass implements the setters and copies
 * the values into the views. The protected fields keep whatever was last passed to those setters,
 * so the subclass reads them whenever it refreshes the views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lv.zalvevan.droid.landlordy.R;
import lv.zalvevan.droid.landlordy.database.LLDAgreement;
import lv.zalvevan.droid.landlordy.database.LLDAttachment;
import app.model.PropertyUnitItem;

public abstract class AgreementItemBinding extends ViewDataBinding {

    /**
     * Last value passed to setPropertyUnitItem; null until set, and null is accepted, as it is for
     * the agreement and attachment fields below.
     */
    protected PropertyUnitItem mPropertyUnitItem;
    protected LLDAgreement mAgreement;
    protected LLDAttachment mAttachment;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout agreementDetailsLayout;
    @NonNull
    public final android.widget.ImageView attachmentImage;
    @NonNull
    public final android.widget.TextView agreementFooterText;
    @NonNull
    public final android.widget.TextView agreementNoteText;
    @NonNull
    public final android.widget.TextView agreementSubtitleText;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout topLayout;
    @NonNull
    public final android.widget.TextView headerText;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout attachmentLayout;
    @NonNull
    public final android.widget.TextView attachmentNameText;
    @NonNull
    public final android.widget.FrameLayout attachmentFrame;
    @NonNull
    public final android.widget.TextView agreementTitleText;

    /**
     * Views arrive already found and are stored unchanged, so callers must pass them in this
     * parameter order. Several share a type (six TextViews, three ConstraintLayouts), so swapping
     * two of them would still compile but wire the wrong view. localFieldCount goes to the base
     * class as the number of observable fields it tracks.
     */
    protected AgreementItemBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull androidx.constraintlayout.widget.ConstraintLayout topLayout
        , @NonNull androidx.constraintlayout.widget.ConstraintLayout agreementDetailsLayout
        , @NonNull android.widget.TextView headerText
        , @NonNull androidx.constraintlayout.widget.ConstraintLayout attachmentLayout
        , @NonNull android.widget.ImageView attachmentImage
        , @NonNull android.widget.TextView attachmentNameText
        , @NonNull android.widget.FrameLayout attachmentFrame
        , @NonNull android.widget.TextView agreementTitleText
        , @NonNull android.widget.TextView agreementSubtitleText
        , @NonNull android.widget.TextView agreementFooterText
        , @NonNull android.widget.TextView agreementNoteText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.topLayout = topLayout;
        this.agreementDetailsLayout = agreementDetailsLayout;
        this.headerText = headerText;
        this.attachmentLayout = attachmentLayout;
        this.attachmentImage = attachmentImage;
        this.attachmentNameText = attachmentNameText;
        this.attachmentFrame = attachmentFrame;
        this.agreementTitleText = agreementTitleText;
        this.agreementSubtitleText = agreementSubtitleText;
        this.agreementFooterText = agreementFooterText;
        this.agreementNoteText = agreementNoteText;
    }

    /**
     * Each setter accepts null; what a null value shows on screen is decided by the implementing
     * subclass.
     */
    public abstract void setPropertyUnitItem(@Nullable PropertyUnitItem PropertyUnitItem);

    public abstract void setAgreement(@Nullable LLDAgreement Agreement);

    public abstract void setAttachment(@Nullable LLDAttachment Attachment);

    @NonNull
    public static AgreementItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    @NonNull
    public static AgreementItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates through the base class and casts the result to this type; attachToRoot decides
        // whether the new view is added to root.
        return (AgreementItemBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, R.layout.lld_list_item_unit, root, attachToRoot, bindingComponent);
    }
}
