package lv.zalvevan.droid.landlordy.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.B_2;
import app.model.TypeConverters;
import io.sentry.A3_2;
import io.sentry.X1_2;
import io.sentry.h0_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * This class implements CompanyDao against the `companies` table. Most reads filter on
 * isMarkedDeleted = 0, so soft-deleted rows stay in the table but are left out of those results.
 */
public final class LLDCompanyDao_Impl implements CompanyDao {
  private final D0.s_2 database;

  private final D0.k_2 insertionAdapter;

  /**
   * One converters instance serves both adapters and every reader, so dates are written and read
   * back through the same epoch-seconds mapping.
   */
  private final TypeConverters converters = new TypeConverters();

  private final D0.j_2 updateAdapter;

  /**
   * Both adapters are built over the same database object that the queries use. Each one's SQL
   * text comes from e() and its bindings from i().
   */
  public LLDCompanyDao_Impl(D0.s_2 database2) {
    this.database = database2;
    this.insertionAdapter = new D0.k_2(database2) {
      @Override
      protected String e() {
        // nullif(?, 0) turns an entity id of 0 into NULL for `rowid`, and SQLite gives a NULL
        // rowid the next free value, so a new company with id 0 gets a fresh row. Any other id,
        // say 7, is written as rowid 7, and INSERT OR REPLACE then removes an existing row 7 and
        // puts this one in its place instead of failing.
        return "INSERT OR REPLACE INTO `companies` (`name`,`templates`,`address`,`email`,`emailUsedForSharing`,`contactDetails`,`registrationNo`,`accountNo`,`note`,`defaultAttachmentId`,`rowid`,`uniqueId`,`isMarkedDeleted`,`dateCreated`,`dateUpdated`) VALUES (?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?)";
      }

      @Override
      protected void i(H0.k_2 statement, Object value) {
        // Positions 1 to 15 follow the column list in the INSERT text one to one. Adding or moving
        // a column in the middle shifts every later index here and in the update adapter, which
        // binds the same sequence.
        final LLDCompany entity = (LLDCompany) value;
        if (entity.getName() == null) {
          statement.D0(1);
        } else {
          statement.G(1, entity.getName());
        }
        if (entity.getTemplates() == null) {
          statement.D0(2);
        } else {
          statement.G(2, entity.getTemplates());
        }
        if (entity.getAddress() == null) {
          statement.D0(3);
        } else {
          statement.G(3, entity.getAddress());
        }
        if (entity.getEmail() == null) {
          statement.D0(4);
        } else {
          statement.G(4, entity.getEmail());
        }
        // Booleans are stored as 1 or 0. The readers treat any nonzero value as true, so a stored
        // 2 would also read back as true.
        final int _tmp = entity.getEmailUsedForSharing() ? 1 : 0;
        statement.c0(5, _tmp);
        if (entity.getContactDetails() == null) {
          statement.D0(6);
        } else {
          statement.G(6, entity.getContactDetails());
        }
        if (entity.getRegistrationNo() == null) {
          statement.D0(7);
        } else {
          statement.G(7, entity.getRegistrationNo());
        }
        if (entity.getAccountNo() == null) {
          statement.D0(8);
        } else {
          statement.G(8, entity.getAccountNo());
        }
        if (entity.getNote() == null) {
          statement.D0(9);
        } else {
          statement.G(9, entity.getNote());
        }
        // defaultAttachmentId is bound as a number with no null branch, unlike the text columns
        // before it.
        statement.c0(10, entity.getDefaultAttachmentId());
        // The entity id goes to position 11, the `nullif(?, 0)` slot, so 0 here means "assign a
        // new rowid" rather than a literal rowid of 0.
        statement.c0(11, entity.getEntityId());
        if (entity.getUniqueId() == null) {
          statement.D0(12);
        } else {
          statement.G(12, entity.getUniqueId());
        }
        final int _tmp_1 = entity.getMarkedDeleted() ? 1 : 0;
        statement.c0(13, _tmp_1);
        // Timestamps are stored as epoch seconds through the shared converters. A null Long from
        // the converter takes the separate branch for position 14 instead of the numeric bind.
        final Long _tmp_2 = LLDCompanyDao_Impl.this.converters.instantToEpochSeconds(entity.getDateCreated());
        if (_tmp_2 == null) {
          statement.D0(14);
        } else {
          statement.c0(14, _tmp_2);
        }
        final Long _tmp_3 = LLDCompanyDao_Impl.this.converters.instantToEpochSeconds(entity.getDateUpdated());
        if (_tmp_3 == null) {
          statement.D0(15);
        } else {
          statement.c0(15, _tmp_3);
        }
      }
    };
    this.updateAdapter = new D0.j_2(database2) {
      @Override
      protected String e() {
        // The row is chosen by `WHERE rowid = ?`, bound at position 16 from the same entity id as
        // position 11, so `SET rowid = ?` writes back the value the row already has. OR ABORT
        // means a constraint conflict stops this statement and undoes its changes rather than
        // replacing another row.
        return "UPDATE OR ABORT `companies` SET `name` = ?,`templates` = ?,`address` = ?,`email` = ?,`emailUsedForSharing` = ?,`contactDetails` = ?,`registrationNo` = ?,`accountNo` = ?,`note` = ?,`defaultAttachmentId` = ?,`rowid` = ?,`uniqueId` = ?,`isMarkedDeleted` = ?,`dateCreated` = ?,`dateUpdated` = ? WHERE `rowid` = ?";
      }

      @Override
      protected void i(H0.k_2 statement, Object value) {
        // Same binding sequence as the insertion adapter for positions 1 to 15, with only position
        // 16 added. Keep both in step whenever a column is added or moved.
        final LLDCompany entity = (LLDCompany) value;
        if (entity.getName() == null) {
          statement.D0(1);
        } else {
          statement.G(1, entity.getName());
        }
        if (entity.getTemplates() == null) {
          statement.D0(2);
        } else {
          statement.G(2, entity.getTemplates());
        }
        if (entity.getAddress() == null) {
          statement.D0(3);
        } else {
          statement.G(3, entity.getAddress());
        }
        if (entity.getEmail() == null) {
          statement.D0(4);
        } else {
          statement.G(4, entity.getEmail());
        }
        final int _tmp = entity.getEmailUsedForSharing() ? 1 : 0;
        statement.c0(5, _tmp);
        if (entity.getContactDetails() == null) {
          statement.D0(6);
        } else {
          statement.G(6, entity.getContactDetails());
        }
        if (entity.getRegistrationNo() == null) {
          statement.D0(7);
        } else {
          statement.G(7, entity.getRegistrationNo());
        }
        if (entity.getAccountNo() == null) {
          statement.D0(8);
        } else {
          statement.G(8, entity.getAccountNo());
        }
        if (entity.getNote() == null) {
          statement.D0(9);
        } else {
          statement.G(9, entity.getNote());
        }
        statement.c0(10, entity.getDefaultAttachmentId());
        // Position 11 writes the rowid column and equals the WHERE value bound at 16, so an update
        // never moves a company to a different rowid.
        statement.c0(11, entity.getEntityId());
        if (entity.getUniqueId() == null) {
          statement.D0(12);
        } else {
          statement.G(12, entity.getUniqueId());
        }
        final int _tmp_1 = entity.getMarkedDeleted() ? 1 : 0;
        statement.c0(13, _tmp_1);
        final Long _tmp_2 = LLDCompanyDao_Impl.this.converters.instantToEpochSeconds(entity.getDateCreated());
        if (_tmp_2 == null) {
          statement.D0(14);
        } else {
          statement.c0(14, _tmp_2);
        }
        final Long _tmp_3 = LLDCompanyDao_Impl.this.converters.instantToEpochSeconds(entity.getDateUpdated());
        if (_tmp_3 == null) {
          statement.D0(15);
        } else {
          statement.c0(15, _tmp_3);
        }
        // WHERE `rowid` = ?
        statement.c0(16, entity.getEntityId());
      }
    };
  }

  // Runs the interface's default implementation; used inside the transaction
  private Object delegateTransaction(final long companyId, final LLDDatabase db,
      final D3.d_2 frame) {
    return CompanyDao.DefaultImpls.deleteCompanyWithChildrenAndTimestampWithId(this, companyId, db, frame);
  }

  @Override
  public B_2 getAllCompaniesLD() {
    // COLLATE NOCASE folds only ASCII letters, so "acme" and "Acme" sort together, while accented
    // capitals still compare by their code points. Rows with isMarkedDeleted = 1 are left out.
    final String _sql = "SELECT * FROM companies WHERE isMarkedDeleted = 0 ORDER BY name COLLATE NOCASE";
    final D0.w_2 _statement = D0.w_2.e(_sql, 0);
    return database.n().e(new String[]{"companies"}, false, new Callable<List<LLDCompany>>() {
      @Override
      public List<LLDCompany> call() {
        final h0_2 _parentSpan = X1_2.t();
        // A Sentry child span labelled "db.sql.room" is opened only when a parent span exists.
        // With no parent, every span call below is skipped through the null checks.
        final h0_2 _sentrySpan = _parentSpan != null ? _parentSpan.x("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDCompanyDao") : null;
        final Cursor _cursor = F0.b_2.c(LLDCompanyDao_Impl.this.database, _statement, false, null);
        try {
          // Column indexes are resolved by name once per call, before any row is read. These
          // strings must match the column names in the `companies` table.
          final int _cursorIndexOfName = F0.a_2.d(_cursor, "name");
          final int _cursorIndexOfTemplates = F0.a_2.d(_cursor, "templates");
          final int _cursorIndexOfAddress = F0.a_2.d(_cursor, "address");
          final int _cursorIndexOfEmail = F0.a_2.d(_cursor, "email");
          final int _cursorIndexOfEmailUsedForSharing = F0.a_2.d(_cursor, "emailUsedForSharing");
          final int _cursorIndexOfContactDetails = F0.a_2.d(_cursor, "contactDetails");
          final int _cursorIndexOfRegistrationNo = F0.a_2.d(_cursor, "registrationNo");
          final int _cursorIndexOfAccountNo = F0.a_2.d(_cursor, "accountNo");
          final int _cursorIndexOfNote = F0.a_2.d(_cursor, "note");
          final int _cursorIndexOfDefaultAttachmentId = F0.a_2.d(_cursor, "defaultAttachmentId");
          final int _cursorIndexOfEntityId = F0.a_2.d(_cursor, "rowid");
          final int _cursorIndexOfUniqueId = F0.a_2.d(_cursor, "uniqueId");
          final int _cursorIndexOfIsMarkedDeleted = F0.a_2.d(_cursor, "isMarkedDeleted");
          final int _cursorIndexOfDateCreated = F0.a_2.d(_cursor, "dateCreated");
          final int _cursorIndexOfDateUpdated = F0.a_2.d(_cursor, "dateUpdated");
          // The list is presized to the cursor's row count so the loop never grows it. An empty
          // result gives an empty list, never null.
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
            // Any nonzero stored value reads as true, matching the 1 that the adapters write.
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
            // The constructor takes only the first eight columns, in this order. Note, attachment
            // id, entity id, uniqueId, the deleted flag and both dates are set afterwards through
            // setters, so the argument order here must follow LLDCompany's constructor.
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
            // defaultAttachmentId and the entity id are read with getLong and no isNull check,
            // unlike the text columns.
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
            // A NULL dateCreated column passes null to epochSecondsToInstant, and what comes back
            // in that case is up to the converter.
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
          // The cursor is closed before the span is ended. Because both happen in finally, the
          // cursor is closed even when reading a row throws.
          _cursor.close();
          if (_sentrySpan != null) {
            _sentrySpan.j();
          }
        }
      }

      // Unlike the one-shot queries, this callable does not call x() in its finally block. That
      // call waits until the callable itself is finalized, so the same bound statement is still
      // usable if call() runs again.
      @Override
      protected void finalize() {
        _statement.x();
      }
    });
  }

  @Override
  public B_2 getActiveCompaniesLD() {
    // LIMIT 1 with no ORDER BY returns whichever row SQLite reaches first. An empty table gives
    // null rather than a number.
    final String _sql = "SELECT rowid FROM companies LIMIT 1";
    final D0.w_2 _statement = D0.w_2.e(_sql, 0);
    return database.n().e(new String[]{"companies"}, false, new Callable<Long>() {
      @Override
      public Long call() {
        final h0_2 _parentSpan = X1_2.t();
        final h0_2 _sentrySpan = _parentSpan != null ? _parentSpan.x("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDCompanyDao") : null;
        final Cursor _cursor = F0.b_2.c(LLDCompanyDao_Impl.this.database, _statement, false, null);
        try {
          final Long _result;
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
            _sentrySpan.j();
          }
        }
      }

      @Override
      protected void finalize() {
        _statement.x();
      }
    });
  }

  @Override
  public Object getCompanyById(final long id, final D3.d_2 $completion) {
    // rowid identifies at most one row. A company that exists but is marked deleted also yields
    // null here.
    final String _sql = "SELECT * FROM companies WHERE rowid = ? AND isMarkedDeleted = 0";
    final D0.w_2 _statement = D0.w_2.e(_sql, 1);
    _statement.c0(1, id);
    final CancellationSignal _cancellationSignal = F0.b_2.a();
    return D0.f_2.a(database, false, _cancellationSignal, new Callable<LLDCompany>() {
      @Override
      public LLDCompany call() {
        final h0_2 _parentSpan = X1_2.t();
        final h0_2 _sentrySpan = _parentSpan != null ? _parentSpan.x("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDCompanyDao") : null;
        final Cursor _cursor = F0.b_2.c(LLDCompanyDao_Impl.this.database, _statement, false, null);
        try {
          final int _cursorIndexOfName = F0.a_2.d(_cursor, "name");
          final int _cursorIndexOfTemplates = F0.a_2.d(_cursor, "templates");
          final int _cursorIndexOfAddress = F0.a_2.d(_cursor, "address");
          final int _cursorIndexOfEmail = F0.a_2.d(_cursor, "email");
          final int _cursorIndexOfEmailUsedForSharing = F0.a_2.d(_cursor, "emailUsedForSharing");
          final int _cursorIndexOfContactDetails = F0.a_2.d(_cursor, "contactDetails");
          final int _cursorIndexOfRegistrationNo = F0.a_2.d(_cursor, "registrationNo");
          final int _cursorIndexOfAccountNo = F0.a_2.d(_cursor, "accountNo");
          final int _cursorIndexOfNote = F0.a_2.d(_cursor, "note");
          final int _cursorIndexOfDefaultAttachmentId = F0.a_2.d(_cursor, "defaultAttachmentId");
          final int _cursorIndexOfEntityId = F0.a_2.d(_cursor, "rowid");
          final int _cursorIndexOfUniqueId = F0.a_2.d(_cursor, "uniqueId");
          final int _cursorIndexOfIsMarkedDeleted = F0.a_2.d(_cursor, "isMarkedDeleted");
          final int _cursorIndexOfDateCreated = F0.a_2.d(_cursor, "dateCreated");
          final int _cursorIndexOfDateUpdated = F0.a_2.d(_cursor, "dateUpdated");
          final LLDCompany _result;
          // When no row matches, moveToFirst() is false and the result is null, so callers must
          // handle a missing company.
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
            _sentrySpan.j();
          }
          // In this one-shot query x() runs in finally after the cursor is closed, so the
          // statement is finished with after a single call() and is not reused.
          _statement.x();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateCompany(final LLDCompany company, final D3.d_2 $completion) {
    return D0.f_2.b(database, true, new Callable<z3.w_2>() {
      @Override
      public z3.w_2 call() {
        final h0_2 _parentSpan = X1_2.t();
        final h0_2 _sentrySpan = _parentSpan != null ? _parentSpan.x("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDCompanyDao") : null;
        // G() is reached only when the adapter call returns without throwing. j() runs in finally
        // either way, so an exception skips both G() and the OK span status and then propagates to
        // the caller.
        database.e();
        try {
          updateAdapter.j(company);
          database.G();
          if (_sentrySpan != null) {
            // The OK status is set only on the success path. If the write throws, the finally
            // block still calls j() on the span, but without this status.
            _sentrySpan.a(A3_2.OK);
          }
          return z3.w_2.a;
        } finally {
          database.j();
          if (_sentrySpan != null) {
            _sentrySpan.j();
          }
        }
      }
    }, $completion);
  }

  @Override
  public LLDCompany getDefaultCompany() {
    // The body lives in CompanyDao.DefaultImpls. This class passes itself as the receiver, so that
    // body reaches the queries above through this instance.
    return CompanyDao.DefaultImpls.getDefaultCompany(this);
  }

  @Override
  public Object insertCompany(final LLDCompany company, final D3.d_2 $completion) {
    return D0.f_2.b(database, true, new Callable<Long>() {
      @Override
      public Long call() {
        final h0_2 _parentSpan = X1_2.t();
        final h0_2 _sentrySpan = _parentSpan != null ? _parentSpan.x("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDCompanyDao") : null;
        database.e();
        try {
          final Long _result = insertionAdapter.l(company);
          database.G();
          if (_sentrySpan != null) {
            _sentrySpan.a(A3_2.OK);
          }
          return _result;
        } finally {
          database.j();
          if (_sentrySpan != null) {
            _sentrySpan.j();
          }
        }
      }
    }, $completion);
  }

  @Override
  public Object updateCompanyWithTimestamp(final LLDCompany company, final D3.d_2 $completion) {
    // This forwards to the interface's default body with this DAO and the caller's continuation;
    // it runs no SQL of its own here.
    return CompanyDao.DefaultImpls.updateCompanyWithTimestamp(this, company, $completion);
  }

  @Override
  public B_2 getCompanyByIdLD(final long id) {
    final String _sql = "SELECT * FROM companies WHERE rowid = ? AND isMarkedDeleted = 0";
    final D0.w_2 _statement = D0.w_2.e(_sql, 1);
    // The id is bound once, outside call(), so every run of the callable queries the same id.
    _statement.c0(1, id);
    return database.n().e(new String[]{"companies"}, false, new Callable<LLDCompany>() {
      @Override
      public LLDCompany call() {
        final h0_2 _parentSpan = X1_2.t();
        final h0_2 _sentrySpan = _parentSpan != null ? _parentSpan.x("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDCompanyDao") : null;
        final Cursor _cursor = F0.b_2.c(LLDCompanyDao_Impl.this.database, _statement, false, null);
        try {
          final int _cursorIndexOfName = F0.a_2.d(_cursor, "name");
          final int _cursorIndexOfTemplates = F0.a_2.d(_cursor, "templates");
          final int _cursorIndexOfAddress = F0.a_2.d(_cursor, "address");
          final int _cursorIndexOfEmail = F0.a_2.d(_cursor, "email");
          final int _cursorIndexOfEmailUsedForSharing = F0.a_2.d(_cursor, "emailUsedForSharing");
          final int _cursorIndexOfContactDetails = F0.a_2.d(_cursor, "contactDetails");
          final int _cursorIndexOfRegistrationNo = F0.a_2.d(_cursor, "registrationNo");
          final int _cursorIndexOfAccountNo = F0.a_2.d(_cursor, "accountNo");
          final int _cursorIndexOfNote = F0.a_2.d(_cursor, "note");
          final int _cursorIndexOfDefaultAttachmentId = F0.a_2.d(_cursor, "defaultAttachmentId");
          final int _cursorIndexOfEntityId = F0.a_2.d(_cursor, "rowid");
          final int _cursorIndexOfUniqueId = F0.a_2.d(_cursor, "uniqueId");
          final int _cursorIndexOfIsMarkedDeleted = F0.a_2.d(_cursor, "isMarkedDeleted");
          final int _cursorIndexOfDateCreated = F0.a_2.d(_cursor, "dateCreated");
          final int _cursorIndexOfDateUpdated = F0.a_2.d(_cursor, "dateUpdated");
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
            _sentrySpan.j();
          }
        }
      }

      @Override
      protected void finalize() {
        _statement.x();
      }
    });
  }

  @Override
  public Object getCompanyPosition(final boolean taxes, final long id,
      final D3.d_2 $completion) {
    // The taxes flag and id are forwarded unchanged to the interface's default body along with
    // this DAO.
    return CompanyDao.DefaultImpls.getCompanyPosition(this, taxes, id, $completion);
  }

  @Override
  public Object insertDefaultCompany(final D3.d_2 $completion) {
    // This forwards to the interface's default body; any insert it performs goes back through this
    // instance.
    return CompanyDao.DefaultImpls.insertDefaultCompany(this, $completion);
  }

  @Override
  public Object getCompanyCount(final D3.d_2 $completion) {
    // COUNT always yields exactly one row and is never NULL, so with no active companies the
    // result is 0, not null.
    final String _sql = "SELECT COUNT(rowid) FROM companies WHERE isMarkedDeleted = 0";
    final D0.w_2 _statement = D0.w_2.e(_sql, 0);
    final CancellationSignal _cancellationSignal = F0.b_2.a();
    return D0.f_2.a(database, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() {
        final h0_2 _parentSpan = X1_2.t();
        final h0_2 _sentrySpan = _parentSpan != null ? _parentSpan.x("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDCompanyDao") : null;
        final Cursor _cursor = F0.b_2.c(LLDCompanyDao_Impl.this.database, _statement, false, null);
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
            _sentrySpan.j();
          }
          _statement.x();
        }
      }
    }, $completion);
  }

  @Override
  public Object getCompanyByUniqueId(final String uniqueId, final D3.d_2 $completion) {
    // This query has LIMIT 1 and no ORDER BY. If several active rows share a uniqueId, which one
    // is returned is not fixed.
    final String _sql = "SELECT * FROM companies WHERE uniqueId = ? AND isMarkedDeleted = 0 LIMIT 1";
    final D0.w_2 _statement = D0.w_2.e(_sql, 1);
    // If position 1 ends up NULL, `uniqueId = ?` is never true in SQL, so the query returns no row
    // and the result is null.
    if (uniqueId == null) {
      _statement.D0(1);
    } else {
      _statement.G(1, uniqueId);
    }
    final CancellationSignal _cancellationSignal = F0.b_2.a();
    return D0.f_2.a(database, false, _cancellationSignal, new Callable<LLDCompany>() {
      @Override
      public LLDCompany call() {
        final h0_2 _parentSpan = X1_2.t();
        final h0_2 _sentrySpan = _parentSpan != null ? _parentSpan.x("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDCompanyDao") : null;
        final Cursor _cursor = F0.b_2.c(LLDCompanyDao_Impl.this.database, _statement, false, null);
        try {
          final int _cursorIndexOfName = F0.a_2.d(_cursor, "name");
          final int _cursorIndexOfTemplates = F0.a_2.d(_cursor, "templates");
          final int _cursorIndexOfAddress = F0.a_2.d(_cursor, "address");
          final int _cursorIndexOfEmail = F0.a_2.d(_cursor, "email");
          final int _cursorIndexOfEmailUsedForSharing = F0.a_2.d(_cursor, "emailUsedForSharing");
          final int _cursorIndexOfContactDetails = F0.a_2.d(_cursor, "contactDetails");
          final int _cursorIndexOfRegistrationNo = F0.a_2.d(_cursor, "registrationNo");
          final int _cursorIndexOfAccountNo = F0.a_2.d(_cursor, "accountNo");
          final int _cursorIndexOfNote = F0.a_2.d(_cursor, "note");
          final int _cursorIndexOfDefaultAttachmentId = F0.a_2.d(_cursor, "defaultAttachmentId");
          final int _cursorIndexOfEntityId = F0.a_2.d(_cursor, "rowid");
          final int _cursorIndexOfUniqueId = F0.a_2.d(_cursor, "uniqueId");
          final int _cursorIndexOfIsMarkedDeleted = F0.a_2.d(_cursor, "isMarkedDeleted");
          final int _cursorIndexOfDateCreated = F0.a_2.d(_cursor, "dateCreated");
          final int _cursorIndexOfDateUpdated = F0.a_2.d(_cursor, "dateUpdated");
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
            _sentrySpan.j();
          }
          _statement.x();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteCompanyWithChildrenAndTimestampWithId(final long companyId,
      final LLDDatabase db, final D3.d_2 $completion) {
    // The lambda gets its own continuation frame from D0.t_2.d and passes that, not the outer
    // $completion, to the default implementation. The outer continuation is handed to d() itself.
    return D0.t_2.d(database, frame -> delegateTransaction(companyId, db, (D3.d_2) frame), $completion);
  }

  @Override
  public Object getCompanyList(final D3.d_2 $completion) {
    // This uses the same query and ordering as getAllCompaniesLD, but it is a single read: the
    // statement is finished in finally rather than kept for later runs.
    final String _sql = "SELECT * FROM companies WHERE isMarkedDeleted = 0 ORDER BY name COLLATE NOCASE";
    final D0.w_2 _statement = D0.w_2.e(_sql, 0);
    final CancellationSignal _cancellationSignal = F0.b_2.a();
    return D0.f_2.a(database, false, _cancellationSignal, new Callable<List<LLDCompany>>() {
      @Override
      public List<LLDCompany> call() {
        final h0_2 _parentSpan = X1_2.t();
        final h0_2 _sentrySpan = _parentSpan != null ? _parentSpan.x("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDCompanyDao") : null;
        final Cursor _cursor = F0.b_2.c(LLDCompanyDao_Impl.this.database, _statement, false, null);
        try {
          final int _cursorIndexOfName = F0.a_2.d(_cursor, "name");
          final int _cursorIndexOfTemplates = F0.a_2.d(_cursor, "templates");
          final int _cursorIndexOfAddress = F0.a_2.d(_cursor, "address");
          final int _cursorIndexOfEmail = F0.a_2.d(_cursor, "email");
          final int _cursorIndexOfEmailUsedForSharing = F0.a_2.d(_cursor, "emailUsedForSharing");
          final int _cursorIndexOfContactDetails = F0.a_2.d(_cursor, "contactDetails");
          final int _cursorIndexOfRegistrationNo = F0.a_2.d(_cursor, "registrationNo");
          final int _cursorIndexOfAccountNo = F0.a_2.d(_cursor, "accountNo");
          final int _cursorIndexOfNote = F0.a_2.d(_cursor, "note");
          final int _cursorIndexOfDefaultAttachmentId = F0.a_2.d(_cursor, "defaultAttachmentId");
          final int _cursorIndexOfEntityId = F0.a_2.d(_cursor, "rowid");
          final int _cursorIndexOfUniqueId = F0.a_2.d(_cursor, "uniqueId");
          final int _cursorIndexOfIsMarkedDeleted = F0.a_2.d(_cursor, "isMarkedDeleted");
          final int _cursorIndexOfDateCreated = F0.a_2.d(_cursor, "dateCreated");
          final int _cursorIndexOfDateUpdated = F0.a_2.d(_cursor, "dateUpdated");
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
            _sentrySpan.j();
          }
          _statement.x();
        }
      }
    }, $completion);
  }

  /**
   * Collections.emptyList() returns a shared immutable list, so adding to it throws
   * UnsupportedOperationException.
   */
  public static List emptyList() {
    return Collections.emptyList();
  }
}
