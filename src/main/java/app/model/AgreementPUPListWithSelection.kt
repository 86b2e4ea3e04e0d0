/*
 * Pairs a list of agreement summaries with a changeable selected index, and compares two holders
 * by list contents and index together.
 */
package app.model

class AgreementPUPListWithSelection(
    val agreementPUPList: List<AgreementSummary>,
    var selection: Int
) {
    /**
     * Returns null instead of throwing when the index is out of range: for a 3-item list only 0, 1
     * and 2 give an item, while -1 or 3 give null.
     */
    fun getSelectedAgreementPUP(): AgreementSummary? =
        if ((selection >= 0) && (selection < agreementPUPList.size)) agreementPUPList[selection] else null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AgreementPUPListWithSelection) return false

        if (agreementPUPList != other.agreementPUPList) return false
        return selection == other.selection
    }

    /**
     * Because selection is a var, changing it changes equals and hashCode, so an instance kept in
     * a hashed set or map key stops being found.
     */
    override fun hashCode(): Int {
        var result = agreementPUPList.hashCode()
        result = 31 * result + selection.hashCode()
        return result
    }

    override fun toString(): String {
        return "LLDAgreementPUPListWithSelection(agreementPUPList=$agreementPUPList, selection=$selection)"
    }

}
