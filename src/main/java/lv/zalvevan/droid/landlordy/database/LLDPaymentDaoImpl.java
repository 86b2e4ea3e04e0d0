/*
 * Reads and writes rows of the `payments` SQLite table through Room on behalf of
 * PaymentRepository. Writes go through the insertion and update adapters built once in the
 * constructor, or through a compiled DELETE, each inside a database transaction. One-shot reads
 * run a pooled RoomSQLiteQuery through CoroutinesRoom.execute and map cursor rows into LLDPayment
 * objects with the shared converters. LiveData reads re-run their query whenever Room's
 * invalidation tracker reports a change to `payments`. Every statement run here except the DELETE
 * opens a Sentry child span when a span is active, and several members hand their work to
 * PaymentRepository.DefaultImpls, two of them inside RoomDatabaseKt.withTransaction.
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
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import android.database.Cursor;
import android.os.CancellationSignal;



import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.model.PaymentWithType;
import app.model.TypeConverters;
import app.report.DateInterval;
import lv.zalvevan.droid.landlordy.ui.finitems.LLDFinancialItemListParameters;

public final class LLDPaymentDaoImpl implements PaymentRepository {
    /**
     * Shared by every statement in this class. Queries and the DELETE compile against it, writes
     * open and close its transactions, and the LiveData methods register with its invalidation
     * tracker, so all reads and writes here go to the same database.
     */
    private final RoomDatabase database;

    /**
     * Created once in the constructor and reused by insertPayment. Its statement is the INSERT OR
     * REPLACE below, so inserting a payment whose id matches an existing rowid overwrites that row
     * instead of failing.
     */
    private final EntityInsertionAdapter insertionAdapter;

    /**
     * Converts between field types and stored column values for both the binders and the readers.
     * dateReceived goes through localDateToEpochMillis and back through epochMillisToLocalDate,
     * while dateCreated and dateUpdated go through instantToEpochSeconds and
     * epochSecondsToInstant. A date bound in a WHERE clause must therefore use the same converter
     * as the column it is compared with.
     */
    private final TypeConverters converters = new TypeConverters();

    /**
     * Created once in the constructor and used by updatePayment. Its UPDATE finds the row by
     * rowid, which it takes from the payment's entity id.
     */
    private final EntityDeletionOrUpdateAdapter updateAdapter;

    /**
     * Builds both adapters against the given database. In each adapter, the createQuery text and
     * the bind order must change together, because placeholders are filled by position and a
     * shifted column would silently store values in the wrong place.
     */
    public LLDPaymentDaoImpl(RoomDatabase database) {
        this.database = database;
        // Anonymous subclass: createQuery supplies the SQL, and bind routes Room's untyped entity
        // to the typed bindPayment below.
        this.insertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            protected String createQuery() {
                // nullif(?, 0) turns an entity id of 0 into NULL for rowid, which makes SQLite
                // assign a fresh rowid; any other id is stored as given. For example, a new
                // payment with id 0 gets the next free rowid. A payment with id 42 takes rowid 42
                // and, through OR REPLACE, removes and replaces any row already holding 42.
                return "INSERT OR REPLACE INTO `payments` (`agreement_id`,`payment_type_id`,`amount`,`dateReceived`,`receivedFrom`,`isTaxable`,`note`,`defaultAttachmentId`,`rowid`,`uniqueId`,`isMarkedDeleted`,`dateCreated`,`dateUpdated`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?)";
            }

            // Fills the thirteen placeholders in the same order as the column list above:
            // agreement_id, payment_type_id, amount, dateReceived, receivedFrom, isTaxable, note,
            // defaultAttachmentId, rowid, uniqueId, isMarkedDeleted, dateCreated, dateUpdated.
            // Nullable text and timestamps get bindNull instead of a value, so the column stores
            // SQL NULL.
            protected void bindPayment(final SupportSQLiteStatement statement, final LLDPayment entity) {
                statement.bindLong(1, entity.getAgreementId());
                statement.bindLong(2, entity.getPaymentTypeId());
                statement.bindDouble(3, entity.getAmount());
                // Unlike the text and timestamp fields, dateReceived has no null branch; whatever
                // the converter returns for the payment's date goes straight into bindLong.
                statement.bindLong(4, converters.localDateToEpochMillis(entity.getDateReceived()));
                if (entity.getReceivedFrom() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getReceivedFrom());
                }
                // Booleans are stored as 1 or 0. The readers below turn any non-zero integer back
                // into true, so the round trip preserves the flag.
                final int _tmp = entity.isTaxable() ? 1 : 0;
                statement.bindLong(6, (long) _tmp);
                if (entity.getNote() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getNote());
                }
                statement.bindLong(8, entity.getDefaultAttachmentId());
                // The entity id lands in the rowid slot, where nullif in the SQL decides between
                // keeping it and letting SQLite pick a new rowid.
                statement.bindLong(9, entity.getEntityId());
                if (entity.getUniqueId() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getUniqueId());
                }
                final int _tmp_1 = entity.getMarkedDeleted() ? 1 : 0;
                statement.bindLong(11, (long) _tmp_1);
                // Timestamps are stored as whatever instantToEpochSeconds returns. A null result
                // is stored as NULL, and the readers later pass that NULL back to
                // epochSecondsToInstant as null, so the absence of a value survives the round
                // trip.
                final Long _tmp_2 = converters.instantToEpochSeconds(entity.getDateCreated());
                if (_tmp_2 == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, _tmp_2);
                }
                final Long _tmp_3 = converters.instantToEpochSeconds(entity.getDateUpdated());
                if (_tmp_3 == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, _tmp_3);
                }
            }

            // Room calls this for each entity it writes. Because of the cast, only LLDPayment
            // instances may be passed to this adapter; any other type fails with
            // ClassCastException before anything is bound.
            @Override
            protected void bind(final SupportSQLiteStatement statement, final Object entity) {
                bindPayment(statement, (LLDPayment) entity);
            }
        };
        // Built like the insertion adapter, but its statement is an UPDATE keyed on rowid, so it
        // binds one extra value after the thirteen column values.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            protected String createQuery() {
                // OR ABORT makes a constraint violation abort this statement, back out its changes
                // and throw. The throw skips setTransactionSuccessful in updatePayment, so that
                // transaction ends unsuccessful. When no row has the given rowid, nothing changes
                // and no error is raised. rowid also appears in the SET list but receives the same
                // id as the WHERE clause, so an update never moves a payment to another rowid.
                return "UPDATE OR ABORT `payments` SET `agreement_id` = ?,`payment_type_id` = ?,`amount` = ?,`dateReceived` = ?,`receivedFrom` = ?,`isTaxable` = ?,`note` = ?,`defaultAttachmentId` = ?,`rowid` = ?,`uniqueId` = ?,`isMarkedDeleted` = ?,`dateCreated` = ?,`dateUpdated` = ? WHERE `rowid` = ?";
            }

            // Uses the same column order as the insert binder for positions 1 to 13, then binds
            // the id again at position 14 for the WHERE clause. Keeping positions 9 and 14 equal
            // is what leaves rowid unchanged.
            protected void bindPayment(final SupportSQLiteStatement statement, final LLDPayment entity) {
                statement.bindLong(1, entity.getAgreementId());
                statement.bindLong(2, entity.getPaymentTypeId());
                statement.bindDouble(3, entity.getAmount());
                statement.bindLong(4, converters.localDateToEpochMillis(entity.getDateReceived()));
                if (entity.getReceivedFrom() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getReceivedFrom());
                }
                final int _tmp = entity.isTaxable() ? 1 : 0;
                statement.bindLong(6, (long) _tmp);
                if (entity.getNote() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getNote());
                }
                statement.bindLong(8, entity.getDefaultAttachmentId());
                statement.bindLong(9, entity.getEntityId());
                if (entity.getUniqueId() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getUniqueId());
                }
                final int _tmp_1 = entity.getMarkedDeleted() ? 1 : 0;
                statement.bindLong(11, (long) _tmp_1);
                final Long _tmp_2 = converters.instantToEpochSeconds(entity.getDateCreated());
                if (_tmp_2 == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, _tmp_2);
                }
                final Long _tmp_3 = converters.instantToEpochSeconds(entity.getDateUpdated());
                if (_tmp_3 == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, _tmp_3);
                }
                statement.bindLong(14, entity.getEntityId());
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement, final Object entity) {
                bindPayment(statement, (LLDPayment) entity);
            }
        };
    }

    /**
     * Maps the cursor's current row into a new LLDPayment without moving the cursor, so the caller
     * must advance it with moveToNext. Columns are looked up with getColumnIndex, which gives -1
     * for any column the query did not select, and each such field keeps whatever a fresh
     * LLDPayment holds. A caller-built query may therefore select only some columns.
     * getPaymentsByQuery uses this helper for SQL supplied from outside.
     */
    private LLDPayment cursorToPayment(final Cursor _cursor) {
        // This helper receives only the cursor, so the indices are looked up again on every call,
        // which means once per row of the result.
        final int _cursorIndexOfAgreementId1 = CursorUtil.getColumnIndex(_cursor, "agreement_id");
        final int _cursorIndexOfPaymentTypeId1 = CursorUtil.getColumnIndex(_cursor, "payment_type_id");
        final int _cursorIndexOfAmount1 = CursorUtil.getColumnIndex(_cursor, "amount");
        final int _cursorIndexOfDateReceived1 = CursorUtil.getColumnIndex(_cursor, "dateReceived");
        final int _cursorIndexOfReceivedFrom1 = CursorUtil.getColumnIndex(_cursor, "receivedFrom");
        final int _cursorIndexOfIsTaxable1 = CursorUtil.getColumnIndex(_cursor, "isTaxable");
        final int _cursorIndexOfNote1 = CursorUtil.getColumnIndex(_cursor, "note");
        final int _cursorIndexOfDefaultAttachmentId1 = CursorUtil.getColumnIndex(_cursor, "defaultAttachmentId");
        final int _cursorIndexOfId1 = CursorUtil.getColumnIndex(_cursor, "rowid");
        final int _cursorIndexOfUniqueId1 = CursorUtil.getColumnIndex(_cursor, "uniqueId");
        final int _cursorIndexOfIsMarkedDeleted1 = CursorUtil.getColumnIndex(_cursor, "isMarkedDeleted");
        final int _cursorIndexOfDateCreated1 = CursorUtil.getColumnIndex(_cursor, "dateCreated");
        final int _cursorIndexOfDateUpdated1 = CursorUtil.getColumnIndex(_cursor, "dateUpdated");
        final LLDPayment _item;
        _item = new LLDPayment();
        // Each field is guarded on its own. For example, a query that selects only rowid and
        // amount yields payments with those two fields set and every other field left as
        // constructed.
        if (_cursorIndexOfAgreementId1 != -1) {
            final long _tmpAgreementId;
            _tmpAgreementId = _cursor.getLong(_cursorIndexOfAgreementId1);
            _item.setAgreementId(_tmpAgreementId);
        }
        if (_cursorIndexOfPaymentTypeId1 != -1) {
            final long _tmpPaymentTypeId;
            _tmpPaymentTypeId = _cursor.getLong(_cursorIndexOfPaymentTypeId1);
            _item.setPaymentTypeId(_tmpPaymentTypeId);
        }
        if (_cursorIndexOfAmount1 != -1) {
            final double _tmpAmount;
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount1);
            _item.setAmount(_tmpAmount);
        }
        if (_cursorIndexOfDateReceived1 != -1) {
            final LocalDate _tmpDateReceived;
            final long _tmp;
            _tmp = _cursor.getLong(_cursorIndexOfDateReceived1);
            // The stored long is turned back into a LocalDate by the converter that mirrors
            // localDateToEpochMillis in the binders.
            _tmpDateReceived = converters.epochMillisToLocalDate(_tmp);
            _item.setDateReceived(_tmpDateReceived);
        }
        if (_cursorIndexOfReceivedFrom1 != -1) {
            final String _tmpReceivedFrom;
            // isNull is checked first, so a SQL NULL in receivedFrom becomes a null field
            // explicitly rather than relying on what getString does with NULL.
            if (_cursor.isNull(_cursorIndexOfReceivedFrom1)) {
                _tmpReceivedFrom = null;
            } else {
                _tmpReceivedFrom = _cursor.getString(_cursorIndexOfReceivedFrom1);
            }
            _item.setReceivedFrom(_tmpReceivedFrom);
        }
        if (_cursorIndexOfIsTaxable1 != -1) {
            final boolean _tmpIsTaxable;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsTaxable1);
            // Any non-zero value reads as true, so 1 and also values such as 2 or -1 mean taxable;
            // only 0 gives false.
            _tmpIsTaxable = _tmp_1 != 0;
            _item.setTaxable(_tmpIsTaxable);
        }
        if (_cursorIndexOfNote1 != -1) {
            final String _tmpNote;
            if (_cursor.isNull(_cursorIndexOfNote1)) {
                _tmpNote = null;
            } else {
                _tmpNote = _cursor.getString(_cursorIndexOfNote1);
            }
            _item.setNote(_tmpNote);
        }
        if (_cursorIndexOfDefaultAttachmentId1 != -1) {
            final long _tmpDefaultAttachmentId;
            _tmpDefaultAttachmentId = _cursor.getLong(_cursorIndexOfDefaultAttachmentId1);
            _item.setDefaultAttachmentId(_tmpDefaultAttachmentId);
        }
        if (_cursorIndexOfId1 != -1) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId1);
            _item.setEntityId(_tmpId);
        }
        if (_cursorIndexOfUniqueId1 != -1) {
            final String _tmpUniqueId;
            if (_cursor.isNull(_cursorIndexOfUniqueId1)) {
                _tmpUniqueId = null;
            } else {
                _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId1);
            }
            _item.setUniqueId(_tmpUniqueId);
        }
        if (_cursorIndexOfIsMarkedDeleted1 != -1) {
            final boolean _tmpIsMarkedDeleted;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsMarkedDeleted1);
            _tmpIsMarkedDeleted = _tmp_2 != 0;
            _item.setMarkedDeleted(_tmpIsMarkedDeleted);
        }
        if (_cursorIndexOfDateCreated1 != -1) {
            final Long _tmp_3;
            // A NULL timestamp stays null in a boxed Long and is handed to epochSecondsToInstant
            // as null, mirroring the binder, which writes NULL when instantToEpochSeconds returns
            // null.
            if (_cursor.isNull(_cursorIndexOfDateCreated1)) {
                _tmp_3 = null;
            } else {
                _tmp_3 = _cursor.getLong(_cursorIndexOfDateCreated1);
            }
            _item.setDateCreated(converters.epochSecondsToInstant(_tmp_3));
        }
        if (_cursorIndexOfDateUpdated1 != -1) {
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfDateUpdated1)) {
                _tmp_4 = null;
            } else {
                _tmp_4 = _cursor.getLong(_cursorIndexOfDateUpdated1);
            }
            _item.setDateUpdated(converters.epochSecondsToInstant(_tmp_4));
        }
        return _item;
    }

    /**
     * Deletes by rowid with a compiled statement instead of an adapter, and ignores
     * isMarkedDeleted, so it also removes rows that are only flagged as deleted. The argument true
     * tells CoroutinesRoom.execute that this is a write. An id that matches no row deletes nothing
     * and returns normally. Unlike the other statements in this class, it starts no Sentry span.
     */
    @Override
    public Object deletePaymentById(final long paymentId, Continuation continuation) {
        // Removes the row itself in one write transaction.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The statement is compiled on each call and closed in the finally block, so
                // nothing is cached between deletes.
                final SupportSQLiteStatement _stmt = database.compileStatement("DELETE FROM payments WHERE payments.rowid = ?");
                _stmt.bindLong(1, paymentId);
                // The transaction begins after binding and covers only the single DELETE.
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    // Reached only if the DELETE did not throw. If it throws, endTransaction in
                    // the finally block rolls the delete back and the exception propagates to the
                    // caller's coroutine.
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    try {
                        // close can declare IOException. It is swallowed, so a close failure
                        // cannot replace the returned Unit or the exception already in flight.
                        _stmt.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }, continuation);
    }

    /**
     * Returns an empty list, meaning no converter instances must be supplied from outside; this
     * class builds its own TypeConverters field.
     */
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Delegates to DefaultImpls.copyPaymentWithTodayDate with this repository as the receiver.
     * copyPaymentWithId calls it inside RoomDatabaseKt.withTransaction.
     */
    private Object deleteByIdDefault(long id, LLDDatabase lldDatabase, Continuation continuation) {
        // Passes this object, the id, the LLDDatabase and the continuation it receives to the
        // interface's default copyPaymentWithId body, so that body's work runs against this
        // repository.
        return PaymentRepository.DefaultImpls.copyPaymentWithId(this, id, lldDatabase, continuation);
    }

    /**
     * Delegates to DefaultImpls.deletePaymentAndChildren with this repository as the receiver.
     * deletePaymentWithChildrenAndTimestampWithId calls it inside RoomDatabaseKt.withTransaction.
     */
    private Object updateByIdDefault(long id, LLDDatabase lldDatabase, Continuation continuation) {
        // Forwards to the default deletePaymentWithChildrenAndTimestampWithId body in
        // PaymentRepository.DefaultImpls, with this object as the repository argument and the
        // continuation passed on unchanged.
        return PaymentRepository.DefaultImpls.deletePaymentWithChildrenAndTimestampWithId(this, id, lldDatabase, continuation);
    }

    /**
     * Synchronous, unlike most members here: it takes no continuation and returns whatever the
     * interface's default getSamplePayment builds for this repository.
     */
    @Override // lv.zalvevan.droid.landlordy.database.PaymentRepository
    public PaymentWithType getSamplePayment() {
        return PaymentRepository.DefaultImpls.getSamplePayment(this);
    }

    @Override // lv.zalvevan.droid.landlordy.database.PaymentRepository
    public Object getPaymentsByPaymentTypeId(long paymentTypeId, Continuation continuation) {
        // Returns every non-deleted payment of one type, newest first. Rows sort by dateReceived
        // descending, and payments received on the same date fall back to dateCreated descending,
        // so the one created later comes first.
        final String _sql = "SELECT * FROM payments WHERE payment_type_id = ? AND isMarkedDeleted = 0  ORDER BY dateReceived DESC, dateCreated DESC";
        // The statement comes from Room's pool with room for one argument. It returns to the pool
        // in the callable's finally block, after the cursor is closed, and must not be touched
        // after release.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, paymentTypeId);
        // CoroutinesRoom.execute uses this signal to abort the running query when the calling
        // coroutine is cancelled.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false tells CoroutinesRoom.execute not to wrap the callable in a transaction. The mapped
        // list is delivered through the continuation.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<LLDPayment>>() {
            @Override
            public List<LLDPayment> call() {
                // Sentry.getSpan returns the span active in the current scope, or null. A child
                // span is opened only when one exists, and every later use of _tmpFunction is
                // null-guarded for that reason.
                final ISpan _tx = Sentry.getSpan();
                final ISpan _tmpFunction;
                if (_tx != null) {
                    _tmpFunction = _tx.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDPaymentDao");
                } else {
                    _tmpFunction = null;
                }
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // getColumnIndexOrThrow fails fast if SELECT * ever lacks one of these
                    // columns, unlike the tolerant lookups in cursorToPayment. The indices are
                    // resolved once before the loop and reused for every row.
                    final int _cursorIndexOfAgreementId1 = CursorUtil.getColumnIndexOrThrow(_cursor, "agreement_id");
                    final int _cursorIndexOfPaymentTypeId1 = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_type_id");
                    final int _cursorIndexOfAmount1 = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
                    final int _cursorIndexOfDateReceived1 = CursorUtil.getColumnIndexOrThrow(_cursor, "dateReceived");
                    final int _cursorIndexOfReceivedFrom1 = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedFrom");
                    final int _cursorIndexOfIsTaxable1 = CursorUtil.getColumnIndexOrThrow(_cursor, "isTaxable");
                    final int _cursorIndexOfNote1 = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
                    final int _cursorIndexOfDefaultAttachmentId1 = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAttachmentId");
                    final int _cursorIndexOfId1 = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
                    final int _cursorIndexOfUniqueId1 = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
                    final int _cursorIndexOfIsMarkedDeleted1 = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkedDeleted");
                    final int _cursorIndexOfDateCreated1 = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
                    final int _cursorIndexOfDateUpdated1 = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdated");
                    // Presized from the row count. With no matching rows the loop never runs, and
                    // an empty list, not null, is returned.
                    final List<LLDPayment> _result = new ArrayList<LLDPayment>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final LLDPayment _item;
                        _item = new LLDPayment();
                        final long _tmpAgreementId;
                        _tmpAgreementId = _cursor.getLong(_cursorIndexOfAgreementId1);
                        _item.setAgreementId(_tmpAgreementId);
                        final long _tmpPaymentTypeId;
                        _tmpPaymentTypeId = _cursor.getLong(_cursorIndexOfPaymentTypeId1);
                        _item.setPaymentTypeId(_tmpPaymentTypeId);
                        final double _tmpAmount;
                        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount1);
                        _item.setAmount(_tmpAmount);
                        final LocalDate _tmpDateReceived;
                        final long _tmp;
                        _tmp = _cursor.getLong(_cursorIndexOfDateReceived1);
                        _tmpDateReceived = converters.epochMillisToLocalDate(_tmp);
                        _item.setDateReceived(_tmpDateReceived);
                        final String _tmpReceivedFrom;
                        if (_cursor.isNull(_cursorIndexOfReceivedFrom1)) {
                            _tmpReceivedFrom = null;
                        } else {
                            _tmpReceivedFrom = _cursor.getString(_cursorIndexOfReceivedFrom1);
                        }
                        _item.setReceivedFrom(_tmpReceivedFrom);
                        final boolean _tmpIsTaxable;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsTaxable1);
                        _tmpIsTaxable = _tmp_1 != 0;
                        _item.setTaxable(_tmpIsTaxable);
                        final String _tmpNote;
                        if (_cursor.isNull(_cursorIndexOfNote1)) {
                            _tmpNote = null;
                        } else {
                            _tmpNote = _cursor.getString(_cursorIndexOfNote1);
                        }
                        _item.setNote(_tmpNote);
                        final long _tmpDefaultAttachmentId;
                        _tmpDefaultAttachmentId = _cursor.getLong(_cursorIndexOfDefaultAttachmentId1);
                        _item.setDefaultAttachmentId(_tmpDefaultAttachmentId);
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId1);
                        _item.setEntityId(_tmpId);
                        final String _tmpUniqueId;
                        if (_cursor.isNull(_cursorIndexOfUniqueId1)) {
                            _tmpUniqueId = null;
                        } else {
                            _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId1);
                        }
                        _item.setUniqueId(_tmpUniqueId);
                        final boolean _tmpIsMarkedDeleted;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsMarkedDeleted1);
                        _tmpIsMarkedDeleted = _tmp_2 != 0;
                        _item.setMarkedDeleted(_tmpIsMarkedDeleted);
                        final Long _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfDateCreated1)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getLong(_cursorIndexOfDateCreated1);
                        }
                        // dateCreated and dateUpdated come back through epochSecondsToInstant,
                        // with null kept as null.
                        _item.setDateCreated(converters.epochSecondsToInstant(_tmp_3));
                        final Long _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfDateUpdated1)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getLong(_cursorIndexOfDateUpdated1);
                        }
                        _item.setDateUpdated(converters.epochSecondsToInstant(_tmp_4));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Cleanup runs whether mapping succeeded or threw: the cursor is closed, the
                    // span is finished (this read path sets no status), and then the pooled
                    // statement is released.
                    _cursor.close();
                    if (_tmpFunction != null) {
                        _tmpFunction.finish();
                    }
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override // lv.zalvevan.droid.landlordy.database.PaymentRepository
    public Object getGroupedPaymentsForReport(LLDFinancialItemListParameters parameters, LLDDatabase lldDatabase, Continuation continuation) {
        // Delegates to the interface's default body, passing this repository and the LLDDatabase
        // along with the list parameters. No SQL runs directly in this method.
        return PaymentRepository.DefaultImpls.getGroupedPaymentsForReport(this, parameters, lldDatabase, continuation);
    }

    @Override // lv.zalvevan.droid.landlordy.database.PaymentRepository
    public Object getPaymentsAsFinItemsWith(LLDFinancialItemListParameters parameters, LLDDatabase lldDatabase, Continuation continuation) {
        // Follows the same delegation pattern as getGroupedPaymentsForReport: the filter
        // parameters and the LLDDatabase go unchanged to the default getPaymentsAsFinItemsWith
        // body.
        return PaymentRepository.DefaultImpls.getPaymentsAsFinItemsWith(this, parameters, lldDatabase, continuation);
    }

    /**
     * Runs deleteByIdDefault, and through it copyPaymentWithTodayDate, inside RoomDatabaseKt.withTransaction.
     */
    @Override
    public Object copyPaymentWithId(final long id, final LLDDatabase lldDatabase, Continuation continuation) {
        // The lambda passes on the continuation that RoomDatabaseKt.withTransaction supplies, not the caller's
        // continuation, so the delegated work runs under RoomDatabaseKt.withTransaction's control.
        return RoomDatabaseKt.withTransaction(database, transactionContinuation -> deleteByIdDefault(id, lldDatabase, (Continuation) transactionContinuation), continuation);
    }

    /**
     * Runs the insertion adapter in its own transaction and returns the rowid it reports. Because
     * the adapter's SQL is INSERT OR REPLACE with nullif on rowid, an id of 0 yields a newly
     * assigned rowid. A non-zero id yields that same id, after replacing any row that already had
     * it.
     */
    @Override
    public Object insertPayment(final LLDPayment payment, Continuation continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Long>() {
            @Override
            public Long call() {
                final ISpan _tx = Sentry.getSpan();
                final ISpan _tmpFunction;
                if (_tx != null) {
                    _tmpFunction = _tx.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDPaymentDao");
                } else {
                    _tmpFunction = null;
                }
                // The transaction wraps a single insert. setTransactionSuccessful is skipped when
                // insertAndReturnId throws, so endTransaction rolls back and no partial row
                // remains.
                database.beginTransaction();
                try {
                    final Long _result = insertionAdapter.insertAndReturnId(payment);
                    database.setTransactionSuccessful();
                    if (_tmpFunction != null) {
                        // Status OK is set only on the success path. When the insert throws, the
                        // span is still finished in the finally block but carries no status.
                        _tmpFunction.setStatus(SpanStatus.OK);
                    }
                    return _result;
                } finally {
                    database.endTransaction();
                    if (_tmpFunction != null) {
                        _tmpFunction.finish();
                    }
                }
            }
        }, continuation);
    }

    /**
     * Updates by rowid within a transaction and returns Unit. The count of changed rows from
     * handle is not returned, so callers cannot tell an update of a missing row from one that
     * changed data.
     */
    @Override
    public Object updatePayment(final LLDPayment payment, Continuation continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                final ISpan _tx = Sentry.getSpan();
                final ISpan _tmpFunction;
                if (_tx != null) {
                    _tmpFunction = _tx.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDPaymentDao");
                } else {
                    _tmpFunction = null;
                }
                database.beginTransaction();
                try {
                    // handle binds the payment into the UPDATE OR ABORT statement and executes it
                    // once.
                    updateAdapter.handle(payment);
                    database.setTransactionSuccessful();
                    if (_tmpFunction != null) {
                        _tmpFunction.setStatus(SpanStatus.OK);
                    }
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    if (_tmpFunction != null) {
                        _tmpFunction.finish();
                    }
                }
            }
        }, continuation);
    }

    /**
     * Returns a DateInterval from the earliest to the latest dateReceived among non-deleted
     * payments whose dateReceived lies between startDate and endDate, both ends included.
     */
    @Override
    public Object getTotalPaymentsBetween(final LocalDate startDate, final LocalDate endDate, Continuation continuation) {
        // BETWEEN is inclusive, so a payment received exactly on endDate counts. MIN and MAX
        // narrow the answer: if payments in the range fall on three different days, the interval
        // runs from the first of those days to the last, which may start after startDate and end
        // before endDate.
        final String _sql = "SELECT MIN (dateReceived) AS startDate, MAX(dateReceived) AS endDate FROM payments WHERE isMarkedDeleted = 0 AND dateReceived between ? AND ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // Both bounds pass through localDateToEpochMillis, the same converter used when
        // dateReceived is written, so the comparison is made in the stored representation.
        _statement.bindLong(1, converters.localDateToEpochMillis(startDate));
        _statement.bindLong(2, converters.localDateToEpochMillis(endDate));
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<DateInterval>() {
            @Override
            public DateInterval call() {
                final ISpan _tx = Sentry.getSpan();
                final ISpan _tmpFunction;
                if (_tx != null) {
                    _tmpFunction = _tx.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDPaymentDao");
                } else {
                    _tmpFunction = null;
                }
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final DateInterval _result;
                    // An aggregate query without GROUP BY yields one row, so the null result
                    // applies only to a cursor with no rows at all.
                    if (_cursor.moveToFirst()) {
                        final LocalDate _tmpStartDate;
                        final long _tmp;
                        // Columns are read by position in SELECT order: 0 is the startDate alias
                        // and 1 the endDate alias.
                        _tmp = _cursor.getLong(0);
                        _tmpStartDate = converters.epochMillisToLocalDate(_tmp);
                        final LocalDate _tmpEndDate;
                        final long _tmp_1;
                        _tmp_1 = _cursor.getLong(1);
                        _tmpEndDate = converters.epochMillisToLocalDate(_tmp_1);
                        _result = new DateInterval(_tmpStartDate, _tmpEndDate);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    if (_tmpFunction != null) {
                        _tmpFunction.finish();
                    }
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Yields one rowid from `payments`, or null when the table is empty, and re-runs that query
     * each time the invalidation tracker reports a change to `payments`, whichever row the change
     * touched.
     */
    @Override
    public LiveData observeChanges() {
        // LIMIT 1 has no ORDER BY, so the query does not fix which row's rowid comes back; only
        // its presence or absence is determined.
        final String _sql = "SELECT rowid FROM payments LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The table array names what to watch. false means the callable is not run inside a
        // transaction.
        return database.getInvalidationTracker().createLiveData(new String[] {"payments"}, false, new Callable<Long>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public Long call() {
                final ISpan _tx = Sentry.getSpan();
                final ISpan _tmpFunction;
                if (_tx != null) {
                    _tmpFunction = _tx.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDPaymentDao");
                } else {
                    _tmpFunction = null;
                }
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final Long _result;
                    if (_cursor.moveToFirst()) {
                        final Long _tmp;
                        // rowid is read into a boxed Long with an explicit NULL check, so the
                        // result is null both when the table is empty and when the column is NULL.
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
                    if (_tmpFunction != null) {
                        _tmpFunction.finish();
                    }
                }
            }
        });
    }

    /**
     * Runs a query built by the caller and maps each row with cursorToPayment, so the query may
     * select any subset of payment columns and the missing ones stay unset. No statement is
     * acquired here, so the finally block has nothing to release.
     */
    @Override
    public Object getPaymentsByQuery(final SupportSQLiteQuery query, Continuation continuation) {
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<LLDPayment>>() {
            @Override
            public List<LLDPayment> call() {
                final ISpan _tx = Sentry.getSpan();
                final ISpan _tmpFunction;
                if (_tx != null) {
                    _tmpFunction = _tx.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDPaymentDao");
                } else {
                    _tmpFunction = null;
                }
                final Cursor _cursor = DBUtil.query(database, query, false, null);
                try {
                    final List<LLDPayment> _result;
                    // Presized from the row count; a query matching nothing gives an empty list.
                    _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final LLDPayment _item;
                        _item = cursorToPayment(_cursor);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    if (_tmpFunction != null) {
                        _tmpFunction.finish();
                    }
                }
            }
        }, continuation);
    }

    /**
     * Returns the agreement's non-deleted payments received from start to end inclusive. They are
     * ordered newest dateReceived first, with dateCreated descending as the tie-break. No matches
     * give an empty list.
     */
    @Override
    public Object getAllPaymentsForAgreement(final long agreementId,
            final LocalDate start, final LocalDate end, Continuation continuation) {
        final String _sql = "SELECT * FROM payments WHERE agreement_id = ? AND dateReceived BETWEEN ? AND ? AND isMarkedDeleted = 0  ORDER BY dateReceived DESC, dateCreated DESC ";
        // Three arguments, in SQL order: the agreement id, then the start and end dates, converted
        // by localDateToEpochMillis to match the stored dateReceived values.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        _statement.bindLong(1, agreementId);
        _statement.bindLong(2, converters.localDateToEpochMillis(start));
        _statement.bindLong(3, converters.localDateToEpochMillis(end));
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<LLDPayment>>() {
            @Override
            public List<LLDPayment> call() {
                final ISpan _tx = Sentry.getSpan();
                final ISpan _tmpFunction;
                if (_tx != null) {
                    _tmpFunction = _tx.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDPaymentDao");
                } else {
                    _tmpFunction = null;
                }
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfAgreementId1 = CursorUtil.getColumnIndexOrThrow(_cursor, "agreement_id");
                    final int _cursorIndexOfPaymentTypeId1 = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_type_id");
                    final int _cursorIndexOfAmount1 = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
                    final int _cursorIndexOfDateReceived1 = CursorUtil.getColumnIndexOrThrow(_cursor, "dateReceived");
                    final int _cursorIndexOfReceivedFrom1 = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedFrom");
                    final int _cursorIndexOfIsTaxable1 = CursorUtil.getColumnIndexOrThrow(_cursor, "isTaxable");
                    final int _cursorIndexOfNote1 = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
                    final int _cursorIndexOfDefaultAttachmentId1 = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAttachmentId");
                    final int _cursorIndexOfId1 = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
                    final int _cursorIndexOfUniqueId1 = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
                    final int _cursorIndexOfIsMarkedDeleted1 = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkedDeleted");
                    final int _cursorIndexOfDateCreated1 = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
                    final int _cursorIndexOfDateUpdated1 = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdated");
                    // Presized from the row count; each row is mapped with the indices resolved
                    // once above.
                    final List<LLDPayment> _result = new ArrayList<LLDPayment>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final LLDPayment _item;
                        _item = new LLDPayment();
                        final long _tmpAgreementId;
                        _tmpAgreementId = _cursor.getLong(_cursorIndexOfAgreementId1);
                        _item.setAgreementId(_tmpAgreementId);
                        final long _tmpPaymentTypeId;
                        _tmpPaymentTypeId = _cursor.getLong(_cursorIndexOfPaymentTypeId1);
                        _item.setPaymentTypeId(_tmpPaymentTypeId);
                        final double _tmpAmount;
                        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount1);
                        _item.setAmount(_tmpAmount);
                        final LocalDate _tmpDateReceived;
                        final long _tmp;
                        _tmp = _cursor.getLong(_cursorIndexOfDateReceived1);
                        _tmpDateReceived = converters.epochMillisToLocalDate(_tmp);
                        _item.setDateReceived(_tmpDateReceived);
                        final String _tmpReceivedFrom;
                        if (_cursor.isNull(_cursorIndexOfReceivedFrom1)) {
                            _tmpReceivedFrom = null;
                        } else {
                            _tmpReceivedFrom = _cursor.getString(_cursorIndexOfReceivedFrom1);
                        }
                        _item.setReceivedFrom(_tmpReceivedFrom);
                        final boolean _tmpIsTaxable;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsTaxable1);
                        _tmpIsTaxable = _tmp_1 != 0;
                        _item.setTaxable(_tmpIsTaxable);
                        final String _tmpNote;
                        if (_cursor.isNull(_cursorIndexOfNote1)) {
                            _tmpNote = null;
                        } else {
                            _tmpNote = _cursor.getString(_cursorIndexOfNote1);
                        }
                        _item.setNote(_tmpNote);
                        final long _tmpDefaultAttachmentId;
                        _tmpDefaultAttachmentId = _cursor.getLong(_cursorIndexOfDefaultAttachmentId1);
                        _item.setDefaultAttachmentId(_tmpDefaultAttachmentId);
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId1);
                        _item.setEntityId(_tmpId);
                        final String _tmpUniqueId;
                        if (_cursor.isNull(_cursorIndexOfUniqueId1)) {
                            _tmpUniqueId = null;
                        } else {
                            _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId1);
                        }
                        _item.setUniqueId(_tmpUniqueId);
                        final boolean _tmpIsMarkedDeleted;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsMarkedDeleted1);
                        _tmpIsMarkedDeleted = _tmp_2 != 0;
                        _item.setMarkedDeleted(_tmpIsMarkedDeleted);
                        final Long _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfDateCreated1)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getLong(_cursorIndexOfDateCreated1);
                        }
                        _item.setDateCreated(converters.epochSecondsToInstant(_tmp_3));
                        final Long _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfDateUpdated1)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getLong(_cursorIndexOfDateUpdated1);
                        }
                        _item.setDateUpdated(converters.epochSecondsToInstant(_tmp_4));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    if (_tmpFunction != null) {
                        _tmpFunction.finish();
                    }
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Sums the amounts of the agreement's non-deleted payments received on or before the given
     * date. For example, payments of 300.0 and 150.5 on or before the date, plus one of 200.0
     * after it, give 450.5. With no qualifying payment SUM yields NULL, which this method returns
     * as null, not 0.0.
     */
    @Override
    public Object getPaymentsForAgreementSince(final long agreementId,
            final LocalDate date, Continuation continuation) {
        final String _sql = "SELECT SUM(amount) FROM payments WHERE agreement_id = ? AND dateReceived <= ? AND isMarkedDeleted = 0 ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        _statement.bindLong(1, agreementId);
        // Bound through the same converter as the stored dateReceived, so <= compares like with
        // like and includes payments received on the date itself.
        _statement.bindLong(2, converters.localDateToEpochMillis(date));
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Double>() {
            @Override
            public Double call() {
                final ISpan _tx = Sentry.getSpan();
                final ISpan _tmpFunction;
                if (_tx != null) {
                    _tmpFunction = _tx.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDPaymentDao");
                } else {
                    _tmpFunction = null;
                }
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final Double _result;
                    if (_cursor.moveToFirst()) {
                        final Double _tmp;
                        // The NULL check matters here: SUM over zero rows gives one row holding
                        // NULL, and that becomes a null Double instead of 0.0.
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getDouble(0);
                        }
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    if (_tmpFunction != null) {
                        _tmpFunction.finish();
                    }
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Runs updateByIdDefault, and through it deletePaymentAndChildren, inside RoomDatabaseKt.withTransaction, using the
     * continuation that RoomDatabaseKt.withTransaction supplies.
     */
    @Override
    public Object deletePaymentWithChildrenAndTimestampWithId(final long id, final LLDDatabase lldDatabase, Continuation continuation) {
        // Room's withTransaction commits when the block completes and rolls back if it throws, so
        // writes the delegated body makes through this database are kept or discarded together.
        return RoomDatabaseKt.withTransaction(database, transactionContinuation -> updateByIdDefault(id, lldDatabase, (Continuation) transactionContinuation), continuation);
    }

    /**
     * Emits the payment with that rowid, or null when it does not exist or is marked deleted, and
     * re-queries after each change to `payments`. Flagging the payment as deleted later therefore
     * turns the emitted value into null.
     */
    @Override
    public LiveData getPaymentLive(final long id) {
        final String _sql = "SELECT * FROM payments WHERE rowid = ? AND isMarkedDeleted = 0 LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, id);
        return database.getInvalidationTracker().createLiveData(new String[] {"payments"}, false, new Callable<LLDPayment>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public LLDPayment call() {
                final ISpan _tx = Sentry.getSpan();
                final ISpan _tmpFunction;
                if (_tx != null) {
                    _tmpFunction = _tx.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDPaymentDao");
                } else {
                    _tmpFunction = null;
                }
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Column indices are resolved on each run. With LIMIT 1 there is at most one
                    // row to map.
                    final int _cursorIndexOfAgreementId1 = CursorUtil.getColumnIndexOrThrow(_cursor, "agreement_id");
                    final int _cursorIndexOfPaymentTypeId1 = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_type_id");
                    final int _cursorIndexOfAmount1 = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
                    final int _cursorIndexOfDateReceived1 = CursorUtil.getColumnIndexOrThrow(_cursor, "dateReceived");
                    final int _cursorIndexOfReceivedFrom1 = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedFrom");
                    final int _cursorIndexOfIsTaxable1 = CursorUtil.getColumnIndexOrThrow(_cursor, "isTaxable");
                    final int _cursorIndexOfNote1 = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
                    final int _cursorIndexOfDefaultAttachmentId1 = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAttachmentId");
                    final int _cursorIndexOfId1 = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
                    final int _cursorIndexOfUniqueId1 = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
                    final int _cursorIndexOfIsMarkedDeleted1 = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkedDeleted");
                    final int _cursorIndexOfDateCreated1 = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
                    final int _cursorIndexOfDateUpdated1 = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdated");
                    final LLDPayment _result;
                    // moveToFirst is false when no row matches, which produces a null emission
                    // rather than an exception.
                    if (_cursor.moveToFirst()) {
                        _result = new LLDPayment();
                        final long _tmpAgreementId;
                        _tmpAgreementId = _cursor.getLong(_cursorIndexOfAgreementId1);
                        _result.setAgreementId(_tmpAgreementId);
                        final long _tmpPaymentTypeId;
                        _tmpPaymentTypeId = _cursor.getLong(_cursorIndexOfPaymentTypeId1);
                        _result.setPaymentTypeId(_tmpPaymentTypeId);
                        final double _tmpAmount;
                        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount1);
                        _result.setAmount(_tmpAmount);
                        final LocalDate _tmpDateReceived;
                        final long _tmp;
                        _tmp = _cursor.getLong(_cursorIndexOfDateReceived1);
                        _tmpDateReceived = converters.epochMillisToLocalDate(_tmp);
                        _result.setDateReceived(_tmpDateReceived);
                        final String _tmpReceivedFrom;
                        if (_cursor.isNull(_cursorIndexOfReceivedFrom1)) {
                            _tmpReceivedFrom = null;
                        } else {
                            _tmpReceivedFrom = _cursor.getString(_cursorIndexOfReceivedFrom1);
                        }
                        _result.setReceivedFrom(_tmpReceivedFrom);
                        final boolean _tmpIsTaxable;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsTaxable1);
                        _tmpIsTaxable = _tmp_1 != 0;
                        _result.setTaxable(_tmpIsTaxable);
                        final String _tmpNote;
                        if (_cursor.isNull(_cursorIndexOfNote1)) {
                            _tmpNote = null;
                        } else {
                            _tmpNote = _cursor.getString(_cursorIndexOfNote1);
                        }
                        _result.setNote(_tmpNote);
                        final long _tmpDefaultAttachmentId;
                        _tmpDefaultAttachmentId = _cursor.getLong(_cursorIndexOfDefaultAttachmentId1);
                        _result.setDefaultAttachmentId(_tmpDefaultAttachmentId);
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId1);
                        _result.setEntityId(_tmpId);
                        final String _tmpUniqueId;
                        if (_cursor.isNull(_cursorIndexOfUniqueId1)) {
                            _tmpUniqueId = null;
                        } else {
                            _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId1);
                        }
                        _result.setUniqueId(_tmpUniqueId);
                        final boolean _tmpIsMarkedDeleted;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsMarkedDeleted1);
                        _tmpIsMarkedDeleted = _tmp_2 != 0;
                        _result.setMarkedDeleted(_tmpIsMarkedDeleted);
                        final Long _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfDateCreated1)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getLong(_cursorIndexOfDateCreated1);
                        }
                        _result.setDateCreated(converters.epochSecondsToInstant(_tmp_3));
                        final Long _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfDateUpdated1)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getLong(_cursorIndexOfDateUpdated1);
                        }
                        _result.setDateUpdated(converters.epochSecondsToInstant(_tmp_4));
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    if (_tmpFunction != null) {
                        _tmpFunction.finish();
                    }
                }
            }
        });
    }

    /**
     * Returns all non-deleted payments across agreements and types. They are ordered newest
     * dateReceived first, with dateCreated descending on ties; an empty table gives an empty list.
     */
    @Override
    public Object getAllPayments(Continuation continuation) {
        final String _sql = "SELECT * FROM payments WHERE isMarkedDeleted = 0  ORDER BY dateReceived DESC, dateCreated DESC ";
        // Acquired with zero arguments, since the SQL has no placeholders. It is still released in
        // the finally block to return it to the pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<LLDPayment>>() {
            @Override
            public List<LLDPayment> call() {
                final ISpan _tx = Sentry.getSpan();
                final ISpan _tmpFunction;
                if (_tx != null) {
                    _tmpFunction = _tx.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDPaymentDao");
                } else {
                    _tmpFunction = null;
                }
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfAgreementId1 = CursorUtil.getColumnIndexOrThrow(_cursor, "agreement_id");
                    final int _cursorIndexOfPaymentTypeId1 = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_type_id");
                    final int _cursorIndexOfAmount1 = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
                    final int _cursorIndexOfDateReceived1 = CursorUtil.getColumnIndexOrThrow(_cursor, "dateReceived");
                    final int _cursorIndexOfReceivedFrom1 = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedFrom");
                    final int _cursorIndexOfIsTaxable1 = CursorUtil.getColumnIndexOrThrow(_cursor, "isTaxable");
                    final int _cursorIndexOfNote1 = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
                    final int _cursorIndexOfDefaultAttachmentId1 = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAttachmentId");
                    final int _cursorIndexOfId1 = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
                    final int _cursorIndexOfUniqueId1 = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
                    final int _cursorIndexOfIsMarkedDeleted1 = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkedDeleted");
                    final int _cursorIndexOfDateCreated1 = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
                    final int _cursorIndexOfDateUpdated1 = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdated");
                    final List<LLDPayment> _result = new ArrayList<LLDPayment>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final LLDPayment _item;
                        _item = new LLDPayment();
                        final long _tmpAgreementId;
                        _tmpAgreementId = _cursor.getLong(_cursorIndexOfAgreementId1);
                        _item.setAgreementId(_tmpAgreementId);
                        final long _tmpPaymentTypeId;
                        _tmpPaymentTypeId = _cursor.getLong(_cursorIndexOfPaymentTypeId1);
                        _item.setPaymentTypeId(_tmpPaymentTypeId);
                        final double _tmpAmount;
                        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount1);
                        _item.setAmount(_tmpAmount);
                        final LocalDate _tmpDateReceived;
                        final long _tmp;
                        _tmp = _cursor.getLong(_cursorIndexOfDateReceived1);
                        _tmpDateReceived = converters.epochMillisToLocalDate(_tmp);
                        _item.setDateReceived(_tmpDateReceived);
                        final String _tmpReceivedFrom;
                        if (_cursor.isNull(_cursorIndexOfReceivedFrom1)) {
                            _tmpReceivedFrom = null;
                        } else {
                            _tmpReceivedFrom = _cursor.getString(_cursorIndexOfReceivedFrom1);
                        }
                        _item.setReceivedFrom(_tmpReceivedFrom);
                        final boolean _tmpIsTaxable;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsTaxable1);
                        _tmpIsTaxable = _tmp_1 != 0;
                        _item.setTaxable(_tmpIsTaxable);
                        final String _tmpNote;
                        if (_cursor.isNull(_cursorIndexOfNote1)) {
                            _tmpNote = null;
                        } else {
                            _tmpNote = _cursor.getString(_cursorIndexOfNote1);
                        }
                        _item.setNote(_tmpNote);
                        final long _tmpDefaultAttachmentId;
                        _tmpDefaultAttachmentId = _cursor.getLong(_cursorIndexOfDefaultAttachmentId1);
                        _item.setDefaultAttachmentId(_tmpDefaultAttachmentId);
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId1);
                        _item.setEntityId(_tmpId);
                        final String _tmpUniqueId;
                        if (_cursor.isNull(_cursorIndexOfUniqueId1)) {
                            _tmpUniqueId = null;
                        } else {
                            _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId1);
                        }
                        _item.setUniqueId(_tmpUniqueId);
                        final boolean _tmpIsMarkedDeleted;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsMarkedDeleted1);
                        _tmpIsMarkedDeleted = _tmp_2 != 0;
                        _item.setMarkedDeleted(_tmpIsMarkedDeleted);
                        final Long _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfDateCreated1)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getLong(_cursorIndexOfDateCreated1);
                        }
                        _item.setDateCreated(converters.epochSecondsToInstant(_tmp_3));
                        final Long _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfDateUpdated1)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getLong(_cursorIndexOfDateUpdated1);
                        }
                        _item.setDateUpdated(converters.epochSecondsToInstant(_tmp_4));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    if (_tmpFunction != null) {
                        _tmpFunction.finish();
                    }
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Uses the same SQL as getPaymentLive but runs it once: it returns the payment with that
     * rowid, or null when it is missing or flagged isMarkedDeleted. A row removed by
     * deletePaymentById and a row only flagged as deleted both give null here.
     */
    @Override
    public Object getPaymentById(final long id, Continuation continuation) {
        final String _sql = "SELECT * FROM payments WHERE rowid = ? AND isMarkedDeleted = 0 LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, id);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<LLDPayment>() {
            @Override
            public LLDPayment call() {
                final ISpan _tx = Sentry.getSpan();
                final ISpan _tmpFunction;
                if (_tx != null) {
                    _tmpFunction = _tx.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDPaymentDao");
                } else {
                    _tmpFunction = null;
                }
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfAgreementId1 = CursorUtil.getColumnIndexOrThrow(_cursor, "agreement_id");
                    final int _cursorIndexOfPaymentTypeId1 = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_type_id");
                    final int _cursorIndexOfAmount1 = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
                    final int _cursorIndexOfDateReceived1 = CursorUtil.getColumnIndexOrThrow(_cursor, "dateReceived");
                    final int _cursorIndexOfReceivedFrom1 = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedFrom");
                    final int _cursorIndexOfIsTaxable1 = CursorUtil.getColumnIndexOrThrow(_cursor, "isTaxable");
                    final int _cursorIndexOfNote1 = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
                    final int _cursorIndexOfDefaultAttachmentId1 = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAttachmentId");
                    final int _cursorIndexOfId1 = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
                    final int _cursorIndexOfUniqueId1 = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
                    final int _cursorIndexOfIsMarkedDeleted1 = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkedDeleted");
                    final int _cursorIndexOfDateCreated1 = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
                    final int _cursorIndexOfDateUpdated1 = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdated");
                    final LLDPayment _result;
                    // When no row matches, _result stays null and is returned as is.
                    if (_cursor.moveToFirst()) {
                        _result = new LLDPayment();
                        final long _tmpAgreementId;
                        _tmpAgreementId = _cursor.getLong(_cursorIndexOfAgreementId1);
                        _result.setAgreementId(_tmpAgreementId);
                        final long _tmpPaymentTypeId;
                        _tmpPaymentTypeId = _cursor.getLong(_cursorIndexOfPaymentTypeId1);
                        _result.setPaymentTypeId(_tmpPaymentTypeId);
                        final double _tmpAmount;
                        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount1);
                        _result.setAmount(_tmpAmount);
                        final LocalDate _tmpDateReceived;
                        final long _tmp;
                        _tmp = _cursor.getLong(_cursorIndexOfDateReceived1);
                        _tmpDateReceived = converters.epochMillisToLocalDate(_tmp);
                        _result.setDateReceived(_tmpDateReceived);
                        final String _tmpReceivedFrom;
                        if (_cursor.isNull(_cursorIndexOfReceivedFrom1)) {
                            _tmpReceivedFrom = null;
                        } else {
                            _tmpReceivedFrom = _cursor.getString(_cursorIndexOfReceivedFrom1);
                        }
                        _result.setReceivedFrom(_tmpReceivedFrom);
                        final boolean _tmpIsTaxable;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsTaxable1);
                        _tmpIsTaxable = _tmp_1 != 0;
                        _result.setTaxable(_tmpIsTaxable);
                        final String _tmpNote;
                        if (_cursor.isNull(_cursorIndexOfNote1)) {
                            _tmpNote = null;
                        } else {
                            _tmpNote = _cursor.getString(_cursorIndexOfNote1);
                        }
                        _result.setNote(_tmpNote);
                        final long _tmpDefaultAttachmentId;
                        _tmpDefaultAttachmentId = _cursor.getLong(_cursorIndexOfDefaultAttachmentId1);
                        _result.setDefaultAttachmentId(_tmpDefaultAttachmentId);
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId1);
                        _result.setEntityId(_tmpId);
                        final String _tmpUniqueId;
                        if (_cursor.isNull(_cursorIndexOfUniqueId1)) {
                            _tmpUniqueId = null;
                        } else {
                            _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId1);
                        }
                        _result.setUniqueId(_tmpUniqueId);
                        final boolean _tmpIsMarkedDeleted;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsMarkedDeleted1);
                        _tmpIsMarkedDeleted = _tmp_2 != 0;
                        _result.setMarkedDeleted(_tmpIsMarkedDeleted);
                        final Long _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfDateCreated1)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getLong(_cursorIndexOfDateCreated1);
                        }
                        _result.setDateCreated(converters.epochSecondsToInstant(_tmp_3));
                        final Long _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfDateUpdated1)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getLong(_cursorIndexOfDateUpdated1);
                        }
                        _result.setDateUpdated(converters.epochSecondsToInstant(_tmp_4));
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    if (_tmpFunction != null) {
                        _tmpFunction.finish();
                    }
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Forwards to the interface's default savePayment body with this repository and the payment.
     * Nothing is written directly in this method.
     */
    @Override
    public Object savePayment(LLDPayment payment, Continuation continuation) {
        return PaymentRepository.DefaultImpls.savePayment(this, payment, continuation);
    }

    /**
     * Delegates to the default getPdfSharingInfoForPayment body, passing the payment id and the
     * LLDDatabase unchanged.
     */
    @Override // lv.zalvevan.droid.landlordy.database.PaymentRepository
    public Object getPdfSharingInfoForPayment(long paymentId, LLDDatabase lldDatabase, Continuation continuation) {
        return PaymentRepository.DefaultImpls.getPdfSharingInfoForPayment(this, paymentId, lldDatabase, continuation);
    }

    /**
     * Returns running totals per agreement as of targetDate: one AgreementPayments for each
     * agreement with at least one non-deleted payment received on or before that date, recomputed
     * after every change to `payments`. For example, agreement 3 with 200.0 and 150.0 and
     * agreement 5 with 80.0 give (3, 350.0) and (5, 80.0). Agreements without such a payment are
     * absent rather than listed with zero. The query has no ORDER BY, so it does not fix the list
     * order.
     */
    @Override
    public LiveData getPaymentsLiveForDate(final LocalDate targetDate) {
        final String _sql = "SELECT agreement_id AS agreementId, SUM(amount) AS totalAmount FROM payments WHERE dateReceived <= ? AND isMarkedDeleted = 0 GROUP BY agreement_id";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // The date is bound once, when the LiveData is created, so every later emission still uses
        // this targetDate.
        _statement.bindLong(1, converters.localDateToEpochMillis(targetDate));
        return database.getInvalidationTracker().createLiveData(new String[] {"payments"}, false, new Callable<List<AgreementPayments>>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public List<AgreementPayments> call() {
                final ISpan _tx = Sentry.getSpan();
                final ISpan _tmpFunction;
                if (_tx != null) {
                    _tmpFunction = _tx.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDPaymentDao");
                } else {
                    _tmpFunction = null;
                }
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Presized from the row count; with no qualifying payments the emitted list is
                    // empty, not null.
                    final List<AgreementPayments> _result = new ArrayList<AgreementPayments>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final long _tmpAgreementId;
                        // Values are read by position, not by the agreementId and totalAmount
                        // aliases, so the SELECT list must keep agreement_id first and the sum
                        // second.
                        _tmpAgreementId = _cursor.getLong(0);
                        final double _tmpTotalAmount;
                        _tmpTotalAmount = _cursor.getDouble(1);
                        _result.add(new AgreementPayments(_tmpAgreementId, _tmpTotalAmount));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    if (_tmpFunction != null) {
                        _tmpFunction.finish();
                    }
                }
            }
        });
    }

    /**
     * Returns the single most recent non-deleted payment row of the agreement, or null when the
     * agreement has none.
     */
    @Override
    public Object getLatestPaymentForAgreement(final long agreementId,
            Continuation continuation) {
        // LIMIT 1 after the ordering keeps only the top row. When two payments share both
        // dateReceived and dateCreated, the query does not fix which one is returned.
        final String _sql = "SELECT * FROM payments WHERE agreement_id = ? AND isMarkedDeleted = 0  ORDER BY dateReceived DESC, dateCreated DESC LIMIT 1 ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, agreementId);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<LLDPayment>() {
            @Override
            public LLDPayment call() {
                final ISpan _tx = Sentry.getSpan();
                final ISpan _tmpFunction;
                if (_tx != null) {
                    _tmpFunction = _tx.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDPaymentDao");
                } else {
                    _tmpFunction = null;
                }
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfAgreementId1 = CursorUtil.getColumnIndexOrThrow(_cursor, "agreement_id");
                    final int _cursorIndexOfPaymentTypeId1 = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_type_id");
                    final int _cursorIndexOfAmount1 = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
                    final int _cursorIndexOfDateReceived1 = CursorUtil.getColumnIndexOrThrow(_cursor, "dateReceived");
                    final int _cursorIndexOfReceivedFrom1 = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedFrom");
                    final int _cursorIndexOfIsTaxable1 = CursorUtil.getColumnIndexOrThrow(_cursor, "isTaxable");
                    final int _cursorIndexOfNote1 = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
                    final int _cursorIndexOfDefaultAttachmentId1 = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAttachmentId");
                    final int _cursorIndexOfId1 = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
                    final int _cursorIndexOfUniqueId1 = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
                    final int _cursorIndexOfIsMarkedDeleted1 = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkedDeleted");
                    final int _cursorIndexOfDateCreated1 = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
                    final int _cursorIndexOfDateUpdated1 = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdated");
                    final LLDPayment _result;
                    // With no payment for the agreement, moveToFirst is false and null is
                    // returned.
                    if (_cursor.moveToFirst()) {
                        _result = new LLDPayment();
                        final long _tmpAgreementId;
                        _tmpAgreementId = _cursor.getLong(_cursorIndexOfAgreementId1);
                        _result.setAgreementId(_tmpAgreementId);
                        final long _tmpPaymentTypeId;
                        _tmpPaymentTypeId = _cursor.getLong(_cursorIndexOfPaymentTypeId1);
                        _result.setPaymentTypeId(_tmpPaymentTypeId);
                        final double _tmpAmount;
                        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount1);
                        _result.setAmount(_tmpAmount);
                        final LocalDate _tmpDateReceived;
                        final long _tmp;
                        _tmp = _cursor.getLong(_cursorIndexOfDateReceived1);
                        _tmpDateReceived = converters.epochMillisToLocalDate(_tmp);
                        _result.setDateReceived(_tmpDateReceived);
                        final String _tmpReceivedFrom;
                        if (_cursor.isNull(_cursorIndexOfReceivedFrom1)) {
                            _tmpReceivedFrom = null;
                        } else {
                            _tmpReceivedFrom = _cursor.getString(_cursorIndexOfReceivedFrom1);
                        }
                        _result.setReceivedFrom(_tmpReceivedFrom);
                        final boolean _tmpIsTaxable;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsTaxable1);
                        _tmpIsTaxable = _tmp_1 != 0;
                        _result.setTaxable(_tmpIsTaxable);
                        final String _tmpNote;
                        if (_cursor.isNull(_cursorIndexOfNote1)) {
                            _tmpNote = null;
                        } else {
                            _tmpNote = _cursor.getString(_cursorIndexOfNote1);
                        }
                        _result.setNote(_tmpNote);
                        final long _tmpDefaultAttachmentId;
                        _tmpDefaultAttachmentId = _cursor.getLong(_cursorIndexOfDefaultAttachmentId1);
                        _result.setDefaultAttachmentId(_tmpDefaultAttachmentId);
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId1);
                        _result.setEntityId(_tmpId);
                        final String _tmpUniqueId;
                        if (_cursor.isNull(_cursorIndexOfUniqueId1)) {
                            _tmpUniqueId = null;
                        } else {
                            _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId1);
                        }
                        _result.setUniqueId(_tmpUniqueId);
                        final boolean _tmpIsMarkedDeleted;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsMarkedDeleted1);
                        _tmpIsMarkedDeleted = _tmp_2 != 0;
                        _result.setMarkedDeleted(_tmpIsMarkedDeleted);
                        final Long _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfDateCreated1)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getLong(_cursorIndexOfDateCreated1);
                        }
                        _result.setDateCreated(converters.epochSecondsToInstant(_tmp_3));
                        final Long _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfDateUpdated1)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getLong(_cursorIndexOfDateUpdated1);
                        }
                        _result.setDateUpdated(converters.epochSecondsToInstant(_tmp_4));
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    if (_tmpFunction != null) {
                        _tmpFunction.finish();
                    }
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Live version of getLatestPaymentForAgreement. It yields the newest non-deleted payment of the
     * agreement, or null, and is refreshed whenever the `payments` table changes.
     */
    @Override
    public LiveData getPaymentsLiveForAgreement(final long agreementId) {
        // Uses the same SQL as getLatestPaymentForAgreement. The LiveData re-runs it after any
        // write to `payments`, including writes to rows of other agreements.
        final String _sql = "SELECT * FROM payments WHERE agreement_id = ? AND isMarkedDeleted = 0  ORDER BY dateReceived DESC, dateCreated DESC LIMIT 1 ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, agreementId);
        return database.getInvalidationTracker().createLiveData(new String[] {"payments"}, false, new Callable<LLDPayment>() {
            @Override
            protected void finalize() {
                // The bound statement serves every re-query, so it is released only when the
                // callable is garbage-collected.
                _statement.release();
            }

            @Override
            public LLDPayment call() {
                final ISpan _tx = Sentry.getSpan();
                final ISpan _tmpFunction;
                if (_tx != null) {
                    _tmpFunction = _tx.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDPaymentDao");
                } else {
                    _tmpFunction = null;
                }
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfAgreementId1 = CursorUtil.getColumnIndexOrThrow(_cursor, "agreement_id");
                    final int _cursorIndexOfPaymentTypeId1 = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_type_id");
                    final int _cursorIndexOfAmount1 = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
                    final int _cursorIndexOfDateReceived1 = CursorUtil.getColumnIndexOrThrow(_cursor, "dateReceived");
                    final int _cursorIndexOfReceivedFrom1 = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedFrom");
                    final int _cursorIndexOfIsTaxable1 = CursorUtil.getColumnIndexOrThrow(_cursor, "isTaxable");
                    final int _cursorIndexOfNote1 = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
                    final int _cursorIndexOfDefaultAttachmentId1 = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAttachmentId");
                    final int _cursorIndexOfId1 = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
                    final int _cursorIndexOfUniqueId1 = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
                    final int _cursorIndexOfIsMarkedDeleted1 = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkedDeleted");
                    final int _cursorIndexOfDateCreated1 = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
                    final int _cursorIndexOfDateUpdated1 = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdated");
                    final LLDPayment _result;
                    if (_cursor.moveToFirst()) {
                        _result = new LLDPayment();
                        final long _tmpAgreementId;
                        _tmpAgreementId = _cursor.getLong(_cursorIndexOfAgreementId1);
                        _result.setAgreementId(_tmpAgreementId);
                        final long _tmpPaymentTypeId;
                        _tmpPaymentTypeId = _cursor.getLong(_cursorIndexOfPaymentTypeId1);
                        _result.setPaymentTypeId(_tmpPaymentTypeId);
                        final double _tmpAmount;
                        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount1);
                        _result.setAmount(_tmpAmount);
                        final LocalDate _tmpDateReceived;
                        final long _tmp;
                        _tmp = _cursor.getLong(_cursorIndexOfDateReceived1);
                        _tmpDateReceived = converters.epochMillisToLocalDate(_tmp);
                        _result.setDateReceived(_tmpDateReceived);
                        final String _tmpReceivedFrom;
                        if (_cursor.isNull(_cursorIndexOfReceivedFrom1)) {
                            _tmpReceivedFrom = null;
                        } else {
                            _tmpReceivedFrom = _cursor.getString(_cursorIndexOfReceivedFrom1);
                        }
                        _result.setReceivedFrom(_tmpReceivedFrom);
                        final boolean _tmpIsTaxable;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsTaxable1);
                        _tmpIsTaxable = _tmp_1 != 0;
                        _result.setTaxable(_tmpIsTaxable);
                        final String _tmpNote;
                        if (_cursor.isNull(_cursorIndexOfNote1)) {
                            _tmpNote = null;
                        } else {
                            _tmpNote = _cursor.getString(_cursorIndexOfNote1);
                        }
                        _result.setNote(_tmpNote);
                        final long _tmpDefaultAttachmentId;
                        _tmpDefaultAttachmentId = _cursor.getLong(_cursorIndexOfDefaultAttachmentId1);
                        _result.setDefaultAttachmentId(_tmpDefaultAttachmentId);
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId1);
                        _result.setEntityId(_tmpId);
                        final String _tmpUniqueId;
                        if (_cursor.isNull(_cursorIndexOfUniqueId1)) {
                            _tmpUniqueId = null;
                        } else {
                            _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId1);
                        }
                        _result.setUniqueId(_tmpUniqueId);
                        final boolean _tmpIsMarkedDeleted;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsMarkedDeleted1);
                        _tmpIsMarkedDeleted = _tmp_2 != 0;
                        _result.setMarkedDeleted(_tmpIsMarkedDeleted);
                        final Long _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfDateCreated1)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getLong(_cursorIndexOfDateCreated1);
                        }
                        _result.setDateCreated(converters.epochSecondsToInstant(_tmp_3));
                        final Long _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfDateUpdated1)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getLong(_cursorIndexOfDateUpdated1);
                        }
                        _result.setDateUpdated(converters.epochSecondsToInstant(_tmp_4));
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    if (_tmpFunction != null) {
                        _tmpFunction.finish();
                    }
                }
            }
        });
    }

    /**
     * Counts non-deleted payments; it does not add up amounts. COUNT without GROUP BY always
     * returns one row, giving 0 for an empty table, so the null branches are not reached through
     * this SQL.
     */
    @Override
    public Object getAllPaymentsTotals(Continuation continuation) {
        // COUNT(rowid) counts every row that passes the filter, because rowid is never NULL in a
        // rowid table.
        final String _sql = "SELECT COUNT(rowid) FROM payments WHERE isMarkedDeleted = 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() {
                final ISpan _tx = Sentry.getSpan();
                final ISpan _tmpFunction;
                if (_tx != null) {
                    _tmpFunction = _tx.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDPaymentDao");
                } else {
                    _tmpFunction = null;
                }
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final Integer _result;
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    if (_tmpFunction != null) {
                        _tmpFunction.finish();
                    }
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Delegates to the default getSharingInfoForPayment body with this repository, the payment id
     * and the LLDDatabase.
     */
    @Override
    public Object getSharingInfoForPayment(long paymentId,
            LLDDatabase lldDatabase, Continuation continuation) {
        return PaymentRepository.DefaultImpls.getSharingInfoForPayment(this, paymentId, lldDatabase, continuation);
    }

    /**
     * Maps the rows of a caller-built query into GroupedPayments pairs, reading only the columns
     * named finId and amount. A query missing either column still runs: every row gets 0 for the
     * id or 0.0 for the amount. For example, rows 7/120.0 and 9/80.0 give (7, 120.0) and (9,
     * 80.0); without finId in the select they give (0, 120.0) and (0, 80.0).
     */
    @Override
    public Object getFilteredPayments(final SupportSQLiteQuery query, Continuation continuation) {
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<GroupedPayments>>() {
            @Override
            public List<GroupedPayments> call() {
                final ISpan _tx = Sentry.getSpan();
                final ISpan _tmpFunction;
                if (_tx != null) {
                    _tmpFunction = _tx.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDPaymentDao");
                } else {
                    _tmpFunction = null;
                }
                final Cursor _cursor = DBUtil.query(database, query, false, null);
                try {
                    // getColumnIndex returns -1 rather than throwing, and the per-row defaults
                    // below test for that value.
                    final int _cursorIndexOfPaymentId1 = CursorUtil.getColumnIndex(_cursor, "finId");
                    final int _cursorIndexOfAmount1 = CursorUtil.getColumnIndex(_cursor, "amount");
                    final List<GroupedPayments> _result = new ArrayList<GroupedPayments>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final long _tmpPaymentId;
                        if (_cursorIndexOfPaymentId1 == -1) {
                            _tmpPaymentId = 0L;
                        } else {
                            _tmpPaymentId = _cursor.getLong(_cursorIndexOfPaymentId1);
                        }
                        final double _tmpPaymentAmount;
                        if (_cursorIndexOfAmount1 == -1) {
                            _tmpPaymentAmount = 0.0D;
                        } else {
                            _tmpPaymentAmount = _cursor.getDouble(_cursorIndexOfAmount1);
                        }
                        // No statement was acquired in this method, so the finally block only
                        // closes the cursor and finishes the span.
                        _result.add(new GroupedPayments(_tmpPaymentId, _tmpPaymentAmount));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    if (_tmpFunction != null) {
                        _tmpFunction.finish();
                    }
                }
            }
        }, continuation);
    }
}
