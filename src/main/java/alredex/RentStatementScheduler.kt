package alredex

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.analytics.DateUtils
import app.analytics.DateUtils.advanceByPeriod
import app.model.RentPeriodType
import java.time.LocalDate
import lv.zalvevan.droid.landlordy.ui.rentstatements.LLDRecurringRentStatementWorker

object RentStatementScheduler {

    /**
     * alreDexExpenseNumber generates auto invoice/expense number from its parts
     *
     * @param invExpDate       Issue/Expense date of this auto invoice/expense
     * @param uniqueId         some unique random number/code for this auto invoice
     * @param periodCode       rent period of this rent statement
     * @return String containing this number
     */
    @JvmStatic
    fun alreDexExpenseNumber(invExpDate: LocalDate, uniqueId: String, periodCode: RentPeriodType): String {
        // MIN and MAX are rejected before formatting, so every number carries a real date.
        if (invExpDate == LocalDate.MIN || invExpDate == LocalDate.MAX) {
            throw IllegalArgumentException("alreDexExpenseNumber cannot be generated on MIN or MAX date")
        }
        if (uniqueId.isBlank()) {
            throw IllegalArgumentException("alreDexExpenseNumber cannot be generated on empty uniqueId")
        }
        // The parts are joined by "-" in a fixed order: date, then the period's day count, then
        // the id.
        return "${DateUtils.toIsoString(invExpDate, true)}-${periodCode.days}-${uniqueId}"
    }

    /**
     * Generates list of rent statement dates based on given parameters
     *
     * @param fromDate        only dates after or equal this date are included in the list
     * @param toDate          dates up to and including this date may be included in the list
     * @param firstInvoiceDate first invoice date, generated dates are based on this
     * @param rentPeriod       period type of contract
     * @return list of rent statement dates
     */
    @JvmStatic
    fun generateRentStatementDates(
        fromDate: LocalDate,
        toDate: LocalDate,
        firstInvoiceDate: LocalDate,
        rentPeriod: RentPeriodType
    ): List<LocalDate> {
        if (fromDate == LocalDate.MIN || fromDate == LocalDate.MAX || toDate == LocalDate.MIN || toDate == LocalDate.MAX || firstInvoiceDate == LocalDate.MIN || firstInvoiceDate == LocalDate.MAX) {
            throw IllegalArgumentException("RecurringRentStatements: invalid date parameters")
        }
        // ONCE is rejected, so only repeating periods are stepped through.
        if (rentPeriod == RentPeriodType.ONCE) {
            throw IllegalArgumentException("RecurringRentStatements: invalid rentPeriod parameter")
        }

        // step through the periods, keeping the dates that fall within the range
        val result: MutableList<LocalDate> = ArrayList()
        var date = firstInvoiceDate
        // Stepping starts at firstInvoiceDate, not fromDate, so every date stays on the first
        // invoice's schedule. If firstInvoiceDate or fromDate is after toDate, the list is empty.
        while (date <= toDate) {
            if (date >= fromDate) {
                result.add(date)
            }
            // Dates before fromDate are still advanced. The loop ends only because each step moves
            // the date later.
            date = date.advanceByPeriod(rentPeriod)
        }
        return result
    }

    /**
     * Schedules LLDRecurringRentStatementWorker to generate rent statements.
     *
     * @param context Context used to get the WorkManager
     */
    @JvmStatic
    fun scheduleRecurringWorker(context: Context) {
        val request = OneTimeWorkRequest.from(LLDRecurringRentStatementWorker::class.java)
        // The fixed unique name keeps one chain for this worker. A new request is appended after
        // pending or running work, and replaces the chain if it has failed or been cancelled.
        WorkManager.getInstance(context).enqueueUniqueWork(
            "LLDRecurringRentStatementWorker", ExistingWorkPolicy.APPEND_OR_REPLACE, request
        )
    }
}
