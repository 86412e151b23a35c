/*
 * Draws a row of overlapping avatars for a list of contacts and reports taps through `onClick`.
 * The list is read once from `profilesProvider`, or, in preview mode, is two placeholder servicer
 * profiles. Each avatar's tap reports `multiSelect.not()` with a list holding only that contact.
 * When selection is single or there is only one profile, tapping the stack as a whole reports
 * `false` with the full list.
 */
package app.about

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.avatar.AvatarState
import app.avatar.snuiAvatarWithSize
import app.format.testTag
import contacts.AddressContact
import contacts.ContactID
import contacts.ContactType
import contacts.LOProfile

@Composable
fun AvatarStack(
    modifier: Modifier,
    profilesProvider: () -> List<AddressContact>,
    multiSelect: Boolean,
    avatarSize: Float,
    isPreview: Boolean = false,
    onClick: (Boolean, List<AddressContact>) -> Unit
) {
    // The list is keyed only on `isPreview`, so the provider runs once. A later change in what it
    // returns is not shown until `isPreview` changes.
    val profiles: List<AddressContact> = remember(isPreview) {
        when {
            isPreview.not() -> profilesProvider.invoke()
            else -> listOf(
                LOProfile(ContactID(contactType = ContactType.SERVICER, guid = "")),
                LOProfile(ContactID(contactType = ContactType.SERVICER, guid = ""))
            )
        }
    }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .then(
                    // Overlapping avatars: each one takes (avatarSize - 8) of width
                    if (profiles.size > 1) {
                        // The width gives each avatar `avatarSize - 8` dp. For example, 3 profiles
                        // at size 40 make a box 3 × 32 = 96dp wide.
                        Modifier.width((profiles.size * (avatarSize - 8)).dp)
                    } else {
                        Modifier
                    }
                )
                .then(
                    if (multiSelect.not() || profiles.size == 1) {
                        Modifier.clickable {
                            onClick.invoke(false, profiles)
                        }
                    } else {
                        Modifier
                    }
                ),
            contentAlignment = Alignment.CenterStart
        ) {
            // Avatar 0 sits at the right edge, and each later one is shifted (avatarSize - 8) dp
            // further left, so neighbours overlap by 8dp. Later avatars are drawn on top of
            // earlier ones.
            profiles.forEachIndexed { index, it ->
                val modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .offset(x = -(index * (avatarSize - 8)).dp)
                    .testTag("Avatar Image $index")
                // An empty full name is passed as a null label, while first and last name are
                // passed through unchanged.
                snuiAvatarWithSize(
                    modifier = modifier,
                    snuiAvatarState = AvatarState(
                        label = it.fullName.ifEmpty { null },
                        firstName = it.firstName,
                        lastName = it.lastName,
                    ),
                    onClick = {
                        onClick.invoke(multiSelect.not(), listOf(it))
                    },
                    size = avatarSize.dp
                )

            }
        }
    }
}
