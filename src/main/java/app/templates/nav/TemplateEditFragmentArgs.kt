/*
 * Carries one required LLDTemplate argument for an edit screen and rebuilds it from a navigation
 * Bundle. fromBundle first sets the bundle's class loader, then requires the key, checks that the
 * template type can be stored in a bundle, and rejects a null value. Equality, hashing and the
 * text form depend only on the template.
 */
package app.templates.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import lv.zalvevan.droid.landlordy.ui.templates.LLDTemplate

class LLDTemplateEditFragmentArgs(
    val templateToEdit: LLDTemplate
) : NavArgs {
    /**
     * Instances are equal only when their runtime classes match exactly and their templates are
     * equal, so an instance of a subclass never equals one of this class.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as LLDTemplateEditFragmentArgs

        return templateToEdit == other.templateToEdit
    }

    override fun hashCode(): Int {
        return templateToEdit.hashCode()
    }

    override fun toString(): String {
        return "LLDTemplateEditFragmentArgs(templateToEdit=$templateToEdit)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LLDTemplateEditFragmentArgs {
            // This must run before any get, so the bundle can resolve the LLDTemplate class while
            // unparcelling its contents.
            bundle.setClassLoader(LLDTemplateEditFragmentArgs::class.java.classLoader)
            val __templateToEdit : LLDTemplate?
            if (bundle.containsKey("templateToEdit")) {
                // The check tests the declared class, not the stored value, so an unsupported type
                // fails with UnsupportedOperationException whatever value the key holds.
                if (Parcelable::class.java.isAssignableFrom(LLDTemplate::class.java) ||
                    Serializable::class.java.isAssignableFrom(LLDTemplate::class.java)) {
                    __templateToEdit = bundle.get("templateToEdit") as LLDTemplate?
                } else {
                    throw UnsupportedOperationException(LLDTemplate::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected, because the property is
                // non-nullable.
                if (__templateToEdit == null) {
                    throw IllegalArgumentException("Argument \"templateToEdit\" is marked as non-null " +
                            "but was passed a null value.")
                }
            } else {
                // A missing key always throws, because no default value exists to fall back on.
                throw IllegalArgumentException("Required argument \"templateToEdit\" is missing and " +
                        "does not have an android:defaultValue")
            }
            return LLDTemplateEditFragmentArgs(__templateToEdit)
        }
    }
}
