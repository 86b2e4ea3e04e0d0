/*
 * Holds the agreement summary screen's navigation arguments and rebuilds them from a Bundle, with
 * a default for each absent key. For example, a bundle holding only agreementId 5 gives (5, 1),
 * and an empty bundle gives (-1, 1).
 */
package app.ui.nav

import android.os.Bundle
import androidx.navigation.NavArgs

@Suppress("CanBeVal")
class AgreementSummaryFragmentArgs(
    val agreementId: Long,
    val initialPageNo : Int
) : NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AgreementSummaryFragmentArgs) return false

        if (agreementId != other.agreementId) return false
        if (initialPageNo != other.initialPageNo) return false

        return true
    }

    override fun hashCode(): Int {
        var result = agreementId.hashCode()
        result = 31 * result + initialPageNo.hashCode()
        return result
    }

    override fun toString(): String {
        return "LLDAgreementSummaryFragmentArgs(" +
                "agreementId=$agreementId, "+
                "initialPageNo=$initialPageNo)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AgreementSummaryFragmentArgs {
            // The class loader is set before the values are read, in the same way as the other
            // argument classes.
            bundle.classLoader = AgreementSummaryFragmentArgs::class.java.classLoader
            val _agreementId : Long
            if (bundle.containsKey("agreementId")) {
                _agreementId = bundle.getLong("agreementId")
            }
            else {
                _agreementId = -1L
            }
            // This local is filled from the "initialPageNo" key.
            val _selectedPageNo : Int
            if (bundle.containsKey("initialPageNo")) {
                _selectedPageNo = bundle.getInt("initialPageNo")
            }
            else {
                // A missing page number defaults to 1, not 0.
                _selectedPageNo = 1
            }
            return AgreementSummaryFragmentArgs(_agreementId, _selectedPageNo)
        }
    }
}
