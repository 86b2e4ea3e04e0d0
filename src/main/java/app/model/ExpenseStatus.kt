/*
 * Expense states with a stable integer code for storage and resource ids for their icon and label.
 */
package app.model

import app.analytics.AppUtils.getStringOrEmpty
import lv.zalvevan.droid.landlordy.R

/**
 * The code, not the ordinal, is what gets persisted, so reordering entries is harmless but
 * changing a code is not.
 */
enum class ExpenseStatus(val code: Int) {

    PAID(0) {
        override val iconRes = R.drawable.ic_paid
        override val labelRes = R.string.paid
    },
    UNPAID(10) {
        override val iconRes = R.drawable.ic_unpaid
        override val labelRes = R.string.unpaid
    },
    LATE(20) {
        override val iconRes = R.drawable.ic_late
        override val labelRes = R.string.late
    }

    ;

    abstract val iconRes: Int
    abstract val labelRes: Int

    val label: String
        get() {
            return getStringOrEmpty(labelRes)
        }

    companion object {

        private val codeMap = values().associateBy { it.code }

        /**
         * Looks up the map built once from values(); an unknown code such as 5 throws instead of
         * returning null.
         */
        fun fromCode(code: Int) = codeMap[code] ?: throw IllegalArgumentException("Undefined value for expense status")

    }

}
