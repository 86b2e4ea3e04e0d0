/*
 * Stores, soft-deletes and reads rental unit rows in the `units` SQLite table through Room,
 * mapping each row to and from an LLDUnit. Writes go through two prepared adapters, an INSERT OR
 * REPLACE one and an UPDATE OR ABORT one keyed on rowid, and both bind the same sixteen columns in
 * the same order. Reads come in two forms: suspend calls that run one query and hand back the
 * result, and LiveData queries that re-run whenever Room reports a change to `units`. Several
 * methods only wrap the UnitDao interface's default bodies in a Room transaction. Most operations
 * open a Sentry child span when a parent span is active.
 */
package lv.zalvevan.droid.landlordy.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for LLDUnit rows, holding one RoomDatabase and the adapters and converter that every
 * method shares.
 */
public final class LLDUnitDaoImpl implements UnitDao {
  /**
   * The Room database every query, transaction and invalidation observer in this class runs
   * against; set once in the constructor.
   */
  private final RoomDatabase database;

  /**
   * One converter instance shared by both adapters and every read block, turning Instant values
   * into Long column values and back for dateCreated and dateUpdated.
   */
  private final TypeConverters dateConverter = new TypeConverters();

  /**
   * Prepared INSERT OR REPLACE writer used by updateUnit; Room reuses its compiled statement
   * across calls instead of recompiling each time.
   */
  private final EntityInsertionAdapter<LLDUnit> insertionAdapter;

  /**
   * Prepared UPDATE writer keyed on rowid, used by removeUnit; like the inserter it reuses one
   * compiled statement.
   */
  private final EntityDeletionOrUpdateAdapter<LLDUnit> updateAdapter;

  /**
   * Builds both write adapters against the given database up front, so later writes only bind
   * values and run.
   */
  public LLDUnitDaoImpl(@NonNull final RoomDatabase database) {
    this.database = database;
    // The inserter's SQL and its bind method must agree on column order: the sixteen placeholders
    // are filled by position, so adding or moving a column means changing the query, this bind and
    // every read block together.
    this.insertionAdapter = new EntityInsertionAdapter<LLDUnit>(database) {
      @Override
      protected @NonNull String createQuery() {
        // The rowid placeholder is wrapped in nullif(?, 0), so an entity id of 0 binds as NULL and
        // SQLite picks a fresh rowid, while an id such as 7 targets row 7; because of OR REPLACE,
        // a clash on row 7 (or any unique constraint) deletes the old row and writes the new one
        // in its place.
        return "INSERT OR REPLACE INTO `units` (`property_id`,`name`,`address`,`landArea`,`size`,`numberOfBathrooms`,`numberOfBedrooms`,`numberOfParkingLots`,`isArchived`,`note`,`defaultAttachmentId`,`rowid`,`uniqueId`,`isMarkedDeleted`,`dateCreated`,`dateUpdated`) VALUES (?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?)";
      }

      // Fills the sixteen insert placeholders from the entity; text fields bind SQL NULL when the
      // getter returns null, because bindString does not take null.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LLDUnit entity) {
        // propertyId is a primitive long, so it always binds a number and never NULL; the same
        // holds for the area, count and defaultAttachmentId columns below.
        statement.bindLong(1, entity.getPropertyId());
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getAddress() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getAddress());
        }
        // The floor area value goes into the `size` column; the read blocks map `size` back to
        // setFloorArea, so the two names must stay paired.
        statement.bindDouble(4, entity.getLandArea());
        statement.bindDouble(5, entity.getFloorArea());
        // Bathroom, bedroom and parking lot counts are stored as doubles, so fractional values
        // such as 1.5 survive the round trip.
        statement.bindDouble(6, entity.getNumberOfBathrooms());
        statement.bindDouble(7, entity.getNumberOfBedrooms());
        statement.bindDouble(8, entity.getNumberOfParkingLots());
        // SQLite has no boolean type, so archived is written as 1 or 0; the read side treats any
        // nonzero value as true.
        final int _tmp = entity.isArchived() ? 1 : 0;
        statement.bindLong(9, _tmp);
        if (entity.getNote() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getNote());
        }
        statement.bindLong(11, entity.getDefaultAttachmentId());
        // The entity id lands in the rowid slot, where nullif turns 0 into NULL; for example an
        // unsaved unit with id 0 gets a new rowid, which insertAndReturnId then reports.
        statement.bindLong(12, entity.getEntityId());
        // uniqueId may be null; it binds as SQL NULL and reads back as null.
        if (entity.getUniqueId() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getUniqueId());
        }
        // Soft-delete flag, stored as 1 or 0; every read query in this class filters on
        // isMarkedDeleted = 0 except observeAll and deleteAll.
        final int _tmp_1 = entity.getMarkedDeleted() ? 1 : 0;
        statement.bindLong(14, _tmp_1);
        // The converter yields a Long or null; a null result binds SQL NULL so a missing timestamp
        // stays missing instead of becoming 0.
        final Long _tmp_2 = dateConverter.instantToEpochSeconds(entity.getDateCreated());
        if (_tmp_2 == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, _tmp_2);
        }
        final Long _tmp_3 = dateConverter.instantToEpochSeconds(entity.getDateUpdated());
        if (_tmp_3 == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, _tmp_3);
        }
      }
    };
    // The updater writes the same sixteen columns as the inserter, plus a seventeenth placeholder
    // for the WHERE clause.
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<LLDUnit>(database) {
      @Override
      protected @NonNull String createQuery() {
        // OR ABORT makes a constraint failure abort this statement and raise an error instead of
        // replacing rows; a rowid that matches nothing changes zero rows without error.
        return "UPDATE OR ABORT `units` SET `property_id` = ?,`name` = ?,`address` = ?,`landArea` = ?,`size` = ?,`numberOfBathrooms` = ?,`numberOfBedrooms` = ?,`numberOfParkingLots` = ?,`isArchived` = ?,`note` = ?,`defaultAttachmentId` = ?,`rowid` = ?,`uniqueId` = ?,`isMarkedDeleted` = ?,`dateCreated` = ?,`dateUpdated` = ? WHERE `rowid` = ?";
      }

      // Binds placeholders 1 to 16 exactly as the inserter does, then the entity id again as the
      // row key; unlike the insert, an id of 0 is bound as 0 and so matches no existing row.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LLDUnit entity) {
        statement.bindLong(1, entity.getPropertyId());
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getAddress() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getAddress());
        }
        statement.bindDouble(4, entity.getLandArea());
        statement.bindDouble(5, entity.getFloorArea());
        statement.bindDouble(6, entity.getNumberOfBathrooms());
        statement.bindDouble(7, entity.getNumberOfBedrooms());
        statement.bindDouble(8, entity.getNumberOfParkingLots());
        final int _tmp = entity.isArchived() ? 1 : 0;
        statement.bindLong(9, _tmp);
        if (entity.getNote() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getNote());
        }
        statement.bindLong(11, entity.getDefaultAttachmentId());
        // Here the id also overwrites the rowid column itself, which is a no-op because it equals
        // the WHERE key bound below.
        statement.bindLong(12, entity.getEntityId());
        if (entity.getUniqueId() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getUniqueId());
        }
        final int _tmp_1 = entity.getMarkedDeleted() ? 1 : 0;
        statement.bindLong(14, _tmp_1);
        final Long _tmp_2 = dateConverter.instantToEpochSeconds(entity.getDateCreated());
        if (_tmp_2 == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, _tmp_2);
        }
        final Long _tmp_3 = dateConverter.instantToEpochSeconds(entity.getDateUpdated());
        if (_tmp_3 == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, _tmp_3);
        }
        // WHERE `rowid` = ?
        statement.bindLong(17, entity.getEntityId());
      }
    };
  }

  /**
   * Runs the interface's default updateUnits body for the given property id and list inside one
   * Room transaction, so every write that body makes commits or rolls back as a unit.
   */
  @Override
  public Object updateUnits(final long id, final List units,
      final Continuation $completion) {
    // The lambda goes through replaceUnitsWithDatabase rather than this.updateUnits, since calling
    // the public override here would open another transaction that calls itself again without end.
    return RoomDatabaseKt.withTransaction(database, (__cont) -> replaceUnitsWithDatabase(id, units, __cont), $completion);
  }

  /**
   * Delegates straight to the interface's default body with no extra transaction here; any
   * atomicity comes from what that body itself calls.
   */
  @Override
  public Object updateUnitWithTimestamp(final LLDUnit unit, final Continuation<? super Unit> $completion) {
    return UnitDao.DefaultImpls.updateUnitWithTimestamp(LLDUnitDaoImpl.this, unit, $completion);
  }

  /**
   * Inserts or replaces one unit and completes with the rowid SQLite assigned or kept, e.g. 0 in
   * the entity yields a new rowid, an existing id yields that same id.
   */
  @Override
  public Object updateUnit(final LLDUnit unit, final Continuation<? super Long> $completion) {
    // The true flag asks Room to run the callable on its transaction dispatcher, keeping this
    // write off the caller's thread.
    return CoroutinesRoom.execute(database, true, new Callable<java.lang.Long>() {
      @Override
      public Long call() throws Exception {
        // Spans are opened only when a parent span is active on this thread, so the span calls
        // below are all null-guarded.
        final ISpan _parent = Sentry.getSpan();
        final ISpan _span = _parent != null ? _parent.startChild("db.sql.room","lv.zalvevan.droid.landlordy.database.LLDUnitDao") : null;
        // The transaction is begun before the insert and always ended in finally; only
        // setTransactionSuccessful marks it for commit, so an exception from the insert rolls it
        // back.
        database.beginTransaction();
        try {
          // insertAndReturnId runs the prepared INSERT OR REPLACE with this entity's values bound.
          final Long _result = insertionAdapter.insertAndReturnId(unit);
          database.setTransactionSuccessful();
          // The OK status is set only on the success path; if the insert throws, the span is still
          // finished in finally but without a status.
          if (_span != null) {
            _span.setStatus(SpanStatus.OK);
          }
          return _result;
        } finally {
          // Ending the transaction commits it if it was marked successful and rolls it back
          // otherwise; the span is closed after that so its timing covers the commit.
          database.endTransaction();
          if (_span != null) {
            _span.finish();
          }
        }
      }
    }, $completion);
  }

  /**
   * Writes the given unit's current field values over the row with the same rowid; it performs an
   * UPDATE, not a DELETE, so any soft-delete flag must already be set on the entity by the caller.
   */
  @Override
  public Object removeUnit(final LLDUnit unit, final Continuation<? super Unit> $completion) {
    // Same transaction and span pattern as updateUnit, completing with Unit because the affected
    // row count from the update is discarded.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _parent = Sentry.getSpan();
        final ISpan _span = _parent != null ? _parent.startChild("db.sql.room","lv.zalvevan.droid.landlordy.database.LLDUnitDao") : null;
        database.beginTransaction();
        try {
          // handle binds the entity, runs the UPDATE and returns how many rows changed; zero when
          // no row has that rowid.
          updateAdapter.handle(unit);
          database.setTransactionSuccessful();
          if (_span != null) {
            _span.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          if (_span != null) {
            _span.finish();
          }
        }
      }
    }, $completion);
  }

  /**
   * Emits a rowid from the table, or null when it is empty, and re-emits whenever `units` changes;
   * soft-deleted rows are not filtered out here.
   */
  @Override
  public LiveData<Long> observeAll() {
    // LIMIT 1 with no ORDER BY means SQLite picks which row's id comes back, so callers can only
    // rely on null versus non-null.
    final String _sql = "SELECT rowid FROM units LIMIT 1";
    // The zero passed to acquire is the number of bind arguments; this query has none.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData re-runs the callable each time the invalidation tracker reports a write to
    // `units`; the false flag means the query is not wrapped in a transaction.
    return database.getInvalidationTracker().createLiveData(new String[] {"units"}, false, new Callable<Long>() {
      // The pooled query object is kept for the LiveData's lifetime because the callable runs once
      // per invalidation, so it is released only in finalize below.
      private final RoomSQLiteQuery $query = _statement;

      @Override
      public Long call() throws Exception {
        final ISpan _parent = Sentry.getSpan();
        final ISpan _span = _parent != null ? _parent.startChild("db.sql.room","lv.zalvevan.droid.landlordy.database.LLDUnitDao") : null;
        // The false argument asks DBUtil not to copy the cursor into memory first, and no
        // cancellation signal is passed.
        final Cursor _cursor = DBUtil.query(database, $query, false, null);
        try {
          final Long _result;
          // An empty table leaves moveToFirst false and yields null; a NULL in the first column
          // also yields null rather than 0.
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
          if (_span != null) {
            _span.finish();
          }
        }
      }

      // Returns the pooled query to Room's pool when the callable is garbage collected, which is
      // the only point after which it can no longer be re-run.
      @Override
      protected void finalize() {
        $query.release();
      }
    });
  }

  /**
   * Returns the shared immutable empty list; adding to it throws UnsupportedOperationException.
   */
  public static List getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Despite its name, completes with a list of full LLDUnit objects for every live unit, sorted by
   * name without regard to case.
   */
  @Override
  public Object getAllUnitIds(final Continuation $completion) {
    // isMarkedDeleted = 0 drops soft-deleted rows, and COLLATE NOCASE orders names such as "apt B"
    // before "Apt C"; rows with a NULL name sort first under SQLite's ordering.
    final String _sql = "SELECT * FROM units where isMarkedDeleted = 0 ORDER BY name COLLATE NOCASE";
    // The statement is acquired from Room's query pool and must be released exactly once, which
    // the finally block of the callable does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal is handed to CoroutinesRoom.execute together with the query, linking the run to
    // the caller's coroutine.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // False means this read is not run inside a transaction.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List>() {
      @Override
      public List call() throws Exception {
        final ISpan _parent = Sentry.getSpan();
        final ISpan _span = _parent != null ? _parent.startChild("db.sql.room","lv.zalvevan.droid.landlordy.database.LLDUnitDao") : null;
        // Each column index is looked up once by name before the loop; getColumnIndexOrThrow
        // throws IllegalArgumentException if a column is missing, so a renamed column fails loudly
        // instead of reading the wrong data.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfPropertyId = CursorUtil.getColumnIndexOrThrow(_cursor, "property_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfLandArea = CursorUtil.getColumnIndexOrThrow(_cursor, "landArea");
          // The `size` column feeds the floor area setter, mirroring how the adapters write it.
          final int _cursorIndexOfFloorArea = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfNumberOfBathrooms = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfBathrooms");
          final int _cursorIndexOfNumberOfBedrooms = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfBedrooms");
          final int _cursorIndexOfNumberOfParkingLots = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfParkingLots");
          final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfDefaultAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAttachmentId");
          // rowid is read back into the entity id, which is the key both adapters use when writing
          // the unit back.
          final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
          final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
          final int _cursorIndexOfMarkedDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkedDeleted");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          final int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdated");
          // The list is sized to the cursor's row count up front; with no matching rows it stays
          // empty rather than null.
          final List _result = new ArrayList(_cursor.getCount());
          // moveToNext starts before the first row, so each pass builds exactly one LLDUnit per
          // returned row.
          while (_cursor.moveToNext()) {
            final LLDUnit _item;
            _item = new LLDUnit();
            final long _tmpPropertyId;
            _tmpPropertyId = _cursor.getLong(_cursorIndexOfPropertyId);
            _item.setPropertyId(_tmpPropertyId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            _item.setAddress(_tmpAddress);
            final double _tmpLandArea;
            _tmpLandArea = _cursor.getDouble(_cursorIndexOfLandArea);
            _item.setLandArea(_tmpLandArea);
            final double _tmpFloorArea;
            _tmpFloorArea = _cursor.getDouble(_cursorIndexOfFloorArea);
            _item.setFloorArea(_tmpFloorArea);
            final double _tmpNumberOfBathrooms;
            _tmpNumberOfBathrooms = _cursor.getDouble(_cursorIndexOfNumberOfBathrooms);
            _item.setNumberOfBathrooms(_tmpNumberOfBathrooms);
            final double _tmpNumberOfBedrooms;
            _tmpNumberOfBedrooms = _cursor.getDouble(_cursorIndexOfNumberOfBedrooms);
            _item.setNumberOfBedrooms(_tmpNumberOfBedrooms);
            final double _tmpNumberOfParkingLots;
            _tmpNumberOfParkingLots = _cursor.getDouble(_cursorIndexOfNumberOfParkingLots);
            _item.setNumberOfParkingLots(_tmpNumberOfParkingLots);
            final boolean _tmpArchived;
            final int _tmp;
            // Reads the archived flag as an int and treats any nonzero value as true, e.g. 1 and 2
            // both give true and only 0 gives false.
            _tmp = _cursor.getInt(_cursorIndexOfArchived);
            _tmpArchived = _tmp != 0;
            _item.setArchived(_tmpArchived);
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
            _tmp_1 = _cursor.getInt(_cursorIndexOfMarkedDeleted);
            _tmpMarkedDeleted = _tmp_1 != 0;
            _item.setMarkedDeleted(_tmpMarkedDeleted);
            // A NULL timestamp column becomes a null Long here, which the converter then turns
            // into the Instant handed to the setter.
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDateCreated)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfDateCreated);
            }
            final Instant _tmpDateCreated;
            _tmpDateCreated = dateConverter.epochSecondsToInstant(_tmp_2);
            _item.setDateCreated(_tmpDateCreated);
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDateUpdated)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfDateUpdated);
            }
            final Instant _tmpDateUpdated;
            _tmpDateUpdated = dateConverter.epochSecondsToInstant(_tmp_3);
            _item.setDateUpdated(_tmpDateUpdated);
            // Every field is set before the item is added, so callers never see a partly filled
            // unit.
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          if (_span != null) {
            _span.finish();
          }
          // The statement is released after the cursor is closed, in finally, so it returns to the
          // pool whether the mapping succeeds or throws.
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Observes the live units of one property, sorted by name ignoring case, re-querying whenever
   * any row of `units` changes.
   */
  @Override
  public LiveData<List<LLDUnit>> observeChildUnits(final long propertyId) {
    // Filtering and ordering match getChildUnits, so the observed list and the one-shot list hold
    // the same rows in the same order.
    final String _sql = "SELECT * FROM units where property_id = ? AND isMarkedDeleted = 0 ORDER BY name COLLATE NOCASE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bind indexes start at 1; the property id is bound once here and reused on every re-run of
    // the LiveData query.
    _statement.bindLong(_argIndex, propertyId);
    // Any write to `units` triggers a re-run, even one touching another property's units, so
    // observers may receive an unchanged list.
    return database.getInvalidationTracker().createLiveData(new String[] {"units"}, false, new Callable<List<LLDUnit>>() {
      // The pooled query is held for the LiveData's lifetime and released in finalize, not after
      // each run.
      private final RoomSQLiteQuery $query = _statement;

      @Override
      public List<LLDUnit> call() throws Exception {
        final ISpan _parent = Sentry.getSpan();
        final ISpan _span = _parent != null ? _parent.startChild("db.sql.room","lv.zalvevan.droid.landlordy.database.LLDUnitDao") : null;
        final Cursor _cursor = DBUtil.query(database, $query, false, null);
        try {
          final int _cursorIndexOfPropertyId = CursorUtil.getColumnIndexOrThrow(_cursor, "property_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfLandArea = CursorUtil.getColumnIndexOrThrow(_cursor, "landArea");
          final int _cursorIndexOfFloorArea = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfNumberOfBathrooms = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfBathrooms");
          final int _cursorIndexOfNumberOfBedrooms = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfBedrooms");
          final int _cursorIndexOfNumberOfParkingLots = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfParkingLots");
          final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfDefaultAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAttachmentId");
          final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
          final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
          final int _cursorIndexOfMarkedDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkedDeleted");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          final int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdated");
          // With no live units for the property the LiveData emits an empty list, not null.
          final List<LLDUnit> _result = new ArrayList<LLDUnit>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LLDUnit _item;
            _item = new LLDUnit();
            final long _tmpPropertyId;
            _tmpPropertyId = _cursor.getLong(_cursorIndexOfPropertyId);
            _item.setPropertyId(_tmpPropertyId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            _item.setAddress(_tmpAddress);
            final double _tmpLandArea;
            _tmpLandArea = _cursor.getDouble(_cursorIndexOfLandArea);
            _item.setLandArea(_tmpLandArea);
            final double _tmpFloorArea;
            _tmpFloorArea = _cursor.getDouble(_cursorIndexOfFloorArea);
            _item.setFloorArea(_tmpFloorArea);
            final double _tmpNumberOfBathrooms;
            _tmpNumberOfBathrooms = _cursor.getDouble(_cursorIndexOfNumberOfBathrooms);
            _item.setNumberOfBathrooms(_tmpNumberOfBathrooms);
            final double _tmpNumberOfBedrooms;
            _tmpNumberOfBedrooms = _cursor.getDouble(_cursorIndexOfNumberOfBedrooms);
            _item.setNumberOfBedrooms(_tmpNumberOfBedrooms);
            final double _tmpNumberOfParkingLots;
            _tmpNumberOfParkingLots = _cursor.getDouble(_cursorIndexOfNumberOfParkingLots);
            _item.setNumberOfParkingLots(_tmpNumberOfParkingLots);
            final boolean _tmpArchived;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfArchived);
            _tmpArchived = _tmp != 0;
            _item.setArchived(_tmpArchived);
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
            _tmpDateCreated = dateConverter.epochSecondsToInstant(_tmp_2);
            _item.setDateCreated(_tmpDateCreated);
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDateUpdated)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfDateUpdated);
            }
            final Instant _tmpDateUpdated;
            _tmpDateUpdated = dateConverter.epochSecondsToInstant(_tmp_3);
            _item.setDateUpdated(_tmpDateUpdated);
            _result.add(_item);
          }
          // The finally below closes the cursor and finishes the span but keeps the query, since
          // the next invalidation will run it again.
          return _result;
        } finally {
          _cursor.close();
          if (_span != null) {
            _span.finish();
          }
        }
      }

      // Releases the held query back to the pool once this callable is collected.
      @Override
      protected void finalize() {
        $query.release();
      }
    });
  }

  /**
   * Completes with the live unit having the given rowid, or null when no such row exists or it is
   * soft-deleted.
   */
  @Override
  public Object getUnitById(final long id, final Continuation<? super LLDUnit> $completion) {
    // rowid is unique, so at most one row can match; the trailing space in the SQL has no effect.
    final String _sql = "SELECT * FROM units where rowid = ? AND isMarkedDeleted = 0 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The signal is handed to CoroutinesRoom.execute alongside this one-shot read.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<LLDUnit>() {
      @Override
      public LLDUnit call() throws Exception {
        final ISpan _parent = Sentry.getSpan();
        final ISpan _span = _parent != null ? _parent.startChild("db.sql.room","lv.zalvevan.droid.landlordy.database.LLDUnitDao") : null;
        // Column indexes are resolved even when no row is found, so a schema mismatch throws
        // before the empty check.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfPropertyId = CursorUtil.getColumnIndexOrThrow(_cursor, "property_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfLandArea = CursorUtil.getColumnIndexOrThrow(_cursor, "landArea");
          final int _cursorIndexOfFloorArea = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfNumberOfBathrooms = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfBathrooms");
          final int _cursorIndexOfNumberOfBedrooms = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfBedrooms");
          final int _cursorIndexOfNumberOfParkingLots = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfParkingLots");
          final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfDefaultAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAttachmentId");
          final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
          final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
          final int _cursorIndexOfMarkedDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkedDeleted");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          final int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdated");
          final LLDUnit _result;
          // Only the first row is mapped; with no row the result stays null, e.g. id 42 marked
          // deleted completes with null.
          if (_cursor.moveToFirst()) {
            _result = new LLDUnit();
            final long _tmpPropertyId;
            _tmpPropertyId = _cursor.getLong(_cursorIndexOfPropertyId);
            _result.setPropertyId(_tmpPropertyId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _result.setName(_tmpName);
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            _result.setAddress(_tmpAddress);
            final double _tmpLandArea;
            _tmpLandArea = _cursor.getDouble(_cursorIndexOfLandArea);
            _result.setLandArea(_tmpLandArea);
            final double _tmpFloorArea;
            _tmpFloorArea = _cursor.getDouble(_cursorIndexOfFloorArea);
            _result.setFloorArea(_tmpFloorArea);
            final double _tmpNumberOfBathrooms;
            _tmpNumberOfBathrooms = _cursor.getDouble(_cursorIndexOfNumberOfBathrooms);
            _result.setNumberOfBathrooms(_tmpNumberOfBathrooms);
            final double _tmpNumberOfBedrooms;
            _tmpNumberOfBedrooms = _cursor.getDouble(_cursorIndexOfNumberOfBedrooms);
            _result.setNumberOfBedrooms(_tmpNumberOfBedrooms);
            final double _tmpNumberOfParkingLots;
            _tmpNumberOfParkingLots = _cursor.getDouble(_cursorIndexOfNumberOfParkingLots);
            _result.setNumberOfParkingLots(_tmpNumberOfParkingLots);
            final boolean _tmpArchived;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfArchived);
            _tmpArchived = _tmp != 0;
            _result.setArchived(_tmpArchived);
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
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfMarkedDeleted);
            _tmpMarkedDeleted = _tmp_1 != 0;
            _result.setMarkedDeleted(_tmpMarkedDeleted);
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDateCreated)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfDateCreated);
            }
            final Instant _tmpDateCreated;
            _tmpDateCreated = dateConverter.epochSecondsToInstant(_tmp_2);
            _result.setDateCreated(_tmpDateCreated);
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDateUpdated)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfDateUpdated);
            }
            final Instant _tmpDateUpdated;
            _tmpDateUpdated = dateConverter.epochSecondsToInstant(_tmp_3);
            _result.setDateUpdated(_tmpDateUpdated);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          if (_span != null) {
            _span.finish();
          }
          // Released in finally after the single run, since this suspend query never executes
          // again.
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Observes one live unit by rowid, emitting null when it does not exist or becomes soft-deleted,
   * and re-emitting after every write to `units`.
   */
  @Override
  public LiveData<LLDUnit> observeUnitById(final long rowId) {
    final String _sql = "SELECT * FROM units where rowid = ? AND isMarkedDeleted = 0 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, rowId);
    // Same invalidation behavior as observeChildUnits: any change in `units` re-runs this
    // single-row query.
    return database.getInvalidationTracker().createLiveData(new String[] {"units"}, false, new Callable<LLDUnit>() {
      private final RoomSQLiteQuery $query = _statement;

      @Override
      public LLDUnit call() throws Exception {
        final ISpan _parent = Sentry.getSpan();
        final ISpan _span = _parent != null ? _parent.startChild("db.sql.room","lv.zalvevan.droid.landlordy.database.LLDUnitDao") : null;
        final Cursor _cursor = DBUtil.query(database, $query, false, null);
        try {
          final int _cursorIndexOfPropertyId = CursorUtil.getColumnIndexOrThrow(_cursor, "property_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfLandArea = CursorUtil.getColumnIndexOrThrow(_cursor, "landArea");
          final int _cursorIndexOfFloorArea = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfNumberOfBathrooms = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfBathrooms");
          final int _cursorIndexOfNumberOfBedrooms = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfBedrooms");
          final int _cursorIndexOfNumberOfParkingLots = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfParkingLots");
          final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfDefaultAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAttachmentId");
          final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
          final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
          final int _cursorIndexOfMarkedDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkedDeleted");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          final int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdated");
          final LLDUnit _result;
          // moveToFirst is false for a missing or soft-deleted row, and the LiveData then emits
          // null.
          if (_cursor.moveToFirst()) {
            _result = new LLDUnit();
            final long _tmpPropertyId;
            _tmpPropertyId = _cursor.getLong(_cursorIndexOfPropertyId);
            _result.setPropertyId(_tmpPropertyId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _result.setName(_tmpName);
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            _result.setAddress(_tmpAddress);
            final double _tmpLandArea;
            _tmpLandArea = _cursor.getDouble(_cursorIndexOfLandArea);
            _result.setLandArea(_tmpLandArea);
            final double _tmpFloorArea;
            _tmpFloorArea = _cursor.getDouble(_cursorIndexOfFloorArea);
            _result.setFloorArea(_tmpFloorArea);
            final double _tmpNumberOfBathrooms;
            _tmpNumberOfBathrooms = _cursor.getDouble(_cursorIndexOfNumberOfBathrooms);
            _result.setNumberOfBathrooms(_tmpNumberOfBathrooms);
            final double _tmpNumberOfBedrooms;
            _tmpNumberOfBedrooms = _cursor.getDouble(_cursorIndexOfNumberOfBedrooms);
            _result.setNumberOfBedrooms(_tmpNumberOfBedrooms);
            final double _tmpNumberOfParkingLots;
            _tmpNumberOfParkingLots = _cursor.getDouble(_cursorIndexOfNumberOfParkingLots);
            _result.setNumberOfParkingLots(_tmpNumberOfParkingLots);
            final boolean _tmpArchived;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfArchived);
            _tmpArchived = _tmp != 0;
            _result.setArchived(_tmpArchived);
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
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfMarkedDeleted);
            _tmpMarkedDeleted = _tmp_1 != 0;
            _result.setMarkedDeleted(_tmpMarkedDeleted);
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDateCreated)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfDateCreated);
            }
            final Instant _tmpDateCreated;
            _tmpDateCreated = dateConverter.epochSecondsToInstant(_tmp_2);
            _result.setDateCreated(_tmpDateCreated);
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDateUpdated)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfDateUpdated);
            }
            final Instant _tmpDateUpdated;
            _tmpDateUpdated = dateConverter.epochSecondsToInstant(_tmp_3);
            _result.setDateUpdated(_tmpDateUpdated);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          if (_span != null) {
            _span.finish();
          }
        }
      }

      // Releases the held query when this callable is garbage collected.
      @Override
      protected void finalize() {
        $query.release();
      }
    });
  }

  /**
   * One-shot counterpart of observeChildUnits: completes with the property's live units sorted by
   * name ignoring case, or an empty list when it has none.
   */
  @Override
  public Object getChildUnits(final long propertyId, final Continuation<? super List<LLDUnit>> $completion) {
    final String _sql = "SELECT * FROM units where property_id = ? AND isMarkedDeleted = 0 ORDER BY name COLLATE NOCASE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, propertyId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Runs outside a transaction, with the signal handed to CoroutinesRoom.execute.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<LLDUnit>>() {
      @Override
      public List<LLDUnit> call() throws Exception {
        final ISpan _parent = Sentry.getSpan();
        final ISpan _span = _parent != null ? _parent.startChild("db.sql.room","lv.zalvevan.droid.landlordy.database.LLDUnitDao") : null;
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfPropertyId = CursorUtil.getColumnIndexOrThrow(_cursor, "property_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfLandArea = CursorUtil.getColumnIndexOrThrow(_cursor, "landArea");
          final int _cursorIndexOfFloorArea = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfNumberOfBathrooms = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfBathrooms");
          final int _cursorIndexOfNumberOfBedrooms = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfBedrooms");
          final int _cursorIndexOfNumberOfParkingLots = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfParkingLots");
          final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfDefaultAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAttachmentId");
          final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
          final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
          final int _cursorIndexOfMarkedDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkedDeleted");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          final int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdated");
          // Pre-sized to the row count; stays empty when the property has no live units.
          final List<LLDUnit> _result = new ArrayList<LLDUnit>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LLDUnit _item;
            _item = new LLDUnit();
            final long _tmpPropertyId;
            _tmpPropertyId = _cursor.getLong(_cursorIndexOfPropertyId);
            _item.setPropertyId(_tmpPropertyId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            _item.setAddress(_tmpAddress);
            final double _tmpLandArea;
            _tmpLandArea = _cursor.getDouble(_cursorIndexOfLandArea);
            _item.setLandArea(_tmpLandArea);
            final double _tmpFloorArea;
            _tmpFloorArea = _cursor.getDouble(_cursorIndexOfFloorArea);
            _item.setFloorArea(_tmpFloorArea);
            final double _tmpNumberOfBathrooms;
            _tmpNumberOfBathrooms = _cursor.getDouble(_cursorIndexOfNumberOfBathrooms);
            _item.setNumberOfBathrooms(_tmpNumberOfBathrooms);
            final double _tmpNumberOfBedrooms;
            _tmpNumberOfBedrooms = _cursor.getDouble(_cursorIndexOfNumberOfBedrooms);
            _item.setNumberOfBedrooms(_tmpNumberOfBedrooms);
            final double _tmpNumberOfParkingLots;
            _tmpNumberOfParkingLots = _cursor.getDouble(_cursorIndexOfNumberOfParkingLots);
            _item.setNumberOfParkingLots(_tmpNumberOfParkingLots);
            final boolean _tmpArchived;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfArchived);
            _tmpArchived = _tmp != 0;
            _item.setArchived(_tmpArchived);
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
            _tmpDateCreated = dateConverter.epochSecondsToInstant(_tmp_2);
            _item.setDateCreated(_tmpDateCreated);
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDateUpdated)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfDateUpdated);
            }
            final Instant _tmpDateUpdated;
            _tmpDateUpdated = dateConverter.epochSecondsToInstant(_tmp_3);
            _item.setDateUpdated(_tmpDateUpdated);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          if (_span != null) {
            _span.finish();
          }
          // Released after the cursor closes, in finally, so the pooled query returns whether
          // mapping succeeds or fails.
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Private bridge that runs the interface's default deleteUnitWithChildrenAndTimestampWithId body
   * with this DAO as receiver, so its calls reach this class's queries.
   */
  private Object deleteUnitsWithDatabase(final long propertyId, final LLDDatabase db,
      final Continuation<? super Unit> $completion) {
    // Calling DefaultImpls rather than this.deleteUnitWithChildrenAndTimestampWithId matters,
    // since the public override wraps this method in a transaction and would call itself again
    // without end.
    return UnitDao.DefaultImpls.deleteUnitWithChildrenAndTimestampWithId(LLDUnitDaoImpl.this, propertyId, db, $completion);
  }

  /**
   * Despite its name, this bridge runs the interface's default hasChildren body with this DAO as
   * receiver.
   */
  private Object insertUnitWithDatabase(final long propertyId, final LLDDatabase db,
      final Continuation<? super Boolean> $completion) {
    // Goes to DefaultImpls directly because the public hasChildren override would start another
    // transaction that calls back here in a loop.
    return UnitDao.DefaultImpls.hasChildren(LLDUnitDaoImpl.this, propertyId, db, $completion);
  }

  /**
   * Bridge that runs the default updateUnits body for the given property id and list with this DAO
   * as receiver.
   */
  private Object replaceUnitsWithDatabase(final long propertyId, final List units,
      final Continuation<? super Unit> $completion) {
    // Routing to DefaultImpls keeps the public updateUnits override from re-entering its own
    // transaction wrapper.
    return UnitDao.DefaultImpls.updateUnits(this, propertyId, units, $completion);
  }

  /**
   * Returns whatever label the interface's default body gives for this DAO.
   */
  @Override
  public String getLabel() {
    return UnitDao.DefaultImpls.getLabel(this);
  }

  /**
   * Completes only after the delete has committed; rows from other tables are untouched by this
   * statement.
   */
  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    // Removes every row, soft-deleted or not, in one write transaction.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // A new statement is compiled on each call rather than cached, and is closed in finally
        // after the transaction ends.
        final SupportSQLiteStatement _stmt = database.compileStatement("DELETE FROM units");
        // The delete runs inside an explicit transaction so that a failure rolls back and no
        // partial delete is committed.
        database.beginTransaction();
        try {
          // executeUpdateDelete returns the number of rows removed; the count is discarded here,
          // and an empty table simply removes zero rows.
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          // Closing the statement comes after endTransaction so the statement outlives the
          // transaction it ran in.
          _stmt.close();
        }
      }
    }, $completion);
  }

  /**
   * Completes with the number of live units, e.g. three live rows and one soft-deleted row give 3,
   * and an empty table gives 0.
   */
  @Override
  public Object loadAllUnits(final Continuation<? super Integer> $completion) {
    // COUNT over the whole table always returns exactly one non-null row, so the result is never
    // null for this query.
    final String _sql = "SELECT COUNT(rowid) FROM units WHERE isMarkedDeleted = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // A plain read, not wrapped in a transaction, with the signal handed to
    // CoroutinesRoom.execute.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final ISpan _parent = Sentry.getSpan();
        final ISpan _span = _parent != null ? _parent.startChild("db.sql.room","lv.zalvevan.droid.landlordy.database.LLDUnitDao") : null;
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          // The empty-cursor and NULL branches are kept as guards, though the COUNT query always
          // supplies a row.
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              // getInt holds the count; a table with more than Integer.MAX_VALUE live rows would
              // overflow it.
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          if (_span != null) {
            _span.finish();
          }
          // Released in finally, after the cursor closes and the span finishes, so the pooled
          // query always returns.
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Runs the interface's default hasChildren body for the given property id and database inside
   * one Room transaction, so every read it makes sees one consistent state.
   */
  @Override
  public Object hasChildren(final long propertyId, final LLDDatabase db,
      final Continuation<? super Boolean> $completion) {
    // The lambda calls the private bridge, not this method, which keeps the transaction from being
    // opened again in a loop.
    return RoomDatabaseKt.withTransaction(this.database, (__cont) -> insertUnitWithDatabase(propertyId, db, __cont), $completion);
  }

  /**
   * Runs the interface's default body for deleting with children and a timestamp inside one Room
   * transaction, so all writes it makes commit or roll back together.
   */
  @Override
  public Object deleteUnitWithChildrenAndTimestampWithId(final long propertyId, final LLDDatabase db,
      final Continuation<? super Unit> $completion) {
    // Like hasChildren, the lambda goes through a private bridge so the default body runs once
    // inside this single transaction.
    return RoomDatabaseKt.withTransaction(this.database, (__cont) -> deleteUnitsWithDatabase(propertyId, db, __cont), $completion);
  }
}
