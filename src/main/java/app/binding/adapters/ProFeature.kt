/*
 * Lists the paid features, each with a title and description string resource and an enabled flag,
 * and lets a constant travel in a Parcel by its name. Every constant overrides titleRes and
 * descriptionRes. enabled defaults to false, and eight of the thirteen constants override it to
 * true, leaving MAX_EXPENSE_RECORDS, MAX_PAYMENT_RECORDS, MAX_RENTAL_UNITS, MAX_TENANTS and
 * MAX_COMPANIES false. ProFeatureCreator, exposed as CREATOR, reverses writeToParcel with valueOf.
 */
package app.binding.adapters

import android.os.Parcel
import android.os.Parcelable
import app.R

/**
 * code is private and is not written to a parcel; only the constant's name is.
 */
enum class ProFeature(private val code: Int) : Parcelable {
    MAX_EXPENSE_RECORDS(code = 1) {
        override val titleRes: Int
            get() = R.string.more_expense_records_title
        override val descriptionRes: Int
            get() = R.string.more_expense_records_description
    },
    MAX_PAYMENT_RECORDS(code = 2) {
        override val titleRes: Int
            get() = R.string.more_payment_records_title
        override val descriptionRes: Int
            get() = R.string.more_payment_records_description
    },
    MAX_RENTAL_UNITS(code = 3) {
        override val titleRes: Int
            get() = R.string.more_rental_units_title
        override val descriptionRes: Int
            get() = R.string.more_rental_units_description
    },
    MAX_TENANTS(code = 4) {
        override val titleRes: Int
            get() = R.string.more_tenants_title
        override val descriptionRes: Int
            get() = R.string.more_tenants_description
    },
    SHARE_REPORTS(code = 5) {
        override val titleRes: Int
            get() = R.string.share_reports_title
        override val descriptionRes: Int
            get() = R.string.share_reports_description
        override val enabled: Boolean
            get() = true
    },
    MULTIPLE_COMPANIES_ENABLED(code = 6) {
        override val titleRes: Int
            get() = R.string.more_companies_title
        override val descriptionRes: Int
            get() = R.string.more_companies_description
        override val enabled: Boolean
            get() = true
    },
    EDIT_TYPES(code = 7) {
        override val titleRes: Int
            get() = R.string.edit_types_title
        // EDIT_TYPES, CUSTOMIZE_REMINDERS, EDIT_TEMPLATES and CHANGE_CURRENCY all share this
        // generic description.
        override val descriptionRes: Int
            get() = R.string.any_descriptor_app
        override val enabled: Boolean
            get() = true
    },
    RECURRING_EVENTS(code = 8) {
        override val titleRes: Int
            get() = R.string.recurring_events_title
        override val descriptionRes: Int
            get() = R.string.recurring_events_description
        override val enabled: Boolean
            get() = true
    },
    CUSTOMIZE_REMINDERS(code = 9) {
        override val titleRes: Int
            get() = R.string.customize_reminders_title
        override val descriptionRes: Int
            get() = R.string.any_descriptor_app
        override val enabled: Boolean
            get() = true
    },
    EDIT_TEMPLATES(code = 10) {
        override val titleRes: Int
            get() = R.string.edit_template_title
        override val descriptionRes: Int
            get() = R.string.any_descriptor_app
        override val enabled: Boolean
            get() = true
    },
    CHANGE_CURRENCY(code = 11) {
        override val titleRes: Int
            get() = R.string.change_currency_title
        override val descriptionRes: Int
            get() = R.string.any_descriptor_app
        override val enabled: Boolean
            get() = true
    },
    MAX_COMPANIES(code = 12) {
        override val titleRes: Int
            get() = R.string.max_companies_title
        // Shares its description with MULTIPLE_COMPANIES_ENABLED but, unlike that constant, keeps
        // enabled false.
        override val descriptionRes: Int
            get() = R.string.more_companies_description
    },
    APPLIANCES_ENABLED(13) {
        override val titleRes: Int
            get() = R.string.any_title_application
        override val descriptionRes: Int
            get() = R.string.any_description_application
        override val enabled: Boolean
            get() = true
    };


    abstract val titleRes: Int
    abstract val descriptionRes: Int

    /**
     * Constants that do not override this report false.
     */
    open val enabled: Boolean
        get() = false


    /**
     * Zero, since the parcel holds only a string and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // createFromParcel reads this back with valueOf, so both ends need the same constant
        // names; a name that matches no constant makes valueOf throw IllegalArgumentException.
        out.writeString(name)
    }

    class ProFeatureCreator : Parcelable.Creator<ProFeature> {
        /**
         * The !! throws NullPointerException if the parcel holds a null string at this position.
         */
        override fun createFromParcel(parcel: Parcel) =
            ProFeature.valueOf(parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<ProFeature?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProFeature> = ProFeatureCreator()
    }
}
