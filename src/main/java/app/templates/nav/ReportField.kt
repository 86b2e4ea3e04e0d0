/*
 * Defines the placeholders a report template can contain, each pairing a lookup key, a category
 * and a render function that turns a TemplateData snapshot into display text. Render reads only
 * the part of TemplateData its category concerns, so constants of one category can be rendered
 * while the other parts are null. Missing text fields become empty strings, and missing amounts or
 * dates pass null on to formatAmount or DateUtils.formatDate. The label property turns the key
 * into the token a template shows, such as "($todayDate)".
 */
package app.templates.nav

import android.content.res.Resources
import app.analytics.AppUtils
import app.analytics.DateUtils
import app.analytics.CurrencyFormat.formatAmount
import app.model.ExpenseStatus
import java.time.LocalDate
import lv.zalvevan.droid.landlordy.R

@Suppress("unused", "UNUSED_ANONYMOUS_PARAMETER")
enum class ReportField {
    /**
     * The date is read from LocalDate.now() at each render call, so two renders on either side of
     * midnight give different text.
     */
    TODAY_DATE {
        override val key = "todayDate"
        override val category = ReportCategory.EVERYWHERE
        override fun render(data: TemplateData, res: Resources) = DateUtils.formatDate(LocalDate.now())
    },
    PROPERTY_REFERENCE {
        override val key = "propertyReference"
        override val category = ReportCategory.EVERYWHERE
        override fun render(data: TemplateData, res: Resources) = data.pup.propertyName
    },
    PROPERTY_ADDRESS {
        override val key = "propertyAddress"
        override val category = ReportCategory.EVERYWHERE
        override fun render(data: TemplateData, res: Resources) = data.pup.propertyAddress
    },
    UNIT_REFERENCE {
        override val key = "unitReference"
        override val category = ReportCategory.EVERYWHERE
        override fun render(data: TemplateData, res: Resources) = data.pup.unitName
    },
    UNIT_ADDRESS {
        override val key = "unitAddress"
        override val category = ReportCategory.EVERYWHERE
        override fun render(data: TemplateData, res: Resources) = data.pup.unitDescription
    },
    TENANT_NAME {
        override val key = "tenantName"
        override val category = ReportCategory.EVERYWHERE
        // With no agreement in the data, or a null tenant, this renders as an empty string.
        override fun render(data: TemplateData, res: Resources) = data.agrWithBalance?.agreement?.tenant.orEmpty()
    },
    TENANT_CURRENT_BALANCE {
        override val key = "tenantCurrentBalance"
        override val category = ReportCategory.EVERYWHERE
        // With no agreement the balance is null; the shared formatToString passes that null
        // straight to formatAmount, which decides how it appears.
        override fun render(data: TemplateData, res: Resources) = data.agrWithBalance?.balance.formatToString(res)
    },
    TENANT_CURRENT_AMOUNT_DUE {
        override val key = "tenantCurrentAmountDue"
        override val category = ReportCategory.EVERYWHERE
        override fun render(data: TemplateData, res: Resources) = data.agrWithBalance?.amountDue.formatToString(res)
    },

    // payment
    PAYMENT_AMOUNT {
        override val key = "paymentAmount"
        override val category = ReportCategory.PAYMENT
        override fun render(data: TemplateData, res: Resources) = data.pmtWithType?.payment?.amount.formatToString(res)
    },
    PAYMENT_TYPE {
        override val key = "paymentType"
        override val category = ReportCategory.PAYMENT
        override fun render(data: TemplateData, res: Resources) = data.pmtWithType?.paymentType?.name.orEmpty()
    },
    PAYMENT_RECEIVED_FROM {
        override val key = "paymentReceivedFrom"
        override val category = ReportCategory.PAYMENT
        override fun render(data: TemplateData, res: Resources) = data.pmtWithType?.payment?.receivedFrom.orEmpty()
    },
    PAYMENT_DATE_RECEIVED {
        override val key = "paymentDateReceived"
        override val category = ReportCategory.PAYMENT
        // A missing payment or missing received date gives DateUtils.formatDate a null date.
        override fun render(data: TemplateData, res: Resources) = DateUtils.formatDate(data.pmtWithType?.payment?.dateReceived)
    },
    PAYMENT_NOTES {
        override val key = "paymentNotes"
        override val category = ReportCategory.PAYMENT
        override fun render(data: TemplateData, res: Resources) = data.pmtWithType?.payment?.note.orEmpty()
    },

    // invoice
    INVOICE_DATE {
        override val key = "invoiceDate"
        override val category = ReportCategory.INVOICE
        override fun render(data: TemplateData, res: Resources) = DateUtils.formatDate(data.rsWithLines?.rs?.issueDate)
    },
    INVOICE_TOTAL_AMOUNT {
        override val key = "invoiceTotalAmount"
        override val category = ReportCategory.INVOICE
        override fun render(data: TemplateData, res: Resources) = data.rsWithLines?.rs?.amount.formatToString(res)
    },
    INVOICE_LINES {
        override val key = "invoiceLines"
        override val category = ReportCategory.INVOICE
        // Builds one line per invoice line, in the order the list holds them, joined by newlines
        // with none before the first or after the last; no invoice or no lines gives an empty
        // string.
        override fun render(data: TemplateData, res: Resources): String {
            var lines = ""
            for (i in data.rsWithLines?.lines.orEmpty()) {
                // "Service Charge (Nov 2021), $100.00"
                lines += "${i.name}${" (${i.details})".takeIf { !i.details.isNullOrBlank() } ?: ""}, ${i.amount.formatToString(res)}".let {
                    // Only the first entry skips the newline prefix; every entry contains ", ", so
                    // after the first pass the accumulated text is never empty again.
                    if (lines == "") it else "\n" + it
                }
            }
            return lines
        }
    },
    INVOICE_PAYMENT_DUE_DATE {
        override val key = "invoicePaymentDueDate"
        override val category = ReportCategory.INVOICE
        override fun render(data: TemplateData, res: Resources) = DateUtils.formatDate(data.rsWithLines?.rs?.dueDate)
    },
    INVOICE_NOTES {
        override val key = "invoiceNotes"
        override val category = ReportCategory.INVOICE
        override fun render(data: TemplateData, res: Resources) = data.rsWithLines?.rs?.note.orEmpty()
    },

    // expense
    EXPENSE_AMOUNT {
        override val key = "expenseAmount"
        override val category = ReportCategory.EXPENSE
        override fun render(data: TemplateData, res: Resources) = data.expWithType?.expense?.amount.formatToString(res)
    },
    EXPENSE_CATEGORY {
        override val key = "expenseCategory"
        override val category = ReportCategory.EXPENSE
        override fun render(data: TemplateData, res: Resources) = data.expWithType?.expenseType?.name.orEmpty()
    },
    EXPENSE_PAID_TO {
        override val key = "expensePaidTo"
        override val category = ReportCategory.EXPENSE
        override fun render(data: TemplateData, res: Resources) = data.expWithType?.expense?.serviceProvider.orEmpty()
    },
    EXPENSE_DATE_PAID {
        override val key = "expenseDatePaid"
        override val category = ReportCategory.EXPENSE
        // A paid expense shows its paid date; any other status shows the due date inside the
        // R.string.due format, read through AppUtils rather than the res argument.
        override fun render(data: TemplateData, res: Resources): String {
            // No expense in the data renders as an empty string without touching either date.
            val expense = data.expWithType?.expense ?: return ""
            return if (expense.statusCode == ExpenseStatus.PAID) {
                DateUtils.formatDate(expense.paidOnDate)
            } else {
                // If R.string.due were "Due %s", an unpaid expense due on a given day would read
                // "Due " plus that formatted date.
                AppUtils.getFormattedString(R.string.due, DateUtils.formatDate(expense.dueDate))
            }
        }
    },
    EXPENSE_NOTES {
        override val key = "expenseNotes"
        override val category = ReportCategory.EXPENSE
        override fun render(data: TemplateData, res: Resources) = data.expWithType?.expense?.note.orEmpty()
    },

    // appliance/inventory
    APPLIANCE_TYPE {
        // The appliance constants use keys starting with "inventory"; templates match on these key
        // strings, not on the constant names.
        override val key = "inventoryType"
        override val category = ReportCategory.APPLIANCE
        override fun render(data: TemplateData, res: Resources) = data.applWithType?.applianceType?.name.orEmpty()
    },
    APPLIANCE_NAME {
        override val key = "inventoryName"
        override val category = ReportCategory.APPLIANCE
        override fun render(data: TemplateData, res: Resources) = data.applWithType?.appliance?.name.orEmpty()
    },
    APPLIANCE_DETAILS {
        override val key = "inventoryDetails"
        override val category = ReportCategory.APPLIANCE
        override fun render(data: TemplateData, res: Resources) = data.applWithType?.appliance?.details.orEmpty()
    },
    APPLIANCE_DATE_INSTALLED {
        override val key = "inventoryDateInstalled"
        override val category = ReportCategory.APPLIANCE
        override fun render(data: TemplateData, res: Resources) = DateUtils.formatDate(data.applWithType?.appliance?.installDate)
    },
    APPLIANCE_WARRANTY_UNTIL {
        override val key = "inventoryWarrantyUntil"
        override val category = ReportCategory.APPLIANCE
        override fun render(data: TemplateData, res: Resources) = DateUtils.formatDate(data.applWithType?.appliance?.warrantyUntilDate)
    },
    APPLIANCE_LAST_MAINTENANCE_DATE {
        override val key = "inventoryLastMaintenanceDate"
        override val category = ReportCategory.APPLIANCE
        override fun render(data: TemplateData, res: Resources): String {
            // Picks the latest maintenance date over all records; a null or empty record list
            // gives null, which is passed on to formatDate.
            val lastRecord = data.applMaintenances?.maxOfOrNull { it.maintenanceDate }
            return DateUtils.formatDate(lastRecord)
        }
    },
    APPLIANCE_NOTES {
        override val key = "inventoryNotes"
        override val category = ReportCategory.APPLIANCE
        override fun render(data: TemplateData, res: Resources) = data.applWithType?.appliance?.note.orEmpty()
    },
    APPLIANCE_MAINTENANCE_RECORDS {
        override val key = "inventoryMaintenanceRecords"
        override val category = ReportCategory.APPLIANCE

        // Lists records newest first, one per line, each as the formatted date, a comma and the
        // reason.
        override fun render(data: TemplateData, res: Resources): String {
            var maintenanceEntries = ""
            // Sorting by descending date puts the most recent maintenance at the top; records with
            // equal dates keep their original relative order.
            val maintenanceRecords = data.applMaintenances?.sortedByDescending { it.maintenanceDate }
            // A null record list is treated as empty, so the result is an empty string.
            for (record in maintenanceRecords.orEmpty()) {
                // "17 Nov, 2021, reason"
                maintenanceEntries += "${DateUtils.formatDate(record.maintenanceDate)}, ${
                    record.reason.ifEmpty { AppUtils.getStringOrEmpty(R.string.maintenance_done) }
                }" + "\n"
            }
            // Unlike INVOICE_LINES, every entry here ends with "\n", so a non-empty result carries
            // a trailing newline.
            return maintenanceEntries
        }
    }
    /**
     * This semicolon ends the constant list so the abstract members and shared properties below
     * can follow.
     */
    ;

    /**
     * Each constant overrides key, category and render; render must always return a non-null
     * String, which is why nullable fields are passed through orEmpty or a formatter.
     */
    abstract val key: String
    abstract val category: ReportCategory
    abstract fun render(data: TemplateData, res: Resources): String

    /**
     * The label is built once per constant and then reused on every read.
     */
    val label: String
        get() = labelLazy.value

    /**
     * The first "$" is followed by another "$", so it stays a literal character, and the second
     * starts the $key template; for TODAY_DATE this yields "($todayDate)".
     */
    private val labelLazy = lazy {
        "($$key)"
    }
}

/** An amount as the templates show it, with the given resources. */
private fun Double?.formatToString(res: Resources): String = formatAmount(this, res)
