/*
 * Carries the photoName navigation argument, read from a Bundle that must contain it with a
 * non-null value.
 */
package app.attachments

import android.os.Bundle
import androidx.navigation.NavArgs

data class PhotoPreviewFragmentArgs(val photoName: String) : NavArgs {
    override fun toString(): String = "LLDPhotoPreviewFragmentArgs(photoName=$photoName)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PhotoPreviewFragmentArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.classLoader = PhotoPreviewFragmentArgs::class.java.classLoader
            val __photoName : String?
            if (bundle.containsKey("photoName")) {
                __photoName = bundle.getString("photoName")
                if (__photoName == null) {
                    throw IllegalArgumentException("Argument \"photoName\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"photoName\" is missing and does not have an android:defaultValue")
            }
            return PhotoPreviewFragmentArgs(__photoName)
        }
    }
}
