/*
 * Reads and writes rows of the configuration_items SQLite table for the ConfigurationItemDao
 * interface, and maps each row to a ConfigurationItem through one shared TypeConverters instance
 * that turns value types into ints and Instants into epoch seconds. Writes go through a prebuilt
 * insert-or-replace adapter, an update-by-rowid adapter or a reusable statement, each run on
 * Room's coroutine executor between beginTransaction and endTransaction. Single-row reads run a
 * LIMIT 1 query, copy every column into a new ConfigurationItem and yield null when no row
 * matches; the LiveData variants rerun their query whenever Room's invalidation tracker sees the
 * table change. Many other methods hand the call to the interface's default bodies in
 * ConfigurationItemDao.DefaultImpls and pass this object, so those bodies can call back into the
 * queries here. Most database work is wrapped in a Sentry child span when a parent span is active
 * on the calling thread.
 */
package lv.zalvevan.droid.landlordy.database;

import android.content.Context;
import android.database.Cursor;
import android.os.CancellationSignal;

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

import app.model.ConfigurationItem;
import app.model.TypeConverters;
import app.model.ValueType;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.time.Instant;
import java.time.LocalDate;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Holds one Room database and the adapters and statement built from it. Each method either runs
 * SQL against configuration_items itself or delegates to ConfigurationItemDao.DefaultImpls, and
 * the anonymous callables below capture __db and __converters from this object.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ConfigurationItemDaoImpl implements ConfigurationItemDao {
  // Database that every adapter, statement and query in this class runs against; transactions are
  // begun and ended on it directly around each write.
  private final RoomDatabase __db;

  // Built in the constructor and used only by insertSettingEntity; it binds sixteen columns for an
  // INSERT OR REPLACE.
  private final EntityInsertionAdapter<ConfigurationItem> __insertionAdapterOfConfigurationItem;

  // Update-by-rowid adapter used only by saveSettingEntity; it binds the same sixteen columns as
  // the insert, plus the rowid again for the WHERE clause.
  private final EntityDeletionOrUpdateAdapter<ConfigurationItem> __updateAdapterOfConfigurationItem;

  // Reusable statement behind updateNameStatement; each acquire must be paired with a release so
  // that the shared statement returns to Room for the next caller.
  private final SharedSQLiteStatement __updateNameStatement;

  // One converter instance shared by every bind and every read below, for ValueType to int and
  // Instant to epoch seconds in both directions.
  private final TypeConverters __converters = new TypeConverters();

  // Builds both entity adapters and the shared statement against the given database; each one
  // supplies its SQL text through createQuery.
  public ConfigurationItemDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfConfigurationItem = new EntityInsertionAdapter<ConfigurationItem>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns an entity id of 0 into NULL so that SQLite picks a new rowid. For
        // example, entityId 0 inserts a fresh row, while entityId 7 writes rowid 7, and under OR
        // REPLACE an existing row 7 is deleted and replaced. The order of the column list fixes
        // bind indexes 1 to 16 in bindEntity.
        return "INSERT OR REPLACE INTO `configuration_items` (`valueType`,`intValue`,`longValue`,`floatValue`,`stringValue`,`instantValue`,`code`,`name`,`isHidden`,`isUserDefined`,`dateConfUpdated`,`rowid`,`uniqueId`,`isMarkedDeleted`,`dateCreated`,`dateUpdated`) VALUES (?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?)";
      }

      // Room calls bind for each entity before it executes the statement; this only forwards to
      // bindEntity.
      @Override
      protected void bind(SupportSQLiteStatement stmt, ConfigurationItem value) {
        bindEntity(stmt, value);
      }

      // Binds the entity's fields by position. A nullable boxed field that is absent gets
      // bindNull, so a null intValue stores SQL NULL at index 2 rather than 0.
      protected void bindEntity(SupportSQLiteStatement stmt, ConfigurationItem value) {
        // valueType is always bound as a number: the int from the converter is bound directly with
        // no null branch.
        stmt.bindLong(1, __converters.vtTypeToInt(value.getValueType()));
        if (value.getIntValue() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getIntValue());
        }
        if (value.getLongValue() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getLongValue());
        }
        // floatValue is bound with bindDouble, so the column holds a REAL; the read paths bring it
        // back through getDouble into a Double.
        if (value.getFloatValue() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.getFloatValue());
        }
        if (value.getStringValue() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStringValue());
        }
        // An Instant goes through the converter to epoch seconds, and a null result from the
        // converter is stored as NULL in instantValue.
        final Long _tmp;
        _tmp = __converters.instantToEpochSeconds(value.getInstantValue());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        // A null code is stored as NULL. getEntityByKey can never find such a row, because WHERE
        // code = ? never matches NULL.
        if (value.getCode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCode());
        }
        if (value.getName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getName());
        }
        // isFlagged is stored in the isHidden column as 1 or 0; the read paths map it back through
        // setFlagged.
        final int _tmp_1;
        _tmp_1 = value.isFlagged() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        // isPinned is stored in the isUserDefined column, also as 1 or 0.
        final int _tmp_2;
        _tmp_2 = value.isPinned() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        final Long _tmp_3;
        _tmp_3 = __converters.instantToEpochSeconds(value.getDateConfUpdated());
        if (_tmp_3 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_3);
        }
        // The entity id goes into the rowid slot, where nullif in the SQL decides between a new
        // row and a replacement.
        stmt.bindLong(12, value.getEntityId());
        if (value.getUniqueId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getUniqueId());
        }
        // The soft-delete flag is stored as 1 or 0. The reads that filter on isMarkedDeleted = 0
        // skip any row saved with true.
        final int _tmp_4;
        _tmp_4 = value.getMarkedDeleted() ? 1 : 0;
        stmt.bindLong(14, _tmp_4);
        final Long _tmp_5;
        _tmp_5 = __converters.instantToEpochSeconds(value.getDateCreated());
        if (_tmp_5 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_5);
        }
        final Long _tmp_6;
        _tmp_6 = __converters.instantToEpochSeconds(value.getDateUpdated());
        if (_tmp_6 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_6);
        }
      }
    };
    this.__updateAdapterOfConfigurationItem = new EntityDeletionOrUpdateAdapter<ConfigurationItem>(__db) {
      @Override
      protected String createQuery() {
        // With OR ABORT, a constraint failure cancels this statement and raises an error. The
        // WHERE clause matches the entity's own rowid, so an item whose rowid is not in the table
        // changes zero rows and does not fail.
        return "UPDATE OR ABORT `configuration_items` SET `valueType` = ?,`intValue` = ?,`longValue` = ?,`floatValue` = ?,`stringValue` = ?,`instantValue` = ?,`code` = ?,`name` = ?,`isHidden` = ?,`isUserDefined` = ?,`dateConfUpdated` = ?,`rowid` = ?,`uniqueId` = ?,`isMarkedDeleted` = ?,`dateCreated` = ?,`dateUpdated` = ? WHERE `rowid` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ConfigurationItem value) {
        bindEntity(stmt, value);
      }

      // Binds indexes 1 to 16 exactly as the insert adapter does, so a column added to one binding
      // must be added to the other at the same position.
      protected void bindEntity(SupportSQLiteStatement stmt, ConfigurationItem value) {
        stmt.bindLong(1, __converters.vtTypeToInt(value.getValueType()));
        if (value.getIntValue() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getIntValue());
        }
        if (value.getLongValue() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getLongValue());
        }
        if (value.getFloatValue() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.getFloatValue());
        }
        if (value.getStringValue() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStringValue());
        }
        final Long _tmp;
        _tmp = __converters.instantToEpochSeconds(value.getInstantValue());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        if (value.getCode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCode());
        }
        if (value.getName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getName());
        }
        final int _tmp_1;
        _tmp_1 = value.isFlagged() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isPinned() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        final Long _tmp_3;
        _tmp_3 = __converters.instantToEpochSeconds(value.getDateConfUpdated());
        if (_tmp_3 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_3);
        }
        // Index 12 writes the entity id back into rowid. It equals the WHERE value bound at 17, so
        // the row keeps its id.
        stmt.bindLong(12, value.getEntityId());
        if (value.getUniqueId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getUniqueId());
        }
        final int _tmp_4;
        _tmp_4 = value.getMarkedDeleted() ? 1 : 0;
        stmt.bindLong(14, _tmp_4);
        final Long _tmp_5;
        _tmp_5 = __converters.instantToEpochSeconds(value.getDateCreated());
        if (_tmp_5 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_5);
        }
        final Long _tmp_6;
        _tmp_6 = __converters.instantToEpochSeconds(value.getDateUpdated());
        if (_tmp_6 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_6);
        }
        // Index 17 feeds WHERE rowid = ?. For example, entityId 5 updates only the row whose rowid
        // is 5.
        stmt.bindLong(17, value.getEntityId());
      }
    };
    // No-op update of one row; it only marks the table as changed for observers
    this.__updateNameStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The subquery picks a single rowid with LIMIT 1, so at most one row is touched; on an
        // empty table no row changes.
        return "UPDATE configuration_items set name = name WHERE rowid IN (SELECT rowid FROM configuration_items LIMIT 1)";
      }
    };
  }

  // Inserts or replaces the item and hands its rowid back as a Long through the continuation. The
  // true flag tells CoroutinesRoom that this is a write, and the explicit transaction below makes
  // the single insert atomic.
  @Override
  public Object insertSettingEntity(final ConfigurationItem item,
      Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        ISpan _cRoomSpan;
        // Sentry.getSpan returns the span active on this thread, or null. A child span for this
        // DAO is opened only when one exists, so each later span call checks for null.
        ISpan _tmpTransactionSpan = Sentry.getSpan();
        if (_tmpTransactionSpan != null) {
          _cRoomSpan = _tmpTransactionSpan.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDConfigurationItemDao");
        } else {
          _cRoomSpan = null;
        }
        // beginTransaction must be matched by the endTransaction in finally. If insertAndReturnId
        // throws, setTransactionSuccessful is never reached and endTransaction rolls the insert
        // back.
        __db.beginTransaction();
        final Long _result;
        try {
          _result = __insertionAdapterOfConfigurationItem.insertAndReturnId(item);
          __db.setTransactionSuccessful();
          // The span is marked OK only after a successful insert; when an exception is thrown, the
          // span is finished without a status.
          if (_cRoomSpan != null) {
            _cRoomSpan.setStatus(SpanStatus.OK);
          }
        } finally {
          __db.endTransaction();
          if (_cRoomSpan != null) {
            _cRoomSpan.finish();
          }
        }
        // This is reached only when the try block completes; a thrown exception skips it and
        // propagates out through the coroutine.
        return _result;
      }
    }, $completion);
  }

  // Private helper handed to withTransaction below; it runs the interface's default initialize
  // with this DAO as the receiver.
  private Object saveLaunchTimeValue$suspendImpl(
      Continuation<? super Unit> $completion) {
    return ConfigurationItemDao.DefaultImpls.initialize(ConfigurationItemDaoImpl.this, $completion);
  }

  // Runs the default implementation inside a database transaction
  @Override
  public Object initialize(Continuation $completion) {
    // withTransaction suspends until the block is done, so every write that the default body makes
    // through this DAO is committed or rolled back together.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> ConfigurationItemDaoImpl.this.saveLaunchTimeValue$suspendImpl((Continuation<? super Unit>)__cont), $completion);
  }

  // Delegates to the interface's default body with this DAO as the receiver; no transaction is
  // opened at this level.
  @Override
  public Object saveBackupInstant(final Instant value, Continuation<? super Unit> $completion) {
    return ConfigurationItemDao.DefaultImpls.saveBackupInstant(ConfigurationItemDaoImpl.this, value, $completion);
  }

  // Passes the flag, the Context and the database straight to the default body; nothing is checked
  // here.
  @Override
  public Object setAutoInvoicingValuesTo(final boolean value, final Context context,
      final LLDDatabase appDatabase, Continuation<? super Unit> $completion) {
    return ConfigurationItemDao.DefaultImpls.setAutoInvoicingValuesTo(ConfigurationItemDaoImpl.this, value, context, appDatabase, $completion);
  }

  // Same pass-through as setAutoInvoicingValuesTo, aimed at the expensing default body.
  @Override
  public Object setAutoExpensingValuesTo(final boolean value, final Context context,
      final LLDDatabase appDatabase, Continuation<? super Unit> $completion) {
    return ConfigurationItemDao.DefaultImpls.setAutoExpensingValuesTo(ConfigurationItemDaoImpl.this, value, context, appDatabase, $completion);
  }

  // Updates the row whose rowid equals the item's entity id, inside a transaction. The changed-row
  // count from handle is discarded, so the result does not show whether any row matched.
  @Override
  public Object saveSettingEntity(final ConfigurationItem item,
      Continuation<? super Unit> $completion) {
    // The true flag marks this as a write for CoroutinesRoom; the explicit transaction below still
    // wraps the update.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        ISpan _cRoomSpan;
        ISpan _tmpTransactionSpan = Sentry.getSpan();
        if (_tmpTransactionSpan != null) {
          _cRoomSpan = _tmpTransactionSpan.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDConfigurationItemDao");
        } else {
          _cRoomSpan = null;
        }
        __db.beginTransaction();
        try {
          // handle binds the item through bindEntity and runs the UPDATE once.
          __updateAdapterOfConfigurationItem.handle(item);
          __db.setTransactionSuccessful();
          if (_cRoomSpan != null) {
            _cRoomSpan.setStatus(SpanStatus.OK);
          }
          // This returns from inside try, so the finally still ends the transaction and finishes
          // the span before the coroutine resumes.
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          if (_cRoomSpan != null) {
            _cRoomSpan.finish();
          }
        }
      }
    }, $completion);
  }

  // Delegates to the default body, with no transaction opened here. This differs from
  // saveSettingEntity, which runs the update adapter directly.
  @Override
  public Object updateSettingEntity(final ConfigurationItem item,
      Continuation<? super Unit> $completion) {
    return ConfigurationItemDao.DefaultImpls.updateSettingEntity(ConfigurationItemDaoImpl.this, item, $completion);
  }

  // Pass-through to the default body with the given code; the lookup it performs happens there,
  // not in this class.
  @Override
  public Object getTimesAppUsed(final String code,
      Continuation $completion) {
    return ConfigurationItemDao.DefaultImpls.getTimesAppUsed(ConfigurationItemDaoImpl.this, code, $completion);
  }

  // Pass-through to the default body; the Context and the database are forwarded unchanged.
  @Override
  public Object shouldAskPauseRecurringInvoicesExpenses(final Context context, final LLDDatabase appDatabase,
      Continuation $completion) {
    return ConfigurationItemDao.DefaultImpls.shouldAskPauseRecurringInvoicesExpenses(ConfigurationItemDaoImpl.this, context, appDatabase, $completion);
  }

  // Pass-through to the default body, which receives the database to read from.
  @Override
  public Object saveAppVersionData(final LLDDatabase appDatabase,
      Continuation<? super Unit> $completion) {
    return ConfigurationItemDao.DefaultImpls.saveAppVersionData(ConfigurationItemDaoImpl.this, appDatabase, $completion);
  }

  // Pass-through to the default body with the code; no rows are changed in this method itself.
  @Override
  public Object removeSetting(final String code,
      Continuation $completion) {
    return ConfigurationItemDao.DefaultImpls.removeSetting(ConfigurationItemDaoImpl.this, code, $completion);
  }

  // Pass-through to the default body; its result type is decided there.
  @Override
  public Object getSettingValue(final String code, Continuation $completion) {
    return ConfigurationItemDao.DefaultImpls.getSettingValue(ConfigurationItemDaoImpl.this, code, $completion);
  }

  // Pass-through to the default body, which resumes the continuation with an Instant or null.
  @Override
  public Object getInstantValue(final String code, Continuation<? super Instant> $completion) {
    return ConfigurationItemDao.DefaultImpls.getInstantValue(ConfigurationItemDaoImpl.this, code, $completion);
  }

  // This and the typed setters below all forward to their matching default bodies with the code
  // and value unchanged.
  @Override
  public Object setStringValue(final String code, final String value,
      Continuation<? super Unit> $completion) {
    return ConfigurationItemDao.DefaultImpls.setStringValue(ConfigurationItemDaoImpl.this, code, value, $completion);
  }

  @Override
  public Object setBooleanValue(final String code, final boolean value,
      Continuation<? super Unit> $completion) {
    return ConfigurationItemDao.DefaultImpls.setBooleanValue(ConfigurationItemDaoImpl.this, code, value, $completion);
  }

  @Override
  public Object setIntValue(final String code, final int value,
      Continuation<? super Unit> $completion) {
    return ConfigurationItemDao.DefaultImpls.setIntValue(ConfigurationItemDaoImpl.this, code, value, $completion);
  }

  // Loads the row with the given rowid unless it is marked deleted, so the result is null both for
  // a missing rowid and for a soft-deleted row.
  @Override
  public Object getEntityById(final long rowid,
      Continuation $completion) {
    final String _sql = "SELECT * FROM configuration_items WHERE rowid = ? AND isMarkedDeleted = 0 LIMIT 1";
    // acquire takes a pooled query with one argument slot, and the finally block below must
    // release it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, rowid);
    // The cancellation signal lets CoroutinesRoom cancel the running query when the calling
    // coroutine is cancelled. The false flag means this read does not open a transaction.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ConfigurationItem>() {
      @Override
      public ConfigurationItem call() throws Exception {
        ISpan _cRoomSpan;
        ISpan _tmpTransactionSpan = Sentry.getSpan();
        if (_tmpTransactionSpan != null) {
          _cRoomSpan = _tmpTransactionSpan.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDConfigurationItemDao");
        } else {
          _cRoomSpan = null;
        }
        // The cursor is closed in finally whatever happens while it is read.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name before the cursor moves, so a table that lacks
          // any of these sixteen columns throws even when no row matches.
          final int _cursorIndexOfValueType = CursorUtil.getColumnIndexOrThrow(_cursor, "valueType");
          final int _cursorIndexOfIntValue = CursorUtil.getColumnIndexOrThrow(_cursor, "intValue");
          final int _cursorIndexOfLongValue = CursorUtil.getColumnIndexOrThrow(_cursor, "longValue");
          final int _cursorIndexOfFloatValue = CursorUtil.getColumnIndexOrThrow(_cursor, "floatValue");
          final int _cursorIndexOfStringValue = CursorUtil.getColumnIndexOrThrow(_cursor, "stringValue");
          final int _cursorIndexOfInstantValue = CursorUtil.getColumnIndexOrThrow(_cursor, "instantValue");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
          final int _cursorIndexOfIsUserDefined = CursorUtil.getColumnIndexOrThrow(_cursor, "isUserDefined");
          final int _cursorIndexOfDateConfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateConfUpdated");
          final int _cursorIndexOfRowid = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
          final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
          final int _cursorIndexOfIsMarkedDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkedDeleted");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          final int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdated");
          final ConfigurationItem _result;
          // moveToFirst returns false on an empty result, and LIMIT 1 means at most one row is
          // ever read.
          if (_cursor.moveToFirst()) {
            final ValueType _tmpValueType;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfValueType);
            // The stored int is turned back into a ValueType by the same converter that wrote it.
            _tmpValueType = __converters.toVtType(_tmp);
            final Integer _tmpIntValue;
            // Each nullable column is checked with isNull first, because getInt, getLong and
            // getDouble return primitives; without the check a NULL intValue would come back as a
            // number rather than null.
            if (_cursor.isNull(_cursorIndexOfIntValue)) {
              _tmpIntValue = null;
            } else {
              _tmpIntValue = _cursor.getInt(_cursorIndexOfIntValue);
            }
            final Long _tmpLongValue;
            if (_cursor.isNull(_cursorIndexOfLongValue)) {
              _tmpLongValue = null;
            } else {
              _tmpLongValue = _cursor.getLong(_cursorIndexOfLongValue);
            }
            final Double _tmpFloatValue;
            if (_cursor.isNull(_cursorIndexOfFloatValue)) {
              _tmpFloatValue = null;
            } else {
              _tmpFloatValue = _cursor.getDouble(_cursorIndexOfFloatValue);
            }
            final String _tmpStringValue;
            if (_cursor.isNull(_cursorIndexOfStringValue)) {
              _tmpStringValue = null;
            } else {
              _tmpStringValue = _cursor.getString(_cursorIndexOfStringValue);
            }
            final Instant _tmpInstantValue;
            final Long _tmp_1;
            // The epoch seconds in instantValue go back through epochSecondsToInstant, and NULL is
            // passed in as null.
            if (_cursor.isNull(_cursorIndexOfInstantValue)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfInstantValue);
            }
            _tmpInstantValue = __converters.epochSecondsToInstant(_tmp_1);
            // The constructor takes only the six value fields; every other column is copied in
            // afterwards through setters.
            _result = new ConfigurationItem(_tmpValueType,_tmpIntValue,_tmpLongValue,_tmpFloatValue,_tmpStringValue,_tmpInstantValue);
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            _result.setCode(_tmpCode);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _result.setName(_tmpName);
            final boolean _tmpIsHidden;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsHidden);
            // Any non-zero stored value counts as true, so 1 and 2 both give a flagged item, while
            // 0 gives false.
            _tmpIsHidden = _tmp_2 != 0;
            _result.setFlagged(_tmpIsHidden);
            final boolean _tmpIsUserDefined;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsUserDefined);
            _tmpIsUserDefined = _tmp_3 != 0;
            // isUserDefined is read back into the pinned flag, mirroring index 10 of the bindings.
            _result.setPinned(_tmpIsUserDefined);
            final Instant _tmpDateConfUpdated;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfDateConfUpdated)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfDateConfUpdated);
            }
            _tmpDateConfUpdated = __converters.epochSecondsToInstant(_tmp_4);
            _result.setDateConfUpdated(_tmpDateConfUpdated);
            final long _tmpRowid;
            // rowid is read as a primitive long and becomes the entity id, so saving this object
            // later through saveSettingEntity targets the same row.
            _tmpRowid = _cursor.getLong(_cursorIndexOfRowid);
            _result.setEntityId(_tmpRowid);
            final String _tmpUniqueId;
            if (_cursor.isNull(_cursorIndexOfUniqueId)) {
              _tmpUniqueId = null;
            } else {
              _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
            }
            _result.setUniqueId(_tmpUniqueId);
            final boolean _tmpIsMarkedDeleted;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsMarkedDeleted);
            _tmpIsMarkedDeleted = _tmp_5 != 0;
            // This is always false here, because the WHERE clause only lets through rows with
            // isMarkedDeleted = 0.
            _result.setMarkedDeleted(_tmpIsMarkedDeleted);
            final Instant _tmpDateCreated;
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfDateCreated)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfDateCreated);
            }
            _tmpDateCreated = __converters.epochSecondsToInstant(_tmp_6);
            _result.setDateCreated(_tmpDateCreated);
            final Instant _tmpDateUpdated;
            final Long _tmp_7;
            if (_cursor.isNull(_cursorIndexOfDateUpdated)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getLong(_cursorIndexOfDateUpdated);
            }
            _tmpDateUpdated = __converters.epochSecondsToInstant(_tmp_7);
            _result.setDateUpdated(_tmpDateUpdated);
          } else {
            // No matching live row, so the coroutine resumes with null rather than throwing.
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor, finishing the span and releasing the pooled statement all happen
          // here, so an exception thrown while mapping columns still frees them. Reads finish
          // their span without setting an OK status.
          _cursor.close();
          if (_cRoomSpan != null) {
            _cRoomSpan.finish();
          }
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object setInstantValue(final String code, final Instant value,
      Continuation<? super Unit> $completion) {
    return ConfigurationItemDao.DefaultImpls.setInstantValue(ConfigurationItemDaoImpl.this, code, value, $completion);
  }

  @Override
  public Object setDateValue(final String code, final LocalDate value,
      Continuation<? super Unit> $completion) {
    return ConfigurationItemDao.DefaultImpls.setDateValue(ConfigurationItemDaoImpl.this, code, value, $completion);
  }

  // Finds the first live row with this code. There is no ORDER BY, so when several rows share a
  // code, the one returned is left to SQLite.
  @Override
  public Object getEntityByKey(final String code, Continuation<? super ConfigurationItem> $completion) {
    final String _sql = "SELECT * FROM configuration_items WHERE code = ? AND isMarkedDeleted = 0 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null code is bound as NULL, and code = NULL is never true in SQL, so getEntityByKey(null)
    // always resumes with null.
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ConfigurationItem>() {
      @Override
      public ConfigurationItem call() throws Exception {
        ISpan _cRoomSpan;
        ISpan _tmpTransactionSpan = Sentry.getSpan();
        if (_tmpTransactionSpan != null) {
          _cRoomSpan = _tmpTransactionSpan.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDConfigurationItemDao");
        } else {
          _cRoomSpan = null;
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfValueType = CursorUtil.getColumnIndexOrThrow(_cursor, "valueType");
          final int _cursorIndexOfIntValue = CursorUtil.getColumnIndexOrThrow(_cursor, "intValue");
          final int _cursorIndexOfLongValue = CursorUtil.getColumnIndexOrThrow(_cursor, "longValue");
          final int _cursorIndexOfFloatValue = CursorUtil.getColumnIndexOrThrow(_cursor, "floatValue");
          final int _cursorIndexOfStringValue = CursorUtil.getColumnIndexOrThrow(_cursor, "stringValue");
          final int _cursorIndexOfInstantValue = CursorUtil.getColumnIndexOrThrow(_cursor, "instantValue");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
          final int _cursorIndexOfIsUserDefined = CursorUtil.getColumnIndexOrThrow(_cursor, "isUserDefined");
          final int _cursorIndexOfDateConfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateConfUpdated");
          final int _cursorIndexOfRowid = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
          final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
          final int _cursorIndexOfIsMarkedDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkedDeleted");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          final int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdated");
          final ConfigurationItem _result;
          // Row mapping below is the same, column for column, as in getEntityById.
          if (_cursor.moveToFirst()) {
            final ValueType _tmpValueType;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfValueType);
            _tmpValueType = __converters.toVtType(_tmp);
            final Integer _tmpIntValue;
            if (_cursor.isNull(_cursorIndexOfIntValue)) {
              _tmpIntValue = null;
            } else {
              _tmpIntValue = _cursor.getInt(_cursorIndexOfIntValue);
            }
            final Long _tmpLongValue;
            if (_cursor.isNull(_cursorIndexOfLongValue)) {
              _tmpLongValue = null;
            } else {
              _tmpLongValue = _cursor.getLong(_cursorIndexOfLongValue);
            }
            final Double _tmpFloatValue;
            if (_cursor.isNull(_cursorIndexOfFloatValue)) {
              _tmpFloatValue = null;
            } else {
              _tmpFloatValue = _cursor.getDouble(_cursorIndexOfFloatValue);
            }
            final String _tmpStringValue;
            if (_cursor.isNull(_cursorIndexOfStringValue)) {
              _tmpStringValue = null;
            } else {
              _tmpStringValue = _cursor.getString(_cursorIndexOfStringValue);
            }
            final Instant _tmpInstantValue;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfInstantValue)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfInstantValue);
            }
            _tmpInstantValue = __converters.epochSecondsToInstant(_tmp_1);
            _result = new ConfigurationItem(_tmpValueType,_tmpIntValue,_tmpLongValue,_tmpFloatValue,_tmpStringValue,_tmpInstantValue);
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            _result.setCode(_tmpCode);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _result.setName(_tmpName);
            final boolean _tmpIsHidden;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsHidden);
            _tmpIsHidden = _tmp_2 != 0;
            _result.setFlagged(_tmpIsHidden);
            final boolean _tmpIsUserDefined;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsUserDefined);
            _tmpIsUserDefined = _tmp_3 != 0;
            _result.setPinned(_tmpIsUserDefined);
            final Instant _tmpDateConfUpdated;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfDateConfUpdated)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfDateConfUpdated);
            }
            _tmpDateConfUpdated = __converters.epochSecondsToInstant(_tmp_4);
            _result.setDateConfUpdated(_tmpDateConfUpdated);
            final long _tmpRowid;
            _tmpRowid = _cursor.getLong(_cursorIndexOfRowid);
            _result.setEntityId(_tmpRowid);
            final String _tmpUniqueId;
            if (_cursor.isNull(_cursorIndexOfUniqueId)) {
              _tmpUniqueId = null;
            } else {
              _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
            }
            _result.setUniqueId(_tmpUniqueId);
            final boolean _tmpIsMarkedDeleted;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsMarkedDeleted);
            _tmpIsMarkedDeleted = _tmp_5 != 0;
            // This is always false here too, because the query has the same isMarkedDeleted = 0
            // filter.
            _result.setMarkedDeleted(_tmpIsMarkedDeleted);
            final Instant _tmpDateCreated;
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfDateCreated)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfDateCreated);
            }
            _tmpDateCreated = __converters.epochSecondsToInstant(_tmp_6);
            _result.setDateCreated(_tmpDateCreated);
            final Instant _tmpDateUpdated;
            final Long _tmp_7;
            if (_cursor.isNull(_cursorIndexOfDateUpdated)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getLong(_cursorIndexOfDateUpdated);
            }
            _tmpDateUpdated = __converters.epochSecondsToInstant(_tmp_7);
            _result.setDateUpdated(_tmpDateUpdated);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          if (_cRoomSpan != null) {
            _cRoomSpan.finish();
          }
          // The release comes last, after the cursor is closed and the span is finished, so the
          // statement is not returned to the pool while the cursor still uses it.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Runs the same live-row query as getEntityByKey, but as LiveData that reruns whenever
  // configuration_items is written. It emits null while no live row has the code.
  @Override
  public LiveData<ConfigurationItem> getLastBackupLiveDataOf(final String code) {
    final String _sql = "SELECT * FROM configuration_items WHERE code = ? AND isMarkedDeleted = 0 LIMIT 1";
    // The statement stays acquired for the whole life of the LiveData, because each rerun of call
    // binds nothing new and reuses it; it is released only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    // Room's invalidation tracker watches only the one table named here, and the false flag means
    // each rerun is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"configuration_items"}, false, new Callable<ConfigurationItem>() {
      @Override
      public ConfigurationItem call() throws Exception {
        ISpan _cRoomSpan;
        ISpan _tmpTransactionSpan = Sentry.getSpan();
        if (_tmpTransactionSpan != null) {
          _cRoomSpan = _tmpTransactionSpan.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDConfigurationItemDao");
        } else {
          _cRoomSpan = null;
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfValueType = CursorUtil.getColumnIndexOrThrow(_cursor, "valueType");
          final int _cursorIndexOfIntValue = CursorUtil.getColumnIndexOrThrow(_cursor, "intValue");
          final int _cursorIndexOfLongValue = CursorUtil.getColumnIndexOrThrow(_cursor, "longValue");
          final int _cursorIndexOfFloatValue = CursorUtil.getColumnIndexOrThrow(_cursor, "floatValue");
          final int _cursorIndexOfStringValue = CursorUtil.getColumnIndexOrThrow(_cursor, "stringValue");
          final int _cursorIndexOfInstantValue = CursorUtil.getColumnIndexOrThrow(_cursor, "instantValue");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
          final int _cursorIndexOfIsUserDefined = CursorUtil.getColumnIndexOrThrow(_cursor, "isUserDefined");
          final int _cursorIndexOfDateConfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateConfUpdated");
          final int _cursorIndexOfRowid = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
          final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
          final int _cursorIndexOfIsMarkedDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkedDeleted");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          final int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdated");
          final ConfigurationItem _result;
          // Mapping matches the one-shot reads above, so an emitted item has the same fields that
          // getEntityByKey would return.
          if (_cursor.moveToFirst()) {
            final ValueType _tmpValueType;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfValueType);
            _tmpValueType = __converters.toVtType(_tmp);
            final Integer _tmpIntValue;
            if (_cursor.isNull(_cursorIndexOfIntValue)) {
              _tmpIntValue = null;
            } else {
              _tmpIntValue = _cursor.getInt(_cursorIndexOfIntValue);
            }
            final Long _tmpLongValue;
            if (_cursor.isNull(_cursorIndexOfLongValue)) {
              _tmpLongValue = null;
            } else {
              _tmpLongValue = _cursor.getLong(_cursorIndexOfLongValue);
            }
            final Double _tmpFloatValue;
            if (_cursor.isNull(_cursorIndexOfFloatValue)) {
              _tmpFloatValue = null;
            } else {
              _tmpFloatValue = _cursor.getDouble(_cursorIndexOfFloatValue);
            }
            final String _tmpStringValue;
            if (_cursor.isNull(_cursorIndexOfStringValue)) {
              _tmpStringValue = null;
            } else {
              _tmpStringValue = _cursor.getString(_cursorIndexOfStringValue);
            }
            final Instant _tmpInstantValue;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfInstantValue)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfInstantValue);
            }
            _tmpInstantValue = __converters.epochSecondsToInstant(_tmp_1);
            _result = new ConfigurationItem(_tmpValueType,_tmpIntValue,_tmpLongValue,_tmpFloatValue,_tmpStringValue,_tmpInstantValue);
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            _result.setCode(_tmpCode);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _result.setName(_tmpName);
            final boolean _tmpIsHidden;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsHidden);
            _tmpIsHidden = _tmp_2 != 0;
            _result.setFlagged(_tmpIsHidden);
            final boolean _tmpIsUserDefined;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsUserDefined);
            _tmpIsUserDefined = _tmp_3 != 0;
            _result.setPinned(_tmpIsUserDefined);
            final Instant _tmpDateConfUpdated;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfDateConfUpdated)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfDateConfUpdated);
            }
            _tmpDateConfUpdated = __converters.epochSecondsToInstant(_tmp_4);
            _result.setDateConfUpdated(_tmpDateConfUpdated);
            final long _tmpRowid;
            _tmpRowid = _cursor.getLong(_cursorIndexOfRowid);
            _result.setEntityId(_tmpRowid);
            final String _tmpUniqueId;
            if (_cursor.isNull(_cursorIndexOfUniqueId)) {
              _tmpUniqueId = null;
            } else {
              _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
            }
            _result.setUniqueId(_tmpUniqueId);
            final boolean _tmpIsMarkedDeleted;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsMarkedDeleted);
            _tmpIsMarkedDeleted = _tmp_5 != 0;
            _result.setMarkedDeleted(_tmpIsMarkedDeleted);
            final Instant _tmpDateCreated;
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfDateCreated)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfDateCreated);
            }
            _tmpDateCreated = __converters.epochSecondsToInstant(_tmp_6);
            _result.setDateCreated(_tmpDateCreated);
            final Instant _tmpDateUpdated;
            final Long _tmp_7;
            if (_cursor.isNull(_cursorIndexOfDateUpdated)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getLong(_cursorIndexOfDateUpdated);
            }
            _tmpDateUpdated = __converters.epochSecondsToInstant(_tmp_7);
            _result.setDateUpdated(_tmpDateUpdated);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // This finally does not release the statement, unlike the one-shot reads, because the
          // next rerun still needs it.
          _cursor.close();
          if (_cRoomSpan != null) {
            _cRoomSpan.finish();
          }
        }
      }

      // finalize runs when the garbage collector reclaims the callable, and that is the only point
      // at which this statement is returned to Room's pool.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the rowid of one row of configuration_items, or null while the table is empty. The query
  // has no ORDER BY and no isMarkedDeleted filter, so which row comes first is not fixed here, and
  // a soft-deleted row counts.
  @Override
  public LiveData<Long> getLastBackupLiveData() {
    final String _sql = "SELECT rowid FROM configuration_items LIMIT 1";
    // There are no bind arguments, and every rerun reuses this same acquired statement.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"configuration_items"}, false, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        ISpan _cRoomSpan;
        ISpan _tmpTransactionSpan = Sentry.getSpan();
        if (_tmpTransactionSpan != null) {
          _cRoomSpan = _tmpTransactionSpan.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDConfigurationItemDao");
        } else {
          _cRoomSpan = null;
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          if (_cursor.moveToFirst()) {
            final Long _tmp;
            // Column 0 is the only selected column, rowid. The isNull check leaves the boxed
            // result null, rather than 0, when NULL is read.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          if (_cRoomSpan != null) {
            _cRoomSpan.finish();
          }
        }
      }

      // This is the only release of the statement, tied to the callable being collected, as in
      // getLastBackupLiveDataOf.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Runs the shared UPDATE once, inside a transaction, as a suspend call. The LiveData queries in
  // this class that watch configuration_items are the readers that this write reaches.
  @Override
  public Object updateNameStatement(Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        ISpan _cRoomSpan;
        ISpan _tmpTransactionSpan = Sentry.getSpan();
        if (_tmpTransactionSpan != null) {
          _cRoomSpan = _tmpTransactionSpan.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDConfigurationItemDao");
        } else {
          _cRoomSpan = null;
        }
        // The statement is acquired before the transaction begins and released in the outer
        // finally, so it goes back to Room even if beginTransaction throws.
        final SupportSQLiteStatement _stmt = __updateNameStatement.acquire();
        try {
          __db.beginTransaction();
          try {
            // executeUpdateDelete returns the number of changed rows, which can only be 0 or 1
            // here, and the value is ignored.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            if (_cRoomSpan != null) {
              _cRoomSpan.setStatus(SpanStatus.OK);
            }
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
            if (_cRoomSpan != null) {
              _cRoomSpan.finish();
            }
          }
        } finally {
          __updateNameStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  // Pass-through to the default body; the value it reads and its type are decided there.
  @Override
  public Object getAppVersionCode(Continuation $completion) {
    return ConfigurationItemDao.DefaultImpls.getAppVersionCode(ConfigurationItemDaoImpl.this, $completion);
  }

  // Pass-through to the default body that supplies the last launch instant.
  @Override
  public Object getLastLaunchInstant(Continuation $completion) {
    return ConfigurationItemDao.DefaultImpls.getLastLaunchInstant(ConfigurationItemDaoImpl.this, $completion);
  }

  // Pass-through to the default body, which resumes with an Instant or null.
  @Override
  public Object getFirstLaunchInstant(Continuation<? super Instant> $completion) {
    return ConfigurationItemDao.DefaultImpls.getFirstLaunchInstant(ConfigurationItemDaoImpl.this, $completion);
  }

  // Pass-through to the default body with the code; the count it produces comes from there.
  @Override
  public Object getRecurringCount(final String code, Continuation<? super Integer> $completion) {
    return ConfigurationItemDao.DefaultImpls.getRecurringCount(ConfigurationItemDaoImpl.this, code, $completion);
  }

  // Works like getLastBackupLiveDataOf but without the isMarkedDeleted filter, so a row marked
  // deleted can be emitted.
  @Override
  public LiveData<ConfigurationItem> getLastBackupItem(final String code) {
    final String _sql = "SELECT * FROM configuration_items WHERE code = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null code is bound as NULL, which matches no row in SQL, so the LiveData then only ever
    // emits null.
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    return __db.getInvalidationTracker().createLiveData(new String[] {"configuration_items"}, false, new Callable<ConfigurationItem>() {
      @Override
      public ConfigurationItem call() throws Exception {
        ISpan _cRoomSpan;
        ISpan _tmpTransactionSpan = Sentry.getSpan();
        if (_tmpTransactionSpan != null) {
          _cRoomSpan = _tmpTransactionSpan.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDConfigurationItemDao");
        } else {
          _cRoomSpan = null;
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfValueType = CursorUtil.getColumnIndexOrThrow(_cursor, "valueType");
          final int _cursorIndexOfIntValue = CursorUtil.getColumnIndexOrThrow(_cursor, "intValue");
          final int _cursorIndexOfLongValue = CursorUtil.getColumnIndexOrThrow(_cursor, "longValue");
          final int _cursorIndexOfFloatValue = CursorUtil.getColumnIndexOrThrow(_cursor, "floatValue");
          final int _cursorIndexOfStringValue = CursorUtil.getColumnIndexOrThrow(_cursor, "stringValue");
          final int _cursorIndexOfInstantValue = CursorUtil.getColumnIndexOrThrow(_cursor, "instantValue");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
          final int _cursorIndexOfIsUserDefined = CursorUtil.getColumnIndexOrThrow(_cursor, "isUserDefined");
          final int _cursorIndexOfDateConfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateConfUpdated");
          final int _cursorIndexOfRowid = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
          final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
          final int _cursorIndexOfIsMarkedDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkedDeleted");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          final int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdated");
          final ConfigurationItem _result;
          if (_cursor.moveToFirst()) {
            final ValueType _tmpValueType;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfValueType);
            _tmpValueType = __converters.toVtType(_tmp);
            final Integer _tmpIntValue;
            if (_cursor.isNull(_cursorIndexOfIntValue)) {
              _tmpIntValue = null;
            } else {
              _tmpIntValue = _cursor.getInt(_cursorIndexOfIntValue);
            }
            final Long _tmpLongValue;
            if (_cursor.isNull(_cursorIndexOfLongValue)) {
              _tmpLongValue = null;
            } else {
              _tmpLongValue = _cursor.getLong(_cursorIndexOfLongValue);
            }
            final Double _tmpFloatValue;
            if (_cursor.isNull(_cursorIndexOfFloatValue)) {
              _tmpFloatValue = null;
            } else {
              _tmpFloatValue = _cursor.getDouble(_cursorIndexOfFloatValue);
            }
            final String _tmpStringValue;
            if (_cursor.isNull(_cursorIndexOfStringValue)) {
              _tmpStringValue = null;
            } else {
              _tmpStringValue = _cursor.getString(_cursorIndexOfStringValue);
            }
            final Instant _tmpInstantValue;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfInstantValue)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfInstantValue);
            }
            _tmpInstantValue = __converters.epochSecondsToInstant(_tmp_1);
            _result = new ConfigurationItem(_tmpValueType,_tmpIntValue,_tmpLongValue,_tmpFloatValue,_tmpStringValue,_tmpInstantValue);
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            _result.setCode(_tmpCode);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _result.setName(_tmpName);
            final boolean _tmpIsHidden;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsHidden);
            _tmpIsHidden = _tmp_2 != 0;
            _result.setFlagged(_tmpIsHidden);
            final boolean _tmpIsUserDefined;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsUserDefined);
            _tmpIsUserDefined = _tmp_3 != 0;
            _result.setPinned(_tmpIsUserDefined);
            final Instant _tmpDateConfUpdated;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfDateConfUpdated)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfDateConfUpdated);
            }
            _tmpDateConfUpdated = __converters.epochSecondsToInstant(_tmp_4);
            _result.setDateConfUpdated(_tmpDateConfUpdated);
            final long _tmpRowid;
            _tmpRowid = _cursor.getLong(_cursorIndexOfRowid);
            _result.setEntityId(_tmpRowid);
            final String _tmpUniqueId;
            if (_cursor.isNull(_cursorIndexOfUniqueId)) {
              _tmpUniqueId = null;
            } else {
              _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
            }
            _result.setUniqueId(_tmpUniqueId);
            final boolean _tmpIsMarkedDeleted;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsMarkedDeleted);
            _tmpIsMarkedDeleted = _tmp_5 != 0;
            // This can be true here, because this query keeps rows that are marked deleted.
            _result.setMarkedDeleted(_tmpIsMarkedDeleted);
            final Instant _tmpDateCreated;
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfDateCreated)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfDateCreated);
            }
            _tmpDateCreated = __converters.epochSecondsToInstant(_tmp_6);
            _result.setDateCreated(_tmpDateCreated);
            final Instant _tmpDateUpdated;
            final Long _tmp_7;
            if (_cursor.isNull(_cursorIndexOfDateUpdated)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getLong(_cursorIndexOfDateUpdated);
            }
            _tmpDateUpdated = __converters.epochSecondsToInstant(_tmp_7);
            _result.setDateUpdated(_tmpDateUpdated);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          if (_cRoomSpan != null) {
            _cRoomSpan.finish();
          }
        }
      }

      // Releases the statement once the callable is collected, as the other LiveData queries do.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Every row, in rowid order, read the same way as getEntityByKey reads one.
  @Override
  public Object getAllSettingEntities(Continuation $completion) {
    // There is no WHERE clause, so rows marked deleted are included, in ascending rowid order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM configuration_items ORDER BY rowid", 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // No Sentry span is opened for this read, which sets it apart from the other queries in this
    // class.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ConfigurationItem>>() {
      @Override
      public List<ConfigurationItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list is sized to the row count up front; an empty table gives an empty list, never
          // null.
          final List<ConfigurationItem> _result = new java.util.ArrayList<ConfigurationItem>(_cursor.getCount());
          // moveToNext starts before the first row, so the loop visits each row once, and the
          // column indexes are looked up by name again on every row.
          while (_cursor.moveToNext()) {
            // intValue, longValue and floatValue are boxed only when the column is not NULL, so a
            // NULL column yields null rather than 0.
            final ConfigurationItem _item = new ConfigurationItem(
                __converters.toVtType(_cursor.getInt(_cursor.getColumnIndexOrThrow("valueType"))),
                _cursor.isNull(_cursor.getColumnIndexOrThrow("intValue")) ? null : _cursor.getInt(_cursor.getColumnIndexOrThrow("intValue")),
                _cursor.isNull(_cursor.getColumnIndexOrThrow("longValue")) ? null : _cursor.getLong(_cursor.getColumnIndexOrThrow("longValue")),
                _cursor.isNull(_cursor.getColumnIndexOrThrow("floatValue")) ? null : _cursor.getDouble(_cursor.getColumnIndexOrThrow("floatValue")),
                _cursor.getString(_cursor.getColumnIndexOrThrow("stringValue")),
                __converters.epochSecondsToInstant(_cursor.isNull(_cursor.getColumnIndexOrThrow("instantValue")) ? null : _cursor.getLong(_cursor.getColumnIndexOrThrow("instantValue"))));
            _item.setCode(_cursor.getString(_cursor.getColumnIndexOrThrow("code")));
            _item.setName(_cursor.getString(_cursor.getColumnIndexOrThrow("name")));
            _item.setFlagged(_cursor.getInt(_cursor.getColumnIndexOrThrow("isHidden")) != 0);
            _item.setPinned(_cursor.getInt(_cursor.getColumnIndexOrThrow("isUserDefined")) != 0);
            _item.setDateConfUpdated(__converters.epochSecondsToInstant(_cursor.getLong(_cursor.getColumnIndexOrThrow("dateConfUpdated"))));
            // rowid becomes the entity id, so each listed item can be passed back to
            // saveSettingEntity to update its own row.
            _item.setEntityId(_cursor.getLong(_cursor.getColumnIndexOrThrow("rowid")));
            _item.setUniqueId(_cursor.getString(_cursor.getColumnIndexOrThrow("uniqueId")));
            // This can be true, because rows marked deleted are not filtered out of this list.
            _item.setMarkedDeleted(_cursor.getInt(_cursor.getColumnIndexOrThrow("isMarkedDeleted")) != 0);
            _item.setDateCreated(__converters.epochSecondsToInstant(_cursor.getLong(_cursor.getColumnIndexOrThrow("dateCreated"))));
            _item.setDateUpdated(__converters.epochSecondsToInstant(_cursor.getLong(_cursor.getColumnIndexOrThrow("dateUpdated"))));
            _result.add(_item);
          }
          return _result;
        } finally {
          // The statement is released right after the cursor is closed, because this read runs
          // only once.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns an empty list, since no converter has to be supplied from outside: __converters is
  // created by this class itself.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
