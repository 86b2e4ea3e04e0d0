/*
 * Builds reminder objects for vacancies, agreement renewals, late rent, invoices, backups,
 * appliance maintenance and unpaid expenses, each with a priority taken from how far its date lies
 * from today. The grouping functions take a flat reminder list and return it regrouped by
 * property/unit, by reminder type or by status. Each group starts with a synthetic HEADER reminder
 * carrying a count and a distinct id, followed by its members. Grouping writes pupName onto the
 * passed-in reminder objects. loadReminderReport reads the shared reminder list, groups it for a
 * page and turns the result into PDF report lines with totals.
 */
package app.reminders

import app.analytics.AppUtils
import app.analytics.CurrencyFormat
import app.analytics.DateUtils
import app.model.ApplianceWithType
import app.model.PropertyUnitItem
import app.report.LineType
import app.report.PdfReportData
import app.report.PdfReportLine
import app.report.ReportPrinter
import java.time.Instant
import java.time.LocalDate
import kotlin.math.abs
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.database.LLDAgreement
import lv.zalvevan.droid.landlordy.database.LLDApplianceMaintenance
import lv.zalvevan.droid.landlordy.database.LLDDatabase
import lv.zalvevan.droid.landlordy.database.LLDExpense
import lv.zalvevan.droid.landlordy.database.LLDExpenseType
import lv.zalvevan.droid.landlordy.ui.reminders.LldReminder
import lv.zalvevan.droid.landlordy.ui.reminders.ReminderPage

/**
 * A vacancy longer than 90 days is IMPORTANT, e.g. vacant since 100 days ago; LocalDate.MIN,
 * meaning no known start, is always INFORMATIVE.
 */
fun PropertyUnitItem.vacancyReminder(vacantSince: LocalDate): LldReminder {
    val priority = when {
        vacantSince == LocalDate.MIN -> ReminderPriority.INFORMATIVE
        (LocalDate.now().toEpochDay() - vacantSince.toEpochDay()) > 90 ->
            ReminderPriority.IMPORTANT
        else -> ReminderPriority.INFORMATIVE
    }
    return LldReminder(
        reminderType = ReminderType.VACANCY, date = vacantSince, priority = priority,
        additionalText = this.toString(),
        propertyId = this.propertyId, unitId = this.unitId
    )
}

fun LLDAgreement.renewalReminder(pup: PropertyUnitItem): LldReminder {
    // Days left until endDate: 30 or fewer, including an already passed end date (a negative
    // count), gives IMPORTANT; e.g. ending in 45 days gives INFORMATIVE.
    val p = if ((this.endDate.toEpochDay() - LocalDate.now().toEpochDay()) <= 30) {
        ReminderPriority.IMPORTANT
    } else {
        ReminderPriority.INFORMATIVE
    }

    return LldReminder(
        reminderType = ReminderType.UPCOMING_RENEWAL,
        date = this.endDate,
        priority = p,
        additionalText = this.tenant,
        propertyId = pup.propertyId, unitId = this.unitId, agreementId = this.entityId
    )
}

fun LLDAgreement.lateRentReminder(
    rentAmount: Double, lastRsDueDate: LocalDate,
    pup: PropertyUnitItem
): LldReminder {
    // Rent is IMPORTANT once it is 3 or more days past the due date, e.g. due 5 days ago; 0 to 2
    // days late stays INFORMATIVE.
    val p = if ((LocalDate.now().toEpochDay() - lastRsDueDate.toEpochDay()) >= 3) {
        ReminderPriority.IMPORTANT
    } else {
        ReminderPriority.INFORMATIVE
    }

    // The amount is stored as the negated rent, so a rent of 500 shows as -500.
    return LldReminder(
        reminderType = ReminderType.LATE_PAYMENT,
        date = lastRsDueDate,
        priority = p,
        isAmountVisible = true,
        amount = -(rentAmount * 1.0f),
        additionalText = this.tenant,
        propertyId = pup.propertyId, unitId = this.unitId, agreementId = this.entityId
    )
}

fun LLDAgreement.timelyInvoiceReminder(
    rentAmount: Double, invoiceDate: LocalDate,
    pup: PropertyUnitItem
): LldReminder {
    // An invoice date 2 or more days in the past makes this IMPORTANT.
    val p = if ((LocalDate.now().toEpochDay() - invoiceDate.toEpochDay()) >= 2) {
        ReminderPriority.IMPORTANT
    } else {
        ReminderPriority.INFORMATIVE
    }

    return LldReminder(
        reminderType = ReminderType.TIMELY_INVOICE,
        date = invoiceDate,
        priority = p,
        isAmountVisible = true,
        amount = rentAmount,
        additionalText = this.tenant,
        propertyId = pup.propertyId, unitId = this.unitId, agreementId = this.entityId
    )
}

suspend fun loadReminderReport(page: ReminderPage): PdfReportData {
    val ds = LLDDatabase.instance.propertyDataSource()
    // Both property sources are merged so grouping can resolve names for any propertyId/unitId
    // pair either source provides.
    val pupList = ds.loadItems(0L, false) + ds.getAllPropertiesItem()
    // The grouped list is null when ReminderListSource.reminderCount has no value, which leaves
    // the report with only heading and footer lines.
    val reminderList = groupReminders(ReminderListSource.reminderCount.value, page, pupList)
    val lines = mutableListOf<PdfReportLine>()
    lines.add(
        PdfReportLine(
            LineType.HEADING,
            AppUtils.getStringOrEmpty(R.string.reminders),
            AppUtils.getStringOrEmpty(R.string.listType),
            null,
            amount = AppUtils.getStringOrEmpty(R.string.total)
        )
    )
    lines += reminderList?.map {
        if (it.reminderType == ReminderType.HEADER) {
            // Section lines show the item count and, only for headers flagged amount-visible, the
            // group's summed amount.
            val amountInfo = AppUtils.getFormattedString(R.string.num_all_items, it.itemCount.toString()) +
                    if (!it.amountVisible) "" else ", " + CurrencyFormat.formatAmount(it.amount)
            PdfReportLine(
                LineType.SECTION, it.title, null, null,
                amount = amountInfo, null
            )
        } else {
            PdfReportLine(
                LineType.DATA, it.typeName, it.pupName, it.title,
                if (!it.amountVisible) "" else CurrencyFormat.formatAmount(it.amount),
                DateUtils.formatDate(it.dueDate)
            )
        }
    } ?: emptyList()
    // Header item counts add up to the number of reminders that made it into a group, so reminders
    // dropped by grouping are not counted.
    val headerCount = reminderList?.filter { it.reminderType == ReminderType.HEADER }?.sumOf {
        it.itemCount
    } ?: 0
    // Only member reminders are summed; headers are excluded so group sums are not added a second
    // time.
    val totalAmount = reminderList?.filter { it.reminderType != ReminderType.HEADER }?.sumOf {
        it.amount
    } ?: 0.0
    // A total close to zero is left out of the footer, leaving just the item count.
    val totalString = if (AppUtils.approxEqualsInt(totalAmount, 0)) ""
    else ", " + CurrencyFormat.formatAmount(totalAmount)
    lines.add(
        PdfReportLine(
            LineType.FOOTER, AppUtils.getStringOrEmpty(R.string.total), null, null,
            amount = AppUtils.getFormattedString(R.string.num_all_items, headerCount) + totalString
        )
    )

    val date = AppUtils.getFormattedString(R.string.item_list_header, DateUtils.formatDate(LocalDate.now()))
    return PdfReportData(
        subject = "$date (${page.title})",
        text = "$date (${page.title})\n" + DateUtils.formatDate(LocalDate.now()),
        fileName = "reminders-" + page.name.lowercase(),
        null, null, null,
        footer = ReportPrinter.buildCreatedLine(),
        titleLeft = date,
        null,
        subTitleLeft = page.title, null, lines = lines
    )
}

fun backupReminder(lastBackupDate: Instant?, backupActivated: Boolean): LldReminder? {
    // No reminder without any recorded backup.
    if (lastBackupDate == null) return null
    val backupDate = DateUtils.toLocalDateTime(lastBackupDate).toLocalDate()
    // A backup is overdue only after 30 full days: a backup 30 days ago gives diff 0 and returns
    // null, 31 days ago gives a reminder.
    val diff = backupDate.plusDays(30).compareTo(LocalDate.now())
    if (diff >= 0) return null

    // Title and text are filled only when backups are turned off; otherwise they stay null and
    // empty.
    val status = if (backupActivated) null else
        AppUtils.getStringOrEmpty(R.string.reminder_backup_disabled_title)
    val info = if (backupActivated) null else AppUtils.getStringOrEmpty(R.string.reminder_backup_disabled)
    val dataSource = LLDDatabase.instance.propertyDataSource()
    // The reminder is attached to the ids of the all-properties item rather than to one unit.
    val pup = dataSource.getAllPropertiesItem() //Get ALL
    return LldReminder(
        reminderType = ReminderType.BACKUP, date = backupDate,
        priority = ReminderPriority.INFORMATIVE,
        title = status, additionalText = info ?: "", propertyId = pup.propertyId, unitId = pup.unitId
    )
}

fun dueDateImportance(dueDate: LocalDate?): ReminderPriority? {
    // Missing or sentinel dates (MIN, MAX) have no priority.
    if (dueDate == null || dueDate == LocalDate.MIN || dueDate == LocalDate.MAX) return null

    // Dates more than 30 days ahead return null; e.g. due in 31 days gives a positive diff.
    val diff = dueDate.minusDays(30).compareTo(LocalDate.now())
    if (diff > 0) return null  // Too early

    // Due within the next 30 days is INFORMATIVE; due today or earlier is IMPORTANT.
    return if (dueDate.minusDays(0).compareTo(LocalDate.now()) > 0) {
        ReminderPriority.INFORMATIVE
    } else {
        ReminderPriority.IMPORTANT
    }
}

fun priorityIconRes(priority: ReminderPriority?): Int {
    return when (priority) {
        // 0 means no icon resource for reminders without a priority.
        null -> 0
        ReminderPriority.INFORMATIVE -> R.drawable.yellow_icon_18
        ReminderPriority.IMPORTANT -> R.drawable.red_icon_18
    }
}

fun LLDApplianceMaintenance.maintenanceReminder(
    applianceWithType: ApplianceWithType?
): LldReminder {
    // A due date too far ahead or a sentinel date yields null, which falls back to INFORMATIVE.
    val priority = dueDateImportance(this.nextMaintenanceDate)
        ?: ReminderPriority.INFORMATIVE
    val appliance = applianceWithType?.appliance
    return LldReminder(
        reminderType = ReminderType.MAINTENANCE,
        date = this.nextMaintenanceDate, priority = priority,
        title = describeDueDate(this.nextMaintenanceDate),
        additionalText = "${appliance?.name ?: ""}, ${applianceWithType?.applianceType?.name.orEmpty()}",
        propertyId = appliance?.propertyId ?: 0, unitId = appliance?.unitId ?: 0,
        applianceId = this.applianceId, applianceMaintenanceId = this.entityId
    )
}

fun LLDExpense.unpaidExpenseReminder(
    etMapList: Map<Long, LLDExpenseType>
): LldReminder {
    // Only an expense due exactly today is INFORMATIVE; any other due date, past or future, is
    // IMPORTANT.
    val priority = if (this.dueDate == LocalDate.now()) {
        ReminderPriority.INFORMATIVE
    } else {
        ReminderPriority.IMPORTANT
    }
    // The service provider is shown unless blank, otherwise the expense type's name from the map,
    // or an empty string if the type is not in it.
    val pupName = this.serviceProvider.ifBlank { null }
        ?: etMapList[this.expenseTypeId]?.name.orEmpty()
    return LldReminder(
        reminderType = ReminderType.UNPAID_EXPENSE,
        date = this.dueDate, priority = priority, isAmountVisible = true,
        amount = this.amount, additionalText = pupName, propertyId = this.propertyId,
        unitId = this.unitId, expenseId = this.entityId,
        expenseTypeId = this.expenseTypeId
    )
}

/**
 * Signed day count from today: e.g. due 3 days ago gives -3, which falls to the overdue text with
 * 3.
 */
private fun describeDueDate(dueDate: LocalDate): String = when (val diff =
    (dueDate.toEpochDay() - LocalDate.now().toEpochDay()).toInt()) {
    0 -> AppUtils.getStringOrEmpty(R.string.dueToday)
    1 -> AppUtils.getStringOrEmpty(R.string.dueTomorrow)
    in 2..Int.MAX_VALUE -> AppUtils.getFormattedString(R.string.dueInDays, diff)
    else -> AppUtils.getFormattedString(R.string.dueOverdue, abs(diff))
}

/**
 * A null input list gives null; otherwise the page selects which grouping builds the sectioned
 * list.
 */
fun groupReminders(
    list: List<LldReminder>?, remPage: ReminderPage,
    pupList: List<PropertyUnitItem>?
): List<LldReminder>? = list?.let { base ->
    when (remPage) {
        ReminderPage.PROPERTY -> groupByProperty(base, pupList)
        ReminderPage.TYPE -> groupByType(base, pupList)
        ReminderPage.STATUS -> groupByStatus(base, pupList)
    }
}

private fun groupByProperty(
    list: List<LldReminder>, pupList: List<PropertyUnitItem>?
): MutableList<LldReminder> {
    // Every reminder must carry both propertyId and unitId, or this throws; reminders whose pair
    // matches no item in pupList are left out of the result.
    val groupedByPup = list.groupBy { Pair(it.propertyId!!, it.unitId!!) }
    val result = mutableListOf<LldReminder>()
    // Groups appear in pupList order, each header directly followed by its reminders.
    pupList?.forEach { pup ->
        groupedByPup[Pair(pup.propertyId, pup.unitId)]?.let { itemList ->
            val itemCount = itemList.count()
            val title = pup.toString()
            // Header ids sit just below Long.MAX_VALUE and stay distinct per pair while unitId is
            // below 10000, e.g. propertyId 3, unitId 7 gives Long.MAX_VALUE - 30007.
            val pos = Long.MAX_VALUE - (pup.propertyId * 10000 + pup.unitId)
            result.add(
                LldReminder(
                    reminderType = ReminderType.HEADER,
                    id = pos,
                    date = LocalDate.MIN,
                    priority = ReminderPriority.INFORMATIVE,
                    isAmountVisible = false,
                    amount = 0.0, title = title, itemCount = itemCount
                )
            )
            itemList.forEach {
                // Sets the display name on the shared reminder objects, so the caller's list sees
                // it too.
                it.pupName = pup.toString()
            }
            result.addAll(itemList)
        }
    }
    return result
}

private fun groupByType(
    list: List<LldReminder>, pupList: List<PropertyUnitItem>?
): MutableList<LldReminder> {
    val groupedByType = list.groupBy { it.reminderType }
    val result = mutableListOf<LldReminder>()
    // Sections follow the declaration order of ReminderType; only types with at least one reminder
    // get a header.
    ReminderType.entries.forEach { type ->
        groupedByType[type]?.let { itemList ->
            val itemCount = itemList.count()
            val title = type.title
            val amount = itemList.sumOf { it.amount }
            // Header ids are the negated type code, e.g. code 4 gives -4, keeping them apart from
            // the positive-range property header ids.
            val pos = type.code * -1L
            // The group amount is computed for every type but shown only for types whose isUrgent
            // is true.
            val isAmountVisible = type.isUrgent
            result.add(
                LldReminder(
                    reminderType = ReminderType.HEADER,
                    id = pos,
                    date = LocalDate.MIN,
                    priority = ReminderPriority.INFORMATIVE,
                    amount = amount, title = title,
                    itemCount = itemCount, isAmountVisible = isAmountVisible
                )
            )
            itemList.forEach {
                // Linear search per reminder; an unmatched pair leaves pupName empty but keeps the
                // reminder in its group.
                val pup = pupList?.find { pup -> pup.propertyId == it.propertyId &&
                        pup.unitId == it.unitId }
                it.pupName = pup?.toString().orEmpty()
            }
            result.addAll(itemList)
        }
    }
    return result
}

private fun groupByStatus(
    list: List<LldReminder>, pupList: List<PropertyUnitItem>?
): MutableList<LldReminder> {
    // Reminders whose status matches no ReminderPriority entry are never visited below and are
    // left out.
    val groupedByType = list.groupBy { it.status }
    val result = mutableListOf<LldReminder>()
    ReminderPriority.entries.forEach { status ->
        groupedByType[status]?.let { itemList ->
            val itemCount = itemList.count()
            val title = status.label
            // Header ids sit just above Long.MIN_VALUE, e.g. a status value of 1 gives
            // Long.MIN_VALUE + 1, separate from the other groupings' ids.
            val pos = status.value + Long.MIN_VALUE
            result.add(
                LldReminder(
                    reminderType = ReminderType.HEADER,
                    id = pos,
                    date = LocalDate.MIN,
                    priority = status,
                    isAmountVisible = false,
                    amount = 0.0, title = title, itemCount = itemCount
                )
            )
            itemList.forEach {
                val pup = pupList?.find { pup -> pup.propertyId == it.propertyId &&
                        pup.unitId == it.unitId }
                it.pupName = pup?.toString().orEmpty()
            }
            result.addAll(itemList)
        }
    }
    return result
}
