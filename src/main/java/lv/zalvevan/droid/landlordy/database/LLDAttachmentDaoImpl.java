/*
 * Implements the AttachmentDao contract with Room for the `attachments` table, turning
 * LLDAttachment objects into SQL parameters and cursor rows back into objects. The constructor
 * prepares an insert-or-replace adapter, a whole-row update adapter and a shared statement that
 * flags a parent's rows as deleted. The query methods acquire their own RoomSQLiteQuery and run it
 * through CoroutinesRoom or through a LiveData from the invalidation tracker. Deletion happens in
 * two steps: rows are first flagged through isMarkedDeleted, most reads skip flagged rows, and
 * deleteMarkedAttachments later removes them physically. One TypeConverters instance maps enum and
 * Instant values to the integers stored in the table, and several callbacks record their work in a
 * Sentry child span when a current span exists.
 */
package lv.zalvevan.droid.landlordy.database;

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
import androidx.sqlite.db.SupportSQLiteStatement;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.model.AttachmentParentType;
import app.model.AttachmentType;
import app.model.TypeConverters;

import java.io.IOException;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The class uses raw List and ArrayList types for the entity lists, which is what the unchecked
 * suppression covers.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LLDAttachmentDaoImpl implements AttachmentDao {
    // Every query, transaction and statement in this class runs against this one database. The
    // anonymous callbacks reach it through getDatabase.
    private final RoomDatabase database;

    // Prepared INSERT OR REPLACE for a full attachment row. insertAttachment and insertAttachments
    // both go through it, so an existing rowid is overwritten rather than rejected.
    private final EntityInsertionAdapter insertionAdapter;

    // Shared by every bind and every cursor read, so a parent type or attachment type is always
    // written and read back with the same integer code.
    private final TypeConverters typeConverters = new TypeConverters();

    // Prepared whole-row UPDATE keyed by rowid. Its parameter order has to stay in step with the
    // insertion adapter's, plus one trailing key parameter.
    private final EntityDeletionOrUpdateAdapter updateAdapter;

    // Reusable soft-delete statement. Callers must pair each acquire with a release, as
    // deleteAttachmentsForParent does in its outer finally.
    private final SharedSQLiteStatement markDeletedStatement;

    // Accessors used by the anonymous callbacks below.
    static RoomDatabase getDatabase(LLDAttachmentDaoImpl dao) {
        return dao.database;
    }

    static EntityInsertionAdapter getInsertionAdapter(LLDAttachmentDaoImpl dao) {
        return dao.insertionAdapter;
    }

    static TypeConverters getConverters(LLDAttachmentDaoImpl dao) {
        return dao.typeConverters;
    }

    static SharedSQLiteStatement getMarkDeletedStatement(LLDAttachmentDaoImpl dao) {
        return dao.markDeletedStatement;
    }

    // No SQL runs here. The constructor only creates the three statement helpers against the given
    // database; each one supplies its SQL through createQuery when Room needs it.
    public LLDAttachmentDaoImpl(RoomDatabase db) {
        this.database = db;
        this.insertionAdapter = new EntityInsertionAdapter(db) {
            @Override
            protected String createQuery() {
                // Thirteen placeholders in the same order as the column list. The rowid slot is
                // wrapped in nullif, so an entity id of 0 is bound as NULL and the row gets a
                // fresh key instead of key 0, while an id such as 42 replaces the existing row 42.
                return "INSERT OR REPLACE INTO `attachments` (`parent_id`,`parentTypeCode`,`typeCode`,`importedFileName`,`localFileName`,`seq`,`note`,`defaultAttachmentId`,`rowid`,`uniqueId`,`isMarkedDeleted`,`dateCreated`,`dateUpdated`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?)";
            }

            // Each bind index must match the column position in createQuery. Moving a column in
            // the SQL without renumbering here writes values into the wrong columns.
            protected void bind(SupportSQLiteStatement statement, LLDAttachment attachment) {
                statement.bindLong(1, attachment.getParentId());
                // Enum values are stored as integers from the shared converter. Reads turn them
                // back with toAttParentType and toAttType, so both directions must agree on the
                // codes.
                statement.bindLong(2, LLDAttachmentDaoImpl.getConverters(LLDAttachmentDaoImpl.this).attParentTypeToInt(attachment.getParentTypeCode()));
                statement.bindLong(3, LLDAttachmentDaoImpl.getConverters(LLDAttachmentDaoImpl.this).attTypeToInt(attachment.getTypeCode()));
                // Nullable text columns bind SQL NULL explicitly, because bindString is not given
                // a null value anywhere in this class.
                if (attachment.getImportedFileName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, attachment.getImportedFileName());
                }
                if (attachment.getLocalFileName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, attachment.getLocalFileName());
                }
                statement.bindLong(6, attachment.getSeq());
                if (attachment.getNote() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, attachment.getNote());
                }
                statement.bindLong(8, attachment.getDefaultAttachmentId());
                // This goes into the nullif(?, 0) slot, so an unsaved entity whose id is still 0
                // is inserted as a new row.
                statement.bindLong(9, attachment.getEntityId());
                if (attachment.getUniqueId() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, attachment.getUniqueId());
                }
                // The flag is stored as the integer 1 or 0, and the readers map any non-zero value
                // back to true.
                statement.bindLong(11, attachment.getMarkedDeleted() ? 1L : 0L);
                // Timestamps are converted to a Long by the shared converter. A null result, for
                // example from a null date, binds SQL NULL rather than 0.
                Long createdSeconds = LLDAttachmentDaoImpl.getConverters(LLDAttachmentDaoImpl.this).instantToEpochSeconds(attachment.getDateCreated());
                if (createdSeconds == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, createdSeconds.longValue());
                }
                Long updatedSeconds = LLDAttachmentDaoImpl.getConverters(LLDAttachmentDaoImpl.this).instantToEpochSeconds(attachment.getDateUpdated());
                if (updatedSeconds == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, updatedSeconds.longValue());
                }
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                // Bridge for the untyped adapter API. A list element that is not an LLDAttachment
                // fails here with a ClassCastException.
                bind(statement, (LLDAttachment) entity);
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(db) {
            @Override
            protected String createQuery() {
                // Rewrites all thirteen columns of the row whose rowid equals parameter 14. OR
                // ABORT makes a constraint conflict fail the statement instead of replacing
                // another row.
                return "UPDATE OR ABORT `attachments` SET `parent_id` = ?,`parentTypeCode` = ?,`typeCode` = ?,`importedFileName` = ?,`localFileName` = ?,`seq` = ?,`note` = ?,`defaultAttachmentId` = ?,`rowid` = ?,`uniqueId` = ?,`isMarkedDeleted` = ?,`dateCreated` = ?,`dateUpdated` = ? WHERE `rowid` = ?";
            }

            // Parameters 1 to 13 are bound exactly as in the insertion adapter; only the final
            // WHERE key is added.
            protected void bind(SupportSQLiteStatement statement, LLDAttachment attachment) {
                statement.bindLong(1, attachment.getParentId());
                statement.bindLong(2, LLDAttachmentDaoImpl.getConverters(LLDAttachmentDaoImpl.this).attParentTypeToInt(attachment.getParentTypeCode()));
                statement.bindLong(3, LLDAttachmentDaoImpl.getConverters(LLDAttachmentDaoImpl.this).attTypeToInt(attachment.getTypeCode()));
                if (attachment.getImportedFileName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, attachment.getImportedFileName());
                }
                if (attachment.getLocalFileName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, attachment.getLocalFileName());
                }
                statement.bindLong(6, attachment.getSeq());
                if (attachment.getNote() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, attachment.getNote());
                }
                statement.bindLong(8, attachment.getDefaultAttachmentId());
                // The rowid column is set to the entity id it already has, since the same id also
                // selects the row in parameter 14.
                statement.bindLong(9, attachment.getEntityId());
                if (attachment.getUniqueId() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, attachment.getUniqueId());
                }
                statement.bindLong(11, attachment.getMarkedDeleted() ? 1L : 0L);
                Long createdSeconds = LLDAttachmentDaoImpl.getConverters(LLDAttachmentDaoImpl.this).instantToEpochSeconds(attachment.getDateCreated());
                if (createdSeconds == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, createdSeconds.longValue());
                }
                Long updatedSeconds = LLDAttachmentDaoImpl.getConverters(LLDAttachmentDaoImpl.this).instantToEpochSeconds(attachment.getDateUpdated());
                if (updatedSeconds == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, updatedSeconds.longValue());
                }
                // The WHERE key: an entity id that matches no row updates nothing.
                statement.bindLong(14, attachment.getEntityId());
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                bind(statement, (LLDAttachment) entity);
            }
        };
        this.markDeletedStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // Parameter 1 is the new dateUpdated, 2 the parent id and 3 the parent type code.
                // The isMarkedDeleted = 0 condition leaves already flagged rows, and their
                // dateUpdated, untouched on a repeat call.
                return "UPDATE attachments SET isMarkedDeleted = 1, dateUpdated = ? WHERE parent_id = ? AND parentTypeCode = ? AND isMarkedDeleted = 0";
            }
        };
    }

    // This delegates to the interface default. replaceAttachments reaches it only through the
    // RoomDatabaseKt.withTransaction lambda.
    private Object upsertInTransaction(long parentId, AttachmentParentType attachmentParentType, List list, Continuation continuation) {
        // Passes this DAO as the receiver, so the default save logic calls back into the query and
        // insert methods of this class within the surrounding transaction.
        return AttachmentDao.DefaultImpls.saveAttachments(this, parentId, attachmentParentType, list, continuation);
    }

    // The returned list is immutable, so callers must not add to it.
    // Attachments of the parent that hold a file, placeholders left out.
    @Override
    public Object countAttachmentsForParent(final long parentId, final AttachmentParentType parentType, Continuation continuation) {
        // Counts the parent's unflagged rows with four parameters: the parent type code, the
        // parent id and the two excluded attachment types. The parent type is bound before the id
        // because of the column order in this WHERE clause.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM attachments WHERE isMarkedDeleted = 0 AND parentTypeCode = ? AND parent_id = ? AND typeCode NOT IN (?, ?)", 4);
        query.bindLong(1, this.typeConverters.attParentTypeToInt(parentType));
        query.bindLong(2, parentId);
        // Rows whose type is DEFAULT_EDIT or DEFAULT_VIEW are excluded. For example, a parent with
        // three rows, one of them DEFAULT_VIEW, counts as 2.
        query.bindLong(3, this.typeConverters.attTypeToInt(AttachmentType.DEFAULT_EDIT));
        query.bindLong(4, this.typeConverters.attTypeToInt(AttachmentType.DEFAULT_VIEW));
        // Read-only, so it runs outside a transaction and takes a cancellation signal, letting the
        // query be cancelled along with the calling coroutine.
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable<Integer>() {
            @Override
            public Integer call() {
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    // A COUNT query yields one row, and the 0 fallback covers a cursor that still
                    // has none.
                    return cursor.moveToFirst() ? cursor.getInt(0) : 0;
                } finally {
                    cursor.close();
                    // The query goes back to Room's pool here and must not be touched afterwards,
                    // which is why it is released only after the cursor is closed.
                    query.release();
                }
            }
        }, continuation);
    }

    // Removes the rows already flagged as deleted; returns how many went.
    @Override
    public Object deleteMarkedAttachments(Continuation continuation) {
        // The true flag marks this as a write, so Room runs the callable in its transaction
        // context.
        return CoroutinesRoom.execute(this.database, true, new Callable<Integer>() {
            @Override
            public Integer call() {
                // Compiled on every call rather than held as a shared statement. It is closed in
                // the finally block below.
                SupportSQLiteStatement statement = database.compileStatement("DELETE FROM attachments WHERE isMarkedDeleted = 1");
                database.beginTransaction();
                try {
                    // The returned count covers only rows that were flagged before this moment.
                    // Rows flagged later stay until the next call.
                    int deleted = statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return deleted;
                } finally {
                    database.endTransaction();
                    try {
                        statement.close();
                    } catch (IOException e) {
                        // close can throw a checked IOException, which Callable.call cannot
                        // declare, so it is rethrown unchecked.
                        throw new RuntimeException(e);
                    }
                }
            }
        }, continuation);
    }

    // Returns an empty list. The only converter this class uses is the TypeConverters it creates
    // in its own field.
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    // Inserts one row or replaces an existing one and returns its rowid. An entity id of 0 yields
    // a newly assigned id, while an existing id comes back unchanged.
    @Override
    public Object insertAttachment(final LLDAttachment attachment, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Long>() {
            @Override
            public Long call() {
                // When no Sentry span is active, span stays null and every span call below is
                // skipped.
                ISpan parentSpan = Sentry.getSpan();
                ISpan span = null;
                if (parentSpan != null) {
                    span = parentSpan.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDAttachmentDao");
                }
                LLDAttachmentDaoImpl.getDatabase(LLDAttachmentDaoImpl.this).beginTransaction();
                try {
                    // insertAndReturnId runs the insert-or-replace statement and returns the rowid
                    // of the written row.
                    Long rowId = LLDAttachmentDaoImpl.getInsertionAdapter(LLDAttachmentDaoImpl.this).insertAndReturnId(attachment);
                    LLDAttachmentDaoImpl.getDatabase(LLDAttachmentDaoImpl.this).setTransactionSuccessful();
                    // The OK status is set only on the success path, but span.finish() in finally runs
                    // even after an exception.
                    if (span != null) {
                        span.setStatus(SpanStatus.OK);
                    }
                    return rowId;
                } finally {
                    // If setTransactionSuccessful was not reached because the insert threw,
                    // endTransaction rolls the insert back.
                    LLDAttachmentDaoImpl.getDatabase(LLDAttachmentDaoImpl.this).endTransaction();
                    if (span != null) {
                        span.finish();
                    }
                }
            }
        }, continuation);
    }

    // Loads the unflagged attachments of one parent, in display order, as a new list on each call.
    @Override
    public Object getAttachments(long parentId, AttachmentParentType attachmentParentType, Continuation continuation) {
        // Sorts by seq ascending and then by newest creation time. For rows (seq 1, t=100), (seq
        // 0, t=50) and (seq 1, t=200), the result order is seq 0, then seq 1 at t=200, then seq 1
        // at t=100.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM attachments WHERE parent_id = ? AND parentTypeCode = ? AND isMarkedDeleted = 0 ORDER BY seq ASC, dateCreated DESC", 2);
        query.bindLong(1, parentId);
        query.bindLong(2, this.typeConverters.attParentTypeToInt(attachmentParentType));
        // The signal lets Room cancel the running query when the calling coroutine is cancelled.
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable<List<? extends LLDAttachment>>() {
            @Override
            public List<? extends LLDAttachment> call() {
                ISpan span;
                // Reads open a child span but never set a status on it; they only finish it.
                ISpan parentSpan = Sentry.getSpan();
                if (parentSpan != null) {
                    span = parentSpan.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDAttachmentDao");
                } else {
                    span = null;
                }
                Cursor cursor = DBUtil.query(LLDAttachmentDaoImpl.getDatabase(LLDAttachmentDaoImpl.this), query, false, null);
                try {
                    // Columns are looked up by name. Renaming a column in the table makes these
                    // lookups throw before any row is read.
                    int parentIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "parent_id");
                    int parentTypeCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "parentTypeCode");
                    int typeCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "typeCode");
                    int importedFileNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "importedFileName");
                    int localFileNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localFileName");
                    int seqIndex = CursorUtil.getColumnIndexOrThrow(cursor, "seq");
                    int noteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "note");
                    int defaultAttachmentIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "defaultAttachmentId");
                    int rowIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rowid");
                    int uniqueIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueId");
                    int isMarkedDeletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isMarkedDeleted");
                    int dateCreatedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dateCreated");
                    int dateUpdatedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dateUpdated");
                    // Pre-sized to the row count, so the list does not grow while it is being
                    // filled.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        LLDAttachment attachment = new LLDAttachment();
                        attachment.setParentId(cursor.getLong(parentIdIndex));
                        attachment.setParentTypeCode(LLDAttachmentDaoImpl.getConverters(LLDAttachmentDaoImpl.this).toAttParentType(cursor.getInt(parentTypeCodeIndex)));
                        attachment.setTypeCode(LLDAttachmentDaoImpl.getConverters(LLDAttachmentDaoImpl.this).toAttType(cursor.getInt(typeCodeIndex)));
                        // Only nullable text columns are checked with isNull. An empty file name
                        // therefore stays distinct from a missing one.
                        attachment.setImportedFileName(cursor.isNull(importedFileNameIndex) ? null : cursor.getString(importedFileNameIndex));
                        attachment.setLocalFileName(cursor.isNull(localFileNameIndex) ? null : cursor.getString(localFileNameIndex));
                        // Numeric columns are read without a null check; Android's cursor reads a
                        // NULL integer column as 0.
                        attachment.setSeq(cursor.getInt(seqIndex));
                        attachment.setNote(cursor.isNull(noteIndex) ? null : cursor.getString(noteIndex));
                        attachment.setDefaultAttachmentId(cursor.getLong(defaultAttachmentIdIndex));
                        attachment.setEntityId(cursor.getLong(rowIdIndex));
                        attachment.setUniqueId(cursor.isNull(uniqueIdIndex) ? null : cursor.getString(uniqueIdIndex));
                        // Any non-zero stored value reads as true. The WHERE clause already
                        // filters out flagged rows, so this is false here.
                        attachment.setMarkedDeleted(cursor.getInt(isMarkedDeletedIndex) != 0);
                        // A NULL timestamp column is passed to the converter as null, so the
                        // missing date is not turned into an epoch of 0.
                        attachment.setDateCreated(LLDAttachmentDaoImpl.getConverters(LLDAttachmentDaoImpl.this).epochSecondsToInstant(cursor.isNull(dateCreatedIndex) ? null : Long.valueOf(cursor.getLong(dateCreatedIndex))));
                        attachment.setDateUpdated(LLDAttachmentDaoImpl.getConverters(LLDAttachmentDaoImpl.this).epochSecondsToInstant(cursor.isNull(dateUpdatedIndex) ? null : Long.valueOf(cursor.getLong(dateUpdatedIndex))));
                        arrayList.add(attachment);
                    }
                    return arrayList;
                } finally {
                    // The cursor is closed first, then the span is finished and the query is
                    // released. The query is released only after the cursor no longer needs it.
                    cursor.close();
                    if (span != null) {
                        span.finish();
                    }
                    query.release();
                }
            }
        }, continuation);
    }

    // Returns the stored file name of every unflagged row across all parents, with no particular
    // order.
    @Override
    public Object getAttachmentFileNames(Continuation continuation) {
        // The SQL takes no parameters, so the query is acquired with a bind count of 0.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT localFileName FROM attachments WHERE isMarkedDeleted = 0", 0);
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable<List<? extends String>>() {
            @Override
            public List<? extends String> call() {
                ISpan span;
                ISpan parentSpan = Sentry.getSpan();
                if (parentSpan != null) {
                    span = parentSpan.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDAttachmentDao");
                } else {
                    span = null;
                }
                Cursor cursor = DBUtil.query(LLDAttachmentDaoImpl.getDatabase(LLDAttachmentDaoImpl.this), query, false, null);
                try {
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // A row without a localFileName adds a null entry, so the list can contain
                        // nulls and has one entry per row.
                        arrayList.add(cursor.isNull(0) ? null : cursor.getString(0));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                    if (span != null) {
                        span.finish();
                    }
                    query.release();
                }
            }
        }, continuation);
    }

    // Like getAttachments, but for every parent. The seq and date ordering applies across the
    // whole table, not per parent.
    @Override
    public Object getAllAttachments(Continuation continuation) {
        // Without a parent filter, rows from different parents that share a seq value are
        // interleaved by creation time.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM attachments WHERE isMarkedDeleted = 0 ORDER BY seq ASC, dateCreated DESC", 0);
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable<List<? extends LLDAttachment>>() {
            @Override
            public List<? extends LLDAttachment> call() {
                ISpan span;
                ISpan parentSpan = Sentry.getSpan();
                if (parentSpan != null) {
                    span = parentSpan.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDAttachmentDao");
                } else {
                    span = null;
                }
                Cursor cursor = DBUtil.query(LLDAttachmentDaoImpl.getDatabase(LLDAttachmentDaoImpl.this), query, false, null);
                try {
                    int parentIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "parent_id");
                    int parentTypeCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "parentTypeCode");
                    int typeCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "typeCode");
                    int importedFileNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "importedFileName");
                    int localFileNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localFileName");
                    int seqIndex = CursorUtil.getColumnIndexOrThrow(cursor, "seq");
                    int noteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "note");
                    int defaultAttachmentIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "defaultAttachmentId");
                    int rowIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rowid");
                    int uniqueIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueId");
                    int isMarkedDeletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isMarkedDeleted");
                    int dateCreatedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dateCreated");
                    int dateUpdatedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dateUpdated");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        LLDAttachment attachment = new LLDAttachment();
                        attachment.setParentId(cursor.getLong(parentIdIndex));
                        attachment.setParentTypeCode(LLDAttachmentDaoImpl.getConverters(LLDAttachmentDaoImpl.this).toAttParentType(cursor.getInt(parentTypeCodeIndex)));
                        attachment.setTypeCode(LLDAttachmentDaoImpl.getConverters(LLDAttachmentDaoImpl.this).toAttType(cursor.getInt(typeCodeIndex)));
                        attachment.setImportedFileName(cursor.isNull(importedFileNameIndex) ? null : cursor.getString(importedFileNameIndex));
                        attachment.setLocalFileName(cursor.isNull(localFileNameIndex) ? null : cursor.getString(localFileNameIndex));
                        attachment.setSeq(cursor.getInt(seqIndex));
                        attachment.setNote(cursor.isNull(noteIndex) ? null : cursor.getString(noteIndex));
                        attachment.setDefaultAttachmentId(cursor.getLong(defaultAttachmentIdIndex));
                        attachment.setEntityId(cursor.getLong(rowIdIndex));
                        attachment.setUniqueId(cursor.isNull(uniqueIdIndex) ? null : cursor.getString(uniqueIdIndex));
                        attachment.setMarkedDeleted(cursor.getInt(isMarkedDeletedIndex) != 0);
                        attachment.setDateCreated(LLDAttachmentDaoImpl.getConverters(LLDAttachmentDaoImpl.this).epochSecondsToInstant(cursor.isNull(dateCreatedIndex) ? null : Long.valueOf(cursor.getLong(dateCreatedIndex))));
                        attachment.setDateUpdated(LLDAttachmentDaoImpl.getConverters(LLDAttachmentDaoImpl.this).epochSecondsToInstant(cursor.isNull(dateUpdatedIndex) ? null : Long.valueOf(cursor.getLong(dateUpdatedIndex))));
                        arrayList.add(attachment);
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                    if (span != null) {
                        span.finish();
                    }
                    query.release();
                }
            }
        }, continuation);
    }

    // Runs the default save logic for one parent inside a single Room transaction, so a failure
    // part-way leaves none of its changes in place.
    @Override
    public Object saveAttachments(final long parentId, final AttachmentParentType attachmentParentType, final List list, Continuation continuation) {
        // The whole upsert for this parent runs inside the lambda handed to RoomDatabaseKt.withTransaction. It uses the
        // continuation that RoomDatabaseKt.withTransaction supplies rather than the caller's.
        return RoomDatabaseKt.withTransaction(this.database, transactionContinuation -> upsertInTransaction(parentId, attachmentParentType, list, (Continuation) transactionContinuation), continuation);
    }

    // Returns a LiveData over the same query as getAttachments. It is rerun and re-emitted
    // whenever the attachments table changes.
    @Override
    public androidx.lifecycle.LiveData getAttachmentsLive(long parentId, AttachmentParentType attachmentParentType) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM attachments WHERE parent_id = ? AND parentTypeCode = ? AND isMarkedDeleted = 0 ORDER BY seq ASC, dateCreated DESC", 2);
        query.bindLong(1, parentId);
        query.bindLong(2, this.typeConverters.attParentTypeToInt(attachmentParentType));
        // The table name array tells the invalidation tracker which writes trigger a rerun. The
        // false flag means each rerun is not wrapped in a transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"attachments"}, false, new Callable<List<? extends LLDAttachment>>() {
            @Override
            protected void finalize() {
                // The same bound query is reused on every rerun, so it is released only when the
                // callable itself is garbage-collected, not after each call.
                query.release();
            }

            @Override
            public List<? extends LLDAttachment> call() {
                ISpan span;
                ISpan parentSpan = Sentry.getSpan();
                if (parentSpan != null) {
                    span = parentSpan.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDAttachmentDao");
                } else {
                    span = null;
                }
                // Each call opens a fresh cursor on the shared query, so a rerun sees the table as
                // it is at that moment.
                Cursor cursor = DBUtil.query(LLDAttachmentDaoImpl.getDatabase(LLDAttachmentDaoImpl.this), query, false, null);
                try {
                    int parentIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "parent_id");
                    int parentTypeCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "parentTypeCode");
                    int typeCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "typeCode");
                    int importedFileNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "importedFileName");
                    int localFileNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localFileName");
                    int seqIndex = CursorUtil.getColumnIndexOrThrow(cursor, "seq");
                    int noteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "note");
                    int defaultAttachmentIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "defaultAttachmentId");
                    int rowIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rowid");
                    int uniqueIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueId");
                    int isMarkedDeletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isMarkedDeleted");
                    int dateCreatedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dateCreated");
                    int dateUpdatedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dateUpdated");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        LLDAttachment attachment = new LLDAttachment();
                        attachment.setParentId(cursor.getLong(parentIdIndex));
                        attachment.setParentTypeCode(LLDAttachmentDaoImpl.getConverters(LLDAttachmentDaoImpl.this).toAttParentType(cursor.getInt(parentTypeCodeIndex)));
                        attachment.setTypeCode(LLDAttachmentDaoImpl.getConverters(LLDAttachmentDaoImpl.this).toAttType(cursor.getInt(typeCodeIndex)));
                        attachment.setImportedFileName(cursor.isNull(importedFileNameIndex) ? null : cursor.getString(importedFileNameIndex));
                        attachment.setLocalFileName(cursor.isNull(localFileNameIndex) ? null : cursor.getString(localFileNameIndex));
                        attachment.setSeq(cursor.getInt(seqIndex));
                        attachment.setNote(cursor.isNull(noteIndex) ? null : cursor.getString(noteIndex));
                        attachment.setDefaultAttachmentId(cursor.getLong(defaultAttachmentIdIndex));
                        attachment.setEntityId(cursor.getLong(rowIdIndex));
                        attachment.setUniqueId(cursor.isNull(uniqueIdIndex) ? null : cursor.getString(uniqueIdIndex));
                        attachment.setMarkedDeleted(cursor.getInt(isMarkedDeletedIndex) != 0);
                        attachment.setDateCreated(LLDAttachmentDaoImpl.getConverters(LLDAttachmentDaoImpl.this).epochSecondsToInstant(cursor.isNull(dateCreatedIndex) ? null : Long.valueOf(cursor.getLong(dateCreatedIndex))));
                        attachment.setDateUpdated(LLDAttachmentDaoImpl.getConverters(LLDAttachmentDaoImpl.this).epochSecondsToInstant(cursor.isNull(dateUpdatedIndex) ? null : Long.valueOf(cursor.getLong(dateUpdatedIndex))));
                        arrayList.add(attachment);
                    }
                    return arrayList;
                } finally {
                    // Unlike the one-shot reads, this finally block does not release the query,
                    // because later reruns still need it.
                    cursor.close();
                    if (span != null) {
                        span.finish();
                    }
                }
            }
        });
    }

    // Emits the rowid of some row of the table, or null when the table is empty, and is refreshed
    // on every change to attachments.
    @Override
    public androidx.lifecycle.LiveData getAttachmentsLD() {
        // Neither ORDER BY nor an isMarkedDeleted filter is applied, so the emitted rowid can be
        // any row, flagged rows included.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT rowid FROM attachments LIMIT 1", 0);
        return this.database.getInvalidationTracker().createLiveData(new String[]{"attachments"}, false, new Callable<Long>() {
            @Override
            protected void finalize() {
                query.release();
            }

            @Override
            public Long call() {
                ISpan span;
                Long rowId;
                ISpan parentSpan = Sentry.getSpan();
                if (parentSpan != null) {
                    span = parentSpan.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDAttachmentDao");
                } else {
                    span = null;
                }
                Cursor cursor = DBUtil.query(LLDAttachmentDaoImpl.getDatabase(LLDAttachmentDaoImpl.this), query, false, null);
                try {
                    // Both an empty table and a NULL rowid value end up as a null result.
                    if (cursor.moveToFirst()) {
                        if (cursor.isNull(0)) {
                            rowId = null;
                        } else {
                            rowId = Long.valueOf(cursor.getLong(0));
                        }
                    } else {
                        rowId = null;
                    }
                    return rowId;
                } finally {
                    cursor.close();
                    if (span != null) {
                        span.finish();
                    }
                }
            }
        });
    }

    // Soft-deletes every unflagged row of one parent by setting isMarkedDeleted and stamping
    // dateUpdated with the given instant. The rows remain in the table until
    // deleteMarkedAttachments removes them.
    @Override
    public Object deleteAttachmentsForParent(final long parentId, final AttachmentParentType attachmentParentType, final Instant instant, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                ISpan span;
                ISpan parentSpan = Sentry.getSpan();
                if (parentSpan != null) {
                    span = parentSpan.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDAttachmentDao");
                } else {
                    span = null;
                }
                // Acquiring the shared statement reuses one compiled statement between calls. The
                // matching release is in the outer finally block.
                SupportSQLiteStatement statement = LLDAttachmentDaoImpl.getMarkDeletedStatement(LLDAttachmentDaoImpl.this).acquire();
                // A null instant, or a null result from the converter, leaves dateUpdated as NULL
                // on the flagged rows.
                Long deletedAtSeconds = LLDAttachmentDaoImpl.getConverters(LLDAttachmentDaoImpl.this).instantToEpochSeconds(instant);
                if (deletedAtSeconds == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, deletedAtSeconds.longValue());
                }
                statement.bindLong(2, parentId);
                statement.bindLong(3, LLDAttachmentDaoImpl.getConverters(LLDAttachmentDaoImpl.this).attParentTypeToInt(attachmentParentType));
                // The outer try guarantees the shared statement is released even if the
                // transaction or the update throws. The inner try handles commit or rollback and
                // the span.
                try {
                    LLDAttachmentDaoImpl.getDatabase(LLDAttachmentDaoImpl.this).beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        LLDAttachmentDaoImpl.getDatabase(LLDAttachmentDaoImpl.this).setTransactionSuccessful();
                        if (span != null) {
                            span.setStatus(SpanStatus.OK);
                        }
                        return Unit.INSTANCE;
                    } finally {
                        LLDAttachmentDaoImpl.getDatabase(LLDAttachmentDaoImpl.this).endTransaction();
                        if (span != null) {
                            span.finish();
                        }
                    }
                } finally {
                    // Runs after endTransaction, so the statement is handed back only once the
                    // transaction has ended.
                    LLDAttachmentDaoImpl.getMarkDeletedStatement(LLDAttachmentDaoImpl.this).release(statement);
                }
            }
        }, continuation);
    }

    // Writes the whole list in one transaction: if any row fails, none of them are kept. An empty
    // list commits without writing anything.
    @Override
    public Object insertAttachments(final List list, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                ISpan span;
                ISpan parentSpan = Sentry.getSpan();
                if (parentSpan != null) {
                    span = parentSpan.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDAttachmentDao");
                } else {
                    span = null;
                }
                LLDAttachmentDaoImpl.getDatabase(LLDAttachmentDaoImpl.this).beginTransaction();
                try {
                    // Each element goes through the insert-or-replace adapter, so elements with an
                    // entity id of 0 get new rowids and the others replace existing rows.
                    LLDAttachmentDaoImpl.getInsertionAdapter(LLDAttachmentDaoImpl.this).insert(list);
                    LLDAttachmentDaoImpl.getDatabase(LLDAttachmentDaoImpl.this).setTransactionSuccessful();
                    if (span != null) {
                        span.setStatus(SpanStatus.OK);
                    }
                    return Unit.INSTANCE;
                } finally {
                    LLDAttachmentDaoImpl.getDatabase(LLDAttachmentDaoImpl.this).endTransaction();
                    if (span != null) {
                        span.finish();
                    }
                }
            }
        }, continuation);
    }

    // Passes this DAO to the interface's default implementation, so any queries that
    // implementation makes run through the methods of this class.
    @Override
    public Object deleteUnusedAttachmentFiles(Continuation continuation) {
        return AttachmentDao.DefaultImpls.deleteUnusedAttachmentFiles(this, continuation);
    }

    // Synchronous, with no continuation, unlike the other lookups. The result comes entirely from
    // the interface default, called with this DAO.
    @Override
    public LLDAttachment getDefaultAttachment(AttachmentParentType attachmentParentType, boolean flag) {
        return AttachmentDao.DefaultImpls.getDefaultAttachment(this, attachmentParentType, flag);
    }

    // Returns the single row that getAttachments would list first, or null when the parent has no
    // unflagged rows.
    @Override
    public Object findLatestAttachment(long parentId, AttachmentParentType attachmentParentType, Continuation continuation) {
        // LIMIT 1 on the same ordering picks the lowest seq and, among ties, the newest
        // dateCreated. For (seq 0, t=50) and (seq 1, t=200), it returns the seq 0 row.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM attachments WHERE parent_id = ? AND parentTypeCode = ? AND isMarkedDeleted = 0 ORDER BY seq ASC, dateCreated DESC LIMIT 1", 2);
        query.bindLong(1, parentId);
        query.bindLong(2, this.typeConverters.attParentTypeToInt(attachmentParentType));
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable<LLDAttachment>() {
            @Override
            public LLDAttachment call() {
                ISpan span;
                ISpan parentSpan = Sentry.getSpan();
                if (parentSpan != null) {
                    span = parentSpan.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDAttachmentDao");
                } else {
                    span = null;
                }
                Cursor cursor = DBUtil.query(LLDAttachmentDaoImpl.getDatabase(LLDAttachmentDaoImpl.this), query, false, null);
                try {
                    int parentIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "parent_id");
                    int parentTypeCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "parentTypeCode");
                    int typeCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "typeCode");
                    int importedFileNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "importedFileName");
                    int localFileNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localFileName");
                    int seqIndex = CursorUtil.getColumnIndexOrThrow(cursor, "seq");
                    int noteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "note");
                    int defaultAttachmentIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "defaultAttachmentId");
                    int rowIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rowid");
                    int uniqueIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueId");
                    int isMarkedDeletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isMarkedDeleted");
                    int dateCreatedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dateCreated");
                    int dateUpdatedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dateUpdated");
                    // Stays null when the cursor has no row, which is what the caller receives for
                    // a parent without attachments.
                    LLDAttachment attachment = null;
                    if (cursor.moveToFirst()) {
                        LLDAttachment loaded = new LLDAttachment();
                        loaded.setParentId(cursor.getLong(parentIdIndex));
                        loaded.setParentTypeCode(LLDAttachmentDaoImpl.getConverters(LLDAttachmentDaoImpl.this).toAttParentType(cursor.getInt(parentTypeCodeIndex)));
                        loaded.setTypeCode(LLDAttachmentDaoImpl.getConverters(LLDAttachmentDaoImpl.this).toAttType(cursor.getInt(typeCodeIndex)));
                        loaded.setImportedFileName(cursor.isNull(importedFileNameIndex) ? null : cursor.getString(importedFileNameIndex));
                        loaded.setLocalFileName(cursor.isNull(localFileNameIndex) ? null : cursor.getString(localFileNameIndex));
                        loaded.setSeq(cursor.getInt(seqIndex));
                        loaded.setNote(cursor.isNull(noteIndex) ? null : cursor.getString(noteIndex));
                        loaded.setDefaultAttachmentId(cursor.getLong(defaultAttachmentIdIndex));
                        loaded.setEntityId(cursor.getLong(rowIdIndex));
                        loaded.setUniqueId(cursor.isNull(uniqueIdIndex) ? null : cursor.getString(uniqueIdIndex));
                        loaded.setMarkedDeleted(cursor.getInt(isMarkedDeletedIndex) != 0);
                        loaded.setDateCreated(LLDAttachmentDaoImpl.getConverters(LLDAttachmentDaoImpl.this).epochSecondsToInstant(cursor.isNull(dateCreatedIndex) ? null : Long.valueOf(cursor.getLong(dateCreatedIndex))));
                        loaded.setDateUpdated(LLDAttachmentDaoImpl.getConverters(LLDAttachmentDaoImpl.this).epochSecondsToInstant(cursor.isNull(dateUpdatedIndex) ? null : Long.valueOf(cursor.getLong(dateUpdatedIndex))));
                        attachment = loaded;
                    }
                    return attachment;
                } finally {
                    cursor.close();
                    if (span != null) {
                        span.finish();
                    }
                    // The query is released only after the cursor is closed, the same order the
                    // other one-shot reads follow.
                    query.release();
                }
            }
        }, continuation);
    }
}
