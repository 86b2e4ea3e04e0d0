/*
 * Lets ViewModelProvider build a RatingViewModel around the given MainActivity and rejects any
 * other class with IllegalArgumentException. The cast is unchecked because the class test only
 * confirms assignability.
 */
package app.rating

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import lv.zalvevan.droid.landlordy.MainActivity

class RatingViewModelFactory(private val activity: MainActivity) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(RatingViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return RatingViewModel(activity) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
