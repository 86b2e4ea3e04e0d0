package lv.zalvevan.droid.landlordy.database;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.InvalidationTracker;

import app.model.RecurrentChargeDao_Impl;
import app.model.RecurrentChargeRepository;
import app.model.RecurringExpenseDaoImpl;
import app.model.RecurringExpenseRepository;

/**
 * LLDDatabase over 17 SQLite tables at schema version 27. It lazily builds one DAO object per
 * interface, creates and drops the schema, and checks an existing file's tables against the
 * expected layout.
 */
public final class LLDDatabase_Impl extends LLDDatabase {
  /**
   * Every cached DAO field is volatile because the getters read it outside the lock. Without
   * volatile, a thread could see a non-null reference before the constructor's writes are visible
   * to it, and then use a half-built DAO. The getters below show which field backs which
   * interface.
   */
  private volatile AgreementRepository companyDao;

  private volatile ExpenseRepository recurrentChargeDao;

  private volatile ExpenseTypeDao statementLineDao;

  private volatile RecurringExpenseRepository applianceTypeDao;

  private volatile RentStatementService applianceDao;

  private volatile RecurrentChargeRepository configurationItemDao;

  private volatile StatementLineDao applianceMaintenanceDao;

  private volatile PaymentRepository paymentTypeDao;

  private volatile PaymentTypeDao paymentTypeDaoImpl;

  private volatile AgreementDao agreementDao;

  private volatile ApplianceRepository propertyDao;

  private volatile MaintenanceRepository unitDao;

  private volatile AttachmentDao expenseDao;

  private volatile ConfigurationItemDao recurringExpenseDao;

  private volatile LLDDbDao rentStatementDao;

  private volatile CompanyDao expenseTypeDao;

  private volatile PropertyDataSource paymentDao;

  private volatile UnitDao attachmentDao;

  /**
   * Double-checked lazy initialisation. The unlocked read returns the cached instance in the
   * common case. The second null check inside synchronized(this) stops two threads that both saw
   * null from each building an LLDAgreementDaoImpl. Every getter locks the same monitor, so first
   * calls to different getters also wait on each other. Each DAO receives this, so all of them
   * share one database object, and at most one instance per getter is ever stored.
   */
  @Override
  public AgreementRepository getCompanyDao() {
    if (companyDao != null) {
      return companyDao;
    } else {
      synchronized (this) {
        // This re-check is required: another thread may have filled the field while this one
        // waited for the lock.
        if(companyDao == null) {
          companyDao = new LLDAgreementDaoImpl(this);
        }
        return companyDao;
      }
    }
  }

  /**
   * propertyDao holds the ApplianceRepository, built as ApplianceDaoImpl.
   */
  @Override
  public ApplianceRepository getPropertyDao() {
    if (propertyDao != null) {
      return propertyDao;
    } else {
      synchronized (this) {
        if(propertyDao == null) {
          propertyDao = new ApplianceDaoImpl(this);
        }
        return propertyDao;
      }
    }
  }

  /**
   * unitDao holds the MaintenanceRepository, built as ApplianceMaintenanceDaoImpl.
   */
  @Override
  public MaintenanceRepository getMaintenanceRepository() {
    if (unitDao != null) {
      return unitDao;
    } else {
      synchronized (this) {
        if(unitDao == null) {
          unitDao = new ApplianceMaintenanceDaoImpl(this);
        }
        return unitDao;
      }
    }
  }

  /**
   * agreementDao holds the AgreementDao, built as ApplianceTypeDaoImpl.
   */
  @Override
  public AgreementDao getAgreementDao() {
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
   * expenseDao holds the AttachmentDao, built as LLDAttachmentDaoImpl.
   */
  @Override
  public AttachmentDao getExpenseDao() {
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
   * expenseTypeDao holds the CompanyDao, built as LLDCompanyDao_Impl.
   */
  @Override
  public CompanyDao getExpenseTypeDao() {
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
   * recurringExpenseDao holds the ConfigurationItemDao, built as ConfigurationItemDaoImpl.
   */
  @Override
  public ConfigurationItemDao getRecurringExpenseDao() {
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
   * rentStatementDao holds the LLDDbDao, built as LLDDbDao_Impl.
   */
  @Override
  public LLDDbDao getRentStatementDao() {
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
   * recurrentChargeDao holds the ExpenseRepository, built as ExpenseDaoImpl.
   */
  @Override
  public ExpenseRepository getRecurrentChargeDao() {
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
   * statementLineDao holds the ExpenseTypeDao, built as LLDExpenseTypeDao_Impl.
   */
  @Override
  public ExpenseTypeDao getStatementLineDao() {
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
   * paymentTypeDao holds the PaymentRepository, built as LLDPaymentDaoImpl.
   */
  @Override
  public PaymentRepository getPaymentDao() {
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
   * paymentTypeDaoImpl holds the PaymentTypeDao, built as PaymentTypeDaoImpl.
   */
  @Override
  public PaymentTypeDao getPaymentTypeDao() {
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
   * paymentDao holds the PropertyDataSource, built as PropertyDaoImpl.
   */
  @Override
  public PropertyDataSource getApplianceTypeDao() {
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
   * configurationItemDao holds the RecurrentChargeRepository, built as RecurrentChargeDao_Impl
   * from app.model.
   */
  @Override
  public RecurrentChargeRepository getApplianceDao() {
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
   * applianceTypeDao holds the RecurringExpenseRepository, built as RecurringExpenseDaoImpl from
   * app.model.
   */
  @Override
  public RecurringExpenseRepository getConfigurationItemDao() {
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
   * applianceDao holds the RentStatementService, built as RentStatementDaoImpl.
   */
  @Override
  public RentStatementService getApplianceMaintenanceDao() {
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
   * applianceMaintenanceDao holds the StatementLineDao, built as StatementLineDaoImpl.
   */
  @Override
  public StatementLineDao getPaymentTypeDaoImpl() {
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
   * attachmentDao holds the UnitDao, built as LLDUnitDaoImpl.
   */
  @Override
  public UnitDao getAttachmentDao() {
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
   * The tracker watches exactly the tables named here. A table created in the schema but missing
   * from this list could change without its observers being notified. The list holds all 17 tables
   * created below, in the same order. Both maps are empty, matching the names of the shadow-table
   * and view maps, since the schema creates neither.
   */
  @Override
  protected InvalidationTracker h() {
    final HashMap _shadowTablesMap = new HashMap(0);
    final HashMap _viewTablesMap = new HashMap(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTablesMap, "companies","properties","units","agreements","expenses","expense_types","recurring_expenses","rent_statements","recurrent_charges","statement_lines","payments","payment_types","appliance_types","appliances","appliance_maintenances","attachments","configuration_items");
  }

  /**
   * Builds the open helper. The callback carries schema version 27 and two fixed string literals.
   * The first literal is the value written into room_master_table when the tables are created.
   */
  @Override
  protected H0.h_2 i(D0.h_2 configuration) {
    // Schema version 27
    final D0.v_2 _openCallback = new D0.v_2(configuration, new D0.v_2.b_2(27) {
      // Creates all 17 tables, the attachments index and the master table with its row. Any change
      // to a statement here has to be mirrored in the expected layout in g, or the check there
      // fails on the next open.
      @Override
      public void a(H0.g_2 _db) {
        // Every table ends with the same five columns: rowid, uniqueId, isMarkedDeleted,
        // dateCreated and dateUpdated. As an INTEGER PRIMARY KEY, rowid is an alias of SQLite's
        // built-in row id. AUTOINCREMENT keeps the ids of deleted rows from being handed out
        // again. IF NOT EXISTS turns each statement into a no-op, not an error, when the table
        // already exists.
        _db.F("CREATE TABLE IF NOT EXISTS `companies` (`name` TEXT NOT NULL, `templates` TEXT NOT NULL, `address` TEXT NOT NULL, `email` TEXT NOT NULL, `emailUsedForSharing` INTEGER NOT NULL, `contactDetails` TEXT NOT NULL, `registrationNo` TEXT NOT NULL, `accountNo` TEXT NOT NULL, `note` TEXT NOT NULL, `defaultAttachmentId` INTEGER NOT NULL, `rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uniqueId` TEXT NOT NULL, `isMarkedDeleted` INTEGER NOT NULL, `dateCreated` INTEGER NOT NULL, `dateUpdated` INTEGER NOT NULL)");
        // Ids such as company_id are plain INTEGER columns with no FOREIGN KEY clause, so SQLite
        // never rejects an id that points at no row. The empty foreign-key sets expected in g
        // match this.
        _db.F("CREATE TABLE IF NOT EXISTS `properties` (`company_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `address` TEXT NOT NULL, `yearBuilt` INTEGER NOT NULL, `landArea` REAL NOT NULL, `livingArea` REAL NOT NULL, `purchaseValue` REAL NOT NULL, `currentValue` REAL NOT NULL, `typeCode` INTEGER NOT NULL, `isArchived` INTEGER NOT NULL, `note` TEXT NOT NULL, `defaultAttachmentId` INTEGER NOT NULL, `rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uniqueId` TEXT NOT NULL, `isMarkedDeleted` INTEGER NOT NULL, `dateCreated` INTEGER NOT NULL, `dateUpdated` INTEGER NOT NULL)");
        // numberOfBathrooms, numberOfBedrooms and numberOfParkingLots are REAL, so a value like
        // 1.5 is kept as is rather than truncated.
        _db.F("CREATE TABLE IF NOT EXISTS `units` (`property_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `address` TEXT NOT NULL, `landArea` REAL NOT NULL, `size` REAL NOT NULL, `numberOfBathrooms` REAL NOT NULL, `numberOfBedrooms` REAL NOT NULL, `numberOfParkingLots` REAL NOT NULL, `isArchived` INTEGER NOT NULL, `note` TEXT NOT NULL, `defaultAttachmentId` INTEGER NOT NULL, `rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uniqueId` TEXT NOT NULL, `isMarkedDeleted` INTEGER NOT NULL, `dateCreated` INTEGER NOT NULL, `dateUpdated` INTEGER NOT NULL)");
        // paymentDueDays and numberOfTenants are INTEGER NOT NULL with no CHECK, so the database
        // itself accepts zero or negative values.
        _db.F("CREATE TABLE IF NOT EXISTS `agreements` (`unit_id` INTEGER NOT NULL, `tenant` TEXT NOT NULL, `tenantEmail` TEXT NOT NULL, `tenantPhone` TEXT NOT NULL, `startDate` INTEGER NOT NULL, `endDate` INTEGER NOT NULL, `firstStatementDate` INTEGER NOT NULL, `startingBalance` REAL NOT NULL, `depositPaid` REAL NOT NULL, `numberOfTenants` INTEGER NOT NULL, `paymentDueDays` INTEGER NOT NULL, `periodCode` INTEGER NOT NULL, `isTaxable` INTEGER NOT NULL, `isAutoRenewed` INTEGER NOT NULL, `isAutoInvoicingEnabled` INTEGER NOT NULL, `note` TEXT NOT NULL, `defaultAttachmentId` INTEGER NOT NULL, `rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uniqueId` TEXT NOT NULL, `isMarkedDeleted` INTEGER NOT NULL, `dateCreated` INTEGER NOT NULL, `dateUpdated` INTEGER NOT NULL)");
        // recurring_expense_id is the only expenses column with a DEFAULT, so an INSERT that omits
        // it stores 0. The expected layout in g lists the same "0" default for this column, and
        // the two must agree.
        _db.F("CREATE TABLE IF NOT EXISTS `expenses` (`property_id` INTEGER NOT NULL, `unit_id` INTEGER NOT NULL, `expense_type_id` INTEGER NOT NULL, `recurring_expense_id` INTEGER NOT NULL DEFAULT 0, `amount` REAL NOT NULL, `serviceProvider` TEXT NOT NULL, `statusCode` INTEGER NOT NULL, `dueDate` INTEGER NOT NULL, `paidOnDate` INTEGER NOT NULL, `sortByDate` INTEGER NOT NULL, `isTaxDeductible` INTEGER NOT NULL, `note` TEXT NOT NULL, `defaultAttachmentId` INTEGER NOT NULL, `rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uniqueId` TEXT NOT NULL, `isMarkedDeleted` INTEGER NOT NULL, `dateCreated` INTEGER NOT NULL, `dateUpdated` INTEGER NOT NULL)");
        _db.F("CREATE TABLE IF NOT EXISTS `expense_types` (`isTaxDeductible` INTEGER NOT NULL, `code` TEXT NOT NULL, `name` TEXT NOT NULL, `isHidden` INTEGER NOT NULL, `isUserDefined` INTEGER NOT NULL, `dateConfUpdated` INTEGER NOT NULL, `rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uniqueId` TEXT NOT NULL, `isMarkedDeleted` INTEGER NOT NULL, `dateCreated` INTEGER NOT NULL, `dateUpdated` INTEGER NOT NULL)");
        _db.F("CREATE TABLE IF NOT EXISTS `recurring_expenses` (`property_id` INTEGER NOT NULL, `unit_id` INTEGER NOT NULL, `expense_type_id` INTEGER NOT NULL, `amount` REAL NOT NULL, `serviceProvider` TEXT NOT NULL, `statusCode` INTEGER NOT NULL, `periodCode` INTEGER NOT NULL, `startDate` INTEGER NOT NULL, `endDate` INTEGER NOT NULL, `isTaxDeductible` INTEGER NOT NULL, `note` TEXT NOT NULL, `defaultAttachmentId` INTEGER NOT NULL, `rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uniqueId` TEXT NOT NULL, `isMarkedDeleted` INTEGER NOT NULL, `dateCreated` INTEGER NOT NULL, `dateUpdated` INTEGER NOT NULL)");
        _db.F("CREATE TABLE IF NOT EXISTS `rent_statements` (`agreement_id` INTEGER NOT NULL, `amount` REAL NOT NULL, `issueDate` INTEGER NOT NULL, `dueDate` INTEGER NOT NULL, `note` TEXT NOT NULL, `defaultAttachmentId` INTEGER NOT NULL, `rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uniqueId` TEXT NOT NULL, `isMarkedDeleted` INTEGER NOT NULL, `dateCreated` INTEGER NOT NULL, `dateUpdated` INTEGER NOT NULL)");
        _db.F("CREATE TABLE IF NOT EXISTS `recurrent_charges` (`agreement_id` INTEGER NOT NULL, `amount` REAL NOT NULL, `name` TEXT NOT NULL, `note` TEXT NOT NULL, `defaultAttachmentId` INTEGER NOT NULL, `rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uniqueId` TEXT NOT NULL, `isMarkedDeleted` INTEGER NOT NULL, `dateCreated` INTEGER NOT NULL, `dateUpdated` INTEGER NOT NULL)");
        // All four reference ids are NOT NULL, so every statement line must carry an integer in
        // each of them, even one it is not tied to.
        _db.F("CREATE TABLE IF NOT EXISTS `statement_lines` (`rent_statement_id` INTEGER NOT NULL, `recurrent_charge_id` INTEGER NOT NULL, `agreement_id` INTEGER NOT NULL, `expense_id` INTEGER NOT NULL, `amount` REAL NOT NULL, `name` TEXT NOT NULL, `details` TEXT NOT NULL, `note` TEXT NOT NULL, `defaultAttachmentId` INTEGER NOT NULL, `rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uniqueId` TEXT NOT NULL, `isMarkedDeleted` INTEGER NOT NULL, `dateCreated` INTEGER NOT NULL, `dateUpdated` INTEGER NOT NULL)");
        _db.F("CREATE TABLE IF NOT EXISTS `payments` (`agreement_id` INTEGER NOT NULL, `payment_type_id` INTEGER NOT NULL, `amount` REAL NOT NULL, `dateReceived` INTEGER NOT NULL, `receivedFrom` TEXT NOT NULL, `isTaxable` INTEGER NOT NULL, `note` TEXT NOT NULL, `defaultAttachmentId` INTEGER NOT NULL, `rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uniqueId` TEXT NOT NULL, `isMarkedDeleted` INTEGER NOT NULL, `dateCreated` INTEGER NOT NULL, `dateUpdated` INTEGER NOT NULL)");
        _db.F("CREATE TABLE IF NOT EXISTS `payment_types` (`isTaxable` INTEGER NOT NULL, `code` TEXT NOT NULL, `name` TEXT NOT NULL, `isHidden` INTEGER NOT NULL, `isUserDefined` INTEGER NOT NULL, `dateConfUpdated` INTEGER NOT NULL, `rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uniqueId` TEXT NOT NULL, `isMarkedDeleted` INTEGER NOT NULL, `dateCreated` INTEGER NOT NULL, `dateUpdated` INTEGER NOT NULL)");
        _db.F("CREATE TABLE IF NOT EXISTS `appliance_types` (`isMeasuringAppliance` INTEGER NOT NULL, `measurementUnits` TEXT NOT NULL, `code` TEXT NOT NULL, `name` TEXT NOT NULL, `isHidden` INTEGER NOT NULL, `isUserDefined` INTEGER NOT NULL, `dateConfUpdated` INTEGER NOT NULL, `rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uniqueId` TEXT NOT NULL, `isMarkedDeleted` INTEGER NOT NULL, `dateCreated` INTEGER NOT NULL, `dateUpdated` INTEGER NOT NULL)");
        // isArchived has DEFAULT 0 here, but the isArchived columns of properties and units have
        // none. g expects "0" only for this column.
        _db.F("CREATE TABLE IF NOT EXISTS `appliances` (`property_id` INTEGER NOT NULL, `unit_id` INTEGER NOT NULL, `appliance_type_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `details` TEXT NOT NULL, `installDate` INTEGER NOT NULL, `warrantyUntilDate` INTEGER NOT NULL, `isArchived` INTEGER NOT NULL DEFAULT 0, `note` TEXT NOT NULL, `defaultAttachmentId` INTEGER NOT NULL, `rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uniqueId` TEXT NOT NULL, `isMarkedDeleted` INTEGER NOT NULL, `dateCreated` INTEGER NOT NULL, `dateUpdated` INTEGER NOT NULL)");
        _db.F("CREATE TABLE IF NOT EXISTS `appliance_maintenances` (`appliance_id` INTEGER NOT NULL, `reason` TEXT NOT NULL, `maintenanceDate` INTEGER NOT NULL, `nextMaintenanceDate` INTEGER NOT NULL, `meterReading` REAL NOT NULL, `note` TEXT NOT NULL, `defaultAttachmentId` INTEGER NOT NULL, `rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uniqueId` TEXT NOT NULL, `isMarkedDeleted` INTEGER NOT NULL, `dateCreated` INTEGER NOT NULL, `dateUpdated` INTEGER NOT NULL)");
        // importedFileName is the only nullable column outside configuration_items. An attachment
        // row can exist with it NULL, while localFileName is always required.
        _db.F("CREATE TABLE IF NOT EXISTS `attachments` (`parent_id` INTEGER NOT NULL, `parentTypeCode` INTEGER NOT NULL, `typeCode` INTEGER NOT NULL, `importedFileName` TEXT, `localFileName` TEXT NOT NULL, `seq` INTEGER NOT NULL, `note` TEXT NOT NULL, `defaultAttachmentId` INTEGER NOT NULL, `rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uniqueId` TEXT NOT NULL, `isMarkedDeleted` INTEGER NOT NULL, `dateCreated` INTEGER NOT NULL, `dateUpdated` INTEGER NOT NULL)");
        // The index covers these three columns in this order. A filter on parent_id, on parent_id
        // and parentTypeCode, or on all three can use it; a filter on parentTypeCode alone cannot.
        // Its name, columns and order must match the index expected in g. Dropping attachments
        // drops this index with it.
        _db.F("CREATE INDEX IF NOT EXISTS `index_attachments_parent` ON `attachments` (`parent_id`, `parentTypeCode`, `isMarkedDeleted`)");
        // All five value columns are nullable, and only valueType is required. The database does
        // not enforce that any one of them, or only one, is set.
        _db.F("CREATE TABLE IF NOT EXISTS `configuration_items` (`valueType` INTEGER NOT NULL, `intValue` INTEGER, `longValue` INTEGER, `floatValue` REAL, `stringValue` TEXT, `instantValue` INTEGER, `code` TEXT NOT NULL, `name` TEXT NOT NULL, `isHidden` INTEGER NOT NULL, `isUserDefined` INTEGER NOT NULL, `dateConfUpdated` INTEGER NOT NULL, `rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uniqueId` TEXT NOT NULL, `isMarkedDeleted` INTEGER NOT NULL, `dateCreated` INTEGER NOT NULL, `dateUpdated` INTEGER NOT NULL)");
        // IF NOT EXISTS keeps this table across a rerun, and the next statement replaces its row.
        _db.F("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE overwrites an existing row with the same id instead of failing on the
        // primary key. Rerunning this statement therefore leaves one row, not an error. The hash
        // literal is the same value as the first string passed with the callback at the end of i;
        // changing one without the other makes them disagree.
        _db.F("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'da1579c3e26ddbbb330c6ace7c683b08')");
      }

      // Drops all 17 tables, then runs each registered callback's b on the same connection.
      // room_master_table is not dropped here. The attachments index goes with its table.
      @Override
      public void b(H0.g_2 _db) {
        _db.F("DROP TABLE IF EXISTS `companies`");
        _db.F("DROP TABLE IF EXISTS `properties`");
        _db.F("DROP TABLE IF EXISTS `units`");
        _db.F("DROP TABLE IF EXISTS `agreements`");
        _db.F("DROP TABLE IF EXISTS `expenses`");
        _db.F("DROP TABLE IF EXISTS `expense_types`");
        _db.F("DROP TABLE IF EXISTS `recurring_expenses`");
        _db.F("DROP TABLE IF EXISTS `rent_statements`");
        _db.F("DROP TABLE IF EXISTS `recurrent_charges`");
        _db.F("DROP TABLE IF EXISTS `statement_lines`");
        _db.F("DROP TABLE IF EXISTS `payments`");
        _db.F("DROP TABLE IF EXISTS `payment_types`");
        _db.F("DROP TABLE IF EXISTS `appliance_types`");
        _db.F("DROP TABLE IF EXISTS `appliances`");
        _db.F("DROP TABLE IF EXISTS `appliance_maintenances`");
        _db.F("DROP TABLE IF EXISTS `attachments`");
        _db.F("DROP TABLE IF EXISTS `configuration_items`");
        // When the list is null, no callback runs. Each element is cast to D0.s_2.b_2, so any
        // other type in the list throws ClassCastException. The size is read once, before the
        // first call.
        final List _callbacks = LLDDatabase_Impl.this.h;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            ((D0.s_2.b_2) _callbacks.get(_i)).b(_db);
          }
        }
      }

      // Issues no SQL; it only runs each registered callback's a.
      @Override
      public void c(H0.g_2 _db) {
        final List _callbacks = LLDDatabase_Impl.this.h;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            ((D0.s_2.b_2) _callbacks.get(_i)).a(_db);
          }
        }
      }

      // Stores the connection in field a before y and the callbacks run, so both of them run with
      // it already set.
      @Override
      public void d(H0.g_2 _db) {
        LLDDatabase_Impl.this.a = _db;
        LLDDatabase_Impl.this.y(_db);
        final List _callbacks = LLDDatabase_Impl.this.h;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            ((D0.s_2.b_2) _callbacks.get(_i)).c(_db);
          }
        }
      }

      @Override
      public void e(H0.g_2 _db) {
      }

      @Override
      public void f(H0.g_2 _db) {
        F0.b_2.b(_db);
      }

      // Checks the opened file against the expected layout, one table at a time in the order the
      // tables are created. It returns a failing result at the first table that differs, and later
      // tables are not examined. Only when all 17 tables match is the result true with a null
      // message.
      @Override
      public D0.v_2.c_2 g(H0.g_2 _db) {
        // The initial capacity equals the number of columns put below: 15 for companies. The other
        // tables are sized the same way, for example 22 for agreements and 10 for
        // recurrent_charges.
        final HashMap<String, F0.f_2.a_2> _columnsCompanies = new HashMap<String, F0.f_2.a_2>(15);
        _columnsCompanies.put("name", new F0.f_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsCompanies.put("templates", new F0.f_2.a_2("templates", "TEXT", true, 0, null, 1));
        _columnsCompanies.put("address", new F0.f_2.a_2("address", "TEXT", true, 0, null, 1));
        _columnsCompanies.put("email", new F0.f_2.a_2("email", "TEXT", true, 0, null, 1));
        _columnsCompanies.put("emailUsedForSharing", new F0.f_2.a_2("emailUsedForSharing", "INTEGER", true, 0, null, 1));
        _columnsCompanies.put("contactDetails", new F0.f_2.a_2("contactDetails", "TEXT", true, 0, null, 1));
        _columnsCompanies.put("registrationNo", new F0.f_2.a_2("registrationNo", "TEXT", true, 0, null, 1));
        _columnsCompanies.put("accountNo", new F0.f_2.a_2("accountNo", "TEXT", true, 0, null, 1));
        _columnsCompanies.put("note", new F0.f_2.a_2("note", "TEXT", true, 0, null, 1));
        _columnsCompanies.put("defaultAttachmentId", new F0.f_2.a_2("defaultAttachmentId", "INTEGER", true, 0, null, 1));
        // In every table, rowid is the only column given 1 as the fourth argument, matching its
        // place as the sole PRIMARY KEY column in the DDL.
        _columnsCompanies.put("rowid", new F0.f_2.a_2("rowid", "INTEGER", true, 1, null, 1));
        _columnsCompanies.put("uniqueId", new F0.f_2.a_2("uniqueId", "TEXT", true, 0, null, 1));
        _columnsCompanies.put("isMarkedDeleted", new F0.f_2.a_2("isMarkedDeleted", "INTEGER", true, 0, null, 1));
        _columnsCompanies.put("dateCreated", new F0.f_2.a_2("dateCreated", "INTEGER", true, 0, null, 1));
        _columnsCompanies.put("dateUpdated", new F0.f_2.a_2("dateUpdated", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysCompanies = new HashSet(0);
        final Set<F0.f_2.e_2> _indicesCompanies = new HashSet<F0.f_2.e_2>(0);
        final F0.f_2 _infoCompanies = new F0.f_2("companies", _columnsCompanies, _foreignKeysCompanies, _indicesCompanies);
        // Reads the layout of the table as it exists in _db, for comparison with the expected
        // layout above.
        final F0.f_2 _existingCompanies = F0.f_2.a(_db, "companies");
        if (!_infoCompanies.equals(_existingCompanies)) {
          // The message names the table and its entity class and prints both layouts, so the
          // difference can be read off directly.
          return new D0.v_2.c_2(false, "companies(lv.zalvevan.droid.landlordy.database.LLDCompany).\n"
                  + " Expected:\n" + _infoCompanies + "\n"
                  + " Found:\n" + _existingCompanies);
        }
        final HashMap<String, F0.f_2.a_2> _columnsProperties = new HashMap<String, F0.f_2.a_2>(17);
        _columnsProperties.put("company_id", new F0.f_2.a_2("company_id", "INTEGER", true, 0, null, 1));
        _columnsProperties.put("name", new F0.f_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsProperties.put("address", new F0.f_2.a_2("address", "TEXT", true, 0, null, 1));
        _columnsProperties.put("yearBuilt", new F0.f_2.a_2("yearBuilt", "INTEGER", true, 0, null, 1));
        _columnsProperties.put("landArea", new F0.f_2.a_2("landArea", "REAL", true, 0, null, 1));
        _columnsProperties.put("livingArea", new F0.f_2.a_2("livingArea", "REAL", true, 0, null, 1));
        _columnsProperties.put("purchaseValue", new F0.f_2.a_2("purchaseValue", "REAL", true, 0, null, 1));
        _columnsProperties.put("currentValue", new F0.f_2.a_2("currentValue", "REAL", true, 0, null, 1));
        _columnsProperties.put("typeCode", new F0.f_2.a_2("typeCode", "INTEGER", true, 0, null, 1));
        _columnsProperties.put("isArchived", new F0.f_2.a_2("isArchived", "INTEGER", true, 0, null, 1));
        _columnsProperties.put("note", new F0.f_2.a_2("note", "TEXT", true, 0, null, 1));
        _columnsProperties.put("defaultAttachmentId", new F0.f_2.a_2("defaultAttachmentId", "INTEGER", true, 0, null, 1));
        _columnsProperties.put("rowid", new F0.f_2.a_2("rowid", "INTEGER", true, 1, null, 1));
        _columnsProperties.put("uniqueId", new F0.f_2.a_2("uniqueId", "TEXT", true, 0, null, 1));
        _columnsProperties.put("isMarkedDeleted", new F0.f_2.a_2("isMarkedDeleted", "INTEGER", true, 0, null, 1));
        _columnsProperties.put("dateCreated", new F0.f_2.a_2("dateCreated", "INTEGER", true, 0, null, 1));
        _columnsProperties.put("dateUpdated", new F0.f_2.a_2("dateUpdated", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysProperties = new HashSet(0);
        final Set<F0.f_2.e_2> _indicesProperties = new HashSet<F0.f_2.e_2>(0);
        final F0.f_2 _infoProperties = new F0.f_2("properties", _columnsProperties, _foreignKeysProperties, _indicesProperties);
        final F0.f_2 _existingProperties = F0.f_2.a(_db, "properties");
        if (!_infoProperties.equals(_existingProperties)) {
          return new D0.v_2.c_2(false, "properties(lv.zalvevan.droid.landlordy.database.LLDProperty).\n"
                  + " Expected:\n" + _infoProperties + "\n"
                  + " Found:\n" + _existingProperties);
        }
        final HashMap<String, F0.f_2.a_2> _columnsUnits = new HashMap<String, F0.f_2.a_2>(16);
        _columnsUnits.put("property_id", new F0.f_2.a_2("property_id", "INTEGER", true, 0, null, 1));
        _columnsUnits.put("name", new F0.f_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsUnits.put("address", new F0.f_2.a_2("address", "TEXT", true, 0, null, 1));
        _columnsUnits.put("landArea", new F0.f_2.a_2("landArea", "REAL", true, 0, null, 1));
        _columnsUnits.put("size", new F0.f_2.a_2("size", "REAL", true, 0, null, 1));
        _columnsUnits.put("numberOfBathrooms", new F0.f_2.a_2("numberOfBathrooms", "REAL", true, 0, null, 1));
        _columnsUnits.put("numberOfBedrooms", new F0.f_2.a_2("numberOfBedrooms", "REAL", true, 0, null, 1));
        _columnsUnits.put("numberOfParkingLots", new F0.f_2.a_2("numberOfParkingLots", "REAL", true, 0, null, 1));
        _columnsUnits.put("isArchived", new F0.f_2.a_2("isArchived", "INTEGER", true, 0, null, 1));
        _columnsUnits.put("note", new F0.f_2.a_2("note", "TEXT", true, 0, null, 1));
        _columnsUnits.put("defaultAttachmentId", new F0.f_2.a_2("defaultAttachmentId", "INTEGER", true, 0, null, 1));
        _columnsUnits.put("rowid", new F0.f_2.a_2("rowid", "INTEGER", true, 1, null, 1));
        _columnsUnits.put("uniqueId", new F0.f_2.a_2("uniqueId", "TEXT", true, 0, null, 1));
        _columnsUnits.put("isMarkedDeleted", new F0.f_2.a_2("isMarkedDeleted", "INTEGER", true, 0, null, 1));
        _columnsUnits.put("dateCreated", new F0.f_2.a_2("dateCreated", "INTEGER", true, 0, null, 1));
        _columnsUnits.put("dateUpdated", new F0.f_2.a_2("dateUpdated", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysUnits = new HashSet(0);
        final Set<F0.f_2.e_2> _indicesUnits = new HashSet<F0.f_2.e_2>(0);
        final F0.f_2 _infoUnits = new F0.f_2("units", _columnsUnits, _foreignKeysUnits, _indicesUnits);
        final F0.f_2 _existingUnits = F0.f_2.a(_db, "units");
        if (!_infoUnits.equals(_existingUnits)) {
          return new D0.v_2.c_2(false, "units(lv.zalvevan.droid.landlordy.database.LLDUnit).\n"
                  + " Expected:\n" + _infoUnits + "\n"
                  + " Found:\n" + _existingUnits);
        }
        final HashMap<String, F0.f_2.a_2> _columnsAgreements = new HashMap<String, F0.f_2.a_2>(22);
        _columnsAgreements.put("unit_id", new F0.f_2.a_2("unit_id", "INTEGER", true, 0, null, 1));
        _columnsAgreements.put("tenant", new F0.f_2.a_2("tenant", "TEXT", true, 0, null, 1));
        _columnsAgreements.put("tenantEmail", new F0.f_2.a_2("tenantEmail", "TEXT", true, 0, null, 1));
        _columnsAgreements.put("tenantPhone", new F0.f_2.a_2("tenantPhone", "TEXT", true, 0, null, 1));
        _columnsAgreements.put("startDate", new F0.f_2.a_2("startDate", "INTEGER", true, 0, null, 1));
        _columnsAgreements.put("endDate", new F0.f_2.a_2("endDate", "INTEGER", true, 0, null, 1));
        _columnsAgreements.put("firstStatementDate", new F0.f_2.a_2("firstStatementDate", "INTEGER", true, 0, null, 1));
        _columnsAgreements.put("startingBalance", new F0.f_2.a_2("startingBalance", "REAL", true, 0, null, 1));
        _columnsAgreements.put("depositPaid", new F0.f_2.a_2("depositPaid", "REAL", true, 0, null, 1));
        _columnsAgreements.put("numberOfTenants", new F0.f_2.a_2("numberOfTenants", "INTEGER", true, 0, null, 1));
        _columnsAgreements.put("paymentDueDays", new F0.f_2.a_2("paymentDueDays", "INTEGER", true, 0, null, 1));
        _columnsAgreements.put("periodCode", new F0.f_2.a_2("periodCode", "INTEGER", true, 0, null, 1));
        _columnsAgreements.put("isTaxable", new F0.f_2.a_2("isTaxable", "INTEGER", true, 0, null, 1));
        _columnsAgreements.put("isAutoRenewed", new F0.f_2.a_2("isAutoRenewed", "INTEGER", true, 0, null, 1));
        _columnsAgreements.put("isAutoInvoicingEnabled", new F0.f_2.a_2("isAutoInvoicingEnabled", "INTEGER", true, 0, null, 1));
        _columnsAgreements.put("note", new F0.f_2.a_2("note", "TEXT", true, 0, null, 1));
        _columnsAgreements.put("defaultAttachmentId", new F0.f_2.a_2("defaultAttachmentId", "INTEGER", true, 0, null, 1));
        _columnsAgreements.put("rowid", new F0.f_2.a_2("rowid", "INTEGER", true, 1, null, 1));
        _columnsAgreements.put("uniqueId", new F0.f_2.a_2("uniqueId", "TEXT", true, 0, null, 1));
        _columnsAgreements.put("isMarkedDeleted", new F0.f_2.a_2("isMarkedDeleted", "INTEGER", true, 0, null, 1));
        _columnsAgreements.put("dateCreated", new F0.f_2.a_2("dateCreated", "INTEGER", true, 0, null, 1));
        _columnsAgreements.put("dateUpdated", new F0.f_2.a_2("dateUpdated", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysAgreements = new HashSet(0);
        final Set<F0.f_2.e_2> _indicesAgreements = new HashSet<F0.f_2.e_2>(0);
        final F0.f_2 _infoAgreements = new F0.f_2("agreements", _columnsAgreements, _foreignKeysAgreements, _indicesAgreements);
        final F0.f_2 _existingAgreements = F0.f_2.a(_db, "agreements");
        if (!_infoAgreements.equals(_existingAgreements)) {
          return new D0.v_2.c_2(false, "agreements(lv.zalvevan.droid.landlordy.database.LLDAgreement).\n"
                  + " Expected:\n" + _infoAgreements + "\n"
                  + " Found:\n" + _existingAgreements);
        }
        final HashMap<String, F0.f_2.a_2> _columnsExpenses = new HashMap<String, F0.f_2.a_2>(18);
        _columnsExpenses.put("property_id", new F0.f_2.a_2("property_id", "INTEGER", true, 0, null, 1));
        _columnsExpenses.put("unit_id", new F0.f_2.a_2("unit_id", "INTEGER", true, 0, null, 1));
        _columnsExpenses.put("expense_type_id", new F0.f_2.a_2("expense_type_id", "INTEGER", true, 0, null, 1));
        // This "0" must match DEFAULT 0 in the expenses DDL. A different default, or none, makes
        // expenses fail the check on open.
        _columnsExpenses.put("recurring_expense_id", new F0.f_2.a_2("recurring_expense_id", "INTEGER", true, 0, "0", 1));
        _columnsExpenses.put("amount", new F0.f_2.a_2("amount", "REAL", true, 0, null, 1));
        _columnsExpenses.put("serviceProvider", new F0.f_2.a_2("serviceProvider", "TEXT", true, 0, null, 1));
        _columnsExpenses.put("statusCode", new F0.f_2.a_2("statusCode", "INTEGER", true, 0, null, 1));
        _columnsExpenses.put("dueDate", new F0.f_2.a_2("dueDate", "INTEGER", true, 0, null, 1));
        _columnsExpenses.put("paidOnDate", new F0.f_2.a_2("paidOnDate", "INTEGER", true, 0, null, 1));
        _columnsExpenses.put("sortByDate", new F0.f_2.a_2("sortByDate", "INTEGER", true, 0, null, 1));
        _columnsExpenses.put("isTaxDeductible", new F0.f_2.a_2("isTaxDeductible", "INTEGER", true, 0, null, 1));
        _columnsExpenses.put("note", new F0.f_2.a_2("note", "TEXT", true, 0, null, 1));
        _columnsExpenses.put("defaultAttachmentId", new F0.f_2.a_2("defaultAttachmentId", "INTEGER", true, 0, null, 1));
        _columnsExpenses.put("rowid", new F0.f_2.a_2("rowid", "INTEGER", true, 1, null, 1));
        _columnsExpenses.put("uniqueId", new F0.f_2.a_2("uniqueId", "TEXT", true, 0, null, 1));
        _columnsExpenses.put("isMarkedDeleted", new F0.f_2.a_2("isMarkedDeleted", "INTEGER", true, 0, null, 1));
        _columnsExpenses.put("dateCreated", new F0.f_2.a_2("dateCreated", "INTEGER", true, 0, null, 1));
        _columnsExpenses.put("dateUpdated", new F0.f_2.a_2("dateUpdated", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysExpenses = new HashSet(0);
        final Set<F0.f_2.e_2> _indicesExpenses = new HashSet<F0.f_2.e_2>(0);
        final F0.f_2 _infoExpenses = new F0.f_2("expenses", _columnsExpenses, _foreignKeysExpenses, _indicesExpenses);
        final F0.f_2 _existingExpenses = F0.f_2.a(_db, "expenses");
        if (!_infoExpenses.equals(_existingExpenses)) {
          return new D0.v_2.c_2(false, "expenses(lv.zalvevan.droid.landlordy.database.LLDExpense).\n"
                  + " Expected:\n" + _infoExpenses + "\n"
                  + " Found:\n" + _existingExpenses);
        }
        final HashMap<String, F0.f_2.a_2> _columnsExpenseTypes = new HashMap<String, F0.f_2.a_2>(11);
        _columnsExpenseTypes.put("isTaxDeductible", new F0.f_2.a_2("isTaxDeductible", "INTEGER", true, 0, null, 1));
        _columnsExpenseTypes.put("code", new F0.f_2.a_2("code", "TEXT", true, 0, null, 1));
        _columnsExpenseTypes.put("name", new F0.f_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsExpenseTypes.put("isHidden", new F0.f_2.a_2("isHidden", "INTEGER", true, 0, null, 1));
        _columnsExpenseTypes.put("isUserDefined", new F0.f_2.a_2("isUserDefined", "INTEGER", true, 0, null, 1));
        _columnsExpenseTypes.put("dateConfUpdated", new F0.f_2.a_2("dateConfUpdated", "INTEGER", true, 0, null, 1));
        _columnsExpenseTypes.put("rowid", new F0.f_2.a_2("rowid", "INTEGER", true, 1, null, 1));
        _columnsExpenseTypes.put("uniqueId", new F0.f_2.a_2("uniqueId", "TEXT", true, 0, null, 1));
        _columnsExpenseTypes.put("isMarkedDeleted", new F0.f_2.a_2("isMarkedDeleted", "INTEGER", true, 0, null, 1));
        _columnsExpenseTypes.put("dateCreated", new F0.f_2.a_2("dateCreated", "INTEGER", true, 0, null, 1));
        _columnsExpenseTypes.put("dateUpdated", new F0.f_2.a_2("dateUpdated", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysExpenseTypes = new HashSet(0);
        final Set<F0.f_2.e_2> _indicesExpenseTypes = new HashSet<F0.f_2.e_2>(0);
        final F0.f_2 _infoExpenseTypes = new F0.f_2("expense_types", _columnsExpenseTypes, _foreignKeysExpenseTypes, _indicesExpenseTypes);
        final F0.f_2 _existingExpenseTypes = F0.f_2.a(_db, "expense_types");
        if (!_infoExpenseTypes.equals(_existingExpenseTypes)) {
          return new D0.v_2.c_2(false, "expense_types(lv.zalvevan.droid.landlordy.database.LLDExpenseType).\n"
                  + " Expected:\n" + _infoExpenseTypes + "\n"
                  + " Found:\n" + _existingExpenseTypes);
        }
        final HashMap<String, F0.f_2.a_2> _columnsRecurringExpenses = new HashMap<String, F0.f_2.a_2>(17);
        _columnsRecurringExpenses.put("property_id", new F0.f_2.a_2("property_id", "INTEGER", true, 0, null, 1));
        _columnsRecurringExpenses.put("unit_id", new F0.f_2.a_2("unit_id", "INTEGER", true, 0, null, 1));
        _columnsRecurringExpenses.put("expense_type_id", new F0.f_2.a_2("expense_type_id", "INTEGER", true, 0, null, 1));
        _columnsRecurringExpenses.put("amount", new F0.f_2.a_2("amount", "REAL", true, 0, null, 1));
        _columnsRecurringExpenses.put("serviceProvider", new F0.f_2.a_2("serviceProvider", "TEXT", true, 0, null, 1));
        _columnsRecurringExpenses.put("statusCode", new F0.f_2.a_2("statusCode", "INTEGER", true, 0, null, 1));
        _columnsRecurringExpenses.put("periodCode", new F0.f_2.a_2("periodCode", "INTEGER", true, 0, null, 1));
        _columnsRecurringExpenses.put("startDate", new F0.f_2.a_2("startDate", "INTEGER", true, 0, null, 1));
        _columnsRecurringExpenses.put("endDate", new F0.f_2.a_2("endDate", "INTEGER", true, 0, null, 1));
        _columnsRecurringExpenses.put("isTaxDeductible", new F0.f_2.a_2("isTaxDeductible", "INTEGER", true, 0, null, 1));
        _columnsRecurringExpenses.put("note", new F0.f_2.a_2("note", "TEXT", true, 0, null, 1));
        _columnsRecurringExpenses.put("defaultAttachmentId", new F0.f_2.a_2("defaultAttachmentId", "INTEGER", true, 0, null, 1));
        _columnsRecurringExpenses.put("rowid", new F0.f_2.a_2("rowid", "INTEGER", true, 1, null, 1));
        _columnsRecurringExpenses.put("uniqueId", new F0.f_2.a_2("uniqueId", "TEXT", true, 0, null, 1));
        _columnsRecurringExpenses.put("isMarkedDeleted", new F0.f_2.a_2("isMarkedDeleted", "INTEGER", true, 0, null, 1));
        _columnsRecurringExpenses.put("dateCreated", new F0.f_2.a_2("dateCreated", "INTEGER", true, 0, null, 1));
        _columnsRecurringExpenses.put("dateUpdated", new F0.f_2.a_2("dateUpdated", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysRecurringExpenses = new HashSet(0);
        final Set<F0.f_2.e_2> _indicesRecurringExpenses = new HashSet<F0.f_2.e_2>(0);
        final F0.f_2 _infoRecurringExpenses = new F0.f_2("recurring_expenses", _columnsRecurringExpenses, _foreignKeysRecurringExpenses, _indicesRecurringExpenses);
        final F0.f_2 _existingRecurringExpenses = F0.f_2.a(_db, "recurring_expenses");
        if (!_infoRecurringExpenses.equals(_existingRecurringExpenses)) {
          return new D0.v_2.c_2(false, "recurring_expenses(lv.zalvevan.droid.landlordy.database.LLDRecurringExpense).\n"
                  + " Expected:\n" + _infoRecurringExpenses + "\n"
                  + " Found:\n" + _existingRecurringExpenses);
        }
        final HashMap<String, F0.f_2.a_2> _columnsRentStatements = new HashMap<String, F0.f_2.a_2>(11);
        _columnsRentStatements.put("agreement_id", new F0.f_2.a_2("agreement_id", "INTEGER", true, 0, null, 1));
        _columnsRentStatements.put("amount", new F0.f_2.a_2("amount", "REAL", true, 0, null, 1));
        _columnsRentStatements.put("issueDate", new F0.f_2.a_2("issueDate", "INTEGER", true, 0, null, 1));
        _columnsRentStatements.put("dueDate", new F0.f_2.a_2("dueDate", "INTEGER", true, 0, null, 1));
        _columnsRentStatements.put("note", new F0.f_2.a_2("note", "TEXT", true, 0, null, 1));
        _columnsRentStatements.put("defaultAttachmentId", new F0.f_2.a_2("defaultAttachmentId", "INTEGER", true, 0, null, 1));
        _columnsRentStatements.put("rowid", new F0.f_2.a_2("rowid", "INTEGER", true, 1, null, 1));
        _columnsRentStatements.put("uniqueId", new F0.f_2.a_2("uniqueId", "TEXT", true, 0, null, 1));
        _columnsRentStatements.put("isMarkedDeleted", new F0.f_2.a_2("isMarkedDeleted", "INTEGER", true, 0, null, 1));
        _columnsRentStatements.put("dateCreated", new F0.f_2.a_2("dateCreated", "INTEGER", true, 0, null, 1));
        _columnsRentStatements.put("dateUpdated", new F0.f_2.a_2("dateUpdated", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysRentStatements = new HashSet(0);
        final Set<F0.f_2.e_2> _indicesRentStatements = new HashSet<F0.f_2.e_2>(0);
        final F0.f_2 _infoRentStatements = new F0.f_2("rent_statements", _columnsRentStatements, _foreignKeysRentStatements, _indicesRentStatements);
        final F0.f_2 _existingRentStatements = F0.f_2.a(_db, "rent_statements");
        if (!_infoRentStatements.equals(_existingRentStatements)) {
          return new D0.v_2.c_2(false, "rent_statements(lv.zalvevan.droid.landlordy.database.LLDRentStatement).\n"
                  + " Expected:\n" + _infoRentStatements + "\n"
                  + " Found:\n" + _existingRentStatements);
        }
        final HashMap<String, F0.f_2.a_2> _columnsRecurrentCharges = new HashMap<String, F0.f_2.a_2>(10);
        _columnsRecurrentCharges.put("agreement_id", new F0.f_2.a_2("agreement_id", "INTEGER", true, 0, null, 1));
        _columnsRecurrentCharges.put("amount", new F0.f_2.a_2("amount", "REAL", true, 0, null, 1));
        _columnsRecurrentCharges.put("name", new F0.f_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsRecurrentCharges.put("note", new F0.f_2.a_2("note", "TEXT", true, 0, null, 1));
        _columnsRecurrentCharges.put("defaultAttachmentId", new F0.f_2.a_2("defaultAttachmentId", "INTEGER", true, 0, null, 1));
        _columnsRecurrentCharges.put("rowid", new F0.f_2.a_2("rowid", "INTEGER", true, 1, null, 1));
        _columnsRecurrentCharges.put("uniqueId", new F0.f_2.a_2("uniqueId", "TEXT", true, 0, null, 1));
        _columnsRecurrentCharges.put("isMarkedDeleted", new F0.f_2.a_2("isMarkedDeleted", "INTEGER", true, 0, null, 1));
        _columnsRecurrentCharges.put("dateCreated", new F0.f_2.a_2("dateCreated", "INTEGER", true, 0, null, 1));
        _columnsRecurrentCharges.put("dateUpdated", new F0.f_2.a_2("dateUpdated", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysRecurrentCharges = new HashSet(0);
        final Set<F0.f_2.e_2> _indicesRecurrentCharges = new HashSet<F0.f_2.e_2>(0);
        final F0.f_2 _infoRecurrentCharges = new F0.f_2("recurrent_charges", _columnsRecurrentCharges, _foreignKeysRecurrentCharges, _indicesRecurrentCharges);
        final F0.f_2 _existingRecurrentCharges = F0.f_2.a(_db, "recurrent_charges");
        if (!_infoRecurrentCharges.equals(_existingRecurrentCharges)) {
          return new D0.v_2.c_2(false, "recurrent_charges(lv.zalvevan.droid.landlordy.database.LLDRecurrentCharge).\n"
                  + " Expected:\n" + _infoRecurrentCharges + "\n"
                  + " Found:\n" + _existingRecurrentCharges);
        }
        final HashMap<String, F0.f_2.a_2> _columnsStatementLines = new HashMap<String, F0.f_2.a_2>(14);
        _columnsStatementLines.put("rent_statement_id", new F0.f_2.a_2("rent_statement_id", "INTEGER", true, 0, null, 1));
        _columnsStatementLines.put("recurrent_charge_id", new F0.f_2.a_2("recurrent_charge_id", "INTEGER", true, 0, null, 1));
        _columnsStatementLines.put("agreement_id", new F0.f_2.a_2("agreement_id", "INTEGER", true, 0, null, 1));
        _columnsStatementLines.put("expense_id", new F0.f_2.a_2("expense_id", "INTEGER", true, 0, null, 1));
        _columnsStatementLines.put("amount", new F0.f_2.a_2("amount", "REAL", true, 0, null, 1));
        _columnsStatementLines.put("name", new F0.f_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsStatementLines.put("details", new F0.f_2.a_2("details", "TEXT", true, 0, null, 1));
        _columnsStatementLines.put("note", new F0.f_2.a_2("note", "TEXT", true, 0, null, 1));
        _columnsStatementLines.put("defaultAttachmentId", new F0.f_2.a_2("defaultAttachmentId", "INTEGER", true, 0, null, 1));
        _columnsStatementLines.put("rowid", new F0.f_2.a_2("rowid", "INTEGER", true, 1, null, 1));
        _columnsStatementLines.put("uniqueId", new F0.f_2.a_2("uniqueId", "TEXT", true, 0, null, 1));
        _columnsStatementLines.put("isMarkedDeleted", new F0.f_2.a_2("isMarkedDeleted", "INTEGER", true, 0, null, 1));
        _columnsStatementLines.put("dateCreated", new F0.f_2.a_2("dateCreated", "INTEGER", true, 0, null, 1));
        _columnsStatementLines.put("dateUpdated", new F0.f_2.a_2("dateUpdated", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysStatementLines = new HashSet(0);
        final Set<F0.f_2.e_2> _indicesStatementLines = new HashSet<F0.f_2.e_2>(0);
        final F0.f_2 _infoStatementLines = new F0.f_2("statement_lines", _columnsStatementLines, _foreignKeysStatementLines, _indicesStatementLines);
        final F0.f_2 _existingStatementLines = F0.f_2.a(_db, "statement_lines");
        if (!_infoStatementLines.equals(_existingStatementLines)) {
          return new D0.v_2.c_2(false, "statement_lines(lv.zalvevan.droid.landlordy.database.LLDStatementLine).\n"
                  + " Expected:\n" + _infoStatementLines + "\n"
                  + " Found:\n" + _existingStatementLines);
        }
        final HashMap<String, F0.f_2.a_2> _columnsPayments = new HashMap<String, F0.f_2.a_2>(13);
        _columnsPayments.put("agreement_id", new F0.f_2.a_2("agreement_id", "INTEGER", true, 0, null, 1));
        _columnsPayments.put("payment_type_id", new F0.f_2.a_2("payment_type_id", "INTEGER", true, 0, null, 1));
        _columnsPayments.put("amount", new F0.f_2.a_2("amount", "REAL", true, 0, null, 1));
        _columnsPayments.put("dateReceived", new F0.f_2.a_2("dateReceived", "INTEGER", true, 0, null, 1));
        _columnsPayments.put("receivedFrom", new F0.f_2.a_2("receivedFrom", "TEXT", true, 0, null, 1));
        _columnsPayments.put("isTaxable", new F0.f_2.a_2("isTaxable", "INTEGER", true, 0, null, 1));
        _columnsPayments.put("note", new F0.f_2.a_2("note", "TEXT", true, 0, null, 1));
        _columnsPayments.put("defaultAttachmentId", new F0.f_2.a_2("defaultAttachmentId", "INTEGER", true, 0, null, 1));
        _columnsPayments.put("rowid", new F0.f_2.a_2("rowid", "INTEGER", true, 1, null, 1));
        _columnsPayments.put("uniqueId", new F0.f_2.a_2("uniqueId", "TEXT", true, 0, null, 1));
        _columnsPayments.put("isMarkedDeleted", new F0.f_2.a_2("isMarkedDeleted", "INTEGER", true, 0, null, 1));
        _columnsPayments.put("dateCreated", new F0.f_2.a_2("dateCreated", "INTEGER", true, 0, null, 1));
        _columnsPayments.put("dateUpdated", new F0.f_2.a_2("dateUpdated", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysPayments = new HashSet(0);
        final Set<F0.f_2.e_2> _indicesPayments = new HashSet<F0.f_2.e_2>(0);
        final F0.f_2 _infoPayments = new F0.f_2("payments", _columnsPayments, _foreignKeysPayments, _indicesPayments);
        final F0.f_2 _existingPayments = F0.f_2.a(_db, "payments");
        if (!_infoPayments.equals(_existingPayments)) {
          return new D0.v_2.c_2(false, "payments(lv.zalvevan.droid.landlordy.database.LLDPayment).\n"
                  + " Expected:\n" + _infoPayments + "\n"
                  + " Found:\n" + _existingPayments);
        }
        final HashMap<String, F0.f_2.a_2> _columnsPaymentTypes = new HashMap<String, F0.f_2.a_2>(11);
        _columnsPaymentTypes.put("isTaxable", new F0.f_2.a_2("isTaxable", "INTEGER", true, 0, null, 1));
        _columnsPaymentTypes.put("code", new F0.f_2.a_2("code", "TEXT", true, 0, null, 1));
        _columnsPaymentTypes.put("name", new F0.f_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsPaymentTypes.put("isHidden", new F0.f_2.a_2("isHidden", "INTEGER", true, 0, null, 1));
        _columnsPaymentTypes.put("isUserDefined", new F0.f_2.a_2("isUserDefined", "INTEGER", true, 0, null, 1));
        _columnsPaymentTypes.put("dateConfUpdated", new F0.f_2.a_2("dateConfUpdated", "INTEGER", true, 0, null, 1));
        _columnsPaymentTypes.put("rowid", new F0.f_2.a_2("rowid", "INTEGER", true, 1, null, 1));
        _columnsPaymentTypes.put("uniqueId", new F0.f_2.a_2("uniqueId", "TEXT", true, 0, null, 1));
        _columnsPaymentTypes.put("isMarkedDeleted", new F0.f_2.a_2("isMarkedDeleted", "INTEGER", true, 0, null, 1));
        _columnsPaymentTypes.put("dateCreated", new F0.f_2.a_2("dateCreated", "INTEGER", true, 0, null, 1));
        _columnsPaymentTypes.put("dateUpdated", new F0.f_2.a_2("dateUpdated", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysPaymentTypes = new HashSet(0);
        final Set<F0.f_2.e_2> _indicesPaymentTypes = new HashSet<F0.f_2.e_2>(0);
        final F0.f_2 _infoPaymentTypes = new F0.f_2("payment_types", _columnsPaymentTypes, _foreignKeysPaymentTypes, _indicesPaymentTypes);
        final F0.f_2 _existingPaymentTypes = F0.f_2.a(_db, "payment_types");
        if (!_infoPaymentTypes.equals(_existingPaymentTypes)) {
          return new D0.v_2.c_2(false, "payment_types(lv.zalvevan.droid.landlordy.database.LLDPaymentType).\n"
                  + " Expected:\n" + _infoPaymentTypes + "\n"
                  + " Found:\n" + _existingPaymentTypes);
        }
        final HashMap<String, F0.f_2.a_2> _columnsApplianceTypes = new HashMap<String, F0.f_2.a_2>(12);
        _columnsApplianceTypes.put("isMeasuringAppliance", new F0.f_2.a_2("isMeasuringAppliance", "INTEGER", true, 0, null, 1));
        _columnsApplianceTypes.put("measurementUnits", new F0.f_2.a_2("measurementUnits", "TEXT", true, 0, null, 1));
        _columnsApplianceTypes.put("code", new F0.f_2.a_2("code", "TEXT", true, 0, null, 1));
        _columnsApplianceTypes.put("name", new F0.f_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsApplianceTypes.put("isHidden", new F0.f_2.a_2("isHidden", "INTEGER", true, 0, null, 1));
        _columnsApplianceTypes.put("isUserDefined", new F0.f_2.a_2("isUserDefined", "INTEGER", true, 0, null, 1));
        _columnsApplianceTypes.put("dateConfUpdated", new F0.f_2.a_2("dateConfUpdated", "INTEGER", true, 0, null, 1));
        _columnsApplianceTypes.put("rowid", new F0.f_2.a_2("rowid", "INTEGER", true, 1, null, 1));
        _columnsApplianceTypes.put("uniqueId", new F0.f_2.a_2("uniqueId", "TEXT", true, 0, null, 1));
        _columnsApplianceTypes.put("isMarkedDeleted", new F0.f_2.a_2("isMarkedDeleted", "INTEGER", true, 0, null, 1));
        _columnsApplianceTypes.put("dateCreated", new F0.f_2.a_2("dateCreated", "INTEGER", true, 0, null, 1));
        _columnsApplianceTypes.put("dateUpdated", new F0.f_2.a_2("dateUpdated", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysApplianceTypes = new HashSet(0);
        final Set<F0.f_2.e_2> _indicesApplianceTypes = new HashSet<F0.f_2.e_2>(0);
        final F0.f_2 _infoApplianceTypes = new F0.f_2("appliance_types", _columnsApplianceTypes, _foreignKeysApplianceTypes, _indicesApplianceTypes);
        final F0.f_2 _existingApplianceTypes = F0.f_2.a(_db, "appliance_types");
        if (!_infoApplianceTypes.equals(_existingApplianceTypes)) {
          return new D0.v_2.c_2(false, "appliance_types(lv.zalvevan.droid.landlordy.database.LLDApplianceType).\n"
                  + " Expected:\n" + _infoApplianceTypes + "\n"
                  + " Found:\n" + _existingApplianceTypes);
        }
        final HashMap<String, F0.f_2.a_2> _columnsAppliances = new HashMap<String, F0.f_2.a_2>(15);
        _columnsAppliances.put("property_id", new F0.f_2.a_2("property_id", "INTEGER", true, 0, null, 1));
        _columnsAppliances.put("unit_id", new F0.f_2.a_2("unit_id", "INTEGER", true, 0, null, 1));
        _columnsAppliances.put("appliance_type_id", new F0.f_2.a_2("appliance_type_id", "INTEGER", true, 0, null, 1));
        _columnsAppliances.put("name", new F0.f_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsAppliances.put("details", new F0.f_2.a_2("details", "TEXT", true, 0, null, 1));
        _columnsAppliances.put("installDate", new F0.f_2.a_2("installDate", "INTEGER", true, 0, null, 1));
        _columnsAppliances.put("warrantyUntilDate", new F0.f_2.a_2("warrantyUntilDate", "INTEGER", true, 0, null, 1));
        // This "0" must match DEFAULT 0 on appliances.isArchived in the DDL, or appliances fails
        // the check.
        _columnsAppliances.put("isArchived", new F0.f_2.a_2("isArchived", "INTEGER", true, 0, "0", 1));
        _columnsAppliances.put("note", new F0.f_2.a_2("note", "TEXT", true, 0, null, 1));
        _columnsAppliances.put("defaultAttachmentId", new F0.f_2.a_2("defaultAttachmentId", "INTEGER", true, 0, null, 1));
        _columnsAppliances.put("rowid", new F0.f_2.a_2("rowid", "INTEGER", true, 1, null, 1));
        _columnsAppliances.put("uniqueId", new F0.f_2.a_2("uniqueId", "TEXT", true, 0, null, 1));
        _columnsAppliances.put("isMarkedDeleted", new F0.f_2.a_2("isMarkedDeleted", "INTEGER", true, 0, null, 1));
        _columnsAppliances.put("dateCreated", new F0.f_2.a_2("dateCreated", "INTEGER", true, 0, null, 1));
        _columnsAppliances.put("dateUpdated", new F0.f_2.a_2("dateUpdated", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysAppliances = new HashSet(0);
        final Set<F0.f_2.e_2> _indicesAppliances = new HashSet<F0.f_2.e_2>(0);
        final F0.f_2 _infoAppliances = new F0.f_2("appliances", _columnsAppliances, _foreignKeysAppliances, _indicesAppliances);
        final F0.f_2 _existingAppliances = F0.f_2.a(_db, "appliances");
        if (!_infoAppliances.equals(_existingAppliances)) {
          return new D0.v_2.c_2(false, "appliances(lv.zalvevan.droid.landlordy.database.LLDAppliance).\n"
                  + " Expected:\n" + _infoAppliances + "\n"
                  + " Found:\n" + _existingAppliances);
        }
        final HashMap<String, F0.f_2.a_2> _columnsApplianceMaintenances = new HashMap<String, F0.f_2.a_2>(12);
        _columnsApplianceMaintenances.put("appliance_id", new F0.f_2.a_2("appliance_id", "INTEGER", true, 0, null, 1));
        _columnsApplianceMaintenances.put("reason", new F0.f_2.a_2("reason", "TEXT", true, 0, null, 1));
        _columnsApplianceMaintenances.put("maintenanceDate", new F0.f_2.a_2("maintenanceDate", "INTEGER", true, 0, null, 1));
        _columnsApplianceMaintenances.put("nextMaintenanceDate", new F0.f_2.a_2("nextMaintenanceDate", "INTEGER", true, 0, null, 1));
        _columnsApplianceMaintenances.put("meterReading", new F0.f_2.a_2("meterReading", "REAL", true, 0, null, 1));
        _columnsApplianceMaintenances.put("note", new F0.f_2.a_2("note", "TEXT", true, 0, null, 1));
        _columnsApplianceMaintenances.put("defaultAttachmentId", new F0.f_2.a_2("defaultAttachmentId", "INTEGER", true, 0, null, 1));
        _columnsApplianceMaintenances.put("rowid", new F0.f_2.a_2("rowid", "INTEGER", true, 1, null, 1));
        _columnsApplianceMaintenances.put("uniqueId", new F0.f_2.a_2("uniqueId", "TEXT", true, 0, null, 1));
        _columnsApplianceMaintenances.put("isMarkedDeleted", new F0.f_2.a_2("isMarkedDeleted", "INTEGER", true, 0, null, 1));
        _columnsApplianceMaintenances.put("dateCreated", new F0.f_2.a_2("dateCreated", "INTEGER", true, 0, null, 1));
        _columnsApplianceMaintenances.put("dateUpdated", new F0.f_2.a_2("dateUpdated", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysApplianceMaintenances = new HashSet(0);
        final Set<F0.f_2.e_2> _indicesApplianceMaintenances = new HashSet<F0.f_2.e_2>(0);
        final F0.f_2 _infoApplianceMaintenances = new F0.f_2("appliance_maintenances", _columnsApplianceMaintenances, _foreignKeysApplianceMaintenances, _indicesApplianceMaintenances);
        final F0.f_2 _existingApplianceMaintenances = F0.f_2.a(_db, "appliance_maintenances");
        if (!_infoApplianceMaintenances.equals(_existingApplianceMaintenances)) {
          return new D0.v_2.c_2(false, "appliance_maintenances(lv.zalvevan.droid.landlordy.database.LLDApplianceMaintenance).\n"
                  + " Expected:\n" + _infoApplianceMaintenances + "\n"
                  + " Found:\n" + _existingApplianceMaintenances);
        }
        final HashMap<String, F0.f_2.a_2> _columnsAttachments = new HashMap<String, F0.f_2.a_2>(13);
        _columnsAttachments.put("parent_id", new F0.f_2.a_2("parent_id", "INTEGER", true, 0, null, 1));
        _columnsAttachments.put("parentTypeCode", new F0.f_2.a_2("parentTypeCode", "INTEGER", true, 0, null, 1));
        _columnsAttachments.put("typeCode", new F0.f_2.a_2("typeCode", "INTEGER", true, 0, null, 1));
        // false here matches importedFileName lacking NOT NULL in the DDL. Making either side NOT
        // NULL without the other fails the check.
        _columnsAttachments.put("importedFileName", new F0.f_2.a_2("importedFileName", "TEXT", false, 0, null, 1));
        _columnsAttachments.put("localFileName", new F0.f_2.a_2("localFileName", "TEXT", true, 0, null, 1));
        _columnsAttachments.put("seq", new F0.f_2.a_2("seq", "INTEGER", true, 0, null, 1));
        _columnsAttachments.put("note", new F0.f_2.a_2("note", "TEXT", true, 0, null, 1));
        _columnsAttachments.put("defaultAttachmentId", new F0.f_2.a_2("defaultAttachmentId", "INTEGER", true, 0, null, 1));
        _columnsAttachments.put("rowid", new F0.f_2.a_2("rowid", "INTEGER", true, 1, null, 1));
        _columnsAttachments.put("uniqueId", new F0.f_2.a_2("uniqueId", "TEXT", true, 0, null, 1));
        _columnsAttachments.put("isMarkedDeleted", new F0.f_2.a_2("isMarkedDeleted", "INTEGER", true, 0, null, 1));
        _columnsAttachments.put("dateCreated", new F0.f_2.a_2("dateCreated", "INTEGER", true, 0, null, 1));
        _columnsAttachments.put("dateUpdated", new F0.f_2.a_2("dateUpdated", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysAttachments = new HashSet(0);
        // attachments is the only table with an expected index, so its set holds one entry; every
        // other table expects none.
        final Set<F0.f_2.e_2> _indicesAttachments = new HashSet<F0.f_2.e_2>(1);
        // The name and column list line up by position with the CREATE INDEX statement. Each
        // column is ASC, which is SQLite's order when none is given.
        _indicesAttachments.add(new F0.f_2.e_2("index_attachments_parent", false, Arrays.<String>asList("parent_id", "parentTypeCode", "isMarkedDeleted"), Arrays.<String>asList("ASC", "ASC", "ASC")));
        final F0.f_2 _infoAttachments = new F0.f_2("attachments", _columnsAttachments, _foreignKeysAttachments, _indicesAttachments);
        final F0.f_2 _existingAttachments = F0.f_2.a(_db, "attachments");
        if (!_infoAttachments.equals(_existingAttachments)) {
          return new D0.v_2.c_2(false, "attachments(lv.zalvevan.droid.landlordy.database.LLDAttachment).\n"
                  + " Expected:\n" + _infoAttachments + "\n"
                  + " Found:\n" + _existingAttachments);
        }
        final HashMap<String, F0.f_2.a_2> _columnsConfigurationItems = new HashMap<String, F0.f_2.a_2>(16);
        _columnsConfigurationItems.put("valueType", new F0.f_2.a_2("valueType", "INTEGER", true, 0, null, 1));
        // The five value columns are expected with false, matching their lack of NOT NULL in the
        // DDL.
        _columnsConfigurationItems.put("intValue", new F0.f_2.a_2("intValue", "INTEGER", false, 0, null, 1));
        _columnsConfigurationItems.put("longValue", new F0.f_2.a_2("longValue", "INTEGER", false, 0, null, 1));
        _columnsConfigurationItems.put("floatValue", new F0.f_2.a_2("floatValue", "REAL", false, 0, null, 1));
        _columnsConfigurationItems.put("stringValue", new F0.f_2.a_2("stringValue", "TEXT", false, 0, null, 1));
        _columnsConfigurationItems.put("instantValue", new F0.f_2.a_2("instantValue", "INTEGER", false, 0, null, 1));
        _columnsConfigurationItems.put("code", new F0.f_2.a_2("code", "TEXT", true, 0, null, 1));
        _columnsConfigurationItems.put("name", new F0.f_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsConfigurationItems.put("isHidden", new F0.f_2.a_2("isHidden", "INTEGER", true, 0, null, 1));
        _columnsConfigurationItems.put("isUserDefined", new F0.f_2.a_2("isUserDefined", "INTEGER", true, 0, null, 1));
        _columnsConfigurationItems.put("dateConfUpdated", new F0.f_2.a_2("dateConfUpdated", "INTEGER", true, 0, null, 1));
        _columnsConfigurationItems.put("rowid", new F0.f_2.a_2("rowid", "INTEGER", true, 1, null, 1));
        _columnsConfigurationItems.put("uniqueId", new F0.f_2.a_2("uniqueId", "TEXT", true, 0, null, 1));
        _columnsConfigurationItems.put("isMarkedDeleted", new F0.f_2.a_2("isMarkedDeleted", "INTEGER", true, 0, null, 1));
        _columnsConfigurationItems.put("dateCreated", new F0.f_2.a_2("dateCreated", "INTEGER", true, 0, null, 1));
        _columnsConfigurationItems.put("dateUpdated", new F0.f_2.a_2("dateUpdated", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysConfigurationItems = new HashSet(0);
        final Set<F0.f_2.e_2> _indicesConfigurationItems = new HashSet<F0.f_2.e_2>(0);
        final F0.f_2 _infoConfigurationItems = new F0.f_2("configuration_items", _columnsConfigurationItems, _foreignKeysConfigurationItems, _indicesConfigurationItems);
        final F0.f_2 _existingConfigurationItems = F0.f_2.a(_db, "configuration_items");
        if (!_infoConfigurationItems.equals(_existingConfigurationItems)) {
          return new D0.v_2.c_2(false, "configuration_items(lv.zalvevan.droid.landlordy.database.LLDConfigurationItem).\n"
                  + " Expected:\n" + _infoConfigurationItems + "\n"
                  + " Found:\n" + _existingConfigurationItems);
        }
        // Reached only when every table matched.
        return new D0.v_2.c_2(true, null);
      }
    }, "da1579c3e26ddbbb330c6ace7c683b08", "fc0c995930052666851e41fc2fe56771");
    final H0.h_2.b_2 _sqliteConfig = H0.h_2.b_2.a(configuration.a).d(configuration.b).c(_openCallback).b();
    final H0.h_2 _helper = configuration.c.a(_sqliteConfig);
    return _helper;
  }

  /**
   * Builds a new list on each call, holding five migration objects in the order added.
   */
  @Override
  public List k(final Map autoMigrationSpecsMap) {
    final List _autoMigrations = new ArrayList();
    _autoMigrations.add(new Migration20To21());
    _autoMigrations.add(new Migration23To24());
    _autoMigrations.add(new Migration24To25());
    _autoMigrations.add(new Migration25To26());
    _autoMigrations.add(new Migration26To27());
    return _autoMigrations;
  }

  /**
   * No entries are ever added, so every call returns a new, empty set.
   */
  @Override
  public Set q() {
    final Set _autoMigrationSpecsSet = new HashSet();
    return _autoMigrationSpecsSet;
  }

  /**
   * Maps each DAO interface to the list returned by a static method of the class its getter
   * constructs; for example, AgreementDao maps to ApplianceTypeDaoImpl.r(). There are 18 entries,
   * one for each getter above.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> r() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(CompanyDao.class, LLDCompanyDao_Impl.t());
    _typeConvertersMap.put(PropertyDataSource.class, PropertyDaoImpl.E());
    _typeConvertersMap.put(UnitDao.class, LLDUnitDaoImpl.v());
    _typeConvertersMap.put(AgreementRepository.class, LLDAgreementDaoImpl.H());
    _typeConvertersMap.put(ExpenseRepository.class, ExpenseDaoImpl.X());
    _typeConvertersMap.put(ExpenseTypeDao.class, LLDExpenseTypeDao_Impl.r());
    _typeConvertersMap.put(RecurringExpenseRepository.class, RecurringExpenseDaoImpl.l());
    _typeConvertersMap.put(RentStatementService.class, RentStatementDaoImpl.D());
    _typeConvertersMap.put(RecurrentChargeRepository.class, RecurrentChargeDao_Impl.q());
    _typeConvertersMap.put(StatementLineDao.class, StatementLineDaoImpl.u());
    _typeConvertersMap.put(PaymentRepository.class, LLDPaymentDaoImpl.G());
    _typeConvertersMap.put(PaymentTypeDao.class, PaymentTypeDaoImpl.r());
    _typeConvertersMap.put(AgreementDao.class, ApplianceTypeDaoImpl.r());
    _typeConvertersMap.put(ApplianceRepository.class, ApplianceDaoImpl.E());
    _typeConvertersMap.put(MaintenanceRepository.class, ApplianceMaintenanceDaoImpl.p());
    _typeConvertersMap.put(AttachmentDao.class, LLDAttachmentDaoImpl.r());
    _typeConvertersMap.put(ConfigurationItemDao.class, ConfigurationItemDaoImpl.K());
    _typeConvertersMap.put(LLDDbDao.class, LLDDbDao_Impl.e());
    return _typeConvertersMap;
  }
}
