/*
 * Carries the three navigation arguments for editing a unit, read from a Bundle by fromBundle. A
 * missing editMode falls back to NEW and a missing id to -1L. An editMode key that holds null
 * throws IllegalArgumentException.
 */
package app.ui.properties

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import lv.zalvevan.droid.landlordy.LLDNEVFragmentEditMode

public data class UnitEditFragmentArgs(
  public val editMode: LLDNEVFragmentEditMode,
  public val propertyId: Long,
  public val unitId: Long,
) : NavArgs {
  public override fun toString(): String =
      "LLDUnitEditFragmentArgs(editMode=" + editMode + ", propertyId=" + propertyId + ", unitId=" + unitId + ")"

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): UnitEditFragmentArgs {
      // The class loader is set so that Parcelable or Serializable values in the bundle can be
      // read back.
      bundle.setClassLoader(UnitEditFragmentArgs::class.java.getClassLoader())
      val __editMode : LLDNEVFragmentEditMode?
      if (bundle.containsKey("editMode")) {
        // An enum passes this check because every Kotlin enum is Serializable; any other type must
        // be Parcelable or Serializable, or the read throws UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(LLDNEVFragmentEditMode::class.java) ||
            Serializable::class.java.isAssignableFrom(LLDNEVFragmentEditMode::class.java)) {
          __editMode = bundle.get("editMode") as LLDNEVFragmentEditMode?
        } else {
          throw UnsupportedOperationException(LLDNEVFragmentEditMode::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__editMode == null) {
          throw IllegalArgumentException("Argument \"editMode\" is marked as non-null but was passed a null value.")
        }
      } else {
        __editMode = LLDNEVFragmentEditMode.NEW
      }
      val __propertyId : Long
      if (bundle.containsKey("propertyId")) {
        __propertyId = bundle.getLong("propertyId")
      } else {
        __propertyId = -1L
      }
      val __unitId : Long
      if (bundle.containsKey("unitId")) {
        __unitId = bundle.getLong("unitId")
      } else {
        __unitId = -1L
      }
      return UnitEditFragmentArgs(__editMode, __propertyId, __unitId)
    }
  }
}
