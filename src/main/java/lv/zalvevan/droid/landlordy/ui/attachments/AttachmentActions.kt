/*
 * Holds a factory for the navigation directions that open the photo-taking screen through action
 * R.id.ActionTakePhoto.
 */
package lv.zalvevan.droid.landlordy.ui.attachments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import lv.zalvevan.droid.landlordy.R

abstract class AttachmentActions {

    companion object Factory {
        fun takePhotoAction(): NavDirections =
            ActionOnlyNavDirections(
                R.id.ActionTakePhoto
            )
    }
}
