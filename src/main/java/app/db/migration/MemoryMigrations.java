/*
 * Room migration from schema version 1 to 2 that adds the memory table, keyed by an integer id
 * with a non-null integer seekTo on each row.
 */
package app.db.migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class MemoryMigrations {
    public static final Migration MEMORY_MIGRATION = new Migration(1, 2) {
        @Override public void migrate(SupportSQLiteDatabase database) {
           database.execSQL("CREATE TABLE `memory` (`id` INTEGER NOT NULL, `seekTo` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        }
    };
}
