/*
 * Reads and writes rows of the recurring_expenses table, running each query or write through
 * CoroutinesRoom.execute so that callers suspend on a Continuation. The constructor builds an
 * insert adapter and an update adapter that bind the same 17 entity fields in the same column
 * order, using TypeConverters. The two readers map the same columns back onto a new
 * LLDRecurringExpense and skip rows whose isMarkedDeleted is nonzero. Inserts and updates run
 * inside a transaction, and each of the four database callables opens a Sentry child span under
 * the current span, if there is one, and finishes it in a finally block. recalculateExpense,
 * deleteExpense and getRecurringExpenses delegate to RecurringExpenseRepository.DefaultImpls and
 * pass this instance, so those defaults can call back into the methods here.
 */
package app.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;
import android.os.CancellationSignal;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import lv.zalvevan.droid.landlordy.database.LLDRecurringExpense;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RecurringExpenseDaoImpl implements RecurringExpenseRepository {
  // Database that every query, transaction and adapter in this class runs against; both adapters
  // are created on it.
  private final RoomDatabase __db;

  // Shared by the binders and the readers: each conversion used when binding (expenseStatusToInt,
  // rptTypeToInt, localDateToEpochMillis, instantToEpochSeconds) has a counterpart used when
  // reading, and the two must stay in step for stored values to round-trip.
  private final TypeConverters __converters = new TypeConverters();

  // Built once in the constructor and reused for every insertExpense call.
  private final EntityInsertionAdapter<LLDRecurringExpense> __insertionAdapterOfLLDRecurringExpense;

  // Built once in the constructor and reused for every updateExpense call.
  private final EntityDeletionOrUpdateAdapter<LLDRecurringExpense> __updateAdapterOfLLDRecurringExpense;

  public RecurringExpenseDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLLDRecurringExpense = new EntityInsertionAdapter<LLDRecurringExpense>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // INSERT OR REPLACE replaces a conflicting existing row instead of failing. nullif(?, 0)
        // turns an entity id of 0 into NULL, so SQLite assigns the rowid itself; for example, a
        // new expense with entityId 0 receives the next free rowid, and insertAndReturnId hands
        // that id back to insertExpense.
        return "INSERT OR REPLACE INTO `recurring_expenses` (`property_id`,`unit_id`,`expense_type_id`,`amount`,`serviceProvider`,`statusCode`,`periodCode`,`startDate`,`endDate`,`isTaxDeductible`,`note`,`defaultAttachmentId`,`rowid`,`uniqueId`,`isMarkedDeleted`,`dateCreated`,`dateUpdated`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LLDRecurringExpense entity) {
        bindExpense(statement, entity);
      }

      // Binds parameters 1 to 17 by position in the column order of the INSERT above. The indices
      // must change together with that column list, or values land in the wrong columns.
      protected void bindExpense(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LLDRecurringExpense entity) {
        statement.bindLong(1, entity.getPropertyId());
        statement.bindLong(2, entity.getUnitId());
        statement.bindLong(3, entity.getExpenseTypeId());
        statement.bindDouble(4, entity.getAmount());
        // Nullable text columns (service provider, note, unique id) get an explicit NULL when the
        // field is null, rather than being passed to bindString.
        if (entity.getServiceProvider() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getServiceProvider());
        }
        // Status and period are stored as integers produced by the converters; the readers turn
        // them back with toExpenseStatus and toRptType.
        statement.bindLong(6, __converters.expenseStatusToInt(entity.getStatusCode()));
        statement.bindLong(7, __converters.rptTypeToInt(entity.getPeriodCode()));
        // Start and end dates are bound as plain longs with no NULL branch, unlike the created and
        // updated timestamps further down.
        statement.bindLong(8, __converters.localDateToEpochMillis(entity.getStartDate()));
        statement.bindLong(9, __converters.localDateToEpochMillis(entity.getEndDate()));
        // SQLite has no boolean type, so flags are stored as 1 or 0; the readers treat any nonzero
        // value as true.
        final int _tmp = entity.isTaxDeductible() ? 1 : 0;
        statement.bindLong(10, _tmp);
        if (entity.getNote() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getNote());
        }
        statement.bindLong(12, entity.getDefaultAttachmentId());
        // The entity id goes into the rowid slot, where nullif maps 0 to NULL so that a new row
        // gets an assigned id.
        statement.bindLong(13, entity.getEntityId());
        if (entity.getUniqueId() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getUniqueId());
        }
        final int _tmp_1 = entity.getMarkedDeleted() ? 1 : 0;
        statement.bindLong(15, _tmp_1);
        // instantToEpochSeconds returns a boxed Long; a null result is stored as a NULL column,
        // and the readers pass that NULL back as null to epochSecondsToInstant.
        final Long _tmp_2 = __converters.instantToEpochSeconds(entity.getDateCreated());
        if (_tmp_2 == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, _tmp_2);
        }
        final Long _tmp_3 = __converters.instantToEpochSeconds(entity.getDateUpdated());
        if (_tmp_3 == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, _tmp_3);
        }
      }
    };
    this.__updateAdapterOfLLDRecurringExpense = new EntityDeletionOrUpdateAdapter<LLDRecurringExpense>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // UPDATE OR ABORT stops the statement on a constraint conflict instead of replacing rows.
        // The extra 18th parameter in the WHERE clause selects the row by rowid.
        return "UPDATE OR ABORT `recurring_expenses` SET `property_id` = ?,`unit_id` = ?,`expense_type_id` = ?,`amount` = ?,`serviceProvider` = ?,`statusCode` = ?,`periodCode` = ?,`startDate` = ?,`endDate` = ?,`isTaxDeductible` = ?,`note` = ?,`defaultAttachmentId` = ?,`rowid` = ?,`uniqueId` = ?,`isMarkedDeleted` = ?,`dateCreated` = ?,`dateUpdated` = ? WHERE `rowid` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LLDRecurringExpense entity) {
        bindExpense(statement, entity);
      }

      // Same positional binding as the insert binder for parameters 1 to 17, plus parameter 18 for
      // the WHERE clause; the two binders must be kept identical field by field.
      protected void bindExpense(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LLDRecurringExpense entity) {
        statement.bindLong(1, entity.getPropertyId());
        statement.bindLong(2, entity.getUnitId());
        statement.bindLong(3, entity.getExpenseTypeId());
        statement.bindDouble(4, entity.getAmount());
        if (entity.getServiceProvider() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getServiceProvider());
        }
        statement.bindLong(6, __converters.expenseStatusToInt(entity.getStatusCode()));
        statement.bindLong(7, __converters.rptTypeToInt(entity.getPeriodCode()));
        statement.bindLong(8, __converters.localDateToEpochMillis(entity.getStartDate()));
        statement.bindLong(9, __converters.localDateToEpochMillis(entity.getEndDate()));
        final int _tmp = entity.isTaxDeductible() ? 1 : 0;
        statement.bindLong(10, _tmp);
        if (entity.getNote() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getNote());
        }
        statement.bindLong(12, entity.getDefaultAttachmentId());
        statement.bindLong(13, entity.getEntityId());
        if (entity.getUniqueId() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getUniqueId());
        }
        final int _tmp_1 = entity.getMarkedDeleted() ? 1 : 0;
        statement.bindLong(15, _tmp_1);
        final Long _tmp_2 = __converters.instantToEpochSeconds(entity.getDateCreated());
        if (_tmp_2 == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, _tmp_2);
        }
        final Long _tmp_3 = __converters.instantToEpochSeconds(entity.getDateUpdated());
        if (_tmp_3 == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, _tmp_3);
        }
        // The WHERE parameter reuses the entity id, so the row is matched by its own rowid, and
        // parameter 13 writes that same value back. An entity whose id is not in the table matches
        // no row, and nothing changes.
        statement.bindLong(18, entity.getEntityId());
      }
    };
  }

  @Override
  public Object recalculateExpense(final LLDRecurringExpense expense,
      final Continuation<? super Unit> $completion) {
    // Passes this instance so the interface's default body can call getExpense, updateExpense and
    // the other methods implemented here.
    return RecurringExpenseRepository.DefaultImpls.recalculateExpense(RecurringExpenseDaoImpl.this, expense, $completion);
  }

  @Override
  public Object getExpense(final long rowId, final Continuation<? super LLDRecurringExpense> $completion) {
    // The row is found by rowid, soft-deleted rows are excluded, and LIMIT 1 caps the result at
    // one row. A missing or deleted row yields null.
    final String _sql = "SELECT * FROM recurring_expenses WHERE rowid = ? AND isMarkedDeleted = 0 LIMIT 1 ";
    // The acquired query holds one bound argument and is released in the finally block once the
    // cursor is done with it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, rowId);
    // Passed to CoroutinesRoom.execute so that cancelling the calling coroutine can interrupt the
    // read.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag marks a read that does not need a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<LLDRecurringExpense>() {
      @Override
      @Nullable
      public LLDRecurringExpense call() throws Exception {
        final ISpan _ddTracerSpan;
        // A child span is created only when a span is already active; otherwise tracing is skipped
        // and every later span call is guarded by the null check.
        final ISpan _parentSpan = Sentry.getSpan();
        if (_parentSpan != null) {
            _ddTracerSpan = _parentSpan.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDRecurringExpenseDao");
        } else {
        	_ddTracerSpan = null;
        }
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // Column positions are looked up once by name before rows are read;
            // getColumnIndexOrThrow throws if the result lacks a column, for example after a
            // column is renamed.
            final int _cursorIndexOfPropertyId = CursorUtil.getColumnIndexOrThrow(_cursor, "property_id");
            final int _cursorIndexOfUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_id");
            final int _cursorIndexOfExpenseTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "expense_type_id");
            final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
            final int _cursorIndexOfServiceProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceProvider");
            final int _cursorIndexOfStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "statusCode");
            final int _cursorIndexOfPeriodCode = CursorUtil.getColumnIndexOrThrow(_cursor, "periodCode");
            final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
            final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
            final int _cursorIndexOfIsTaxDeductible = CursorUtil.getColumnIndexOrThrow(_cursor, "isTaxDeductible");
            final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
            final int _cursorIndexOfDefaultAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAttachmentId");
            final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
            final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
            final int _cursorIndexOfMarkedDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkedDeleted");
            final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
            final int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdated");
            final LLDRecurringExpense _result;
            // moveToFirst returns false on an empty result, which becomes a null return instead of
            // an exception.
            if (_cursor.moveToFirst()) {
              _result = new LLDRecurringExpense();
              _result.setPropertyId(_cursor.getLong(_cursorIndexOfPropertyId));
              _result.setUnitId(_cursor.getLong(_cursorIndexOfUnitId));
              _result.setExpenseTypeId(_cursor.getLong(_cursorIndexOfExpenseTypeId));
              _result.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
              final String _tmpServiceProvider;
              if (_cursor.isNull(_cursorIndexOfServiceProvider)) {
                _tmpServiceProvider = null;
              } else {
                _tmpServiceProvider = _cursor.getString(_cursorIndexOfServiceProvider);
              }
              _result.setServiceProvider(_tmpServiceProvider);
              final int _tmp;
              // Stored integers go back through the converters, mirroring the binder; an integer
              // with no matching enum value is handled by toExpenseStatus or toRptType, not here.
              _tmp = _cursor.getInt(_cursorIndexOfStatusCode);
              _result.setStatusCode(__converters.toExpenseStatus(_tmp));
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfPeriodCode);
              _result.setPeriodCode(__converters.toRptType(_tmp_1));
              final long _tmp_2;
              _tmp_2 = _cursor.getLong(_cursorIndexOfStartDate);
              _result.setStartDate(__converters.epochMillisToLocalDate(_tmp_2));
              final long _tmp_3;
              _tmp_3 = _cursor.getLong(_cursorIndexOfEndDate);
              _result.setEndDate(__converters.epochMillisToLocalDate(_tmp_3));
              final boolean _tmp_4;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsTaxDeductible);
              _tmp_4 = _tmp_5 != 0;
              _result.setTaxDeductible(_tmp_4);
              final String _tmpNote;
              if (_cursor.isNull(_cursorIndexOfNote)) {
                _tmpNote = null;
              } else {
                _tmpNote = _cursor.getString(_cursorIndexOfNote);
              }
              _result.setNote(_tmpNote);
              _result.setDefaultAttachmentId(_cursor.getLong(_cursorIndexOfDefaultAttachmentId));
              // The table's rowid column fills entityId, which is the same value the update's
              // WHERE clause matches on.
              _result.setEntityId(_cursor.getLong(_cursorIndexOfEntityId));
              final String _tmpUniqueId;
              if (_cursor.isNull(_cursorIndexOfUniqueId)) {
                _tmpUniqueId = null;
              } else {
                _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
              }
              _result.setUniqueId(_tmpUniqueId);
              final boolean _tmpMarkedDeleted;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfMarkedDeleted);
              _tmpMarkedDeleted = _tmp_6 != 0;
              _result.setMarkedDeleted(_tmpMarkedDeleted);
              final Long _tmp_7;
              // The created and updated timestamps may be NULL, so isNull is checked first and
              // null is passed to the converter; getLong would otherwise read NULL as 0.
              if (_cursor.isNull(_cursorIndexOfDateCreated)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getLong(_cursorIndexOfDateCreated);
              }
              _result.setDateCreated(__converters.epochSecondsToInstant(_tmp_7));
              final Long _tmp_8;
              if (_cursor.isNull(_cursorIndexOfDateUpdated)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getLong(_cursorIndexOfDateUpdated);
              }
              _result.setDateUpdated(__converters.epochSecondsToInstant(_tmp_8));
            } else {
              _result = null;
            }
            return _result;
          } finally {
            // The cursor is closed and the span finished before the statement is released, because
            // release returns the query object to a shared pool; this runs whether mapping
            // succeeded or threw.
            _cursor.close();
            if (_ddTracerSpan != null) {
                _ddTracerSpan.finish();
            }
            _statement.release();
          }
      }
    }, $completion);
  }

  @Override
  public Object insertExpense(final LLDRecurringExpense value, final Continuation $completion) {
    // The true flag tells Room that this callable writes; no cancellation signal is passed, so a
    // started insert runs to completion.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final ISpan _ddTracerSpan;
        final ISpan _parentSpan = Sentry.getSpan();
        if (_parentSpan != null) {
            _ddTracerSpan = _parentSpan.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDRecurringExpenseDao");
        } else {
        	_ddTracerSpan = null;
        }
        // The insert is committed only if setTransactionSuccessful is reached; an exception skips
        // it, and endTransaction in the finally block then rolls back.
        __db.beginTransaction();
        try {
          // Returns the rowid of the inserted or replacing row; with entityId 0 this is the id
          // SQLite just assigned.
          final Long _result = __insertionAdapterOfLLDRecurringExpense.insertAndReturnId(value);
          __db.setTransactionSuccessful();
          if (_ddTracerSpan != null) {
                      // Only a successful write marks the span OK; on failure the span is still
                      // finished in the finally block, with no status set.
                      _ddTracerSpan.setStatus(SpanStatus.OK);
                  }
          return _result;
        } finally {
          __db.endTransaction();
          if (_ddTracerSpan != null) {
                      _ddTracerSpan.finish();
                  }
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteExpense(final long rowId, final Continuation<? super Unit> $completion) {
    // The delete logic lives in the interface default and receives this DAO to work with.
    return RecurringExpenseRepository.DefaultImpls.deleteExpense(RecurringExpenseDaoImpl.this, rowId, $completion);
  }

  @Override
  public Object updateExpense(final LLDRecurringExpense value,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _ddTracerSpan;
        final ISpan _parentSpan = Sentry.getSpan();
        if (_parentSpan != null) {
            _ddTracerSpan = _parentSpan.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDRecurringExpenseDao");
        } else {
        	_ddTracerSpan = null;
        }
        __db.beginTransaction();
        try {
          // Runs the UPDATE for this one entity; handle also returns an affected-row count, which
          // is not used here, so a value that matches no row still completes normally.
          __updateAdapterOfLLDRecurringExpense.handle(value);
          __db.setTransactionSuccessful();
          if (_ddTracerSpan != null) {
                      _ddTracerSpan.setStatus(SpanStatus.OK);
                  }
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          if (_ddTracerSpan != null) {
                      _ddTracerSpan.finish();
                  }
        }
      }
    }, $completion);
  }

  @Override
  public Object getAllExpenses(final Continuation<? super List<LLDRecurringExpense>> $completion) {
    // Returns every recurring expense not marked deleted, in whatever order SQLite yields, since
    // there is no ORDER BY; the query has no arguments, hence the count of 0.
    final String _sql = "SELECT * FROM recurring_expenses WHERE isMarkedDeleted = 0 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<LLDRecurringExpense>>() {
      @Override
      @NonNull
      public List<LLDRecurringExpense> call() throws Exception {
        final ISpan _ddTracerSpan;
        final ISpan _parentSpan = Sentry.getSpan();
        if (_parentSpan != null) {
            _ddTracerSpan = _parentSpan.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDRecurringExpenseDao");
        } else {
        	_ddTracerSpan = null;
        }
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfPropertyId = CursorUtil.getColumnIndexOrThrow(_cursor, "property_id");
            final int _cursorIndexOfUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_id");
            final int _cursorIndexOfExpenseTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "expense_type_id");
            final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
            final int _cursorIndexOfServiceProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceProvider");
            final int _cursorIndexOfStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "statusCode");
            final int _cursorIndexOfPeriodCode = CursorUtil.getColumnIndexOrThrow(_cursor, "periodCode");
            final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
            final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
            final int _cursorIndexOfIsTaxDeductible = CursorUtil.getColumnIndexOrThrow(_cursor, "isTaxDeductible");
            final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
            final int _cursorIndexOfDefaultAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAttachmentId");
            final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
            final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
            final int _cursorIndexOfMarkedDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkedDeleted");
            final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
            final int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdated");
            // The list is sized up front to the cursor's row count, so it does not grow while rows
            // are added.
            final List<LLDRecurringExpense> _result = new ArrayList<LLDRecurringExpense>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits every row exactly once
            // and skips the loop entirely on an empty result.
            while (_cursor.moveToNext()) {
              final LLDRecurringExpense _item;
              _item = new LLDRecurringExpense();
              _item.setPropertyId(_cursor.getLong(_cursorIndexOfPropertyId));
              _item.setUnitId(_cursor.getLong(_cursorIndexOfUnitId));
              _item.setExpenseTypeId(_cursor.getLong(_cursorIndexOfExpenseTypeId));
              _item.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
              final String _tmpServiceProvider;
              if (_cursor.isNull(_cursorIndexOfServiceProvider)) {
                _tmpServiceProvider = null;
              } else {
                _tmpServiceProvider = _cursor.getString(_cursorIndexOfServiceProvider);
              }
              _item.setServiceProvider(_tmpServiceProvider);
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfStatusCode);
              _item.setStatusCode(__converters.toExpenseStatus(_tmp));
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfPeriodCode);
              _item.setPeriodCode(__converters.toRptType(_tmp_1));
              final long _tmp_2;
              _tmp_2 = _cursor.getLong(_cursorIndexOfStartDate);
              _item.setStartDate(__converters.epochMillisToLocalDate(_tmp_2));
              final long _tmp_3;
              _tmp_3 = _cursor.getLong(_cursorIndexOfEndDate);
              _item.setEndDate(__converters.epochMillisToLocalDate(_tmp_3));
              final boolean _tmp_4;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsTaxDeductible);
              _tmp_4 = _tmp_5 != 0;
              _item.setTaxDeductible(_tmp_4);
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
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfMarkedDeleted);
              _tmpMarkedDeleted = _tmp_6 != 0;
              _item.setMarkedDeleted(_tmpMarkedDeleted);
              final Long _tmp_7;
              if (_cursor.isNull(_cursorIndexOfDateCreated)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getLong(_cursorIndexOfDateCreated);
              }
              _item.setDateCreated(__converters.epochSecondsToInstant(_tmp_7));
              final Long _tmp_8;
              if (_cursor.isNull(_cursorIndexOfDateUpdated)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getLong(_cursorIndexOfDateUpdated);
              }
              _item.setDateUpdated(__converters.epochSecondsToInstant(_tmp_8));
              _result.add(_item);
            }
            // An empty table, or one with only soft-deleted rows, returns an empty list, never
            // null.
            return _result;
          } finally {
            _cursor.close();
            if (_ddTracerSpan != null) {
                _ddTracerSpan.finish();
            }
            _statement.release();
          }
      }
    }, $completion);
  }

  @Override
  public Object getRecurringExpenses(
      final Continuation<? super List<LLDRecurringExpense>> $completion) {
    // The default implementation receives this DAO, so it can build its result on the queries
    // implemented here.
    return RecurringExpenseRepository.DefaultImpls.getRecurringExpenses(RecurringExpenseDaoImpl.this, $completion);
  }

  // This DAO needs no converters supplied from outside; it creates its own TypeConverters
  // instance.
  public static List getRequiredConverters() {
    return Collections.<Object>emptyList();
  }
}
