package app.binding.adapters

import android.os.Parcel
import android.os.Parcelable
import lv.zalvevan.droid.landlordy.R

/**
 * The app's editions, from FREE up to PRO. levelValue is what the settings store keeps for the
 * last known level. featureLimits holds, per feature, 1 for an enabled switch or the highest count
 * allowed; a switch missing here is off, a count missing here has no limit.
 */
enum class AppLevel(
    val levelValue: Int,
    val nameRes: Int,
    val labelRes: Int,
    val featureLimits: Map<ProFeature, Int>
) : Parcelable {
    FREE(0, R.string.app_level_free_name, R.string.app_level_free_label, mapOf(
        ProFeature.MAX_EXPENSE_RECORDS to 50,
        ProFeature.MAX_PAYMENT_RECORDS to 50,
        ProFeature.MAX_RENTAL_UNITS to 2,
        ProFeature.MAX_TENANTS to 2,
        ProFeature.MAX_COMPANIES to 1
    )),
    MINI(1, R.string.app_level_mini_name, R.string.app_level_mini_label, mapOf(
        ProFeature.MAX_RENTAL_UNITS to 5,
        ProFeature.MAX_TENANTS to 5,
        ProFeature.MAX_COMPANIES to 1,
        ProFeature.SHARE_REPORTS to 1,
        ProFeature.EDIT_TYPES to 1,
        ProFeature.APPLIANCES_ENABLED to 1
    )),
    PLUS(2, R.string.app_level_plus_name, R.string.app_level_plus_label, mapOf(
        ProFeature.MAX_RENTAL_UNITS to 20,
        ProFeature.MAX_TENANTS to 20,
        ProFeature.MAX_COMPANIES to 3,
        ProFeature.SHARE_REPORTS to 1,
        ProFeature.EDIT_TYPES to 1,
        ProFeature.APPLIANCES_ENABLED to 1,
        ProFeature.MULTIPLE_COMPANIES_ENABLED to 1,
        ProFeature.RECURRING_EVENTS to 1,
        ProFeature.CUSTOMIZE_REMINDERS to 1
    )),
    PRO(3, R.string.app_level_pro_name, R.string.app_level_pro_label,
        ProFeature.values().filter { it.enabled }.associateWith { 1 });

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    class AppLevelCreator : Parcelable.Creator<AppLevel> {
        override fun createFromParcel(parcel: Parcel) = AppLevel.valueOf(parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<AppLevel?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppLevel> = AppLevelCreator()

        fun fromValue(value: Int): AppLevel? = values().firstOrNull { it.levelValue == value }
    }
}
