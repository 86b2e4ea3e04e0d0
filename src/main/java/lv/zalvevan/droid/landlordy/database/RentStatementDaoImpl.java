/*
 * Stores and reads rent statements in the rent_statements table, turning each row into an
 * LLDRentStatement and each entity back into column values. Writes run through two statement
 * adapters built once in the constructor: an INSERT OR REPLACE and an UPDATE keyed on rowid, both
 * binding the entity's getters in one fixed column order. Reads acquire a pooled RoomSQLiteQuery
 * and bind their arguments, then either run once on a coroutine through CoroutinesRoom, releasing
 * the query in finally, or hand the callable to the invalidation tracker as LiveData that reruns
 * and keeps the query until finalization. Every date and timestamp goes through one shared
 * TypeConverters instance, so values written and values bound into WHERE clauses use the same
 * encoding. Several operations delegate to RentStatementService.DefaultImpls, two of them inside a
 * Room transaction, and most query bodies open a Sentry child span when a parent span is active.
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

import app.model.RentStatementWithLines;
import app.model.TypeConverters;
import app.report.DateInterval;
import lv.zalvevan.droid.landlordy.ui.finitems.LLDFinancialItemListParameters;

/**
 * The only state is the database, the two write adapters and the converter, all set at
 * construction and never reassigned, so one instance can serve every call against the database it
 * was built with.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RentStatementDaoImpl implements RentStatementService {
  // The Room database that every query, transaction and LiveData tracker in this class goes
  // through; the write adapters are bound to the same database, so reads and writes share its
  // transactions.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE used by insertRentStatement; because of REPLACE, an entity whose
  // rowid already exists overwrites that row instead of failing.
  private final EntityInsertionAdapter<LLDRentStatement> __insertionAdapterOfLLDRentStatement;

  // Holds the UPDATE used only by updateRentStatement; the row to change is chosen by the entity's
  // id, bound a second time as the WHERE argument.
  private final EntityDeletionOrUpdateAdapter<LLDRentStatement> __updateAdapterOfLLDRentStatement;

  // One converter shared by both adapters and every read, so a LocalDate or Instant is encoded the
  // same way when written, when bound as a filter and when decoded from a cursor. Range filters
  // such as issueDate <= ? compare stored numbers with bound numbers, so both sides must come from
  // these same methods.
  private final TypeConverters __typeConverters = new TypeConverters();

  // Only builds the two adapters around the given database; no SQL runs here.
  public RentStatementDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLLDRentStatement = new EntityInsertionAdapter<LLDRentStatement>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column order here fixes bind slots 1 to 11 used in bind below. nullif(?, 0) turns an
        // entity id of 0 into NULL, so SQLite assigns a fresh rowid: an entity with id 0 is
        // inserted as a new row, while one with id 42 replaces row 42. OR REPLACE also removes any
        // existing row that conflicts on a unique constraint before inserting.
        return "INSERT OR REPLACE INTO `rent_statements` (`agreement_id`,`amount`,`issueDate`,`dueDate`,`note`,`defaultAttachmentId`,`rowid`,`uniqueId`,`isMarkedDeleted`,`dateCreated`,`dateUpdated`) VALUES (?,?,?,?,?,?,nullif(?, 0),?,?,?,?)";
      }

      // Fills the compiled statement for one entity; each slot must hold the value for the column
      // at the same position in createQuery, so adding or moving a column means changing both
      // together.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LLDRentStatement entity) {
        statement.bindLong(1, entity.getAgreementId());
        statement.bindDouble(2, entity.getAmount());
        // Issue and due dates are bound with bindLong and never as NULL, unlike the note, uniqueId
        // and timestamp columns; they pass through localDateToEpochMillis, the same method the
        // queries use for their date arguments.
        statement.bindLong(3, __typeConverters.localDateToEpochMillis(entity.getIssueDate()));
        statement.bindLong(4, __typeConverters.localDateToEpochMillis(entity.getDueDate()));
        // bindString does not take null, so a missing note is written as SQL NULL explicitly; most
        // readers below test isNull on this column before calling getString.
        if (entity.getNote() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getNote());
        }
        statement.bindLong(6, entity.getDefaultAttachmentId());
        // The entity id goes into the nullif slot of the query, which is how an id of 0 becomes a
        // new row.
        statement.bindLong(7, entity.getEntityId());
        if (entity.getUniqueId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getUniqueId());
        }
        // The boolean is stored as 1 or 0; every reader in this class maps any nonzero value back
        // to true.
        final int _tmp = entity.getMarkedDeleted() ? 1 : 0;
        statement.bindLong(9, _tmp);
        // instantToEpochSeconds can yield null, and then dateCreated is written as SQL NULL; a
        // non-null result is unboxed into bindLong. dateUpdated in slot 11 follows the same rule.
        final Long _tmp_1 = __typeConverters.instantToEpochSeconds(entity.getDateCreated());
        if (_tmp_1 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_1);
        }
        final Long _tmp_2 = __typeConverters.instantToEpochSeconds(entity.getDateUpdated());
        if (_tmp_2 == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, _tmp_2);
        }
      }
    };
    // Builds the single-row UPDATE used by updateRentStatement; it shares the insert adapter's
    // layout for slots 1 to 11 and adds the key in slot 12.
    this.__updateAdapterOfLLDRentStatement = new EntityDeletionOrUpdateAdapter<LLDRentStatement>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint violation fail this statement and undo only its own changes.
        // The rowid is both set and matched, so the row keeps its key, and a rowid that matches
        // nothing updates zero rows without raising an error.
        return "UPDATE OR ABORT `rent_statements` SET `agreement_id` = ?,`amount` = ?,`issueDate` = ?,`dueDate` = ?,`note` = ?,`defaultAttachmentId` = ?,`rowid` = ?,`uniqueId` = ?,`isMarkedDeleted` = ?,`dateCreated` = ?,`dateUpdated` = ? WHERE `rowid` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LLDRentStatement entity) {
        // Slots 1 to 11 mirror the insert adapter's bind exactly; a column change must be made in
        // both adapters and in both SQL strings.
        statement.bindLong(1, entity.getAgreementId());
        statement.bindDouble(2, entity.getAmount());
        statement.bindLong(3, __typeConverters.localDateToEpochMillis(entity.getIssueDate()));
        statement.bindLong(4, __typeConverters.localDateToEpochMillis(entity.getDueDate()));
        if (entity.getNote() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getNote());
        }
        statement.bindLong(6, entity.getDefaultAttachmentId());
        // Slot 7 writes the entity id into rowid without nullif, so the value written equals the
        // WHERE key in slot 12 and the row never moves to another rowid. An id of 0 updates the
        // row with rowid 0 if one exists and otherwise changes nothing.
        statement.bindLong(7, entity.getEntityId());
        if (entity.getUniqueId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getUniqueId());
        }
        final int _tmp = entity.getMarkedDeleted() ? 1 : 0;
        statement.bindLong(9, _tmp);
        final Long _tmp_1 = __typeConverters.instantToEpochSeconds(entity.getDateCreated());
        if (_tmp_1 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_1);
        }
        final Long _tmp_2 = __typeConverters.instantToEpochSeconds(entity.getDateUpdated());
        if (_tmp_2 == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, _tmp_2);
        }
        // The WHERE key: with entity id 17, only the row whose rowid is 17 is rewritten.
        statement.bindLong(12, entity.getEntityId());
      }
    };
  }

  // Returns the same as getRentStatementById, whose query filters only on rowid and
  // isMarkedDeleted and has no company condition, so marked rows still come back as null.
  @NonNull
  @Override
  public Object getRentStatementByIdNoCompanyFilter(final long id, @NonNull final Continuation $completion) {
    return getRentStatementById(id, $completion);
  }

  // Statements of the company's properties, not marked deleted, newest first.
  @Override
  public Object getAllRentStatementsPerCompany(final long companyId, @NonNull final Continuation $completion) {
    // Walks from statement to agreement to unit to property through rowid joins and keeps only
    // rows whose property has the given company_id, so a statement whose agreement, unit or
    // property row is missing drops out. Statements issued on the same day are ordered by
    // dateCreated, newest first.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT rs.* FROM rent_statements rs, agreements a, units u, properties p WHERE rs.agreement_id = a.rowid AND a.unit_id = u.rowid AND u.property_id = p.rowid AND p.company_id = ? AND rs.isMarkedDeleted = 0 ORDER BY rs.issueDate DESC, rs.dateCreated DESC", 1);
    _statement.bindLong(1, companyId);
    // CoroutinesRoom.execute cancels this signal if the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means no transaction; the call suspends, and the callable runs on Room's query
    // dispatcher, so the cursor work stays off the caller's thread.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<LLDRentStatement>>() {
      @Override
      public List<LLDRentStatement> call() throws Exception {
        // The cursor is read in place; maybeCopy false means no in-memory copy is made before
        // iterating.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getCount sizes the list up front; an empty result gives an empty list, never null.
          final List<LLDRentStatement> _result = new ArrayList<LLDRentStatement>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LLDRentStatement _item = new LLDRentStatement();
            // Columns are looked up by name on every row with getColumnIndexOrThrow, which throws
            // IllegalArgumentException if the SELECT ever lacks one of them.
            _item.setAgreementId(_cursor.getLong(_cursor.getColumnIndexOrThrow("agreement_id")));
            _item.setAmount(_cursor.getDouble(_cursor.getColumnIndexOrThrow("amount")));
            // Both dates decode through epochMillisToLocalDate, the counterpart of the converter
            // the adapters use when writing.
            _item.setIssueDate(__typeConverters.epochMillisToLocalDate(_cursor.getLong(_cursor.getColumnIndexOrThrow("issueDate"))));
            _item.setDueDate(__typeConverters.epochMillisToLocalDate(_cursor.getLong(_cursor.getColumnIndexOrThrow("dueDate"))));
            _item.setNote(_cursor.getString(_cursor.getColumnIndexOrThrow("note")));
            _item.setDefaultAttachmentId(_cursor.getLong(_cursor.getColumnIndexOrThrow("defaultAttachmentId")));
            _item.setEntityId(_cursor.getLong(_cursor.getColumnIndexOrThrow("rowid")));
            _item.setUniqueId(_cursor.getString(_cursor.getColumnIndexOrThrow("uniqueId")));
            // Any nonzero stored flag reads as true; the WHERE clause already limits this list to
            // rows stored with 0.
            _item.setMarkedDeleted(_cursor.getInt(_cursor.getColumnIndexOrThrow("isMarkedDeleted")) != 0);
            // Timestamps come back through epochSecondsToInstant, pairing with the
            // instantToEpochSeconds call used on write.
            _item.setDateCreated(__typeConverters.epochSecondsToInstant(_cursor.getLong(_cursor.getColumnIndexOrThrow("dateCreated"))));
            _item.setDateUpdated(__typeConverters.epochSecondsToInstant(_cursor.getLong(_cursor.getColumnIndexOrThrow("dateUpdated"))));
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed before the query goes back to the pool; after release, the
          // RoomSQLiteQuery may be reused by another caller and must not be touched, so this
          // coroutine form runs its query only once.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // The agreement's total issued up to the date and its latest due date; null without statements.
  @Override
  public Object getActiveAgreementRentStatements(final long agreementId, @NonNull final LocalDate date,
      @NonNull final Continuation $completion) {
    // With the agreement fixed and GROUP BY agreement_id, the result has at most one row: the sum
    // of amounts and the latest due date over unmarked statements issued on or before the date.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT agreement_id AS agreementId, SUM(amount) AS totalAmount, MAX(dueDate) AS lastRSDueDate FROM rent_statements WHERE agreement_id = ? AND issueDate <= ? AND isMarkedDeleted = 0 GROUP BY agreement_id", 2);
    _statement.bindLong(1, agreementId);
    // The cut-off date is encoded with the same converter that wrote issueDate, so the <=
    // comparison is made on matching numbers.
    _statement.bindLong(2, __typeConverters.localDateToEpochMillis(date));
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<RentStatementService.AgreementRentStatements>() {
      @Override
      public RentStatementService.AgreementRentStatements call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // moveToFirst lands on the single grouped row when one exists.
          if (!_cursor.moveToFirst()) {
            return null;
          }
          // Columns are read by position 0, 1 and 2, matching the SELECT order agreementId,
          // totalAmount, lastRSDueDate. Example: two statements of 400 issued on 1 January and 1
          // February, due 15 January and 15 February, queried with 10 February, give 800.0 and 15
          // February. The due date is not filtered, only the issue date.
          return new RentStatementService.AgreementRentStatements(_cursor.getLong(0), _cursor.getDouble(1), __typeConverters.epochMillisToLocalDate(_cursor.getLong(2)));
        } finally {
          _cursor.close();
          // Released here because this query runs only once; the LiveData variants below keep
          // theirs.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Lists no converter classes to supply from outside; TypeConverters is created directly as a
  // field of this class.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @NonNull
  @Override
  public RentStatementWithLines getSampleRentStatement() {
    // Runs the interface's default body with this DAO as receiver, so any query that body issues
    // goes through this instance.
    return RentStatementService.DefaultImpls.getSampleRentStatement(RentStatementDaoImpl.this);
  }

  @Nullable
  @Override
  public Object getRentStatementItems(
      @NonNull final LLDFinancialItemListParameters listParameters, final double financialItemSum,
      @NonNull final Continuation $completion) {
    // Forwards all arguments unchanged to the default body in RentStatementService.DefaultImpls;
    // no query of this class runs before it.
    return RentStatementService.DefaultImpls.getRentStatementItems(RentStatementDaoImpl.this, listParameters, financialItemSum, $completion);
  }

  @Nullable
  @Override
  public Object getPdfSharingInfoForInvoice(final long statementId, @NonNull final LLDDatabase myDB,
      @NonNull final Continuation $completion) {
    // Delegates without a transaction of its own, unlike
    // deleteRentStatementWithChildrenAndTimestampWithId and copyRentStatementWithId, which wrap
    // their default bodies in withTransaction.
    return RentStatementService.DefaultImpls.getPdfSharingInfoForInvoice(RentStatementDaoImpl.this, statementId, myDB, $completion);
  }

  @Override
  public Object updateRentStatement(@NonNull final LLDRentStatement statement,
      @NonNull final Continuation<? super Unit> $completion) {
    // true runs the callable in Room's transaction context on its transaction dispatcher;
    // beginTransaction below still opens an explicit transaction around the single UPDATE.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Sentry.getSpan returns the span active for the caller's scope. Only when one exists is a
        // child span started, with operation db.sql.room and a description naming the DAO; without
        // a parent, nothing is traced.
        final ISpan _parent = Sentry.getSpan();
        ISpan _span = _parent != null ? _parent.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDRentStatementDao") : null;
        // If handle throws, setTransactionSuccessful is skipped and endTransaction in finally
        // rolls the update back; the exception then reaches the suspending caller.
        __db.beginTransaction();
        try {
          // handle returns the count of updated rows, which is discarded here, so the caller
          // cannot tell a missing rowid from a successful update.
          __updateAdapterOfLLDRentStatement.handle(statement);
          __db.setTransactionSuccessful();
          if (_span != null) {
            // The span is marked OK only on the success path; on failure it finishes without a
            // status.
            _span.setStatus(SpanStatus.OK);
          }
        } finally {
          // The transaction ends before the span finishes, so the recorded span also covers the
          // commit or rollback.
          __db.endTransaction();
          if (_span != null) {
            _span.finish();
          }
        }
        // Unit.INSTANCE is the value the suspending caller receives once the update is committed.
        return Unit.INSTANCE;
      }
    }, $completion);
  }

  @Override
  public Object deleteRentStatement(@NonNull final LLDRentStatement rentStatement,
      @NonNull final Continuation $completion) {
    // Delegates without a surrounding transaction, so any writes in the default body commit one by
    // one, unlike the two methods below.
    return RentStatementService.DefaultImpls.deleteRentStatement(RentStatementDaoImpl.this, rentStatement, $completion);
  }

  @Nullable
  @Override
  public Object deleteRentStatementWithChildrenAndTimestampWithId(final long statementRowId,
      @NonNull final LLDDatabase db, @NonNull final Continuation $completion) {
    // withTransaction suspends until the default body finishes and commits everything it wrote in
    // one transaction; if the body throws, all of its writes roll back together and the exception
    // reaches the caller.
    return RoomDatabaseKt.withTransaction(__db, (continuation) -> RentStatementService.DefaultImpls.deleteRentStatementWithChildrenAndTimestampWithId(RentStatementDaoImpl.this, statementRowId, db, continuation), $completion);
  }

  @Override
  public Object copyRentStatementWithId(final long statementRowId,
      @NonNull final LLDDatabase myDB,
      @NonNull final Continuation $completion) {
    // Uses the same transactional wrapping: either every write of the default copy body commits,
    // or none does.
    return RoomDatabaseKt.withTransaction(__db, (continuation) -> RentStatementService.DefaultImpls.copyRentStatementWithId(RentStatementDaoImpl.this, statementRowId, myDB, continuation), $completion);
  }

  @Override
  public Object getRentStatementById(final long rentStatementId,
      @NonNull final Continuation<? super LLDRentStatement> $completion) {
    // A statement marked deleted yields null here exactly as a missing rowid does; LIMIT 1 keeps
    // at most one row.
    final String _sql = "SELECT * FROM rent_statements WHERE rowid = ? AND isMarkedDeleted = 0 LIMIT 1";
    // Acquired from Room's shared query pool with room for one argument; released in the finally
    // block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, rentStatementId);
    // Passed to CoroutinesRoom.execute, which cancels it if the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<LLDRentStatement>() {
      @Override
      @Nullable
      public LLDRentStatement call() throws Exception {
        // A child span is opened only if a Sentry span is active; read spans finish without a
        // status being set.
        final ISpan _parent = Sentry.getSpan();
        ISpan _span = _parent != null ? _parent.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDRentStatementDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // All eleven column indexes are resolved once, before any row is read; a missing column
          // throws IllegalArgumentException and no entity is built.
          final int _cursorIndexOfAgreementId = CursorUtil.getColumnIndexOrThrow(_cursor, "agreement_id");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfIssueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "issueDate");
          final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfDefaultAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAttachmentId");
          final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
          final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
          final int _cursorIndexOfMarkedDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkedDeleted");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          final int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdated");
          final LLDRentStatement _result;
          // No row means the rowid is absent or marked deleted, and the result is null.
          if (_cursor.moveToFirst()) {
            _result = new LLDRentStatement();
            final long _tmpAgreementId;
            _tmpAgreementId = _cursor.getLong(_cursorIndexOfAgreementId);
            _result.setAgreementId(_tmpAgreementId);
            final double _tmpAmount;
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
            _result.setAmount(_tmpAmount);
            final long _tmp;
            _tmp = _cursor.getLong(_cursorIndexOfIssueDate);
            final LocalDate _tmpIssueDate;
            // issueDate is read with getLong and no null check, which matches the adapters, since
            // they never write NULL to this column.
            _tmpIssueDate = __typeConverters.epochMillisToLocalDate(_tmp);
            _result.setIssueDate(_tmpIssueDate);
            final long _tmp_1;
            _tmp_1 = _cursor.getLong(_cursorIndexOfDueDate);
            final LocalDate _tmpDueDate;
            _tmpDueDate = __typeConverters.epochMillisToLocalDate(_tmp_1);
            _result.setDueDate(_tmpDueDate);
            final String _tmpNote;
            // note may be NULL, so it is tested before getString and left null on the entity.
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
            // uniqueId follows the same nullable rule as note.
            if (_cursor.isNull(_cursorIndexOfUniqueId)) {
              _tmpUniqueId = null;
            } else {
              _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
            }
            _result.setUniqueId(_tmpUniqueId);
            final boolean _tmpMarkedDeleted;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfMarkedDeleted);
            // Nonzero reads as true; with the WHERE filter on isMarkedDeleted = 0, a returned row
            // always reads false here.
            _tmpMarkedDeleted = _tmp_2 != 0;
            _result.setMarkedDeleted(_tmpMarkedDeleted);
            final Long _tmp_3;
            // A NULL timestamp is passed as a null Long to epochSecondsToInstant, which decides
            // what the entity receives.
            if (_cursor.isNull(_cursorIndexOfDateCreated)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfDateCreated);
            }
            final java.time.Instant _tmpDateCreated;
            _tmpDateCreated = __typeConverters.epochSecondsToInstant(_tmp_3);
            _result.setDateCreated(_tmpDateCreated);
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfDateUpdated)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfDateUpdated);
            }
            final java.time.Instant _tmpDateUpdated;
            _tmpDateUpdated = __typeConverters.epochSecondsToInstant(_tmp_4);
            _result.setDateUpdated(_tmpDateUpdated);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Clean-up runs in the order cursor, span, then pooled query, on both the return path
          // and the exception path.
          _cursor.close();
          if (_span != null) {
            _span.finish();
          }
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getRentStatementsBetween(@NonNull final LocalDate agreementStart,
      @NonNull final LocalDate agreementEnd,
      @NonNull final Continuation<? super DateInterval> $completion) {
    // Returns the earliest and latest issue dates among unmarked statements of every agreement
    // whose issue date lies in the inclusive range; no agreement filter applies. Example: a range
    // of 1 January to 31 December with statements issued 5 March and 5 June gives 5 March to 5
    // June.
    final String _sql = "SELECT MIN (issueDate) AS startDate, MAX(issueDate) AS endDate FROM rent_statements WHERE isMarkedDeleted = 0 AND issueDate between ? AND ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Both bounds are encoded like the stored issueDate, so BETWEEN compares matching numbers and
    // includes both ends.
    _statement.bindLong(_argIndex, __typeConverters.localDateToEpochMillis(agreementStart));
    _argIndex = 2;
    _statement.bindLong(_argIndex, __typeConverters.localDateToEpochMillis(agreementEnd));
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DateInterval>() {
      @Override
      @Nullable
      public DateInterval call() throws Exception {
        final ISpan _parent = Sentry.getSpan();
        ISpan _span = _parent != null ? _parent.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDRentStatementDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final DateInterval _result;
          // An aggregate query without GROUP BY returns one row, so this branch runs whenever the
          // cursor opens.
          if (_cursor.moveToFirst()) {
            final long _tmp_2;
            // MIN is column 0 and MAX is column 1, read by position in the SELECT order.
            _tmp_2 = _cursor.getLong(0);
            final LocalDate _tmpStartDate = __typeConverters.epochMillisToLocalDate(_tmp_2);
            final long _tmp_4;
            _tmp_4 = _cursor.getLong(1);
            final LocalDate _tmpEndDate = __typeConverters.epochMillisToLocalDate(_tmp_4);
            // DateInterval takes the start first and the end second.
            _result = new DateInterval(_tmpStartDate,_tmpEndDate);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          if (_span != null) {
            _span.finish();
          }
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertRentStatement(@NonNull final LLDRentStatement rentStatement,
      @NonNull final Continuation<? super Long> $completion) {
    // Runs in Room's transaction context like updateRentStatement, with its own explicit
    // transaction inside.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        final ISpan _parent = Sentry.getSpan();
        ISpan _span = _parent != null ? _parent.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDRentStatementDao") : null;
        __db.beginTransaction();
        try {
          // insertAndReturnId returns the rowid of the inserted or replacing row. Example: an
          // entity with id 0 gets a new rowid, say 18, and 18 is returned. Nothing here writes
          // that id back onto the entity, so a caller that keeps the object must set it.
          long _result = __insertionAdapterOfLLDRentStatement.insertAndReturnId(rentStatement);
          __db.setTransactionSuccessful();
          if (_span != null) {
            _span.setStatus(SpanStatus.OK);
          }
          // Returning from inside try still runs the finally, so the transaction ends and the span
          // finishes after the result is known.
          return _result;
        } finally {
          __db.endTransaction();
          if (_span != null) {
            _span.finish();
          }
        }
      }
    }, $completion);
  }

  @Override
  public Object getRentStatementForExpense(final long agreementStatementRowId,
      @NonNull final Continuation $completion) {
    // Finds the statement through a statement line: the bound value is matched against
    // sl.expense_id, and the extra expense_id > 0 check means 0 or a negative value never matches.
    // Both the line and the statement must be unmarked, and with several matching lines, LIMIT 1
    // without ORDER BY leaves the choice of statement to SQLite.
    final String _sql = "SELECT rs.* FROM rent_statements rs, statement_lines sl WHERE sl.expense_id = ? AND sl.expense_id > 0 AND rs.rowid = sl.rent_statement_id AND rs.isMarkedDeleted = 0 AND sl.isMarkedDeleted = 0  LIMIT 1 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The argument is compared with sl.expense_id, not with any agreement or statement rowid.
    _statement.bindLong(_argIndex, agreementStatementRowId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<LLDRentStatement>() {
      @Override
      @Nullable
      public LLDRentStatement call() throws Exception {
        final ISpan _parent = Sentry.getSpan();
        ISpan _span = _parent != null ? _parent.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDRentStatementDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAgreementId = CursorUtil.getColumnIndexOrThrow(_cursor, "agreement_id");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfIssueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "issueDate");
          final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfDefaultAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAttachmentId");
          final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
          final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
          final int _cursorIndexOfMarkedDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkedDeleted");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          final int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdated");
          final LLDRentStatement _result;
          // The first joined row, if any, is mapped column by column as in getRentStatementById;
          // an empty result gives null.
          if (_cursor.moveToFirst()) {
            _result = new LLDRentStatement();
            final long _tmpAgreementId;
            _tmpAgreementId = _cursor.getLong(_cursorIndexOfAgreementId);
            _result.setAgreementId(_tmpAgreementId);
            final double _tmpAmount;
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
            _result.setAmount(_tmpAmount);
            final long _tmp;
            _tmp = _cursor.getLong(_cursorIndexOfIssueDate);
            final LocalDate _tmpIssueDate;
            _tmpIssueDate = __typeConverters.epochMillisToLocalDate(_tmp);
            _result.setIssueDate(_tmpIssueDate);
            final long _tmp_1;
            _tmp_1 = _cursor.getLong(_cursorIndexOfDueDate);
            final LocalDate _tmpDueDate;
            _tmpDueDate = __typeConverters.epochMillisToLocalDate(_tmp_1);
            _result.setDueDate(_tmpDueDate);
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
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfMarkedDeleted);
            _tmpMarkedDeleted = _tmp_2 != 0;
            _result.setMarkedDeleted(_tmpMarkedDeleted);
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDateCreated)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfDateCreated);
            }
            final java.time.Instant _tmpDateCreated;
            _tmpDateCreated = __typeConverters.epochSecondsToInstant(_tmp_3);
            _result.setDateCreated(_tmpDateCreated);
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfDateUpdated)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfDateUpdated);
            }
            final java.time.Instant _tmpDateUpdated;
            _tmpDateUpdated = __typeConverters.epochSecondsToInstant(_tmp_4);
            _result.setDateUpdated(_tmpDateUpdated);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Uses the same clean-up order as the other one-shot reads: cursor, span, then the
          // pooled query.
          _cursor.close();
          if (_span != null) {
            _span.finish();
          }
          _statement.release();
        }
      }
    }, $completion);
  }

  @Nullable
  @Override
  public Object getSharingInfoForRS(final long statementId, @NonNull final LLDDatabase myDB,
      @NonNull final Continuation $completion) {
    // Delegates to the default body with this DAO and the passed database, without a transaction
    // around it.
    return RentStatementService.DefaultImpls.getSharingInfoForRS(RentStatementDaoImpl.this, statementId, myDB, $completion);
  }

  @Override
  public LiveData<List<RentStatementService.AgreementRentStatements>> observeRentStatementsForMonth(
      @NonNull final LocalDate currentDate) {
    // Totals per agreement across all agreements: each group sums the amounts and takes the latest
    // due date of unmarked statements issued on or before the date. Agreements with no such
    // statement produce no entry.
    final String _sql = "SELECT agreement_id AS agreementId, SUM(amount) AS totalAmount, MAX(dueDate) AS lastRSDueDate FROM rent_statements WHERE issueDate <= ? AND isMarkedDeleted = 0  GROUP BY agreement_id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound once here; the LiveData reruns this same bound query, so observing a different date
    // needs a new call.
    _statement.bindLong(_argIndex, __typeConverters.localDateToEpochMillis(currentDate));
    // The invalidation tracker reruns the callable whenever rent_statements changes while the
    // LiveData is observed; false means each run happens outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"rent_statements"}, false, new Callable<List<RentStatementService.AgreementRentStatements>>() {
      @Override
      @Nullable
      public List<RentStatementService.AgreementRentStatements> call() throws Exception {
        final ISpan _parent = Sentry.getSpan();
        ISpan _span = _parent != null ? _parent.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDRentStatementDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // These positions follow the SELECT list, so renaming or reordering it means updating
          // these three constants.
          final int _cursorIndexOfAgreementId = 0;
          final int _cursorIndexOfTotalAmount = 1;
          final int _cursorIndexOfLastRSDueDate = 2;
          // A run with no groups emits an empty list rather than null.
          final List<RentStatementService.AgreementRentStatements> _result = new ArrayList<RentStatementService.AgreementRentStatements>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RentStatementService.AgreementRentStatements _item;
            final long _tmpAgreementId;
            _tmpAgreementId = _cursor.getLong(_cursorIndexOfAgreementId);
            final double _tmpTotalAmount;
            _tmpTotalAmount = _cursor.getDouble(_cursorIndexOfTotalAmount);
            final long _tmp_1;
            _tmp_1 = _cursor.getLong(_cursorIndexOfLastRSDueDate);
            final LocalDate _tmpLastRSDueDate = __typeConverters.epochMillisToLocalDate(_tmp_1);
            _item = new RentStatementService.AgreementRentStatements(_tmpAgreementId,_tmpTotalAmount,_tmpLastRSDueDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Unlike the one-shot reads, this finally keeps the query, because the callable runs
          // again on every invalidation.
          _cursor.close();
          if (_span != null) {
            _span.finish();
          }
        }
      }

      // The pooled query is released only when this callable is finalized by the garbage
      // collector, since every rerun needs it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<RentStatementService.AgreementRentStatements>> observeRentStatementsForYear(
      @NonNull final LocalDate currentDate) {
    // Works like the month query, but a statement must also be due on or before the date: one
    // issued 1 March and due 15 March counts for 20 March but not for 10 March.
    final String _sql = "SELECT agreement_id AS agreementId, SUM(amount) AS totalAmount, MAX(dueDate) AS lastRSDueDate FROM rent_statements WHERE issueDate <= ? AND dueDate <=? AND isMarkedDeleted = 0  GROUP BY agreement_id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The same encoded date fills both placeholders, once for issueDate and once for dueDate.
    _statement.bindLong(_argIndex, __typeConverters.localDateToEpochMillis(currentDate));
    _argIndex = 2;
    _statement.bindLong(_argIndex, __typeConverters.localDateToEpochMillis(currentDate));
    return __db.getInvalidationTracker().createLiveData(new String[]{"rent_statements"}, false, new Callable<List<RentStatementService.AgreementRentStatements>>() {
      @Override
      @Nullable
      public List<RentStatementService.AgreementRentStatements> call() throws Exception {
        final ISpan _parent = Sentry.getSpan();
        ISpan _span = _parent != null ? _parent.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDRentStatementDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAgreementId = 0;
          final int _cursorIndexOfTotalAmount = 1;
          final int _cursorIndexOfLastRSDueDate = 2;
          // An empty list is emitted when no agreement qualifies.
          final List<RentStatementService.AgreementRentStatements> _result = new ArrayList<RentStatementService.AgreementRentStatements>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RentStatementService.AgreementRentStatements _item;
            final long _tmpAgreementId;
            _tmpAgreementId = _cursor.getLong(_cursorIndexOfAgreementId);
            final double _tmpTotalAmount;
            _tmpTotalAmount = _cursor.getDouble(_cursorIndexOfTotalAmount);
            final long _tmp_2;
            _tmp_2 = _cursor.getLong(_cursorIndexOfLastRSDueDate);
            final LocalDate _tmpLastRSDueDate = __typeConverters.epochMillisToLocalDate(_tmp_2);
            _item = new RentStatementService.AgreementRentStatements(_tmpAgreementId,_tmpTotalAmount,_tmpLastRSDueDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          if (_span != null) {
            _span.finish();
          }
        }
      }

      @Override
      protected void finalize() {
        // Deferred release, as in the month query, because each invalidation reruns the bound
        // query.
        _statement.release();
      }
    });
  }

  @Override
  public Object getDeletedRentStatements(
      @NonNull final Continuation<? super List<LLDRentStatement>> $completion) {
    // Returns statements marked deleted whose agreement is itself unmarked and has
    // isAutoInvoicingEnabled = 1; statements of deleted agreements or of agreements with
    // auto-invoicing off are left out. No ordering is given.
    final String _sql = "SELECT * FROM rent_statements WHERE isMarkedDeleted = 1 AND agreement_id IN (SELECT rowid FROM agreements WHERE isMarkedDeleted = 0 AND isAutoInvoicingEnabled = 1)";
    // The query has no placeholders, so it is acquired with zero arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<LLDRentStatement>>() {
      @Override
      @NonNull
      public List<LLDRentStatement> call() throws Exception {
        final ISpan _parent = Sentry.getSpan();
        ISpan _span = _parent != null ? _parent.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDRentStatementDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAgreementId = CursorUtil.getColumnIndexOrThrow(_cursor, "agreement_id");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfIssueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "issueDate");
          final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfDefaultAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAttachmentId");
          final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
          final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
          final int _cursorIndexOfMarkedDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkedDeleted");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          final int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdated");
          // The list is never null; it is empty when nothing qualifies.
          final List<LLDRentStatement> _result = new ArrayList<LLDRentStatement>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LLDRentStatement _item;
            _item = new LLDRentStatement();
            final long _tmpAgreementId;
            _tmpAgreementId = _cursor.getLong(_cursorIndexOfAgreementId);
            _item.setAgreementId(_tmpAgreementId);
            final double _tmpAmount;
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
            _item.setAmount(_tmpAmount);
            final long _tmp;
            _tmp = _cursor.getLong(_cursorIndexOfIssueDate);
            final LocalDate _tmpIssueDate;
            _tmpIssueDate = __typeConverters.epochMillisToLocalDate(_tmp);
            _item.setIssueDate(_tmpIssueDate);
            final long _tmp_1;
            _tmp_1 = _cursor.getLong(_cursorIndexOfDueDate);
            final LocalDate _tmpDueDate;
            _tmpDueDate = __typeConverters.epochMillisToLocalDate(_tmp_1);
            _item.setDueDate(_tmpDueDate);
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
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfMarkedDeleted);
            // Every returned row was selected with isMarkedDeleted = 1, so this flag always reads
            // as true here.
            _tmpMarkedDeleted = _tmp_2 != 0;
            _item.setMarkedDeleted(_tmpMarkedDeleted);
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDateCreated)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfDateCreated);
            }
            final java.time.Instant _tmpDateCreated;
            _tmpDateCreated = __typeConverters.epochSecondsToInstant(_tmp_3);
            _item.setDateCreated(_tmpDateCreated);
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfDateUpdated)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfDateUpdated);
            }
            final java.time.Instant _tmpDateUpdated;
            _tmpDateUpdated = __typeConverters.epochSecondsToInstant(_tmp_4);
            _item.setDateUpdated(_tmpDateUpdated);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          if (_span != null) {
            _span.finish();
          }
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getAllRentStatementsForAgreement(final long agreementRowId,
      @NonNull final LocalDate earliestDate, @NonNull final LocalDate latestDate,
      final boolean thisRSOnly,
      @NonNull final Continuation<? super List<LLDRentStatement>> $completion) {
    // The fourth placeholder makes the delete filter optional: isMarkedDeleted = 0 OR 1 is true
    // for every row, so marked rows are included, while OR 0 keeps only unmarked ones. BETWEEN
    // includes both dates, and the newest issue date comes first, with ties broken by the newest
    // dateCreated.
    final String _sql = "SELECT * FROM rent_statements WHERE agreement_id = ? AND issueDate BETWEEN ? AND ? AND (isMarkedDeleted = 0 OR ?) ORDER BY issueDate DESC, dateCreated DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, agreementRowId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, __typeConverters.localDateToEpochMillis(earliestDate));
    _argIndex = 3;
    _statement.bindLong(_argIndex, __typeConverters.localDateToEpochMillis(latestDate));
    _argIndex = 4;
    // Example: thisRSOnly true binds 1 and returns both deleted and non-deleted statements in the
    // range; false binds 0 and returns only unmarked ones.
    final int _tmp_2 = thisRSOnly ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_2);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<LLDRentStatement>>() {
      @Override
      @NonNull
      public List<LLDRentStatement> call() throws Exception {
        final ISpan _parent = Sentry.getSpan();
        ISpan _span = _parent != null ? _parent.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDRentStatementDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAgreementId = CursorUtil.getColumnIndexOrThrow(_cursor, "agreement_id");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfIssueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "issueDate");
          final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfDefaultAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAttachmentId");
          final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
          final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
          final int _cursorIndexOfMarkedDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkedDeleted");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          final int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdated");
          // An empty list is returned when the agreement has no statements in the range.
          final List<LLDRentStatement> _result = new ArrayList<LLDRentStatement>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LLDRentStatement _item;
            _item = new LLDRentStatement();
            final long _tmpAgreementId;
            _tmpAgreementId = _cursor.getLong(_cursorIndexOfAgreementId);
            _item.setAgreementId(_tmpAgreementId);
            final double _tmpAmount;
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
            _item.setAmount(_tmpAmount);
            final long _tmp_3;
            _tmp_3 = _cursor.getLong(_cursorIndexOfIssueDate);
            final LocalDate _tmpIssueDate;
            _tmpIssueDate = __typeConverters.epochMillisToLocalDate(_tmp_3);
            _item.setIssueDate(_tmpIssueDate);
            final long _tmp_4;
            _tmp_4 = _cursor.getLong(_cursorIndexOfDueDate);
            final LocalDate _tmpDueDate;
            _tmpDueDate = __typeConverters.epochMillisToLocalDate(_tmp_4);
            _item.setDueDate(_tmpDueDate);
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
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfMarkedDeleted);
            _tmpMarkedDeleted = _tmp_5 != 0;
            _item.setMarkedDeleted(_tmpMarkedDeleted);
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfDateCreated)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfDateCreated);
            }
            final java.time.Instant _tmpDateCreated;
            _tmpDateCreated = __typeConverters.epochSecondsToInstant(_tmp_6);
            _item.setDateCreated(_tmpDateCreated);
            final Long _tmp_7;
            if (_cursor.isNull(_cursorIndexOfDateUpdated)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getLong(_cursorIndexOfDateUpdated);
            }
            final java.time.Instant _tmpDateUpdated;
            _tmpDateUpdated = __typeConverters.epochSecondsToInstant(_tmp_7);
            _item.setDateUpdated(_tmpDateUpdated);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          if (_span != null) {
            _span.finish();
          }
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public LiveData<LLDRentStatement> observeLatestRentStatementForAgreement(final long agreementId) {
    // Picks one statement for the agreement: the latest issue date and, among equal issue dates,
    // the latest dateCreated; marked rows are skipped.
    final String _sql = "SELECT * FROM rent_statements WHERE agreement_id = ? AND isMarkedDeleted = 0 ORDER BY issueDate DESC, dateCreated DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, agreementId);
    // Reruns on any change to rent_statements, including rows of other agreements, and emits null
    // when the agreement has no unmarked statement.
    return __db.getInvalidationTracker().createLiveData(new String[]{"rent_statements"}, false, new Callable<LLDRentStatement>() {
      @Override
      @Nullable
      public LLDRentStatement call() throws Exception {
        final ISpan _parent = Sentry.getSpan();
        ISpan _span = _parent != null ? _parent.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDRentStatementDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAgreementId = CursorUtil.getColumnIndexOrThrow(_cursor, "agreement_id");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfIssueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "issueDate");
          final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfDefaultAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAttachmentId");
          final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
          final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
          final int _cursorIndexOfMarkedDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkedDeleted");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          final int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdated");
          final LLDRentStatement _result;
          if (_cursor.moveToFirst()) {
            _result = new LLDRentStatement();
            final long _tmpAgreementId;
            _tmpAgreementId = _cursor.getLong(_cursorIndexOfAgreementId);
            _result.setAgreementId(_tmpAgreementId);
            final double _tmpAmount;
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
            _result.setAmount(_tmpAmount);
            final long _tmp;
            _tmp = _cursor.getLong(_cursorIndexOfIssueDate);
            final LocalDate _tmpIssueDate;
            _tmpIssueDate = __typeConverters.epochMillisToLocalDate(_tmp);
            _result.setIssueDate(_tmpIssueDate);
            final long _tmp_1;
            _tmp_1 = _cursor.getLong(_cursorIndexOfDueDate);
            final LocalDate _tmpDueDate;
            _tmpDueDate = __typeConverters.epochMillisToLocalDate(_tmp_1);
            _result.setDueDate(_tmpDueDate);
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
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfMarkedDeleted);
            _tmpMarkedDeleted = _tmp_2 != 0;
            _result.setMarkedDeleted(_tmpMarkedDeleted);
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDateCreated)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfDateCreated);
            }
            final java.time.Instant _tmpDateCreated;
            _tmpDateCreated = __typeConverters.epochSecondsToInstant(_tmp_3);
            _result.setDateCreated(_tmpDateCreated);
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfDateUpdated)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfDateUpdated);
            }
            final java.time.Instant _tmpDateUpdated;
            _tmpDateUpdated = __typeConverters.epochSecondsToInstant(_tmp_4);
            _result.setDateUpdated(_tmpDateUpdated);
          } else {
            // Null is emitted, not an error, when the agreement has no unmarked statement.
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

      @Override
      protected void finalize() {
        // Release is deferred to finalization because the observed query keeps rerunning.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<LLDRentStatement> observeAgreementRentStatement(
      final long agreementStatementRowId) {
    // Uses the same join as getRentStatementForExpense, but observed: the value is matched against
    // sl.expense_id, and a value of 0 or less always yields null.
    final String _sql = "SELECT rs.* FROM rent_statements rs, statement_lines sl WHERE sl.expense_id = ? AND sl.expense_id > 0 AND rs.rowid = sl.rent_statement_id AND rs.isMarkedDeleted = 0 AND sl.isMarkedDeleted = 0  LIMIT 1 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, agreementStatementRowId);
    // Both joined tables are watched, so a change to a statement line, such as marking it deleted,
    // also triggers a rerun.
    return __db.getInvalidationTracker().createLiveData(new String[]{"rent_statements","statement_lines"}, false, new Callable<LLDRentStatement>() {
      @Override
      @Nullable
      public LLDRentStatement call() throws Exception {
        final ISpan _parent = Sentry.getSpan();
        ISpan _span = _parent != null ? _parent.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDRentStatementDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAgreementId = CursorUtil.getColumnIndexOrThrow(_cursor, "agreement_id");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfIssueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "issueDate");
          final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfDefaultAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAttachmentId");
          final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
          final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
          final int _cursorIndexOfMarkedDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkedDeleted");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          final int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdated");
          final LLDRentStatement _result;
          if (_cursor.moveToFirst()) {
            _result = new LLDRentStatement();
            final long _tmpAgreementId;
            _tmpAgreementId = _cursor.getLong(_cursorIndexOfAgreementId);
            _result.setAgreementId(_tmpAgreementId);
            final double _tmpAmount;
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
            _result.setAmount(_tmpAmount);
            final long _tmp;
            _tmp = _cursor.getLong(_cursorIndexOfIssueDate);
            final LocalDate _tmpIssueDate;
            _tmpIssueDate = __typeConverters.epochMillisToLocalDate(_tmp);
            _result.setIssueDate(_tmpIssueDate);
            final long _tmp_1;
            _tmp_1 = _cursor.getLong(_cursorIndexOfDueDate);
            final LocalDate _tmpDueDate;
            _tmpDueDate = __typeConverters.epochMillisToLocalDate(_tmp_1);
            _result.setDueDate(_tmpDueDate);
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
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfMarkedDeleted);
            _tmpMarkedDeleted = _tmp_2 != 0;
            _result.setMarkedDeleted(_tmpMarkedDeleted);
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDateCreated)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfDateCreated);
            }
            final java.time.Instant _tmpDateCreated;
            _tmpDateCreated = __typeConverters.epochSecondsToInstant(_tmp_3);
            _result.setDateCreated(_tmpDateCreated);
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfDateUpdated)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfDateUpdated);
            }
            final java.time.Instant _tmpDateUpdated;
            _tmpDateUpdated = __typeConverters.epochSecondsToInstant(_tmp_4);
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

      @Override
      protected void finalize() {
        // Finalization releases the pooled query once the callable can no longer rerun.
        _statement.release();
      }
    });
  }

  @Override
  public Object getRentStatementLines(final long rentStatementRowId,
      @NonNull final Continuation<? super LLDRentStatement> $completion) {
    // The argument is compared with agreement_id, so the result is the newest unmarked statement
    // with that agreement_id, ordered by issue date and then dateCreated. This is the same row
    // observeLatestRentStatementForAgreement emits.
    final String _sql = "SELECT * FROM rent_statements WHERE agreement_id = ? AND isMarkedDeleted = 0 ORDER BY issueDate DESC, dateCreated DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, rentStatementRowId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<LLDRentStatement>() {
      @Override
      @Nullable
      public LLDRentStatement call() throws Exception {
        final ISpan _parent = Sentry.getSpan();
        ISpan _span = _parent != null ? _parent.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDRentStatementDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAgreementId = CursorUtil.getColumnIndexOrThrow(_cursor, "agreement_id");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfIssueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "issueDate");
          final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfDefaultAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAttachmentId");
          final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
          final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
          final int _cursorIndexOfMarkedDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkedDeleted");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          final int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdated");
          final LLDRentStatement _result;
          // No matching row gives null.
          if (_cursor.moveToFirst()) {
            _result = new LLDRentStatement();
            final long _tmpAgreementId;
            _tmpAgreementId = _cursor.getLong(_cursorIndexOfAgreementId);
            _result.setAgreementId(_tmpAgreementId);
            final double _tmpAmount;
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
            _result.setAmount(_tmpAmount);
            final long _tmp;
            _tmp = _cursor.getLong(_cursorIndexOfIssueDate);
            final LocalDate _tmpIssueDate;
            _tmpIssueDate = __typeConverters.epochMillisToLocalDate(_tmp);
            _result.setIssueDate(_tmpIssueDate);
            final long _tmp_1;
            _tmp_1 = _cursor.getLong(_cursorIndexOfDueDate);
            final LocalDate _tmpDueDate;
            _tmpDueDate = __typeConverters.epochMillisToLocalDate(_tmp_1);
            _result.setDueDate(_tmpDueDate);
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
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfMarkedDeleted);
            _tmpMarkedDeleted = _tmp_2 != 0;
            _result.setMarkedDeleted(_tmpMarkedDeleted);
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDateCreated)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfDateCreated);
            }
            final java.time.Instant _tmpDateCreated;
            _tmpDateCreated = __typeConverters.epochSecondsToInstant(_tmp_3);
            _result.setDateCreated(_tmpDateCreated);
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfDateUpdated)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfDateUpdated);
            }
            final java.time.Instant _tmpDateUpdated;
            _tmpDateUpdated = __typeConverters.epochSecondsToInstant(_tmp_4);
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
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getRentStatementsForAgreementOnDate(final long agreementId,
      @NonNull final LocalDate statementIssueDate,
      @NonNull final Continuation<? super Double> $completion) {
    // SUM without GROUP BY always yields one row; with no matching statements its value is NULL.
    // Example: unmarked statements of 500 and 300 issued on or before the date give 800.0.
    final String _sql = "SELECT SUM(amount) FROM rent_statements WHERE agreement_id = ? AND issueDate <= ? AND isMarkedDeleted = 0 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, agreementId);
    _argIndex = 2;
    // The issue-date cut-off is encoded with the same converter used when the column was written.
    _statement.bindLong(_argIndex, __typeConverters.localDateToEpochMillis(statementIssueDate));
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Double>() {
      @Override
      @Nullable
      public Double call() throws Exception {
        final ISpan _parent = Sentry.getSpan();
        ISpan _span = _parent != null ? _parent.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDRentStatementDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Double _result;
          if (_cursor.moveToFirst()) {
            final Double _tmp_1;
            // A NULL sum is returned as null, not 0.0, so a caller adding it to other totals must
            // map null to zero itself.
            if (_cursor.isNull(0)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getDouble(0);
            }
            _result = _tmp_1;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          if (_span != null) {
            _span.finish();
          }
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getRentStatementsFromDate(final long agreementRowId,
      @NonNull final LocalDate forDate, @NonNull final Continuation<? super Double> $completion) {
    // Sums statements issued on or before the date whose due date is strictly before it. Example
    // with 1 March: a statement issued 1 February and due 1 March is left out, while one due 28
    // February is counted.
    final String _sql = "SELECT SUM(amount) FROM rent_statements WHERE agreement_id = ? AND issueDate <= ? AND dueDate < ? AND isMarkedDeleted = 0 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, agreementRowId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, __typeConverters.localDateToEpochMillis(forDate));
    _argIndex = 3;
    // The same encoded date is bound twice, once against issueDate with <= and once against
    // dueDate with <.
    _statement.bindLong(_argIndex, __typeConverters.localDateToEpochMillis(forDate));
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Double>() {
      @Override
      @Nullable
      public Double call() throws Exception {
        final ISpan _parent = Sentry.getSpan();
        ISpan _span = _parent != null ? _parent.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDRentStatementDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Double _result;
          if (_cursor.moveToFirst()) {
            final Double _tmp_2;
            // As in the previous sum, no matching rows give null rather than 0.0.
            if (_cursor.isNull(0)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getDouble(0);
            }
            _result = _tmp_2;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          if (_span != null) {
            _span.finish();
          }
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getAllRentStatements(final boolean showArchive,
      @NonNull final Continuation<? super List<LLDRentStatement>> $completion) {
    // showArchive bound as 1 makes the OR true for every row, returning all statements including
    // marked ones; 0 keeps only unmarked rows. There is no ORDER BY, so the order is whatever
    // SQLite returns.
    final String _sql = "SELECT * FROM rent_statements WHERE isMarkedDeleted = 0 OR ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp = showArchive ? 1 : 0;
    // The flag is bound as an integer, 1 or 0, because SQLite has no boolean type.
    _statement.bindLong(_argIndex, _tmp);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<LLDRentStatement>>() {
      @Override
      @NonNull
      public List<LLDRentStatement> call() throws Exception {
        final ISpan _parent = Sentry.getSpan();
        ISpan _span = _parent != null ? _parent.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDRentStatementDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAgreementId = CursorUtil.getColumnIndexOrThrow(_cursor, "agreement_id");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfIssueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "issueDate");
          final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfDefaultAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAttachmentId");
          final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
          final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
          final int _cursorIndexOfMarkedDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkedDeleted");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          final int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdated");
          // The list is never null; it is empty when no rows qualify.
          final List<LLDRentStatement> _result = new ArrayList<LLDRentStatement>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LLDRentStatement _item;
            _item = new LLDRentStatement();
            final long _tmpAgreementId;
            _tmpAgreementId = _cursor.getLong(_cursorIndexOfAgreementId);
            _item.setAgreementId(_tmpAgreementId);
            final double _tmpAmount;
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
            _item.setAmount(_tmpAmount);
            final long _tmp_2;
            _tmp_2 = _cursor.getLong(_cursorIndexOfIssueDate);
            final LocalDate _tmpIssueDate;
            _tmpIssueDate = __typeConverters.epochMillisToLocalDate(_tmp_2);
            _item.setIssueDate(_tmpIssueDate);
            final long _tmp_3;
            _tmp_3 = _cursor.getLong(_cursorIndexOfDueDate);
            final LocalDate _tmpDueDate;
            _tmpDueDate = __typeConverters.epochMillisToLocalDate(_tmp_3);
            _item.setDueDate(_tmpDueDate);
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
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfMarkedDeleted);
            _tmpMarkedDeleted = _tmp_4 != 0;
            _item.setMarkedDeleted(_tmpMarkedDeleted);
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfDateCreated)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfDateCreated);
            }
            final java.time.Instant _tmpDateCreated;
            _tmpDateCreated = __typeConverters.epochSecondsToInstant(_tmp_5);
            _item.setDateCreated(_tmpDateCreated);
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfDateUpdated)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfDateUpdated);
            }
            final java.time.Instant _tmpDateUpdated;
            _tmpDateUpdated = __typeConverters.epochSecondsToInstant(_tmp_6);
            _item.setDateUpdated(_tmpDateUpdated);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          if (_span != null) {
            _span.finish();
          }
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public LiveData<LLDRentStatement> observeAgreementStatements(final long rowId) {
    // Observes one statement by rowid; it emits null when the row is absent or marked deleted, and
    // emits again after any write to rent_statements.
    final String _sql = "SELECT * FROM rent_statements WHERE rowid = ? AND isMarkedDeleted = 0 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, rowId);
    // Only rent_statements is watched, which is the one table this query reads.
    return __db.getInvalidationTracker().createLiveData(new String[]{"rent_statements"}, false, new Callable<LLDRentStatement>() {
      @Override
      @Nullable
      public LLDRentStatement call() throws Exception {
        final ISpan _parent = Sentry.getSpan();
        ISpan _span = _parent != null ? _parent.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDRentStatementDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAgreementId = CursorUtil.getColumnIndexOrThrow(_cursor, "agreement_id");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfIssueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "issueDate");
          final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfDefaultAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAttachmentId");
          final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
          final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
          final int _cursorIndexOfMarkedDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkedDeleted");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          final int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdated");
          final LLDRentStatement _result;
          if (_cursor.moveToFirst()) {
            _result = new LLDRentStatement();
            final long _tmpAgreementId;
            _tmpAgreementId = _cursor.getLong(_cursorIndexOfAgreementId);
            _result.setAgreementId(_tmpAgreementId);
            final double _tmpAmount;
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
            _result.setAmount(_tmpAmount);
            final long _tmp_1;
            _tmp_1 = _cursor.getLong(_cursorIndexOfIssueDate);
            final LocalDate _tmpIssueDate;
            _tmpIssueDate = __typeConverters.epochMillisToLocalDate(_tmp_1);
            _result.setIssueDate(_tmpIssueDate);
            final long _tmp_2;
            _tmp_2 = _cursor.getLong(_cursorIndexOfDueDate);
            final LocalDate _tmpDueDate;
            _tmpDueDate = __typeConverters.epochMillisToLocalDate(_tmp_2);
            _result.setDueDate(_tmpDueDate);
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
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfMarkedDeleted);
            _tmpMarkedDeleted = _tmp_3 != 0;
            _result.setMarkedDeleted(_tmpMarkedDeleted);
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfDateCreated)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfDateCreated);
            }
            final java.time.Instant _tmpDateCreated;
            _tmpDateCreated = __typeConverters.epochSecondsToInstant(_tmp_4);
            _result.setDateCreated(_tmpDateCreated);
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfDateUpdated)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfDateUpdated);
            }
            final java.time.Instant _tmpDateUpdated;
            _tmpDateUpdated = __typeConverters.epochSecondsToInstant(_tmp_5);
            _result.setDateUpdated(_tmpDateUpdated);
          } else {
            // A missing or marked row is emitted as null.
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

      @Override
      protected void finalize() {
        // Released at finalization, like the other observed queries, so that reruns can still bind
        // nothing new and reuse it.
        _statement.release();
      }
    });
  }
}
