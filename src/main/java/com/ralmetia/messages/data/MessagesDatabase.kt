/*
 * Room database type whose only accessor returns the messages DAO.
 */
package com.ralmetia.messages.data

import androidx.room.RoomDatabase
import app.messages.MessagesDao

abstract class MessagesDatabase : RoomDatabase() {
    abstract fun messageDao(): MessagesDao
}
