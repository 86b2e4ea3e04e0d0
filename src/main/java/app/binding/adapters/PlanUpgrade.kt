/*
 * Lists the upgrade paths between AppLevel plans, each tying a source and target level to a
 * numeric code, a title string resource and a store product id, with the companion gathering every
 * product id.
 */
package app.binding.adapters

import androidx.annotation.StringRes
import lv.zalvevan.droid.landlordy.R

enum class PlanUpgrade(
    private val code: Int,
    val fromPlan: AppLevel,
    val toPlan: AppLevel,
    @StringRes val titleRes: Int,
    val productId: String
) {
    FREE_TO_MINI(1, AppLevel.FREE, AppLevel.MINI, R.string.free_to_mini_title, "ll.droid.free.to.mini"),
    FREE_TO_PLUS(4, AppLevel.FREE, AppLevel.PLUS, R.string.free_to_plus_title, "ll.droid.free.to.plus"),
    FREE_TO_PRO(2, AppLevel.FREE, AppLevel.PRO, R.string.free_to_pro_title, "ll.droid.free.to.pro"),
    MINI_TO_PLUS(5, AppLevel.MINI, AppLevel.PLUS, R.string.mini_to_plus_title, "ll.droid.mini.to.plus"),
    MINI_TO_PRO(3, AppLevel.MINI, AppLevel.PRO, R.string.mini_to_pro_title, "ll.droid.mini.to.pro"),
    PLUS_TO_PRO(6, AppLevel.PLUS, AppLevel.PRO, R.string.mini_to_pro_title, "ll.droid.plus.to.pro");

    companion object {
        /**
         * Ids keep declaration order rather than code order, so the list runs
         * "ll.droid.free.to.mini", "ll.droid.free.to.plus", "ll.droid.free.to.pro" and so on.
         */
        val productIds = entries.map { it.productId }
    }
}
