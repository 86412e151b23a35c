package com.ralmetia.chat.data

import androidx.room.RoomDatabase
import app.chat.ChatStore

/**
 * The chat database of channels, users, messages and attachments. Room's generated
 * ChatComposeDatabase_Impl builds the schema and the ChatStore.
 */
abstract class ChatComposeDatabase : RoomDatabase() {
    abstract fun chatDao(): ChatStore

    @get:JvmName("chatStoreValue")
    val chatStore: ChatStore
        get() = chatDao()

    fun chatStore(): ChatStore = chatDao()

    fun getChatStore(): ChatStore = chatDao()
}
