/*
 * Migration from version 2 to 3 adds the email and contactType text columns to User; existing rows
 * take the declared defaults, since the columns are NOT NULL.
 */
package app.di

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class ChatMigration2To3 : Migration(2, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            "ALTER TABLE User ADD COLUMN email TEXT NOT NULL DEFAULT ''"
        )
        database.execSQL(
            "ALTER TABLE User ADD COLUMN contactType TEXT NOT NULL DEFAULT ''"
        )
    }
}
