/*
 * Declares storage access for the recurrent charges of agreements and builds shared update logic
 * on the abstract calls. rebuildCharges reads the stored charges of an agreement and inserts
 * entries whose id is 0. It soft-deletes ids no longer listed through removeCharge, and saves the
 * remaining entries that differ from every stored one. AgreementCharges carries a total per
 * agreement for observeAllCharges.
 */
package app.model

import androidx.lifecycle.LiveData
import lv.zalvevan.droid.landlordy.database.LLDRecurrentCharge

interface RecurrentChargeRepository {

    fun observeCharge(agreementId: Long): LiveData<List<LLDRecurrentCharge>>

    fun observeAllCharges(): LiveData<List<AgreementCharges>>

    suspend fun getAllCharges(): List<LLDRecurrentCharge>

    suspend fun getCharge(chargeId: Long): LLDRecurrentCharge?

    suspend fun saveCharge(charge: LLDRecurrentCharge)

    suspend fun getChargesForAgreement(agreementId: Long): List<LLDRecurrentCharge>

    suspend fun insertCharge(charge: LLDRecurrentCharge): Long

    /**
     * Marks the charge updated before inserting it. The id that insertCharge returns is discarded.
     */
    suspend fun recalculateCharge(charge: LLDRecurrentCharge) {
        charge.markUpdated()
        this.insertCharge(charge)
    }

    // Inserts the new charges, removes the dropped ones and saves those that changed
    suspend fun rebuildCharges(agreementId: Long, charges: List<LLDRecurrentCharge>) {
        val oldCharges = this.getChargesForAgreement(agreementId)
        // An entityId of 0 marks a charge not yet stored.
        val chargesToInsert: List<LLDRecurrentCharge> = charges.filter {
            it.entityId == 0L
        }
        val oldChargeIds: List<Long> = oldCharges.map {
            it.entityId
        }
        val newChargeIds: List<Long> = charges.map {
            it.entityId
        }
        // List subtraction keeps old ids missing from the new list. For example, old [1, 2, 3] and
        // new [0, 2, 3] give [1].
        val chargeIdsToDelete: List<Long> = oldChargeIds - newChargeIds
        chargesToInsert.forEach {
            // New charges are tied to this agreement before insertion, whatever agreementId they
            // arrived with.
            it.agreementId = agreementId
            this.recalculateCharge(it)
        }
        chargeIdsToDelete.forEach {
            this.removeCharge(it)
        }
        (charges - chargesToInsert - oldCharges).forEach {
            // Only charges unequal to every stored charge and not newly inserted get here, so
            // unchanged ones are not saved again. This relies on the charge type's equals.
            this.saveCharge(it)
        }
    }

    // Charges are only marked deleted, not removed from the database
    suspend fun removeCharge(chargeId: Long) {
        // An id with no stored charge is skipped without error.
        this.getCharge(chargeId)?.let {
            it.markedDeleted = true
            this.saveCharge(it)
        }
    }

    class AgreementCharges(
        val agreementId: Long,
        val totalCharges: Double
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AgreementCharges) return false

            if (agreementId != other.agreementId) return false
            // compareTo treats NaN as equal to NaN and 0.0 as unequal to -0.0, which matches
            // Double.hashCode.
            return totalCharges.compareTo(other.totalCharges) == 0
        }

        override fun hashCode(): Int {
            var result = agreementId.hashCode()
            result = 31 * result + totalCharges.hashCode()
            return result
        }

        override fun toString(): String {
            return "LLDAgreementCharges(agreementId=$agreementId, totalCharges=$totalCharges)"
        }
    }

}
