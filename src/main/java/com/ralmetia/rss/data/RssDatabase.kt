/*
 * Room database base type that hands out the RSS data access object.
 */
package com.ralmetia.rss.data

import androidx.room.RoomDatabase
import app.rss.RssDao

abstract class RssDatabase : RoomDatabase() {
    abstract fun rssDao(): RssDao
}
