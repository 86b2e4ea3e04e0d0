/*
 * Saves and reads appliance maintenance rows in the appliance_maintenances table through Room, as
 * the MaintenanceRepository implementation. Writes use two statement adapters built once in the
 * constructor: an insert-or-replace keyed on rowid and an update matched on rowid. Both bind the
 * same twelve columns in the same order through one shared converter instance. Reads take a pooled
 * query, bind an id or date, map each cursor row column by column into a new
 * LLDApplianceMaintenance, and keep only rows whose isMarkedDeleted equals 0. One-shot methods run
 * as suspend calls through CoroutinesRoom, and observe methods return LiveData that reruns its
 * query whenever the table changes.
 */
package lv.zalvevan.droid.landlordy.database;

import android.database.Cursor;
import android.os.CancellationSignal;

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

import app.model.TypeConverters;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ApplianceMaintenanceDaoImpl implements MaintenanceRepository {
  /**
   * Database passed to both adapters and used by every method for transactions, cursors and the
   * invalidation tracker behind the LiveData methods.
   */
  private final RoomDatabase __db;

  /**
   * Reused for every insert so its compiled statement can be kept between calls. Its SQL turns a
   * rowid of 0 into NULL, so an entity without an id gets a new row.
   */
  private final EntityInsertionAdapter<LLDApplianceMaintenance> __insertionAdapterOfLLDApplianceMaintenance;

  /**
   * One converter instance shared by both adapters and all read callables. Dates and instants pass
   * through it in both directions, so a change to how it stores a value must keep writes and reads
   * in the same units.
   */
  private final TypeConverters __typeConverters = new TypeConverters();

  /**
   * Update adapter behind saveApplianceMaintenance; its WHERE clause matches the row whose rowid
   * equals the entity id.
   */
  private final EntityDeletionOrUpdateAdapter<LLDApplianceMaintenance> __updateAdapterOfLLDApplianceMaintenance;

  /**
   * Builds both adapters over the given database. Their createQuery and bind bodies run later,
   * when a write method uses them.
   */
  public ApplianceMaintenanceDaoImpl(RoomDatabase database) {
    this.__db = database;
    this.__insertionAdapterOfLLDApplianceMaintenance = new EntityInsertionAdapter<LLDApplianceMaintenance>(database) {
      @Override
      protected String createQuery() {
        // The twelve placeholders follow the column list, and bind below must fill them in the
        // same order. nullif(?, 0) turns entity id 0 into NULL, so SQLite picks a fresh rowid. An
        // entity id such as 42 is kept, and OR REPLACE then overwrites an existing row 42 instead
        // of failing.
        return "INSERT OR REPLACE INTO `appliance_maintenances` (`appliance_id`,`reason`,`maintenanceDate`,`nextMaintenanceDate`,`meterReading`,`note`,`defaultAttachmentId`,`rowid`,`uniqueId`,`isMarkedDeleted`,`dateCreated`,`dateUpdated`) VALUES (?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, LLDApplianceMaintenance entity) {
        statement.bindLong(1, entity.getApplianceId());
        if (entity.getReason() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getReason());
        }
        // Both LocalDate columns are bound through localDateToEpochMillis with no null branch, and
        // the read paths convert them back with epochMillisToLocalDate. The two conversions must
        // stay inverse, or dates shift when a row is reloaded.
        statement.bindLong(3, __typeConverters.localDateToEpochMillis(entity.getMaintenanceDate()));
        statement.bindLong(4, __typeConverters.localDateToEpochMillis(entity.getNextMaintenanceDate()));
        // Stored as a floating-point value and read back with getDouble, so fractional readings
        // keep their fraction.
        statement.bindDouble(5, entity.getMeterReading());
        if (entity.getNote() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getNote());
        }
        statement.bindLong(7, entity.getDefaultAttachmentId());
        // The entity id goes to the rowid slot. Combined with nullif in the SQL, 0 means insert a
        // new row and any other value targets that exact row.
        statement.bindLong(8, entity.getEntityId());
        if (entity.getUniqueId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getUniqueId());
        }
        // The boolean is stored as 1 or 0. The readers treat any nonzero value as true when
        // mapping back.
        final int _tmp = entity.getMarkedDeleted() ? 1 : 0;
        statement.bindLong(10, _tmp);
        // instantToEpochSeconds can return null, and a null result is stored as SQL NULL. On read,
        // a NULL goes back into epochSecondsToInstant as a null Long.
        final Long _tmp_1 = __typeConverters.instantToEpochSeconds(entity.getDateCreated());
        if (_tmp_1 == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, _tmp_1);
        }
        final Long _tmp_2 = __typeConverters.instantToEpochSeconds(entity.getDateUpdated());
        if (_tmp_2 == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, _tmp_2);
        }
      }
    };
    this.__updateAdapterOfLLDApplianceMaintenance = new EntityDeletionOrUpdateAdapter<LLDApplianceMaintenance>(database) {
      @Override
      protected String createQuery() {
        // Sets every column, including rowid itself, for the row picked by the thirteenth
        // placeholder. OR ABORT makes a constraint violation throw and undo this statement only.
        return "UPDATE OR ABORT `appliance_maintenances` SET `appliance_id` = ?,`reason` = ?,`maintenanceDate` = ?,`nextMaintenanceDate` = ?,`meterReading` = ?,`note` = ?,`defaultAttachmentId` = ?,`rowid` = ?,`uniqueId` = ?,`isMarkedDeleted` = ?,`dateCreated` = ?,`dateUpdated` = ? WHERE `rowid` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, LLDApplianceMaintenance entity) {
        // Positions 1 to 12 mirror the insert adapter's binding exactly. Only position 13, the
        // WHERE key, is extra.
        statement.bindLong(1, entity.getApplianceId());
        if (entity.getReason() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getReason());
        }
        statement.bindLong(3, __typeConverters.localDateToEpochMillis(entity.getMaintenanceDate()));
        statement.bindLong(4, __typeConverters.localDateToEpochMillis(entity.getNextMaintenanceDate()));
        statement.bindDouble(5, entity.getMeterReading());
        if (entity.getNote() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getNote());
        }
        statement.bindLong(7, entity.getDefaultAttachmentId());
        statement.bindLong(8, entity.getEntityId());
        if (entity.getUniqueId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getUniqueId());
        }
        final int _tmp = entity.getMarkedDeleted() ? 1 : 0;
        statement.bindLong(10, _tmp);
        final Long _tmp_1 = __typeConverters.instantToEpochSeconds(entity.getDateCreated());
        if (_tmp_1 == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, _tmp_1);
        }
        final Long _tmp_2 = __typeConverters.instantToEpochSeconds(entity.getDateUpdated());
        if (_tmp_2 == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, _tmp_2);
        }
        // Binds the same entity id as the row key. If no row has this rowid, the update changes
        // nothing and raises no error.
        statement.bindLong(13, entity.getEntityId());
      }
    };
  }

  @Override
  public Object insertApplianceMaintenance(final LLDApplianceMaintenance maintenance,
      Continuation continuation) {
    // Passing true runs the callable the way Room runs write transactions, off the calling
    // coroutine. The Long it returns becomes the suspend result.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // A child span is opened only when an active span exists; otherwise the span stays null
        // and every span step below is skipped.
        final ISpan _sentry_tracingSpan = Sentry.getSpan();
        final ISpan _sentry_childSpan = _sentry_tracingSpan != null ? _sentry_tracingSpan.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDApplianceMaintenanceDao") : null;
        // Work between beginTransaction and endTransaction is committed only if
        // setTransactionSuccessful ran first. If the insert throws, that call is skipped, so
        // endTransaction rolls back and the span finishes without an OK status.
        __db.beginTransaction();
        try {
          // Returns the rowid of the written row. For entity id 0 it is the newly assigned id, for
          // example 17; for entity id 42 it is 42 after replacing that row.
          final Long _result = __insertionAdapterOfLLDApplianceMaintenance.insertAndReturnId(maintenance);
          __db.setTransactionSuccessful();
          if (_sentry_childSpan != null) {
            _sentry_childSpan.setStatus(SpanStatus.OK);
          }
          return _result;
        } finally {
          // The finally block ends the transaction and then the span, both on success and on
          // failure.
          __db.endTransaction();
          if (_sentry_childSpan != null) {
            _sentry_childSpan.finish();
          }
        }
      }
    }, continuation);
  }

  @Override
  public Object updateApplianceMaintenance(final LLDApplianceMaintenance maintenance,
      Continuation<? super Unit> continuation) {
    // Hands the work to the interface's default body with this DAO as receiver. No span or
    // transaction is opened here; whatever that body calls supplies its own.
    return MaintenanceRepository.DefaultImpls.updateApplianceMaintenance(this, maintenance, continuation);
  }

  @Override
  public Object saveApplianceMaintenance(final LLDApplianceMaintenance maintenance,
      Continuation<? super Unit> continuation) {
    // Writes through the update adapter inside a transaction, with the same span and commit order
    // as the insert.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _sentry_tracingSpan = Sentry.getSpan();
        final ISpan _sentry_childSpan = _sentry_tracingSpan != null ? _sentry_tracingSpan.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDApplianceMaintenanceDao") : null;
        __db.beginTransaction();
        try {
          // handle returns the number of rows changed, and that number is dropped here. A caller
          // cannot tell whether a row with this entity id existed.
          __updateAdapterOfLLDApplianceMaintenance.handle(maintenance);
          __db.setTransactionSuccessful();
          if (_sentry_childSpan != null) {
            _sentry_childSpan.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          if (_sentry_childSpan != null) {
            _sentry_childSpan.finish();
          }
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteApplianceMaintenanceWithChildrenAndTimestampWithId(final long applianceId,
      final LLDDatabase database, Continuation<? super Unit> continuation) {
    // Runs the interface's default delete body inside withTransaction, so all the statements it
    // issues commit together or roll back together. This DAO and the given database are passed
    // through for that body to call back into.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> MaintenanceRepository.DefaultImpls.deleteApplianceMaintenanceWithChildrenAndTimestampWithId(ApplianceMaintenanceDaoImpl.this, applianceId, database, __cont), continuation);
  }

  @Override
  public Object loadMaintenancesForAppliance(final long applianceId,
      Continuation<? super List<LLDApplianceMaintenance>> continuation) {
    // Lists one appliance's live rows with the latest maintenanceDate first. Ties go to the later
    // dateCreated, so of two rows on the same day created at 100 and 200 seconds, the 200 row
    // comes first.
    final String _sql = "SELECT * FROM appliance_maintenances WHERE appliance_id = ? AND isMarkedDeleted = 0 ORDER BY maintenanceDate DESC, dateCreated DESC ";
    // Takes a query object with one argument slot from Room's shared pool. It is returned to the
    // pool in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, applianceId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Passing false runs this read outside a transaction. The callable builds a new list on each
    // call.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<LLDApplianceMaintenance>>() {
      @Override
      public List<LLDApplianceMaintenance> call() throws Exception {
        final ISpan _sentry_tracingSpan = Sentry.getSpan();
        final ISpan _sentry_childSpan = _sentry_tracingSpan != null ? _sentry_tracingSpan.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDApplianceMaintenanceDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once by name before the loop. getColumnIndexOrThrow
          // throws if a column is absent, so a schema that no longer has one of these names fails
          // on the first read.
          final int _cursorIndexOfApplianceId = CursorUtil.getColumnIndexOrThrow(_cursor, "appliance_id");
          final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reason");
          final int _cursorIndexOfMaintenanceDate = CursorUtil.getColumnIndexOrThrow(_cursor, "maintenanceDate");
          final int _cursorIndexOfNextMaintenanceDate = CursorUtil.getColumnIndexOrThrow(_cursor, "nextMaintenanceDate");
          final int _cursorIndexOfMeterReading = CursorUtil.getColumnIndexOrThrow(_cursor, "meterReading");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfDefaultAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAttachmentId");
          final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
          final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
          final int _cursorIndexOfMarkedDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkedDeleted");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          final int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdated");
          // Sized to the row count so the list does not grow while rows are added.
          final List<LLDApplianceMaintenance> _result = new ArrayList<LLDApplianceMaintenance>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row once. A query
          // with no matches returns an empty list, never null.
          while (_cursor.moveToNext()) {
            final LLDApplianceMaintenance _item;
            _item = new LLDApplianceMaintenance();
            final long _tmpApplianceId;
            _tmpApplianceId = _cursor.getLong(_cursorIndexOfApplianceId);
            _item.setApplianceId(_tmpApplianceId);
            final String _tmpReason;
            // Nullable text columns are checked with isNull before getString, so a stored NULL
            // becomes a null field instead of a string.
            if (_cursor.isNull(_cursorIndexOfReason)) {
              _tmpReason = null;
            } else {
              _tmpReason = _cursor.getString(_cursorIndexOfReason);
            }
            _item.setReason(_tmpReason);
            final long _tmpMaintenanceDate;
            _tmpMaintenanceDate = _cursor.getLong(_cursorIndexOfMaintenanceDate);
            // The stored long goes back through the converter that wrote it. A date saved as some
            // value of localDateToEpochMillis reloads as the same LocalDate only while both
            // conversions agree.
            _item.setMaintenanceDate(__typeConverters.epochMillisToLocalDate(_tmpMaintenanceDate));
            final long _tmpNextMaintenanceDate;
            _tmpNextMaintenanceDate = _cursor.getLong(_cursorIndexOfNextMaintenanceDate);
            _item.setNextMaintenanceDate(__typeConverters.epochMillisToLocalDate(_tmpNextMaintenanceDate));
            final double _tmpMeterReading;
            _tmpMeterReading = _cursor.getDouble(_cursorIndexOfMeterReading);
            _item.setMeterReading(_tmpMeterReading);
            final String _tmpNote;
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _tmpNote = null;
            } else {
              _tmpNote = _cursor.getString(_cursorIndexOfNote);
            }
            _item.setNote(_tmpNote);
            final long _tmpDefaultAttachmentId;
            _tmpDefaultAttachmentId = _cursor.getLong(_cursorIndexOfDefaultAttachmentId);
            _item.setDefaultAttachmentId(_tmpDefaultAttachmentId);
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
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfMarkedDeleted);
            // Any nonzero value maps to true. The WHERE clause already limits rows to
            // isMarkedDeleted = 0, so every row read here gets false.
            _tmpMarkedDeleted = _tmp != 0;
            _item.setMarkedDeleted(_tmpMarkedDeleted);
            final Long _tmp_1;
            // A NULL dateCreated stays null here and is passed to epochSecondsToInstant as null.
            if (_cursor.isNull(_cursorIndexOfDateCreated)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfDateCreated);
            }
            final Instant _tmpDateCreated;
            _tmpDateCreated = __typeConverters.epochSecondsToInstant(_tmp_1);
            _item.setDateCreated(_tmpDateCreated);
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDateUpdated)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfDateUpdated);
            }
            final Instant _tmpDateUpdated;
            _tmpDateUpdated = __typeConverters.epochSecondsToInstant(_tmp_2);
            _item.setDateUpdated(_tmpDateUpdated);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes the cursor, finishes the span and returns the pooled query in that order, even
          // when mapping throws. Read spans are finished without setting an OK status.
          _cursor.close();
          if (_sentry_childSpan != null) {
            _sentry_childSpan.finish();
          }
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getAllMaintenances(Continuation<? super List<LLDApplianceMaintenance>> continuation) {
    // Every live row for all appliances, with no ORDER BY, so the order is whatever SQLite
    // returns. The query has no arguments, so acquire gets 0 slots.
    final String _sql = "SELECT * FROM appliance_maintenances WHERE isMarkedDeleted = 0 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<LLDApplianceMaintenance>>() {
      @Override
      public List<LLDApplianceMaintenance> call() throws Exception {
        final ISpan _sentry_tracingSpan = Sentry.getSpan();
        final ISpan _sentry_childSpan = _sentry_tracingSpan != null ? _sentry_tracingSpan.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDApplianceMaintenanceDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfApplianceId = CursorUtil.getColumnIndexOrThrow(_cursor, "appliance_id");
          final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reason");
          final int _cursorIndexOfMaintenanceDate = CursorUtil.getColumnIndexOrThrow(_cursor, "maintenanceDate");
          final int _cursorIndexOfNextMaintenanceDate = CursorUtil.getColumnIndexOrThrow(_cursor, "nextMaintenanceDate");
          final int _cursorIndexOfMeterReading = CursorUtil.getColumnIndexOrThrow(_cursor, "meterReading");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfDefaultAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAttachmentId");
          final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
          final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
          final int _cursorIndexOfMarkedDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkedDeleted");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          final int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdated");
          // The same twelve-column mapping as loadMaintenancesForAppliance. Each row becomes a new
          // entity, so changing one list item never affects another.
          final List<LLDApplianceMaintenance> _result = new ArrayList<LLDApplianceMaintenance>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LLDApplianceMaintenance _item;
            _item = new LLDApplianceMaintenance();
            final long _tmpApplianceId;
            _tmpApplianceId = _cursor.getLong(_cursorIndexOfApplianceId);
            _item.setApplianceId(_tmpApplianceId);
            final String _tmpReason;
            if (_cursor.isNull(_cursorIndexOfReason)) {
              _tmpReason = null;
            } else {
              _tmpReason = _cursor.getString(_cursorIndexOfReason);
            }
            _item.setReason(_tmpReason);
            final long _tmpMaintenanceDate;
            _tmpMaintenanceDate = _cursor.getLong(_cursorIndexOfMaintenanceDate);
            _item.setMaintenanceDate(__typeConverters.epochMillisToLocalDate(_tmpMaintenanceDate));
            final long _tmpNextMaintenanceDate;
            _tmpNextMaintenanceDate = _cursor.getLong(_cursorIndexOfNextMaintenanceDate);
            _item.setNextMaintenanceDate(__typeConverters.epochMillisToLocalDate(_tmpNextMaintenanceDate));
            final double _tmpMeterReading;
            _tmpMeterReading = _cursor.getDouble(_cursorIndexOfMeterReading);
            _item.setMeterReading(_tmpMeterReading);
            final String _tmpNote;
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _tmpNote = null;
            } else {
              _tmpNote = _cursor.getString(_cursorIndexOfNote);
            }
            _item.setNote(_tmpNote);
            final long _tmpDefaultAttachmentId;
            _tmpDefaultAttachmentId = _cursor.getLong(_cursorIndexOfDefaultAttachmentId);
            _item.setDefaultAttachmentId(_tmpDefaultAttachmentId);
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
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfMarkedDeleted);
            _tmpMarkedDeleted = _tmp != 0;
            _item.setMarkedDeleted(_tmpMarkedDeleted);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDateCreated)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfDateCreated);
            }
            final Instant _tmpDateCreated;
            _tmpDateCreated = __typeConverters.epochSecondsToInstant(_tmp_1);
            _item.setDateCreated(_tmpDateCreated);
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDateUpdated)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfDateUpdated);
            }
            final Instant _tmpDateUpdated;
            _tmpDateUpdated = __typeConverters.epochSecondsToInstant(_tmp_2);
            _item.setDateUpdated(_tmpDateUpdated);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Releasing after the cursor closes lets the pool reuse this query object for a later
          // call.
          _cursor.close();
          if (_sentry_childSpan != null) {
            _sentry_childSpan.finish();
          }
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getMaintenanceById(final long maintenanceId,
      Continuation<? super LLDApplianceMaintenance> continuation) {
    // Looks up one row by rowid. LIMIT 1 caps the cursor at a single row, and a row marked deleted
    // is treated as absent.
    final String _sql = "SELECT * FROM appliance_maintenances WHERE rowid = ? AND isMarkedDeleted = 0  LIMIT 1 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, maintenanceId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<LLDApplianceMaintenance>() {
      @Override
      public LLDApplianceMaintenance call() throws Exception {
        final ISpan _sentry_tracingSpan = Sentry.getSpan();
        final ISpan _sentry_childSpan = _sentry_tracingSpan != null ? _sentry_tracingSpan.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDApplianceMaintenanceDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfApplianceId = CursorUtil.getColumnIndexOrThrow(_cursor, "appliance_id");
          final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reason");
          final int _cursorIndexOfMaintenanceDate = CursorUtil.getColumnIndexOrThrow(_cursor, "maintenanceDate");
          final int _cursorIndexOfNextMaintenanceDate = CursorUtil.getColumnIndexOrThrow(_cursor, "nextMaintenanceDate");
          final int _cursorIndexOfMeterReading = CursorUtil.getColumnIndexOrThrow(_cursor, "meterReading");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfDefaultAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAttachmentId");
          final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
          final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
          final int _cursorIndexOfMarkedDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkedDeleted");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          final int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdated");
          final LLDApplianceMaintenance _result;
          // moveToFirst is false when no row matched, which leads to the null branch below.
          if (_cursor.moveToFirst()) {
            _result = new LLDApplianceMaintenance();
            final long _tmpApplianceId;
            _tmpApplianceId = _cursor.getLong(_cursorIndexOfApplianceId);
            _result.setApplianceId(_tmpApplianceId);
            final String _tmpReason;
            if (_cursor.isNull(_cursorIndexOfReason)) {
              _tmpReason = null;
            } else {
              _tmpReason = _cursor.getString(_cursorIndexOfReason);
            }
            _result.setReason(_tmpReason);
            final long _tmpMaintenanceDate;
            _tmpMaintenanceDate = _cursor.getLong(_cursorIndexOfMaintenanceDate);
            _result.setMaintenanceDate(__typeConverters.epochMillisToLocalDate(_tmpMaintenanceDate));
            final long _tmpNextMaintenanceDate;
            _tmpNextMaintenanceDate = _cursor.getLong(_cursorIndexOfNextMaintenanceDate);
            _result.setNextMaintenanceDate(__typeConverters.epochMillisToLocalDate(_tmpNextMaintenanceDate));
            final double _tmpMeterReading;
            _tmpMeterReading = _cursor.getDouble(_cursorIndexOfMeterReading);
            _result.setMeterReading(_tmpMeterReading);
            final String _tmpNote;
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _tmpNote = null;
            } else {
              _tmpNote = _cursor.getString(_cursorIndexOfNote);
            }
            _result.setNote(_tmpNote);
            final long _tmpDefaultAttachmentId;
            _tmpDefaultAttachmentId = _cursor.getLong(_cursorIndexOfDefaultAttachmentId);
            _result.setDefaultAttachmentId(_tmpDefaultAttachmentId);
            final long _tmpEntityId;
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
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfMarkedDeleted);
            _tmpMarkedDeleted = _tmp != 0;
            _result.setMarkedDeleted(_tmpMarkedDeleted);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDateCreated)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfDateCreated);
            }
            final Instant _tmpDateCreated;
            _tmpDateCreated = __typeConverters.epochSecondsToInstant(_tmp_1);
            _result.setDateCreated(_tmpDateCreated);
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDateUpdated)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfDateUpdated);
            }
            final Instant _tmpDateUpdated;
            _tmpDateUpdated = __typeConverters.epochSecondsToInstant(_tmp_2);
            _result.setDateUpdated(_tmpDateUpdated);
          } else {
            // A missing id and a soft-deleted row both give null, so callers must handle a null
            // result.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          if (_sentry_childSpan != null) {
            _sentry_childSpan.finish();
          }
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public LiveData<List<LLDApplianceMaintenance>> observeMaintenancesForAppliance(final long applianceId) {
    final String _sql = "SELECT * FROM appliance_maintenances WHERE appliance_id = ? AND isMarkedDeleted = 0 ORDER BY maintenanceDate DESC, dateCreated DESC ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, applianceId);
    // Room reruns the callable whenever the named table is invalidated by a write and pushes each
    // new list to active observers. Passing false means each rerun is not wrapped in a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"appliance_maintenances"}, false, new Callable<List<LLDApplianceMaintenance>>() {
      @Override
      public List<LLDApplianceMaintenance> call() throws Exception {
        final ISpan _sentry_tracingSpan = Sentry.getSpan();
        final ISpan _sentry_childSpan = _sentry_tracingSpan != null ? _sentry_tracingSpan.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDApplianceMaintenanceDao") : null;
        // Reruns reuse the same bound statement, so it is not released here like in the one-shot
        // reads; its release is left to finalize below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfApplianceId = CursorUtil.getColumnIndexOrThrow(_cursor, "appliance_id");
          final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reason");
          final int _cursorIndexOfMaintenanceDate = CursorUtil.getColumnIndexOrThrow(_cursor, "maintenanceDate");
          final int _cursorIndexOfNextMaintenanceDate = CursorUtil.getColumnIndexOrThrow(_cursor, "nextMaintenanceDate");
          final int _cursorIndexOfMeterReading = CursorUtil.getColumnIndexOrThrow(_cursor, "meterReading");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfDefaultAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAttachmentId");
          final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
          final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
          final int _cursorIndexOfMarkedDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkedDeleted");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          final int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdated");
          final List<LLDApplianceMaintenance> _result = new ArrayList<LLDApplianceMaintenance>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LLDApplianceMaintenance _item;
            _item = new LLDApplianceMaintenance();
            final long _tmpApplianceId;
            _tmpApplianceId = _cursor.getLong(_cursorIndexOfApplianceId);
            _item.setApplianceId(_tmpApplianceId);
            final String _tmpReason;
            if (_cursor.isNull(_cursorIndexOfReason)) {
              _tmpReason = null;
            } else {
              _tmpReason = _cursor.getString(_cursorIndexOfReason);
            }
            _item.setReason(_tmpReason);
            final long _tmpMaintenanceDate;
            _tmpMaintenanceDate = _cursor.getLong(_cursorIndexOfMaintenanceDate);
            _item.setMaintenanceDate(__typeConverters.epochMillisToLocalDate(_tmpMaintenanceDate));
            final long _tmpNextMaintenanceDate;
            _tmpNextMaintenanceDate = _cursor.getLong(_cursorIndexOfNextMaintenanceDate);
            _item.setNextMaintenanceDate(__typeConverters.epochMillisToLocalDate(_tmpNextMaintenanceDate));
            final double _tmpMeterReading;
            _tmpMeterReading = _cursor.getDouble(_cursorIndexOfMeterReading);
            _item.setMeterReading(_tmpMeterReading);
            final String _tmpNote;
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _tmpNote = null;
            } else {
              _tmpNote = _cursor.getString(_cursorIndexOfNote);
            }
            _item.setNote(_tmpNote);
            final long _tmpDefaultAttachmentId;
            _tmpDefaultAttachmentId = _cursor.getLong(_cursorIndexOfDefaultAttachmentId);
            _item.setDefaultAttachmentId(_tmpDefaultAttachmentId);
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
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfMarkedDeleted);
            _tmpMarkedDeleted = _tmp != 0;
            _item.setMarkedDeleted(_tmpMarkedDeleted);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDateCreated)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfDateCreated);
            }
            final Instant _tmpDateCreated;
            _tmpDateCreated = __typeConverters.epochSecondsToInstant(_tmp_1);
            _item.setDateCreated(_tmpDateCreated);
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDateUpdated)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfDateUpdated);
            }
            final Instant _tmpDateUpdated;
            _tmpDateUpdated = __typeConverters.epochSecondsToInstant(_tmp_2);
            _item.setDateUpdated(_tmpDateUpdated);
            _result.add(_item);
          }
          // Each rerun returns a new list. Observers should not expect the same list instance
          // between emissions.
          return _result;
        } finally {
          _cursor.close();
          if (_sentry_childSpan != null) {
            _sentry_childSpan.finish();
          }
        }
      }

      // Called by the garbage collector once this callable is unreachable, which returns the
      // pooled query. Until then the query stays held by the LiveData.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<LLDApplianceMaintenance> observeMaintenanceById(final long id) {
    final String _sql = "SELECT * FROM appliance_maintenances WHERE rowid = ? AND isMarkedDeleted = 0  LIMIT 1 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Emits the single row for this id on every table change, or null when the row is missing or
    // soft-deleted.
    return __db.getInvalidationTracker().createLiveData(new String[] {"appliance_maintenances"}, false, new Callable<LLDApplianceMaintenance>() {
      @Override
      public LLDApplianceMaintenance call() throws Exception {
        final ISpan _sentry_tracingSpan = Sentry.getSpan();
        final ISpan _sentry_childSpan = _sentry_tracingSpan != null ? _sentry_tracingSpan.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDApplianceMaintenanceDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfApplianceId = CursorUtil.getColumnIndexOrThrow(_cursor, "appliance_id");
          final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reason");
          final int _cursorIndexOfMaintenanceDate = CursorUtil.getColumnIndexOrThrow(_cursor, "maintenanceDate");
          final int _cursorIndexOfNextMaintenanceDate = CursorUtil.getColumnIndexOrThrow(_cursor, "nextMaintenanceDate");
          final int _cursorIndexOfMeterReading = CursorUtil.getColumnIndexOrThrow(_cursor, "meterReading");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfDefaultAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAttachmentId");
          final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
          final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
          final int _cursorIndexOfMarkedDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkedDeleted");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          final int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdated");
          final LLDApplianceMaintenance _result;
          // Maps at most one row. LIMIT 1 means moveToFirst either finds the match or reports
          // none.
          if (_cursor.moveToFirst()) {
            _result = new LLDApplianceMaintenance();
            final long _tmpApplianceId;
            _tmpApplianceId = _cursor.getLong(_cursorIndexOfApplianceId);
            _result.setApplianceId(_tmpApplianceId);
            final String _tmpReason;
            if (_cursor.isNull(_cursorIndexOfReason)) {
              _tmpReason = null;
            } else {
              _tmpReason = _cursor.getString(_cursorIndexOfReason);
            }
            _result.setReason(_tmpReason);
            final long _tmpMaintenanceDate;
            _tmpMaintenanceDate = _cursor.getLong(_cursorIndexOfMaintenanceDate);
            _result.setMaintenanceDate(__typeConverters.epochMillisToLocalDate(_tmpMaintenanceDate));
            final long _tmpNextMaintenanceDate;
            _tmpNextMaintenanceDate = _cursor.getLong(_cursorIndexOfNextMaintenanceDate);
            _result.setNextMaintenanceDate(__typeConverters.epochMillisToLocalDate(_tmpNextMaintenanceDate));
            final double _tmpMeterReading;
            _tmpMeterReading = _cursor.getDouble(_cursorIndexOfMeterReading);
            _result.setMeterReading(_tmpMeterReading);
            final String _tmpNote;
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _tmpNote = null;
            } else {
              _tmpNote = _cursor.getString(_cursorIndexOfNote);
            }
            _result.setNote(_tmpNote);
            final long _tmpDefaultAttachmentId;
            _tmpDefaultAttachmentId = _cursor.getLong(_cursorIndexOfDefaultAttachmentId);
            _result.setDefaultAttachmentId(_tmpDefaultAttachmentId);
            final long _tmpEntityId;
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
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfMarkedDeleted);
            _tmpMarkedDeleted = _tmp != 0;
            _result.setMarkedDeleted(_tmpMarkedDeleted);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDateCreated)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfDateCreated);
            }
            final Instant _tmpDateCreated;
            _tmpDateCreated = __typeConverters.epochSecondsToInstant(_tmp_1);
            _result.setDateCreated(_tmpDateCreated);
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDateUpdated)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfDateUpdated);
            }
            final Instant _tmpDateUpdated;
            _tmpDateUpdated = __typeConverters.epochSecondsToInstant(_tmp_2);
            _result.setDateUpdated(_tmpDateUpdated);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          if (_sentry_childSpan != null) {
            _sentry_childSpan.finish();
          }
        }
      }

      @Override
      protected void finalize() {
        // Gives the pooled query back only when this callable is collected, for the same reason as
        // in observeMaintenancesForAppliance.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<LLDApplianceMaintenance>> observeUpcomingAndLateMaintenance(
      final LocalDate dueDate) {
    // Keeps live rows whose stored nextMaintenanceDate is not equal to the bound value. There is
    // no ORDER BY, so row order is not fixed.
    final String _sql = "SELECT * FROM appliance_maintenances WHERE nextMaintenanceDate != ? AND isMarkedDeleted = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // dueDate is converted once with the same converter used to store nextMaintenanceDate, so both
    // sides of the comparison use stored units. The bound value is kept for every rerun of this
    // LiveData, even if the calendar date moves on.
    _statement.bindLong(_argIndex, __typeConverters.localDateToEpochMillis(dueDate));
    return __db.getInvalidationTracker().createLiveData(new String[] {"appliance_maintenances"}, false, new Callable<List<LLDApplianceMaintenance>>() {
      @Override
      public List<LLDApplianceMaintenance> call() throws Exception {
        final ISpan _sentry_tracingSpan = Sentry.getSpan();
        final ISpan _sentry_childSpan = _sentry_tracingSpan != null ? _sentry_tracingSpan.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDApplianceMaintenanceDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfApplianceId = CursorUtil.getColumnIndexOrThrow(_cursor, "appliance_id");
          final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reason");
          final int _cursorIndexOfMaintenanceDate = CursorUtil.getColumnIndexOrThrow(_cursor, "maintenanceDate");
          final int _cursorIndexOfNextMaintenanceDate = CursorUtil.getColumnIndexOrThrow(_cursor, "nextMaintenanceDate");
          final int _cursorIndexOfMeterReading = CursorUtil.getColumnIndexOrThrow(_cursor, "meterReading");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfDefaultAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAttachmentId");
          final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
          final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
          final int _cursorIndexOfMarkedDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkedDeleted");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          final int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdated");
          final List<LLDApplianceMaintenance> _result = new ArrayList<LLDApplianceMaintenance>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LLDApplianceMaintenance _item;
            _item = new LLDApplianceMaintenance();
            final long _tmpApplianceId;
            _tmpApplianceId = _cursor.getLong(_cursorIndexOfApplianceId);
            _item.setApplianceId(_tmpApplianceId);
            final String _tmpReason;
            if (_cursor.isNull(_cursorIndexOfReason)) {
              _tmpReason = null;
            } else {
              _tmpReason = _cursor.getString(_cursorIndexOfReason);
            }
            _item.setReason(_tmpReason);
            final long _tmpMaintenanceDate;
            _tmpMaintenanceDate = _cursor.getLong(_cursorIndexOfMaintenanceDate);
            _item.setMaintenanceDate(__typeConverters.epochMillisToLocalDate(_tmpMaintenanceDate));
            final long _tmpNextMaintenanceDate;
            _tmpNextMaintenanceDate = _cursor.getLong(_cursorIndexOfNextMaintenanceDate);
            _item.setNextMaintenanceDate(__typeConverters.epochMillisToLocalDate(_tmpNextMaintenanceDate));
            final double _tmpMeterReading;
            _tmpMeterReading = _cursor.getDouble(_cursorIndexOfMeterReading);
            _item.setMeterReading(_tmpMeterReading);
            final String _tmpNote;
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _tmpNote = null;
            } else {
              _tmpNote = _cursor.getString(_cursorIndexOfNote);
            }
            _item.setNote(_tmpNote);
            final long _tmpDefaultAttachmentId;
            _tmpDefaultAttachmentId = _cursor.getLong(_cursorIndexOfDefaultAttachmentId);
            _item.setDefaultAttachmentId(_tmpDefaultAttachmentId);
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
            final int _tmp_1;
            // Same flag mapping as the other readers, only with the temporary names shifted by
            // one. Rows here also always map to false because of the WHERE filter.
            _tmp_1 = _cursor.getInt(_cursorIndexOfMarkedDeleted);
            _tmpMarkedDeleted = _tmp_1 != 0;
            _item.setMarkedDeleted(_tmpMarkedDeleted);
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDateCreated)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfDateCreated);
            }
            final Instant _tmpDateCreated;
            _tmpDateCreated = __typeConverters.epochSecondsToInstant(_tmp_2);
            _item.setDateCreated(_tmpDateCreated);
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDateUpdated)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfDateUpdated);
            }
            final Instant _tmpDateUpdated;
            _tmpDateUpdated = __typeConverters.epochSecondsToInstant(_tmp_3);
            _item.setDateUpdated(_tmpDateUpdated);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          if (_sentry_childSpan != null) {
            _sentry_childSpan.finish();
          }
        }
      }

      @Override
      protected void finalize() {
        // Returns the statement bound with the converted dueDate to the pool when the callable is
        // collected.
        _statement.release();
      }
    });
  }

  // This DAO needs no additional type converters.
  public static List<Class<?>> getRequiredConverters() {
    // Collections.emptyList is immutable, so callers can read it but not add to it.
    return Collections.emptyList();
  }
}
