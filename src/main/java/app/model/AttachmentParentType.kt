/*
 * Enumerates the kinds of record an attachment can belong to, each with a fixed integer id, a
 * string key and per-kind display and behaviour flags. Each constant overrides only what differs
 * from the defaults declared after the constant list, so a kind that overrides nothing beyond its
 * key shows no label or icon and stays deletable and selectable. Instances are parceled by writing
 * the constant name. The companion turns stored ids and keys back into constants through maps
 * built once from all entries.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import lv.zalvevan.droid.landlordy.R

/**
 * The id is what fromId looks up and must be unique across constants, because associateBy keeps
 * only the last entry for a repeated id, so the earlier constant could no longer be found.
 */
enum class AttachmentParentType (val id: Int) : Parcelable {

    /**
     * Reachable through fromId(-1) or fromKey("undefined"); every resource value is 0, meaning no
     * label or icon.
     */
    UNDEFINED(-1) {

        override val key: String
            get() = "undefined"

        override val labelRes: Int
            get() = 0

        override val iconRes: Int
            get() = 0

        override val iconBackgroundRes: Int
            get() = 0
    },
    COMPANY(1) {

        override val key: String
            get() = "company"

        override val labelRes: Int
            get() = R.string.company_label_one

        override val iconRes: Int
            get() = R.drawable.ic_category_white_24dp

        override val iconBackgroundRes: Int
            get() = 0
    },
    /**
     * PROPERTY and UNIT are the only kinds marked primary and not deletable, and the only ones
     * with a background drawable.
     */
    PROPERTY(2) {

        override val key: String
            get() = "property"

        override val labelRes: Int
            get() = R.string.property_label_one

        override val iconRes: Int
            get() = R.drawable.ic_category_white_24dp

        override val iconBackgroundRes: Int
            get() = R.drawable.ll_icon_bg_value_property

        override val isPrimary: Boolean
            get() = true

        override val isDeletable: Boolean
            get() = false
    },
    UNIT(3) {

        override val key: String
            get() = "unit"

        override val labelRes: Int
            get() = R.string.unit_label_one

        override val iconRes: Int
            get() = R.drawable.ic_category_white_24dp

        override val iconBackgroundRes: Int
            get() = R.drawable.ll_icon_bg_value_unit

        override val isPrimary: Boolean
            get() = true

        override val isDeletable: Boolean
            get() = false
    },
    AGREEMENT(4) {

        override val key: String
            get() = "agreement"

        override val labelRes: Int
            get() = R.string.agreement_label_one

        override val iconRes: Int
            get() = R.drawable.ic_category_white_24dp

        override val iconBackgroundRes: Int
            get() = 0
    },
    EXPENSE(5) {

        override val key: String
            get() = "expense"

        override val labelRes: Int
            get() = R.string.expense_label_one

        override val iconRes: Int
            get() = R.drawable.ic_category_white_24dp

        override val iconBackgroundRes: Int
            get() = 0
    },
    PAYMENT(6) {

        override val key: String
            get() = "payment"

        override val labelRes: Int
            get() = R.string.payment_label_one

        override val iconRes: Int
            get() = R.drawable.ic_category_white_24dp

        override val iconBackgroundRes: Int
            get() = 0
    },
    /**
     * RENT_STATEMENT and NOT_USED are the only kinds with isSelectable false, and they keep the
     * default 0 label and icon.
     */
    RENT_STATEMENT(7) {

        override val key: String
            get() = "rent_statement"

        override val isSelectable: Boolean
            get() = false
    },
    APPLIANCE(8) {

        override val key: String
            get() = "appliance"

        override val labelRes: Int
            get() = R.string.appliance_label_one

        override val iconRes: Int
            get() = R.drawable.ic_category_white_24dp

        override val iconBackgroundRes: Int
            get() = 0
    },
    MAINTENANCE(9) {

        override val key: String
            get() = "maintenance"

        override val labelRes: Int
            get() = R.string.maintenance_label_one

        override val iconRes: Int
            get() = R.drawable.ic_category_white_24dp

        override val iconBackgroundRes: Int
            get() = 0
    },
    NOT_USED(10) {

        override val key: String
            get() = "not_used"

        override val isSelectable: Boolean
            get() = false
    };

    abstract val key: String

    /**
     * 0 is not a valid Android resource id, so it marks a kind with no label or drawable.
     */
    @get:StringRes
    open val labelRes: Int
        get() = 0

    @get:DrawableRes
    open val iconRes: Int
        get() = 0

    @get:DrawableRes
    open val iconBackgroundRes: Int
        get() = 0

    open val isPrimary: Boolean
        get() = false

    open val isHidden: Boolean
        get() = false

    open val isDeletable: Boolean
        get() = true

    private val defaultKey: String = ""

    open val isRemovable: Boolean
        get() = false

    open val isSelectable: Boolean
        get() = true

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the constant name is written, so renaming a constant makes values parceled earlier
     * unreadable, while changing id or key does not affect parcels.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    class AttachmentParentTypeCreator : Creator<AttachmentParentType> {

        override fun createFromParcel(parcel: Parcel): AttachmentParentType {
            // valueOf throws IllegalArgumentException for a name with no matching constant, and
            // the !! throws NullPointerException if the parcel holds a null string at this
            // position.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<AttachmentParentType?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Creator<AttachmentParentType> = AttachmentParentTypeCreator()
        /**
         * Both maps are built once, when the companion initialises, from every constant in
         * declaration order.
         */
        private val byId = entries.associateBy(AttachmentParentType::id)
        private val byKey = entries.associateBy(AttachmentParentType::key)

        fun fromId(id: Int): AttachmentParentType {
            return byId[id] ?: throw IllegalArgumentException(
                "Undefined value for attachment parent type"
            )
        }

        /**
         * Matching on the key is exact and case-sensitive, so "company" returns COMPANY but
         * "Company" throws; an unknown key throws instead of returning UNDEFINED.
         */
        fun fromKey(modelString: String): AttachmentParentType {
            return byKey[modelString] ?: throw IllegalArgumentException(
                "Undefined JSON value for attachment parent type"
            )
        }
    }
}
