/*
 * Builds the navigation actions that leave the company list, one to open a company and one to
 * create or edit one. Each companion function wraps its arguments in a private NavDirections whose
 * arguments getter packs them into a Bundle under fixed keys. The abstract class with a private
 * constructor cannot be instantiated, so callers reach the actions through the companion
 * functions. Value-based equals and hashCode make two actions with the same arguments compare
 * equal.
 */
package lv.zalvevan.droid.landlordy.ui.companies

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import java.io.Serializable

import lv.zalvevan.droid.landlordy.LLDNEVFragmentEditMode
import lv.zalvevan.droid.landlordy.R

abstract class CompanyListDirections private constructor() {
    private class CompanyViewAction(
        private val companyId: Long
    ) : NavDirections {
        override val actionId = R.id.action_companyListToCompanyView

        /**
         * A new Bundle is built on every read, so changes a caller makes to one result do not
         * reach the action or later reads.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The destination looks the id up by this key string, so the key must match what
                // it reads.
                result.putLong("companyId", this.companyId)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CompanyViewAction) return false

            return this.companyId == other.companyId
        }

        override fun hashCode(): Int = companyId.hashCode()

        override fun toString(): String = "ActionCompanyListToCompanyView(companyId=$companyId)"
    }

    private class CompanyNewAction(
        private val editMode: LLDNEVFragmentEditMode,
        private val companyId: Long
    ) : NavDirections {
        override val actionId = R.id.action_companyListToCompanyNew

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The edit mode's class is checked at runtime: Parcelable is tried first, then
                // Serializable. If it is neither, no "editMode" entry is written and the Bundle
                // holds only companyId.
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
            if (other !is CompanyNewAction) return false

            // Both fields must match; editMode is compared with its own equals.
            if (this.editMode != other.editMode) return false
            return this.companyId == other.companyId
        }

        override fun hashCode(): Int {
            var result = this.editMode.hashCode()
            // The usual 31-multiplier mix, e.g. an editMode hash of 5 and companyId 7 give 31 * 5
            // + 7 = 162.
            result = 31 * result + companyId.hashCode()
            return result
        }

        override fun toString(): String =
            "ActionCompanyListToCompanyNew(editMode=$editMode, companyId=$companyId)"
    }

    companion object {
        fun toCompanyView(companyId: Long): NavDirections =
            CompanyViewAction(companyId)

        fun toCompanyNew(editMode: LLDNEVFragmentEditMode, companyId: Long): NavDirections =
            CompanyNewAction(editMode, companyId)
    }
}
