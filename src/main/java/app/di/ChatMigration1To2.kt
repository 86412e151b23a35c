/*
 * Room migration from schema version 1 to 2: adds failed and delivered flags to ChatMessage and
 * lastFailedMessage to Channel, and creates the LastUpdated table keyed by channel_guid.
 */
package app.di

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class ChatMigration1To2 : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // SQLite accepts an added NOT NULL column only with a non-null default, which every
        // existing row takes.
        database.execSQL(
            "ALTER TABLE ChatMessage ADD COLUMN failed INTEGER NOT NULL DEFAULT 0"
        )
        database.execSQL(
            "ALTER TABLE ChatMessage ADD COLUMN delivered INTEGER NOT NULL DEFAULT 1"
        )

        database.execSQL(
            "ALTER TABLE Channel ADD COLUMN lastFailedMessage INTEGER NOT NULL DEFAULT 0"
        )

        database.execSQL(
            "CREATE TABLE IF NOT EXISTS LastUpdated(channel_guid TEXT NOT NULL, date INTEGER NOT NULL, PRIMARY KEY(channel_guid))"
        )
    }
}
