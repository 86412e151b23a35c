package app.di

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import java.util.Random

class ChatMigration5To6 : Migration(5, 6) {
    /**
     * The default is chosen once per migration run, so it can differ between installs.
     */
    override fun migrate(database: SupportSQLiteDatabase) {
        // Existing rows all receive the same random channel id as default.
        database.execSQL(
            "ALTER TABLE ChatChannelDetails ADD COLUMN channelId INTEGER NOT NULL DEFAULT " + Math.abs(Random().nextInt())
        )
    }
}
