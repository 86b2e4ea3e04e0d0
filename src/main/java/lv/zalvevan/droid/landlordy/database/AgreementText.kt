package lv.zalvevan.droid.landlordy.database

import java.time.LocalDate
import lv.zalvevan.droid.landlordy.R
import app.analytics.EmailUtils.normalizeSeparators
import app.analytics.AppUtils.getFormattedString
import app.analytics.AppUtils.approxEqualsInt as noDifference

object AgreementText {

/** HTML text with the tenant and, where not blank, the phone and e-mail lines of [agreement]. */
fun buildAgreementHtml(
    agreement: LLDAgreement?,
    prefix: String = getFormattedString(R.string.next_rent_payment_for_tenant_html)
): String {
    // A null agreement gives an empty string. A blank tenantPhone drops the phone line together
    // with its label.
    return agreement?.run {
        // The blank test runs on the formatted e-mail, so a null or blank result drops the e-mail
        // line and its label.
        val formattedEmail = normalizeSeparators(tenantEmail, true)

        (prefix +
                    tenant +
                    ("<br/>" + getFormattedString(R.string.tenant_phone) + " " + tenantPhone)
                        .takeUnless { tenantPhone.isBlank() }
                        .orEmpty() +
                    ("<br/>" + getFormattedString(R.string.tenant_email) + " " + formattedEmail)
                        .takeUnless { formattedEmail.isNullOrBlank() }
                        .orEmpty()
                )
    }.orEmpty()
}

/**
 * Balance of [agreement] up to [date] together with its negation, which falls back to 0.0
 * when it is no different from zero; null when no balance is found.
 */
suspend fun computeDeposit(
    agreement: LLDAgreement,
    date: LocalDate = LocalDate.MAX,
    database: LLDDatabase = LLDDatabase.getInstance()
): AgreementRepository.AgreementWithBalance? {
    // With the default LocalDate.MAX no date limits the balance. A null balance from the
    // repository makes this return null.
    val agreementBalance = database.agreementRepository().agreementBalance(agreement, date)
    return agreementBalance?.let {
        // balance is the sign-flipped value, so 250.0 gives -250.0. A zero balance gives 0.0
        // rather than -0.0.
        AgreementRepository.AgreementWithBalance(
            agreement = agreement,
            balance = it,
            amountDue = (-1.0 * it).takeUnless { noDifference(it, 0) } ?: 0.0
        )
    }
}
}
