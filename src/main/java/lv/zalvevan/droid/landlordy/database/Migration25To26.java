/*
 * Rebuilds the units table as a freshly created copy with the declared column types, NOT NULL
 * constraints and an AUTOINCREMENT rowid key, then swaps the copy in under the old name.
 */
package lv.zalvevan.droid.landlordy.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Migration from database version 25 to 26.
 *
 * This migration does the following:
 * - Recreate the units table with the same columns and copy all rows into it
 *
 */
final class Migration25To26 extends Migration {
	/**
	 * Room picks this migration when a database file at version 25 is opened by code that expects
	 * version 26.
	 */
	public Migration25To26() {
		super(25, 26);
	}

	@Override
	public void migrate(SupportSQLiteDatabase database) {
		database.execSQL("CREATE TABLE IF NOT EXISTS `_new_units` (`property_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `address` TEXT NOT NULL, `landArea` REAL NOT NULL, `size` REAL NOT NULL, `numberOfBathrooms` REAL NOT NULL, `numberOfBedrooms` REAL NOT NULL, `numberOfParkingLots` REAL NOT NULL, `isArchived` INTEGER NOT NULL, `note` TEXT NOT NULL, `defaultAttachmentId` INTEGER NOT NULL, `rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uniqueId` TEXT NOT NULL, `isMarkedDeleted` INTEGER NOT NULL, `dateCreated` INTEGER NOT NULL, `dateUpdated` INTEGER NOT NULL)");
		// Copying rowid explicitly keeps each unit's id. Any old row with NULL in one of these
		// columns makes this INSERT fail, because the new columns are NOT NULL.
		database.execSQL("INSERT INTO `_new_units` (`property_id`,`name`,`address`,`landArea`,`size`,`numberOfBathrooms`,`numberOfBedrooms`,`numberOfParkingLots`,`isArchived`,`note`,`defaultAttachmentId`,`rowid`,`uniqueId`,`isMarkedDeleted`,`dateCreated`,`dateUpdated`) SELECT `property_id`,`name`,`address`,`landArea`,`size`,`numberOfBathrooms`,`numberOfBedrooms`,`numberOfParkingLots`,`isArchived`,`note`,`defaultAttachmentId`,`rowid`,`uniqueId`,`isMarkedDeleted`,`dateCreated`,`dateUpdated` FROM `units`");
		database.execSQL("DROP TABLE `units`");
		// The rename has to follow the drop, because the name units is taken until the old table
		// is gone.
		database.execSQL("ALTER TABLE `_new_units` RENAME TO `units`");
	}
}
