package lv.zalvevan.droid.landlordy.database

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import lv.zalvevan.droid.landlordy.LLDApplication
import java.io.File

abstract class LLDDatabase : RoomDatabase() {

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

    abstract fun configurationItemDao(): AppSettingsStore

    class ConfigurationItemsMigration: Migration(18, 19) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Plain CREATE TABLE, so this fails if configuration_items already exists. The columns
            // must match what Room expects for the entity, or validation fails when the database
            // opens.
            db.execSQL("CREATE TABLE `configuration_items` (`valueType` INTEGER NOT NULL, `intValue` INTEGER, `longValue` INTEGER, `floatValue` REAL, `stringValue` TEXT, `instantValue` INTEGER, `code` TEXT NOT NULL, `name` TEXT NOT NULL, `isHidden` INTEGER NOT NULL, `isUserDefined` INTEGER NOT NULL, `dateConfUpdated` INTEGER NOT NULL, `rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uniqueId` TEXT NOT NULL, `isMarkedDeleted` INTEGER NOT NULL, `dateCreated` INTEGER NOT NULL, `dateUpdated` INTEGER NOT NULL)")
        }
    }

    class Migration19To20: Migration(19, 20) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // No schema changes
        }
    }

    /**
     * Downgrade path from 22 back to 21. There is no schema change, so Room finds a migration for
     * this step and the data is kept.
     */
    class Migration22To21: Migration(22, 21) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // No schema changes
        }
    }

    /**
     * Sets the fixed default uniqueId on rows whose name equals the default company name, resolved
     * from a string resource when the migration runs. CONFLICT_IGNORE skips a row instead of
     * aborting the migration if the update violates a constraint.
     */
    class CompanyNameMigration : Migration(21, 22) {
        override fun migrate(db: SupportSQLiteDatabase) {
            val cv = ContentValues()
            cv.put("uniqueId", LLDCompany.defaultUniqueId())
            db.update("companies", SQLiteDatabase.CONFLICT_IGNORE, cv, "name = ?", arrayOf(LLDCompany.defaultName()))
        }
    }

    class ApplianceTypesMigration: Migration(22, 23) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // IF NOT EXISTS lets this run on a database that already has the table.
            db.execSQL("CREATE TABLE IF NOT EXISTS `appliance_types` (`isMeasuringAppliance` INTEGER NOT NULL, `measurementUnits` TEXT NOT NULL, `code` TEXT NOT NULL, `name` TEXT NOT NULL, `isHidden` INTEGER NOT NULL, `isUserDefined` INTEGER NOT NULL, `dateConfUpdated` INTEGER NOT NULL, `rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uniqueId` TEXT NOT NULL, `isMarkedDeleted` INTEGER NOT NULL, `dateCreated` INTEGER NOT NULL, `dateUpdated` INTEGER NOT NULL)")
        }
    }

    companion object DatabaseHolder {

        @Volatile
        private var instance: LLDDatabase? = null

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
            return openDatabase(LLDApplication.appContext(), "landlordy_database.sql")
        }

        fun getTemporaryDatabase(): LLDDatabase {
            return openDatabase(LLDApplication.appContext(), "landlordy_database_tmp.sql")
        }

        private fun openDatabase(context: Context, name: String): LLDDatabase {
            return instance ?: synchronized(this) {
                // Using the application context keeps the cached instance from holding an
                // Activity.
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    LLDDatabase::class.java, name
                )
                    .addMigrations(migration18To19, migration19To20, migration21To22, migration22To21, migration22To23).build()
                this.instance = instance
                instance
            }
        }

        /**
         * Must build the same file names as getDatabase and getTemporaryDatabase. For example,
         * true gives "landlordy_database_tmp.sql".
         */
        fun getDatabaseFile(temporary: Boolean = false): File {
            return LLDApplication.appContext().getDatabasePath("landlordy_database"+(if (temporary) "_tmp" else "")+".sql")
        }

        fun closeDatabase() {
            // Only drops the cached reference, so the next getDatabase call builds a new instance.
            instance = null
        }
    }
}
