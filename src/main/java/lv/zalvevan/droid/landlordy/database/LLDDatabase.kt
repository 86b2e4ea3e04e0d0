/*
 * Declares the Room database with its DAO and repository accessors, many of them also reachable
 * under alias names. The companion keeps one cached open instance. getDatabase and
 * getTemporaryDatabase both go through openDatabase, which builds from the named file only when
 * nothing is cached and otherwise returns the cached instance, whichever name was asked for.
 * Switching between the main and temporary files therefore needs closeDatabase first.
 * getDatabaseFile resolves the same two file names on disk.
 */
package lv.zalvevan.droid.landlordy.database

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters as RoomTypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.model.RecurrentChargeRepository
import app.model.RecurringExpenseRepository
import lv.zalvevan.droid.landlordy.LLDApplication
import java.io.File

// The generated DAO impls construct app.model.TypeConverters themselves (no @ProvidedTypeConverter),
// so LLDDatabase_Impl.getRequiredTypeConverters() lists none; the annotation records the registration.
@RoomTypeConverters(app.model.TypeConverters::class)
abstract class LLDDatabase : RoomDatabase() {

    /**
     * Room supplies the body of each abstract accessor, and the alias functions below delegate to
     * these.
     */
    abstract fun unitDao(): UnitDao

    abstract fun agreementRepository(): AgreementRepository

    abstract fun applianceTypeDao(): AgreementDao

    abstract fun companyDao(): CompanyDao

    abstract fun attachmentDao(): AttachmentDao

    abstract fun applianceRepository(): ApplianceRepository

    abstract fun recurrentChargeRepository(): RecurrentChargeRepository

    abstract fun recurringExpenseRepository(): RecurringExpenseRepository

    abstract fun maintenanceRepository(): MaintenanceRepository

    abstract fun paymentRepository(): PaymentRepository

    abstract fun expenseRepository(): ExpenseRepository

    abstract fun statementLineDao(): StatementLineDao

    abstract fun paymentTypeDao(): PaymentTypeDao

    abstract fun expenseTypeDao(): ExpenseTypeDao

    abstract fun propertyDataSource(): PropertyDataSource

    abstract fun rentStatementService(): RentStatementService

    abstract fun dbDao(): LLDDbDao

    abstract fun configurationItemDao(): ConfigurationItemDao

    // The other names callers reach the accessors above by
    fun agreementDao() = agreementRepository()
    fun getRentalAgreementRepo() = agreementRepository()
    fun getAgreementRepository() = agreementRepository()
    fun applianceTypeRepository() = applianceTypeDao()
    fun propertyDao() = propertyDataSource()
    fun propertyRepository() = propertyDataSource()
    fun getUnitDao() = unitDao()
    fun unitRepository() = unitDao()
    fun propertyUnitDao() = unitDao()
    fun expenseDao() = expenseRepository()
    fun getExpenseRepo() = expenseRepository()
    fun getExpenseRepository() = expenseRepository()
    fun rentStatementRepository() = rentStatementService()
    fun invoiceDao() = rentStatementService()
    fun recurrentChargeDao() = recurrentChargeRepository()
    fun rentStatementLineDao() = statementLineDao()
    fun statementLineRepository() = statementLineDao()
    fun paymentDao() = paymentRepository()
    fun applianceDao() = applianceRepository()
    fun getApplianceRepo() = applianceRepository()
    fun getApplianceRepository() = applianceRepository()
    fun applianceMaintenanceDao() = maintenanceRepository()
    fun attachmentRepository() = attachmentDao()
    fun getAttachmentRepo() = attachmentDao()
    fun settingsDao() = configurationItemDao()
    fun keyValueStoreDao() = configurationItemDao()
    fun appSettingsStore() = configurationItemDao()
    fun getAppSettingsStore() = configurationItemDao()
    fun appSettingsDao() = configurationItemDao()
    fun appsSettingsStore() = configurationItemDao()
    fun reminderDao() = configurationItemDao()
    fun lldDbDao() = dbDao()
    fun getDao() = dbDao()
    fun maintenanceDao() = dbDao()

    /**
     * Room checks the schema after migrating, so this CREATE TABLE must match the
     * configuration_items entity column for column, including NOT NULL and the AUTOINCREMENT
     * rowid. Otherwise opening a version-18 file fails.
     */
    class ConfigurationItemsMigration: Migration(18, 19) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("CREATE TABLE `configuration_items` (`valueType` INTEGER NOT NULL, `intValue` INTEGER, `longValue` INTEGER, `floatValue` REAL, `stringValue` TEXT, `instantValue` INTEGER, `code` TEXT NOT NULL, `name` TEXT NOT NULL, `isHidden` INTEGER NOT NULL, `isUserDefined` INTEGER NOT NULL, `dateConfUpdated` INTEGER NOT NULL, `rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uniqueId` TEXT NOT NULL, `isMarkedDeleted` INTEGER NOT NULL, `dateCreated` INTEGER NOT NULL, `dateUpdated` INTEGER NOT NULL)")
        }
    }

    /**
     * An empty migration still gives Room a registered path from 19 to 20, so the version number
     * moves without touching data.
     */
    class Migration19To20: Migration(19, 20) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // No schema changes
        }
    }

    /**
     * A downgrade step that lets Room open a version-22 file when the declared version is 21,
     * leaving the data unchanged.
     */
    class Migration22To21: Migration(22, 21) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // No schema changes
        }
    }

    class CompanyNameMigration : Migration(21, 22) {
        /**
         * Sets the fixed default uniqueId on companies whose name equals the default name in the
         * locale active during the migration, so a company named in another language is not
         * matched. CONFLICT_IGNORE makes SQLite skip a row whose update would break a constraint,
         * instead of aborting.
         */
        override fun migrate(db: SupportSQLiteDatabase) {
            val cv = ContentValues()
            cv.put("uniqueId", LLDCompany.defaultUniqueId())
            db.update("companies", SQLiteDatabase.CONFLICT_IGNORE, cv, "name = ?", arrayOf(LLDCompany.defaultName()))
        }
    }

    class ApplianceTypesMigration: Migration(22, 23) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // IF NOT EXISTS lets this run on a file that already has the table. The column list
            // must still match the appliance types entity for Room's schema check.
            db.execSQL("CREATE TABLE IF NOT EXISTS `appliance_types` (`isMeasuringAppliance` INTEGER NOT NULL, `measurementUnits` TEXT NOT NULL, `code` TEXT NOT NULL, `name` TEXT NOT NULL, `isHidden` INTEGER NOT NULL, `isUserDefined` INTEGER NOT NULL, `dateConfUpdated` INTEGER NOT NULL, `rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uniqueId` TEXT NOT NULL, `isMarkedDeleted` INTEGER NOT NULL, `dateCreated` INTEGER NOT NULL, `dateUpdated` INTEGER NOT NULL)")
        }
    }

    companion object DatabaseHolder {

        @Volatile
        private var INSTANCE: LLDDatabase? = null

        /**
         * Adds a composite index on attachments. SQLite uses it only when the query constrains the
         * leading column parent_id, optionally together with parentTypeCode and isMarkedDeleted.
         */
        private val migration15To16 = object : Migration(15, 16) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("CREATE INDEX `index_attachments_parent` ON `attachments` (`parent_id`, `parentTypeCode`, `isMarkedDeleted`)")
            }
        }

        private val migration18To19 = ConfigurationItemsMigration()
        private val migration19To20 = Migration19To20()
        private val migration22To21 = Migration22To21()
        private val migration21To22 = CompanyNameMigration()
        private val migration22To23 = ApplianceTypesMigration()

        fun getDatabase(): LLDDatabase {
            return openDatabase(LLDApplication.getAppContext(), "landlordy_database.sql")
        }

        // The names callers reach the open database by
        fun getInstance() = getDatabase()
        /**
         * On the JVM this property's getter would be named getInstance(), which clashes with the
         * function above, so the getter is renamed.
         */
        @get:JvmName("instanceProperty")
        val instance: LLDDatabase get() = getDatabase()
        fun instance() = getDatabase()
        fun database() = getDatabase()
        fun getDb() = getDatabase()

        fun getTemporaryDatabase(): LLDDatabase {
            return openDatabase(LLDApplication.getAppContext(), "landlordy_database_tmp.sql")
        }

        // Restore and import open the temporary file once the cached database has been reset
        fun getInstanceForRestore() = getTemporaryDatabase()
        fun newDatabase() = getTemporaryDatabase()

        private fun openDatabase(context: Context, name: String): LLDDatabase {
            // Double-checked locking: the fast path skips the lock when an instance is cached, and
            // the check inside synchronized returns from openDatabase if another thread built one
            // while this thread waited.
            return INSTANCE ?: synchronized(this) {
                INSTANCE?.let { return it }
                // Room applies the registered migrations in version order to bring an older file
                // up to the declared version. A file version with no registered path fails at
                // open, because no destructive fallback is set.
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    LLDDatabase::class.java, name
                )
                    .addMigrations(migration15To16, migration18To19, migration19To20, migration21To22, migration22To21, migration22To23).build()
                INSTANCE = instance
                instance
            }
        }

        fun getDatabaseFile(temporary: Boolean = false): File {
            // Builds the same names openDatabase uses, inside the app's database directory:
            // landlordy_database.sql, or landlordy_database_tmp.sql when temporary is true.
            return LLDApplication.getAppContext().getDatabasePath("landlordy_database"+(if (temporary) "_tmp" else "")+".sql")
        }

        fun backupFile(temporary: Boolean) = getDatabaseFile(temporary)
        fun getFile() = getDatabaseFile()

        fun closeDatabase() {
            // Closes and drops the cached instance, so the next getDatabase call builds a new instance.
            INSTANCE?.close()
            INSTANCE = null
        }

        fun reset() = closeDatabase()
    }
}
