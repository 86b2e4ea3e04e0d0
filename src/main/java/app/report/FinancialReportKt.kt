/*
 * Builds a CSV cash-flow report for a filtered set of payments and expenses, and can also copy
 * their receipt attachments into temporary files with report-specific names. buildCsvReportData
 * drives the flow. It loads the items sorted by date and derives a file name from the company, the
 * property/unit and the date range. It then writes the text from buildCsvContent to a temporary
 * file and, for the report type that includes attachments, calls prepareAttachmentFiles.
 * Transaction numbers there follow the same list order as the CSV row numbers, so each attachment
 * name matches its row.
 */
package app.report

import app.analytics.AppUtils
import app.analytics.DateUtils
import app.analytics.MediaFiles
import app.analytics.MediaFiles.copyToFile
import app.analytics.MediaFiles.getTmpFile
import app.binding.adapters.AppProductFeatures
import app.model.AttachmentParentType
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.time.LocalDate
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.database.LLDAttachment
import lv.zalvevan.droid.landlordy.database.LLDDatabase
import lv.zalvevan.droid.landlordy.ui.finitems.FinancialItem
import lv.zalvevan.droid.landlordy.ui.finitems.FinancialItemType
import lv.zalvevan.droid.landlordy.ui.finitems.LLDFinancialItemListParameters

/**
 * Pairs an item with its 1-based position in the sorted list and the attachments whose parent is
 * that item.
 */
private data class LLDFinancialItemWithAttachments(
    val transactionNo: Int,
    val finItem: FinancialItem,
    val attachments: List<LLDAttachment>,
)

/**
 * One entry per attachment, holding the file name it receives in the report.
 */
private data class LLDFinancialItemAttachments(
    val transactionNo: Int,
    val finItem: FinancialItem,
    val attachment: LLDAttachment,
    val newFileName: String,
)

/**
 * Public entry point that delegates unchanged, including the null result when any copy fails.
 */
@Suppress("unused")
suspend fun prepareAttachments(sortedFIs: List<FinancialItem>): List<String>? {
    return prepareAttachmentFiles(sortedFIs)
}

/**
 * An attachment matches an item only when both the parent id and the expense/payment kind agree,
 * so an expense and a payment sharing an id never share attachments. All attachments are loaded
 * once and then scanned for every item.
 */
private suspend fun prepareAttachmentFiles(sortedFIs: List<FinancialItem>): List<String>? {
    val attachmentDao = LLDDatabase.getInstance().attachmentDao()
    val attachments = attachmentDao.getAllAttachments()
    val filteredFIs: MutableList<LLDFinancialItemWithAttachments> = mutableListOf()
    var counter = 0
    sortedFIs.forEach { fi ->
        ++counter
        val fiAttachments: MutableList<LLDAttachment> = mutableListOf()
        attachments.forEach { a ->
            if ((a.parentId == fi.finId &&
                        ((a.parentTypeCode == AttachmentParentType.EXPENSE && fi.typeCode == FinancialItemType.EXPENSE) ||
                                (a.parentTypeCode == AttachmentParentType.PAYMENT && fi.typeCode == FinancialItemType.PAYMENT)))
            ) fiAttachments.add(a)
        }
        filteredFIs.add(LLDFinancialItemWithAttachments(counter, fi, fiAttachments))
    }
    val fiAttachments: MutableList<LLDFinancialItemAttachments> = mutableListOf()
    val reportAttachmentPrefix = AppUtils.getFormattedString(R.string.report_receipt_short)
    filteredFIs.forEach { fia ->
        val singleAttachment = fia.attachments.size == 1
        fia.attachments.forEachIndexed { index, attachment ->
            // Only the second and later attachments of a transaction get an index suffix
            val suffix = if (!singleAttachment && index != 0) "_$index" else ""
            val nameParts = attachment.localFileName.split('.')
            // Takes the text after the last dot; a name with no dot gives an empty extension.
            val extension = if (nameParts.size > 1) nameParts[nameParts.lastIndex] else ""
            fiAttachments.add(
                LLDFinancialItemAttachments(
                    fia.transactionNo,
                    fia.finItem,
                    attachment,
                    "${reportAttachmentPrefix}_${fia.transactionNo}$suffix.$extension",
                )
            )
        }
    }
    val tempFilePaths: MutableList<String> = mutableListOf()
    fiAttachments.forEach { fiaf ->
        if (fiaf.attachment.localFileName.copyToFile(fiaf.newFileName, true) == null) return null
        tempFilePaths.add(MediaFiles.getTmpPath(fiaf.newFileName))
    }
    return tempFilePaths
}

suspend fun buildExportFileName(fiListParameters: LLDFinancialItemListParameters): String {
    val db = LLDDatabase.getInstance()
    val multipleCompaniesEnabled = AppProductFeatures.isMultipleCompaniesEnabled()
    // With no company found for the id, "all" is used.
    val companyName = db.companyDao().getCompanyById(fiListParameters.companyId)?.name ?: "all"
    val preFileName = if (multipleCompaniesEnabled) "${companyName}-" else ""
    val postFileName = db.propertyDataSource().getPropertyUnitPairFromRecord(
        fiListParameters.propertyId,
        fiListParameters.unitId,
    )?.toString() ?: "all"
    // Spaces become underscores, then every character other than letters, digits, hyphen, dot and
    // underscore is dropped; e.g. "Acme & Co-all" becomes "Acme__Co-all".
    val extractedFileName = "$preFileName$postFileName".replace(" ", "_")
        .replace("[^A-Za-z0-9-._]".toRegex(), "")
    return "$extractedFileName-${DateUtils.toIsoString(fiListParameters.dateFrom, true)}_" +
            DateUtils.toIsoString(fiListParameters.dateTo, true)
}

suspend fun loadSortedFinancialItems(
    fiListParameters: LLDFinancialItemListParameters,
    database: LLDDatabase = LLDDatabase.getInstance(),
): List<FinancialItem> {
    val paymentRepository = database.paymentRepository()
    val expenseRepository = database.expenseRepository()
    // sortedBy is stable, so a payment and an expense with equal sortDateTime keep payments first.
    return (paymentRepository.getPaymentsAsFinItemsWith(fiListParameters) +
            expenseRepository.getExpensesAsFinItemsWith(fiListParameters))
        .sortedBy { it.sortDateTime }
}

fun List<FinancialItem>.buildCsvContent(
    decimalSeparator: Char,
): String {
    // Always two decimals, the caller's separator and no grouping; e.g. 1234.5 with ',' gives
    // "1234,50".
    val twoDecDf = DecimalFormat("0.00", DecimalFormatSymbols.getInstance().apply {
        this.decimalSeparator = decimalSeparator
    }).apply {
        isGroupingUsed = false
    }
    // The feature flag picks both the header and whether each row has a company column, so the two
    // stay aligned; the header text is preceded by a U+FEFF byte order mark.
    val multipleCompaniesEnabled = AppProductFeatures.isMultipleCompaniesEnabled()
    // return value
    var csvFileContent = "\uFEFF${
        AppUtils.getFormattedString(if (multipleCompaniesEnabled) {
            R.string.report_header_csv_multi_company
        } else {
            R.string.report_header_csv_single_company
        })
    }\n"
    var rowNo = 0
    this.forEach { finItem ->
        ++rowNo
        val isExpense = finItem.typeCode == FinancialItemType.EXPENSE
        // Expenses use the tax-deductible flag and payments the taxable flag.
        val isTaxable = if (isExpense) finItem.expTaxDeductible else finItem.pmtTaxable
        val typeName = if (isExpense) AppUtils.getFormattedString(R.string.expense)
        else AppUtils.getFormattedString(R.string.payment)
        val date = DateUtils.toIsoString(finItem.date, true)
        val companyName = if (multipleCompaniesEnabled) "\"${AppUtils.escapeCsvField(finItem.companyName)}\"," else ""
        // Row number and date are unquoted. The type-name and provider columns concatenate the
        // expense and payment fields, so whichever one the item fills is shown. The amount lands
        // in exactly one of four columns (taxable payment, non-taxable payment, deductible
        // expense, non-deductible expense), and the other three get "".
        csvFileContent += "$rowNo,${date},${companyName}" +
                "\"${AppUtils.escapeCsvField(finItem.propertyName)}\"," +
                "\"${AppUtils.escapeCsvField(finItem.unitName)}\"," +
                "\"${typeName}\"," +
                "\"${AppUtils.escapeCsvField(finItem.expTypeName)}${AppUtils.escapeCsvField(finItem.pmtTypeName)}\"," +
                "\"${AppUtils.escapeCsvField(finItem.expServiceProvider)}${AppUtils.escapeCsvField(finItem.pmtReceivedFrom)}\"," +
                (if (!isExpense && isTaxable) "\"${twoDecDf.format(finItem.amount)}\"," else "\"\",") +
                (if (!isExpense && !isTaxable) "\"${twoDecDf.format(finItem.amount)}\"," else "\"\",") +
                (if (isExpense && isTaxable) "\"${twoDecDf.format(finItem.amount)}\"," else "\"\",") +
                (if (isExpense && !isTaxable) "\"${twoDecDf.format(finItem.amount)}\"," else "\"\",") +
                "\"${AppUtils.escapeCsvField(finItem.note)}\"\n"
    }
    return csvFileContent
}

suspend fun buildCsvReportData(
    fiListParameters: LLDFinancialItemListParameters,
    reportType: ReportType,
    saveToPhone: Boolean,
    decimalSeparator: Char,
): LLDCsvReportData? {
    val sortedFIs = loadSortedFinancialItems(fiListParameters)
    val csvExportNameBase = buildExportFileName(fiListParameters)
    val csvExportName = "$csvExportNameBase.csv"
    val reportTitle = AppUtils.getFormattedString(R.string.report_title)
    val reportName = FinancialReports.companyName(fiListParameters)
    val reportDescription = FinancialReports.formatPeriod(fiListParameters)
    val today = DateUtils.formatDate(LocalDate.now())
    val reportSubject = "$reportTitle, $reportName ($reportDescription)"
    val reportText = "$reportTitle\n$today\n\n$reportName\n$reportDescription"
    // The CSV is written before attachments are copied, so it stays on disk even when a null is
    // returned below.
    csvExportName.getTmpFile().writeText(sortedFIs.buildCsvContent(decimalSeparator))

    val sortedAttachmentFiles = if (reportType == ReportType.DETAILED_CASH_FLOW_WITH_ATTACHMENTS) {
        // A failed attachment copy makes the whole report null.
        prepareAttachmentFiles(sortedFIs) ?: return null
    } else {
        emptyList()
    }

    // csvExportName holds the base name without ".csv"; exportFileNames lists the attachment paths
    // first and the CSV path last.
    return LLDCsvReportData(
        reportType = reportType,
        saveToPhone = saveToPhone,
        reportSubject = reportSubject,
        reportText = reportText,
        csvExportName = csvExportNameBase,
        exportFileNames = sortedAttachmentFiles + MediaFiles.getTmpPath(csvExportName),
    )
}
