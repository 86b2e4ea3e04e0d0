package lv.zalvevan.droid.landlordy.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Migration from database version 26 to 27.
 *
 * This migration does the following:
 * - Add a "isArchived" column to appliances table
 *
 */
final class Migration26To27 extends Migration {
	public Migration26To27() {
		super(26, 27);
	}

	@Override
	public void migrate(SupportSQLiteDatabase database) {
		// SQLite needs a default to add a NOT NULL column, so existing appliance rows get 0.
		database.execSQL("ALTER TABLE `appliances` ADD COLUMN `isArchived` INTEGER NOT NULL DEFAULT 0");
	}
}
