/*
 * Keeps typed key-value settings in the ConfigurationItem table and layers launch, backup and
 * version bookkeeping on top of the raw Room queries. Each typed setter checks the key against the
 * key set of its ValueType. It then looks the row up by key and either updates it through
 * updateSettingEntity, which calls markUpdated before the Room update, or inserts a new item.
 * Removal never deletes a row; it only sets markedDeleted. The recurring invoice and expense pause
 * check combines stored toggles with the settings screen flags and, when no question is needed,
 * writes the combined flags back through LLDSettingsFragment.
 */
package lv.zalvevan.droid.landlordy.database

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import app.analytics.DateUtils
import app.analytics.DateUtils.toFileStamp
import app.model.ConfigurationItem
import app.model.ValueType
import java.time.Instant
import java.time.LocalDate
import lv.zalvevan.droid.landlordy.LLDApplication
import lv.zalvevan.droid.landlordy.ui.settings.LLDSettingsFragment

@Dao
interface ConfigurationItemDao {

    @Insert
    suspend fun insertSettingEntity(utilityItem: ConfigurationItem)

    @Update
    suspend fun saveSettingEntity(utilityItem: ConfigurationItem)

    /**
     * The query does not filter on markedDeleted, so a removed key still resolves to its row, and
     * the typed setters update that row instead of inserting a new one.
     */
    @Query("SELECT * FROM ${ConfigurationItem.tableName} WHERE key_string = :akeyString LIMIT 1")
    suspend fun getEntityByKey(akeyString: String): ConfigurationItem?

    @Query("SELECT * FROM ${ConfigurationItem.tableName} WHERE id = :id LIMIT 1")
    suspend fun getEntityById(id: Long): ConfigurationItem?

    @Query("SELECT * FROM ${ConfigurationItem.tableName}")
    suspend fun getAllSettingEntities(): List<ConfigurationItem>

    @Query("SELECT rowid FROM ${ConfigurationItem.tableName} LIMIT 1")
    /**
     * The first row id, or null while the table is empty; re-emits on every change to the table.
     */
    fun getLastBackupLiveData(): LiveData<Long?>

    /**
     * Rewrites one row unchanged, so observers of the table see a change.
     */
    @Query("UPDATE configuration_items set name = name WHERE rowid IN (SELECT rowid FROM configuration_items LIMIT 1)")
    suspend fun updateNameStatement()

    @Query("SELECT * FROM ${ConfigurationItem.tableName} " +
        "WHERE key_string = :akeyString LIMIT 1")
    /**
     * Room binds the default key into the query, so callers can observe the backup row without
     * naming it. It emits null until saveBackupInstant first inserts the row.
     */
    fun getLastBackupItem(akeyString: String = "lastBackupInstant"): LiveData<ConfigurationItem?>

    @Query("SELECT * FROM ${ConfigurationItem.tableName} " +
        "WHERE key_string = :liveDataSourceKey LIMIT 1")
    /**
     * Same lookup as getLastBackupItem, but the caller picks the key to observe.
     */
    fun getLastBackupLiveDataOf(liveDataSourceKey: String): LiveData<ConfigurationItem?>

    /**
     * Soft-deletes the row for the key and does nothing when no row has that key.
     */
    suspend fun removeSetting(akeyString: String) {
        val dbItem =
            getEntityByKey(akeyString) ?: return
        // Looks the row up a second time by id inside deleteSettingEntity, so a row that vanishes
        // between the two reads is skipped silently.
        deleteSettingEntity(dbItem.entityId)
    }

    // Flags the item as deleted instead of removing the row
    suspend fun deleteSettingEntity(id: Long) {
        val dbItem = getEntityById(id) ?: return
        dbItem.markedDeleted = true
        // Goes through updateSettingEntity so the row's update mark is refreshed along with the
        // deleted flag.
        updateSettingEntity(dbItem)
    }

    suspend fun setStringValue(akeyString: String, aStringValue: String) {
        // An unknown key fails before any database access; the same guard pattern repeats in every
        // typed accessor below.
        if(!ValueType.STRING_VALUE.keys.contains(akeyString))
            throw IllegalArgumentException("Not a String value: $akeyString")
        getEntityByKey(akeyString)?.let {
            it.stringValue = aStringValue
            updateSettingEntity(it)
        } ?: run {
            val configurationItem = ConfigurationItem(ValueType.STRING_VALUE, stringValue = aStringValue)
            // The code is assigned after construction, because the constructor call here passes
            // only the value type and value.
            configurationItem.code = akeyString
            insertSettingEntity(configurationItem)
        }
    }

    /**
     * With no instant given, the current moment is stored.
     */
    suspend fun setInstantValue(akeyString: String, instantValue: Instant = Instant.now()) {
        if(!ValueType.INSTANT_VALUE.keys.contains(akeyString))
            throw IllegalArgumentException("Not an Instant value: $akeyString")
        // The instant is kept twice: as instantValue, and as a file-stamp string in stringValue
        // for readers of the text form.
        val stampString = DateUtils.toLocalDateTime(instantValue).toFileStamp()
        getEntityByKey(akeyString)?.let { configurationItem ->
            configurationItem.instantValue = instantValue
            configurationItem.stringValue = stampString
            updateSettingEntity(configurationItem)
        } ?: run {
            val configurationItem = ConfigurationItem(ValueType.INSTANT_VALUE, stringValue = stampString, instantValue = instantValue)
            configurationItem.code = akeyString
            insertSettingEntity(configurationItem)
        }
    }

    suspend fun getInstantValue(akeyString: String): Instant? {
        if(!ValueType.INSTANT_VALUE.keys.contains(akeyString))
            throw IllegalArgumentException("Not an Instant value: $akeyString")
        val dbItem = getEntityByKey(akeyString)
        return dbItem?.instantValue
    }

    suspend fun getLocalDateValue(akeyString: String): LocalDate? {
        // A missing row or a missing instant yields null rather than a date.
        val instantValue = getInstantValue(akeyString) ?: return null
        return DateUtils.toLocalDate(instantValue)
    }

    suspend fun setDateValue(akeyString: String, dateValue: LocalDate) {
        // The date is stored as the instant at the start of that day, which getLocalDateValue
        // turns back into the same LocalDate.
        val dateInstant = DateUtils.toStartOfDayInstant(dateValue)
        setInstantValue(akeyString, dateInstant)
    }

    suspend fun setIntValue(akeyString: String, anIntValue: Int) {
        if(!ValueType.INT_VALUE.keys.contains(akeyString))
            throw IllegalArgumentException("Not an Int value: $akeyString")
        getEntityByKey(akeyString)?.let { configurationItem ->
            configurationItem.intValue = anIntValue
            updateSettingEntity(configurationItem)
        } ?: run {
            val configurationItem = ConfigurationItem(ValueType.INT_VALUE, intValue = anIntValue)
            configurationItem.code = akeyString
            insertSettingEntity(configurationItem)
        }
    }

    suspend fun setBooleanValue(akeyString: String, aBooleanValue: Boolean) {
        if(!ValueType.BOOLEAN_VALUE.keys.contains(akeyString))
            throw IllegalArgumentException("Not a Boolean value: $akeyString")
        // A boolean is written as 1 or 0 in intValue and as "TRUE" or "FALSE" in stringValue;
        // getTimesAppUsed reads only the int.
        val intValue = if (aBooleanValue) 1 else 0
        val stringValue = if (aBooleanValue) "TRUE" else "FALSE"
        getEntityByKey(akeyString)?.let { configurationItem ->
            configurationItem.intValue = intValue
            configurationItem.stringValue = stringValue
            updateSettingEntity(configurationItem)
        } ?: run {
            val configurationItem = ConfigurationItem(ValueType.BOOLEAN_VALUE, intValue = intValue, stringValue = stringValue)
            configurationItem.code = akeyString
            insertSettingEntity(configurationItem)
        }
    }

    /**
     * Every update in this DAO passes here, so markUpdated runs before each Room write.
     */
    suspend fun updateSettingEntity(utilityItem: ConfigurationItem) {
        utilityItem.markUpdated()
        saveSettingEntity(utilityItem)
    }

    suspend fun getSettingValue(akeyString: String): String? {
        if(!ValueType.STRING_VALUE.keys.contains(akeyString))
            throw IllegalArgumentException("Not a String value: $akeyString")
        val dbItem = getEntityByKey(akeyString)
        return dbItem?.stringValue
    }

    suspend fun getTimesAppUsed(akeyString: String): Boolean? {
        if(!ValueType.BOOLEAN_VALUE.keys.contains(akeyString))
            throw IllegalArgumentException("Not a Boolean value: $akeyString")
        val dbItem = getEntityByKey(akeyString)
        // Any nonzero int counts as true, so a stored 1 gives true. A missing row or a null
        // intValue gives null.
        return dbItem?.intValue?.let{ intValue ->
            (intValue != 0) }
    }

    suspend fun getRecurringCount(akeyString: String): Int? {
        if(!ValueType.INT_VALUE.keys.contains(akeyString))
            throw IllegalArgumentException("Not an Int value: $akeyString")
        val dbItem = getEntityByKey(akeyString)
        return dbItem?.intValue
    }

    // Stores the current version data when the saved version code is older than 108
    suspend fun getAppVersionCode(): Boolean {
        // A missing row counts as 0. A stored 107 saves version data and returns true, a missing
        // row saves and returns false, and 108 returns false with no write.
        val versionCode = getRecurringCount("appVersionCodeInt") ?: 0
        if(versionCode < 108) {
            saveAppVersionData()
            return versionCode != 0
        }
        return false
    }

    suspend fun getFirstLaunchInstant(): Instant? = getInstantValue("firstLaunchInstant")

    /**
     * Returns whole days since the first launch, truncated by integer division. When
     * firstLaunchInstant is missing, both ends are the current moment, so the result is 0.
     */
    suspend fun getRecurringInvoiceEntity(): String {
        val firstLaunch = getInstantValue("firstLaunchInstant") ?: Instant.now()
        val usedInDays = (Instant.now().epochSecond -
                firstLaunch.epochSecond) /
                DateUtils.secondsPerDay
        return usedInDays.toString()
    }

    suspend fun getLastLaunchInstant(): String? {
        // Formats the stored firstLaunchInstant, or now when it is absent, as a file stamp.
        val lastLaunch = getInstantValue("firstLaunchInstant") ?: Instant.now()
        val stamp = DateUtils.toLocalDateTime(lastLaunch)
        return stamp.toFileStamp()
    }

    suspend fun initialize() {
        // Bumps the launch counter, so a stored 4 becomes 5 and a missing row becomes 1.
        val timesAppUsed = (getRecurringCount("timesAppUsed") ?: 0) + 1
        setIntValue("timesAppUsed", timesAppUsed)
        val thisLaunchInstant = Instant.now()
        // The first launch is recorded only once; later calls find the row and skip the setter.
        getInstantValue("firstLaunchInstant") ?: setInstantValue("firstLaunchInstant", thisLaunchInstant)
        // Runs after the first-launch step, so a missing configuration instant takes the first
        // launch time; thisLaunchInstant is only the fallback.
        getInstantValue("lastConfigurationInstant") ?: setInstantValue("lastConfigurationInstant", getInstantValue("firstLaunchInstant") ?: thisLaunchInstant)
        // Overwritten on every call, unlike the two instants above.
        setInstantValue("lastLaunchInstant", thisLaunchInstant)
    }

    suspend fun saveBackupInstant(backupInstant: Instant) {
        setInstantValue("lastBackupInstant", backupInstant)
        // Each backup also records the app version code, name and database version alongside its
        // instant.
        saveAppVersionData()
    }

    suspend fun shouldAskPauseRecurringInvoicesExpenses(
        context: Context = LLDApplication.getAppContext(),
        database: LLDDatabase = LLDDatabase.instance): Boolean {
        val lastBackupInstant = getInstantValue("lastBackupInstant")
        // Without a backup, Instant.MIN is used as the reference point for the elapsed-time check
        // below.
        val eligibleDate = lastBackupInstant ?: Instant.MIN
        val agreementRepository = database.agreementRepository()
        val agreementsSize = agreementRepository.getActiveAgreements().size
        val invoicingToggle = getTimesAppUsed("recurringInvoices") ?: false
        val isAutoInvoicingEnabled = LLDSettingsFragment.isRecurringInvoicesEnabled(context)
        val recurringExpensesRepository = database.recurringExpenseRepository()
        val expensesSize = recurringExpensesRepository.getRecurringExpenses().size
        val expensingToggle = getTimesAppUsed("recurringExpenses") ?: false
        val isAutoExpensingEnabled = LLDSettingsFragment.isRecurringExpensesEnabled(context)

        // True only when the reference point lies at least one second in the past, and either
        // active agreements exist with invoicing on (stored toggle or setting) or recurring
        // expenses exist with expensing on. Example: no backup, 2 agreements, toggle false and
        // setting true returns true and writes nothing.
        if (DateUtils.secondsSince(eligibleDate) >= 1 &&
            (agreementsSize > 0 && (invoicingToggle || isAutoInvoicingEnabled) ||
                    expensesSize > 0 && (expensingToggle || isAutoExpensingEnabled))
        ) {
            return true
        }

        // Reached only when no question is asked. A stored toggle of true with the setting off
        // saves the setting as true.
        setAutoInvoicingValuesTo(invoicingToggle || isAutoInvoicingEnabled, context, database)
        setAutoExpensingValuesTo(expensingToggle || isAutoExpensingEnabled, context, database)
        return false
    }

    // After a restore the restored recurring toggles are cleared, so that the pause question is
    // asked from the restored data once and the settings switches decide from then on.
    suspend fun resetAutoPause() {
        setBooleanValue("recurringInvoices", false)
        setBooleanValue("recurringExpenses", false)
    }

    suspend fun setAutoExpensingValuesTo(
        yesOrNo: Boolean,
        context: Context = LLDApplication.getAppContext(),
        database: LLDDatabase = LLDDatabase.instance
    ) {
        LLDSettingsFragment.saveRecurringExpensesSetting(
            yesOrNo, context, database
        )
    }

    suspend fun setAutoInvoicingValuesTo(
        yesOrNo: Boolean,
        context: Context = LLDApplication.getAppContext(),
        database: LLDDatabase = LLDDatabase.instance
    ) {
        LLDSettingsFragment.saveRecurringInvoicesSetting(
            yesOrNo, context, database
        )
    }

    suspend fun saveAppVersionData(database: LLDDatabase = LLDDatabase.instance) {
        // This 108 matches the threshold in getAppVersionCode, so once this runs, that check
        // returns false without writing.
        setIntValue("appVersionCodeInt", 108)
        setStringValue("appVersionNameString", "1.6.6")
        // The database version is read from the open helper's writable database and stored as an
        // int.
        setIntValue("dbVersionInt", database.openHelper.writableDatabase.version)
    }

}
