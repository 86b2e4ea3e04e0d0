/*
 * Maps the agreements table of a Room SQLite database to LLDAgreement objects and back, for the
 * AgreementRepository interface. Writes go through an insertion adapter and an update adapter.
 * Both bind the fields of an agreement in the same column order. Reads turn cursor rows back into
 * new LLDAgreement objects through the shared __converters instance. Read methods come in two
 * kinds: LiveData queries that rerun whenever Room's invalidation tracker reports a change to
 * agreements, and suspend queries that run once through CoroutinesRoom and finish through the
 * caller's Continuation. Interface methods without SQL here pass this DAO to the Kotlin default
 * bodies in AgreementRepository.DefaultImpls, and each SQL query opens a Sentry child span when a
 * parent span is active.
 */
package lv.zalvevan.droid.landlordy.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import lv.zalvevan.droid.landlordy.ui.finitems.LLDFinancialItemListParameters;

import app.model.AgreementSummary;
import app.model.RentPeriodTypeSelection;
import app.model.TypeConverters;

/**
 * Room DAO implementation for agreements. All state is set once in the constructor and never
 * reassigned: the database handle, the converter object, two entity adapters and one reusable
 * shared statement. Any method can therefore be called from any of Room's executors. The unchecked
 * and deprecation warnings are suppressed because the adapters and some return types are raw, and
 * because the LiveData callables override finalize.
 */
@SuppressWarnings({"unchecked", "deprecation", "KotlinInternalInJava"})
public final class LLDAgreementDaoImpl implements AgreementRepository {
  // Database every query and transaction runs against. The adapters and the shared statement are
  // built on this same instance, so statements and transactions here all belong to one SQLite
  // connection pool.
  private final RoomDatabase __db;

  // One converter instance is shared by every write and read in this class. It turns LocalDate,
  // Instant and the period type into the numbers stored in SQLite, and turns them back on read.
  // Reads and writes must use the same instance's rules, or stored dates would not round-trip.
  private final TypeConverters __converters = new TypeConverters();

  // Builds and caches the INSERT OR REPLACE statement used by saveAgreement. It binds a full
  // LLDAgreement and returns the rowid SQLite reports for the written row.
  private final EntityInsertionAdapter __insertionAdapterOfLLDAgreement;

  // Builds and caches the UPDATE statement used by updateAgreement. It matches the target row by
  // the agreement's entity id.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfLLDAgreement;

  // Reusable statement behind getAgreementOverview. SharedSQLiteStatement hands out one compiled
  // statement at a time, so each acquire must be paired with a release.
  private final SharedSQLiteStatement __preparedStmtOfDefaultAttachmentStatement;

  // Builds both adapters and the shared statement against the given database. Room compiles their
  // SQL lazily, the first time each is acquired, so building them here costs nothing until a write
  // happens.
  public LLDAgreementDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLLDAgreement = new EntityInsertionAdapter<LLDAgreement>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The twenty-two placeholders match the bind indexes in bindEntity one to one; adding a
        // column means changing both in step. Passing 0 through nullif(?, 0) into the rowid makes
        // SQLite pick a new rowid. An entity id of 0 therefore inserts a new row, while an id of 7
        // replaces the existing row 7 because of OR REPLACE.
        return "INSERT OR REPLACE INTO `agreements` (`unit_id`,`tenant`,`tenantEmail`,`tenantPhone`,`startDate`,`endDate`,`firstStatementDate`,`startingBalance`,`depositPaid`,`numberOfTenants`,`paymentDueDays`,`periodCode`,`isTaxable`,`isAutoRenewed`,`isAutoInvoicingEnabled`,`note`,`defaultAttachmentId`,`rowid`,`uniqueId`,`isMarkedDeleted`,`dateCreated`,`dateUpdated`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?)";
      }

      // Room calls this for each entity it inserts; it forwards to bindEntity so the binding order
      // is written in one place.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LLDAgreement entity) {
        bindEntity(statement, entity);
      }

      // Binds the agreement's fields to indexes 1 to 22 in the order of the INSERT column list.
      // Nullable text and timestamp fields get an explicit bindNull. Primitive fields are bound
      // directly, because they cannot be null.
      protected void bindEntity(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LLDAgreement entity) {
        statement.bindLong(1, entity.getUnitId());
        // Text columns are bound as SQL NULL when the Kotlin property is null, because bindString
        // does not take null. A missing tenant name is therefore stored as NULL, not as an empty
        // string.
        if (entity.getTenant() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTenant());
        }
        if (entity.getTenantEmail() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTenantEmail());
        }
        if (entity.getTenantPhone() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTenantPhone());
        }
        // The three agreement dates are converted to a long and always bound with bindLong, with
        // no null branch. The entity must therefore carry a start, end and first statement date
        // before it is saved. The same conversion is used by the WHERE clauses below, so stored
        // dates and query arguments compare as the same kind of number.
        statement.bindLong(5, __converters.localDateToEpochMillis(entity.getStartDate()));
        statement.bindLong(6, __converters.localDateToEpochMillis(entity.getEndDate()));
        statement.bindLong(7, __converters.localDateToEpochMillis(entity.getFirstStatementDate()));
        // Balance and deposit are stored as SQLite REAL through bindDouble and read back with
        // getDouble.
        statement.bindDouble(8, entity.getStartingBalance());
        statement.bindDouble(9, entity.getDepositPaid());
        statement.bindLong(10, entity.getNumberOfTenants());
        statement.bindLong(11, entity.getPaymentDueDays());
        // The rent period type is stored as the integer rptTypeToInt gives. Reads pass that
        // integer to toRptType, so the two converter methods must stay inverse to each other.
        statement.bindLong(12, __converters.rptTypeToInt(entity.getPeriodCode()));
        // Booleans are stored as 1 or 0. On read any nonzero value counts as true, so a row
        // written by other code with, say, 2 still reads as taxable.
        final int _tmp = entity.isTaxable() ? 1 : 0;
        statement.bindLong(13, _tmp);
        final int _tmp_1 = entity.isAutoRenewed() ? 1 : 0;
        statement.bindLong(14, _tmp_1);
        final int _tmp_2 = entity.isAutoInvoicingEnabled() ? 1 : 0;
        statement.bindLong(15, _tmp_2);
        if (entity.getNote() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getNote());
        }
        // The default attachment id is always bound as a number, with no null case;
        // getAgreementOverview rewrites this column onto itself.
        statement.bindLong(17, entity.getDefaultAttachmentId());
        // The entity id goes into the rowid slot, where nullif turns 0 into NULL. After a
        // successful insert, saveAgreement returns the rowid SQLite actually used, which is the
        // new id for a fresh agreement.
        statement.bindLong(18, entity.getEntityId());
        if (entity.getUniqueId() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getUniqueId());
        }
        final int _tmp_3 = entity.getMarkedDeleted() ? 1 : 0;
        statement.bindLong(20, _tmp_3);
        // Creation and update times go through a converter that returns a nullable Long. A null
        // Instant is therefore stored as SQL NULL instead of a number, and reads map NULL back to
        // a null Long before conversion.
        final Long _tmp_4 = __converters.instantToEpochSeconds(entity.getDateCreated());
        if (_tmp_4 == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, _tmp_4);
        }
        final Long _tmp_5 = __converters.instantToEpochSeconds(entity.getDateUpdated());
        if (_tmp_5 == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, _tmp_5);
        }
      }
    };
    // Update adapter for updateAgreement. It rewrites every column of the row whose rowid equals
    // the entity id.
    this.__updateAdapterOfLLDAgreement = new EntityDeletionOrUpdateAdapter<LLDAgreement>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Placeholder 18 sets rowid and placeholder 23 selects the row. Both get the same entity
        // id, so the row keeps its id. OR ABORT makes a constraint failure abort this statement,
        // and the error reaches updateAgreement's transaction. A rowid that matches no row changes
        // nothing and raises no error.
        return "UPDATE OR ABORT `agreements` SET `unit_id` = ?,`tenant` = ?,`tenantEmail` = ?,`tenantPhone` = ?,`startDate` = ?,`endDate` = ?,`firstStatementDate` = ?,`startingBalance` = ?,`depositPaid` = ?,`numberOfTenants` = ?,`paymentDueDays` = ?,`periodCode` = ?,`isTaxable` = ?,`isAutoRenewed` = ?,`isAutoInvoicingEnabled` = ?,`note` = ?,`defaultAttachmentId` = ?,`rowid` = ?,`uniqueId` = ?,`isMarkedDeleted` = ?,`dateCreated` = ?,`dateUpdated` = ? WHERE `rowid` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LLDAgreement entity) {
        bindEntity(statement, entity);
      }

      // Binds columns 1 to 22 exactly as the insertion adapter does, then adds the WHERE key at
      // index 23. Any column change must be made in both bindEntity bodies.
      protected void bindEntity(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LLDAgreement entity) {
        statement.bindLong(1, entity.getUnitId());
        if (entity.getTenant() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTenant());
        }
        if (entity.getTenantEmail() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTenantEmail());
        }
        if (entity.getTenantPhone() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTenantPhone());
        }
        statement.bindLong(5, __converters.localDateToEpochMillis(entity.getStartDate()));
        statement.bindLong(6, __converters.localDateToEpochMillis(entity.getEndDate()));
        statement.bindLong(7, __converters.localDateToEpochMillis(entity.getFirstStatementDate()));
        statement.bindDouble(8, entity.getStartingBalance());
        statement.bindDouble(9, entity.getDepositPaid());
        statement.bindLong(10, entity.getNumberOfTenants());
        statement.bindLong(11, entity.getPaymentDueDays());
        statement.bindLong(12, __converters.rptTypeToInt(entity.getPeriodCode()));
        final int _tmp = entity.isTaxable() ? 1 : 0;
        statement.bindLong(13, _tmp);
        final int _tmp_1 = entity.isAutoRenewed() ? 1 : 0;
        statement.bindLong(14, _tmp_1);
        final int _tmp_2 = entity.isAutoInvoicingEnabled() ? 1 : 0;
        statement.bindLong(15, _tmp_2);
        if (entity.getNote() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getNote());
        }
        statement.bindLong(17, entity.getDefaultAttachmentId());
        statement.bindLong(18, entity.getEntityId());
        if (entity.getUniqueId() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getUniqueId());
        }
        final int _tmp_3 = entity.getMarkedDeleted() ? 1 : 0;
        statement.bindLong(20, _tmp_3);
        final Long _tmp_4 = __converters.instantToEpochSeconds(entity.getDateCreated());
        if (_tmp_4 == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, _tmp_4);
        }
        final Long _tmp_5 = __converters.instantToEpochSeconds(entity.getDateUpdated());
        if (_tmp_5 == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, _tmp_5);
        }
        // The entity id bound a second time fills the WHERE rowid placeholder; without it the
        // statement would run with an unbound parameter.
        statement.bindLong(23, entity.getEntityId());
      }
    };
    // Shared statement with no parameters, so it can be acquired and executed without any binding.
    this.__preparedStmtOfDefaultAttachmentStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Rewrites each row with its own value, so the table counts as changed for observers
        final String _query = "UPDATE agreements set defaultAttachmentId = defaultAttachmentId";
        return _query;
      }
    };
  }

  // Returns the same kind of observable list as getAgreementsLiveData: non-deleted agreements,
  // newest start date first. Each call creates a new LiveData with its own query.
  @Override
  public LiveData getAllAgreementsLive() {
    return getAgreementsLiveData();
  }

  // Reports that no converter needs to be supplied from outside; the one converter object used
  // here is created in the __converters field.
  public static List getRequiredConverters() {
    return Collections.emptyList();
  }

  // Private bridge used by deleteAgreementWithChildrenAndTimestampWithId. The lambda passed to
  // withTransaction calls this, and it runs the interface's default delete body with this DAO. The
  // parameter named unitId receives the agreement id unchanged.
  @Nullable
  private Object upsertUnitAgreement(long unitId, @NonNull final LLDDatabase database,
      @NonNull final Continuation<? super Unit> $completion) {
    return AgreementRepository.DefaultImpls.deleteAgreementWithChildrenAndTimestampWithId(this, unitId, database, $completion);
  }

  // No SQL here. The search for an overlapping agreement runs in the Kotlin default body of
  // AgreementRepository, which gets this DAO as its receiver.
  @Override
  @Nullable
  public Object findConflictingAgreement(long unitId, long agreementId, @NonNull LocalDate startDate,
      @NonNull LocalDate endDate, boolean includesFuture,
      @NonNull Continuation $completion) {
    return AgreementRepository.DefaultImpls.findConflictingAgreement(this, unitId, agreementId, startDate, endDate, includesFuture, $completion);
  }

  // Observable list of agreements whose isMarkedDeleted flag is 0, ordered by start date with the
  // latest first. Soft-deleted rows stay in the table but never appear here.
  @Override
  @NonNull
  public LiveData<List<LLDAgreement>> getAgreementsLiveData() {
    final String _sql = "SELECT * FROM agreements WHERE isMarkedDeleted = 0  ORDER BY startDate DESC";
    // The query object is acquired once and reused for every rerun of the callable. That is why it
    // is released in finalize and not after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room reruns the callable on a background executor whenever the agreements table is
    // invalidated while the LiveData is active. It then posts the new list. The false flag runs
    // each read outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"agreements"}, false, new Callable<List<LLDAgreement>>() {
      @Override
      @NonNull
      public List<LLDAgreement> call() throws Exception {
        // The span opens only when Sentry already has an active span on this thread. With no
        // parent span the query runs untraced, and every later span call is skipped by the null
        // checks.
        final ISpan _parent_span = Sentry.getSpan();
        ISpan _sentry_span = null;
        if (_parent_span != null) {
          _sentry_span = _parent_span.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDAgreementDao");
        }
        // Runs the query without copying the cursor into memory and without a cancellation signal.
        // The cursor must therefore be closed in the finally block, even if a row fails to map.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before the row loop. A renamed or dropped
          // column makes getColumnIndexOrThrow throw instead of silently reading the wrong field.
          final int _cursorIndexOfUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_id");
          final int _cursorIndexOfTenant = CursorUtil.getColumnIndexOrThrow(_cursor, "tenant");
          final int _cursorIndexOfTenantEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantEmail");
          final int _cursorIndexOfTenantPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantPhone");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
          final int _cursorIndexOfFirstStatementDate = CursorUtil.getColumnIndexOrThrow(_cursor, "firstStatementDate");
          final int _cursorIndexOfStartingBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "startingBalance");
          final int _cursorIndexOfDepositPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "depositPaid");
          final int _cursorIndexOfNumberOfTenants = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfTenants");
          final int _cursorIndexOfPaymentDueDays = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentDueDays");
          final int _cursorIndexOfPeriodCode = CursorUtil.getColumnIndexOrThrow(_cursor, "periodCode");
          final int _cursorIndexOfIsTaxable = CursorUtil.getColumnIndexOrThrow(_cursor, "isTaxable");
          final int _cursorIndexOfIsAutoRenewed = CursorUtil.getColumnIndexOrThrow(_cursor, "isAutoRenewed");
          final int _cursorIndexOfIsAutoInvoicingEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isAutoInvoicingEnabled");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfDefaultAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAttachmentId");
          // The entity id is read from a column named rowid. That is the same value the adapters
          // bind and the other queries filter on.
          final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
          final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
          final int _cursorIndexOfMarkedDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkedDeleted");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          final int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdated");
          // The list is sized to the cursor's row count up front. An empty result gives an empty
          // list, never null.
          final List<LLDAgreement> _result = new ArrayList<LLDAgreement>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LLDAgreement _item;
            // A new LLDAgreement is created for every row and filled through its setters, so no
            // returned object is shared with another row or with an earlier emission.
            _item = new LLDAgreement();
            _item.setUnitId(_cursor.getLong(_cursorIndexOfUnitId));
            final String _tmpTenant;
            // Each nullable text column is checked with isNull before getString, so SQL NULL
            // becomes a Kotlin null and not some other value.
            if (_cursor.isNull(_cursorIndexOfTenant)) {
              _tmpTenant = null;
            } else {
              _tmpTenant = _cursor.getString(_cursorIndexOfTenant);
            }
            _item.setTenant(_tmpTenant);
            final String _tmpTenantEmail;
            if (_cursor.isNull(_cursorIndexOfTenantEmail)) {
              _tmpTenantEmail = null;
            } else {
              _tmpTenantEmail = _cursor.getString(_cursorIndexOfTenantEmail);
            }
            _item.setTenantEmail(_tmpTenantEmail);
            final String _tmpTenantPhone;
            if (_cursor.isNull(_cursorIndexOfTenantPhone)) {
              _tmpTenantPhone = null;
            } else {
              _tmpTenantPhone = _cursor.getString(_cursorIndexOfTenantPhone);
            }
            _item.setTenantPhone(_tmpTenantPhone);
            final long _tmp;
            // Stored dates are read as plain longs and turned back into LocalDate by the converter
            // that wrote them. There is no null check, unlike the timestamp columns.
            _tmp = _cursor.getLong(_cursorIndexOfStartDate);
            _item.setStartDate(__converters.epochMillisToLocalDate(_tmp));
            final long _tmp_1;
            _tmp_1 = _cursor.getLong(_cursorIndexOfEndDate);
            _item.setEndDate(__converters.epochMillisToLocalDate(_tmp_1));
            final long _tmp_2;
            _tmp_2 = _cursor.getLong(_cursorIndexOfFirstStatementDate);
            _item.setFirstStatementDate(__converters.epochMillisToLocalDate(_tmp_2));
            _item.setStartingBalance(_cursor.getDouble(_cursorIndexOfStartingBalance));
            _item.setDepositPaid(_cursor.getDouble(_cursorIndexOfDepositPaid));
            _item.setNumberOfTenants(_cursor.getInt(_cursorIndexOfNumberOfTenants));
            _item.setPaymentDueDays(_cursor.getInt(_cursorIndexOfPaymentDueDays));
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfPeriodCode);
            // The stored integer is turned back into the rent period type. What happens for an
            // integer with no matching type depends on toRptType.
            _item.setPeriodCode(__converters.toRptType(_tmp_3));
            final boolean _tmpIsTaxable;
            _tmpIsTaxable = _cursor.getInt(_cursorIndexOfIsTaxable) != 0;
            _item.setTaxable(_tmpIsTaxable);
            final boolean _tmpIsAutoRenewed;
            _tmpIsAutoRenewed = _cursor.getInt(_cursorIndexOfIsAutoRenewed) != 0;
            _item.setAutoRenewed(_tmpIsAutoRenewed);
            final boolean _tmpIsAutoInvoicingEnabled;
            _tmpIsAutoInvoicingEnabled = _cursor.getInt(_cursorIndexOfIsAutoInvoicingEnabled) != 0;
            _item.setAutoInvoicingEnabled(_tmpIsAutoInvoicingEnabled);
            final String _tmpNote;
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _tmpNote = null;
            } else {
              _tmpNote = _cursor.getString(_cursorIndexOfNote);
            }
            _item.setNote(_tmpNote);
            _item.setDefaultAttachmentId(_cursor.getLong(_cursorIndexOfDefaultAttachmentId));
            _item.setEntityId(_cursor.getLong(_cursorIndexOfEntityId));
            final String _tmpUniqueId;
            if (_cursor.isNull(_cursorIndexOfUniqueId)) {
              _tmpUniqueId = null;
            } else {
              _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
            }
            _item.setUniqueId(_tmpUniqueId);
            final boolean _tmpMarkedDeleted;
            _tmpMarkedDeleted = _cursor.getInt(_cursorIndexOfMarkedDeleted) != 0;
            _item.setMarkedDeleted(_tmpMarkedDeleted);
            // Timestamps use a boxed Long so that a NULL column reaches epochSecondsToInstant as
            // null. This keeps an unset creation time distinct from a stored zero.
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfDateCreated)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfDateCreated);
            }
            _item.setDateCreated(__converters.epochSecondsToInstant(_tmp_4));
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfDateUpdated)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfDateUpdated);
            }
            _item.setDateUpdated(__converters.epochSecondsToInstant(_tmp_5));
            _result.add(_item);
          }
          // Returned inside the try, so the finally block still closes the cursor and finishes the
          // span before the list reaches the LiveData.
          return _result;
        } finally {
          _cursor.close();
          if (_sentry_span != null) {
            _sentry_span.finish();
          }
        }
      }

      @Override
      protected void finalize() {
        // Returns the query object to Room's pool once the callable is collected. It cannot be
        // released after each run, because the LiveData reruns the same bound query on every
        // invalidation.
        _statement.release();
      }
    });
  }

  // No SQL here. The list of current agreements with PUP data is built by the Kotlin default body
  // for the given date.
  @Override
  @Nullable
  public Object getCurrentAgreementsWithPUP(@NonNull LocalDate dateNow,
      @NonNull Continuation $completion) {
    return AgreementRepository.DefaultImpls.getCurrentAgreementsWithPUP(this, dateNow, $completion);
  }

  // Inserts or replaces one agreement and completes with the rowid SQLite used. For an entity id
  // of 0 that is the newly assigned id; otherwise it is the same id.
  @Override
  @Nullable
  public Object saveAgreement(@NonNull final LLDAgreement agreement,
      @NonNull final Continuation<? super Long> $completion) {
    // The true flag makes CoroutinesRoom run the callable on Room's transaction executor, so it
    // does not run alongside other writes on this database.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        final ISpan _parent_span = Sentry.getSpan();
        ISpan _sentry_span = null;
        if (_parent_span != null) {
          _sentry_span = _parent_span.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDAgreementDao");
        }
        // The insert runs inside an explicit transaction. If insertAndReturnId throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the write back.
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfLLDAgreement.insertAndReturnId(agreement);
          // Commit is marked before the span status, so the OK status is set only after the write
          // has succeeded. On failure the span finishes with no status set.
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.OK);
          }
          return _result;
        } finally {
          // endTransaction runs whether or not the insert succeeded; without it the connection
          // would stay inside an open transaction.
          __db.endTransaction();
          if (_sentry_span != null) {
            _sentry_span.finish();
          }
        }
      }
    }, $completion);
  }

  // Rewrites an existing agreement row, matched by its entity id, inside a transaction. It
  // completes with Unit. The number of changed rows is not reported, so updating a row that does
  // not exist still completes normally.
  @Override
  @Nullable
  public Object updateAgreement(@NonNull final LLDAgreement entity,
      @NonNull final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final ISpan _parent_span = Sentry.getSpan();
        ISpan _sentry_span = null;
        if (_parent_span != null) {
          _sentry_span = _parent_span.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDAgreementDao");
        }
        __db.beginTransaction();
        try {
          // handle binds the entity through the update adapter's bindEntity and executes the
          // UPDATE. Its row count is discarded here.
          __updateAdapterOfLLDAgreement.handle(entity);
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          if (_sentry_span != null) {
            _sentry_span.finish();
          }
        }
      }
    }, $completion);
  }

  // Finds the earliest non-deleted agreement for the unit whose start date is strictly after
  // dateNow, or null. For example, with dateNow 10 March and agreements starting on 10 March, 1
  // April and 1 May, the query returns the 1 April one. The 10 March agreement is left out because
  // the comparison is strictly greater than.
  @Override
  @Nullable
  public Object getFirstFutureAgreementForUnit(long unitId, @NonNull final LocalDate dateNow,
      @NonNull Continuation<? super LLDAgreement> $completion) {
    final String _sql = "SELECT * FROM agreements WHERE unit_id = ? AND startDate > ? AND isMarkedDeleted = 0 ORDER BY startDate ASC LIMIT 1";
    // The 2 is the placeholder count. The unit id is bound first, then the converted date,
    // matching the order of the question marks in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, unitId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, __converters.localDateToEpochMillis(dateNow));
    // The signal is handed to CoroutinesRoom.execute; the cursor query below is started with null
    // in its place.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag runs this one-shot read outside a transaction, on Room's query executor. The
    // Continuation resumes with the result or with any exception thrown by the callable.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<LLDAgreement>() {
      @Override
      @Nullable
      public LLDAgreement call() throws Exception {
        final ISpan _parent_span = Sentry.getSpan();
        ISpan _sentry_span = null;
        if (_parent_span != null) {
          _sentry_span = _parent_span.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDAgreementDao");
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_id");
          final int _cursorIndexOfTenant = CursorUtil.getColumnIndexOrThrow(_cursor, "tenant");
          final int _cursorIndexOfTenantEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantEmail");
          final int _cursorIndexOfTenantPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantPhone");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
          final int _cursorIndexOfFirstStatementDate = CursorUtil.getColumnIndexOrThrow(_cursor, "firstStatementDate");
          final int _cursorIndexOfStartingBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "startingBalance");
          final int _cursorIndexOfDepositPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "depositPaid");
          final int _cursorIndexOfNumberOfTenants = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfTenants");
          final int _cursorIndexOfPaymentDueDays = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentDueDays");
          final int _cursorIndexOfPeriodCode = CursorUtil.getColumnIndexOrThrow(_cursor, "periodCode");
          final int _cursorIndexOfIsTaxable = CursorUtil.getColumnIndexOrThrow(_cursor, "isTaxable");
          final int _cursorIndexOfIsAutoRenewed = CursorUtil.getColumnIndexOrThrow(_cursor, "isAutoRenewed");
          final int _cursorIndexOfIsAutoInvoicingEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isAutoInvoicingEnabled");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfDefaultAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAttachmentId");
          final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
          final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
          final int _cursorIndexOfMarkedDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkedDeleted");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          final int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdated");
          final LLDAgreement _result;
          // With LIMIT 1 the cursor holds zero or one row; moveToFirst returning false leads to a
          // null result, which the caller must handle.
          if (_cursor.moveToFirst()) {
            _result = new LLDAgreement();
            _result.setUnitId(_cursor.getLong(_cursorIndexOfUnitId));
            final String _tmpTenant;
            if (_cursor.isNull(_cursorIndexOfTenant)) {
              _tmpTenant = null;
            } else {
              _tmpTenant = _cursor.getString(_cursorIndexOfTenant);
            }
            _result.setTenant(_tmpTenant);
            final String _tmpTenantEmail;
            if (_cursor.isNull(_cursorIndexOfTenantEmail)) {
              _tmpTenantEmail = null;
            } else {
              _tmpTenantEmail = _cursor.getString(_cursorIndexOfTenantEmail);
            }
            _result.setTenantEmail(_tmpTenantEmail);
            final String _tmpTenantPhone;
            if (_cursor.isNull(_cursorIndexOfTenantPhone)) {
              _tmpTenantPhone = null;
            } else {
              _tmpTenantPhone = _cursor.getString(_cursorIndexOfTenantPhone);
            }
            _result.setTenantPhone(_tmpTenantPhone);
            final long _tmp;
            _tmp = _cursor.getLong(_cursorIndexOfStartDate);
            _result.setStartDate(__converters.epochMillisToLocalDate(_tmp));
            final long _tmp_1;
            _tmp_1 = _cursor.getLong(_cursorIndexOfEndDate);
            _result.setEndDate(__converters.epochMillisToLocalDate(_tmp_1));
            final long _tmp_2;
            _tmp_2 = _cursor.getLong(_cursorIndexOfFirstStatementDate);
            _result.setFirstStatementDate(__converters.epochMillisToLocalDate(_tmp_2));
            _result.setStartingBalance(_cursor.getDouble(_cursorIndexOfStartingBalance));
            _result.setDepositPaid(_cursor.getDouble(_cursorIndexOfDepositPaid));
            _result.setNumberOfTenants(_cursor.getInt(_cursorIndexOfNumberOfTenants));
            _result.setPaymentDueDays(_cursor.getInt(_cursorIndexOfPaymentDueDays));
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfPeriodCode);
            _result.setPeriodCode(__converters.toRptType(_tmp_3));
            final boolean _tmpIsTaxable;
            _tmpIsTaxable = _cursor.getInt(_cursorIndexOfIsTaxable) != 0;
            _result.setTaxable(_tmpIsTaxable);
            final boolean _tmpIsAutoRenewed;
            _tmpIsAutoRenewed = _cursor.getInt(_cursorIndexOfIsAutoRenewed) != 0;
            _result.setAutoRenewed(_tmpIsAutoRenewed);
            final boolean _tmpIsAutoInvoicingEnabled;
            _tmpIsAutoInvoicingEnabled = _cursor.getInt(_cursorIndexOfIsAutoInvoicingEnabled) != 0;
            _result.setAutoInvoicingEnabled(_tmpIsAutoInvoicingEnabled);
            final String _tmpNote;
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _tmpNote = null;
            } else {
              _tmpNote = _cursor.getString(_cursorIndexOfNote);
            }
            _result.setNote(_tmpNote);
            _result.setDefaultAttachmentId(_cursor.getLong(_cursorIndexOfDefaultAttachmentId));
            _result.setEntityId(_cursor.getLong(_cursorIndexOfEntityId));
            final String _tmpUniqueId;
            if (_cursor.isNull(_cursorIndexOfUniqueId)) {
              _tmpUniqueId = null;
            } else {
              _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
            }
            _result.setUniqueId(_tmpUniqueId);
            final boolean _tmpMarkedDeleted;
            _tmpMarkedDeleted = _cursor.getInt(_cursorIndexOfMarkedDeleted) != 0;
            _result.setMarkedDeleted(_tmpMarkedDeleted);
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfDateCreated)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfDateCreated);
            }
            _result.setDateCreated(__converters.epochSecondsToInstant(_tmp_4));
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfDateUpdated)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfDateUpdated);
            }
            _result.setDateUpdated(__converters.epochSecondsToInstant(_tmp_5));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          if (_sentry_span != null) {
            _sentry_span.finish();
          }
          // A one-shot query releases its statement after the single run. This differs from the
          // LiveData queries, which keep theirs until finalize.
          _statement.release();
        }
      }
    }, $completion);
  }

  // No SQL here. Balances for the given list of agreements are computed by the Kotlin default body
  // of the interface.
  @Override
  @Nullable
  public Object getBalances(@NonNull final List agreement,
      @NonNull Continuation $completion) {
    return AgreementRepository.DefaultImpls.getBalances(this, agreement, $completion);
  }

  // Observable list of non-renewing, non-deleted agreements for which reportDay falls within the
  // start and end dates and which end on or before yesterdayDate. They are ordered by start date,
  // latest first.
  @Override
  @NonNull
  public LiveData<List<LLDAgreement>> getAgreementsBetween(@NonNull final LocalDate yesterdayDate,
      @NonNull final LocalDate reportDay) {
    final String _sql = "SELECT * FROM agreements WHERE (? BETWEEN startDate AND endDate) AND endDate <= ? AND isAutoRenewed = 0 AND isMarkedDeleted = 0  ORDER BY startDate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The first placeholder, the BETWEEN value, receives reportDay, and the second, the endDate
    // bound, receives yesterdayDate. The parameter order in the signature is the reverse. For
    // example, with reportDay 15 June and yesterdayDate 20 June, a non-renewing agreement running
    // 1 January to 18 June qualifies, because 15 June is inside it and 18 June is not after 20
    // June.
    _statement.bindLong(_argIndex, __converters.localDateToEpochMillis(reportDay));
    _argIndex = 2;
    _statement.bindLong(_argIndex, __converters.localDateToEpochMillis(yesterdayDate));
    // The dates are bound once, when the LiveData is created. Each rerun after a change to
    // agreements uses those same two dates and never re-reads the clock.
    return __db.getInvalidationTracker().createLiveData(new String[] {"agreements"}, false, new Callable<List<LLDAgreement>>() {
      @Override
      @NonNull
      public List<LLDAgreement> call() throws Exception {
        final ISpan _parent_span = Sentry.getSpan();
        ISpan _sentry_span = null;
        if (_parent_span != null) {
          _sentry_span = _parent_span.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDAgreementDao");
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_id");
          final int _cursorIndexOfTenant = CursorUtil.getColumnIndexOrThrow(_cursor, "tenant");
          final int _cursorIndexOfTenantEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantEmail");
          final int _cursorIndexOfTenantPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantPhone");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
          final int _cursorIndexOfFirstStatementDate = CursorUtil.getColumnIndexOrThrow(_cursor, "firstStatementDate");
          final int _cursorIndexOfStartingBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "startingBalance");
          final int _cursorIndexOfDepositPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "depositPaid");
          final int _cursorIndexOfNumberOfTenants = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfTenants");
          final int _cursorIndexOfPaymentDueDays = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentDueDays");
          final int _cursorIndexOfPeriodCode = CursorUtil.getColumnIndexOrThrow(_cursor, "periodCode");
          final int _cursorIndexOfIsTaxable = CursorUtil.getColumnIndexOrThrow(_cursor, "isTaxable");
          final int _cursorIndexOfIsAutoRenewed = CursorUtil.getColumnIndexOrThrow(_cursor, "isAutoRenewed");
          final int _cursorIndexOfIsAutoInvoicingEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isAutoInvoicingEnabled");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfDefaultAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAttachmentId");
          final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
          final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
          final int _cursorIndexOfMarkedDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkedDeleted");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          final int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdated");
          final List<LLDAgreement> _result = new ArrayList<LLDAgreement>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LLDAgreement _item;
            _item = new LLDAgreement();
            _item.setUnitId(_cursor.getLong(_cursorIndexOfUnitId));
            final String _tmpTenant;
            if (_cursor.isNull(_cursorIndexOfTenant)) {
              _tmpTenant = null;
            } else {
              _tmpTenant = _cursor.getString(_cursorIndexOfTenant);
            }
            _item.setTenant(_tmpTenant);
            final String _tmpTenantEmail;
            if (_cursor.isNull(_cursorIndexOfTenantEmail)) {
              _tmpTenantEmail = null;
            } else {
              _tmpTenantEmail = _cursor.getString(_cursorIndexOfTenantEmail);
            }
            _item.setTenantEmail(_tmpTenantEmail);
            final String _tmpTenantPhone;
            if (_cursor.isNull(_cursorIndexOfTenantPhone)) {
              _tmpTenantPhone = null;
            } else {
              _tmpTenantPhone = _cursor.getString(_cursorIndexOfTenantPhone);
            }
            _item.setTenantPhone(_tmpTenantPhone);
            final long _tmp;
            _tmp = _cursor.getLong(_cursorIndexOfStartDate);
            _item.setStartDate(__converters.epochMillisToLocalDate(_tmp));
            final long _tmp_1;
            _tmp_1 = _cursor.getLong(_cursorIndexOfEndDate);
            _item.setEndDate(__converters.epochMillisToLocalDate(_tmp_1));
            final long _tmp_2;
            _tmp_2 = _cursor.getLong(_cursorIndexOfFirstStatementDate);
            _item.setFirstStatementDate(__converters.epochMillisToLocalDate(_tmp_2));
            _item.setStartingBalance(_cursor.getDouble(_cursorIndexOfStartingBalance));
            _item.setDepositPaid(_cursor.getDouble(_cursorIndexOfDepositPaid));
            _item.setNumberOfTenants(_cursor.getInt(_cursorIndexOfNumberOfTenants));
            _item.setPaymentDueDays(_cursor.getInt(_cursorIndexOfPaymentDueDays));
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfPeriodCode);
            _item.setPeriodCode(__converters.toRptType(_tmp_3));
            final boolean _tmpIsTaxable;
            _tmpIsTaxable = _cursor.getInt(_cursorIndexOfIsTaxable) != 0;
            _item.setTaxable(_tmpIsTaxable);
            final boolean _tmpIsAutoRenewed;
            _tmpIsAutoRenewed = _cursor.getInt(_cursorIndexOfIsAutoRenewed) != 0;
            _item.setAutoRenewed(_tmpIsAutoRenewed);
            final boolean _tmpIsAutoInvoicingEnabled;
            _tmpIsAutoInvoicingEnabled = _cursor.getInt(_cursorIndexOfIsAutoInvoicingEnabled) != 0;
            _item.setAutoInvoicingEnabled(_tmpIsAutoInvoicingEnabled);
            final String _tmpNote;
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _tmpNote = null;
            } else {
              _tmpNote = _cursor.getString(_cursorIndexOfNote);
            }
            _item.setNote(_tmpNote);
            _item.setDefaultAttachmentId(_cursor.getLong(_cursorIndexOfDefaultAttachmentId));
            _item.setEntityId(_cursor.getLong(_cursorIndexOfEntityId));
            final String _tmpUniqueId;
            if (_cursor.isNull(_cursorIndexOfUniqueId)) {
              _tmpUniqueId = null;
            } else {
              _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
            }
            _item.setUniqueId(_tmpUniqueId);
            final boolean _tmpMarkedDeleted;
            _tmpMarkedDeleted = _cursor.getInt(_cursorIndexOfMarkedDeleted) != 0;
            _item.setMarkedDeleted(_tmpMarkedDeleted);
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfDateCreated)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfDateCreated);
            }
            _item.setDateCreated(__converters.epochSecondsToInstant(_tmp_4));
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfDateUpdated)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfDateUpdated);
            }
            _item.setDateUpdated(__converters.epochSecondsToInstant(_tmp_5));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          if (_sentry_span != null) {
            _sentry_span.finish();
          }
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // No SQL here. The default body of the interface decides which agreements count as active.
  @Override
  @Nullable
  public Object getActiveAgreements(@NonNull Continuation<? super List<LLDAgreement>> $completion) {
    return AgreementRepository.DefaultImpls.getActiveAgreements(this, $completion);
  }

  // Runs the interface's default delete body inside Room's withTransaction, so all of its database
  // steps commit together or roll back together. The database argument is passed through untouched
  // for that body to use.
  @Override
  @Nullable
  public Object deleteAgreementWithChildrenAndTimestampWithId(final long agreementId,
      @NonNull final LLDDatabase database, @NonNull Continuation<? super Unit> $completion) {
    // The lambda receives the transaction's continuation. The delete body therefore suspends
    // within the same transaction scope and not in the caller's context.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> upsertUnitAgreement(agreementId, database, __cont), $completion);
  }

  // Executes the shared statement, which rewrites the defaultAttachmentId column onto itself for
  // every row, inside a write transaction. No stored value changes, but the write marks the
  // agreements table as changed. Every LiveData query in this class then reruns. The result is
  // Unit.
  @Override
  @Nullable
  public Object getAgreementOverview(
      @NonNull final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final ISpan _parent_span = Sentry.getSpan();
        ISpan _sentry_span = null;
        if (_parent_span != null) {
          _sentry_span = _parent_span.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDAgreementDao");
        }
        // The compiled statement is taken from the shared holder before the transaction starts.
        // The outer finally hands it back even if beginTransaction or the update throws, so the
        // next caller can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDefaultAttachmentStatement.acquire();
        try {
          __db.beginTransaction();
          try {
            // executeUpdateDelete returns the number of rows touched; the count is ignored because
            // only the side effect on table observers is wanted.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            if (_sentry_span != null) {
              _sentry_span.setStatus(SpanStatus.OK);
            }
            return Unit.INSTANCE;
          } finally {
            // The span is finished in the inner finally, before the statement is released in the
            // outer one. A failed update therefore still closes its span.
            __db.endTransaction();
            if (_sentry_span != null) {
              _sentry_span.finish();
            }
          }
        } finally {
          __preparedStmtOfDefaultAttachmentStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  // No SQL here. The default body of the interface builds the balance as financial items from the
  // given parameters and database.
  @Override
  @Nullable
  public Object getBalanceAsFinItemsWith(@NonNull LLDFinancialItemListParameters params,
      @NonNull LLDDatabase database,
      @NonNull Continuation $completion) {
    return AgreementRepository.DefaultImpls.getBalanceAsFinItemsWith(this, params, database, $completion);
  }

  // No SQL here. Recalculation of the given agreement runs in the Kotlin default body of the
  // interface.
  @Override
  @Nullable
  public Object recalculateAgreement(@NonNull LLDAgreement entity,
      @NonNull Continuation<? super Unit> $completion) {
    return AgreementRepository.DefaultImpls.recalculateAgreement(this, entity, $completion);
  }

  // Observes the rowid of one row of agreements, or null when the table is empty. There is no
  // isMarkedDeleted filter, so a table holding only soft-deleted agreements still yields an id.
  // Any change to the table makes Room rerun the query and post the new value.
  @Override
  @NonNull
  public LiveData<Long> getCurrentAgreementsLiveData() {
    final String _sql = "SELECT rowid FROM agreements LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"agreements"}, false, new Callable<Long>() {
      @Override
      @Nullable
      public Long call() throws Exception {
        final ISpan _parent_span = Sentry.getSpan();
        ISpan _sentry_span = null;
        if (_parent_span != null) {
          _sentry_span = _parent_span.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDAgreementDao");
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          // The result is null in two cases: when the cursor has no row, and when the first column
          // is NULL. Callers cannot tell the two apart.
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getLong(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          if (_sentry_span != null) {
            _sentry_span.finish();
          }
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // One-shot read of all non-deleted agreements for a unit, latest start date first. An unknown
  // unit id gives an empty list, not null.
  @Override
  @Nullable
  public Object getAgreementsForUnit(final long unitId,
      @NonNull Continuation<? super List<LLDAgreement>> $completion) {
    final String _sql = "SELECT * FROM agreements WHERE unit_id = ? AND isMarkedDeleted = 0  ORDER BY startDate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, unitId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<LLDAgreement>>() {
      @Override
      @NonNull
      public List<LLDAgreement> call() throws Exception {
        final ISpan _parent_span = Sentry.getSpan();
        ISpan _sentry_span = null;
        if (_parent_span != null) {
          _sentry_span = _parent_span.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDAgreementDao");
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_id");
          final int _cursorIndexOfTenant = CursorUtil.getColumnIndexOrThrow(_cursor, "tenant");
          final int _cursorIndexOfTenantEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantEmail");
          final int _cursorIndexOfTenantPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantPhone");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
          final int _cursorIndexOfFirstStatementDate = CursorUtil.getColumnIndexOrThrow(_cursor, "firstStatementDate");
          final int _cursorIndexOfStartingBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "startingBalance");
          final int _cursorIndexOfDepositPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "depositPaid");
          final int _cursorIndexOfNumberOfTenants = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfTenants");
          final int _cursorIndexOfPaymentDueDays = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentDueDays");
          final int _cursorIndexOfPeriodCode = CursorUtil.getColumnIndexOrThrow(_cursor, "periodCode");
          final int _cursorIndexOfIsTaxable = CursorUtil.getColumnIndexOrThrow(_cursor, "isTaxable");
          final int _cursorIndexOfIsAutoRenewed = CursorUtil.getColumnIndexOrThrow(_cursor, "isAutoRenewed");
          final int _cursorIndexOfIsAutoInvoicingEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isAutoInvoicingEnabled");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfDefaultAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAttachmentId");
          final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
          final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
          final int _cursorIndexOfMarkedDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkedDeleted");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          final int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdated");
          final List<LLDAgreement> _result = new ArrayList<LLDAgreement>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LLDAgreement _item;
            _item = new LLDAgreement();
            _item.setUnitId(_cursor.getLong(_cursorIndexOfUnitId));
            final String _tmpTenant;
            if (_cursor.isNull(_cursorIndexOfTenant)) {
              _tmpTenant = null;
            } else {
              _tmpTenant = _cursor.getString(_cursorIndexOfTenant);
            }
            _item.setTenant(_tmpTenant);
            final String _tmpTenantEmail;
            if (_cursor.isNull(_cursorIndexOfTenantEmail)) {
              _tmpTenantEmail = null;
            } else {
              _tmpTenantEmail = _cursor.getString(_cursorIndexOfTenantEmail);
            }
            _item.setTenantEmail(_tmpTenantEmail);
            final String _tmpTenantPhone;
            if (_cursor.isNull(_cursorIndexOfTenantPhone)) {
              _tmpTenantPhone = null;
            } else {
              _tmpTenantPhone = _cursor.getString(_cursorIndexOfTenantPhone);
            }
            _item.setTenantPhone(_tmpTenantPhone);
            final long _tmp;
            _tmp = _cursor.getLong(_cursorIndexOfStartDate);
            _item.setStartDate(__converters.epochMillisToLocalDate(_tmp));
            final long _tmp_1;
            _tmp_1 = _cursor.getLong(_cursorIndexOfEndDate);
            _item.setEndDate(__converters.epochMillisToLocalDate(_tmp_1));
            final long _tmp_2;
            _tmp_2 = _cursor.getLong(_cursorIndexOfFirstStatementDate);
            _item.setFirstStatementDate(__converters.epochMillisToLocalDate(_tmp_2));
            _item.setStartingBalance(_cursor.getDouble(_cursorIndexOfStartingBalance));
            _item.setDepositPaid(_cursor.getDouble(_cursorIndexOfDepositPaid));
            _item.setNumberOfTenants(_cursor.getInt(_cursorIndexOfNumberOfTenants));
            _item.setPaymentDueDays(_cursor.getInt(_cursorIndexOfPaymentDueDays));
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfPeriodCode);
            _item.setPeriodCode(__converters.toRptType(_tmp_3));
            final boolean _tmpIsTaxable;
            _tmpIsTaxable = _cursor.getInt(_cursorIndexOfIsTaxable) != 0;
            _item.setTaxable(_tmpIsTaxable);
            final boolean _tmpIsAutoRenewed;
            _tmpIsAutoRenewed = _cursor.getInt(_cursorIndexOfIsAutoRenewed) != 0;
            _item.setAutoRenewed(_tmpIsAutoRenewed);
            final boolean _tmpIsAutoInvoicingEnabled;
            _tmpIsAutoInvoicingEnabled = _cursor.getInt(_cursorIndexOfIsAutoInvoicingEnabled) != 0;
            _item.setAutoInvoicingEnabled(_tmpIsAutoInvoicingEnabled);
            final String _tmpNote;
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _tmpNote = null;
            } else {
              _tmpNote = _cursor.getString(_cursorIndexOfNote);
            }
            _item.setNote(_tmpNote);
            _item.setDefaultAttachmentId(_cursor.getLong(_cursorIndexOfDefaultAttachmentId));
            _item.setEntityId(_cursor.getLong(_cursorIndexOfEntityId));
            final String _tmpUniqueId;
            if (_cursor.isNull(_cursorIndexOfUniqueId)) {
              _tmpUniqueId = null;
            } else {
              _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
            }
            _item.setUniqueId(_tmpUniqueId);
            final boolean _tmpMarkedDeleted;
            _tmpMarkedDeleted = _cursor.getInt(_cursorIndexOfMarkedDeleted) != 0;
            _item.setMarkedDeleted(_tmpMarkedDeleted);
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfDateCreated)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfDateCreated);
            }
            _item.setDateCreated(__converters.epochSecondsToInstant(_tmp_4));
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfDateUpdated)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfDateUpdated);
            }
            _item.setDateUpdated(__converters.epochSecondsToInstant(_tmp_5));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          if (_sentry_span != null) {
            _sentry_span.finish();
          }
          _statement.release();
        }
      }
    }, $completion);
  }

  // One-shot list joining each non-deleted agreement to its unit and that unit's property. The
  // rows are sorted case-insensitively by tenant and then by unit name. Agreements whose unit_id
  // has no matching unit, or whose unit has no matching property, are left out by the inner join.
  @Override
  @Nullable
  public Object getCurrentAgreementsList(
      @NonNull Continuation<? super List<AgreementSummary>> $completion) {
    final String _sql = "SELECT a.rowid AS agrId, a.tenant AS agrTenant, a.startDate AS agrStartDate, a.endDate AS agrEndDate, a.isAutoRenewed AS agrIsAutoRenewed, u.rowid AS unId, u.name AS unName, p.rowid AS propId, p.name AS propName, p.company_id AS compId FROM agreements a, units u, properties p WHERE a.unit_id = u.rowid AND u.property_id = p.rowid AND a.isMarkedDeleted = 0 ORDER BY agrTenant COLLATE NOCASE, unName COLLATE NOCASE, agrTenant COLLATE NOCASE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Unlike the other reads, this runs with the transaction flag set and opens its own
    // transaction, so the three joined tables are read as one consistent snapshot.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<AgreementSummary>>() {
      @Override
      @NonNull
      public List<AgreementSummary> call() throws Exception {
        final ISpan _parent_span = Sentry.getSpan();
        ISpan _sentry_span = null;
        if (_parent_span != null) {
          _sentry_span = _parent_span.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDAgreementDao");
        }
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // Columns are read by position, not by name. Indexes 0 to 9 follow the order of the
            // SELECT list, and the AgreementSummary constructor takes the values in that same
            // order. Reordering the SELECT means reordering these reads.
            final List<AgreementSummary> _result = new ArrayList<AgreementSummary>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final long _tmpX;
              _tmpX = _cursor.getLong(0);
              final String _tmpX_1;
              if (_cursor.isNull(1)) {
                _tmpX_1 = null;
              } else {
                _tmpX_1 = _cursor.getString(1);
              }
              final long _tmp;
              _tmp = _cursor.getLong(2);
              // Agreement start and end dates are converted back to LocalDate as in the
              // full-entity reads. The tenant, unit name and property name allow NULL; the ids are
              // read as plain longs.
              final LocalDate _tmpX_2 = __converters.epochMillisToLocalDate(_tmp);
              final long _tmp_1;
              _tmp_1 = _cursor.getLong(3);
              final LocalDate _tmpX_3 = __converters.epochMillisToLocalDate(_tmp_1);
              final boolean _tmpX_4;
              _tmpX_4 = _cursor.getInt(4) != 0;
              final long _tmpX_5;
              _tmpX_5 = _cursor.getLong(5);
              final String _tmpX_6;
              if (_cursor.isNull(6)) {
                _tmpX_6 = null;
              } else {
                _tmpX_6 = _cursor.getString(6);
              }
              final long _tmpX_7;
              _tmpX_7 = _cursor.getLong(7);
              final String _tmpX_8;
              if (_cursor.isNull(8)) {
                _tmpX_8 = null;
              } else {
                _tmpX_8 = _cursor.getString(8);
              }
              final long _tmpX_9;
              _tmpX_9 = _cursor.getLong(9);
              _result.add(new AgreementSummary(_tmpX, _tmpX_1, _tmpX_2, _tmpX_3, _tmpX_4, _tmpX_5, _tmpX_6, _tmpX_7, _tmpX_8, _tmpX_9));
            }
            // The read-only transaction is still marked successful so that endTransaction commits
            // instead of rolling back. Nothing was written, but this keeps the span status and
            // transaction outcome consistent.
            __db.setTransactionSuccessful();
            if (_sentry_span != null) {
              _sentry_span.setStatus(SpanStatus.OK);
            }
            return _result;
          } finally {
            // Cursor and statement are released in the inner finally, before the outer finally
            // ends the transaction. The query resources are thus freed while the transaction is
            // still open.
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
          if (_sentry_span != null) {
            _sentry_span.finish();
          }
        }
      }
    }, $completion);
  }

  // No SQL here. The information shared in a late-rent notice is gathered by the default body of
  // the interface for the agreement id.
  @Override
  @Nullable
  public Object getSharingInfoForLateRentNotice(long agreementId, @NonNull LLDDatabase database,
      @NonNull Continuation $completion) {
    return AgreementRepository.DefaultImpls.getSharingInfoForLateRentNotice(this, agreementId, database, $completion);
  }

  // Returns one non-deleted agreement for the unit that has started by entDate and either has not
  // yet ended or is set to auto-renew. Otherwise it returns null. For example, with entDate 1
  // March, an auto-renewing agreement that ran from 1 January to 28 February still matches, while
  // an identical non-renewing one does not.
  @Override
  @Nullable
  public Object getCurrentAgreementForUnit(final long unitId, @NonNull final LocalDate entDate,
      @NonNull Continuation<? super LLDAgreement> $completion) {
    // The parentheses limit the OR to the end-date test, so the unit, start date and deletion
    // filters still apply to auto-renewing rows. SQLite column names ignore case, so isAutorenewed
    // refers to the isAutoRenewed column. With no ORDER BY, SQLite does not define which row LIMIT
    // 1 keeps when several match.
    final String _sql = "SELECT * FROM agreements WHERE unit_id = ? AND startDate <= ? AND (endDate >= ? OR isAutorenewed = 1) AND isMarkedDeleted = 0 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, unitId);
    _argIndex = 2;
    // The same converted date fills both date placeholders: the start date must be on or before it
    // and the end date on or after it.
    _statement.bindLong(_argIndex, __converters.localDateToEpochMillis(entDate));
    _argIndex = 3;
    _statement.bindLong(_argIndex, __converters.localDateToEpochMillis(entDate));
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<LLDAgreement>() {
      @Override
      @Nullable
      public LLDAgreement call() throws Exception {
        final ISpan _parent_span = Sentry.getSpan();
        ISpan _sentry_span = null;
        if (_parent_span != null) {
          _sentry_span = _parent_span.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDAgreementDao");
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_id");
          final int _cursorIndexOfTenant = CursorUtil.getColumnIndexOrThrow(_cursor, "tenant");
          final int _cursorIndexOfTenantEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantEmail");
          final int _cursorIndexOfTenantPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantPhone");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
          final int _cursorIndexOfFirstStatementDate = CursorUtil.getColumnIndexOrThrow(_cursor, "firstStatementDate");
          final int _cursorIndexOfStartingBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "startingBalance");
          final int _cursorIndexOfDepositPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "depositPaid");
          final int _cursorIndexOfNumberOfTenants = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfTenants");
          final int _cursorIndexOfPaymentDueDays = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentDueDays");
          final int _cursorIndexOfPeriodCode = CursorUtil.getColumnIndexOrThrow(_cursor, "periodCode");
          final int _cursorIndexOfIsTaxable = CursorUtil.getColumnIndexOrThrow(_cursor, "isTaxable");
          final int _cursorIndexOfIsAutoRenewed = CursorUtil.getColumnIndexOrThrow(_cursor, "isAutoRenewed");
          final int _cursorIndexOfIsAutoInvoicingEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isAutoInvoicingEnabled");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfDefaultAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAttachmentId");
          final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
          final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
          final int _cursorIndexOfMarkedDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkedDeleted");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          final int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdated");
          final LLDAgreement _result;
          if (_cursor.moveToFirst()) {
            _result = new LLDAgreement();
            _result.setUnitId(_cursor.getLong(_cursorIndexOfUnitId));
            final String _tmpTenant;
            if (_cursor.isNull(_cursorIndexOfTenant)) {
              _tmpTenant = null;
            } else {
              _tmpTenant = _cursor.getString(_cursorIndexOfTenant);
            }
            _result.setTenant(_tmpTenant);
            final String _tmpTenantEmail;
            if (_cursor.isNull(_cursorIndexOfTenantEmail)) {
              _tmpTenantEmail = null;
            } else {
              _tmpTenantEmail = _cursor.getString(_cursorIndexOfTenantEmail);
            }
            _result.setTenantEmail(_tmpTenantEmail);
            final String _tmpTenantPhone;
            if (_cursor.isNull(_cursorIndexOfTenantPhone)) {
              _tmpTenantPhone = null;
            } else {
              _tmpTenantPhone = _cursor.getString(_cursorIndexOfTenantPhone);
            }
            _result.setTenantPhone(_tmpTenantPhone);
            final long _tmp;
            _tmp = _cursor.getLong(_cursorIndexOfStartDate);
            _result.setStartDate(__converters.epochMillisToLocalDate(_tmp));
            final long _tmp_1;
            _tmp_1 = _cursor.getLong(_cursorIndexOfEndDate);
            _result.setEndDate(__converters.epochMillisToLocalDate(_tmp_1));
            final long _tmp_2;
            _tmp_2 = _cursor.getLong(_cursorIndexOfFirstStatementDate);
            _result.setFirstStatementDate(__converters.epochMillisToLocalDate(_tmp_2));
            _result.setStartingBalance(_cursor.getDouble(_cursorIndexOfStartingBalance));
            _result.setDepositPaid(_cursor.getDouble(_cursorIndexOfDepositPaid));
            _result.setNumberOfTenants(_cursor.getInt(_cursorIndexOfNumberOfTenants));
            _result.setPaymentDueDays(_cursor.getInt(_cursorIndexOfPaymentDueDays));
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfPeriodCode);
            _result.setPeriodCode(__converters.toRptType(_tmp_3));
            final boolean _tmpIsTaxable;
            _tmpIsTaxable = _cursor.getInt(_cursorIndexOfIsTaxable) != 0;
            _result.setTaxable(_tmpIsTaxable);
            final boolean _tmpIsAutoRenewed;
            _tmpIsAutoRenewed = _cursor.getInt(_cursorIndexOfIsAutoRenewed) != 0;
            _result.setAutoRenewed(_tmpIsAutoRenewed);
            final boolean _tmpIsAutoInvoicingEnabled;
            _tmpIsAutoInvoicingEnabled = _cursor.getInt(_cursorIndexOfIsAutoInvoicingEnabled) != 0;
            _result.setAutoInvoicingEnabled(_tmpIsAutoInvoicingEnabled);
            final String _tmpNote;
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _tmpNote = null;
            } else {
              _tmpNote = _cursor.getString(_cursorIndexOfNote);
            }
            _result.setNote(_tmpNote);
            _result.setDefaultAttachmentId(_cursor.getLong(_cursorIndexOfDefaultAttachmentId));
            _result.setEntityId(_cursor.getLong(_cursorIndexOfEntityId));
            final String _tmpUniqueId;
            if (_cursor.isNull(_cursorIndexOfUniqueId)) {
              _tmpUniqueId = null;
            } else {
              _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
            }
            _result.setUniqueId(_tmpUniqueId);
            final boolean _tmpMarkedDeleted;
            _tmpMarkedDeleted = _cursor.getInt(_cursorIndexOfMarkedDeleted) != 0;
            _result.setMarkedDeleted(_tmpMarkedDeleted);
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfDateCreated)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfDateCreated);
            }
            _result.setDateCreated(__converters.epochSecondsToInstant(_tmp_4));
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfDateUpdated)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfDateUpdated);
            }
            _result.setDateUpdated(__converters.epochSecondsToInstant(_tmp_5));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          if (_sentry_span != null) {
            _sentry_span.finish();
          }
          _statement.release();
        }
      }
    }, $completion);
  }

  // No SQL here. The indexed list, with or without archived agreements, is built by the default
  // body of the interface.
  @Override
  @Nullable
  public Object getAgreementListWithIndex(long unitId, boolean getArchived,
      @NonNull Continuation $completion) {
    return AgreementRepository.DefaultImpls.getAgreementListWithIndex(this, unitId, getArchived, $completion);
  }

  // Observes one non-deleted agreement whose rowid equals entityID, despite the method name, or
  // null. The value becomes null if the row is soft-deleted or removed later. Room reruns the
  // lookup after any change to agreements, not only changes to this row.
  @Override
  @NonNull
  public LiveData<LLDAgreement> getAgreementsForUnitLive(final long entityID) {
    final String _sql = "SELECT * FROM agreements WHERE rowid = ? AND isMarkedDeleted = 0 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, entityID);
    return __db.getInvalidationTracker().createLiveData(new String[] {"agreements"}, false, new Callable<LLDAgreement>() {
      @Override
      @Nullable
      public LLDAgreement call() throws Exception {
        final ISpan _parent_span = Sentry.getSpan();
        ISpan _sentry_span = null;
        if (_parent_span != null) {
          _sentry_span = _parent_span.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDAgreementDao");
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_id");
          final int _cursorIndexOfTenant = CursorUtil.getColumnIndexOrThrow(_cursor, "tenant");
          final int _cursorIndexOfTenantEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantEmail");
          final int _cursorIndexOfTenantPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantPhone");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
          final int _cursorIndexOfFirstStatementDate = CursorUtil.getColumnIndexOrThrow(_cursor, "firstStatementDate");
          final int _cursorIndexOfStartingBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "startingBalance");
          final int _cursorIndexOfDepositPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "depositPaid");
          final int _cursorIndexOfNumberOfTenants = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfTenants");
          final int _cursorIndexOfPaymentDueDays = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentDueDays");
          final int _cursorIndexOfPeriodCode = CursorUtil.getColumnIndexOrThrow(_cursor, "periodCode");
          final int _cursorIndexOfIsTaxable = CursorUtil.getColumnIndexOrThrow(_cursor, "isTaxable");
          final int _cursorIndexOfIsAutoRenewed = CursorUtil.getColumnIndexOrThrow(_cursor, "isAutoRenewed");
          final int _cursorIndexOfIsAutoInvoicingEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isAutoInvoicingEnabled");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfDefaultAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAttachmentId");
          final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
          final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
          final int _cursorIndexOfMarkedDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkedDeleted");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          final int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdated");
          final LLDAgreement _result;
          // The rowid filter matches at most one row, so only the first cursor position is read.
          if (_cursor.moveToFirst()) {
            _result = new LLDAgreement();
            _result.setUnitId(_cursor.getLong(_cursorIndexOfUnitId));
            final String _tmpTenant;
            if (_cursor.isNull(_cursorIndexOfTenant)) {
              _tmpTenant = null;
            } else {
              _tmpTenant = _cursor.getString(_cursorIndexOfTenant);
            }
            _result.setTenant(_tmpTenant);
            final String _tmpTenantEmail;
            if (_cursor.isNull(_cursorIndexOfTenantEmail)) {
              _tmpTenantEmail = null;
            } else {
              _tmpTenantEmail = _cursor.getString(_cursorIndexOfTenantEmail);
            }
            _result.setTenantEmail(_tmpTenantEmail);
            final String _tmpTenantPhone;
            if (_cursor.isNull(_cursorIndexOfTenantPhone)) {
              _tmpTenantPhone = null;
            } else {
              _tmpTenantPhone = _cursor.getString(_cursorIndexOfTenantPhone);
            }
            _result.setTenantPhone(_tmpTenantPhone);
            final long _tmp;
            _tmp = _cursor.getLong(_cursorIndexOfStartDate);
            _result.setStartDate(__converters.epochMillisToLocalDate(_tmp));
            final long _tmp_1;
            _tmp_1 = _cursor.getLong(_cursorIndexOfEndDate);
            _result.setEndDate(__converters.epochMillisToLocalDate(_tmp_1));
            final long _tmp_2;
            _tmp_2 = _cursor.getLong(_cursorIndexOfFirstStatementDate);
            _result.setFirstStatementDate(__converters.epochMillisToLocalDate(_tmp_2));
            _result.setStartingBalance(_cursor.getDouble(_cursorIndexOfStartingBalance));
            _result.setDepositPaid(_cursor.getDouble(_cursorIndexOfDepositPaid));
            _result.setNumberOfTenants(_cursor.getInt(_cursorIndexOfNumberOfTenants));
            _result.setPaymentDueDays(_cursor.getInt(_cursorIndexOfPaymentDueDays));
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfPeriodCode);
            _result.setPeriodCode(__converters.toRptType(_tmp_3));
            final boolean _tmpIsTaxable;
            _tmpIsTaxable = _cursor.getInt(_cursorIndexOfIsTaxable) != 0;
            _result.setTaxable(_tmpIsTaxable);
            final boolean _tmpIsAutoRenewed;
            _tmpIsAutoRenewed = _cursor.getInt(_cursorIndexOfIsAutoRenewed) != 0;
            _result.setAutoRenewed(_tmpIsAutoRenewed);
            final boolean _tmpIsAutoInvoicingEnabled;
            _tmpIsAutoInvoicingEnabled = _cursor.getInt(_cursorIndexOfIsAutoInvoicingEnabled) != 0;
            _result.setAutoInvoicingEnabled(_tmpIsAutoInvoicingEnabled);
            final String _tmpNote;
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _tmpNote = null;
            } else {
              _tmpNote = _cursor.getString(_cursorIndexOfNote);
            }
            _result.setNote(_tmpNote);
            _result.setDefaultAttachmentId(_cursor.getLong(_cursorIndexOfDefaultAttachmentId));
            _result.setEntityId(_cursor.getLong(_cursorIndexOfEntityId));
            final String _tmpUniqueId;
            if (_cursor.isNull(_cursorIndexOfUniqueId)) {
              _tmpUniqueId = null;
            } else {
              _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
            }
            _result.setUniqueId(_tmpUniqueId);
            final boolean _tmpMarkedDeleted;
            _tmpMarkedDeleted = _cursor.getInt(_cursorIndexOfMarkedDeleted) != 0;
            _result.setMarkedDeleted(_tmpMarkedDeleted);
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfDateCreated)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfDateCreated);
            }
            _result.setDateCreated(__converters.epochSecondsToInstant(_tmp_4));
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfDateUpdated)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfDateUpdated);
            }
            _result.setDateUpdated(__converters.epochSecondsToInstant(_tmp_5));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          if (_sentry_span != null) {
            _sentry_span.finish();
          }
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Counts the non-deleted agreements. COUNT always yields one row, so the null branches below are
  // not reached in practice, and an empty table completes with 0.
  @Override
  @Nullable
  public Object getAgreementSummary(@NonNull Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(rowid) FROM agreements WHERE isMarkedDeleted = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final ISpan _parent_span = Sentry.getSpan();
        ISpan _sentry_span = null;
        if (_parent_span != null) {
          _sentry_span = _parent_span.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDAgreementDao");
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              // The count is read as an int; a table with more rows than an int holds would not
              // fit in it.
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          if (_sentry_span != null) {
            _sentry_span.finish();
          }
          _statement.release();
        }
      }
    }, $completion);
  }

  // Synchronous, with no database access in this class. The default body of the interface builds
  // the empty balance from the given starting amount.
  @Override
  @NonNull
  public AgreementWithBalance createEmptyBalance(double startingBalance) {
    return AgreementRepository.DefaultImpls.createEmptyBalance(this, startingBalance);
  }

  // Observable list of non-deleted agreements for one unit, latest start date first. The SQL is
  // the same as getAgreementsForUnit's, but this version reruns after each change to agreements
  // instead of running once.
  @Override
  @NonNull
  public LiveData<List<LLDAgreement>> getAgreementLive(final long unitId) {
    final String _sql = "SELECT * FROM agreements WHERE unit_id = ? AND isMarkedDeleted = 0  ORDER BY startDate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, unitId);
    return __db.getInvalidationTracker().createLiveData(new String[] {"agreements"}, false, new Callable<List<LLDAgreement>>() {
      @Override
      @NonNull
      public List<LLDAgreement> call() throws Exception {
        final ISpan _parent_span = Sentry.getSpan();
        ISpan _sentry_span = null;
        if (_parent_span != null) {
          _sentry_span = _parent_span.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDAgreementDao");
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_id");
          final int _cursorIndexOfTenant = CursorUtil.getColumnIndexOrThrow(_cursor, "tenant");
          final int _cursorIndexOfTenantEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantEmail");
          final int _cursorIndexOfTenantPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantPhone");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
          final int _cursorIndexOfFirstStatementDate = CursorUtil.getColumnIndexOrThrow(_cursor, "firstStatementDate");
          final int _cursorIndexOfStartingBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "startingBalance");
          final int _cursorIndexOfDepositPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "depositPaid");
          final int _cursorIndexOfNumberOfTenants = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfTenants");
          final int _cursorIndexOfPaymentDueDays = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentDueDays");
          final int _cursorIndexOfPeriodCode = CursorUtil.getColumnIndexOrThrow(_cursor, "periodCode");
          final int _cursorIndexOfIsTaxable = CursorUtil.getColumnIndexOrThrow(_cursor, "isTaxable");
          final int _cursorIndexOfIsAutoRenewed = CursorUtil.getColumnIndexOrThrow(_cursor, "isAutoRenewed");
          final int _cursorIndexOfIsAutoInvoicingEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isAutoInvoicingEnabled");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfDefaultAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAttachmentId");
          final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
          final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
          final int _cursorIndexOfMarkedDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkedDeleted");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          final int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdated");
          final List<LLDAgreement> _result = new ArrayList<LLDAgreement>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LLDAgreement _item;
            _item = new LLDAgreement();
            _item.setUnitId(_cursor.getLong(_cursorIndexOfUnitId));
            final String _tmpTenant;
            if (_cursor.isNull(_cursorIndexOfTenant)) {
              _tmpTenant = null;
            } else {
              _tmpTenant = _cursor.getString(_cursorIndexOfTenant);
            }
            _item.setTenant(_tmpTenant);
            final String _tmpTenantEmail;
            if (_cursor.isNull(_cursorIndexOfTenantEmail)) {
              _tmpTenantEmail = null;
            } else {
              _tmpTenantEmail = _cursor.getString(_cursorIndexOfTenantEmail);
            }
            _item.setTenantEmail(_tmpTenantEmail);
            final String _tmpTenantPhone;
            if (_cursor.isNull(_cursorIndexOfTenantPhone)) {
              _tmpTenantPhone = null;
            } else {
              _tmpTenantPhone = _cursor.getString(_cursorIndexOfTenantPhone);
            }
            _item.setTenantPhone(_tmpTenantPhone);
            final long _tmp;
            _tmp = _cursor.getLong(_cursorIndexOfStartDate);
            _item.setStartDate(__converters.epochMillisToLocalDate(_tmp));
            final long _tmp_1;
            _tmp_1 = _cursor.getLong(_cursorIndexOfEndDate);
            _item.setEndDate(__converters.epochMillisToLocalDate(_tmp_1));
            final long _tmp_2;
            _tmp_2 = _cursor.getLong(_cursorIndexOfFirstStatementDate);
            _item.setFirstStatementDate(__converters.epochMillisToLocalDate(_tmp_2));
            _item.setStartingBalance(_cursor.getDouble(_cursorIndexOfStartingBalance));
            _item.setDepositPaid(_cursor.getDouble(_cursorIndexOfDepositPaid));
            _item.setNumberOfTenants(_cursor.getInt(_cursorIndexOfNumberOfTenants));
            _item.setPaymentDueDays(_cursor.getInt(_cursorIndexOfPaymentDueDays));
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfPeriodCode);
            _item.setPeriodCode(__converters.toRptType(_tmp_3));
            final boolean _tmpIsTaxable;
            _tmpIsTaxable = _cursor.getInt(_cursorIndexOfIsTaxable) != 0;
            _item.setTaxable(_tmpIsTaxable);
            final boolean _tmpIsAutoRenewed;
            _tmpIsAutoRenewed = _cursor.getInt(_cursorIndexOfIsAutoRenewed) != 0;
            _item.setAutoRenewed(_tmpIsAutoRenewed);
            final boolean _tmpIsAutoInvoicingEnabled;
            _tmpIsAutoInvoicingEnabled = _cursor.getInt(_cursorIndexOfIsAutoInvoicingEnabled) != 0;
            _item.setAutoInvoicingEnabled(_tmpIsAutoInvoicingEnabled);
            final String _tmpNote;
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _tmpNote = null;
            } else {
              _tmpNote = _cursor.getString(_cursorIndexOfNote);
            }
            _item.setNote(_tmpNote);
            _item.setDefaultAttachmentId(_cursor.getLong(_cursorIndexOfDefaultAttachmentId));
            _item.setEntityId(_cursor.getLong(_cursorIndexOfEntityId));
            final String _tmpUniqueId;
            if (_cursor.isNull(_cursorIndexOfUniqueId)) {
              _tmpUniqueId = null;
            } else {
              _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
            }
            _item.setUniqueId(_tmpUniqueId);
            final boolean _tmpMarkedDeleted;
            _tmpMarkedDeleted = _cursor.getInt(_cursorIndexOfMarkedDeleted) != 0;
            _item.setMarkedDeleted(_tmpMarkedDeleted);
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfDateCreated)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfDateCreated);
            }
            _item.setDateCreated(__converters.epochSecondsToInstant(_tmp_4));
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfDateUpdated)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfDateUpdated);
            }
            _item.setDateUpdated(__converters.epochSecondsToInstant(_tmp_5));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          if (_sentry_span != null) {
            _sentry_span.finish();
          }
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Despite the parameter name, the value passed as unitId is matched against the agreement's
  // rowid. This finds one agreement by id, or null when the id is unknown or soft-deleted.
  @Override
  @Nullable
  public Object getAgreementById(long unitId,
      @NonNull Continuation<? super LLDAgreement> $completion) {
    final String _sql = "SELECT * FROM agreements WHERE rowid = ? AND isMarkedDeleted = 0 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, unitId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<LLDAgreement>() {
      @Override
      @Nullable
      public LLDAgreement call() throws Exception {
        final ISpan _parent_span = Sentry.getSpan();
        ISpan _sentry_span = null;
        if (_parent_span != null) {
          _sentry_span = _parent_span.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDAgreementDao");
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_id");
          final int _cursorIndexOfTenant = CursorUtil.getColumnIndexOrThrow(_cursor, "tenant");
          final int _cursorIndexOfTenantEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantEmail");
          final int _cursorIndexOfTenantPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantPhone");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
          final int _cursorIndexOfFirstStatementDate = CursorUtil.getColumnIndexOrThrow(_cursor, "firstStatementDate");
          final int _cursorIndexOfStartingBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "startingBalance");
          final int _cursorIndexOfDepositPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "depositPaid");
          final int _cursorIndexOfNumberOfTenants = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfTenants");
          final int _cursorIndexOfPaymentDueDays = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentDueDays");
          final int _cursorIndexOfPeriodCode = CursorUtil.getColumnIndexOrThrow(_cursor, "periodCode");
          final int _cursorIndexOfIsTaxable = CursorUtil.getColumnIndexOrThrow(_cursor, "isTaxable");
          final int _cursorIndexOfIsAutoRenewed = CursorUtil.getColumnIndexOrThrow(_cursor, "isAutoRenewed");
          final int _cursorIndexOfIsAutoInvoicingEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isAutoInvoicingEnabled");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfDefaultAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAttachmentId");
          final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
          final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
          final int _cursorIndexOfMarkedDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkedDeleted");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          final int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdated");
          final LLDAgreement _result;
          if (_cursor.moveToFirst()) {
            _result = new LLDAgreement();
            _result.setUnitId(_cursor.getLong(_cursorIndexOfUnitId));
            final String _tmpTenant;
            if (_cursor.isNull(_cursorIndexOfTenant)) {
              _tmpTenant = null;
            } else {
              _tmpTenant = _cursor.getString(_cursorIndexOfTenant);
            }
            _result.setTenant(_tmpTenant);
            final String _tmpTenantEmail;
            if (_cursor.isNull(_cursorIndexOfTenantEmail)) {
              _tmpTenantEmail = null;
            } else {
              _tmpTenantEmail = _cursor.getString(_cursorIndexOfTenantEmail);
            }
            _result.setTenantEmail(_tmpTenantEmail);
            final String _tmpTenantPhone;
            if (_cursor.isNull(_cursorIndexOfTenantPhone)) {
              _tmpTenantPhone = null;
            } else {
              _tmpTenantPhone = _cursor.getString(_cursorIndexOfTenantPhone);
            }
            _result.setTenantPhone(_tmpTenantPhone);
            final long _tmp;
            _tmp = _cursor.getLong(_cursorIndexOfStartDate);
            _result.setStartDate(__converters.epochMillisToLocalDate(_tmp));
            final long _tmp_1;
            _tmp_1 = _cursor.getLong(_cursorIndexOfEndDate);
            _result.setEndDate(__converters.epochMillisToLocalDate(_tmp_1));
            final long _tmp_2;
            _tmp_2 = _cursor.getLong(_cursorIndexOfFirstStatementDate);
            _result.setFirstStatementDate(__converters.epochMillisToLocalDate(_tmp_2));
            _result.setStartingBalance(_cursor.getDouble(_cursorIndexOfStartingBalance));
            _result.setDepositPaid(_cursor.getDouble(_cursorIndexOfDepositPaid));
            _result.setNumberOfTenants(_cursor.getInt(_cursorIndexOfNumberOfTenants));
            _result.setPaymentDueDays(_cursor.getInt(_cursorIndexOfPaymentDueDays));
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfPeriodCode);
            _result.setPeriodCode(__converters.toRptType(_tmp_3));
            final boolean _tmpIsTaxable;
            _tmpIsTaxable = _cursor.getInt(_cursorIndexOfIsTaxable) != 0;
            _result.setTaxable(_tmpIsTaxable);
            final boolean _tmpIsAutoRenewed;
            _tmpIsAutoRenewed = _cursor.getInt(_cursorIndexOfIsAutoRenewed) != 0;
            _result.setAutoRenewed(_tmpIsAutoRenewed);
            final boolean _tmpIsAutoInvoicingEnabled;
            _tmpIsAutoInvoicingEnabled = _cursor.getInt(_cursorIndexOfIsAutoInvoicingEnabled) != 0;
            _result.setAutoInvoicingEnabled(_tmpIsAutoInvoicingEnabled);
            final String _tmpNote;
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _tmpNote = null;
            } else {
              _tmpNote = _cursor.getString(_cursorIndexOfNote);
            }
            _result.setNote(_tmpNote);
            _result.setDefaultAttachmentId(_cursor.getLong(_cursorIndexOfDefaultAttachmentId));
            _result.setEntityId(_cursor.getLong(_cursorIndexOfEntityId));
            final String _tmpUniqueId;
            if (_cursor.isNull(_cursorIndexOfUniqueId)) {
              _tmpUniqueId = null;
            } else {
              _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
            }
            _result.setUniqueId(_tmpUniqueId);
            final boolean _tmpMarkedDeleted;
            _tmpMarkedDeleted = _cursor.getInt(_cursorIndexOfMarkedDeleted) != 0;
            _result.setMarkedDeleted(_tmpMarkedDeleted);
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfDateCreated)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfDateCreated);
            }
            _result.setDateCreated(__converters.epochSecondsToInstant(_tmp_4));
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfDateUpdated)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfDateUpdated);
            }
            _result.setDateUpdated(__converters.epochSecondsToInstant(_tmp_5));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          if (_sentry_span != null) {
            _sentry_span.finish();
          }
          _statement.release();
        }
      }
    }, $completion);
  }

  // Synchronous mapping from a payment period number to a RentPeriodTypeSelection, done entirely
  // in the interface's default body.
  @Override
  @NonNull
  public RentPeriodTypeSelection getPaymentPeriod(int paymentPeriod) {
    return AgreementRepository.DefaultImpls.getPaymentPeriod(this, paymentPeriod);
  }

  // No SQL here. The balance for the given agreement and date, optionally limited by the in90Days
  // flag, is computed by the default body of the interface with the supplied database.
  @Override
  @Nullable
  public Object agreementBalance(@NonNull LLDAgreement entity, @NonNull LocalDate palantirDate,
      boolean in90Days, @NonNull LLDDatabase database,
      @NonNull Continuation $completion) {
    return AgreementRepository.DefaultImpls.agreementBalance(this, entity, palantirDate, in90Days, database, $completion);
  }

  // One-shot form of getAgreementsLiveData: the same filter and order, but read once and returned
  // through the Continuation. An empty table gives an empty list.
  @Override
  @Nullable
  public Object getAllAgreementsList(
      @NonNull Continuation<? super List<LLDAgreement>> $completion) {
    final String _sql = "SELECT * FROM agreements WHERE isMarkedDeleted = 0  ORDER BY startDate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<LLDAgreement>>() {
      @Override
      @NonNull
      public List<LLDAgreement> call() throws Exception {
        final ISpan _parent_span = Sentry.getSpan();
        ISpan _sentry_span = null;
        if (_parent_span != null) {
          _sentry_span = _parent_span.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDAgreementDao");
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_id");
          final int _cursorIndexOfTenant = CursorUtil.getColumnIndexOrThrow(_cursor, "tenant");
          final int _cursorIndexOfTenantEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantEmail");
          final int _cursorIndexOfTenantPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantPhone");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
          final int _cursorIndexOfFirstStatementDate = CursorUtil.getColumnIndexOrThrow(_cursor, "firstStatementDate");
          final int _cursorIndexOfStartingBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "startingBalance");
          final int _cursorIndexOfDepositPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "depositPaid");
          final int _cursorIndexOfNumberOfTenants = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfTenants");
          final int _cursorIndexOfPaymentDueDays = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentDueDays");
          final int _cursorIndexOfPeriodCode = CursorUtil.getColumnIndexOrThrow(_cursor, "periodCode");
          final int _cursorIndexOfIsTaxable = CursorUtil.getColumnIndexOrThrow(_cursor, "isTaxable");
          final int _cursorIndexOfIsAutoRenewed = CursorUtil.getColumnIndexOrThrow(_cursor, "isAutoRenewed");
          final int _cursorIndexOfIsAutoInvoicingEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isAutoInvoicingEnabled");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfDefaultAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAttachmentId");
          final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
          final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
          final int _cursorIndexOfMarkedDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkedDeleted");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          final int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdated");
          final List<LLDAgreement> _result = new ArrayList<LLDAgreement>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LLDAgreement _item;
            _item = new LLDAgreement();
            _item.setUnitId(_cursor.getLong(_cursorIndexOfUnitId));
            final String _tmpTenant;
            if (_cursor.isNull(_cursorIndexOfTenant)) {
              _tmpTenant = null;
            } else {
              _tmpTenant = _cursor.getString(_cursorIndexOfTenant);
            }
            _item.setTenant(_tmpTenant);
            final String _tmpTenantEmail;
            if (_cursor.isNull(_cursorIndexOfTenantEmail)) {
              _tmpTenantEmail = null;
            } else {
              _tmpTenantEmail = _cursor.getString(_cursorIndexOfTenantEmail);
            }
            _item.setTenantEmail(_tmpTenantEmail);
            final String _tmpTenantPhone;
            if (_cursor.isNull(_cursorIndexOfTenantPhone)) {
              _tmpTenantPhone = null;
            } else {
              _tmpTenantPhone = _cursor.getString(_cursorIndexOfTenantPhone);
            }
            _item.setTenantPhone(_tmpTenantPhone);
            final long _tmp;
            _tmp = _cursor.getLong(_cursorIndexOfStartDate);
            _item.setStartDate(__converters.epochMillisToLocalDate(_tmp));
            final long _tmp_1;
            _tmp_1 = _cursor.getLong(_cursorIndexOfEndDate);
            _item.setEndDate(__converters.epochMillisToLocalDate(_tmp_1));
            final long _tmp_2;
            _tmp_2 = _cursor.getLong(_cursorIndexOfFirstStatementDate);
            _item.setFirstStatementDate(__converters.epochMillisToLocalDate(_tmp_2));
            _item.setStartingBalance(_cursor.getDouble(_cursorIndexOfStartingBalance));
            _item.setDepositPaid(_cursor.getDouble(_cursorIndexOfDepositPaid));
            _item.setNumberOfTenants(_cursor.getInt(_cursorIndexOfNumberOfTenants));
            _item.setPaymentDueDays(_cursor.getInt(_cursorIndexOfPaymentDueDays));
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfPeriodCode);
            _item.setPeriodCode(__converters.toRptType(_tmp_3));
            final boolean _tmpIsTaxable;
            _tmpIsTaxable = _cursor.getInt(_cursorIndexOfIsTaxable) != 0;
            _item.setTaxable(_tmpIsTaxable);
            final boolean _tmpIsAutoRenewed;
            _tmpIsAutoRenewed = _cursor.getInt(_cursorIndexOfIsAutoRenewed) != 0;
            _item.setAutoRenewed(_tmpIsAutoRenewed);
            final boolean _tmpIsAutoInvoicingEnabled;
            _tmpIsAutoInvoicingEnabled = _cursor.getInt(_cursorIndexOfIsAutoInvoicingEnabled) != 0;
            _item.setAutoInvoicingEnabled(_tmpIsAutoInvoicingEnabled);
            final String _tmpNote;
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _tmpNote = null;
            } else {
              _tmpNote = _cursor.getString(_cursorIndexOfNote);
            }
            _item.setNote(_tmpNote);
            _item.setDefaultAttachmentId(_cursor.getLong(_cursorIndexOfDefaultAttachmentId));
            _item.setEntityId(_cursor.getLong(_cursorIndexOfEntityId));
            final String _tmpUniqueId;
            if (_cursor.isNull(_cursorIndexOfUniqueId)) {
              _tmpUniqueId = null;
            } else {
              _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
            }
            _item.setUniqueId(_tmpUniqueId);
            final boolean _tmpMarkedDeleted;
            _tmpMarkedDeleted = _cursor.getInt(_cursorIndexOfMarkedDeleted) != 0;
            _item.setMarkedDeleted(_tmpMarkedDeleted);
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfDateCreated)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfDateCreated);
            }
            _item.setDateCreated(__converters.epochSecondsToInstant(_tmp_4));
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfDateUpdated)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfDateUpdated);
            }
            _item.setDateUpdated(__converters.epochSecondsToInstant(_tmp_5));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          if (_sentry_span != null) {
            _sentry_span.finish();
          }
          // Released after the single run. The statement must not be reused once released, so each
          // call acquires a new one at its start.
          _statement.release();
        }
      }
    }, $completion);
  }
}
