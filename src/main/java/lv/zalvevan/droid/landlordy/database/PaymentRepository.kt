/*
 * Serves the payments table to the rest of the app. Room generates the annotated queries, while
 * the default methods combine those reads with other DAOs from the same database to build PDF
 * receipts, sharing messages and report lists. deletePaymentWithChildrenAndTimestampWithId keeps
 * the row: it removes the payment's attachments, flags the payment and saves it through
 * savePayment, which stamps it first, and most list queries skip flagged rows. Report queries are
 * assembled at run time from the companion's SQL fragments by buildPaymentsQuery. They are then
 * either summed per agreement or mapped one by one into financial items, optionally bucketed by
 * month or year.
 */
package lv.zalvevan.droid.landlordy.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Update
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery
import app.report.DateInterval
import app.binding.adapters.AppProductFeatures
import app.binding.adapters.SharingInfo
import app.grouping.GroupPeriod
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.ui.finitems.LLDFinancialItem as FinancialItem
import lv.zalvevan.droid.landlordy.ui.finitems.FinancialItemType
import lv.zalvevan.droid.landlordy.ui.finitems.LLDFinancialItemListParameters
import lv.zalvevan.droid.landlordy.ui.templates.LLDTemplate
import app.model.AttachmentParentType
import app.model.PaymentWithType
import app.model.PropertyUnitItem
import app.model.UnitFormatter.describeUnit
import app.model.CompanyFormatter.describeCompany as formatCompanyDetails
import app.report.PdfReportData
import app.report.PdfReportLine
import app.report.RowType
import app.report.ReportPrinter
import app.templates.nav.TemplateData
import app.analytics.CurrencyFormat.formatAmount
import app.analytics.DateUtils.formatDate
import app.analytics.AppUtils.getFormattedString
import app.analytics.AppUtils.getStringOrEmpty
import app.analytics.DateUtils.toIsoString
import app.analytics.DateUtils.toLocalDateTimeAt
import java.time.LocalDate

/**
 * Room's generated implementation inherits the default methods below, so they can call the
 * generated queries directly on this instance.
 */
@Dao
interface PaymentRepository {

    // SQL fragments used to build the filtered payment queries
    companion object {
        /**
         * Every fragment ends in a space, so buildPaymentsQuery can join them by plain
         * concatenation without adding separators.
         */
        private val selectPaymentsClause get() = "SELECT payments.* "
        /**
         * The aliases finId and amount must match GroupedPayments' property names, because the raw
         * query result is mapped by column name.
         */
        private val selectAgreementTotalsClause get() = "SELECT payments.agreement_id AS finId, SUM(payments.amount) AS amount "
        private val fromPaymentsClause get() = "FROM payments "
        /**
         * The table fragments start with a comma because they extend the FROM list as an implicit
         * join; the matching conditions below tie the tables together by rowid.
         */
        private val fromAgreementsClause get() = ", agreements "
        private val fromUnitsClause get() = ", units "
        private val fromPropertiesClause get() = ", properties "
        private val whereClause get() = "WHERE "
        /**
         * Each filter condition ends in "AND " so the date condition can follow, and its single ?
         * is bound first from queryArgs.
         */
        private val agreementIdCondition get() = "payments.agreement_id = ? AND "
        private val unitCondition get() = "payments.agreement_id = agreements.rowid AND agreements.unit_id = ? AND "
        private val unitPropertyCondition get() = "payments.agreement_id = agreements.rowid AND agreements.unit_id = units.rowid AND units.property_id = ? AND "
        /**
         * The company filter walks payment to agreement to unit to property, so it needs all three
         * extra tables in the FROM list.
         */
        private val agreementCompanyCondition get() = "payments.agreement_id = agreements.rowid AND agreements.unit_id = units.rowid AND units.property_id = properties.rowid AND properties.company_id = ? AND "
        private val dateReceivedCondition get() = "payments.dateReceived BETWEEN ? AND ? AND "
        /**
         * This closes the WHERE chain, so it carries no trailing AND and must always come last
         * among the conditions.
         */
        private val notDeletedCondition get() = "payments.isMarkedDeleted = 0 "
        private val groupByAgreementClause get() = "GROUP BY payments.agreement_id "
        /**
         * Payments received on the same day are ordered by creation time, newest first.
         */
        private val orderByDateClause get() = "ORDER BY dateReceived DESC, dateCreated DESC "
        private val orderByAmountClause get() = "ORDER BY amount DESC "
    }

    /**
     * finId holds an agreement id and amount the sum of that agreement's payments, as produced by
     * the grouped raw query.
     */
    data class GroupedPayments(val finId: Long, val amount: Double)
    data class AgreementPayments(val agreementId: Long, val totalAmount: Double)

    /**
     * Emits null while no row has this id, and emits again when the payments table changes.
     */
    @Query("SELECT * FROM payments WHERE rowid = :id")
    fun getPaymentLive(id: Long): LiveData<LLDPayment?>

    /**
     * Includes payments marked deleted.
     */
    @Query("SELECT * FROM payments")
    suspend fun getAllPayments(): List<LLDPayment>

    @Query("SELECT * FROM payments WHERE rowid = :id")
    suspend fun getPaymentById(id: Long): LLDPayment?

    // Refreshes the payment's timestamp before updating it
    suspend fun savePayment(payment: LLDPayment) {
        payment.markUpdated()
        /**
         * The update uses IGNORE, so a constraint conflict skips the row without raising an error.
         */
        updatePayment(payment)
    }

    /**
     * Loads the chain payment, type, agreement, unit, property and company, returning null as soon
     * as any link is missing. It then builds a three-line table of heading, data and footer.
     */
    suspend fun getPdfSharingInfoForPayment(
        paymentId: Long,
        database: LLDDatabase = LLDDatabase.getInstance(),
    ): PdfReportData? {
        val paymentTypeRepo = database.paymentTypeDao()
        val rentalAgreementRepo = database.agreementRepository()
        val unitRepo = database.unitDao()
        val propertyDs = database.propertyDataSource()
        val companyRepo = database.companyDao()

        val payment = getPaymentById(paymentId) ?: return null
        val paymentType = paymentTypeRepo.getPaymentTypeById(payment.paymentTypeId) ?: return null
        val agreement = rentalAgreementRepo.getAgreementById(payment.agreementId) ?: return null
        val unit = unitRepo.getUnitById(agreement.unitId) ?: return null
        val property = propertyDs.loadPropertyById(unit.propertyId) ?: return null
        val company = companyRepo.getCompanyById(property.companyId) ?: return null

        val headerLine = PdfReportLine(
            lineType = RowType.HEADING,
            reference = getStringOrEmpty(R.string.pdf_payment_title),
            details = getStringOrEmpty(R.string.pdf_payment_col_details),
            subDetails = null,
            amount = getStringOrEmpty(R.string.pdf_payment_col_amount),
        )

        // A blank receivedFrom becomes null so the tenant's name is used instead; for example "  "
        // yields the agreement's tenant.
        val detailsText = payment.receivedFrom.ifBlank { null }
        val detailsFormatted = getFormattedString(
            R.string.pdf_payment_details_format,
            detailsText ?: agreement.tenant,
        )
        val dataLine = PdfReportLine(
            lineType = RowType.DATA,
            reference = formatDate(payment.dateReceived),
            details = detailsFormatted,
            subDetails = paymentType.name,
            amount = formatAmount(payment.amount),
        )

        val footerLine = PdfReportLine(
            lineType = RowType.FOOTER,
            reference = getFormattedString(R.string.report_created_at, formatDate(LocalDate.now())),
            details = null,
            subDetails = null,
            amount = null,
        )

        val subject = getFormattedString(R.string.pdf_payment_subject, formatDate(payment.dateReceived))

        // The plain-text body joins the heading, the agreement HTML and the unit description with
        // blank lines; the same pieces are also passed separately below.
        val text =
            getStringOrEmpty(R.string.agreement_notif_bodyheading) + "\n\n" +
                    AgreementText.buildAgreementHtml(agreement) + "\n\n" +
                    describeUnit(unit)
        val fileName = "payment-receipt-${toIsoString(payment.dateReceived)}"

        // The company block goes into the report only when multiple companies are enabled.
        val companyHtml = formatCompanyDetails(company) + "<br/><br/><br/><br/>"
        // Arguments are positional: the company slot is null unless multiple companies are
        // enabled, and the ninth argument is always null here.
        return PdfReportData(
            subject,
            text,
            fileName,
            agreement.tenantEmail,
            agreement.tenantPhone,
            if (AppProductFeatures.isMultipleCompaniesEnabled()) companyHtml else null,
            ReportPrinter.buildCreatedLine(),
            getStringOrEmpty(R.string.agreement_notif_bodyheading) + " <br/><br/>",
            null,
            AgreementText.buildAgreementHtml(agreement),
            describeUnit(unit),
            listOf(headerLine, dataLine, footerLine)
        )
    }

    /**
     * Built only in memory and never inserted: 650 received yesterday, with sample texts and a
     * type named after the payments notification title.
     */
    fun getSamplePayment(): PaymentWithType {
        val nowDate = LocalDate.now()
        val payment = LLDPayment(
            amount = 650.0,
            dateReceived = nowDate.minusDays(1),
            receivedFrom = getStringOrEmpty(R.string.sample_received_from)
        )
        payment.note = getStringOrEmpty(R.string.sample_payment_notes)
        val paymentType = LLDPaymentType()
        paymentType.name = getStringOrEmpty(R.string.notif_payments_title)
        return PaymentWithType(payment, paymentType)
    }

    /**
     * Each agreement's total of payments received up to the date.
     */
    @Query("SELECT agreement_id AS agreementId, SUM(amount) AS totalAmount FROM payments WHERE dateReceived <= :localDate AND isMarkedDeleted = 0 GROUP BY agreement_id")
    fun getPaymentsLiveForDate(localDate: LocalDate): LiveData<List<AgreementPayments>>

    /**
     * Despite the plural name, this yields at most one payment: the agreement's latest non-deleted
     * one, in the same order as getLatestPaymentForAgreement.
     */
    @Query("SELECT * FROM payments WHERE agreement_id = :agreementId AND isMarkedDeleted = 0 ORDER BY dateReceived DESC, dateCreated DESC LIMIT 1")
    fun getPaymentsLiveForAgreement(agreementId: Long): LiveData<LLDPayment?>

    /**
     * How many payments are not marked deleted.
     */
    @Query("SELECT COUNT(rowid) FROM payments WHERE isMarkedDeleted = 0")
    suspend fun getAllPaymentsTotals(): Int

    /**
     * The query must select the finId and amount columns, as built by buildPaymentsQuery with
     * grouped set to true.
     */
    @RawQuery
    suspend fun getFilteredPayments(query: SupportSQLiteQuery): List<GroupedPayments>

    /**
     * The first and last dates received between the two dates.
     */
    @Query("SELECT MIN(dateReceived) AS startDate, MAX(dateReceived) AS endDate FROM payments WHERE isMarkedDeleted = 0 AND dateReceived BETWEEN :from AND :till")
    suspend fun getTotalPaymentsBetween(from: LocalDate, till: LocalDate): DateInterval?

    suspend fun getSharingInfoForPayment(
        paymentId: Long,
        database: LLDDatabase = LLDDatabase.getInstance(),
    ): SharingInfo? {
        // Fills the PAYMENT template with the property-unit pair, the agreement with deposit and
        // the payment with its type. Any missing link, including a null deposit result, makes the
        // method return null.
        val propertyDs = database.propertyDataSource()
        val unitRepo = database.unitDao()
        val rentalAgreementRepo = database.agreementRepository()
        val paymentTypeRepo = database.paymentTypeDao()
        val attachmentDao = database.attachmentDao()

        val payment = getPaymentById(paymentId) ?: return null
        val agreement = rentalAgreementRepo.getAgreementById(payment.agreementId) ?: return null
        val currentDate = LocalDate.now()
        // The deposit is computed as of today, not as of the payment date.
        val agreementPlusDeposit = AgreementText.computeDeposit(agreement, currentDate, database) ?: return null
        val unit = unitRepo.getUnitById(agreement.unitId) ?: return null
        val propertyUnitPair = propertyDs.getPropertyUnitPairFromRecord(unit.propertyId, unit.entityId) ?: return null
        val paymentType = paymentTypeRepo.getPaymentTypeById(payment.paymentTypeId) ?: return null
        val template = LLDTemplate.PAYMENT
        val template2Fill = TemplateData(propertyUnitPair, agreementPlusDeposit, PaymentWithType(payment, paymentType))
        val subject = template.generateSubjectPreview(template2Fill, database)
        val message = template.generateBodyPreview(template2Fill, database)
        // Only the attachments' local file names are shared, under the fixed tag "PAYMENTS".
        val attachments = attachmentDao.getAttachments(paymentId, AttachmentParentType.PAYMENT)
        return SharingInfo(agreement.tenantEmail, agreement.tenantPhone, subject, message, attachments.map { attachment -> attachment.localFileName }, "PAYMENTS")
    }

    /**
     * With the default bounds, the date filter spans the widest LocalDate range, so every
     * non-deleted payment of the agreement is returned.
     */
    @Query("SELECT * FROM payments WHERE agreement_id = :agreementId AND dateReceived BETWEEN :from AND :till AND isMarkedDeleted = 0 ORDER BY dateReceived DESC, dateCreated DESC")
    suspend fun getAllPaymentsForAgreement(
        agreementId: Long,
        from: LocalDate = LocalDate.MIN,
        till: LocalDate = LocalDate.MAX,
    ): List<LLDPayment>

    /**
     * Sum of the agreement's payments received up to and including the date; null when there are
     * none.
     */
    @Query("SELECT SUM(amount) FROM payments WHERE agreement_id = :agreementId AND dateReceived <= :date AND isMarkedDeleted = 0")
    suspend fun getPaymentsForAgreementSince(agreementId: Long, date: LocalDate): Double?

    /**
     * The agreement's latest payment.
     */
    @Query("SELECT * FROM payments WHERE agreement_id = :agreementId AND isMarkedDeleted = 0 ORDER BY dateReceived DESC, dateCreated DESC LIMIT 1")
    suspend fun getLatestPaymentForAgreement(agreementId: Long): LLDPayment?

    @Query("SELECT * FROM payments WHERE payment_type_id = :paymentTypeId AND isMarkedDeleted = 0 ORDER BY dateReceived DESC, dateCreated DESC")
    suspend fun getPaymentsByPaymentTypeId(paymentTypeId: Long): List<LLDPayment>

    /**
     * Selects some single rowid. Observers use it as a change signal because Room re-runs it
     * whenever the payments table changes; it is null when the table is empty.
     */
    @Query("SELECT rowid FROM payments LIMIT 1")
    fun observeChanges(): LiveData<Long?>

    /**
     * The query must select payments.* columns, as built by buildPaymentsQuery with grouped set to
     * false.
     */
    @RawQuery
    suspend fun getPaymentsByQuery(query: SupportSQLiteQuery): List<LLDPayment>

    /**
     * Removes the row itself and leaves its attachments untouched, unlike the soft delete further
     * below.
     */
    @Query("DELETE FROM payments WHERE payments.rowid = :paymentId")
    suspend fun deletePaymentById(paymentId: Long)

    /**
     * Copies a payment with today's receipt date; a missing id does nothing. The source is read
     * through database.paymentRepository(), so a test database can be passed in.
     */
    suspend fun copyPaymentWithId(
        paymentToCopyId: Long,
        database: LLDDatabase = LLDDatabase.getInstance(),
    ) {
        val paymentRepository = database.paymentRepository()
        paymentRepository.getPaymentById(paymentToCopyId)
            ?.let {
                val date = LocalDate.now()
                val newPayment = it.copy(dateReceived = date)
                // copy() carries only primary-constructor properties, so the note is set
                // explicitly.
                newPayment.note = it.note
                // Insert uses IGNORE, so on a conflict nothing is written and the returned row id
                // is discarded here.
                insertPayment(newPayment)
            }
    }

    /**
     * Produces one report line per agreement with its summed payments, ordered from the largest
     * total down.
     */
    suspend fun getGroupedPaymentsForReport(
        parameters: LLDFinancialItemListParameters,
        database: LLDDatabase = LLDDatabase.getInstance(),
    ): List<FinancialItem> {
        val rentalAgreementRepo = database.agreementRepository()
        val propertyDs = database.propertyDataSource()

        val grouped = getFilteredPayments(buildPaymentsQuery(parameters, grouped = true))
        // finId from the grouped query is an agreement id, so agreements are keyed by entityId to
        // match it.
        val agreements = rentalAgreementRepo.getAllAgreementsList().associateBy { it.entityId }
        // Keyed by unit id and looked up below with the agreement's unit id.
        val props = propertyDs.loadItems(0L, false).associateBy { it.unitId }

        return grouped.map { payment ->
            val agreement = agreements[payment.finId]
            // An unknown agreement gives a null key, so prop is null too and the fields fall back
            // to "" and -1.
            val prop = props[agreement?.unitId]
            FinancialItem(
                typeCode = FinancialItemType.REPORT_LINE,
                subTypeCode = FinancialItemType.PAYMENT,
                hasDetails = true,
                finId = payment.finId,
                amount = payment.amount,
                rawTitle = "",
                tenant = agreement?.tenant ?: "",
                agreementId = agreement?.entityId ?: -1L,
                propertyName = prop?.propertyName ?: "",
                unitName = prop?.unitName ?: ""
            )
        }
    }

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertPayment(payment: LLDPayment): Long

    @Update(onConflict = OnConflictStrategy.IGNORE)
    suspend fun updatePayment(payment: LLDPayment)

    /**
     * Loads every lookup map first, then the filtered payments, and hands all of them to
     * groupPaymentsForReport.
     */
    suspend fun getPaymentsAsFinItemsWith(
        parameters: LLDFinancialItemListParameters,
        database: LLDDatabase = LLDDatabase.getInstance(),
    ): List<FinancialItem> {
        val companyRepo = database.companyDao()
        val propertyDs = database.propertyDataSource()
        val rentalAgreementRepo = database.agreementRepository()
        val paymentTypeRepo = database.paymentTypeDao()

        val agreements = rentalAgreementRepo.getAllAgreementsList().associateBy { it.entityId }
        // Hidden and deleted types are included so payments that still reference them get a name
        // and icon.
        val paymentTypes = paymentTypeRepo.getAllPaymentTypes(includeHidden = true, includeDeleted = true).associateBy { it.entityId }
        val properties = propertyDs.loadItems(0L, false).associateBy { it.unitId }
        val companies = companyRepo.getCompanyList().associateBy { it.entityId }
        val payments = getPaymentsByQuery(buildPaymentsQuery(parameters, grouped = false))
        return groupPaymentsForReport(
            payments,
            agreements,
            paymentTypes,
            companies,
            properties,
            parameters.groupPeriod,
            parameters.forceEmptyPeriods
        )
    }

    /**
     * A soft delete: attachments are removed, then the payment is flagged and saved through
     * savePayment, which also refreshes its timestamp. A missing id returns without changes.
     */
    suspend fun deletePaymentWithChildrenAndTimestampWithId(
        id: Long,
        database: LLDDatabase = LLDDatabase.getInstance(),
    ) {
        val payment = getPaymentById(id) ?: return
        val attachmentDao = database.attachmentDao()
        attachmentDao.deleteAttachmentsForParent(id, AttachmentParentType.PAYMENT)
        payment.markedDeleted = true
        savePayment(payment)
    }

    /**
     * Turns payments into list items, optionally split into periods. Each period gets a header
     * with its total, followed by its payments or an empty-period line.
     */
    private fun groupPaymentsForReport(
        payments: List<LLDPayment>,
        agreements: Map<Long, LLDAgreement>,
        paymentTypes: Map<Long, LLDPaymentType>,
        companies: Map<Long, LLDCompany>,
        properties: Map<Long, PropertyUnitItem>,
        groupPeriod: GroupPeriod,
        forceEmptyPeriods: Boolean,
    ): List<FinancialItem> {
        if (groupPeriod == GroupPeriod.NONE) {
            // Without grouping, there is one item per payment in the query's order and no headers.
            return payments.map { mapPaymentToFinItem(it, agreements, paymentTypes, companies, properties) }
        }

        // Buckets are keyed by the period's first day: the first of the year for YEAR, otherwise
        // the first of the month; for example, a payment on the 17th falls under the 1st of its
        // month.
        val groupedBuckets = mutableMapOf<LocalDate, MutableList<LLDPayment>>()
        payments.forEach { payment ->
            val periodStart = if (groupPeriod == GroupPeriod.YEAR) {
                payment.dateReceived.withDayOfYear(1)
            } else {
                payment.dateReceived.withDayOfMonth(1)
            }
            groupedBuckets.getOrPut(periodStart) { mutableListOf() }.add(payment)
        }

        // With no payments, both bounds default to today, so only empty periods can appear,
        // depending on forceEmptyPeriods.
        val fromDate = payments.minOfOrNull { it.dateReceived } ?: LocalDate.now()
        val toDate = payments.maxOfOrNull { it.dateReceived } ?: LocalDate.now()
        val allPeriods = FinancialItem.groupPeriods(
            groupPeriod,
            fromDate,
            toDate,
            groupedBuckets.keys,
            forceEmptyPeriods
        )

        val finItems = mutableListOf<FinancialItem>()
        // Every insertion goes to index 0, so the result lists periods in the reverse of
        // allPeriods' order. Within each period the header ends up above its lines.
        allPeriods.forEach { periodDate ->
            val periodPayments = groupedBuckets[periodDate]
            val totalForPeriod: Double
            if (periodPayments.isNullOrEmpty()) {
                totalForPeriod = 0.0
                // The ids are derived from the period's epoch day: the header gets -2×day and the
                // empty line -2×day+1. For example, day 100 gives -200 and -199, so the two never
                // clash across periods.
                finItems.add(0, FinancialItem.createEmptyLine(
                    periodDate.toEpochDay() * -2 + 1,
                    R.string.no_payments_this_period,
                ))
            } else {
                val finItemsPeriod = periodPayments.map { mapPaymentToFinItem(it, agreements, paymentTypes, companies, properties) }
                finItems.addAll(0, finItemsPeriod)
                totalForPeriod = periodPayments.sumOf { it.amount }
            }
            // The header total is 0.0 for an empty period and otherwise the sum of that bucket's
            // amounts.
            val header = FinancialItem.createHeader(-2 * periodDate.toEpochDay(), periodDate, groupPeriod, totalForPeriod)
            finItems.add(0, header)
        }
        return finItems
    }

    /**
     * Applies only the first positive filter among agreementId, unitId, propertyId and companyId.
     * The arguments are then bound in the order filter id, date from, date to.
     */
    private fun buildPaymentsQuery(
        parameters: LLDFinancialItemListParameters,
        grouped: Boolean,
    ): SimpleSQLiteQuery {
        val queryArgs = mutableListOf<Any>()
        var queryBuilder = if (grouped) {
            selectAgreementTotalsClause + fromPaymentsClause
        } else {
            selectPaymentsClause + fromPaymentsClause
        }

        when {
            // Checked in this priority order; for example, a positive agreementId makes unitId,
            // propertyId and companyId be ignored.
            parameters.agreementId > 0 -> {
                queryArgs.add(parameters.agreementId)
                queryBuilder += whereClause + agreementIdCondition
            }
            parameters.unitId > 0 -> {
                queryArgs.add(parameters.unitId)
                queryBuilder += fromAgreementsClause + whereClause + unitCondition
            }
            parameters.propertyId > 0 -> {
                queryArgs.add(parameters.propertyId)
                queryBuilder += fromAgreementsClause + fromUnitsClause + whereClause + unitPropertyCondition
            }
            parameters.companyId > 0 -> {
                queryArgs.add(parameters.companyId)
                queryBuilder += fromAgreementsClause + fromUnitsClause + fromPropertiesClause + whereClause + agreementCompanyCondition
            }
            else -> {
                // With no id filter, WHERE is followed directly by the date condition and no
                // argument is added.
                queryBuilder += whereClause
            }
        }

        // These are added after the optional id so their order matches the placeholders in the
        // BETWEEN condition.
        queryArgs.add(parameters.dateFromStartMillis)
        queryArgs.add(parameters.dateToEndMillis)
        queryBuilder += dateReceivedCondition

        queryBuilder += notDeletedCondition

        // Grouped queries sum per agreement and order by that sum; ungrouped ones return the
        // payments newest first.
        queryBuilder += if (grouped) {
            groupByAgreementClause + orderByAmountClause
        } else {
            orderByDateClause
        }

        return SimpleSQLiteQuery(
            queryBuilder,
            queryArgs.toTypedArray()
        )
    }

    /**
     * Resolves the payment's type, agreement, the property by the agreement's unit, and the
     * company by the property's owner. Any missing link falls back to "", -1 or the 0 icon.
     */
    private fun mapPaymentToFinItem(
        payment: LLDPayment,
        agreements: Map<Long, LLDAgreement>,
        paymentTypes: Map<Long, LLDPaymentType>,
        companies: Map<Long, LLDCompany>,
        properties: Map<Long, PropertyUnitItem>,
    ): FinancialItem {
        val paymentType = paymentTypes[payment.paymentTypeId]
        val paymentIcon = paymentType?.iconRes ?: 0
        val paymentAgreement = agreements[payment.agreementId]
        val paymentProperty = properties[paymentAgreement?.unitId]
        val paymentCompany = companies[paymentProperty?.ownerId]

        return FinancialItem(
            typeCode = FinancialItemType.PAYMENT,
            finId = payment.entityId,
            date = payment.dateReceived,
            sortDateTime = payment.dateReceived.toLocalDateTimeAt(payment.dateCreated),
            note = payment.note,
            amount = payment.amount,
            agreementId = paymentAgreement?.entityId ?: -1L,
            tenant = paymentAgreement?.tenant ?: "",
            propertyName = paymentProperty?.propertyName ?: "",
            unitName = paymentProperty?.unitName ?: "",
            companyName = paymentCompany?.name ?: "",
            statusImageDrawableId = paymentIcon,
            pmtReceivedFrom = payment.receivedFrom,
            pmtTypeName = paymentType?.name ?: "",
            pmtTaxable = payment.isTaxable,
            statusImageVisible = paymentIcon != 0
        )
    }
}
