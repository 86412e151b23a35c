package components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.avatar.AvatarState
import app.avatar.snuiAvatarWithSize

/** The names a contact's avatar shows the initials of. */
data class AvatarData(
    val firstName: String = "",
    val lastName: String = "",
)

/** A contact's round avatar with the initials of [data]. */
@Composable
fun ContactAvatar(
    data: AvatarData,
    modifier: Modifier = Modifier,
) {
    snuiAvatarWithSize(
        modifier = modifier,
        snuiAvatarState = AvatarState(firstName = data.firstName, lastName = data.lastName),
        size = 40.dp,
    )
}
