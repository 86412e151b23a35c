/*
 * Renders a tappable profile card inside a FeedCard, with an avatar header above contact rows that
 * appear only when the profile has the matching data. profileCard is the only public entry point:
 * it passes each of its callbacks unchanged to the row for that contact and calls viewProfileClick
 * with the whole profile when the card itself is tapped. The email and website rows each keep
 * their own tooltip state, which a long press opens through a shared coroutine scope.
 */
package app.support

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import app.avatar.AvatarSize
import app.avatar.AvatarState
import app.avatar.Tooltip
import app.avatar.iconLabelButton
import app.avatar.snuiAvatar
import app.feed.FeedCard
import app.graphql.ResourceIds
import app.ui.theme.AppTheme
import contacts.LOProfile
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun renderContactRows(
	showChat: Boolean,
	profile: LOProfile,
	onPhoneClick: (String) -> Unit,
	onEmailClick: (String) -> Unit,
	onChatClick: () -> Unit,
	onWebsiteClick: (String) -> Unit
) {
	// TooltipState.show() is a suspend function, so the long-press handlers below launch it in
	// this scope, which lives as long as this composable stays in the composition.
	val scope = rememberCoroutineScope()
	// The row appears only when the unformatted number is non-empty, but the formatted number is
	// what is shown and handed to the callback.
	if (profile.unformattedPhone.isNotEmpty()) {
		Spacer(modifier = Modifier.height(24.dp))
		Row(
			verticalAlignment = Alignment.CenterVertically
		) {
			iconLabelButton(
				modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
				icon = ImageVector.vectorResource(id = AppTheme.icons.phone.resId),
				text = profile.formattedPhone,
				onClick = { onPhoneClick(profile.formattedPhone) }
			)
			Text(
				text = stringResource(ResourceIds.phoneLabel),
				color = AppTheme.colors.textSecondary,
				style = AppTheme.typography.bodySmall
			)
		}
	}
	// Office numbers also go to onPhoneClick, so the callback receives only the formatted string
	// and cannot tell which kind of number was tapped.
	if (profile.unformattedOfficePhone.isNotEmpty()) {
		Spacer(modifier = Modifier.height(24.dp))
		Row(
			verticalAlignment = Alignment.CenterVertically
		) {
			iconLabelButton(
				modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
				icon = ImageVector.vectorResource(id = AppTheme.icons.phone.resId),
				text = profile.formattedOfficePhone,
				onClick = { onPhoneClick(profile.formattedOfficePhone) }
			)
			Text(
				text = stringResource(ResourceIds.officePhoneLabel),
				color = AppTheme.colors.textSecondary,
				style = AppTheme.typography.bodySmall
			)
		}
	}
	// This row depends only on the flag, not on any profile field, and it has no label Text beside
	// it.
	if (showChat) {
		Spacer(modifier = Modifier.height(24.dp))
		iconLabelButton(
			modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
			icon = ImageVector.vectorResource(id = AppTheme.icons.chat.resId),
			text = stringResource(ResourceIds.chatWithName, profile.firstName),
			onClick = { onChatClick() }
		)
	}
	// remember is called inside this branch, so if email turns empty and later non-empty, a fresh
	// TooltipState is created.
	if (profile.email.isNotEmpty()) {
		val emailTooltipState = remember { TooltipState() }
		Spacer(modifier = Modifier.height(24.dp))
		Tooltip(
			tooltipState = emailTooltipState,
			text = profile.email
		) {
			iconLabelButton(
				modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
				icon = ImageVector.vectorResource(id = AppTheme.icons.mail.resId),
				text = profile.email,
				onClick = { onEmailClick(profile.email) },
				onLongPress = {
					// shows the tooltip with the full address
					scope.launch { emailTooltipState.show() }
				}
			)
		}
	}
	// Follows the same pattern as the email row, with its own tooltip state.
	if (profile.website.isNotEmpty()) {
		val websiteTooltipState = remember { TooltipState() }
		Spacer(modifier = Modifier.height(24.dp))
		Tooltip(
			tooltipState = websiteTooltipState,
			text = profile.website
		) {
			iconLabelButton(
				modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
				icon = ImageVector.vectorResource(id = AppTheme.icons.globe.resId),
				text = profile.website,
				onClick = { onWebsiteClick(profile.website) },
				onLongPress = {
					// shows the tooltip with the full address
					scope.launch { websiteTooltipState.show() }
				}
			)
		}
	}
	// This bottom gap is added even when no contact rows are shown.
	Spacer(modifier = Modifier.height(16.dp))
}

@Composable
fun profileCard(
	modifier: Modifier = Modifier,
	showChat: Boolean = true,
	loProfile: LOProfile,
	phoneNumberClick: (String) -> Unit,
	emailClick: (String) -> Unit,
	chatClick: () -> Unit,
	webSiteClick: (String) -> Unit,
	viewProfileClick: (LOProfile) -> Unit
) {
	// The first two arguments are positional, so the modifier and the content lambda must stay in
	// this order.
	FeedCard(
		modifier,
		{
			// The header is drawn before the contact rows, and the rows' 24.dp spacers separate
			// each one from the content above it.
			renderHeader(
				modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
				profile = loProfile
			)
			renderContactRows(
				showChat = showChat,
				profile = loProfile,
				onPhoneClick = { phoneNumberClick(it) },
				onEmailClick = { emailClick(it) },
				onChatClick = { chatClick() },
				onWebsiteClick = { webSiteClick(it) }
			)
		},
		title = stringResource(ResourceIds.profileCardTitle, loProfile.firstName),
		onClick = {
			viewProfileClick(loProfile)
		})
}

@Composable
private fun renderHeader(
	modifier: Modifier = Modifier,
	profile: LOProfile
) {
	Row(
		verticalAlignment = Alignment.CenterVertically,
		modifier = modifier
	) {
		snuiAvatar(
			modifier = Modifier.padding(end = 8.dp),
			state = AvatarState(
				imageUrl = profile.profileImgUrl,
				firstName = profile.firstName,
				lastName = profile.lastName,
				size = AvatarSize.Medium
			)
		)
		Column {
			Text(
				text = profile.fullName,
				style = AppTheme.typography.titleMedium
			)
			// String.lowercase() uses the invariant locale, so a title such as "Senior Manager"
			// becomes "senior manager" before it is placed into the subtitle string.
			Text(
				text = stringResource(ResourceIds.profileSubtitle, profile.title.lowercase()),
				color = AppTheme.colors.textSecondary,
				style = AppTheme.typography.bodyMedium
			)
		}
	}
}
