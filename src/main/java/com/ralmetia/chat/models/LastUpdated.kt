package com.ralmetia.chat.models

import androidx.room.ColumnInfo
import java.util.Date

/**
 * A model representation of the last time a channel was updated, be it by receiving a message or
 * sending a message from the local device.
 *
 * @param channel_guid The unique identifier corresponding to a specific [Channel].
 * @param date The [Date] at which the event occurred.
 */
data class LastUpdated(

        @ColumnInfo(name = "channel_guid") val channel_guid: String,
        val date: Date,

)
