/*
 * Draws a picker for switching the borrower context. It shows an exit icon and a title, then
 * either a scrollable list of property cards and collapsible groups or, while the item list is
 * empty, a loading animation. renderBorrowerContextPicker walks the ScreenItem list. It hands each
 * property card to renderContextItem and each group header to renderGroupRow, passing the selected
 * context and the switch callback down unchanged. Taps go back to the caller through the three
 * callbacks. The picker holds one expansion flag, and each card holds its own badge and
 * description flags.
 */
package app.dashboard.nav

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.auth.ScreenItem
import app.borrower.BorrowerContext
import app.avatar.AvatarState
import app.avatar.AvatarStack
import app.avatar.AvatarSize
import app.avatar.LoadingAnimation
import app.avatar.snuiAvatar
import app.avatar.CountBadge as AlertBadge
import app.avatar.textIconButton
import app.ui.theme.SnuiIcon
import app.emptystate.SnuiIconImage
import app.format.appClickable
import app.graphql.ResourceIds
import app.ui.theme.AppTheme
import app.ui.theme.medium

/**
 * An empty contextGroups is treated as still loading, so the list and the start-new-loan row
 * appear only once at least one item is passed. label is lowercased before it is formatted into
 * the start-new text.
 */
@Composable
fun renderBorrowerContextPicker(
    modifier: Modifier = Modifier,
    label: String = "",
    showStartNewLoan: Boolean = true,
    contextGroups: List<ScreenItem> = emptyList(),
    selectedContext: BorrowerContext? = null,
    onStartNewLoan: () -> Unit,
    onExit: () -> Unit,
    onSwitchContext: (ScreenItem.PropertyCard) -> Unit
) {

    // ----------------------------------
    // UI STATE: whether the context groups are expanded
    // ----------------------------------
    var expandedGroups by remember { mutableStateOf(false) }

    // ----------------------------------
    // LAYOUT
    // ----------------------------------
    Column(
        modifier = modifier
            .fillMaxWidth()
            .systemBarsPadding()
            .padding(vertical = 16.dp)
    ) {

        // ----------------------------------
        // HEADER: Close button + Title
        // ----------------------------------
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.End
        ) {
            // The tap is only reported through onExit; closing the picker is left to the caller.
            SnuiIconImage(SnuiIcon.Exit, modifier = Modifier.appClickable(true) { onExit() })
        }
        Text(
            stringResource(ResourceIds.pickerTitle),
            modifier = Modifier.padding(16.dp),
            style = AppTheme.typography.heading.medium
        )

        // ----------------------------------
        // MAIN CONTENT
        // ----------------------------------
        if (contextGroups.isNotEmpty()) {

            // weight(1f) gives the list the height left over after the header and the
            // start-new-loan row, and the list scrolls within it, so that row stays below the
            // list.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
            ) {

                // ----------------------------------
                // RENDER EACH ITEM
                // ----------------------------------
                contextGroups.forEach { item ->
                    when (item) {
                        is ScreenItem.PropertyCard -> {
                            // Top-level property card
                            renderContextItem(
                                borrowerContextPickerDetail = item,
                                selectedContext = selectedContext,
                                onSwitchContext = onSwitchContext
                            )
                        }
                        is ScreenItem.ContextGroup -> {
                            // Group header
                            renderGroupRow(
                                item,
                                icon = if (expandedGroups) SnuiIcon.ChevronUp else SnuiIcon.ChevronDown
                            ) {
                                // One flag serves every group, so tapping any group header expands
                                // or collapses all groups together, and every chevron flips with
                                // it.
                                expandedGroups = !expandedGroups
                            }
                            // When expanded, show the group's property cards
                            if (expandedGroups) {
                                // Only PropertyCard children are drawn; other item kinds inside a
                                // group are skipped, just as top-level items that are neither
                                // cards nor groups are.
                                item.list.forEach { card ->
                                    if (card is ScreenItem.PropertyCard) {
                                        renderContextItem(
                                            borrowerContextPickerDetail = card,
                                            selectedContext = selectedContext,
                                            onSwitchContext = onSwitchContext
                                        )
                                    }
                                }
                            }
                        }
                        else -> Unit
                    }
                }
            }

            // ----------------------------------
            // START NEW LOAN BUTTON (BOTTOM)
            // ----------------------------------
            if(showStartNewLoan) {
                Row(
                    modifier = Modifier.padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // Both the plus icon and the text button call onStartNewLoan, so a tap on
                    // either starts the same action.
                    SnuiIconImage(
                        SnuiIcon.Plus,
                        modifier = Modifier
                            .padding(end = 8.dp)
                            .appClickable(true) { onStartNewLoan() },
                        size = 18.dp
                    )
                    // The label is lowercased first, e.g. a label of "Loan" is passed to the
                    // format as "loan".
                    textIconButton(
                            text = stringResource(ResourceIds.startNewFormat, label.lowercase()),

                    onClick = onStartNewLoan,

                    )
                }
            }

        } else {
            // Shown whenever contextGroups is empty, so an empty result and a pending load look
            // the same.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                contentAlignment = Alignment.Center
            ) {
                LoadingAnimation()
            }
        }
    }
}

// ----------------------------------
// RENDER A GROUP HEADER
// ----------------------------------
@Composable
fun renderGroupRow(
    borrowerContextPickerDetail: ScreenItem.ContextGroup,
    icon: SnuiIcon,
    onClick: () -> Unit
) {

    // The click modifier comes before the padding, so the padded area is part of the tap target.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .appClickable(true) { onClick() }
            .padding(16.dp)
    ) {

        Text(
            text = borrowerContextPickerDetail.title,
            style = AppTheme.typography.label
        )

        // The caller chooses the chevron from the shared expansion flag; this row only draws it.
        SnuiIconImage(icon, modifier = Modifier.padding(start = 8.dp))
    }
}

// ----------------------------------
// RENDER A SINGLE PROPERTY CARD
// This is used both for top-level items AND inside expanded groups.
// ----------------------------------
@Composable
fun renderContextItem(
    borrowerContextPickerDetail: ScreenItem.PropertyCard,
    selectedContext: BorrowerContext? = null,
    onSwitchContext: (ScreenItem.PropertyCard) -> Unit
) {

    val textColor = AppTheme.colors.text
    val accentColor = AppTheme.colors.accent
    // The selected guid is pulled out so it can key the remembered colour below.
    val selectGuid  = selectedContext?.guid
    // Background is the accent colour while this card is the selected context
    val color by remember(selectGuid) {
        // Because remember is keyed on the selected guid, the colour is rebuilt when the selection
        // changes. A card whose guid equals the selected one gets the accent colour, and every
        // other card gets the text colour.
        derivedStateOf {
            if (selectedContext?.guid == borrowerContextPickerDetail.guid) accentColor else textColor
        }
    }
    // The alert badge starts visible only when alertCount is above zero. The title's layout
    // callback can then hide it, and nothing here shows it again for this card.
    var isExpanded by remember { mutableStateOf(borrowerContextPickerDetail.alertCount > 0) }
    // True when the description has non-blank text. It both reveals the description line and
    // switches the subtitle to the secondary text colour.
    var descriptionExpanded by remember { mutableStateOf(!borrowerContextPickerDetail.description.isBlank()) }

    // The order is click, then background, then padding, so both the tint and the tap area cover
    // the horizontal padding.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .appClickable(true) { onSwitchContext(borrowerContextPickerDetail) }
            .background(color)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(top = 16.dp, end = 16.dp, bottom = 16.dp)
        ) {
            // Title and badge share one row, so the badge sits straight after the title text.
            Row {
                // Title; the alert badge is hidden once the title overflows
                Text(
                    text = borrowerContextPickerDetail.title,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    onTextLayout = {
                        if (it.hasVisualOverflow) {
                            // Dropping the badge hands its width back to the title. A title that
                            // overflows next to its badge therefore loses the badge for as long as
                            // this card stays in the composition.
                            isExpanded = false
                        }
                    },
                    style = AppTheme.typography.subtitle
                )

                // Alert Badge
                if(isExpanded) AlertBadge(borrowerContextPickerDetail.alertCount, modifier = Modifier.padding(horizontal = 8.dp))
            }

            // Subtitle
            Text(
                text = borrowerContextPickerDetail.subtitle,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = if (descriptionExpanded) {
                    // Dims the subtitle when a description line follows it.
                    AppTheme.typography.body.copy(color = AppTheme.colors.secondaryText)
                } else {
                    AppTheme.typography.body
                }
            )

            // The description is limited to one line and is shown only when it has non-blank text.
            if(descriptionExpanded)
                Text(
                    text = borrowerContextPickerDetail.description,
                    modifier = Modifier.padding(top = 16.dp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTheme.typography.body
                )
        }

        // The image URLs here decide which avatar layout is drawn below.
        val primAvatar = borrowerContextPickerDetail.primaryAvatar
        val secondaryAvatar = borrowerContextPickerDetail.secondaryAvatar
        val primaryInitials = borrowerContextPickerDetail.primaryInitials
        val secondaryInitials = borrowerContextPickerDetail.secondaryInitials

        // Initials are read one character at a time with getOrNull. For example, "JD" gives "J"
        // and "D", "J" gives "J" and an empty second initial, and null gives two empty strings.
        val primaryAvatarState = AvatarState(
            imageUrl = primAvatar,
            firstInitial = primaryInitials?.getOrNull(0)?.toString() ?: "",
            secondInitial = primaryInitials?.getOrNull(1)?.toString() ?: ""
        )

        // A single avatar is drawn only when there is a primary image and no secondary image. When
        // neither image is present, nothing is drawn.
        if(!primAvatar.isNullOrBlank() && secondaryAvatar.isNullOrBlank()) {
            snuiAvatar(
                modifier = Modifier,
                avatar = primaryAvatarState
            )
        } else  if(primAvatar.isNullOrBlank() && secondaryAvatar.isNullOrBlank()) {
            // No avatar to show
        } else {
            // Reached whenever a secondary image is present, even when the primary image is blank
            // or null. In that case the primary entry is passed with that blank or null URL and
            // its initials, ahead of the secondary entry.
            AvatarStack(
                size = AvatarSize.Medium,
                 avatars = listOf(
                     primaryAvatarState,
                     AvatarState(
                         imageUrl = secondaryAvatar,
                         firstInitial = secondaryInitials?.getOrNull(0)?.toString() ?: "",
                         secondInitial = secondaryInitials?.getOrNull(1)?.toString() ?: ""
                     )
                 )
            )
        }
    }
}
