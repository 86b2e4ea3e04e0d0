/*
 * Reads and writes agreement rows through Room and builds agreement-level results from the
 * statement, payment, charge, line, attachment, unit and property repositories. Deleting an
 * agreement does not remove its row: it sets markedDeleted, and the queries filter on that flag.
 * Several methods take an LLDDatabase that defaults to LLDDatabase.getDatabase(), and they get the
 * other repositories from it. Conflict checks, balance maps and selection lists all start from the
 * unit or current-agreement queries here. The balance report and the late-rent sharing data are
 * assembled from statement and payment data for one agreement.
 */
package lv.zalvevan.droid.landlordy.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.ui.finitems.LLDFinancialItem as FinancialItem
import lv.zalvevan.droid.landlordy.ui.finitems.FinancialItemType
import lv.zalvevan.droid.landlordy.ui.finitems.LLDFinancialItemListParameters
import lv.zalvevan.droid.landlordy.ui.templates.LLDTemplate
import app.model.AgreementPUPListWithSelection
import app.model.AgreementSummary
import app.model.AgreementWithConflictType
import app.model.AttachmentParentType
import app.model.ConflictType
import app.model.RentPeriodType
import app.model.RentPeriodTypeSelection
import app.grouping.GroupPeriod
import app.binding.adapters.SharingInfo
import app.templates.nav.TemplateData
import app.analytics.AppUtils.approxEqualsInt
import app.analytics.AppUtils.getStringOrEmpty as getLocalizedString
import app.analytics.DateUtils.isBetween
import java.time.LocalDate
import kotlin.math.abs

/**
 * Room generates the bodies of the annotated members; the members with bodies are written in terms
 * of those queries and the database's other repositories.
 */
@Dao
interface AgreementRepository {

    /**
     * The condition "is not 1" is true for 0 and also for NULL, so rows whose flag was never set
     * still count as live; this property gives no row order.
     */
    @get:Query("select * from agreement where markedDeleted is not 1")
    val agreementsLiveData: LiveData<List<LLDAgreement>>

    /**
     * Same filter as the property above, but rows are ordered by id so list positions stay stable
     * between emissions.
     */
    @Query("select * from agreement where markedDeleted is not 1 ORDER BY id ASC")
    fun getAllAgreementsLive(): LiveData<List<LLDAgreement>>

    /**
     * An agreement counts as current when its start date is on or before today and its end date is
     * strictly after today, so one ending today is excluded; auto-renewed rows also match.
     */
    @Query("select * from agreement where autoRenewed=1 or (date(startDate) <= date('now') AND date(endDate) > date('now')) anD markedDeleted is not 1")
    suspend fun getCurrentAgreementsList(): List<AgreementSummary>

    /**
     * One-shot version of the live query, used by getActiveAgreements.
     */
    @Query("select * from agreement where markedDeleted is not 1 ORDER BY id ASC")
    suspend fun getAllAgreementsList(): List<LLDAgreement>

    /**
     * How many agreements are not marked deleted.
     */
    @Query("SELECT COUNT(rowid) FROM agreements WHERE isMarkedDeleted = 0")
    suspend fun getAgreementSummary(): Int

    /**
     * Rewrites every agreement row unchanged, so observers of the table load again.
     */
    @Query("UPDATE agreements set defaultAttachmentId = defaultAttachmentId")
    suspend fun getAgreementOverview()

    /**
     * Emits the id of at most one row, or null while the table has no rows.
     */
    @Query("SELECT rowid FROM agreements LIMIT 1")
    fun getCurrentAgreementsLiveData(): LiveData<Long?>

    /**
     * Ordered by start date, so findConflictingAgreement checks earlier agreements first.
     */
    @Query("select * from agreement where unitId = :unitId and markedDeleted is not 1 ORDER BY startDate ASC")
    suspend fun getAgreementsForUnit(unitId: Long): List<LLDAgreement>

    /**
     * Emits null when the id is missing or the row is marked deleted.
     */
    @Query("select * from agreement where id = :agreementId and markedDeleted is not 1")
    fun getAgreementsForUnitLive(agreementId: Long): LiveData<LLDAgreement?>

    @Query("select * from agreement where unitId = :unitId and markedDeleted is not 1 ORDER BY startDate ASC")
    fun getAgreementLive(unitId: Long): LiveData<List<LLDAgreement>>

    /**
     * The date is a half-open range: an agreement ending on startDate is not current, but one
     * starting on it is. Auto-renewed agreements need only have started by that date.
     */
    @Query("select * from agreement where unitId = :unitId and markedDeleted is not 1 and ((autoRenewed=1 and date(:startDate) >= date(startDate)) or (date(:startDate) >= date(startDate) and date(:startDate)  < date(endDate)))")
    suspend fun getCurrentAgreementForUnit(
        unitId: Long, startDate: LocalDate = LocalDate.now()
    ): LLDAgreement?

    @Query("select * from agreement where unitId = :unitId and markedDeleted is not 1 and date(startDate) >= date(:startDate) ORDER BY startDate ASC LIMIT 1")
    suspend fun getFirstFutureAgreementForUnit(
        unitId: Long, startDate: LocalDate = LocalDate.now()
    ): LLDAgreement?

    @Query("SELECT * FROM agreement where date(:date) >= date(startDate) AND date(:date) < date(endDate) and markedDeleted is not 1 ORDER BY id ASC")
    fun getAgreementsBetween(
        startDate: LocalDate, date: LocalDate
    ): LiveData<List<LLDAgreement>>

    /**
     * Returns the new row id that Room reports for the insert.
     */
    @Insert
    suspend fun saveAgreement(agreement: LLDAgreement): Long

    /**
     * REPLACE makes this an upsert: a row with the same primary key is replaced by this object.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateAgreement(agreement: LLDAgreement)

    /**
     * Rows marked deleted come back as null, so callers treat them like missing ids.
     */
    @Query("select * from agreement where id = :agreementId and markedDeleted is not 1")
    suspend fun getAgreementById(agreementId: Long): LLDAgreement?

    suspend fun getActiveAgreements(): List<LLDAgreement> = getAllAgreementsList().filter { it.isActiveOn() && it.isAutoInvoicingEnabled }

    /**
     * The whole-object write runs inside a Room transaction.
     */
    @Transaction
    suspend fun recalculateAgreement(agreement: LLDAgreement) {
        // Whatever markUpdated changes lives only on the object, so it must run before the write
        // for it to be stored.
        agreement.markUpdated()
        // Stores the entire object through the REPLACE insert.
        updateAgreement(agreement)
    }

    /**
     * Returns the first live agreement of the unit whose range overlaps the given one, tagged with
     * the kind of overlap, or null when there is none.
     */
    suspend fun findConflictingAgreement(
        unitId: Long,
        excludeAgreementId: Long,
        startDate: LocalDate,
        endDate: LocalDate?,
        openEnded: Boolean
    ): AgreementWithConflictType? {
        // A missing or open end is treated as having no end, so any later agreement of the unit
        // can overlap.
        val endDate = if (openEnded || endDate == null) LocalDate.MAX else endDate
        // Leaves out the agreement being edited, so it is never reported as conflicting with
        // itself.
        val agreementList = getAgreementsForUnit(unitId).filter { it.entityId != excludeAgreementId }
        //mark conflict type
        agreementList.forEach { agreement ->
            val compareEndDate = if (agreement.isAutoRenewed) LocalDate.MAX else agreement.endDate
            // Only the first matching branch counts, so exact start-date matches win over end-date
            // and in-between cases.
            val conflictType = when {
                startDate.isEqual(agreement.startDate) -> ConflictType.OVERLAPS_SAME_START_DATE
                startDate.isEqual(compareEndDate) -> ConflictType.OVERLAPS_SAME_START_AS_OTHER_END_DATE
                // A non-auto-renewed agreement must have an end date here, or the !! throws; past
                // this branch compareEndDate is used as non-null.
                startDate.isBetween(agreement.startDate, compareEndDate!!) -> ConflictType.OVERLAPS_WITH_PREVIOUS
                endDate.isEqual(agreement.startDate) -> ConflictType.OVERLAPS_SAME_END_AS_OTHER_START_DATE
                endDate.isEqual(compareEndDate) -> ConflictType.OVERLAPS_SAME_END_DATE
                endDate.isBetween(agreement.startDate, compareEndDate) -> ConflictType.OVERLAPS_WITH_NEXT
                // This branch and the next catch a new range that fully contains the other
                // agreement, which the checks above miss.
                agreement.startDate.isBetween(startDate, endDate) -> ConflictType.OVERLAPS_WITH_NEXT
                compareEndDate.isBetween(startDate, endDate) -> ConflictType.OVERLAPS_WITH_PREVIOUS
                else -> ConflictType.NO_CONFLICT
            }
            // Stops at the first conflict in start-date order, so at most one conflict is
            // reported.
            if (conflictType != ConflictType.NO_CONFLICT) {
                return AgreementWithConflictType(agreement, conflictType)
            }
        }
        // Null means no overlap with any other live agreement of the unit.
        return null
    }

    /**
     * Narrows the current list to agreements that isActiveOn accepts for date, which defaults to
     * today.
     */
    suspend fun getCurrentAgreementsWithPUP(date: LocalDate = LocalDate.now()): List<AgreementSummary> = getCurrentAgreementsList().filter { it.isActiveOn(date) }

    /**
     * Maps each unit id to its current agreement, or to its first future agreement if there is no current one.
     */
    @Transaction
    suspend fun getBalances(unitIds: List<Long>?): Map<Long, LLDAgreement?> = unitIds.orEmpty().map {
        // The current agreement wins over a future one. A unit with neither maps to null, and a
        // null id list gives an empty map.
        return@map Pair(it, getCurrentAgreementForUnit(it) ?: getFirstFutureAgreementForUnit(it))
    }.toMap()

    @Transaction
    suspend fun deleteAgreementWithChildrenAndTimestampWithId(
        agreementId: Long, db: LLDDatabase = LLDDatabase.getDatabase()
    ) {
        // A missing or already deleted agreement ends the call with no changes.
        val agreement = getAgreementById(agreementId) ?: return //nothing to delete, return

        val rentStatementRepository = db.rentStatementRepository()
        val linesRepository = db.statementLineRepository()
        val chargesRepository = db.recurrentChargeRepository()
        val paymentRepository = db.paymentRepository()
        val attachmentRepository = db.attachmentRepository()

        // Each statement goes through its own delete method, which handles that statement's
        // children.
        rentStatementRepository.getAllRentStatementsForAgreement(agreementId).forEach {
            rentStatementRepository.deleteRentStatementWithChildrenAndTimestampWithId(it.entityId)
        }
        // Lines of this agreement are marked through the lines repository, not removed here.
        linesRepository.getLinesForContract(agreementId).forEach { linesRepository.markLineAndUpdate(it.entityId) }
        chargesRepository.getChargesForAgreement(agreementId).forEach { chargesRepository.removeCharge(it.entityId) }
        paymentRepository.getAllPaymentsForAgreement(agreementId).forEach {
            paymentRepository.deletePaymentWithChildrenAndTimestampWithId(it.entityId)
        }
        // Attachments are matched by parent id together with the AGREEMENT parent type.
        attachmentRepository.deleteAttachmentsForParent(agreementId, AttachmentParentType.AGREEMENT)

        //mark as deleted last, once all child items are removed
        agreement.markedDeleted = true
        // Stores the deleted flag with a whole-row write.
        recalculateAgreement(agreement)
    }

    suspend fun getBalanceAsFinItemsWith(
        filters: LLDFinancialItemListParameters, db: LLDDatabase = LLDDatabase.getDatabase()
    ): List<FinancialItem> {

        // An unknown or deleted agreement gives an empty report.
        val agreement = getAgreementById(filters.agreementId) ?: return emptyList()
        val rentStatementRepository = db.rentStatementRepository()
        val paymentRepository = db.paymentRepository()
        // Both sources are fetched ungrouped (GroupPeriod.NONE), because grouping and balances are
        // done below.
        val rentStatementItems = rentStatementRepository.getRentStatementItems(
            filters.copy(groupPeriod = GroupPeriod.NONE), -1.0
        )
        val paymentItems = paymentRepository.getPaymentsAsFinItemsWith(filters.copy(groupPeriod = GroupPeriod.NONE))
        // compareValues with the arguments swapped sorts newest first.
        val itemsSorted = (rentStatementItems + paymentItems).sortedWith { item, item2 -> compareValues(item2.sortDateTime, item.sortDateTime) }
        // Without grouping the flat list is returned with no report header and no balances.
        if (filters.groupPeriod == GroupPeriod.NONE) {
            return itemsSorted
        }
        //group data into an ordered map / set based on date key...
        val dateItems = linkedMapOf<LocalDate, MutableList<FinancialItem>>()
        // Any period other than YEAR is keyed by month, so an item on the 15th of a month falls
        // under the 1st of that month.
        val periodKey = { item: FinancialItem -> if (filters.groupPeriod == GroupPeriod.YEAR) item.date.withDayOfYear(1) else item.date.withDayOfMonth(1) }

        // Items are visited newest first, so each period's list keeps that order.
        itemsSorted.forEach {
            val key = periodKey(it)
            val items = dateItems.getOrPut(key) { mutableListOf() }
            items.add(it)
        }

        //the very first / last item dates bound the generated periods
        val firstDate = itemsSorted.minOfOrNull { it.date } ?: LocalDate.now()
        val lastDate = itemsSorted.maxOfOrNull { it.date } ?: LocalDate.now()
        // Periods that have no items can still appear in this key list, which is why the loop
        // below handles missing keys.
        val periodKeys = FinancialItem.groupPeriods(filters.groupPeriod, firstDate, lastDate, dateItems.keys, filters.forceEmptyPeriods)

        // Running balance that starts at the starting balance and grows by each period's total as
        // periods are visited.
        var balance = agreement.startingBalance
        val finItems = mutableListOf<FinancialItem>()
        // The report header holds the starting balance; since later rows are inserted in front of
        // it, it ends up last.
        finItems.add(
            0,
            FinancialItem(
                typeCode = FinancialItemType.REPORT_HEADER,
                finId = Long.MIN_VALUE,
                amount = balance,
                rawTitle = getLocalizedString(R.string.report_agreement_overview_title)
            )
        )

        //items are prepended, so the resulting list is in descending order
        periodKeys.forEach { date ->
            val periodItems = dateItems[date]

            // Items are inserted as one block at the front, keeping their newest-first order.
            if (!periodItems.isNullOrEmpty()) {
                finItems.addAll(0, periodItems)
                val totalForPeriod = periodItems.sumOf { it.amount }
                // The header added below shows the balance including this period's items.
                balance += totalForPeriod
            } else {
                //else add a line saying there are no items
                finItems.add(
                    0,
                    FinancialItem(
                        typeCode = FinancialItemType.REPORT_EMPTY_LINE,
                        finId = -2 * date.toEpochDay() + 1,
                        rawTitle = getLocalizedString(R.string.no_data_to_show)
                    )
                )
            }
            //add the header...
            finItems.add(0, FinancialItem.createHeader(-2 * date.toEpochDay(), date, filters.groupPeriod, balance, R.string.report_period_header))
        }
        // The result runs from the last visited period down to the report header.
        return finItems
    }

    /**
     * Returns null if the agreement, its deposit, its unit or its property and unit pair cannot be
     * found.
     */
    suspend fun getSharingInfoForLateRentNotice(
        agreementId: Long, db: LLDDatabase = LLDDatabase.getDatabase()
    ): SharingInfo? {
        val propertyRepository = db.propertyRepository()
        val unitRepository = db.unitRepository()
        val agreement = getAgreementById(agreementId) ?: return null
        // The computed amount is passed into the template data as the notice total.
        val total = AgreementText.computeDeposit(agreement, LocalDate.now(), db) ?: return null
        val pup = unitRepository.getUnitById(agreement.unitId)?.let { propertyRepository.getPropertyUnitPairFromRecord(it.propertyId, it.entityId) }
            ?: return null
        val lateRentNotice = LLDTemplate.LATE_RENT_NOTICE
        val templateData = TemplateData(pup, total)

        // Subject and body are both rendered from the same template data.
        val subject = lateRentNotice.generateSubjectPreview(templateData, db)
        val body = lateRentNotice.generateBodyPreview(templateData, db)
        return SharingInfo(
            agreement.tenantEmail,
            agreement.tenantPhone,
            subject,
            body,
            null,
            "LATE_RENT_NOTICE"
        )
    }

    /**
     * Picks the agreement list and the position of the agreement to preselect.
     */
    @Transaction
    suspend fun getAgreementListWithIndex(agreementId: Long, withPup: Boolean): AgreementPUPListWithSelection {
        // withPup chooses between all current agreements and the ones that isActiveOn accepts
        // today.
        val agreements = if (!withPup) getCurrentAgreementsList() else getCurrentAgreementsWithPUP()
        var selectedPupIndex = agreements.indexOfFirst { it.agreementId == agreementId }
        // An unknown id selects the first entry; this gives 0 even for an empty list, so callers
        // must check the size.
        if (selectedPupIndex == -1) {
            selectedPupIndex = 0
        }
        return AgreementPUPListWithSelection(agreements, selectedPupIndex)
    }

    /**
     * balance is fixed, but amountDue can be changed later; createEmptyBalance sets it to the
     * absolute balance, so a balance of -50 gives an amountDue of 50.
     */
    data class AgreementWithBalance(
        val agreement: LLDAgreement,
        val balance: Double,
        var amountDue: Double
    )

    /**
     * Creates a placeholder agreement with the given [amount] as its balance.
     */
    fun createEmptyBalance(amount: Double) = AgreementWithBalance(
        agreement = LLDAgreement(tenant = getLocalizedString(R.string.default_temp_contract_name)),
        balance = amount,
        amountDue = abs(amount)
    )

    /**
     * Returns every RentPeriodType together with the index of the one whose days equal
     * selectedPeriodicity.
     */
    fun getPaymentPeriod(selectedPeriodicity: Int): RentPeriodTypeSelection {
        val periodList = RentPeriodType.values().asList()
        var selectedPeriod = periodList.indexOfFirst { v -> v.days == selectedPeriodicity }

        /**
         * A periodicity that matches no type selects MONTHLY.
         */
        if (selectedPeriod == -1) {
            selectedPeriod = periodList.indexOf(RentPeriodType.MONTHLY)            //fall back to monthly
        }
        if (selectedPeriod == -1) {
            selectedPeriod = 0
        }
        return RentPeriodTypeSelection(periodList, selectedPeriod)
    }

    /**
     * Calculates the balance of the agreement on [date], or from [date] on when [fromDate] is set.
     */
    suspend fun agreementBalance(
        agreement: LLDAgreement?,
        date: LocalDate = LocalDate.MAX,
        fromDate: Boolean = false,
        db: LLDDatabase = LLDDatabase.getDatabase()
    ): Double? {
        // A null agreement gives a null balance, not zero.
        if (agreement == null) {
            return null
        }
        val rentStatementRepository = db.rentStatementRepository()
        val paymentRepository = db.paymentRepository()

        // fromDate picks between statements on the date and statements from the date; a null sum
        // counts as 0.
        val rentStatementAmount = (if (!fromDate) rentStatementRepository.getRentStatementsForAgreementOnDate(agreement.entityId, date) else rentStatementRepository.getRentStatementsFromDate(agreement.entityId, date)) ?: 0.0
        val paymentAmount = paymentRepository.getPaymentsForAgreementSince(agreement.entityId, date) ?: 0.0
        // Statements lower the balance and payments raise it: a starting balance of 100 with 300
        // in statements and 250 in payments gives 50.
        val total = agreement.startingBalance - rentStatementAmount + paymentAmount

        // A total that approxEqualsInt treats as equal to 0 is stored as exactly 0.0, so tiny
        // rounding leftovers do not show as a balance.
        val float2 = if (!approxEqualsInt(total, 0)) total else 0.0f.toDouble()
        return float2
    }
}
