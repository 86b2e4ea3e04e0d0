/*
 * Holds the single required LLDTemplate argument of a preview screen and restores it from a
 * navigation Bundle. fromBundle sets the class loader, insists that the key exists, verifies that
 * the template class is Parcelable or Serializable, and refuses a stored null. equals, hashCode
 * and toString consider only the template.
 */
package app.templates.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import lv.zalvevan.droid.landlordy.ui.templates.LLDTemplate

class LLDTemplatePreviewFragmentArgs(
    val templateToPreview: LLDTemplate
) : NavArgs {
    /**
     * The strict runtime class comparison keeps equality symmetric: a subclass instance is never
     * equal to this class.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as LLDTemplatePreviewFragmentArgs

        return templateToPreview == other.templateToPreview
    }

    override fun hashCode(): Int {
        return templateToPreview.hashCode()
    }

    override fun toString(): String {
        return "LLDTemplatePreviewFragmentArgs(templateToPreview=$templateToPreview)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LLDTemplatePreviewFragmentArgs {
            // The class loader is set before reading, so that unparcelling can find the
            // LLDTemplate class.
            bundle.setClassLoader(LLDTemplatePreviewFragmentArgs::class.java.classLoader)
            val __templateToPreview : LLDTemplate?
            if (bundle.containsKey("templateToPreview")) {
                // This tests the template type itself, so a type that cannot go in a bundle is
                // reported as UnsupportedOperationException rather than as a cast failure.
                if (Parcelable::class.java.isAssignableFrom(LLDTemplate::class.java) ||
                    Serializable::class.java.isAssignableFrom(LLDTemplate::class.java)) {
                    __templateToPreview = bundle.get("templateToPreview") as LLDTemplate?
                } else {
                    throw UnsupportedOperationException(LLDTemplate::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The key exists but maps to null, which the non-nullable property cannot accept.
                if (__templateToPreview == null) {
                    throw IllegalArgumentException("Argument \"templateToPreview\" is marked as non-null " +
                            "but was passed a null value.")
                }
            } else {
                // Without the key there is no fallback value, so construction always fails here.
                throw IllegalArgumentException("Required argument \"templateToPreview\" is missing and " +
                        "does not have an android:defaultValue")
            }
            return LLDTemplatePreviewFragmentArgs(__templateToPreview)
        }
    }
}
