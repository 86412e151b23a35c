/*
 * Join-table row linking one channel to one user, keyed by the pair, so each link is stored once.
 */
package app.chat

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey

/**
 * Both foreign keys cascade on delete, so removing a channel or a user row also removes its link
 * rows here.
 */
@Entity(tableName = "channel_user_cross_refs",
        primaryKeys = ["channelGuid", "userGuid"],
        foreignKeys = [
            ForeignKey(parentColumns = ["channel_guid"],
                    childColumns = ["channelGuid"],
                    entity = ChatChannelDetails::class,
                    onDelete = ForeignKey.CASCADE),
            ForeignKey(parentColumns = ["user_guid"],
                    childColumns = ["userGuid"],
                    entity = ChatUser::class,
                    onDelete = ForeignKey.CASCADE)
        ])
data class ChannelUserCrossRef(@ColumnInfo(index = true) val channelGuid: String,
                               @ColumnInfo(index = true) val userGuid: String)
