/*
 * Implements ExpenseRepository on a Room database by running SQL against the expenses table, and
 * against expense_types and recurring_expenses when loading an expense's related rows. Writes go
 * through two entity adapters and one shared statement inside explicit transactions. Suspend
 * methods hand a Callable to CoroutinesRoom.execute, while LiveData methods register a Callable
 * with the invalidation tracker so it re-runs whenever a watched table is written. Rows become
 * LLDExpense objects field by field, and the shared converters object turns status codes, dates
 * and instants into numbers and back. Most queries skip rows whose isMarkedDeleted flag is set.
 * Higher-level operations are forwarded to the interface's default bodies, some inside
 * withTransaction, and every Callable except the one in deleteAllExpenses opens a Sentry child
 * span when a parent span is active.
 */
package lv.zalvevan.droid.landlordy.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.grouping.GroupPeriod;
import app.model.ExpenseWithRecurring;
import app.model.ExpenseWithType;
import app.model.TypeConverters;
import app.report.DateInterval;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import lv.zalvevan.droid.landlordy.ui.finitems.LLDFinancialItemListParameters;

@SuppressWarnings({"unchecked", "deprecation", "all"})
public final class ExpenseDaoImpl implements ExpenseRepository {
    // Every query, transaction and invalidation-tracker registration in the class goes through
    // this database. deleteExpense also casts it to LLDDatabase, so that one method needs the
    // instance passed to the constructor to be an LLDDatabase.
    private final RoomDatabase database;

    // Builds and binds the INSERT OR REPLACE used by insertExpense. The adapter is a shared
    // statement that Room compiles from createQuery and rebinds before each execution, so the SQL
    // column list and the positions in bindExpense must change together.
    private final EntityInsertionAdapter __insertionAdapterOfLLDExpense;

    // One converters instance serves every bind and every read in the class. A status written
    // through expenseStatusToInt is read back through toExpenseStatus, and dates written through
    // localDateToEpochMillis come back through epochMillisToLocalDate. Changing one direction of a
    // pair without the other would make stored rows read back as different values.
    private final TypeConverters converters = new TypeConverters();

    // Binds the UPDATE OR ABORT used by updateExpense. The statement matches rows by rowid, so
    // nothing changes unless a row with the entity's id already exists.
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfLLDExpense;

    // Shared statement that only getExpenseTotal uses. Room compiles it once and hands it out
    // through acquire, and each use must end with release so the compiled statement can be handed
    // out again.
    private final SharedSQLiteStatement __preparedStmtOfResetAttachments;

    // Builds the three statement helpers against the given database. None of them compiles or runs
    // SQL here; that happens on the first acquire or insert.
    public ExpenseDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.__insertionAdapterOfLLDExpense = new EntityInsertionAdapter<LLDExpense>(__db) {
            @Override
            protected String createQuery() {
                // The column order fixes the placeholder positions used by bindExpense: 1 to 13
                // hold the expense fields, 14 is rowid, and 15 to 18 hold uniqueId, the deletion
                // flag and the two timestamps. nullif(?, 0) turns an entityId of 0 into NULL, so
                // SQLite assigns a fresh rowid, while any other id makes OR REPLACE overwrite the
                // row that has that rowid. Example: entityId 0 inserts a new row, entityId 7
                // replaces row 7.
                return "INSERT OR REPLACE INTO `expenses` (`property_id`,`unit_id`,`expense_type_id`,`recurring_expense_id`,`amount`,`serviceProvider`,`statusCode`,`dueDate`,`paidOnDate`,`sortByDate`,`isTaxDeductible`,`note`,`defaultAttachmentId`,`rowid`,`uniqueId`,`isMarkedDeleted`,`dateCreated`,`dateUpdated`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, LLDExpense value) {
                // Room calls bind with each entity just before executing. It only forwards to
                // bindExpense, which holds all the position logic.
                bindExpense(stmt, value);
            }
            // This helper belongs to the insert adapter's anonymous class, and the update adapter
            // has its own copy with one extra position. A new or renamed column therefore has to
            // be handled in both copies and in both SQL strings.
            protected void bindExpense(SupportSQLiteStatement stmt,
                    LLDExpense value) {
                // Ids are bound as plain longs with no null branch, so an id of 0 is stored as 0,
                // not NULL. Later queries depend on that stored zero, for example
                // recurring_expense_id != 0 and unit_id = 0 in getDeletedRecurringExpenses.
                stmt.bindLong(1, value.getPropertyId());
                stmt.bindLong(2, value.getUnitId());
                stmt.bindLong(3, value.getExpenseTypeId());
                stmt.bindLong(4, value.getRecurringExpenseId());
                // The amount is stored as a REAL. SUM in getExpenseSummary and the getDouble reads
                // elsewhere rely on that column holding a number.
                stmt.bindDouble(5, value.getAmount());
                // For a null provider, NULL is bound explicitly instead of passing null to
                // bindString. getServiceProviders and getLastServiceProvider later leave out NULL
                // and empty providers with their != '' test.
                if (value.getServiceProvider() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getServiceProvider());
                }
                // expenseStatusToInt returns an Integer that bindLong unboxes. A null from the
                // converter would throw NullPointerException here, before the statement runs.
                final Integer _tmp = converters.expenseStatusToInt(value.getStatusCode());
                stmt.bindLong(7, _tmp);
                // The due, paid-on and sort dates go through localDateToEpochMillis and are
                // unboxed with no null branch, unlike the two timestamps below, so each converted
                // value must be non-null. The number stored for sortByDate is what every ORDER BY
                // sortByDate and the BETWEEN in getExpenseDateInterval compare.
                final Long _tmp_1 = converters.localDateToEpochMillis(value.getDueDate());
                stmt.bindLong(8, _tmp_1);
                final Long _tmp_2 = converters.localDateToEpochMillis(value.getPaidOnDate());
                stmt.bindLong(9, _tmp_2);
                final Long _tmp_3 = converters.localDateToEpochMillis(value.getSortByDate());
                stmt.bindLong(10, _tmp_3);
                // Booleans are stored as 1 or 0. The readers turn any non-zero value back into
                // true.
                final int _tmp_4 = value.isTaxDeductible() ? 1 : 0;
                stmt.bindLong(11, _tmp_4);
                if (value.getNote() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getNote());
                }
                stmt.bindLong(13, value.getDefaultAttachmentId());
                // Position 14 is the rowid slot wrapped in nullif, so an entityId of 0 requests a
                // new row rather than a row with rowid 0.
                stmt.bindLong(14, value.getEntityId());
                if (value.getUniqueId() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getUniqueId());
                }
                // The deletion flag is written as 1 or 0 to match the isMarkedDeleted = 0 and
                // isMarkedDeleted = 1 filters the queries use. Any other stored value would be
                // skipped by both filters.
                final int _tmp_5 = value.getMarkedDeleted() ? 1 : 0;
                stmt.bindLong(16, _tmp_5);
                // The two timestamps are the only converted values with a null branch. A null
                // converter result is stored as SQL NULL, and the readers pass NULL back to
                // epochSecondsToInstant as null, not as 0.
                final Long _tmp_6 = converters.instantToEpochSeconds(value.getDateCreated());
                if (_tmp_6 == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindLong(17, _tmp_6);
                }
                final Long _tmp_7 = converters.instantToEpochSeconds(value.getDateUpdated());
                if (_tmp_7 == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindLong(18, _tmp_7);
                }
            }
        };
        // updateExpense uses this adapter through handle, which binds one entity and runs the
        // UPDATE once.
        this.__updateAdapterOfLLDExpense = new EntityDeletionOrUpdateAdapter<LLDExpense>(__db) {
            @Override
            protected String createQuery() {
                // Same column list as the insert, with positions 1 to 18 in the same order plus
                // position 19 for WHERE rowid. Setting rowid to the entity's own id leaves it
                // unchanged. With OR ABORT, a constraint failure undoes this statement and throws,
                // and the enclosing transaction in updateExpense is then rolled back. If no row
                // has that rowid, zero rows change and no error is raised.
                return "UPDATE OR ABORT `expenses` SET `property_id` = ?,`unit_id` = ?,`expense_type_id` = ?,`recurring_expense_id` = ?,`amount` = ?,`serviceProvider` = ?,`statusCode` = ?,`dueDate` = ?,`paidOnDate` = ?,`sortByDate` = ?,`isTaxDeductible` = ?,`note` = ?,`defaultAttachmentId` = ?,`rowid` = ?,`uniqueId` = ?,`isMarkedDeleted` = ?,`dateCreated` = ?,`dateUpdated` = ? WHERE `rowid` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, LLDExpense value) {
                // Uses this adapter's own bindExpense. It differs from the insert version only by
                // also binding position 19.
                bindExpense(stmt, value);
            }
            protected void bindExpense(SupportSQLiteStatement stmt,
                    LLDExpense value) {
                stmt.bindLong(1, value.getPropertyId());
                stmt.bindLong(2, value.getUnitId());
                stmt.bindLong(3, value.getExpenseTypeId());
                stmt.bindLong(4, value.getRecurringExpenseId());
                stmt.bindDouble(5, value.getAmount());
                if (value.getServiceProvider() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getServiceProvider());
                }
                final Integer _tmp = converters.expenseStatusToInt(value.getStatusCode());
                stmt.bindLong(7, _tmp);
                final Long _tmp_1 = converters.localDateToEpochMillis(value.getDueDate());
                stmt.bindLong(8, _tmp_1);
                final Long _tmp_2 = converters.localDateToEpochMillis(value.getPaidOnDate());
                stmt.bindLong(9, _tmp_2);
                final Long _tmp_3 = converters.localDateToEpochMillis(value.getSortByDate());
                stmt.bindLong(10, _tmp_3);
                final int _tmp_4 = value.isTaxDeductible() ? 1 : 0;
                stmt.bindLong(11, _tmp_4);
                if (value.getNote() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getNote());
                }
                stmt.bindLong(13, value.getDefaultAttachmentId());
                stmt.bindLong(14, value.getEntityId());
                if (value.getUniqueId() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getUniqueId());
                }
                final int _tmp_5 = value.getMarkedDeleted() ? 1 : 0;
                stmt.bindLong(16, _tmp_5);
                final Long _tmp_6 = converters.instantToEpochSeconds(value.getDateCreated());
                if (_tmp_6 == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindLong(17, _tmp_6);
                }
                final Long _tmp_7 = converters.instantToEpochSeconds(value.getDateUpdated());
                if (_tmp_7 == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindLong(18, _tmp_7);
                }
                // Position 19 feeds WHERE `rowid` = ?. It takes the same entityId as position 14,
                // so an update finds and keeps the row's own rowid and never moves the row to
                // another id.
                stmt.bindLong(19, value.getEntityId());
            }
        };
        this.__preparedStmtOfResetAttachments = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Sets defaultAttachmentId to its own value on at most one row, picked by LIMIT 1
                // with no ORDER BY, so no stored value changes. The UPDATE still counts as a write
                // to expenses, which is what Room's invalidation tracker watches for. On an empty
                // table the subquery returns nothing and no row is touched.
                final String _query = "UPDATE expenses set defaultAttachmentId = defaultAttachmentId WHERE rowid IN (SELECT rowid FROM expenses LIMIT 1)";
                return _query;
            }
        };
    }

    // The queries below go through the raw-query methods of this class.
    private static SimpleSQLiteQuery query(final String sql, final Object... args) {
        // Packs the SQL and its arguments into a SimpleSQLiteQuery, and each argument fills the
        // next ? in order. Example: propertyId 5 becomes the one value bound to property_id = ?.
        // The wrapper is not taken from Room's statement pool, so nothing needs to release it.
        return new SimpleSQLiteQuery(sql, args);
    }

    @Override
    public LiveData getAllExpensesLiveData() {
        // Passes a fixed query to queryExpensesLiveData, so the list is recomputed after writes to
        // expenses, properties or units. Marked-deleted rows are left out, and rows that share a
        // sortByDate are ordered with the newest dateCreated first.
        return queryExpensesLiveData(query("SELECT * FROM expenses WHERE isMarkedDeleted = 0 ORDER BY sortByDate DESC, dateCreated DESC"));
    }

    @Override
    public LiveData getExpensesLiveDataForProperty(final long propertyId) {
        // Filters on property_id only, so expenses attached to any unit of the property are
        // included. getExpensesForProperty differs because it also requires unit_id <= 0.
        return queryExpensesLiveData(query("SELECT * FROM expenses WHERE property_id = ? AND isMarkedDeleted = 0 ORDER BY sortByDate DESC, dateCreated DESC", propertyId));
    }

    @Override
    public LiveData getExpensesLiveDataForUnit(final long unitId) {
        // Filters on unit_id alone and does not check the property. An argument of 0 matches every
        // live expense stored with unit_id 0, whatever its property.
        return queryExpensesLiveData(query("SELECT * FROM expenses WHERE unit_id = ? AND isMarkedDeleted = 0 ORDER BY sortByDate DESC, dateCreated DESC", unitId));
    }

    // One line per expense type: its id, total and name.
    @Override
    public Object getExpenseSummary(final Continuation continuation) {
        // The comma join keeps only expenses whose expense_type_id matches an expense_types rowid,
        // so expenses that point at a missing type add to no total. queryGroupedExpenses looks up
        // the aliases finId, amount and title by name; a renamed alias makes that field fall back
        // to 0, 0.0 or null. Example: two type-3 rows of 40 and 60 give one item (3, 100.0, type
        // 3's name). The type's own deletion flag is not checked.
        return queryGroupedExpenses(query("SELECT expenses.expense_type_id AS finId, SUM(expenses.amount) AS amount, expense_types.name AS title FROM expenses, expense_types WHERE expenses.expense_type_id = expense_types.rowid AND expenses.isMarkedDeleted = 0 GROUP BY expenses.expense_type_id ORDER BY amount DESC"), continuation);
    }

    @Override
    public Object deleteAllExpenses(final Continuation continuation) {
        // inTransaction true makes Room run this as a write. Unlike the soft deletes used
        // elsewhere, the DELETE removes every row, including rows already marked deleted.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // A fresh statement is compiled on each call and closed in the finally block,
                // instead of being kept like __preparedStmtOfResetAttachments. This call opens no
                // Sentry span.
                final SupportSQLiteStatement _stmt = database.compileStatement("DELETE FROM expenses");
                // The delete commits only if executeUpdateDelete returns normally. An exception
                // skips setTransactionSuccessful, so endTransaction rolls the delete back.
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    // SupportSQLiteStatement is Closeable, so close may throw IOException. That
                    // exception is swallowed so a failed close never replaces the result or an
                    // exception already on its way out.
                    try {
                        _stmt.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }, continuation);
    }

    // Returns an empty list. The class creates its own TypeConverters in the converters field, so
    // it asks Room to supply none.
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    // Reads an expense from a cursor whose columns may be missing (raw queries).
    private LLDExpense entityFromCursor(Cursor _cursor) {
        // Each column is looked up by name with getColumnIndex, which returns -1 when the column
        // is absent. A field whose column is missing keeps the value the LLDExpense constructor
        // gave it. Example: a raw query that selects only rowid and amount yields objects with
        // only entityId and amount set.
        final int _propertyIdIndex = CursorUtil.getColumnIndex(_cursor, "property_id");
        final int _unitIdIndex = CursorUtil.getColumnIndex(_cursor, "unit_id");
        final int _expenseTypeIdIndex = CursorUtil.getColumnIndex(_cursor, "expense_type_id");
        final int _recurringExpenseIdIndex = CursorUtil.getColumnIndex(_cursor, "recurring_expense_id");
        final int _amountIndex = CursorUtil.getColumnIndex(_cursor, "amount");
        final int _serviceProviderIndex = CursorUtil.getColumnIndex(_cursor, "serviceProvider");
        final int _statusCodeIndex = CursorUtil.getColumnIndex(_cursor, "statusCode");
        final int _dueDateIndex = CursorUtil.getColumnIndex(_cursor, "dueDate");
        final int _paidOnDateIndex = CursorUtil.getColumnIndex(_cursor, "paidOnDate");
        final int _sortByDateIndex = CursorUtil.getColumnIndex(_cursor, "sortByDate");
        final int _isTaxDeductibleIndex = CursorUtil.getColumnIndex(_cursor, "isTaxDeductible");
        final int _noteIndex = CursorUtil.getColumnIndex(_cursor, "note");
        final int _defaultAttachmentIdIndex = CursorUtil.getColumnIndex(_cursor, "defaultAttachmentId");
        final int _entityIdIndex = CursorUtil.getColumnIndex(_cursor, "rowid");
        final int _uniqueIdIndex = CursorUtil.getColumnIndex(_cursor, "uniqueId");
        final int _markedDeletedIndex = CursorUtil.getColumnIndex(_cursor, "isMarkedDeleted");
        final int _dateCreatedIndex = CursorUtil.getColumnIndex(_cursor, "dateCreated");
        final int _dateUpdatedIndex = CursorUtil.getColumnIndex(_cursor, "dateUpdated");
        final LLDExpense _entity = new LLDExpense();
        // Numeric columns are read with getLong, getInt or getDouble and no isNull check, so a
        // NULL in one of them reads as 0.
        if (_propertyIdIndex != -1) {
            final long _tmpPropertyId;
            _tmpPropertyId = _cursor.getLong(_propertyIdIndex);
            _entity.setPropertyId(_tmpPropertyId);
        }
        if (_unitIdIndex != -1) {
            final long _tmpUnitId;
            _tmpUnitId = _cursor.getLong(_unitIdIndex);
            _entity.setUnitId(_tmpUnitId);
        }
        if (_expenseTypeIdIndex != -1) {
            final long _tmpExpenseTypeId;
            _tmpExpenseTypeId = _cursor.getLong(_expenseTypeIdIndex);
            _entity.setExpenseTypeId(_tmpExpenseTypeId);
        }
        if (_recurringExpenseIdIndex != -1) {
            final long _tmpRecurringExpenseId;
            _tmpRecurringExpenseId = _cursor.getLong(_recurringExpenseIdIndex);
            _entity.setRecurringExpenseId(_tmpRecurringExpenseId);
        }
        if (_amountIndex != -1) {
            final double _tmpAmount;
            _tmpAmount = _cursor.getDouble(_amountIndex);
            _entity.setAmount(_tmpAmount);
        }
        if (_serviceProviderIndex != -1) {
            final String _tmpServiceProvider;
            if (_cursor.isNull(_serviceProviderIndex)) {
                _tmpServiceProvider = null;
            } else {
                _tmpServiceProvider = _cursor.getString(_serviceProviderIndex);
            }
            _entity.setServiceProvider(_tmpServiceProvider);
        }
        // The stored integer is turned back into a status by toExpenseStatus, the reverse of
        // expenseStatusToInt used when binding.
        if (_statusCodeIndex != -1) {
            final int _tmp;
            _tmp = _cursor.getInt(_statusCodeIndex);
            _entity.setStatusCode(converters.toExpenseStatus(_tmp));
        }
        // Dates are read as longs and converted with epochMillisToLocalDate. There is no NULL
        // branch, so a NULL date column reaches the converter as 0.
        if (_dueDateIndex != -1) {
            final LocalDate _tmpDueDate;
            final long _tmp_1;
            _tmp_1 = _cursor.getLong(_dueDateIndex);
            _tmpDueDate = converters.epochMillisToLocalDate(_tmp_1);
            _entity.setDueDate(_tmpDueDate);
        }
        if (_paidOnDateIndex != -1) {
            final LocalDate _tmpPaidOnDate;
            final long _tmp_2;
            _tmp_2 = _cursor.getLong(_paidOnDateIndex);
            _tmpPaidOnDate = converters.epochMillisToLocalDate(_tmp_2);
            _entity.setPaidOnDate(_tmpPaidOnDate);
        }
        if (_sortByDateIndex != -1) {
            final LocalDate _tmpSortByDate;
            final long _tmp_3;
            _tmp_3 = _cursor.getLong(_sortByDateIndex);
            _tmpSortByDate = converters.epochMillisToLocalDate(_tmp_3);
            _entity.setSortByDate(_tmpSortByDate);
        }
        if (_isTaxDeductibleIndex != -1) {
            final boolean _tmpIsTaxDeductible;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_isTaxDeductibleIndex);
            _tmpIsTaxDeductible = _tmp_4 != 0;
            _entity.setTaxDeductible(_tmpIsTaxDeductible);
        }
        if (_noteIndex != -1) {
            final String _tmpNote;
            if (_cursor.isNull(_noteIndex)) {
                _tmpNote = null;
            } else {
                _tmpNote = _cursor.getString(_noteIndex);
            }
            _entity.setNote(_tmpNote);
        }
        if (_defaultAttachmentIdIndex != -1) {
            final long _tmpDefaultAttachmentId;
            _tmpDefaultAttachmentId = _cursor.getLong(_defaultAttachmentIdIndex);
            _entity.setDefaultAttachmentId(_tmpDefaultAttachmentId);
        }
        if (_entityIdIndex != -1) {
            final long _tmpEntityId;
            _tmpEntityId = _cursor.getLong(_entityIdIndex);
            _entity.setEntityId(_tmpEntityId);
        }
        if (_uniqueIdIndex != -1) {
            final String _tmpUniqueId;
            if (_cursor.isNull(_uniqueIdIndex)) {
                _tmpUniqueId = null;
            } else {
                _tmpUniqueId = _cursor.getString(_uniqueIdIndex);
            }
            _entity.setUniqueId(_tmpUniqueId);
        }
        if (_markedDeletedIndex != -1) {
            final boolean _tmpMarkedDeleted;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_markedDeletedIndex);
            _tmpMarkedDeleted = _tmp_5 != 0;
            _entity.setMarkedDeleted(_tmpMarkedDeleted);
        }
        // Only the timestamps keep the NULL distinction: a NULL column passes null into
        // epochSecondsToInstant instead of 0.
        if (_dateCreatedIndex != -1) {
            final Long _tmp_6;
            if (_cursor.isNull(_dateCreatedIndex)) {
                _tmp_6 = null;
            } else {
                _tmp_6 = _cursor.getLong(_dateCreatedIndex);
            }
            _entity.setDateCreated(converters.epochSecondsToInstant(_tmp_6));
        }
        if (_dateUpdatedIndex != -1) {
            final Long _tmp_7;
            if (_cursor.isNull(_dateUpdatedIndex)) {
                _tmp_7 = null;
            } else {
                _tmp_7 = _cursor.getLong(_dateUpdatedIndex);
            }
            _entity.setDateUpdated(converters.epochSecondsToInstant(_tmp_7));
        }
        return _entity;
    }

    @Override
    public LiveData<Long> observeChanges() {
        // Selects the rowid of whichever row SQLite returns first, since there is no ORDER BY. The
        // result is null when the table is empty.
        final String _sql = "SELECT rowid FROM expenses LIMIT 1";
        // The statement is acquired and bound once, then reused on every re-run of the Callable.
        // It goes back to Room's pool only when finalize runs, so it stays out of the pool while
        // this LiveData is alive.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Only expenses is watched, so call re-runs after every write to that table, including the
        // no-op UPDATE in getExpenseTotal. LiveData does not skip equal values, so each recompute
        // notifies observers even when the rowid is unchanged. inTransaction false means the read
        // runs without a transaction of its own.
        return database.getInvalidationTracker().createLiveData(new String[] {"expenses"}, false, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                // Sentry.getSpan returns the currently active span or null. With null, no child
                // span is created and the query runs without tracing, so every later span call is
                // guarded by a null check.
                final io.sentry.ISpan _sentry_span = Sentry.getSpan();
                final io.sentry.ISpan _sentry_db_span;
                if (_sentry_span != null) {
                    // The child span has operation db.sql.room and the DAO's name as description,
                    // which puts this query under the caller's span in traces.
                    _sentry_db_span = ((ISpan) _sentry_span).startChild(
                            "db.sql.room",
                            "lv.zalvevan.droid.landlordy.database.LLDExpenseDao"
                    );
                } else {
                    _sentry_db_span = null;
                }
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final Long _result;
                    // moveToFirst is false on an empty table, which yields null rather than 0.
                    if (_cursor.moveToFirst()) {
                        final Long _tmp;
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
                    // The cursor is closed and the span finished even when reading throws. This
                    // read never sets a span status.
                    _cursor.close();

                    if (_sentry_db_span != null) {
                        _sentry_db_span.finish();
                    }
                }
            }

            @Override
            protected void finalize() {
                // The pooled statement goes back to Room only here, when the Callable is
                // finalized, instead of after each run.
                _statement.release();
            }
        });
    }

    @Override
    public LiveData getExpensesLiveData(
            final LLDFinancialItemListParameters parameters) {
        // Forwards to the interface's default body with this as the receiver, so any repository
        // methods that body calls run on this DAO. This method adds no transaction or tracing of
        // its own.
        return ExpenseRepository.DefaultImpls.getExpensesLiveData(this, parameters);
    }

    @Override
    public LiveData<List<LLDExpense>> queryExpensesLiveData(final SupportSQLiteQuery query) {
        // Re-runs the given query whenever expenses, properties or units are written. Writes to
        // any other table the query reads do not trigger a re-run. Rows are mapped by
        // entityFromCursor, so the query may select any subset of expense columns.
        return database.getInvalidationTracker().createLiveData(new String[]{"expenses", "properties", "units"}, false, new Callable<List<LLDExpense>>() {
            @Override
            public List<LLDExpense> call() throws Exception {
                final io.sentry.ISpan _sentry_span = Sentry.getSpan();
                final io.sentry.ISpan _sentry_db_span;
                if (_sentry_span != null) {
                    _sentry_db_span = ((ISpan) _sentry_span).startChild(
                            "db.sql.room",
                            "lv.zalvevan.droid.landlordy.database.LLDExpenseDao"
                    );
                } else {
                    _sentry_db_span = null;
                }
                // maybeCopy false reads the rows straight from the live cursor. The list is sized
                // from getCount before the loop, and rows keep the order the query produced.
                final Cursor _cursor = DBUtil.query(database, query, false, null);
                try {
                    // Each row becomes a new LLDExpense, so a re-run hands observers a new list of
                    // new objects rather than changing the previous ones.
                    final List<LLDExpense> _result = new ArrayList<LLDExpense>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final LLDExpense _item;
                        _item = entityFromCursor(_cursor);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();

                    if (_sentry_db_span != null) {
                        _sentry_db_span.finish();
                    }
                }
            }
        });
    }

    @Override
    public Object queryExpenses(final SupportSQLiteQuery query,
            final Continuation $completion) {
        // Reads pass inTransaction false, so Room runs this without a transaction. The list holds
        // one LLDExpense per row in cursor order, each built by entityFromCursor.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<LLDExpense>>() {
            @Override
            public List<LLDExpense> call() throws Exception {
                final io.sentry.ISpan _sentry_span = Sentry.getSpan();
                final io.sentry.ISpan _sentry_db_span;
                if (_sentry_span != null) {
                    _sentry_db_span = ((ISpan) _sentry_span).startChild(
                            "db.sql.room",
                            "lv.zalvevan.droid.landlordy.database.LLDExpenseDao"
                    );
                } else {
                    _sentry_db_span = null;
                }
                final Cursor _cursor = DBUtil.query(database, query, false, null);
                try {
                    final List<LLDExpense> _result = new ArrayList<LLDExpense>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final LLDExpense _item;
                        _item = entityFromCursor(_cursor);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    if (_sentry_db_span != null) {
                        _sentry_db_span.finish();
                    }
                }
            }
        }, $completion);
    }

    @Override
    public Object insertExpense(final LLDExpense expense,
            final Continuation<? super Long> continuation) {
        // inTransaction true runs the insert as a write. The explicit begin and end below make the
        // insert and its success marker one atomic step.
        return CoroutinesRoom.execute(database, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                final io.sentry.ISpan _sentry_span = Sentry.getSpan();
                final io.sentry.ISpan _sentry_db_span;
                if (_sentry_span != null) {
                    _sentry_db_span = ((ISpan) _sentry_span).startChild(
                            "db.sql.room",
                            "lv.zalvevan.droid.landlordy.database.LLDExpenseDao"
                    );
                } else {
                    _sentry_db_span = null;
                }
                database.beginTransaction();
                try {
                    // insertAndReturnId returns the rowid of the inserted row: a new id when
                    // entityId was 0, otherwise the entityId itself after REPLACE.
                    final Long _result = __insertionAdapterOfLLDExpense.insertAndReturnId(expense);
                    // setTransactionSuccessful runs only after the insert returns. If the insert
                    // throws, endTransaction in the finally block rolls back, and the span is
                    // finished without an OK status.
                    database.setTransactionSuccessful();
                    if (_sentry_db_span != null) {
                        _sentry_db_span.setStatus(SpanStatus.OK);
                    }
                    return _result;
                } finally {
                    database.endTransaction();

                    if (_sentry_db_span != null) {
                        _sentry_db_span.finish();
                    }
                }
            }
        }, continuation);
    }

    @Override
    public Object updateExpense(final LLDExpense expense,
            final Continuation<? super Unit> continuation) {
        // Same transaction and tracing pattern as insertExpense, but the work goes through the
        // update adapter and the method returns Unit.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final io.sentry.ISpan _sentry_span = Sentry.getSpan();
                final io.sentry.ISpan _sentry_db_span;
                if (_sentry_span != null) {
                    _sentry_db_span = ((ISpan) _sentry_span).startChild(
                            "db.sql.room",
                            "lv.zalvevan.droid.landlordy.database.LLDExpenseDao"
                    );
                } else {
                    _sentry_db_span = null;
                }
                database.beginTransaction();
                try {
                    // handle binds the entity and runs the UPDATE. Its count of changed rows is
                    // not used, so updating an id that no longer exists still finishes normally
                    // with Unit.
                    __updateAdapterOfLLDExpense.handle(expense);
                    database.setTransactionSuccessful();
                    if (_sentry_db_span != null) {
                        _sentry_db_span.setStatus(SpanStatus.OK);
                    }
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();

                    if (_sentry_db_span != null) {
                        _sentry_db_span.finish();
                    }
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteExpense(final long expenseId,
            final Continuation continuation) {
        // Runs the interface's deleteExpenseWithChildrenAndTimestampWithId body inside
        // withTransaction, so all its writes commit together or not at all. The cast needs
        // database to be an LLDDatabase, and any other RoomDatabase fails with ClassCastException
        // when the lambda runs. The body is called through DefaultImpls directly rather than
        // through this class's override, so no second withTransaction is opened.
        return RoomDatabaseKt.withTransaction(database, (__cont) -> ExpenseRepository.DefaultImpls.deleteExpenseWithChildrenAndTimestampWithId(this, expenseId, (LLDDatabase) database, __cont), continuation);
    }

    @Override
    public Object getSharingInfoForExpense(final long expenseId, final LLDDatabase db,
            final Continuation continuation) {
        // Runs the interface's default body with this as receiver and no transaction of its own.
        // The db argument is passed through as given.
        return ExpenseRepository.DefaultImpls.getSharingInfoForExpense(this, expenseId, db, continuation);
    }

    @Override
    public Object getExpenseTotal(final Continuation continuation) {
        // Returns Unit after running the shared UPDATE from __preparedStmtOfResetAttachments. The
        // only effect of that UPDATE is a write notice on expenses, and it happens only when at
        // least one row exists.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final io.sentry.ISpan _sentry_span = Sentry.getSpan();
                final io.sentry.ISpan _sentry_db_span;
                if (_sentry_span != null) {
                    _sentry_db_span = ((ISpan) _sentry_span).startChild(
                            "db.sql.room",
                            "lv.zalvevan.droid.landlordy.database.LLDExpenseDao"
                    );
                } else {
                    _sentry_db_span = null;
                }
                // acquire hands out the shared compiled statement. The outer finally always calls
                // release, even if the transaction code throws, so later callers can get the
                // statement again.
                final SupportSQLiteStatement _stmt = __preparedStmtOfResetAttachments.acquire();
                try {
                    // The transaction sits inside the acquire and release pair, so the statement
                    // is released only after endTransaction has run.
                    database.beginTransaction();
                    try {
                        // executeUpdateDelete returns the number of rows touched, 0 or 1 here, and
                        // that count is not used.
                        _stmt.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        if (_sentry_db_span != null) {
                            _sentry_db_span.setStatus(SpanStatus.OK);
                        }
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();

                        if (_sentry_db_span != null) {
                            _sentry_db_span.finish();
                        }
                    }
                } finally {
                    __preparedStmtOfResetAttachments.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object getExpenseByUniqueId(final String uniqueId,
            final Continuation<? super LLDExpense> continuation) {
        // There is no ORDER BY and only the first row is read. If several live rows share a
        // uniqueId, SQLite decides which one is returned.
        final String _sql = "SELECT * FROM expenses WHERE uniqueId = ? AND isMarkedDeleted = 0 ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null uniqueId binds NULL. uniqueId = NULL is never true in SQL, so a null argument
        // resolves to a null result.
        if (uniqueId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uniqueId);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // The statement is acquired outside the Callable and released in its finally block, so
        // each call runs it exactly once and returns it to the pool afterward.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<LLDExpense>() {
            @Override
            public LLDExpense call() throws Exception {
                final io.sentry.ISpan _sentry_span = Sentry.getSpan();
                final io.sentry.ISpan _sentry_db_span;
                if (_sentry_span != null) {
                    _sentry_db_span = ((ISpan) _sentry_span).startChild(
                            "db.sql.room",
                            "lv.zalvevan.droid.landlordy.database.LLDExpenseDao"
                    );
                } else {
                    _sentry_db_span = null;
                }
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // SELECT * is expected to return every expense column, so these lookups use
                    // getColumnIndexOrThrow and fail with IllegalArgumentException on a missing
                    // column. entityFromCursor instead tolerates missing columns.
                    final int _propertyIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "property_id");
                    final int _unitIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_id");
                    final int _expenseTypeIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "expense_type_id");
                    final int _recurringExpenseIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "recurring_expense_id");
                    final int _amountIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
                    final int _serviceProviderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceProvider");
                    final int _statusCodeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "statusCode");
                    final int _dueDateIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
                    final int _paidOnDateIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "paidOnDate");
                    final int _sortByDateIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sortByDate");
                    final int _isTaxDeductibleIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "isTaxDeductible");
                    final int _noteIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
                    final int _defaultAttachmentIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAttachmentId");
                    final int _entityIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
                    final int _uniqueIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
                    final int _markedDeletedIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkedDeleted");
                    final int _dateCreatedIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
                    final int _dateUpdatedIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdated");
                    final LLDExpense _result;
                    // Only the first row is mapped. An empty cursor yields null, which the suspend
                    // caller receives as the result.
                    if (_cursor.moveToFirst()) {
                        _result = new LLDExpense();
                        final long _tmpPropertyId;
                        _tmpPropertyId = _cursor.getLong(_propertyIdIndex);
                        _result.setPropertyId(_tmpPropertyId);
                        final long _tmpUnitId;
                        _tmpUnitId = _cursor.getLong(_unitIdIndex);
                        _result.setUnitId(_tmpUnitId);
                        final long _tmpExpenseTypeId;
                        _tmpExpenseTypeId = _cursor.getLong(_expenseTypeIdIndex);
                        _result.setExpenseTypeId(_tmpExpenseTypeId);
                        final long _tmpRecurringExpenseId;
                        _tmpRecurringExpenseId = _cursor.getLong(_recurringExpenseIdIndex);
                        _result.setRecurringExpenseId(_tmpRecurringExpenseId);
                        final double _tmpAmount;
                        _tmpAmount = _cursor.getDouble(_amountIndex);
                        _result.setAmount(_tmpAmount);
                        final String _tmpServiceProvider;
                        if (_cursor.isNull(_serviceProviderIndex)) {
                            _tmpServiceProvider = null;
                        } else {
                            _tmpServiceProvider = _cursor.getString(_serviceProviderIndex);
                        }
                        _result.setServiceProvider(_tmpServiceProvider);
                        final int _tmp;
                        _tmp = _cursor.getInt(_statusCodeIndex);
                        _result.setStatusCode(converters.toExpenseStatus(_tmp));
                        final LocalDate _tmpDueDate;
                        final long _tmp_1;
                        _tmp_1 = _cursor.getLong(_dueDateIndex);
                        _tmpDueDate = converters.epochMillisToLocalDate(_tmp_1);
                        _result.setDueDate(_tmpDueDate);
                        final LocalDate _tmpPaidOnDate;
                        final long _tmp_2;
                        _tmp_2 = _cursor.getLong(_paidOnDateIndex);
                        _tmpPaidOnDate = converters.epochMillisToLocalDate(_tmp_2);
                        _result.setPaidOnDate(_tmpPaidOnDate);
                        final LocalDate _tmpSortByDate;
                        final long _tmp_3;
                        _tmp_3 = _cursor.getLong(_sortByDateIndex);
                        _tmpSortByDate = converters.epochMillisToLocalDate(_tmp_3);
                        _result.setSortByDate(_tmpSortByDate);
                        final boolean _tmpIsTaxDeductible;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_isTaxDeductibleIndex);
                        _tmpIsTaxDeductible = _tmp_4 != 0;
                        _result.setTaxDeductible(_tmpIsTaxDeductible);
                        final String _tmpNote;
                        if (_cursor.isNull(_noteIndex)) {
                            _tmpNote = null;
                        } else {
                            _tmpNote = _cursor.getString(_noteIndex);
                        }
                        _result.setNote(_tmpNote);
                        final long _tmpDefaultAttachmentId;
                        _tmpDefaultAttachmentId = _cursor.getLong(_defaultAttachmentIdIndex);
                        _result.setDefaultAttachmentId(_tmpDefaultAttachmentId);
                        final long _tmpEntityId;
                        _tmpEntityId = _cursor.getLong(_entityIdIndex);
                        _result.setEntityId(_tmpEntityId);
                        final String _tmpUniqueId;
                        if (_cursor.isNull(_uniqueIdIndex)) {
                            _tmpUniqueId = null;
                        } else {
                            _tmpUniqueId = _cursor.getString(_uniqueIdIndex);
                        }
                        _result.setUniqueId(_tmpUniqueId);
                        final boolean _tmpMarkedDeleted;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_markedDeletedIndex);
                        _tmpMarkedDeleted = _tmp_5 != 0;
                        _result.setMarkedDeleted(_tmpMarkedDeleted);
                        final Long _tmp_6;
                        if (_cursor.isNull(_dateCreatedIndex)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getLong(_dateCreatedIndex);
                        }
                        _result.setDateCreated(converters.epochSecondsToInstant(_tmp_6));
                        final Long _tmp_7;
                        if (_cursor.isNull(_dateUpdatedIndex)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getLong(_dateUpdatedIndex);
                        }
                        _result.setDateUpdated(converters.epochSecondsToInstant(_tmp_7));
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();

                    if (_sentry_db_span != null) {
                        _sentry_db_span.finish();
                    }
                    // The release comes after the cursor is closed and the span finished, so the
                    // statement is back in Room's pool even when mapping throws.
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getExpense(final long entityId,
            final Continuation<? super LLDExpense> continuation) {
        // Looks up one row by rowid and skips marked-deleted rows, so a soft-deleted expense reads
        // as null just like one that does not exist.
        final String _sql = "SELECT * FROM expenses WHERE rowid = ? AND isMarkedDeleted = 0 ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // entityId is bound before the Callable is created. The Callable only reads the bound
        // statement, so later changes by the caller cannot affect it.
        _statement.bindLong(_argIndex, entityId);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<LLDExpense>() {
            @Override
            public LLDExpense call() throws Exception {
                final io.sentry.ISpan _sentry_span = Sentry.getSpan();
                final io.sentry.ISpan _sentry_db_span;
                if (_sentry_span != null) {
                    _sentry_db_span = ((ISpan) _sentry_span).startChild(
                            "db.sql.room",
                            "lv.zalvevan.droid.landlordy.database.LLDExpenseDao"
                    );
                } else {
                    _sentry_db_span = null;
                }
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _propertyIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "property_id");
                    final int _unitIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_id");
                    final int _expenseTypeIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "expense_type_id");
                    final int _recurringExpenseIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "recurring_expense_id");
                    final int _amountIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
                    final int _serviceProviderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceProvider");
                    final int _statusCodeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "statusCode");
                    final int _dueDateIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
                    final int _paidOnDateIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "paidOnDate");
                    final int _sortByDateIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sortByDate");
                    final int _isTaxDeductibleIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "isTaxDeductible");
                    final int _noteIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
                    final int _defaultAttachmentIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAttachmentId");
                    final int _entityIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
                    final int _uniqueIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
                    final int _markedDeletedIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkedDeleted");
                    final int _dateCreatedIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
                    final int _dateUpdatedIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdated");
                    final LLDExpense _result;
                    // Same mapping as getExpenseByUniqueId. Any field change has to be copied into
                    // every one of these inline readers and into entityFromCursor, because none of
                    // them calls a shared helper.
                    if (_cursor.moveToFirst()) {
                        _result = new LLDExpense();
                        final long _tmpPropertyId;
                        _tmpPropertyId = _cursor.getLong(_propertyIdIndex);
                        _result.setPropertyId(_tmpPropertyId);
                        final long _tmpUnitId;
                        _tmpUnitId = _cursor.getLong(_unitIdIndex);
                        _result.setUnitId(_tmpUnitId);
                        final long _tmpExpenseTypeId;
                        _tmpExpenseTypeId = _cursor.getLong(_expenseTypeIdIndex);
                        _result.setExpenseTypeId(_tmpExpenseTypeId);
                        final long _tmpRecurringExpenseId;
                        _tmpRecurringExpenseId = _cursor.getLong(_recurringExpenseIdIndex);
                        _result.setRecurringExpenseId(_tmpRecurringExpenseId);
                        final double _tmpAmount;
                        _tmpAmount = _cursor.getDouble(_amountIndex);
                        _result.setAmount(_tmpAmount);
                        final String _tmpServiceProvider;
                        if (_cursor.isNull(_serviceProviderIndex)) {
                            _tmpServiceProvider = null;
                        } else {
                            _tmpServiceProvider = _cursor.getString(_serviceProviderIndex);
                        }
                        _result.setServiceProvider(_tmpServiceProvider);
                        final int _tmp;
                        _tmp = _cursor.getInt(_statusCodeIndex);
                        _result.setStatusCode(converters.toExpenseStatus(_tmp));
                        final LocalDate _tmpDueDate;
                        final long _tmp_1;
                        _tmp_1 = _cursor.getLong(_dueDateIndex);
                        _tmpDueDate = converters.epochMillisToLocalDate(_tmp_1);
                        _result.setDueDate(_tmpDueDate);
                        final LocalDate _tmpPaidOnDate;
                        final long _tmp_2;
                        _tmp_2 = _cursor.getLong(_paidOnDateIndex);
                        _tmpPaidOnDate = converters.epochMillisToLocalDate(_tmp_2);
                        _result.setPaidOnDate(_tmpPaidOnDate);
                        final LocalDate _tmpSortByDate;
                        final long _tmp_3;
                        _tmp_3 = _cursor.getLong(_sortByDateIndex);
                        _tmpSortByDate = converters.epochMillisToLocalDate(_tmp_3);
                        _result.setSortByDate(_tmpSortByDate);
                        final boolean _tmpIsTaxDeductible;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_isTaxDeductibleIndex);
                        _tmpIsTaxDeductible = _tmp_4 != 0;
                        _result.setTaxDeductible(_tmpIsTaxDeductible);
                        final String _tmpNote;
                        if (_cursor.isNull(_noteIndex)) {
                            _tmpNote = null;
                        } else {
                            _tmpNote = _cursor.getString(_noteIndex);
                        }
                        _result.setNote(_tmpNote);
                        final long _tmpDefaultAttachmentId;
                        _tmpDefaultAttachmentId = _cursor.getLong(_defaultAttachmentIdIndex);
                        _result.setDefaultAttachmentId(_tmpDefaultAttachmentId);
                        final long _tmpEntityId;
                        _tmpEntityId = _cursor.getLong(_entityIdIndex);
                        _result.setEntityId(_tmpEntityId);
                        final String _tmpUniqueId;
                        if (_cursor.isNull(_uniqueIdIndex)) {
                            _tmpUniqueId = null;
                        } else {
                            _tmpUniqueId = _cursor.getString(_uniqueIdIndex);
                        }
                        _result.setUniqueId(_tmpUniqueId);
                        final boolean _tmpMarkedDeleted;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_markedDeletedIndex);
                        _tmpMarkedDeleted = _tmp_5 != 0;
                        _result.setMarkedDeleted(_tmpMarkedDeleted);
                        final Long _tmp_6;
                        if (_cursor.isNull(_dateCreatedIndex)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getLong(_dateCreatedIndex);
                        }
                        _result.setDateCreated(converters.epochSecondsToInstant(_tmp_6));
                        final Long _tmp_7;
                        if (_cursor.isNull(_dateUpdatedIndex)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getLong(_dateUpdatedIndex);
                        }
                        _result.setDateUpdated(converters.epochSecondsToInstant(_tmp_7));
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();

                    if (_sentry_db_span != null) {
                        _sentry_db_span.finish();
                    }
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public LiveData<LLDExpense> getExpenseLiveData(final long entityId) {
        // Same SQL as getExpense, but kept live: the statement is bound once with entityId and
        // reused on every re-run until finalize releases it.
        final String _sql = "SELECT * FROM expenses WHERE rowid = ? AND isMarkedDeleted = 0 ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, entityId);
        // Only expenses is watched, so the object is rebuilt after any write to that table, not
        // only after writes to this row. Each rebuild produces a new LLDExpense instance.
        return database.getInvalidationTracker().createLiveData(new String[] {"expenses"}, false, new Callable<LLDExpense>() {
            @Override
            public LLDExpense call() throws Exception {
                final io.sentry.ISpan _sentry_span = Sentry.getSpan();
                final io.sentry.ISpan _sentry_db_span;
                if (_sentry_span != null) {
                    _sentry_db_span = ((ISpan) _sentry_span).startChild(
                            "db.sql.room",
                            "lv.zalvevan.droid.landlordy.database.LLDExpenseDao"
                    );
                } else {
                    _sentry_db_span = null;
                }
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _propertyIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "property_id");
                    final int _unitIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_id");
                    final int _expenseTypeIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "expense_type_id");
                    final int _recurringExpenseIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "recurring_expense_id");
                    final int _amountIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
                    final int _serviceProviderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceProvider");
                    final int _statusCodeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "statusCode");
                    final int _dueDateIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
                    final int _paidOnDateIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "paidOnDate");
                    final int _sortByDateIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sortByDate");
                    final int _isTaxDeductibleIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "isTaxDeductible");
                    final int _noteIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
                    final int _defaultAttachmentIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAttachmentId");
                    final int _entityIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
                    final int _uniqueIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
                    final int _markedDeletedIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkedDeleted");
                    final int _dateCreatedIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
                    final int _dateUpdatedIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdated");
                    final LLDExpense _result;
                    if (_cursor.moveToFirst()) {
                        _result = new LLDExpense();
                        final long _tmpPropertyId;
                        _tmpPropertyId = _cursor.getLong(_propertyIdIndex);
                        _result.setPropertyId(_tmpPropertyId);
                        final long _tmpUnitId;
                        _tmpUnitId = _cursor.getLong(_unitIdIndex);
                        _result.setUnitId(_tmpUnitId);
                        final long _tmpExpenseTypeId;
                        _tmpExpenseTypeId = _cursor.getLong(_expenseTypeIdIndex);
                        _result.setExpenseTypeId(_tmpExpenseTypeId);
                        final long _tmpRecurringExpenseId;
                        _tmpRecurringExpenseId = _cursor.getLong(_recurringExpenseIdIndex);
                        _result.setRecurringExpenseId(_tmpRecurringExpenseId);
                        final double _tmpAmount;
                        _tmpAmount = _cursor.getDouble(_amountIndex);
                        _result.setAmount(_tmpAmount);
                        final String _tmpServiceProvider;
                        if (_cursor.isNull(_serviceProviderIndex)) {
                            _tmpServiceProvider = null;
                        } else {
                            _tmpServiceProvider = _cursor.getString(_serviceProviderIndex);
                        }
                        _result.setServiceProvider(_tmpServiceProvider);
                        final int _tmp;
                        _tmp = _cursor.getInt(_statusCodeIndex);
                        _result.setStatusCode(converters.toExpenseStatus(_tmp));
                        final LocalDate _tmpDueDate;
                        final long _tmp_1;
                        _tmp_1 = _cursor.getLong(_dueDateIndex);
                        _tmpDueDate = converters.epochMillisToLocalDate(_tmp_1);
                        _result.setDueDate(_tmpDueDate);
                        final LocalDate _tmpPaidOnDate;
                        final long _tmp_2;
                        _tmp_2 = _cursor.getLong(_paidOnDateIndex);
                        _tmpPaidOnDate = converters.epochMillisToLocalDate(_tmp_2);
                        _result.setPaidOnDate(_tmpPaidOnDate);
                        final LocalDate _tmpSortByDate;
                        final long _tmp_3;
                        _tmp_3 = _cursor.getLong(_sortByDateIndex);
                        _tmpSortByDate = converters.epochMillisToLocalDate(_tmp_3);
                        _result.setSortByDate(_tmpSortByDate);
                        final boolean _tmpIsTaxDeductible;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_isTaxDeductibleIndex);
                        _tmpIsTaxDeductible = _tmp_4 != 0;
                        _result.setTaxDeductible(_tmpIsTaxDeductible);
                        final String _tmpNote;
                        if (_cursor.isNull(_noteIndex)) {
                            _tmpNote = null;
                        } else {
                            _tmpNote = _cursor.getString(_noteIndex);
                        }
                        _result.setNote(_tmpNote);
                        final long _tmpDefaultAttachmentId;
                        _tmpDefaultAttachmentId = _cursor.getLong(_defaultAttachmentIdIndex);
                        _result.setDefaultAttachmentId(_tmpDefaultAttachmentId);
                        final long _tmpEntityId;
                        _tmpEntityId = _cursor.getLong(_entityIdIndex);
                        _result.setEntityId(_tmpEntityId);
                        final String _tmpUniqueId;
                        if (_cursor.isNull(_uniqueIdIndex)) {
                            _tmpUniqueId = null;
                        } else {
                            _tmpUniqueId = _cursor.getString(_uniqueIdIndex);
                        }
                        _result.setUniqueId(_tmpUniqueId);
                        final boolean _tmpMarkedDeleted;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_markedDeletedIndex);
                        _tmpMarkedDeleted = _tmp_5 != 0;
                        _result.setMarkedDeleted(_tmpMarkedDeleted);
                        final Long _tmp_6;
                        if (_cursor.isNull(_dateCreatedIndex)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getLong(_dateCreatedIndex);
                        }
                        _result.setDateCreated(converters.epochSecondsToInstant(_tmp_6));
                        final Long _tmp_7;
                        if (_cursor.isNull(_dateUpdatedIndex)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getLong(_dateUpdatedIndex);
                        }
                        _result.setDateUpdated(converters.epochSecondsToInstant(_tmp_7));
                    } else {
                        // When the row is missing or has become marked deleted, the LiveData emits
                        // null, so observers must handle null values.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();

                    if (_sentry_db_span != null) {
                        _sentry_db_span.finish();
                    }
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public ExpenseWithType createSampleExpense() {
        // Forwards to the interface's default body with this as receiver. No query or transaction
        // is opened here.
        return ExpenseRepository.DefaultImpls.createSampleExpense(this);
    }

    @Override
    public List expenseToFinItemList(final List expenses,
            final List expenseTypes, final List properties, final List units,
            final GroupPeriod groupPeriod, final boolean reportEmptyPeriods,
            final double divider) {
        // Passes every argument unchanged to the default body. This method opens no transaction
        // and adds no tracing.
        return ExpenseRepository.DefaultImpls.expenseToFinItemList(this, expenses, expenseTypes, properties, units, groupPeriod, reportEmptyPeriods, divider);
    }

    @Override
    public Object duplicateExpense(final long expense,
            final Continuation continuation) {
        // Runs the default duplicateExpense body inside withTransaction, so every write that body
        // makes commits together or rolls back together.
        return RoomDatabaseKt.withTransaction(database, (__cont) -> ExpenseRepository.DefaultImpls.duplicateExpense(this, expense, __cont), continuation);
    }

    @Override
    public Object deleteExpenseWithChildrenAndTimestampWithId(final long recurringExpenseId, final LLDDatabase db,
            final Continuation continuation) {
        // The parameter named recurringExpenseId is passed on unchanged. deleteExpense reaches the
        // same default body through its own transaction but casts database, while this entry point
        // takes db from the caller.
        return RoomDatabaseKt.withTransaction(database, (__cont) -> ExpenseRepository.DefaultImpls.deleteExpenseWithChildrenAndTimestampWithId(this, recurringExpenseId, db, __cont), continuation);
    }

    @Override
    public Object markExpenseAsPaid(final long expenseId,
            final Continuation continuation) {
        // Runs markExpenseAsPaid's default body inside one transaction, so a failure partway
        // through leaves none of its writes in place.
        return RoomDatabaseKt.withTransaction(database, (__cont) -> ExpenseRepository.DefaultImpls.markExpenseAsPaid(this, expenseId, __cont), continuation);
    }

    @Override
    public Object getAllExpensesForRecurringExpense(final long recurringExpenseId, final boolean includeDeleted,
            final Continuation continuation) {
        // recurring_expense_id != 0 makes an argument of 0 match nothing, so expenses stored with
        // 0 there are never returned. The second placeholder gets 1 or 0, and 1 makes the
        // bracketed test true for every row, which includes deleted ones. Rows come back by
        // sortByDate ascending. Example: id 4 with includeDeleted false returns the live rows of
        // series 4, earliest sort date first.
        final String _sql = "SELECT * FROM expenses WHERE recurring_expense_id != 0 AND recurring_expense_id = ? AND (isMarkedDeleted = 0 OR ?) ORDER BY sortByDate";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, recurringExpenseId);
        _argIndex = 2;
        // SQLite has no boolean type, so the flag is bound as 1 or 0. Inside (isMarkedDeleted = 0
        // OR ?), a bound 0 leaves only the first test in effect.
        final int _tmp = includeDeleted ? 1 : 0;
        _statement.bindLong(_argIndex, _tmp);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<LLDExpense>>() {
            @Override
            public List<LLDExpense> call() throws Exception {
                final io.sentry.ISpan _sentry_span = Sentry.getSpan();
                final io.sentry.ISpan _sentry_db_span;
                if (_sentry_span != null) {
                    _sentry_db_span = ((ISpan) _sentry_span).startChild(
                            "db.sql.room",
                            "lv.zalvevan.droid.landlordy.database.LLDExpenseDao"
                    );
                } else {
                    _sentry_db_span = null;
                }
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _propertyIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "property_id");
                    final int _unitIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_id");
                    final int _expenseTypeIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "expense_type_id");
                    final int _recurringExpenseIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "recurring_expense_id");
                    final int _amountIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
                    final int _serviceProviderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceProvider");
                    final int _statusCodeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "statusCode");
                    final int _dueDateIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
                    final int _paidOnDateIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "paidOnDate");
                    final int _sortByDateIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sortByDate");
                    final int _isTaxDeductibleIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "isTaxDeductible");
                    final int _noteIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
                    final int _defaultAttachmentIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAttachmentId");
                    final int _entityIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
                    final int _uniqueIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
                    final int _markedDeletedIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkedDeleted");
                    final int _dateCreatedIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
                    final int _dateUpdatedIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdated");
                    // The list is sized from getCount up front. Each row is mapped field by field
                    // in the same order the insert binds them.
                    final List<LLDExpense> _result = new ArrayList<LLDExpense>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final LLDExpense _item;
                        _item = new LLDExpense();
                        final long _tmpPropertyId;
                        _tmpPropertyId = _cursor.getLong(_propertyIdIndex);
                        _item.setPropertyId(_tmpPropertyId);
                        final long _tmpUnitId;
                        _tmpUnitId = _cursor.getLong(_unitIdIndex);
                        _item.setUnitId(_tmpUnitId);
                        final long _tmpExpenseTypeId;
                        _tmpExpenseTypeId = _cursor.getLong(_expenseTypeIdIndex);
                        _item.setExpenseTypeId(_tmpExpenseTypeId);
                        final long _tmpRecurringExpenseId;
                        _tmpRecurringExpenseId = _cursor.getLong(_recurringExpenseIdIndex);
                        _item.setRecurringExpenseId(_tmpRecurringExpenseId);
                        final double _tmpAmount;
                        _tmpAmount = _cursor.getDouble(_amountIndex);
                        _item.setAmount(_tmpAmount);
                        final String _tmpServiceProvider;
                        if (_cursor.isNull(_serviceProviderIndex)) {
                            _tmpServiceProvider = null;
                        } else {
                            _tmpServiceProvider = _cursor.getString(_serviceProviderIndex);
                        }
                        _item.setServiceProvider(_tmpServiceProvider);
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_statusCodeIndex);
                        _item.setStatusCode(converters.toExpenseStatus(_tmp_1));
                        final LocalDate _tmpDueDate;
                        final long _tmp_2;
                        _tmp_2 = _cursor.getLong(_dueDateIndex);
                        _tmpDueDate = converters.epochMillisToLocalDate(_tmp_2);
                        _item.setDueDate(_tmpDueDate);
                        final LocalDate _tmpPaidOnDate;
                        final long _tmp_3;
                        _tmp_3 = _cursor.getLong(_paidOnDateIndex);
                        _tmpPaidOnDate = converters.epochMillisToLocalDate(_tmp_3);
                        _item.setPaidOnDate(_tmpPaidOnDate);
                        final LocalDate _tmpSortByDate;
                        final long _tmp_4;
                        _tmp_4 = _cursor.getLong(_sortByDateIndex);
                        _tmpSortByDate = converters.epochMillisToLocalDate(_tmp_4);
                        _item.setSortByDate(_tmpSortByDate);
                        final boolean _tmpIsTaxDeductible;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_isTaxDeductibleIndex);
                        _tmpIsTaxDeductible = _tmp_5 != 0;
                        _item.setTaxDeductible(_tmpIsTaxDeductible);
                        final String _tmpNote;
                        if (_cursor.isNull(_noteIndex)) {
                            _tmpNote = null;
                        } else {
                            _tmpNote = _cursor.getString(_noteIndex);
                        }
                        _item.setNote(_tmpNote);
                        final long _tmpDefaultAttachmentId;
                        _tmpDefaultAttachmentId = _cursor.getLong(_defaultAttachmentIdIndex);
                        _item.setDefaultAttachmentId(_tmpDefaultAttachmentId);
                        final long _tmpEntityId;
                        _tmpEntityId = _cursor.getLong(_entityIdIndex);
                        _item.setEntityId(_tmpEntityId);
                        final String _tmpUniqueId;
                        if (_cursor.isNull(_uniqueIdIndex)) {
                            _tmpUniqueId = null;
                        } else {
                            _tmpUniqueId = _cursor.getString(_uniqueIdIndex);
                        }
                        _item.setUniqueId(_tmpUniqueId);
                        final boolean _tmpMarkedDeleted;
                        final int _tmp_6;
                        _tmp_6 = _cursor.getInt(_markedDeletedIndex);
                        _tmpMarkedDeleted = _tmp_6 != 0;
                        _item.setMarkedDeleted(_tmpMarkedDeleted);
                        final Long _tmp_7;
                        if (_cursor.isNull(_dateCreatedIndex)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getLong(_dateCreatedIndex);
                        }
                        _item.setDateCreated(converters.epochSecondsToInstant(_tmp_7));
                        final Long _tmp_8;
                        if (_cursor.isNull(_dateUpdatedIndex)) {
                            _tmp_8 = null;
                        } else {
                            _tmp_8 = _cursor.getLong(_dateUpdatedIndex);
                        }
                        _item.setDateUpdated(converters.epochSecondsToInstant(_tmp_8));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();

                    if (_sentry_db_span != null) {
                        _sentry_db_span.finish();
                    }
                    // The statement goes back to Room's pool after the cursor closes. A new call
                    // acquires a fresh one and binds both arguments again.
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getDeletedRecurringExpenses(final Continuation<? super List<LLDExpense>> continuation) {
        // Returns marked-deleted expenses that belong to a recurring series, but only when their
        // property is still live and their unit is either 0 or a live unit. unit_id = 0 passes
        // without the units subquery. Example: a deleted recurring expense on a live property with
        // unit 0 is returned, and the same row on a marked-deleted property is not. The series row
        // itself is not checked.
        final String _sql = "SELECT * FROM expenses where isMarkedDeleted = 1 AND recurring_expense_id != 0 AND property_id IN (SELECT rowid FROM properties WHERE isMarkedDeleted = 0) AND (unit_id = 0 OR unit_id IN (SELECT rowid FROM units WHERE isMarkedDeleted = 0))";
        // No arguments are bound, but the statement is still taken from Room's pool, so the
        // finally block below releases it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<LLDExpense>>() {
            @Override
            public List<LLDExpense> call() throws Exception {
                final io.sentry.ISpan _sentry_span = Sentry.getSpan();
                final io.sentry.ISpan _sentry_db_span;
                if (_sentry_span != null) {
                    _sentry_db_span = ((ISpan) _sentry_span).startChild(
                            "db.sql.room",
                            "lv.zalvevan.droid.landlordy.database.LLDExpenseDao"
                    );
                } else {
                    _sentry_db_span = null;
                }
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _propertyIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "property_id");
                    final int _unitIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_id");
                    final int _expenseTypeIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "expense_type_id");
                    final int _recurringExpenseIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "recurring_expense_id");
                    final int _amountIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
                    final int _serviceProviderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceProvider");
                    final int _statusCodeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "statusCode");
                    final int _dueDateIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
                    final int _paidOnDateIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "paidOnDate");
                    final int _sortByDateIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sortByDate");
                    final int _isTaxDeductibleIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "isTaxDeductible");
                    final int _noteIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
                    final int _defaultAttachmentIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAttachmentId");
                    final int _entityIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
                    final int _uniqueIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
                    final int _markedDeletedIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkedDeleted");
                    final int _dateCreatedIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
                    final int _dateUpdatedIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdated");
                    final List<LLDExpense> _result = new ArrayList<LLDExpense>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final LLDExpense _item;
                        _item = new LLDExpense();
                        final long _tmpPropertyId;
                        _tmpPropertyId = _cursor.getLong(_propertyIdIndex);
                        _item.setPropertyId(_tmpPropertyId);
                        final long _tmpUnitId;
                        _tmpUnitId = _cursor.getLong(_unitIdIndex);
                        _item.setUnitId(_tmpUnitId);
                        final long _tmpExpenseTypeId;
                        _tmpExpenseTypeId = _cursor.getLong(_expenseTypeIdIndex);
                        _item.setExpenseTypeId(_tmpExpenseTypeId);
                        final long _tmpRecurringExpenseId;
                        _tmpRecurringExpenseId = _cursor.getLong(_recurringExpenseIdIndex);
                        _item.setRecurringExpenseId(_tmpRecurringExpenseId);
                        final double _tmpAmount;
                        _tmpAmount = _cursor.getDouble(_amountIndex);
                        _item.setAmount(_tmpAmount);
                        final String _tmpServiceProvider;
                        if (_cursor.isNull(_serviceProviderIndex)) {
                            _tmpServiceProvider = null;
                        } else {
                            _tmpServiceProvider = _cursor.getString(_serviceProviderIndex);
                        }
                        _item.setServiceProvider(_tmpServiceProvider);
                        final int _tmp;
                        _tmp = _cursor.getInt(_statusCodeIndex);
                        _item.setStatusCode(converters.toExpenseStatus(_tmp));
                        final LocalDate _tmpDueDate;
                        final long _tmp_1;
                        _tmp_1 = _cursor.getLong(_dueDateIndex);
                        _tmpDueDate = converters.epochMillisToLocalDate(_tmp_1);
                        _item.setDueDate(_tmpDueDate);
                        final LocalDate _tmpPaidOnDate;
                        final long _tmp_2;
                        _tmp_2 = _cursor.getLong(_paidOnDateIndex);
                        _tmpPaidOnDate = converters.epochMillisToLocalDate(_tmp_2);
                        _item.setPaidOnDate(_tmpPaidOnDate);
                        final LocalDate _tmpSortByDate;
                        final long _tmp_3;
                        _tmp_3 = _cursor.getLong(_sortByDateIndex);
                        _tmpSortByDate = converters.epochMillisToLocalDate(_tmp_3);
                        _item.setSortByDate(_tmpSortByDate);
                        final boolean _tmpIsTaxDeductible;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_isTaxDeductibleIndex);
                        _tmpIsTaxDeductible = _tmp_4 != 0;
                        _item.setTaxDeductible(_tmpIsTaxDeductible);
                        final String _tmpNote;
                        if (_cursor.isNull(_noteIndex)) {
                            _tmpNote = null;
                        } else {
                            _tmpNote = _cursor.getString(_noteIndex);
                        }
                        _item.setNote(_tmpNote);
                        final long _tmpDefaultAttachmentId;
                        _tmpDefaultAttachmentId = _cursor.getLong(_defaultAttachmentIdIndex);
                        _item.setDefaultAttachmentId(_tmpDefaultAttachmentId);
                        final long _tmpEntityId;
                        _tmpEntityId = _cursor.getLong(_entityIdIndex);
                        _item.setEntityId(_tmpEntityId);
                        final String _tmpUniqueId;
                        if (_cursor.isNull(_uniqueIdIndex)) {
                            _tmpUniqueId = null;
                        } else {
                            _tmpUniqueId = _cursor.getString(_uniqueIdIndex);
                        }
                        _item.setUniqueId(_tmpUniqueId);
                        final boolean _tmpMarkedDeleted;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_markedDeletedIndex);
                        _tmpMarkedDeleted = _tmp_5 != 0;
                        _item.setMarkedDeleted(_tmpMarkedDeleted);
                        final Long _tmp_6;
                        if (_cursor.isNull(_dateCreatedIndex)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getLong(_dateCreatedIndex);
                        }
                        _item.setDateCreated(converters.epochSecondsToInstant(_tmp_6));
                        final Long _tmp_7;
                        if (_cursor.isNull(_dateUpdatedIndex)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getLong(_dateUpdatedIndex);
                        }
                        _item.setDateUpdated(converters.epochSecondsToInstant(_tmp_7));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();

                    if (_sentry_db_span != null) {
                        _sentry_db_span.finish();
                    }
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object queryGroupedExpenses(final SupportSQLiteQuery query,
            final Continuation continuation) {
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // Maps each row to a GroupedExpense by column name. Any SQL that produces the aliases
        // finId, amount and title can be passed, like the query in getExpenseSummary.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<GroupedExpense>>() {
            @Override
            public List<GroupedExpense> call() throws Exception {
                final io.sentry.ISpan _sentry_span = Sentry.getSpan();
                final io.sentry.ISpan _sentry_db_span;
                if (_sentry_span != null) {
                    _sentry_db_span = ((ISpan) _sentry_span).startChild(
                            "db.sql.room",
                            "lv.zalvevan.droid.landlordy.database.LLDExpenseDao"
                    );
                } else {
                    _sentry_db_span = null;
                }
                final Cursor _cursor = DBUtil.query(database, query, false, null);
                try {
                    // getColumnIndex returns -1 for a missing alias. The branches below then use
                    // 0, 0.0 or null for that field instead of throwing.
                    final int _finIdIndex = CursorUtil.getColumnIndex(_cursor, "finId");
                    final int _amountIndex = CursorUtil.getColumnIndex(_cursor, "amount");
                    final int _titleIndex = CursorUtil.getColumnIndex(_cursor, "title");
                    final List<GroupedExpense> _result = new ArrayList<GroupedExpense>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final GroupedExpense _item;
                        final long _tmpFinId;
                        if (_finIdIndex == -1) {
                            _tmpFinId = 0;
                        } else {
                            _tmpFinId = _cursor.getLong(_finIdIndex);
                        }
                        final double _tmpAmount;
                        if (_amountIndex == -1) {
                            _tmpAmount = 0.0;
                        } else {
                            _tmpAmount = _cursor.getDouble(_amountIndex);
                        }
                        final String _tmpTitle;
                        if (_titleIndex == -1) {
                            _tmpTitle = null;
                        } else {
                            if (_cursor.isNull(_titleIndex)) {
                                _tmpTitle = null;
                            } else {
                                _tmpTitle = _cursor.getString(_titleIndex);
                            }
                        }
                        // GroupedExpense takes the id, amount and title in that order through its
                        // constructor. The rows keep the order set by the query, for example
                        // descending totals in getExpenseSummary.
                        _item = new GroupedExpense(_tmpFinId, _tmpAmount, _tmpTitle);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    if (_sentry_db_span != null) {
                        _sentry_db_span.finish();
                    }
                }
            }
        }, continuation);
    }

    // Reads a single text column at position 0. When no expense of the type has a non-empty
    // provider, the cursor is empty and the result is null.
    @Override
    public Object getLastServiceProvider(final long expenseTypeId, final Continuation continuation) {
        // The order is sortByDate descending, then dateCreated descending. The provider from the
        // latest sortByDate wins, and among rows on that date the most recently created one
        // wins. Example: rows dated March and January give March's provider. The != '' test also
        // drops NULL providers, since a comparison with NULL is never true.
        final String _sql = "SELECT serviceProvider FROM expenses WHERE expense_type_id = ? AND isMarkedDeleted = 0 AND serviceProvider !='' ORDER BY sortByDate DESC, dateCreated DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Only the type id is bound, and the rest of the filter is fixed in the SQL, so this
        // lookup never sees rows marked deleted.
        _statement.bindLong(_argIndex, expenseTypeId);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<String>() {
            @Override
            public String call() throws Exception {
                final io.sentry.ISpan _sentry_span = Sentry.getSpan();
                final io.sentry.ISpan _sentry_db_span;
                if (_sentry_span != null) {
                    _sentry_db_span = ((ISpan) _sentry_span).startChild(
                            "db.sql.room",
                            "lv.zalvevan.droid.landlordy.database.LLDExpenseDao"
                    );
                } else {
                    _sentry_db_span = null;
                }
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final String _result;
                    if (_cursor.moveToFirst()) {
                        final String _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(0);
                        }
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();

                    if (_sentry_db_span != null) {
                        _sentry_db_span.finish();
                    }
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getServiceProviders(final Continuation<? super List<String>> continuation) {
        // DISTINCT compares with the default binary collation while ORDER BY uses NOCASE.
        // Providers that differ only in case therefore stay separate entries and sort next to each
        // other. Example: 'Acme', 'acme' and 'Bolt' come back as both Acme spellings, then 'Bolt'.
        // The != '' test also leaves out NULL providers.
        final String _sql = "SELECT DISTINCT serviceProvider FROM expenses WHERE isMarkedDeleted = 0 AND serviceProvider !='' ORDER BY serviceProvider COLLATE NOCASE ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<String>>() {
            @Override
            public List<String> call() throws Exception {
                final io.sentry.ISpan _sentry_span = Sentry.getSpan();
                final io.sentry.ISpan _sentry_db_span;
                if (_sentry_span != null) {
                    _sentry_db_span = ((ISpan) _sentry_span).startChild(
                            "db.sql.room",
                            "lv.zalvevan.droid.landlordy.database.LLDExpenseDao"
                    );
                } else {
                    _sentry_db_span = null;
                }
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // The list keeps the SQL order and is sized from getCount. Each entry is read
                    // from column 0, the only selected column.
                    final List<String> _result = new ArrayList<String>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String _item;
                        if (_cursor.isNull(0)) {
                            _item = null;
                        } else {
                            _item = _cursor.getString(0);
                        }
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();

                    if (_sentry_db_span != null) {
                        _sentry_db_span.finish();
                    }
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getExpenseDateInterval(final LocalDate startDate, final LocalDate endDate,
            final Continuation<? super DateInterval> continuation) {
        // BETWEEN includes both bounds. Both dates go through the same localDateToEpochMillis used
        // when storing sortByDate, so the numbers compared are on the same scale. Example: bounds
        // of 1 January and 31 March include expenses sorted on either of those days.
        final String _sql = "SELECT MIN (sortByDate) AS startDate, MAX(sortByDate) AS endDate FROM expenses WHERE isMarkedDeleted = 0 AND sortByDate between ? AND ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // bindLong unboxes the converter's Long, so startDate and endDate must convert to non-null
        // values.
        final Long _tmp = converters.localDateToEpochMillis(startDate);
        _statement.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        final Long _tmp_1 = converters.localDateToEpochMillis(endDate);
        _statement.bindLong(_argIndex, _tmp_1);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<DateInterval>() {
            @Override
            public DateInterval call() throws Exception {
                final io.sentry.ISpan _sentry_span = Sentry.getSpan();
                final io.sentry.ISpan _sentry_db_span;
                if (_sentry_span != null) {
                    _sentry_db_span = ((ISpan) _sentry_span).startChild(
                            "db.sql.room",
                            "lv.zalvevan.droid.landlordy.database.LLDExpenseDao"
                    );
                } else {
                    _sentry_db_span = null;
                }
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final DateInterval _result;
                    // An aggregate query without GROUP BY returns one row even when nothing
                    // matches. MIN and MAX are then NULL, and getLong reads them as 0 before they
                    // reach the converter.
                    if (_cursor.moveToFirst()) {
                        final LocalDate _tmpMin;
                        final long _tmp_2;
                        _tmp_2 = _cursor.getLong(0);
                        _tmpMin = converters.epochMillisToLocalDate(_tmp_2);
                        final LocalDate _tmpMax;
                        final long _tmp_3;
                        _tmp_3 = _cursor.getLong(1);
                        _tmpMax = converters.epochMillisToLocalDate(_tmp_3);
                        // DateInterval gets the earliest and then the latest sortByDate found in
                        // the range, from columns 0 and 1.
                        _result = new DateInterval(_tmpMin, _tmpMax);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();

                    if (_sentry_db_span != null) {
                        _sentry_db_span.finish();
                    }
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getExpensesForExpenseType(final long expenseTypeId,
            final Continuation<? super List<LLDExpense>> continuation) {
        // Returns the live expenses of one type. With no ORDER BY, the order is whatever SQLite
        // produces.
        final String _sql = "SELECT * FROM expenses WHERE expense_type_id = ? AND isMarkedDeleted = 0 ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, expenseTypeId);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<LLDExpense>>() {
            @Override
            public List<LLDExpense> call() throws Exception {
                final io.sentry.ISpan _sentry_span = Sentry.getSpan();
                final io.sentry.ISpan _sentry_db_span;
                if (_sentry_span != null) {
                    _sentry_db_span = ((ISpan) _sentry_span).startChild(
                            "db.sql.room",
                            "lv.zalvevan.droid.landlordy.database.LLDExpenseDao"
                    );
                } else {
                    _sentry_db_span = null;
                }
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _propertyIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "property_id");
                    final int _unitIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_id");
                    final int _expenseTypeIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "expense_type_id");
                    final int _recurringExpenseIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "recurring_expense_id");
                    final int _amountIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
                    final int _serviceProviderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceProvider");
                    final int _statusCodeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "statusCode");
                    final int _dueDateIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
                    final int _paidOnDateIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "paidOnDate");
                    final int _sortByDateIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sortByDate");
                    final int _isTaxDeductibleIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "isTaxDeductible");
                    final int _noteIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
                    final int _defaultAttachmentIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAttachmentId");
                    final int _entityIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
                    final int _uniqueIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
                    final int _markedDeletedIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkedDeleted");
                    final int _dateCreatedIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
                    final int _dateUpdatedIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdated");
                    final List<LLDExpense> _result = new ArrayList<LLDExpense>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final LLDExpense _item;
                        _item = new LLDExpense();
                        final long _tmpPropertyId;
                        _tmpPropertyId = _cursor.getLong(_propertyIdIndex);
                        _item.setPropertyId(_tmpPropertyId);
                        final long _tmpUnitId;
                        _tmpUnitId = _cursor.getLong(_unitIdIndex);
                        _item.setUnitId(_tmpUnitId);
                        final long _tmpExpenseTypeId;
                        _tmpExpenseTypeId = _cursor.getLong(_expenseTypeIdIndex);
                        _item.setExpenseTypeId(_tmpExpenseTypeId);
                        final long _tmpRecurringExpenseId;
                        _tmpRecurringExpenseId = _cursor.getLong(_recurringExpenseIdIndex);
                        _item.setRecurringExpenseId(_tmpRecurringExpenseId);
                        final double _tmpAmount;
                        _tmpAmount = _cursor.getDouble(_amountIndex);
                        _item.setAmount(_tmpAmount);
                        final String _tmpServiceProvider;
                        if (_cursor.isNull(_serviceProviderIndex)) {
                            _tmpServiceProvider = null;
                        } else {
                            _tmpServiceProvider = _cursor.getString(_serviceProviderIndex);
                        }
                        _item.setServiceProvider(_tmpServiceProvider);
                        final int _tmp;
                        _tmp = _cursor.getInt(_statusCodeIndex);
                        _item.setStatusCode(converters.toExpenseStatus(_tmp));
                        final LocalDate _tmpDueDate;
                        final long _tmp_1;
                        _tmp_1 = _cursor.getLong(_dueDateIndex);
                        _tmpDueDate = converters.epochMillisToLocalDate(_tmp_1);
                        _item.setDueDate(_tmpDueDate);
                        final LocalDate _tmpPaidOnDate;
                        final long _tmp_2;
                        _tmp_2 = _cursor.getLong(_paidOnDateIndex);
                        _tmpPaidOnDate = converters.epochMillisToLocalDate(_tmp_2);
                        _item.setPaidOnDate(_tmpPaidOnDate);
                        final LocalDate _tmpSortByDate;
                        final long _tmp_3;
                        _tmp_3 = _cursor.getLong(_sortByDateIndex);
                        _tmpSortByDate = converters.epochMillisToLocalDate(_tmp_3);
                        _item.setSortByDate(_tmpSortByDate);
                        final boolean _tmpIsTaxDeductible;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_isTaxDeductibleIndex);
                        _tmpIsTaxDeductible = _tmp_4 != 0;
                        _item.setTaxDeductible(_tmpIsTaxDeductible);
                        final String _tmpNote;
                        if (_cursor.isNull(_noteIndex)) {
                            _tmpNote = null;
                        } else {
                            _tmpNote = _cursor.getString(_noteIndex);
                        }
                        _item.setNote(_tmpNote);
                        final long _tmpDefaultAttachmentId;
                        _tmpDefaultAttachmentId = _cursor.getLong(_defaultAttachmentIdIndex);
                        _item.setDefaultAttachmentId(_tmpDefaultAttachmentId);
                        final long _tmpEntityId;
                        _tmpEntityId = _cursor.getLong(_entityIdIndex);
                        _item.setEntityId(_tmpEntityId);
                        final String _tmpUniqueId;
                        if (_cursor.isNull(_uniqueIdIndex)) {
                            _tmpUniqueId = null;
                        } else {
                            _tmpUniqueId = _cursor.getString(_uniqueIdIndex);
                        }
                        _item.setUniqueId(_tmpUniqueId);
                        final boolean _tmpMarkedDeleted;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_markedDeletedIndex);
                        _tmpMarkedDeleted = _tmp_5 != 0;
                        _item.setMarkedDeleted(_tmpMarkedDeleted);
                        final Long _tmp_6;
                        if (_cursor.isNull(_dateCreatedIndex)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getLong(_dateCreatedIndex);
                        }
                        _item.setDateCreated(converters.epochSecondsToInstant(_tmp_6));
                        final Long _tmp_7;
                        if (_cursor.isNull(_dateUpdatedIndex)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getLong(_dateUpdatedIndex);
                        }
                        _item.setDateUpdated(converters.epochSecondsToInstant(_tmp_7));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();

                    if (_sentry_db_span != null) {
                        _sentry_db_span.finish();
                    }
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getExpensesForUnit(final long unitId, final Continuation<? super List<LLDExpense>> continuation) {
        // Selects by unit_id only, without the property. An argument of 0 returns every live
        // expense stored with unit_id 0.
        final String _sql = "SELECT * FROM expenses WHERE unit_id = ? AND isMarkedDeleted = 0 ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, unitId);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<LLDExpense>>() {
            @Override
            public List<LLDExpense> call() throws Exception {
                final io.sentry.ISpan _sentry_span = Sentry.getSpan();
                final io.sentry.ISpan _sentry_db_span;
                if (_sentry_span != null) {
                    _sentry_db_span = ((ISpan) _sentry_span).startChild(
                            "db.sql.room",
                            "lv.zalvevan.droid.landlordy.database.LLDExpenseDao"
                    );
                } else {
                    _sentry_db_span = null;
                }
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _propertyIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "property_id");
                    final int _unitIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_id");
                    final int _expenseTypeIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "expense_type_id");
                    final int _recurringExpenseIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "recurring_expense_id");
                    final int _amountIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
                    final int _serviceProviderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceProvider");
                    final int _statusCodeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "statusCode");
                    final int _dueDateIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
                    final int _paidOnDateIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "paidOnDate");
                    final int _sortByDateIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sortByDate");
                    final int _isTaxDeductibleIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "isTaxDeductible");
                    final int _noteIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
                    final int _defaultAttachmentIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAttachmentId");
                    final int _entityIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
                    final int _uniqueIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
                    final int _markedDeletedIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkedDeleted");
                    final int _dateCreatedIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
                    final int _dateUpdatedIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdated");
                    final List<LLDExpense> _result = new ArrayList<LLDExpense>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final LLDExpense _item;
                        _item = new LLDExpense();
                        final long _tmpPropertyId;
                        _tmpPropertyId = _cursor.getLong(_propertyIdIndex);
                        _item.setPropertyId(_tmpPropertyId);
                        final long _tmpUnitId;
                        _tmpUnitId = _cursor.getLong(_unitIdIndex);
                        _item.setUnitId(_tmpUnitId);
                        final long _tmpExpenseTypeId;
                        _tmpExpenseTypeId = _cursor.getLong(_expenseTypeIdIndex);
                        _item.setExpenseTypeId(_tmpExpenseTypeId);
                        final long _tmpRecurringExpenseId;
                        _tmpRecurringExpenseId = _cursor.getLong(_recurringExpenseIdIndex);
                        _item.setRecurringExpenseId(_tmpRecurringExpenseId);
                        final double _tmpAmount;
                        _tmpAmount = _cursor.getDouble(_amountIndex);
                        _item.setAmount(_tmpAmount);
                        final String _tmpServiceProvider;
                        if (_cursor.isNull(_serviceProviderIndex)) {
                            _tmpServiceProvider = null;
                        } else {
                            _tmpServiceProvider = _cursor.getString(_serviceProviderIndex);
                        }
                        _item.setServiceProvider(_tmpServiceProvider);
                        final int _tmp;
                        _tmp = _cursor.getInt(_statusCodeIndex);
                        _item.setStatusCode(converters.toExpenseStatus(_tmp));
                        final LocalDate _tmpDueDate;
                        final long _tmp_1;
                        _tmp_1 = _cursor.getLong(_dueDateIndex);
                        _tmpDueDate = converters.epochMillisToLocalDate(_tmp_1);
                        _item.setDueDate(_tmpDueDate);
                        final LocalDate _tmpPaidOnDate;
                        final long _tmp_2;
                        _tmp_2 = _cursor.getLong(_paidOnDateIndex);
                        _tmpPaidOnDate = converters.epochMillisToLocalDate(_tmp_2);
                        _item.setPaidOnDate(_tmpPaidOnDate);
                        final LocalDate _tmpSortByDate;
                        final long _tmp_3;
                        _tmp_3 = _cursor.getLong(_sortByDateIndex);
                        _tmpSortByDate = converters.epochMillisToLocalDate(_tmp_3);
                        _item.setSortByDate(_tmpSortByDate);
                        final boolean _tmpIsTaxDeductible;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_isTaxDeductibleIndex);
                        _tmpIsTaxDeductible = _tmp_4 != 0;
                        _item.setTaxDeductible(_tmpIsTaxDeductible);
                        final String _tmpNote;
                        if (_cursor.isNull(_noteIndex)) {
                            _tmpNote = null;
                        } else {
                            _tmpNote = _cursor.getString(_noteIndex);
                        }
                        _item.setNote(_tmpNote);
                        final long _tmpDefaultAttachmentId;
                        _tmpDefaultAttachmentId = _cursor.getLong(_defaultAttachmentIdIndex);
                        _item.setDefaultAttachmentId(_tmpDefaultAttachmentId);
                        final long _tmpEntityId;
                        _tmpEntityId = _cursor.getLong(_entityIdIndex);
                        _item.setEntityId(_tmpEntityId);
                        final String _tmpUniqueId;
                        if (_cursor.isNull(_uniqueIdIndex)) {
                            _tmpUniqueId = null;
                        } else {
                            _tmpUniqueId = _cursor.getString(_uniqueIdIndex);
                        }
                        _item.setUniqueId(_tmpUniqueId);
                        final boolean _tmpMarkedDeleted;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_markedDeletedIndex);
                        _tmpMarkedDeleted = _tmp_5 != 0;
                        _item.setMarkedDeleted(_tmpMarkedDeleted);
                        final Long _tmp_6;
                        if (_cursor.isNull(_dateCreatedIndex)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getLong(_dateCreatedIndex);
                        }
                        _item.setDateCreated(converters.epochSecondsToInstant(_tmp_6));
                        final Long _tmp_7;
                        if (_cursor.isNull(_dateUpdatedIndex)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getLong(_dateUpdatedIndex);
                        }
                        _item.setDateUpdated(converters.epochSecondsToInstant(_tmp_7));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();

                    if (_sentry_db_span != null) {
                        _sentry_db_span.finish();
                    }
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getExpensesForProperty(final long propertyId, final Continuation continuation) {
        // unit_id <= 0 keeps only expenses not tied to a unit, so the property's unit-level
        // expenses are left out. getExpensesLiveDataForProperty includes them. Example: property 2
        // with one expense at unit 0 and one at unit 5 returns only the first.
        final String _sql = "SELECT * FROM expenses WHERE property_id = ? AND unit_id <= 0 AND isMarkedDeleted = 0 ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, propertyId);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<LLDExpense>>() {
            @Override
            public List<LLDExpense> call() throws Exception {
                final io.sentry.ISpan _sentry_span = Sentry.getSpan();
                final io.sentry.ISpan _sentry_db_span;
                if (_sentry_span != null) {
                    _sentry_db_span = ((ISpan) _sentry_span).startChild(
                            "db.sql.room",
                            "lv.zalvevan.droid.landlordy.database.LLDExpenseDao"
                    );
                } else {
                    _sentry_db_span = null;
                }
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _propertyIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "property_id");
                    final int _unitIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_id");
                    final int _expenseTypeIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "expense_type_id");
                    final int _recurringExpenseIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "recurring_expense_id");
                    final int _amountIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
                    final int _serviceProviderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceProvider");
                    final int _statusCodeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "statusCode");
                    final int _dueDateIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
                    final int _paidOnDateIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "paidOnDate");
                    final int _sortByDateIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sortByDate");
                    final int _isTaxDeductibleIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "isTaxDeductible");
                    final int _noteIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
                    final int _defaultAttachmentIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAttachmentId");
                    final int _entityIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
                    final int _uniqueIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
                    final int _markedDeletedIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkedDeleted");
                    final int _dateCreatedIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
                    final int _dateUpdatedIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdated");
                    final List<LLDExpense> _result = new ArrayList<LLDExpense>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final LLDExpense _item;
                        _item = new LLDExpense();
                        final long _tmpPropertyId;
                        _tmpPropertyId = _cursor.getLong(_propertyIdIndex);
                        _item.setPropertyId(_tmpPropertyId);
                        final long _tmpUnitId;
                        _tmpUnitId = _cursor.getLong(_unitIdIndex);
                        _item.setUnitId(_tmpUnitId);
                        final long _tmpExpenseTypeId;
                        _tmpExpenseTypeId = _cursor.getLong(_expenseTypeIdIndex);
                        _item.setExpenseTypeId(_tmpExpenseTypeId);
                        final long _tmpRecurringExpenseId;
                        _tmpRecurringExpenseId = _cursor.getLong(_recurringExpenseIdIndex);
                        _item.setRecurringExpenseId(_tmpRecurringExpenseId);
                        final double _tmpAmount;
                        _tmpAmount = _cursor.getDouble(_amountIndex);
                        _item.setAmount(_tmpAmount);
                        final String _tmpServiceProvider;
                        if (_cursor.isNull(_serviceProviderIndex)) {
                            _tmpServiceProvider = null;
                        } else {
                            _tmpServiceProvider = _cursor.getString(_serviceProviderIndex);
                        }
                        _item.setServiceProvider(_tmpServiceProvider);
                        final int _tmp;
                        _tmp = _cursor.getInt(_statusCodeIndex);
                        _item.setStatusCode(converters.toExpenseStatus(_tmp));
                        final LocalDate _tmpDueDate;
                        final long _tmp_1;
                        _tmp_1 = _cursor.getLong(_dueDateIndex);
                        _tmpDueDate = converters.epochMillisToLocalDate(_tmp_1);
                        _item.setDueDate(_tmpDueDate);
                        final LocalDate _tmpPaidOnDate;
                        final long _tmp_2;
                        _tmp_2 = _cursor.getLong(_paidOnDateIndex);
                        _tmpPaidOnDate = converters.epochMillisToLocalDate(_tmp_2);
                        _item.setPaidOnDate(_tmpPaidOnDate);
                        final LocalDate _tmpSortByDate;
                        final long _tmp_3;
                        _tmp_3 = _cursor.getLong(_sortByDateIndex);
                        _tmpSortByDate = converters.epochMillisToLocalDate(_tmp_3);
                        _item.setSortByDate(_tmpSortByDate);
                        final boolean _tmpIsTaxDeductible;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_isTaxDeductibleIndex);
                        _tmpIsTaxDeductible = _tmp_4 != 0;
                        _item.setTaxDeductible(_tmpIsTaxDeductible);
                        final String _tmpNote;
                        if (_cursor.isNull(_noteIndex)) {
                            _tmpNote = null;
                        } else {
                            _tmpNote = _cursor.getString(_noteIndex);
                        }
                        _item.setNote(_tmpNote);
                        final long _tmpDefaultAttachmentId;
                        _tmpDefaultAttachmentId = _cursor.getLong(_defaultAttachmentIdIndex);
                        _item.setDefaultAttachmentId(_tmpDefaultAttachmentId);
                        final long _tmpEntityId;
                        _tmpEntityId = _cursor.getLong(_entityIdIndex);
                        _item.setEntityId(_tmpEntityId);
                        final String _tmpUniqueId;
                        if (_cursor.isNull(_uniqueIdIndex)) {
                            _tmpUniqueId = null;
                        } else {
                            _tmpUniqueId = _cursor.getString(_uniqueIdIndex);
                        }
                        _item.setUniqueId(_tmpUniqueId);
                        final boolean _tmpMarkedDeleted;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_markedDeletedIndex);
                        _tmpMarkedDeleted = _tmp_5 != 0;
                        _item.setMarkedDeleted(_tmpMarkedDeleted);
                        final Long _tmp_6;
                        if (_cursor.isNull(_dateCreatedIndex)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getLong(_dateCreatedIndex);
                        }
                        _item.setDateCreated(converters.epochSecondsToInstant(_tmp_6));
                        final Long _tmp_7;
                        if (_cursor.isNull(_dateUpdatedIndex)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getLong(_dateUpdatedIndex);
                        }
                        _item.setDateUpdated(converters.epochSecondsToInstant(_tmp_7));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();

                    if (_sentry_db_span != null) {
                        _sentry_db_span.finish();
                    }
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getAllExpenses(final boolean includeDeleted,
            final Continuation<? super List<LLDExpense>> continuation) {
        // The single placeholder receives 1 or 0. With 1, the OR makes the WHERE true for every
        // row, so includeDeleted true returns the whole table, soft-deleted rows included.
        final String _sql = "SELECT * FROM expenses WHERE isMarkedDeleted = 0 OR ? ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        final int _tmp = includeDeleted ? 1 : 0;
        _statement.bindLong(_argIndex, _tmp);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<LLDExpense>>() {
            @Override
            public List<LLDExpense> call() throws Exception {
                final io.sentry.ISpan _sentry_span = Sentry.getSpan();
                final io.sentry.ISpan _sentry_db_span;
                if (_sentry_span != null) {
                    _sentry_db_span = ((ISpan) _sentry_span).startChild(
                            "db.sql.room",
                            "lv.zalvevan.droid.landlordy.database.LLDExpenseDao"
                    );
                } else {
                    _sentry_db_span = null;
                }
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _propertyIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "property_id");
                    final int _unitIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_id");
                    final int _expenseTypeIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "expense_type_id");
                    final int _recurringExpenseIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "recurring_expense_id");
                    final int _amountIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
                    final int _serviceProviderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceProvider");
                    final int _statusCodeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "statusCode");
                    final int _dueDateIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
                    final int _paidOnDateIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "paidOnDate");
                    final int _sortByDateIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sortByDate");
                    final int _isTaxDeductibleIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "isTaxDeductible");
                    final int _noteIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
                    final int _defaultAttachmentIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAttachmentId");
                    final int _entityIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
                    final int _uniqueIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
                    final int _markedDeletedIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkedDeleted");
                    final int _dateCreatedIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
                    final int _dateUpdatedIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdated");
                    final List<LLDExpense> _result = new ArrayList<LLDExpense>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final LLDExpense _item;
                        _item = new LLDExpense();
                        final long _tmpPropertyId;
                        _tmpPropertyId = _cursor.getLong(_propertyIdIndex);
                        _item.setPropertyId(_tmpPropertyId);
                        final long _tmpUnitId;
                        _tmpUnitId = _cursor.getLong(_unitIdIndex);
                        _item.setUnitId(_tmpUnitId);
                        final long _tmpExpenseTypeId;
                        _tmpExpenseTypeId = _cursor.getLong(_expenseTypeIdIndex);
                        _item.setExpenseTypeId(_tmpExpenseTypeId);
                        final long _tmpRecurringExpenseId;
                        _tmpRecurringExpenseId = _cursor.getLong(_recurringExpenseIdIndex);
                        _item.setRecurringExpenseId(_tmpRecurringExpenseId);
                        final double _tmpAmount;
                        _tmpAmount = _cursor.getDouble(_amountIndex);
                        _item.setAmount(_tmpAmount);
                        final String _tmpServiceProvider;
                        if (_cursor.isNull(_serviceProviderIndex)) {
                            _tmpServiceProvider = null;
                        } else {
                            _tmpServiceProvider = _cursor.getString(_serviceProviderIndex);
                        }
                        _item.setServiceProvider(_tmpServiceProvider);
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_statusCodeIndex);
                        _item.setStatusCode(converters.toExpenseStatus(_tmp_1));
                        final LocalDate _tmpDueDate;
                        final long _tmp_2;
                        _tmp_2 = _cursor.getLong(_dueDateIndex);
                        _tmpDueDate = converters.epochMillisToLocalDate(_tmp_2);
                        _item.setDueDate(_tmpDueDate);
                        final LocalDate _tmpPaidOnDate;
                        final long _tmp_3;
                        _tmp_3 = _cursor.getLong(_paidOnDateIndex);
                        _tmpPaidOnDate = converters.epochMillisToLocalDate(_tmp_3);
                        _item.setPaidOnDate(_tmpPaidOnDate);
                        final LocalDate _tmpSortByDate;
                        final long _tmp_4;
                        _tmp_4 = _cursor.getLong(_sortByDateIndex);
                        _tmpSortByDate = converters.epochMillisToLocalDate(_tmp_4);
                        _item.setSortByDate(_tmpSortByDate);
                        final boolean _tmpIsTaxDeductible;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_isTaxDeductibleIndex);
                        _tmpIsTaxDeductible = _tmp_5 != 0;
                        _item.setTaxDeductible(_tmpIsTaxDeductible);
                        final String _tmpNote;
                        if (_cursor.isNull(_noteIndex)) {
                            _tmpNote = null;
                        } else {
                            _tmpNote = _cursor.getString(_noteIndex);
                        }
                        _item.setNote(_tmpNote);
                        final long _tmpDefaultAttachmentId;
                        _tmpDefaultAttachmentId = _cursor.getLong(_defaultAttachmentIdIndex);
                        _item.setDefaultAttachmentId(_tmpDefaultAttachmentId);
                        final long _tmpEntityId;
                        _tmpEntityId = _cursor.getLong(_entityIdIndex);
                        _item.setEntityId(_tmpEntityId);
                        final String _tmpUniqueId;
                        if (_cursor.isNull(_uniqueIdIndex)) {
                            _tmpUniqueId = null;
                        } else {
                            _tmpUniqueId = _cursor.getString(_uniqueIdIndex);
                        }
                        _item.setUniqueId(_tmpUniqueId);
                        final boolean _tmpMarkedDeleted;
                        final int _tmp_6;
                        _tmp_6 = _cursor.getInt(_markedDeletedIndex);
                        _tmpMarkedDeleted = _tmp_6 != 0;
                        _item.setMarkedDeleted(_tmpMarkedDeleted);
                        final Long _tmp_7;
                        if (_cursor.isNull(_dateCreatedIndex)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getLong(_dateCreatedIndex);
                        }
                        _item.setDateCreated(converters.epochSecondsToInstant(_tmp_7));
                        final Long _tmp_8;
                        if (_cursor.isNull(_dateUpdatedIndex)) {
                            _tmp_8 = null;
                        } else {
                            _tmp_8 = _cursor.getLong(_dateUpdatedIndex);
                        }
                        _item.setDateUpdated(converters.epochSecondsToInstant(_tmp_8));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();

                    if (_sentry_db_span != null) {
                        _sentry_db_span.finish();
                    }
                    _statement.release();
                }
            }
        }, continuation);
    }

    // Emits one expense paired with its expense type, or null. The type is loaded in a second
    // query inside the same transaction.
    @Override
    public LiveData<ExpenseWithType> getExpenseWithTypeLiveData(final long rowId) {
        final String _sql = "SELECT * FROM expenses WHERE rowid = ? AND isMarkedDeleted = 0 ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, rowId);
        // inTransaction true, together with the explicit transaction in the Callable, makes the
        // expense row and its type come from one consistent state. Both expense_types and expenses
        // are watched, so a change to the type also refreshes the result.
        return database.getInvalidationTracker().createLiveData(new String[] {"expense_types","expenses"}, true, new Callable<ExpenseWithType>() {
            @Override
            @SuppressWarnings("deprecation")
            public ExpenseWithType call() throws Exception {
                final io.sentry.ISpan _sentry_span = Sentry.getSpan();
                final io.sentry.ISpan _sentry_db_span;
                if (_sentry_span != null) {
                    _sentry_db_span = ((ISpan) _sentry_span).startChild(
                            "db.sql.room",
                            "lv.zalvevan.droid.landlordy.database.LLDExpenseDao"
                    );
                } else {
                    _sentry_db_span = null;
                }
                database.beginTransaction();
                try {
                    // The cursor is opened inside the transaction and closed in the inner finally
                    // block, before endTransaction runs in the outer one.
                    final Cursor _cursor = DBUtil.query(database, _statement, true, null);
                    try {
                        final int _propertyIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "property_id");
                        final int _unitIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_id");
                        final int _expenseTypeIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "expense_type_id");
                        final int _recurringExpenseIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "recurring_expense_id");
                        final int _amountIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
                        final int _serviceProviderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceProvider");
                        final int _statusCodeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "statusCode");
                        final int _dueDateIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
                        final int _paidOnDateIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "paidOnDate");
                        final int _sortByDateIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sortByDate");
                        final int _isTaxDeductibleIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "isTaxDeductible");
                        final int _noteIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
                        final int _defaultAttachmentIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAttachmentId");
                        final int _entityIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
                        final int _uniqueIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
                        final int _markedDeletedIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkedDeleted");
                        final int _dateCreatedIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
                        final int _dateUpdatedIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdated");
                        // First pass over the cursor: each expense_type_id is stored as a key with
                        // a null placeholder value, and the relation fetch fills in the values it
                        // finds. Because the query selects by rowid, there is at most one key.
                        final LongSparseArray<LLDExpenseType> _collectionExpenseType = new LongSparseArray<LLDExpenseType>();
                        while (_cursor.moveToNext()) {
                            final long _key = _cursor.getLong(_expenseTypeIdIndex);
                            _collectionExpenseType.put(_key, null);
                        }
                        // Rewinds to before the first row, so the moveToFirst below maps the
                        // expense after the keys have been collected.
                        _cursor.moveToPosition(-1);
                        // Fills the map in place. A type id with no matching expense_types row
                        // keeps its null value.
                        __fetchRelationshipexpensetypesAscomLldroidLandlordydatabaseLLDExpenseType(_collectionExpenseType);
                        final ExpenseWithType _result;
                        if (_cursor.moveToFirst()) {
                            final LLDExpense _tmpLLDExpense;
                            _tmpLLDExpense = new LLDExpense();
                            final long _tmpPropertyId;
                            _tmpPropertyId = _cursor.getLong(_propertyIdIndex);
                            _tmpLLDExpense.setPropertyId(_tmpPropertyId);
                            final long _tmpUnitId;
                            _tmpUnitId = _cursor.getLong(_unitIdIndex);
                            _tmpLLDExpense.setUnitId(_tmpUnitId);
                            final long _tmpExpenseTypeId;
                            _tmpExpenseTypeId = _cursor.getLong(_expenseTypeIdIndex);
                            _tmpLLDExpense.setExpenseTypeId(_tmpExpenseTypeId);
                            final long _tmpRecurringExpenseId;
                            _tmpRecurringExpenseId = _cursor.getLong(_recurringExpenseIdIndex);
                            _tmpLLDExpense.setRecurringExpenseId(_tmpRecurringExpenseId);
                            final double _tmpAmount;
                            _tmpAmount = _cursor.getDouble(_amountIndex);
                            _tmpLLDExpense.setAmount(_tmpAmount);
                            final String _tmpServiceProvider;
                            if (_cursor.isNull(_serviceProviderIndex)) {
                                _tmpServiceProvider = null;
                            } else {
                                _tmpServiceProvider = _cursor.getString(_serviceProviderIndex);
                            }
                            _tmpLLDExpense.setServiceProvider(_tmpServiceProvider);
                            final int _tmp;
                            _tmp = _cursor.getInt(_statusCodeIndex);
                            _tmpLLDExpense.setStatusCode(converters.toExpenseStatus(_tmp));
                            final LocalDate _tmpDueDate;
                            final long _tmp_1;
                            _tmp_1 = _cursor.getLong(_dueDateIndex);
                            _tmpDueDate = converters.epochMillisToLocalDate(_tmp_1);
                            _tmpLLDExpense.setDueDate(_tmpDueDate);
                            final LocalDate _tmpPaidOnDate;
                            final long _tmp_2;
                            _tmp_2 = _cursor.getLong(_paidOnDateIndex);
                            _tmpPaidOnDate = converters.epochMillisToLocalDate(_tmp_2);
                            _tmpLLDExpense.setPaidOnDate(_tmpPaidOnDate);
                            final LocalDate _tmpSortByDate;
                            final long _tmp_3;
                            _tmp_3 = _cursor.getLong(_sortByDateIndex);
                            _tmpSortByDate = converters.epochMillisToLocalDate(_tmp_3);
                            _tmpLLDExpense.setSortByDate(_tmpSortByDate);
                            final boolean _tmpIsTaxDeductible;
                            final int _tmp_4;
                            _tmp_4 = _cursor.getInt(_isTaxDeductibleIndex);
                            _tmpIsTaxDeductible = _tmp_4 != 0;
                            _tmpLLDExpense.setTaxDeductible(_tmpIsTaxDeductible);
                            final String _tmpNote;
                            if (_cursor.isNull(_noteIndex)) {
                                _tmpNote = null;
                            } else {
                                _tmpNote = _cursor.getString(_noteIndex);
                            }
                            _tmpLLDExpense.setNote(_tmpNote);
                            final long _tmpDefaultAttachmentId;
                            _tmpDefaultAttachmentId = _cursor.getLong(_defaultAttachmentIdIndex);
                            _tmpLLDExpense.setDefaultAttachmentId(_tmpDefaultAttachmentId);
                            final long _tmpEntityId;
                            _tmpEntityId = _cursor.getLong(_entityIdIndex);
                            _tmpLLDExpense.setEntityId(_tmpEntityId);
                            final String _tmpUniqueId;
                            if (_cursor.isNull(_uniqueIdIndex)) {
                                _tmpUniqueId = null;
                            } else {
                                _tmpUniqueId = _cursor.getString(_uniqueIdIndex);
                            }
                            _tmpLLDExpense.setUniqueId(_tmpUniqueId);
                            final boolean _tmpMarkedDeleted;
                            final int _tmp_5;
                            _tmp_5 = _cursor.getInt(_markedDeletedIndex);
                            _tmpMarkedDeleted = _tmp_5 != 0;
                            _tmpLLDExpense.setMarkedDeleted(_tmpMarkedDeleted);
                            final Long _tmp_6;
                            if (_cursor.isNull(_dateCreatedIndex)) {
                                _tmp_6 = null;
                            } else {
                                _tmp_6 = _cursor.getLong(_dateCreatedIndex);
                            }
                            _tmpLLDExpense.setDateCreated(converters.epochSecondsToInstant(_tmp_6));
                            final Long _tmp_7;
                            if (_cursor.isNull(_dateUpdatedIndex)) {
                                _tmp_7 = null;
                            } else {
                                _tmp_7 = _cursor.getLong(_dateUpdatedIndex);
                            }
                            _tmpLLDExpense.setDateUpdated(converters.epochSecondsToInstant(_tmp_7));
                            // Looks up the type by this row's expense_type_id. A type that was not
                            // found gives an ExpenseWithType whose type is null.
                            LLDExpenseType _tmpExpenseType = null;
                            final long _tmpKey = _cursor.getLong(_expenseTypeIdIndex);
                            _tmpExpenseType = _collectionExpenseType.get(_tmpKey);
                            _result = new ExpenseWithType(_tmpLLDExpense,_tmpExpenseType);
                        } else {
                            _result = null;
                        }
                        // The transaction is marked successful only after both queries have
                        // finished. An exception in either one leaves it unmarked, and
                        // endTransaction then rolls back.
                        database.setTransactionSuccessful();
                        if (_sentry_db_span != null) {
                            _sentry_db_span.setStatus(SpanStatus.OK);
                        }
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    database.endTransaction();
                    if (_sentry_db_span != null) {
                        _sentry_db_span.finish();
                    }
                }
            }

            @Override
            protected void finalize() {
                // The statement bound with rowId is released only when the Callable is finalized,
                // since every re-run reuses it.
                _statement.release();
            }
        });
    }

    // Emits one expense paired with its recurring series, or null. It follows the same two-pass
    // pattern as getExpenseWithTypeLiveData, watching recurring_expenses and expenses.
    @Override
    public LiveData<ExpenseWithRecurring> getExpenseWithRecurringLiveData(final long rowId) {
        final String _sql = "SELECT * FROM expenses WHERE rowid = ? AND isMarkedDeleted = 0 ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, rowId);
        return database.getInvalidationTracker().createLiveData(new String[] {"recurring_expenses","expenses"}, true, new Callable<ExpenseWithRecurring>() {
            @Override
            @SuppressWarnings("deprecation")
            public ExpenseWithRecurring call() throws Exception {
                final io.sentry.ISpan _sentry_span = Sentry.getSpan();
                final io.sentry.ISpan _sentry_db_span;
                if (_sentry_span != null) {
                    _sentry_db_span = ((ISpan) _sentry_span).startChild(
                            "db.sql.room",
                            "lv.zalvevan.droid.landlordy.database.LLDExpenseDao"
                    );
                } else {
                    _sentry_db_span = null;
                }
                database.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(database, _statement, true, null);
                    try {
                        final int _propertyIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "property_id");
                        final int _unitIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_id");
                        final int _expenseTypeIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "expense_type_id");
                        final int _recurringExpenseIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "recurring_expense_id");
                        final int _amountIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
                        final int _serviceProviderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceProvider");
                        final int _statusCodeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "statusCode");
                        final int _dueDateIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
                        final int _paidOnDateIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "paidOnDate");
                        final int _sortByDateIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sortByDate");
                        final int _isTaxDeductibleIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "isTaxDeductible");
                        final int _noteIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
                        final int _defaultAttachmentIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAttachmentId");
                        final int _entityIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
                        final int _uniqueIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
                        final int _markedDeletedIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkedDeleted");
                        final int _dateCreatedIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
                        final int _dateUpdatedIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdated");
                        // The keys are the expense's recurring_expense_id values. A key of 0 finds
                        // a series only if recurring_expenses has a row with rowid 0, which SQLite
                        // never assigns on its own.
                        final LongSparseArray<LLDRecurringExpense> _collectionRecurringExpense = new LongSparseArray<LLDRecurringExpense>();
                        while (_cursor.moveToNext()) {
                            final long _key = _cursor.getLong(_recurringExpenseIdIndex);
                            _collectionRecurringExpense.put(_key, null);
                        }
                        // Rewinding to position -1 lets the moveToFirst below start again from the
                        // first row after the key pass.
                        _cursor.moveToPosition(-1);
                        __fetchRelationshiprecurringexpensesAscomLldroidLandlordydatabaseLLDRecurringExpense(_collectionRecurringExpense);
                        final ExpenseWithRecurring _result;
                        if (_cursor.moveToFirst()) {
                            final LLDExpense _tmpLLDExpense;
                            _tmpLLDExpense = new LLDExpense();
                            final long _tmpPropertyId;
                            _tmpPropertyId = _cursor.getLong(_propertyIdIndex);
                            _tmpLLDExpense.setPropertyId(_tmpPropertyId);
                            final long _tmpUnitId;
                            _tmpUnitId = _cursor.getLong(_unitIdIndex);
                            _tmpLLDExpense.setUnitId(_tmpUnitId);
                            final long _tmpExpenseTypeId;
                            _tmpExpenseTypeId = _cursor.getLong(_expenseTypeIdIndex);
                            _tmpLLDExpense.setExpenseTypeId(_tmpExpenseTypeId);
                            final long _tmpRecurringExpenseId;
                            _tmpRecurringExpenseId = _cursor.getLong(_recurringExpenseIdIndex);
                            _tmpLLDExpense.setRecurringExpenseId(_tmpRecurringExpenseId);
                            final double _tmpAmount;
                            _tmpAmount = _cursor.getDouble(_amountIndex);
                            _tmpLLDExpense.setAmount(_tmpAmount);
                            final String _tmpServiceProvider;
                            if (_cursor.isNull(_serviceProviderIndex)) {
                                _tmpServiceProvider = null;
                            } else {
                                _tmpServiceProvider = _cursor.getString(_serviceProviderIndex);
                            }
                            _tmpLLDExpense.setServiceProvider(_tmpServiceProvider);
                            final int _tmp;
                            _tmp = _cursor.getInt(_statusCodeIndex);
                            _tmpLLDExpense.setStatusCode(converters.toExpenseStatus(_tmp));
                            final LocalDate _tmpDueDate;
                            final long _tmp_1;
                            _tmp_1 = _cursor.getLong(_dueDateIndex);
                            _tmpDueDate = converters.epochMillisToLocalDate(_tmp_1);
                            _tmpLLDExpense.setDueDate(_tmpDueDate);
                            final LocalDate _tmpPaidOnDate;
                            final long _tmp_2;
                            _tmp_2 = _cursor.getLong(_paidOnDateIndex);
                            _tmpPaidOnDate = converters.epochMillisToLocalDate(_tmp_2);
                            _tmpLLDExpense.setPaidOnDate(_tmpPaidOnDate);
                            final LocalDate _tmpSortByDate;
                            final long _tmp_3;
                            _tmp_3 = _cursor.getLong(_sortByDateIndex);
                            _tmpSortByDate = converters.epochMillisToLocalDate(_tmp_3);
                            _tmpLLDExpense.setSortByDate(_tmpSortByDate);
                            final boolean _tmpIsTaxDeductible;
                            final int _tmp_4;
                            _tmp_4 = _cursor.getInt(_isTaxDeductibleIndex);
                            _tmpIsTaxDeductible = _tmp_4 != 0;
                            _tmpLLDExpense.setTaxDeductible(_tmpIsTaxDeductible);
                            final String _tmpNote;
                            if (_cursor.isNull(_noteIndex)) {
                                _tmpNote = null;
                            } else {
                                _tmpNote = _cursor.getString(_noteIndex);
                            }
                            _tmpLLDExpense.setNote(_tmpNote);
                            final long _tmpDefaultAttachmentId;
                            _tmpDefaultAttachmentId = _cursor.getLong(_defaultAttachmentIdIndex);
                            _tmpLLDExpense.setDefaultAttachmentId(_tmpDefaultAttachmentId);
                            final long _tmpEntityId;
                            _tmpEntityId = _cursor.getLong(_entityIdIndex);
                            _tmpLLDExpense.setEntityId(_tmpEntityId);
                            final String _tmpUniqueId;
                            if (_cursor.isNull(_uniqueIdIndex)) {
                                _tmpUniqueId = null;
                            } else {
                                _tmpUniqueId = _cursor.getString(_uniqueIdIndex);
                            }
                            _tmpLLDExpense.setUniqueId(_tmpUniqueId);
                            final boolean _tmpMarkedDeleted;
                            final int _tmp_5;
                            _tmp_5 = _cursor.getInt(_markedDeletedIndex);
                            _tmpMarkedDeleted = _tmp_5 != 0;
                            _tmpLLDExpense.setMarkedDeleted(_tmpMarkedDeleted);
                            final Long _tmp_6;
                            if (_cursor.isNull(_dateCreatedIndex)) {
                                _tmp_6 = null;
                            } else {
                                _tmp_6 = _cursor.getLong(_dateCreatedIndex);
                            }
                            _tmpLLDExpense.setDateCreated(converters.epochSecondsToInstant(_tmp_6));
                            final Long _tmp_7;
                            if (_cursor.isNull(_dateUpdatedIndex)) {
                                _tmp_7 = null;
                            } else {
                                _tmp_7 = _cursor.getLong(_dateUpdatedIndex);
                            }
                            _tmpLLDExpense.setDateUpdated(converters.epochSecondsToInstant(_tmp_7));
                            LLDRecurringExpense _tmpRecurringExpense = null;
                            final long _tmpKey = _cursor.getLong(_recurringExpenseIdIndex);
                            _tmpRecurringExpense = _collectionRecurringExpense.get(_tmpKey);
                            // Pairs the expense with the series loaded for its
                            // recurring_expense_id, or with null when none was loaded.
                            _result = new ExpenseWithRecurring(_tmpLLDExpense,_tmpRecurringExpense);
                        } else {
                            _result = null;
                        }
                        database.setTransactionSuccessful();
                        if (_sentry_db_span != null) {
                            _sentry_db_span.setStatus(SpanStatus.OK);
                        }
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    database.endTransaction();
                    if (_sentry_db_span != null) {
                        _sentry_db_span.finish();
                    }
                }
            }

            @Override
            protected void finalize() {
                // The statement is released only when this Callable is finalized, matching the
                // other LiveData methods that bind their statement once.
                _statement.release();
            }
        });
    }

    @Override
    public Object getExpenseSummaryItems(final LLDFinancialItemListParameters parameters,
            final Continuation continuation) {
        // Forwards to the interface's default body with this as receiver. This method opens no
        // transaction and adds no tracing.
        return ExpenseRepository.DefaultImpls.getExpenseSummaryItems(this, parameters, continuation);
    }

    @Override
    public Object getExpensesAsFinItemsWith(final LLDFinancialItemListParameters parameters, final double divider,
            final LLDDatabase db,
            final Continuation continuation) {
        // Passes parameters, divider and db unchanged to the default body. Any transaction is left
        // to that body.
        return ExpenseRepository.DefaultImpls.getExpensesAsFinItemsWith(this, parameters, divider, db, continuation);
    }

    @Override
    public Object getExpenseCount(final Continuation<? super Integer> continuation) {
        // COUNT without GROUP BY returns one row, 0 when there are no live expenses. Only rows
        // with isMarkedDeleted = 0 are counted.
        final String _sql = "SELECT COUNT(rowid) FROM expenses WHERE isMarkedDeleted = 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final io.sentry.ISpan _sentry_span = Sentry.getSpan();
                final io.sentry.ISpan _sentry_db_span;
                if (_sentry_span != null) {
                    _sentry_db_span = ((ISpan) _sentry_span).startChild(
                            "db.sql.room",
                            "lv.zalvevan.droid.landlordy.database.LLDExpenseDao"
                    );
                } else {
                    _sentry_db_span = null;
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

                    if (_sentry_db_span != null) {
                        _sentry_db_span.finish();
                    }
                    _statement.release();
                }
            }
        }, continuation);
    }

    private void __fetchRelationshipexpensetypesAscomLldroidLandlordydatabaseLLDExpenseType(
            final LongSparseArray<LLDExpenseType> _map) {
        // There is nothing to fetch when no keys were collected, which happens when the expense
        // row was not found.
        if (_map.isEmpty()) {
            return;
        }
        // Above Room's bind-parameter limit, RelationUtil splits the map into smaller maps and
        // calls back into this method for each, then merges the results. This keeps any single IN
        // list within the limit.
        if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            RelationUtil.recursiveFetchLongSparseArray(_map, false, (map) -> {
                __fetchRelationshipexpensetypesAscomLldroidLandlordydatabaseLLDExpenseType(map);
                return Unit.INSTANCE;
            });
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The column order in this SELECT fixes the hard-coded indices 0 to 10 below, so adding or
        // moving a column means renumbering them. There is no isMarkedDeleted filter, so a
        // soft-deleted type is still attached.
        _stringBuilder.append("SELECT `isTaxDeductible`,`code`,`name`,`isHidden`,`isUserDefined`,`dateConfUpdated`,`rowid`,`uniqueId`,`isMarkedDeleted`,`dateCreated`,`dateUpdated` FROM `expense_types` WHERE `rowid` IN (");
        final int _inputSize = _map.size();
        // Appends one ? per key, separated by commas. Example: 3 keys give IN (?,?,?) and an
        // _argCount of 3.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Keys are bound in the map's key order, one per placeholder.
        for (int i = 0; i < _map.size(); i++) {
            long _item = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "rowid");
            // If the rowid column cannot be found, the map is left unfilled and every type stays
            // null.
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfIsTaxDeductible = 0;
            final int _cursorIndexOfCode = 1;
            final int _cursorIndexOfName = 2;
            final int _cursorIndexOfIsHidden = 3;
            final int _cursorIndexOfIsUserDefined = 4;
            final int _cursorIndexOfDateConfUpdated = 5;
            final int _cursorIndexOfEntityId = 6;
            final int _cursorIndexOfUniqueId = 7;
            final int _cursorIndexOfMarkedDeleted = 8;
            final int _cursorIndexOfDateCreated = 9;
            final int _cursorIndexOfDateUpdated = 10;
            while (_cursor.moveToNext()) {
                final long _tmpKey;
                _tmpKey = _cursor.getLong(_itemKeyIndex);
                // Rows whose rowid is not a requested key are skipped. Each row that is found
                // replaces the null placeholder for its key.
                if (_map.containsKey(_tmpKey)) {
                    final LLDExpenseType _item_1;
                    final boolean _tmpIsTaxDeductible;
                    final int _tmp;
                    _tmp = _cursor.getInt(_cursorIndexOfIsTaxDeductible);
                    _tmpIsTaxDeductible = _tmp != 0;
                    // LLDExpenseType receives its tax flag through the constructor, and the other
                    // columns are set through setters.
                    _item_1 = new LLDExpenseType(_tmpIsTaxDeductible);
                    final String _tmpCode;
                    if (_cursor.isNull(_cursorIndexOfCode)) {
                        _tmpCode = null;
                    } else {
                        _tmpCode = _cursor.getString(_cursorIndexOfCode);
                    }
                    _item_1.setCode(_tmpCode);
                    final String _tmpName;
                    if (_cursor.isNull(_cursorIndexOfName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                    }
                    _item_1.setName(_tmpName);
                    final boolean _tmpIsHidden;
                    final int _tmp_1;
                    _tmp_1 = _cursor.getInt(_cursorIndexOfIsHidden);
                    _tmpIsHidden = _tmp_1 != 0;
                    // isHidden is passed to setFlagged and isUserDefined to setPinned, so the
                    // property names here differ from the column names.
                    _item_1.setFlagged(_tmpIsHidden);
                    final boolean _tmpIsUserDefined;
                    final int _tmp_2;
                    _tmp_2 = _cursor.getInt(_cursorIndexOfIsUserDefined);
                    _tmpIsUserDefined = _tmp_2 != 0;
                    _item_1.setPinned(_tmpIsUserDefined);
                    final Long _tmp_3;
                    if (_cursor.isNull(_cursorIndexOfDateConfUpdated)) {
                        _tmp_3 = null;
                    } else {
                        _tmp_3 = _cursor.getLong(_cursorIndexOfDateConfUpdated);
                    }
                    // dateConfUpdated is nullable like the other instants and goes through the
                    // same epochSecondsToInstant converter.
                    _item_1.setDateConfUpdated(converters.epochSecondsToInstant(_tmp_3));
                    final long _tmpEntityId;
                    _tmpEntityId = _cursor.getLong(_cursorIndexOfEntityId);
                    _item_1.setEntityId(_tmpEntityId);
                    final String _tmpUniqueId;
                    if (_cursor.isNull(_cursorIndexOfUniqueId)) {
                        _tmpUniqueId = null;
                    } else {
                        _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
                    }
                    _item_1.setUniqueId(_tmpUniqueId);
                    final boolean _tmpMarkedDeleted;
                    final int _tmp_4;
                    _tmp_4 = _cursor.getInt(_cursorIndexOfMarkedDeleted);
                    _tmpMarkedDeleted = _tmp_4 != 0;
                    _item_1.setMarkedDeleted(_tmpMarkedDeleted);
                    final Long _tmp_5;
                    if (_cursor.isNull(_cursorIndexOfDateCreated)) {
                        _tmp_5 = null;
                    } else {
                        _tmp_5 = _cursor.getLong(_cursorIndexOfDateCreated);
                    }
                    _item_1.setDateCreated(converters.epochSecondsToInstant(_tmp_5));
                    final Long _tmp_6;
                    if (_cursor.isNull(_cursorIndexOfDateUpdated)) {
                        _tmp_6 = null;
                    } else {
                        _tmp_6 = _cursor.getLong(_cursorIndexOfDateUpdated);
                    }
                    _item_1.setDateUpdated(converters.epochSecondsToInstant(_tmp_6));
                    _map.put(_tmpKey, _item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    private void __fetchRelationshiprecurringexpensesAscomLldroidLandlordydatabaseLLDRecurringExpense(
            final LongSparseArray<LLDRecurringExpense> _map) {
        if (_map.isEmpty()) {
            return;
        }
        if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            RelationUtil.recursiveFetchLongSparseArray(_map, false, (map) -> {
                __fetchRelationshiprecurringexpensesAscomLldroidLandlordydatabaseLLDRecurringExpense(map);
                return Unit.INSTANCE;
            });
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Indices 0 to 16 below follow this column list. Unlike the expense columns, it includes
        // periodCode, startDate and endDate, and has no recurring_expense_id, paidOnDate or
        // sortByDate.
        _stringBuilder.append("SELECT `property_id`,`unit_id`,`expense_type_id`,`amount`,`serviceProvider`,`statusCode`,`periodCode`,`startDate`,`endDate`,`isTaxDeductible`,`note`,`defaultAttachmentId`,`rowid`,`uniqueId`,`isMarkedDeleted`,`dateCreated`,`dateUpdated` FROM `recurring_expenses` WHERE `rowid` IN (");
        final int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (int i = 0; i < _map.size(); i++) {
            long _item = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "rowid");
            // Without a rowid column nothing can be matched to a key, so the method returns and
            // every series stays null.
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfPropertyId = 0;
            final int _cursorIndexOfUnitId = 1;
            final int _cursorIndexOfExpenseTypeId = 2;
            final int _cursorIndexOfAmount = 3;
            final int _cursorIndexOfServiceProvider = 4;
            final int _cursorIndexOfStatusCode = 5;
            final int _cursorIndexOfPeriodCode = 6;
            final int _cursorIndexOfStartDate = 7;
            final int _cursorIndexOfEndDate = 8;
            final int _cursorIndexOfIsTaxDeductible = 9;
            final int _cursorIndexOfNote = 10;
            final int _cursorIndexOfDefaultAttachmentId = 11;
            final int _cursorIndexOfEntityId = 12;
            final int _cursorIndexOfUniqueId = 13;
            final int _cursorIndexOfMarkedDeleted = 14;
            final int _cursorIndexOfDateCreated = 15;
            final int _cursorIndexOfDateUpdated = 16;
            while (_cursor.moveToNext()) {
                final long _tmpKey;
                _tmpKey = _cursor.getLong(_itemKeyIndex);
                if (_map.containsKey(_tmpKey)) {
                    final LLDRecurringExpense _item_1;
                    _item_1 = new LLDRecurringExpense();
                    final long _tmpPropertyId;
                    _tmpPropertyId = _cursor.getLong(_cursorIndexOfPropertyId);
                    _item_1.setPropertyId(_tmpPropertyId);
                    final long _tmpUnitId;
                    _tmpUnitId = _cursor.getLong(_cursorIndexOfUnitId);
                    _item_1.setUnitId(_tmpUnitId);
                    final long _tmpExpenseTypeId;
                    _tmpExpenseTypeId = _cursor.getLong(_cursorIndexOfExpenseTypeId);
                    _item_1.setExpenseTypeId(_tmpExpenseTypeId);
                    final double _tmpAmount;
                    _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
                    _item_1.setAmount(_tmpAmount);
                    final String _tmpServiceProvider;
                    if (_cursor.isNull(_cursorIndexOfServiceProvider)) {
                        _tmpServiceProvider = null;
                    } else {
                        _tmpServiceProvider = _cursor.getString(_cursorIndexOfServiceProvider);
                    }
                    _item_1.setServiceProvider(_tmpServiceProvider);
                    final int _tmp;
                    _tmp = _cursor.getInt(_cursorIndexOfStatusCode);
                    _item_1.setStatusCode(converters.toExpenseStatus(_tmp));
                    final int _tmp_1;
                    _tmp_1 = _cursor.getInt(_cursorIndexOfPeriodCode);
                    // periodCode is decoded with toRptType, a converter not used for the expense
                    // table.
                    _item_1.setPeriodCode(converters.toRptType(_tmp_1));
                    final LocalDate _tmpStartDate;
                    final long _tmp_2;
                    _tmp_2 = _cursor.getLong(_cursorIndexOfStartDate);
                    // startDate and endDate are read like expense dates, with no NULL branch, so a
                    // NULL reaches epochMillisToLocalDate as 0.
                    _tmpStartDate = converters.epochMillisToLocalDate(_tmp_2);
                    _item_1.setStartDate(_tmpStartDate);
                    final LocalDate _tmpEndDate;
                    final long _tmp_3;
                    _tmp_3 = _cursor.getLong(_cursorIndexOfEndDate);
                    _tmpEndDate = converters.epochMillisToLocalDate(_tmp_3);
                    _item_1.setEndDate(_tmpEndDate);
                    final boolean _tmpIsTaxDeductible;
                    final int _tmp_4;
                    _tmp_4 = _cursor.getInt(_cursorIndexOfIsTaxDeductible);
                    _tmpIsTaxDeductible = _tmp_4 != 0;
                    _item_1.setTaxDeductible(_tmpIsTaxDeductible);
                    final String _tmpNote;
                    if (_cursor.isNull(_cursorIndexOfNote)) {
                        _tmpNote = null;
                    } else {
                        _tmpNote = _cursor.getString(_cursorIndexOfNote);
                    }
                    _item_1.setNote(_tmpNote);
                    final long _tmpDefaultAttachmentId;
                    _tmpDefaultAttachmentId = _cursor.getLong(_cursorIndexOfDefaultAttachmentId);
                    _item_1.setDefaultAttachmentId(_tmpDefaultAttachmentId);
                    final long _tmpEntityId;
                    _tmpEntityId = _cursor.getLong(_cursorIndexOfEntityId);
                    _item_1.setEntityId(_tmpEntityId);
                    final String _tmpUniqueId;
                    if (_cursor.isNull(_cursorIndexOfUniqueId)) {
                        _tmpUniqueId = null;
                    } else {
                        _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
                    }
                    _item_1.setUniqueId(_tmpUniqueId);
                    final boolean _tmpMarkedDeleted;
                    final int _tmp_5;
                    _tmp_5 = _cursor.getInt(_cursorIndexOfMarkedDeleted);
                    _tmpMarkedDeleted = _tmp_5 != 0;
                    _item_1.setMarkedDeleted(_tmpMarkedDeleted);
                    final Long _tmp_6;
                    if (_cursor.isNull(_cursorIndexOfDateCreated)) {
                        _tmp_6 = null;
                    } else {
                        _tmp_6 = _cursor.getLong(_cursorIndexOfDateCreated);
                    }
                    _item_1.setDateCreated(converters.epochSecondsToInstant(_tmp_6));
                    final Long _tmp_7;
                    if (_cursor.isNull(_cursorIndexOfDateUpdated)) {
                        _tmp_7 = null;
                    } else {
                        _tmp_7 = _cursor.getLong(_cursorIndexOfDateUpdated);
                    }
                    _item_1.setDateUpdated(converters.epochSecondsToInstant(_tmp_7));
                    // Each matched series replaces the null placeholder stored under its rowid.
                    _map.put(_tmpKey, _item_1);
                }
            }
        } finally {
            // The cursor is closed on both the early return and normal completion, because the
            // early return sits inside the try.
            _cursor.close();
        }
    }
}
