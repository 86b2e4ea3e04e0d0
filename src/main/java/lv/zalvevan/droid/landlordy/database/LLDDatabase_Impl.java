/*
 * Supplies the concrete Room database: it creates, validates and migrates an SQLite schema of 17
 * tables and hands out one lazily built data-access object per getter. createOpenHelper wires a
 * RoomOpenHelper delegate whose callbacks create or drop the tables, compare each live table with
 * the expected column and index layout, and prepare the invalidation tracker on open. The 18
 * getters share one lock on this instance and cache their objects in volatile fields, so each
 * object is built at most once. clearAllTables, createInvalidationTracker and the schema
 * statements all list the same table names, and they must be kept in step when a table is added or
 * renamed.
 */
package lv.zalvevan.droid.landlordy.database;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.model.RecurrentChargeDao_Impl;
import app.model.RecurrentChargeRepository;
import app.model.RecurringExpenseDaoImpl;
import app.model.RecurringExpenseRepository;

/**
 * Every getter passes this instance to the object it builds, so all the data-access objects share
 * this database and its open helper; the class is final, so these overrides cannot be replaced
 * again by a subclass.
 */
public final class LLDDatabase_Impl extends LLDDatabase {
  /**
   * Holds the AgreementRepository built as LLDAgreementDaoImpl; only agreementRepository() reads
   * or writes it. It is volatile, so a thread that sees it non-null outside the lock also sees the
   * writes made by the object's constructor.
   */
  private volatile AgreementRepository companyDao;

  /**
   * Holds the ExpenseRepository built as ExpenseDaoImpl; only expenseRepository() reads or sets
   * it, and it stays null until that getter first runs.
   */
  private volatile ExpenseRepository recurrentChargeDao;

  /**
   * Holds the ExpenseTypeDao built as LLDExpenseTypeDao_Impl; only expenseTypeDao() reads or sets
   * it.
   */
  private volatile ExpenseTypeDao statementLineDao;

  /**
   * Holds the RecurringExpenseRepository built as the app.model RecurringExpenseDaoImpl; it is set
   * once, by recurringExpenseRepository().
   */
  private volatile RecurringExpenseRepository applianceTypeDao;

  /**
   * Holds the RentStatementService built as RentStatementDaoImpl; it is set once, by
   * rentStatementService().
   */
  private volatile RentStatementService applianceDao;

  /**
   * Holds the RecurrentChargeRepository built as the app.model RecurrentChargeDao_Impl; it is set
   * once, by recurrentChargeRepository().
   */
  private volatile RecurrentChargeRepository configurationItemDao;

  /**
   * Holds the StatementLineDao built as StatementLineDaoImpl; it is set once, by
   * statementLineDao().
   */
  private volatile StatementLineDao applianceMaintenanceDao;

  /**
   * Holds the PaymentRepository built as LLDPaymentDaoImpl; paymentRepository() sets it, and
   * paymentTypeDao() never does.
   */
  private volatile PaymentRepository paymentTypeDao;

  /**
   * Holds the PaymentTypeDao built as PaymentTypeDaoImpl; paymentTypeDao() reads this field, so
   * renaming either of the two payment fields must follow the getter that actually uses it.
   */
  private volatile PaymentTypeDao paymentTypeDaoImpl;

  /**
   * Holds the AgreementDao; applianceTypeDao() fills it with an ApplianceTypeDaoImpl, and
   * getRequiredTypeConverters also files that implementation's converters under AgreementDao.
   */
  private volatile AgreementDao agreementDao;

  /**
   * Holds the ApplianceRepository built as ApplianceDaoImpl by applianceRepository().
   */
  private volatile ApplianceRepository propertyDao;

  /**
   * Holds the MaintenanceRepository built as ApplianceMaintenanceDaoImpl by
   * maintenanceRepository().
   */
  private volatile MaintenanceRepository unitDao;

  /**
   * Holds the AttachmentDao built as LLDAttachmentDaoImpl by attachmentDao().
   */
  private volatile AttachmentDao expenseDao;

  /**
   * Holds the ConfigurationItemDao built as ConfigurationItemDaoImpl by configurationItemDao().
   */
  private volatile ConfigurationItemDao recurringExpenseDao;

  /**
   * Holds the LLDDbDao built as LLDDbDao_Impl by dbDao().
   */
  private volatile LLDDbDao rentStatementDao;

  /**
   * Holds the CompanyDao built as LLDCompanyDao_Impl by companyDao().
   */
  private volatile CompanyDao expenseTypeDao;

  /**
   * Holds the PropertyDataSource built as PropertyDaoImpl by propertyDataSource().
   */
  private volatile PropertyDataSource paymentDao;

  /**
   * Holds the UnitDao built as LLDUnitDaoImpl; unitDao() is the only getter that touches it, and
   * attachmentDao() uses a different field.
   */
  private volatile UnitDao attachmentDao;

  /**
   * Returns the single LLDAgreementDaoImpl for this database, building it on first use with
   * double-checked locking; each later call returns the same object without taking the lock.
   */
  @Override
  public AgreementRepository agreementRepository() {
    // Fast path: once the object exists, this costs one volatile read and no lock.
    if (companyDao != null) {
      return companyDao;
    } else {
      // The lock is this database object, which all 18 getters share, so two threads building
      // different objects at the same moment wait for each other; the lock is held only while an
      // object is being built.
      synchronized (this) {
        // Tested again under the lock because another thread may have built the object between the
        // first check and entry to this block; without this second test two instances could be
        // made and callers would hold different objects.
        if(companyDao == null) {
          // The field is assigned only after the constructor returns, so the volatile write
          // publishes a fully built object to the unlocked fast path.
          companyDao = new LLDAgreementDaoImpl(this);
        }
        // Returned inside the block, so the caller gets whichever value was current under the
        // lock, whether this thread or an earlier one assigned it.
        return companyDao;
      }
    }
  }

  /**
   * Uses the same double-checked pattern: builds ApplianceDaoImpl once into propertyDao and
   * returns it as the ApplianceRepository on every call.
   */
  @Override
  public ApplianceRepository applianceRepository() {
    if (propertyDao != null) {
      return propertyDao;
    } else {
      synchronized (this) {
        // The second test under the lock keeps the number of ApplianceDaoImpl instances at one,
        // even when several threads pass the first check together.
        if(propertyDao == null) {
          propertyDao = new ApplianceDaoImpl(this);
        }
        return propertyDao;
      }
    }
  }

  /**
   * Builds ApplianceMaintenanceDaoImpl once into unitDao and returns that same object as the
   * MaintenanceRepository.
   */
  @Override
  public MaintenanceRepository maintenanceRepository() {
    if (unitDao != null) {
      return unitDao;
    } else {
      synchronized (this) {
        // If the constructor throws, unitDao stays null and the exception reaches the caller; the
        // next call simply tries again.
        if(unitDao == null) {
          unitDao = new ApplianceMaintenanceDaoImpl(this);
        }
        return unitDao;
      }
    }
  }

  /**
   * Returns the cached AgreementDao, which is an ApplianceTypeDaoImpl created on the first call
   * and kept in agreementDao.
   */
  @Override
  public AgreementDao applianceTypeDao() {
    if (agreementDao != null) {
      return agreementDao;
    } else {
      synchronized (this) {
        if(agreementDao == null) {
          agreementDao = new ApplianceTypeDaoImpl(this);
        }
        return agreementDao;
      }
    }
  }

  /**
   * Returns the cached AttachmentDao, created as LLDAttachmentDaoImpl on the first call and kept
   * in expenseDao.
   */
  @Override
  public AttachmentDao attachmentDao() {
    if (expenseDao != null) {
      return expenseDao;
    } else {
      synchronized (this) {
        if(expenseDao == null) {
          expenseDao = new LLDAttachmentDaoImpl(this);
        }
        return expenseDao;
      }
    }
  }

  /**
   * Returns the cached CompanyDao, created as LLDCompanyDao_Impl on the first call and kept in
   * expenseTypeDao.
   */
  @Override
  public CompanyDao companyDao() {
    if (expenseTypeDao != null) {
      return expenseTypeDao;
    } else {
      synchronized (this) {
        if(expenseTypeDao == null) {
          expenseTypeDao = new LLDCompanyDao_Impl(this);
        }
        return expenseTypeDao;
      }
    }
  }

  /**
   * Returns the cached ConfigurationItemDao, created as ConfigurationItemDaoImpl on the first call
   * and kept in recurringExpenseDao.
   */
  @Override
  public ConfigurationItemDao configurationItemDao() {
    if (recurringExpenseDao != null) {
      return recurringExpenseDao;
    } else {
      synchronized (this) {
        if(recurringExpenseDao == null) {
          recurringExpenseDao = new ConfigurationItemDaoImpl(this);
        }
        return recurringExpenseDao;
      }
    }
  }

  /**
   * Returns the cached LLDDbDao, created as LLDDbDao_Impl on the first call and kept in
   * rentStatementDao.
   */
  @Override
  public LLDDbDao dbDao() {
    if (rentStatementDao != null) {
      return rentStatementDao;
    } else {
      synchronized (this) {
        if(rentStatementDao == null) {
          rentStatementDao = new LLDDbDao_Impl(this);
        }
        return rentStatementDao;
      }
    }
  }

  /**
   * Returns the cached ExpenseRepository, created as ExpenseDaoImpl on the first call and kept in
   * recurrentChargeDao.
   */
  @Override
  public ExpenseRepository expenseRepository() {
    if (recurrentChargeDao != null) {
      return recurrentChargeDao;
    } else {
      synchronized (this) {
        if(recurrentChargeDao == null) {
          recurrentChargeDao = new ExpenseDaoImpl(this);
        }
        return recurrentChargeDao;
      }
    }
  }

  /**
   * Returns the cached ExpenseTypeDao, created as LLDExpenseTypeDao_Impl on the first call and
   * kept in statementLineDao.
   */
  @Override
  public ExpenseTypeDao expenseTypeDao() {
    if (statementLineDao != null) {
      return statementLineDao;
    } else {
      synchronized (this) {
        if(statementLineDao == null) {
          statementLineDao = new LLDExpenseTypeDao_Impl(this);
        }
        return statementLineDao;
      }
    }
  }

  /**
   * Returns the cached PaymentRepository, created as LLDPaymentDaoImpl and kept in paymentTypeDao;
   * the payment type object lives in the separate paymentTypeDaoImpl field.
   */
  @Override
  public PaymentRepository paymentRepository() {
    if (paymentTypeDao != null) {
      return paymentTypeDao;
    } else {
      synchronized (this) {
        if(paymentTypeDao == null) {
          paymentTypeDao = new LLDPaymentDaoImpl(this);
        }
        return paymentTypeDao;
      }
    }
  }

  /**
   * Returns the cached PaymentTypeDao, created as PaymentTypeDaoImpl on the first call and kept in
   * paymentTypeDaoImpl.
   */
  @Override
  public PaymentTypeDao paymentTypeDao() {
    if (paymentTypeDaoImpl != null) {
      return paymentTypeDaoImpl;
    } else {
      synchronized (this) {
        if(paymentTypeDaoImpl == null) {
          paymentTypeDaoImpl = new PaymentTypeDaoImpl(this);
        }
        return paymentTypeDaoImpl;
      }
    }
  }

  /**
   * Returns the cached PropertyDataSource, created as PropertyDaoImpl on the first call and kept
   * in paymentDao.
   */
  @Override
  public PropertyDataSource propertyDataSource() {
    if (paymentDao != null) {
      return paymentDao;
    } else {
      synchronized (this) {
        if(paymentDao == null) {
          paymentDao = new PropertyDaoImpl(this);
        }
        return paymentDao;
      }
    }
  }

  /**
   * Returns the cached RecurrentChargeRepository, created as the app.model RecurrentChargeDao_Impl
   * and kept in configurationItemDao.
   */
  @Override
  public RecurrentChargeRepository recurrentChargeRepository() {
    if (configurationItemDao != null) {
      return configurationItemDao;
    } else {
      synchronized (this) {
        if(configurationItemDao == null) {
          configurationItemDao = new RecurrentChargeDao_Impl(this);
        }
        return configurationItemDao;
      }
    }
  }

  /**
   * Returns the cached RecurringExpenseRepository, created as the app.model
   * RecurringExpenseDaoImpl and kept in applianceTypeDao.
   */
  @Override
  public RecurringExpenseRepository recurringExpenseRepository() {
    if (applianceTypeDao != null) {
      return applianceTypeDao;
    } else {
      synchronized (this) {
        if(applianceTypeDao == null) {
          applianceTypeDao = new RecurringExpenseDaoImpl(this);
        }
        return applianceTypeDao;
      }
    }
  }

  /**
   * Returns the cached RentStatementService, created as RentStatementDaoImpl on the first call and
   * kept in applianceDao.
   */
  @Override
  public RentStatementService rentStatementService() {
    if (applianceDao != null) {
      return applianceDao;
    } else {
      synchronized (this) {
        if(applianceDao == null) {
          applianceDao = new RentStatementDaoImpl(this);
        }
        return applianceDao;
      }
    }
  }

  /**
   * Returns the cached StatementLineDao, created as StatementLineDaoImpl on the first call and
   * kept in applianceMaintenanceDao.
   */
  @Override
  public StatementLineDao statementLineDao() {
    if (applianceMaintenanceDao != null) {
      return applianceMaintenanceDao;
    } else {
      synchronized (this) {
        if(applianceMaintenanceDao == null) {
          applianceMaintenanceDao = new StatementLineDaoImpl(this);
        }
        return applianceMaintenanceDao;
      }
    }
  }

  /**
   * Returns the cached UnitDao, created as LLDUnitDaoImpl on the first call and kept in
   * attachmentDao; it is the last of the 18 lazy getters.
   */
  @Override
  public UnitDao unitDao() {
    if (attachmentDao != null) {
      return attachmentDao;
    } else {
      synchronized (this) {
        if(attachmentDao == null) {
          attachmentDao = new LLDUnitDaoImpl(this);
        }
        return attachmentDao;
      }
    }
  }

  /**
   * Empties all 17 tables in one transaction, then checkpoints the WAL and compacts the file.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries, so
    // callers must run this method on a background thread.
    super.assertNotMainThread();
    // Opens the writable connection, or reuses it, before the transaction starts; the same handle
    // is needed afterwards for the checkpoint and VACUUM, which must run outside the transaction.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Room's own beginTransaction is used rather than the raw handle's, paired with the
      // endTransaction below, so Room's change tracking follows the deletes; all 17 deletes commit
      // or roll back together.
      super.beginTransaction();
      // Tables are emptied in the order they are created. The schema declares no foreign keys, so
      // this order does not decide whether a delete succeeds. A DELETE without WHERE leaves
      // AUTOINCREMENT counters in place, so rows inserted after a clear get rowid values above the
      // highest one used before.
      _db.execSQL("DELETE FROM `companies`");
      _db.execSQL("DELETE FROM `properties`");
      _db.execSQL("DELETE FROM `units`");
      _db.execSQL("DELETE FROM `agreements`");
      _db.execSQL("DELETE FROM `expenses`");
      _db.execSQL("DELETE FROM `expense_types`");
      _db.execSQL("DELETE FROM `recurring_expenses`");
      _db.execSQL("DELETE FROM `rent_statements`");
      _db.execSQL("DELETE FROM `recurrent_charges`");
      _db.execSQL("DELETE FROM `statement_lines`");
      _db.execSQL("DELETE FROM `payments`");
      _db.execSQL("DELETE FROM `payment_types`");
      _db.execSQL("DELETE FROM `appliance_types`");
      _db.execSQL("DELETE FROM `appliances`");
      _db.execSQL("DELETE FROM `appliance_maintenances`");
      // Only the attachment rows are removed; this method does nothing to any file that
      // localFileName names.
      _db.execSQL("DELETE FROM `attachments`");
      _db.execSQL("DELETE FROM `configuration_items`");
      // Reached only if all 17 deletes succeed. If any of them throws, this line is skipped,
      // endTransaction rolls every table back, and the exception still leaves the method after the
      // finally block.
      super.setTransactionSuccessful();
    } finally {
      // Runs even on failure, so the transaction never stays open on this connection.
      super.endTransaction();
      // Asks SQLite to copy every committed write-ahead-log page into the main file; the cursor is
      // closed at once because only the side effect is wanted. Being in finally, it also runs
      // after a rollback.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite forbids VACUUM inside a transaction. If the caller already held an outer
      // transaction, endTransaction above only closed the nested level, so this branch runs only
      // when no transaction remains.
      if (!_db.inTransaction()) {
        // Rebuilds the file so that space freed by the deletes goes back to the file system. In
        // the nested case this step is skipped, and the deletes become durable only when the outer
        // transaction commits.
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Registers the 17 table names so Room can tell observers which tables changed; the list must
   * match the tables created in createAllTables.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The shadow-table and view maps are empty because the schema defines no FTS tables and no
    // views.
    final HashMap _shadowTablesMap = new HashMap(0);
    final HashMap _viewTablesMap = new HashMap(0);
    // Names appear lower-case, exactly as in CREATE TABLE; a table left out here would have its
    // writes go unreported to observers of that table.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTablesMap, "companies","properties","units","agreements","expenses","expense_types","recurring_expenses","rent_statements","recurrent_charges","statement_lines","payments","payment_types","appliance_types","appliances","appliance_maintenances","attachments","configuration_items");
  }

  /**
   * Builds the SQLite open helper: a RoomOpenHelper delegate decides what happens on create, open,
   * upgrade and validation, and the configured factory turns it into the helper Room opens
   * connections with.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 27
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(27) {
      // RoomOpenHelper calls this for a new file, and again after dropAllTables during a
      // destructive migration. Every statement uses IF NOT EXISTS. Every table ends with the same
      // five columns: an AUTOINCREMENT rowid primary key, then uniqueId, isMarkedDeleted,
      // dateCreated and dateUpdated.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // companies has 15 columns, all NOT NULL and none with a default, so every insert must
        // supply each of them except rowid, which SQLite assigns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `companies` (`name` TEXT NOT NULL, `templates` TEXT NOT NULL, `address` TEXT NOT NULL, `email` TEXT NOT NULL, `emailUsedForSharing` INTEGER NOT NULL, `contactDetails` TEXT NOT NULL, `registrationNo` TEXT NOT NULL, `accountNo` TEXT NOT NULL, `note` TEXT NOT NULL, `defaultAttachmentId` INTEGER NOT NULL, `rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uniqueId` TEXT NOT NULL, `isMarkedDeleted` INTEGER NOT NULL, `dateCreated` INTEGER NOT NULL, `dateUpdated` INTEGER NOT NULL)");
        // properties refers to a company only through the plain integer company_id; without a
        // REFERENCES clause, SQLite does not check that the company exists.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `properties` (`company_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `address` TEXT NOT NULL, `yearBuilt` INTEGER NOT NULL, `landArea` REAL NOT NULL, `livingArea` REAL NOT NULL, `purchaseValue` REAL NOT NULL, `currentValue` REAL NOT NULL, `typeCode` INTEGER NOT NULL, `isArchived` INTEGER NOT NULL, `note` TEXT NOT NULL, `defaultAttachmentId` INTEGER NOT NULL, `rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uniqueId` TEXT NOT NULL, `isMarkedDeleted` INTEGER NOT NULL, `dateCreated` INTEGER NOT NULL, `dateUpdated` INTEGER NOT NULL)");
        // units stores counts such as numberOfBedrooms as REAL, so fractional values like 1.5 are
        // accepted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `units` (`property_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `address` TEXT NOT NULL, `landArea` REAL NOT NULL, `size` REAL NOT NULL, `numberOfBathrooms` REAL NOT NULL, `numberOfBedrooms` REAL NOT NULL, `numberOfParkingLots` REAL NOT NULL, `isArchived` INTEGER NOT NULL, `note` TEXT NOT NULL, `defaultAttachmentId` INTEGER NOT NULL, `rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uniqueId` TEXT NOT NULL, `isMarkedDeleted` INTEGER NOT NULL, `dateCreated` INTEGER NOT NULL, `dateUpdated` INTEGER NOT NULL)");
        // agreements is the widest table, with 22 columns; dates such as startDate and flags such
        // as isTaxable are both stored in INTEGER columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `agreements` (`unit_id` INTEGER NOT NULL, `tenant` TEXT NOT NULL, `tenantEmail` TEXT NOT NULL, `tenantPhone` TEXT NOT NULL, `startDate` INTEGER NOT NULL, `endDate` INTEGER NOT NULL, `firstStatementDate` INTEGER NOT NULL, `startingBalance` REAL NOT NULL, `depositPaid` REAL NOT NULL, `numberOfTenants` INTEGER NOT NULL, `paymentDueDays` INTEGER NOT NULL, `periodCode` INTEGER NOT NULL, `isTaxable` INTEGER NOT NULL, `isAutoRenewed` INTEGER NOT NULL, `isAutoInvoicingEnabled` INTEGER NOT NULL, `note` TEXT NOT NULL, `defaultAttachmentId` INTEGER NOT NULL, `rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uniqueId` TEXT NOT NULL, `isMarkedDeleted` INTEGER NOT NULL, `dateCreated` INTEGER NOT NULL, `dateUpdated` INTEGER NOT NULL)");
        // expenses is one of two tables with a column default: a row inserted without
        // recurring_expense_id gets 0 instead of failing the NOT NULL check. The validator expects
        // this default as the text "0".
        _db.execSQL("CREATE TABLE IF NOT EXISTS `expenses` (`property_id` INTEGER NOT NULL, `unit_id` INTEGER NOT NULL, `expense_type_id` INTEGER NOT NULL, `recurring_expense_id` INTEGER NOT NULL DEFAULT 0, `amount` REAL NOT NULL, `serviceProvider` TEXT NOT NULL, `statusCode` INTEGER NOT NULL, `dueDate` INTEGER NOT NULL, `paidOnDate` INTEGER NOT NULL, `sortByDate` INTEGER NOT NULL, `isTaxDeductible` INTEGER NOT NULL, `note` TEXT NOT NULL, `defaultAttachmentId` INTEGER NOT NULL, `rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uniqueId` TEXT NOT NULL, `isMarkedDeleted` INTEGER NOT NULL, `dateCreated` INTEGER NOT NULL, `dateUpdated` INTEGER NOT NULL)");
        // expense_types uses the layout shared with payment_types, appliance_types and
        // configuration_items: code, name, isHidden, isUserDefined and dateConfUpdated come before
        // the five common columns, and there is no note or defaultAttachmentId.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `expense_types` (`isTaxDeductible` INTEGER NOT NULL, `code` TEXT NOT NULL, `name` TEXT NOT NULL, `isHidden` INTEGER NOT NULL, `isUserDefined` INTEGER NOT NULL, `dateConfUpdated` INTEGER NOT NULL, `rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uniqueId` TEXT NOT NULL, `isMarkedDeleted` INTEGER NOT NULL, `dateCreated` INTEGER NOT NULL, `dateUpdated` INTEGER NOT NULL)");
        // recurring_expenses has 17 columns; it adds periodCode, startDate and endDate, and lacks
        // the recurring_expense_id, dueDate, paidOnDate and sortByDate columns of expenses.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `recurring_expenses` (`property_id` INTEGER NOT NULL, `unit_id` INTEGER NOT NULL, `expense_type_id` INTEGER NOT NULL, `amount` REAL NOT NULL, `serviceProvider` TEXT NOT NULL, `statusCode` INTEGER NOT NULL, `periodCode` INTEGER NOT NULL, `startDate` INTEGER NOT NULL, `endDate` INTEGER NOT NULL, `isTaxDeductible` INTEGER NOT NULL, `note` TEXT NOT NULL, `defaultAttachmentId` INTEGER NOT NULL, `rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uniqueId` TEXT NOT NULL, `isMarkedDeleted` INTEGER NOT NULL, `dateCreated` INTEGER NOT NULL, `dateUpdated` INTEGER NOT NULL)");
        // rent_statements has 11 columns. No table in this schema declares a foreign key, so id
        // columns such as agreement_id are plain integers that SQLite never checks.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `rent_statements` (`agreement_id` INTEGER NOT NULL, `amount` REAL NOT NULL, `issueDate` INTEGER NOT NULL, `dueDate` INTEGER NOT NULL, `note` TEXT NOT NULL, `defaultAttachmentId` INTEGER NOT NULL, `rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uniqueId` TEXT NOT NULL, `isMarkedDeleted` INTEGER NOT NULL, `dateCreated` INTEGER NOT NULL, `dateUpdated` INTEGER NOT NULL)");
        // recurrent_charges has 10 columns, the fewest of any table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `recurrent_charges` (`agreement_id` INTEGER NOT NULL, `amount` REAL NOT NULL, `name` TEXT NOT NULL, `note` TEXT NOT NULL, `defaultAttachmentId` INTEGER NOT NULL, `rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uniqueId` TEXT NOT NULL, `isMarkedDeleted` INTEGER NOT NULL, `dateCreated` INTEGER NOT NULL, `dateUpdated` INTEGER NOT NULL)");
        // statement_lines carries four id columns, all NOT NULL with no default, so every insert
        // must supply a value for each of them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `statement_lines` (`rent_statement_id` INTEGER NOT NULL, `recurrent_charge_id` INTEGER NOT NULL, `agreement_id` INTEGER NOT NULL, `expense_id` INTEGER NOT NULL, `amount` REAL NOT NULL, `name` TEXT NOT NULL, `details` TEXT NOT NULL, `note` TEXT NOT NULL, `defaultAttachmentId` INTEGER NOT NULL, `rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uniqueId` TEXT NOT NULL, `isMarkedDeleted` INTEGER NOT NULL, `dateCreated` INTEGER NOT NULL, `dateUpdated` INTEGER NOT NULL)");
        // payments has 13 columns; payment_type_id is a plain integer, like the other id columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `payments` (`agreement_id` INTEGER NOT NULL, `payment_type_id` INTEGER NOT NULL, `amount` REAL NOT NULL, `dateReceived` INTEGER NOT NULL, `receivedFrom` TEXT NOT NULL, `isTaxable` INTEGER NOT NULL, `note` TEXT NOT NULL, `defaultAttachmentId` INTEGER NOT NULL, `rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uniqueId` TEXT NOT NULL, `isMarkedDeleted` INTEGER NOT NULL, `dateCreated` INTEGER NOT NULL, `dateUpdated` INTEGER NOT NULL)");
        // payment_types matches expense_types column for column, except that isTaxable takes the
        // place of isTaxDeductible.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `payment_types` (`isTaxable` INTEGER NOT NULL, `code` TEXT NOT NULL, `name` TEXT NOT NULL, `isHidden` INTEGER NOT NULL, `isUserDefined` INTEGER NOT NULL, `dateConfUpdated` INTEGER NOT NULL, `rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uniqueId` TEXT NOT NULL, `isMarkedDeleted` INTEGER NOT NULL, `dateCreated` INTEGER NOT NULL, `dateUpdated` INTEGER NOT NULL)");
        // appliance_types adds isMeasuringAppliance and measurementUnits to the shared type-table
        // layout, for 12 columns in all.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `appliance_types` (`isMeasuringAppliance` INTEGER NOT NULL, `measurementUnits` TEXT NOT NULL, `code` TEXT NOT NULL, `name` TEXT NOT NULL, `isHidden` INTEGER NOT NULL, `isUserDefined` INTEGER NOT NULL, `dateConfUpdated` INTEGER NOT NULL, `rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uniqueId` TEXT NOT NULL, `isMarkedDeleted` INTEGER NOT NULL, `dateCreated` INTEGER NOT NULL, `dateUpdated` INTEGER NOT NULL)");
        // appliances is the other table with a default: isArchived defaults to 0, and the
        // validator expects that same default.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `appliances` (`property_id` INTEGER NOT NULL, `unit_id` INTEGER NOT NULL, `appliance_type_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `details` TEXT NOT NULL, `installDate` INTEGER NOT NULL, `warrantyUntilDate` INTEGER NOT NULL, `isArchived` INTEGER NOT NULL DEFAULT 0, `note` TEXT NOT NULL, `defaultAttachmentId` INTEGER NOT NULL, `rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uniqueId` TEXT NOT NULL, `isMarkedDeleted` INTEGER NOT NULL, `dateCreated` INTEGER NOT NULL, `dateUpdated` INTEGER NOT NULL)");
        // appliance_maintenances keeps meterReading as REAL, so fractional readings are stored as
        // given.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `appliance_maintenances` (`appliance_id` INTEGER NOT NULL, `reason` TEXT NOT NULL, `maintenanceDate` INTEGER NOT NULL, `nextMaintenanceDate` INTEGER NOT NULL, `meterReading` REAL NOT NULL, `note` TEXT NOT NULL, `defaultAttachmentId` INTEGER NOT NULL, `rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uniqueId` TEXT NOT NULL, `isMarkedDeleted` INTEGER NOT NULL, `dateCreated` INTEGER NOT NULL, `dateUpdated` INTEGER NOT NULL)");
        // attachments is the only table outside configuration_items with a nullable column:
        // importedFileName has no NOT NULL, and the validator marks it nullable to match.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `attachments` (`parent_id` INTEGER NOT NULL, `parentTypeCode` INTEGER NOT NULL, `typeCode` INTEGER NOT NULL, `importedFileName` TEXT, `localFileName` TEXT NOT NULL, `seq` INTEGER NOT NULL, `note` TEXT NOT NULL, `defaultAttachmentId` INTEGER NOT NULL, `rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uniqueId` TEXT NOT NULL, `isMarkedDeleted` INTEGER NOT NULL, `dateCreated` INTEGER NOT NULL, `dateUpdated` INTEGER NOT NULL)");
        // The only index in the schema covers parent_id, parentTypeCode and isMarkedDeleted, in
        // that order. A lookup that fixes parent_id, or parent_id with parentTypeCode, can use it;
        // one that filters on parentTypeCode alone cannot. The index is not unique, so one parent
        // can have many attachments.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_attachments_parent` ON `attachments` (`parent_id`, `parentTypeCode`, `isMarkedDeleted`)");
        // configuration_items has five nullable value columns, intValue through instantValue,
        // beside the NOT NULL valueType; every other column is NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `configuration_items` (`valueType` INTEGER NOT NULL, `intValue` INTEGER, `longValue` INTEGER, `floatValue` REAL, `stringValue` TEXT, `instantValue` INTEGER, `code` TEXT NOT NULL, `name` TEXT NOT NULL, `isHidden` INTEGER NOT NULL, `isUserDefined` INTEGER NOT NULL, `dateConfUpdated` INTEGER NOT NULL, `rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uniqueId` TEXT NOT NULL, `isMarkedDeleted` INTEGER NOT NULL, `dateCreated` INTEGER NOT NULL, `dateUpdated` INTEGER NOT NULL)");
        // Room's own bookkeeping table, created after all data tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the schema identity hash under a fixed id; INSERT OR REPLACE overwrites that one
        // row, so repeated runs never add a second. The value must equal the first hash passed to
        // RoomOpenHelper below, or an existing file fails the identity check on open.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'da1579c3e26ddbbb330c6ace7c683b08')");
      }

      // Drops every data table for a destructive migration; IF EXISTS lets it run even when some
      // tables were never created. Room's bookkeeping table is left in place.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `companies`");
        _db.execSQL("DROP TABLE IF EXISTS `properties`");
        _db.execSQL("DROP TABLE IF EXISTS `units`");
        _db.execSQL("DROP TABLE IF EXISTS `agreements`");
        _db.execSQL("DROP TABLE IF EXISTS `expenses`");
        _db.execSQL("DROP TABLE IF EXISTS `expense_types`");
        _db.execSQL("DROP TABLE IF EXISTS `recurring_expenses`");
        _db.execSQL("DROP TABLE IF EXISTS `rent_statements`");
        _db.execSQL("DROP TABLE IF EXISTS `recurrent_charges`");
        _db.execSQL("DROP TABLE IF EXISTS `statement_lines`");
        _db.execSQL("DROP TABLE IF EXISTS `payments`");
        _db.execSQL("DROP TABLE IF EXISTS `payment_types`");
        _db.execSQL("DROP TABLE IF EXISTS `appliance_types`");
        _db.execSQL("DROP TABLE IF EXISTS `appliances`");
        _db.execSQL("DROP TABLE IF EXISTS `appliance_maintenances`");
        _db.execSQL("DROP TABLE IF EXISTS `attachments`");
        _db.execSQL("DROP TABLE IF EXISTS `configuration_items`");
        // When the list is null, no callback runs. Each element is cast to RoomDatabase.Callback, so any
        // other type in the list throws ClassCastException. The size is read once, before the
        // first call.
        final List _callbacks = LLDDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) _callbacks.get(_i)).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a new file and only forwards to the registered callbacks in
      // list order, with the same null and cast rules as dropAllTables.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        final List _callbacks = LLDDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) _callbacks.get(_i)).onCreate(_db);
          }
        }
      }

      // Runs each time a connection is opened, whether the file was just created, migrated or
      // already current.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored before the tracker set-up and the callbacks, so both run against a
        // database this object already records as open.
        LLDDatabase_Impl.this.mDatabase = _db;
        // Prepares change tracking on this connection; it happens on every open, before any
        // callback runs.
        LLDDatabase_Impl.this.internalInitInvalidationTracker(_db);
        final List _callbacks = LLDDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) _callbacks.get(_i)).onOpen(_db);
          }
        }
      }

      // Nothing runs after migrations; with no FTS tables in the schema there are no sync triggers
      // to restore.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Before any migration runs, removes the FTS content-sync triggers that Room created, so
        // the migration steps change tables without those triggers attached.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Checks the live file against the expected schema after creation or migration: for each
      // table it builds the expected TableInfo by hand and compares it with what TableInfo.read
      // finds in SQLite. It returns at the first table that differs, and Room then refuses to open
      // the database; success requires all 17 to match.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity 15 equals the column count. HashMap rounds it up to a 16-slot table that
        // resizes after 12 entries, so the argument only sizes the map and does not limit it.
        final HashMap<String, TableInfo.Column> _columnsCompanies = new HashMap<String, TableInfo.Column>(15);
        // The Column arguments are name, declared type, NOT NULL flag, position in the primary key
        // (0 when the column is not part of it) and default value text; null means no DEFAULT
        // clause, matching the CREATE TABLE statement.
        _columnsCompanies.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsCompanies.put("templates", new TableInfo.Column("templates", "TEXT", true, 0, null, 1));
        _columnsCompanies.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, 1));
        _columnsCompanies.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, 1));
        _columnsCompanies.put("emailUsedForSharing", new TableInfo.Column("emailUsedForSharing", "INTEGER", true, 0, null, 1));
        _columnsCompanies.put("contactDetails", new TableInfo.Column("contactDetails", "TEXT", true, 0, null, 1));
        _columnsCompanies.put("registrationNo", new TableInfo.Column("registrationNo", "TEXT", true, 0, null, 1));
        _columnsCompanies.put("accountNo", new TableInfo.Column("accountNo", "TEXT", true, 0, null, 1));
        _columnsCompanies.put("note", new TableInfo.Column("note", "TEXT", true, 0, null, 1));
        _columnsCompanies.put("defaultAttachmentId", new TableInfo.Column("defaultAttachmentId", "INTEGER", true, 0, null, 1));
        // rowid is the only primary-key column, at position 1; every other column uses 0.
        _columnsCompanies.put("rowid", new TableInfo.Column("rowid", "INTEGER", true, 1, null, 1));
        _columnsCompanies.put("uniqueId", new TableInfo.Column("uniqueId", "TEXT", true, 0, null, 1));
        _columnsCompanies.put("isMarkedDeleted", new TableInfo.Column("isMarkedDeleted", "INTEGER", true, 0, null, 1));
        _columnsCompanies.put("dateCreated", new TableInfo.Column("dateCreated", "INTEGER", true, 0, null, 1));
        _columnsCompanies.put("dateUpdated", new TableInfo.Column("dateUpdated", "INTEGER", true, 0, null, 1));
        // Empty, since no table declares a foreign key; the expected set must be empty to equal
        // what TableInfo.read finds.
        final HashSet _foreignKeysCompanies = new HashSet(0);
        // companies has no index; attachments is the only table whose expected index set is not
        // empty.
        final Set<TableInfo.Index> _indicesCompanies = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCompanies = new TableInfo("companies", _columnsCompanies, _foreignKeysCompanies, _indicesCompanies);
        // Reads the existing table's columns, foreign keys and indices from SQLite's metadata; a
        // table that does not exist reads as having no columns and so fails the comparison.
        final TableInfo _existingCompanies = TableInfo.read(_db, "companies");
        // Any difference in column names, type affinity, nullability or primary-key position makes
        // the two TableInfo values unequal and ends validation here.
        if (!_infoCompanies.equals(_existingCompanies)) {
          // The message names the table and its entity class, then prints the expected and found
          // layouts so the differing column can be found.
          return new RoomOpenHelper.ValidationResult(false, "companies(lv.zalvevan.droid.landlordy.database.LLDCompany).\n"
                  + " Expected:\n" + _infoCompanies + "\n"
                  + " Found:\n" + _existingCompanies);
        }
        // properties: 17 columns, checked the same way; the capacity again equals the column
        // count.
        final HashMap<String, TableInfo.Column> _columnsProperties = new HashMap<String, TableInfo.Column>(17);
        _columnsProperties.put("company_id", new TableInfo.Column("company_id", "INTEGER", true, 0, null, 1));
        _columnsProperties.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsProperties.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, 1));
        _columnsProperties.put("yearBuilt", new TableInfo.Column("yearBuilt", "INTEGER", true, 0, null, 1));
        _columnsProperties.put("landArea", new TableInfo.Column("landArea", "REAL", true, 0, null, 1));
        _columnsProperties.put("livingArea", new TableInfo.Column("livingArea", "REAL", true, 0, null, 1));
        _columnsProperties.put("purchaseValue", new TableInfo.Column("purchaseValue", "REAL", true, 0, null, 1));
        _columnsProperties.put("currentValue", new TableInfo.Column("currentValue", "REAL", true, 0, null, 1));
        _columnsProperties.put("typeCode", new TableInfo.Column("typeCode", "INTEGER", true, 0, null, 1));
        _columnsProperties.put("isArchived", new TableInfo.Column("isArchived", "INTEGER", true, 0, null, 1));
        _columnsProperties.put("note", new TableInfo.Column("note", "TEXT", true, 0, null, 1));
        _columnsProperties.put("defaultAttachmentId", new TableInfo.Column("defaultAttachmentId", "INTEGER", true, 0, null, 1));
        _columnsProperties.put("rowid", new TableInfo.Column("rowid", "INTEGER", true, 1, null, 1));
        _columnsProperties.put("uniqueId", new TableInfo.Column("uniqueId", "TEXT", true, 0, null, 1));
        _columnsProperties.put("isMarkedDeleted", new TableInfo.Column("isMarkedDeleted", "INTEGER", true, 0, null, 1));
        _columnsProperties.put("dateCreated", new TableInfo.Column("dateCreated", "INTEGER", true, 0, null, 1));
        _columnsProperties.put("dateUpdated", new TableInfo.Column("dateUpdated", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysProperties = new HashSet(0);
        final Set<TableInfo.Index> _indicesProperties = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProperties = new TableInfo("properties", _columnsProperties, _foreignKeysProperties, _indicesProperties);
        final TableInfo _existingProperties = TableInfo.read(_db, "properties");
        if (!_infoProperties.equals(_existingProperties)) {
          // This message can only appear when companies already matched, since the method returns
          // at the first mismatch.
          return new RoomOpenHelper.ValidationResult(false, "properties(lv.zalvevan.droid.landlordy.database.LLDProperty).\n"
                  + " Expected:\n" + _infoProperties + "\n"
                  + " Found:\n" + _existingProperties);
        }
        // units: 16 columns.
        final HashMap<String, TableInfo.Column> _columnsUnits = new HashMap<String, TableInfo.Column>(16);
        _columnsUnits.put("property_id", new TableInfo.Column("property_id", "INTEGER", true, 0, null, 1));
        _columnsUnits.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsUnits.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, 1));
        _columnsUnits.put("landArea", new TableInfo.Column("landArea", "REAL", true, 0, null, 1));
        _columnsUnits.put("size", new TableInfo.Column("size", "REAL", true, 0, null, 1));
        _columnsUnits.put("numberOfBathrooms", new TableInfo.Column("numberOfBathrooms", "REAL", true, 0, null, 1));
        _columnsUnits.put("numberOfBedrooms", new TableInfo.Column("numberOfBedrooms", "REAL", true, 0, null, 1));
        _columnsUnits.put("numberOfParkingLots", new TableInfo.Column("numberOfParkingLots", "REAL", true, 0, null, 1));
        _columnsUnits.put("isArchived", new TableInfo.Column("isArchived", "INTEGER", true, 0, null, 1));
        _columnsUnits.put("note", new TableInfo.Column("note", "TEXT", true, 0, null, 1));
        _columnsUnits.put("defaultAttachmentId", new TableInfo.Column("defaultAttachmentId", "INTEGER", true, 0, null, 1));
        _columnsUnits.put("rowid", new TableInfo.Column("rowid", "INTEGER", true, 1, null, 1));
        _columnsUnits.put("uniqueId", new TableInfo.Column("uniqueId", "TEXT", true, 0, null, 1));
        _columnsUnits.put("isMarkedDeleted", new TableInfo.Column("isMarkedDeleted", "INTEGER", true, 0, null, 1));
        _columnsUnits.put("dateCreated", new TableInfo.Column("dateCreated", "INTEGER", true, 0, null, 1));
        _columnsUnits.put("dateUpdated", new TableInfo.Column("dateUpdated", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysUnits = new HashSet(0);
        final Set<TableInfo.Index> _indicesUnits = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUnits = new TableInfo("units", _columnsUnits, _foreignKeysUnits, _indicesUnits);
        final TableInfo _existingUnits = TableInfo.read(_db, "units");
        if (!_infoUnits.equals(_existingUnits)) {
          return new RoomOpenHelper.ValidationResult(false, "units(lv.zalvevan.droid.landlordy.database.LLDUnit).\n"
                  + " Expected:\n" + _infoUnits + "\n"
                  + " Found:\n" + _existingUnits);
        }
        // agreements: 22 columns, the largest map.
        final HashMap<String, TableInfo.Column> _columnsAgreements = new HashMap<String, TableInfo.Column>(22);
        _columnsAgreements.put("unit_id", new TableInfo.Column("unit_id", "INTEGER", true, 0, null, 1));
        _columnsAgreements.put("tenant", new TableInfo.Column("tenant", "TEXT", true, 0, null, 1));
        _columnsAgreements.put("tenantEmail", new TableInfo.Column("tenantEmail", "TEXT", true, 0, null, 1));
        _columnsAgreements.put("tenantPhone", new TableInfo.Column("tenantPhone", "TEXT", true, 0, null, 1));
        _columnsAgreements.put("startDate", new TableInfo.Column("startDate", "INTEGER", true, 0, null, 1));
        _columnsAgreements.put("endDate", new TableInfo.Column("endDate", "INTEGER", true, 0, null, 1));
        _columnsAgreements.put("firstStatementDate", new TableInfo.Column("firstStatementDate", "INTEGER", true, 0, null, 1));
        _columnsAgreements.put("startingBalance", new TableInfo.Column("startingBalance", "REAL", true, 0, null, 1));
        _columnsAgreements.put("depositPaid", new TableInfo.Column("depositPaid", "REAL", true, 0, null, 1));
        _columnsAgreements.put("numberOfTenants", new TableInfo.Column("numberOfTenants", "INTEGER", true, 0, null, 1));
        _columnsAgreements.put("paymentDueDays", new TableInfo.Column("paymentDueDays", "INTEGER", true, 0, null, 1));
        _columnsAgreements.put("periodCode", new TableInfo.Column("periodCode", "INTEGER", true, 0, null, 1));
        _columnsAgreements.put("isTaxable", new TableInfo.Column("isTaxable", "INTEGER", true, 0, null, 1));
        _columnsAgreements.put("isAutoRenewed", new TableInfo.Column("isAutoRenewed", "INTEGER", true, 0, null, 1));
        _columnsAgreements.put("isAutoInvoicingEnabled", new TableInfo.Column("isAutoInvoicingEnabled", "INTEGER", true, 0, null, 1));
        _columnsAgreements.put("note", new TableInfo.Column("note", "TEXT", true, 0, null, 1));
        _columnsAgreements.put("defaultAttachmentId", new TableInfo.Column("defaultAttachmentId", "INTEGER", true, 0, null, 1));
        _columnsAgreements.put("rowid", new TableInfo.Column("rowid", "INTEGER", true, 1, null, 1));
        _columnsAgreements.put("uniqueId", new TableInfo.Column("uniqueId", "TEXT", true, 0, null, 1));
        _columnsAgreements.put("isMarkedDeleted", new TableInfo.Column("isMarkedDeleted", "INTEGER", true, 0, null, 1));
        _columnsAgreements.put("dateCreated", new TableInfo.Column("dateCreated", "INTEGER", true, 0, null, 1));
        _columnsAgreements.put("dateUpdated", new TableInfo.Column("dateUpdated", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysAgreements = new HashSet(0);
        final Set<TableInfo.Index> _indicesAgreements = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAgreements = new TableInfo("agreements", _columnsAgreements, _foreignKeysAgreements, _indicesAgreements);
        final TableInfo _existingAgreements = TableInfo.read(_db, "agreements");
        if (!_infoAgreements.equals(_existingAgreements)) {
          return new RoomOpenHelper.ValidationResult(false, "agreements(lv.zalvevan.droid.landlordy.database.LLDAgreement).\n"
                  + " Expected:\n" + _infoAgreements + "\n"
                  + " Found:\n" + _existingAgreements);
        }
        // expenses: 18 columns.
        final HashMap<String, TableInfo.Column> _columnsExpenses = new HashMap<String, TableInfo.Column>(18);
        _columnsExpenses.put("property_id", new TableInfo.Column("property_id", "INTEGER", true, 0, null, 1));
        _columnsExpenses.put("unit_id", new TableInfo.Column("unit_id", "INTEGER", true, 0, null, 1));
        _columnsExpenses.put("expense_type_id", new TableInfo.Column("expense_type_id", "INTEGER", true, 0, null, 1));
        // The expected default is the text "0", matching DEFAULT 0 in the expenses CREATE TABLE;
        // removing the default in only one of the two places would make this check fail.
        _columnsExpenses.put("recurring_expense_id", new TableInfo.Column("recurring_expense_id", "INTEGER", true, 0, "0", 1));
        _columnsExpenses.put("amount", new TableInfo.Column("amount", "REAL", true, 0, null, 1));
        _columnsExpenses.put("serviceProvider", new TableInfo.Column("serviceProvider", "TEXT", true, 0, null, 1));
        _columnsExpenses.put("statusCode", new TableInfo.Column("statusCode", "INTEGER", true, 0, null, 1));
        _columnsExpenses.put("dueDate", new TableInfo.Column("dueDate", "INTEGER", true, 0, null, 1));
        _columnsExpenses.put("paidOnDate", new TableInfo.Column("paidOnDate", "INTEGER", true, 0, null, 1));
        _columnsExpenses.put("sortByDate", new TableInfo.Column("sortByDate", "INTEGER", true, 0, null, 1));
        _columnsExpenses.put("isTaxDeductible", new TableInfo.Column("isTaxDeductible", "INTEGER", true, 0, null, 1));
        _columnsExpenses.put("note", new TableInfo.Column("note", "TEXT", true, 0, null, 1));
        _columnsExpenses.put("defaultAttachmentId", new TableInfo.Column("defaultAttachmentId", "INTEGER", true, 0, null, 1));
        _columnsExpenses.put("rowid", new TableInfo.Column("rowid", "INTEGER", true, 1, null, 1));
        _columnsExpenses.put("uniqueId", new TableInfo.Column("uniqueId", "TEXT", true, 0, null, 1));
        _columnsExpenses.put("isMarkedDeleted", new TableInfo.Column("isMarkedDeleted", "INTEGER", true, 0, null, 1));
        _columnsExpenses.put("dateCreated", new TableInfo.Column("dateCreated", "INTEGER", true, 0, null, 1));
        _columnsExpenses.put("dateUpdated", new TableInfo.Column("dateUpdated", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysExpenses = new HashSet(0);
        final Set<TableInfo.Index> _indicesExpenses = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExpenses = new TableInfo("expenses", _columnsExpenses, _foreignKeysExpenses, _indicesExpenses);
        final TableInfo _existingExpenses = TableInfo.read(_db, "expenses");
        if (!_infoExpenses.equals(_existingExpenses)) {
          return new RoomOpenHelper.ValidationResult(false, "expenses(lv.zalvevan.droid.landlordy.database.LLDExpense).\n"
                  + " Expected:\n" + _infoExpenses + "\n"
                  + " Found:\n" + _existingExpenses);
        }
        // expense_types: 11 columns in the shared type-table layout.
        final HashMap<String, TableInfo.Column> _columnsExpenseTypes = new HashMap<String, TableInfo.Column>(11);
        _columnsExpenseTypes.put("isTaxDeductible", new TableInfo.Column("isTaxDeductible", "INTEGER", true, 0, null, 1));
        _columnsExpenseTypes.put("code", new TableInfo.Column("code", "TEXT", true, 0, null, 1));
        _columnsExpenseTypes.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsExpenseTypes.put("isHidden", new TableInfo.Column("isHidden", "INTEGER", true, 0, null, 1));
        _columnsExpenseTypes.put("isUserDefined", new TableInfo.Column("isUserDefined", "INTEGER", true, 0, null, 1));
        _columnsExpenseTypes.put("dateConfUpdated", new TableInfo.Column("dateConfUpdated", "INTEGER", true, 0, null, 1));
        _columnsExpenseTypes.put("rowid", new TableInfo.Column("rowid", "INTEGER", true, 1, null, 1));
        _columnsExpenseTypes.put("uniqueId", new TableInfo.Column("uniqueId", "TEXT", true, 0, null, 1));
        _columnsExpenseTypes.put("isMarkedDeleted", new TableInfo.Column("isMarkedDeleted", "INTEGER", true, 0, null, 1));
        _columnsExpenseTypes.put("dateCreated", new TableInfo.Column("dateCreated", "INTEGER", true, 0, null, 1));
        _columnsExpenseTypes.put("dateUpdated", new TableInfo.Column("dateUpdated", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysExpenseTypes = new HashSet(0);
        final Set<TableInfo.Index> _indicesExpenseTypes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExpenseTypes = new TableInfo("expense_types", _columnsExpenseTypes, _foreignKeysExpenseTypes, _indicesExpenseTypes);
        final TableInfo _existingExpenseTypes = TableInfo.read(_db, "expense_types");
        if (!_infoExpenseTypes.equals(_existingExpenseTypes)) {
          return new RoomOpenHelper.ValidationResult(false, "expense_types(lv.zalvevan.droid.landlordy.database.LLDExpenseType).\n"
                  + " Expected:\n" + _infoExpenseTypes + "\n"
                  + " Found:\n" + _existingExpenseTypes);
        }
        // recurring_expenses: 17 columns.
        final HashMap<String, TableInfo.Column> _columnsRecurringExpenses = new HashMap<String, TableInfo.Column>(17);
        _columnsRecurringExpenses.put("property_id", new TableInfo.Column("property_id", "INTEGER", true, 0, null, 1));
        _columnsRecurringExpenses.put("unit_id", new TableInfo.Column("unit_id", "INTEGER", true, 0, null, 1));
        _columnsRecurringExpenses.put("expense_type_id", new TableInfo.Column("expense_type_id", "INTEGER", true, 0, null, 1));
        _columnsRecurringExpenses.put("amount", new TableInfo.Column("amount", "REAL", true, 0, null, 1));
        _columnsRecurringExpenses.put("serviceProvider", new TableInfo.Column("serviceProvider", "TEXT", true, 0, null, 1));
        _columnsRecurringExpenses.put("statusCode", new TableInfo.Column("statusCode", "INTEGER", true, 0, null, 1));
        _columnsRecurringExpenses.put("periodCode", new TableInfo.Column("periodCode", "INTEGER", true, 0, null, 1));
        _columnsRecurringExpenses.put("startDate", new TableInfo.Column("startDate", "INTEGER", true, 0, null, 1));
        _columnsRecurringExpenses.put("endDate", new TableInfo.Column("endDate", "INTEGER", true, 0, null, 1));
        _columnsRecurringExpenses.put("isTaxDeductible", new TableInfo.Column("isTaxDeductible", "INTEGER", true, 0, null, 1));
        _columnsRecurringExpenses.put("note", new TableInfo.Column("note", "TEXT", true, 0, null, 1));
        _columnsRecurringExpenses.put("defaultAttachmentId", new TableInfo.Column("defaultAttachmentId", "INTEGER", true, 0, null, 1));
        _columnsRecurringExpenses.put("rowid", new TableInfo.Column("rowid", "INTEGER", true, 1, null, 1));
        _columnsRecurringExpenses.put("uniqueId", new TableInfo.Column("uniqueId", "TEXT", true, 0, null, 1));
        _columnsRecurringExpenses.put("isMarkedDeleted", new TableInfo.Column("isMarkedDeleted", "INTEGER", true, 0, null, 1));
        _columnsRecurringExpenses.put("dateCreated", new TableInfo.Column("dateCreated", "INTEGER", true, 0, null, 1));
        _columnsRecurringExpenses.put("dateUpdated", new TableInfo.Column("dateUpdated", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysRecurringExpenses = new HashSet(0);
        final Set<TableInfo.Index> _indicesRecurringExpenses = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecurringExpenses = new TableInfo("recurring_expenses", _columnsRecurringExpenses, _foreignKeysRecurringExpenses, _indicesRecurringExpenses);
        final TableInfo _existingRecurringExpenses = TableInfo.read(_db, "recurring_expenses");
        if (!_infoRecurringExpenses.equals(_existingRecurringExpenses)) {
          return new RoomOpenHelper.ValidationResult(false, "recurring_expenses(lv.zalvevan.droid.landlordy.database.LLDRecurringExpense).\n"
                  + " Expected:\n" + _infoRecurringExpenses + "\n"
                  + " Found:\n" + _existingRecurringExpenses);
        }
        // rent_statements: 11 columns.
        final HashMap<String, TableInfo.Column> _columnsRentStatements = new HashMap<String, TableInfo.Column>(11);
        _columnsRentStatements.put("agreement_id", new TableInfo.Column("agreement_id", "INTEGER", true, 0, null, 1));
        _columnsRentStatements.put("amount", new TableInfo.Column("amount", "REAL", true, 0, null, 1));
        _columnsRentStatements.put("issueDate", new TableInfo.Column("issueDate", "INTEGER", true, 0, null, 1));
        _columnsRentStatements.put("dueDate", new TableInfo.Column("dueDate", "INTEGER", true, 0, null, 1));
        _columnsRentStatements.put("note", new TableInfo.Column("note", "TEXT", true, 0, null, 1));
        _columnsRentStatements.put("defaultAttachmentId", new TableInfo.Column("defaultAttachmentId", "INTEGER", true, 0, null, 1));
        _columnsRentStatements.put("rowid", new TableInfo.Column("rowid", "INTEGER", true, 1, null, 1));
        _columnsRentStatements.put("uniqueId", new TableInfo.Column("uniqueId", "TEXT", true, 0, null, 1));
        _columnsRentStatements.put("isMarkedDeleted", new TableInfo.Column("isMarkedDeleted", "INTEGER", true, 0, null, 1));
        _columnsRentStatements.put("dateCreated", new TableInfo.Column("dateCreated", "INTEGER", true, 0, null, 1));
        _columnsRentStatements.put("dateUpdated", new TableInfo.Column("dateUpdated", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysRentStatements = new HashSet(0);
        final Set<TableInfo.Index> _indicesRentStatements = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRentStatements = new TableInfo("rent_statements", _columnsRentStatements, _foreignKeysRentStatements, _indicesRentStatements);
        final TableInfo _existingRentStatements = TableInfo.read(_db, "rent_statements");
        if (!_infoRentStatements.equals(_existingRentStatements)) {
          return new RoomOpenHelper.ValidationResult(false, "rent_statements(lv.zalvevan.droid.landlordy.database.LLDRentStatement).\n"
                  + " Expected:\n" + _infoRentStatements + "\n"
                  + " Found:\n" + _existingRentStatements);
        }
        // recurrent_charges: 10 columns.
        final HashMap<String, TableInfo.Column> _columnsRecurrentCharges = new HashMap<String, TableInfo.Column>(10);
        _columnsRecurrentCharges.put("agreement_id", new TableInfo.Column("agreement_id", "INTEGER", true, 0, null, 1));
        _columnsRecurrentCharges.put("amount", new TableInfo.Column("amount", "REAL", true, 0, null, 1));
        _columnsRecurrentCharges.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsRecurrentCharges.put("note", new TableInfo.Column("note", "TEXT", true, 0, null, 1));
        _columnsRecurrentCharges.put("defaultAttachmentId", new TableInfo.Column("defaultAttachmentId", "INTEGER", true, 0, null, 1));
        _columnsRecurrentCharges.put("rowid", new TableInfo.Column("rowid", "INTEGER", true, 1, null, 1));
        _columnsRecurrentCharges.put("uniqueId", new TableInfo.Column("uniqueId", "TEXT", true, 0, null, 1));
        _columnsRecurrentCharges.put("isMarkedDeleted", new TableInfo.Column("isMarkedDeleted", "INTEGER", true, 0, null, 1));
        _columnsRecurrentCharges.put("dateCreated", new TableInfo.Column("dateCreated", "INTEGER", true, 0, null, 1));
        _columnsRecurrentCharges.put("dateUpdated", new TableInfo.Column("dateUpdated", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysRecurrentCharges = new HashSet(0);
        final Set<TableInfo.Index> _indicesRecurrentCharges = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecurrentCharges = new TableInfo("recurrent_charges", _columnsRecurrentCharges, _foreignKeysRecurrentCharges, _indicesRecurrentCharges);
        final TableInfo _existingRecurrentCharges = TableInfo.read(_db, "recurrent_charges");
        if (!_infoRecurrentCharges.equals(_existingRecurrentCharges)) {
          return new RoomOpenHelper.ValidationResult(false, "recurrent_charges(lv.zalvevan.droid.landlordy.database.LLDRecurrentCharge).\n"
                  + " Expected:\n" + _infoRecurrentCharges + "\n"
                  + " Found:\n" + _existingRecurrentCharges);
        }
        // statement_lines: 14 columns.
        final HashMap<String, TableInfo.Column> _columnsStatementLines = new HashMap<String, TableInfo.Column>(14);
        _columnsStatementLines.put("rent_statement_id", new TableInfo.Column("rent_statement_id", "INTEGER", true, 0, null, 1));
        _columnsStatementLines.put("recurrent_charge_id", new TableInfo.Column("recurrent_charge_id", "INTEGER", true, 0, null, 1));
        _columnsStatementLines.put("agreement_id", new TableInfo.Column("agreement_id", "INTEGER", true, 0, null, 1));
        _columnsStatementLines.put("expense_id", new TableInfo.Column("expense_id", "INTEGER", true, 0, null, 1));
        _columnsStatementLines.put("amount", new TableInfo.Column("amount", "REAL", true, 0, null, 1));
        _columnsStatementLines.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsStatementLines.put("details", new TableInfo.Column("details", "TEXT", true, 0, null, 1));
        _columnsStatementLines.put("note", new TableInfo.Column("note", "TEXT", true, 0, null, 1));
        _columnsStatementLines.put("defaultAttachmentId", new TableInfo.Column("defaultAttachmentId", "INTEGER", true, 0, null, 1));
        _columnsStatementLines.put("rowid", new TableInfo.Column("rowid", "INTEGER", true, 1, null, 1));
        _columnsStatementLines.put("uniqueId", new TableInfo.Column("uniqueId", "TEXT", true, 0, null, 1));
        _columnsStatementLines.put("isMarkedDeleted", new TableInfo.Column("isMarkedDeleted", "INTEGER", true, 0, null, 1));
        _columnsStatementLines.put("dateCreated", new TableInfo.Column("dateCreated", "INTEGER", true, 0, null, 1));
        _columnsStatementLines.put("dateUpdated", new TableInfo.Column("dateUpdated", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysStatementLines = new HashSet(0);
        final Set<TableInfo.Index> _indicesStatementLines = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStatementLines = new TableInfo("statement_lines", _columnsStatementLines, _foreignKeysStatementLines, _indicesStatementLines);
        final TableInfo _existingStatementLines = TableInfo.read(_db, "statement_lines");
        if (!_infoStatementLines.equals(_existingStatementLines)) {
          return new RoomOpenHelper.ValidationResult(false, "statement_lines(lv.zalvevan.droid.landlordy.database.LLDStatementLine).\n"
                  + " Expected:\n" + _infoStatementLines + "\n"
                  + " Found:\n" + _existingStatementLines);
        }
        // payments: 13 columns.
        final HashMap<String, TableInfo.Column> _columnsPayments = new HashMap<String, TableInfo.Column>(13);
        _columnsPayments.put("agreement_id", new TableInfo.Column("agreement_id", "INTEGER", true, 0, null, 1));
        _columnsPayments.put("payment_type_id", new TableInfo.Column("payment_type_id", "INTEGER", true, 0, null, 1));
        _columnsPayments.put("amount", new TableInfo.Column("amount", "REAL", true, 0, null, 1));
        _columnsPayments.put("dateReceived", new TableInfo.Column("dateReceived", "INTEGER", true, 0, null, 1));
        _columnsPayments.put("receivedFrom", new TableInfo.Column("receivedFrom", "TEXT", true, 0, null, 1));
        _columnsPayments.put("isTaxable", new TableInfo.Column("isTaxable", "INTEGER", true, 0, null, 1));
        _columnsPayments.put("note", new TableInfo.Column("note", "TEXT", true, 0, null, 1));
        _columnsPayments.put("defaultAttachmentId", new TableInfo.Column("defaultAttachmentId", "INTEGER", true, 0, null, 1));
        _columnsPayments.put("rowid", new TableInfo.Column("rowid", "INTEGER", true, 1, null, 1));
        _columnsPayments.put("uniqueId", new TableInfo.Column("uniqueId", "TEXT", true, 0, null, 1));
        _columnsPayments.put("isMarkedDeleted", new TableInfo.Column("isMarkedDeleted", "INTEGER", true, 0, null, 1));
        _columnsPayments.put("dateCreated", new TableInfo.Column("dateCreated", "INTEGER", true, 0, null, 1));
        _columnsPayments.put("dateUpdated", new TableInfo.Column("dateUpdated", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysPayments = new HashSet(0);
        final Set<TableInfo.Index> _indicesPayments = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPayments = new TableInfo("payments", _columnsPayments, _foreignKeysPayments, _indicesPayments);
        final TableInfo _existingPayments = TableInfo.read(_db, "payments");
        if (!_infoPayments.equals(_existingPayments)) {
          return new RoomOpenHelper.ValidationResult(false, "payments(lv.zalvevan.droid.landlordy.database.LLDPayment).\n"
                  + " Expected:\n" + _infoPayments + "\n"
                  + " Found:\n" + _existingPayments);
        }
        // payment_types: 11 columns.
        final HashMap<String, TableInfo.Column> _columnsPaymentTypes = new HashMap<String, TableInfo.Column>(11);
        _columnsPaymentTypes.put("isTaxable", new TableInfo.Column("isTaxable", "INTEGER", true, 0, null, 1));
        _columnsPaymentTypes.put("code", new TableInfo.Column("code", "TEXT", true, 0, null, 1));
        _columnsPaymentTypes.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsPaymentTypes.put("isHidden", new TableInfo.Column("isHidden", "INTEGER", true, 0, null, 1));
        _columnsPaymentTypes.put("isUserDefined", new TableInfo.Column("isUserDefined", "INTEGER", true, 0, null, 1));
        _columnsPaymentTypes.put("dateConfUpdated", new TableInfo.Column("dateConfUpdated", "INTEGER", true, 0, null, 1));
        _columnsPaymentTypes.put("rowid", new TableInfo.Column("rowid", "INTEGER", true, 1, null, 1));
        _columnsPaymentTypes.put("uniqueId", new TableInfo.Column("uniqueId", "TEXT", true, 0, null, 1));
        _columnsPaymentTypes.put("isMarkedDeleted", new TableInfo.Column("isMarkedDeleted", "INTEGER", true, 0, null, 1));
        _columnsPaymentTypes.put("dateCreated", new TableInfo.Column("dateCreated", "INTEGER", true, 0, null, 1));
        _columnsPaymentTypes.put("dateUpdated", new TableInfo.Column("dateUpdated", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysPaymentTypes = new HashSet(0);
        final Set<TableInfo.Index> _indicesPaymentTypes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPaymentTypes = new TableInfo("payment_types", _columnsPaymentTypes, _foreignKeysPaymentTypes, _indicesPaymentTypes);
        final TableInfo _existingPaymentTypes = TableInfo.read(_db, "payment_types");
        if (!_infoPaymentTypes.equals(_existingPaymentTypes)) {
          return new RoomOpenHelper.ValidationResult(false, "payment_types(lv.zalvevan.droid.landlordy.database.LLDPaymentType).\n"
                  + " Expected:\n" + _infoPaymentTypes + "\n"
                  + " Found:\n" + _existingPaymentTypes);
        }
        // appliance_types: 12 columns.
        final HashMap<String, TableInfo.Column> _columnsApplianceTypes = new HashMap<String, TableInfo.Column>(12);
        _columnsApplianceTypes.put("isMeasuringAppliance", new TableInfo.Column("isMeasuringAppliance", "INTEGER", true, 0, null, 1));
        _columnsApplianceTypes.put("measurementUnits", new TableInfo.Column("measurementUnits", "TEXT", true, 0, null, 1));
        _columnsApplianceTypes.put("code", new TableInfo.Column("code", "TEXT", true, 0, null, 1));
        _columnsApplianceTypes.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsApplianceTypes.put("isHidden", new TableInfo.Column("isHidden", "INTEGER", true, 0, null, 1));
        _columnsApplianceTypes.put("isUserDefined", new TableInfo.Column("isUserDefined", "INTEGER", true, 0, null, 1));
        _columnsApplianceTypes.put("dateConfUpdated", new TableInfo.Column("dateConfUpdated", "INTEGER", true, 0, null, 1));
        _columnsApplianceTypes.put("rowid", new TableInfo.Column("rowid", "INTEGER", true, 1, null, 1));
        _columnsApplianceTypes.put("uniqueId", new TableInfo.Column("uniqueId", "TEXT", true, 0, null, 1));
        _columnsApplianceTypes.put("isMarkedDeleted", new TableInfo.Column("isMarkedDeleted", "INTEGER", true, 0, null, 1));
        _columnsApplianceTypes.put("dateCreated", new TableInfo.Column("dateCreated", "INTEGER", true, 0, null, 1));
        _columnsApplianceTypes.put("dateUpdated", new TableInfo.Column("dateUpdated", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysApplianceTypes = new HashSet(0);
        final Set<TableInfo.Index> _indicesApplianceTypes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoApplianceTypes = new TableInfo("appliance_types", _columnsApplianceTypes, _foreignKeysApplianceTypes, _indicesApplianceTypes);
        final TableInfo _existingApplianceTypes = TableInfo.read(_db, "appliance_types");
        if (!_infoApplianceTypes.equals(_existingApplianceTypes)) {
          return new RoomOpenHelper.ValidationResult(false, "appliance_types(lv.zalvevan.droid.landlordy.database.LLDApplianceType).\n"
                  + " Expected:\n" + _infoApplianceTypes + "\n"
                  + " Found:\n" + _existingApplianceTypes);
        }
        // appliances: 15 columns.
        final HashMap<String, TableInfo.Column> _columnsAppliances = new HashMap<String, TableInfo.Column>(15);
        _columnsAppliances.put("property_id", new TableInfo.Column("property_id", "INTEGER", true, 0, null, 1));
        _columnsAppliances.put("unit_id", new TableInfo.Column("unit_id", "INTEGER", true, 0, null, 1));
        _columnsAppliances.put("appliance_type_id", new TableInfo.Column("appliance_type_id", "INTEGER", true, 0, null, 1));
        _columnsAppliances.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsAppliances.put("details", new TableInfo.Column("details", "TEXT", true, 0, null, 1));
        _columnsAppliances.put("installDate", new TableInfo.Column("installDate", "INTEGER", true, 0, null, 1));
        _columnsAppliances.put("warrantyUntilDate", new TableInfo.Column("warrantyUntilDate", "INTEGER", true, 0, null, 1));
        // The default "0" matches DEFAULT 0 on isArchived in appliances; properties and units also
        // have an isArchived column, but without a default, and their checks expect null.
        _columnsAppliances.put("isArchived", new TableInfo.Column("isArchived", "INTEGER", true, 0, "0", 1));
        _columnsAppliances.put("note", new TableInfo.Column("note", "TEXT", true, 0, null, 1));
        _columnsAppliances.put("defaultAttachmentId", new TableInfo.Column("defaultAttachmentId", "INTEGER", true, 0, null, 1));
        _columnsAppliances.put("rowid", new TableInfo.Column("rowid", "INTEGER", true, 1, null, 1));
        _columnsAppliances.put("uniqueId", new TableInfo.Column("uniqueId", "TEXT", true, 0, null, 1));
        _columnsAppliances.put("isMarkedDeleted", new TableInfo.Column("isMarkedDeleted", "INTEGER", true, 0, null, 1));
        _columnsAppliances.put("dateCreated", new TableInfo.Column("dateCreated", "INTEGER", true, 0, null, 1));
        _columnsAppliances.put("dateUpdated", new TableInfo.Column("dateUpdated", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysAppliances = new HashSet(0);
        final Set<TableInfo.Index> _indicesAppliances = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppliances = new TableInfo("appliances", _columnsAppliances, _foreignKeysAppliances, _indicesAppliances);
        final TableInfo _existingAppliances = TableInfo.read(_db, "appliances");
        if (!_infoAppliances.equals(_existingAppliances)) {
          return new RoomOpenHelper.ValidationResult(false, "appliances(lv.zalvevan.droid.landlordy.database.LLDAppliance).\n"
                  + " Expected:\n" + _infoAppliances + "\n"
                  + " Found:\n" + _existingAppliances);
        }
        // appliance_maintenances: 12 columns.
        final HashMap<String, TableInfo.Column> _columnsApplianceMaintenances = new HashMap<String, TableInfo.Column>(12);
        _columnsApplianceMaintenances.put("appliance_id", new TableInfo.Column("appliance_id", "INTEGER", true, 0, null, 1));
        _columnsApplianceMaintenances.put("reason", new TableInfo.Column("reason", "TEXT", true, 0, null, 1));
        _columnsApplianceMaintenances.put("maintenanceDate", new TableInfo.Column("maintenanceDate", "INTEGER", true, 0, null, 1));
        _columnsApplianceMaintenances.put("nextMaintenanceDate", new TableInfo.Column("nextMaintenanceDate", "INTEGER", true, 0, null, 1));
        _columnsApplianceMaintenances.put("meterReading", new TableInfo.Column("meterReading", "REAL", true, 0, null, 1));
        _columnsApplianceMaintenances.put("note", new TableInfo.Column("note", "TEXT", true, 0, null, 1));
        _columnsApplianceMaintenances.put("defaultAttachmentId", new TableInfo.Column("defaultAttachmentId", "INTEGER", true, 0, null, 1));
        _columnsApplianceMaintenances.put("rowid", new TableInfo.Column("rowid", "INTEGER", true, 1, null, 1));
        _columnsApplianceMaintenances.put("uniqueId", new TableInfo.Column("uniqueId", "TEXT", true, 0, null, 1));
        _columnsApplianceMaintenances.put("isMarkedDeleted", new TableInfo.Column("isMarkedDeleted", "INTEGER", true, 0, null, 1));
        _columnsApplianceMaintenances.put("dateCreated", new TableInfo.Column("dateCreated", "INTEGER", true, 0, null, 1));
        _columnsApplianceMaintenances.put("dateUpdated", new TableInfo.Column("dateUpdated", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysApplianceMaintenances = new HashSet(0);
        final Set<TableInfo.Index> _indicesApplianceMaintenances = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoApplianceMaintenances = new TableInfo("appliance_maintenances", _columnsApplianceMaintenances, _foreignKeysApplianceMaintenances, _indicesApplianceMaintenances);
        final TableInfo _existingApplianceMaintenances = TableInfo.read(_db, "appliance_maintenances");
        if (!_infoApplianceMaintenances.equals(_existingApplianceMaintenances)) {
          return new RoomOpenHelper.ValidationResult(false, "appliance_maintenances(lv.zalvevan.droid.landlordy.database.LLDApplianceMaintenance).\n"
                  + " Expected:\n" + _infoApplianceMaintenances + "\n"
                  + " Found:\n" + _existingApplianceMaintenances);
        }
        // attachments: 13 columns; this is the only block that also expects an index.
        final HashMap<String, TableInfo.Column> _columnsAttachments = new HashMap<String, TableInfo.Column>(13);
        _columnsAttachments.put("parent_id", new TableInfo.Column("parent_id", "INTEGER", true, 0, null, 1));
        _columnsAttachments.put("parentTypeCode", new TableInfo.Column("parentTypeCode", "INTEGER", true, 0, null, 1));
        _columnsAttachments.put("typeCode", new TableInfo.Column("typeCode", "INTEGER", true, 0, null, 1));
        // The only false NOT NULL flag outside configuration_items, matching importedFileName
        // declared as TEXT without NOT NULL.
        _columnsAttachments.put("importedFileName", new TableInfo.Column("importedFileName", "TEXT", false, 0, null, 1));
        _columnsAttachments.put("localFileName", new TableInfo.Column("localFileName", "TEXT", true, 0, null, 1));
        _columnsAttachments.put("seq", new TableInfo.Column("seq", "INTEGER", true, 0, null, 1));
        _columnsAttachments.put("note", new TableInfo.Column("note", "TEXT", true, 0, null, 1));
        _columnsAttachments.put("defaultAttachmentId", new TableInfo.Column("defaultAttachmentId", "INTEGER", true, 0, null, 1));
        _columnsAttachments.put("rowid", new TableInfo.Column("rowid", "INTEGER", true, 1, null, 1));
        _columnsAttachments.put("uniqueId", new TableInfo.Column("uniqueId", "TEXT", true, 0, null, 1));
        _columnsAttachments.put("isMarkedDeleted", new TableInfo.Column("isMarkedDeleted", "INTEGER", true, 0, null, 1));
        _columnsAttachments.put("dateCreated", new TableInfo.Column("dateCreated", "INTEGER", true, 0, null, 1));
        _columnsAttachments.put("dateUpdated", new TableInfo.Column("dateUpdated", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysAttachments = new HashSet(0);
        // Capacity 1, because exactly one index is expected.
        final Set<TableInfo.Index> _indicesAttachments = new HashSet<TableInfo.Index>(1);
        // The index is expected to be non-unique, over these three columns in this order, each
        // ascending; a different column order in the CREATE INDEX statement would fail validation.
        _indicesAttachments.add(new TableInfo.Index("index_attachments_parent", false, Arrays.<String>asList("parent_id", "parentTypeCode", "isMarkedDeleted"), Arrays.<String>asList("ASC", "ASC", "ASC")));
        final TableInfo _infoAttachments = new TableInfo("attachments", _columnsAttachments, _foreignKeysAttachments, _indicesAttachments);
        final TableInfo _existingAttachments = TableInfo.read(_db, "attachments");
        if (!_infoAttachments.equals(_existingAttachments)) {
          return new RoomOpenHelper.ValidationResult(false, "attachments(lv.zalvevan.droid.landlordy.database.LLDAttachment).\n"
                  + " Expected:\n" + _infoAttachments + "\n"
                  + " Found:\n" + _existingAttachments);
        }
        // configuration_items: 16 columns, the last table checked.
        final HashMap<String, TableInfo.Column> _columnsConfigurationItems = new HashMap<String, TableInfo.Column>(16);
        _columnsConfigurationItems.put("valueType", new TableInfo.Column("valueType", "INTEGER", true, 0, null, 1));
        // intValue through instantValue all expect a false NOT NULL flag, matching the five
        // nullable value columns.
        _columnsConfigurationItems.put("intValue", new TableInfo.Column("intValue", "INTEGER", false, 0, null, 1));
        _columnsConfigurationItems.put("longValue", new TableInfo.Column("longValue", "INTEGER", false, 0, null, 1));
        _columnsConfigurationItems.put("floatValue", new TableInfo.Column("floatValue", "REAL", false, 0, null, 1));
        _columnsConfigurationItems.put("stringValue", new TableInfo.Column("stringValue", "TEXT", false, 0, null, 1));
        _columnsConfigurationItems.put("instantValue", new TableInfo.Column("instantValue", "INTEGER", false, 0, null, 1));
        _columnsConfigurationItems.put("code", new TableInfo.Column("code", "TEXT", true, 0, null, 1));
        _columnsConfigurationItems.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsConfigurationItems.put("isHidden", new TableInfo.Column("isHidden", "INTEGER", true, 0, null, 1));
        _columnsConfigurationItems.put("isUserDefined", new TableInfo.Column("isUserDefined", "INTEGER", true, 0, null, 1));
        _columnsConfigurationItems.put("dateConfUpdated", new TableInfo.Column("dateConfUpdated", "INTEGER", true, 0, null, 1));
        _columnsConfigurationItems.put("rowid", new TableInfo.Column("rowid", "INTEGER", true, 1, null, 1));
        _columnsConfigurationItems.put("uniqueId", new TableInfo.Column("uniqueId", "TEXT", true, 0, null, 1));
        _columnsConfigurationItems.put("isMarkedDeleted", new TableInfo.Column("isMarkedDeleted", "INTEGER", true, 0, null, 1));
        _columnsConfigurationItems.put("dateCreated", new TableInfo.Column("dateCreated", "INTEGER", true, 0, null, 1));
        _columnsConfigurationItems.put("dateUpdated", new TableInfo.Column("dateUpdated", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysConfigurationItems = new HashSet(0);
        final Set<TableInfo.Index> _indicesConfigurationItems = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConfigurationItems = new TableInfo("configuration_items", _columnsConfigurationItems, _foreignKeysConfigurationItems, _indicesConfigurationItems);
        final TableInfo _existingConfigurationItems = TableInfo.read(_db, "configuration_items");
        if (!_infoConfigurationItems.equals(_existingConfigurationItems)) {
          // This message can only appear when all sixteen tables checked before it matched.
          return new RoomOpenHelper.ValidationResult(false, "configuration_items(lv.zalvevan.droid.landlordy.database.LLDConfigurationItem).\n"
                  + " Expected:\n" + _infoConfigurationItems + "\n"
                  + " Found:\n" + _existingConfigurationItems);
        }
        // Reached only after all 17 tables matched; the message is null because a success has
        // nothing to report.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "da1579c3e26ddbbb330c6ace7c683b08", "fc0c995930052666851e41fc2fe56771");
    // The RoomOpenHelper built above checks the stored identity hash against the two hashes passed
    // last. This builder carries the context, the configured file name and that RoomOpenHelper as
    // callback, so SQLite's create, upgrade and open events all go through the delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // The factory from the configuration builds the helper, so the SQLite implementation is the
    // one chosen when the database was configured; no connection is opened here.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Lists the automatic migrations in the order they are added. The spec map is never read, which
   * fits getRequiredAutoMigrationSpecs returning an empty set; each call makes new Migration
   * objects.
   */
  @Override
  public List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    // There are five steps: 20 to 21, then 23 to 24 through 26 to 27. When upgrading, Room chooses
    // among these and any manual migrations by their start and end versions.
    _autoMigrations.add(new Migration20To21());
    _autoMigrations.add(new Migration23To24());
    _autoMigrations.add(new Migration24To25());
    _autoMigrations.add(new Migration25To26());
    _autoMigrations.add(new Migration26To27());
    return _autoMigrations;
  }

  /**
   * Returns a new empty set, so the builder need not be given any AutoMigrationSpec.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * Maps each DAO interface to the list returned by a static method of the class its getter
   * constructs; for example, AgreementDao maps to ApplianceTypeDaoImpl.getRequiredConverters(). There are 18 entries,
   * one for each getter above.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // A new map is built on each call. Its keys are the DAO interface classes, and its values come
    // from static calls on the implementation classes, which run when this method runs.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(CompanyDao.class, LLDCompanyDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PropertyDataSource.class, PropertyDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(UnitDao.class, LLDUnitDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(AgreementRepository.class, LLDAgreementDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ExpenseRepository.class, ExpenseDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ExpenseTypeDao.class, LLDExpenseTypeDao_Impl.getRequiredConverters());
    // RecurringExpenseDaoImpl here and RecurrentChargeDao_Impl two lines down come from the
    // app.model package imported at the top.
    _typeConvertersMap.put(RecurringExpenseRepository.class, RecurringExpenseDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(RentStatementService.class, RentStatementDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(RecurrentChargeRepository.class, RecurrentChargeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(StatementLineDao.class, StatementLineDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PaymentRepository.class, LLDPaymentDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PaymentTypeDao.class, PaymentTypeDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(AgreementDao.class, ApplianceTypeDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ApplianceRepository.class, ApplianceDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(MaintenanceRepository.class, ApplianceMaintenanceDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(AttachmentDao.class, LLDAttachmentDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ConfigurationItemDao.class, ConfigurationItemDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(LLDDbDao.class, LLDDbDao_Impl.getRequiredConverters());
    // The caller receives the mutable HashMap itself.
    return _typeConvertersMap;
  }
}
