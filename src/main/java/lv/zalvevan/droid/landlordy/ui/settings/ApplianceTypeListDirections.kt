/*
 * Builds the navigation action from the appliance type list to the appliance type edit screen,
 * packing an edit mode and an appliance type id into the argument Bundle. The outer constructor is
 * private, so the companion factory is the only way to get an instance, and the id defaults to -1
 * when the caller omits it.
 */
package lv.zalvevan.droid.landlordy.ui.settings

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import lv.zalvevan.droid.landlordy.LLDNEVFragmentEditMode
import lv.zalvevan.droid.landlordy.R

public class ApplianceTypeListDirections private constructor() {
  private data class ActionApplianceTypeListToApplianceTypeEdit(
    private val editMode: LLDNEVFragmentEditMode,
    private val applianceTypeId: Long = -1,
  ) : NavDirections {
    override val actionId: Int = R.id.actionToApplianceTypeEdit

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The edit mode is stored as Parcelable if its class implements Parcelable, otherwise as
        // Serializable; if it implements neither, no "editMode" key is written at all.
        if (Parcelable::class.java.isAssignableFrom(LLDNEVFragmentEditMode::class.java)) {
          result.putParcelable("editMode", this.editMode as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LLDNEVFragmentEditMode::class.java)) {
          result.putSerializable("editMode", this.editMode as Serializable)
        }
        // The id is always written, so the destination receives -1 when the factory was called
        // without one.
        result.putLong("applianceTypeId", this.applianceTypeId)
        return result
      }
  }

  public companion object {
    public fun actionToApplianceTypeEdit(editMode: LLDNEVFragmentEditMode, applianceTypeId: Long =
        -1): NavDirections = ActionApplianceTypeListToApplianceTypeEdit(editMode, applianceTypeId)
  }
}
