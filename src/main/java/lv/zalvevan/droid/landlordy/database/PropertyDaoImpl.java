/*
 * Reads and writes rows of the SQLite properties table through Room, and attaches each property's
 * rows from the units table when a caller asks for PropertyWithUnits. Writes go through the
 * insertion adapter, the update adapter, a shared statement or executeWrite, each inside its own
 * transaction. Reads map cursor columns onto LLDProperty and LLDUnit, with the shared converters
 * turning stored numbers back into dates. LiveData readers rerun their query whenever Room's
 * invalidation tracker reports a change to the tables they name, while suspend readers run once
 * through CoroutinesRoom.execute. Relation reads collect property rowids first, fill their unit
 * lists with loadUnits, then build results from a rewound cursor.
 */
package lv.zalvevan.droid.landlordy.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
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
import androidx.sqlite.db.SupportSQLiteStatement;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import app.model.PropertyWithUnits;
import app.model.TypeConverters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements PropertyDataSource over a single RoomDatabase. Every query, adapter and shared
 * statement below is tied to the database handed to the constructor. Most readers and writers also
 * open a Sentry child span named db.sql.room when a span is active on the current scope, and close
 * it in a finally block.
 */
public final class PropertyDaoImpl implements PropertyDataSource {
    /**
     * Source of compiled statements, cursors, transactions and the invalidation tracker that
     * drives every LiveData returned by this class.
     */
    private final RoomDatabase database;
    /**
     * Builds and binds the INSERT OR REPLACE used by saveProperty. As a shared statement, its
     * compiled SQL is reused across calls while it is not busy.
     */
    private final EntityInsertionAdapter<LLDProperty> insertionAdapter;
    /**
     * Binds the UPDATE used by updateProperty. It matches the row by rowid, so the entity's id
     * must already exist in the table for anything to change.
     */
    private final EntityDeletionOrUpdateAdapter<LLDProperty> updateAdapter;
    /**
     * Shared statement behind loadAllProperties. Each use is bracketed by acquire and release so
     * the same compiled statement can be handed out again.
     */
    private final SharedSQLiteStatement updateDefaultAttachmentStatement;

    /**
     * Single converter instance used by every bind and every read. yearBuilt goes through the
     * epoch-millis pair and the two timestamps go through the epoch-seconds pair, so the writing
     * side and the reading side have to use matching conversions.
     */
    private final TypeConverters converters = new TypeConverters();

    /**
     * Constructor of the DAO.
     */
    public PropertyDaoImpl(RoomDatabase database) {
        // Kept so the callables created by the methods below can open cursors and transactions on
        // the same database that the adapters compile against.
        this.database = database;
        // The insert names 17 columns in a fixed order, and bind fills placeholders 1 to 17 in
        // that same order. Adding a column therefore means changing both the SQL text and every
        // index that follows it, here and in the update adapter.
        insertionAdapter = new EntityInsertionAdapter<LLDProperty>(database) {
            @Override
            protected String createQuery() {
                // nullif(?, 0) turns an entity id of 0 into NULL, so SQLite assigns a fresh rowid.
                // Any other id targets that rowid, and OR REPLACE removes a row that already has
                // it before inserting. Example: an entity with id 0 becomes a new row, while one
                // with id 5 overwrites row 5 with all 17 columns.
                return "INSERT OR REPLACE INTO `properties` (`company_id`,`name`,`address`,`yearBuilt`,`landArea`,`livingArea`,`purchaseValue`,`currentValue`,`typeCode`,`isArchived`,`note`,`defaultAttachmentId`,`rowid`,`uniqueId`,`isMarkedDeleted`,`dateCreated`,`dateUpdated`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, LLDProperty entity) {
                // company_id is bound as a plain long with no null branch, so every stored
                // property carries some company id.
                statement.bindLong(1, entity.getCompanyId());
                // Text columns bind SQL NULL for a null value rather than an empty string. The
                // readers below turn NULL back into null, so the value round-trips unchanged.
                if (entity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getName());
                }
                if (entity.getAddress() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getAddress());
                }
                // yearBuilt is bound straight from the converter's result with no null branch,
                // unlike the two timestamps further down, which may be stored as NULL.
                statement.bindLong(4, converters.localDateToEpochMillis(entity.getYearBuilt()));
                // Areas and money values are stored as REAL doubles, so they carry floating-point
                // rounding both ways.
                statement.bindDouble(5, entity.getLandArea());
                statement.bindDouble(6, entity.getLivingArea());
                statement.bindDouble(7, entity.getPurchaseValue());
                statement.bindDouble(8, entity.getCurrentValue());
                statement.bindLong(9, entity.getTypeCode());
                // Booleans are stored as 1 or 0. The readers treat any nonzero value as true.
                final int _tmp = entity.isArchived() ? 1 : 0;
                statement.bindLong(10, _tmp);
                if (entity.getNote() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getNote());
                }
                // defaultAttachmentId is bound as a plain long, so the column never receives NULL
                // from this adapter.
                statement.bindLong(12, entity.getDefaultAttachmentId());
                // Parameter 13 is the value that nullif wraps in the SQL, so this id decides
                // between creating a new row and replacing an existing one.
                statement.bindLong(13, entity.getEntityId());
                if (entity.getUniqueId() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.getUniqueId());
                }
                final int _tmp_1 = entity.getMarkedDeleted() ? 1 : 0;
                statement.bindLong(15, _tmp_1);
                // Timestamps go through instantToEpochSeconds, whose result may be null. A null
                // result is stored as NULL rather than 0, and the readers pass NULL back to the
                // converter as null.
                final Long _tmpRl_1 = converters.instantToEpochSeconds(entity.getDateCreated());
                if (_tmpRl_1 == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindLong(16, _tmpRl_1);
                }
                final Long _tmpRl_2 = converters.instantToEpochSeconds(entity.getDateUpdated());
                if (_tmpRl_2 == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindLong(17, _tmpRl_2);
                }
            }
        };
        // Uses the same 17 column bindings as the insert, in the same order, plus parameter 18 for
        // the WHERE clause. Both adapters have to change together when the table gains or loses a
        // column.
        updateAdapter = new EntityDeletionOrUpdateAdapter<LLDProperty>(database) {
            @Override
            protected String createQuery() {
                // UPDATE OR ABORT undoes only this statement and raises an error when a constraint
                // fails. When no row has the given rowid, nothing changes and no error is raised.
                return "UPDATE OR ABORT `properties` SET `company_id` = ?,`name` = ?,`address` = ?,`yearBuilt` = ?,`landArea` = ?,`livingArea` = ?,`purchaseValue` = ?,`currentValue` = ?,`typeCode` = ?,`isArchived` = ?,`note` = ?,`defaultAttachmentId` = ?,`rowid` = ?,`uniqueId` = ?,`isMarkedDeleted` = ?,`dateCreated` = ?,`dateUpdated` = ? WHERE `rowid` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, LLDProperty entity) {
                statement.bindLong(1, entity.getCompanyId());
                if (entity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getName());
                }
                if (entity.getAddress() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getAddress());
                }
                statement.bindLong(4, converters.localDateToEpochMillis(entity.getYearBuilt()));
                statement.bindDouble(5, entity.getLandArea());
                statement.bindDouble(6, entity.getLivingArea());
                statement.bindDouble(7, entity.getPurchaseValue());
                statement.bindDouble(8, entity.getCurrentValue());
                statement.bindLong(9, entity.getTypeCode());
                final int _tmp = entity.isArchived() ? 1 : 0;
                statement.bindLong(10, _tmp);
                if (entity.getNote() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getNote());
                }
                statement.bindLong(12, entity.getDefaultAttachmentId());
                // rowid is also written in SET, with the same value as the WHERE key, so the row
                // keeps its id.
                statement.bindLong(13, entity.getEntityId());
                if (entity.getUniqueId() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.getUniqueId());
                }
                final int _tmp_1 = entity.getMarkedDeleted() ? 1 : 0;
                statement.bindLong(15, _tmp_1);
                final Long _tmpRl_1 = converters.instantToEpochSeconds(entity.getDateCreated());
                if (_tmpRl_1 == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindLong(16, _tmpRl_1);
                }
                final Long _tmpRl_2 = converters.instantToEpochSeconds(entity.getDateUpdated());
                if (_tmpRl_2 == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindLong(17, _tmpRl_2);
                }
                // Parameter 18 selects the row. An entity whose id is 0 or absent from the table
                // updates nothing.
                statement.bindLong(18, entity.getEntityId());
            }
        };
        // Shared statement with no placeholders. It is compiled on first acquire and reused while
        // it is not in use by another caller.
        updateDefaultAttachmentStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Sets each row's defaultAttachmentId to itself. The stored values stay as they
                // were, but every row of properties is still the target of an update.
                final String _query = "UPDATE properties set defaultAttachmentId = defaultAttachmentId";
                return _query;
            }
        };
    }

    // Fills the unit lists of the given property ids; too many ids are fetched in chunks.
    private void loadUnits(final LongSparseArray<ArrayList<LLDUnit>> _map) {
        // An empty map means no property rows were read, so no query is issued and nothing is
        // filled.
        if (_map.isEmpty()) {
            return;
        }
        // Above Room's bind-parameter limit a single IN list would fail. RelationUtil instead
        // splits the keys into smaller maps and calls loadUnitsResult, and through it this method,
        // on each one. With true, each chunk holds the caller's own list objects, so units are
        // added to them in place. Example: a map just over the limit costs two queries instead of
        // one.
        if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            RelationUtil.recursiveFetchLongSparseArray(_map, true, this::loadUnitsResult);
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `property_id`,`name`,`address`,`landArea`,`size`,`numberOfBathrooms`,`numberOfBedrooms`,`numberOfParkingLots`,`isArchived`,`note`,`defaultAttachmentId`,`rowid`,`uniqueId`,`isMarkedDeleted`,`dateCreated`,`dateUpdated` FROM `units` WHERE `property_id` IN (");
        final int _inputSize = _map.size();
        // Appends one placeholder per key. For keys 3 and 8 the SQL ends in IN (?,?), and the loop
        // below binds 3 and then 8.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The argument count equals the key count. acquire returns a query object sized for that
        // many bindings.
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize + 0);
        int _argIndex = 1;
        // Keys are bound in the map's index order, starting at argument 1. The units themselves
        // come back in whatever order SQLite returns them, since the SQL has no ORDER BY.
        for (int i = 0; i < _map.size(); i++) {
            final long _item = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        // No cancellation signal is passed and the cursor is read in one pass, so no buffered copy
        // is requested.
        final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
        try {
            // The key column is looked up by name. If it is absent, the method returns early and
            // every list stays empty instead of failing.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "property_id");
            if (_itemKeyIndex == -1) {
                return;
            }
            // The remaining indices are fixed positions that follow the column order of the SELECT
            // above. Reordering that list without changing these would silently shift every field.
            final int _cursorIndexOfPropertyId = 0;
            final int _cursorIndexOfName = 1;
            final int _cursorIndexOfAddress = 2;
            final int _cursorIndexOfLandArea = 3;
            final int _cursorIndexOfFloorArea = 4;
            final int _cursorIndexOfNumberOfBathrooms = 5;
            final int _cursorIndexOfNumberOfBedrooms = 6;
            final int _cursorIndexOfNumberOfParkingLots = 7;
            final int _cursorIndexOfIsArchived = 8;
            final int _cursorIndexOfNote = 9;
            final int _cursorIndexOfDefaultAttachmentId = 10;
            final int _cursorIndexOfEntityId = 11;
            final int _cursorIndexOfUniqueId = 12;
            final int _cursorIndexOfMarkedDeleted = 13;
            final int _cursorIndexOfDateCreated = 14;
            final int _cursorIndexOfDateUpdated = 15;
            // Each unit row is appended to the list of its property_id. A property with no units
            // keeps the empty list it was given, so callers get an empty list rather than null.
            while (_cursor.moveToNext()) {
                final long _tmpKey;
                _tmpKey = _cursor.getLong(_itemKeyIndex);
                // A row whose key has no list in the map is skipped rather than creating a new
                // entry.
                final ArrayList<LLDUnit> _tmpRelation = _map.get(_tmpKey);
                if (_tmpRelation != null) {
                    final LLDUnit _item_1;
                    _item_1 = new LLDUnit();
                    final long _tmpPropertyId;
                    _tmpPropertyId = _cursor.getLong(_cursorIndexOfPropertyId);
                    _item_1.setPropertyId(_tmpPropertyId);
                    final String _tmpName;
                    if (_cursor.isNull(_cursorIndexOfName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                    }
                    _item_1.setName(_tmpName);
                    final String _tmpAddress;
                    if (_cursor.isNull(_cursorIndexOfAddress)) {
                        _tmpAddress = null;
                    } else {
                        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                    }
                    _item_1.setAddress(_tmpAddress);
                    final double _tmpLandArea;
                    _tmpLandArea = _cursor.getDouble(_cursorIndexOfLandArea);
                    _item_1.setLandArea(_tmpLandArea);
                    final double _tmpFloorArea;
                    _tmpFloorArea = _cursor.getDouble(_cursorIndexOfFloorArea);
                    _item_1.setFloorArea(_tmpFloorArea);
                    // The three count columns are read as doubles, matching the double setters on
                    // LLDUnit.
                    final double _tmpNumberOfBathrooms;
                    _tmpNumberOfBathrooms = _cursor.getDouble(_cursorIndexOfNumberOfBathrooms);
                    _item_1.setNumberOfBathrooms(_tmpNumberOfBathrooms);
                    final double _tmpNumberOfBedrooms;
                    _tmpNumberOfBedrooms = _cursor.getDouble(_cursorIndexOfNumberOfBedrooms);
                    _item_1.setNumberOfBedrooms(_tmpNumberOfBedrooms);
                    final double _tmpNumberOfParkingLots;
                    _tmpNumberOfParkingLots = _cursor.getDouble(_cursorIndexOfNumberOfParkingLots);
                    _item_1.setNumberOfParkingLots(_tmpNumberOfParkingLots);
                    final boolean _tmpIsArchived;
                    final int _tmp;
                    // isArchived comes back as an int. Any nonzero value is read as true, matching
                    // the 1 or 0 written elsewhere.
                    _tmp = _cursor.getInt(_cursorIndexOfIsArchived);
                    _tmpIsArchived = _tmp != 0;
                    _item_1.setArchived(_tmpIsArchived);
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
                    final int _tmp_1;
                    _tmp_1 = _cursor.getInt(_cursorIndexOfMarkedDeleted);
                    _tmpMarkedDeleted = _tmp_1 != 0;
                    _item_1.setMarkedDeleted(_tmpMarkedDeleted);
                    final Long _tmpDateCreated;
                    // A NULL timestamp is passed to the converter as null rather than 0, so
                    // epochSecondsToInstant decides what a missing date becomes.
                    if (_cursor.isNull(_cursorIndexOfDateCreated)) {
                        _tmpDateCreated = null;
                    } else {
                        _tmpDateCreated = _cursor.getLong(_cursorIndexOfDateCreated);
                    }
                    _item_1.setDateCreated(converters.epochSecondsToInstant(_tmpDateCreated));
                    final Long _tmpDateUpdated_1;
                    if (_cursor.isNull(_cursorIndexOfDateUpdated)) {
                        _tmpDateUpdated_1 = null;
                    } else {
                        _tmpDateUpdated_1 = _cursor.getLong(_cursorIndexOfDateUpdated);
                    }
                    _item_1.setDateUpdated(converters.epochSecondsToInstant(_tmpDateUpdated_1));
                    // Appending to the shared list is what makes the units visible to the caller,
                    // which later reads the same list back out of the map by property rowid.
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            // Closing in finally frees the cursor even when a setter or converter throws partway
            // through the rows.
            _cursor.close();
        }
    }

    // Runs one statement with an optional single id argument in its own write transaction.
    private Object executeWrite(final String sql, final Long id, final Continuation $completion) {
        // With inTransaction true, CoroutinesRoom runs the callable on Room's transaction
        // executor. The explicit begin and end below form the transaction that commits or rolls
        // back the write, and Unit is returned to the suspended caller.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // A fresh statement is compiled from the SQL text on every call, because callers
                // pass different statements. It is closed in the finally block.
                final SupportSQLiteStatement _stmt = database.compileStatement(sql);
                // A null id means the SQL has no placeholder, as when deleting every row. A
                // non-null id fills the single placeholder at index 1.
                if (id != null) {
                    _stmt.bindLong(1, id);
                }
                database.beginTransaction();
                try {
                    // The affected-row count is dropped, so deleting a rowid that does not exist
                    // completes without error.
                    _stmt.executeUpdateDelete();
                    // Marking success before endTransaction makes the delete commit. If
                    // executeUpdateDelete throws, this line is skipped and endTransaction rolls
                    // the change back.
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // The transaction is ended before the statement is closed, on the success path
                    // and the failure path alike.
                    database.endTransaction();
                    _stmt.close();
                }
            }
        }, $completion);
    }

    /**
     * Removes the row outright by rowid instead of setting isMarkedDeleted. Both the readers that
     * filter on that flag and those that do not stop seeing the row.
     */
    @Override
    public Object deletePropertyWithId(final long propertyId, final Continuation $completion) {
        return executeWrite("DELETE FROM properties WHERE rowid = ?", propertyId, $completion);
    }

    /**
     * Deletes every row of properties, including rows already marked deleted. Passing null tells
     * executeWrite there is nothing to bind.
     */
    @Override
    public Object deleteAllProperties(final Continuation $completion) {
        return executeWrite("DELETE FROM properties", null, $completion);
    }

    // The property with its units, picked from the observed list of all properties.
    @Override
    public LiveData getPropertyWithUnits(final long propertyId) {
        // Reuses the getAllItems query, which already skips marked-deleted rows and attaches
        // units, and scans its list on each emission. The cast is needed because getAllItems
        // returns a raw LiveData. Example: if the list holds rowids 4, 9 and 12, a propertyId of 9
        // yields the second item and 5 yields null.
        return Transformations.map((LiveData<List<PropertyWithUnits>>) getAllItems(), (List<PropertyWithUnits> items) -> {
            for (PropertyWithUnits item : items) {
                // Compares by rowid and returns the first match. The scan is linear in the number
                // of properties, and it is repeated on every change to properties or units.
                if (item.getProperty().getEntityId() == propertyId) {
                    return item;
                }
            }
            // null is emitted both when the id is absent and when the property is marked deleted,
            // since getAllItems drops such rows before this scan.
            return null;
        });
    }

    /**
     * Returns an immutable empty list, so no converter classes are reported.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Adapts loadUnits to the callback RelationUtil expects, which must return Unit. Chunked
     * fetches therefore go through the same single-query path.
     */
    private Unit loadUnitsResult(final LongSparseArray<ArrayList<LLDUnit>> _map) {
        loadUnits(_map);
        return Unit.INSTANCE;
    }

    /**
     * Delegates to the default implementation held by PropertyDataSource.DefaultImpls, passing
     * this instance so that the default body can call back into the methods here.
     */
    @Override
    public Object updatePropertyWithTimestamp(final LLDProperty property, final Continuation $completion) {
        return PropertyDataSource.DefaultImpls.updatePropertyWithTimestamp(this, property, $completion);
    }

    @Override
    public LiveData getPropertyLiveData(final long rowId) {
        // Filtering on isMarkedDeleted means a property that gets marked deleted turns the
        // LiveData's value into null on the next recompute.
        final String _sql = "SELECT * FROM properties where rowid = ? AND isMarkedDeleted = 0";
        // The query is built and bound once, here, and reused on every recompute. It is released
        // only when the callable is finalized.
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, rowId);
        // Room reruns call whenever the properties table changes while the LiveData is active.
        // Passing false means the read is not wrapped in a transaction.
        return database.getInvalidationTracker().createLiveData(new String[]{"properties"}, false, new Callable<LLDProperty>() {
            @Override
            public LLDProperty call() throws Exception {
                // A child span is started only when Sentry has an active span. Otherwise txnSpan
                // stays null and every later span call is skipped.
                final ISpan txn = Sentry.getSpan();
                ISpan txnSpan = null;
                if (txn != null) {
                    txnSpan = txn.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDPropertyDao");
                }
                final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
                try {
                    // Columns are looked up by name because SELECT * leaves the column order to
                    // the table definition. A missing column raises an exception instead of
                    // reading the wrong field.
                    final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "company_id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
                    final int _cursorIndexOfYearBuilt = CursorUtil.getColumnIndexOrThrow(_cursor, "yearBuilt");
                    final int _cursorIndexOfLandArea = CursorUtil.getColumnIndexOrThrow(_cursor, "landArea");
                    final int _cursorIndexOfLivingArea = CursorUtil.getColumnIndexOrThrow(_cursor, "livingArea");
                    final int _cursorIndexOfPurchaseValue = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseValue");
                    final int _cursorIndexOfCurrentValue = CursorUtil.getColumnIndexOrThrow(_cursor, "currentValue");
                    final int _cursorIndexOfTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "typeCode");
                    final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
                    final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
                    final int _cursorIndexOfDefaultAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAttachmentId");
                    // The entity id is read from the rowid column under that name.
                    final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
                    final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
                    final int _cursorIndexOfMarkedDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkedDeleted");
                    final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
                    final int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdated");
                    final LLDProperty _result;
                    // Only the first row is read. Since rowid is unique, at most one row can match
                    // anyway.
                    if(_cursor.moveToFirst()) {
                        _result = new LLDProperty();
                        final long _tmpCompanyId;
                        _tmpCompanyId = _cursor.getLong(_cursorIndexOfCompanyId);
                        _result.setCompanyId(_tmpCompanyId);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        _result.setName(_tmpName);
                        final String _tmpAddress;
                        if (_cursor.isNull(_cursorIndexOfAddress)) {
                            _tmpAddress = null;
                        } else {
                            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                        }
                        _result.setAddress(_tmpAddress);
                        final long _tmpYearBuilt;
                        // yearBuilt is read with no NULL check, unlike the timestamps, so the
                        // converter always receives a primitive long.
                        _tmpYearBuilt = _cursor.getLong(_cursorIndexOfYearBuilt);
                        _result.setYearBuilt(converters.epochMillisToLocalDate(_tmpYearBuilt));
                        final double _tmpLandArea;
                        _tmpLandArea = _cursor.getDouble(_cursorIndexOfLandArea);
                        _result.setLandArea(_tmpLandArea);
                        final double _tmpLivingArea;
                        _tmpLivingArea = _cursor.getDouble(_cursorIndexOfLivingArea);
                        _result.setLivingArea(_tmpLivingArea);
                        final double _tmpPurchaseValue;
                        _tmpPurchaseValue = _cursor.getDouble(_cursorIndexOfPurchaseValue);
                        _result.setPurchaseValue(_tmpPurchaseValue);
                        final double _tmpCurrentValue;
                        _tmpCurrentValue = _cursor.getDouble(_cursorIndexOfCurrentValue);
                        _result.setCurrentValue(_tmpCurrentValue);
                        final int _tmpTypeCode;
                        _tmpTypeCode = _cursor.getInt(_cursorIndexOfTypeCode);
                        _result.setTypeCode(_tmpTypeCode);
                        final boolean _tmpIsArchived;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsArchived);
                        _tmpIsArchived = _tmp != 0;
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
                        final boolean _tmpMarkedDeleted;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfMarkedDeleted);
                        _tmpMarkedDeleted = _tmp_1 != 0;
                        _result.setMarkedDeleted(_tmpMarkedDeleted);
                        final Long _tmpDateCreated;
                        if (_cursor.isNull(_cursorIndexOfDateCreated)) {
                            _tmpDateCreated = null;
                        } else {
                            _tmpDateCreated = _cursor.getLong(_cursorIndexOfDateCreated);
                        }
                        _result.setDateCreated(converters.epochSecondsToInstant(_tmpDateCreated));
                        final Long _tmpDateUpdated;
                        if (_cursor.isNull(_cursorIndexOfDateUpdated)) {
                            _tmpDateUpdated = null;
                        } else {
                            _tmpDateUpdated = _cursor.getLong(_cursorIndexOfDateUpdated);
                        }
                        _result.setDateUpdated(converters.epochSecondsToInstant(_tmpDateUpdated));
                    } else {
                        // No matching row, or a marked-deleted one, yields a null value for
                        // observers.
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed and the span is finished even when mapping throws. The
                    // query object stays open for the next recompute.
                    _cursor.close();
                    if (txnSpan != null) {
                        txnSpan.finish();
                    }
                }
            }

            @Override
            protected void finalize() {
                // Releasing the pooled query is tied to garbage collection of the callable, so it
                // happens only after the LiveData and its callable are no longer referenced.
                _stmt.release();
            }
        });
    }

    @Override
    public LiveData getAllPropertiesLiveData() {
        // Selects properties not marked deleted, sorted by name while ignoring ASCII case.
        // Example: apple and Apple sort together, ahead of banana.
        final String _sql = "SELECT * FROM properties WHERE isMarkedDeleted = 0 ORDER BY name COLLATE NOCASE";
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 0);
        // Only the properties table is watched, so changes to units do not rerun this query. The
        // list carries no units.
        return database.getInvalidationTracker().createLiveData(new String[]{"properties"}, false, new Callable<List<LLDProperty>>() {
            @Override
            public List<LLDProperty> call() throws Exception {
                final ISpan txn = Sentry.getSpan();
                ISpan txnSpan = null;
                if (txn != null) {
                    txnSpan = txn.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDPropertyDao");
                }
                // A single pass with no transaction, since only one table is read.
                final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
                try {
                    final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "company_id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
                    final int _cursorIndexOfYearBuilt = CursorUtil.getColumnIndexOrThrow(_cursor, "yearBuilt");
                    final int _cursorIndexOfLandArea = CursorUtil.getColumnIndexOrThrow(_cursor, "landArea");
                    final int _cursorIndexOfLivingArea = CursorUtil.getColumnIndexOrThrow(_cursor, "livingArea");
                    final int _cursorIndexOfPurchaseValue = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseValue");
                    final int _cursorIndexOfCurrentValue = CursorUtil.getColumnIndexOrThrow(_cursor, "currentValue");
                    final int _cursorIndexOfTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "typeCode");
                    final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
                    final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
                    final int _cursorIndexOfDefaultAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAttachmentId");
                    final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
                    final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
                    final int _cursorIndexOfMarkedDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkedDeleted");
                    final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
                    final int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdated");
                    // The list is presized to the row count. An empty table yields an empty list,
                    // not null.
                    final List<LLDProperty> _result = new ArrayList<LLDProperty>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final LLDProperty _item;
                        _item = new LLDProperty();
                        final long _tmpCompanyId;
                        _tmpCompanyId = _cursor.getLong(_cursorIndexOfCompanyId);
                        _item.setCompanyId(_tmpCompanyId);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        _item.setName(_tmpName);
                        final String _tmpAddress;
                        if (_cursor.isNull(_cursorIndexOfAddress)) {
                            _tmpAddress = null;
                        } else {
                            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                        }
                        _item.setAddress(_tmpAddress);
                        final long _tmpYearBuilt;
                        _tmpYearBuilt = _cursor.getLong(_cursorIndexOfYearBuilt);
                        _item.setYearBuilt(converters.epochMillisToLocalDate(_tmpYearBuilt));
                        final double _tmpLandArea;
                        _tmpLandArea = _cursor.getDouble(_cursorIndexOfLandArea);
                        _item.setLandArea(_tmpLandArea);
                        final double _tmpLivingArea;
                        _tmpLivingArea = _cursor.getDouble(_cursorIndexOfLivingArea);
                        _item.setLivingArea(_tmpLivingArea);
                        final double _tmpPurchaseValue;
                        _tmpPurchaseValue = _cursor.getDouble(_cursorIndexOfPurchaseValue);
                        _item.setPurchaseValue(_tmpPurchaseValue);
                        final double _tmpCurrentValue;
                        _tmpCurrentValue = _cursor.getDouble(_cursorIndexOfCurrentValue);
                        _item.setCurrentValue(_tmpCurrentValue);
                        final int _tmpTypeCode;
                        _tmpTypeCode = _cursor.getInt(_cursorIndexOfTypeCode);
                        _item.setTypeCode(_tmpTypeCode);
                        final boolean _tmpIsArchived;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsArchived);
                        _tmpIsArchived = _tmp != 0;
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
                        final boolean _tmpMarkedDeleted;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfMarkedDeleted);
                        _tmpMarkedDeleted = _tmp_1 != 0;
                        _item.setMarkedDeleted(_tmpMarkedDeleted);
                        final Long _tmpDateCreated;
                        if (_cursor.isNull(_cursorIndexOfDateCreated)) {
                            _tmpDateCreated = null;
                        } else {
                            _tmpDateCreated = _cursor.getLong(_cursorIndexOfDateCreated);
                        }
                        _item.setDateCreated(converters.epochSecondsToInstant(_tmpDateCreated));
                        final Long _tmpDateUpdated;
                        if (_cursor.isNull(_cursorIndexOfDateUpdated)) {
                            _tmpDateUpdated = null;
                        } else {
                            _tmpDateUpdated = _cursor.getLong(_cursorIndexOfDateUpdated);
                        }
                        _item.setDateUpdated(converters.epochSecondsToInstant(_tmpDateUpdated));
                        _result.add(_item);
                    }
                    // The list is handed to the LiveData as is. Each recompute builds new
                    // LLDProperty objects rather than updating the old ones.
                    return _result;
                } finally {
                    _cursor.close();
                    if (txnSpan != null) {
                        txnSpan.finish();
                    }
                }
            }

            @Override
            protected void finalize() {
                // Same lifetime rule as in getPropertyLiveData: the query is released when the
                // callable is collected.
                _stmt.release();
            }
        });
    }

    @Override
    public Object getPropertyRecord(final long itemId, final Continuation<? super PropertyWithUnits> $completion) {
        // LIMIT 1 stops after the first match. With a unique rowid, the query returns that row or
        // nothing.
        final String _sql = "SELECT * FROM properties WHERE rowid = ? AND isMarkedDeleted = 0 LIMIT 1";
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, itemId);
        // The signal lets coroutine cancellation interrupt the running query.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // With inTransaction true, the callable runs on Room's transaction executor. The begin and
        // end below keep the property row and its units read from one consistent database state.
        return CoroutinesRoom.execute(database, true, _cancellationSignal, new Callable<PropertyWithUnits>() {
            @Override
            public PropertyWithUnits call() throws Exception {
                final ISpan txn = Sentry.getSpan();
                ISpan txnSpan = null;
                if (txn != null) {
                    txnSpan = txn.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDPropertyDao");
                }
                database.beginTransaction();
                try {
                    // maybeCopy true lets DBUtil buffer the rows, since the cursor is walked
                    // twice: once for the keys and once for the values.
                    final Cursor _cursor = DBUtil.query(database, _stmt, true, null);
                    try {
                        final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "company_id");
                        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                        final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
                        final int _cursorIndexOfYearBuilt = CursorUtil.getColumnIndexOrThrow(_cursor, "yearBuilt");
                        final int _cursorIndexOfLandArea = CursorUtil.getColumnIndexOrThrow(_cursor, "landArea");
                        final int _cursorIndexOfLivingArea = CursorUtil.getColumnIndexOrThrow(_cursor, "livingArea");
                        final int _cursorIndexOfPurchaseValue = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseValue");
                        final int _cursorIndexOfCurrentValue = CursorUtil.getColumnIndexOrThrow(_cursor, "currentValue");
                        final int _cursorIndexOfTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "typeCode");
                        final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
                        final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
                        final int _cursorIndexOfDefaultAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAttachmentId");
                        final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
                        final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
                        final int _cursorIndexOfMarkedDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkedDeleted");
                        final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
                        final int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdated");
                        // Maps each property rowid to the list that its units will be added to.
                        final LongSparseArray<ArrayList<LLDUnit>> _collectionUnitsList = new LongSparseArray<ArrayList<LLDUnit>>();
                        // First pass: record each row's rowid with an empty list. The containsKey
                        // guard keeps a repeated key from replacing a list that is already in the
                        // map.
                        while (_cursor.moveToNext()) {
                            final long _tmpKey;
                            _tmpKey = _cursor.getLong(_cursorIndexOfEntityId);
                            if (!_collectionUnitsList.containsKey(_tmpKey)) {
                                _collectionUnitsList.put(_tmpKey, new ArrayList<LLDUnit>());
                            }
                        }
                        // Rewind to before the first row so that the second pass starts from the
                        // top.
                        _cursor.moveToPosition(-1);
                        // The lists are filled before any row is mapped, so each PropertyWithUnits
                        // is built with its units already in place.
                        PropertyDaoImpl.this.loadUnits(_collectionUnitsList);
                        final PropertyWithUnits _result;
                        // moveToFirst rather than a loop, because at most one property is
                        // returned.
                        if(_cursor.moveToFirst()) {
                            final LLDProperty _tmpContent;
                            _tmpContent = new LLDProperty();
                            final long _tmpCompanyId;
                            _tmpCompanyId = _cursor.getLong(_cursorIndexOfCompanyId);
                            _tmpContent.setCompanyId(_tmpCompanyId);
                            final String _tmpName;
                            if (_cursor.isNull(_cursorIndexOfName)) {
                                _tmpName = null;
                            } else {
                                _tmpName = _cursor.getString(_cursorIndexOfName);
                            }
                            _tmpContent.setName(_tmpName);
                            final String _tmpAddress;
                            if (_cursor.isNull(_cursorIndexOfAddress)) {
                                _tmpAddress = null;
                            } else {
                                _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                            }
                            _tmpContent.setAddress(_tmpAddress);
                            final long _tmpYearBuilt;
                            _tmpYearBuilt = _cursor.getLong(_cursorIndexOfYearBuilt);
                            _tmpContent.setYearBuilt(converters.epochMillisToLocalDate(_tmpYearBuilt));
                            final double _tmpLandArea;
                            _tmpLandArea = _cursor.getDouble(_cursorIndexOfLandArea);
                            _tmpContent.setLandArea(_tmpLandArea);
                            final double _tmpLivingArea;
                            _tmpLivingArea = _cursor.getDouble(_cursorIndexOfLivingArea);
                            _tmpContent.setLivingArea(_tmpLivingArea);
                            final double _tmpPurchaseValue;
                            _tmpPurchaseValue = _cursor.getDouble(_cursorIndexOfPurchaseValue);
                            _tmpContent.setPurchaseValue(_tmpPurchaseValue);
                            final double _tmpCurrentValue;
                            _tmpCurrentValue = _cursor.getDouble(_cursorIndexOfCurrentValue);
                            _tmpContent.setCurrentValue(_tmpCurrentValue);
                            final int _tmpTypeCode;
                            _tmpTypeCode = _cursor.getInt(_cursorIndexOfTypeCode);
                            _tmpContent.setTypeCode(_tmpTypeCode);
                            final boolean _tmpIsArchived;
                            final int _tmp;
                            _tmp = _cursor.getInt(_cursorIndexOfIsArchived);
                            _tmpIsArchived = _tmp != 0;
                            _tmpContent.setArchived(_tmpIsArchived);
                            final String _tmpNote;
                            if (_cursor.isNull(_cursorIndexOfNote)) {
                                _tmpNote = null;
                            } else {
                                _tmpNote = _cursor.getString(_cursorIndexOfNote);
                            }
                            _tmpContent.setNote(_tmpNote);
                            final long _tmpDefaultAttachmentId;
                            _tmpDefaultAttachmentId = _cursor.getLong(_cursorIndexOfDefaultAttachmentId);
                            _tmpContent.setDefaultAttachmentId(_tmpDefaultAttachmentId);
                            final long _tmpEntityId;
                            _tmpEntityId = _cursor.getLong(_cursorIndexOfEntityId);
                            _tmpContent.setEntityId(_tmpEntityId);
                            final String _tmpUniqueId;
                            if (_cursor.isNull(_cursorIndexOfUniqueId)) {
                                _tmpUniqueId = null;
                            } else {
                                _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
                            }
                            _tmpContent.setUniqueId(_tmpUniqueId);
                            final boolean _tmpMarkedDeleted;
                            final int _tmp_1;
                            _tmp_1 = _cursor.getInt(_cursorIndexOfMarkedDeleted);
                            _tmpMarkedDeleted = _tmp_1 != 0;
                            _tmpContent.setMarkedDeleted(_tmpMarkedDeleted);
                            final Long _tmpDateCreated;
                            if (_cursor.isNull(_cursorIndexOfDateCreated)) {
                                _tmpDateCreated = null;
                            } else {
                                _tmpDateCreated = _cursor.getLong(_cursorIndexOfDateCreated);
                            }
                            _tmpContent.setDateCreated(converters.epochSecondsToInstant(_tmpDateCreated));
                            final Long _tmpDateUpdated;
                            if (_cursor.isNull(_cursorIndexOfDateUpdated)) {
                                _tmpDateUpdated = null;
                            } else {
                                _tmpDateUpdated = _cursor.getLong(_cursorIndexOfDateUpdated);
                            }
                            _tmpContent.setDateUpdated(converters.epochSecondsToInstant(_tmpDateUpdated));
                            final ArrayList<LLDUnit> _tmpUnitsCollection;
                            final long _tmpKey_1;
                            // The key is read again from the current row to fetch the list created
                            // in the first pass. It is never null here, because the first pass put
                            // a list for every row's rowid.
                            _tmpKey_1 = _cursor.getLong(_cursorIndexOfEntityId);
                            _tmpUnitsCollection = _collectionUnitsList.get(_tmpKey_1);
                            _result = new PropertyWithUnits(_tmpContent, _tmpUnitsCollection);
                        } else {
                            // With no matching row, null is returned and the transaction still
                            // commits.
                            _result = null;
                        }
                        // Success is marked only after mapping finishes. An exception before this
                        // point leaves endTransaction to roll back the read.
                        database.setTransactionSuccessful();
                        if (txnSpan != null) {
                            // On success the span is finished with OK. If anything before this
                            // throws, the finally below ends the span without a status.
                            txnSpan.finish(SpanStatus.OK);
                        }
                        return _result;
                    } finally {
                        _cursor.close();
                        // The query is released right away because this callable runs once, unlike
                        // the LiveData readers that keep theirs.
                        _stmt.release();
                    }
                } finally {
                    // Runs after the cursor is closed, on both the success path and the failure
                    // path.
                    database.endTransaction();
                    if (txnSpan != null) {
                        txnSpan.finish();
                    }
                }
            }
        }, $completion);
    }

    /**
     * withTransaction wraps the interface's default deletion body in one transaction. The writes
     * it makes on this database either all commit or all roll back if it throws.
     */
    @Override
    public Object deletePropertyWithChildrenAndTimestampWithId(final long propertyId, final LLDDatabase appDatabase, final Continuation $completion) {
        return RoomDatabaseKt.withTransaction(database,
                (continuation) -> PropertyDataSource.DefaultImpls.deletePropertyWithChildrenAndTimestampWithId(this, propertyId, appDatabase, continuation),
                $completion);
    }

    @Override
    public Object getPropertiesForCompany(final long companyId,
            final Continuation<? super List<LLDProperty>> $completion) {
        // Matches one company, skips rows marked deleted and sorts by name while ignoring ASCII
        // case.
        final String _sql = "SELECT * FROM properties WHERE company_id = ? AND isMarkedDeleted = 0 ORDER BY name COLLATE NOCASE";
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, companyId);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // Passing false runs a single plain query with no transaction, since no second table is
        // read.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<LLDProperty>>() {
            @Override
            public List<LLDProperty> call() throws Exception {
                final ISpan txn = Sentry.getSpan();
                ISpan txnSpan = null;
                if (txn != null) {
                    txnSpan = txn.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDPropertyDao");
                }
                final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
                try {
                    final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "company_id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
                    final int _cursorIndexOfYearBuilt = CursorUtil.getColumnIndexOrThrow(_cursor, "yearBuilt");
                    final int _cursorIndexOfLandArea = CursorUtil.getColumnIndexOrThrow(_cursor, "landArea");
                    final int _cursorIndexOfLivingArea = CursorUtil.getColumnIndexOrThrow(_cursor, "livingArea");
                    final int _cursorIndexOfPurchaseValue = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseValue");
                    final int _cursorIndexOfCurrentValue = CursorUtil.getColumnIndexOrThrow(_cursor, "currentValue");
                    final int _cursorIndexOfTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "typeCode");
                    final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
                    final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
                    final int _cursorIndexOfDefaultAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAttachmentId");
                    final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
                    final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
                    final int _cursorIndexOfMarkedDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkedDeleted");
                    final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
                    final int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdated");
                    // An unknown companyId simply yields an empty list.
                    final List<LLDProperty> _result = new ArrayList<LLDProperty>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final LLDProperty _item;
                        _item = new LLDProperty();
                        final long _tmpCompanyId;
                        _tmpCompanyId = _cursor.getLong(_cursorIndexOfCompanyId);
                        _item.setCompanyId(_tmpCompanyId);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        _item.setName(_tmpName);
                        final String _tmpAddress;
                        if (_cursor.isNull(_cursorIndexOfAddress)) {
                            _tmpAddress = null;
                        } else {
                            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                        }
                        _item.setAddress(_tmpAddress);
                        final long _tmpYearBuilt;
                        _tmpYearBuilt = _cursor.getLong(_cursorIndexOfYearBuilt);
                        _item.setYearBuilt(converters.epochMillisToLocalDate(_tmpYearBuilt));
                        final double _tmpLandArea;
                        _tmpLandArea = _cursor.getDouble(_cursorIndexOfLandArea);
                        _item.setLandArea(_tmpLandArea);
                        final double _tmpLivingArea;
                        _tmpLivingArea = _cursor.getDouble(_cursorIndexOfLivingArea);
                        _item.setLivingArea(_tmpLivingArea);
                        final double _tmpPurchaseValue;
                        _tmpPurchaseValue = _cursor.getDouble(_cursorIndexOfPurchaseValue);
                        _item.setPurchaseValue(_tmpPurchaseValue);
                        final double _tmpCurrentValue;
                        _tmpCurrentValue = _cursor.getDouble(_cursorIndexOfCurrentValue);
                        _item.setCurrentValue(_tmpCurrentValue);
                        final int _tmpTypeCode;
                        _tmpTypeCode = _cursor.getInt(_cursorIndexOfTypeCode);
                        _item.setTypeCode(_tmpTypeCode);
                        final boolean _tmpIsArchived;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsArchived);
                        _tmpIsArchived = _tmp != 0;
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
                        final boolean _tmpMarkedDeleted;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfMarkedDeleted);
                        _tmpMarkedDeleted = _tmp_1 != 0;
                        _item.setMarkedDeleted(_tmpMarkedDeleted);
                        final Long _tmpDateCreated;
                        if (_cursor.isNull(_cursorIndexOfDateCreated)) {
                            _tmpDateCreated = null;
                        } else {
                            _tmpDateCreated = _cursor.getLong(_cursorIndexOfDateCreated);
                        }
                        _item.setDateCreated(converters.epochSecondsToInstant(_tmpDateCreated));
                        final Long _tmpDateUpdated;
                        if (_cursor.isNull(_cursorIndexOfDateUpdated)) {
                            _tmpDateUpdated = null;
                        } else {
                            _tmpDateUpdated = _cursor.getLong(_cursorIndexOfDateUpdated);
                        }
                        _item.setDateUpdated(converters.epochSecondsToInstant(_tmpDateUpdated));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    if (txnSpan != null) {
                        txnSpan.finish();
                    }
                    // Released after the span is finished, because this query object is used for
                    // one call only.
                    _stmt.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object markPropertyForDeletion(final Continuation<? super List<LLDProperty>> $completion) {
        // Runs the same query as getAllPropertiesLiveData once and returns the list of properties
        // not marked deleted, sorted by name. The table is only read.
        final String _sql = "SELECT * FROM properties WHERE isMarkedDeleted = 0 ORDER BY name COLLATE NOCASE";
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // No transaction: a single read of one table.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<LLDProperty>>() {
            @Override
            public List<LLDProperty> call() throws Exception {
                final ISpan txn = Sentry.getSpan();
                ISpan txnSpan = null;
                if (txn != null) {
                    txnSpan = txn.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDPropertyDao");
                }
                final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
                try {
                    final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "company_id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
                    final int _cursorIndexOfYearBuilt = CursorUtil.getColumnIndexOrThrow(_cursor, "yearBuilt");
                    final int _cursorIndexOfLandArea = CursorUtil.getColumnIndexOrThrow(_cursor, "landArea");
                    final int _cursorIndexOfLivingArea = CursorUtil.getColumnIndexOrThrow(_cursor, "livingArea");
                    final int _cursorIndexOfPurchaseValue = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseValue");
                    final int _cursorIndexOfCurrentValue = CursorUtil.getColumnIndexOrThrow(_cursor, "currentValue");
                    final int _cursorIndexOfTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "typeCode");
                    final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
                    final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
                    final int _cursorIndexOfDefaultAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAttachmentId");
                    final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
                    final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
                    final int _cursorIndexOfMarkedDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkedDeleted");
                    final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
                    final int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdated");
                    final List<LLDProperty> _result = new ArrayList<LLDProperty>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final LLDProperty _item;
                        _item = new LLDProperty();
                        final long _tmpCompanyId;
                        _tmpCompanyId = _cursor.getLong(_cursorIndexOfCompanyId);
                        _item.setCompanyId(_tmpCompanyId);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        _item.setName(_tmpName);
                        final String _tmpAddress;
                        if (_cursor.isNull(_cursorIndexOfAddress)) {
                            _tmpAddress = null;
                        } else {
                            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                        }
                        _item.setAddress(_tmpAddress);
                        final long _tmpYearBuilt;
                        _tmpYearBuilt = _cursor.getLong(_cursorIndexOfYearBuilt);
                        _item.setYearBuilt(converters.epochMillisToLocalDate(_tmpYearBuilt));
                        final double _tmpLandArea;
                        _tmpLandArea = _cursor.getDouble(_cursorIndexOfLandArea);
                        _item.setLandArea(_tmpLandArea);
                        final double _tmpLivingArea;
                        _tmpLivingArea = _cursor.getDouble(_cursorIndexOfLivingArea);
                        _item.setLivingArea(_tmpLivingArea);
                        final double _tmpPurchaseValue;
                        _tmpPurchaseValue = _cursor.getDouble(_cursorIndexOfPurchaseValue);
                        _item.setPurchaseValue(_tmpPurchaseValue);
                        final double _tmpCurrentValue;
                        _tmpCurrentValue = _cursor.getDouble(_cursorIndexOfCurrentValue);
                        _item.setCurrentValue(_tmpCurrentValue);
                        final int _tmpTypeCode;
                        _tmpTypeCode = _cursor.getInt(_cursorIndexOfTypeCode);
                        _item.setTypeCode(_tmpTypeCode);
                        final boolean _tmpIsArchived;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsArchived);
                        _tmpIsArchived = _tmp != 0;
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
                        final boolean _tmpMarkedDeleted;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfMarkedDeleted);
                        _tmpMarkedDeleted = _tmp_1 != 0;
                        _item.setMarkedDeleted(_tmpMarkedDeleted);
                        final Long _tmpDateCreated;
                        if (_cursor.isNull(_cursorIndexOfDateCreated)) {
                            _tmpDateCreated = null;
                        } else {
                            _tmpDateCreated = _cursor.getLong(_cursorIndexOfDateCreated);
                        }
                        _item.setDateCreated(converters.epochSecondsToInstant(_tmpDateCreated));
                        final Long _tmpDateUpdated;
                        if (_cursor.isNull(_cursorIndexOfDateUpdated)) {
                            _tmpDateUpdated = null;
                        } else {
                            _tmpDateUpdated = _cursor.getLong(_cursorIndexOfDateUpdated);
                        }
                        _item.setDateUpdated(converters.epochSecondsToInstant(_tmpDateUpdated));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    if (txnSpan != null) {
                        txnSpan.finish();
                    }
                    // Released in finally so that the pooled query is returned even when mapping
                    // throws.
                    _stmt.release();
                }
            }
        }, $completion);
    }

    @Override
    public LiveData observeChanges() {
        // Selects the rowid of a single row, which may be one marked deleted. Which row comes back
        // is left to SQLite, so the value only shows whether the table has any rows.
        final String _sql = "SELECT rowid FROM properties LIMIT 1";
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 0);
        // Each change to properties reruns this query while the LiveData is active, and each
        // result is posted again. Observers therefore hear about changes even when the returned
        // rowid stays the same.
        return database.getInvalidationTracker().createLiveData(new String[]{"properties"}, false, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                final ISpan txn = Sentry.getSpan();
                ISpan txnSpan = null;
                if (txn != null) {
                    txnSpan = txn.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDPropertyDao");
                }
                final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
                try {
                    final Long _result;
                    if(_cursor.moveToFirst()) {
                        final Long _tmp;
                        // Column 0 is the only selected column.
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(0);
                        }
                        _result = _tmp;
                    } else {
                        // An empty table makes the LiveData emit null.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    if (txnSpan != null) {
                        txnSpan.finish();
                    }
                }
            }

            @Override
            protected void finalize() {
                // The query is released when the callable is collected, after the LiveData is no
                // longer referenced.
                _stmt.release();
            }
        });
    }

    /**
     * Stores the property and resolves with a Long rowid. Whether a row is created or replaced
     * follows from the entity id, as described at the insert SQL.
     */
    @Override
    public Object saveProperty(final LLDProperty property,
            final Continuation $completion) {
        // Runs on Room's transaction executor. The begin and end below make the insert commit or
        // roll back as one unit.
        return CoroutinesRoom.execute(database, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                final ISpan txn = Sentry.getSpan();
                ISpan txnSpan = null;
                if (txn != null) {
                    txnSpan = txn.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDPropertyDao");
                }
                database.beginTransaction();
                try {
                    // insertAndReturnId binds through the insertion adapter and returns the rowid
                    // SQLite reports. With an entity id of 0 this is the newly assigned id,
                    // otherwise the id that was replaced. The entity object itself is not given
                    // the new id here.
                    final Long _result = insertionAdapter.insertAndReturnId(property);
                    database.setTransactionSuccessful();
                    if (txnSpan != null) {
                        // On success the span is finished with OK. If the insert throws, this is
                        // skipped and the finally ends the span without a status.
                        txnSpan.finish(SpanStatus.OK);
                    }
                    return _result;
                } finally {
                    database.endTransaction();
                    if (txnSpan != null) {
                        txnSpan.finish();
                    }
                }
            }
        }, $completion);
    }

    @Override
    public Object loadAllItems(Continuation<? super List<PropertyWithUnits>> $completion) {
        // Same query and relation loading as getAllItems, run once as a suspend call instead of
        // being observed.
        final String _sql = "SELECT * FROM properties WHERE isMarkedDeleted = 0 ORDER BY name COLLATE NOCASE";
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // inTransaction true, so the property rows and the unit rows come from one consistent
        // state.
        return CoroutinesRoom.execute(database, true, _cancellationSignal, new Callable<List<PropertyWithUnits>>() {
            @Override
            public List<PropertyWithUnits> call() throws Exception {
                final ISpan txn = Sentry.getSpan();
                ISpan txnSpan = null;
                if (txn != null) {
                    txnSpan = txn.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDPropertyDao");
                }
                database.beginTransaction();
                try {
                    // maybeCopy true, because the cursor is walked twice.
                    final Cursor _cursor = DBUtil.query(database, _stmt, true, null);
                    try {
                        final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "company_id");
                        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                        final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
                        final int _cursorIndexOfYearBuilt = CursorUtil.getColumnIndexOrThrow(_cursor, "yearBuilt");
                        final int _cursorIndexOfLandArea = CursorUtil.getColumnIndexOrThrow(_cursor, "landArea");
                        final int _cursorIndexOfLivingArea = CursorUtil.getColumnIndexOrThrow(_cursor, "livingArea");
                        final int _cursorIndexOfPurchaseValue = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseValue");
                        final int _cursorIndexOfCurrentValue = CursorUtil.getColumnIndexOrThrow(_cursor, "currentValue");
                        final int _cursorIndexOfTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "typeCode");
                        final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
                        final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
                        final int _cursorIndexOfDefaultAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAttachmentId");
                        final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
                        final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
                        final int _cursorIndexOfMarkedDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkedDeleted");
                        final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
                        final int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdated");
                        final LongSparseArray<ArrayList<LLDUnit>> _collectionUnitsList = new LongSparseArray<ArrayList<LLDUnit>>();
                        // The first pass gathers every property rowid. loadUnits can then fetch
                        // all their units with one IN query, or with chunked queries above the
                        // bind limit, instead of one query per property.
                        while (_cursor.moveToNext()) {
                            final long _tmpKey;
                            _tmpKey = _cursor.getLong(_cursorIndexOfEntityId);
                            if (!_collectionUnitsList.containsKey(_tmpKey)) {
                                _collectionUnitsList.put(_tmpKey, new ArrayList<LLDUnit>());
                            }
                        }
                        // Rewinding is required. Without it the second loop would start past the
                        // last row and return an empty list.
                        _cursor.moveToPosition(-1);
                        // Must run before the second loop, which only looks the lists up and never
                        // fills them.
                        PropertyDaoImpl.this.loadUnits(_collectionUnitsList);
                        // Presized to the row count. The order follows the query's ORDER BY.
                        final List<PropertyWithUnits> _result = new ArrayList<PropertyWithUnits>(_cursor.getCount());
                        while(_cursor.moveToNext()) {
                            final PropertyWithUnits _item;
                            final LLDProperty _tmpContent;
                            _tmpContent = new LLDProperty();
                            final long _tmpCompanyId;
                            _tmpCompanyId = _cursor.getLong(_cursorIndexOfCompanyId);
                            _tmpContent.setCompanyId(_tmpCompanyId);
                            final String _tmpName;
                            if (_cursor.isNull(_cursorIndexOfName)) {
                                _tmpName = null;
                            } else {
                                _tmpName = _cursor.getString(_cursorIndexOfName);
                            }
                            _tmpContent.setName(_tmpName);
                            final String _tmpAddress;
                            if (_cursor.isNull(_cursorIndexOfAddress)) {
                                _tmpAddress = null;
                            } else {
                                _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                            }
                            _tmpContent.setAddress(_tmpAddress);
                            final long _tmpYearBuilt;
                            _tmpYearBuilt = _cursor.getLong(_cursorIndexOfYearBuilt);
                            _tmpContent.setYearBuilt(converters.epochMillisToLocalDate(_tmpYearBuilt));
                            final double _tmpLandArea;
                            _tmpLandArea = _cursor.getDouble(_cursorIndexOfLandArea);
                            _tmpContent.setLandArea(_tmpLandArea);
                            final double _tmpLivingArea;
                            _tmpLivingArea = _cursor.getDouble(_cursorIndexOfLivingArea);
                            _tmpContent.setLivingArea(_tmpLivingArea);
                            final double _tmpPurchaseValue;
                            _tmpPurchaseValue = _cursor.getDouble(_cursorIndexOfPurchaseValue);
                            _tmpContent.setPurchaseValue(_tmpPurchaseValue);
                            final double _tmpCurrentValue;
                            _tmpCurrentValue = _cursor.getDouble(_cursorIndexOfCurrentValue);
                            _tmpContent.setCurrentValue(_tmpCurrentValue);
                            final int _tmpTypeCode;
                            _tmpTypeCode = _cursor.getInt(_cursorIndexOfTypeCode);
                            _tmpContent.setTypeCode(_tmpTypeCode);
                            final boolean _tmpIsArchived;
                            final int _tmp;
                            _tmp = _cursor.getInt(_cursorIndexOfIsArchived);
                            _tmpIsArchived = _tmp != 0;
                            _tmpContent.setArchived(_tmpIsArchived);
                            final String _tmpNote;
                            if (_cursor.isNull(_cursorIndexOfNote)) {
                                _tmpNote = null;
                            } else {
                                _tmpNote = _cursor.getString(_cursorIndexOfNote);
                            }
                            _tmpContent.setNote(_tmpNote);
                            final long _tmpDefaultAttachmentId;
                            _tmpDefaultAttachmentId = _cursor.getLong(_cursorIndexOfDefaultAttachmentId);
                            _tmpContent.setDefaultAttachmentId(_tmpDefaultAttachmentId);
                            final long _tmpEntityId;
                            _tmpEntityId = _cursor.getLong(_cursorIndexOfEntityId);
                            _tmpContent.setEntityId(_tmpEntityId);
                            final String _tmpUniqueId;
                            if (_cursor.isNull(_cursorIndexOfUniqueId)) {
                                _tmpUniqueId = null;
                            } else {
                                _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
                            }
                            _tmpContent.setUniqueId(_tmpUniqueId);
                            final boolean _tmpMarkedDeleted;
                            final int _tmp_1;
                            _tmp_1 = _cursor.getInt(_cursorIndexOfMarkedDeleted);
                            _tmpMarkedDeleted = _tmp_1 != 0;
                            _tmpContent.setMarkedDeleted(_tmpMarkedDeleted);
                            final Long _tmpDateCreated;
                            if (_cursor.isNull(_cursorIndexOfDateCreated)) {
                                _tmpDateCreated = null;
                            } else {
                                _tmpDateCreated = _cursor.getLong(_cursorIndexOfDateCreated);
                            }
                            _tmpContent.setDateCreated(converters.epochSecondsToInstant(_tmpDateCreated));
                            final Long _tmpDateUpdated;
                            if (_cursor.isNull(_cursorIndexOfDateUpdated)) {
                                _tmpDateUpdated = null;
                            } else {
                                _tmpDateUpdated = _cursor.getLong(_cursorIndexOfDateUpdated);
                            }
                            _tmpContent.setDateUpdated(converters.epochSecondsToInstant(_tmpDateUpdated));
                            final ArrayList<LLDUnit> _tmpUnitsCollection;
                            final long _tmpKey_1;
                            _tmpKey_1 = _cursor.getLong(_cursorIndexOfEntityId);
                            // A property with no units gets the empty list from the first pass,
                            // never null.
                            _tmpUnitsCollection = _collectionUnitsList.get(_tmpKey_1);
                            _item = new PropertyWithUnits(_tmpContent, _tmpUnitsCollection);
                            _result.add(_item);
                        }
                        // Commits the read only after every row has been mapped.
                        database.setTransactionSuccessful();
                        if (txnSpan != null) {
                            txnSpan.finish(SpanStatus.OK);
                        }
                        return _result;
                    } finally {
                        _cursor.close();
                        // The query is released once, after the single run.
                        _stmt.release();
                    }
                } finally {
                    database.endTransaction();
                    if (txnSpan != null) {
                        txnSpan.finish();
                    }
                }
            }
        }, $completion);
    }

    @Override
    public Object loadPropertyById(final long rowId, final Continuation<? super LLDProperty> $completion) {
        // Same filter as getPropertyLiveData, read once. The result is null when the id is missing
        // or the row is marked deleted.
        final String _sql = "SELECT * FROM properties where rowid = ? AND isMarkedDeleted = 0";
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, rowId);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // No transaction: one table, one query.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<LLDProperty>() {
            @Override
            public LLDProperty call() throws Exception {
                final ISpan txn = Sentry.getSpan();
                ISpan txnSpan = null;
                if (txn != null) {
                    txnSpan = txn.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDPropertyDao");
                }
                final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
                try {
                    final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "company_id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
                    final int _cursorIndexOfYearBuilt = CursorUtil.getColumnIndexOrThrow(_cursor, "yearBuilt");
                    final int _cursorIndexOfLandArea = CursorUtil.getColumnIndexOrThrow(_cursor, "landArea");
                    final int _cursorIndexOfLivingArea = CursorUtil.getColumnIndexOrThrow(_cursor, "livingArea");
                    final int _cursorIndexOfPurchaseValue = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseValue");
                    final int _cursorIndexOfCurrentValue = CursorUtil.getColumnIndexOrThrow(_cursor, "currentValue");
                    final int _cursorIndexOfTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "typeCode");
                    final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
                    final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
                    final int _cursorIndexOfDefaultAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAttachmentId");
                    final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
                    final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
                    final int _cursorIndexOfMarkedDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkedDeleted");
                    final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
                    final int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdated");
                    final LLDProperty _result;
                    // Reads only the first row. Since rowid is unique, at most one row can match.
                    if(_cursor.moveToFirst()) {
                        _result = new LLDProperty();
                        final long _tmpCompanyId;
                        _tmpCompanyId = _cursor.getLong(_cursorIndexOfCompanyId);
                        _result.setCompanyId(_tmpCompanyId);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        _result.setName(_tmpName);
                        final String _tmpAddress;
                        if (_cursor.isNull(_cursorIndexOfAddress)) {
                            _tmpAddress = null;
                        } else {
                            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                        }
                        _result.setAddress(_tmpAddress);
                        final long _tmpYearBuilt;
                        _tmpYearBuilt = _cursor.getLong(_cursorIndexOfYearBuilt);
                        _result.setYearBuilt(converters.epochMillisToLocalDate(_tmpYearBuilt));
                        final double _tmpLandArea;
                        _tmpLandArea = _cursor.getDouble(_cursorIndexOfLandArea);
                        _result.setLandArea(_tmpLandArea);
                        final double _tmpLivingArea;
                        _tmpLivingArea = _cursor.getDouble(_cursorIndexOfLivingArea);
                        _result.setLivingArea(_tmpLivingArea);
                        final double _tmpPurchaseValue;
                        _tmpPurchaseValue = _cursor.getDouble(_cursorIndexOfPurchaseValue);
                        _result.setPurchaseValue(_tmpPurchaseValue);
                        final double _tmpCurrentValue;
                        _tmpCurrentValue = _cursor.getDouble(_cursorIndexOfCurrentValue);
                        _result.setCurrentValue(_tmpCurrentValue);
                        final int _tmpTypeCode;
                        _tmpTypeCode = _cursor.getInt(_cursorIndexOfTypeCode);
                        _result.setTypeCode(_tmpTypeCode);
                        final boolean _tmpIsArchived;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsArchived);
                        _tmpIsArchived = _tmp != 0;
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
                        final boolean _tmpMarkedDeleted;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfMarkedDeleted);
                        _tmpMarkedDeleted = _tmp_1 != 0;
                        _result.setMarkedDeleted(_tmpMarkedDeleted);
                        final Long _tmpDateCreated;
                        if (_cursor.isNull(_cursorIndexOfDateCreated)) {
                            _tmpDateCreated = null;
                        } else {
                            _tmpDateCreated = _cursor.getLong(_cursorIndexOfDateCreated);
                        }
                        _result.setDateCreated(converters.epochSecondsToInstant(_tmpDateCreated));
                        final Long _tmpDateUpdated;
                        if (_cursor.isNull(_cursorIndexOfDateUpdated)) {
                            _tmpDateUpdated = null;
                        } else {
                            _tmpDateUpdated = _cursor.getLong(_cursorIndexOfDateUpdated);
                        }
                        _result.setDateUpdated(converters.epochSecondsToInstant(_tmpDateUpdated));
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    if (txnSpan != null) {
                        txnSpan.finish();
                    }
                    // Released in finally so that a failed mapping still returns the pooled query.
                    _stmt.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object loadAllProperties(Continuation<? super Unit> $completion) {
        // Runs the self-assigning update of the shared statement inside a transaction and resolves
        // with Unit.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final ISpan txn = Sentry.getSpan();
                ISpan txnSpan = null;
                if (txn != null) {
                    txnSpan = txn.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDPropertyDao");
                }
                // The statement is acquired before the transaction and released in the outermost
                // finally, so it is returned even when beginTransaction or the update throws.
                final SupportSQLiteStatement _stmt = updateDefaultAttachmentStatement.acquire();
                try {
                    database.beginTransaction();
                    try {
                        // Targets every row of properties while leaving its values as they were.
                        // The row count is dropped.
                        _stmt.executeUpdateDelete();
                        // Success is marked before endTransaction so the update commits. If it
                        // throws, the change is rolled back.
                        database.setTransactionSuccessful();
                        if (txnSpan != null) {
                            txnSpan.finish(SpanStatus.OK);
                        }
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                        if (txnSpan != null) {
                            txnSpan.finish();
                        }
                    }
                } finally {
                    updateDefaultAttachmentStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object updateProperty(final LLDProperty property,
            final Continuation<? super Unit> $completion) {
        // Runs on the transaction executor. The begin and end below make the update commit or roll
        // back as one unit.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final ISpan txn = Sentry.getSpan();
                ISpan txnSpan = null;
                if (txn != null) {
                    txnSpan = txn.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDPropertyDao");
                }
                database.beginTransaction();
                try {
                    // handle binds the entity through the update adapter and runs it. Its
                    // changed-row count is dropped, so an id with no row completes without error.
                    updateAdapter.handle(property);
                    database.setTransactionSuccessful();
                    if (txnSpan != null) {
                        txnSpan.finish(SpanStatus.OK);
                    }
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    if (txnSpan != null) {
                        txnSpan.finish();
                    }
                }
            }
        }, $completion);
    }

    @Override
    public LiveData getPropertyUnitsLiveData(final long companyId) {
        // Same filter and order as getPropertiesForCompany, but observed. The items are plain
        // properties with no units attached.
        final String _sql = "SELECT * FROM properties WHERE company_id = ? AND isMarkedDeleted = 0 ORDER BY name COLLATE NOCASE";
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, companyId);
        // Only properties is watched, so edits to units do not trigger a recompute.
        return database.getInvalidationTracker().createLiveData(new String[]{"properties"}, false, new Callable<List<LLDProperty>>() {
            @Override
            public List<LLDProperty> call() throws Exception {
                final ISpan txn = Sentry.getSpan();
                ISpan txnSpan = null;
                if (txn != null) {
                    txnSpan = txn.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDPropertyDao");
                }
                final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
                try {
                    final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "company_id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
                    final int _cursorIndexOfYearBuilt = CursorUtil.getColumnIndexOrThrow(_cursor, "yearBuilt");
                    final int _cursorIndexOfLandArea = CursorUtil.getColumnIndexOrThrow(_cursor, "landArea");
                    final int _cursorIndexOfLivingArea = CursorUtil.getColumnIndexOrThrow(_cursor, "livingArea");
                    final int _cursorIndexOfPurchaseValue = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseValue");
                    final int _cursorIndexOfCurrentValue = CursorUtil.getColumnIndexOrThrow(_cursor, "currentValue");
                    final int _cursorIndexOfTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "typeCode");
                    final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
                    final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
                    final int _cursorIndexOfDefaultAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAttachmentId");
                    final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
                    final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
                    final int _cursorIndexOfMarkedDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkedDeleted");
                    final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
                    final int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdated");
                    final List<LLDProperty> _result = new ArrayList<LLDProperty>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final LLDProperty _item;
                        _item = new LLDProperty();
                        final long _tmpCompanyId;
                        _tmpCompanyId = _cursor.getLong(_cursorIndexOfCompanyId);
                        _item.setCompanyId(_tmpCompanyId);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        _item.setName(_tmpName);
                        final String _tmpAddress;
                        if (_cursor.isNull(_cursorIndexOfAddress)) {
                            _tmpAddress = null;
                        } else {
                            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                        }
                        _item.setAddress(_tmpAddress);
                        final long _tmpYearBuilt;
                        _tmpYearBuilt = _cursor.getLong(_cursorIndexOfYearBuilt);
                        _item.setYearBuilt(converters.epochMillisToLocalDate(_tmpYearBuilt));
                        final double _tmpLandArea;
                        _tmpLandArea = _cursor.getDouble(_cursorIndexOfLandArea);
                        _item.setLandArea(_tmpLandArea);
                        final double _tmpLivingArea;
                        _tmpLivingArea = _cursor.getDouble(_cursorIndexOfLivingArea);
                        _item.setLivingArea(_tmpLivingArea);
                        final double _tmpPurchaseValue;
                        _tmpPurchaseValue = _cursor.getDouble(_cursorIndexOfPurchaseValue);
                        _item.setPurchaseValue(_tmpPurchaseValue);
                        final double _tmpCurrentValue;
                        _tmpCurrentValue = _cursor.getDouble(_cursorIndexOfCurrentValue);
                        _item.setCurrentValue(_tmpCurrentValue);
                        final int _tmpTypeCode;
                        _tmpTypeCode = _cursor.getInt(_cursorIndexOfTypeCode);
                        _item.setTypeCode(_tmpTypeCode);
                        final boolean _tmpIsArchived;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsArchived);
                        _tmpIsArchived = _tmp != 0;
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
                        final boolean _tmpMarkedDeleted;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfMarkedDeleted);
                        _tmpMarkedDeleted = _tmp_1 != 0;
                        _item.setMarkedDeleted(_tmpMarkedDeleted);
                        final Long _tmpDateCreated;
                        if (_cursor.isNull(_cursorIndexOfDateCreated)) {
                            _tmpDateCreated = null;
                        } else {
                            _tmpDateCreated = _cursor.getLong(_cursorIndexOfDateCreated);
                        }
                        _item.setDateCreated(converters.epochSecondsToInstant(_tmpDateCreated));
                        final Long _tmpDateUpdated;
                        if (_cursor.isNull(_cursorIndexOfDateUpdated)) {
                            _tmpDateUpdated = null;
                        } else {
                            _tmpDateUpdated = _cursor.getLong(_cursorIndexOfDateUpdated);
                        }
                        _item.setDateUpdated(converters.epochSecondsToInstant(_tmpDateUpdated));
                        _result.add(_item);
                    }
                    // Each change to properties posts a fresh list. A company with no properties
                    // gets an empty list.
                    return _result;
                } finally {
                    _cursor.close();
                    if (txnSpan != null) {
                        txnSpan.finish();
                    }
                }
            }

            @Override
            protected void finalize() {
                // The query bound to companyId is released when the callable is collected.
                _stmt.release();
            }
        });
    }

    @Override
    public LiveData getAllItems() {
        // Same query as loadAllItems, rerun here on every change.
        final String _sql = "SELECT * FROM properties WHERE isMarkedDeleted = 0 ORDER BY name COLLATE NOCASE";
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 0);
        // Both units and properties are watched, since each item carries its units. Passing true
        // makes each recompute run inside a transaction so that the two reads match.
        return database.getInvalidationTracker().createLiveData(new String[]{"units", "properties"}, true, new Callable<List<PropertyWithUnits>>() {
            @Override
            public List<PropertyWithUnits> call() throws Exception {
                final ISpan txn = Sentry.getSpan();
                ISpan txnSpan = null;
                if (txn != null) {
                    txnSpan = txn.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDPropertyDao");
                }
                // The explicit transaction keeps the property rows and the unit rows from one
                // consistent state during a recompute.
                database.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(database, _stmt, true, null);
                    try {
                        final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "company_id");
                        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                        final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
                        final int _cursorIndexOfYearBuilt = CursorUtil.getColumnIndexOrThrow(_cursor, "yearBuilt");
                        final int _cursorIndexOfLandArea = CursorUtil.getColumnIndexOrThrow(_cursor, "landArea");
                        final int _cursorIndexOfLivingArea = CursorUtil.getColumnIndexOrThrow(_cursor, "livingArea");
                        final int _cursorIndexOfPurchaseValue = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseValue");
                        final int _cursorIndexOfCurrentValue = CursorUtil.getColumnIndexOrThrow(_cursor, "currentValue");
                        final int _cursorIndexOfTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "typeCode");
                        final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
                        final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
                        final int _cursorIndexOfDefaultAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAttachmentId");
                        final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
                        final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
                        final int _cursorIndexOfMarkedDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkedDeleted");
                        final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
                        final int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdated");
                        final LongSparseArray<ArrayList<LLDUnit>> _collectionUnitsList = new LongSparseArray<ArrayList<LLDUnit>>();
                        // First pass: collect each property rowid with an empty list for loadUnits
                        // to fill.
                        while (_cursor.moveToNext()) {
                            final long _tmpKey;
                            _tmpKey = _cursor.getLong(_cursorIndexOfEntityId);
                            if (!_collectionUnitsList.containsKey(_tmpKey)) {
                                _collectionUnitsList.put(_tmpKey, new ArrayList<LLDUnit>());
                            }
                        }
                        // Rewind so the mapping loop starts again from the first row.
                        _cursor.moveToPosition(-1);
                        // Fills every list, in chunks when the key count exceeds the bind limit,
                        // before any PropertyWithUnits is built.
                        PropertyDaoImpl.this.loadUnits(_collectionUnitsList);
                        final List<PropertyWithUnits> _result = new ArrayList<PropertyWithUnits>(_cursor.getCount());
                        while(_cursor.moveToNext()) {
                            final PropertyWithUnits _item;
                            final LLDProperty _tmpContent;
                            _tmpContent = new LLDProperty();
                            final long _tmpCompanyId;
                            _tmpCompanyId = _cursor.getLong(_cursorIndexOfCompanyId);
                            _tmpContent.setCompanyId(_tmpCompanyId);
                            final String _tmpName;
                            if (_cursor.isNull(_cursorIndexOfName)) {
                                _tmpName = null;
                            } else {
                                _tmpName = _cursor.getString(_cursorIndexOfName);
                            }
                            _tmpContent.setName(_tmpName);
                            final String _tmpAddress;
                            if (_cursor.isNull(_cursorIndexOfAddress)) {
                                _tmpAddress = null;
                            } else {
                                _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                            }
                            _tmpContent.setAddress(_tmpAddress);
                            final long _tmpYearBuilt;
                            _tmpYearBuilt = _cursor.getLong(_cursorIndexOfYearBuilt);
                            _tmpContent.setYearBuilt(converters.epochMillisToLocalDate(_tmpYearBuilt));
                            final double _tmpLandArea;
                            _tmpLandArea = _cursor.getDouble(_cursorIndexOfLandArea);
                            _tmpContent.setLandArea(_tmpLandArea);
                            final double _tmpLivingArea;
                            _tmpLivingArea = _cursor.getDouble(_cursorIndexOfLivingArea);
                            _tmpContent.setLivingArea(_tmpLivingArea);
                            final double _tmpPurchaseValue;
                            _tmpPurchaseValue = _cursor.getDouble(_cursorIndexOfPurchaseValue);
                            _tmpContent.setPurchaseValue(_tmpPurchaseValue);
                            final double _tmpCurrentValue;
                            _tmpCurrentValue = _cursor.getDouble(_cursorIndexOfCurrentValue);
                            _tmpContent.setCurrentValue(_tmpCurrentValue);
                            final int _tmpTypeCode;
                            _tmpTypeCode = _cursor.getInt(_cursorIndexOfTypeCode);
                            _tmpContent.setTypeCode(_tmpTypeCode);
                            final boolean _tmpIsArchived;
                            final int _tmp;
                            _tmp = _cursor.getInt(_cursorIndexOfIsArchived);
                            _tmpIsArchived = _tmp != 0;
                            _tmpContent.setArchived(_tmpIsArchived);
                            final String _tmpNote;
                            if (_cursor.isNull(_cursorIndexOfNote)) {
                                _tmpNote = null;
                            } else {
                                _tmpNote = _cursor.getString(_cursorIndexOfNote);
                            }
                            _tmpContent.setNote(_tmpNote);
                            final long _tmpDefaultAttachmentId;
                            _tmpDefaultAttachmentId = _cursor.getLong(_cursorIndexOfDefaultAttachmentId);
                            _tmpContent.setDefaultAttachmentId(_tmpDefaultAttachmentId);
                            final long _tmpEntityId;
                            _tmpEntityId = _cursor.getLong(_cursorIndexOfEntityId);
                            _tmpContent.setEntityId(_tmpEntityId);
                            final String _tmpUniqueId;
                            if (_cursor.isNull(_cursorIndexOfUniqueId)) {
                                _tmpUniqueId = null;
                            } else {
                                _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
                            }
                            _tmpContent.setUniqueId(_tmpUniqueId);
                            final boolean _tmpMarkedDeleted;
                            final int _tmp_1;
                            _tmp_1 = _cursor.getInt(_cursorIndexOfMarkedDeleted);
                            _tmpMarkedDeleted = _tmp_1 != 0;
                            _tmpContent.setMarkedDeleted(_tmpMarkedDeleted);
                            final Long _tmpDateCreated;
                            if (_cursor.isNull(_cursorIndexOfDateCreated)) {
                                _tmpDateCreated = null;
                            } else {
                                _tmpDateCreated = _cursor.getLong(_cursorIndexOfDateCreated);
                            }
                            _tmpContent.setDateCreated(converters.epochSecondsToInstant(_tmpDateCreated));
                            final Long _tmpDateUpdated;
                            if (_cursor.isNull(_cursorIndexOfDateUpdated)) {
                                _tmpDateUpdated = null;
                            } else {
                                _tmpDateUpdated = _cursor.getLong(_cursorIndexOfDateUpdated);
                            }
                            _tmpContent.setDateUpdated(converters.epochSecondsToInstant(_tmpDateUpdated));
                            final ArrayList<LLDUnit> _tmpUnitsCollection;
                            final long _tmpKey_1;
                            _tmpKey_1 = _cursor.getLong(_cursorIndexOfEntityId);
                            // The list from the first pass is attached. A property with no units
                            // gets an empty list.
                            _tmpUnitsCollection = _collectionUnitsList.get(_tmpKey_1);
                            _item = new PropertyWithUnits(_tmpContent, _tmpUnitsCollection);
                            _result.add(_item);
                        }
                        // Commits the read only after every row has been mapped.
                        database.setTransactionSuccessful();
                        if (txnSpan != null) {
                            txnSpan.finish(SpanStatus.OK);
                        }
                        return _result;
                    } finally {
                        // Only the cursor is closed here. The query object is kept for the next
                        // recompute and released in finalize.
                        _cursor.close();
                    }
                } finally {
                    database.endTransaction();
                    if (txnSpan != null) {
                        txnSpan.finish();
                    }
                }
            }

            @Override
            protected void finalize() {
                // Released once the callable is collected, after the LiveData is no longer
                // referenced.
                _stmt.release();
            }
        });
    }
}
