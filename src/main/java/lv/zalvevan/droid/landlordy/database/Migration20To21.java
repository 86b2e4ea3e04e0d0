/*
 * Moves the schema from version 20 to 21: existing expenses gain a recurring_expense_id column,
 * and a recurring_expenses table is created.
 */
package lv.zalvevan.droid.landlordy.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class Migration20To21 extends Migration {
  public Migration20To21() {
    super(20, 21);
  }

  @Override
  public void migrate(SupportSQLiteDatabase database) {
    // NOT NULL needs a default when adding a column to a table that may hold rows. With DEFAULT 0,
    // every existing expense gets 0.
    database.execSQL("ALTER TABLE `expenses` ADD COLUMN `recurring_expense_id` INTEGER NOT NULL DEFAULT 0");
    // IF NOT EXISTS lets the statement succeed when the table is already there. rowid
    // autoincrements, so new rows get increasing ids.
    database.execSQL("CREATE TABLE IF NOT EXISTS `recurring_expenses` (`property_id` INTEGER NOT NULL, `unit_id` INTEGER NOT NULL, `expense_type_id` INTEGER NOT NULL, `amount` REAL NOT NULL, `serviceProvider` TEXT NOT NULL, `statusCode` INTEGER NOT NULL, `periodCode` INTEGER NOT NULL, `startDate` INTEGER NOT NULL, `endDate` INTEGER NOT NULL, `isTaxDeductible` INTEGER NOT NULL, `note` TEXT NOT NULL, `defaultAttachmentId` INTEGER NOT NULL, `rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uniqueId` TEXT NOT NULL, `isMarkedDeleted` INTEGER NOT NULL, `dateCreated` INTEGER NOT NULL, `dateUpdated` INTEGER NOT NULL)");
  }
}
