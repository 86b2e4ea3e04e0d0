/*
 * Builds LLDUnitEditViewModel with the edit mode, property id and unit id given at construction,
 * and throws IllegalArgumentException for any other ViewModel class.
 */
package app.ui.properties

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import lv.zalvevan.droid.landlordy.LLDNEVFragmentEditMode
import lv.zalvevan.droid.landlordy.ui.properties.LLDUnitEditViewModel

class UnitEditViewModelFactory(
  private val editMode: LLDNEVFragmentEditMode,
  private val propertyId: Long,
  private val unitId: Long
) : ViewModelProvider.Factory {

  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    // isAssignableFrom also accepts a superclass or interface of LLDUnitEditViewModel as the
    // requested class, which the created instance still satisfies.
    if (modelClass.isAssignableFrom(LLDUnitEditViewModel::class.java)) {
      @Suppress("UNCHECKED_CAST")
      return LLDUnitEditViewModel(editMode, propertyId, unitId) as T
    }
    throw IllegalArgumentException("Unknown ViewModel class")
  }
}
