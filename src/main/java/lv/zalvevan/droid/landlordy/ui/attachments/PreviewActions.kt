/*
 * Builds the navigation directions from the capture screen to the photo preview, carrying the
 * saved photo's file name as the only argument.
 */
package lv.zalvevan.droid.landlordy.ui.attachments

import android.os.Bundle
import androidx.navigation.NavDirections
import lv.zalvevan.droid.landlordy.R

abstract class PreviewActions {

    companion object Factory {

        fun previewAction(
            photoName: String
        ): NavDirections =
            ActionTakePhotoToPreviewPhoto(photoName)

        private data class ActionTakePhotoToPreviewPhoto constructor(

            val photoName: String
        ) : NavDirections {
            override val actionId: Int
                get() = R.id
                    .ActionTakePhotoToPreviewPhoto
            override val arguments: Bundle
                get() {
                    val result = Bundle()
                    // The bundle is rebuilt on each read, and the name is stored under the
                    // "photoName" key.
                    result.putString("photoName", this.photoName)
                    return result
                }
        }
    }
}
