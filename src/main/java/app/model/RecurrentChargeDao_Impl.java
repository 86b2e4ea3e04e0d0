package app.model;

import D0.f_2;
import D0.j_2;
import D0.k_2;
import D0.s_2;
import D0.t_2;
import D0.w_2;

import D3.d_2;

import F0.a_2;
import F0.b_2;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.sentry.A3_2;
import io.sentry.X1_2;
import io.sentry.h0_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import lv.zalvevan.droid.landlordy.database.LLDRecurrentCharge;

/**
 * Every read filters isMarkedDeleted = 0, so rows marked deleted stay in the table but are never
 * returned by these queries.
 */
public final class RecurrentChargeDao_Impl implements RecurrentChargeRepository {
  private final s_2 db;

  private final k_2 insertionAdapter;

  /**
   * Used for the dateCreated and dateUpdated columns, which are stored as epoch-second numbers.
   */
  private final TypeConverters converters = new TypeConverters();

  private final j_2 updateAdapter;

  /**
   * Both adapters are built once here and reused for every write through this object.
   */
  public RecurrentChargeDao_Impl(@NonNull final s_2 db) {
    this.db = db;
    // The INSERT OR REPLACE statement: a row whose rowid already exists is deleted and written
    // again rather than failing the insert.
    this.insertionAdapter = new k_2(db) {
      @Override
      protected String e() {
        // nullif(?, 0) turns an entityId of 0 into NULL, so SQLite assigns a new rowid; e.g.
        // entityId 0 inserts a new row, while entityId 42 replaces row 42.
        return "INSERT OR REPLACE INTO `recurrent_charges` (`agreement_id`,`amount`,`name`,`note`,`defaultAttachmentId`,`rowid`,`uniqueId`,`isMarkedDeleted`,`dateCreated`,`dateUpdated`) VALUES (?,?,?,?,?,nullif(?, 0),?,?,?,?)";
      }

      @Override
      protected void i(@NonNull final H0.k_2 statement, final Object entity) {
        bind(statement, (LLDRecurrentCharge) entity);
      }

      // Placeholder indices 1 to 10 follow the column list in the statement above; changing one
      // without the other writes values into the wrong columns.
      protected void bind(@NonNull final H0.k_2 statement, @NonNull final LLDRecurrentCharge entity) {
        statement.c0(1, entity.getAgreementId());
        // amount is bound as a double, so the sums in observeAllCharges are floating-point, e.g.
        // 0.1 plus 0.2 gives 0.30000000000000004.
        statement.P(2, entity.getAmount());
        // name, note and uniqueId may be null and take their own branch; the other fields are
        // bound without a null check.
        if (entity.getName() == null) {
          statement.D0(3);
        } else {
          statement.G(3, entity.getName());
        }
        if (entity.getNote() == null) {
          statement.D0(4);
        } else {
          statement.G(4, entity.getNote());
        }
        // getValue is stored in the defaultAttachmentId column and read back through setValue.
        statement.c0(5, entity.getValue());
        statement.c0(6, entity.getEntityId());
        if (entity.getUniqueId() == null) {
          statement.D0(7);
        } else {
          statement.G(7, entity.getUniqueId());
        }
        // Booleans are stored as 1 or 0.
        final int _tmp = entity.getMarkedDeleted() ? 1 : 0;
        statement.c0(8, _tmp);
        // A null from the converter takes the null branch instead of being bound as a number.
        final Long _tmp_1 = converters.instantToEpochSeconds(entity.getDateCreated());
        if (_tmp_1 == null) {
          statement.D0(9);
        } else {
          statement.c0(9, _tmp_1);
        }
        final Long _tmp_2 = converters.instantToEpochSeconds(entity.getDateUpdated());
        if (_tmp_2 == null) {
          statement.D0(10);
        } else {
          statement.c0(10, _tmp_2);
        }
      }
    };
    // UPDATE OR ABORT: a constraint failure stops this statement and undoes only the changes this
    // statement made.
    this.updateAdapter = new j_2(db) {
      @Override
      protected String e() {
        // Unlike the insert, rowid has no nullif here, so an entityId of 0 matches only a row
        // whose rowid is 0.
        return "UPDATE OR ABORT `recurrent_charges` SET `agreement_id` = ?,`amount` = ?,`name` = ?,`note` = ?,`defaultAttachmentId` = ?,`rowid` = ?,`uniqueId` = ?,`isMarkedDeleted` = ?,`dateCreated` = ?,`dateUpdated` = ? WHERE `rowid` = ?";
      }

      @Override
      protected void i(@NonNull final H0.k_2 statement, final Object entity) {
        bind(statement, (LLDRecurrentCharge) entity);
      }

      protected void bind(@NonNull final H0.k_2 statement, @NonNull final LLDRecurrentCharge entity) {
        statement.c0(1, entity.getAgreementId());
        statement.P(2, entity.getAmount());
        if (entity.getName() == null) {
          statement.D0(3);
        } else {
          statement.G(3, entity.getName());
        }
        if (entity.getNote() == null) {
          statement.D0(4);
        } else {
          statement.G(4, entity.getNote());
        }
        statement.c0(5, entity.getValue());
        statement.c0(6, entity.getEntityId());
        if (entity.getUniqueId() == null) {
          statement.D0(7);
        } else {
          statement.G(7, entity.getUniqueId());
        }
        final int _tmp = entity.getMarkedDeleted() ? 1 : 0;
        statement.c0(8, _tmp);
        final Long _tmp_1 = converters.instantToEpochSeconds(entity.getDateCreated());
        if (_tmp_1 == null) {
          statement.D0(9);
        } else {
          statement.c0(9, _tmp_1);
        }
        final Long _tmp_2 = converters.instantToEpochSeconds(entity.getDateUpdated());
        if (_tmp_2 == null) {
          statement.D0(10);
        } else {
          statement.c0(10, _tmp_2);
        }
        // Index 11 is the WHERE rowid; entityId is bound both here and at index 6, so the matched
        // row keeps its rowid.
        statement.c0(11, entity.getEntityId());
      }
    };
  }

  @Override
  @Nullable
  public Object rebuildCharges(final long agreementId, @NonNull final List charges,
      @NonNull final d_2 $completion) {
    // The lambda passes its own d_2 argument, not $completion, to the default body, with this DAO
    // as the receiver.
    return t_2.d(db, it -> RecurrentChargeRepository.DefaultImpls.rebuildCharges(RecurrentChargeDao_Impl.this, agreementId, charges, (d_2) it), $completion);
  }

  @Override
  @NonNull
  public androidx.lifecycle.B_2 observeCharge(final long agreementId) {
    // Same query as getChargesForAgreement, largest amount first.
    final String _sql = "SELECT * FROM recurrent_charges WHERE agreement_id = ? AND isMarkedDeleted = 0 ORDER BY amount DESC ";
    final w_2 _statement = w_2.e(_sql, 1);
    _statement.c0(1, agreementId);
    // Only recurrent_charges is listed, as it is the only table this query reads.
    return db.n().e(new String[] {"recurrent_charges"}, false, new Callable<List<LLDRecurrentCharge>>() {
      @Override
      @NonNull
      public List<LLDRecurrentCharge> call() {
        // When there is no root span, _dbSpan stays null and every later span call is skipped.
        final h0_2 _rootSpan = X1_2.t();
        final h0_2 _dbSpan = _rootSpan != null ? _rootSpan.x("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDRecurrentChargeDao") : null;
        Cursor _cursor = null;
        if (_dbSpan != null) {
          _cursor = b_2.c(db, _statement, false, null);
        } else {
          _cursor = b_2.c(db, _statement, false, null);
        }
        try {
          // Columns are found by name, so the loop does not depend on the table's column order.
          final int _cursorIndexOfAgreementId = a_2.d(_cursor, "agreement_id");
          final int _cursorIndexOfAmount = a_2.d(_cursor, "amount");
          final int _cursorIndexOfName = a_2.d(_cursor, "name");
          final int _cursorIndexOfNote = a_2.d(_cursor, "note");
          final int _cursorIndexOfValue = a_2.d(_cursor, "defaultAttachmentId");
          final int _cursorIndexOfEntityId = a_2.d(_cursor, "rowid");
          final int _cursorIndexOfUniqueId = a_2.d(_cursor, "uniqueId");
          final int _cursorIndexOfMarkedDeleted = a_2.d(_cursor, "isMarkedDeleted");
          final int _cursorIndexOfDateCreated = a_2.d(_cursor, "dateCreated");
          final int _cursorIndexOfDateUpdated = a_2.d(_cursor, "dateUpdated");
          // getCount sizes the list up front; no matching rows gives an empty list, never null.
          final List<LLDRecurrentCharge> _result = new ArrayList<LLDRecurrentCharge>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LLDRecurrentCharge _item;
            _item = new LLDRecurrentCharge();
            final long _tmpAgreementId;
            _tmpAgreementId = _cursor.getLong(_cursorIndexOfAgreementId);
            _item.setAgreementId(_tmpAgreementId);
            final double _tmpAmount;
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
            _item.setAmount(_tmpAmount);
            final String _tmpName;
            // name, note, uniqueId and both dates are checked for NULL first; agreement_id,
            // amount, defaultAttachmentId and rowid are read without that check.
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final String _tmpNote;
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _tmpNote = null;
            } else {
              _tmpNote = _cursor.getString(_cursorIndexOfNote);
            }
            _item.setNote(_tmpNote);
            final long _tmpValue;
            _tmpValue = _cursor.getLong(_cursorIndexOfValue);
            _item.setValue(_tmpValue);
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
            // Any nonzero stored value reads as true, not only 1.
            _tmpMarkedDeleted = _tmp != 0;
            _item.setMarkedDeleted(_tmpMarkedDeleted);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDateCreated)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfDateCreated);
            }
            _item.setDateCreated(converters.epochSecondsToInstant(_tmp_1));
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDateUpdated)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfDateUpdated);
            }
            _item.setDateUpdated(converters.epochSecondsToInstant(_tmp_2));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          if (_dbSpan != null) {
            _dbSpan.j();
          }
        }
      }

      // _statement.x() is not in the finally block above, so the bound statement stays usable for
      // every run of call(); only finalize reaches it.
      @Override
      protected void finalize() {
        _statement.x();
      }
    });
  }

  @Override
  @Nullable
  public Object recalculateCharge(@NonNull final LLDRecurrentCharge charge,
      @NonNull final d_2 $completion) {
    return f_2.b(db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() {
        final h0_2 _rootSpan = X1_2.t();
        final h0_2 _dbSpan = _rootSpan != null ? _rootSpan.x("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDRecurrentChargeDao") : null;
        db.e();
        try {
          final Long _result = insertionAdapter.l(charge);
          // The span is marked OK only after this call returns; if anything before it throws, the
          // finally block still runs but OK is never set.
          db.G();
          if (_dbSpan != null) {
            _dbSpan.a(A3_2.OK);
          }
          return _result;
        } finally {
          // Runs on success and failure alike, before the span is finished.
          db.j();
          if (_dbSpan != null) {
            _dbSpan.j();
          }
        }
      }
    }, $completion);
  }

  @Override
  @Nullable
  public Object insertCharge(@NonNull final LLDRecurrentCharge charge,
      @NonNull final d_2 $completion) {
    return f_2.b(db, true, new Callable<z3.w_2>() {
      @Override
      @NonNull
      public z3.w_2 call() {
        final h0_2 _rootSpan = X1_2.t();
        final h0_2 _dbSpan = _rootSpan != null ? _rootSpan.x("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDRecurrentChargeDao") : null;
        db.e();
        try {
          // Writes through the UPDATE statement, so a charge whose rowid matches no row changes
          // nothing.
          updateAdapter.j(charge);
          db.G();
          if (_dbSpan != null) {
            _dbSpan.a(A3_2.OK);
          }
          return z3.w_2.a;
        } finally {
          db.j();
          if (_dbSpan != null) {
            _dbSpan.j();
          }
        }
      }
    }, $completion);
  }

  @Override
  @Nullable
  public Object getAllCharges(@NonNull final d_2 $completion) {
    // No agreement filter and no ORDER BY: live charges of every agreement, in whatever order
    // SQLite returns them.
    final String _sql = "SELECT * FROM recurrent_charges WHERE isMarkedDeleted = 0";
    final w_2 _statement = w_2.e(_sql, 0);
    final CancellationSignal _cancellationSignal = b_2.a();
    return f_2.a(db, false, _cancellationSignal, new Callable<List<LLDRecurrentCharge>>() {
      @Override
      @NonNull
      public List<LLDRecurrentCharge> call() {
        final h0_2 _rootSpan = X1_2.t();
        final h0_2 _dbSpan = _rootSpan != null ? _rootSpan.x("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDRecurrentChargeDao") : null;
        Cursor _cursor = null;
        if (_dbSpan != null) {
          _cursor = b_2.c(db, _statement, false, null);
        } else {
          _cursor = b_2.c(db, _statement, false, null);
        }
        try {
          final int _cursorIndexOfAgreementId = a_2.d(_cursor, "agreement_id");
          final int _cursorIndexOfAmount = a_2.d(_cursor, "amount");
          final int _cursorIndexOfName = a_2.d(_cursor, "name");
          final int _cursorIndexOfNote = a_2.d(_cursor, "note");
          final int _cursorIndexOfValue = a_2.d(_cursor, "defaultAttachmentId");
          final int _cursorIndexOfEntityId = a_2.d(_cursor, "rowid");
          final int _cursorIndexOfUniqueId = a_2.d(_cursor, "uniqueId");
          final int _cursorIndexOfMarkedDeleted = a_2.d(_cursor, "isMarkedDeleted");
          final int _cursorIndexOfDateCreated = a_2.d(_cursor, "dateCreated");
          final int _cursorIndexOfDateUpdated = a_2.d(_cursor, "dateUpdated");
          final List<LLDRecurrentCharge> _result = new ArrayList<LLDRecurrentCharge>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LLDRecurrentCharge _item;
            _item = new LLDRecurrentCharge();
            final long _tmpAgreementId;
            _tmpAgreementId = _cursor.getLong(_cursorIndexOfAgreementId);
            _item.setAgreementId(_tmpAgreementId);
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
            final String _tmpNote;
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _tmpNote = null;
            } else {
              _tmpNote = _cursor.getString(_cursorIndexOfNote);
            }
            _item.setNote(_tmpNote);
            final long _tmpValue;
            _tmpValue = _cursor.getLong(_cursorIndexOfValue);
            _item.setValue(_tmpValue);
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
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDateCreated)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfDateCreated);
            }
            _item.setDateCreated(converters.epochSecondsToInstant(_tmp_1));
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDateUpdated)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfDateUpdated);
            }
            _item.setDateUpdated(converters.epochSecondsToInstant(_tmp_2));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          if (_dbSpan != null) {
            _dbSpan.j();
          }
          // Here _statement.x() follows every run of call(), unlike the observed queries where
          // only finalize calls it.
          _statement.x();
        }
      }
    }, $completion);
  }

  @Override
  @Nullable
  public Object saveCharge(@NonNull final LLDRecurrentCharge charge, @NonNull final d_2 $completion) {
    // Unlike rebuildCharges and removeCharge, this calls the default body directly with
    // $completion rather than through t_2.d.
    return RecurrentChargeRepository.DefaultImpls.saveCharge(this, charge, $completion);
  }

  @Override
  @Nullable
  public Object removeCharge(final long id, @NonNull final d_2 $completion) {
    // Wrapped like rebuildCharges; the lambda passes its own d_2 argument on instead of
    // $completion.
    return t_2.d(db, it -> RecurrentChargeRepository.DefaultImpls.removeCharge(RecurrentChargeDao_Impl.this, id, (d_2) it), $completion);
  }

  @Override
  @Nullable
  public Object getCharge(final long rowId, @NonNull final d_2 $completion) {
    // rowid is unique, so at most one row comes back; a row marked deleted counts as missing.
    final String _sql = "SELECT * FROM recurrent_charges WHERE rowid = ? AND isMarkedDeleted = 0 ";
    final w_2 _statement = w_2.e(_sql, 1);
    _statement.c0(1, rowId);
    final CancellationSignal _cancellationSignal = b_2.a();
    return f_2.a(db, false, _cancellationSignal, new Callable<LLDRecurrentCharge>() {
      @Override
      @Nullable
      public LLDRecurrentCharge call() {
        final h0_2 _rootSpan = X1_2.t();
        final h0_2 _dbSpan = _rootSpan != null ? _rootSpan.x("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDRecurrentChargeDao") : null;
        Cursor _cursor = null;
        if (_dbSpan != null) {
          _cursor = b_2.c(db, _statement, false, null);
        } else {
          _cursor = b_2.c(db, _statement, false, null);
        }
        try {
          final int _cursorIndexOfAgreementId = a_2.d(_cursor, "agreement_id");
          final int _cursorIndexOfAmount = a_2.d(_cursor, "amount");
          final int _cursorIndexOfName = a_2.d(_cursor, "name");
          final int _cursorIndexOfNote = a_2.d(_cursor, "note");
          final int _cursorIndexOfValue = a_2.d(_cursor, "defaultAttachmentId");
          final int _cursorIndexOfEntityId = a_2.d(_cursor, "rowid");
          final int _cursorIndexOfUniqueId = a_2.d(_cursor, "uniqueId");
          final int _cursorIndexOfMarkedDeleted = a_2.d(_cursor, "isMarkedDeleted");
          final int _cursorIndexOfDateCreated = a_2.d(_cursor, "dateCreated");
          final int _cursorIndexOfDateUpdated = a_2.d(_cursor, "dateUpdated");
          final LLDRecurrentCharge _result;
          // Only the first row is read; with no row the result is null.
          if (_cursor.moveToFirst()) {
            _result = new LLDRecurrentCharge();
            final long _tmpAgreementId;
            _tmpAgreementId = _cursor.getLong(_cursorIndexOfAgreementId);
            _result.setAgreementId(_tmpAgreementId);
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
            final String _tmpNote;
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _tmpNote = null;
            } else {
              _tmpNote = _cursor.getString(_cursorIndexOfNote);
            }
            _result.setNote(_tmpNote);
            final long _tmpValue;
            _tmpValue = _cursor.getLong(_cursorIndexOfValue);
            _result.setValue(_tmpValue);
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
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDateCreated)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfDateCreated);
            }
            _result.setDateCreated(converters.epochSecondsToInstant(_tmp_1));
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDateUpdated)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfDateUpdated);
            }
            _result.setDateUpdated(converters.epochSecondsToInstant(_tmp_2));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          if (_dbSpan != null) {
            _dbSpan.j();
          }
          _statement.x();
        }
      }
    }, $completion);
  }

  @Override
  @Nullable
  public Object getChargesForAgreement(final long agreementId,
      @NonNull final d_2 $completion) {
    // Ordered by amount descending, so the largest charge comes first; equal amounts have no fixed
    // order.
    final String _sql = "SELECT * FROM recurrent_charges WHERE agreement_id = ? AND isMarkedDeleted = 0 ORDER BY amount DESC ";
    final w_2 _statement = w_2.e(_sql, 1);
    _statement.c0(1, agreementId);
    final CancellationSignal _cancellationSignal = b_2.a();
    return f_2.a(db, false, _cancellationSignal, new Callable<List<LLDRecurrentCharge>>() {
      @Override
      @NonNull
      public List<LLDRecurrentCharge> call() {
        final h0_2 _rootSpan = X1_2.t();
        final h0_2 _dbSpan = _rootSpan != null ? _rootSpan.x("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDRecurrentChargeDao") : null;
        Cursor _cursor = null;
        if (_dbSpan != null) {
          _cursor = b_2.c(db, _statement, false, null);
        } else {
          _cursor = b_2.c(db, _statement, false, null);
        }
        try {
          final int _cursorIndexOfAgreementId = a_2.d(_cursor, "agreement_id");
          final int _cursorIndexOfAmount = a_2.d(_cursor, "amount");
          final int _cursorIndexOfName = a_2.d(_cursor, "name");
          final int _cursorIndexOfNote = a_2.d(_cursor, "note");
          final int _cursorIndexOfValue = a_2.d(_cursor, "defaultAttachmentId");
          final int _cursorIndexOfEntityId = a_2.d(_cursor, "rowid");
          final int _cursorIndexOfUniqueId = a_2.d(_cursor, "uniqueId");
          final int _cursorIndexOfMarkedDeleted = a_2.d(_cursor, "isMarkedDeleted");
          final int _cursorIndexOfDateCreated = a_2.d(_cursor, "dateCreated");
          final int _cursorIndexOfDateUpdated = a_2.d(_cursor, "dateUpdated");
          final List<LLDRecurrentCharge> _result = new ArrayList<LLDRecurrentCharge>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LLDRecurrentCharge _item;
            _item = new LLDRecurrentCharge();
            final long _tmpAgreementId;
            _tmpAgreementId = _cursor.getLong(_cursorIndexOfAgreementId);
            _item.setAgreementId(_tmpAgreementId);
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
            final String _tmpNote;
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _tmpNote = null;
            } else {
              _tmpNote = _cursor.getString(_cursorIndexOfNote);
            }
            _item.setNote(_tmpNote);
            final long _tmpValue;
            _tmpValue = _cursor.getLong(_cursorIndexOfValue);
            _item.setValue(_tmpValue);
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
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDateCreated)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfDateCreated);
            }
            _item.setDateCreated(converters.epochSecondsToInstant(_tmp_1));
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDateUpdated)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfDateUpdated);
            }
            _item.setDateUpdated(converters.epochSecondsToInstant(_tmp_2));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          if (_dbSpan != null) {
            _dbSpan.j();
          }
          _statement.x();
        }
      }
    }, $completion);
  }

  @Override
  @NonNull
  public androidx.lifecycle.B_2 observeAllCharges() {
    // Agreements with no live charges produce no row, not a zero total; e.g. live amounts 100.0
    // and 50.5 under agreement 7 give (7, 150.5).
    final String _sql = "SELECT agreement_id AS agreementId, SUM(amount) AS totalCharges FROM recurrent_charges WHERE isMarkedDeleted = 0 GROUP BY agreement_id";
    final w_2 _statement = w_2.e(_sql, 0);
    return db.n().e(new String[] {"recurrent_charges"}, false, new Callable<List<RecurrentChargeRepository.AgreementCharges>>() {
      @Override
      @NonNull
      public List<RecurrentChargeRepository.AgreementCharges> call() {
        final h0_2 _rootSpan = X1_2.t();
        final h0_2 _dbSpan = _rootSpan != null ? _rootSpan.x("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDRecurrentChargeDao") : null;
        Cursor _cursor = null;
        if (_dbSpan != null) {
          _cursor = b_2.c(db, _statement, false, null);
        } else {
          _cursor = b_2.c(db, _statement, false, null);
        }
        try {
          final List<RecurrentChargeRepository.AgreementCharges> _result = new ArrayList<RecurrentChargeRepository.AgreementCharges>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RecurrentChargeRepository.AgreementCharges _item;
            final long _tmpAgreementId;
            // Read by position: 0 is agreementId and 1 is totalCharges, matching the SELECT list;
            // reordering that list swaps the values.
            _tmpAgreementId = _cursor.getLong(0);
            final double _tmpTotalCharges;
            _tmpTotalCharges = _cursor.getDouble(1);
            _item = new RecurrentChargeRepository.AgreementCharges(_tmpAgreementId, _tmpTotalCharges);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          if (_dbSpan != null) {
            _dbSpan.j();
          }
        }
      }

      // Kept out of call() so repeated runs reuse the same statement.
      @Override
      protected void finalize() {
        _statement.x();
      }
    });
  }

  @NonNull
  public static List<Class<?>> emptyList() {
    return Collections.emptyList();
  }
}
