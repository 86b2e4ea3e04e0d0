/*
 * Hands ViewModelProvider an LLDPropertyUnitDetailsExpenseListViewModel for the stored property id
 * and unit id, passed in that order. A class that is neither it nor one of its supertypes raises
 * IllegalArgumentException.
 */
package app.ui.properties

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import lv.zalvevan.droid.landlordy.ui.properties.LLDPropertyUnitDetailsExpenseListViewModel

class PropertyUnitExpenseArgs(private val propertyId: Long, private val unitId: Long) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(LLDPropertyUnitDetailsExpenseListViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return LLDPropertyUnitDetailsExpenseListViewModel(propertyId, unitId) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
