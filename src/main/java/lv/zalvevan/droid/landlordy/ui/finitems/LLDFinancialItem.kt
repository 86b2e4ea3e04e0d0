/*
 * Holds the display state of one row in a financial list or report: an expense, a payment, a rent
 * statement, a balance, a report header or a report line. Callers fill the constructor fields, and
 * the init block then forces the flags that each type requires. The title, subtitle and colour
 * getters pick fields by typeCode (and by subTypeCode for report lines), so the same data renders
 * differently per type. The factory companion builds report headers and empty lines and lists
 * period start dates for grouping. FinancialItemAction ids map context-menu choices back to
 * actions.
 */
package lv.zalvevan.droid.landlordy.ui.finitems

import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import app.grouping.GroupPeriod
import app.model.CardItemState
import lv.zalvevan.droid.landlordy.ui.finitems.FinancialItemType.Companion.getColor
import lv.zalvevan.droid.landlordy.R
import app.model.ExpenseStatus
import app.analytics.AppUtils
import app.analytics.DateUtils.formatDate as formatDateDefault
import app.analytics.DateUtils.monthYearLabel as monthYearLabelDefault
import app.analytics.DateUtils.yearOf
import java.text.NumberFormat
import java.time.LocalDate
import java.time.LocalDateTime

// Callers name the item FinancialItem (and reach FinancialItemAction through it); the data layer
// imports it as LLDFinancialItem.
typealias LLDFinancialItem = FinancialItem

/**
 * Most fields are mutable with neutral defaults: LocalDate.MIN for dates not set and -1 for
 * agreementId. The title and subtitle used by CardItemState are computed rather than stored, so
 * filling the type-specific fields is what changes the rendered text.
 */
data class FinancialItem (
    val typeCode: FinancialItemType,
    val subTypeCode: FinancialItemType? = null,
    val finId: Long,
    override var amount: Double = 0.0,
    var date: LocalDate = LocalDate.MIN,
    var sortDateTime: LocalDateTime = LocalDateTime.MIN,
    override var amountLabel: String = "",
    override var statusImageDrawableId: Int = 0,
    var companyName: String = "",
    var propertyName: String = "",
    var unitName: String = "",
    var unitAddress: String = "",
    var agreementId: Long = -1L,
    var tenant: String = "",
    var pmtReceivedFrom: String = "",
    var pmtTypeName: String = "",
    var pmtTaxable: Boolean = false,
    var expTypeName: String = "",
    var expServiceProvider: String = "",
    var expPercentOfTotal: Double = 0.0,
    var expStatusCode: ExpenseStatus? = null,
    var expTaxDeductible: Boolean = false,
    var rsDueDate: LocalDate = LocalDate.MIN,
    var rawTitle: String = "",
    var rawSubTitle: String = "",
    var note: String = "",
    override var statusImageVisible: Boolean = false,
    var coloredTitleLabels: Boolean = false,
    override var amountVisible: Boolean = true,
    var hasDetails: Boolean = false,
    var hasContextMenu: Boolean = false
) : CardItemState {

    /**
     * The init block only ever sets flags to true. A true value passed for another flag survives,
     * but a false passed for a flag listed here is replaced.
     */
    init {
        // Some flags are always derived from the item type, regardless of the passed values
        when (typeCode) {
            FinancialItemType.EXPENSE -> {
                statusImageVisible = true
                hasDetails = true
                hasContextMenu = true
            }
            FinancialItemType.PAYMENT -> {
                statusImageVisible = true
                hasDetails = true
                hasContextMenu = true
            }
            FinancialItemType.RENT_STATEMENT -> {
                hasDetails = true
                hasContextMenu = true
            }
            FinancialItemType.REPORT_HEADER -> {
                // This also applies to items from createHeader, which passes false for this flag.
                coloredTitleLabels = true
            }
            else -> {}
        }
    }

    /**
     * actionId is the stable numeric key for an action. fromId turns it back into an entry, so the
     * ids must stay unique for the map built from entries.
     */
    enum class FinancialItemAction(val actionId: Int) {
        COPY(1) {
            override val labelResId: Int
                get() = R.string.action_copy
        },
        DELETE(2) {
            override val labelResId: Int
                get() = R.string.action_delete
        },
        MARK_PAID(3) {
            override val labelResId: Int
                get() = R.string.action_mark_paid
        },
        ADD_PAYMENT(4) {
            override val labelResId: Int
                get() = R.string.action_add_payment
        };

        abstract val labelResId: Int

        companion object ActionCompanion {
            /**
             * associateBy keeps the last entry for a repeated key, so a duplicate id would
             * silently hide an earlier action.
             */
            private val idMap: Map<Int, FinancialItemAction> = entries.associateBy { it.actionId }

            /**
             * For example, fromId(3) returns MARK_PAID, while an id with no entry, such as 0,
             * makes require throw IllegalArgumentException.
             */
            fun fromId(id: Int): FinancialItemAction {
                val action = idMap[id]
                require(action != null) { "Undefined value for financial item action ID" }
                return action
            }
        }
    }

    companion object FinancialItemFactory {

        fun createEmptyLine(finId: Long, @StringRes labelResId: Int) = LLDFinancialItem(
            typeCode = FinancialItemType.REPORT_EMPTY_LINE,
            finId = finId,
            rawTitle = AppUtils.getStringOrEmpty(labelResId)
        )

        /**
         * Returns a list of period start dates between minimal and maximal dates with defined [groupPeriodType].
         * Empty periods are included to the list only if [includeEmptyPeriods] is set to true.
         * Empty period is a period that is not contained in [nonEmptyPeriods].
         * */
        fun groupPeriods(
            groupPeriodType: GroupPeriod,
            minDate: LocalDate,
            maxDate: LocalDate,
            nonEmptyPeriods: Set<LocalDate>,
            includeEmptyPeriods: Boolean
        ): List<LocalDate> {

            // The step is one year or one month. NONE exits at once with an empty list, before any
            // start date is computed.
            val resultPeriods: MutableList<LocalDate> = mutableListOf()
            val step = when (groupPeriodType) {
                GroupPeriod.NONE -> return emptyList()

                GroupPeriod.YEAR -> 1L
                GroupPeriod.MONTH -> 1L
            }

            // Periods start on the first day of minDate's year or month. Set members must
            // therefore be normalised the same way, because the membership check below compares
            // exact dates.
            var currentPeriodStartDate = when (groupPeriodType) {
                GroupPeriod.YEAR -> minDate.withDayOfYear(1)
                GroupPeriod.MONTH -> minDate.withDayOfMonth(1)
                else -> return emptyList()
            }

            // Because this is a do-while, the first period is always considered even when minDate
            // is after maxDate. For example, a MONTH run whose minDate is the 15th of a month and
            // whose maxDate is the 10th two months later yields three month starts. The next
            // start, a month after the third, passes maxDate.
            do {
                if (includeEmptyPeriods || currentPeriodStartDate in nonEmptyPeriods) {
                    resultPeriods.add(currentPeriodStartDate)
                }

                currentPeriodStartDate = when (groupPeriodType) {
                    GroupPeriod.YEAR -> currentPeriodStartDate.plusYears(step)
                    GroupPeriod.MONTH -> currentPeriodStartDate.plusMonths(step)
                    else -> currentPeriodStartDate
                }
            } while (currentPeriodStartDate <= maxDate)

            return resultPeriods
        }

        /**
         * Builds a REPORT_HEADER row whose title is the period formatted for its grouping. amount
         * carries the period total, and the amount label comes from the resource, which is the
         * total string by default.
         */
        fun createHeader(finId: Long, period: LocalDate, periodType: GroupPeriod, amount: Double, @StringRes amountLabelResId: Int = R.string.total): LLDFinancialItem {

            val title: String = when (periodType) {
                GroupPeriod.NONE -> formatDateDefault(period)
                GroupPeriod.MONTH -> monthYearLabelDefault(period)
                GroupPeriod.YEAR -> period.yearOf
            }

            val amtLabel = AppUtils.getStringOrEmpty(amountLabelResId)

            return LLDFinancialItem(
                typeCode = FinancialItemType.REPORT_HEADER,
                finId = finId,
                amount = amount,
                date = period,
                amountLabel = amtLabel,
                rawTitle = title,
                coloredTitleLabels = false
            )
        }

        /**
         * The percent instance multiplies by 100, so an expPercentOfTotal of 0.1234 is shown as
         * about 12.3%, with locale-dependent symbols.
         */
        private val percentFormat = NumberFormat.getPercentInstance().apply {
            maximumFractionDigits = 1
        }
    }

    /**
     * The list order is the order the actions are offered. Types not listed have no context
     * actions.
     */
    fun getActions(): List<FinancialItemAction> = when (typeCode) {

        FinancialItemType.EXPENSE -> {
            // Paid status is read from the drawable id, not from expStatusCode, so the two must be
            // kept in step for MARK_PAID to be hidden once an expense is paid.
            if (statusImageDrawableId == ExpenseStatus.PAID.iconRes)
                listOf(FinancialItemAction.COPY, FinancialItemAction.DELETE)
            else
                listOf(FinancialItemAction.MARK_PAID, FinancialItemAction.COPY, FinancialItemAction.DELETE)
        }

        FinancialItemType.PAYMENT -> listOf(FinancialItemAction.COPY, FinancialItemAction.DELETE)

        FinancialItemType.RENT_STATEMENT -> listOf(FinancialItemAction.COPY, FinancialItemAction.DELETE, FinancialItemAction.ADD_PAYMENT)

        else -> emptyList()
    }

    /**
     * A blank unit gives only the property name; otherwise the two names are joined with " / ".
     */
    fun getPropertyAndUnit(): String = if (unitName.isBlank()) propertyName
        else "$propertyName / $unitName"

    /**
     * For a REPORT_LINE with a subtype, the colour follows the subtype, so expense and payment
     * lines in a report match their plain rows.
     */
    @get:ColorInt
    override val typeNameResId: Int
        get() = when {
            typeCode == FinancialItemType.REPORT_LINE && subTypeCode != null -> subTypeCode.getColor()
            else -> typeCode.getColor()
        }

    override val subtitle: String
        get() = when (typeCode) {
            // A paid expense shows its date and place. Any other status puts the status label
            // before the date, and an empty label stands in when expStatusCode is null.
            FinancialItemType.EXPENSE -> when (expStatusCode) {
                ExpenseStatus.PAID -> "${formatDateDefault(date)}, ${getPropertyAndUnit()}"
                else -> "${expStatusCode?.label ?: ""} ${formatDateDefault(date)}"
            }
            FinancialItemType.PAYMENT -> "$pmtTypeName, ${formatDateDefault(date)}"
            FinancialItemType.RENT_STATEMENT -> "${formatDateDefault(date)}, due ${formatDateDefault(rsDueDate)}"
            FinancialItemType.BALANCE -> ""
            FinancialItemType.REPORT_HEADER -> rawSubTitle
            // Report lines reuse the subtype's data through string templates: expenses show their
            // share of the total and payments show the property and unit. Other subtypes fall back
            // to rawSubTitle.
            FinancialItemType.REPORT_LINE -> {
                when (subTypeCode) {
                    FinancialItemType.EXPENSE -> AppUtils.getFormattedString(R.string.two_parts_template_comma, percentFormat.format(expPercentOfTotal))
                    FinancialItemType.PAYMENT -> AppUtils.getFormattedString(R.string.date_and_place_template, getPropertyAndUnit())
                    else -> rawSubTitle
                }
            }
            FinancialItemType.REPORT_EMPTY_LINE -> rawSubTitle
        }

    override val title: String
        get() = when(typeCode) {
            // Blank names fall back to a second field: the service provider falls back to the
            // expense type, and the payer falls back to the tenant.
            FinancialItemType.EXPENSE -> if (!expServiceProvider.isBlank()) expServiceProvider else expTypeName
            FinancialItemType.PAYMENT -> if (!pmtReceivedFrom.isBlank()) pmtReceivedFrom else tenant
            FinancialItemType.RENT_STATEMENT -> rawTitle
            FinancialItemType.BALANCE -> ""
            FinancialItemType.REPORT_HEADER -> rawTitle
            FinancialItemType.REPORT_LINE -> {
                when (subTypeCode) {
                    FinancialItemType.EXPENSE -> expTypeName
                    FinancialItemType.PAYMENT -> tenant
                    else -> rawTitle
                }
            }
            FinancialItemType.REPORT_EMPTY_LINE -> rawTitle
        }

    /**
     * A resource id of 0 means no text, so it becomes an empty string without any lookup. rawTitle
     * and rawSubTitle are only shown for the types whose getters read them.
     */
    fun setTitlesFromResIds(
        @StringRes title: Int,
        @StringRes subTitle: Int,
        @StringRes amountLabel: Int
    ) {

        this.setTitles(
            title = if (title == 0) "" else AppUtils.getStringOrEmpty(title),
            subTitle = if (subTitle == 0) "" else AppUtils.getStringOrEmpty(subTitle),
            amountLabel = if (amountLabel == 0) "" else AppUtils.getStringOrEmpty(amountLabel)
        )
    }

    /**
     * Writes all three display strings together, so a previous title set is fully replaced,
     * including parts passed as empty.
     */
    private fun setTitles(title: String, subTitle: String, amountLabel: String) {
        this.rawTitle = title
        this.rawSubTitle = subTitle
        this.amountLabel = amountLabel
    }
}
