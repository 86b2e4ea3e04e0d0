package app.model

import lv.zalvevan.droid.landlordy.database.LLDCompany

/**
 * The companies offered in a picker and the position of the chosen one. A position outside the
 * list selects nothing.
 */
class CompanyOptions(val companies: List<LLDCompany>, private var position: Int) {

    val company: LLDCompany?
        get() = companies.getOrNull(position)

    val selected: LLDCompany?
        get() = company

    val selectedPosition: Int
        get() = position

    fun setPosition(newPosition: Int) {
        position = newPosition
    }
}
