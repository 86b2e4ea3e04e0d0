/*
 * Builds the navigation directions used to leave the unit view page for the agreement, appliance,
 * expense and unit screens. Each public factory in the companion returns a private data class as
 * plain NavDirections, so callers never see the concrete types. Each class pairs one fixed action
 * id with an arguments bundle that is rebuilt from its constructor values every time it is read.
 * The bundle keys must match the argument names the target destinations read, and each value's put
 * method fixes the type those destinations must read it back as.
 */
package lv.zalvevan.droid.landlordy.ui.properties

import android.content.Intent
import android.os.Bundle
import androidx.navigation.NavDirections
import lv.zalvevan.droid.landlordy.LLDNEVFragmentEditMode
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.ui.finitems.LLDFinancialItemListParameters

/**
 * Declared abstract and never instantiated. It only groups the companion factories and the private
 * direction classes that they return.
 */
abstract class PropertyNavigation
{
    companion object
    {
        fun actionUnitViewToAgreementNew(editMode: LLDNEVFragmentEditMode, unitId: Long, agreementId: Long): NavDirections = ActionUnitViewToAgreementNew(editMode, unitId, agreementId)

        fun actionUnitViewToAgreementSummary(agreementId: Long, initialPageNo: Int): NavDirections = ActionUnitViewToAgreementSummary(agreementId, initialPageNo)

        fun actionUnitViewToApplianceNew(editMode: LLDNEVFragmentEditMode, applianceId: Long, propertyId: Long, unitId: Long): NavDirections = ActionUnitViewToApplianceNew(editMode, applianceId, propertyId, unitId)

        fun actionUnitViewToApplianceView(applianceId: Long): NavDirections = ActionUnitViewToApplianceView(applianceId)

        fun actionUnitViewToExpenseList(finItemListParameters: LLDFinancialItemListParameters): NavDirections = ActionUnitViewToExpenseList(finItemListParameters)

        // Every parameter has a default, so a bare call gives NEW mode, -1 for all three ids and
        // null attachment data. These values are written into the bundle unchanged, with no check
        // on them.
        fun actionUnitViewToExpenseNew(
            editMode: LLDNEVFragmentEditMode = LLDNEVFragmentEditMode.NEW, expenseId: Long = -1, propertyId: Long = -1, unitId: Long = -1, attachmentData: Intent? = null
        ): NavDirections = ActionUnitViewToExpenseNew(editMode, expenseId, propertyId, unitId, attachmentData)

        fun actionUnitViewToExpenseView(expenseId: Long): NavDirections = ActionUnitViewToExpenseView(expenseId)

        fun actionUnitViewToUnitEdit(editMode: LLDNEVFragmentEditMode, propertyId: Long, unitId: Long): NavDirections = ActionUnitViewToUnitEdit(editMode, propertyId, unitId)
    }

    // putSerializable only compiles if LLDNEVFragmentEditMode is Serializable. The destination
    // must therefore read editMode back as a serializable value rather than as a string or int.
    private data class ActionUnitViewToAgreementNew(val editMode: LLDNEVFragmentEditMode, val unitId: Long, val agreementId: Long) : NavDirections
    {
        override val actionId = R.id.action_UnitViewPageFragment_to_agreement_navigation

        override val arguments: Bundle
            get()
            {
                // A fresh Bundle is created on each read, so a caller that edits the returned
                // bundle cannot change the values held by this object.
                val result = Bundle()
                result.putSerializable("editMode", this.editMode)
                result.putLong("unitId", this.unitId)
                result.putLong("agreementId", this.agreementId)
                return result
            }
    }

    // initialPageNo is stored with putInt, so the summary destination must declare it as an int
    // argument, not a long like the ids.
    private data class ActionUnitViewToAgreementSummary(val agreementId: Long, val initialPageNo: Int) : NavDirections
    {
        override val actionId = R.id.action_UnitViewPageFragment_to_AgreementSummaryPageFragment

        override val arguments: Bundle
            get()
            {
                val result = Bundle()
                result.putLong("agreementId", this.agreementId)
                result.putInt("initialPageNo", this.initialPageNo)
                return result
            }
    }

    private data class ActionUnitViewToApplianceNew(val editMode: LLDNEVFragmentEditMode, val applianceId: Long, val propertyId: Long, val unitId: Long) : NavDirections
    {
        override val actionId = R.id.action_UnitViewPageFragment_to_appliance_navigation

        override val arguments: Bundle
            get()
            {
                val result = Bundle()
                result.putSerializable("editMode", this.editMode)
                result.putLong("applianceId", this.applianceId)
                result.putLong("propertyId", this.propertyId)
                result.putLong("unitId", this.unitId)
                return result
            }
    }

    private data class ActionUnitViewToApplianceView(val applianceId: Long) : NavDirections
    {
        override val actionId = R.id.action_UnitViewPageFragment_to_ApplianceViewPageFragment

        override val arguments: Bundle
            get()
            {
                val result = Bundle()
                result.putLong("applianceId", this.applianceId)
                return result
            }
    }

    // putParcelable requires LLDFinancialItemListParameters to be Parcelable. The whole parameter
    // object travels under a single key.
    private data class ActionUnitViewToExpenseList(val finItemListParameters: LLDFinancialItemListParameters) : NavDirections
    {
        override val actionId = R.id.action_UnitViewPageFragment_to_ExpenseListPageFragment

        override val arguments: Bundle
            get()
            {
                val result = Bundle()
                result.putParcelable("finItemListParameters", this.finItemListParameters)
                return result
            }
    }

    private data class ActionUnitViewToExpenseNew(val editMode: LLDNEVFragmentEditMode, val expenseId: Long, val propertyId: Long, val unitId: Long, val attachmentData: Intent?) : NavDirections
    {
        override val actionId = R.id.action_UnitViewPageFragment_to_expense_navigation

        override val arguments: Bundle
            get()
            {
                val result = Bundle()
                result.putSerializable("editMode", this.editMode)
                result.putLong("expenseId", this.expenseId)
                result.putLong("propertyId", this.propertyId)
                result.putLong("unitId", this.unitId)
                // attachmentData may be null. The key is still written with a null value, so the
                // destination must allow a nullable argument.
                result.putParcelable("attachmentData", this.attachmentData)
                return result
            }
    }

    private data class ActionUnitViewToExpenseView(val expenseId: Long) : NavDirections
    {
        override val actionId = R.id.action_UnitViewPageFragment_to_ExpenseViewPageFragment

        override val arguments: Bundle
            get()
            {
                val result = Bundle()
                result.putLong("expenseId", this.expenseId)
                return result
            }
    }

    // Carries the same edit-mode, property and unit keys as the appliance-new bundle, minus the
    // appliance id.
    private data class ActionUnitViewToUnitEdit(val editMode: LLDNEVFragmentEditMode, val propertyId: Long, val unitId: Long) : NavDirections
    {
        override val actionId = R.id.action_UnitViewPageFragment_to_unit_navigation

        override val arguments: Bundle
            get()
            {
                val result = Bundle()
                result.putSerializable("editMode", this.editMode)
                result.putLong("propertyId", this.propertyId)
                result.putLong("unitId", this.unitId)
                return result
            }
    }
}
