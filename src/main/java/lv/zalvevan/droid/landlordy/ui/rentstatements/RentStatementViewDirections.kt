/*
 * Builds the navigation action from the rent statement view screen to its edit screen. The action
 * packs an edit mode, an agreement id and a statement id into a Bundle under "editMode",
 * "agreementId" and "rsId", and the edit screen must read the same keys.
 */
package lv.zalvevan.droid.landlordy.ui.rentstatements

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import lv.zalvevan.droid.landlordy.LLDNEVFragmentEditMode
import lv.zalvevan.droid.landlordy.R

class RentStatementViewDirections private constructor() {
    private data class ActionRentStatementViewToRentStatementEdit(
            val editMode: LLDNEVFragmentEditMode,
            val agreementId: Long,
            val rsId: Long
    ) : NavDirections {
        override val actionId: Int = R.id.action_rentStatementView_to_rentStatementEdit

        override val arguments: Bundle get() {
            val result = Bundle()
            // Parcelable is tried before Serializable, so a type that implements both is stored as
            // Parcelable.
            if (Parcelable::class.java.isAssignableFrom(LLDNEVFragmentEditMode::class.java)) {
                result.putParcelable("editMode", this.editMode as Parcelable)
            } else if (java.io.Serializable::class.java.isAssignableFrom(LLDNEVFragmentEditMode::class.java)) {
                result.putSerializable("editMode", this.editMode as java.io.Serializable)
            }
            // Both ids are stored as primitive longs, so the reader gets them back with getLong on
            // the same keys.
            result.putLong("agreementId", this.agreementId)
            result.putLong("rsId", this.rsId)
            return result
        }
    }

    companion object {
        fun toRentStatementEdit(editMode: LLDNEVFragmentEditMode, agreementId: Long, rsId: Long):
                NavDirections = ActionRentStatementViewToRentStatementEdit(editMode, agreementId, rsId)
    }
}
