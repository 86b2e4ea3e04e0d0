/*
 * Moves the schema from version 24 to 25 by rebuilding the units table. A new table is created
 * with the target definition, every row is copied into it, the old table is dropped and the new
 * one takes its name. The four statements only work in this order.
 */
package lv.zalvevan.droid.landlordy.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class Migration24To25 extends Migration {
  public Migration24To25() {
    super(24, 25);
  }

  @Override
  public void migrate(SupportSQLiteDatabase db) {
    // Rebuilding through a second table is how SQLite changes a table definition beyond what ALTER
    // TABLE can do.
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_units` (`property_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `address` TEXT NOT NULL, `landArea` REAL NOT NULL, `size` REAL NOT NULL, `numberOfBathrooms` REAL NOT NULL, `numberOfBedrooms` REAL NOT NULL, `numberOfParkingLots` INTEGER NOT NULL, `isArchived` INTEGER NOT NULL, `note` TEXT NOT NULL, `defaultAttachmentId` INTEGER NOT NULL, `rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uniqueId` TEXT NOT NULL, `isMarkedDeleted` INTEGER NOT NULL, `dateCreated` INTEGER NOT NULL, `dateUpdated` INTEGER NOT NULL)");
    // Copying rowid along with the other columns keeps each unit's id, so unit_id values stored in
    // other tables still match. The copy fails if units lacks any listed column.
    db.execSQL("INSERT INTO `_new_units` (`property_id`,`name`,`address`,`landArea`,`size`,`numberOfBathrooms`,`numberOfBedrooms`,`numberOfParkingLots`,`isArchived`,`note`,`defaultAttachmentId`,`rowid`,`uniqueId`,`isMarkedDeleted`,`dateCreated`,`dateUpdated`) SELECT `property_id`,`name`,`address`,`landArea`,`size`,`numberOfBathrooms`,`numberOfBedrooms`,`numberOfParkingLots`,`isArchived`,`note`,`defaultAttachmentId`,`rowid`,`uniqueId`,`isMarkedDeleted`,`dateCreated`,`dateUpdated` FROM `units`");
    // The old table is dropped only after the copy, so no row is lost if the insert throws.
    db.execSQL("DROP TABLE `units`");
    // The rename comes last because the old table had to be gone first to free its name.
    db.execSQL("ALTER TABLE `_new_units` RENAME TO `units`");
  }
}
