/*
 * Stores and reads appliance types in the appliance_types table through Room, and counts live rows
 * in the appliances table. Writes go through two statement adapters built once in the constructor.
 * Both bind the same twelve entity fields, turning booleans into 1 or 0 and Instant dates into
 * epoch seconds through the shared __converters instance. Reads bind their arguments, walk the
 * cursor and rebuild LLDApplianceType objects field by field, reversing those conversions.
 * One-shot suspend calls run through CoroutinesRoom and release their statement when done, while
 * LiveData queries keep theirs and rerun whenever their watched table changes. The insert, update
 * and query bodies each open a Sentry child span when a current span exists.
 */
package lv.zalvevan.droid.landlordy.database;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.model.TypeConverters;


import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements AgreementDao with one database handle, two write adapters and one converter instance.
 * Public methods either run SQL here or, for the two transactional defaults, run the interface's
 * own logic inside a transaction on __db.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ApplianceTypeDaoImpl implements AgreementDao {
  // Every adapter, query and transaction in this class runs against this database, and its
  // invalidation tracker drives the LiveData methods.
  private final RoomDatabase __db;

  // Writes a whole LLDApplianceType with INSERT OR REPLACE; only insertApplianceType uses it.
  private final EntityInsertionAdapter<LLDApplianceType> __insertAdapterOfLLDApplianceType;

  // Writes a whole LLDApplianceType over the row whose rowid equals its entity id; only
  // updateApplianceType uses it.
  private final EntityDeletionOrUpdateAdapter<LLDApplianceType> __updateAdapterOfLLDApplianceType;

  // Converts between Instant and epoch-second Long for the three date columns, both in the bind
  // methods and in every read path.
  private final TypeConverters __converters = new TypeConverters();

  // Both adapters are created here once and kept for the life of this object, so every insert and
  // update reuses them.
  public ApplianceTypeDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfLLDApplianceType = new EntityInsertionAdapter<LLDApplianceType>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Placeholder 8 goes through nullif(?, 0). An entity id of 0 is stored as NULL, so SQLite
        // assigns a fresh rowid. A nonzero id such as 12 writes rowid 12, and OR REPLACE
        // overwrites any row already holding 12 instead of failing. Placeholder order here must
        // match the bind indexes below.
        return "INSERT OR REPLACE INTO `appliance_types` (`isMeasuringAppliance`,`measurementUnits`,`code`,`name`,`isHidden`,`isUserDefined`,`dateConfUpdated`,`rowid`,`uniqueId`,`isMarkedDeleted`,`dateCreated`,`dateUpdated`) VALUES (?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?)";
      }

      // Fills placeholders 1 to 12 in the column order of createQuery; if the two drift apart,
      // values land in the wrong columns.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final LLDApplianceType entity) {
        // Booleans are stored as 1 or 0; the readers turn any nonzero value back into true.
        statement.bindLong(1, entity.isMeasuringAppliance() ? 1L : 0L);
        // Nullable text is bound as SQL NULL rather than passed to bindString. The same pattern
        // repeats for code, name and uniqueId.
        if (entity.getMeasurementUnits() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getMeasurementUnits());
        }
        if (entity.getCode() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getCode());
        }
        if (entity.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getName());
        }
        // Column isHidden takes isFlagged() and column isUserDefined takes isPinned(). The read
        // paths map these columns back to setFlagged and setPinned, so changing one side means
        // changing the other.
        statement.bindLong(5, entity.isFlagged() ? 1L : 0L);
        statement.bindLong(6, entity.isPinned() ? 1L : 0L);
        // Dates are stored as epoch seconds from the converter; a null Long from it is bound as
        // NULL.
        final Long _tmp = __converters.instantToEpochSeconds(entity.getDateConfUpdated());
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp);
        }
        // The entity id is bound as a plain long, and the nullif in the SQL is what turns 0 into a
        // request for a new row.
        statement.bindLong(8, entity.getEntityId());
        if (entity.getUniqueId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getUniqueId());
        }
        statement.bindLong(10, entity.getMarkedDeleted() ? 1L : 0L);
        final Long _tmp_1 = __converters.instantToEpochSeconds(entity.getDateCreated());
        if (_tmp_1 == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, _tmp_1);
        }
        final Long _tmp_2 = __converters.instantToEpochSeconds(entity.getDateUpdated());
        if (_tmp_2 == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, _tmp_2);
        }
      }
    };
    this.__updateAdapterOfLLDApplianceType = new EntityDeletionOrUpdateAdapter<LLDApplianceType>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint conflict throw and undo this statement. If no row has the
        // entity id as its rowid, nothing is written.
        return "UPDATE OR ABORT `appliance_types` SET `isMeasuringAppliance` = ?,`measurementUnits` = ?,`code` = ?,`name` = ?,`isHidden` = ?,`isUserDefined` = ?,`dateConfUpdated` = ?,`rowid` = ?,`uniqueId` = ?,`isMarkedDeleted` = ?,`dateCreated` = ?,`dateUpdated` = ? WHERE `rowid` = ?";
      }

      // Binds the same twelve values as the insert adapter, plus the entity id again as
      // placeholder 13 for the WHERE clause.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final LLDApplianceType entity) {
        statement.bindLong(1, entity.isMeasuringAppliance() ? 1L : 0L);
        if (entity.getMeasurementUnits() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getMeasurementUnits());
        }
        if (entity.getCode() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getCode());
        }
        if (entity.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getName());
        }
        statement.bindLong(5, entity.isFlagged() ? 1L : 0L);
        statement.bindLong(6, entity.isPinned() ? 1L : 0L);
        final Long _tmp = __converters.instantToEpochSeconds(entity.getDateConfUpdated());
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp);
        }
        // Placeholder 8 sets rowid to the entity id and placeholder 13 selects by that same id, so
        // an update rewrites the row in place and never moves it to another rowid.
        statement.bindLong(8, entity.getEntityId());
        if (entity.getUniqueId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getUniqueId());
        }
        statement.bindLong(10, entity.getMarkedDeleted() ? 1L : 0L);
        final Long _tmp_1 = __converters.instantToEpochSeconds(entity.getDateCreated());
        if (_tmp_1 == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, _tmp_1);
        }
        final Long _tmp_2 = __converters.instantToEpochSeconds(entity.getDateUpdated());
        if (_tmp_2 == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, _tmp_2);
        }
        statement.bindLong(13, entity.getEntityId());
      }
    };
  }

  @Override
  public Object updateApplianceTypeWithTimestamp(final LLDApplianceType applianceType, final Continuation<? super Unit> $completion) {
    // Both overrides here run the interface's default body through RoomDatabaseKt.withTransaction
    // with __db.
    return RoomDatabaseKt.withTransaction(__db, (Continuation<? super Unit> __cont) -> AgreementDao.DefaultImpls.updateApplianceTypeWithTimestamp(ApplianceTypeDaoImpl.this, applianceType, __cont),
        $completion);
  }

  // The database argument is passed unchanged to the interface's default body; the transaction
  // itself is opened on __db, not on that argument.
  @Override
  public Object deleteApplianceTypeWithChildrenAndTimestampWithId(final long userId, final LLDDatabase database,
      final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (Continuation<? super Unit> __cont) -> AgreementDao.DefaultImpls.deleteApplianceTypeWithChildrenAndTimestampWithId(ApplianceTypeDaoImpl.this, userId, database, __cont),
        $completion);
  }

  @Override
  public Object insertApplianceType(final LLDApplianceType applianceType,
      final Continuation<? super Long> $completion) {
    // Each __db.beginTransaction() is matched by __db.endTransaction() in finally, even when the insert throws. __db.setTransactionSuccessful() runs
    // only after the insert has returned.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // A Sentry child span exists only when Sentry.getSpan() returns non-null, so every later use
        // checks _childSpan for null.
        final ISpan _sentryDbSpan = Sentry.getSpan();
        ISpan _childSpan = null;
        if (_sentryDbSpan != null) {
          _childSpan = _sentryDbSpan.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDApplianceTypeDao");
        }
        __db.beginTransaction();
        try {
          // Room returns the rowid of the written row, so for an entity id of 0 the caller learns
          // the id SQLite assigned. This method does not write that id back into the entity.
          final Long _result = __insertAdapterOfLLDApplianceType.insertAndReturnId(applianceType);
          __db.setTransactionSuccessful();
          // The span gets OK only once both the insert and __db.setTransactionSuccessful() have returned. On an exception
          // it is ended in finally without that status.
          if (_childSpan != null) {
            _childSpan.setStatus(SpanStatus.OK);
          }
          return _result;
        } finally {
          // If setTransactionSuccessful was not reached, endTransaction rolls the insert back.
          __db.endTransaction();
          if (_childSpan != null) {
            _childSpan.finish();
          }
        }
      }
    }, $completion);
  }

  @Override
  public Object updateApplianceType(final LLDApplianceType applianceType,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final ISpan _sentryDbSpan = Sentry.getSpan();
        ISpan _childSpan = null;
        if (_sentryDbSpan != null) {
          _childSpan = _sentryDbSpan.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDApplianceTypeDao");
        }
        // Same ordering as insertAndReturnId: __db.setTransactionSuccessful() runs only after the update returns, while
        // __db.endTransaction() and the span end always run.
        __db.beginTransaction();
        try {
          // handle returns the number of rows changed, which is dropped here. An update that
          // matches no row still completes normally with Unit.
          __updateAdapterOfLLDApplianceType.handle(applianceType);
          __db.setTransactionSuccessful();
          Unit _result = Unit.INSTANCE;
          if (_childSpan != null) {
            _childSpan.setStatus(SpanStatus.OK);
          }
          return _result;
        } finally {
          // Without the success mark, ending the transaction here rolls back the update.
          __db.endTransaction();
          if (_childSpan != null) {
            _childSpan.finish();
          }
        }
      }
    }, $completion);
  }

  @Override
  public LiveData<Integer> countAppliancesLive(final long applianceTypeId) {
    // Soft-deleted appliances, where isMarkedDeleted is not 0, are left out. COUNT(*) yields one
    // row, so the LiveData carries the count, and 0 when the type has no live appliances.
    final String _sql = "SELECT COUNT(*) FROM appliances WHERE appliance_type_id = ? AND isMarkedDeleted = 0 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, applianceTypeId);
    // The LiveData reruns call() whenever Room invalidates the appliances table; a change to
    // appliance_types alone does not refresh it. The false argument runs each query outside a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"appliances"}, false, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final ISpan _sentryDbSpan = Sentry.getSpan();
        ISpan _childSpan = null;
        if (_sentryDbSpan != null) {
          _childSpan = _sentryDbSpan.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDApplianceTypeDao");
        }
        // The cursor is closed in finally, even if reading it throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          if (_childSpan != null) {
            _childSpan.finish();
          }
        }
      }

      // Every run of call() reuses the same bound statement. So it goes to _statement.release() only
      // when this callable is finalized, not after each run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getApplianceTypeById(final long id,
      final Continuation<? super LLDApplianceType> $completion) {
    // Returns at most one row. For id 5 the result is null both when no row 5 exists and when row
    // 5 has isMarkedDeleted set, so callers cannot tell those two cases apart.
    final String _sql = "SELECT * FROM appliance_types WHERE rowid = ? AND isMarkedDeleted = 0 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The signal lets cancelling the calling coroutine cancel the query while it runs.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false argument runs this read outside a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<LLDApplianceType>() {
      @Override
      @Nullable
      public LLDApplianceType call() throws Exception {
        final ISpan _sentryDbSpan = Sentry.getSpan();
        ISpan _childSpan = null;
        if (_sentryDbSpan != null) {
          _childSpan = _sentryDbSpan.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDApplianceTypeDao");
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name in the SELECT * result. If the table lacks any of these
          // twelve columns, getColumnIndexOrThrow throws before any row is read.
          final int _cursorIndexOfMeasuringAppliance = CursorUtil.getColumnIndexOrThrow(_cursor, "isMeasuringAppliance");
          final int _cursorIndexOfMeasurementUnits = CursorUtil.getColumnIndexOrThrow(_cursor, "measurementUnits");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
          final int _cursorIndexOfUserDefined = CursorUtil.getColumnIndexOrThrow(_cursor, "isUserDefined");
          final int _cursorIndexOfDateConfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateConfUpdated");
          // The entity id comes from the rowid column, the value that insert and update bind at
          // placeholder 8.
          final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
          final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
          final int _cursorIndexOfMarkedDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkedDeleted");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          final int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdated");
          final LLDApplianceType _result;
          // An empty cursor leaves _result null, and that null is what the suspend call returns.
          if (_cursor.moveToFirst()) {
            final boolean _tmpIsMeasuringAppliance;
            _tmpIsMeasuringAppliance = _cursor.getInt(_cursorIndexOfMeasuringAppliance) != 0;
            final String _tmpMeasurementUnits;
            if (_cursor.isNull(_cursorIndexOfMeasurementUnits)) {
              _tmpMeasurementUnits = null;
            } else {
              _tmpMeasurementUnits = _cursor.getString(_cursorIndexOfMeasurementUnits);
            }
            // Only the measuring flag and units go through the constructor; the other ten fields
            // are set afterwards. A new constructor argument would need a matching change here and
            // in both list readers.
            _result = new LLDApplianceType(_tmpIsMeasuringAppliance,_tmpMeasurementUnits);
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
            final boolean _tmpIsFlagged;
            // isHidden feeds setFlagged and isUserDefined feeds setPinned, mirroring the bind
            // methods.
            _tmpIsFlagged = _cursor.getInt(_cursorIndexOfIsHidden) != 0;
            _result.setFlagged(_tmpIsFlagged);
            final boolean _tmpIsPinned;
            _tmpIsPinned = _cursor.getInt(_cursorIndexOfUserDefined) != 0;
            _result.setPinned(_tmpIsPinned);
            final Long _tmpDateConfUpdated;
            if (_cursor.isNull(_cursorIndexOfDateConfUpdated)) {
              _tmpDateConfUpdated = null;
            } else {
              _tmpDateConfUpdated = _cursor.getLong(_cursorIndexOfDateConfUpdated);
            }
            // A NULL column reaches the converter as null rather than 0, so this code does not
            // turn a missing date into the epoch start.
            final Instant _tmpDateConfUpdated_1 = __converters.epochSecondsToInstant(_tmpDateConfUpdated);
            _result.setDateConfUpdated(_tmpDateConfUpdated_1);
            final long _tmpEntityId;
            // rowid is read with getLong and no null check.
            _tmpEntityId = _cursor.getLong(_cursorIndexOfEntityId);
            _result.setEntityId(_tmpEntityId);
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
            final Long _tmpDateCreated;
            if (_cursor.isNull(_cursorIndexOfDateCreated)) {
              _tmpDateCreated = null;
            } else {
              _tmpDateCreated = _cursor.getLong(_cursorIndexOfDateCreated);
            }
            final Instant _tmpDateCreated_1 = __converters.epochSecondsToInstant(_tmpDateCreated);
            _result.setDateCreated(_tmpDateCreated_1);
            final Long _tmpDateUpdated;
            if (_cursor.isNull(_cursorIndexOfDateUpdated)) {
              _tmpDateUpdated = null;
            } else {
              _tmpDateUpdated = _cursor.getLong(_cursorIndexOfDateUpdated);
            }
            final Instant _tmpDateUpdated_1 = __converters.epochSecondsToInstant(_tmpDateUpdated);
            _result.setDateUpdated(_tmpDateUpdated_1);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          if (_childSpan != null) {
            _childSpan.finish();
          }
          // This query runs once, so the statement goes to _statement.release() here in finally rather
          // than in finalize.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public LiveData<List<LLDApplianceType>> getAllApplianceTypesLD(final long forcedTypeId,
      final boolean includeFlagged, final boolean includeMarkedDeleted) {
    // A row is kept when it passes both filters or when its rowid equals forcedTypeId. For
    // example, with includeMarkedDeleted false, includeFlagged false and forcedTypeId 7, the query
    // returns every row with isMarkedDeleted 0 and isHidden 0, plus row 7 even if it is hidden or
    // soft-deleted. Names sort without regard to case.
    final String _sql = "SELECT * FROM appliance_types WHERE ((isMarkedDeleted = 0 OR ?) AND (isHidden = 0 OR ?)) OR rowid = ? ORDER BY name COLLATE NOCASE ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Binding follows the SQL, not the parameter list: placeholder 1 is includeMarkedDeleted, 2 is
    // includeFlagged and 3 is forcedTypeId. A true flag binds 1, which makes its OR branch true
    // for every row.
    _statement.bindLong(_argIndex, includeMarkedDeleted ? 1L : 0L);
    _argIndex = 2;
    _statement.bindLong(_argIndex, includeFlagged ? 1L : 0L);
    _argIndex = 3;
    _statement.bindLong(_argIndex, forcedTypeId);
    // Only appliance_types is watched, so any change to that table reruns the whole list.
    return __db.getInvalidationTracker().createLiveData(new String[] {"appliance_types"}, false, new Callable<List<LLDApplianceType>>() {
      @Override
      @NonNull
      public List<LLDApplianceType> call() throws Exception {
        final ISpan _sentryDbSpan = Sentry.getSpan();
        ISpan _childSpan = null;
        if (_sentryDbSpan != null) {
          _childSpan = _sentryDbSpan.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDApplianceTypeDao");
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMeasuringAppliance = CursorUtil.getColumnIndexOrThrow(_cursor, "isMeasuringAppliance");
          final int _cursorIndexOfMeasurementUnits = CursorUtil.getColumnIndexOrThrow(_cursor, "measurementUnits");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
          final int _cursorIndexOfUserDefined = CursorUtil.getColumnIndexOrThrow(_cursor, "isUserDefined");
          final int _cursorIndexOfDateConfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateConfUpdated");
          final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
          final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
          final int _cursorIndexOfMarkedDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkedDeleted");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          final int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdated");
          // The list is sized to the row count up front. A query with no rows yields an empty
          // list, not null.
          final List<LLDApplianceType> _result = new ArrayList<LLDApplianceType>(_cursor.getCount());
          // Each row builds a fresh LLDApplianceType the same way getApplianceTypeById does, and
          // the list keeps the cursor's name order.
          while (_cursor.moveToNext()) {
            final LLDApplianceType _item;
            final boolean _tmpIsMeasuringAppliance;
            _tmpIsMeasuringAppliance = _cursor.getInt(_cursorIndexOfMeasuringAppliance) != 0;
            final String _tmpMeasurementUnits;
            if (_cursor.isNull(_cursorIndexOfMeasurementUnits)) {
              _tmpMeasurementUnits = null;
            } else {
              _tmpMeasurementUnits = _cursor.getString(_cursorIndexOfMeasurementUnits);
            }
            _item = new LLDApplianceType(_tmpIsMeasuringAppliance,_tmpMeasurementUnits);
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            _item.setCode(_tmpCode);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final boolean _tmpIsFlagged;
            _tmpIsFlagged = _cursor.getInt(_cursorIndexOfIsHidden) != 0;
            _item.setFlagged(_tmpIsFlagged);
            final boolean _tmpIsPinned;
            _tmpIsPinned = _cursor.getInt(_cursorIndexOfUserDefined) != 0;
            _item.setPinned(_tmpIsPinned);
            final Long _tmpDateConfUpdated;
            if (_cursor.isNull(_cursorIndexOfDateConfUpdated)) {
              _tmpDateConfUpdated = null;
            } else {
              _tmpDateConfUpdated = _cursor.getLong(_cursorIndexOfDateConfUpdated);
            }
            final Instant _tmpDateConfUpdated_1 = __converters.epochSecondsToInstant(_tmpDateConfUpdated);
            _item.setDateConfUpdated(_tmpDateConfUpdated_1);
            final long _tmpEntityId;
            _tmpEntityId = _cursor.getLong(_cursorIndexOfEntityId);
            _item.setEntityId(_tmpEntityId);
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
            final Long _tmpDateCreated;
            if (_cursor.isNull(_cursorIndexOfDateCreated)) {
              _tmpDateCreated = null;
            } else {
              _tmpDateCreated = _cursor.getLong(_cursorIndexOfDateCreated);
            }
            final Instant _tmpDateCreated_1 = __converters.epochSecondsToInstant(_tmpDateCreated);
            _item.setDateCreated(_tmpDateCreated_1);
            final Long _tmpDateUpdated;
            if (_cursor.isNull(_cursorIndexOfDateUpdated)) {
              _tmpDateUpdated = null;
            } else {
              _tmpDateUpdated = _cursor.getLong(_cursorIndexOfDateUpdated);
            }
            final Instant _tmpDateUpdated_1 = __converters.epochSecondsToInstant(_tmpDateUpdated);
            _item.setDateUpdated(_tmpDateUpdated_1);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          if (_childSpan != null) {
            _childSpan.finish();
          }
        }
      }

      @Override
      protected void finalize() {
        // As in countAppliancesLive, the statement is shared across reruns and released only at
        // finalization.
        _statement.release();
      }
    });
  }

  @Override
  public Object getAllApplianceTypes(final long forcedTypeId, final boolean includeFlagged,
      final boolean includeMarkedDeleted,
      final Continuation<? super List<LLDApplianceType>> $completion) {
    // Uses the same filter, bind order and ordering as getAllApplianceTypesLD, but runs once
    // instead of being observed.
    final String _sql = "SELECT * FROM appliance_types WHERE ((isMarkedDeleted = 0 OR ?) AND (isHidden = 0 OR ?)) OR rowid = ? ORDER BY name COLLATE NOCASE ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, includeMarkedDeleted ? 1L : 0L);
    _argIndex = 2;
    _statement.bindLong(_argIndex, includeFlagged ? 1L : 0L);
    _argIndex = 3;
    _statement.bindLong(_argIndex, forcedTypeId);
    // The signal ties the query to the calling coroutine, so cancelling it stops the read.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<LLDApplianceType>>() {
      @Override
      @NonNull
      public List<LLDApplianceType> call() throws Exception {
        final ISpan _sentryDbSpan = Sentry.getSpan();
        ISpan _childSpan = null;
        if (_sentryDbSpan != null) {
          _childSpan = _sentryDbSpan.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDApplianceTypeDao");
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMeasuringAppliance = CursorUtil.getColumnIndexOrThrow(_cursor, "isMeasuringAppliance");
          final int _cursorIndexOfMeasurementUnits = CursorUtil.getColumnIndexOrThrow(_cursor, "measurementUnits");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
          final int _cursorIndexOfUserDefined = CursorUtil.getColumnIndexOrThrow(_cursor, "isUserDefined");
          final int _cursorIndexOfDateConfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateConfUpdated");
          final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
          final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
          final int _cursorIndexOfMarkedDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkedDeleted");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          final int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdated");
          // An empty result still returns an empty list, which matches the @NonNull on call().
          final List<LLDApplianceType> _result = new ArrayList<LLDApplianceType>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LLDApplianceType _item;
            final boolean _tmpIsMeasuringAppliance;
            _tmpIsMeasuringAppliance = _cursor.getInt(_cursorIndexOfMeasuringAppliance) != 0;
            final String _tmpMeasurementUnits;
            if (_cursor.isNull(_cursorIndexOfMeasurementUnits)) {
              _tmpMeasurementUnits = null;
            } else {
              _tmpMeasurementUnits = _cursor.getString(_cursorIndexOfMeasurementUnits);
            }
            // Built constructor first and then through setters, in the same order as the
            // single-row read.
            _item = new LLDApplianceType(_tmpIsMeasuringAppliance,_tmpMeasurementUnits);
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            _item.setCode(_tmpCode);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final boolean _tmpIsFlagged;
            _tmpIsFlagged = _cursor.getInt(_cursorIndexOfIsHidden) != 0;
            _item.setFlagged(_tmpIsFlagged);
            final boolean _tmpIsPinned;
            _tmpIsPinned = _cursor.getInt(_cursorIndexOfUserDefined) != 0;
            _item.setPinned(_tmpIsPinned);
            final Long _tmpDateConfUpdated;
            if (_cursor.isNull(_cursorIndexOfDateConfUpdated)) {
              _tmpDateConfUpdated = null;
            } else {
              _tmpDateConfUpdated = _cursor.getLong(_cursorIndexOfDateConfUpdated);
            }
            final Instant _tmpDateConfUpdated_1 = __converters.epochSecondsToInstant(_tmpDateConfUpdated);
            _item.setDateConfUpdated(_tmpDateConfUpdated_1);
            final long _tmpEntityId;
            _tmpEntityId = _cursor.getLong(_cursorIndexOfEntityId);
            _item.setEntityId(_tmpEntityId);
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
            final Long _tmpDateCreated;
            if (_cursor.isNull(_cursorIndexOfDateCreated)) {
              _tmpDateCreated = null;
            } else {
              _tmpDateCreated = _cursor.getLong(_cursorIndexOfDateCreated);
            }
            final Instant _tmpDateCreated_1 = __converters.epochSecondsToInstant(_tmpDateCreated);
            _item.setDateCreated(_tmpDateCreated_1);
            final Long _tmpDateUpdated;
            if (_cursor.isNull(_cursorIndexOfDateUpdated)) {
              _tmpDateUpdated = null;
            } else {
              _tmpDateUpdated = _cursor.getLong(_cursorIndexOfDateUpdated);
            }
            final Instant _tmpDateUpdated_1 = __converters.epochSecondsToInstant(_tmpDateUpdated);
            _item.setDateUpdated(_tmpDateUpdated_1);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          if (_childSpan != null) {
            _childSpan.finish();
          }
          // This query runs once, so the statement is handed to _statement.release() in finally.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns an empty list, so no converter classes are declared as required; __converters is
  // created inside this class.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
