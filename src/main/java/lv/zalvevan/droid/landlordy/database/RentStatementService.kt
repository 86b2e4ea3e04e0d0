/*
 * Defines rent statement storage as a set of observers and suspend queries for implementors, plus
 * default methods that build on them: deleting a statement and its children, turning statements
 * into financial list items (optionally grouped by month or year), assembling sharing text and PDF
 * invoice data, copying a statement with its lines, and building a sample statement. The default
 * methods reach statements only through getRentStatementById, insertRentStatement and
 * updateRentStatement, so an implementation's behaviour for those calls also governs them. Related
 * rows (lines, attachments, agreements, units, properties, companies) come from the DAOs of the
 * passed database, which defaults to LLDDatabase.instance.
 */
package lv.zalvevan.droid.landlordy.database

import app.binding.adapters.AppProductFeatures
import app.binding.adapters.SharingInfo
import app.analytics.AppUtils
import app.analytics.CurrencyFormat
import app.analytics.DateUtils
import app.analytics.DateUtils.toLocalDateTimeAt
import androidx.lifecycle.LiveData
import app.grouping.GroupPeriod
import app.report.DateInterval
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.ui.finitems.LLDFinancialItem as FinancialItem
import lv.zalvevan.droid.landlordy.ui.finitems.FinancialItemType
import lv.zalvevan.droid.landlordy.ui.finitems.LLDFinancialItemListParameters
import lv.zalvevan.droid.landlordy.ui.templates.LLDTemplate
import app.model.AttachmentParentType
import app.model.CompanyFormatter.describeCompany as formatCompanyDetails
import app.model.RentStatementWithLines
import app.model.UnitFormatter.describeUnit
import app.analytics.DateUtils.toIsoString
import app.templates.nav.TemplateData
import app.report.PdfReportData
import app.report.PdfReportLine
import app.report.ReportPrinter
import app.report.RowType
import java.time.LocalDate
import java.util.Locale

interface RentStatementService {
    /**
     * Summary row for one agreement: a summed amount and the due date of its last statement,
     * returned by the month and year observers and by getActiveAgreementRentStatements.
     */
    data class AgreementRentStatements(val agreementId: Long, val totalAmount: Double, val lastRSDueDate: LocalDate)

    companion object {
        /**
         * The debit and credit labels are looked up on every toFinancialItem call rather than
         * cached.
         */
        private fun loadCreditLabel(): String = AppUtils.getStringOrEmpty(R.string.credit)

        private fun loadDebitLabel(): String = AppUtils.getStringOrEmpty(R.string.debit)
    }

    // The agreement's latest statement
    fun observeLatestRentStatementForAgreement(agreementId: Long): LiveData<LLDRentStatement?>

    // The statement whose line re-bills the expense
    fun observeAgreementRentStatement(expenseId: Long): LiveData<LLDRentStatement?>

    fun observeAgreementStatements(id: Long): LiveData<LLDRentStatement?>

    // Per agreement: the total issued up to the date and the latest due date
    fun observeRentStatementsForMonth(date: LocalDate): LiveData<List<AgreementRentStatements>>

    // As observeRentStatementsForMonth, counting only statements also due by the date
    fun observeRentStatementsForYear(date: LocalDate): LiveData<List<AgreementRentStatements>>

    suspend fun getRentStatementForExpense(expenseId: Long): LLDRentStatement?

    // The agreement's latest statement
    suspend fun getRentStatementLines(agreementId: Long): LLDRentStatement?

    suspend fun getDeletedRentStatements(): List<LLDRentStatement>

    /**
     * The returned Long is used by copyRentStatementWithId as the id that the cloned lines are
     * saved under.
     */
    suspend fun insertRentStatement(rentStatement: LLDRentStatement): Long

    /**
     * deleteRentStatement persists its soft delete through this call, so the statement row is
     * updated, not removed.
     */
    suspend fun updateRentStatement(rentStatement: LLDRentStatement)

    // Total issued to the agreement up to the date
    suspend fun getRentStatementsForAgreementOnDate(agreementId: Long, date: LocalDate): Double?

    // Total issued up to the date and already due before it
    suspend fun getRentStatementsFromDate(agreementId: Long, date: LocalDate): Double?

    suspend fun getActiveAgreementRentStatements(agreementId: Long, date: LocalDate): AgreementRentStatements?

    // First and last issue dates within the period
    suspend fun getRentStatementsBetween(dateFrom: LocalDate, dateTo: LocalDate): DateInterval?

    suspend fun getRentStatementById(id: Long): LLDRentStatement?

    suspend fun getRentStatementByIdNoCompanyFilter(id: Long): LLDRentStatement?

    suspend fun getAllRentStatementsPerCompany(savedCompanyId: Long): List<LLDRentStatement>

    /**
     * With the default false, statements flagged markedDeleted are meant to be left out.
     */
    suspend fun getAllRentStatements(includeDeleted: Boolean = false): List<LLDRentStatement>

    /**
     * The MIN and MAX defaults cover the whole history; getRentStatementItems narrows them to the
     * list parameters' range.
     */
    suspend fun getAllRentStatementsForAgreement(
        agreementId: Long,
        dateFrom: LocalDate = LocalDate.MIN,
        dateTo: LocalDate = LocalDate.MAX,
        includeDeleted: Boolean = false
    ): List<LLDRentStatement>

    /**
     * Does nothing if getRentStatementById finds no statement. Otherwise the lines and the
     * attachments are removed, and the statement itself is only flagged through
     * deleteRentStatement.
     */
    suspend fun deleteRentStatementWithChildrenAndTimestampWithId(id: Long, db: LLDDatabase = LLDDatabase.instance) {
        val rentStatement = getRentStatementById(id)
        rentStatement?.let {
            val lineDao = db.rentStatementLineDao()
            val attachmentDao = db.attachmentDao()
            // Remove the statement lines one by one
            for (line in lineDao.getLinesByOwner(id)) {
                lineDao.deleteLineById(line.entityId)
            }
            // Attachments are matched by both the statement id and the RENT_STATEMENT parent type,
            // so attachments of other parent kinds that share the numeric id are not touched.
            attachmentDao.deleteAttachmentsForParent(id, AttachmentParentType.RENT_STATEMENT)
            it.markedDeleted = true
            deleteRentStatement(it)
        }
    }

    /**
     * Soft delete: the row is kept, flagged and given a fresh update stamp by markUpdated before
     * updateRentStatement writes it.
     */
    suspend fun deleteRentStatement(rentStatement: LLDRentStatement) {
        rentStatement.markedDeleted = true
        rentStatement.markUpdated()
        updateRentStatement(rentStatement)
    }

    /**
     * Uses the default includeDeleted of false, so the list is built from statements not flagged
     * as deleted.
     */
    suspend fun getRentStatementItems(financialItemListParameters: LLDFinancialItemListParameters, companyCurrencyRate: Double): List<FinancialItem> {
        val rentStatements = getAllRentStatementsForAgreement(
            financialItemListParameters.agreementId,
            financialItemListParameters.dateFrom,
            financialItemListParameters.dateTo)
        return groupRentStatementItems(rentStatements, financialItemListParameters.groupPeriod, financialItemListParameters.forceEmptyPeriods, companyCurrencyRate)
    }

    /**
     * Each period block is inserted at index 0, so the result runs in the reverse of the order of
     * `periods`. For example, periods [Jan, Feb] give [Feb header, Feb items, Jan header, Jan
     * items]. With GroupPeriod.NONE no headers or placeholders are produced at all.
     */
    private fun groupRentStatementItems(
        rentStatements: List<LLDRentStatement>,
        groupPeriod: GroupPeriod,
        forceEmptyPeriods: Boolean,
        companyCurrencyRate: Double
    ) : List<FinancialItem> {
        // notGrouped
        if (groupPeriod == GroupPeriod.NONE) {
            return rentStatements.map {
                it.toFinancialItem(companyCurrencyRate)
            }
        }

        // grouped
        // Group RentStatements by the appropriate period date (e.g. start of month or year)
        val grouped = rentStatements.groupBy { rentStatement ->
            if (groupPeriod == GroupPeriod.YEAR)
                // The key is the first day of the period, for example 15 March maps to 1 January
                // for YEAR. Any other non-NONE period groups by month, so 15 March maps to 1
                // March.
                rentStatement.issueDate.withDayOfYear(1)
            else
                rentStatement.issueDate.withDayOfMonth(1)
        }

        // An empty list yields today as both ends, so the timeline is anchored on the current
        // period.
        val fromDate = rentStatements.minOfOrNull { it.issueDate } ?: LocalDate.now()
        val toDate = rentStatements.maxOfOrNull { it.issueDate } ?: LocalDate.now()

        // Build full periods timeline and insert empty ones where necessary
        val periods = FinancialItem.groupPeriods(groupPeriod, fromDate, toDate, grouped.keys, forceEmptyPeriods)

        val result = mutableListOf<FinancialItem>()
        for (periodStart in periods) {
            val rentStatementsForPeriod = grouped[periodStart] ?: emptyList()
            val periodTotal: Double
            // Synthetic ids come from the period start: the header gets -2 * epochDay and the
            // placeholder gets that value plus 1. For epochDay 100 these are -200 and -199, so the
            // two never clash and differ from period to period.
            if (rentStatementsForPeriod.isEmpty()) {
                // Add an empty line for this period
                result.add(0, FinancialItem.createEmptyLine(
                    -2 * periodStart.toEpochDay() + 1, R.string.no_data))
                periodTotal = 0.0
            }
            else {
                // Add RentStatements for this period (top-first)
                val rentStatementItems = rentStatementsForPeriod.map { rentStatement ->
                    rentStatement.toFinancialItem(companyCurrencyRate)
                }
                // The items go in front of the earlier periods, and the header added next at index
                // 0 then lands directly above them.
                result.addAll(0, rentStatementItems)
                // The total is summed from amounts multiplied by companyCurrencyRate, like the
                // items above.
                periodTotal = rentStatementsForPeriod.sumOf { it.amount * companyCurrencyRate }
            }
            // Add period header

            result.add(0, FinancialItem.createHeader(-2 * periodStart.toEpochDay(), periodStart, groupPeriod, periodTotal))
        }
        // Headers carry the converted period total, and the placeholder periods carry 0.0.
        return result
    }

    /**
     * Converts the amount by the rate; for example, 100.0 at rate 0.5 becomes 50.0. Combining the
     * issue date with dateCreated lets statements issued on the same day sort by creation time.
     * Zero or positive amounts get the debit label, and negative amounts get the credit label.
     */
    private fun LLDRentStatement.toFinancialItem(companyCurrencyRate: Double): FinancialItem {
        return FinancialItem(
            FinancialItemType.RENT_STATEMENT,
            finId = entityId,
            amount = amount * companyCurrencyRate,
            date = issueDate,
            sortDateTime = issueDate.toLocalDateTimeAt(dateCreated),
            agreementId = agreementId,
            rsDueDate = dueDate,
            rawTitle = if (amount >= 0.0) loadDebitLabel() else loadCreditLabel()
        )
    }

    /**
     * Returns null when any link is missing: the statement, its agreement, the computeDeposit
     * result, the unit or the property-unit pair. Missing lines do not abort; they become an empty
     * list.
     */
    suspend fun getSharingInfoForRS(id: Long, db: LLDDatabase = LLDDatabase.instance): SharingInfo? {
        val propertyDao = db.propertyDao()
        val unitDao = db.unitDao()
        val agreementDao = db.agreementDao()
        val lineDao = db.rentStatementLineDao()
        val rsDao = db.attachmentDao()

        // Load source entities
        val rsWithAgreement = getRentStatementById(id) ?: return null
        val agreement = agreementDao.getAgreementById(rsWithAgreement.agreementId) ?: return null
        // Evaluated for today's date, and a null result here cancels the whole sharing payload.
        val agreementPeriod = AgreementText.computeDeposit(agreement, LocalDate.now(), db) ?: return null
        val unit = unitDao.getUnitById(agreement.unitId) ?: return null
        val propertyUnit = propertyDao.getPropertyUnitPairFromRecord(unit.propertyId, unit.entityId) ?: return null
        val lines = lineDao.getLinesByOwner(id)

        // Fill the rent invoice template
        val template = LLDTemplate.RENT_INVOICE
        val templateData = TemplateData(
            propertyUnit,
            agreementPeriod,
            rsWithLines = RentStatementWithLines(rsWithAgreement, lines)
        )
        // The subject and body are both rendered from the same templateData, so they describe the
        // same statement.
        val messageText = template.generateBodyPreview(templateData, db)
        val subject = template.generateSubjectPreview(templateData, db)

        // Attachments related to this invoice
        val attachments = rsDao.getAttachments(id, AttachmentParentType.RENT_STATEMENT)
        // Only the local file names of the statement's attachments are passed on, tagged with the
        // constant "RENT_STATEMENTS".
        val files = attachments.map { it.localFileName }

        return SharingInfo(
            agreement.tenantEmail,
            agreement.tenantPhone,
            subject,
            messageText,
            files,
            "RENT_STATEMENTS"
        )
    }

    /**
     * Returns null unless the full chain from statement to agreement, unit, property and company
     * resolves. The table is a heading row, one data row per line, an optional comment section,
     * and a footer whose total is the statement's own amount rather than a sum of the lines.
     */
    suspend fun getPdfSharingInfoForInvoice(id: Long, db: LLDDatabase = LLDDatabase.instance): PdfReportData? {
        val companyDao = db.companyDao()

        val propertyDao = db.propertyDao()
        val unitDao = db.unitDao()
        val agreementDao = db.agreementDao()
        val lineDao = db.rentStatementLineDao()

        val rsWithAgreement = getRentStatementById(id) ?: return null
        val lines = lineDao.getLinesByOwner(id)

        // Resolve agreement -> unit -> property -> company in one pass; abort if chain broken.
        val agreement = agreementDao.getAgreementById(rsWithAgreement.agreementId) ?: return null
        val unit = unitDao.getUnitById(agreement.unitId) ?: return null
        val property = propertyDao.loadPropertyById(unit.propertyId) ?: return null
        val company = companyDao.getCompanyById(property.companyId) ?: return null

        val table = mutableListOf<PdfReportLine>()

        // Header row
        table.add(PdfReportLine(
            RowType.HEADING,
            AppUtils.getStringOrEmpty(R.string.charge),
            "",
            "",
            AppUtils.getStringOrEmpty(R.string.amount)
        ))

        // Lines
        table.addAll(lines.map { line: LLDStatementLine ->
            val leftTitle = buildString {
                append(line.name)
                // The details go on a new line in small text, and only when they are not blank;
                // otherwise nothing is appended after the name.
                val comment = "<br/><small>${line.details}</small>".takeIf { !line.details.isBlank() }.orEmpty()
                append(comment)
            }
            // Data rows put the charge text in the third column and the formatted amount in the
            // last column, leaving the other two null.
            PdfReportLine(
                RowType.DATA,
                null,
                leftTitle,
                null,
                CurrencyFormat.formatAmount(line.amount)
            )
        })

        // Comment
        if (!rsWithAgreement.note.isBlank()) {
            // The note section is added only for a non-blank note, and its newlines are turned
            // into <br/> so they survive the HTML-style layout.
            table.add(PdfReportLine(RowType.SECTION, AppUtils.getStringOrEmpty(R.string.comment), null, null, null))
            table.add(PdfReportLine(RowType.DATA, null, rsWithAgreement.note.replace("\n", "<br/>"), null, null))
        }

        // Total
        table.add(PdfReportLine(RowType.FOOTER, AppUtils.getStringOrEmpty(R.string.total), null, null, CurrencyFormat.formatAmount(rsWithAgreement.amount)))

        // Create the invoice number
        val invoiceNumber = buildInvoiceNumber(rsWithAgreement, property, unit, agreement.tenant)

        val invoiceTitle: String = AppUtils.getStringOrEmpty(R.string.rent_invoice)
        // The header is the title and the invoice number, each followed by a break, with one extra
        // break at the end; it is reused in both the sharing text and the left title.
        val invoiceHeader = invoiceTitle + "<br/>" + invoiceNumber + "<br/><br/>"

        // Rent period
        val rentPeriodString = AppUtils.getFormattedString(R.string.rent_period_from, DateUtils.formatDate(rsWithAgreement.issueDate)) +
            "<br/>" +
            AppUtils.getFormattedString(R.string.rent_period_to, DateUtils.formatDate(rsWithAgreement.dueDate))

        // Format agreement as HTML for sharing
        val agreementInfo = AgreementText.buildAgreementHtml(agreement, AppUtils.getStringOrEmpty(R.string.agreement_to_pay_details)) + "<br/><br/>"

        // Payment ref
        val paymentRef = AppUtils.getFormattedString(R.string.payment_ref, DateUtils.formatDate(rsWithAgreement.issueDate), unit.address.takeIf { !it.isBlank() } ?: unit.name)

        // Share-friendly text with newline formatting and a blank line between blocks
        val sharingText = "$invoiceHeader\n\n$rentPeriodString\n\n$agreementInfo\n\n${describeUnit(unit)}"

        // The Save title based on the date
        val reportTitle = "rent-invoice-" + toIsoString(rsWithAgreement.issueDate)

        // The header is null unless multiple companies are enabled; otherwise the company details
        // are followed by four breaks of spacing.
        val companyBlock = (formatCompanyDetails(company) + "<br/><br/><br/><br/>")
            .takeIf { AppProductFeatures.isMultipleCompaniesEnabled() }

        return PdfReportData(
            subject = invoiceTitle,
            text = sharingText,
            fileName = reportTitle,
            defaultEmail = agreement.tenantEmail,
            defaultPhone = agreement.tenantPhone,
            header = companyBlock,
            footer = ReportPrinter.buildCreatedLine(),
            titleLeft = invoiceHeader,
            titleRight = paymentRef,
            subTitleLeft = agreementInfo,
            subTitleRight = rentPeriodString + "<br/>" + describeUnit(unit),
            lines = table
        )
    }

    /**
     * Does nothing if the statement is not found. A missing agreement does not abort the copy; the
     * due offset then falls back to 5 days.
     */
    suspend fun copyRentStatementWithId(id: Long, db: LLDDatabase = LLDDatabase.instance) {
        val lineDao = db.rentStatementLineDao()
        val agreementDao = db.agreementDao()

        val originalRentTo = getRentStatementById(id) ?: return
        val agreement = agreementDao.getAgreementById(originalRentTo.agreementId)
        val lines = lineDao.getLinesByOwner(id)

        // The copy is issued today and due after the agreement's paymentDueDays. For example, 10
        // days gives a due date of today plus 10, and a missing value gives today plus 5.
        val copy = originalRentTo.copy(
            issueDate = LocalDate.now(),
            dueDate = LocalDate.now().plusDays(agreement?.paymentDueDays?.toLong() ?: 5L)
        )
        copy.note = originalRentTo.note

        // Save the copy
        val copyId = insertRentStatement(copy)

        // Clone the lines for the new rent statement
        val copyLines = lines.map { it.copy() }

        // The copied lines are attached to the new statement's id returned by insertRentStatement,
        // so the original's lines stay with the original.
        lineDao.saveLinesForRentStatementAndAgreement(copyId, copyLines)
    }

    // Builds a short code from the first letter (or leading digits) of each word
    private fun sanitizeFileNamePart(part: String): String {
        // Separators are turned into spaces, then every character except an ASCII letter, digit or
        // space is dropped. For example, "Main St 12/B" becomes MAIN, ST, 12, B and then "MS12B",
        // and a word such as "12A" contributes "12".
        return part
            .replace("/", " ")
            .replace("-", " ")
            .replace(",", " ")
            .replace(";", " ")
            .replace(Regex("[^A-Za-z0-9 ]"), "") // Remove symbols
            .uppercase(Locale.getDefault())
            .split(" ")
            .filter { !it.isBlank() }
            .fold("") { acc, word ->
                acc + word.first().let { if (it.isLetter()) it else word.takeWhile { c -> c.isDigit() } }
            }
    }

    private fun buildInvoiceNumber(rentStatement: LLDRentStatement, property: LLDProperty, unit: LLDUnit, tenantName: String): String {
        // Falls back to "P" for the place and "T" for the tenant when the code is empty. For
        // example, property "Oak House", unit "3" and a blank tenant give "OH3-T-" followed by the
        // ISO issue date.
        val placeCode = sanitizeFileNamePart("${property.name} ${unit.name}").takeIf { !it.isBlank() } ?: "P"
        val tenantCode = sanitizeFileNamePart(tenantName).takeIf { !it.isBlank() }
        return placeCode + "-" + (tenantCode ?: "T") + "-" + toIsoString(rentStatement.issueDate)
    }

    /**
     * The statement's 505.0 equals the sum of its lines (430 + 70 + 35 - 30). The negative line
     * shows a credit entry, and the statement is dated as issued yesterday and due in four days.
     */
    fun getSampleRentStatement(): RentStatementWithLines {
        val statement = LLDRentStatement(
            amount = 505.0,
            issueDate = LocalDate.now().minusDays(1),
            dueDate = LocalDate.now().plusDays(4)
        )

        statement.note =
            AppUtils.getStringOrEmpty(R.string.sample_rent_statement_appartment_align_with_tax_record)

        val line0 = LLDStatementLine(
            amount = 430.0,
            name = AppUtils.getStringOrEmpty(R.string.sample_line_i_rent)
        )

        val line1 = LLDStatementLine(
            amount = 70.0,
            name = AppUtils.getStringOrEmpty(R.string.sample_line_internet)
        )

        val line2 = LLDStatementLine(
            amount = 35.0,
            name = AppUtils.getStringOrEmpty(R.string.sample_line_home_appliance),
            details = AppUtils.getStringOrEmpty(R.string.not_specific)
        )

        val line3 = LLDStatementLine(
            amount = -30.0,
            name = AppUtils.getStringOrEmpty(R.string.sample_line_previous_period_debt)
        )
        val rentStatementLines = listOf(line0, line1, line2, line3)
        return RentStatementWithLines(statement, rentStatementLines)
    }
}
