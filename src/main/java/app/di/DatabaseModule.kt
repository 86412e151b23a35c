/*
 * Builds the app's Room databases and returns their DAOs. Each database provider creates a new
 * builder and database object, so repeated calls open separate instances over the same file. The
 * chat database registers migrations 1 to 3 and the compose database registers 4 to 7; the other
 * databases register none.
 */
package app.di

import androidx.room.Room
import app.chat.ChatStore
import app.data.forms.CustomFormDao
import app.data.loans.LoanDao
import app.rss.RssDao
import com.ralmetia.GlobalApplication
import com.ralmetia.chat.data.ChatComposeDatabase
import com.ralmetia.chat.data.ChatDatabase
import com.ralmetia.core.data.SNDatabase
import com.ralmetia.messages.data.MessagesDatabase
import com.ralmetia.rss.data.RssDatabase
import app.core.CoreHelper
import app.messages.MessagesDao

class DatabaseModule {
    fun provideChatDatabase(
        application: GlobalApplication
    ): ChatDatabase {
        // On open, Room applies the registered migrations in version order to bring an older
        // chat_db file up to the version ChatDatabase declares.
        return Room.databaseBuilder(
            application,
            ChatDatabase::class.java,
            "chat_db"
        ).addMigrations(ChatMigration1To2())
            .addMigrations(ChatMigration2To3())
            .addMigrations(ChatMigration3To4())
            .build()
    }

    fun provideMessagesDatabase(
        application: GlobalApplication
    ): MessagesDatabase {
        // allowMainThreadQueries lets this database's queries run on the main thread, which Room
        // otherwise rejects; the SN and compose builders set it as well.
        return Room.databaseBuilder(
            application,
            MessagesDatabase::class.java,
            "messages_room"
        )
        .allowMainThreadQueries()
        .build()
    }

    fun provideSnDatabase(
        application: GlobalApplication
    ): SNDatabase {
        return Room.databaseBuilder(
            application,
            SNDatabase::class.java,
            "ralmetia_room"
        )
        .allowMainThreadQueries()
        .build()
    }

    fun provideChatComposeDatabase(
        application: GlobalApplication
    ): ChatComposeDatabase {
        // This builder registers the 4-to-5, 5-to-6 and 6-to-7 steps, which Room chains to upgrade
        // an older file.
        return Room.databaseBuilder(
            application,
            ChatComposeDatabase::class.java,
            "chat_compose_db"
        )
        .allowMainThreadQueries()
        .addMigrations(ChatMigration4To5())
        .addMigrations(ChatMigration5To6())
        .addMigrations(ChatMigration6To7())
        .build()
    }

    /**
     * Each DAO provider below takes a database that is already built and returns one of its
     * accessors, so the database must be provided first.
     */
    fun provideChatDao(db: ChatDatabase): app.chat.ChatRepository = db.getChatRepository()

    fun provideContactDao(db: SNDatabase): app.contacts2.ContactDao = db.getContactDao()

    fun provideCustomFormDao(db: SNDatabase): CustomFormDao = db.getCustomFormDao()

    fun provideCoreHelper(db: SNDatabase): CoreHelper = db.getCoreHelper()

    fun provideLoanDao(db: SNDatabase): LoanDao = db.getLoanDao()

    fun provideMessagesDao(db: MessagesDatabase): MessagesDao = db.messageDao()

    fun provideChatComposeDao(db: ChatComposeDatabase): ChatStore = db.getChatStore()

    fun provideRssDatabase(
        application: GlobalApplication
    ): RssDatabase {
        // Built without migrations and without main-thread access.
        return Room.databaseBuilder(
            application,
            RssDatabase::class.java,
            "rss_room"
        )
        .build()
    }

    fun provideRssDao(db: RssDatabase): RssDao = db.rssDao()
}
