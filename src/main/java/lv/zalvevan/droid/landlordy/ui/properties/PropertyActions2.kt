/*
 * Builds the navigation requests that leave the property screens: each private data class pairs
 * one action id from the navigation graph with a Bundle of its arguments. Callers outside the
 * class can get them only through the companion factories, which return them typed as
 * NavDirections, and hand them to a navigation controller. The controller reads actionId and
 * arguments when navigating. The arguments getter builds a new Bundle on every read from the
 * immutable fields. Object arguments go in as Parcelable when their declared class implements it,
 * otherwise as Serializable, and this is decided by reflection on the class rather than on the
 * instance.
 */
package lv.zalvevan.droid.landlordy.ui.properties

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import lv.zalvevan.droid.landlordy.LLDNEVFragmentEditMode
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.ui.finitems.LLDFinancialItemListParameters

/**
 * The private constructor means this class is never instantiated; it only groups the nested
 * directions and the companion factories.
 */
class PropertyActions2 private constructor() {
    private data class ActionPropertyViewToUnitView(
        val unitId: Long
    ) : NavDirections {
        /**
         * navigate() looks this id up from the current destination, so it has to name an action
         * that the graph defines there.
         */
        override val actionId: Int = R.id.action_propertyViewToUnitView

        /**
         * actionId is declared in the body, not the primary constructor, so generated equals and
         * hashCode compare only unitId. Two directions with unitId 5 are therefore equal.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putLong("unitId", this.unitId)
                return result
            }
    }

    private data class ActionPropertyViewToUnitNew(
        val editMode: LLDNEVFragmentEditMode,
        val propertyId: Long,
        val unitId: Long
    ) : NavDirections {
        override val actionId: Int = R.id.action_propertyViewToUnitNew

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The check is made on the declared class, so every call takes the same branch. If
                // the type implemented neither interface, editMode would be left out of the
                // Bundle, while the same case throws for finItemListParameters.
                if (Parcelable::class.java.isAssignableFrom(LLDNEVFragmentEditMode::class.java)) {
                    result.putParcelable("editMode", this.editMode as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(LLDNEVFragmentEditMode::class.java)) {
                    result.putSerializable("editMode", this.editMode as Serializable)
                }
                // These key strings must match the argument names the destination reads back; a
                // reader using another key gets the Bundle default of 0L instead of an error.
                result.putLong("propertyId", this.propertyId)
                result.putLong("unitId", this.unitId)
                return result
            }
    }

    private data class ActionPropertyViewToExpenseList(
        val finItemListParameters: LLDFinancialItemListParameters
    ) : NavDirections {
        override val actionId: Int = R.id.action_propertyViewToExpenseList

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Parcelable is tested first, so a type that implements both interfaces is stored
                // as Parcelable.
                if (Parcelable::class.java.isAssignableFrom(LLDFinancialItemListParameters::class.java)) {
                    result.putParcelable("finItemListParameters", this.finItemListParameters as Parcelable)
                } else {
                    if (!Serializable::class.java.isAssignableFrom(LLDFinancialItemListParameters::class.java)) {
                        // This throws only when arguments is read during navigation, not when the
                        // factory creates the direction.
                        throw UnsupportedOperationException(LLDFinancialItemListParameters::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                    result.putSerializable("finItemListParameters", this.finItemListParameters as Serializable)
                }
                return result
            }
    }

    private data class ActionPropertyViewToPropertyEdit(
        val editMode: LLDNEVFragmentEditMode,
        val propertyId: Long
    ) : NavDirections {
        override val actionId: Int = R.id.action_propertyViewToPropertyEdit

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(LLDNEVFragmentEditMode::class.java)) {
                    result.putParcelable("editMode", this.editMode as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(LLDNEVFragmentEditMode::class.java)) {
                    result.putSerializable("editMode", this.editMode as Serializable)
                }
                result.putLong("propertyId", this.propertyId)
                return result
            }
    }

    private data class ActionPropertyToApplianceNew(
        val editMode: LLDNEVFragmentEditMode,
        val applianceId: Long,
        val propertyId: Long,
        val unitId: Long
    ) : NavDirections {
        override val actionId: Int = R.id.action_propertyToApplianceNew

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // This uses the same three-way pattern as the unit and property-edit directions,
                // followed by three ids that are all required and have no defaults.
                if (Parcelable::class.java.isAssignableFrom(LLDNEVFragmentEditMode::class.java)) {
                    result.putParcelable("editMode", this.editMode as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(LLDNEVFragmentEditMode::class.java)) {
                    result.putSerializable("editMode", this.editMode as Serializable)
                }
                result.putLong("applianceId", this.applianceId)
                result.putLong("propertyId", this.propertyId)
                result.putLong("unitId", this.unitId)
                return result
            }
    }

    private data class ActionPropertyToApplianceView(
        val applianceId: Long
    ) : NavDirections {
        override val actionId: Int = R.id.action_propertyToApplianceView

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putLong("applianceId", this.applianceId)
                return result
            }
    }

    private data class ActionPropertyToExpenseView(
        val expenseId: Long
    ) : NavDirections {
        override val actionId: Int = R.id.action_propertyToExpenseView

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putLong("expenseId", this.expenseId)
                return result
            }
    }

    private data class ActionPropertyToExpenseNew(
        val editMode: LLDNEVFragmentEditMode,
        val expenseId: Long,
        val propertyId: Long,
        val unitId: Long,
        val attachmentData: Intent?
    ) : NavDirections {
        override val actionId: Int = R.id.action_propertyToExpenseNew

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(LLDNEVFragmentEditMode::class.java)) {
                    result.putParcelable("editMode", this.editMode as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(LLDNEVFragmentEditMode::class.java)) {
                    result.putSerializable("editMode", this.editMode as Serializable)
                }
                result.putLong("expenseId", this.expenseId)
                result.putLong("propertyId", this.propertyId)
                result.putLong("unitId", this.unitId)
                // Intent implements Parcelable in the Android SDK, so this first branch is the one
                // taken. A null attachmentData is stored as a null value, so the key is present in
                // both cases.
                if (Parcelable::class.java.isAssignableFrom(Intent::class.java)) {
                    result.putParcelable("attachmentData", this.attachmentData as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(Intent::class.java)) {
                    result.putSerializable("attachmentData", this.attachmentData as Serializable?)
                }
                return result
            }
    }

    companion object {
        /**
         * The factory returns the interface type, which keeps the private implementation class
         * hidden from callers.
         */
        fun actionPropertyViewToUnitView(unitId: Long): NavDirections = ActionPropertyViewToUnitView(unitId = unitId)

        fun actionPropertyViewToUnitNew(
            editMode: LLDNEVFragmentEditMode,
            propertyId: Long,
            unitId: Long
        ): NavDirections = ActionPropertyViewToUnitNew(editMode = editMode, propertyId = propertyId, unitId = unitId)

        /**
         * The parameters object is passed through as it is; whether it can be stored in the Bundle
         * is checked only when arguments is read.
         */
        fun actionPropertyViewToExpenseList(finItemListParameters: LLDFinancialItemListParameters): NavDirections = ActionPropertyViewToExpenseList(finItemListParameters = finItemListParameters)

        fun actionPropertyViewToPropertyEdit(editMode: LLDNEVFragmentEditMode, propertyId: Long): NavDirections = ActionPropertyViewToPropertyEdit(editMode = editMode, propertyId = propertyId)

        fun actionPropertyToApplianceNew(
            editMode: LLDNEVFragmentEditMode,
            applianceId: Long,
            propertyId: Long,
            unitId: Long
        ): NavDirections = ActionPropertyToApplianceNew(editMode = editMode, applianceId = applianceId, propertyId = propertyId, unitId = unitId)

        fun actionPropertyToApplianceView(applianceId: Long): NavDirections = ActionPropertyToApplianceView(applianceId = applianceId)

        fun actionPropertyToExpenseView(expenseId: Long): NavDirections = ActionPropertyToExpenseView(expenseId = expenseId)

        /**
         * This is the only factory with defaults. Calling actionPropertyToExpenseNew() with no
         * arguments yields editMode NEW, expenseId, propertyId and unitId all -1L, and
         * attachmentData null.
         */
        fun actionPropertyToExpenseNew(
            editMode: LLDNEVFragmentEditMode = LLDNEVFragmentEditMode.NEW,
            expenseId: Long = -1L,
            propertyId: Long = -1L,
            unitId: Long = -1L,
            attachmentData: Intent? = null
        ): NavDirections = ActionPropertyToExpenseNew(editMode = editMode, expenseId = expenseId, propertyId = propertyId, unitId = unitId, attachmentData = attachmentData)
    }
}
