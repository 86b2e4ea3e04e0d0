/*
 * Builds the data behind the financial reports: a list of synthetic FinancialItem rows for the
 * on-screen cash flow view, and PdfReportData objects for the cash flow summary, detailed cash
 * flow, rent payments, expense and rent balance statement reports. Each PDF builder gets its
 * items, either from the repositories or from the caller, and emits one HEADING line, then SECTION
 * and DATA lines, then one FOOTER total. It then wraps those lines with a title, a plain-text body
 * and three header lines. The shared helpers formatPeriod and companyName supply the period label
 * and subject name, while describeItem and monthYear turn single items into text. Each function
 * that reads the database takes it as a parameter defaulting to LLDDatabase.getInstance(), and no
 * state is kept between calls.
 */
package app.report

import app.analytics.AppUtils
import app.analytics.CurrencyFormat
import app.analytics.DateUtils
import app.binding.adapters.AppProductFeatures
import app.model.CompanyFormatter
import app.grouping.GroupPeriod
import app.model.UnitFormatter
import java.text.NumberFormat
import java.time.LocalDate
import java.time.format.TextStyle
import kotlin.math.abs
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.database.AgreementRepository
import lv.zalvevan.droid.landlordy.database.AgreementText
import lv.zalvevan.droid.landlordy.database.CompanyDao
import lv.zalvevan.droid.landlordy.database.LLDDatabase
import lv.zalvevan.droid.landlordy.database.LLDStatementLine
import lv.zalvevan.droid.landlordy.database.PaymentRepository
import lv.zalvevan.droid.landlordy.database.PropertyDataSource
import lv.zalvevan.droid.landlordy.database.RentStatementService
import lv.zalvevan.droid.landlordy.database.StatementLineDao
import lv.zalvevan.droid.landlordy.database.UnitDao
import lv.zalvevan.droid.landlordy.ui.finitems.FinancialItem
import lv.zalvevan.droid.landlordy.ui.finitems.FinancialItemType
import lv.zalvevan.droid.landlordy.ui.finitems.LLDFinancialItemListParameters
import lv.zalvevan.droid.landlordy.ui.reports.ReportPeriod

/**
 * Holds no fields, so every builder works only from its arguments and the database it is handed.
 */
object FinancialReports {
/** PdfReportLine in the column names the builders below use. */
private fun PdfReportLine(type: LineType, description: String?, meta: String?, value: String?, note: String?, footnoteHtml: String? = null) =
    app.report.PdfReportLine(type, description, meta, value, note, footnoteHtml)

/** PdfReportData in the field names the builders below use. */
private fun PdfReportData(
    title: String?, plainText: String, pdfFileNamePrefix: String, emailAddress: String?, phoneNumber: String?,
    footnoteHtml: String?, statusLine: String?, headerTitle: String?, headerLine1: String?, headerLine2: String?,
    headerLine3: String?, bodyLines: List<PdfReportLine>
) = app.report.PdfReportData(
    title, plainText, pdfFileNamePrefix, emailAddress, phoneNumber, footnoteHtml, statusLine,
    headerTitle, headerLine1, headerLine2, headerLine3, bodyLines
)

/**
 * Placeholder row used in cashFlowItems when there are no expenses. Its REPORT_EMPTY_LINE type is
 * what rentPaymentsReport and expenseReport drop, and finId -55 differs from the other synthetic
 * rows' negative ids.
 */
private fun blankLine() = FinancialItem(
    typeCode = FinancialItemType.REPORT_EMPTY_LINE,
    finId = -55
).apply {
    setTitlesFromResIds(R.string.no_items_description, 0, 0)
}

/**
 * Stands in for the payment rows when there are none; it shares the empty-line type with blankLine
 * but has finId -45 and a separator title.
 */
private fun separatorLine() = FinancialItem(
    typeCode = FinancialItemType.REPORT_EMPTY_LINE,
    finId = -45
).apply {
    setTitlesFromResIds(R.string.report_section_separator, 0, 0)
}

/**
 * Header opening the payments section; cashFlowItems passes the payments total, so the header
 * amount equals the sum of the payment rows below it.
 */
private fun totalsHeaderItem(grossAmount: Double) = FinancialItem(
    typeCode = FinancialItemType.REPORT_HEADER,
    finId = -40,
    amount = grossAmount
).apply { setTitlesFromResIds(R.string.report_section_totals, 0, R.string.report_gross_total) }

/**
 * Summary row carrying the payments total, placed right after the net total in cashFlowItems.
 */
private fun totalLineItem(paymentsTotal: Double) = FinancialItem(
    typeCode = FinancialItemType.REPORT_LINE,
    finId = -20,
    amount = paymentsTotal
).apply { setTitlesFromResIds(R.string.report_income, R.string.report_grouping_gross, 0) }

/**
 * Summary row carrying the expenses total, placed after the payments row.
 */
private fun balanceLineItem(expensesTotal: Double) = FinancialItem(
    typeCode = FinancialItemType.REPORT_LINE,
    finId = -30,
    amount = expensesTotal
).apply { setTitlesFromResIds(R.string.report_expenses, R.string.report_tax, 0) }

/**
 * The net is the plain sum of both totals, which nets out only if expense amounts are negative.
 * For example, payments 1200 and expenses -300 give 900, which is >= 0 and gets the positive
 * label; a net of -300 would get the negative label.
 */
private fun netTotalItem(paymentsTotal: Double, expensesTotal: Double) = FinancialItem(
    typeCode = FinancialItemType.REPORT_HEADER,
    finId = -10,
    amount = paymentsTotal + expensesTotal,
    amountLabel = AppUtils.getStringOrEmpty(if (paymentsTotal + expensesTotal >= 0) R.string.total_positive else R.string.total_negative),
    coloredTitleLabels = true
).apply { setTitlesFromResIds(R.string.report_gross_total, 0, R.string.total_positive) }

/**
 * Header opening the expenses section, carrying the expenses total that cashFlowItems computes.
 */
private fun balanceHeaderItem(expensesTotal: Double) = FinancialItem(
    typeCode = FinancialItemType.REPORT_HEADER,
    finId = -50,
    amount = expensesTotal
).apply { setTitlesFromResIds(R.string.report_section_balance, 0, R.string.report_gross_total) }

/**
 * Returns the on-screen cash flow rows in a fixed order: net total, payments row, expenses row,
 * payments header, payment rows or a separator, expenses header, then expense rows or a blank
 * placeholder.
 */
suspend fun cashFlowItems(
    finParms: LLDFinancialItemListParameters?,
    database: LLDDatabase = LLDDatabase.getInstance()
): List<FinancialItem> {
    // A null parameter set returns an empty list before any query runs.
    if (finParms == null) return emptyList()

    // Both queries use the same parameters, so the two totals cover the same filter and period.
    val expenses = database.expenseRepository().getExpenseSummaryItems(finParms)
    val expensesTotal = expenses.sumOf { it.amount }

    val payments = database.paymentRepository().getGroupedPaymentsForReport(finParms)
    val paymentsTotal = payments.sumOf { it.amount }

    // The four summary rows come first in the list but can only be built after both queries, since
    // they need the totals.
    val list = mutableListOf<FinancialItem>(
        netTotalItem(paymentsTotal, expensesTotal),
        totalLineItem(paymentsTotal),
        balanceLineItem(expensesTotal),
        totalsHeaderItem(paymentsTotal)
    )

    // An empty payment query still leaves one row under the payments header, so the section never
    // appears empty.
    if (payments.isEmpty()) list.add(separatorLine())
    else list.addAll(payments)

    list.add(balanceHeaderItem(expensesTotal))

    // The same rule applies to expenses, with the blank placeholder instead of the separator.
    if (expenses.isEmpty()) list.add(blankLine())
    else list.addAll(expenses)

    return list
}

/**
 * Shows a concrete range only when both bounds are set; if either bound is LocalDate.MIN or
 * LocalDate.MAX, the label becomes the all-periods string, so a half-open range is shown as all
 * periods.
 */
fun formatPeriod(finParms: LLDFinancialItemListParameters): String {
    val period = if (finParms.dateFrom != LocalDate.MIN && finParms.dateTo != LocalDate.MAX)
        "${DateUtils.formatDate(finParms.dateFrom)} - ${DateUtils.formatDate(finParms.dateTo)}"
    else
        AppUtils.getStringOrEmpty(R.string.period_all)

    // The period prefix is joined directly to the range, so any separator between them must come
    // from that string resource.
    return "${AppUtils.getStringOrEmpty(R.string.period)}$period"
}

/**
 * Picks the report subject in priority order: the property/unit pair for the filter, else the
 * company's name, else the name of the all-properties item. Both lookups run on every call, even
 * when the first one already decides the result.
 */
suspend fun companyName(
    finParms: LLDFinancialItemListParameters,
    database: LLDDatabase = LLDDatabase.getInstance()
): String {
    val puItem = database.propertyDataSource().getPropertyUnitPairFromRecord(finParms.propertyId, finParms.unitId)
    val company = database.companyDao().getCompanyById(finParms.companyId)
    return when {
        puItem != null -> puItem.toString()
        company?.name != null -> company.name
        else -> database.propertyDataSource().getAllPropertiesItem().propertyName
    }
}

/**
 * Runs the same two queries as cashFlowItems and renders them as a PDF table. The table has a
 * payments section with its total and one row per grouped payment, then an expenses section with
 * its total and one row per expense summary with its share of all expenses, then a footer.
 */
suspend fun cashFlowSummaryReport(
    finParms: LLDFinancialItemListParameters,
    database: LLDDatabase = LLDDatabase.getInstance()
): PdfReportData {
    val payments = database.paymentRepository().getGroupedPaymentsForReport(finParms)
    val paymentsTotal = payments.sumOf { it.amount }

    val expenses = database.expenseRepository().getExpenseSummaryItems(finParms)
    val expensesTotal = expenses.sumOf { it.amount }

    val lines = mutableListOf<PdfReportLine>()
    lines.add(
        PdfReportLine(
            type = LineType.HEADING,
            description = AppUtils.getStringOrEmpty(R.string.report_category),
            meta = AppUtils.getStringOrEmpty(R.string.report_details),
            value = null,
            note = AppUtils.getStringOrEmpty(R.string.report_amount)
        )
    )

    lines.add(
        PdfReportLine(
            type = LineType.SECTION,
            description = AppUtils.getStringOrEmpty(R.string.payments),
            value = null,
            meta = null,
            note = CurrencyFormat.formatAmount(paymentsTotal)
        )
    )
    // Each payment row shows the tenant and the property/unit beside the amount.
    lines.addAll(payments.map { item ->
        PdfReportLine(
            type = LineType.DATA,
            description = AppUtils.getStringOrEmpty(R.string.payment),
            meta = item.tenant,
            value = item.getPropertyAndUnit(),
            note = CurrencyFormat.formatAmount(item.amount)
        )
    })

    lines.add(
        PdfReportLine(
            type = LineType.SECTION,
            description = AppUtils.getStringOrEmpty(R.string.expenses),
            value = null,
            meta = null,
            note = CurrencyFormat.formatAmount(expensesTotal)
        )
    )
    lines.addAll(expenses.map { item ->
        val pct = NumberFormat.getPercentInstance().apply { maximumFractionDigits = 1 }
        // The percent formatter multiplies by 100, so expPercentOfTotal is read as a fraction:
        // 0.1234 prints as 12.3%, with at most one decimal digit. A new formatter is built for
        // each expense row.
        val formattedPct = pct.format(item.expPercentOfTotal)
        PdfReportLine(
            type = LineType.DATA,
            description = AppUtils.getStringOrEmpty(R.string.report_expenses),
            meta = item.expTypeName,
            value = AppUtils.getFormattedString(R.string.percent_of_total_expenses, formattedPct),
            note = CurrencyFormat.formatAmount(item.amount)
        )
    })

    // The footer is the plain sum of both totals, the same figure netTotalItem shows on screen.
    lines.add(
        PdfReportLine(
            type = LineType.FOOTER,
            description = AppUtils.getStringOrEmpty(R.string.report_total),
            meta = null,
            value = null,
            note = CurrencyFormat.formatAmount(paymentsTotal + expensesTotal)
        )
    )

    // The subject, creation date and period appear in three layouts: on one line in the title,
    // newline-separated in the plain text, and split across the three header fields.
    val company = companyName(finParms, database)
    val title = "${AppUtils.getStringOrEmpty(R.string.cash_flow_summary)}, $company (${formatPeriod(finParms)})"
    val plain = buildString {
        append(AppUtils.getStringOrEmpty(R.string.cash_flow_summary)).append("\n")
        // The creation date comes from the clock at build time, and the header repeats it.
        append(DateUtils.formatDate(LocalDate.now())).append("\n")
        append("\n").append(company).append("\n")
        append(formatPeriod(finParms))
    }
    return PdfReportData(
        title = title,
        plainText = plain,
        pdfFileNamePrefix = "cash-flow-summary-report",
        emailAddress = null,
        phoneNumber = null,
        footnoteHtml = null,
        statusLine = ReportPrinter.buildCreatedLine(),
        headerTitle = AppUtils.getStringOrEmpty(R.string.cash_flow_summary),
        headerLine1 = company,
        headerLine2 = DateUtils.formatDate(LocalDate.now()),
        headerLine3 = formatPeriod(finParms),
        bodyLines = lines
    )
}

/**
 * Turns an already grouped list from the caller into a PDF: REPORT_HEADER items become month
 * sections, empty-line items are dropped, and all other items become dated rows. The agreement
 * from the parameters only supplies the tenant and property/unit for the title and header lines.
 */
suspend fun rentPaymentsReport(
    finParms: LLDFinancialItemListParameters,
    items: List<FinancialItem>,
    database: LLDDatabase = LLDDatabase.getInstance()
): PdfReportData {
    val lines = mutableListOf<PdfReportLine>()
    lines.add(
        PdfReportLine(
            type = LineType.HEADING,
            description = AppUtils.getStringOrEmpty(R.string.report_description),
            meta = AppUtils.getStringOrEmpty(R.string.report_received_from),
            value = AppUtils.getStringOrEmpty(R.string.report_meta),
            note = AppUtils.getStringOrEmpty(R.string.report_amount)
        )
    )

    // In data rows, the payer column uses the item's received-from text and falls back to the
    // tenant when that text is blank; the payment type fills the value column.
    val table = items.mapIndexedNotNull { idx, item ->
        when {
            item.typeCode == FinancialItemType.REPORT_EMPTY_LINE -> null
            // A header directly followed by an empty-line item marks a period without entries, and
            // both are left out, so no empty section is printed.
            item.typeCode == FinancialItemType.REPORT_HEADER && items[idx + 1].typeCode == FinancialItemType.REPORT_EMPTY_LINE -> null
            // The section label is the full month name and year of the header's date, and its note
            // is the header's own amount.
            item.typeCode == FinancialItemType.REPORT_HEADER -> PdfReportLine(
                type = LineType.SECTION,
                description = monthYear(item),
                value = null,
                meta = null,
                note = CurrencyFormat.formatAmount(item.amount)
            )
            else -> PdfReportLine(
                type = LineType.DATA,
                description = DateUtils.formatDate(item.date),
                meta = if (item.pmtReceivedFrom.isBlank())
                    item.tenant
                else
                    item.pmtReceivedFrom,
                value = item.pmtTypeName,
                note = CurrencyFormat.formatAmount(item.amount)
            )
        }
    }
    lines.addAll(table)

    // The footer sums every input item, headers included, and then halves it. This gives the
    // payment total when each header's amount equals the sum of its rows: a header of 300 over
    // rows of 100 and 200 sums to 600, and 600 / 2 = 300.
    lines.add(
        PdfReportLine(
            type = LineType.FOOTER,
            description = AppUtils.getStringOrEmpty(R.string.report_total),
            meta = null,
            value = null,
            note = CurrencyFormat.formatAmount(items.sumOf { it.amount } / 2.0)
        )
    )

    // When the agreement or unit is not found, the next lookups use -1 ids, and any lookup that
    // returns null shows as an empty string in the title, plain text and header.
    val agreement = database.agreementRepository().getAgreementById(finParms.agreementId)
    // The unit's entityId serves as the unit id in the property/unit lookup.
    val unit = database.unitDao().getUnitById(agreement?.unitId ?: -1)
    val puItem = database.propertyDataSource().getPropertyUnitPairFromRecord(
        unit?.propertyId ?: -1,
        unit?.entityId ?: -1
    )

    // The title reads rent payments, tenant, property/unit, then the period label in parentheses.
    val headerSubject = buildString {
        append(AppUtils.getStringOrEmpty(R.string.rent_payments))
        append(", ")
        append(agreement?.tenant ?: "")
        append(", ")
        append(puItem?.toString() ?: "")
        append(" (")
        append(formatPeriod(finParms))
        append(")")
    }
    val plain = buildString {
        append(AppUtils.getStringOrEmpty(R.string.rent_payments)).append("\n")
        append(formatPeriod(finParms)).append("\n")
        append("\n").append(agreement?.tenant ?: "").append(", ").append(puItem?.toString() ?: "")
    }
    return PdfReportData(
        title = headerSubject,
        plainText = plain,
        pdfFileNamePrefix = "rent-payments-report",
        emailAddress = null,
        phoneNumber = null,
        footnoteHtml = null,
        statusLine = ReportPrinter.buildCreatedLine(),
        headerTitle = AppUtils.getStringOrEmpty(R.string.rent_payments),
        headerLine1 = "${AppUtils.getStringOrEmpty(R.string.tenant)}: ${agreement?.tenant ?: ""}, ${puItem?.toString() ?: ""}",
        headerLine2 = DateUtils.formatDate(LocalDate.now()),
        headerLine3 = formatPeriod(finParms),
        bodyLines = lines
    )
}

/**
 * Builds the description column for one item by its type. Expenses show the type and an optional
 * provider. Payments show the direction, payment type and payer. Rent statements give an HTML
 * block with who owes, the total, each statement line and the due date. Any other type gives an
 * empty string.
 */
private fun describeItem(
    item: FinancialItem,
    statementLines: List<LLDStatementLine> = emptyList()
) = when (item.typeCode) {
    FinancialItemType.EXPENSE ->
        AppUtils.getStringOrEmpty(R.string.expense) +
                ": " + item.expTypeName +
                (if (item.expServiceProvider.isBlank()) "" else ", ${item.expServiceProvider}")

    // Direction follows the sign: zero or positive is received, negative is sent. The payer falls
    // back to the tenant when received-from is blank.
    FinancialItemType.PAYMENT ->
        (if (item.amount >= 0.0) AppUtils.getStringOrEmpty(R.string.payment_received_from)
        else AppUtils.getStringOrEmpty(R.string.payment_sent_to)) +
                ": ${item.pmtTypeName}, ${if (item.pmtReceivedFrom.isBlank()) item.tenant else item.pmtReceivedFrom}"

    FinancialItemType.RENT_STATEMENT -> {
        // The sign reads the opposite way from payments: zero or negative means the tenant owes,
        // and the total is printed negated, so an amount of -500 reads as tenant owes, total 500.
        val header =
            (if (item.amount <= 0) AppUtils.getStringOrEmpty(R.string.tenant_owes)
            else AppUtils.getStringOrEmpty(R.string.agency_owes)) +
                    ", ${AppUtils.getStringOrEmpty(R.string.report_total)} ${CurrencyFormat.formatAmount(item.amount * -1.0f)}<br/>"
        // Each statement line becomes a bullet with its amount, its name and optional details in
        // parentheses, ending in a line break; an empty list adds nothing between the small tags.
        val lines = statementLines.fold("") { acc, line ->
            acc +
                    "  • ${CurrencyFormat.formatAmount(line.amount)}, ${line.name}" +
                    (if (line.details.isBlank()) "" else " (${line.details})") +
                    "<br/>"
        }
        val dueDate = AppUtils.getFormattedString(
            R.string.rent_payment_due,
            DateUtils.formatDate(item.rsDueDate)
        )
        // Header, small-tagged lines and due-date sentence are joined in that order, so the result
        // is HTML, not plain text.
        header + "<small>" + lines + "</small>" + dueDate
    }

    else -> ""
}

/**
 * Gives the full month name plus the year of an item's date; both grouped-list reports use it as
 * the section label.
 */
private fun monthYear(item: FinancialItem) =
    DateUtils.monthYearLabel(item.date, TextStyle.FULL)

/**
 * Mirrors rentPaymentsReport for expenses, with the same header and empty-line filtering and the
 * same halved footer total. Rows show the expense type with its provider and the property/unit.
 * The title names the expense type from the parameters, and the header title falls back to a
 * generic expenses label when that type is not found.
 */
suspend fun expenseReport(
    finParms: LLDFinancialItemListParameters,
    items: List<FinancialItem>,
    database: LLDDatabase = LLDDatabase.getInstance()
): PdfReportData {
    val lines = mutableListOf<PdfReportLine>()
    lines.add(
        PdfReportLine(
            type = LineType.HEADING,
            description = AppUtils.getStringOrEmpty(R.string.report_description),
            meta = AppUtils.getStringOrEmpty(R.string.report_notes),
            value = AppUtils.getStringOrEmpty(R.string.report_paid_by),
            note = AppUtils.getStringOrEmpty(R.string.report_amount)
        )
    )

    // The meta column joins type and provider with a slash and leaves the slash out when the
    // provider is blank.
    val table = items.mapIndexedNotNull { idx, item ->
        when {
            item.typeCode == FinancialItemType.REPORT_EMPTY_LINE -> null
            // A header directly followed by an empty-line item is dropped together with that item,
            // as in rentPaymentsReport.
            item.typeCode == FinancialItemType.REPORT_HEADER && items[idx + 1].typeCode == FinancialItemType.REPORT_EMPTY_LINE -> null
            item.typeCode == FinancialItemType.REPORT_HEADER -> PdfReportLine(
                type = LineType.SECTION,
                description = monthYear(item),
                value = null,
                meta = null,
                note = CurrencyFormat.formatAmount(item.amount)
            )
            else -> PdfReportLine(
                type = LineType.DATA,
                description = DateUtils.formatDate(item.date),
                meta = item.expTypeName + (if (item.expServiceProvider.isBlank()) "" else "/${item.expServiceProvider}"),
                value = item.getPropertyAndUnit(),
                note = CurrencyFormat.formatAmount(item.amount)
            )
        }
    }
    lines.addAll(table)

    // Halved because headers and their rows both count in the sum, as explained in
    // rentPaymentsReport.
    lines.add(
        PdfReportLine(
            type = LineType.FOOTER,
            description = AppUtils.getStringOrEmpty(R.string.report_total),
            meta = null,
            value = null,
            note = CurrencyFormat.formatAmount(items.sumOf { it.amount } / 2.0)
        )
    )

    // A type that is not found leaves an empty name after the label in the title and plain text.
    val expType = database.expenseTypeDao().getExpenseTypeById(finParms.expenseTypeId)
    val headerSubject = buildString {
        append(AppUtils.getStringOrEmpty(R.string.expense_type))
        append(": ")
        append(expType?.name ?: "")
        append(", ")
        append(companyName(finParms, database))
        append(" (")
        append(formatPeriod(finParms))
        append(")")
    }
    val plain = buildString {
        append(AppUtils.getStringOrEmpty(R.string.expense_type)).append("\n")
        append(expType?.name ?: "").append("\n")
        append(DateUtils.formatDate(LocalDate.now())).append("\n\n")
        append(companyName(finParms, database)).append("\n")
        append(formatPeriod(finParms))
    }
    return PdfReportData(
        title = headerSubject,
        plainText = plain,
        pdfFileNamePrefix = "expense-report",
        emailAddress = null,
        phoneNumber = null,
        footnoteHtml = null,
        statusLine = ReportPrinter.buildCreatedLine(),
        headerTitle = expType?.name ?: AppUtils.getStringOrEmpty(R.string.report_expenses),
        headerLine1 = companyName(finParms, database),
        headerLine2 = DateUtils.formatDate(LocalDate.now()),
        headerLine3 = formatPeriod(finParms),
        bodyLines = lines
    )
}

/**
 * Builds a tenant's running-balance statement for one agreement, or returns null when the
 * agreement, its unit, its property or its company cannot be found. It merges rent statements and
 * payments into one timeline and starts from the balance before the period. It then applies each
 * item in turn and closes with the balance at the period end.
 */
suspend fun rentBalanceStatement(
    agreementId: Long,
    request: ReportPeriod,
    database: LLDDatabase = LLDDatabase.getInstance()
): PdfReportData? {
    val companyDao: CompanyDao = database.companyDao()
    val propertyDao: PropertyDataSource = database.propertyDataSource()
    val unitDao: UnitDao = database.unitDao()
    val agreementDao: AgreementRepository = database.agreementRepository()
    val paymentDao: PaymentRepository = database.paymentRepository()
    val statementDao: RentStatementService = database.rentStatementService()
    val statementLineDao: StatementLineDao = database.statementLineDao()

    // Unless a full statement is requested, an end date in the future is clamped to today, so the
    // query range and closing balance stop at today.
    val end = if (request.type == PeriodType.FULL_STATEMENT)
        request.endDate
    else
        if (request.endDate > java.time.LocalDate.now()) java.time.LocalDate.now() else request.endDate

    val finParms = LLDFinancialItemListParameters(
        FinancialItemType.BALANCE,
        -1,
        -1,
        -1,
        agreementId,
        -1,
        dateFrom = request.startDate,
        dateTo = end,
        groupPeriod = GroupPeriod.NONE,
        forceEmptyPeriods = false
    )
    // The four lookups form a chain, each needing the previous result; the first null one ends the
    // call before any statement is read.
    val agreement = agreementDao.getAgreementById(agreementId) ?: return null
    val unit = unitDao.getUnitById(agreement.unitId) ?: return null
    val property = propertyDao.loadPropertyById(unit.propertyId) ?: return null
    val company = companyDao.getCompanyById(property.companyId) ?: return null

    val statements = statementDao.getRentStatementItems(finParms, -1.0)
    val payments = paymentDao.getPaymentsAsFinItemsWith(finParms)
    val statementLines = statementLineDao.getLinesBetweenDates(agreementId, finParms.dateFrom, finParms.dateTo)
    // Statement lines are grouped by the statement they belong to, so each statement item can
    // fetch its own lines by finId below.
    val statementLinesMap = statementLines.groupBy { it.rentStatementId }
    // Statements and payments are merged and ordered by sortDateTime, which is the order the
    // running balance applies them in.
    val sortedItems = (statements + payments).sortedBy { it.sortDateTime }
    // With no items, the range ends fall back to the agreement start and today.
    val minDate = sortedItems.minOfOrNull { it.date } ?: agreement.startDate
    val maxDate = sortedItems.maxOfOrNull { it.date } ?: LocalDate.now()
    // For a full statement the period is widened after the items are loaded: it starts no later
    // than the agreement start and ends no earlier than today. The widened dates feed the balances
    // and period labels; the loaded items are not queried again.
    if (request.type == PeriodType.FULL_STATEMENT) {
        finParms.dateFrom = minOf(minDate, agreement.startDate)
        finParms.dateTo = maxOf(LocalDate.now(), maxDate)
    }

    // The opening balance is read for the day before the period starts, and a missing value counts
    // as zero. Both balances are negated, so a negative agreementBalance result shows as a
    // positive figure.
    val start = finParms.dateFrom.minusDays(1)
    val beforeStartDate = agreementDao.agreementBalance(agreement, start) ?: 0.0
    var startBalance = -1.0 * beforeStartDate
    val endBalance = -1.0 * (agreementDao.agreementBalance(agreement, finParms.dateTo) ?: 0.0)

    val lines = mutableListOf<PdfReportLine>()
    lines.add(
        PdfReportLine(
            type = LineType.HEADING,
            description = AppUtils.getStringOrEmpty(R.string.report_description),
            meta = AppUtils.getStringOrEmpty(R.string.AND_SEP),
            value = AppUtils.getStringOrEmpty(R.string.report_period),
            note = AppUtils.getStringOrEmpty(R.string.report_running_balance)
        )
    )
    lines.add(
        PdfReportLine(
            type = LineType.DATA,
            description = DateUtils.formatDate(finParms.dateFrom),
            meta = AppUtils.getStringOrEmpty(R.string.BEGINNING_BALANCE),
            value = null,
            note = CurrencyFormat.formatAmount(startBalance)
        )
    )
    // Each item's amount is subtracted from the running figure: starting at 0, a statement of -500
    // raises it to 500, and a payment of 500 brings it back to 0.
    var cumulativeBalance = startBalance
    sortedItems.forEach { item ->
        cumulativeBalance -= item.amount
        // The value column shows negative amounts as their absolute value in parentheses, so -500
        // prints as the formatted 500 inside brackets.
        lines.add(
            PdfReportLine(
                type = LineType.DATA,
                description = DateUtils.formatDate(item.date),
                meta = describeItem(item, statementLinesMap[item.finId] ?: emptyList()),
                value = if (item.amount < 0)
                    "(${CurrencyFormat.formatAmount(abs(item.amount))})"
                else
                    CurrencyFormat.formatAmount(item.amount),
                note = CurrencyFormat.formatAmount(cumulativeBalance)
            )
        )
    }
    // The footer shows endBalance, read from agreementBalance at the period end, and not the last
    // running value.
    lines.add(
        PdfReportLine(
            type = LineType.FOOTER,
            description = AppUtils.getFormattedString(R.string.balance_due_on, DateUtils.formatDate(finParms.dateTo)),
            meta = null,
            value = null,
            note = CurrencyFormat.formatAmount(endBalance)
        )
    )

    val subject = buildString {
        append(AppUtils.getStringOrEmpty(R.string.full_statement))
        append(", (")
        append(formatPeriod(finParms))
        append(")")
    }
    val plain = buildString {
        append(AppUtils.getStringOrEmpty(R.string.full_statement)).append("\n")
        append("\n").append(AgreementText.buildAgreementHtml(agreement)).append("\n")
        append("\n").append(formatPeriod(finParms)).append("\n")
        append("\n").append(UnitFormatter.describeUnit(unit))
    }
    // The company block is added only when multiple companies are enabled; otherwise the builder
    // stays empty and ifBlank turns it into a null footnote.
    val footnote = buildString {
        if (AppProductFeatures.isMultipleCompaniesEnabled())
            append(CompanyFormatter.describeCompany(company)).append("<br/><br/><br/><br/>")
    }
    // This is the only builder here that passes the tenant's email and phone; every other one
    // passes null for both.
    return PdfReportData(
        title = subject,
        plainText = plain,
        pdfFileNamePrefix = "rent-balance-statement",
        emailAddress = agreement.tenantEmail,
        phoneNumber = agreement.tenantPhone,
        footnoteHtml = footnote.ifBlank { null },
        statusLine = ReportPrinter.buildCreatedLine(),
        headerTitle = AppUtils.getStringOrEmpty(R.string.full_statement),
        headerLine1 = formatPeriod(finParms),
        headerLine2 = AgreementText.buildAgreementHtml(agreement),
        headerLine3 = UnitFormatter.describeUnit(unit),
        bodyLines = lines
    )
}

/**
 * Lists each payment and expense as its own row. Rows are grouped into year sections when the
 * group period is YEAR and into month sections for any other value, with a total per section and
 * an overall footer. When includeNotes is set, each row carries the item's note as its footnote.
 */
suspend fun cashFlowDetailedReport(
    finParms: LLDFinancialItemListParameters,
    includeNotes: Boolean = false,
    database: LLDDatabase = LLDDatabase.getInstance()
): PdfReportData {
    // Items are loaded ungrouped; grouping is done below with the caller's settings
    val itemParms = finParms.copy(groupPeriod = GroupPeriod.NONE, forceEmptyPeriods = false)

    val payments = database.paymentRepository().getPaymentsAsFinItemsWith(itemParms)
    val paymentsTotal = payments.sumOf { it.amount }

    val expenses = database.expenseRepository().getExpensesAsFinItemsWith(itemParms, -1.0)
    val expensesTotal = expenses.sumOf { it.amount }

    val sortedItems = (payments + expenses).sortedBy { it.sortDateTime }
    val itemsByDate: MutableMap<LocalDate, MutableList<FinancialItem>> = mutableMapOf()
    // Each item is filed under the first day of its year or month, and sortedItems is already in
    // sortDateTime order, so each bucket keeps that order.
    sortedItems.forEach {
        val date = if (finParms.groupPeriod == GroupPeriod.YEAR) it.date.withDayOfYear(1)
        else it.date.withDayOfMonth(1)
        if (date !in itemsByDate) itemsByDate[date] = mutableListOf(it) else itemsByDate[date]?.add(it)
    }
    // groupPeriods receives the date span, the keys that have items and the force flag, and its
    // result decides which sections print and in what order. An empty item list spans today to
    // today.
    val dates = FinancialItem.groupPeriods(
        finParms.groupPeriod,
        sortedItems.minOfOrNull { it.date } ?: LocalDate.now(),
        sortedItems.maxOfOrNull { it.date } ?: LocalDate.now(),
        itemsByDate.keys,
        finParms.forceEmptyPeriods
    )

    val lines = mutableListOf<PdfReportLine>()
    lines.add(
        PdfReportLine(
            type = LineType.HEADING,
            description = AppUtils.getStringOrEmpty(R.string.report_description),
            meta = AppUtils.getStringOrEmpty(R.string.report_notes),
            value = AppUtils.getStringOrEmpty(R.string.report_paid_by),
            note = AppUtils.getStringOrEmpty(R.string.report_amount)
        )
    )
    dates.forEach { key ->
        val groupItems = itemsByDate[key]
        // Year sections are labelled with the year number and other sections with the full month
        // name and year; a key without a bucket shows a total of 0.
        lines.add(
            PdfReportLine(
                type = LineType.SECTION,
                description = if (finParms.groupPeriod == GroupPeriod.YEAR) key.year.toString()
                else DateUtils.monthYearLabel(key, TextStyle.FULL),
                value = null,
                meta = null,
                note = CurrencyFormat.formatAmount(groupItems?.sumOf { it.amount } ?: 0.0)
            )
        )
        // A key absent from the map, or mapped to an empty list, gets one row with the no-items
        // text and no amount.
        if (groupItems == null || groupItems.isEmpty()) {
            lines.add(
                PdfReportLine(
                    type = LineType.DATA,
                    description = null,
                    meta = AppUtils.getStringOrEmpty(R.string.no_items_in_period),
                    value = null,
                    note = null
                )
            )
        } else {
            // Each row shows the date, describeItem's text without statement lines, the
            // property/unit and the amount.
            lines.addAll(groupItems.map { item ->
                PdfReportLine(
                    type = LineType.DATA,
                    description = DateUtils.formatDate(item.date),
                    meta = describeItem(item),
                    value = item.getPropertyAndUnit(),
                    note = CurrencyFormat.formatAmount(item.amount),
                    footnoteHtml = if (includeNotes) item.note else null
                )
            })
        }
    }

    // The footer adds the payment and expense totals over every loaded item.
    lines.add(
        PdfReportLine(
            type = LineType.FOOTER,
            description = AppUtils.getStringOrEmpty(R.string.report_total),
            meta = null,
            value = null,
            note = CurrencyFormat.formatAmount(paymentsTotal + expensesTotal)
        )
    )

    // The company name and period label appear in the title, the plain text and the header lines,
    // as in the summary report.
    val company = companyName(finParms, database)
    val title = "${AppUtils.getStringOrEmpty(R.string.cash_flow_statement)}, $company (${formatPeriod(finParms)})"
    val plain = buildString {
        append(AppUtils.getStringOrEmpty(R.string.cash_flow_statement)).append("\n")
        append(DateUtils.formatDate(LocalDate.now())).append("\n")
        append("\n").append(company).append("\n")
        append(formatPeriod(finParms))
    }

    return PdfReportData(
        title = title,
        plainText = plain,
        pdfFileNamePrefix = "cash-flow-detailed-report",
        emailAddress = null,
        phoneNumber = null,
        footnoteHtml = null,
        statusLine = ReportPrinter.buildCreatedLine(),
        headerTitle = AppUtils.getStringOrEmpty(R.string.cash_flow_statement),
        headerLine1 = company,
        headerLine2 = DateUtils.formatDate(LocalDate.now()),
        headerLine3 = formatPeriod(finParms),
        bodyLines = lines
    )
}
}
