/*
 * Runs every read and write against payment_types for the PaymentTypeDao interface. Reads build a
 * bound statement in allQuery or byIdQuery, wrap it in listCallable and turn the cursor into
 * entities in readAll. Each read runs either once as a coroutine through CoroutinesRoom or as
 * LiveData that re-queries whenever payment_types changes. Inserts and updates share bindColumns
 * through the two adapters made in the constructor, and each runs in its own explicit transaction.
 * The delete hands the interface's default body to withTransaction.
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

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for the payment_types table, in the form of the other generated DAOs: each query runs
 * under a Sentry child span when a parent span is active, and dates are stored as epoch seconds
 * through TypeConverters.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PaymentTypeDaoImpl implements PaymentTypeDao {
  // This is the description of every child span the DAO opens, each under the operation
  // db.sql.room.
  private static final String SPAN = "lv.zalvevan.droid.landlordy.database.LLDPaymentTypeDao";

  // Example: includeDeleted and includeHidden both false with includeId 5 return every row that is
  // neither deleted nor hidden, plus row 5 whatever its flags, oldest dateCreated first. An id
  // that no row has adds nothing.
  private static final String SELECT_ALL = "SELECT * FROM payment_types WHERE ((isMarkedDeleted = 0 OR ?) AND (isHidden = 0 OR ?)) OR rowid = ? ORDER BY dateCreated ASC";

  // Rows marked deleted are never returned here, even when asked for by id.
  private static final String SELECT_BY_ID = "SELECT * FROM payment_types WHERE rowid = ? AND isMarkedDeleted = 0 LIMIT 1";

  private final RoomDatabase database;

  // One converter is shared by all binds and reads, so dates go out and come back through the same
  // epoch-seconds pair.
  private final TypeConverters converter = new TypeConverters();

  private final EntityInsertionAdapter<LLDPaymentType> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<LLDPaymentType> updateAdapter;

  public PaymentTypeDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<LLDPaymentType>(database) {
      @Override
      protected String createQuery() {
        // nullif turns an entityId of 0 into NULL, so SQLite assigns a fresh rowid. Any other id
        // is kept, and OR REPLACE then overwrites the existing row with that rowid.
        return "INSERT OR REPLACE INTO `payment_types` (`isTaxable`,`code`,`name`,`isHidden`,`isUserDefined`,`dateConfUpdated`,`rowid`,`uniqueId`,`isMarkedDeleted`,`dateCreated`,`dateUpdated`) VALUES (?,?,?,?,?,?,nullif(?, 0),?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, LLDPaymentType value) {
        bindColumns(statement, value);
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<LLDPaymentType>(database) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `payment_types` SET `isTaxable` = ?,`code` = ?,`name` = ?,`isHidden` = ?,`isUserDefined` = ?,`dateConfUpdated` = ?,`rowid` = ?,`uniqueId` = ?,`isMarkedDeleted` = ?,`dateCreated` = ?,`dateUpdated` = ? WHERE `rowid` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, LLDPaymentType value) {
        bindColumns(statement, value);
        // Index 12 is the WHERE rowid placeholder. The SET list writes rowid from the same
        // entityId at index 7, so the id itself never changes.
        statement.bindLong(12, value.getEntityId());
      }
    };
  }

  // Binds the eleven columns in the order both statements list them.
  private void bindColumns(SupportSQLiteStatement statement, LLDPaymentType value) {
    statement.bindLong(1, value.isTaxable() ? 1 : 0);
    statement.bindString(2, value.getCode());
    statement.bindString(3, value.getName());
    // The isHidden column comes from isFlagged and isUserDefined from isPinned. readAll maps the
    // same pairs back in reverse.
    statement.bindLong(4, value.isFlagged() ? 1 : 0);
    statement.bindLong(5, value.isPinned() ? 1 : 0);
    bindInstant(statement, 6, converter.instantToEpochSeconds(value.getDateConfUpdated()));
    statement.bindLong(7, value.getEntityId());
    statement.bindString(8, value.getUniqueId());
    statement.bindLong(9, value.getMarkedDeleted() ? 1 : 0);
    bindInstant(statement, 10, converter.instantToEpochSeconds(value.getDateCreated()));
    bindInstant(statement, 11, converter.instantToEpochSeconds(value.getDateUpdated()));
  }

  // A null Instant is stored as SQL NULL rather than a number; a value of 90 binds as 90.
  private static void bindInstant(SupportSQLiteStatement statement, int index, Long seconds) {
    if (seconds == null) {
      statement.bindNull(index);
    } else {
      statement.bindLong(index, seconds);
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // This is empty because the converter used here is the field created above, not one supplied
    // to the DAO.
    return Collections.emptyList();
  }

  private static ISpan startSpan() {
    // Without an active parent span no span is opened and null is returned, so every caller checks
    // for null before finishing or setting status.
    final ISpan parent = Sentry.getSpan();
    return parent != null ? parent.startChild("db.sql.room", SPAN) : null;
  }

  // Reads every payment type row of the cursor.
  private List<LLDPaymentType> readAll(Cursor cursor) {
    // Each index lookup throws if the query result lacks that column. The lookups use column
    // names, so they do not depend on the column order of SELECT *.
    final int indexOfIsTaxable = CursorUtil.getColumnIndexOrThrow(cursor, "isTaxable");
    final int indexOfCode = CursorUtil.getColumnIndexOrThrow(cursor, "code");
    final int indexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
    final int indexOfIsHidden = CursorUtil.getColumnIndexOrThrow(cursor, "isHidden");
    final int indexOfIsUserDefined = CursorUtil.getColumnIndexOrThrow(cursor, "isUserDefined");
    final int indexOfDateConfUpdated = CursorUtil.getColumnIndexOrThrow(cursor, "dateConfUpdated");
    final int indexOfEntityId = CursorUtil.getColumnIndexOrThrow(cursor, "rowid");
    final int indexOfUniqueId = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueId");
    final int indexOfIsMarkedDeleted = CursorUtil.getColumnIndexOrThrow(cursor, "isMarkedDeleted");
    final int indexOfDateCreated = CursorUtil.getColumnIndexOrThrow(cursor, "dateCreated");
    final int indexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(cursor, "dateUpdated");
    final List<LLDPaymentType> result = new ArrayList<LLDPaymentType>(cursor.getCount());
    while (cursor.moveToNext()) {
      // isTaxable goes through the constructor; every other column is set afterwards.
      final LLDPaymentType item = new LLDPaymentType(cursor.getInt(indexOfIsTaxable) != 0);
      item.setCode(cursor.getString(indexOfCode));
      item.setName(cursor.getString(indexOfName));
      item.setFlagged(cursor.getInt(indexOfIsHidden) != 0);
      item.setPinned(cursor.getInt(indexOfIsUserDefined) != 0);
      // The isNull check makes a NULL date column give a null Instant instead of a number read
      // from NULL.
      item.setDateConfUpdated(converter.epochSecondsToInstant(cursor.isNull(indexOfDateConfUpdated) ? null : cursor.getLong(indexOfDateConfUpdated)));
      item.setEntityId(cursor.getLong(indexOfEntityId));
      item.setUniqueId(cursor.getString(indexOfUniqueId));
      item.setMarkedDeleted(cursor.getInt(indexOfIsMarkedDeleted) != 0);
      item.setDateCreated(converter.epochSecondsToInstant(cursor.isNull(indexOfDateCreated) ? null : cursor.getLong(indexOfDateCreated)));
      item.setDateUpdated(converter.epochSecondsToInstant(cursor.isNull(indexOfDateUpdated) ? null : cursor.getLong(indexOfDateUpdated)));
      result.add(item);
    }
    return result;
  }

  // release is true for one-shot coroutine reads, which build a fresh statement per call. LiveData
  // passes false because its callable reruns the same bound statement on every invalidation.
  private Callable<List<LLDPaymentType>> listCallable(final RoomSQLiteQuery statement, final boolean release) {
    return new Callable<List<LLDPaymentType>>() {
      @Override
      public List<LLDPaymentType> call() {
        final ISpan span = startSpan();
        final Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
          return readAll(cursor);
        } finally {
          // The finally block closes the cursor and finishes the span even when readAll throws
          // partway.
          cursor.close();
          if (span != null) {
            span.finish();
          }
          if (release) {
            statement.release();
          }
        }
      }
    };
  }

  // The placeholders are bound in SQL order: 1 includeDeleted, 2 includeHidden, 3 includeId.
  private static RoomSQLiteQuery allQuery(long includeId, boolean includeDeleted, boolean includeHidden) {
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(SELECT_ALL, 3);
    statement.bindLong(1, includeDeleted ? 1 : 0);
    statement.bindLong(2, includeHidden ? 1 : 0);
    statement.bindLong(3, includeId);
    return statement;
  }

  @Override
  public Object getAllPaymentTypes(long includeId, boolean includeDeleted, boolean includeHidden,
      Continuation continuation) {
    // The signal lets the running query be cancelled together with the calling coroutine.
    final CancellationSignal signal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, signal, listCallable(allQuery(includeId, includeDeleted, includeHidden), true), continuation);
  }

  @Override
  public LiveData getAllPaymentTypesLiveData(long includeId, boolean includeDeleted, boolean includeHidden) {
    // false means the query is not run inside a transaction. The callable runs again each time the
    // invalidation tracker reports a change to payment_types.
    return database.getInvalidationTracker().createLiveData(new String[] {"payment_types"}, false,
        listCallable(allQuery(includeId, includeDeleted, includeHidden), false));
  }

  private static RoomSQLiteQuery byIdQuery(long id) {
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(SELECT_BY_ID, 1);
    statement.bindLong(1, id);
    return statement;
  }

  private static LLDPaymentType first(List<LLDPaymentType> items) {
    // byIdQuery's LIMIT 1 yields at most one row, so empty means the id is absent or marked
    // deleted and the caller gets null.
    return items.isEmpty() ? null : items.get(0);
  }

  @Override
  public Object getPaymentTypeById(long id, Continuation continuation) {
    // The list callable is built once, and the wrapper below only reduces its result to a single
    // entity.
    final Callable<List<LLDPaymentType>> list = listCallable(byIdQuery(id), true);
    final CancellationSignal signal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, signal, new Callable<LLDPaymentType>() {
      @Override
      public LLDPaymentType call() throws Exception {
        return first(list.call());
      }
    }, continuation);
  }

  @Override
  public LiveData getPaymentTypeLiveData(long id) {
    // The LiveData emits null whenever the row is missing or marked deleted at the time of that
    // re-query.
    final Callable<List<LLDPaymentType>> list = listCallable(byIdQuery(id), false);
    return database.getInvalidationTracker().createLiveData(new String[] {"payment_types"}, false, new Callable<LLDPaymentType>() {
      @Override
      public LLDPaymentType call() throws Exception {
        return first(list.call());
      }
    });
  }

  @Override
  public Object insertPaymentType(final LLDPaymentType paymentType, Continuation continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      public Long call() {
        final ISpan span = startSpan();
        database.beginTransaction();
        try {
          // This returns the rowid written; for an entityId of 0 that is the new id SQLite picked.
          final Long result = insertionAdapter.insertAndReturnId(paymentType);
          database.setTransactionSuccessful();
          // OK is set only after the transaction is marked successful. On an exception,
          // endTransaction rolls back and the span finishes without a status.
          if (span != null) {
            span.setStatus(SpanStatus.OK);
          }
          return result;
        } finally {
          database.endTransaction();
          if (span != null) {
            span.finish();
          }
        }
      }
    }, continuation);
  }

  @Override
  public Object updatePaymentType(final LLDPaymentType paymentType, Continuation continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        final ISpan span = startSpan();
        database.beginTransaction();
        try {
          // An entity whose entityId matches no row changes nothing, and the count that handle
          // returns is not used.
          updateAdapter.handle(paymentType);
          database.setTransactionSuccessful();
          if (span != null) {
            span.setStatus(SpanStatus.OK);
          }
          // Unit.INSTANCE is what the suspend caller receives as its Unit result.
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          if (span != null) {
            span.finish();
          }
        }
      }
    }, continuation);
  }

  // @Transaction: the payments and the type change commit or roll back together.
  @Override
  public Object deletePaymentTypeWithChildrenAndTimestampWithId(final long id, final LLDDatabase db,
      Continuation continuation) {
    // The body is PaymentTypeDao's default implementation, called with this DAO and the given
    // database. It runs inside withTransaction, which completes the continuation only after that
    // transaction ends.
    return RoomDatabaseKt.withTransaction(database, cont -> PaymentTypeDao.DefaultImpls.deletePaymentTypeWithChildrenAndTimestampWithId(PaymentTypeDaoImpl.this, id, db, (Continuation) cont), continuation);
  }
}
