/*
 * Renders contacts as tappable rows inside EmptyState: ProfileList copies the incoming list, then
 * draws one ProfileCard per entry with dividers between them, and each card passes its contact
 * back through the caller's onClick.
 */
package app.dashboard.nav

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import app.attrs2.R
import app.avatar.AvatarSize
import app.avatar.AvatarState
import app.avatar.snuiAvatar
import app.emptystate.EmptyStateContainer as EmptyState
import app.ui.theme.AppTheme
import app.ui.theme.DividerColor
import contacts.AddressContact

/**
 * The caller handles clicks; this composable only forwards the tapped contact, and an empty list
 * draws no cards or dividers.
 */
@Composable
fun ProfileList(
    profiles: List<AddressContact>,
    onClick: (AddressContact) -> Unit
) {

    // Copied on first composition and again whenever the profiles list passed in changes,
    // since remember is keyed on it.
    val prof = remember(profiles) { profiles.toMutableList() }
    EmptyState {
        Column (Modifier.padding(top = 16.dp)) {

            // For three contacts, indexes 0 and 1 get a divider after them and index 2 does not,
            // giving two dividers.
            prof.forEachIndexed { index, address ->
                ProfileCard(address, onClick)
                // Separate consecutive entries, but not after the last one
                if (index != prof.lastIndex) {
                    Divider(color = DividerColor, thickness = 1.dp)
                }
            }
        }
    }
}
@Composable
private fun ProfileCard(
    profile: AddressContact,
    onClick: (AddressContact) -> Unit
) {

    // The whole row is the click target, so tapping the avatar, text or chevron calls onClick with
    // this card's contact.
    Row (Modifier.fillMaxWidth().clickable { onClick(profile)}, verticalAlignment = Alignment.CenterVertically) {
        // The 16 dp top and bottom padding around the avatar gives each row its vertical spacing.
        snuiAvatar(
            Modifier.padding(top = 16.dp, end = 8.dp, bottom = 16.dp),
            AvatarState(profile.profileImgUrl, null, profile.firstName, profile.lastName, AvatarSize.Small))

        // weight(1f) gives the name the width left by the avatar and 20 dp chevron, keeping the
        // chevron at the right edge.
        Text("Contact ${profile.fullName}", color = AppTheme.colors.content, style = AppTheme.typography.body, modifier = Modifier.weight(1f))

        // A null contentDescription marks the chevron as decorative for accessibility services.
        Icon(
            ImageVector.vectorResource(R.drawable.ic_chevron_right),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = AppTheme.colors.content
        )
    }
}
