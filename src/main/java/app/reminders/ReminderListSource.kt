/*
 * Builds one combined reminder feed from the database's LiveData streams. Each reminder kind has
 * its own MediatorLiveData, fed by that kind's on/off flag plus the data it needs. When any input
 * changes, the matching build function recomputes that kind's whole list, or the mediator posts
 * null until every input has a value. A last mediator merges the seven per-kind lists into one
 * list sorted by due date and exposes it as reminderCount. The mediators are wired once in init.
 * Their sources are only observed while some observer of reminderCount keeps the chain active.
 */
package app.reminders

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import app.model.ApplianceWithType
import app.model.ExpenseStatus
import app.model.PropertyUnitItem
import app.model.RecurrentChargeRepository
import alredex.AlreDexService
import java.time.LocalDate
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import lv.zalvevan.droid.landlordy.database.LLDAgreement
import lv.zalvevan.droid.landlordy.database.LLDApplianceMaintenance
import lv.zalvevan.droid.landlordy.database.LLDDatabase
import lv.zalvevan.droid.landlordy.database.LLDExpense
import lv.zalvevan.droid.landlordy.database.LLDExpenseType
import lv.zalvevan.droid.landlordy.database.PaymentRepository
import lv.zalvevan.droid.landlordy.database.RentStatementService
import lv.zalvevan.droid.landlordy.ui.finitems.FinancialItemType
import lv.zalvevan.droid.landlordy.ui.finitems.LLDFinancialItemListParameters
import lv.zalvevan.droid.landlordy.ui.reminders.LldReminder

/**
 * As an object it initializes on first access, and the database handles, queries and
 * LocalDate.now() arguments below are evaluated once at that moment.
 */
object ReminderListSource {
    private val database: LLDDatabase = LLDDatabase.getInstance()
    private val expenseDao = database.propertyDataSource()
    private val agreementDao = database.agreementDao()
    private val invoiceDao = database.recurrentChargeRepository()
    private val paymentDao = database.rentStatementService()
    private val vacancyDao = database.paymentRepository()
    private val applianceDao = database.expenseTypeDao()
    private val maintenanceDao = database.applianceDao()
    private val settingsDao = database.applianceMaintenanceDao()
    private val unitDao = database.expenseRepository()
    private val tenantDao = database.settingsDao()

    /**
     * Each getReminders() flag is read as the isActive Boolean of its builder; a false flag yields
     * an empty list, not null, so that kind still counts as loaded.
     */
    private val renewalState = ReminderType.UPCOMING_RENEWAL.getReminders()
    private val agreementState = agreementDao.getAgreementsBetween(LocalDate.now().plusDays(90), LocalDate.now())
    private val agreementLiveData = MediatorLiveData<List<LldReminder>?>()

    private val unpaidState = ReminderType.UNPAID_EXPENSE.getReminders()
    /**
     * Wraps the unpaid-expense query so emitSource forwards the DAO's LiveData and later database
     * changes keep flowing into expenseLiveData.
     */
    private val invoiceState = liveData {
        val invoiceFilter = LLDFinancialItemListParameters(
            finItemType = FinancialItemType.EXPENSE,
            companyId = 0L,
            propertyId = 0L,
            unitId = 0L,
            agreementId = 0L,
            expenseTypeId = 0L,
            expenseStatusCode = ExpenseStatus.UNPAID,
            dateFrom = LocalDate.MIN,
            dateTo = LocalDate.now()
        )
        emitSource(unitDao.getExpensesLiveData(invoiceFilter))
    }
    /**
     * Expense types, hidden and non-removable ones included, serve only as a lookup by entityId
     * when building unpaid-expense reminders.
     */
    private val upcomingState = applianceDao.getAllExpenseTypesLD(includeHideElements = true, includeNonRemovableElements = true)
    private val expenseLiveData = MediatorLiveData<List<LldReminder>?>()

    private val lateState = ReminderType.LATE_PAYMENT.getReminders()
    /**
     * The full agreement list is shared by the late-payment, timely-invoice and vacancy builders.
     */
    private val vacancyState2 = agreementDao.getAllAgreementsLive()
    /**
     * The month queried here and the date below are fixed when the object initializes and are not
     * recomputed later.
     */
    private val paymentState = paymentDao.observeRentStatementsForMonth(LocalDate.now())
    private val timelyLiveData = vacancyDao.getPaymentsLiveForDate(LocalDate.now())
    private val invoiceLiveData = MediatorLiveData<List<LldReminder>?>()

    private val timelyInvoiceState = ReminderType.TIMELY_INVOICE.getReminders()
    /**
     * Units feed four mediators, so a unit change rebuilds renewal, late-payment, invoice and
     * vacancy reminders.
     */
    private val unitState = expenseDao.getUnitsLiveData(0L, false)
    private val unpaidInvoiceState = invoiceDao.observeAllCharges()
    private val invoiceLiveData2 = MediatorLiveData<List<LldReminder>?>()
    /**
     * Holds the most recent invoice-building coroutine, so the next source change can cancel it
     * before starting a new one.
     */
    private var invoiceJob: Job? = null

    private val vacancyState = ReminderType.VACANCY.getReminders()

    private val vacancyLiveData = MediatorLiveData<List<LldReminder>?>()

    private val maintenanceState = maintenanceDao.observeAllAppliances()
    private val settingsState = settingsDao.observeUpcomingAndLateMaintenance()
    private val maintenanceState2 = ReminderType.MAINTENANCE.getReminders()
    private val firstLaunchState = MediatorLiveData<List<LldReminder>?>()

    /**
     * Every new last-backup item starts a fresh liveData block. Without a backup it falls back to
     * the stored "firstLaunchInstant", and the Boolean tells backupReminder which case applies.
     * listOfNotNull turns a missing reminder into an empty list, which still counts as loaded.
     */
    private val expenseReminderState = tenantDao.getLastBackupItem().switchMap { lastBackupInstant ->
        liveData {
            val instant = lastBackupInstant?.instantValue ?: tenantDao.getInstantValue("firstLaunchInstant")
            val lastUpdate = backupReminder(instant, lastBackupInstant?.instantValue != null)
            emit(listOfNotNull(lastUpdate))
        }
    }
    /**
     * Order here sets the tie order in the merged list, because sorting by due date keeps equal
     * dates in source order.
     */
    private val sourceList: List<LiveData<out List<LldReminder>?>> = listOf(firstLaunchState, expenseLiveData, invoiceLiveData, invoiceLiveData2, agreementLiveData, vacancyLiveData, expenseReminderState)
    private val reminderCountLiveData = MediatorLiveData<List<LldReminder>?>()

    /**
     * Read-only view that stays null until all seven sources have values and then holds the
     * merged, sorted list.
     */
    val reminderCount: LiveData<List<LldReminder>?>
        get() = reminderCountLiveData

    /**
     * Kotlin runs property initializers and init blocks in textual order, so this block must stay
     * after every mediator and source it wires.
     */
    init {
        observeMaintenanceSources()
        observeUnpaidSources()
        observeLateSources()
        observeInvoiceSources()
        observeUpcomingSources()
        observeVacancySources()
        observeCountSources()
    }

    /**
     * Like every builder here, this returns a non-null empty list when the kind is switched off.
     */
    private fun buildAgreementReminders(isActive: Boolean, list: List<LLDAgreement>, units: List<PropertyUnitItem>): List<LldReminder> {
        return if (!isActive) {
            emptyList()
        } else {
            // Units are keyed by unitId to match agreement.unitId. With duplicate keys the last
            // unit wins.
            val unitMap = units.associateBy { it.unitId }
            return list.map { agreement ->
                val unit = unitMap[agreement.unitId] ?: expenseDao.getAllPropertiesItem()
                agreement.renewalReminder(unit)
            }
        }
    }

    private fun buildExpenseReminders(isActive: Boolean, list: List<LLDExpense>, applianceList: List<LLDExpenseType>): List<LldReminder> {
        return if (!isActive) {
            emptyList()
        } else {
            list.mapNotNull { expense ->
                val unpaidAmount = expense.amount
                // Amounts within half a cent count as settled.
                if (unpaidAmount <= 0.005) {
                    return@mapNotNull null
                }
                // The lookup map is rebuilt per expense and passed whole to unpaidExpenseReminder,
                // which picks the expense's type from it.
                return@mapNotNull applianceList
                    .associateBy { it.entityId }
                    .let(expense::unpaidExpenseReminder)
            }
        }
    }

    private fun buildUnpaidReminders(
        isActive: Boolean,
        agreements: List<LLDAgreement>,
        balances: List<RentStatementService.AgreementRentStatements>,
        payments: List<PaymentRepository.AgreementPayments>,
        units: List<PropertyUnitItem>,
    ): List<LldReminder> {
        return if (!isActive) {
            emptyList()
        } else {
            val balanceMap = balances.associateBy { it.agreementId }
            val paymentMap = payments.associateBy { it.agreementId }
            val unitMap = units.associateBy { it.unitId }

            return agreements.mapNotNull { agreement ->
                val openingBalance = agreement.startingBalance - (balanceMap[agreement.entityId]?.totalAmount ?: 0.0)
                val balance = openingBalance + (paymentMap[agreement.entityId]?.totalAmount ?: 0.0)
                // An agreement with no statements gets today as its due date, which fails the
                // past-due test below, so it never yields a late reminder.
                val lastDueDate = balanceMap[agreement.entityId]?.lastRSDueDate ?: LocalDate.now()
                // Only a balance more than half a cent negative with a due date strictly before
                // today makes a reminder; the -100 example with a past due date passes.
                if (balance >= -0.005 || lastDueDate >= LocalDate.now()) {
                    return@mapNotNull null
                }

                val unit = unitMap[agreement.unitId] ?: expenseDao.getAllPropertiesItem()
                agreement.lateRentReminder(
                    rentAmount = balance,
                    lastRsDueDate = lastDueDate,
                    pup = unit
                )
            }
        }
    }

    private fun buildMaintenanceReminders(
        isActive: Boolean,
        logs: List<LLDApplianceMaintenance>,
        appliances: List<ApplianceWithType>,
    ): List<LldReminder> {
        return if (!isActive) {
            emptyList()
        } else {
            // groupBy never yields an empty group, so maxBy always finds a log; it keeps each
            // appliance's log with the latest nextMaintenanceDate.
            val lastMaintenance = logs.groupBy { it.applianceId }.mapValues { (_, logList) -> logList.maxBy { it.nextMaintenanceDate } }
            val applianceMap = appliances.associateBy { it.appliance.entityId }

            return lastMaintenance.mapNotNull { (applianceId, log) ->
                dueDateImportance(log.nextMaintenanceDate) ?: return@mapNotNull null
                // An appliance missing from the list is passed as null to maintenanceReminder.
                return@mapNotNull log.maintenanceReminder(applianceMap[applianceId])
            }
        }
    }

    private fun mergeAllReminders(): List<LldReminder> {
        val reminders = mutableListOf<LldReminder>()
        // The !! holds because the only caller runs this after checking every source value is
        // non-null.
        sourceList.forEach { source ->
            reminders.addAll(source.value!!)
        }
        return reminders.sortedBy(LldReminder::dueDate)
    }

    private suspend fun buildInvoiceReminders(
        isActive: Boolean,
        agreements: List<LLDAgreement>,
        balances: List<RecurrentChargeRepository.AgreementCharges>,
        units: List<PropertyUnitItem>,
    ): List<LldReminder> {
        return if (!isActive) {
            emptyList()
        } else {
            val balanceMap = balances.associateBy { it.agreementId }
            val unitMap = units.associateBy { it.unitId }
            val alreDexService = AlreDexService()

            return agreements.mapNotNull { agreement ->
                val dates = alreDexService.nextStatementDate(agreement)
                if (dates.isEmpty()) {
                    return@mapNotNull null
                }

                val balance = balanceMap[agreement.entityId]?.totalCharges ?: 0.0
                val lastInvoiceDate = dates.max()
                val unit = unitMap[agreement.unitId] ?: expenseDao.getAllPropertiesItem()
                agreement.timelyInvoiceReminder(balance, lastInvoiceDate, unit)
            }
        }
    }

    private fun buildVacancyReminders(
        isActive: Boolean,
        agreements: List<LLDAgreement>,
        units: List<PropertyUnitItem>,
    ): List<LldReminder> {
        return if (!isActive) {
            emptyList()
        } else {
            val vacantUnits: MutableList<LldReminder> = mutableListOf()
            val agreementMap = agreements.groupBy { it.unitId }

            units.forEach { unit ->
                if (unit.propertyOnly) {
                    return@forEach
                }

                val agreements = agreementMap[unit.unitId]
                if (agreements.isNullOrEmpty()) {
                    // A unit that never had an agreement is passed LocalDate.MIN; vacancyReminder
                    // may return null, and then nothing is added.
                    val vacantUnit = unit.vacancyReminder(LocalDate.MIN)
                    vacantUnit?.let { vacantUnits.add(it) }
                } else if (agreements.any { it.isActiveOn() }) {
                    return@forEach
                } else if(agreements.any { it.startDate > LocalDate.now() }) {
                    return@forEach
                } else {
                    // With only past agreements, the latest end date among them is the vacancy
                    // start; for two past agreements the later end wins.
                    val lastAgreement = agreements.maxOfOrNull(LLDAgreement::endDate)
                    if (lastAgreement != null) {
                        val vacantUnit = unit.vacancyReminder(lastAgreement)
                        vacantUnit?.let { vacantUnits.add(it) }
                    }
                }
            }
            return vacantUnits
        }
    }

    /** Bind new source list to state variable. */
    private fun observeUpcomingSources() {
        val sources: List<LiveData<*>> = listOf(renewalState, agreementState, unitState)
        sources.forEach { source ->
            agreementLiveData.addSource(source) { value ->
                agreementLiveData.postValue(if (sources.all { it.value != null }) {
                    val isActive = renewalState.value!!
                    buildAgreementReminders(isActive, agreementState.value!!, unitState.value!!)
                } else {
                    null
                })
            }
        }
    }

    /** Bind new source list to state variable. */
    private fun observeLateSources() {
        val sources: List<LiveData<*>> =
            listOf(lateState, vacancyState2, paymentState, timelyLiveData, unitState)
        sources.forEach { source ->
            invoiceLiveData.addSource(source) { value ->
                invoiceLiveData.postValue(if (sources.all { it.value != null }) {
                    val isActive = lateState.value!!
                    buildUnpaidReminders(isActive, vacancyState2.value!!, paymentState.value!!, timelyLiveData.value!!, unitState.value!!)
                } else {
                    null
                })
            }
        }
    }

    /** Bind new source list to state variable. */
    private fun observeMaintenanceSources() {
        val sources: List<LiveData<*>> =
            listOf(maintenanceState2, settingsState, maintenanceState)
        sources.forEach { source ->
            firstLaunchState.addSource(source) { value ->
                firstLaunchState.postValue(if (sources.all { it.value != null }) {
                    val isActive = maintenanceState2.value!!
                    // Null entries in both lists are dropped before building.
                    buildMaintenanceReminders(isActive, settingsState.value!!.filterNotNull(), maintenanceState.value!!.filterNotNull())
                } else {
                    null
                })
            }
        }
    }

    /** Bind new source list to state variable. */
    private fun observeCountSources() {
        sourceList.forEach { source ->
            reminderCountLiveData.addSource(source) {
                // This uses setValue rather than postValue, so the merged list updates at once on
                // the main thread where source callbacks arrive; until all seven per-kind lists
                // exist it stays null.
                reminderCountLiveData.value = if (sourceList.all { it.value != null }) {
                    mergeAllReminders()
                } else {
                    null
                }
            }
        }
    }

    /** Bind new source list to state variable. */
    private fun observeInvoiceSources() {
        // The emptiness check is taken when the change arrives, while the build reads the values
        // later inside the coroutine.
        val sources: List<LiveData<*>> = listOf(timelyInvoiceState, vacancyState2, paymentState, unpaidInvoiceState, unitState)
        sources.forEach { source ->
            invoiceLiveData2.addSource(source) { value ->
                val allLoaded = sources.all { it.value != null }
                // buildInvoiceReminders suspends, so it runs in a coroutine. allLoaded is computed
                // before the launch, but the values are read inside the coroutine when it runs.
                // A newer change cancels the older build, which would otherwise post its list last.
                invoiceJob?.cancel()
                invoiceJob = GlobalScope.launch {
                    invoiceLiveData2.postValue(if (allLoaded) {
                        val isActive = timelyInvoiceState.value!!
                        buildInvoiceReminders(isActive, vacancyState2.value!!, unpaidInvoiceState.value!!, unitState.value!!)
                    } else {
                        null
                    })
                }
            }
        }
    }

    /** Bind new source list to state variable. */
    private fun observeUnpaidSources() {
        val sources: List<LiveData<*>> =
            listOf(unpaidState, invoiceState, upcomingState)
        sources.forEach { source ->
            expenseLiveData.addSource(source) { value ->
                expenseLiveData.postValue(if (sources.all { it.value != null }) {
                    val isActive = unpaidState.value!!
                    buildExpenseReminders(isActive, invoiceState.value!!, upcomingState.value!!)
                } else {
                    null
                })
            }
        }
    }

    /** Bind new source list to state variable. */
    private fun observeVacancySources() {
        // Vacancy reminders depend only on the flag, all agreements and units, not on payments.
        val sources: List<LiveData<*>> = listOf(vacancyState, vacancyState2, unitState)
        sources.forEach { source ->
            vacancyLiveData.addSource(source) { value ->
                vacancyLiveData.postValue(if (sources.all { it.value != null }) {
                    val isActive = vacancyState.value!!
                    buildVacancyReminders(isActive, vacancyState2.value!!, unitState.value!!)
                } else {
                    null
                })
            }
        }
    }
}
