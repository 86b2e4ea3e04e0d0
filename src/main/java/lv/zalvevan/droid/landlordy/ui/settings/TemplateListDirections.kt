/*
 * Builds the navigation action that opens the template editor for one LLDTemplate. The template is
 * held unchanged until arguments is read, and at that point it is put into a Bundle as Parcelable
 * or Serializable, whichever it implements.
 */
package lv.zalvevan.droid.landlordy.ui.settings

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.ui.templates.LLDTemplate

class TemplateListDirections private constructor() {
  private data class ActionTemplateListToTemplateEdit(
    private val templateToEdit: LLDTemplate
  ) : NavDirections {
    override val actionId: Int = R.id.toTemplateEdit

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // If neither interface matches, the exception is thrown when arguments is read during
        // navigation, not when toTemplateEdit creates the action, so a wrong template type only
        // fails at navigation time.
        if (Parcelable::class.java.isAssignableFrom(LLDTemplate::class.java)) {
          result.putParcelable("templateToEdit", this.templateToEdit as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LLDTemplate::class.java)) {
          result.putSerializable("templateToEdit", this.templateToEdit as Serializable)
        } else {
          throw UnsupportedOperationException("${LLDTemplate::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }

        return result
      }
  }

  companion object {
    fun toTemplateEdit(templateToEdit: LLDTemplate): NavDirections = ActionTemplateListToTemplateEdit(templateToEdit)
  }
}
