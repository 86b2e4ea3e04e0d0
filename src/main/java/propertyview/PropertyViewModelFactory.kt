/*
 * Supplies LLDPropertyViewViewModel with the property id it is built from. Any unrelated class
 * makes create throw.
 */
package propertyview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import lv.zalvevan.droid.landlordy.ui.properties.LLDPropertyViewViewModel

class PropertyViewModelFactory(private val propertyId: Long) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(LLDPropertyViewViewModel::class.java)) {
            // The cast holds because the check above matched this class or a supertype of it.
            @Suppress("UNCHECKED_CAST")
            return LLDPropertyViewViewModel(propertyId) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
