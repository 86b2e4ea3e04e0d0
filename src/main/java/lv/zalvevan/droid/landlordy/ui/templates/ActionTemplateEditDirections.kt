/*
 * Builds the navigation action that goes from the template edit screen to the template preview
 * screen and carries the template being previewed. Callers use the companion factory. The private
 * data class behind it supplies the action id and puts the template into a fresh Bundle under the
 * key "templateToPreview" each time arguments is read.
 */
package lv.zalvevan.droid.landlordy.ui.templates

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import lv.zalvevan.droid.landlordy.R

class ActionTemplateEditDirections private constructor() {
  private data class ActionTemplateEditToTemplatePreview(
    val templateToPreview: LLDTemplate
  ) : NavDirections {
    override val actionId: Int = R.id.action_template_edit_to_template_preview

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is checked before Serializable, so a template type that implements both is
        // stored as Parcelable. If it implements neither, the exception is thrown when arguments
        // is read, not when the action is created.
        if (Parcelable::class.java.isAssignableFrom(LLDTemplate::class.java)) {
          result.putParcelable("templateToPreview", this.templateToPreview as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LLDTemplate::class.java)) {
          result.putSerializable("templateToPreview", this.templateToPreview as Serializable)
        } else {
          throw UnsupportedOperationException(LLDTemplate::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    fun toTemplatePreview(templateToPreview: LLDTemplate): NavDirections =
        ActionTemplateEditToTemplatePreview(templateToPreview)
  }
}
