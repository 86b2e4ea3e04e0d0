/*
 * Implements RecurrentChargeRepository on a Room database, storing charges in the
 * recurrent_charges table. Writes go through two adapters built once in the constructor:
 * insertCharge uses the INSERT OR REPLACE adapter and saveCharge uses the rowid-keyed UPDATE
 * adapter, each inside its own transaction. Reads skip rows whose isMarkedDeleted flag is set and
 * rebuild LLDRecurrentCharge objects column by column, turning the two date columns back into
 * values through the shared converters instance. observeCharge and observeAllCharges return
 * LiveData that reruns its query whenever recurrent_charges changes, while the other reads run
 * once as suspend calls. rebuildCharges, recalculateCharge and removeCharge hand their work to the
 * interface's default bodies, and every database call opens a child tracing span when a Sentry
 * span is active.
 */
package app.model;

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
import kotlin.Unit;
import kotlin.coroutines.Continuation;




import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import lv.zalvevan.droid.landlordy.database.LLDRecurrentCharge;

/**
 * Methods that take a Continuation as their last parameter and return Object are Kotlin suspend
 * functions seen from Java: the returned Object is either the result or the coroutine suspension
 * marker, and the result reaches the caller through the Continuation.
 */
public final class RecurrentChargeDao_Impl implements RecurrentChargeRepository {
  /**
   * One database backs every query, transaction and LiveData in this class; the adapters and the
   * invalidation tracker are both tied to it.
   */
  private final RoomDatabase db;

  /**
   * Created once and reused by every insertCharge call; its statement takes ten parameters, one
   * for each column in its column list.
   */
  private final EntityInsertionAdapter insertionAdapter;

  /**
   * Turns the dateCreated and dateUpdated values into Long on write and back on read; both
   * adapters and all four queries that return whole charges share this one instance.
   */
  private final TypeConverters converters = new TypeConverters();

  /**
   * Used only by saveCharge to rewrite one existing row, found by the charge's entity id.
   */
  private final EntityDeletionOrUpdateAdapter updateAdapter;

  /**
   * Field initialisers run before this body, so converters already exists when the adapters below
   * capture it.
   */
  public RecurrentChargeDao_Impl(@NonNull final RoomDatabase db) {
    this.db = db;
    this.insertionAdapter = new EntityInsertionAdapter(db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns an entity id of 0 into NULL, and SQLite then picks a new rowid. An
        // unsaved charge with id 0 therefore gets the next free rowid, while a charge with id 12
        // is written to rowid 12 and, because of OR REPLACE, replaces any row already there.
        return "INSERT OR REPLACE INTO `recurrent_charges` (`agreement_id`,`amount`,`name`,`note`,`defaultAttachmentId`,`rowid`,`uniqueId`,`isMarkedDeleted`,`dateCreated`,`dateUpdated`) VALUES (?,?,?,?,?,nullif(?, 0),?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final Object entity) {
        // Room hands entities over as Object; the cast sends them to the typed overload below, and
        // any other type throws ClassCastException here.
        bind(statement, (LLDRecurrentCharge) entity);
      }

      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final LLDRecurrentCharge entity) {
        // Parameter positions 1 to 10 follow the column list in createQuery exactly; reordering
        // one without the other writes values into the wrong columns.
        statement.bindLong(1, entity.getAgreementId());
        statement.bindDouble(2, entity.getAmount());
        // Nullable text fields are checked first, so a missing name or note is stored as SQL NULL
        // instead of being passed to bindString.
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        if (entity.getNote() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getNote());
        }
        statement.bindLong(5, entity.getDefaultAttachmentId());
        // The nullif in the SQL receives this value, so 0 here means SQLite assigns the rowid.
        statement.bindLong(6, entity.getEntityId());
        if (entity.getUniqueId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getUniqueId());
        }
        // The flag is stored as an integer, 1 when marked deleted and 0 otherwise; the read
        // queries' isMarkedDeleted = 0 test matches only the 0.
        final int _tmp = entity.getMarkedDeleted() ? 1 : 0;
        statement.bindLong(8, _tmp);
        // If the converter returns null, the column gets SQL NULL; otherwise it gets the returned
        // Long.
        final Long _tmp_1 = converters.instantToEpochSeconds(entity.getDateCreated());
        if (_tmp_1 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_1);
        }
        final Long _tmp_2 = converters.instantToEpochSeconds(entity.getDateUpdated());
        if (_tmp_2 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_2);
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter(db) {
      @Override
      protected String createQuery() {
        // Sets every column, rowid included, from the entity and matches on the entity's current
        // rowid. OR ABORT makes a constraint conflict fail the statement with an exception instead
        // of replacing rows.
        return "UPDATE OR ABORT `recurrent_charges` SET `agreement_id` = ?,`amount` = ?,`name` = ?,`note` = ?,`defaultAttachmentId` = ?,`rowid` = ?,`uniqueId` = ?,`isMarkedDeleted` = ?,`dateCreated` = ?,`dateUpdated` = ? WHERE `rowid` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final Object entity) {
        bind(statement, (LLDRecurrentCharge) entity);
      }

      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final LLDRecurrentCharge entity) {
        // Positions 1 to 10 mirror the SET list; position 11 is the WHERE key bound at the end.
        statement.bindLong(1, entity.getAgreementId());
        statement.bindDouble(2, entity.getAmount());
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        if (entity.getNote() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getNote());
        }
        statement.bindLong(5, entity.getDefaultAttachmentId());
        // Unlike the insert, the id is bound as it is, with no nullif, so rowid is set to the same
        // value the WHERE clause matches and the row keeps its rowid.
        statement.bindLong(6, entity.getEntityId());
        if (entity.getUniqueId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getUniqueId());
        }
        final int _tmp = entity.getMarkedDeleted() ? 1 : 0;
        statement.bindLong(8, _tmp);
        final Long _tmp_1 = converters.instantToEpochSeconds(entity.getDateCreated());
        if (_tmp_1 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_1);
        }
        final Long _tmp_2 = converters.instantToEpochSeconds(entity.getDateUpdated());
        if (_tmp_2 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_2);
        }
        // When the entity id matches no row, the update changes nothing and raises no error.
        statement.bindLong(11, entity.getEntityId());
      }
    };
  }

  /**
   * The default body runs inside a Room transaction, so everything it does through this DAO
   * commits together, or is rolled back together if it throws.
   */
  @Override
  @Nullable
  public Object rebuildCharges(final long agreementId, @NonNull final List charges,
      @NonNull final Continuation $completion) {
    // The lambda passes its own Continuation argument, not $completion, to the default body, with this DAO
    // as the receiver.
    return RoomDatabaseKt.withTransaction(db, it -> RecurrentChargeRepository.DefaultImpls.rebuildCharges(RecurrentChargeDao_Impl.this, agreementId, charges, (Continuation) it), $completion);
  }

  @Override
  @NonNull
  public androidx.lifecycle.LiveData observeCharge(final long agreementId) {
    // This is the same SQL as getChargesForAgreement: hidden rows are left out and the largest
    // amount comes first, so amounts 50, 120 and 80 arrive as 120, 80, 50.
    final String _sql = "SELECT * FROM recurrent_charges WHERE agreement_id = ? AND isMarkedDeleted = 0 ORDER BY amount DESC ";
    // acquire is given the number of bound arguments, here one for agreement_id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, agreementId);
    // The LiveData reruns call on a background thread whenever the tracker sees a write to
    // recurrent_charges while the LiveData has active observers. The false means the query is not
    // wrapped in a transaction.
    return db.getInvalidationTracker().createLiveData(new String[] {"recurrent_charges"}, false, new Callable<List<LLDRecurrentCharge>>() {
      @Override
      @NonNull
      public List<LLDRecurrentCharge> call() {
        // getSpan returns the active span or null; with no span, no child is started and every
        // span step below is skipped.
        final ISpan _rootSpan = Sentry.getSpan();
        final ISpan _dbSpan = _rootSpan != null ? _rootSpan.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDRecurrentChargeDao") : null;
        // Whether or not a span exists, the same query runs with no cancellation signal.
        Cursor _cursor = null;
        if (_dbSpan != null) {
          _cursor = DBUtil.query(db, _statement, false, null);
        } else {
          _cursor = DBUtil.query(db, _statement, false, null);
        }
        try {
          // Column indices are looked up by name once, before the loop; getColumnIndexOrThrow
          // throws if a column is missing, so a renamed column fails here instead of filling
          // fields with the wrong data.
          final int _cursorIndexOfAgreementId = CursorUtil.getColumnIndexOrThrow(_cursor, "agreement_id");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAttachmentId");
          final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
          final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
          final int _cursorIndexOfMarkedDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkedDeleted");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          final int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdated");
          // getCount sizes the list ahead of time; no matching rows gives an empty list, never
          // null.
          final List<LLDRecurrentCharge> _result = new ArrayList<LLDRecurrentCharge>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LLDRecurrentCharge _item;
            _item = new LLDRecurrentCharge();
            final long _tmpAgreementId;
            _tmpAgreementId = _cursor.getLong(_cursorIndexOfAgreementId);
            _item.setAgreementId(_tmpAgreementId);
            final double _tmpAmount;
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
            _item.setAmount(_tmpAmount);
            final String _tmpName;
            // Each nullable text column is tested with isNull, so a NULL in the table stays null
            // on the entity.
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final String _tmpNote;
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _tmpNote = null;
            } else {
              _tmpNote = _cursor.getString(_cursorIndexOfNote);
            }
            _item.setNote(_tmpNote);
            final long _tmpValue;
            _tmpValue = _cursor.getLong(_cursorIndexOfValue);
            _item.setDefaultAttachmentId(_tmpValue);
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
            // Any non-zero integer reads as true, which matches the 1 the adapters write.
            _tmpMarkedDeleted = _tmp != 0;
            _item.setMarkedDeleted(_tmpMarkedDeleted);
            final Long _tmp_1;
            // The date is read into a boxed Long so that a NULL column reaches the converter as
            // null.
            if (_cursor.isNull(_cursorIndexOfDateCreated)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfDateCreated);
            }
            _item.setDateCreated(converters.epochSecondsToInstant(_tmp_1));
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDateUpdated)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfDateUpdated);
            }
            _item.setDateUpdated(converters.epochSecondsToInstant(_tmp_2));
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and finishing the span happen even when a column lookup or a setter
          // throws.
          _cursor.close();
          if (_dbSpan != null) {
            _dbSpan.finish();
          }
        }
      }

      // _statement.release() is not in the finally block above, so the bound statement stays usable for
      // every run of call(); only finalize reaches it.
      @Override
      protected void finalize() {
        // acquire draws the statement from a shared pool, and release hands it back once this
        // callable object is collected.
        _statement.release();
      }
    });
  }

  @Override
  @Nullable
  public Object insertCharge(@NonNull final LLDRecurrentCharge charge,
      @NonNull final Continuation $completion) {
    // The true flag runs the callable on Room's transaction executor; the explicit begin and end
    // calls below form the transaction itself.
    return CoroutinesRoom.execute(db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() {
        // The span is started before the transaction and finished after it ends, so its timing
        // covers the commit or rollback too.
        final ISpan _rootSpan = Sentry.getSpan();
        final ISpan _dbSpan = _rootSpan != null ? _rootSpan.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDRecurrentChargeDao") : null;
        // If insertAndReturnId throws, setTransactionSuccessful is skipped, so endTransaction
        // rolls back and the span is finished without an OK status.
        db.beginTransaction();
        try {
          // The Long is the rowid the row was written to, so a charge inserted with id 0 comes
          // back with its new rowid; the charge object itself is not given that id here.
          final Long _result = insertionAdapter.insertAndReturnId(charge);
          db.setTransactionSuccessful();
          if (_dbSpan != null) {
            _dbSpan.setStatus(SpanStatus.OK);
          }
          return _result;
        } finally {
          db.endTransaction();
          if (_dbSpan != null) {
            _dbSpan.finish();
          }
        }
      }
    }, $completion);
  }

  @Override
  @Nullable
  public Object saveCharge(@NonNull final LLDRecurrentCharge charge,
      @NonNull final Continuation $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() {
        final ISpan _rootSpan = Sentry.getSpan();
        final ISpan _dbSpan = _rootSpan != null ? _rootSpan.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDRecurrentChargeDao") : null;
        // Same transaction pattern as insertCharge: a throw from the update skips
        // setTransactionSuccessful and the change is rolled back.
        db.beginTransaction();
        try {
          // handle runs the UPDATE for this one charge; the affected-row count it returns is
          // dropped and Unit is returned.
          updateAdapter.handle(charge);
          db.setTransactionSuccessful();
          if (_dbSpan != null) {
            _dbSpan.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
          if (_dbSpan != null) {
            _dbSpan.finish();
          }
        }
      }
    }, $completion);
  }

  @Override
  @Nullable
  public Object getAllCharges(@NonNull final Continuation $completion) {
    // Returns every visible charge across all agreements, in no set order, since the SQL has no
    // ORDER BY.
    final String _sql = "SELECT * FROM recurrent_charges WHERE isMarkedDeleted = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal lets Room cancel the running query when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag marks a plain read that is not run on the transaction executor.
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<LLDRecurrentCharge>>() {
      @Override
      @NonNull
      public List<LLDRecurrentCharge> call() {
        final ISpan _rootSpan = Sentry.getSpan();
        final ISpan _dbSpan = _rootSpan != null ? _rootSpan.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDRecurrentChargeDao") : null;
        Cursor _cursor = null;
        if (_dbSpan != null) {
          _cursor = DBUtil.query(db, _statement, false, null);
        } else {
          _cursor = DBUtil.query(db, _statement, false, null);
        }
        try {
          final int _cursorIndexOfAgreementId = CursorUtil.getColumnIndexOrThrow(_cursor, "agreement_id");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAttachmentId");
          final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
          final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
          final int _cursorIndexOfMarkedDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkedDeleted");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          final int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdated");
          // An empty table, or one where every row is marked deleted, gives an empty list.
          final List<LLDRecurrentCharge> _result = new ArrayList<LLDRecurrentCharge>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LLDRecurrentCharge _item;
            _item = new LLDRecurrentCharge();
            final long _tmpAgreementId;
            _tmpAgreementId = _cursor.getLong(_cursorIndexOfAgreementId);
            _item.setAgreementId(_tmpAgreementId);
            final double _tmpAmount;
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
            _item.setAmount(_tmpAmount);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final String _tmpNote;
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _tmpNote = null;
            } else {
              _tmpNote = _cursor.getString(_cursorIndexOfNote);
            }
            _item.setNote(_tmpNote);
            final long _tmpValue;
            _tmpValue = _cursor.getLong(_cursorIndexOfValue);
            _item.setDefaultAttachmentId(_tmpValue);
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
            _item.setDateCreated(converters.epochSecondsToInstant(_tmp_1));
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDateUpdated)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfDateUpdated);
            }
            _item.setDateUpdated(converters.epochSecondsToInstant(_tmp_2));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          if (_dbSpan != null) {
            _dbSpan.finish();
          }
          // Here _statement.release() follows every run of call(), unlike the observed queries where
          // only finalize calls it.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  @Nullable
  public Object recalculateCharge(@NonNull final LLDRecurrentCharge charge, @NonNull final Continuation $completion) {
    // Unlike rebuildCharges and removeCharge, this calls the default body directly with
    // $completion rather than through RoomDatabaseKt.withTransaction.
    return RecurrentChargeRepository.DefaultImpls.recalculateCharge(this, charge, $completion);
  }

  @Override
  @Nullable
  public Object removeCharge(final long id, @NonNull final Continuation $completion) {
    // Wrapped like rebuildCharges; the lambda passes its own Continuation argument on instead of
    // $completion.
    return RoomDatabaseKt.withTransaction(db, it -> RecurrentChargeRepository.DefaultImpls.removeCharge(RecurrentChargeDao_Impl.this, id, (Continuation) it), $completion);
  }

  @Override
  @Nullable
  public Object getCharge(final long rowId, @NonNull final Continuation $completion) {
    // rowid is unique, so at most one row matches; a charge that is marked deleted counts as
    // absent.
    final String _sql = "SELECT * FROM recurrent_charges WHERE rowid = ? AND isMarkedDeleted = 0 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, rowId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The callable is @Nullable because it returns null when nothing matches.
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<LLDRecurrentCharge>() {
      @Override
      @Nullable
      public LLDRecurrentCharge call() {
        final ISpan _rootSpan = Sentry.getSpan();
        final ISpan _dbSpan = _rootSpan != null ? _rootSpan.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDRecurrentChargeDao") : null;
        Cursor _cursor = null;
        if (_dbSpan != null) {
          _cursor = DBUtil.query(db, _statement, false, null);
        } else {
          _cursor = DBUtil.query(db, _statement, false, null);
        }
        try {
          final int _cursorIndexOfAgreementId = CursorUtil.getColumnIndexOrThrow(_cursor, "agreement_id");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAttachmentId");
          final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
          final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
          final int _cursorIndexOfMarkedDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkedDeleted");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          final int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdated");
          final LLDRecurrentCharge _result;
          // Only the first row is read; when moveToFirst finds none, the method returns null
          // instead of throwing.
          if (_cursor.moveToFirst()) {
            _result = new LLDRecurrentCharge();
            final long _tmpAgreementId;
            _tmpAgreementId = _cursor.getLong(_cursorIndexOfAgreementId);
            _result.setAgreementId(_tmpAgreementId);
            final double _tmpAmount;
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
            _result.setAmount(_tmpAmount);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _result.setName(_tmpName);
            final String _tmpNote;
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _tmpNote = null;
            } else {
              _tmpNote = _cursor.getString(_cursorIndexOfNote);
            }
            _result.setNote(_tmpNote);
            final long _tmpValue;
            _tmpValue = _cursor.getLong(_cursorIndexOfValue);
            _result.setDefaultAttachmentId(_tmpValue);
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
            _result.setDateCreated(converters.epochSecondsToInstant(_tmp_1));
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDateUpdated)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfDateUpdated);
            }
            _result.setDateUpdated(converters.epochSecondsToInstant(_tmp_2));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          if (_dbSpan != null) {
            _dbSpan.finish();
          }
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  @Nullable
  public Object getChargesForAgreement(final long agreementId,
      @NonNull final Continuation $completion) {
    // Same SQL as observeCharge but read once; an agreement with no visible charges gives an empty
    // list.
    final String _sql = "SELECT * FROM recurrent_charges WHERE agreement_id = ? AND isMarkedDeleted = 0 ORDER BY amount DESC ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, agreementId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Each call acquires its own statement, and the finally block below releases it after that
    // single run.
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<LLDRecurrentCharge>>() {
      @Override
      @NonNull
      public List<LLDRecurrentCharge> call() {
        final ISpan _rootSpan = Sentry.getSpan();
        final ISpan _dbSpan = _rootSpan != null ? _rootSpan.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDRecurrentChargeDao") : null;
        Cursor _cursor = null;
        if (_dbSpan != null) {
          _cursor = DBUtil.query(db, _statement, false, null);
        } else {
          _cursor = DBUtil.query(db, _statement, false, null);
        }
        try {
          final int _cursorIndexOfAgreementId = CursorUtil.getColumnIndexOrThrow(_cursor, "agreement_id");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAttachmentId");
          final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
          final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
          final int _cursorIndexOfMarkedDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkedDeleted");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          final int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdated");
          // The capacity comes from the row count, so adding the rows never grows the list.
          final List<LLDRecurrentCharge> _result = new ArrayList<LLDRecurrentCharge>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LLDRecurrentCharge _item;
            _item = new LLDRecurrentCharge();
            final long _tmpAgreementId;
            _tmpAgreementId = _cursor.getLong(_cursorIndexOfAgreementId);
            _item.setAgreementId(_tmpAgreementId);
            final double _tmpAmount;
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
            _item.setAmount(_tmpAmount);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final String _tmpNote;
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _tmpNote = null;
            } else {
              _tmpNote = _cursor.getString(_cursorIndexOfNote);
            }
            _item.setNote(_tmpNote);
            final long _tmpValue;
            _tmpValue = _cursor.getLong(_cursorIndexOfValue);
            _item.setDefaultAttachmentId(_tmpValue);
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
            _item.setDateCreated(converters.epochSecondsToInstant(_tmp_1));
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDateUpdated)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfDateUpdated);
            }
            _item.setDateUpdated(converters.epochSecondsToInstant(_tmp_2));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          if (_dbSpan != null) {
            _dbSpan.finish();
          }
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  @NonNull
  public androidx.lifecycle.LiveData observeAllCharges() {
    // Sums each agreement's visible amounts: agreement 7 with charges of 100 and 25.5 plus a
    // marked-deleted 10 gives one row, (7, 125.5). An agreement whose charges are all marked
    // deleted produces no row at all.
    final String _sql = "SELECT agreement_id AS agreementId, SUM(amount) AS totalCharges FROM recurrent_charges WHERE isMarkedDeleted = 0 GROUP BY agreement_id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // This LiveData watches the same table as observeCharge, so any write to recurrent_charges
    // recomputes the totals for all agreements.
    return db.getInvalidationTracker().createLiveData(new String[] {"recurrent_charges"}, false, new Callable<List<RecurrentChargeRepository.AgreementCharges>>() {
      @Override
      @NonNull
      public List<RecurrentChargeRepository.AgreementCharges> call() {
        final ISpan _rootSpan = Sentry.getSpan();
        final ISpan _dbSpan = _rootSpan != null ? _rootSpan.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDRecurrentChargeDao") : null;
        Cursor _cursor = null;
        if (_dbSpan != null) {
          _cursor = DBUtil.query(db, _statement, false, null);
        } else {
          _cursor = DBUtil.query(db, _statement, false, null);
        }
        try {
          // Columns are read by position instead of by name: 0 is agreementId and 1 is
          // totalCharges, in the order of the SELECT list, so changing that order changes what
          // each field receives.
          final List<RecurrentChargeRepository.AgreementCharges> _result = new ArrayList<RecurrentChargeRepository.AgreementCharges>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RecurrentChargeRepository.AgreementCharges _item;
            final long _tmpAgreementId;
            _tmpAgreementId = _cursor.getLong(0);
            final double _tmpTotalCharges;
            _tmpTotalCharges = _cursor.getDouble(1);
            _item = new RecurrentChargeRepository.AgreementCharges(_tmpAgreementId, _tmpTotalCharges);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after every run, but the statement stays acquired for the next
          // rerun.
          _cursor.close();
          if (_dbSpan != null) {
            _dbSpan.finish();
          }
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled statement once the callable object is collected, as in observeCharge.
        _statement.release();
      }
    });
  }

  /**
   * Returns an empty list, so this DAO asks the database for no converter instances; the one it
   * uses is created in its own field.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
