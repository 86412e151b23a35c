/*
 * Migration from version 3 to 4 adds isSystemMessage and _previewText to ChatMessage; existing
 * messages get 0 for the flag and the declared text default.
 */
package app.di

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class ChatMigration3To4 : Migration(3, 4) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            "ALTER TABLE ChatMessage ADD COLUMN isSystemMessage INTEGER NOT NULL DEFAULT 0"
        )
        database.execSQL(
            "ALTER TABLE ChatMessage ADD COLUMN _previewText TEXT NOT NULL DEFAULT ''"
        )
    }
}
