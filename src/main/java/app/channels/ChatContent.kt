/*
 * Renders a conversation title row: the avatars of every member except the signed-in user,
 * followed by their first names on one line.
 */
package app.channels

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.avatar.AvatarSize
import app.avatar.AvatarStack
import app.chat.ChatUser
import app.ui.theme.AppTheme

/**
 * The title of a conversation: the other members' avatars and first names. The signed-in user is
 * left out.
 */
@Composable
fun ChatContent(profiles: List<ChatUser>, modifier: Modifier = Modifier) {
    val others = profiles.filter { !it.isMe }
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        AvatarStack(
            avatarStates = others.map { it.toAvatar(AvatarSize.ExtraSmall) },
            avatarSize = AvatarSize.ExtraSmall
        )
        // Names are joined with a comma, so members Ana and Ben give "Ana, Ben". The single line
        // ends in an ellipsis when it is too long, and with no other members the text is empty.
        Text(
            text = others.joinToString(", ") { it.firstName },
            style = AppTheme.typography.body1,
            color = AppTheme.colors.text,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.padding(start = 8.dp)
        )
    }
}
