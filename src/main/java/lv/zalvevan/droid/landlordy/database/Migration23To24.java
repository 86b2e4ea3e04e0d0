/*
 * Moves the schema from version 23 to 24 by creating the appliances and appliance_maintenances
 * tables; existing data is not touched.
 */
package lv.zalvevan.droid.landlordy.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class Migration23To24 extends Migration {
  public Migration23To24() {
    super(23, 24);
  }

  @Override
  public void migrate(SupportSQLiteDatabase db) {
    // appliance_type_id and isMarkedDeleted here are the columns the DAO's appliance count query
    // filters on.
    db.execSQL("CREATE TABLE IF NOT EXISTS `appliances` (`property_id` INTEGER NOT NULL, `unit_id` INTEGER NOT NULL, `appliance_type_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `details` TEXT NOT NULL, `installDate` INTEGER NOT NULL, `warrantyUntilDate` INTEGER NOT NULL, `note` TEXT NOT NULL, `defaultAttachmentId` INTEGER NOT NULL, `rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uniqueId` TEXT NOT NULL, `isMarkedDeleted` INTEGER NOT NULL, `dateCreated` INTEGER NOT NULL, `dateUpdated` INTEGER NOT NULL)");
    // Each maintenance row points to an appliance through appliance_id. That column is a plain
    // integer, and this SQL declares no foreign key for it.
    db.execSQL("CREATE TABLE IF NOT EXISTS `appliance_maintenances` (`appliance_id` INTEGER NOT NULL, `reason` TEXT NOT NULL, `maintenanceDate` INTEGER NOT NULL, `nextMaintenanceDate` INTEGER NOT NULL, `meterReading` REAL NOT NULL, `note` TEXT NOT NULL, `defaultAttachmentId` INTEGER NOT NULL, `rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uniqueId` TEXT NOT NULL, `isMarkedDeleted` INTEGER NOT NULL, `dateCreated` INTEGER NOT NULL, `dateUpdated` INTEGER NOT NULL)");
  }
}
