/*
 * Tells a RecyclerView adapter, through DiffUtil, whether two property list rows are the same row
 * and whether that row must be redrawn. DiffUtil asks areItemsTheSame first and calls
 * areContentsTheSame only for pairs it matched, and both overrides forward to public helpers that
 * can be called directly. Property-only rows are compared on property fields, and all other rows
 * on unit and agreement fields.
 */
package app.ui.properties

import androidx.recyclerview.widget.DiffUtil

class AgreementDiffCallback : DiffUtil.ItemCallback<PropertyListCellData>() {
    override fun areContentsTheSame(oldItem: PropertyListCellData, newItem: PropertyListCellData): Boolean {
        return compareContents(oldItem, newItem)
    }

    override fun areItemsTheSame(oldItem: PropertyListCellData, newItem: PropertyListCellData): Boolean {
        return compareIdentity(oldItem, newItem)
    }

    fun compareContents(oldItem: PropertyListCellData, newItem: PropertyListCellData): Boolean {
        val oldPUP = oldItem.pup
        val newPUP = newItem.pup
        // A row that switches between the property-only kind and the unit kind always counts as
        // changed, so the two field sets below are never compared against each other.
        return if (oldPUP.propertyOnly != newPUP.propertyOnly) {
            false
        } else {
            if (oldPUP.propertyOnly) {
                oldPUP.propertyId == newPUP.propertyId &&
                oldPUP.propertyName == newPUP.propertyName &&
                oldPUP.propertyAddress == newPUP.propertyAddress &&
                oldItem.attachment.entityId == newItem.attachment.entityId &&
                oldItem.colorId == newItem.colorId
            } else {
                // agreement may be null, and the safe calls make two null agreements compare
                // equal. A null agreement also equals a non-null one whose compared fields are all
                // null.
                val oldAgreement = oldItem.agreement
                val newAgreement = newItem.agreement
                oldPUP.unitName == newPUP.unitName &&
                oldAgreement?.tenant == newAgreement?.tenant &&
                oldAgreement?.startDate == newAgreement?.startDate &&
                oldAgreement?.endDate == newAgreement?.endDate &&
                oldAgreement?.isAutoRenewed == newAgreement?.isAutoRenewed &&
                oldAgreement?.tenantEmail == newAgreement?.tenantEmail &&
                oldAgreement?.tenantPhone == newAgreement?.tenantPhone &&
                oldItem.agreementBalance == newItem.agreementBalance &&
                oldItem.agreementDueAmount == newItem.agreementDueAmount &&
                oldItem.attachment.entityId == newItem.attachment.entityId &&
                oldItem.colorId == newItem.colorId
            }
        }
    }

    fun compareIdentity(oldItem: PropertyListCellData, newItem: PropertyListCellData): Boolean {
        val oldPUP = oldItem.pup
        val newPUP = newItem.pup
        // Rows match on kind, propertyId, unitId and ownerId.
        return oldPUP.propertyOnly == newPUP.propertyOnly &&
               oldPUP.propertyId == newPUP.propertyId &&
               oldPUP.unitId == newPUP.unitId &&
               oldPUP.ownerId == newPUP.ownerId
    }
}
