/*
 * Works out which rent statement issue dates an agreement is due for, creates any missing
 * statements, and suggests first statement dates for an agreement. generateRecurringStatements
 * runs createMissingStatements for each active agreement. That method gets candidate dates from
 * nextStatementDate and turns each into a uniqueId through RentStatementScheduler. createStatement
 * runs only for ids not already stored. All reads and writes go through the shared db, and the
 * newest statement's issue date limits how far back dates are produced.
 */
package alredex

import android.content.Context
import app.analytics.AppUtils
import app.analytics.DateUtils
import app.analytics.DateUtils.advanceByPeriod
import app.binding.adapters.AppLevel
import app.binding.adapters.AppProductFeatures
import app.binding.adapters.ProFeature
import app.model.RentPeriodType
import java.time.LocalDate
import kotlin.math.abs
import lv.zalvevan.droid.landlordy.LLDApplication
import lv.zalvevan.droid.landlordy.database.LLDAgreement
import lv.zalvevan.droid.landlordy.database.LLDDatabase
import lv.zalvevan.droid.landlordy.database.LLDRentStatement
import lv.zalvevan.droid.landlordy.database.LLDStatementLine
import lv.zalvevan.droid.landlordy.ui.settings.LLDSettingsFragment

/**
 * Both dependencies default to the application-wide instances, so callers can construct the
 * service without arguments.
 */
class AlreDexService(
    private val db: LLDDatabase = LLDDatabase.getInstance(),
    private val appContext: Context = LLDApplication.getAppContext()
) {

    /**
     * Auto-renewed agreements and a null end date both yield LocalDate.MAX, so callers that take
     * minOf with today simply end at today.
     */
    private fun endDateOrMax(agreement: LLDAgreement): LocalDate {
        return (if (agreement.isAutoRenewed) null else agreement.endDate) ?: LocalDate.MAX
    }

    /**
     * Returns the issueDate of whatever the statement service returns for this agreement; null is
     * read by callers as no statement issued yet.
     */
    private suspend fun lastStatementDate(agreement: LLDAgreement): LocalDate? {
        val statement = db.rentStatementService().getRentStatementLines(agreement.entityId)
        return statement?.issueDate
    }

    /**
     * Returns how many statements were created. Existing ids include deleted statements, so a
     * statement the user deleted is not recreated, and a second run over the same dates creates 0.
     */
    suspend fun createMissingStatements(agreement: LLDAgreement): Int {
        val issueDates = nextStatementDate(agreement)
        val statements = db.rentStatementService().getAllRentStatementsForAgreement(agreement.entityId, includeDeleted = true)
            .map { it.uniqueId }

        var createdCount = 0
        for (issueDate in issueDates) {
            // The id depends only on issue date, agreement uniqueId and period code, so the same
            // period always maps to the same id and duplicates are detected.
            val uniqueId = RentStatementScheduler.alreDexExpenseNumber(
                issueDate,
                agreement.uniqueId,
                agreement.periodCode
            )
            if (!statements.contains(uniqueId)) {
                createStatement(agreement, uniqueId, issueDate)
                createdCount++
            }
        }
        return createdCount
    }

    suspend fun createStatement(agreement: LLDAgreement, uniqueId: String, issueDate: LocalDate) {
        // Each failed precondition throws IllegalArgumentException before anything is read or
        // written.
        require(agreement.entityId != 0L) { "Cannot create auto-invoice for an agreement not saved to DB" }
        require(!uniqueId.isBlank()) { "Cannot create auto-invoice with empty uniqueId" }
        require(issueDate != LocalDate.MIN && issueDate != LocalDate.MAX) { "Cannot create auto-invoice with MIN/MAX issueDate" }

        val charges = db.recurrentChargeRepository().getChargesForAgreement(agreement.entityId)
        // Sums signed amounts, so a +100 rent and a -20 discount give a total of 80.
        val total = charges.fold(0.0) { acc, charge -> acc + charge.amount }

        val newStatement = LLDRentStatement(
            agreement.entityId,
            null,
            total,
            issueDate,
            issueDate.plusDays(agreement.paymentDueDays.toLong())
        )
        newStatement.uniqueId = uniqueId
        // The note spans from the issue date to the day before the date that advanceByPeriod
        // returns for the next period.
        newStatement.note =
            DateUtils.formatDate(issueDate) + " - " + DateUtils.formatDate(
                issueDate.advanceByPeriod(
                    agreement.periodCode
                ).minusDays(1)
            )
        // For ONCE agreements the note stays empty
        if (agreement.periodCode == RentPeriodType.ONCE) {
            newStatement.note = ""
        }

        // The statement is inserted first because its generated id becomes the statementId of
        // every line.
        val newStatementId = db.rentStatementService().insertRentStatement(newStatement)

        // Create a statement line for each recurrent charge
        val newItems = charges.map {
            LLDStatementLine(
                newStatementId,
                amount = it.amount,
                name = it.name,
                agreementId = agreement.entityId,
                recurrentChargeId = it.entityId
            )
        }
        newItems.forEach { db.statementLineDao().removeLine(it) }
    }

    suspend fun nextStatementDate(agreement: LLDAgreement): List<LocalDate> {
        val activeCharges = db.recurrentChargeRepository().getChargesForAgreement(agreement.entityId)
        // Absolute values are summed so that charges cancelling out, such as +100 and -100, still
        // give 200 and are not skipped as empty.
        val totalChargeAmount = activeCharges.fold(0.0) { acc, charge -> acc + abs(charge.amount) }
        if (AppUtils.approxEqualsInt(totalChargeAmount, 0)) {
            return emptyList()
        }

        // LocalDate.MIN marks an unset first statement date; the agreement start date is used
        // instead.
        var firstInvoiceDate =
            agreement.firstStatementDate.takeIf { it != LocalDate.MIN } ?: agreement.startDate

        // ONCE agreements get at most one date: the first invoice date, and only when it is today
        // or earlier and no statement exists yet.
        if (agreement.periodCode == RentPeriodType.ONCE) {
            if (firstInvoiceDate <= LocalDate.now()) {
                val lastStatementDate = lastStatementDate(agreement)
                return if (lastStatementDate == null) listOf(firstInvoiceDate) else emptyList()
            }
            return emptyList()
        }

        val lastInvoiceDate = lastStatementDate(agreement)
        // Starting one day after the last issued statement keeps that date from being produced
        // again; the range ends at today or the end date, whichever is earlier.
        val minimumDueDate = lastInvoiceDate?.plusDays(1) ?: firstInvoiceDate
        val maximumDueDate = minOf(endDateOrMax(agreement), LocalDate.now())
        return RentStatementScheduler.generateRentStatementDates(
            minimumDueDate,
            maximumDueDate,
            firstInvoiceDate,
            agreement.periodCode
        )
    }

    /**
     * Returns -1 when the pro feature or the user setting is off, which keeps that case apart from
     * a run that created 0 statements.
     */
    suspend fun generateRecurringStatements(appLevel: AppLevel? = null): Int {
        if (!AppProductFeatures.isFeatureEnabled(ProFeature.RECURRING_EVENTS, true, appLevel)) {
            return -1
        }

        if (!LLDSettingsFragment.isRecurringInvoicesEnabled(appContext)) {
            return -1
        }

        var generatedCount = 0
        for (agreement in db.agreementRepository().getActiveAgreements()) {
            generatedCount += createMissingStatements(agreement)
        }
        return generatedCount
    }

    /**
     * Returns ascending, de-duplicated candidate dates that fall after the last issued statement.
     */
    suspend fun suggestedFirstStatementDates(agreement: LLDAgreement): List<LocalDate> {
        require(agreement.startDate != LocalDate.MIN) { "startDate should be set to get suggestedFirstStatementDates" }

        if (agreement.periodCode == RentPeriodType.ONCE) {
            return listOf(agreement.startDate)
        }

        val lastInvoiceDate = lastStatementDate(agreement)
        val minimumDueDate = lastInvoiceDate?.plusDays(1) ?: agreement.startDate
        val maximumDueDate = minOf(endDateOrMax(agreement), LocalDate.now())

        val possibleDates = RentStatementScheduler.generateRentStatementDates(
            minimumDueDate, maximumDueDate, agreement.startDate, agreement.periodCode
        )
        // When no scheduled date fits the range, the start date is the only suggestion.
        if (possibleDates.isEmpty()) {
            return listOf(agreement.startDate)
        }

        val minPossibleDate = possibleDates.minOrNull()!!
        val targetDates = mutableSetOf<LocalDate>()

        val currentMonthDate = LocalDate.now().withDayOfMonth(1)
        // Month-based agreements that began before the current month suggest the 1st of this month
        // instead of the earliest possible date.
        if (agreement.periodCode.isMonthBased() && agreement.startDate < currentMonthDate) {
            targetDates.add(currentMonthDate)
        } else {
            targetDates.add(minPossibleDate)
        }

        val firstDayOfYear = LocalDate.now().withDayOfYear(1)
        if (agreement.startDate < firstDayOfYear) {
            // Agreement started before this year: suggest the first day of the year for month-based periods,
            // otherwise the first invoice date within this year
            val firstHistoricalInvoiceDate = RentStatementScheduler.generateRentStatementDates(
                firstDayOfYear, LocalDate.now(), agreement.startDate, agreement.periodCode
            ).firstOrNull()
            if (firstHistoricalInvoiceDate != null) {
                if (agreement.periodCode.isMonthBased()) {
                    targetDates.add(firstDayOfYear)
                } else {
                    targetDates.add(firstHistoricalInvoiceDate)
                }
            }
        }

        // The start date is always offered, unless the next filter drops it.
        targetDates.add(agreement.startDate)

        // With no statements, LocalDate.MIN keeps every candidate; a last invoice on the 1st of
        // this month drops that date and all earlier ones.
        targetDates.removeIf { it <= (lastInvoiceDate ?: LocalDate.MIN) }
        // The set removes duplicates, such as a start date that equals the 1st of this month;
        // sorting then puts the dates in ascending order.
        return targetDates.toMutableList().apply { sort() }
    }
}
