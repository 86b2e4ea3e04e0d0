/*
 * Defines the expense data contract, plus default methods that turn list filters into SQL and turn
 * expense rows into financial list items. A filter object goes through buildFinancialItemQuery to
 * produce a parameterized query. That query runs through queryExpenses, queryGroupedExpenses or
 * their LiveData variant, and the rows are then mapped by expenseToFinItemList or
 * getExpenseSummaryItems. The delete, duplicate and mark-paid helpers load an expense by id and
 * edit it in place. They then write it back through saveExpense or insertExpense. Methods that
 * touch other tables take an LLDDatabase that defaults to the shared instance.
 */
package lv.zalvevan.droid.landlordy.database

import androidx.lifecycle.LiveData
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery
import app.grouping.GroupPeriod
import app.model.ExpenseWithRecurring
import app.report.DateInterval
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.ui.finitems.LLDFinancialItem as FinancialItem
import lv.zalvevan.droid.landlordy.ui.finitems.FinancialItemType
import lv.zalvevan.droid.landlordy.ui.finitems.LLDFinancialItemListParameters
import lv.zalvevan.droid.landlordy.ui.templates.LLDTemplate
import app.model.AttachmentParentType
import app.model.ExpenseStatus
import app.model.ExpenseWithType
import app.model.PropertyUnitItem
import app.binding.adapters.SharingInfo
import app.templates.nav.TemplateData
import app.analytics.AppUtils
import app.analytics.DateUtils.toLocalDateTimeAt
import java.text.NumberFormat
import java.time.Instant
import java.time.LocalDate
import kotlin.math.abs

/**
 * Implementations supply the abstract queries. Every default method works only through those
 * queries and the LLDDatabase it is given.
 */
interface ExpenseRepository {

    // region Basic CRUD
    suspend fun getAllExpenses(includeDeleted: Boolean = false): List<LLDExpense>
    suspend fun getExpense(id: Long): LLDExpense?
    suspend fun getExpenseByUniqueId(uniqueId: String): LLDExpense?
    suspend fun getExpensesForExpenseType(expenseTypeId: Long): List<LLDExpense>
    // Property-level expenses: those not booked to a unit
    suspend fun getExpensesForProperty(propertyId: Long): List<LLDExpense>
    suspend fun getExpensesForUnit(unitId: Long): List<LLDExpense>
    suspend fun getDeletedRecurringExpenses(): List<LLDExpense>
    suspend fun getServiceProviders(): List<String>
    // The service provider of the latest expense of this type that names one
    suspend fun getLastServiceProvider(expenseTypeId: Long): String?
    suspend fun updateExpense(expense: LLDExpense)
    /**
     * The returned Long is the insert result; duplicateExpense ignores it.
     */
    suspend fun insertExpense(expense: LLDExpense): Long
    suspend fun deleteExpense(id: Long)
    suspend fun deleteAllExpenses()
    suspend fun queryExpenses(query: SupportSQLiteQuery): List<LLDExpense>
    suspend fun queryGroupedExpenses(query: SupportSQLiteQuery): List<GroupedExpense>

    /**
     * Calls markUpdated before updateExpense, so whatever markUpdated changes on the entity is
     * written in the same update. Callers that edit and persist an expense go through this rather
     * than calling updateExpense directly.
     */
    suspend fun saveExpense(expense: LLDExpense) {
        expense.markUpdated()
        updateExpense(expense)
    }
    // endregion

    // region LiveData
    fun getAllExpensesLiveData(): LiveData<List<LLDExpense>>
    fun queryExpensesLiveData(query: SupportSQLiteQuery): LiveData<List<LLDExpense>>
    fun getExpensesLiveDataForProperty(propertyId: Long): LiveData<List<LLDExpense>>
    fun getExpensesLiveDataForUnit(unitId: Long): LiveData<List<LLDExpense>>
    fun getExpenseLiveData(id: Long): LiveData<LLDExpense?>
    fun getExpenseWithTypeLiveData(id: Long): LiveData<ExpenseWithType?>
    fun getExpenseWithRecurringLiveData(id: Long): LiveData<ExpenseWithRecurring?>
    fun observeChanges(): LiveData<Long?>

    /**
     * Builds the row query, not the summary query, so the LiveData emits whole expense rows in
     * newest-first order.
     */
    fun getExpensesLiveData(parms: LLDFinancialItemListParameters): LiveData<List<LLDExpense>> {
        return queryExpensesLiveData(buildFinancialItemQuery(parms, false))
    }
    // endregion

    // Rewrites every expense row unchanged, so observers of the table load again
    suspend fun getExpenseTotal()
    suspend fun getExpenseCount(): Int
    // First and last expense dates within the period
    suspend fun getExpenseDateInterval(start: LocalDate, end: LocalDate): DateInterval?
    suspend fun getExpenseSummary(): List<GroupedExpense>

    /**
     * Field names match the finId, amount and title aliases in SqlFragments.selectSummary, which
     * is how Room maps the grouped result columns onto this class.
     */
    data class GroupedExpense(
        val finId: Long,
        val amount: Double,
        val title: String?
    )

    /**
     * Builds an in-memory paid expense, dated two days before today, with an electricity-fee type
     * for previews; nothing is inserted.
     */
    fun createSampleExpense(): ExpenseWithType {
        val expense = LLDExpense(
            amount = 127.45,
            serviceProvider = AppUtils.getStringOrEmpty(R.string.sample_expense1_service_provider),
            statusCode = ExpenseStatus.PAID,
            sortByDate = LocalDate.now().minusDays(2)
        ).apply {
            note = AppUtils.getStringOrEmpty(R.string.sample_expense1_service_details)
        }

        val expenseType = LLDExpenseType().apply {
            name = AppUtils.getStringOrEmpty(R.string.expense_type_electricity_fee)
        }
        return ExpenseWithType(expense, expenseType)
    }

    // region Recurring related Methods
    suspend fun getExpenseRecurrence(expenseId: Long, db: LLDDatabase = LLDDatabase.getInstance()): LLDRecurringExpense? =
        getExpense(expenseId)?.let { db.recurringExpenseRepository().getExpense(it.recurringExpenseId) }
    /**
     * Default includeDeleted is false, so deleteExpenseWithChildrenAndTimestampWithId compares
     * only against occurrences not yet soft-deleted.
     */
    suspend fun getAllExpensesForRecurringExpense(recurringExpenseId: Long, includeDeleted: Boolean = false): List<LLDExpense>

    /**
     * Attachments are removed before the expense is looked up, so they are deleted even when no
     * expense has this id. The expense row itself is only soft-deleted at the end.
     */
    suspend fun deleteExpenseWithChildrenAndTimestampWithId(expenseId: Long, db: LLDDatabase = LLDDatabase.getInstance()) {
        db.attachmentDao().deleteAttachmentsForParent(expenseId, AttachmentParentType.EXPENSE)

        val expense = getExpense(expenseId) ?: return

        // A recurringExpenseId of 0 means the expense belongs to no series.
        if (expense.recurringExpenseId != 0L) {
            // The recurring expense goes only when this is its latest occurrence
            val lastDate = getAllExpensesForRecurringExpense(expense.recurringExpenseId)
                .map { it.sortByDate }
                .maxOrNull() ?: LocalDate.MIN
            if (expense.sortByDate == lastDate) {
                db.recurringExpenseRepository().deleteExpense(expense.recurringExpenseId)
            }
        }

        // A statement line without a rent statement is removed with the expense
        val statementLine = db.statementLineDao().getStatementLineForExpense(expenseId)
        val rentStatement = db.rentStatementService().getRentStatementForExpense(expenseId)
        // The statement line is marked only when it exists and no rent statement is tied to this
        // expense.
        if (statementLine != null && rentStatement == null) {
            db.statementLineDao().markLineAndUpdate(statementLine.entityId)
        }

        // Soft delete: the flag is set and persisted through saveExpense, so notDeletedFilter
        // hides the row from the list queries.
        expense.markedDeleted = true
        saveExpense(expense)
    }
    // endregion

    suspend fun duplicateExpense(expenseId: Long) {
        val expense = getExpense(expenseId)

        expense ?: return

        // Resets identity and timestamps so the copy is written as a new row. Clearing
        // recurringExpenseId detaches the copy from any series, so the delete logic never treats
        // it as an occurrence.
        expense.entityId = 0
        expense.uniqueId = AppUtils.generateUuid()
        expense.dateCreated = Instant.now()
        expense.dateUpdated = Instant.now()
        expense.recurringExpenseId = 0

        // The copy is re-dated to today according to its status. A paid expense gets paidOnDate =
        // today; any other status gets dueDate = today. In both cases sortByDate follows, so the
        // copy lists at the top of date-sorted views.
        if (expense.statusCode == ExpenseStatus.PAID) {
            expense.paidOnDate = LocalDate.now()
            expense.sortByDate = expense.paidOnDate
        } else {
            expense.dueDate = LocalDate.now()
            expense.sortByDate = expense.dueDate
        }

        insertExpense(expense)
    }

    suspend fun markExpenseAsPaid(expenseId: Long) {
        val expense = getExpense(expenseId) ?: return

        // Moving sortByDate to today can move the expense into a different period and date range
        // than its due date did.
        expense.statusCode = ExpenseStatus.PAID
        expense.paidOnDate = LocalDate.now()
        expense.sortByDate = LocalDate.now()

        saveExpense(expense)
    }

    /**
     * Summarises one row per expense type and computes each type's share of the grand total. For
     * example, type sums 300 and 100 give a total of 400, percents 0.75 and 0.25, and item amounts
     * of -300 and -100.
     */
    suspend fun getExpenseSummaryItems(params: LLDFinancialItemListParameters): List<FinancialItem> {
        val expenseSummary = queryGroupedExpenses(buildFinancialItemQuery(params, true))
        var expenseTotal = 0.0
        expenseSummary.forEach { expenseTotal += it.amount }

        NumberFormat.getPercentInstance().apply {
            maximumFractionDigits = 1
        }

        return expenseSummary.map { expense ->
            val percent = if (abs(expenseTotal) >= 0.00001) expense.amount / expenseTotal else 0.0

            FinancialItem(
                typeCode = FinancialItemType.REPORT_LINE,
                subTypeCode = FinancialItemType.EXPENSE,
                hasDetails = true,
                finId = expense.finId,
                amount = -1 * expense.amount,
                expTypeName = expense.title ?: "",
                expPercentOfTotal = percent
            )
        }
    }

    /**
     * Loads every lookup table an expense row may reference, then converts the filtered rows into
     * list items grouped by params.groupPeriod.
     */
    suspend fun getExpensesAsFinItemsWith(
        params: LLDFinancialItemListParameters,
        propertyIncome: Double = 1.0,
        db: LLDDatabase = LLDDatabase.getInstance(),
    ): List<FinancialItem> {
        val queryFin = buildFinancialItemQuery(params, false)

        val expenseTypeDao = db.expenseTypeDao()
        val propertyDataSource = db.propertyDataSource()
        val companyDao = db.companyDao()

        // Load auxiliary data
        val expenseTypes = expenseTypeDao.getAllExpenseTypes(includeHideElements = true, includeNonRemovableElements = true)
        val propertyUnit = propertyDataSource.loadItems(0, false)
        val companies = companyDao.getCompanyList()
        val expenses = queryExpenses(queryFin)

        return expenseToFinItemList(expenses, expenseTypes, companies, propertyUnit, params.groupPeriod, params.forceEmptyPeriods, propertyIncome)
    }

    /**
     * Joins each expense to its type, its property's owning company and its property/unit names
     * through id maps. With GroupPeriod.NONE it returns one item per expense in query order.
     * Otherwise it returns, for each period, a header followed by that period's items or a single
     * empty line.
     */
    fun expenseToFinItemList(
        expenseList: List<LLDExpense>,
        etList: List<LLDExpenseType>,
        cmpList: List<LLDCompany>,
        pupList: List<PropertyUnitItem>,
        groupPeriodType: GroupPeriod,
        forceEmptyPeriods: Boolean,
        propertyIncome: Double = 1.0
    ): List<FinancialItem> {
        val etListMap = etList.associateBy { it.entityId }
        val companyMap = cmpList.associateBy { it.entityId }
        // Keyed by the (propertyId, unitId) pair, so an expense with unitId 0 matches only an
        // entry whose unitId is also 0.
        val pupListMap = pupList.associateBy { it.propertyId to it.unitId }

        // Maps a property id to the company that owns it. A property listed more than once keeps
        // the company of its last entry.
        val propertyCompany = buildMap {
            pupList.forEach { put(it.propertyId, companyMap[it.ownerId]) }
        }

        if (groupPeriodType == GroupPeriod.NONE) {
            return expenseList.map { buildExpenseFinItem(it, etListMap[it.expenseTypeId], propertyCompany[it.propertyId], pupListMap[it.propertyId to it.unitId], propertyIncome) }
        }

        // Period key is the first day of the year for YEAR and the first day of the month for any
        // other grouping. For example, 2024-03-17 maps to 2024-01-01 or to 2024-03-01.
        val grouped = expenseList.groupBy { expense ->
            if (groupPeriodType == GroupPeriod.YEAR)
                expense.sortByDate.withDayOfYear(1)
            else expense.sortByDate.withDayOfMonth(1)
        }

        // With no expenses, both bounds fall back to today, so groupPeriods still receives a
        // range.
        val firstDate = expenseList.minOfOrNull { it.sortByDate } ?: LocalDate.now()
        val lastDate = expenseList.maxOfOrNull { it.sortByDate } ?: LocalDate.now()
        val grouping = FinancialItem.groupPeriods(groupPeriodType, firstDate, lastDate, grouped.keys, forceEmptyPeriods)
        val result = mutableListOf<FinancialItem>()

        // Every insertion is at index 0: a period's items go in first and its header is put in
        // front of them. Each period therefore appears as header then items, and the last period
        // from groupPeriods ends up first in the list.
        grouping.forEach { period ->
            var periodIncome = 0.0

            grouped[period]?.let { list ->
                result.addAll(0, list.map { buildExpenseFinItem(it, etListMap[it.expenseTypeId], propertyCompany[it.propertyId], pupListMap[it.propertyId to it.unitId], propertyIncome) })
                // Header total is the period's raw amount sum scaled by propertyIncome. For
                // example, amounts 100 and 40 with propertyIncome 0.5 give 70, matching the scaled
                // item amounts.
                periodIncome = list.sumOf { it.amount } * propertyIncome
            } ?: result.add(0, FinancialItem.createEmptyLine(period.toEpochDay() * -2 + 1, 2132017605))

            result.add(0, FinancialItem.createHeader(-2 * period.toEpochDay(), period, groupPeriodType, periodIncome))
        }
        return result
    }

    /**
     * Returns null when the expense, its property/unit pair or its expense type cannot be found. A
     * missing current agreement only leaves the deposit details out of the template data.
     */
    suspend fun getSharingInfoForExpense(expenseId: Long, db: LLDDatabase = LLDDatabase.getInstance()): SharingInfo? {
        val propertyDataSource = db.propertyDataSource()
        val agreementDao = db.agreementDao()
        val expenseTypeDao = db.expenseTypeDao()
        val attachmentDao = db.attachmentDao()

        val expense = getExpense(expenseId) ?: return null
        val propUnit = propertyDataSource.getPropertyUnitPairFromRecord(expense.propertyId, expense.unitId) ?: return null
        val expenseType = expenseTypeDao.getExpenseTypeById(expense.expenseTypeId) ?: return null
        val agreement = agreementDao.getCurrentAgreementForUnit(expense.unitId)
        val agreementInfo = agreement?.let { AgreementText.computeDeposit(it, LocalDate.now(), db) }

        // Subject and body are both rendered from the EXPENSE template with the same data.
        // Attachments are passed on as local file names.
        val template = LLDTemplate.EXPENSE
        val templateData = TemplateData(propUnit, agreementInfo, expWithType = ExpenseWithType(expense, expenseType))
        val subject = template.generateSubjectPreview(templateData, db)
        val body = template.generateBodyPreview(templateData, db)

        val attachmentFiles = attachmentDao.getAttachments(expense.entityId, AttachmentParentType.EXPENSE)
            .map { it.localFileName }

        return SharingInfo(subject = subject, text = body, attachmentList = attachmentFiles, analyticsLabel = "EXPENSES")
    }

    /**
     * Concatenates fragments where every filter ends in "AND " and notDeletedFilter always comes
     * last to close the chain. The summary form adds expense_types to FROM, joins on type id,
     * groups by type and sorts by summed amount. Values are bound as ? arguments in the same order
     * their fragments are appended.
     */
    private fun buildFinancialItemQuery(
        params: LLDFinancialItemListParameters,
        isExpenseSummary: Boolean
    ): SimpleSQLiteQuery {
        val args = mutableListOf<Any>()

        val queryText = buildString {
            if (isExpenseSummary) {
                append(SqlFragments.selectSummary)
                append(SqlFragments.fromExpenses)
                append(SqlFragments.expenseTypesTable)
            } else {
                append(SqlFragments.selectExpenses)
                append(SqlFragments.fromExpenses)
            }

            when {
                params.unitId > 0 -> {
                    append(SqlFragments.whereClause)
                    append(SqlFragments.unitFilter)
                    args.add(params.unitId)
                }
                params.propertyId > 0 -> {
                    append(SqlFragments.whereClause)
                    // A unitId of -1 fails the unitId > 0 check above and here selects only rows
                    // booked to the property itself, meaning those with unit_id 0.
                    append(if (params.unitId == -1L) SqlFragments.propertyWithoutUnitFilter else SqlFragments.propertyFilter)
                    args.add(params.propertyId)
                }
                params.companyId > 0 -> {
                    // Company filtering adds properties to FROM and joins each expense's
                    // property_id to properties.rowid.
                    append(SqlFragments.propertiesTable)
                    append(SqlFragments.whereClause)
                    append(SqlFragments.companyFilter)
                    args.add(params.companyId)
                }
                else -> {
                    append(SqlFragments.whereClause)
                }
            }

            if (isExpenseSummary) {
                append(SqlFragments.expenseTypeJoin)
            }

            append(SqlFragments.dateRangeFilter)
            // Both date bounds are inclusive under BETWEEN.
            args.add(params.dateFromStartMillis)
            args.add(params.dateToEndMillis)

            if (params.expenseTypeId > 0) {
                append(SqlFragments.expenseTypeFilter)
                args.add(params.expenseTypeId)
            }

            if (params.expenseStatusCode != null) {
                append(SqlFragments.statusFilter)
                // The status filter compares against the code of params.expenseStatusCode, not the
                // enum itself.
                args.add(params.expenseStatusCode!!.code)
            }

            append(SqlFragments.notDeletedFilter)

            if (isExpenseSummary) {
                append(SqlFragments.groupByExpenseType)
                append(SqlFragments.orderByAmount)
            } else {
                append(SqlFragments.orderByDateDesc)
            }
        }

        return SimpleSQLiteQuery(queryText, args.toTypedArray())
    }

    private fun buildExpenseFinItem(
        expense: LLDExpense,
        expenseType: LLDExpenseType?,
        company: LLDCompany?,
        propUnit: PropertyUnitItem?,
        propertyIncome: Double,
    ): FinancialItem {
        return FinancialItem(
            typeCode = FinancialItemType.EXPENSE,
            finId = expense.entityId,
            expTypeName = expenseType?.name ?: "",
            expServiceProvider = expense.serviceProvider,
            statusImageDrawableId = expense.effectiveStatusCode.iconRes,
            expStatusCode = expense.effectiveStatusCode,
            companyName = company?.name ?: "",
            propertyName = propUnit?.propertyName ?: "",
            unitName = propUnit?.unitName ?: "",
            amount = expense.amount * propertyIncome,
            date = expense.sortByDate,
            sortDateTime = expense.sortByDate.toLocalDateTimeAt(expense.dateCreated),
            note = expense.note,
            expTaxDeductible = expense.isTaxDeductible
        )
    }

    /**
     * Each fragment ends in a space, so appending them never needs separators.
     */
    companion object SqlFragments {
        private val selectExpenses: String get() = "SELECT expenses.* "
        private val selectSummary: String get() = "SELECT expenses.expense_type_id AS finId, SUM(expenses.amount) AS amount, expense_types.name AS title "
        private val fromExpenses: String get() = "FROM expenses "
        private val expenseTypesTable: String get() = ", expense_types "
        private val propertiesTable: String get() = ", properties "
        private val whereClause: String get() = "WHERE "
        private val unitFilter: String get() = "expenses.unit_id = ? AND "
        private val propertyFilter: String get() = "expenses.property_id = ? AND "
        private val propertyWithoutUnitFilter: String get() = "expenses.property_id = ? AND expenses.unit_id = 0 AND "
        private val companyFilter: String get() = "expenses.property_id = properties.rowid AND properties.company_id = ? AND "
        private val expenseTypeFilter: String get() = "expenses.expense_type_id = ? AND "
        private val statusFilter: String get() = "expenses.statusCode = ? AND "
        private val expenseTypeJoin: String get() = "expenses.expense_type_id = expense_types.rowid AND "
        private val dateRangeFilter: String get() = "expenses.sortByDate BETWEEN ? AND ? AND "
        private val notDeletedFilter: String get() = "expenses.isMarkedDeleted = 0 "
        private val groupByExpenseType: String get() = "GROUP BY expenses.expense_type_id "
        private val orderByAmount: String get() = "ORDER BY amount DESC "
        /**
         * dateCreated breaks ties between expenses on the same sortByDate, newest first.
         */
        private val orderByDateDesc: String get() = "ORDER BY sortByDate DESC, dateCreated DESC "
    }
}
