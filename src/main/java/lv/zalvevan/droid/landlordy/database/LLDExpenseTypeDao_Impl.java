/*
 * Stores and reads expense types in the expense_types table through Room, tracing each database
 * call as a Sentry child span whenever a parent span is active. Writes go through two statement
 * adapters that bind the entity's eleven fields in the same column order, with the three dates
 * turned into numbers by the shared converter; reads map each column back by name with the reverse
 * conversion. One-shot reads and writes complete through coroutine continuations, while the LD
 * methods return LiveData that re-runs its query whenever its observed table changes. Multi-step
 * operations run the bodies in ExpenseTypeDao.DefaultImpls inside a Room transaction.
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

@SuppressWarnings({"unchecked", "deprecation"})
public final class LLDExpenseTypeDao_Impl implements ExpenseTypeDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<LLDExpenseType> insertionAdapter;

  // One instance serves both adapters and every read path, so each date column is written and read
  // through the same converter.
  private final TypeConverters converter = new TypeConverters();

  private final EntityDeletionOrUpdateAdapter<LLDExpenseType> updateAdapter;

  public LLDExpenseTypeDao_Impl(RoomDatabase database) {
    this.database = database;
    // Bind positions follow the column list in createQuery: isFlagged goes to isHidden (4),
    // isPinned to isUserDefined (5) and entityId to rowid (7). Booleans are stored as 1 or 0, and
    // null strings or dates are stored as SQL NULL.
    this.insertionAdapter = new EntityInsertionAdapter<LLDExpenseType>(database)
    {
      @Override
      protected void bind(SupportSQLiteStatement statement, LLDExpenseType value)
      {
        statement.bindLong(1, (long)(value.isTaxDeductible() ? 1 : 0));
        if (value.getCode() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getCode());
        }
        if (value.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getName());
        }
        statement.bindLong(4, (long)(value.isFlagged() ? 1 : 0));
        statement.bindLong(5, (long)(value.isPinned() ? 1 : 0));
        // The converter gives null for a missing date, and only a non-null result is cast to Long
        // and bound. An unset date therefore stores NULL instead of failing on unboxing.
        Object timestamp = LLDExpenseTypeDao_Impl.this.converter.instantToEpochSeconds(value.getDateConfUpdated());
        if (timestamp == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, ((Long)(timestamp)));
        }
        // Always bound as a plain long; the SQL wraps this slot in nullif(?, 0), which decides
        // between a new row and a replacement.
        statement.bindLong(7, value.getEntityId());
        if (value.getUniqueId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getUniqueId());
        }
        int i;
        if (value.getMarkedDeleted()) {
          i = 1;
        } else {
          i = 0;
        }
        statement.bindLong(9, (long)i);
        timestamp = converter.instantToEpochSeconds(value.getDateCreated());
        if (timestamp == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, ((Long)(timestamp)));
        }
        timestamp = converter.instantToEpochSeconds(value.getDateUpdated());
        if (timestamp == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, ((Long)(timestamp)));
        }
      }
      @Override
      protected String createQuery()
      {
        // nullif(?, 0) turns an entityId of 0 into NULL, so SQLite assigns a fresh rowid. For
        // example, entityId 0 inserts a new row, while entityId 7 replaces the existing row 7
        // through OR REPLACE. insertAndReturnId reports the rowid that ends up used.
        return "INSERT OR REPLACE INTO `expense_types` (`isTaxDeductible`,`code`,`name`,`isHidden`,`isUserDefined`,`dateConfUpdated`,`rowid`,`uniqueId`,`isMarkedDeleted`,`dateCreated`,`dateUpdated`) VALUES (?,?,?,?,?,?,nullif(?, 0),?,?,?,?)";
      }
    };
    // Binds the same eleven values as the insert adapter, then binds entityId again as a twelfth
    // parameter for the WHERE clause, so rowid is set to its own value.
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<LLDExpenseType>(database)
    {
      @Override
      protected void bind(SupportSQLiteStatement statement, LLDExpenseType value)
      {
        statement.bindLong(1, (long)(value.isTaxDeductible() ? 1 : 0));
        if (value.getCode() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getCode());
        }
        if (value.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getName());
        }
        statement.bindLong(4, (long)(value.isFlagged() ? 1 : 0));
        statement.bindLong(5, (long)(value.isPinned() ? 1 : 0));
        Object timestamp = LLDExpenseTypeDao_Impl.this.converter.instantToEpochSeconds(value.getDateConfUpdated());
        if (timestamp == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, ((Long)(timestamp)));
        }
        statement.bindLong(7, value.getEntityId());
        if (value.getUniqueId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getUniqueId());
        }
        int i;
        if (value.getMarkedDeleted()) {
          i = 1;
        } else {
          i = 0;
        }
        statement.bindLong(9, (long)i);
        timestamp = converter.instantToEpochSeconds(value.getDateCreated());
        if (timestamp == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, ((Long)(timestamp)));
        }
        timestamp = converter.instantToEpochSeconds(value.getDateUpdated());
        if (timestamp == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, ((Long)(timestamp)));
        }
        // Slot 12 matches WHERE rowid = ?. An entity whose entityId names no existing row updates
        // nothing and raises no error.
        statement.bindLong(12, value.getEntityId());
      }
      @Override
      protected String createQuery()
      {
        // OR ABORT makes a constraint failure abort this statement and throw out of handle. The
        // surrounding transaction is then never marked successful.
        return "UPDATE OR ABORT `expense_types` SET `isTaxDeductible` = ?,`code` = ?,`name` = ?,`isHidden` = ?,`isUserDefined` = ?,`dateConfUpdated` = ?,`rowid` = ?,`uniqueId` = ?,`isMarkedDeleted` = ?,`dateCreated` = ?,`dateUpdated` = ? WHERE `rowid` = ?";
      }
    };
  }

  // Returns an empty list because this class creates its converter in its own field, so nothing
  // has to be supplied from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insertExpenseType(final LLDExpenseType expenseType, Continuation<? super Long> continuation)
  {
    // The true flag asks Room to run the callable on its transaction path. The callable still
    // opens its own transaction, so the insert is committed only once setTransactionSuccessful is
    // reached.
    return CoroutinesRoom.execute(this.database, true, new Callable()
    {
      @Override
      public Long call() throws Exception {
        ISpan span = Sentry.getSpan();
        ISpan childSpan;
        if (span != null) {
          childSpan = span.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDExpenseTypeDao");
        } else {
          childSpan = null;
        }
        // If insertAndReturnId throws, setTransactionSuccessful is skipped, and the endTransaction
        // in finally rolls the insert back.
        LLDExpenseTypeDao_Impl.this.database.beginTransaction();
        try {
          long id = LLDExpenseTypeDao_Impl.this.insertionAdapter.insertAndReturnId(expenseType);
          Long result = Long.valueOf(id);
          LLDExpenseTypeDao_Impl.this.database.setTransactionSuccessful();
          if (childSpan != null) {
            // The OK status is set only on the success path; on failure the span is finished
            // without a status.
            childSpan.setStatus(SpanStatus.OK);
          }
          return result;
        }
        finally {
          // endTransaction runs before the span is finished on every exit path, so the span also
          // covers the commit or rollback.
          LLDExpenseTypeDao_Impl.this.database.endTransaction();
          if (childSpan != null) {
            childSpan.finish();
          }
        }
      }
    }, continuation);
  }

  @Override
  public Object updateExpenseType(final LLDExpenseType expenseType, Continuation<? super kotlin.Unit> continuation)
  {
    return CoroutinesRoom.execute(this.database, true, new Callable()
    {
      @Override
      public Unit call() throws Exception {
        Unit result = Unit.INSTANCE;
        ISpan span = Sentry.getSpan();
        ISpan childSpan;
        if (span != null) {
          childSpan = span.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDExpenseTypeDao");
        } else {
          childSpan = null;
        }
        LLDExpenseTypeDao_Impl.this.database.beginTransaction();
        try {
          // handle binds the entity and runs the UPDATE. The changed-row count it reports is
          // discarded, and the caller only receives Unit.
          LLDExpenseTypeDao_Impl.this.updateAdapter.handle(expenseType);
          LLDExpenseTypeDao_Impl.this.database.setTransactionSuccessful();
          if (childSpan != null) {
            childSpan.setStatus(SpanStatus.OK);
          }
          return result;
        }
        finally {
          LLDExpenseTypeDao_Impl.this.database.endTransaction();
          if (childSpan != null) {
            childSpan.finish();
          }
        }
      }
    }, continuation);
  }

  // Despite its name, this counts the expenses rows that point at the given expense type and are
  // not marked deleted. It yields 3 when three live expenses use the type, and 0 when none do.
  @Override
  public LiveData<java.lang.Integer> getExpenseTypeByIdLD(long id)
  {
    // The statement is bound once here and reused on every re-run of the LiveData query, so it
    // must stay valid beyond the first run.
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM expenses WHERE expense_type_id = ? AND isMarkedDeleted = 0 ", 1);
    statement.bindLong(1, id);


    // Only the expenses table is observed, so the count refreshes when expenses change but not
    // when expense_types changes. The false flag runs the callable outside a transaction.
    return this.database.getInvalidationTracker().createLiveData(new String[] { "expenses" }, false, new Callable<Integer>()
    {
      @Override
      public Integer call() throws Exception {
        ISpan span = Sentry.getSpan();
        ISpan childSpan = null;
        if (span != null) {
          childSpan = span.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDExpenseTypeDao");
        }
        Integer _result = null;
        Cursor _cursor = DBUtil.query(database, statement, false, null);
        try {
          // COUNT(*) without GROUP BY returns exactly one row, so moveToFirst succeeds and the
          // result holds the count.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else  {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          }
          return _result;
        } finally {
          _cursor.close();
          if (childSpan != null) {
            childSpan.finish();
          }
        }
      }

      // The statement goes back to Room's pool only when this callable is finalized. LiveData may
      // run the callable again on any later table change, so the bound statement has to live until
      // then.
      @Override
      protected void finalize() {
        statement.release();
      }
    });
  }
  // withTransaction runs the deletion body from ExpenseTypeDao.DefaultImpls inside one Room
  // transaction, so everything it writes commits together or not at all.
  @Override
  public Object deleteExpenseTypeWithChildrenAndTimestampWithId(long rowId, LLDDatabase lldDatabase, Continuation<? super kotlin.Unit> continuation)
  {
    return RoomDatabaseKt.withTransaction(this.database, transactionContinuation -> runWithDatabaseInternal(rowId, lldDatabase, transactionContinuation), continuation);
  }
  // Runs the save body from ExpenseTypeDao.DefaultImpls inside one Room transaction, so its reads
  // and writes see one consistent state and commit together.
  @Override
  public Object saveExpenseType(LLDExpenseType expenseType, Continuation<? super kotlin.Unit> continuation)
  {
    return RoomDatabaseKt.withTransaction(this.database, transactionContinuation -> upsertInternal(expenseType, transactionContinuation), continuation);
  }

  @Override
  public Object getAllExpenseTypes(final long selectedId, final boolean includeHidden, final boolean includeDeleted, Continuation<? super List<LLDExpenseType>> continuation)
  {
    // Keeps rows that pass both the deleted and the hidden filter, plus the row whose rowid equals
    // selectedId. For example, with both flags false and selectedId 5, a hidden row 5 is still
    // returned while other hidden or deleted rows are dropped. Names are sorted
    // case-insensitively.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM expense_types WHERE ((isMarkedDeleted = 0 OR ?) AND (isHidden = 0 OR ?)) OR rowid = ? ORDER BY name COLLATE NOCASE ASC", 3);
    int _argIndex = 1;
    // Binding the flags as 1 or 0 makes each "OR ?" a switch: 1 turns off that filter, and 0
    // leaves it in force. The binding order must match the placeholders: deleted, then hidden,
    // then selectedId.
    _statement.bindLong(_argIndex, includeDeleted ? 1L : 0L);
    _argIndex = 2;
    _statement.bindLong(_argIndex, includeHidden ? 1L : 0L);
    _argIndex = 3;
    _statement.bindLong(_argIndex, (long)selectedId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag reads outside a transaction, and the cancellation signal is handed to Room
    // along with the callable.
    return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<List<LLDExpenseType>>()
    {
      @Override
      public List<LLDExpenseType> call() throws Exception {
        ISpan _childSpan = null;
        ISpan _parentSpan = Sentry.getSpan();
        if (_parentSpan != null) {
          _childSpan = _parentSpan.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDExpenseTypeDao");
        }
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Columns are looked up by name because SELECT * fixes no order in this code, and a
          // missing column throws. The isHidden and isUserDefined columns feed the flagged and
          // pinned properties.
          final int _cursorIndexOfIsTaxDeductible = CursorUtil.getColumnIndexOrThrow(_cursor, "isTaxDeductible");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIsFlagged = CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
          final int _cursorIndexOfIsPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "isUserDefined");
          final int _cursorIndexOfDateConfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateConfUpdated");
          final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
          final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
          final int _cursorIndexOfMarkedDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkedDeleted");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          final int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdated");
          // The list is presized to the row count. The cursor starts before the first row, so
          // moveToNext visits each row once, and an empty result gives an empty list rather than
          // null.
          final List<LLDExpenseType> _result = new ArrayList<LLDExpenseType>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LLDExpenseType _item;
            final boolean _tmpIsTaxDeductible;
            int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsTaxDeductible);
            _tmpIsTaxDeductible = _tmp != 0;
            // The tax-deductible flag is the only constructor argument; every other field is set
            // afterwards through its setter.
            _item = new LLDExpenseType(_tmpIsTaxDeductible);
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode))  {
              _tmpCode = null;
            } else  {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            _item.setCode(_tmpCode);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName))  {
              _tmpName = null;
            } else  {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final boolean _tmpIsFlagged;
            _tmp = _cursor.getInt(_cursorIndexOfIsFlagged);
            _tmpIsFlagged = _tmp != 0;
            _item.setFlagged(_tmpIsFlagged);
            final boolean _tmpIsPinned;
            _tmp = _cursor.getInt(_cursorIndexOfIsPinned);
            _tmpIsPinned = _tmp != 0;
            _item.setPinned(_tmpIsPinned);
            final Long _tmpDateConfUpdated;
            // A NULL date column is passed to the converter as null, so the entity gets the
            // converter's result for a missing date.
            if (_cursor.isNull(_cursorIndexOfDateConfUpdated))  {
              _tmpDateConfUpdated = null;
            } else {
              _tmpDateConfUpdated = _cursor.getLong(_cursorIndexOfDateConfUpdated);
            }
            _item.setDateConfUpdated(converter.epochSecondsToInstant(_tmpDateConfUpdated));
            // rowid is read straight as a long with no null check.
            _item.setEntityId(_cursor.getLong(_cursorIndexOfEntityId));
            final String _tmpUniqueId;
            if (_cursor.isNull(_cursorIndexOfUniqueId))  {
              _tmpUniqueId = null;
            } else  {
              _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
            }
            _item.setUniqueId(_tmpUniqueId);
            final boolean _tmpMarkedDeleted;
            _tmp = _cursor.getInt(_cursorIndexOfMarkedDeleted);
            _tmpMarkedDeleted = _tmp != 0;
            _item.setMarkedDeleted(_tmpMarkedDeleted);
            final Long _tmpDateCreated;
            if (_cursor.isNull(_cursorIndexOfDateCreated))  {
              _tmpDateCreated = null;
            } else {
              _tmpDateCreated = _cursor.getLong(_cursorIndexOfDateCreated);
            }
            _item.setDateCreated(converter.epochSecondsToInstant(_tmpDateCreated));
            final Long _tmpDateUpdated;
            if (_cursor.isNull(_cursorIndexOfDateUpdated))  {
              _tmpDateUpdated = null;
            } else {
              _tmpDateUpdated = _cursor.getLong(_cursorIndexOfDateUpdated);
            }
            _item.setDateUpdated(converter.epochSecondsToInstant(_tmpDateUpdated));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          if (_childSpan != null) {
            _childSpan.finish();
          }
          // This one-shot query is never re-run, so its statement is released in finally after the
          // cursor is closed.
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertDefaultExpenseTypes(String name, Continuation continuation)
  {
    // The name argument is forwarded unchanged to the ExpenseTypeDao.DefaultImpls body, which runs
    // inside one Room transaction.
    return RoomDatabaseKt.withTransaction(this.database, transactionContinuation -> getByCodeInternal(name, transactionContinuation), continuation);
  }
  @Override
  public LiveData<java.util.List<LLDExpenseType>> getAllExpenseTypesLD(long selectedId, boolean includeHidden, boolean includeDeleted)
  {
    // Same query and binding order as getAllExpenseTypes, but the result is live instead of
    // one-shot.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM expense_types WHERE ((isMarkedDeleted = 0 OR ?) AND (isHidden = 0 OR ?)) OR rowid = ? ORDER BY name COLLATE NOCASE ASC", 3);
    int i = 1;
    _statement.bindLong(i, includeDeleted ? 1L : 0L);
    i = 2;
    _statement.bindLong(i, includeHidden ? 1L : 0L);
    i = 3;
    _statement.bindLong(i, selectedId);
    // Observes expense_types, so any change to that table re-runs the callable with the same bound
    // statement, which is why release waits for finalize.
    return this.database.getInvalidationTracker().createLiveData(new String[] { "expense_types" }, false, new Callable<List<LLDExpenseType>>()
    {
      @Override
      public List<LLDExpenseType> call() throws Exception {
        ISpan span = Sentry.getSpan();
        ISpan childSpan = null;
        if (span != null) {
          childSpan = span.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDExpenseTypeDao");
        }
        Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfIsTaxDeductible = CursorUtil.getColumnIndexOrThrow(_cursor, "isTaxDeductible");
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
          final List<LLDExpenseType> _result = new ArrayList<LLDExpenseType>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LLDExpenseType _item;
            final boolean _tmpIsTaxDeductible;
            int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsTaxDeductible);
            _tmpIsTaxDeductible = _tmp != 0;
            _item = new LLDExpenseType(_tmpIsTaxDeductible);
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
            _tmp = _cursor.getInt(_cursorIndexOfIsHidden);
            _tmpIsFlagged = _tmp != 0;
            _item.setFlagged(_tmpIsFlagged);
            final boolean _tmpIsPinned;
            _tmp = _cursor.getInt(_cursorIndexOfIsUserDefined);
            _tmpIsPinned = _tmp != 0;
            _item.setPinned(_tmpIsPinned);
            final Long _tmpDateConfUpdated;
            if (_cursor.isNull(_cursorIndexOfDateConfUpdated)) {
              _tmpDateConfUpdated = null;
            } else {
              _tmpDateConfUpdated = _cursor.getLong(_cursorIndexOfDateConfUpdated);
            }
            _item.setDateConfUpdated(converter.epochSecondsToInstant(_tmpDateConfUpdated));
            _item.setEntityId(_cursor.getLong(_cursorIndexOfRowid));
            final String _tmpUniqueId;
            if (_cursor.isNull(_cursorIndexOfUniqueId)) {
              _tmpUniqueId = null;
            } else {
              _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
            }
            _item.setUniqueId(_tmpUniqueId);
            final boolean _tmpMarkedDeleted;
            _tmp = _cursor.getInt(_cursorIndexOfIsMarkedDeleted);
            _tmpMarkedDeleted = _tmp != 0;
            _item.setMarkedDeleted(_tmpMarkedDeleted);
            final Long _tmpDateCreated;
            if (_cursor.isNull(_cursorIndexOfDateCreated)) {
              _tmpDateCreated = null;
            } else {
              _tmpDateCreated = _cursor.getLong(_cursorIndexOfDateCreated);
            }
            _item.setDateCreated(converter.epochSecondsToInstant(_tmpDateCreated));
            final Long _tmpDateUpdated;
            if (_cursor.isNull(_cursorIndexOfDateUpdated)) {
              _tmpDateUpdated = null;
            } else {
              _tmpDateUpdated = _cursor.getLong(_cursorIndexOfDateUpdated);
            }
            _item.setDateUpdated(converter.epochSecondsToInstant(_tmpDateUpdated));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          if (childSpan != null) {
            childSpan.finish();
          }
        }
      }


      @Override
      protected void finalize() {
        _statement.release();
      }


    });
  }
  // Adapts the transaction lambda to the static default body, passing this DAO as the receiver the
  // body expects.
  private Object upsertInternal(LLDExpenseType expenseType, Continuation continuation)
  {
    return ExpenseTypeDao.DefaultImpls.saveExpenseType(this, expenseType, continuation);
  }
  private Object getByCodeInternal(String name, Continuation continuation)
  {
    return ExpenseTypeDao.DefaultImpls.insertDefaultExpenseTypes(this, name, continuation);
  }
  private Object runWithDatabaseInternal(long rowId, LLDDatabase lldDatabase, Continuation continuation)
  {
    return ExpenseTypeDao.DefaultImpls.deleteExpenseTypeWithChildrenAndTimestampWithId(this, rowId, lldDatabase, continuation);
  }
  @Override
  public Object getExpenseTypeById(long id, Continuation<? super LLDExpenseType> continuation)
  {
    // Returns a row only when it exists and is not marked deleted. For example, id 9 whose row has
    // isMarkedDeleted = 1 yields null, just like a missing id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM expense_types WHERE rowid = ? AND isMarkedDeleted = 0 LIMIT 1", 1);
    int i = 1;
    _statement.bindLong(i, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<LLDExpenseType>()
    {
      @Override
      public LLDExpenseType call() throws Exception {

          final ISpan childSpan;
          final ISpan _span = Sentry.getSpan();
          if (_span != null) {
            childSpan = _span.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDExpenseTypeDao");
          } else {
            childSpan = null;
          }
          final Cursor _cursor = DBUtil.query(database, _statement, false, null);
          try {
            final int _cursorIndexOfIsTaxDeductible = CursorUtil.getColumnIndexOrThrow(_cursor, "isTaxDeductible");
            final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfIsUserDefined = CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
            final int _cursorIndexOfIsPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "isUserDefined");
            final int _cursorIndexOfDateConfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateConfUpdated");
            final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
            final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
            final int _cursorIndexOfMarkedDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkedDeleted");
            final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
            final int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdated");
            final LLDExpenseType _result;
            // LIMIT 1 allows at most one row. When moveToFirst is false no row matched, and the
            // result is null.
            if(_cursor.moveToFirst()) {
              final boolean _tmpIsTaxDeductible;
              int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsTaxDeductible);
              _tmpIsTaxDeductible = _tmp != 0;
              _result = new LLDExpenseType(_tmpIsTaxDeductible);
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
              _tmp = _cursor.getInt(_cursorIndexOfIsUserDefined);
              _tmpIsFlagged = _tmp != 0;
              _result.setFlagged(_tmpIsFlagged);
              final boolean _tmpIsPinned;
              _tmp = _cursor.getInt(_cursorIndexOfIsPinned);
              _tmpIsPinned = _tmp != 0;
              _result.setPinned(_tmpIsPinned);
              final Long _tmpDateConfUpdated;
              if (_cursor.isNull(_cursorIndexOfDateConfUpdated)) {
                _tmpDateConfUpdated = null;
              } else {
                _tmpDateConfUpdated = _cursor.getLong(_cursorIndexOfDateConfUpdated);
              }
              _result.setDateConfUpdated(converter.epochSecondsToInstant(_tmpDateConfUpdated));
              _result.setEntityId(_cursor.getLong(_cursorIndexOfEntityId));
              final String _tmpUniqueId;
              if (_cursor.isNull(_cursorIndexOfUniqueId)) {
                _tmpUniqueId = null;
              } else {
                _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
              }
              _result.setUniqueId(_tmpUniqueId);
              final boolean _tmpMarkedDeleted;
              _tmp = _cursor.getInt(_cursorIndexOfMarkedDeleted);
              _tmpMarkedDeleted = _tmp != 0;
              _result.setMarkedDeleted(_tmpMarkedDeleted);
              final Long _tmpDateCreated;
              if (_cursor.isNull(_cursorIndexOfDateCreated)) {
                _tmpDateCreated = null;
              } else {
                _tmpDateCreated = _cursor.getLong(_cursorIndexOfDateCreated);
              }
              _result.setDateCreated(converter.epochSecondsToInstant(_tmpDateCreated));
              final Long _tmpDateUpdated;
              if (_cursor.isNull(_cursorIndexOfDateUpdated)) {
                _tmpDateUpdated = null;
              } else {
                _tmpDateUpdated = _cursor.getLong(_cursorIndexOfDateUpdated);
              }
              _result.setDateUpdated(converter.epochSecondsToInstant(_tmpDateUpdated));
            } else {
              _result = null;
            }
            return _result;
          } finally {
            _cursor.close();
            if (childSpan != null) {
              childSpan.finish();
            }
            // The statement is released after its single use because this read is never repeated.
            _statement.release();
          }
      }
    }, (Continuation)continuation);
  }
}
