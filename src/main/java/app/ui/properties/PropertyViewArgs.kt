/*
 * Hands ViewModelProvider an LLDPropertyViewDetailsViewModel for the stored property id. Asking
 * for any class that is neither it nor a supertype of it raises IllegalArgumentException.
 */
package app.ui.properties

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import lv.zalvevan.droid.landlordy.ui.properties.LLDPropertyViewDetailsViewModel

class PropertyViewArgs(private val propertyId: Long) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(LLDPropertyViewDetailsViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return LLDPropertyViewDetailsViewModel(propertyId) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
