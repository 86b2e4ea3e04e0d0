/*
 * Lists the pages a reminder list can show, each with a numeric code and a title resource. It is
 * Parcelable so a page can travel in fragment arguments.
 */
package lv.zalvevan.droid.landlordy.ui.reminders

import app.analytics.AppUtils
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import lv.zalvevan.droid.landlordy.R

enum class ReminderPage(private val code: Int, @param:StringRes val titleRes: Int) : Parcelable {
    PROPERTY(0, R.string.property_reminders),
    TYPE(1, R.string.reminder_filter_type_title),
    STATUS(2, R.string.reminder_filter_status_title);

    val title: String
        get() = AppUtils.getStringOrEmpty(titleRes)

    override fun describeContents() = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        // Written by name, not by code; createFromParcel reverses this with valueOf.
        out.writeString(name)
    }

    companion object {
        val byValue = entries.associateBy { it.code }

        @JvmField
        val CREATOR = object : Parcelable.Creator<ReminderPage> {
            override fun createFromParcel(parcel: Parcel) =
                ReminderPage.valueOf(parcel.readString()!!)


            override fun newArray(size: Int) = arrayOfNulls<ReminderPage>(size)
        }

        /**
         * Looks up a page by its code; for example, 1 gives TYPE, and any code other than 0 to 2
         * throws.
         */
        fun fromValue(value: Int): ReminderPage = byValue[value] ?: throw IllegalArgumentException("Undefined value for reminder page")

    }
}
