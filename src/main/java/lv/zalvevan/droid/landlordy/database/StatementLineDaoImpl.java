/*
 * Maps LLDStatementLine objects to and from rows of the statement_lines table through a Room
 * RoomDatabase. Two adapters built in the constructor carry the insert and update SQL and bind
 * each entity's fourteen columns in one fixed order. Every read compiles its own pooled query,
 * walks a cursor and fills fresh entities field by field, with timestamps passing through the one
 * shared dateConverter in both directions. Suspend methods hand a Callable to
 * CoroutinesRoom.execute or RoomDatabaseKt.withTransaction, the two LiveData methods register a
 * Callable with the invalidation tracker, and the insert, the update and every read wrap their
 * work in a Sentry child span when one is active.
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

import app.model.TypeConverters;
import kotlin.Unit;
import kotlin.coroutines.Continuation;


import java.io.IOException;
import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Unchecked-conversion warnings are suppressed across the class; they come from the raw
 * Continuation casts inside the withTransaction lambdas and from the raw Continuation parameter of
 * insertLine. All fields are final and set once per instance, and every call reuses the same
 * database, adapters and converter.
 */
@SuppressWarnings("unchecked")
public final class StatementLineDaoImpl implements StatementLineDao {

    /**
     * The database every method works through. It compiles the delete statements, opens and ends
     * transactions, runs cursor queries via DBUtil, and supplies the invalidation tracker behind
     * the two LiveData methods. No method here closes it; its lifetime belongs to whoever passed
     * it to the constructor.
     */
    private final RoomDatabase __db;
    /**
     * Holds the INSERT OR REPLACE statement and its binder, and insertLine is its only user. The
     * column list in createQuery and the index order in bind must change together, because each
     * placeholder is filled purely by position.
     */
    private final EntityInsertionAdapter<LLDStatementLine> __insertAdapterOfLLDStatementLine;
    /**
     * Shared converter for every date value that crosses the database: Instant to epoch seconds
     * when binding dateCreated and dateUpdated, epoch seconds back to Instant when reading them,
     * and LocalDate to epoch millis for the getLinesBetweenDates bounds. As a field initializer it
     * is assigned before the constructor body runs, so it is already set when the adapters' bind
     * methods are first called.
     */
    private final TypeConverters dateConverter = new TypeConverters();
    /**
     * Holds the UPDATE OR ABORT statement keyed on rowid and its binder, and updateLine is its
     * only user. It binds fifteen arguments: the same fourteen values as the insert, plus the
     * rowid again for the WHERE clause.
     */
    private final EntityDeletionOrUpdateAdapter<LLDStatementLine> __updateAdapterOfLLDStatementLine;

    /**
     * Stores the database and builds both adapters as anonymous subclasses that capture this
     * instance, which is how their bind methods reach dateConverter. Nothing is queried here; each
     * adapter only holds its SQL and binding logic until insertLine or updateLine uses it.
     */
    public StatementLineDaoImpl(@NonNull RoomDatabase db) {
        this.__db = db;
        // The SQL comes from createQuery rather than being assembled per call, so one prepared
        // statement can serve successive inserts, with only the bound values changing.
        this.__insertAdapterOfLLDStatementLine = new EntityInsertionAdapter<LLDStatementLine>(db) {
            @Override
            @NonNull
            protected String createQuery() {
                // The fourteen placeholders follow the column list exactly. The tenth goes through
                // nullif(?, 0), so an entity whose entityId is 0 stores NULL into rowid and SQLite
                // picks a fresh rowid, while a nonzero entityId is written as given. With OR
                // REPLACE, inserting an entity whose rowid already exists, say 42, deletes the old
                // row 42 and writes the new values under the same id instead of failing.
                return "INSERT OR REPLACE INTO `statement_lines` (`rent_statement_id`,`recurrent_charge_id`,`agreement_id`,`expense_id`,`amount`,`name`,`details`,`note`,`defaultAttachmentId`,`rowid`,`uniqueId`,`isMarkedDeleted`,`dateCreated`,`dateUpdated`) VALUES (?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?)";
            }

            /**
             * Bind inserted entity fields.
             */
            protected void bind(@NonNull SupportSQLiteStatement statement, LLDStatementLine entity) {
                // Binding indexes are 1-based and must match the column order in createQuery.
                // Indexes 1 to 4 are the four ids as longs, 5 is amount as a double, and 6 to 8
                // are the three text fields. Index 9 is defaultAttachmentId, 10 is entityId
                // feeding nullif, 11 is uniqueId, 12 is the deleted flag, and 13 and 14 are the
                // two timestamps.
                statement.bindLong(1, entity.getRentStatementId());
                statement.bindLong(2, entity.getRecurrentChargeId());
                statement.bindLong(3, entity.getAgreementId());
                statement.bindLong(4, entity.getExpenseId());
                // amount is bound as a double and read back with getDouble, so it keeps binary
                // floating-point precision. The ORDER BY amount DESC in the list queries sorts on
                // exactly this stored value.
                statement.bindDouble(5, entity.getAmount());
                // A missing text value is bound with bindNull so the column holds SQL NULL.
                // Readers check isNull before getString and hand null back to the setter, so a
                // null name survives a save and reload unchanged, and an empty string stays
                // distinct from null.
                if (entity.getName() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getName());
                }
                if (entity.getDetails() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getDetails());
                }
                if (entity.getNote() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getNote());
                }
                // Bound as a plain long with no nullif around its placeholder, so a
                // defaultAttachmentId of 0 is stored as 0, unlike entityId at the next index.
                statement.bindLong(9, entity.getDefaultAttachmentId());
                // An entityId of 0 becomes NULL through nullif in the SQL, which lets new lines
                // get an automatic rowid. The id SQLite assigns comes back as the return value of
                // insertAndReturnId in insertLine.
                statement.bindLong(10, entity.getEntityId());
                if (entity.getUniqueId() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getUniqueId());
                }
                // The flag is stored as 1 or 0. Every read in this class filters on
                // isMarkedDeleted = 0, so a line saved with the flag set disappears from all
                // queries here, while its row stays in the table until one of the DELETE methods
                // removes it.
                statement.bindLong(12, ((long) (entity.getMarkedDeleted() ? 1 : 0)));
                // When the converter yields null, index 13 gets SQL NULL rather than a number. On
                // reading, a NULL column is passed to epochSecondsToInstant as null, so the
                // converter decides what a missing timestamp turns into in both directions.
                final Long timestamp = dateConverter.instantToEpochSeconds(entity.getDateCreated());
                if (timestamp == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, timestamp);
                }
                // dateUpdated follows the same null rule at index 14 but is converted
                // independently, so one timestamp can be stored while the other is NULL.
                final Long timestamp_1 = dateConverter.instantToEpochSeconds(entity.getDateUpdated());
                if (timestamp_1 == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, timestamp_1);
                }
            }
        };
        // This adapter's handle call returns how many rows changed; updateLine discards that
        // count, so callers cannot tell a matched update from one that found no row.
        this.__updateAdapterOfLLDStatementLine = new EntityDeletionOrUpdateAdapter<LLDStatementLine>(db) {
            @Override
            @NonNull
            protected String createQuery() {
                // Every column, rowid included, is rewritten from the entity, and the row is found
                // by the fifteenth argument. If no row has that rowid, the statement changes
                // nothing and raises no error. OR ABORT means a constraint violation aborts this
                // statement with an exception, which in updateLine leaves the transaction unmarked
                // so it rolls back.
                return "UPDATE OR ABORT `statement_lines` SET `rent_statement_id` = ?,`recurrent_charge_id` = ?,`agreement_id` = ?,`expense_id` = ?,`amount` = ?,`name` = ?,`details` = ?,`note` = ?,`defaultAttachmentId` = ?,`rowid` = ?,`uniqueId` = ?,`isMarkedDeleted` = ?,`dateCreated` = ?,`dateUpdated` = ? WHERE `rowid` = ?";
            }

            /**
             * Bind updated entity fields, including the WHERE clause argument.
             */
            protected void bind(@NonNull SupportSQLiteStatement statement, LLDStatementLine entity) {
                // Indexes 1 to 14 bind exactly as in the insert adapter, except that this SQL has
                // no nullif, so entityId is written to rowid as it is.
                statement.bindLong(1, entity.getRentStatementId());
                statement.bindLong(2, entity.getRecurrentChargeId());
                statement.bindLong(3, entity.getAgreementId());
                statement.bindLong(4, entity.getExpenseId());
                statement.bindDouble(5, entity.getAmount());
                if (entity.getName() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getName());
                }
                if (entity.getDetails() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getDetails());
                }
                if (entity.getNote() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getNote());
                }
                statement.bindLong(9, entity.getDefaultAttachmentId());
                // The same entityId is bound both as the new rowid here and as the WHERE argument
                // at index 15, so a matched row keeps its id. With entityId 42 the statement
                // becomes SET ..., rowid = 42 ... WHERE rowid = 42.
                statement.bindLong(10, entity.getEntityId());
                if (entity.getUniqueId() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getUniqueId());
                }
                statement.bindLong(12, ((long) (entity.getMarkedDeleted() ? 1 : 0)));
                final Long timestamp = dateConverter.instantToEpochSeconds(entity.getDateCreated());
                if (timestamp == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, timestamp);
                }
                final Long timestamp_1 = dateConverter.instantToEpochSeconds(entity.getDateUpdated());
                if (timestamp_1 == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, timestamp_1);
                }
                // It is bound last because its placeholder follows all fourteen SET placeholders
                // in the SQL.
                statement.bindLong(15, entity.getEntityId());
            }
        };
    }

    /**
     * Hard-deletes every line of one rent statement, flagged or not, through executeDelete;
     * deleteLinesByOwner is its caller. A rentStatementId of 0 matches every row whose
     * rent_statement_id is 0. Those are the unattached lines of all agreements that
     * getPostponedLines lists, so 0 clears them across the whole table.
     */
    private Object clearRentStatementBody(final long rentStatementId,
                                          final Continuation<? super Unit> $completion) {
        return executeDelete("DELETE FROM statement_lines WHERE rent_statement_id = ?", rentStatementId, $completion);
    }

    // Runs one DELETE with a single id argument in its own write transaction.
    private Object executeDelete(final String sql, final long id, final Continuation<? super Unit> $completion) {
        // The true flag asks Room to use its transaction executor. When the calling thread already
        // holds an open transaction, as inside the withTransaction of deleteLinesByOwner, Room
        // runs the Callable directly on that thread, so the delete joins the outer transaction.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // A fresh statement is compiled for each call and closed in the finally block
                // after the transaction ends. close is declared to throw IOException, and a
                // failure there is swallowed so it cannot replace the returned Unit or an
                // exception already in flight.
                final SupportSQLiteStatement _stmt = __db.compileStatement(sql);
                _stmt.bindLong(1, id);
                // Under Android's nested transaction rules, this begin nests inside any outer
                // transaction. If this level ended without setTransactionSuccessful, the whole
                // outer transaction would roll back, so a failed delete also undoes other writes
                // made in the same withTransaction.
                __db.beginTransaction();
                try {
                    // The affected-row count is ignored. Deleting an id that matches nothing, for
                    // example a rowid already removed, completes normally and returns Unit.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    try {
                        _stmt.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteLineById(final long id, @NonNull final Continuation<? super Unit> $completion) {
        // Removes the row with this rowid outright, regardless of isMarkedDeleted, in its own
        // transaction and with no Sentry span. A line fetched earlier by getLineById keeps its
        // entityId, so passing that id back deletes exactly that row, while an id of 0 or one not
        // in the table deletes nothing.
        return executeDelete("DELETE FROM statement_lines WHERE rowid = ?", id, $completion);
    }

    /**
     * Bridge to the Kotlin interface's default body, which compiles into the static DefaultImpls
     * class. Passing this as the receiver means every DAO call that body makes lands back on this
     * class's methods, and therefore inside the transaction opened by
     * saveLinesForRentStatementAndAgreement.
     */
    private Object replaceLinesBody(final long rentStatementId,
                                    final List<LLDStatementLine> lineIdsToKeep,
                                    final long agreementId,
                                    final List<LLDStatementLine> expenseIdsToKeep,
                                    final Continuation<? super Unit> $completion) {
        return StatementLineDao.DefaultImpls.saveLinesForRentStatementAndAgreement(this, rentStatementId, lineIdsToKeep, agreementId, expenseIdsToKeep, $completion);
    }

    /**
     * The lambda is the suspend block withTransaction expects, seen from Java as a function taking
     * a Continuation, hence the raw cast. The transaction is already open when replaceLinesBody
     * runs, so any writes made through this DAO by the default body run inside it, and an
     * exception from any of them rolls all of them back together.
     */
    @Override
    public Object saveLinesForRentStatementAndAgreement(final long rentStatementId,
                               final List<LLDStatementLine> lineIdsToKeep,
                               final long agreementId,
                               final List<LLDStatementLine> expenseIdsToKeep,
                               @NonNull final Continuation<? super Unit> $completion) {
        // Runs the interface's default implementation inside a database transaction
        return RoomDatabaseKt.withTransaction(__db, __cont -> replaceLinesBody(rentStatementId, lineIdsToKeep, agreementId, expenseIdsToKeep, (Continuation) __cont), $completion);
    }

    /**
     * The withTransaction wrapper and the begin in executeDelete form two nested levels, and the
     * single DELETE commits only when both are marked successful. Example: rentStatementId 5
     * removes every line with rent_statement_id 5, flagged rows included, in one step.
     */
    @Override
    public Object deleteLinesByOwner(final long rentStatementId,
                                     @NonNull final Continuation<? super Unit> $completion) {
        // Runs the interface's default implementation inside a database transaction
        return RoomDatabaseKt.withTransaction(__db, __cont -> clearRentStatementBody(rentStatementId, (Continuation) __cont), $completion);
    }

    /**
     * This calls the default implementation directly. Unlike replaceLines and deleteLinesByOwner,
     * it is not passed through RoomDatabaseKt.d.
     */
    @Override
    public Object removeLine(final LLDStatementLine statementLine,
                           @NonNull final Continuation<? super Unit> $completion) {
        // Whatever the default body returns, a value or the coroutine suspension marker, is handed
        // back to the caller unchanged.
        return StatementLineDao.DefaultImpls.removeLine(this, statementLine, $completion);
    }

    @Override
    public LiveData<LLDStatementLine> getLinesLiveData(final long expenseId) {
        // Yields at most one live line tied to the given expense. The expense_id > 0 term makes
        // any id of 0 or below match nothing, so getLinesLiveData(0) always emits null. There is
        // no ORDER BY, so if several unflagged rows share an expense id, the query does not fix
        // which one LIMIT 1 picks. The same SQL serves getStatementLineForExpense as a one-shot
        // read.
        final String _sql = "SELECT * FROM statement_lines WHERE expense_id = ? AND expense_id > 0 AND isMarkedDeleted = 0  LIMIT 1 ";
        // The argument is bound once, here, when the LiveData is created, so every re-run of
        // call() queries the same expenseId. Watching another expense takes another
        // getLinesLiveData call.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // _argIndex counts placeholders from 1; with a single argument it only ever holds 1.
        _statement.bindLong(_argIndex, expenseId);
        // The tracker re-runs call() whenever statement_lines is invalidated by a write and the
        // LiveData has active observers, so inserts, updates and deletes made through __db all
        // lead to a fresh value. The false argument runs each refresh outside a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[] {"statement_lines"}, false, new Callable<LLDStatementLine>() {
            @Override
            public LLDStatementLine call() {
                // When Sentry.getSpan() gives null, no span is created, and each later span call is
                // skipped by its null check. The query runs the same either way.
                final ISpan _sentryTracer = Sentry.getSpan();
                // The operation name db.sql.room and the description string are the same fixed
                // values in every span this class opens, so all its queries share one label in
                // traces.
                final ISpan _sentrySpan = _sentryTracer != null ? _sentryTracer.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDStatementLineDao") : null;
                // The cursor opened here is closed in the finally block at the end of each run,
                // even when mapping throws partway through.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // All fourteen column indexes are resolved by name once per run, before any
                    // row is read, so the mapping does not depend on the order in which SELECT *
                    // returns columns. A renamed or missing column makes getColumnIndexOrThrow
                    // throw even when the query found no rows.
                    final int _cursorIndexOfRentStatementId = CursorUtil.getColumnIndexOrThrow(_cursor, "rent_statement_id");
                    final int _cursorIndexOfRecurrentChargeId = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrent_charge_id");
                    final int _cursorIndexOfAgreementId = CursorUtil.getColumnIndexOrThrow(_cursor, "agreement_id");
                    final int _cursorIndexOfExpenseId = CursorUtil.getColumnIndexOrThrow(_cursor, "expense_id");
                    final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
                    final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
                    final int _cursorIndexOfDefaultAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAttachmentId");
                    final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
                    final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
                    final int _cursorIndexOfMarkedDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkedDeleted");
                    final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
                    final int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdated");
                    final LLDStatementLine _result;
                    // moveToFirst is false on an empty cursor, which yields null; LIMIT 1 means at
                    // most one row is ever there to map.
                    if (_cursor.moveToFirst()) {
                        _result = new LLDStatementLine();
                        final long _tmpRentStatementId;
                        // Numeric columns are read without an isNull check. Android's getLong
                        // returns 0 for a NULL field, so a NULL id would come back as 0.
                        _tmpRentStatementId = _cursor.getLong(_cursorIndexOfRentStatementId);
                        _result.setRentStatementId(_tmpRentStatementId);
                        final long _tmpRecurrentChargeId;
                        _tmpRecurrentChargeId = _cursor.getLong(_cursorIndexOfRecurrentChargeId);
                        _result.setRecurrentChargeId(_tmpRecurrentChargeId);
                        final long _tmpAgreementId;
                        _tmpAgreementId = _cursor.getLong(_cursorIndexOfAgreementId);
                        _result.setAgreementId(_tmpAgreementId);
                        final long _tmpExpenseId;
                        _tmpExpenseId = _cursor.getLong(_cursorIndexOfExpenseId);
                        _result.setExpenseId(_tmpExpenseId);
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
                        final String _tmpDetails;
                        if (_cursor.isNull(_cursorIndexOfDetails)) {
                            _tmpDetails = null;
                        } else {
                            _tmpDetails = _cursor.getString(_cursorIndexOfDetails);
                        }
                        _result.setDetails(_tmpDetails);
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
                        // Any nonzero value counts as deleted. Since the WHERE clause requires
                        // isMarkedDeleted = 0, every line returned by any query in this class
                        // carries markedDeleted false.
                        _tmp = _cursor.getInt(_cursorIndexOfMarkedDeleted);
                        _tmpMarkedDeleted = _tmp != 0;
                        _result.setMarkedDeleted(_tmpMarkedDeleted);
                        final Long _tmpDateCreated;
                        if (_cursor.isNull(_cursorIndexOfDateCreated)) {
                            _tmpDateCreated = null;
                        } else {
                            _tmpDateCreated = _cursor.getLong(_cursorIndexOfDateCreated);
                        }
                        final Instant _tmp_1;
                        // The boxed Long is null when the column is NULL, and
                        // epochSecondsToInstant receives it as it is, so the converter, not this
                        // code, decides what a missing timestamp becomes.
                        _tmp_1 = dateConverter.epochSecondsToInstant(_tmpDateCreated);
                        _result.setDateCreated(_tmp_1);
                        final Long _tmpDateUpdated;
                        if (_cursor.isNull(_cursorIndexOfDateUpdated)) {
                            _tmpDateUpdated = null;
                        } else {
                            _tmpDateUpdated = _cursor.getLong(_cursorIndexOfDateUpdated);
                        }
                        final Instant _tmp_2;
                        _tmp_2 = dateConverter.epochSecondsToInstant(_tmpDateUpdated);
                        _result.setDateUpdated(_tmp_2);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // The span is finished on every run, so a LiveData refreshed five times
                    // records five separate child spans, each under whatever span is active when
                    // that refresh happens.
                    if (_sentrySpan != null) _sentrySpan.finish();
                }
            }

            // Unlike the one-shot queries, call() here never makes the _statement.release() call. The
            // same bound statement stays available to every run of call(), and that call happens
            // only in finalize.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Writes every column of an existing line, found by its entityId, in one write transaction. A
     * line whose id matches no row changes nothing and still completes with Unit, because the
     * affected-row count from handle is discarded.
     */
    @Override
    public Object updateLine(final LLDStatementLine statementLine,
                             @NonNull final Continuation<? super Unit> $completion) {
        // Like executeDelete, this Callable is queued with the transaction flag set. The explicit
        // begin and end below give the adapter's UPDATE its own transaction level, nested inside
        // any transaction the caller already holds.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Sentry.getSpan returns the span active on the current scope. The child opened
                // under it covers only this update, from before beginTransaction until finish in
                // the finally block.
                final ISpan _sentryTracer = Sentry.getSpan();
                final ISpan _sentrySpan = _sentryTracer != null ? _sentryTracer.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDStatementLineDao") : null;
                __db.beginTransaction();
                try {
                    // __db.setTransactionSuccessful() is reached only if the update returns without throwing. __db.endTransaction()
                    // runs in finally either way, so it always follows __db.beginTransaction(). The span is
                    // marked SpanStatus.OK only on that same successful path.
                    __updateAdapterOfLLDStatementLine.handle(statementLine);
                    __db.setTransactionSuccessful();
                    if (_sentrySpan != null) _sentrySpan.setStatus(SpanStatus.OK);
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    // The span finishes after endTransaction whether or not the update succeeded,
                    // so its duration includes the commit or rollback, and a failed update is
                    // recorded as a finished span without the OK status.
                    if (_sentrySpan != null) _sentrySpan.finish();
                }
            }
        }, $completion);
    }

    /**
     * Inserts or replaces one line and returns the rowid SQLite used, as a Long. With entityId 0
     * the row gets a new id, for example 8 when 7 is both the largest rowid in the table and the
     * largest ever assigned. With a nonzero entityId, the returned id equals that entityId. The
     * continuation is declared raw, so the compiler does not check that the caller expects a Long.
     */
    @Override
    public Object insertLine(final LLDStatementLine statementLine,
                             @NonNull final Continuation $completion) {
        // Runs with the transaction flag set, like the other writes, so the insert shares a
        // caller's open transaction instead of starting a parallel one.
        return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
            @Override
            public Long call() {
                final ISpan _sentryTracer = Sentry.getSpan();
                final ISpan _sentrySpan = _sentryTracer != null ? _sentryTracer.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDStatementLineDao") : null;
                __db.beginTransaction();
                try {
                    // __db.setTransactionSuccessful() follows only after a successful insert. If l throws, __db.endTransaction() still
                    // runs and the span gets no OK status.
                    final Long _result = __insertAdapterOfLLDStatementLine.insertAndReturnId(statementLine);
                    __db.setTransactionSuccessful();
                    if (_sentrySpan != null) _sentrySpan.setStatus(SpanStatus.OK);
                    // The id is returned only after setTransactionSuccessful. The commit itself
                    // happens at endTransaction in the finally block, unless an outer transaction
                    // is open, in which case it waits for that outer one to end.
                    return _result;
                } finally {
                    __db.endTransaction();
                    if (_sentrySpan != null) _sentrySpan.finish();
                }
            }
        }, $completion);
    }

    /**
     * Lists the agreement's live lines that have no rent statement yet, meaning rent_statement_id
     * is 0, largest amount first. Example: unattached lines of agreement 3 with amounts 40.0,
     * 125.5 and 10.0 come back as 125.5, 40.0, 10.0. A line of agreement 3 already attached to
     * statement 12 is left out, and so is any flagged line.
     */
    @Override
    public Object getPostponedLines(final long agreementId,
                             @NonNull final Continuation<? super List<LLDStatementLine>> $completion) {
        final String _sql = "SELECT * FROM statement_lines WHERE agreement_id = ? AND rent_statement_id = 0 AND isMarkedDeleted = 0  ORDER BY amount DESC";
        // The query object comes from Room's shared pool, sized for one argument. It is released
        // in this Callable's finally block, so the Callable must run only once, which holds for a
        // one-shot execute.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, agreementId);
        // execute cancels this signal if the calling coroutine is cancelled while the read is
        // pending.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // The false flag sends the read to Room's query executor rather than the transaction one,
        // and no transaction is opened around it.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<LLDStatementLine>>() {
            @Override
            public List<LLDStatementLine> call() {
                final ISpan _sentryTracer = Sentry.getSpan();
                final ISpan _sentrySpan = _sentryTracer != null ? _sentryTracer.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDStatementLineDao") : null;
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfRentStatementId = CursorUtil.getColumnIndexOrThrow(_cursor, "rent_statement_id");
                    final int _cursorIndexOfRecurrentChargeId = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrent_charge_id");
                    final int _cursorIndexOfAgreementId = CursorUtil.getColumnIndexOrThrow(_cursor, "agreement_id");
                    final int _cursorIndexOfExpenseId = CursorUtil.getColumnIndexOrThrow(_cursor, "expense_id");
                    final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
                    final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
                    final int _cursorIndexOfDefaultAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAttachmentId");
                    final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
                    final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
                    final int _cursorIndexOfMarkedDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkedDeleted");
                    final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
                    final int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdated");
                    // The list is pre-sized from the cursor's row count and filled in cursor
                    // order, which the ORDER BY makes largest amount first. A query with no
                    // matches returns an empty list, never null.
                    final List<LLDStatementLine> _result = new ArrayList<LLDStatementLine>(_cursor.getCount());
                    // Each pass builds a new entity, so the returned objects share nothing with
                    // one another or with the results of earlier calls.
                    while (_cursor.moveToNext()) {
                        final LLDStatementLine _item;
                        _item = new LLDStatementLine();
                        final long _tmpRentStatementId;
                        _tmpRentStatementId = _cursor.getLong(_cursorIndexOfRentStatementId);
                        _item.setRentStatementId(_tmpRentStatementId);
                        final long _tmpRecurrentChargeId;
                        _tmpRecurrentChargeId = _cursor.getLong(_cursorIndexOfRecurrentChargeId);
                        _item.setRecurrentChargeId(_tmpRecurrentChargeId);
                        final long _tmpAgreementId;
                        _tmpAgreementId = _cursor.getLong(_cursorIndexOfAgreementId);
                        _item.setAgreementId(_tmpAgreementId);
                        final long _tmpExpenseId;
                        _tmpExpenseId = _cursor.getLong(_cursorIndexOfExpenseId);
                        _item.setExpenseId(_tmpExpenseId);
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
                        final String _tmpDetails;
                        if (_cursor.isNull(_cursorIndexOfDetails)) {
                            _tmpDetails = null;
                        } else {
                            _tmpDetails = _cursor.getString(_cursorIndexOfDetails);
                        }
                        _item.setDetails(_tmpDetails);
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
                        final Long _tmpDateCreated;
                        if (_cursor.isNull(_cursorIndexOfDateCreated)) {
                            _tmpDateCreated = null;
                        } else {
                            _tmpDateCreated = _cursor.getLong(_cursorIndexOfDateCreated);
                        }
                        final Instant _tmp_1;
                        _tmp_1 = dateConverter.epochSecondsToInstant(_tmpDateCreated);
                        _item.setDateCreated(_tmp_1);
                        final Long _tmpDateUpdated;
                        if (_cursor.isNull(_cursorIndexOfDateUpdated)) {
                            _tmpDateUpdated = null;
                        } else {
                            _tmpDateUpdated = _cursor.getLong(_cursorIndexOfDateUpdated);
                        }
                        final Instant _tmp_2;
                        _tmp_2 = dateConverter.epochSecondsToInstant(_tmpDateUpdated);
                        _item.setDateUpdated(_tmp_2);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    if (_sentrySpan != null) _sentrySpan.finish();
                    // This is a one-shot query, so _statement.release() is called in finally right after
                    // use, not in finalize.
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Fetches one live line by rowid. A flagged line is treated as absent: if row 42 exists with
     * isMarkedDeleted 1, getLineById(42) completes with null, exactly as for an id that was never
     * used. Since rowid is unique, LIMIT 1 never has more than one row to choose from.
     */
    @Override
    public Object getLineById(final long lineId,
                              @NonNull final Continuation<? super LLDStatementLine> $completion) {
        final String _sql = "SELECT * FROM statement_lines WHERE rowid = ? AND isMarkedDeleted = 0  LIMIT 1 ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, lineId);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // Unlike the LiveData readers, this Callable runs once and then releases the pooled query
        // in its finally block, so each call of the method acquires and returns its own query
        // object.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<LLDStatementLine>() {
            @Override
            public LLDStatementLine call() {
                final ISpan _sentryTracer = Sentry.getSpan();
                final ISpan _sentrySpan = _sentryTracer != null ? _sentryTracer.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDStatementLineDao") : null;
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfRentStatementId = CursorUtil.getColumnIndexOrThrow(_cursor, "rent_statement_id");
                    final int _cursorIndexOfRecurrentChargeId = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrent_charge_id");
                    final int _cursorIndexOfAgreementId = CursorUtil.getColumnIndexOrThrow(_cursor, "agreement_id");
                    final int _cursorIndexOfExpenseId = CursorUtil.getColumnIndexOrThrow(_cursor, "expense_id");
                    final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
                    final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
                    final int _cursorIndexOfDefaultAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAttachmentId");
                    final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
                    final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
                    final int _cursorIndexOfMarkedDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkedDeleted");
                    final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
                    final int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdated");
                    final LLDStatementLine _result;
                    // A false moveToFirst, caused by a missing or flagged id, gives the null
                    // result rather than an exception.
                    if (_cursor.moveToFirst()) {
                        _result = new LLDStatementLine();
                        final long _tmpRentStatementId;
                        _tmpRentStatementId = _cursor.getLong(_cursorIndexOfRentStatementId);
                        _result.setRentStatementId(_tmpRentStatementId);
                        final long _tmpRecurrentChargeId;
                        _tmpRecurrentChargeId = _cursor.getLong(_cursorIndexOfRecurrentChargeId);
                        _result.setRecurrentChargeId(_tmpRecurrentChargeId);
                        final long _tmpAgreementId;
                        _tmpAgreementId = _cursor.getLong(_cursorIndexOfAgreementId);
                        _result.setAgreementId(_tmpAgreementId);
                        final long _tmpExpenseId;
                        _tmpExpenseId = _cursor.getLong(_cursorIndexOfExpenseId);
                        _result.setExpenseId(_tmpExpenseId);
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
                        final String _tmpDetails;
                        if (_cursor.isNull(_cursorIndexOfDetails)) {
                            _tmpDetails = null;
                        } else {
                            _tmpDetails = _cursor.getString(_cursorIndexOfDetails);
                        }
                        _result.setDetails(_tmpDetails);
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
                        // entityId is filled from rowid, the same value insertLine returned.
                        // Passing this entity to updateLine, or its id to deleteLineById,
                        // therefore targets this same row.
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
                        final Long _tmpDateCreated;
                        if (_cursor.isNull(_cursorIndexOfDateCreated)) {
                            _tmpDateCreated = null;
                        } else {
                            _tmpDateCreated = _cursor.getLong(_cursorIndexOfDateCreated);
                        }
                        final Instant _tmp_1;
                        _tmp_1 = dateConverter.epochSecondsToInstant(_tmpDateCreated);
                        _result.setDateCreated(_tmp_1);
                        final Long _tmpDateUpdated;
                        if (_cursor.isNull(_cursorIndexOfDateUpdated)) {
                            _tmpDateUpdated = null;
                        } else {
                            _tmpDateUpdated = _cursor.getLong(_cursorIndexOfDateUpdated);
                        }
                        final Instant _tmp_2;
                        _tmp_2 = dateConverter.epochSecondsToInstant(_tmpDateUpdated);
                        _result.setDateUpdated(_tmp_2);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    if (_sentrySpan != null) _sentrySpan.finish();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * One-shot form of getLinesLiveData: the SQL is the same, but the result arrives once through
     * the continuation, and later writes do not refresh it. An expenseId of 0 or below matches
     * nothing and completes with null.
     */
    @Override
    public Object getStatementLineForExpense(final long expenseId,
                                     @NonNull final Continuation<? super LLDStatementLine> $completion) {
        // When several live lines name the same expense id, the row LIMIT 1 returns is whichever
        // SQLite reads first, so callers cannot count on getting the largest or the newest.
        final String _sql = "SELECT * FROM statement_lines WHERE expense_id = ? AND expense_id > 0 AND isMarkedDeleted = 0  LIMIT 1 ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, expenseId);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<LLDStatementLine>() {
            @Override
            public LLDStatementLine call() {
                final ISpan _sentryTracer = Sentry.getSpan();
                final ISpan _sentrySpan = _sentryTracer != null ? _sentryTracer.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDStatementLineDao") : null;
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfRentStatementId = CursorUtil.getColumnIndexOrThrow(_cursor, "rent_statement_id");
                    final int _cursorIndexOfRecurrentChargeId = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrent_charge_id");
                    final int _cursorIndexOfAgreementId = CursorUtil.getColumnIndexOrThrow(_cursor, "agreement_id");
                    final int _cursorIndexOfExpenseId = CursorUtil.getColumnIndexOrThrow(_cursor, "expense_id");
                    final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
                    final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
                    final int _cursorIndexOfDefaultAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAttachmentId");
                    final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
                    final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
                    final int _cursorIndexOfMarkedDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkedDeleted");
                    final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
                    final int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdated");
                    final LLDStatementLine _result;
                    if (_cursor.moveToFirst()) {
                        _result = new LLDStatementLine();
                        final long _tmpRentStatementId;
                        _tmpRentStatementId = _cursor.getLong(_cursorIndexOfRentStatementId);
                        _result.setRentStatementId(_tmpRentStatementId);
                        final long _tmpRecurrentChargeId;
                        _tmpRecurrentChargeId = _cursor.getLong(_cursorIndexOfRecurrentChargeId);
                        _result.setRecurrentChargeId(_tmpRecurrentChargeId);
                        final long _tmpAgreementId;
                        _tmpAgreementId = _cursor.getLong(_cursorIndexOfAgreementId);
                        _result.setAgreementId(_tmpAgreementId);
                        final long _tmpExpenseId;
                        _tmpExpenseId = _cursor.getLong(_cursorIndexOfExpenseId);
                        _result.setExpenseId(_tmpExpenseId);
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
                        final String _tmpDetails;
                        if (_cursor.isNull(_cursorIndexOfDetails)) {
                            _tmpDetails = null;
                        } else {
                            _tmpDetails = _cursor.getString(_cursorIndexOfDetails);
                        }
                        _result.setDetails(_tmpDetails);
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
                        final Long _tmpDateCreated;
                        if (_cursor.isNull(_cursorIndexOfDateCreated)) {
                            _tmpDateCreated = null;
                        } else {
                            _tmpDateCreated = _cursor.getLong(_cursorIndexOfDateCreated);
                        }
                        final Instant _tmp_1;
                        _tmp_1 = dateConverter.epochSecondsToInstant(_tmpDateCreated);
                        _result.setDateCreated(_tmp_1);
                        final Long _tmpDateUpdated;
                        if (_cursor.isNull(_cursorIndexOfDateUpdated)) {
                            _tmpDateUpdated = null;
                        } else {
                            _tmpDateUpdated = _cursor.getLong(_cursorIndexOfDateUpdated);
                        }
                        final Instant _tmp_2;
                        _tmp_2 = dateConverter.epochSecondsToInstant(_tmpDateUpdated);
                        _result.setDateUpdated(_tmp_2);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    if (_sentrySpan != null) _sentrySpan.finish();
                    // Releasing returns the query to Room's pool after the cursor is closed and
                    // the span finished. Any use of _statement after this point would touch an
                    // object the pool may hand to another query.
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * This returns every live line of one rent statement, largest amount first. Passing 0 returns
     * the live lines that have no statement id, the same rows getPostponedLines filters by agreement.
     */
    @Override
    public Object getLinesByOwner(final long rentStatementId,
                                  @NonNull final Continuation<? super List<LLDStatementLine>> $completion) {
        // Ties on amount have no secondary sort key, so two lines of 50.0 can come back in either
        // order between calls.
        final String _sql = "SELECT * FROM statement_lines WHERE rent_statement_id = ? AND isMarkedDeleted = 0 ORDER BY amount DESC ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, rentStatementId);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // The result reflects the table only at call time. To keep a list in step with later
        // writes for the same statement, observeLinesForRent runs this same SQL through the
        // invalidation tracker.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<LLDStatementLine>>() {
            @Override
            public List<LLDStatementLine> call() {
                final ISpan _sentryTracer = Sentry.getSpan();
                final ISpan _sentrySpan = _sentryTracer != null ? _sentryTracer.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDStatementLineDao") : null;
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfRentStatementId = CursorUtil.getColumnIndexOrThrow(_cursor, "rent_statement_id");
                    final int _cursorIndexOfRecurrentChargeId = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrent_charge_id");
                    final int _cursorIndexOfAgreementId = CursorUtil.getColumnIndexOrThrow(_cursor, "agreement_id");
                    final int _cursorIndexOfExpenseId = CursorUtil.getColumnIndexOrThrow(_cursor, "expense_id");
                    final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
                    final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
                    final int _cursorIndexOfDefaultAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAttachmentId");
                    final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
                    final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
                    final int _cursorIndexOfMarkedDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkedDeleted");
                    final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
                    final int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdated");
                    final List<LLDStatementLine> _result = new ArrayList<LLDStatementLine>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final LLDStatementLine _item;
                        _item = new LLDStatementLine();
                        final long _tmpRentStatementId;
                        _tmpRentStatementId = _cursor.getLong(_cursorIndexOfRentStatementId);
                        _item.setRentStatementId(_tmpRentStatementId);
                        final long _tmpRecurrentChargeId;
                        _tmpRecurrentChargeId = _cursor.getLong(_cursorIndexOfRecurrentChargeId);
                        _item.setRecurrentChargeId(_tmpRecurrentChargeId);
                        final long _tmpAgreementId;
                        _tmpAgreementId = _cursor.getLong(_cursorIndexOfAgreementId);
                        _item.setAgreementId(_tmpAgreementId);
                        final long _tmpExpenseId;
                        _tmpExpenseId = _cursor.getLong(_cursorIndexOfExpenseId);
                        _item.setExpenseId(_tmpExpenseId);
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
                        final String _tmpDetails;
                        if (_cursor.isNull(_cursorIndexOfDetails)) {
                            _tmpDetails = null;
                        } else {
                            _tmpDetails = _cursor.getString(_cursorIndexOfDetails);
                        }
                        _item.setDetails(_tmpDetails);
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
                        final Long _tmpDateCreated;
                        if (_cursor.isNull(_cursorIndexOfDateCreated)) {
                            _tmpDateCreated = null;
                        } else {
                            _tmpDateCreated = _cursor.getLong(_cursorIndexOfDateCreated);
                        }
                        final Instant _tmp_1;
                        _tmp_1 = dateConverter.epochSecondsToInstant(_tmpDateCreated);
                        _item.setDateCreated(_tmp_1);
                        final Long _tmpDateUpdated;
                        if (_cursor.isNull(_cursorIndexOfDateUpdated)) {
                            _tmpDateUpdated = null;
                        } else {
                            _tmpDateUpdated = _cursor.getLong(_cursorIndexOfDateUpdated);
                        }
                        final Instant _tmp_2;
                        _tmp_2 = dateConverter.epochSecondsToInstant(_tmpDateUpdated);
                        _item.setDateUpdated(_tmp_2);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    if (_sentrySpan != null) _sentrySpan.finish();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * LiveData counterpart of getLinesByOwner, with identical SQL. Each refresh maps every
     * matching row into new entities, so observers receive a new list object after any write to
     * statement_lines, even one that touched another rent statement. Passing 0 observes the
     * unattached lines of all agreements.
     */
    @Override
    public LiveData<List<LLDStatementLine>> observeLinesForRent(final long rentId) {
        final String _sql = "SELECT * FROM statement_lines WHERE rent_statement_id = ? AND isMarkedDeleted = 0 ORDER BY amount DESC ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, rentId);
        // Only statement_lines is watched. Changes to other tables, such as rent_statements, never
        // trigger a refresh of this list.
        return __db.getInvalidationTracker().createLiveData(new String[] {"statement_lines"}, false, new Callable<List<LLDStatementLine>>() {
            @Override
            public List<LLDStatementLine> call() {
                final ISpan _sentryTracer = Sentry.getSpan();
                final ISpan _sentrySpan = _sentryTracer != null ? _sentryTracer.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDStatementLineDao") : null;
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfRentStatementId = CursorUtil.getColumnIndexOrThrow(_cursor, "rent_statement_id");
                    final int _cursorIndexOfRecurrentChargeId = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrent_charge_id");
                    final int _cursorIndexOfAgreementId = CursorUtil.getColumnIndexOrThrow(_cursor, "agreement_id");
                    final int _cursorIndexOfExpenseId = CursorUtil.getColumnIndexOrThrow(_cursor, "expense_id");
                    final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
                    final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
                    final int _cursorIndexOfDefaultAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAttachmentId");
                    final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
                    final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
                    final int _cursorIndexOfMarkedDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkedDeleted");
                    final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
                    final int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdated");
                    final List<LLDStatementLine> _result = new ArrayList<LLDStatementLine>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final LLDStatementLine _item;
                        _item = new LLDStatementLine();
                        final long _tmpRentStatementId;
                        _tmpRentStatementId = _cursor.getLong(_cursorIndexOfRentStatementId);
                        _item.setRentStatementId(_tmpRentStatementId);
                        final long _tmpRecurrentChargeId;
                        _tmpRecurrentChargeId = _cursor.getLong(_cursorIndexOfRecurrentChargeId);
                        _item.setRecurrentChargeId(_tmpRecurrentChargeId);
                        final long _tmpAgreementId;
                        _tmpAgreementId = _cursor.getLong(_cursorIndexOfAgreementId);
                        _item.setAgreementId(_tmpAgreementId);
                        final long _tmpExpenseId;
                        _tmpExpenseId = _cursor.getLong(_cursorIndexOfExpenseId);
                        _item.setExpenseId(_tmpExpenseId);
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
                        final String _tmpDetails;
                        if (_cursor.isNull(_cursorIndexOfDetails)) {
                            _tmpDetails = null;
                        } else {
                            _tmpDetails = _cursor.getString(_cursorIndexOfDetails);
                        }
                        _item.setDetails(_tmpDetails);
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
                        final Long _tmpDateCreated;
                        if (_cursor.isNull(_cursorIndexOfDateCreated)) {
                            _tmpDateCreated = null;
                        } else {
                            _tmpDateCreated = _cursor.getLong(_cursorIndexOfDateCreated);
                        }
                        final Instant _tmp_1;
                        _tmp_1 = dateConverter.epochSecondsToInstant(_tmpDateCreated);
                        _item.setDateCreated(_tmp_1);
                        final Long _tmpDateUpdated;
                        if (_cursor.isNull(_cursorIndexOfDateUpdated)) {
                            _tmpDateUpdated = null;
                        } else {
                            _tmpDateUpdated = _cursor.getLong(_cursorIndexOfDateUpdated);
                        }
                        final Instant _tmp_2;
                        _tmp_2 = dateConverter.epochSecondsToInstant(_tmpDateUpdated);
                        _item.setDateUpdated(_tmp_2);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    if (_sentrySpan != null) _sentrySpan.finish();
                }
            }

            // As in getLinesLiveData, _statement.release() is left to finalize, because call() can run
            // more than once on the same bound statement.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * This returns all live lines of the agreement, whatever their rent_statement_id, largest
     * amount first. Unlike getPostponedLines, it includes lines whose rent_statement_id is 0 and lines
     * attached to a statement.
     */
    @Override
    public Object getLinesForContract(final long agreementId,
                                      @NonNull final Continuation<? super List<LLDStatementLine>> $completion) {
        // Example: for agreement 3 with an unattached line of 40.0, a line of 125.5 on statement
        // 12 and a flagged line of 300.0, the result is 125.5 then 40.0; the flagged line is
        // dropped.
        final String _sql = "SELECT * FROM statement_lines WHERE agreement_id = ? AND isMarkedDeleted = 0  ORDER BY amount DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, agreementId);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<LLDStatementLine>>() {
            @Override
            public List<LLDStatementLine> call() {
                final ISpan _sentryTracer = Sentry.getSpan();
                final ISpan _sentrySpan = _sentryTracer != null ? _sentryTracer.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDStatementLineDao") : null;
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfRentStatementId = CursorUtil.getColumnIndexOrThrow(_cursor, "rent_statement_id");
                    final int _cursorIndexOfRecurrentChargeId = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrent_charge_id");
                    final int _cursorIndexOfAgreementId = CursorUtil.getColumnIndexOrThrow(_cursor, "agreement_id");
                    final int _cursorIndexOfExpenseId = CursorUtil.getColumnIndexOrThrow(_cursor, "expense_id");
                    final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
                    final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
                    final int _cursorIndexOfDefaultAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAttachmentId");
                    final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
                    final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
                    final int _cursorIndexOfMarkedDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkedDeleted");
                    final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
                    final int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdated");
                    final List<LLDStatementLine> _result = new ArrayList<LLDStatementLine>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final LLDStatementLine _item;
                        _item = new LLDStatementLine();
                        final long _tmpRentStatementId;
                        _tmpRentStatementId = _cursor.getLong(_cursorIndexOfRentStatementId);
                        _item.setRentStatementId(_tmpRentStatementId);
                        final long _tmpRecurrentChargeId;
                        _tmpRecurrentChargeId = _cursor.getLong(_cursorIndexOfRecurrentChargeId);
                        _item.setRecurrentChargeId(_tmpRecurrentChargeId);
                        final long _tmpAgreementId;
                        _tmpAgreementId = _cursor.getLong(_cursorIndexOfAgreementId);
                        _item.setAgreementId(_tmpAgreementId);
                        final long _tmpExpenseId;
                        _tmpExpenseId = _cursor.getLong(_cursorIndexOfExpenseId);
                        _item.setExpenseId(_tmpExpenseId);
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
                        final String _tmpDetails;
                        if (_cursor.isNull(_cursorIndexOfDetails)) {
                            _tmpDetails = null;
                        } else {
                            _tmpDetails = _cursor.getString(_cursorIndexOfDetails);
                        }
                        _item.setDetails(_tmpDetails);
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
                        final Long _tmpDateCreated;
                        if (_cursor.isNull(_cursorIndexOfDateCreated)) {
                            _tmpDateCreated = null;
                        } else {
                            _tmpDateCreated = _cursor.getLong(_cursorIndexOfDateCreated);
                        }
                        final Instant _tmp_1;
                        _tmp_1 = dateConverter.epochSecondsToInstant(_tmpDateCreated);
                        _item.setDateCreated(_tmp_1);
                        final Long _tmpDateUpdated;
                        if (_cursor.isNull(_cursorIndexOfDateUpdated)) {
                            _tmpDateUpdated = null;
                        } else {
                            _tmpDateUpdated = _cursor.getLong(_cursorIndexOfDateUpdated);
                        }
                        final Instant _tmp_2;
                        _tmp_2 = dateConverter.epochSecondsToInstant(_tmpDateUpdated);
                        _item.setDateUpdated(_tmp_2);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    if (_sentrySpan != null) _sentrySpan.finish();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Collects the live lines of every live rent statement of the agreement whose issueDate falls
     * between the two converted bounds. The agreement is matched on rent_statements.agreement_id,
     * not on the line's own agreement_id column. A line whose statement is flagged is excluded
     * even when the line itself is not.
     */
    @Override
    public Object getLinesBetweenDates(final long agreementId, final LocalDate start,
                                       final LocalDate end,
                                       @NonNull final Continuation<? super List<LLDStatementLine>> $completion) {
        // BETWEEN is inclusive at both ends, so a statement whose issueDate equals either
        // converted bound counts. The query has no ORDER BY, so the lines come back in no fixed
        // order. Example: statements 7 and 9 of agreement 3 fall inside the range and statement 8
        // is flagged, so the result holds the live lines whose rent_statement_id is 7 or 9.
        final String _sql = "SELECT * FROM statement_lines WHERE rent_statement_id IN (SELECT rowid FROM rent_statements WHERE agreement_id = ? AND issueDate BETWEEN ? AND ? AND isMarkedDeleted = 0) AND isMarkedDeleted = 0 ";
        // Three arguments are bound in placeholder order: the agreement id, then the start bound,
        // then the end bound. If start converts to a larger value than end, BETWEEN matches
        // nothing and the result is an empty list.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, agreementId);
        _argIndex = 2;
        // Both dates pass through localDateToEpochMillis, so the range compares issueDate against
        // the numbers that converter produces. Changing how issueDate is stored would require
        // changing this conversion to match.
        _statement.bindLong(_argIndex, dateConverter.localDateToEpochMillis(start));
        _argIndex = 3;
        _statement.bindLong(_argIndex, dateConverter.localDateToEpochMillis(end));
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<LLDStatementLine>>() {
            @Override
            public List<LLDStatementLine> call() {
                final ISpan _sentryTracer = Sentry.getSpan();
                final ISpan _sentrySpan = _sentryTracer != null ? _sentryTracer.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDStatementLineDao") : null;
                // This read runs between __db.beginTransaction() and __db.endTransaction(), just like the write methods, and
                // CoroutinesRoom.a receives true as its second argument, as the writes do. __db.setTransactionSuccessful() is
                // reached only after every row has been mapped. An exception while reading skips
                // it, while __db.endTransaction() in the outer finally still runs.
                __db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                    try {
                        final int _cursorIndexOfRentStatementId = CursorUtil.getColumnIndexOrThrow(_cursor, "rent_statement_id");
                        final int _cursorIndexOfRecurrentChargeId = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrent_charge_id");
                        final int _cursorIndexOfAgreementId = CursorUtil.getColumnIndexOrThrow(_cursor, "agreement_id");
                        final int _cursorIndexOfExpenseId = CursorUtil.getColumnIndexOrThrow(_cursor, "expense_id");
                        final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
                        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                        final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
                        final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
                        final int _cursorIndexOfDefaultAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAttachmentId");
                        final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
                        final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
                        final int _cursorIndexOfMarkedDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkedDeleted");
                        final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
                        final int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdated");
                        final List<LLDStatementLine> _result = new ArrayList<LLDStatementLine>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final LLDStatementLine _item;
                            _item = new LLDStatementLine();
                            final long _tmpRentStatementId;
                            _tmpRentStatementId = _cursor.getLong(_cursorIndexOfRentStatementId);
                            _item.setRentStatementId(_tmpRentStatementId);
                            final long _tmpRecurrentChargeId;
                            _tmpRecurrentChargeId = _cursor.getLong(_cursorIndexOfRecurrentChargeId);
                            _item.setRecurrentChargeId(_tmpRecurrentChargeId);
                            final long _tmpAgreementId;
                            _tmpAgreementId = _cursor.getLong(_cursorIndexOfAgreementId);
                            _item.setAgreementId(_tmpAgreementId);
                            final long _tmpExpenseId;
                            _tmpExpenseId = _cursor.getLong(_cursorIndexOfExpenseId);
                            _item.setExpenseId(_tmpExpenseId);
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
                            final String _tmpDetails;
                            if (_cursor.isNull(_cursorIndexOfDetails)) {
                                _tmpDetails = null;
                            } else {
                                _tmpDetails = _cursor.getString(_cursorIndexOfDetails);
                            }
                            _item.setDetails(_tmpDetails);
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
                            _tmpMarkedDeleted = _tmp_2 != 0;
                            _item.setMarkedDeleted(_tmpMarkedDeleted);
                            final Long _tmpDateCreated;
                            if (_cursor.isNull(_cursorIndexOfDateCreated)) {
                                _tmpDateCreated = null;
                            } else {
                                _tmpDateCreated = _cursor.getLong(_cursorIndexOfDateCreated);
                            }
                            final Instant _tmp_3;
                            _tmp_3 = dateConverter.epochSecondsToInstant(_tmpDateCreated);
                            _item.setDateCreated(_tmp_3);
                            final Long _tmpDateUpdated;
                            if (_cursor.isNull(_cursorIndexOfDateUpdated)) {
                                _tmpDateUpdated = null;
                            } else {
                                _tmpDateUpdated = _cursor.getLong(_cursorIndexOfDateUpdated);
                            }
                            final Instant _tmp_4;
                            _tmp_4 = dateConverter.epochSecondsToInstant(_tmpDateUpdated);
                            _item.setDateUpdated(_tmp_4);
                            _result.add(_item);
                        }
                        // __db.setTransactionSuccessful() is reached only once the loop has finished without an
                        // exception.
                        __db.setTransactionSuccessful();
                        // Among the reads, only this one sets the OK status, and it does so after
                        // the commit mark. The other readers finish their spans without setting
                        // any status.
                        if (_sentrySpan != null) _sentrySpan.setStatus(SpanStatus.OK);
                        return _result;
                    } finally {
                        _cursor.close();
                        // The cursor and statement are closed in the inner finally, so both are
                        // done before __db.endTransaction() runs in the outer one.
                        _statement.release();
                    }
                } finally {
                    __db.endTransaction();
                    // The span finishes after endTransaction, so its duration covers the commit or
                    // rollback as well as the read.
                    if (_sentrySpan != null) _sentrySpan.finish();
                }
            }
        }, $completion);
    }

    /**
     * Every live line in the table, across all agreements and statements, with unattached ones
     * included. There is no ORDER BY, so the order is whatever SQLite returns and may shift as
     * rows are added or removed. The whole result is held in memory at once, one entity per row.
     */
    @Override
    public Object getAllLines(@NonNull final Continuation<? super List<LLDStatementLine>> $completion) {
        final String _sql = "SELECT * FROM statement_lines WHERE isMarkedDeleted = 0 ";
        // Acquired with zero arguments, so nothing is bound, but the pooled query still has to be
        // released, which the finally block does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<LLDStatementLine>>() {
            @Override
            public List<LLDStatementLine> call() {
                final ISpan _sentryTracer = Sentry.getSpan();
                final ISpan _sentrySpan = _sentryTracer != null ? _sentryTracer.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDStatementLineDao") : null;
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfRentStatementId = CursorUtil.getColumnIndexOrThrow(_cursor, "rent_statement_id");
                    final int _cursorIndexOfRecurrentChargeId = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrent_charge_id");
                    final int _cursorIndexOfAgreementId = CursorUtil.getColumnIndexOrThrow(_cursor, "agreement_id");
                    final int _cursorIndexOfExpenseId = CursorUtil.getColumnIndexOrThrow(_cursor, "expense_id");
                    final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
                    final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
                    final int _cursorIndexOfDefaultAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAttachmentId");
                    final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
                    final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
                    final int _cursorIndexOfMarkedDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkedDeleted");
                    final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
                    final int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdated");
                    final List<LLDStatementLine> _result = new ArrayList<LLDStatementLine>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final LLDStatementLine _item;
                        _item = new LLDStatementLine();
                        final long _tmpRentStatementId;
                        _tmpRentStatementId = _cursor.getLong(_cursorIndexOfRentStatementId);
                        _item.setRentStatementId(_tmpRentStatementId);
                        final long _tmpRecurrentChargeId;
                        _tmpRecurrentChargeId = _cursor.getLong(_cursorIndexOfRecurrentChargeId);
                        _item.setRecurrentChargeId(_tmpRecurrentChargeId);
                        final long _tmpAgreementId;
                        _tmpAgreementId = _cursor.getLong(_cursorIndexOfAgreementId);
                        _item.setAgreementId(_tmpAgreementId);
                        final long _tmpExpenseId;
                        _tmpExpenseId = _cursor.getLong(_cursorIndexOfExpenseId);
                        _item.setExpenseId(_tmpExpenseId);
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
                        final String _tmpDetails;
                        if (_cursor.isNull(_cursorIndexOfDetails)) {
                            _tmpDetails = null;
                        } else {
                            _tmpDetails = _cursor.getString(_cursorIndexOfDetails);
                        }
                        _item.setDetails(_tmpDetails);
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
                        final Long _tmpDateCreated;
                        if (_cursor.isNull(_cursorIndexOfDateCreated)) {
                            _tmpDateCreated = null;
                        } else {
                            _tmpDateCreated = _cursor.getLong(_cursorIndexOfDateCreated);
                        }
                        final Instant _tmp_1;
                        _tmp_1 = dateConverter.epochSecondsToInstant(_tmpDateCreated);
                        _item.setDateCreated(_tmp_1);
                        final Long _tmpDateUpdated;
                        if (_cursor.isNull(_cursorIndexOfDateUpdated)) {
                            _tmpDateUpdated = null;
                        } else {
                            _tmpDateUpdated = _cursor.getLong(_cursorIndexOfDateUpdated);
                        }
                        final Instant _tmp_2;
                        _tmp_2 = dateConverter.epochSecondsToInstant(_tmpDateUpdated);
                        _item.setDateUpdated(_tmp_2);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    if (_sentrySpan != null) _sentrySpan.finish();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * The only converter used, TypeConverters, is created by this class itself as a field, so the
     * list is empty.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
