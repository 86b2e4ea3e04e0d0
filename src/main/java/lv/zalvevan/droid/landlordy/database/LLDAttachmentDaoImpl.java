package lv.zalvevan.droid.landlordy.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.model.AttachmentParentType;
import app.model.TypeConverters;
import D0.B_2;
import D0.f_2;
import D0.j_2;
import D0.k_2;
import D0.s_2;
import D0.t_2;
import D0.w_2;
import F0.a_2;
import F0.b_2;
import D3.d_2;
import io.sentry.A3_2;
import io.sentry.X1_2;
import io.sentry.h0_2;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Data access for the `attachments` table. Rows are soft-deleted through the isMarkedDeleted flag.
 * Every read here filters on isMarkedDeleted = 0 except observeFirstRowId, which also sees marked
 * rows.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LLDAttachmentDaoImpl implements AttachmentDao {
    private final s_2 database;

    private final k_2 insertionAdapter;

    // One converter instance serves both binding and reading, so an enum or date written by one
    // path is decoded with the same mapping on the way back.
    private final TypeConverters typeConverters = new TypeConverters();

    private final j_2 updateAdapter;

    private final B_2 markDeletedStatement;

    // Accessors used by the anonymous callbacks below.
    static s_2 getDatabase(LLDAttachmentDaoImpl dao) {
        return dao.database;
    }

    static k_2 getInsertionAdapter(LLDAttachmentDaoImpl dao) {
        return dao.insertionAdapter;
    }

    static TypeConverters getConverters(LLDAttachmentDaoImpl dao) {
        return dao.typeConverters;
    }

    static B_2 getMarkDeletedStatement(LLDAttachmentDaoImpl dao) {
        return dao.markDeletedStatement;
    }

    public LLDAttachmentDaoImpl(s_2 db) {
        this.database = db;
        this.insertionAdapter = new k_2(db) {
            @Override
            protected String e() {
                // The 13 placeholders follow the column list in order, and bind() must fill
                // indices 1 to 13 in that same order. nullif(?, 0) turns an entity id of 0 into
                // NULL for the rowid column, so an unsaved entity never writes 0 as its id. A
                // nonzero id such as 42 is written as 42, and OR REPLACE then replaces any row
                // already holding it.
                return "INSERT OR REPLACE INTO `attachments` (`parent_id`,`parentTypeCode`,`typeCode`,`importedFileName`,`localFileName`,`seq`,`note`,`defaultAttachmentId`,`rowid`,`uniqueId`,`isMarkedDeleted`,`dateCreated`,`dateUpdated`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?)";
            }

            // Each nullable text or date field binds NULL when absent. Primitive fields (ids, seq,
            // codes, the flag) are always bound as numbers.
            protected void bind(H0.k_2 statement, LLDAttachment attachment) {
                statement.c0(1, attachment.getParentId());
                statement.c0(2, LLDAttachmentDaoImpl.getConverters(LLDAttachmentDaoImpl.this).attParentTypeToInt(attachment.getParentTypeCode()));
                statement.c0(3, LLDAttachmentDaoImpl.getConverters(LLDAttachmentDaoImpl.this).attTypeToInt(attachment.getTypeCode()));
                if (attachment.getImportedFileName() == null) {
                    statement.D0(4);
                } else {
                    statement.G(4, attachment.getImportedFileName());
                }
                if (attachment.getLocalFileName() == null) {
                    statement.D0(5);
                } else {
                    statement.G(5, attachment.getLocalFileName());
                }
                statement.c0(6, attachment.getSeq());
                if (attachment.getNote() == null) {
                    statement.D0(7);
                } else {
                    statement.G(7, attachment.getNote());
                }
                // A default attachment id of 0 is stored as 0. Only the rowid placeholder passes
                // through nullif.
                statement.c0(8, attachment.getDefaultAttachmentId());
                // Index 9 is the rowid slot, which the SQL maps from 0 to NULL.
                statement.c0(9, attachment.getEntityId());
                if (attachment.getUniqueId() == null) {
                    statement.D0(10);
                } else {
                    statement.G(10, attachment.getUniqueId());
                }
                // The flag is stored as 1 or 0, and readers treat any nonzero value as marked.
                statement.c0(11, attachment.getMarkedDeleted() ? 1L : 0L);
                // A null converter result binds NULL, which the readers turn back into a null
                // date.
                Long createdSeconds = LLDAttachmentDaoImpl.getConverters(LLDAttachmentDaoImpl.this).instantToEpochSeconds(attachment.getDateCreated());
                if (createdSeconds == null) {
                    statement.D0(12);
                } else {
                    statement.c0(12, createdSeconds.longValue());
                }
                Long updatedSeconds = LLDAttachmentDaoImpl.getConverters(LLDAttachmentDaoImpl.this).instantToEpochSeconds(attachment.getDateUpdated());
                if (updatedSeconds == null) {
                    statement.D0(13);
                } else {
                    statement.c0(13, updatedSeconds.longValue());
                }
            }

            @Override
            protected void i(H0.k_2 statement, Object entity) {
                bind(statement, (LLDAttachment) entity);
            }
        };
        this.updateAdapter = new j_2(db) {
            @Override
            protected String e() {
                // There are fourteen placeholders. Indices 1 to 13 set the columns in the same
                // order as the insert, and 14 is the WHERE key. OR ABORT makes a constraint
                // conflict fail this statement rather than replacing or skipping a row.
                return "UPDATE OR ABORT `attachments` SET `parent_id` = ?,`parentTypeCode` = ?,`typeCode` = ?,`importedFileName` = ?,`localFileName` = ?,`seq` = ?,`note` = ?,`defaultAttachmentId` = ?,`rowid` = ?,`uniqueId` = ?,`isMarkedDeleted` = ?,`dateCreated` = ?,`dateUpdated` = ? WHERE `rowid` = ?";
            }

            protected void bind(H0.k_2 statement, LLDAttachment attachment) {
                statement.c0(1, attachment.getParentId());
                statement.c0(2, LLDAttachmentDaoImpl.getConverters(LLDAttachmentDaoImpl.this).attParentTypeToInt(attachment.getParentTypeCode()));
                statement.c0(3, LLDAttachmentDaoImpl.getConverters(LLDAttachmentDaoImpl.this).attTypeToInt(attachment.getTypeCode()));
                if (attachment.getImportedFileName() == null) {
                    statement.D0(4);
                } else {
                    statement.G(4, attachment.getImportedFileName());
                }
                if (attachment.getLocalFileName() == null) {
                    statement.D0(5);
                } else {
                    statement.G(5, attachment.getLocalFileName());
                }
                statement.c0(6, attachment.getSeq());
                if (attachment.getNote() == null) {
                    statement.D0(7);
                } else {
                    statement.G(7, attachment.getNote());
                }
                statement.c0(8, attachment.getDefaultAttachmentId());
                // The entity id is bound both as the new rowid here and as the match key at 14, so
                // the row keeps its id. An id with no matching row updates nothing.
                statement.c0(9, attachment.getEntityId());
                if (attachment.getUniqueId() == null) {
                    statement.D0(10);
                } else {
                    statement.G(10, attachment.getUniqueId());
                }
                statement.c0(11, attachment.getMarkedDeleted() ? 1L : 0L);
                Long createdSeconds = LLDAttachmentDaoImpl.getConverters(LLDAttachmentDaoImpl.this).instantToEpochSeconds(attachment.getDateCreated());
                if (createdSeconds == null) {
                    statement.D0(12);
                } else {
                    statement.c0(12, createdSeconds.longValue());
                }
                Long updatedSeconds = LLDAttachmentDaoImpl.getConverters(LLDAttachmentDaoImpl.this).instantToEpochSeconds(attachment.getDateUpdated());
                if (updatedSeconds == null) {
                    statement.D0(13);
                } else {
                    statement.c0(13, updatedSeconds.longValue());
                }
                // This must be the same id that was bound at index 9.
                statement.c0(14, attachment.getEntityId());
            }

            @Override
            protected void i(H0.k_2 statement, Object entity) {
                bind(statement, (LLDAttachment) entity);
            }
        };
        this.markDeletedStatement = new B_2(db) {
            @Override
            public String e() {
                // The isMarkedDeleted = 0 condition leaves rows that were already marked
                // untouched, so their earlier dateUpdated is kept. Repeating the call right after
                // changes no rows.
                return "UPDATE attachments SET isMarkedDeleted = 1, dateUpdated = ? WHERE parent_id = ? AND parentTypeCode = ? AND isMarkedDeleted = 0";
            }
        };
    }

    // This delegates to the interface default. replaceAttachments reaches it only through the
    // t_2.d lambda.
    private Object upsertInTransaction(long parentId, AttachmentParentType attachmentParentType, List list, d_2 continuation) {
        return AttachmentDao.AttachmentDaoDefaults.upsertInTransaction(this, parentId, attachmentParentType, list, continuation);
    }

    // The returned list is immutable, so callers must not add to it.
    public static List emptyAttachments() {
        return Collections.emptyList();
    }

    @Override
    public Object insertAttachment(final LLDAttachment attachment, d_2 continuation) {
        return f_2.b(this.database, true, new Callable<Long>() {
            @Override
            public Long call() {
                h0_2 parentSpan = X1_2.t();
                h0_2 span = null;
                if (parentSpan != null) {
                    span = parentSpan.x("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDAttachmentDao");
                }
                LLDAttachmentDaoImpl.getDatabase(LLDAttachmentDaoImpl.this).e();
                try {
                    Long rowId = LLDAttachmentDaoImpl.getInsertionAdapter(LLDAttachmentDaoImpl.this).l(attachment);
                    // This line is reached only when l() returned without throwing, while the call
                    // in finally runs in both cases.
                    LLDAttachmentDaoImpl.getDatabase(LLDAttachmentDaoImpl.this).G();
                    // The OK status is set only on the success path, but span.j() in finally runs
                    // even after an exception.
                    if (span != null) {
                        span.a(A3_2.OK);
                    }
                    return rowId;
                } finally {
                    LLDAttachmentDaoImpl.getDatabase(LLDAttachmentDaoImpl.this).j();
                    if (span != null) {
                        span.j();
                    }
                }
            }
        }, continuation);
    }

    @Override
    public Object getAttachments(long parentId, AttachmentParentType attachmentParentType, d_2 continuation) {
        // Results are ordered by seq ascending and, within one seq, by newest dateCreated first.
        // For example, rows (seq 1, day 5), (seq 1, day 9) and (seq 2, day 1) come back as day 9,
        // then day 5, then the seq 2 row. The 2 passed with the SQL equals its number of ?
        // placeholders.
        final w_2 query = w_2.e("SELECT * FROM attachments WHERE parent_id = ? AND parentTypeCode = ? AND isMarkedDeleted = 0 ORDER BY seq ASC, dateCreated DESC", 2);
        // Parameters are bound before the callable is created. The parent type goes through the
        // same converter the writers use, so the stored codes match.
        query.c0(1, parentId);
        query.c0(2, this.typeConverters.attParentTypeToInt(attachmentParentType));
        CancellationSignal cancellationSignal = b_2.a();
        return f_2.a(this.database, false, cancellationSignal, new Callable<List<? extends LLDAttachment>>() {
            @Override
            public List<? extends LLDAttachment> call() {
                h0_2 span;
                h0_2 parentSpan = X1_2.t();
                if (parentSpan != null) {
                    span = parentSpan.x("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDAttachmentDao");
                } else {
                    span = null;
                }
                // Column indices are looked up by name once, before the loop, so the order of the
                // SELECT * columns does not matter.
                Cursor cursor = b_2.c(LLDAttachmentDaoImpl.getDatabase(LLDAttachmentDaoImpl.this), query, false, null);
                try {
                    int parentIdIndex = a_2.d(cursor, "parent_id");
                    int parentTypeCodeIndex = a_2.d(cursor, "parentTypeCode");
                    int typeCodeIndex = a_2.d(cursor, "typeCode");
                    int importedFileNameIndex = a_2.d(cursor, "importedFileName");
                    int localFileNameIndex = a_2.d(cursor, "localFileName");
                    int seqIndex = a_2.d(cursor, "seq");
                    int noteIndex = a_2.d(cursor, "note");
                    int defaultAttachmentIdIndex = a_2.d(cursor, "defaultAttachmentId");
                    int rowIdIndex = a_2.d(cursor, "rowid");
                    int uniqueIdIndex = a_2.d(cursor, "uniqueId");
                    int isMarkedDeletedIndex = a_2.d(cursor, "isMarkedDeleted");
                    int dateCreatedIndex = a_2.d(cursor, "dateCreated");
                    int dateUpdatedIndex = a_2.d(cursor, "dateUpdated");
                    // The list is presized to the row count. An empty result gives an empty list,
                    // never null.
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
                        // Any nonzero stored value reads as true.
                        attachment.setMarkedDeleted(cursor.getInt(isMarkedDeletedIndex) != 0);
                        // A NULL column passes a null Long to the converter rather than 0, so a
                        // missing date is not read as the epoch start.
                        attachment.setDateCreated(LLDAttachmentDaoImpl.getConverters(LLDAttachmentDaoImpl.this).epochSecondsToInstant(cursor.isNull(dateCreatedIndex) ? null : Long.valueOf(cursor.getLong(dateCreatedIndex))));
                        attachment.setDateUpdated(LLDAttachmentDaoImpl.getConverters(LLDAttachmentDaoImpl.this).epochSecondsToInstant(cursor.isNull(dateUpdatedIndex) ? null : Long.valueOf(cursor.getLong(dateUpdatedIndex))));
                        arrayList.add(attachment);
                    }
                    return arrayList;
                } finally {
                    // The cursor is closed before the query is released, and both happen even if
                    // reading a row throws.
                    cursor.close();
                    if (span != null) {
                        span.j();
                    }
                    query.x();
                }
            }
        }, continuation);
    }

    @Override
    public Object getLocalFileNames(d_2 continuation) {
        // Rows whose localFileName is NULL still yield an entry, so the list can hold nulls.
        // Marked rows are left out.
        final w_2 query = w_2.e("SELECT localFileName FROM attachments WHERE isMarkedDeleted = 0", 0);
        CancellationSignal cancellationSignal = b_2.a();
        return f_2.a(this.database, false, cancellationSignal, new Callable<List<? extends String>>() {
            @Override
            public List<? extends String> call() {
                h0_2 span;
                h0_2 parentSpan = X1_2.t();
                if (parentSpan != null) {
                    span = parentSpan.x("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDAttachmentDao");
                } else {
                    span = null;
                }
                Cursor cursor = b_2.c(LLDAttachmentDaoImpl.getDatabase(LLDAttachmentDaoImpl.this), query, false, null);
                try {
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        arrayList.add(cursor.isNull(0) ? null : cursor.getString(0));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                    if (span != null) {
                        span.j();
                    }
                    query.x();
                }
            }
        }, continuation);
    }

    @Override
    public Object getAllAttachments(d_2 continuation) {
        // This uses the same filter and order as getAttachments, but across all parents.
        final w_2 query = w_2.e("SELECT * FROM attachments WHERE isMarkedDeleted = 0 ORDER BY seq ASC, dateCreated DESC", 0);
        CancellationSignal cancellationSignal = b_2.a();
        return f_2.a(this.database, false, cancellationSignal, new Callable<List<? extends LLDAttachment>>() {
            @Override
            public List<? extends LLDAttachment> call() {
                h0_2 span;
                h0_2 parentSpan = X1_2.t();
                if (parentSpan != null) {
                    span = parentSpan.x("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDAttachmentDao");
                } else {
                    span = null;
                }
                Cursor cursor = b_2.c(LLDAttachmentDaoImpl.getDatabase(LLDAttachmentDaoImpl.this), query, false, null);
                try {
                    int parentIdIndex = a_2.d(cursor, "parent_id");
                    int parentTypeCodeIndex = a_2.d(cursor, "parentTypeCode");
                    int typeCodeIndex = a_2.d(cursor, "typeCode");
                    int importedFileNameIndex = a_2.d(cursor, "importedFileName");
                    int localFileNameIndex = a_2.d(cursor, "localFileName");
                    int seqIndex = a_2.d(cursor, "seq");
                    int noteIndex = a_2.d(cursor, "note");
                    int defaultAttachmentIdIndex = a_2.d(cursor, "defaultAttachmentId");
                    int rowIdIndex = a_2.d(cursor, "rowid");
                    int uniqueIdIndex = a_2.d(cursor, "uniqueId");
                    int isMarkedDeletedIndex = a_2.d(cursor, "isMarkedDeleted");
                    int dateCreatedIndex = a_2.d(cursor, "dateCreated");
                    int dateUpdatedIndex = a_2.d(cursor, "dateUpdated");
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
                        span.j();
                    }
                    query.x();
                }
            }
        }, continuation);
    }

    @Override
    public Object replaceAttachments(final long parentId, final AttachmentParentType attachmentParentType, final List list, d_2 continuation) {
        // The whole upsert for this parent runs inside the lambda handed to t_2.d. It uses the
        // continuation that t_2.d supplies rather than the caller's.
        return t_2.d(this.database, transactionContinuation -> upsertInTransaction(parentId, attachmentParentType, list, (d_2) transactionContinuation), continuation);
    }

    @Override
    public androidx.lifecycle.B_2 observeAttachments(long parentId, AttachmentParentType attachmentParentType) {
        final w_2 query = w_2.e("SELECT * FROM attachments WHERE parent_id = ? AND parentTypeCode = ? AND isMarkedDeleted = 0 ORDER BY seq ASC, dateCreated DESC", 2);
        query.c0(1, parentId);
        query.c0(2, this.typeConverters.attParentTypeToInt(attachmentParentType));
        // Only the `attachments` table name is passed, matching the one table the query reads.
        return this.database.n().e(new String[]{"attachments"}, false, new Callable<List<? extends LLDAttachment>>() {
            @Override
            protected void finalize() {
                query.x();
            }

            @Override
            public List<? extends LLDAttachment> call() {
                h0_2 span;
                h0_2 parentSpan = X1_2.t();
                if (parentSpan != null) {
                    span = parentSpan.x("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDAttachmentDao");
                } else {
                    span = null;
                }
                Cursor cursor = b_2.c(LLDAttachmentDaoImpl.getDatabase(LLDAttachmentDaoImpl.this), query, false, null);
                try {
                    int parentIdIndex = a_2.d(cursor, "parent_id");
                    int parentTypeCodeIndex = a_2.d(cursor, "parentTypeCode");
                    int typeCodeIndex = a_2.d(cursor, "typeCode");
                    int importedFileNameIndex = a_2.d(cursor, "importedFileName");
                    int localFileNameIndex = a_2.d(cursor, "localFileName");
                    int seqIndex = a_2.d(cursor, "seq");
                    int noteIndex = a_2.d(cursor, "note");
                    int defaultAttachmentIdIndex = a_2.d(cursor, "defaultAttachmentId");
                    int rowIdIndex = a_2.d(cursor, "rowid");
                    int uniqueIdIndex = a_2.d(cursor, "uniqueId");
                    int isMarkedDeletedIndex = a_2.d(cursor, "isMarkedDeleted");
                    int dateCreatedIndex = a_2.d(cursor, "dateCreated");
                    int dateUpdatedIndex = a_2.d(cursor, "dateUpdated");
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
                        span.j();
                    }
                }
            }
        });
    }

    @Override
    public androidx.lifecycle.B_2 observeFirstRowId() {
        // There is no ORDER BY, so which row's id comes back is not fixed, and marked-deleted rows
        // count. A null result means either no rows or a NULL rowid.
        final w_2 query = w_2.e("SELECT rowid FROM attachments LIMIT 1", 0);
        return this.database.n().e(new String[]{"attachments"}, false, new Callable<Long>() {
            @Override
            protected void finalize() {
                query.x();
            }

            @Override
            public Long call() {
                h0_2 span;
                Long rowId;
                h0_2 parentSpan = X1_2.t();
                if (parentSpan != null) {
                    span = parentSpan.x("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDAttachmentDao");
                } else {
                    span = null;
                }
                Cursor cursor = b_2.c(LLDAttachmentDaoImpl.getDatabase(LLDAttachmentDaoImpl.this), query, false, null);
                try {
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
                        span.j();
                    }
                }
            }
        });
    }

    @Override
    public Object markAttachmentsDeleted(final long parentId, final AttachmentParentType attachmentParentType, final Instant instant, d_2 continuation) {
        return f_2.b(this.database, true, new Callable<z3.w_2>() {
            @Override
            public z3.w_2 call() {
                h0_2 span;
                h0_2 parentSpan = X1_2.t();
                if (parentSpan != null) {
                    span = parentSpan.x("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDAttachmentDao");
                } else {
                    span = null;
                }
                // The statement is taken before binding. It is handed back in the outer finally,
                // after the inner block's finally has run, whether or not execution threw.
                H0.k_2 statement = LLDAttachmentDaoImpl.getMarkDeletedStatement(LLDAttachmentDaoImpl.this).b();
                // A null instant binds NULL to dateUpdated for every affected row.
                Long deletedAtSeconds = LLDAttachmentDaoImpl.getConverters(LLDAttachmentDaoImpl.this).instantToEpochSeconds(instant);
                if (deletedAtSeconds == null) {
                    statement.D0(1);
                } else {
                    statement.c0(1, deletedAtSeconds.longValue());
                }
                statement.c0(2, parentId);
                statement.c0(3, LLDAttachmentDaoImpl.getConverters(LLDAttachmentDaoImpl.this).attParentTypeToInt(attachmentParentType));
                try {
                    LLDAttachmentDaoImpl.getDatabase(LLDAttachmentDaoImpl.this).e();
                    try {
                        statement.M();
                        LLDAttachmentDaoImpl.getDatabase(LLDAttachmentDaoImpl.this).G();
                        if (span != null) {
                            span.a(A3_2.OK);
                        }
                        // The same unit value is returned whether zero or many rows were marked,
                        // so the count is not reported.
                        return z3.w_2.a;
                    } finally {
                        LLDAttachmentDaoImpl.getDatabase(LLDAttachmentDaoImpl.this).j();
                        if (span != null) {
                            span.j();
                        }
                    }
                } finally {
                    LLDAttachmentDaoImpl.getMarkDeletedStatement(LLDAttachmentDaoImpl.this).h(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object updateAttachments(final List list, d_2 continuation) {
        return f_2.b(this.database, true, new Callable<z3.w_2>() {
            @Override
            public z3.w_2 call() {
                h0_2 span;
                h0_2 parentSpan = X1_2.t();
                if (parentSpan != null) {
                    span = parentSpan.x("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDAttachmentDao");
                } else {
                    span = null;
                }
                LLDAttachmentDaoImpl.getDatabase(LLDAttachmentDaoImpl.this).e();
                try {
                    // This goes through the INSERT OR REPLACE adapter, so a list item whose id has
                    // no row is inserted, and an id of 0 binds NULL as its rowid. An empty list
                    // leaves the table unchanged.
                    LLDAttachmentDaoImpl.getInsertionAdapter(LLDAttachmentDaoImpl.this).j(list);
                    LLDAttachmentDaoImpl.getDatabase(LLDAttachmentDaoImpl.this).G();
                    if (span != null) {
                        span.a(A3_2.OK);
                    }
                    return z3.w_2.a;
                } finally {
                    LLDAttachmentDaoImpl.getDatabase(LLDAttachmentDaoImpl.this).j();
                    if (span != null) {
                        span.j();
                    }
                }
            }
        }, continuation);
    }

    @Override
    public Object getLatestAttachments(d_2 continuation) {
        return AttachmentDao.AttachmentDaoDefaults.getLatestAttachments(this, continuation);
    }

    @Override
    public LLDAttachment getLatestAttachment(AttachmentParentType attachmentParentType, boolean flag) {
        return AttachmentDao.AttachmentDaoDefaults.getLatestAttachment(this, attachmentParentType, flag);
    }

    @Override
    public Object findLatestAttachment(long parentId, AttachmentParentType attachmentParentType, d_2 continuation) {
        // With seq ascending first, LIMIT 1 picks the row with the lowest seq and, among those,
        // the newest dateCreated. An older row with a lower seq wins over a newer one with a
        // higher seq.
        final w_2 query = w_2.e("SELECT * FROM attachments WHERE parent_id = ? AND parentTypeCode = ? AND isMarkedDeleted = 0 ORDER BY seq ASC, dateCreated DESC LIMIT 1", 2);
        query.c0(1, parentId);
        query.c0(2, this.typeConverters.attParentTypeToInt(attachmentParentType));
        CancellationSignal cancellationSignal = b_2.a();
        return f_2.a(this.database, false, cancellationSignal, new Callable<LLDAttachment>() {
            @Override
            public LLDAttachment call() {
                h0_2 span;
                h0_2 parentSpan = X1_2.t();
                if (parentSpan != null) {
                    span = parentSpan.x("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDAttachmentDao");
                } else {
                    span = null;
                }
                Cursor cursor = b_2.c(LLDAttachmentDaoImpl.getDatabase(LLDAttachmentDaoImpl.this), query, false, null);
                try {
                    int parentIdIndex = a_2.d(cursor, "parent_id");
                    int parentTypeCodeIndex = a_2.d(cursor, "parentTypeCode");
                    int typeCodeIndex = a_2.d(cursor, "typeCode");
                    int importedFileNameIndex = a_2.d(cursor, "importedFileName");
                    int localFileNameIndex = a_2.d(cursor, "localFileName");
                    int seqIndex = a_2.d(cursor, "seq");
                    int noteIndex = a_2.d(cursor, "note");
                    int defaultAttachmentIdIndex = a_2.d(cursor, "defaultAttachmentId");
                    int rowIdIndex = a_2.d(cursor, "rowid");
                    int uniqueIdIndex = a_2.d(cursor, "uniqueId");
                    int isMarkedDeletedIndex = a_2.d(cursor, "isMarkedDeleted");
                    int dateCreatedIndex = a_2.d(cursor, "dateCreated");
                    int dateUpdatedIndex = a_2.d(cursor, "dateUpdated");
                    // This stays null when no row matches.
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
                        span.j();
                    }
                    query.x();
                }
            }
        }, continuation);
    }
}
