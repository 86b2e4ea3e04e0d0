/*
 * Lists rent billing periods, each with a nominal length in days and a string resource for its
 * label. The label text comes from AppUtils.getFormattedString and is also what toString returns,
 * so anything that prints a constant shows its label rather than its name. fromDays maps a day
 * count back to a constant.
 */
package app.model

import app.analytics.AppUtils
import lv.zalvevan.droid.landlordy.R

/**
 * days is nominal, e.g. 30 for MONTHLY and 365 for YEARLY; each value is distinct, so fromDays can
 * resolve every constant.
 */
enum class RentPeriodType(val days: Int) {

    ONCE(0) {
        override fun getLabelResId(): Int = R.string.property_rent_period_type_single_payment
    },
    DAILY(1) {
        override fun getLabelResId(): Int = R.string.property_rent_period_type_daily
    },
    WEEKLY(7) {
        override fun getLabelResId(): Int = R.string.property_rent_period_type_weekly
    },
    BI_WEEKLY(14) {
        override fun getLabelResId(): Int = R.string.property_rent_period_type_bi_weekly
    },
    FOUR_WEEKLY(28) {
        override fun getLabelResId(): Int = R.string.property_rent_period_type_four_weekly
    },
    MONTHLY(30) {
        override fun getLabelResId(): Int = R.string.property_rent_period_type_monthly
        override fun isMonthBased(): Boolean = true
    },
    BI_MONTHLY(60) {
        override fun getLabelResId(): Int = R.string.property_rent_period_type_bi_monthly
        override fun isMonthBased(): Boolean = true
    },
    QUARTERLY(90) {
        override fun getLabelResId(): Int = R.string.property_rent_period_type_quarterly
        override fun isMonthBased(): Boolean = true
    },
    TRI_ANNUALLY(120) {
        override fun getLabelResId(): Int = R.string.property_rent_period_type_tri_annually
        override fun isMonthBased(): Boolean = true
    },
    SEMI_ANNUALLY(180) {
        override fun getLabelResId(): Int = R.string.property_rent_period_type_semi_annually
    },
    YEARLY(365) {
        override fun getLabelResId(): Int = R.string.property_rent_period_type_yearly
    };

    private val monthBased: Boolean = false

    /**
     * Only MONTHLY, BI_MONTHLY, QUARTERLY and TRI_ANNUALLY override this to return true; every
     * other constant returns the false field value.
     */
    open fun isMonthBased(): Boolean = monthBased

    protected abstract fun getLabelResId(): Int

    fun getLabel(): String {
        return AppUtils.getFormattedString(getLabelResId())
    }

    override fun toString(): String {
        return getLabel()
    }

    companion object {
        private val daysMap = entries.associateBy(RentPeriodType::days)

        /**
         * Needs an exact match: 30 returns MONTHLY, but 31 throws IllegalArgumentException.
         */
        fun fromDays(days: Int): RentPeriodType {
            return daysMap[days] ?: throw IllegalArgumentException(
                "Undefined value for Rent Period Type"
            )
        }
    }
}
