/*
 * Renders a headed, scrolling list of chat participants in one of three modes, chosen by the list
 * argument. A null list shows ten loading placeholder rows, an empty list shows an empty-state
 * screen, and a non-empty list shows one tappable row per participant. showContactList picks the
 * mode and owns the scroll state. Each row passes through showContact to renderContact, which
 * draws an avatar and up to two text lines, and resolveLabel turns titles and subtitles into
 * display strings.
 */
package app.channels

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.R
import app.avatar.AvatarSize
import app.avatar.AvatarStack
import app.chat.ChatParticipant
import app.emptystate.EmptyStates
import app.format.clickToggle
import app.format.snuiPlaceholder
import app.ui.theme.AppColors
import app.ui.theme.AppTheme

/**
 * Draws one row. A null contact means the data is still loading, so the avatar and text slots get
 * fixed-size placeholder shapes instead of content.
 */
@Composable
private fun renderContact(
    contact: ChatParticipant?,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .height(IntrinsicSize.Min)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        val avatarSize = AvatarSize.ExtraSmall
        // With a null contact the avatar list is empty, so the explicit size(avatarSize.size)
        // gives the circular placeholder the same footprint a real ExtraSmall avatar would have.
        AvatarStack(
            snuiAvatarStates = contact?.toAvatarStates() ?: emptyList(),
            avatarSize = avatarSize,
            modifier = Modifier
                .padding(end = 16.dp)
                .then(
                    if (contact == null) Modifier
                        .size(avatarSize.size)
                        .snuiPlaceholder(
                            visible = true,
                            shape = CircleShape
                        ) else Modifier
                )
        )

        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // While loading, the title has no real text, so the fixed 180 by 16 dp size is what
            // gives the placeholder its width.
            Text(
                text = resolveLabel(contact?.title),
                color = AppColors.primaryText,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.titleMedium,
                modifier = if (contact == null) Modifier
                    .size(width = 180.dp, height = 16.dp)
                    .snuiPlaceholder(
                        visible = true,
                        shape = CircleShape
                    ) else Modifier
            )

            // A loading row always gets a second 240 dp placeholder line. A loaded row drops its
            // subtitle line when the subtitle is blank or only whitespace, so that row is one line
            // tall.
            if (contact == null) {
                Spacer(
                    modifier = Modifier
                        .size(width = 240.dp, height = 16.dp)
                        .snuiPlaceholder(visible = true, shape = CircleShape)
                )
            } else if (!contact.subtitle.isBlank()) {
                Text(
                    text = resolveLabel(contact.subtitle),
                    color = AppColors.secondaryText,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTheme.typography.bodySmall
                )
            }
        }
    }
}

/**
 * contacts set to null means loading, an empty list means no results, and anything else is shown.
 * onContactSelected receives the participant whose row was tapped.
 */
@Composable
fun showContactList(
    contacts: List<ChatParticipant>?,
    modifier: Modifier = Modifier,
    onContactSelected: (ChatParticipant) -> Unit
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.contact_list_header),
            color = app.ui.theme.AppColors.headerText,
            style = AppTheme.typography.titleMedium,
            modifier = Modifier.padding(vertical = 8.dp)
        )

        // The state is created above the branch so the effect below can reset it. It is also
        // created while the empty state is showing and no LazyColumn uses it.
        val lazyListState = rememberLazyListState()

        // Scroll to top when contacts list changes
        LaunchedEffect(contacts) {
            // Effect keys are compared with equals, so a new list holding equal elements does not
            // restart this and does not scroll.
            lazyListState.scrollToItem(index = 0, scrollOffset = 0)
        }

        // Null is not treated as empty here: null still falls through to the LazyColumn and its
        // placeholder rows.
        if (contacts != null && contacts.isEmpty()) {
            // Show empty state when there are no contacts
            EmptyStates.ContactSearchScreen()
        } else {
            LazyColumn(
                state = lazyListState,
                contentPadding = PaddingValues(horizontal = 16.dp)
            ) {
                if (contacts == null) {
                    // The ten placeholder rows have no key, so Compose identifies them by index.
                    items(10) {
                        showContact(
                            contact = null,
                            modifier = Modifier.padding(top = 16.dp, bottom = 8.dp)
                        )
                    }
                } else {
                    // Rows are keyed by id, so ids must be unique within the list. LazyColumn
                    // throws on a duplicate key.
                    items(contacts.size, key = { index -> contacts[index].id }) { index ->
                        val contact = contacts[index]
                        // The lambda captures this row's participant, so a tap always reports the
                        // row that was drawn, even after the list changes.
                        showContact(
                            contact = contact,
                            modifier = Modifier
                                .padding(top = 16.dp, bottom = 8.dp)
                                .clickToggle(true) { onContactSelected(contact) }
                        )
                    }
                }
            }
        }
    }
}

/**
 * Public wrapper around the private renderContact, so single rows, including loading placeholders,
 * can be drawn outside this list.
 */
@Composable
fun showContact(
    contact: ChatParticipant?,
    modifier: Modifier = Modifier
) {
    renderContact(
        contact = contact,
        modifier = modifier
    )
}

/**
 * This is composable because stringResource needs a composition. The match is exact and
 * case-sensitive: "Loan Team" becomes the localized loan_team string, while "loan team" is
 * returned unchanged.
 */
@Composable
private fun resolveLabel(label: String?): String {
    return when (label) {
        null -> ""
        "Loan Team" -> stringResource(R.string.loan_team)
        else -> label
    }
}
