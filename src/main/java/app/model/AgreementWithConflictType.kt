/*
 * Pairs a database agreement with the kind of date conflict found for it, as a value whose
 * equality and hash cover both fields.
 */
package app.model

import lv.zalvevan.droid.landlordy.database.LLDAgreement

/**
 * NO_CONFLICT carries message id 0, so its conflict has no message to show.
 */
class AgreementWithConflictType(val agreement: LLDAgreement, val conflictType: ConflictType) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AgreementWithConflictType) return false

        if (agreement != other.agreement) return false
        return conflictType == other.conflictType
    }

    override fun hashCode(): Int {
        var result = agreement.hashCode()
        result = 31 * result + conflictType.hashCode()
        return result
    }

    override fun toString(): String {
        return "LLDAgreementWithConflictType(agreement=$agreement, conflictType=$conflictType)"
    }

}
