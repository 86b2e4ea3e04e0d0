/*
 * Maps appliance records between Room's SQLite tables and LLDAppliance objects, and loads them
 * alone or together with their appliance type or their maintenance list. Writes go through two
 * adapters built once in the constructor and reused, while each read builds a pooled
 * RoomSQLiteQuery, maps cursor columns to setters and converts stored dates through one shared
 * TypeConverters instance. One-shot reads and writes run as coroutines via CoroutinesRoom.execute;
 * observe methods return LiveData that re-runs its query whenever a listed table changes. Relation
 * reads run in two passes: collect keys from the appliance cursor, fetch the related rows by those
 * keys, then pair them. Several members forward to the repository interface's DefaultImpls bodies,
 * some inside a database transaction.
 */
package lv.zalvevan.droid.landlordy.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.ApplianceWithMaintenances;
import app.model.ApplianceWithType;
import app.model.TypeConverters;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Unchecked casts are needed because the adapters, the relation maps and several Callables are raw
 * types, so values come back as Object and are cast to LLDAppliance, lists of
 * LLDApplianceMaintenance or LLDApplianceType. The class implements ApplianceRepository: some
 * methods run SQL here, others pass this object to the interface's DefaultImpls bodies.
 */
@SuppressWarnings("unchecked")
public final class ApplianceDaoImpl implements ApplianceRepository {
    /**
     * One TypeConverters instance is shared by both adapters and every query. Date columns go through
     * the epoch-millisecond methods and instant columns through the epoch-second methods.
     */
    private final TypeConverters converter = new TypeConverters();
    /**
     * The single database handle behind every query, transaction and invalidation tracker here;
     * the adapters are bound to it too, so this object must not outlive that database.
     */
    private final RoomDatabase database;
    /**
     * Writes rows with INSERT OR REPLACE; the insertAppliance method uses it and reads back the
     * new or replaced rowid.
     */
    private final EntityInsertionAdapter insertionAdapter;
    /**
     * Writes rows with UPDATE OR ABORT keyed by rowid; saveAppliance calls its handle method
     * inside a transaction.
     */
    private final EntityDeletionOrUpdateAdapter updateAdapter;

    /**
     * Both adapters are created here, before any method can use them, and keep the same database;
     * their SQL text comes from createQuery and their arguments from the bind methods below.
     */
    public ApplianceDaoImpl(RoomDatabase database) {
        this.database = database;
        // The anonymous adapter reads the enclosing converter field, so conversions here and in
        // the queries use one TypeConverters instance.
        this.insertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            protected String createQuery() {
                // Fifteen columns take fifteen placeholders, and the bind positions below must
                // follow this exact column order. nullif(?, 0) on rowid turns an entity id of 0
                // into NULL, so SQLite picks a fresh rowid: an id of 0 inserts a new row, while an
                // id of 42 replaces row 42 because of OR REPLACE.
                return "INSERT OR REPLACE INTO `appliances` (`property_id`,`unit_id`,`appliance_type_id`,`name`,`details`,`installDate`,`warrantyUntilDate`,`isArchived`,`note`,`defaultAttachmentId`,`rowid`,`uniqueId`,`isMarkedDeleted`,`dateCreated`,`dateUpdated`) VALUES (?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object value) {
                // The adapter hands over a plain Object; the cast assumes only LLDAppliance values
                // reach this adapter and throws ClassCastException otherwise.
                bindInsert(statement, (LLDAppliance) value);
            }

            // Binding positions start at 1 and match the column list in createQuery; moving a
            // column there without moving its bind here writes values into the wrong columns.
            protected void bindInsert(SupportSQLiteStatement statement, LLDAppliance value) {
                // The three id fields are bound as plain longs with no null handling, so they are
                // stored as whatever number the getters return, zero included.
                statement.bindLong(1, value.getPropertyId());
                statement.bindLong(2, value.getUnitId());
                statement.bindLong(3, value.getApplianceTypeId());
                // Text columns take SQL NULL when the Java string is null; calling bindString with
                // null would fail, so every string field goes through this check.
                if ((value.getName() == null)) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getName());
                }
                if ((value.getDetails() == null)) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getDetails());
                }
                // Calendar dates are stored as epoch milliseconds via localDateToEpochMillis and
                // bound with bindLong, so this path expects a number back for both dates.
                statement.bindLong(6, converter.localDateToEpochMillis(value.getInstallDate()));
                statement.bindLong(7, converter.localDateToEpochMillis(value.getWarrantyUntilDate()));
                // Booleans are stored as 1 or 0; the readers below treat any nonzero value as
                // true.
                statement.bindLong(8, (value.isArchived()) ? 1L : 0L);
                if ((value.getNote() == null)) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getNote());
                }
                // The attachment id is stored as a plain long without a null check, the same way
                // as the other ids.
                statement.bindLong(10, value.getDefaultAttachmentId());
                // This value lands in the nullif(?, 0) placeholder, so an entity id of 0 becomes
                // NULL and the insert gets a new rowid, which insertAppliance returns.
                statement.bindLong(11, value.getEntityId());
                if ((value.getUniqueId() == null)) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.getUniqueId());
                }
                // The soft-delete flag is written as 1 or 0; every read query in this class
                // filters on isMarkedDeleted = 0, so a row written with 1 disappears from all of
                // them.
                statement.bindLong(13, (value.getMarkedDeleted()) ? 1L : 0L);
                // Instants are stored as epoch seconds, not milliseconds as the dates are; the
                // converter returns a nullable Long and a null becomes SQL NULL at position 14.
                Long _tmp = converter.instantToEpochSeconds(value.getDateCreated());
                if ((_tmp == null)) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, _tmp);
                }
                // dateUpdated follows the same epoch-second rule as dateCreated and goes to
                // position 15; a null instant is stored as NULL.
                Long _tmp_1 = converter.instantToEpochSeconds(value.getDateUpdated());
                if ((_tmp_1 == null)) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, _tmp_1);
                }
            }
        };
        // Uses the same fifteen-column layout as the insert adapter plus a sixteenth placeholder
        // for the WHERE key.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            protected String createQuery() {
                // OR ABORT makes a constraint failure abort this statement and raise an error,
                // which leaves the enclosing transaction in saveAppliance uncommitted. rowid is
                // also assigned in SET, but it receives the same value as the WHERE key.
                return "UPDATE OR ABORT `appliances` SET `property_id` = ?,`unit_id` = ?,`appliance_type_id` = ?,`name` = ?,`details` = ?,`installDate` = ?,`warrantyUntilDate` = ?,`isArchived` = ?,`note` = ?,`defaultAttachmentId` = ?,`rowid` = ?,`uniqueId` = ?,`isMarkedDeleted` = ?,`dateCreated` = ?,`dateUpdated` = ? WHERE `rowid` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object value) {
                // As with inserts, the cast assumes only LLDAppliance objects are passed to this
                // adapter.
                bindUpdate(statement, (LLDAppliance) value);
            }

            // Positions 1 to 15 repeat the insert binding exactly; position 16 supplies the rowid
            // for the WHERE clause.
            protected void bindUpdate(SupportSQLiteStatement statement, LLDAppliance value) {
                statement.bindLong(1, value.getPropertyId());
                statement.bindLong(2, value.getUnitId());
                statement.bindLong(3, value.getApplianceTypeId());
                if ((value.getName() == null)) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getName());
                }
                if ((value.getDetails() == null)) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getDetails());
                }
                // Dates take the same epoch-millisecond conversion as in the insert path, so rows
                // written by either adapter read back the same way.
                statement.bindLong(6, converter.localDateToEpochMillis(value.getInstallDate()));
                statement.bindLong(7, converter.localDateToEpochMillis(value.getWarrantyUntilDate()));
                statement.bindLong(8, (value.isArchived()) ? 1L : 0L);
                if ((value.getNote() == null)) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getNote());
                }
                statement.bindLong(10, value.getDefaultAttachmentId());
                // rowid is written with the entity id that also selects the row, so the update
                // leaves the row's id unchanged.
                statement.bindLong(11, value.getEntityId());
                if ((value.getUniqueId() == null)) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.getUniqueId());
                }
                // The soft-delete flag is written from the object, so saving an object whose flag
                // is set hides the row from every read query here.
                statement.bindLong(13, (value.getMarkedDeleted()) ? 1L : 0L);
                // dateCreated is rewritten from the object on every update; a null instant clears
                // the stored value to NULL.
                Long _tmp = converter.instantToEpochSeconds(value.getDateCreated());
                if ((_tmp == null)) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, _tmp);
                }
                Long _tmp_1 = converter.instantToEpochSeconds(value.getDateUpdated());
                if ((_tmp_1 == null)) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, _tmp_1);
                }
                // When no row has this rowid, the update touches nothing and raises no error; the
                // row count it produces is ignored by saveAppliance.
                statement.bindLong(16, value.getEntityId());
            }
        };
    }

    /**
     * Fills a map of appliance id to an empty list with that appliance's maintenance rows, in
     * place. The caller creates one list per appliance key; this method only adds to those lists
     * and never replaces them. Keys missing from the table keep their empty list.
     */
    private void __fetchRelationshipApplianceMaintenanceAsLlddotappMDlocalDot(
            final LongSparseArray _map) {
        // An empty map would build "IN ()", so the method returns before touching the database.
        if (_map.isEmpty()) {
            return;
        }
        // SQLite limits the number of bind parameters, so large key sets are fetched in chunks
        if (_map.size() > 999) {
            // RelationUtil splits the keys into chunks of at most 999 and calls this method once
            // per chunk; 2500 keys give chunks of 999, 999 and 502. The true flag is used for this
            // list-valued relation, whose lists are filled in place, and false for the
            // single-valued type relation.
            RelationUtil.recursiveFetchLongSparseArray(_map, true, (_tmpMap) -> {
                __fetchRelationshipApplianceMaintenanceAsLlddotappMDlocalDot((LongSparseArray) _tmpMap);
                return Unit.INSTANCE;
            });
            return;
        }
        // The IN list is built as text because its placeholder count depends on the number of
        // keys, which a fixed SQL string cannot express.
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `appliance_id`,`reason`,`maintenanceDate`,`nextMaintenanceDate`,`meterReading`,`note`,`defaultAttachmentId`,`rowid`,`uniqueId`,`isMarkedDeleted`,`dateCreated`,`dateUpdated` FROM `appliance_maintenances` WHERE `appliance_id` IN (");
        final int _inputSize = _map.size();
        // appendPlaceholders writes one question mark per key, joined by commas: three keys give
        // "?,?,?", making the SQL end in "IN (?,?,?)" once the closing parenthesis follows.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The query has no arguments besides the keys, so the argument count equals the key count,
        // at most 999 here.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Keys are bound in the map's key order starting at position 1, one placeholder each; the
        // order of the result rows does not depend on it.
        for (int i = 0; i < _map.size(); i++) {
            long _item = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        // The cursor is opened without a cancellation signal and without copying; it is read once
        // and closed in the finally block.
        final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
        try {
            // getColumnIndex returns -1 instead of throwing when the column is absent, which the
            // next check handles.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "appliance_id");
            // Returning here leaves every list empty; the finally block still closes the cursor.
            if (_itemKeyIndex == -1) {
                return;
            }
            while (_cursor.moveToNext()) {
                final long _tmpKey;
                _tmpKey = _cursor.getLong(_itemKeyIndex);
                // The map value is the list created by the caller for this appliance id; several
                // maintenance rows with the same appliance id all go into that one list.
                final ArrayList<LLDApplianceMaintenance> _tmpRelation = (ArrayList<LLDApplianceMaintenance>) _map.get(_tmpKey);
                // A row whose appliance id is not a requested key gets no list and is skipped
                // instead of failing.
                if (_tmpRelation != null) {
                    final LLDApplianceMaintenance _item_1;
                    _item_1 = new LLDApplianceMaintenance();
                    final long _tmpApplianceId;
                    // Fixed positions 0 to 11 work because the SELECT names its columns in that
                    // order, so reordering the SELECT means renumbering these reads.
                    _tmpApplianceId = _cursor.getLong(0);
                    _item_1.setApplianceId(_tmpApplianceId);
                    final String _tmpReason;
                    if (_cursor.isNull(1)) {
                        _tmpReason = null;
                    } else {
                        _tmpReason = _cursor.getString(1);
                    }
                    _item_1.setReason(_tmpReason);
                    // Maintenance dates are read as epoch milliseconds with getLong and no NULL
                    // check; a NULL column reads as 0 and the converter receives 0.
                    final long _tmp;
                    _tmp = _cursor.getLong(2);
                    _item_1.setMaintenanceDate(converter.epochMillisToLocalDate(_tmp));
                    final long _tmp_1;
                    _tmp_1 = _cursor.getLong(3);
                    _item_1.setNextMaintenanceDate(converter.epochMillisToLocalDate(_tmp_1));
                    // The meter reading is a double read without a NULL check, so a NULL column
                    // comes back as 0.0.
                    final double _tmpMeterReading;
                    _tmpMeterReading = _cursor.getDouble(4);
                    _item_1.setMeterReading(_tmpMeterReading);
                    final String _tmpNote;
                    if (_cursor.isNull(5)) {
                        _tmpNote = null;
                    } else {
                        _tmpNote = _cursor.getString(5);
                    }
                    _item_1.setNote(_tmpNote);
                    final long _tmpDefaultAttachmentId;
                    _tmpDefaultAttachmentId = _cursor.getLong(6);
                    _item_1.setDefaultAttachmentId(_tmpDefaultAttachmentId);
                    final long _tmpEntityId;
                    _tmpEntityId = _cursor.getLong(7);
                    _item_1.setEntityId(_tmpEntityId);
                    final String _tmpUniqueId;
                    if (_cursor.isNull(8)) {
                        _tmpUniqueId = null;
                    } else {
                        _tmpUniqueId = _cursor.getString(8);
                    }
                    _item_1.setUniqueId(_tmpUniqueId);
                    final boolean _tmpIsMarkedDeleted;
                    final int _tmp_2;
                    // The flag column holds 1 or 0; any nonzero integer is read as true.
                    _tmp_2 = _cursor.getInt(9);
                    _tmpIsMarkedDeleted = _tmp_2 != 0;
                    _item_1.setMarkedDeleted(_tmpIsMarkedDeleted);
                    // Timestamps are nullable: a NULL column gives a null Long, which the
                    // converter turns into a null or an instant from epoch seconds.
                    final Long _tmp_3;
                    if (_cursor.isNull(10)) {
                        _tmp_3 = null;
                    } else {
                        _tmp_3 = _cursor.getLong(10);
                    }
                    _item_1.setDateCreated(converter.epochSecondsToInstant(_tmp_3));
                    final Long _tmp_4;
                    if (_cursor.isNull(11)) {
                        _tmp_4 = null;
                    } else {
                        _tmp_4 = _cursor.getLong(11);
                    }
                    _item_1.setDateUpdated(converter.epochSecondsToInstant(_tmp_4));
                    // Appending in cursor order keeps each list in the order SQLite returned the
                    // rows, which the query does not fix with ORDER BY.
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            // Closing in finally frees the cursor even when a read or converter call throws.
            _cursor.close();
        }
    }

    /**
     * Resolves appliance type ids to LLDApplianceType objects by replacing each null placeholder
     * in the caller's map with the loaded type. Ids with no matching row keep their null value, so
     * callers must accept a null type.
     */
    private void __fetchRelationshipApplianceTypeAsLlddotappMDlocalDot(
            final LongSparseArray _map) {
        // With no keys there is nothing to look up, and an empty IN list would not be valid SQL.
        if (_map.isEmpty()) {
            return;
        }
        // SQLite limits the number of bind parameters, so large key sets are fetched in chunks
        if (_map.size() > 999) {
            // The false flag marks a single-value relation, where each chunk's loaded values are
            // put back into the caller's map; with 1200 keys two chunks of 999 and 201 are
            // fetched.
            RelationUtil.recursiveFetchLongSparseArray(_map, false, (_tmpMap) -> {
                __fetchRelationshipApplianceTypeAsLlddotappMDlocalDot((LongSparseArray) _tmpMap);
                return Unit.INSTANCE;
            });
            return;
        }
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Types are looked up by rowid, the same id stored in the appliance's appliance_type_id
        // column.
        _stringBuilder.append("SELECT `isMeasuringAppliance`,`measurementUnits`,`code`,`name`,`isHidden`,`isUserDefined`,`dateConfUpdated`,`rowid`,`uniqueId`,`isMarkedDeleted`,`dateCreated`,`dateUpdated` FROM `appliance_types` WHERE `rowid` IN (");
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
            // The key comes from the rowid column, matching the keys the caller put into the map.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "rowid");
            if (_itemKeyIndex == -1) {
                return;
            }
            while (_cursor.moveToNext()) {
                final long _tmpKey;
                _tmpKey = _cursor.getLong(_itemKeyIndex);
                // Only requested ids are stored, so a row returned for another key cannot add an
                // entry to the caller's map.
                if (_map.containsKey(_tmpKey)) {
                    final LLDApplianceType _item_1;
                    final boolean _tmpIsMeasuringAppliance;
                    final int _tmp;
                    // isMeasuringAppliance and measurementUnits go to the constructor, so they are
                    // read before the object exists; the other fields are set after construction.
                    _tmp = _cursor.getInt(0);
                    _tmpIsMeasuringAppliance = _tmp != 0;
                    final String _tmpMeasurementUnits;
                    if (_cursor.isNull(1)) {
                        _tmpMeasurementUnits = null;
                    } else {
                        _tmpMeasurementUnits = _cursor.getString(1);
                    }
                    // Positions 0 and 1 follow the SELECT order, where these two constructor
                    // fields come first.
                    _item_1 = new LLDApplianceType(_tmpIsMeasuringAppliance,_tmpMeasurementUnits);
                    final String _tmpCode;
                    if (_cursor.isNull(2)) {
                        _tmpCode = null;
                    } else {
                        _tmpCode = _cursor.getString(2);
                    }
                    _item_1.setCode(_tmpCode);
                    final String _tmpName;
                    if (_cursor.isNull(3)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _cursor.getString(3);
                    }
                    _item_1.setName(_tmpName);
                    final boolean _tmpIsHidden;
                    final int _tmp_1;
                    _tmp_1 = _cursor.getInt(4);
                    _tmpIsHidden = _tmp_1 != 0;
                    // The isHidden column feeds setFlagged; anyone changing either side must keep
                    // this pairing in step with the schema.
                    _item_1.setFlagged(_tmpIsHidden);
                    final boolean _tmpIsUserDefined;
                    final int _tmp_2;
                    _tmp_2 = _cursor.getInt(5);
                    _tmpIsUserDefined = _tmp_2 != 0;
                    // The isUserDefined column feeds setPinned, read as true for any nonzero
                    // value.
                    _item_1.setPinned(_tmpIsUserDefined);
                    final Long _tmp_3;
                    if (_cursor.isNull(6)) {
                        _tmp_3 = null;
                    } else {
                        _tmp_3 = _cursor.getLong(6);
                    }
                    // dateConfUpdated uses the epoch-second conversion, and NULL gives a null Long
                    // passed to the converter.
                    _item_1.setDateConfUpdated(converter.epochSecondsToInstant(_tmp_3));
                    final long _tmpEntityId;
                    _tmpEntityId = _cursor.getLong(7);
                    _item_1.setEntityId(_tmpEntityId);
                    final String _tmpUniqueId;
                    if (_cursor.isNull(8)) {
                        _tmpUniqueId = null;
                    } else {
                        _tmpUniqueId = _cursor.getString(8);
                    }
                    _item_1.setUniqueId(_tmpUniqueId);
                    final boolean _tmpIsMarkedDeleted;
                    final int _tmp_4;
                    _tmp_4 = _cursor.getInt(9);
                    _tmpIsMarkedDeleted = _tmp_4 != 0;
                    _item_1.setMarkedDeleted(_tmpIsMarkedDeleted);
                    final Long _tmp_5;
                    if (_cursor.isNull(10)) {
                        _tmp_5 = null;
                    } else {
                        _tmp_5 = _cursor.getLong(10);
                    }
                    _item_1.setDateCreated(converter.epochSecondsToInstant(_tmp_5));
                    final Long _tmp_6;
                    if (_cursor.isNull(11)) {
                        _tmp_6 = null;
                    } else {
                        _tmp_6 = _cursor.getLong(11);
                    }
                    _item_1.setDateUpdated(converter.epochSecondsToInstant(_tmp_6));
                    // put overwrites the null placeholder for this key; ids never found stay null
                    // in the map.
                    _map.put(_tmpKey, _item_1);
                }
            }
        } finally {
            // The finally block closes the cursor on both normal exit and the early return above.
            _cursor.close();
        }
    }

    /**
     * No converters are needed from outside, because this class creates its own TypeConverters
     * instance.
     */
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Loads every appliance not marked deleted, as a one-shot suspending call that returns a list,
     * empty when no rows match.
     */
    @Override
    public Object loadAllAppliances(Continuation continuation) {
        // The only filter is the soft-delete flag, so archived appliances are included; the query
        // sets no order.
        final String _sql = "SELECT * FROM appliances WHERE isMarkedDeleted = 0 ";
        final int _argCount = 0;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        // The signal is handed to CoroutinesRoom.execute, which ties it to the calling coroutine;
        // the query inside passes null for its own signal.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false means no transaction is opened around this single read.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<LLDAppliance>>() {
            @Override
            public List<LLDAppliance> call() {
            // When a tracing span is active, a child span with operation "db.sql.room" measures
            // this query; otherwise _span stays null and every span call is skipped.
            ISpan _rootSpan = Sentry.getSpan();
            ISpan _span = null;
            if (_rootSpan != null) {
                _span = _rootSpan.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDApplianceDao");
            }

                // A single pass over the cursor is enough, so no copy is requested.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Column indexes are looked up by name once, before the loop;
                    // getColumnIndexOrThrow throws when a column is missing, so a schema change
                    // shows up as an error here and not as wrong data.
                    final int _cursorIndexOfPropertyId = CursorUtil.getColumnIndexOrThrow(_cursor, "property_id");
                    final int _cursorIndexOfUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_id");
                    final int _cursorIndexOfApplianceTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "appliance_type_id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
                    final int _cursorIndexOfInstallDate = CursorUtil.getColumnIndexOrThrow(_cursor, "installDate");
                    final int _cursorIndexOfWarrantyUntilDate = CursorUtil.getColumnIndexOrThrow(_cursor, "warrantyUntilDate");
                    final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
                    final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
                    final int _cursorIndexOfDefaultAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAttachmentId");
                    final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
                    final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
                    final int _cursorIndexOfIsMarkedDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkedDeleted");
                    final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
                    final int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdated");
                    // The list is sized to the row count up front, so it needs no regrowth while
                    // rows are added.
                    final List<LLDAppliance> _result = new ArrayList<LLDAppliance>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final LLDAppliance _item;
                        // Each row builds a fresh LLDAppliance through setters, one column after
                        // another, with null checks only for text and nullable timestamp columns.
                        _item = new LLDAppliance();
                        final long _tmpPropertyId;
                        _tmpPropertyId = _cursor.getLong(_cursorIndexOfPropertyId);
                        _item.setPropertyId(_tmpPropertyId);
                        final long _tmpUnitId;
                        _tmpUnitId = _cursor.getLong(_cursorIndexOfUnitId);
                        _item.setUnitId(_tmpUnitId);
                        final long _tmpApplianceTypeId;
                        _tmpApplianceTypeId = _cursor.getLong(_cursorIndexOfApplianceTypeId);
                        _item.setApplianceTypeId(_tmpApplianceTypeId);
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
                        final long _tmp;
                        // installDate and warrantyUntilDate are read with getLong and no NULL
                        // check, so a NULL column reaches the converter as 0 epoch milliseconds.
                        _tmp = _cursor.getLong(_cursorIndexOfInstallDate);
                        _item.setInstallDate(converter.epochMillisToLocalDate(_tmp));
                        final long _tmp_1;
                        _tmp_1 = _cursor.getLong(_cursorIndexOfWarrantyUntilDate);
                        _item.setWarrantyUntilDate(converter.epochMillisToLocalDate(_tmp_1));
                        final boolean _tmpIsArchived;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsArchived);
                        _tmpIsArchived = _tmp_2 != 0;
                        _item.setArchived(_tmpIsArchived);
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
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsMarkedDeleted);
                        _tmpIsMarkedDeleted = _tmp_3 != 0;
                        _item.setMarkedDeleted(_tmpIsMarkedDeleted);
                        final Long _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfDateCreated)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getLong(_cursorIndexOfDateCreated);
                        }
                        _item.setDateCreated(converter.epochSecondsToInstant(_tmp_4));
                        final Long _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfDateUpdated)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getLong(_cursorIndexOfDateUpdated);
                        }
                        _item.setDateUpdated(converter.epochSecondsToInstant(_tmp_5));
                        _result.add(_item);
                    }
                    // The list is returned only after all rows are mapped; an exception during
                    // mapping discards it and the finally block still runs.
                    return _result;
                } finally {
                    // The cursor is closed before the span ends, so the span covers query and
                    // cleanup; no success status is set on this read path.
                    _cursor.close();
                    if (_span != null) {
                        _span.finish();
                    }
                    // The statement is released here because a one-shot query runs once; using it
                    // after release is not allowed.
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Inserts or replaces one appliance and returns its rowid as a Long through the coroutine.
     */
    @Override
    public Object insertAppliance(LLDAppliance appliance, Continuation continuation) {
        // true runs the Callable in Room's transaction context; the Callable also opens its own
        // transaction.
        return CoroutinesRoom.execute(database, true, new Callable() {
            @Override
            public Long call() {
                ISpan _rootSpan = Sentry.getSpan();
                ISpan _span = null;
                if (_rootSpan != null) {
                    _span = _rootSpan.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDApplianceDao");
                }
                // Each step inside the try happens within this transaction; endTransaction in
                // finally always closes it.
                database.beginTransaction();
                try {
                    // insertAndReturnId returns the row's rowid: with entity id 0 the nullif turns
                    // the id into NULL and SQLite picks the next id, for example 17 when the
                    // highest is 16.
                    long _result = insertionAdapter.insertAndReturnId(appliance);
                    // Marking success before endTransaction makes the insert commit; if
                    // insertAndReturnId throws, this is skipped and the transaction rolls back.
                    database.setTransactionSuccessful();
                    if (_span != null) {
                        // The span gets an OK status only on success; on failure it finishes
                        // without a status.
                        _span.setStatus(SpanStatus.OK);
                    }
                    return _result;
                } finally {
                    // endTransaction commits or rolls back depending on whether success was
                    // marked, and runs even when the insert throws.
                    database.endTransaction();
                    if (_span != null) {
                        _span.finish();
                    }
                }
            }
        }, continuation);
    }

    /**
     * Updates an existing appliance row by rowid and resolves with Unit; a missing row leaves the
     * table unchanged without an error.
     */
    @Override
    public Object saveAppliance(LLDAppliance appliance, Continuation continuation) {
        return CoroutinesRoom.execute(database, true, new Callable() {
            @Override
            public Unit call() {
                ISpan _rootSpan = Sentry.getSpan();
                ISpan _span = null;
                if (_rootSpan != null) {
                    _span = _rootSpan.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDApplianceDao");
                }
                database.beginTransaction();
                try {
                    // handle binds the object and runs the update; its returned row count is not
                    // used, so callers cannot tell whether a row changed.
                    updateAdapter.handle(appliance);
                    database.setTransactionSuccessful();
                    if (_span != null) {
                        _span.setStatus(SpanStatus.OK);
                    }
                    // Unit.INSTANCE is how a Kotlin suspending function with no result completes.
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    if (_span != null) {
                        _span.finish();
                    }
                }
            }
        }, continuation);
    }

    /**
     * Observes appliances with their types, filtered by property and unit as traced on the SQL
     * below. The first argument is bound to the two property placeholders.
     */
    @Override
    public LiveData observeApplianceTypeByRange(long applianceTypeId, long unitId) {
        // Property rule: property_id = p OR p <= 0, so p 0 or below keeps every property. Unit
        // rule with u: 0 keeps all units; -1 keeps rows whose unit_id is 0 or below; 5 keeps
        // unit_id 5; -2 keeps only unit_id -2, since neither special case applies.
        final String _sql = "SELECT * FROM appliances WHERE (property_id = ? OR ? <= 0) AND (unit_id = ? OR ? = 0 OR (? = -1 AND unit_id <= 0)) AND isMarkedDeleted = 0 ";
        final int _argCount = 5;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Five placeholders take two values: the property value fills positions 1 and 2 and the
        // unit value fills positions 3 to 5, following their order in the SQL.
        _statement.bindLong(_argIndex, applianceTypeId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, applianceTypeId);
        _argIndex = 3;
        _statement.bindLong(_argIndex, unitId);
        _argIndex = 4;
        _statement.bindLong(_argIndex, unitId);
        _argIndex = 5;
        _statement.bindLong(_argIndex, unitId);
        // The LiveData re-runs the Callable whenever appliance_types or appliances change; true
        // makes Room run it on its transaction executor.
        return database.getInvalidationTracker().createLiveData(new String[]{"appliance_types",
                "appliances"}, true, new Callable<List<ApplianceWithType>>() {
            @Override
            public List<ApplianceWithType> call() {
            ISpan _rootSpan = Sentry.getSpan();
            ISpan _span = null;
            if (_rootSpan != null) {
                _span = _rootSpan.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDApplianceDao");
            }

                // The appliance query and the type lookup run in one transaction, so both read the
                // same state of the database.
                database.beginTransaction();
                try {
                    // true lets DBUtil copy the cursor into memory when needed, since it is read
                    // twice: once for keys and once for objects.
                    final Cursor _cursor = DBUtil.query(database, _statement, true, null);
                    try {
                        final int _cursorIndexOfPropertyId = CursorUtil.getColumnIndexOrThrow(_cursor, "property_id");
                        final int _cursorIndexOfUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_id");
                        final int _cursorIndexOfApplianceTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "appliance_type_id");
                        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                        final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
                        final int _cursorIndexOfInstallDate = CursorUtil.getColumnIndexOrThrow(_cursor, "installDate");
                        final int _cursorIndexOfWarrantyUntilDate = CursorUtil.getColumnIndexOrThrow(_cursor, "warrantyUntilDate");
                        final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
                        final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
                        final int _cursorIndexOfDefaultAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAttachmentId");
                        final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
                        final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
                        final int _cursorIndexOfIsMarkedDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkedDeleted");
                        final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
                        final int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdated");
                        // Null values act as placeholders, replaced by the relation fetch with the
                        // loaded type.
                        final LongSparseArray<LLDApplianceType> _collectionApplianceType = new LongSparseArray<>();
                        while (_cursor.moveToNext()) {
                            final long _tmpKey;
                            _tmpKey = _cursor.getLong(_cursorIndexOfApplianceTypeId);
                            // Appliances sharing a type id put the same key twice; the map keeps
                            // one entry, so each type is fetched once.
                            _collectionApplianceType.put(_tmpKey, null);
                        }
                        // Moving to -1 puts the cursor back before the first row, so the next
                        // moveToNext starts again at the top; without it the second loop would see
                        // no rows.
                        _cursor.moveToPosition(-1);
                        // After this call each key maps to its LLDApplianceType, or stays null
                        // when no type row has that id.
                        __fetchRelationshipApplianceTypeAsLlddotappMDlocalDot(_collectionApplianceType);
                        // The second pass builds one ApplianceWithType per appliance row, in
                        // cursor order.
                        final List<ApplianceWithType> _result = new ArrayList<ApplianceWithType>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final ApplianceWithType _item;
                            final LLDAppliance _tmpEmbedded;
                            final LLDApplianceType _tmpEntity;
                            _tmpEmbedded = new LLDAppliance();
                            final long _tmpPropertyId;
                            _tmpPropertyId = _cursor.getLong(_cursorIndexOfPropertyId);
                            _tmpEmbedded.setPropertyId(_tmpPropertyId);
                            final long _tmpUnitId;
                            _tmpUnitId = _cursor.getLong(_cursorIndexOfUnitId);
                            _tmpEmbedded.setUnitId(_tmpUnitId);
                            final long _tmpApplianceTypeId;
                            _tmpApplianceTypeId = _cursor.getLong(_cursorIndexOfApplianceTypeId);
                            _tmpEmbedded.setApplianceTypeId(_tmpApplianceTypeId);
                            final String _tmpName;
                            if (_cursor.isNull(_cursorIndexOfName)) {
                                _tmpName = null;
                            } else {
                                _tmpName = _cursor.getString(_cursorIndexOfName);
                            }
                            _tmpEmbedded.setName(_tmpName);
                            final String _tmpDetails;
                            if (_cursor.isNull(_cursorIndexOfDetails)) {
                                _tmpDetails = null;
                            } else {
                                _tmpDetails = _cursor.getString(_cursorIndexOfDetails);
                            }
                            _tmpEmbedded.setDetails(_tmpDetails);
                            final long _tmp;
                            _tmp = _cursor.getLong(_cursorIndexOfInstallDate);
                            _tmpEmbedded.setInstallDate(converter.epochMillisToLocalDate(_tmp));
                            final long _tmp_1;
                            _tmp_1 = _cursor.getLong(_cursorIndexOfWarrantyUntilDate);
                            _tmpEmbedded.setWarrantyUntilDate(converter.epochMillisToLocalDate(_tmp_1));
                            final boolean _tmpIsArchived;
                            final int _tmp_2;
                            _tmp_2 = _cursor.getInt(_cursorIndexOfIsArchived);
                            _tmpIsArchived = _tmp_2 != 0;
                            _tmpEmbedded.setArchived(_tmpIsArchived);
                            final String _tmpNote;
                            if (_cursor.isNull(_cursorIndexOfNote)) {
                                _tmpNote = null;
                            } else {
                                _tmpNote = _cursor.getString(_cursorIndexOfNote);
                            }
                            _tmpEmbedded.setNote(_tmpNote);
                            final long _tmpDefaultAttachmentId;
                            _tmpDefaultAttachmentId = _cursor.getLong(_cursorIndexOfDefaultAttachmentId);
                            _tmpEmbedded.setDefaultAttachmentId(_tmpDefaultAttachmentId);
                            final long _tmpEntityId;
                            _tmpEntityId = _cursor.getLong(_cursorIndexOfEntityId);
                            _tmpEmbedded.setEntityId(_tmpEntityId);
                            final String _tmpUniqueId;
                            if (_cursor.isNull(_cursorIndexOfUniqueId)) {
                                _tmpUniqueId = null;
                            } else {
                                _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
                            }
                            _tmpEmbedded.setUniqueId(_tmpUniqueId);
                            final boolean _tmpIsMarkedDeleted;
                            final int _tmp_3;
                            _tmp_3 = _cursor.getInt(_cursorIndexOfIsMarkedDeleted);
                            _tmpIsMarkedDeleted = _tmp_3 != 0;
                            _tmpEmbedded.setMarkedDeleted(_tmpIsMarkedDeleted);
                            final Long _tmp_4;
                            if (_cursor.isNull(_cursorIndexOfDateCreated)) {
                                _tmp_4 = null;
                            } else {
                                _tmp_4 = _cursor.getLong(_cursorIndexOfDateCreated);
                            }
                            _tmpEmbedded.setDateCreated(converter.epochSecondsToInstant(_tmp_4));
                            final Long _tmp_5;
                            if (_cursor.isNull(_cursorIndexOfDateUpdated)) {
                                _tmp_5 = null;
                            } else {
                                _tmp_5 = _cursor.getLong(_cursorIndexOfDateUpdated);
                            }
                            _tmpEmbedded.setDateUpdated(converter.epochSecondsToInstant(_tmp_5));
                            final long _tmpKey_1;
                            _tmpKey_1 = _cursor.getLong(_cursorIndexOfApplianceTypeId);
                            // get returns null for a type id with no matching row, so
                            // ApplianceWithType can hold a null type.
                            _tmpEntity = _collectionApplianceType.get(_tmpKey_1);
                            _item = new ApplianceWithType(_tmpEmbedded,_tmpEntity);
                            _result.add(_item);
                        }
                        // The read transaction is marked successful only after every row is
                        // mapped; endTransaction below then commits it.
                        database.setTransactionSuccessful();
                        if (_span != null) {
                            _span.setStatus(SpanStatus.OK);
                        }
                        return _result;
                    } finally {
                        // The cursor closes before the transaction ends.
                        _cursor.close();
                    }
                } finally {
                    // The transaction always ends, even when mapping throws, and the span finishes
                    // after it.
                    database.endTransaction();
                    if (_span != null) {
                        _span.finish();
                    }
                }
            }

            // The statement cannot be released after each run, because the LiveData re-runs the
            // same Callable on every change; it is released when the Callable object is garbage
            // collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Forwards to the interface's observeAppliancesWithActiveMaintenance default body, passing
     * this DAO and both arguments, so any filtering happens there.
     */
    @Override
    public LiveData observeApplianceByRange(long applianceId, long unitId) {
        return ApplianceRepository.DefaultImpls.observeAppliancesWithActiveMaintenance(this, applianceId, unitId);
    }

    /**
     * Observes one appliance with its type, matching the argument against rowid, so at most one
     * appliance row qualifies; the LiveData holds null when none does.
     */
    @Override
    public LiveData observeAppliancesByType(long applianceTypeId) {
        // Because rowid is unique, the query returns zero or one row.
        final String _sql = "SELECT * FROM appliances WHERE rowid = ? AND isMarkedDeleted = 0 ";
        final int _argCount = 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, applianceTypeId);
        // Both tables are observed, so a change to the type also refreshes the result, not only a
        // change to the appliance.
        return database.getInvalidationTracker().createLiveData(new String[]{"appliance_types",
                "appliances"}, true, new Callable<ApplianceWithType>() {
            @Override
            public ApplianceWithType call() {
            ISpan _rootSpan = Sentry.getSpan();
            ISpan _span = null;
            if (_rootSpan != null) {
                _span = _rootSpan.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDApplianceDao");
            }

                database.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(database, _statement, true, null);
                    try {
                        final int _cursorIndexOfPropertyId = CursorUtil.getColumnIndexOrThrow(_cursor, "property_id");
                        final int _cursorIndexOfUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_id");
                        final int _cursorIndexOfApplianceTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "appliance_type_id");
                        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                        final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
                        final int _cursorIndexOfInstallDate = CursorUtil.getColumnIndexOrThrow(_cursor, "installDate");
                        final int _cursorIndexOfWarrantyUntilDate = CursorUtil.getColumnIndexOrThrow(_cursor, "warrantyUntilDate");
                        final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
                        final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
                        final int _cursorIndexOfDefaultAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAttachmentId");
                        final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
                        final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
                        final int _cursorIndexOfIsMarkedDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkedDeleted");
                        final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
                        final int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdated");
                        final LongSparseArray<LLDApplianceType> _collectionApplianceType = new LongSparseArray<>();
                        // The key-collecting pass still covers all rows, even though only the
                        // first is used below.
                        while (_cursor.moveToNext()) {
                            final long _tmpKey;
                            _tmpKey = _cursor.getLong(_cursorIndexOfApplianceTypeId);
                            _collectionApplianceType.put(_tmpKey, null);
                        }
                        _cursor.moveToPosition(-1);
                        __fetchRelationshipApplianceTypeAsLlddotappMDlocalDot(_collectionApplianceType);
                        final ApplianceWithType _result;
                        // moveToFirst both rewinds the cursor and checks for a row; only the first
                        // row is mapped.
                        if (_cursor.moveToFirst()) {
                            final LLDAppliance _tmpEmbedded;
                            final LLDApplianceType _tmpEntity;
                            _tmpEmbedded = new LLDAppliance();
                            final long _tmpPropertyId;
                            _tmpPropertyId = _cursor.getLong(_cursorIndexOfPropertyId);
                            _tmpEmbedded.setPropertyId(_tmpPropertyId);
                            final long _tmpUnitId;
                            _tmpUnitId = _cursor.getLong(_cursorIndexOfUnitId);
                            _tmpEmbedded.setUnitId(_tmpUnitId);
                            final long _tmpApplianceTypeId;
                            _tmpApplianceTypeId = _cursor.getLong(_cursorIndexOfApplianceTypeId);
                            _tmpEmbedded.setApplianceTypeId(_tmpApplianceTypeId);
                            final String _tmpName;
                            if (_cursor.isNull(_cursorIndexOfName)) {
                                _tmpName = null;
                            } else {
                                _tmpName = _cursor.getString(_cursorIndexOfName);
                            }
                            _tmpEmbedded.setName(_tmpName);
                            final String _tmpDetails;
                            if (_cursor.isNull(_cursorIndexOfDetails)) {
                                _tmpDetails = null;
                            } else {
                                _tmpDetails = _cursor.getString(_cursorIndexOfDetails);
                            }
                            _tmpEmbedded.setDetails(_tmpDetails);
                            final long _tmp;
                            _tmp = _cursor.getLong(_cursorIndexOfInstallDate);
                            _tmpEmbedded.setInstallDate(converter.epochMillisToLocalDate(_tmp));
                            final long _tmp_1;
                            _tmp_1 = _cursor.getLong(_cursorIndexOfWarrantyUntilDate);
                            _tmpEmbedded.setWarrantyUntilDate(converter.epochMillisToLocalDate(_tmp_1));
                            final boolean _tmpIsArchived;
                            final int _tmp_2;
                            _tmp_2 = _cursor.getInt(_cursorIndexOfIsArchived);
                            _tmpIsArchived = _tmp_2 != 0;
                            _tmpEmbedded.setArchived(_tmpIsArchived);
                            final String _tmpNote;
                            if (_cursor.isNull(_cursorIndexOfNote)) {
                                _tmpNote = null;
                            } else {
                                _tmpNote = _cursor.getString(_cursorIndexOfNote);
                            }
                            _tmpEmbedded.setNote(_tmpNote);
                            final long _tmpDefaultAttachmentId;
                            _tmpDefaultAttachmentId = _cursor.getLong(_cursorIndexOfDefaultAttachmentId);
                            _tmpEmbedded.setDefaultAttachmentId(_tmpDefaultAttachmentId);
                            final long _tmpEntityId;
                            _tmpEntityId = _cursor.getLong(_cursorIndexOfEntityId);
                            _tmpEmbedded.setEntityId(_tmpEntityId);
                            final String _tmpUniqueId;
                            if (_cursor.isNull(_cursorIndexOfUniqueId)) {
                                _tmpUniqueId = null;
                            } else {
                                _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
                            }
                            _tmpEmbedded.setUniqueId(_tmpUniqueId);
                            final boolean _tmpIsMarkedDeleted;
                            final int _tmp_3;
                            _tmp_3 = _cursor.getInt(_cursorIndexOfIsMarkedDeleted);
                            _tmpIsMarkedDeleted = _tmp_3 != 0;
                            _tmpEmbedded.setMarkedDeleted(_tmpIsMarkedDeleted);
                            final Long _tmp_4;
                            if (_cursor.isNull(_cursorIndexOfDateCreated)) {
                                _tmp_4 = null;
                            } else {
                                _tmp_4 = _cursor.getLong(_cursorIndexOfDateCreated);
                            }
                            _tmpEmbedded.setDateCreated(converter.epochSecondsToInstant(_tmp_4));
                            final Long _tmp_5;
                            if (_cursor.isNull(_cursorIndexOfDateUpdated)) {
                                _tmp_5 = null;
                            } else {
                                _tmp_5 = _cursor.getLong(_cursorIndexOfDateUpdated);
                            }
                            _tmpEmbedded.setDateUpdated(converter.epochSecondsToInstant(_tmp_5));
                            final long _tmpKey_1;
                            _tmpKey_1 = _cursor.getLong(_cursorIndexOfApplianceTypeId);
                            // As in the list methods, the type is null when no appliance_types row
                            // has this id.
                            _tmpEntity = _collectionApplianceType.get(_tmpKey_1);
                            _result = new ApplianceWithType(_tmpEmbedded,_tmpEntity);
                        } else {
                            // No matching or non-deleted appliance gives null, which the LiveData
                            // then emits.
                            _result = null;
                        }
                        // The transaction is marked successful in both the found and not-found
                        // cases.
                        database.setTransactionSuccessful();
                        if (_span != null) {
                            _span.setStatus(SpanStatus.OK);
                        }
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    database.endTransaction();
                    if (_span != null) {
                        _span.finish();
                    }
                }
            }

            // The statement lives as long as the LiveData's Callable, for the same re-run reason
            // as in the list observers.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Observes a single appliance without its type, by rowid; the parameter named uniqueId is
     * compared with rowid, not with the uniqueId column.
     */
    @Override
    public LiveData observeApplianceById(long uniqueId) {
        final String _sql = "SELECT * FROM appliances WHERE rowid = ? AND isMarkedDeleted = 0 ";
        final int _argCount = 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, uniqueId);
        // Only the appliances table is observed and no transaction is used, because this read
        // touches one table in one query.
        return database.getInvalidationTracker().createLiveData(new String[]{"appliances"}, false, new Callable<LLDAppliance>() {
            @Override
            public LLDAppliance call() {
            ISpan _rootSpan = Sentry.getSpan();
            ISpan _span = null;
            if (_rootSpan != null) {
                _span = _rootSpan.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDApplianceDao");
            }

                // A single statement needs no transaction here, and the cursor is read once.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfPropertyId = CursorUtil.getColumnIndexOrThrow(_cursor, "property_id");
                    final int _cursorIndexOfUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_id");
                    final int _cursorIndexOfApplianceTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "appliance_type_id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
                    final int _cursorIndexOfInstallDate = CursorUtil.getColumnIndexOrThrow(_cursor, "installDate");
                    final int _cursorIndexOfWarrantyUntilDate = CursorUtil.getColumnIndexOrThrow(_cursor, "warrantyUntilDate");
                    final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
                    final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
                    final int _cursorIndexOfDefaultAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAttachmentId");
                    final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
                    final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
                    final int _cursorIndexOfIsMarkedDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkedDeleted");
                    final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
                    final int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdated");
                    final LLDAppliance _result;
                    // moveToFirst fails on an empty cursor, which leads to the null result.
                    if (_cursor.moveToFirst()) {
                        _result = new LLDAppliance();
                        final long _tmpPropertyId;
                        _tmpPropertyId = _cursor.getLong(_cursorIndexOfPropertyId);
                        _result.setPropertyId(_tmpPropertyId);
                        final long _tmpUnitId;
                        _tmpUnitId = _cursor.getLong(_cursorIndexOfUnitId);
                        _result.setUnitId(_tmpUnitId);
                        final long _tmpApplianceTypeId;
                        _tmpApplianceTypeId = _cursor.getLong(_cursorIndexOfApplianceTypeId);
                        _result.setApplianceTypeId(_tmpApplianceTypeId);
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
                        final long _tmp;
                        _tmp = _cursor.getLong(_cursorIndexOfInstallDate);
                        _result.setInstallDate(converter.epochMillisToLocalDate(_tmp));
                        final long _tmp_1;
                        _tmp_1 = _cursor.getLong(_cursorIndexOfWarrantyUntilDate);
                        _result.setWarrantyUntilDate(converter.epochMillisToLocalDate(_tmp_1));
                        final boolean _tmpIsArchived;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsArchived);
                        _tmpIsArchived = _tmp_2 != 0;
                        _result.setArchived(_tmpIsArchived);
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
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsMarkedDeleted);
                        _tmpIsMarkedDeleted = _tmp_3 != 0;
                        _result.setMarkedDeleted(_tmpIsMarkedDeleted);
                        final Long _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfDateCreated)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getLong(_cursorIndexOfDateCreated);
                        }
                        _result.setDateCreated(converter.epochSecondsToInstant(_tmp_4));
                        final Long _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfDateUpdated)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getLong(_cursorIndexOfDateUpdated);
                        }
                        _result.setDateUpdated(converter.epochSecondsToInstant(_tmp_5));
                    } else {
                        // A null value means no live appliance has this rowid, either because it
                        // does not exist or because it is marked deleted.
                        _result = null;
                    }
                    // No success status is set on the span in this path; it is only finished.
                    return _result;
                } finally {
                    _cursor.close();
                    if (_span != null) {
                        _span.finish();
                    }
                }
            }

            // The bound rowid stays in the statement until the Callable is collected, and every
            // re-run uses that same value.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Observes every non-deleted appliance paired with its type; the list refreshes when either
     * table changes.
     */
    @Override
    public LiveData observeAllAppliances() {
        // There are no placeholders, so the statement is acquired with zero arguments and nothing
        // is bound.
        final String _sql = "SELECT * FROM appliances WHERE isMarkedDeleted = 0 ";
        final int _argCount = 0;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        return database.getInvalidationTracker().createLiveData(new String[]{"appliance_types",
                "appliances"}, true, new Callable<List<ApplianceWithType>>() {
            @Override
            public List<ApplianceWithType> call() {
            ISpan _rootSpan = Sentry.getSpan();
            ISpan _span = null;
            if (_rootSpan != null) {
                _span = _rootSpan.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDApplianceDao");
            }

                database.beginTransaction();
                try {
                    // The cursor may be copied because it is walked twice within the same
                    // transaction.
                    final Cursor _cursor = DBUtil.query(database, _statement, true, null);
                    try {
                        final int _cursorIndexOfPropertyId = CursorUtil.getColumnIndexOrThrow(_cursor, "property_id");
                        final int _cursorIndexOfUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_id");
                        final int _cursorIndexOfApplianceTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "appliance_type_id");
                        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                        final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
                        final int _cursorIndexOfInstallDate = CursorUtil.getColumnIndexOrThrow(_cursor, "installDate");
                        final int _cursorIndexOfWarrantyUntilDate = CursorUtil.getColumnIndexOrThrow(_cursor, "warrantyUntilDate");
                        final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
                        final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
                        final int _cursorIndexOfDefaultAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAttachmentId");
                        final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
                        final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
                        final int _cursorIndexOfIsMarkedDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkedDeleted");
                        final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
                        final int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdated");
                        final LongSparseArray<LLDApplianceType> _collectionApplianceType = new LongSparseArray<>();
                        // The first pass reads only appliance_type_id and collects one key per
                        // distinct type.
                        while (_cursor.moveToNext()) {
                            final long _tmpKey;
                            _tmpKey = _cursor.getLong(_cursorIndexOfApplianceTypeId);
                            _collectionApplianceType.put(_tmpKey, null);
                        }
                        _cursor.moveToPosition(-1);
                        // For more than 999 distinct types the lookup is split into chunks, as
                        // traced in the fetch method.
                        __fetchRelationshipApplianceTypeAsLlddotappMDlocalDot(_collectionApplianceType);
                        final List<ApplianceWithType> _result = new ArrayList<ApplianceWithType>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final ApplianceWithType _item;
                            final LLDAppliance _tmpEmbedded;
                            final LLDApplianceType _tmpEntity;
                            _tmpEmbedded = new LLDAppliance();
                            final long _tmpPropertyId;
                            _tmpPropertyId = _cursor.getLong(_cursorIndexOfPropertyId);
                            _tmpEmbedded.setPropertyId(_tmpPropertyId);
                            final long _tmpUnitId;
                            _tmpUnitId = _cursor.getLong(_cursorIndexOfUnitId);
                            _tmpEmbedded.setUnitId(_tmpUnitId);
                            final long _tmpApplianceTypeId;
                            _tmpApplianceTypeId = _cursor.getLong(_cursorIndexOfApplianceTypeId);
                            _tmpEmbedded.setApplianceTypeId(_tmpApplianceTypeId);
                            final String _tmpName;
                            if (_cursor.isNull(_cursorIndexOfName)) {
                                _tmpName = null;
                            } else {
                                _tmpName = _cursor.getString(_cursorIndexOfName);
                            }
                            _tmpEmbedded.setName(_tmpName);
                            final String _tmpDetails;
                            if (_cursor.isNull(_cursorIndexOfDetails)) {
                                _tmpDetails = null;
                            } else {
                                _tmpDetails = _cursor.getString(_cursorIndexOfDetails);
                            }
                            _tmpEmbedded.setDetails(_tmpDetails);
                            final long _tmp;
                            _tmp = _cursor.getLong(_cursorIndexOfInstallDate);
                            _tmpEmbedded.setInstallDate(converter.epochMillisToLocalDate(_tmp));
                            final long _tmp_1;
                            _tmp_1 = _cursor.getLong(_cursorIndexOfWarrantyUntilDate);
                            _tmpEmbedded.setWarrantyUntilDate(converter.epochMillisToLocalDate(_tmp_1));
                            final boolean _tmpIsArchived;
                            final int _tmp_2;
                            _tmp_2 = _cursor.getInt(_cursorIndexOfIsArchived);
                            _tmpIsArchived = _tmp_2 != 0;
                            _tmpEmbedded.setArchived(_tmpIsArchived);
                            final String _tmpNote;
                            if (_cursor.isNull(_cursorIndexOfNote)) {
                                _tmpNote = null;
                            } else {
                                _tmpNote = _cursor.getString(_cursorIndexOfNote);
                            }
                            _tmpEmbedded.setNote(_tmpNote);
                            final long _tmpDefaultAttachmentId;
                            _tmpDefaultAttachmentId = _cursor.getLong(_cursorIndexOfDefaultAttachmentId);
                            _tmpEmbedded.setDefaultAttachmentId(_tmpDefaultAttachmentId);
                            final long _tmpEntityId;
                            _tmpEntityId = _cursor.getLong(_cursorIndexOfEntityId);
                            _tmpEmbedded.setEntityId(_tmpEntityId);
                            final String _tmpUniqueId;
                            if (_cursor.isNull(_cursorIndexOfUniqueId)) {
                                _tmpUniqueId = null;
                            } else {
                                _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
                            }
                            _tmpEmbedded.setUniqueId(_tmpUniqueId);
                            final boolean _tmpIsMarkedDeleted;
                            final int _tmp_3;
                            _tmp_3 = _cursor.getInt(_cursorIndexOfIsMarkedDeleted);
                            _tmpIsMarkedDeleted = _tmp_3 != 0;
                            _tmpEmbedded.setMarkedDeleted(_tmpIsMarkedDeleted);
                            final Long _tmp_4;
                            if (_cursor.isNull(_cursorIndexOfDateCreated)) {
                                _tmp_4 = null;
                            } else {
                                _tmp_4 = _cursor.getLong(_cursorIndexOfDateCreated);
                            }
                            _tmpEmbedded.setDateCreated(converter.epochSecondsToInstant(_tmp_4));
                            final Long _tmp_5;
                            if (_cursor.isNull(_cursorIndexOfDateUpdated)) {
                                _tmp_5 = null;
                            } else {
                                _tmp_5 = _cursor.getLong(_cursorIndexOfDateUpdated);
                            }
                            _tmpEmbedded.setDateUpdated(converter.epochSecondsToInstant(_tmp_5));
                            final long _tmpKey_1;
                            _tmpKey_1 = _cursor.getLong(_cursorIndexOfApplianceTypeId);
                            // The lookup can give null, so consumers of ApplianceWithType must
                            // accept a missing type.
                            _tmpEntity = _collectionApplianceType.get(_tmpKey_1);
                            _item = new ApplianceWithType(_tmpEmbedded,_tmpEntity);
                            _result.add(_item);
                        }
                        // The transaction commits this read only after the whole list is built.
                        database.setTransactionSuccessful();
                        if (_span != null) {
                            _span.setStatus(SpanStatus.OK);
                        }
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    database.endTransaction();
                    if (_span != null) {
                        _span.finish();
                    }
                }
            }

            // As in the other observers, release is tied to the Callable's lifetime and not to one
            // query run.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Loads the non-deleted appliances that reference one type id, as a one-shot suspending list
     * query.
     */
    @Override
    public Object getAppliancesForType(long applianceTypeId, Continuation continuation) {
        // The filter uses appliance_type_id, the foreign id stored on each appliance; an unused
        // type id gives an empty list.
        final String _sql = "SELECT * FROM appliances WHERE appliance_type_id = ? AND isMarkedDeleted = 0 ";
        final int _argCount = 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, applianceTypeId);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false: a single read with no transaction, and the cursor is walked only once.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<LLDAppliance>>() {
            @Override
            public List<LLDAppliance> call() {
            ISpan _rootSpan = Sentry.getSpan();
            ISpan _span = null;
            if (_rootSpan != null) {
                _span = _rootSpan.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDApplianceDao");
            }

                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfPropertyId = CursorUtil.getColumnIndexOrThrow(_cursor, "property_id");
                    final int _cursorIndexOfUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_id");
                    final int _cursorIndexOfApplianceTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "appliance_type_id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
                    final int _cursorIndexOfInstallDate = CursorUtil.getColumnIndexOrThrow(_cursor, "installDate");
                    final int _cursorIndexOfWarrantyUntilDate = CursorUtil.getColumnIndexOrThrow(_cursor, "warrantyUntilDate");
                    final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
                    final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
                    final int _cursorIndexOfDefaultAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAttachmentId");
                    final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
                    final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
                    final int _cursorIndexOfIsMarkedDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkedDeleted");
                    final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
                    final int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdated");
                    final List<LLDAppliance> _result = new ArrayList<LLDAppliance>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final LLDAppliance _item;
                        _item = new LLDAppliance();
                        final long _tmpPropertyId;
                        _tmpPropertyId = _cursor.getLong(_cursorIndexOfPropertyId);
                        _item.setPropertyId(_tmpPropertyId);
                        final long _tmpUnitId;
                        _tmpUnitId = _cursor.getLong(_cursorIndexOfUnitId);
                        _item.setUnitId(_tmpUnitId);
                        final long _tmpApplianceTypeId;
                        _tmpApplianceTypeId = _cursor.getLong(_cursorIndexOfApplianceTypeId);
                        _item.setApplianceTypeId(_tmpApplianceTypeId);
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
                        final long _tmp;
                        _tmp = _cursor.getLong(_cursorIndexOfInstallDate);
                        _item.setInstallDate(converter.epochMillisToLocalDate(_tmp));
                        final long _tmp_1;
                        _tmp_1 = _cursor.getLong(_cursorIndexOfWarrantyUntilDate);
                        _item.setWarrantyUntilDate(converter.epochMillisToLocalDate(_tmp_1));
                        final boolean _tmpIsArchived;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsArchived);
                        _tmpIsArchived = _tmp_2 != 0;
                        _item.setArchived(_tmpIsArchived);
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
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsMarkedDeleted);
                        _tmpIsMarkedDeleted = _tmp_3 != 0;
                        _item.setMarkedDeleted(_tmpIsMarkedDeleted);
                        final Long _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfDateCreated)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getLong(_cursorIndexOfDateCreated);
                        }
                        _item.setDateCreated(converter.epochSecondsToInstant(_tmp_4));
                        final Long _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfDateUpdated)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getLong(_cursorIndexOfDateUpdated);
                        }
                        _item.setDateUpdated(converter.epochSecondsToInstant(_tmp_5));
                        _result.add(_item);
                    }
                    // An empty list, not null, is returned when no row matches.
                    return _result;
                } finally {
                    _cursor.close();
                    if (_span != null) {
                        _span.finish();
                    }
                    // The statement is released after its single run, inside the same finally that
                    // closes the cursor and finishes the span.
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Runs the interface's delete default body inside one database transaction, so its steps
     * commit together or not at all.
     */
    @Override
    public Object deleteApplianceWithChildrenAndTimestampWithId(long applianceId,
            LLDDatabase db, Continuation continuation) {
        // withTransaction suspends until the block finishes; if the block throws, the transaction
        // rolls back and the exception reaches the caller.
        return RoomDatabaseKt.withTransaction(database,
                transactionContinuation -> lookupApplianceDefault(applianceId, db, (Continuation) transactionContinuation),
                continuation);
    }

    /**
     * Passes this DAO, the id and the transaction's continuation to the interface's delete default
     * body; the method name does not describe this.
     */
    private Object lookupApplianceDefault(long uniqueId, LLDDatabase db, Continuation continuation) {
        return ApplianceRepository.DefaultImpls.deleteApplianceWithChildrenAndTimestampWithId(this, uniqueId, db, continuation);
    }

    /**
     * Forwards to the interface's getSampleMaintenances default body without touching the
     * database.
     */
    @Override
    public List getSampleMaintenances() {
        return ApplianceRepository.DefaultImpls.getSampleMaintenances(this);
    }

    /**
     * Loads one appliance by rowid as a one-shot suspending read; it resolves to null when the row
     * is missing or marked deleted.
     */
    @Override
    public Object getApplianceById(long uniqueId, Continuation continuation) {
        // The SQL matches observeApplianceById, but this runs once and returns directly instead of
        // returning LiveData.
        final String _sql = "SELECT * FROM appliances WHERE rowid = ? AND isMarkedDeleted = 0 ";
        final int _argCount = 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, uniqueId);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<LLDAppliance>() {
            @Override
            public LLDAppliance call() {
            ISpan _rootSpan = Sentry.getSpan();
            ISpan _span = null;
            if (_rootSpan != null) {
                _span = _rootSpan.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDApplianceDao");
            }

                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfPropertyId = CursorUtil.getColumnIndexOrThrow(_cursor, "property_id");
                    final int _cursorIndexOfUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_id");
                    final int _cursorIndexOfApplianceTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "appliance_type_id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
                    final int _cursorIndexOfInstallDate = CursorUtil.getColumnIndexOrThrow(_cursor, "installDate");
                    final int _cursorIndexOfWarrantyUntilDate = CursorUtil.getColumnIndexOrThrow(_cursor, "warrantyUntilDate");
                    final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
                    final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
                    final int _cursorIndexOfDefaultAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAttachmentId");
                    final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
                    final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
                    final int _cursorIndexOfIsMarkedDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkedDeleted");
                    final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
                    final int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdated");
                    final LLDAppliance _result;
                    // moveToFirst returns false on an empty cursor, so _result is then set to
                    // null.
                    if (_cursor.moveToFirst()) {
                        _result = new LLDAppliance();
                        final long _tmpPropertyId;
                        _tmpPropertyId = _cursor.getLong(_cursorIndexOfPropertyId);
                        _result.setPropertyId(_tmpPropertyId);
                        final long _tmpUnitId;
                        _tmpUnitId = _cursor.getLong(_cursorIndexOfUnitId);
                        _result.setUnitId(_tmpUnitId);
                        final long _tmpApplianceTypeId;
                        _tmpApplianceTypeId = _cursor.getLong(_cursorIndexOfApplianceTypeId);
                        _result.setApplianceTypeId(_tmpApplianceTypeId);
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
                        final long _tmp;
                        _tmp = _cursor.getLong(_cursorIndexOfInstallDate);
                        _result.setInstallDate(converter.epochMillisToLocalDate(_tmp));
                        final long _tmp_1;
                        _tmp_1 = _cursor.getLong(_cursorIndexOfWarrantyUntilDate);
                        _result.setWarrantyUntilDate(converter.epochMillisToLocalDate(_tmp_1));
                        final boolean _tmpIsArchived;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsArchived);
                        _tmpIsArchived = _tmp_2 != 0;
                        _result.setArchived(_tmpIsArchived);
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
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsMarkedDeleted);
                        _tmpIsMarkedDeleted = _tmp_3 != 0;
                        _result.setMarkedDeleted(_tmpIsMarkedDeleted);
                        final Long _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfDateCreated)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getLong(_cursorIndexOfDateCreated);
                        }
                        _result.setDateCreated(converter.epochSecondsToInstant(_tmp_4));
                        final Long _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfDateUpdated)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getLong(_cursorIndexOfDateUpdated);
                        }
                        _result.setDateUpdated(converter.epochSecondsToInstant(_tmp_5));
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    if (_span != null) {
                        _span.finish();
                    }
                    // The statement is released after the single run, as in the other suspending
                    // reads.
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Loads the non-deleted appliances of one unit id as a one-shot suspending list query.
     */
    @Override
    public Object getAppliancesForUnit(long unitId, Continuation continuation) {
        // This is a plain equality test: 0 and -1 match only rows storing those values, unlike the
        // range queries where they act as wildcards.
        final String _sql = "SELECT * FROM appliances WHERE unit_id = ? AND isMarkedDeleted = 0 ";
        final int _argCount = 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, unitId);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<LLDAppliance>>() {
            @Override
            public List<LLDAppliance> call() {
            ISpan _rootSpan = Sentry.getSpan();
            ISpan _span = null;
            if (_rootSpan != null) {
                _span = _rootSpan.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDApplianceDao");
            }

                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfPropertyId = CursorUtil.getColumnIndexOrThrow(_cursor, "property_id");
                    final int _cursorIndexOfUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_id");
                    final int _cursorIndexOfApplianceTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "appliance_type_id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
                    final int _cursorIndexOfInstallDate = CursorUtil.getColumnIndexOrThrow(_cursor, "installDate");
                    final int _cursorIndexOfWarrantyUntilDate = CursorUtil.getColumnIndexOrThrow(_cursor, "warrantyUntilDate");
                    final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
                    final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
                    final int _cursorIndexOfDefaultAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAttachmentId");
                    final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
                    final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
                    final int _cursorIndexOfIsMarkedDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkedDeleted");
                    final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
                    final int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdated");
                    final List<LLDAppliance> _result = new ArrayList<LLDAppliance>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final LLDAppliance _item;
                        _item = new LLDAppliance();
                        final long _tmpPropertyId;
                        _tmpPropertyId = _cursor.getLong(_cursorIndexOfPropertyId);
                        _item.setPropertyId(_tmpPropertyId);
                        final long _tmpUnitId;
                        _tmpUnitId = _cursor.getLong(_cursorIndexOfUnitId);
                        _item.setUnitId(_tmpUnitId);
                        final long _tmpApplianceTypeId;
                        _tmpApplianceTypeId = _cursor.getLong(_cursorIndexOfApplianceTypeId);
                        _item.setApplianceTypeId(_tmpApplianceTypeId);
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
                        final long _tmp;
                        _tmp = _cursor.getLong(_cursorIndexOfInstallDate);
                        _item.setInstallDate(converter.epochMillisToLocalDate(_tmp));
                        final long _tmp_1;
                        _tmp_1 = _cursor.getLong(_cursorIndexOfWarrantyUntilDate);
                        _item.setWarrantyUntilDate(converter.epochMillisToLocalDate(_tmp_1));
                        final boolean _tmpIsArchived;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsArchived);
                        _tmpIsArchived = _tmp_2 != 0;
                        _item.setArchived(_tmpIsArchived);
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
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsMarkedDeleted);
                        _tmpIsMarkedDeleted = _tmp_3 != 0;
                        _item.setMarkedDeleted(_tmpIsMarkedDeleted);
                        final Long _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfDateCreated)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getLong(_cursorIndexOfDateCreated);
                        }
                        _item.setDateCreated(converter.epochSecondsToInstant(_tmp_4));
                        final Long _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfDateUpdated)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getLong(_cursorIndexOfDateUpdated);
                        }
                        _item.setDateUpdated(converter.epochSecondsToInstant(_tmp_5));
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
        }, continuation);
    }

    /**
     * Observes appliances filtered by property and unit, each paired with its full maintenance
     * list; the LiveData refreshes when appliances or maintenance rows change.
     */
    @Override
    public LiveData observeAppliancesWithMaintenance(long propertyId, long unitId) {
        // The filter is the same as in observeApplianceTypeByRange: p 0 or below keeps every
        // property; u 0 keeps every unit, u -1 keeps unit_id 0 or below, and any other u keeps
        // unit_id equal to u.
        final String _sql = "SELECT * FROM appliances WHERE (property_id = ? OR ? <= 0) AND (unit_id = ? OR ? = 0 OR (? = -1 AND unit_id <= 0)) AND isMarkedDeleted = 0 ";
        final int _argCount = 5;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Here the property id fills positions 1 and 2 and the unit id fills positions 3 to 5.
        _statement.bindLong(_argIndex, propertyId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, propertyId);
        _argIndex = 3;
        _statement.bindLong(_argIndex, unitId);
        _argIndex = 4;
        _statement.bindLong(_argIndex, unitId);
        _argIndex = 5;
        _statement.bindLong(_argIndex, unitId);
        // appliance_maintenances is observed together with appliances, so adding a maintenance row
        // re-runs this query.
        return database.getInvalidationTracker().createLiveData(new String[]{"appliance_maintenances",
                "appliances"}, true, new Callable<List<ApplianceWithMaintenances>>() {
            @Override
            public List<ApplianceWithMaintenances> call() {
            ISpan _rootSpan = Sentry.getSpan();
            ISpan _span = null;
            if (_rootSpan != null) {
                _span = _rootSpan.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDApplianceDao");
            }

                database.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(database, _statement, true, null);
                    try {
                        final int _cursorIndexOfPropertyId = CursorUtil.getColumnIndexOrThrow(_cursor, "property_id");
                        final int _cursorIndexOfUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_id");
                        final int _cursorIndexOfApplianceTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "appliance_type_id");
                        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                        final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
                        final int _cursorIndexOfInstallDate = CursorUtil.getColumnIndexOrThrow(_cursor, "installDate");
                        final int _cursorIndexOfWarrantyUntilDate = CursorUtil.getColumnIndexOrThrow(_cursor, "warrantyUntilDate");
                        final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
                        final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
                        final int _cursorIndexOfDefaultAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAttachmentId");
                        final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
                        final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
                        final int _cursorIndexOfIsMarkedDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkedDeleted");
                        final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
                        final int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdated");
                        // The map holds one list per appliance rowid; the relation fetch fills
                        // these lists in place.
                        final LongSparseArray<ArrayList<LLDApplianceMaintenance>> _collectionMaintenances = new LongSparseArray<>();
                        while (_cursor.moveToNext()) {
                            final long _tmpKey;
                            // The key is the appliance's own rowid, since maintenance rows point
                            // back to it through appliance_id.
                            _tmpKey = _cursor.getLong(_cursorIndexOfEntityId);
                            // The containsKey check stops a repeated key from replacing a list
                            // that was already created.
                            if (!_collectionMaintenances.containsKey(_tmpKey)) {
                                _collectionMaintenances.put(_tmpKey, new ArrayList<>());
                            }
                        }
                        // Rewinding is required so the second loop reads from the first row again.
                        _cursor.moveToPosition(-1);
                        // After this call each list holds that appliance's maintenance rows,
                        // possibly none.
                        __fetchRelationshipApplianceMaintenanceAsLlddotappMDlocalDot(_collectionMaintenances);
                        final List<ApplianceWithMaintenances> _result = new ArrayList<ApplianceWithMaintenances>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final ApplianceWithMaintenances _item;
                            final LLDAppliance _tmpEmbedded;
                            final ArrayList<LLDApplianceMaintenance> _tmpMaintenances;
                            _tmpEmbedded = new LLDAppliance();
                            final long _tmpPropertyId;
                            _tmpPropertyId = _cursor.getLong(_cursorIndexOfPropertyId);
                            _tmpEmbedded.setPropertyId(_tmpPropertyId);
                            final long _tmpUnitId;
                            _tmpUnitId = _cursor.getLong(_cursorIndexOfUnitId);
                            _tmpEmbedded.setUnitId(_tmpUnitId);
                            final long _tmpApplianceTypeId;
                            _tmpApplianceTypeId = _cursor.getLong(_cursorIndexOfApplianceTypeId);
                            _tmpEmbedded.setApplianceTypeId(_tmpApplianceTypeId);
                            final String _tmpName;
                            if (_cursor.isNull(_cursorIndexOfName)) {
                                _tmpName = null;
                            } else {
                                _tmpName = _cursor.getString(_cursorIndexOfName);
                            }
                            _tmpEmbedded.setName(_tmpName);
                            final String _tmpDetails;
                            if (_cursor.isNull(_cursorIndexOfDetails)) {
                                _tmpDetails = null;
                            } else {
                                _tmpDetails = _cursor.getString(_cursorIndexOfDetails);
                            }
                            _tmpEmbedded.setDetails(_tmpDetails);
                            final long _tmp;
                            _tmp = _cursor.getLong(_cursorIndexOfInstallDate);
                            _tmpEmbedded.setInstallDate(converter.epochMillisToLocalDate(_tmp));
                            final long _tmp_1;
                            _tmp_1 = _cursor.getLong(_cursorIndexOfWarrantyUntilDate);
                            _tmpEmbedded.setWarrantyUntilDate(converter.epochMillisToLocalDate(_tmp_1));
                            final boolean _tmpIsArchived;
                            final int _tmp_2;
                            _tmp_2 = _cursor.getInt(_cursorIndexOfIsArchived);
                            _tmpIsArchived = _tmp_2 != 0;
                            _tmpEmbedded.setArchived(_tmpIsArchived);
                            final String _tmpNote;
                            if (_cursor.isNull(_cursorIndexOfNote)) {
                                _tmpNote = null;
                            } else {
                                _tmpNote = _cursor.getString(_cursorIndexOfNote);
                            }
                            _tmpEmbedded.setNote(_tmpNote);
                            final long _tmpDefaultAttachmentId;
                            _tmpDefaultAttachmentId = _cursor.getLong(_cursorIndexOfDefaultAttachmentId);
                            _tmpEmbedded.setDefaultAttachmentId(_tmpDefaultAttachmentId);
                            final long _tmpEntityId;
                            _tmpEntityId = _cursor.getLong(_cursorIndexOfEntityId);
                            _tmpEmbedded.setEntityId(_tmpEntityId);
                            final String _tmpUniqueId;
                            if (_cursor.isNull(_cursorIndexOfUniqueId)) {
                                _tmpUniqueId = null;
                            } else {
                                _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
                            }
                            _tmpEmbedded.setUniqueId(_tmpUniqueId);
                            final boolean _tmpIsMarkedDeleted;
                            final int _tmp_3;
                            _tmp_3 = _cursor.getInt(_cursorIndexOfIsMarkedDeleted);
                            _tmpIsMarkedDeleted = _tmp_3 != 0;
                            _tmpEmbedded.setMarkedDeleted(_tmpIsMarkedDeleted);
                            final Long _tmp_4;
                            if (_cursor.isNull(_cursorIndexOfDateCreated)) {
                                _tmp_4 = null;
                            } else {
                                _tmp_4 = _cursor.getLong(_cursorIndexOfDateCreated);
                            }
                            _tmpEmbedded.setDateCreated(converter.epochSecondsToInstant(_tmp_4));
                            final Long _tmp_5;
                            if (_cursor.isNull(_cursorIndexOfDateUpdated)) {
                                _tmp_5 = null;
                            } else {
                                _tmp_5 = _cursor.getLong(_cursorIndexOfDateUpdated);
                            }
                            _tmpEmbedded.setDateUpdated(converter.epochSecondsToInstant(_tmp_5));
                            final long _tmpKey_1;
                            _tmpKey_1 = _cursor.getLong(_cursorIndexOfEntityId);
                            // Every appliance key got a list in the first pass, so this lookup
                            // returns that list, empty when the appliance has no maintenance rows.
                            _tmpMaintenances = _collectionMaintenances.get(_tmpKey_1);
                            _item = new ApplianceWithMaintenances(_tmpEmbedded,_tmpMaintenances);
                            _result.add(_item);
                        }
                        // The read transaction commits only after all appliances are paired with
                        // their lists.
                        database.setTransactionSuccessful();
                        if (_span != null) {
                            _span.setStatus(SpanStatus.OK);
                        }
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    database.endTransaction();
                    if (_span != null) {
                        _span.finish();
                    }
                }
            }

            // The five bound values stay in the statement for every re-run, until the Callable is
            // collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Passes this DAO and the transaction's continuation to the interface's updateAppliance
     * default body.
     */
    private Object upsertApplianceDefault(LLDAppliance appliance, Continuation continuation) {
        return ApplianceRepository.DefaultImpls.updateAppliance(this, appliance, continuation);
    }

    /**
     * Runs the interface's updateAppliance default body inside a database transaction;
     * saveAppliance is the direct single-statement update.
     */
    @Override
    public Object updateAppliance(LLDAppliance appliance, Continuation continuation) {
        // Any failure inside the block rolls back every write it made and resumes the caller with
        // the exception.
        return RoomDatabaseKt.withTransaction(database,
                transactionContinuation -> upsertApplianceDefault(appliance, (Continuation) transactionContinuation),
                continuation);
    }

    /**
     * Loads the non-deleted appliances of a property whose unit_id is 0 or below, as a one-shot
     * suspending list query.
     */
    @Override
    public Object loadAppliancesForProperty(long propertyId, Continuation continuation) {
        // unit_id <= 0 leaves out every appliance with a positive unit id, so a property id alone
        // returns only rows at zero or negative unit ids.
        final String _sql = "SELECT * FROM appliances WHERE property_id = ? AND unit_id <= 0 AND isMarkedDeleted = 0 ";
        final int _argCount = 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, propertyId);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<LLDAppliance>>() {
            @Override
            public List<LLDAppliance> call() {
            ISpan _rootSpan = Sentry.getSpan();
            ISpan _span = null;
            if (_rootSpan != null) {
                _span = _rootSpan.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDApplianceDao");
            }

                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfPropertyId = CursorUtil.getColumnIndexOrThrow(_cursor, "property_id");
                    final int _cursorIndexOfUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_id");
                    final int _cursorIndexOfApplianceTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "appliance_type_id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
                    final int _cursorIndexOfInstallDate = CursorUtil.getColumnIndexOrThrow(_cursor, "installDate");
                    final int _cursorIndexOfWarrantyUntilDate = CursorUtil.getColumnIndexOrThrow(_cursor, "warrantyUntilDate");
                    final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
                    final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
                    final int _cursorIndexOfDefaultAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAttachmentId");
                    final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
                    final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
                    final int _cursorIndexOfIsMarkedDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkedDeleted");
                    final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
                    final int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdated");
                    final List<LLDAppliance> _result = new ArrayList<LLDAppliance>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final LLDAppliance _item;
                        _item = new LLDAppliance();
                        final long _tmpPropertyId;
                        _tmpPropertyId = _cursor.getLong(_cursorIndexOfPropertyId);
                        _item.setPropertyId(_tmpPropertyId);
                        final long _tmpUnitId;
                        _tmpUnitId = _cursor.getLong(_cursorIndexOfUnitId);
                        _item.setUnitId(_tmpUnitId);
                        final long _tmpApplianceTypeId;
                        _tmpApplianceTypeId = _cursor.getLong(_cursorIndexOfApplianceTypeId);
                        _item.setApplianceTypeId(_tmpApplianceTypeId);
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
                        final long _tmp;
                        _tmp = _cursor.getLong(_cursorIndexOfInstallDate);
                        _item.setInstallDate(converter.epochMillisToLocalDate(_tmp));
                        final long _tmp_1;
                        _tmp_1 = _cursor.getLong(_cursorIndexOfWarrantyUntilDate);
                        _item.setWarrantyUntilDate(converter.epochMillisToLocalDate(_tmp_1));
                        final boolean _tmpIsArchived;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsArchived);
                        _tmpIsArchived = _tmp_2 != 0;
                        _item.setArchived(_tmpIsArchived);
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
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsMarkedDeleted);
                        _tmpIsMarkedDeleted = _tmp_3 != 0;
                        _item.setMarkedDeleted(_tmpIsMarkedDeleted);
                        final Long _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfDateCreated)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getLong(_cursorIndexOfDateCreated);
                        }
                        _item.setDateCreated(converter.epochSecondsToInstant(_tmp_4));
                        final Long _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfDateUpdated)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getLong(_cursorIndexOfDateUpdated);
                        }
                        _item.setDateUpdated(converter.epochSecondsToInstant(_tmp_5));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    if (_span != null) {
                        _span.finish();
                    }
                    // The statement is released after its single run.
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Forwards to the interface's default body with this DAO and the given database; no SQL runs
     * here.
     */
    @Override
    public Object getSharingInfoForAppliance(long propertyId, LLDDatabase db, Continuation continuation) {
        return ApplianceRepository.DefaultImpls.getSharingInfoForAppliance(this, propertyId, db, continuation);
    }

    /**
     * Forwards to the interface's getSampleApplianceWithType default body without any database
     * access.
     */
    @Override
    public ApplianceWithType getSampleApplianceWithType() {
        return ApplianceRepository.DefaultImpls.getSampleApplianceWithType(this);
    }
}
