package avatar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.avatar.Avatar
import app.avatar.AvatarState

/**
 * An avatar with the person's name beside it; the avatar shows the image at [imageUrl], or the
 * initials of [fullName] when there is none.
 */
@Composable
fun AvatarLabel(fullName: String, imageUrl: String?, modifier: Modifier = Modifier) {
    val parts = fullName.trim().split(" ")
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Avatar(
            state = AvatarState(
                imageUrl = imageUrl,
                firstName = parts.firstOrNull(),
                lastName = parts.drop(1).lastOrNull(),
            )
        )
        Text(text = fullName)
    }
}
