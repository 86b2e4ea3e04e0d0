/*
 * Hands ViewModelProvider an LLDPropertyListViewModel built from the Intent given at construction.
 * The check passes for that class or a supertype such as ViewModel; any other class raises
 * IllegalArgumentException.
 */
package app.ui.properties

import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import lv.zalvevan.droid.landlordy.ui.properties.LLDPropertyListViewModel

class PropertyListViewModelFactory(private val inData: Intent) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(LLDPropertyListViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return LLDPropertyListViewModel(inData) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
