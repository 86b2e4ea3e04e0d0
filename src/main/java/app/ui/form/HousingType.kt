/*
 * Defines three housing kinds, each with an integer code and a localized display label.
 */
package app.ui.form

import app.R
import app.analytics.AppUtils.getStringOrEmpty as getLocalizedString

enum class HousingType(private val code: Int) {
    HOME(0),
    APARTMENT(1),
    ROOM(2);

    companion object {
        /**
         * Built once from values(); fromCode returns null for any code other than 0, 1 or 2.
         */
        private val lookup: Map<Int, HousingType> = values().associateBy(HousingType::code)
        fun fromCode(code: Int): HousingType? = lookup[code]
    }

    fun label(): String = when (this) {
        HOME -> getLocalizedString(R.string.new_housing_type_house)
        APARTMENT -> getLocalizedString(R.string.new_housing_type_apartment)
        ROOM -> getLocalizedString(R.string.new_housing_type_room)
    }
}
