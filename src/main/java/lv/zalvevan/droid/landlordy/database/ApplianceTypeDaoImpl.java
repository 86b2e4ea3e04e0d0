package lv.zalvevan.droid.landlordy.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import app.model.TypeConverters;

import io.sentry.A3_2;
import io.sentry.X1_2;
import io.sentry.h0_2;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ApplianceTypeDaoImpl implements ApplianceTypeRepository {
  private final D0.s_2 __db;

  private final D0.k_2<LLDApplianceType> __insertAdapterOfLLDApplianceType;

  private final D0.j_2<LLDApplianceType> __updateAdapterOfLLDApplianceType;

  private final TypeConverters __converters = new TypeConverters();

  // Both adapters are built once here and reused for every insert and update. They read
  // __converters and the entity each time they bind.
  public ApplianceTypeDaoImpl(@NonNull final D0.s_2 __db) {
    this.__db = __db;
    this.__insertAdapterOfLLDApplianceType = new D0.k_2<LLDApplianceType>(__db) {
      @Override
      @NonNull
      protected String e() {
        // nullif(?, 0) turns an entity id of 0 into NULL, so SQLite assigns a fresh rowid and the
        // row is new. Any other id is stored as given, and OR REPLACE then overwrites the row
        // already holding that rowid or a clashing unique value. For example, id 0 adds a row,
        // while id 12 replaces row 12.
        return "INSERT OR REPLACE INTO `appliance_types` (`isMeasuringAppliance`,`measurementUnits`,`code`,`name`,`isHidden`,`isUserDefined`,`dateConfUpdated`,`rowid`,`uniqueId`,`isMarkedDeleted`,`dateCreated`,`dateUpdated`) VALUES (?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?)";
      }

      @Override
      protected void i(@NonNull final H0.k_2 statement,
          final LLDApplianceType entity) {
        // Bind indexes follow the column list in the SQL: 1 is isMeasuringAppliance and 12 is
        // dateUpdated, with the entity id at 8. Booleans are stored as 1 or 0.
        statement.c0(1, entity.isMeasuringAppliance() ? 1L : 0L);
        if (entity.getMeasurementUnits() == null) {
          statement.D0(2);
        } else {
          statement.G(2, entity.getMeasurementUnits());
        }
        if (entity.getCode() == null) {
          statement.D0(3);
        } else {
          statement.G(3, entity.getCode());
        }
        if (entity.getName() == null) {
          statement.D0(4);
        } else {
          statement.G(4, entity.getName());
        }
        // Column isHidden takes isFlagged() and isUserDefined takes isPinned(). The readers below
        // map them back the same way, so change both sides together.
        statement.c0(5, entity.isFlagged() ? 1L : 0L);
        statement.c0(6, entity.isPinned() ? 1L : 0L);
        // A null from the converter is bound as SQL NULL. Dates 11 and 12 follow the same rule.
        final Long _tmp = __converters.instantToEpochSeconds(entity.getDateConfUpdated());
        if (_tmp == null) {
          statement.D0(7);
        } else {
          statement.c0(7, _tmp);
        }
        // A 0 here reaches the table as NULL through the nullif in the SQL.
        statement.c0(8, entity.getEntityId());
        if (entity.getUniqueId() == null) {
          statement.D0(9);
        } else {
          statement.G(9, entity.getUniqueId());
        }
        statement.c0(10, entity.getMarkedDeleted() ? 1L : 0L);
        final Long _tmp_1 = __converters.instantToEpochSeconds(entity.getDateCreated());
        if (_tmp_1 == null) {
          statement.D0(11);
        } else {
          statement.c0(11, _tmp_1);
        }
        final Long _tmp_2 = __converters.instantToEpochSeconds(entity.getDateUpdated());
        if (_tmp_2 == null) {
          statement.D0(12);
        } else {
          statement.c0(12, _tmp_2);
        }
      }
    };
    this.__updateAdapterOfLLDApplianceType = new D0.j_2<LLDApplianceType>(__db) {
      @Override
      @NonNull
      protected String e() {
        // Index 13 binds the WHERE clause with the same entity id as index 8, so rowid is
        // rewritten to its own value and the row keeps its id. If no row has that id, the
        // statement changes nothing and raises no error. OR ABORT makes a constraint clash fail
        // the statement instead of replacing another row.
        return "UPDATE OR ABORT `appliance_types` SET `isMeasuringAppliance` = ?,`measurementUnits` = ?,`code` = ?,`name` = ?,`isHidden` = ?,`isUserDefined` = ?,`dateConfUpdated` = ?,`rowid` = ?,`uniqueId` = ?,`isMarkedDeleted` = ?,`dateCreated` = ?,`dateUpdated` = ? WHERE `rowid` = ?";
      }

      @Override
      protected void i(@NonNull final H0.k_2 statement,
          final LLDApplianceType entity) {
        statement.c0(1, entity.isMeasuringAppliance() ? 1L : 0L);
        if (entity.getMeasurementUnits() == null) {
          statement.D0(2);
        } else {
          statement.G(2, entity.getMeasurementUnits());
        }
        if (entity.getCode() == null) {
          statement.D0(3);
        } else {
          statement.G(3, entity.getCode());
        }
        if (entity.getName() == null) {
          statement.D0(4);
        } else {
          statement.G(4, entity.getName());
        }
        statement.c0(5, entity.isFlagged() ? 1L : 0L);
        statement.c0(6, entity.isPinned() ? 1L : 0L);
        final Long _tmp = __converters.instantToEpochSeconds(entity.getDateConfUpdated());
        if (_tmp == null) {
          statement.D0(7);
        } else {
          statement.c0(7, _tmp);
        }
        statement.c0(8, entity.getEntityId());
        if (entity.getUniqueId() == null) {
          statement.D0(9);
        } else {
          statement.G(9, entity.getUniqueId());
        }
        statement.c0(10, entity.getMarkedDeleted() ? 1L : 0L);
        final Long _tmp_1 = __converters.instantToEpochSeconds(entity.getDateCreated());
        if (_tmp_1 == null) {
          statement.D0(11);
        } else {
          statement.c0(11, _tmp_1);
        }
        final Long _tmp_2 = __converters.instantToEpochSeconds(entity.getDateUpdated());
        if (_tmp_2 == null) {
          statement.D0(12);
        } else {
          statement.c0(12, _tmp_2);
        }
        // This must stay equal to the value bound at index 8.
        statement.c0(13, entity.getEntityId());
      }
    };
  }

  @Override
  public Object save(final LLDApplianceType applianceType, final Continuation<? super Unit> $completion) {
    // save, findByUniqueId and copyToDatabase all run the interface's default body through
    // D0.t_2.d with __db. deleteById below does not.
    return D0.t_2.d(__db, (Continuation<? super Unit> __cont) -> ApplianceTypeRepository.DefaultImpls.save(ApplianceTypeDaoImpl.this, applianceType, __cont),
        $completion);
  }

  @Override
  public Object findByUniqueId(final String uniqueId,
      final Continuation<? super LLDApplianceType> $completion) {
    return D0.t_2.d(__db, (Continuation<? super LLDApplianceType> __cont) -> ApplianceTypeRepository.DefaultImpls.findByUniqueId(ApplianceTypeDaoImpl.this, uniqueId, __cont),
        $completion);
  }

  @Override
  public Object copyToDatabase(final long userId, final LLDDatabase database,
      final Continuation<? super Unit> $completion) {
    return D0.t_2.d(__db, (Continuation<? super Unit> __cont) -> ApplianceTypeRepository.DefaultImpls.copyToDatabase(ApplianceTypeDaoImpl.this, userId, database, __cont),
        $completion);
  }

  @Override
  public Object insertAndReturnId(final LLDApplianceType applianceType,
      final Continuation<? super Long> $completion) {
    // Each __db.e() is matched by __db.j() in finally, even when the insert throws. __db.G() runs
    // only after the insert has returned.
    return D0.f_2.b(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // A Sentry child span exists only when X1_2.t() returns non-null, so every later use
        // checks _childSpan for null.
        final h0_2 _sentryDbSpan = X1_2.t();
        h0_2 _childSpan = null;
        if (_sentryDbSpan != null) {
          _childSpan = _sentryDbSpan.x("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDApplianceTypeDao");
        }
        __db.e();
        try {
          final Long _result = __insertAdapterOfLLDApplianceType.l(applianceType);
          __db.G();
          // The span gets OK only once both the insert and __db.G() have returned. On an exception
          // it is ended in finally without that status.
          if (_childSpan != null) {
            _childSpan.a(A3_2.OK);
          }
          return _result;
        } finally {
          __db.j();
          if (_childSpan != null) {
            _childSpan.j();
          }
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final LLDApplianceType applianceType,
      final Continuation<? super Unit> $completion) {
    return D0.f_2.b(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final h0_2 _sentryDbSpan = X1_2.t();
        h0_2 _childSpan = null;
        if (_sentryDbSpan != null) {
          _childSpan = _sentryDbSpan.x("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDApplianceTypeDao");
        }
        // Same ordering as insertAndReturnId: __db.G() runs only after the update returns, while
        // __db.j() and the span end always run.
        __db.e();
        try {
          __updateAdapterOfLLDApplianceType.j(applianceType);
          __db.G();
          Unit _result = Unit.INSTANCE;
          if (_childSpan != null) {
            _childSpan.a(A3_2.OK);
          }
          return _result;
        } finally {
          __db.j();
          if (_childSpan != null) {
            _childSpan.j();
          }
        }
      }
    }, $completion);
  }

  @Override
  public LiveData<Integer> countAppliancesOfType(final long applianceTypeId) {
    // COUNT(*) always yields one non-null row, so the null branches below do not fire for this
    // query. Rows marked deleted are not counted.
    final String _sql = "SELECT COUNT(*) FROM appliances WHERE appliance_type_id = ? AND isMarkedDeleted = 0 ";
    final D0.w_2 _statement = D0.w_2.e(_sql, 1);
    int _argIndex = 1;
    _statement.c0(_argIndex, applianceTypeId);
    // The observed table list names only appliances, the one table this query reads. Keep the list
    // in step with the SQL.
    return __db.n().e(new String[] {"appliances"}, false, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final h0_2 _sentryDbSpan = X1_2.t();
        h0_2 _childSpan = null;
        if (_sentryDbSpan != null) {
          _childSpan = _sentryDbSpan.x("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDApplianceTypeDao");
        }
        final Cursor _cursor = F0.b_2.c(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          if (_childSpan != null) {
            _childSpan.j();
          }
        }
      }

      // Every run of call() reuses the same bound statement. So it goes to _statement.x() only
      // when this callable is finalized, not after each run.
      @Override
      protected void finalize() {
        _statement.x();
      }
    });
  }

  @Override
  public Object findById(final long id,
      final Continuation<? super LLDApplianceType> $completion) {
    // Marked-deleted rows are excluded, so a soft-deleted id yields null just like a missing one.
    final String _sql = "SELECT * FROM appliance_types WHERE rowid = ? AND isMarkedDeleted = 0 LIMIT 1";
    final D0.w_2 _statement = D0.w_2.e(_sql, 1);
    int _argIndex = 1;
    _statement.c0(_argIndex, id);
    final CancellationSignal _cancellationSignal = F0.b_2.a();
    return D0.f_2.a(__db, false, _cancellationSignal, new Callable<LLDApplianceType>() {
      @Override
      @Nullable
      public LLDApplianceType call() throws Exception {
        final h0_2 _sentryDbSpan = X1_2.t();
        h0_2 _childSpan = null;
        if (_sentryDbSpan != null) {
          _childSpan = _sentryDbSpan.x("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDApplianceTypeDao");
        }
        final Cursor _cursor = F0.b_2.c(__db, _statement, false, null);
        try {
          // Columns are located by name, so the column order of SELECT * does not matter. The same
          // mapping is repeated in both list readers below.
          final int _cursorIndexOfMeasuringAppliance = F0.a_2.d(_cursor, "isMeasuringAppliance");
          final int _cursorIndexOfMeasurementUnits = F0.a_2.d(_cursor, "measurementUnits");
          final int _cursorIndexOfCode = F0.a_2.d(_cursor, "code");
          final int _cursorIndexOfName = F0.a_2.d(_cursor, "name");
          final int _cursorIndexOfIsHidden = F0.a_2.d(_cursor, "isHidden");
          final int _cursorIndexOfUserDefined = F0.a_2.d(_cursor, "isUserDefined");
          final int _cursorIndexOfDateConfUpdated = F0.a_2.d(_cursor, "dateConfUpdated");
          final int _cursorIndexOfEntityId = F0.a_2.d(_cursor, "rowid");
          final int _cursorIndexOfUniqueId = F0.a_2.d(_cursor, "uniqueId");
          final int _cursorIndexOfMarkedDeleted = F0.a_2.d(_cursor, "isMarkedDeleted");
          final int _cursorIndexOfDateCreated = F0.a_2.d(_cursor, "dateCreated");
          final int _cursorIndexOfDateUpdated = F0.a_2.d(_cursor, "dateUpdated");
          final LLDApplianceType _result;
          if (_cursor.moveToFirst()) {
            final boolean _tmpIsMeasuringAppliance;
            // Any nonzero integer reads as true, not just 1.
            _tmpIsMeasuringAppliance = _cursor.getInt(_cursorIndexOfMeasuringAppliance) != 0;
            final String _tmpMeasurementUnits;
            if (_cursor.isNull(_cursorIndexOfMeasurementUnits)) {
              _tmpMeasurementUnits = null;
            } else {
              _tmpMeasurementUnits = _cursor.getString(_cursorIndexOfMeasurementUnits);
            }
            // The constructor takes only the two measuring fields. Every other column is applied
            // through setters afterwards.
            _result = new LLDApplianceType(_tmpIsMeasuringAppliance,_tmpMeasurementUnits);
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
            _tmpIsFlagged = _cursor.getInt(_cursorIndexOfIsHidden) != 0;
            _result.setFlagged(_tmpIsFlagged);
            final boolean _tmpIsPinned;
            _tmpIsPinned = _cursor.getInt(_cursorIndexOfUserDefined) != 0;
            _result.setPinned(_tmpIsPinned);
            final Long _tmpDateConfUpdated;
            if (_cursor.isNull(_cursorIndexOfDateConfUpdated)) {
              _tmpDateConfUpdated = null;
            } else {
              _tmpDateConfUpdated = _cursor.getLong(_cursorIndexOfDateConfUpdated);
            }
            final Instant _tmpDateConfUpdated_1 = __converters.epochSecondsToInstant(_tmpDateConfUpdated);
            _result.setDateConfUpdated(_tmpDateConfUpdated_1);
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
            _tmpMarkedDeleted = _cursor.getInt(_cursorIndexOfMarkedDeleted) != 0;
            _result.setMarkedDeleted(_tmpMarkedDeleted);
            final Long _tmpDateCreated;
            if (_cursor.isNull(_cursorIndexOfDateCreated)) {
              _tmpDateCreated = null;
            } else {
              _tmpDateCreated = _cursor.getLong(_cursorIndexOfDateCreated);
            }
            final Instant _tmpDateCreated_1 = __converters.epochSecondsToInstant(_tmpDateCreated);
            _result.setDateCreated(_tmpDateCreated_1);
            final Long _tmpDateUpdated;
            if (_cursor.isNull(_cursorIndexOfDateUpdated)) {
              _tmpDateUpdated = null;
            } else {
              _tmpDateUpdated = _cursor.getLong(_cursorIndexOfDateUpdated);
            }
            final Instant _tmpDateUpdated_1 = __converters.epochSecondsToInstant(_tmpDateUpdated);
            _result.setDateUpdated(_tmpDateUpdated_1);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          if (_childSpan != null) {
            _childSpan.j();
          }
          // This query runs once, so the statement goes to _statement.x() here in finally rather
          // than in finalize.
          _statement.x();
        }
      }
    }, $completion);
  }

  @Override
  public LiveData<List<LLDApplianceType>> observeVisibleTypes(final long forcedTypeId,
      final boolean includeFlagged, final boolean includeMarkedDeleted) {
    // A row passes when it is not marked deleted (or placeholder 1 is set) and not hidden (or
    // placeholder 2 is set). The row whose rowid equals placeholder 3 is always returned, whatever
    // its flags. For example, includeMarkedDeleted false, includeFlagged true and forcedTypeId 7
    // give every undeleted row plus row 7, even if row 7 is deleted. NOCASE folds only ASCII
    // letters, and null names sort first.
    final String _sql = "SELECT * FROM appliance_types WHERE ((isMarkedDeleted = 0 OR ?) AND (isHidden = 0 OR ?)) OR rowid = ? ORDER BY name COLLATE NOCASE ASC";
    final D0.w_2 _statement = D0.w_2.e(_sql, 3);
    int _argIndex = 1;
    // Placeholder order differs from parameter order: 1 is includeMarkedDeleted, 2 is
    // includeFlagged and 3 is forcedTypeId.
    _statement.c0(_argIndex, includeMarkedDeleted ? 1L : 0L);
    _argIndex = 2;
    _statement.c0(_argIndex, includeFlagged ? 1L : 0L);
    _argIndex = 3;
    _statement.c0(_argIndex, forcedTypeId);
    return __db.n().e(new String[] {"appliance_types"}, false, new Callable<List<LLDApplianceType>>() {
      @Override
      @NonNull
      public List<LLDApplianceType> call() throws Exception {
        final h0_2 _sentryDbSpan = X1_2.t();
        h0_2 _childSpan = null;
        if (_sentryDbSpan != null) {
          _childSpan = _sentryDbSpan.x("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDApplianceTypeDao");
        }
        final Cursor _cursor = F0.b_2.c(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMeasuringAppliance = F0.a_2.d(_cursor, "isMeasuringAppliance");
          final int _cursorIndexOfMeasurementUnits = F0.a_2.d(_cursor, "measurementUnits");
          final int _cursorIndexOfCode = F0.a_2.d(_cursor, "code");
          final int _cursorIndexOfName = F0.a_2.d(_cursor, "name");
          final int _cursorIndexOfIsHidden = F0.a_2.d(_cursor, "isHidden");
          final int _cursorIndexOfUserDefined = F0.a_2.d(_cursor, "isUserDefined");
          final int _cursorIndexOfDateConfUpdated = F0.a_2.d(_cursor, "dateConfUpdated");
          final int _cursorIndexOfEntityId = F0.a_2.d(_cursor, "rowid");
          final int _cursorIndexOfUniqueId = F0.a_2.d(_cursor, "uniqueId");
          final int _cursorIndexOfMarkedDeleted = F0.a_2.d(_cursor, "isMarkedDeleted");
          final int _cursorIndexOfDateCreated = F0.a_2.d(_cursor, "dateCreated");
          final int _cursorIndexOfDateUpdated = F0.a_2.d(_cursor, "dateUpdated");
          // Sized from getCount(). The list is empty, not null, when no row matches.
          final List<LLDApplianceType> _result = new ArrayList<LLDApplianceType>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LLDApplianceType _item;
            final boolean _tmpIsMeasuringAppliance;
            _tmpIsMeasuringAppliance = _cursor.getInt(_cursorIndexOfMeasuringAppliance) != 0;
            final String _tmpMeasurementUnits;
            if (_cursor.isNull(_cursorIndexOfMeasurementUnits)) {
              _tmpMeasurementUnits = null;
            } else {
              _tmpMeasurementUnits = _cursor.getString(_cursorIndexOfMeasurementUnits);
            }
            _item = new LLDApplianceType(_tmpIsMeasuringAppliance,_tmpMeasurementUnits);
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
            _tmpIsFlagged = _cursor.getInt(_cursorIndexOfIsHidden) != 0;
            _item.setFlagged(_tmpIsFlagged);
            final boolean _tmpIsPinned;
            _tmpIsPinned = _cursor.getInt(_cursorIndexOfUserDefined) != 0;
            _item.setPinned(_tmpIsPinned);
            final Long _tmpDateConfUpdated;
            if (_cursor.isNull(_cursorIndexOfDateConfUpdated)) {
              _tmpDateConfUpdated = null;
            } else {
              _tmpDateConfUpdated = _cursor.getLong(_cursorIndexOfDateConfUpdated);
            }
            final Instant _tmpDateConfUpdated_1 = __converters.epochSecondsToInstant(_tmpDateConfUpdated);
            _item.setDateConfUpdated(_tmpDateConfUpdated_1);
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
            _tmpMarkedDeleted = _cursor.getInt(_cursorIndexOfMarkedDeleted) != 0;
            _item.setMarkedDeleted(_tmpMarkedDeleted);
            final Long _tmpDateCreated;
            if (_cursor.isNull(_cursorIndexOfDateCreated)) {
              _tmpDateCreated = null;
            } else {
              _tmpDateCreated = _cursor.getLong(_cursorIndexOfDateCreated);
            }
            final Instant _tmpDateCreated_1 = __converters.epochSecondsToInstant(_tmpDateCreated);
            _item.setDateCreated(_tmpDateCreated_1);
            final Long _tmpDateUpdated;
            if (_cursor.isNull(_cursorIndexOfDateUpdated)) {
              _tmpDateUpdated = null;
            } else {
              _tmpDateUpdated = _cursor.getLong(_cursorIndexOfDateUpdated);
            }
            final Instant _tmpDateUpdated_1 = __converters.epochSecondsToInstant(_tmpDateUpdated);
            _item.setDateUpdated(_tmpDateUpdated_1);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          if (_childSpan != null) {
            _childSpan.j();
          }
        }
      }

      // The statement is shared by every run of call(), so it is handed off only at finalization.
      @Override
      protected void finalize() {
        _statement.x();
      }
    });
  }

  @Override
  public Object getVisibleTypes(final long forcedTypeId, final boolean includeFlagged,
      final boolean includeMarkedDeleted,
      final Continuation<? super List<LLDApplianceType>> $completion) {
    // Same SQL and bindings as observeVisibleTypes, run once instead of observed. Keep the two
    // queries identical.
    final String _sql = "SELECT * FROM appliance_types WHERE ((isMarkedDeleted = 0 OR ?) AND (isHidden = 0 OR ?)) OR rowid = ? ORDER BY name COLLATE NOCASE ASC";
    final D0.w_2 _statement = D0.w_2.e(_sql, 3);
    int _argIndex = 1;
    _statement.c0(_argIndex, includeMarkedDeleted ? 1L : 0L);
    _argIndex = 2;
    _statement.c0(_argIndex, includeFlagged ? 1L : 0L);
    _argIndex = 3;
    _statement.c0(_argIndex, forcedTypeId);
    final CancellationSignal _cancellationSignal = F0.b_2.a();
    return D0.f_2.a(__db, false, _cancellationSignal, new Callable<List<LLDApplianceType>>() {
      @Override
      @NonNull
      public List<LLDApplianceType> call() throws Exception {
        final h0_2 _sentryDbSpan = X1_2.t();
        h0_2 _childSpan = null;
        if (_sentryDbSpan != null) {
          _childSpan = _sentryDbSpan.x("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDApplianceTypeDao");
        }
        final Cursor _cursor = F0.b_2.c(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMeasuringAppliance = F0.a_2.d(_cursor, "isMeasuringAppliance");
          final int _cursorIndexOfMeasurementUnits = F0.a_2.d(_cursor, "measurementUnits");
          final int _cursorIndexOfCode = F0.a_2.d(_cursor, "code");
          final int _cursorIndexOfName = F0.a_2.d(_cursor, "name");
          final int _cursorIndexOfIsHidden = F0.a_2.d(_cursor, "isHidden");
          final int _cursorIndexOfUserDefined = F0.a_2.d(_cursor, "isUserDefined");
          final int _cursorIndexOfDateConfUpdated = F0.a_2.d(_cursor, "dateConfUpdated");
          final int _cursorIndexOfEntityId = F0.a_2.d(_cursor, "rowid");
          final int _cursorIndexOfUniqueId = F0.a_2.d(_cursor, "uniqueId");
          final int _cursorIndexOfMarkedDeleted = F0.a_2.d(_cursor, "isMarkedDeleted");
          final int _cursorIndexOfDateCreated = F0.a_2.d(_cursor, "dateCreated");
          final int _cursorIndexOfDateUpdated = F0.a_2.d(_cursor, "dateUpdated");
          final List<LLDApplianceType> _result = new ArrayList<LLDApplianceType>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LLDApplianceType _item;
            final boolean _tmpIsMeasuringAppliance;
            _tmpIsMeasuringAppliance = _cursor.getInt(_cursorIndexOfMeasuringAppliance) != 0;
            final String _tmpMeasurementUnits;
            if (_cursor.isNull(_cursorIndexOfMeasurementUnits)) {
              _tmpMeasurementUnits = null;
            } else {
              _tmpMeasurementUnits = _cursor.getString(_cursorIndexOfMeasurementUnits);
            }
            _item = new LLDApplianceType(_tmpIsMeasuringAppliance,_tmpMeasurementUnits);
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
            _tmpIsFlagged = _cursor.getInt(_cursorIndexOfIsHidden) != 0;
            _item.setFlagged(_tmpIsFlagged);
            final boolean _tmpIsPinned;
            _tmpIsPinned = _cursor.getInt(_cursorIndexOfUserDefined) != 0;
            _item.setPinned(_tmpIsPinned);
            final Long _tmpDateConfUpdated;
            if (_cursor.isNull(_cursorIndexOfDateConfUpdated)) {
              _tmpDateConfUpdated = null;
            } else {
              _tmpDateConfUpdated = _cursor.getLong(_cursorIndexOfDateConfUpdated);
            }
            final Instant _tmpDateConfUpdated_1 = __converters.epochSecondsToInstant(_tmpDateConfUpdated);
            _item.setDateConfUpdated(_tmpDateConfUpdated_1);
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
            _tmpMarkedDeleted = _cursor.getInt(_cursorIndexOfMarkedDeleted) != 0;
            _item.setMarkedDeleted(_tmpMarkedDeleted);
            final Long _tmpDateCreated;
            if (_cursor.isNull(_cursorIndexOfDateCreated)) {
              _tmpDateCreated = null;
            } else {
              _tmpDateCreated = _cursor.getLong(_cursorIndexOfDateCreated);
            }
            final Instant _tmpDateCreated_1 = __converters.epochSecondsToInstant(_tmpDateCreated);
            _item.setDateCreated(_tmpDateCreated_1);
            final Long _tmpDateUpdated;
            if (_cursor.isNull(_cursorIndexOfDateUpdated)) {
              _tmpDateUpdated = null;
            } else {
              _tmpDateUpdated = _cursor.getLong(_cursorIndexOfDateUpdated);
            }
            final Instant _tmpDateUpdated_1 = __converters.epochSecondsToInstant(_tmpDateUpdated);
            _item.setDateUpdated(_tmpDateUpdated_1);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          if (_childSpan != null) {
            _childSpan.j();
          }
          // This query runs once, so the statement is handed to _statement.x() in finally.
          _statement.x();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteById(final long id, final Continuation<? super Unit> $completion) {
    // Unlike save, this passes $completion straight to the default body, without the D0.t_2.d
    // wrapper around __db.
    return ApplianceTypeRepository.DefaultImpls.deleteById(this, id, $completion);
  }

  // Collections.emptyList() is immutable, so callers must not add to the returned list.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
