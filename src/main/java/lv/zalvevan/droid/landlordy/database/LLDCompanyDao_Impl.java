/*
 * Maps rows of the SQLite table companies to LLDCompany objects and back, on top of Room's
 * RoomDatabase. Writes go through two adapters built in the constructor, an insert-or-replace and
 * an update keyed on rowid, which bind the same fifteen columns in the same order. Reads rebuild
 * each object through an eight-argument constructor, then set the remaining columns with setters.
 * Reads come in two shapes: LiveData queries that rerun whenever the companies table changes and
 * keep their statement until finalization, and suspend queries run once through CoroutinesRoom
 * that release their statement when they finish. Most reads skip rows whose isMarkedDeleted flag
 * is set, most queries and writes record a child Sentry span when a parent span is active, and
 * several methods hand off to the CompanyDao interface's default bodies.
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
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.model.TypeConverters;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * All four fields are final and set once during construction, and every query, adapter and
 * transaction below goes through the single RoomDatabase passed to the constructor, so one
 * instance can serve any number of callers without further setup.
 */
public final class LLDCompanyDao_Impl implements CompanyDao {
  /**
   * Shared handle used for the adapters, for the invalidation tracker behind the LiveData queries,
   * for CoroutinesRoom execution and for the explicit begin/end transaction pairs in the write
   * methods.
   */
  private final RoomDatabase database;

  /**
   * Insert-or-replace adapter whose bind fills fifteen placeholders from an LLDCompany; only
   * insertCompany uses it.
   */
  private final EntityInsertionAdapter insertionAdapter;

  /**
   * Used in both directions: instantToEpochSeconds when binding dateCreated and dateUpdated, and
   * epochSecondsToInstant when a read turns those columns back into object values.
   */
  private final TypeConverters converters = new TypeConverters();

  /**
   * Update adapter keyed on rowid; only updateCompany uses it, and it binds one more placeholder
   * than the insert adapter for the WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter updateAdapter;

  /**
   * Builds both adapters against the given database; each supplies its SQL through createQuery and
   * fills that SQL's placeholders in bind, so the column list in the SQL and the positions in bind
   * must always change together.
   */
  public LLDCompanyDao_Impl(RoomDatabase database2) {
    this.database = database2;
    this.insertionAdapter = new EntityInsertionAdapter(database2) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns an entity id of 0 into NULL, so SQLite assigns a fresh rowid; any
        // other id is written as is, and OR REPLACE then overwrites an existing row with that
        // rowid. Example: entityId 0 inserts a new row, while entityId 7 replaces row 7 if present
        // or creates it with rowid 7.
        return "INSERT OR REPLACE INTO `companies` (`name`,`templates`,`address`,`email`,`emailUsedForSharing`,`contactDetails`,`registrationNo`,`accountNo`,`note`,`defaultAttachmentId`,`rowid`,`uniqueId`,`isMarkedDeleted`,`dateCreated`,`dateUpdated`) VALUES (?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Object value) {
        // Placeholder positions 1 to 15 follow the column list above. Each nullable string binds
        // SQL NULL when its getter returns null, instead of passing null to bindString.
        final LLDCompany entity = (LLDCompany) value;
        if (entity.getName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getName());
        }
        if (entity.getTemplates() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTemplates());
        }
        if (entity.getAddress() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getAddress());
        }
        if (entity.getEmail() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getEmail());
        }
        // Booleans are stored as integers, 1 for true and 0 for false; every read below treats any
        // nonzero value as true.
        final int _tmp = entity.getEmailUsedForSharing() ? 1 : 0;
        statement.bindLong(5, _tmp);
        if (entity.getContactDetails() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getContactDetails());
        }
        if (entity.getRegistrationNo() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getRegistrationNo());
        }
        if (entity.getAccountNo() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getAccountNo());
        }
        if (entity.getNote() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getNote());
        }
        // defaultAttachmentId is bound unchanged, so a 0 here is stored as 0, unlike the entity id
        // bound next, which passes through nullif.
        statement.bindLong(10, entity.getDefaultAttachmentId());
        // Position 11 is the rowid slot wrapped in nullif, so an unsaved entity with id 0 receives
        // a new rowid that insertAndReturnId hands back to insertCompany.
        statement.bindLong(11, entity.getEntityId());
        if (entity.getUniqueId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getUniqueId());
        }
        final int _tmp_1 = entity.getMarkedDeleted() ? 1 : 0;
        statement.bindLong(13, _tmp_1);
        // The converter may return null, and that case is bound as SQL NULL; the same rule applies
        // to dateUpdated at position 15.
        final Long _tmp_2 = LLDCompanyDao_Impl.this.converters.instantToEpochSeconds(entity.getDateCreated());
        if (_tmp_2 == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, _tmp_2);
        }
        final Long _tmp_3 = LLDCompanyDao_Impl.this.converters.instantToEpochSeconds(entity.getDateUpdated());
        if (_tmp_3 == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, _tmp_3);
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter(database2) {
      @Override
      protected String createQuery() {
        // Binds sixteen placeholders: fifteen SET values plus the rowid in the WHERE clause. OR
        // ABORT makes a constraint violation fail the statement instead of replacing rows. If no
        // row has the given rowid, nothing changes and no error is raised.
        return "UPDATE OR ABORT `companies` SET `name` = ?,`templates` = ?,`address` = ?,`email` = ?,`emailUsedForSharing` = ?,`contactDetails` = ?,`registrationNo` = ?,`accountNo` = ?,`note` = ?,`defaultAttachmentId` = ?,`rowid` = ?,`uniqueId` = ?,`isMarkedDeleted` = ?,`dateCreated` = ?,`dateUpdated` = ? WHERE `rowid` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Object value) {
        // Binds positions 1 to 15 exactly as the insert adapter does, so a column added to one SQL
        // string must be added to both bind methods at the same position.
        final LLDCompany entity = (LLDCompany) value;
        if (entity.getName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getName());
        }
        if (entity.getTemplates() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTemplates());
        }
        if (entity.getAddress() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getAddress());
        }
        if (entity.getEmail() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getEmail());
        }
        final int _tmp = entity.getEmailUsedForSharing() ? 1 : 0;
        statement.bindLong(5, _tmp);
        if (entity.getContactDetails() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getContactDetails());
        }
        if (entity.getRegistrationNo() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getRegistrationNo());
        }
        if (entity.getAccountNo() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getAccountNo());
        }
        if (entity.getNote() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getNote());
        }
        statement.bindLong(10, entity.getDefaultAttachmentId());
        // The rowid is bound both here and at position 16 with the same value, so the SET clause
        // writes the row's own rowid back and the row keeps its key.
        statement.bindLong(11, entity.getEntityId());
        if (entity.getUniqueId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getUniqueId());
        }
        final int _tmp_1 = entity.getMarkedDeleted() ? 1 : 0;
        statement.bindLong(13, _tmp_1);
        final Long _tmp_2 = LLDCompanyDao_Impl.this.converters.instantToEpochSeconds(entity.getDateCreated());
        if (_tmp_2 == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, _tmp_2);
        }
        final Long _tmp_3 = LLDCompanyDao_Impl.this.converters.instantToEpochSeconds(entity.getDateUpdated());
        if (_tmp_3 == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, _tmp_3);
        }
        // WHERE `rowid` = ?
        statement.bindLong(16, entity.getEntityId());
      }
    };
  }

  // Runs the interface's default implementation; used inside the transaction
  private Object delegateTransaction(final long companyId, final LLDDatabase db,
      final Continuation frame) {
    return CompanyDao.DefaultImpls.deleteCompanyWithChildrenAndTimestampWithId(this, companyId, db, frame);
  }

  /**
   * Returns a LiveData list of every company not marked deleted. Room re-queries whenever the
   * companies table is invalidated while the LiveData is observed.
   */
  @Override
  public LiveData getAllCompaniesLD() {
    // COLLATE NOCASE orders names without regard to ASCII case. Example: "apple", "Banana",
    // "cherry" come out in that order, whereas binary ordering would put "Banana" first because
    // uppercase letters sort before lowercase ones.
    final String _sql = "SELECT * FROM companies WHERE isMarkedDeleted = 0 ORDER BY name COLLATE NOCASE";
    // The statement takes no arguments and is acquired once, then reused for every rerun of the
    // callable below; that is why it is released only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table list ["companies"] decides which writes trigger a rerun; the false flag runs each
    // query outside a transaction.
    return database.getInvalidationTracker().createLiveData(new String[]{"companies"}, false, new Callable<List<LLDCompany>>() {
      @Override
      public List<LLDCompany> call() {
        // A child span is opened only when Sentry already has an active span on this thread;
        // otherwise no tracing happens and every later span call is skipped by its null check.
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _sentrySpan = _parentSpan != null ? _parentSpan.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDCompanyDao") : null;
        // The null cancellation signal means this query cannot be cancelled once it starts.
        final Cursor _cursor = DBUtil.query(LLDCompanyDao_Impl.this.database, _statement, false, null);
        try {
          // Column indexes are resolved once per run, before any row is read; a missing column
          // throws here, before the list is built.
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfTemplates = CursorUtil.getColumnIndexOrThrow(_cursor, "templates");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfEmailUsedForSharing = CursorUtil.getColumnIndexOrThrow(_cursor, "emailUsedForSharing");
          final int _cursorIndexOfContactDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "contactDetails");
          final int _cursorIndexOfRegistrationNo = CursorUtil.getColumnIndexOrThrow(_cursor, "registrationNo");
          final int _cursorIndexOfAccountNo = CursorUtil.getColumnIndexOrThrow(_cursor, "accountNo");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfDefaultAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAttachmentId");
          final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
          final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
          final int _cursorIndexOfIsMarkedDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkedDeleted");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          final int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdated");
          // The list is sized to the cursor's row count up front. An empty result gives an empty
          // list, never null.
          final List<LLDCompany> _result = new ArrayList<LLDCompany>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext both advances and stops the loop
          // once the rows run out.
          while (_cursor.moveToNext()) {
            final LLDCompany _item;
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpTemplate;
            if (_cursor.isNull(_cursorIndexOfTemplates)) {
              _tmpTemplate = null;
            } else {
              _tmpTemplate = _cursor.getString(_cursorIndexOfTemplates);
            }
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final boolean _tmpEmailUsedForSharing;
            final int _tmp;
            // Any nonzero integer becomes true, so a stored 2 reads back as true just like 1.
            _tmp = _cursor.getInt(_cursorIndexOfEmailUsedForSharing);
            _tmpEmailUsedForSharing = _tmp != 0;
            final String _tmpContactDetails;
            if (_cursor.isNull(_cursorIndexOfContactDetails)) {
              _tmpContactDetails = null;
            } else {
              _tmpContactDetails = _cursor.getString(_cursorIndexOfContactDetails);
            }
            final String _tmpRegistrationNo;
            if (_cursor.isNull(_cursorIndexOfRegistrationNo)) {
              _tmpRegistrationNo = null;
            } else {
              _tmpRegistrationNo = _cursor.getString(_cursorIndexOfRegistrationNo);
            }
            final String _tmpAccountNo;
            if (_cursor.isNull(_cursorIndexOfAccountNo)) {
              _tmpAccountNo = null;
            } else {
              _tmpAccountNo = _cursor.getString(_cursorIndexOfAccountNo);
            }
            // Only eight columns go through the constructor; note, attachment id, rowid, uniqueId,
            // the deleted flag and both dates are applied afterwards with setters.
            _item = new LLDCompany(_tmpName,_tmpTemplate,_tmpAddress,_tmpEmail,_tmpEmailUsedForSharing,_tmpContactDetails,_tmpRegistrationNo,_tmpAccountNo);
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
            // The rowid column is copied into the entity id, which updateCompany and deleteCompany
            // later use as their WHERE key.
            _item.setEntityId(_tmpEntityId);
            final String _tmpUniqueId;
            if (_cursor.isNull(_cursorIndexOfUniqueId)) {
              _tmpUniqueId = null;
            } else {
              _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
            }
            _item.setUniqueId(_tmpUniqueId);
            final boolean _tmpIsMarkedDeleted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsMarkedDeleted);
            _tmpIsMarkedDeleted = _tmp_1 != 0;
            _item.setMarkedDeleted(_tmpIsMarkedDeleted);
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDateCreated)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfDateCreated);
            }
            // A NULL dateCreated column reaches the converter as a null Long rather than being
            // skipped.
            _item.setDateCreated(LLDCompanyDao_Impl.this.converters.epochSecondsToInstant(_tmp_2));
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDateUpdated)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfDateUpdated);
            }
            _item.setDateUpdated(LLDCompanyDao_Impl.this.converters.epochSecondsToInstant(_tmp_3));
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the span finished even when mapping throws, but the statement
          // stays acquired so the next invalidation can reuse it.
          _cursor.close();
          if (_sentrySpan != null) {
            _sentrySpan.finish();
          }
        }
      }

      // The reused statement goes back to Room's pool only when this callable is finalized, since
      // each LiveData rerun needs it again.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData getActiveCompaniesLD() {
    // No isMarkedDeleted filter here, so the row found may be one marked deleted; the result is
    // the rowid of whichever single row SQLite returns first.
    final String _sql = "SELECT rowid FROM companies LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return database.getInvalidationTracker().createLiveData(new String[]{"companies"}, false, new Callable<Long>() {
      @Override
      public Long call() {
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _sentrySpan = _parentSpan != null ? _parentSpan.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDCompanyDao") : null;
        final Cursor _cursor = DBUtil.query(LLDCompanyDao_Impl.this.database, _statement, false, null);
        try {
          final Long _result;
          // An empty table gives no row, so the LiveData emits null; any row at all gives its
          // rowid.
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
          _cursor.close();
          if (_sentrySpan != null) {
            _sentrySpan.finish();
          }
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Suspends until the row with this rowid is loaded, and yields null when no row matches or when
   * the match is marked deleted.
   */
  @Override
  public Object getCompanyById(final long id, final Continuation $completion) {
    final String _sql = "SELECT * FROM companies WHERE rowid = ? AND isMarkedDeleted = 0";
    // One placeholder for the rowid, bound right away so the callable only runs the query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    // The signal is handed to CoroutinesRoom.execute together with the callable.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag runs the read outside a transaction; CoroutinesRoom.execute resumes the
    // caller's continuation with the callable's return value.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<LLDCompany>() {
      @Override
      public LLDCompany call() {
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _sentrySpan = _parentSpan != null ? _parentSpan.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDCompanyDao") : null;
        final Cursor _cursor = DBUtil.query(LLDCompanyDao_Impl.this.database, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfTemplates = CursorUtil.getColumnIndexOrThrow(_cursor, "templates");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfEmailUsedForSharing = CursorUtil.getColumnIndexOrThrow(_cursor, "emailUsedForSharing");
          final int _cursorIndexOfContactDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "contactDetails");
          final int _cursorIndexOfRegistrationNo = CursorUtil.getColumnIndexOrThrow(_cursor, "registrationNo");
          final int _cursorIndexOfAccountNo = CursorUtil.getColumnIndexOrThrow(_cursor, "accountNo");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfDefaultAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAttachmentId");
          final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
          final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
          final int _cursorIndexOfIsMarkedDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkedDeleted");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          final int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdated");
          final LLDCompany _result;
          // moveToFirst fails only when no row matched, and the method then returns null instead
          // of throwing.
          if (_cursor.moveToFirst()) {
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpTemplate;
            if (_cursor.isNull(_cursorIndexOfTemplates)) {
              _tmpTemplate = null;
            } else {
              _tmpTemplate = _cursor.getString(_cursorIndexOfTemplates);
            }
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final boolean _tmpEmailUsedForSharing;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfEmailUsedForSharing);
            _tmpEmailUsedForSharing = _tmp != 0;
            final String _tmpContactDetails;
            if (_cursor.isNull(_cursorIndexOfContactDetails)) {
              _tmpContactDetails = null;
            } else {
              _tmpContactDetails = _cursor.getString(_cursorIndexOfContactDetails);
            }
            final String _tmpRegistrationNo;
            if (_cursor.isNull(_cursorIndexOfRegistrationNo)) {
              _tmpRegistrationNo = null;
            } else {
              _tmpRegistrationNo = _cursor.getString(_cursorIndexOfRegistrationNo);
            }
            final String _tmpAccountNo;
            if (_cursor.isNull(_cursorIndexOfAccountNo)) {
              _tmpAccountNo = null;
            } else {
              _tmpAccountNo = _cursor.getString(_cursorIndexOfAccountNo);
            }
            _result = new LLDCompany(_tmpName,_tmpTemplate,_tmpAddress,_tmpEmail,_tmpEmailUsedForSharing,_tmpContactDetails,_tmpRegistrationNo,_tmpAccountNo);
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
            final boolean _tmpIsMarkedDeleted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsMarkedDeleted);
            _tmpIsMarkedDeleted = _tmp_1 != 0;
            _result.setMarkedDeleted(_tmpIsMarkedDeleted);
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDateCreated)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfDateCreated);
            }
            _result.setDateCreated(LLDCompanyDao_Impl.this.converters.epochSecondsToInstant(_tmp_2));
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDateUpdated)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfDateUpdated);
            }
            _result.setDateUpdated(LLDCompanyDao_Impl.this.converters.epochSecondsToInstant(_tmp_3));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          if (_sentrySpan != null) {
            _sentrySpan.finish();
          }
          // The statement is used once, so it is released here in the finally block, unlike the
          // LiveData queries, which keep theirs until finalize.
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Writes every column of the given company over the row with the same rowid, inside its own
   * transaction.
   */
  @Override
  public Object updateCompany(final LLDCompany company, final Continuation $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _sentrySpan = _parentSpan != null ? _parentSpan.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDCompanyDao") : null;
        // The transaction must begin before handle runs, so the update and the success mark below
        // are committed together.
        database.beginTransaction();
        try {
          // handle returns the affected row count, which is ignored; a company whose entity id
          // matches no row updates nothing and still returns normally.
          updateAdapter.handle(company);
          // This line is reached only if handle did not throw; without it, endTransaction rolls
          // the update back.
          database.setTransactionSuccessful();
          if (_sentrySpan != null) {
            // The OK status is set only on the success path. An exception leaves the status unset,
            // and the span is still finished in the finally block.
            _sentrySpan.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } finally {
          // Commits if the transaction was marked successful and rolls back otherwise; it runs
          // before the span is finished.
          database.endTransaction();
          if (_sentrySpan != null) {
            _sentrySpan.finish();
          }
        }
      }
    }, $completion);
  }

  /**
   * Not a suspend function: the interface's default body runs synchronously on the calling thread.
   */
  @Override
  public LLDCompany getDefaultCompany() {
    return CompanyDao.DefaultImpls.getDefaultCompany(this);
  }

  /**
   * Inserts or replaces the company and resumes with the rowid written. Example: a company with
   * entity id 0 yields the newly assigned rowid, while one with id 7 yields 7.
   */
  @Override
  public Object insertCompany(final LLDCompany company, final Continuation $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      public Long call() {
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _sentrySpan = _parentSpan != null ? _parentSpan.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDCompanyDao") : null;
        database.beginTransaction();
        try {
          // Runs inside the surrounding transaction, so if the insert throws, nothing is committed
          // and no id is returned.
          final Long _result = insertionAdapter.insertAndReturnId(company);
          database.setTransactionSuccessful();
          if (_sentrySpan != null) {
            _sentrySpan.setStatus(SpanStatus.OK);
          }
          return _result;
        } finally {
          database.endTransaction();
          if (_sentrySpan != null) {
            _sentrySpan.finish();
          }
        }
      }
    }, $completion);
  }

  /**
   * Delegates to the interface's default body, passing this DAO and the caller's continuation
   * unchanged.
   */
  @Override
  public Object updateCompanyWithTimestamp(final LLDCompany company, final Continuation $completion) {
    return CompanyDao.DefaultImpls.updateCompanyWithTimestamp(this, company, $completion);
  }

  /**
   * The id is bound once when the LiveData is created; to observe another company, call this
   * method again with the new id.
   */
  @Override
  public LiveData getCompanyByIdLD(final long id) {
    final String _sql = "SELECT * FROM companies WHERE rowid = ? AND isMarkedDeleted = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    // Any write to companies reruns the query, including writes to other rows. If this row is
    // later marked deleted or removed, the LiveData emits null.
    return database.getInvalidationTracker().createLiveData(new String[]{"companies"}, false, new Callable<LLDCompany>() {
      @Override
      public LLDCompany call() {
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _sentrySpan = _parentSpan != null ? _parentSpan.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDCompanyDao") : null;
        final Cursor _cursor = DBUtil.query(LLDCompanyDao_Impl.this.database, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfTemplates = CursorUtil.getColumnIndexOrThrow(_cursor, "templates");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfEmailUsedForSharing = CursorUtil.getColumnIndexOrThrow(_cursor, "emailUsedForSharing");
          final int _cursorIndexOfContactDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "contactDetails");
          final int _cursorIndexOfRegistrationNo = CursorUtil.getColumnIndexOrThrow(_cursor, "registrationNo");
          final int _cursorIndexOfAccountNo = CursorUtil.getColumnIndexOrThrow(_cursor, "accountNo");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfDefaultAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAttachmentId");
          final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
          final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
          final int _cursorIndexOfIsMarkedDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkedDeleted");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          final int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdated");
          final LLDCompany _result;
          if (_cursor.moveToFirst()) {
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpTemplate;
            if (_cursor.isNull(_cursorIndexOfTemplates)) {
              _tmpTemplate = null;
            } else {
              _tmpTemplate = _cursor.getString(_cursorIndexOfTemplates);
            }
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final boolean _tmpEmailUsedForSharing;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfEmailUsedForSharing);
            _tmpEmailUsedForSharing = _tmp != 0;
            final String _tmpContactDetails;
            if (_cursor.isNull(_cursorIndexOfContactDetails)) {
              _tmpContactDetails = null;
            } else {
              _tmpContactDetails = _cursor.getString(_cursorIndexOfContactDetails);
            }
            final String _tmpRegistrationNo;
            if (_cursor.isNull(_cursorIndexOfRegistrationNo)) {
              _tmpRegistrationNo = null;
            } else {
              _tmpRegistrationNo = _cursor.getString(_cursorIndexOfRegistrationNo);
            }
            final String _tmpAccountNo;
            if (_cursor.isNull(_cursorIndexOfAccountNo)) {
              _tmpAccountNo = null;
            } else {
              _tmpAccountNo = _cursor.getString(_cursorIndexOfAccountNo);
            }
            _result = new LLDCompany(_tmpName,_tmpTemplate,_tmpAddress,_tmpEmail,_tmpEmailUsedForSharing,_tmpContactDetails,_tmpRegistrationNo,_tmpAccountNo);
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
            final boolean _tmpIsMarkedDeleted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsMarkedDeleted);
            _tmpIsMarkedDeleted = _tmp_1 != 0;
            _result.setMarkedDeleted(_tmpIsMarkedDeleted);
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDateCreated)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfDateCreated);
            }
            _result.setDateCreated(LLDCompanyDao_Impl.this.converters.epochSecondsToInstant(_tmp_2));
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDateUpdated)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfDateUpdated);
            }
            _result.setDateUpdated(LLDCompanyDao_Impl.this.converters.epochSecondsToInstant(_tmp_3));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          if (_sentrySpan != null) {
            _sentrySpan.finish();
          }
        }
      }

      // Releases the pooled statement together with its bound id when the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Delegates to the interface's default body with both arguments and the continuation unchanged.
   */
  @Override
  public Object getSortedCompanies(final boolean taxes, final long id,
      final Continuation $completion) {
    return CompanyDao.DefaultImpls.getSortedCompanies(this, taxes, id, $completion);
  }

  /**
   * Delegates to the interface's default body, which receives this DAO as its receiver.
   */
  @Override
  public Object insertDefaultCompany(final Continuation $completion) {
    return CompanyDao.DefaultImpls.insertDefaultCompany(this, $completion);
  }

  /**
   * Suspends until the number of companies not marked deleted is counted.
   */
  @Override
  public Object getCompanyCount(final Continuation $completion) {
    // COUNT always yields exactly one non-null row, so the result is the count itself, 0 when no
    // company qualifies; the null branches below do not apply to this query.
    final String _sql = "SELECT COUNT(rowid) FROM companies WHERE isMarkedDeleted = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() {
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _sentrySpan = _parentSpan != null ? _parentSpan.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDCompanyDao") : null;
        final Cursor _cursor = DBUtil.query(LLDCompanyDao_Impl.this.database, _statement, false, null);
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
          if (_sentrySpan != null) {
            _sentrySpan.finish();
          }
          // Released after the cursor is closed and the span is finished, whether or not the read
          // succeeded.
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Finds a company not marked deleted by its uniqueId, or null when none matches.
   */
  @Override
  public Object getCompanyByUniqueId(final String uniqueId, final Continuation $completion) {
    // LIMIT 1 returns a single row even if several share the same uniqueId; with no ORDER BY,
    // which of those rows comes back is not fixed.
    final String _sql = "SELECT * FROM companies WHERE uniqueId = ? AND isMarkedDeleted = 0 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null argument binds SQL NULL, and "uniqueId = NULL" is never true in SQL, so a null
    // uniqueId always yields a null result.
    if (uniqueId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, uniqueId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<LLDCompany>() {
      @Override
      public LLDCompany call() {
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _sentrySpan = _parentSpan != null ? _parentSpan.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDCompanyDao") : null;
        final Cursor _cursor = DBUtil.query(LLDCompanyDao_Impl.this.database, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfTemplates = CursorUtil.getColumnIndexOrThrow(_cursor, "templates");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfEmailUsedForSharing = CursorUtil.getColumnIndexOrThrow(_cursor, "emailUsedForSharing");
          final int _cursorIndexOfContactDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "contactDetails");
          final int _cursorIndexOfRegistrationNo = CursorUtil.getColumnIndexOrThrow(_cursor, "registrationNo");
          final int _cursorIndexOfAccountNo = CursorUtil.getColumnIndexOrThrow(_cursor, "accountNo");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfDefaultAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAttachmentId");
          final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
          final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
          final int _cursorIndexOfIsMarkedDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkedDeleted");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          final int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdated");
          final LLDCompany _result;
          if (_cursor.moveToFirst()) {
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpTemplate;
            if (_cursor.isNull(_cursorIndexOfTemplates)) {
              _tmpTemplate = null;
            } else {
              _tmpTemplate = _cursor.getString(_cursorIndexOfTemplates);
            }
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final boolean _tmpEmailUsedForSharing;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfEmailUsedForSharing);
            _tmpEmailUsedForSharing = _tmp != 0;
            final String _tmpContactDetails;
            if (_cursor.isNull(_cursorIndexOfContactDetails)) {
              _tmpContactDetails = null;
            } else {
              _tmpContactDetails = _cursor.getString(_cursorIndexOfContactDetails);
            }
            final String _tmpRegistrationNo;
            if (_cursor.isNull(_cursorIndexOfRegistrationNo)) {
              _tmpRegistrationNo = null;
            } else {
              _tmpRegistrationNo = _cursor.getString(_cursorIndexOfRegistrationNo);
            }
            final String _tmpAccountNo;
            if (_cursor.isNull(_cursorIndexOfAccountNo)) {
              _tmpAccountNo = null;
            } else {
              _tmpAccountNo = _cursor.getString(_cursorIndexOfAccountNo);
            }
            _result = new LLDCompany(_tmpName,_tmpTemplate,_tmpAddress,_tmpEmail,_tmpEmailUsedForSharing,_tmpContactDetails,_tmpRegistrationNo,_tmpAccountNo);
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
            final boolean _tmpIsMarkedDeleted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsMarkedDeleted);
            _tmpIsMarkedDeleted = _tmp_1 != 0;
            _result.setMarkedDeleted(_tmpIsMarkedDeleted);
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDateCreated)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfDateCreated);
            }
            _result.setDateCreated(LLDCompanyDao_Impl.this.converters.epochSecondsToInstant(_tmp_2));
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDateUpdated)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfDateUpdated);
            }
            _result.setDateUpdated(LLDCompanyDao_Impl.this.converters.epochSecondsToInstant(_tmp_3));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          if (_sentrySpan != null) {
            _sentrySpan.finish();
          }
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * withTransaction runs the whole interface default body inside one Room transaction, so every
   * statement it issues commits together or, if it throws, rolls back together.
   */
  @Override
  public Object deleteCompanyWithChildrenAndTimestampWithId(final long companyId,
      final LLDDatabase db, final Continuation $completion) {
    // The lambda gets its own continuation frame from RoomDatabaseKt.d and passes that, not the outer
    // $completion, to the default implementation. The outer continuation is handed to d() itself.
    return RoomDatabaseKt.withTransaction(database, frame -> delegateTransaction(companyId, db, (Continuation) frame), $completion);
  }

  /**
   * Returns the same rows in the same NOCASE name order as getAllCompaniesLD, but once, as a
   * snapshot, without observing later changes.
   */
  @Override
  public Object getCompanyList(final Continuation $completion) {
    final String _sql = "SELECT * FROM companies WHERE isMarkedDeleted = 0 ORDER BY name COLLATE NOCASE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<LLDCompany>>() {
      @Override
      public List<LLDCompany> call() {
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _sentrySpan = _parentSpan != null ? _parentSpan.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDCompanyDao") : null;
        final Cursor _cursor = DBUtil.query(LLDCompanyDao_Impl.this.database, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfTemplates = CursorUtil.getColumnIndexOrThrow(_cursor, "templates");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfEmailUsedForSharing = CursorUtil.getColumnIndexOrThrow(_cursor, "emailUsedForSharing");
          final int _cursorIndexOfContactDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "contactDetails");
          final int _cursorIndexOfRegistrationNo = CursorUtil.getColumnIndexOrThrow(_cursor, "registrationNo");
          final int _cursorIndexOfAccountNo = CursorUtil.getColumnIndexOrThrow(_cursor, "accountNo");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfDefaultAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAttachmentId");
          final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
          final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
          final int _cursorIndexOfIsMarkedDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkedDeleted");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          final int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdated");
          // Sized to the row count; no matching companies give an empty list rather than null.
          final List<LLDCompany> _result = new ArrayList<LLDCompany>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LLDCompany _item;
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpTemplate;
            if (_cursor.isNull(_cursorIndexOfTemplates)) {
              _tmpTemplate = null;
            } else {
              _tmpTemplate = _cursor.getString(_cursorIndexOfTemplates);
            }
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final boolean _tmpEmailUsedForSharing;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfEmailUsedForSharing);
            _tmpEmailUsedForSharing = _tmp != 0;
            final String _tmpContactDetails;
            if (_cursor.isNull(_cursorIndexOfContactDetails)) {
              _tmpContactDetails = null;
            } else {
              _tmpContactDetails = _cursor.getString(_cursorIndexOfContactDetails);
            }
            final String _tmpRegistrationNo;
            if (_cursor.isNull(_cursorIndexOfRegistrationNo)) {
              _tmpRegistrationNo = null;
            } else {
              _tmpRegistrationNo = _cursor.getString(_cursorIndexOfRegistrationNo);
            }
            final String _tmpAccountNo;
            if (_cursor.isNull(_cursorIndexOfAccountNo)) {
              _tmpAccountNo = null;
            } else {
              _tmpAccountNo = _cursor.getString(_cursorIndexOfAccountNo);
            }
            _item = new LLDCompany(_tmpName,_tmpTemplate,_tmpAddress,_tmpEmail,_tmpEmailUsedForSharing,_tmpContactDetails,_tmpRegistrationNo,_tmpAccountNo);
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
            final boolean _tmpIsMarkedDeleted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsMarkedDeleted);
            _tmpIsMarkedDeleted = _tmp_1 != 0;
            _item.setMarkedDeleted(_tmpIsMarkedDeleted);
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDateCreated)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfDateCreated);
            }
            _item.setDateCreated(LLDCompanyDao_Impl.this.converters.epochSecondsToInstant(_tmp_2));
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDateUpdated)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfDateUpdated);
            }
            _item.setDateUpdated(LLDCompanyDao_Impl.this.converters.epochSecondsToInstant(_tmp_3));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          if (_sentrySpan != null) {
            _sentrySpan.finish();
          }
          // The statement serves this single call only, so it is released together with the
          // cursor.
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Emits the count of companies not marked deleted and re-emits after every change to companies.
   * Unlike the other LiveData queries, it opens no Sentry span.
   */
  @Override
  public LiveData getCompanyCountLD() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(rowid) FROM companies WHERE isMarkedDeleted = 0", 0);
    // Only writes to companies trigger a new count; the false flag runs each count outside a
    // transaction.
    return database.getInvalidationTracker().createLiveData(new String[]{"companies"}, false, new Callable<Integer>() {
      @Override
      public Integer call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Falls back to 0 when no row comes back, so the LiveData emits a number rather than
          // null.
          return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is kept across reruns and returned to the pool only at finalization.
        _statement.release();
      }
    });
  }

  // Removes the company's row; returns how many rows went.
  @Override
  public Object deleteCompany(final LLDCompany company, final Continuation $completion) {
    // This deletes the row itself rather than setting isMarkedDeleted, and matches on rowid alone.
    // Example: a company with entity id 7 returns 1 if row 7 existed and 0 otherwise.
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() {
        // A fresh statement is compiled on every call, and its rowid is bound before the
        // transaction begins.
        final SupportSQLiteStatement _stmt = database.compileStatement("DELETE FROM `companies` WHERE `rowid` = ?");
        _stmt.bindLong(1, company.getEntityId());
        database.beginTransaction();
        try {
          // executeUpdateDelete reports the number of rows removed, which becomes the suspend
          // result.
          final int _result = _stmt.executeUpdateDelete();
          // Marks the delete for commit; an exception from executeUpdateDelete skips this, and
          // endTransaction then rolls back.
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
          // The statement is closed only after the transaction has ended; an IOException from
          // close is swallowed, so the delete count is still returned.
          try {
            _stmt.close();
          } catch (IOException ignored) {
          }
        }
      }
    }, $completion);
  }

  /**
   * Finds a company not marked deleted whose name equals the argument exactly, or null when none
   * does. It opens no Sentry span.
   */
  @Override
  public Object getCompanyByName(final String name, final Continuation $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM companies WHERE name = ? AND isMarkedDeleted = 0 LIMIT 1", 1);
    // Bound once before execution, so the callable only runs the query.
    _statement.bindString(1, name);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<LLDCompany>() {
      @Override
      public LLDCompany call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // With no matching row, the method returns null at once; the finally block still closes
          // the cursor and releases the statement.
          if (!_cursor.moveToFirst()) {
            return null;
          }
          // Each column index is looked up by name at the point of reading, so a missing column
          // throws IllegalArgumentException partway through building the object.
          final LLDCompany _item = new LLDCompany(_cursor.getString(_cursor.getColumnIndexOrThrow("name")),
              _cursor.getString(_cursor.getColumnIndexOrThrow("templates")), _cursor.getString(_cursor.getColumnIndexOrThrow("address")),
              _cursor.getString(_cursor.getColumnIndexOrThrow("email")), _cursor.getInt(_cursor.getColumnIndexOrThrow("emailUsedForSharing")) != 0,
              _cursor.getString(_cursor.getColumnIndexOrThrow("contactDetails")), _cursor.getString(_cursor.getColumnIndexOrThrow("registrationNo")),
              _cursor.getString(_cursor.getColumnIndexOrThrow("accountNo")));
          _item.setNote(_cursor.getString(_cursor.getColumnIndexOrThrow("note")));
          _item.setDefaultAttachmentId(_cursor.getLong(_cursor.getColumnIndexOrThrow("defaultAttachmentId")));
          _item.setEntityId(_cursor.getLong(_cursor.getColumnIndexOrThrow("rowid")));
          _item.setUniqueId(_cursor.getString(_cursor.getColumnIndexOrThrow("uniqueId")));
          // As in the other reads, any nonzero flag value becomes true.
          _item.setMarkedDeleted(_cursor.getInt(_cursor.getColumnIndexOrThrow("isMarkedDeleted")) != 0);
          // The dates are read with getLong and passed straight to the converter, without the
          // isNull check the other reads make first.
          _item.setDateCreated(converters.epochSecondsToInstant(_cursor.getLong(_cursor.getColumnIndexOrThrow("dateCreated"))));
          _item.setDateUpdated(converters.epochSecondsToInstant(_cursor.getLong(_cursor.getColumnIndexOrThrow("dateUpdated"))));
          return _item;
        } finally {
          // Close and release both happen here, whether the company was found, not found, or
          // mapping threw.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Returns an empty list; the TypeConverters this DAO uses are the instance it creates itself in
   * its converters field.
   */
  public static List getRequiredConverters() {
    return Collections.emptyList();
  }
}
