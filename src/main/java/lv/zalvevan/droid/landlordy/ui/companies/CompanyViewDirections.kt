/*
 * Builds the navigation actions that leave the company view screen: editing the shown company and
 * opening one of its properties. The companion functions return private NavDirections whose
 * arguments getters copy the ids and edit mode into a new Bundle. Equality and hashing depend only
 * on those argument values.
 */
package lv.zalvevan.droid.landlordy.ui.companies

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import java.io.Serializable

import lv.zalvevan.droid.landlordy.LLDNEVFragmentEditMode
import lv.zalvevan.droid.landlordy.R

abstract class CompanyViewDirections private constructor() {
    private class CompanyEditAction(
        private val editMode: LLDNEVFragmentEditMode,
        private val companyId: Long
    ) : NavDirections {
        override val actionId = R.id.action_companyViewToCompanyEdit

        /**
         * Each read returns a fresh Bundle built from the stored fields.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The edit mode is written as a Parcelable if its class implements Parcelable,
                // otherwise as a Serializable. If it implements neither, the key is omitted and
                // only companyId is sent.
                if (Parcelable::class.java.isAssignableFrom(LLDNEVFragmentEditMode::class.java)) {
                    result.putParcelable("editMode", this.editMode as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(LLDNEVFragmentEditMode::class.java)) {
                    result.putSerializable("editMode", this.editMode as Serializable)
                }

                result.putLong("companyId", this.companyId)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CompanyEditAction) return false

            if (this.editMode != other.editMode) return false
            return this.companyId == other.companyId
        }

        override fun hashCode(): Int {
            var result = this.editMode.hashCode()
            // For example, an editMode hash of 2 and companyId 10 give 31 * 2 + 10 = 72.
            result = 31 * result + companyId.hashCode()
            return result
        }

        override fun toString(): String =
            "ActionCompanyViewToCompanyEdit(editMode=$editMode, companyId=$companyId)"
    }

    private class PropertyViewAction(
        private val propertyId: Long
    ) : NavDirections {
        override val actionId = R.id.action_companyViewToPropertyView

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The property screen reads the id back under "propertyId", so this key has to
                // stay in step with it.
                result.putLong("propertyId", this.propertyId)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PropertyViewAction) return false

            // Two property actions are equal exactly when their ids match. This fits hashCode,
            // which uses the id alone.
            return this.propertyId == other.propertyId
        }

        override fun hashCode(): Int = propertyId.hashCode()

        override fun toString(): String = "ActionCompanyViewToPropertyView(propertyId=$propertyId)"
    }

    companion object {
        fun toPropertyView(propertyId: Long): NavDirections =
            PropertyViewAction(propertyId)

        fun toCompanyEdit(editMode: LLDNEVFragmentEditMode, companyId: Long): NavDirections =
            CompanyEditAction(editMode, companyId)
    }
}
