package com.ralmetia.chat.data

import androidx.room.RoomDatabase
import app.chat.ChatRepository

/**
 * The older chat database (channels, users, messages). Room's generated ChatDatabase_Impl builds
 * the schema and the ChatRepository.
 */
abstract class ChatDatabase : RoomDatabase() {
    abstract fun chatDao(): ChatRepository

    fun getChatRepository(): ChatRepository = chatDao()
}
