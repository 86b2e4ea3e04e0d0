/*
 * Turns recurring expense definitions into dated expense rows. `generateAllExpenses` checks a
 * product feature and a user setting, then runs `createAutoExpenses` for each recurring expense.
 * That method validates the referenced rows, asks `collectExpensesToCreate` for the occurrences
 * not yet stored, and inserts each one through `createAutoExpense`. `calculateExpenseDates`
 * decides the date range and hands it to `generateRentStatementDates`. A unique number built from
 * each date lets a repeated run skip occurrences already inserted.
 */
package lv.zalvevan.droid.landlordy.ui.expenses

import android.content.Context
import alredex.RentStatementScheduler.alreDexExpenseNumber
import alredex.RentStatementScheduler.generateRentStatementDates
import app.binding.adapters.AppLevel
import app.binding.adapters.AppProductFeatures
import app.binding.adapters.ProFeature
import java.time.LocalDate
import lv.zalvevan.droid.landlordy.LLDApplication
import lv.zalvevan.droid.landlordy.database.LLDDatabase
import lv.zalvevan.droid.landlordy.database.LLDExpense
import lv.zalvevan.droid.landlordy.database.LLDRecurringExpense
import lv.zalvevan.droid.landlordy.ui.settings.LLDSettingsFragment
import app.model.ExpenseStatus
import app.model.RentPeriodType

class RecurringExpenseGenerator(
    private val db: LLDDatabase = LLDDatabase.getInstance(),
    private val appContext: Context = LLDApplication.getAppContext()
) {
    /**
     * One pending occurrence, holding the unique number it will be stored under and its issue
     * date.
     */
    data class ExpenseToCreate(val uniqueId: String, val date: LocalDate) {
        override fun toString() = "LLDExpensesToCreate(uniqueId=$uniqueId, date=$date)"
    }

    /**
     * Returns how many expenses were inserted. It throws `IllegalArgumentException` before any
     * insert if the recurring expense is unsaved (`entityId` 0) or names a missing property, unit
     * or expense type. The unit is checked only when `unitId` is above 0.
     */
    suspend fun createAutoExpenses(expense: LLDRecurringExpense): Int {
        if (expense.entityId == 0L) {
            throw IllegalArgumentException("Cannot create auto-expense for a recurring expense not saved to DB")
        }
        if (db.propertyDataSource().loadPropertyById(expense.propertyId) == null) {
            throw IllegalArgumentException("Cannot create auto-expense with non-existent property Id")
        }
        if (expense.unitId > 0 && db.unitDao().getUnitById(expense.unitId) == null) {
            throw IllegalArgumentException("Cannot create auto-expense with non-existent unit Id")
        }
        if (db.expenseTypeDao().getExpenseTypeById(expense.expenseTypeId) == null) {
            throw IllegalArgumentException("Cannot create auto-expense with non-existent expenseType Id")
        }
        val collectedExpenses = collectExpensesToCreate(expense)
        collectedExpenses.forEach {
            createAutoExpense(expense, it.uniqueId, it.date)
        }
        return collectedExpenses.size
    }

    /**
     * Returns the id from `insertExpense`. It rejects a blank `uniqueId`, a `LocalDate.MIN` or
     * `MAX` issue date, and a `uniqueId` already held by a stored expense.
     */
    suspend fun createAutoExpense(expense: LLDRecurringExpense, uniqueId: String, issueDate: LocalDate): Long {
        if (uniqueId.isBlank()) {
            throw IllegalArgumentException("Cannot create auto-expense with empty uniqueId")
        }
        if (issueDate == LocalDate.MIN || issueDate == LocalDate.MAX) {
            throw IllegalArgumentException("Cannot create auto-expense with MIN/MAX issueDate")
        }
        if (db.expenseRepository().getExpenseByUniqueId(uniqueId) != null) {
            throw IllegalArgumentException("Cannot create auto-expense with pre-existing uniqueId")
        }
        // A paid expense is dated by its payment, an unpaid one by its bill
        val statusIsPAID = expense.statusCode == ExpenseStatus.PAID
        val newExpense = LLDExpense(
            propertyId = expense.propertyId,
            unitId = expense.unitId,
            expenseTypeId = expense.expenseTypeId,
            recurringExpenseId = expense.entityId,
            amount = expense.amount,
            serviceProvider = expense.serviceProvider,
            statusCode = expense.statusCode,
            dueDate = if (statusIsPAID) LocalDate.MIN else issueDate,
            paidOnDate = if (statusIsPAID) issueDate else LocalDate.MIN,
            sortByDate = issueDate,
            isTaxDeductible = expense.isTaxDeductible,
        )
        // Set before insert so that the uniqueness checks in this method and in
        // `collectExpensesToCreate` find this row on later runs.
        newExpense.uniqueId = uniqueId
        return db.expenseRepository().insertExpense(newExpense)
    }

    /**
     * Returns the occurrence dates after the last one already covered, up to the end date or
     * today. It throws if the start date is MIN or MAX or the period is `ONCE`.
     */
    suspend fun calculateExpenseDates(
        expense: LLDRecurringExpense,
        excludeId: Long,
        issueDate: LocalDate
    ): List<LocalDate> {
        if (expense.startDate == LocalDate.MIN || expense.startDate == LocalDate.MAX) {
            throw IllegalArgumentException("RecurringExpenses: invalid recurring expense with no start date")
        }
        if (expense.periodCode == RentPeriodType.ONCE) {
            throw IllegalArgumentException("RecurringExpenses: invalid recurring expense: rentPeriod == ONCE")
        }
        // For an unsaved expense the lower bound is the day before `startDate`, so `startDate`
        // itself can be produced, unless `issueDate` is later. For a saved one it is the latest
        // `sortByDate` among its expenses other than `excludeId`. If there are none and
        // `issueDate` is MIN, there is nothing to anchor on and the result is empty. Example: last
        // expense on day D with `issueDate` MIN gives `nextDate` D+1.
        var previousExpenseDate = if (expense.entityId == 0L) {
            maxOf(expense.startDate.minusDays(1), issueDate)
        } else {
            val lastExpenseDate = db.expenseRepository().getAllExpensesForRecurringExpense(expense.entityId, false)
                .filter { it.entityId != excludeId }
                .maxOfOrNull { it.sortByDate }
            val date = maxOf(lastExpenseDate ?: LocalDate.MIN, issueDate)
            if (date == LocalDate.MIN) return emptyList()
            date
        }
        val nextDate = previousExpenseDate.plusDays(1)
        // Capping at today keeps future occurrences from being created ahead of time.
        val endDate = minOf(expense.endDate, LocalDate.now())
        return generateRentStatementDates(nextDate, endDate, expense.startDate, expense.periodCode).filterNotNull()
    }

    /**
     * With the defaults, `excludeId` 0 and `issueDate` MIN, the range starts from stored expenses
     * alone.
     */
    suspend fun collectExpensesToCreate(
        expense: LLDRecurringExpense,
        excludeId: Long = 0L,
        issueDate: LocalDate = LocalDate.MIN,
    ): List<ExpenseToCreate> {
        val expenseDates = calculateExpenseDates(expense, excludeId, issueDate)
        // The unique numbers already stored for this recurring expense. A date whose number is
        // among them is dropped, so rerunning over the same range adds nothing.
        val preExistingUnique = db.expenseRepository().getAllExpensesForRecurringExpense(expense.entityId, true)
            .map { it.uniqueId }
        return expenseDates.mapNotNull {
            // The number is derived from the date, the recurring expense's own `uniqueId` and its
            // period code, so the same occurrence always maps to the same number.
            val uniqueId = alreDexExpenseNumber(it, expense.uniqueId, expense.periodCode)
            if (!preExistingUnique.contains(uniqueId)) {
                ExpenseToCreate(uniqueId, it)
            } else {
                null
            }
        }
    }

    /**
     * Returns -1 when the `RECURRING_EVENTS` feature is off for the given or current app level, or
     * the user setting is disabled. Otherwise it returns the total inserted, which may be 0. An
     * exception from any one recurring expense stops the loop.
     */
    suspend fun generateAllExpenses(appLevel: AppLevel? = null): Int {
        if (!AppProductFeatures.isFeatureEnabled(ProFeature.RECURRING_EVENTS, true, appLevel)) {
            return -1
        }
        if (!LLDSettingsFragment.isRecurringExpensesEnabled(appContext)) {
            return -1
        }
        var createdExpenses = 0
        db.recurringExpenseRepository().getRecurringExpenses().forEach {
            createdExpenses += createAutoExpenses(it)
        }
        return createdExpenses
    }
}
