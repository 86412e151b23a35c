/*
 * Builds a scrollable demo screen that shows SNUI components and theme values, grouped into
 * collapsible sections. DemoScreen stacks one CollapsibleSection per topic and hands each a
 * section composable as its content. Only two sections take anything from the caller. The toolbar
 * section gets the current ChatController and a callback that receives a changed copy. The toast
 * section gets the shared scaffold state. The other sections hold whatever state they need
 * locally, so toggling something in one section does not reach another. The dialog section chains
 * three dialogs through boolean flags, and the input section links fields to each other through
 * typed keywords.
 */
package com.ralmetia.snui.demo

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Person
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import common.IconPreview
import common.IllustrationPreview
import app.emptystate.SNUIScaffoldState
import app.emptystate.rememberSnuiScaffoldState
import app.avatar.AvatarSize
import app.avatar.AvatarState
import app.avatar.DropdownField
import app.avatar.SelectionState
import components.SnuiAlertDialog
import app.avatar.SnuiAvatar
import components.SnuiAvatarGroup
import components.SnuiButton
import components.SnuiCardButton
import components.SnuiDialogButtonLayout
import app.avatar.ButtonSize
import components.SnuiIconButton
import components.SnuiListItem
import app.avatar.SnuiRadioButtonState
import app.avatar.SnuiRadioGroup
import components.SnuiSearchBar
import components.SnuiSearchDropdown
import app.avatar.SnuiTextField
import components.SnuiYesNoSelector
import app.avatar.ToggleSwitch
import dates.currentDate
import dates.dateFromToday
import kotlinx.coroutines.launch
import resources.R
import theme.DemoBackgroundColor
import theme.DividerColor
import theme.SnuiIconAsset
import theme.SnuiIllustration
import theme.SnuiTheme
import theme.textStyles
import util.filterInput
import util.formatDate
import util.formatDateAndTime
import util.formatDateOrTime
import util.snuiClickable

/**
 * Shows three list item layouts, from richest to plainest: icon plus secondary text, overline plus
 * secondary text, and text alone, so the slots each variant fills can be compared side by side.
 */
@Composable
private fun ListItemSection() {
    Column {
        SnuiListItem(
            icon = { Icon(imageVector = Icons.Filled.Person, contentDescription = null) },
            secondaryText = { Text("Secondary text") },
            text = { Text("Two line list item with icon") }
        )
        SnuiListItem(
            secondaryText = { Text("Secondary text") },
            overlineText = { Text("OVERLINE") },
            text = { Text("Two line list item with overline") }
        )
        SnuiListItem(
            text = { Text("Single line list item") }
        )
    }
}

/**
 * Lays out five 96dp cards, one per elevation level, in a two-row grid built from constraints
 * rather than nested rows. Level 1 anchors the top left. Levels 2 and 3 chain to the right of the
 * card before them with a 16dp gap, so they start at x = 112dp and x = 224dp. Level 4 sits 16dp
 * below level 1, at y = 112dp. Level 5 takes level 4's top and level 1's end, which puts it at
 * (112dp, 112dp), under level 2.
 */
@Composable
fun ShadowSection() {
    ConstraintLayout {
        // createRefs gives one reference per card, and the constrainAs blocks point at earlier
        // cards, so moving one card means re-linking the cards that refer to it.
        val (firstCard, secondCard, thirdCard, fourthCard, fifthCard) = createRefs()

        Card(
            modifier = Modifier
                .size(96.dp)
                .shadow(SnuiTheme.elevations.level1)
                .constrainAs(firstCard) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                },
            shape = MaterialTheme.shapes.medium
        ) {
            Text("Level 1")
        }
        Card(
            modifier = Modifier
                .size(96.dp)
                .shadow(SnuiTheme.elevations.level2)
                .constrainAs(secondCard) {
                    top.linkTo(firstCard.top)
                    start.linkTo(firstCard.end, margin = 16.dp)
                },
            shape = MaterialTheme.shapes.medium
        ) {
            Text("Level 2")
        }
        Card(
            modifier = Modifier
                .size(96.dp)
                .shadow(SnuiTheme.elevations.level3)
                .constrainAs(thirdCard) {
                    top.linkTo(secondCard.top)
                    start.linkTo(secondCard.end, margin = 16.dp)
                },
            shape = MaterialTheme.shapes.medium
        ) {
            Text("Level 3")
        }
        Card(
            modifier = Modifier
                .size(96.dp)
                .shadow(SnuiTheme.elevations.level4)
                .constrainAs(fourthCard) {
                    top.linkTo(firstCard.bottom, margin = 16.dp)
                    start.linkTo(firstCard.start)
                },
            shape = MaterialTheme.shapes.medium
        ) {
            Text("Level 4")
        }
        Card(
            modifier = Modifier
                .size(96.dp)
                .shadow(SnuiTheme.elevations.level5)
                .constrainAs(fifthCard) {
                    top.linkTo(fourthCard.top)
                    // Linked to firstCard.end rather than fourthCard.end; since both cards start
                    // at x = 0, the result is the same 16dp offset.
                    start.linkTo(firstCard.end, margin = 16.dp)
                },
            shape = MaterialTheme.shapes.medium
        ) {
            Text("Level 5")
        }
    }
}

/**
 * Offers one full-width button per toast kind. When no state is passed, one is remembered here;
 * DemoScreen passes its own, so these calls act on the state it was given.
 */
@Composable
fun ToastSection(snuiScaffoldState: SNUIScaffoldState = rememberSnuiScaffoldState()) {
    // The scope is tied to this composable, so a toast coroutine still running is cancelled once
    // the section leaves composition, for example after it is collapsed.
    val coroutineScope = rememberCoroutineScope()

    Column(
        modifier = Modifier.padding(top = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        SnuiButton(
            onClick = { coroutineScope.launch { snuiScaffoldState.showSuccessToast() } },
            text = "Show Success Toast",
            buttonWidth = ButtonSize.FULLSCREEN
        )
        SnuiButton(
            onClick = { coroutineScope.launch { snuiScaffoldState.showWarningToast() } },
            text = "Show Warning Toast",
            buttonWidth = ButtonSize.FULLSCREEN
        )
        SnuiButton(
            onClick = { coroutineScope.launch { snuiScaffoldState.showErrorToast() } },
            text = "Show Error Toast",
            buttonWidth = ButtonSize.FULLSCREEN
        )
        SnuiButton(
            onClick = { coroutineScope.launch { snuiScaffoldState.showInfoToast() } },
            text = "Show Info Toast",
            buttonWidth = ButtonSize.FULLSCREEN
        )
    }
}

/**
 * Applies the body style to every formatted date line, so the date demo varies only in what the
 * formatters return.
 */
@Composable
private fun FormattedText(text: String) {
    Text(text = text, style = textStyles.body)
}

/**
 * Edits the demo toolbar through three independent radio groups. Each change builds a copy of
 * demoToolbar with only the fields that group owns and passes it to updateToolbar. The caller must
 * feed the new value back in as demoToolbar. Otherwise later copies would start from the stale
 * value and undo earlier choices.
 */
@Composable
fun ToolbarDemo(demoToolbar: ChatController, updateToolbar: (ChatController) -> Unit) {
    Column(
        modifier = Modifier.padding(top = 8.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Radio selection lives here in remember, not in the toolbar. Whenever this section
        // re-enters composition, the groups restart from these lists, even though the toolbar
        // keeps its last settings.
        var titleOptions by remember {
            mutableStateOf(
                listOf(
                    SnuiRadioButtonState(id = "ShowTitle", label = "Show Title"),
                    SnuiRadioButtonState(id = "ShowTitleAndSubtitle", label = "Show Title and Subtitle"),
                    SnuiRadioButtonState(id = "ShowCenterContent", label = "Show Center Content")
                )
            )
        }
        // Title choices set three fields at once, so the options never combine. ShowTitle sets the
        // title and clears the subtitle. ShowTitleAndSubtitle sets both. ShowCenterContent clears
        // both and turns center content on.
        SnuiRadioGroup(
            items = titleOptions,
            onSelectionChange = { newState ->
                titleOptions = titleOptions.map {
                    // Keeps single selection: the tapped entry is replaced by the state the group
                    // reports, and every other entry has isSelected cleared. Choosing ShowTitle
                    // and then ShowCenterContent leaves only the latter marked.
                    if (it.id == newState.id) newState else it.copy(isSelected = false)
                }
                updateToolbar(
                    demoToolbar.copy(
                        title = if (newState.id == "ShowTitle" || newState.id == "ShowTitleAndSubtitle") "SNUI Demo" else null,
                        subtitle = if (newState.id == "ShowTitleAndSubtitle") "All things SNUI" else null,
                        showCenterContent = newState.id == "ShowCenterContent"
                    )
                )
            }
        )

        var navigationOptions by remember {
            mutableStateOf(
                listOf(
                    SnuiRadioButtonState(id = "Menu", label = "Show Menu"),
                    SnuiRadioButtonState(id = "Back", label = "Show Back"),
                    SnuiRadioButtonState(id = "Exit", label = "Show Exit"),
                    SnuiRadioButtonState(id = "None", label = "Hide Nav Button")
                )
            )
        }
        // Any id not matched in the when, here None, maps to a null navigation type, which is how
        // the nav button is hidden.
        SnuiRadioGroup(
            items = navigationOptions,
            onSelectionChange = { newState ->
                navigationOptions = navigationOptions.map {
                    if (it.id == newState.id) newState else it.copy(isSelected = false)
                }
                val navigationType = when (newState.id) {
                    "Menu" -> ChatController.NavigationType.Menu
                    "Exit" -> ChatController.NavigationType.Exit
                    "Back" -> ChatController.NavigationType.Back
                    else -> null
                }
                updateToolbar(demoToolbar.copy(navigationType = navigationType))
            }
        )

        var actionOptions by remember {
            mutableStateOf(
                listOf(
                    SnuiRadioButtonState(id = "Action", label = "Show Action"),
                    SnuiRadioButtonState(id = "Avatar", label = "Show Avatar"),
                    SnuiRadioButtonState(id = "None", label = "Hide Actions")
                )
            )
        }
        // Both action flags come from one id, so at most one is true, and None turns both off.
        SnuiRadioGroup(
            items = actionOptions,
            onSelectionChange = { newState ->
                actionOptions = actionOptions.map {
                    if (it.id == newState.id) newState else it.copy(isSelected = false)
                }
                updateToolbar(
                    demoToolbar.copy(
                        showAction = newState.id == "Action",
                        showAvatar = newState.id == "Avatar"
                    )
                )
            }
        )
    }
}

/**
 * Draws a clickable header row with the animated content below it. Tapping anywhere on the header
 * toggles isExpanded, and rememberSaveable keeps that choice across recreation. The starting value
 * comes from isDemoMode, while initiallyExpanded only decides whether the caption beside the title
 * is drawn. The content is emitted after the ConstraintLayout rather than inside it, so it lands
 * in the caller's layout. It needs a vertical parent, such as DemoScreen's Column, to appear under
 * the header.
 */
@Composable
fun CollapsibleSection(
    title: String,
    modifier: Modifier = Modifier,
    initiallyExpanded: Boolean = false,
    isDemoMode: Boolean = false,
    content: @Composable () -> Unit
) {
    var isExpanded by rememberSaveable { mutableStateOf(isDemoMode) }

    ConstraintLayout(
        modifier = modifier.clickable { isExpanded = !isExpanded }
    ) {
        val (titleRef, incompleteRef, iconRef, dividerRef) = createRefs()

        Text(
            title,
            modifier = Modifier
                .padding(top = 8.dp)
                .constrainAs(titleRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                },
            style = textStyles.sectionTitle
        )

        // Marks sections whose demo is not finished yet
        if (initiallyExpanded) {
            Text(
                "(Incomplete)",
                modifier = Modifier
                    .constrainAs(incompleteRef) {
                        top.linkTo(titleRef.top)
                        bottom.linkTo(titleRef.bottom)
                        start.linkTo(titleRef.end)
                    }
                    .padding(start = 8.dp, top = 8.dp),
                style = textStyles.caption
            )
        }

        // The chevron and its description follow isExpanded, so the Buttons section reads "Expand
        // Buttons" while collapsed and "Collapse Buttons" once open.
        val icon = if (isExpanded) {
            ImageVector.vectorResource(R.drawable.ic_chevron_up)
        } else {
            ImageVector.vectorResource(R.drawable.ic_chevron_down)
        }
        val description = if (isExpanded) "Collapse $title" else "Expand $title"
        // Centered vertically on the title by linking both top and bottom to it, and pinned to the
        // parent's end so it stays at the right edge whatever the title's length.
        Image(
            imageVector = icon,
            contentDescription = description,
            modifier = Modifier
                .padding(8.dp)
                .constrainAs(iconRef) {
                    top.linkTo(titleRef.top)
                    bottom.linkTo(titleRef.bottom)
                    end.linkTo(parent.end)
                }
        )

        // Linked only by its top to the title's bottom, so the divider sits directly under the
        // title row.
        Divider(
            modifier = Modifier
                .height(1.dp)
                .constrainAs(dividerRef) {
                    top.linkTo(titleRef.bottom)
                },
            color = DividerColor
        )
    }

    // AnimatedVisibility animates the content in and out and removes it from composition once
    // hidden, so remembered state inside a section is lost on collapse.
    AnimatedVisibility(visible = isExpanded) {
        content()
    }
}

/**
 * Shows avatars in three horizontally scrolling rows. The first row shows initials built from a
 * name at each size. The second shows the same sizes loaded from an image URL. The third shows
 * groups of two, three and four copies of one sample avatar at medium size. The first two rows
 * each include a badged large avatar.
 */
@Composable
fun AvatarSection() {
    Column(
        modifier = Modifier.padding(top = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Each row has its own ScrollState, so each scrolls and clamps on its own.
        val scrollState = rememberScrollState()

        Row(
            modifier = Modifier.horizontalScroll(scrollState),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            SnuiAvatar(avatarState = AvatarState(firstName = "Alex", lastName = "Rivera", size = AvatarSize.ExtraExtraSmall))
            SnuiAvatar(avatarState = AvatarState(firstName = "Alex", lastName = "Rivera", size = AvatarSize.ExtraSmall))
            SnuiAvatar(avatarState = AvatarState(firstName = "Alex", lastName = "Rivera", size = AvatarSize.Small))
            SnuiAvatar(avatarState = AvatarState(firstName = "Alex", lastName = "Rivera", size = AvatarSize.Medium))
            SnuiAvatar(avatarState = AvatarState(firstName = "Alex", lastName = "Rivera", size = AvatarSize.Large))
            SnuiAvatar(avatarState = AvatarState(firstName = "Alex", lastName = "Rivera", size = AvatarSize.Large, showBadge = true))
            SnuiAvatar(avatarState = AvatarState(firstName = "Alex", lastName = "Rivera", size = AvatarSize.ExtraLarge))
        }

        // Uses an inline rememberScrollState, which behaves like the named one above, since each
        // call site remembers its own state.
        Row(
            modifier = Modifier.horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            SnuiAvatar(avatarState = AvatarState(imageUrl = "https://images.example/avatar.jpg", size = AvatarSize.ExtraExtraSmall))
            SnuiAvatar(avatarState = AvatarState(imageUrl = "https://images.example/avatar.jpg", size = AvatarSize.ExtraSmall))
            SnuiAvatar(avatarState = AvatarState(imageUrl = "https://images.example/avatar.jpg", size = AvatarSize.Small))
            SnuiAvatar(avatarState = AvatarState(imageUrl = "https://images.example/avatar.jpg", size = AvatarSize.Medium))
            SnuiAvatar(avatarState = AvatarState(imageUrl = "https://images.example/avatar.jpg", size = AvatarSize.Large))
            SnuiAvatar(avatarState = AvatarState(imageUrl = "https://images.example/avatar.jpg", size = AvatarSize.ExtraLarge))
            SnuiAvatar(avatarState = AvatarState(imageUrl = "https://images.example/avatar.jpg", size = AvatarSize.Large, showBadge = true))
        }

        Row(
            modifier = Modifier.horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // One sample state is reused for every group member, so the groups differ only in
            // count.
            val sampleAvatar = AvatarState.sample()
            SnuiAvatarGroup(avatars = listOf(sampleAvatar, sampleAvatar), size = AvatarSize.Medium)
            SnuiAvatarGroup(avatars = listOf(sampleAvatar, sampleAvatar, sampleAvatar), size = AvatarSize.Medium)
            SnuiAvatarGroup(avatars = listOf(sampleAvatar, sampleAvatar, sampleAvatar, sampleAvatar), size = AvatarSize.Medium)
        }
    }
}

/**
 * Shows button variants, then two linked switches and two icon buttons. Only the Loading button
 * does anything on click: it flips isLoading, which rememberSaveable keeps across recreation.
 * Tapping it twice brings isLoading back to false.
 */
@Composable
fun ButtonSection() {
    Column(
        modifier = Modifier.padding(top = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        var isLoading by rememberSaveable { mutableStateOf(false) }
        SnuiButton(onClick = { isLoading = !isLoading }, text = "Loading", isLoading = isLoading)
        SnuiButton(onClick = {}, text = "Primary")
        SnuiButton(onClick = {}, text = "Primary Full Screen", buttonWidth = ButtonSize.FULLSCREEN)
        SnuiButton(
            onClick = {},
            text = "Primary w/ icon",
            icon = ImageVector.vectorResource(R.drawable.ic_sample_icon)
        )
        SnuiButton(onClick = {}, text = "Secondary", isPrimary = false)
        SnuiButton(onClick = {}, text = "Secondary Full Screen", isPrimary = false, buttonWidth = ButtonSize.FULLSCREEN)
        val secondaryIcon = ImageVector.vectorResource(R.drawable.ic_sample_icon)
        SnuiButton(onClick = {}, text = "Secondary w/ icon", icon = secondaryIcon, isPrimary = false)
        SnuiButton(onClick = {}, text = "Disabled", enabled = false)

        // Switch state uses plain remember, so unlike isLoading it resets when the section leaves
        // composition.
        var firstSwitchChecked by remember { mutableStateOf(true) }
        // firstSwitchEnabled is a read-only delegate that nothing writes, so the first switch
        // stays enabled.
        val firstSwitchEnabled by remember { mutableStateOf(true) }
        var secondSwitchChecked by remember { mutableStateOf(false) }
        // The second switch is only enabled while the first one is checked
        var secondSwitchEnabled by remember { mutableStateOf(firstSwitchChecked) }

        // The first switch's callback writes both its own checked state and the second switch's
        // enabled flag. Switching it off disables the second switch but leaves secondSwitchChecked
        // as it was, so a checked second switch stays checked while disabled.
        ToggleSwitch(
            checked = firstSwitchChecked,
            enabled = firstSwitchEnabled,
            onCheckedChange = {
                firstSwitchChecked = it
                secondSwitchEnabled = it
            }
        )
        ToggleSwitch(
            checked = secondSwitchChecked,
            enabled = secondSwitchEnabled,
            onCheckedChange = { secondSwitchChecked = it }
        )

        // The same icon button is drawn enabled and disabled; both have empty click handlers.
        SnuiIconButton(
            icon = ImageVector.vectorResource(R.drawable.ic_sample_chip_icon),
            text = "Click Me",
            onClick = {}
        )
        SnuiIconButton(
            icon = ImageVector.vectorResource(R.drawable.ic_sample_chip_icon),
            text = "Can't Click Me",
            enabled = false,
            onClick = {}
        )
    }
}

/**
 * Lists the twelve theme text styles, each sample labelled with its style's name so text and style
 * can be matched by eye.
 */
@Composable
fun TypographySection() {
    Column {
        Text("Display1", style = SnuiTheme.typography.display1)
        Text("Display2", style = SnuiTheme.typography.display2)
        Text("H1", style = SnuiTheme.typography.h1)
        Text("H2", style = SnuiTheme.typography.h2)
        Text("H3", style = SnuiTheme.typography.h3)
        Text("H4", style = SnuiTheme.typography.h4)
        Text("Button", style = SnuiTheme.typography.button)
        Text("Subtitle1", style = SnuiTheme.typography.subtitle1)
        Text("Subtitle2", style = SnuiTheme.typography.subtitle2)
        Text("Body1", style = SnuiTheme.typography.body1)
        Text("Body2", style = SnuiTheme.typography.body2)
        Text("Caption", style = SnuiTheme.typography.caption)
    }
}

/**
 * Four card buttons that differ only in their three leading Boolean arguments; the texts and the
 * empty click handler are the same in each.
 */
@Composable
fun CardButtonSection() {
    Column(
        modifier = Modifier.padding(top = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        SnuiCardButton(false, true, true, "I am a card button title", "I am a card button subtitle/description", {})
        SnuiCardButton(false, false, true, "I am a card button title", "I am a card button subtitle/description", {})
        SnuiCardButton(false, true, false, "I am a card button title", "I am a card button subtitle/description", {})
        SnuiCardButton(true, true, true, "I am a card button title", "I am a card button subtitle/description", {})
    }
}

/**
 * Draws a swatch grid where each row is a caption plus 48dp squares from one palette family. The
 * caption has a minimum width of 72dp, so each row's first swatch starts at the same x as long as
 * no label is wider than that. Only the first row has top padding, which separates the grid from
 * the header.
 */
@Composable
fun ColorSection() {
    Column {
        Row(modifier = Modifier.padding(top = 8.dp)) {
            Text(
                "Primary",
                modifier = Modifier.widthIn(min = 72.dp).align(Alignment.CenterVertically),
                style = textStyles.caption
            )
            Box(modifier = Modifier.background(SnuiTheme.colors.primary1).size(48.dp))
            Box(modifier = Modifier.background(SnuiTheme.colors.primary2).size(48.dp))
            Box(modifier = Modifier.background(SnuiTheme.colors.primary3).size(48.dp))
            Box(modifier = Modifier.background(SnuiTheme.colors.primary4).size(48.dp))
        }
        Row {
            Text(
                "Gray",
                modifier = Modifier.widthIn(min = 72.dp).align(Alignment.CenterVertically),
                style = textStyles.caption
            )
            Box(modifier = Modifier.background(SnuiTheme.colors.gray1).size(48.dp))
            Box(modifier = Modifier.background(SnuiTheme.colors.gray2).size(48.dp))
            Box(modifier = Modifier.background(SnuiTheme.colors.gray3).size(48.dp))
            Box(modifier = Modifier.background(SnuiTheme.colors.gray4).size(48.dp))
        }
        Row {
            Text(
                "Success",
                modifier = Modifier.widthIn(min = 72.dp).align(Alignment.CenterVertically),
                style = textStyles.caption
            )
            Box(modifier = Modifier.background(SnuiTheme.colors.success1).size(48.dp))
            Box(modifier = Modifier.background(SnuiTheme.colors.success2).size(48.dp))
            Box(modifier = Modifier.background(SnuiTheme.colors.success3).size(48.dp))
            Box(modifier = Modifier.background(SnuiTheme.colors.success4).size(48.dp))
        }
        Row {
            Text(
                "Warning",
                modifier = Modifier.widthIn(min = 72.dp).align(Alignment.CenterVertically),
                style = textStyles.caption
            )
            Box(modifier = Modifier.background(SnuiTheme.colors.warning1).size(48.dp))
            Box(modifier = Modifier.background(SnuiTheme.colors.warning2).size(48.dp))
            Box(modifier = Modifier.background(SnuiTheme.colors.warning3).size(48.dp))
            Box(modifier = Modifier.background(SnuiTheme.colors.warning4).size(48.dp))
        }
        Row {
            Text(
                "Error",
                modifier = Modifier.widthIn(min = 72.dp).align(Alignment.CenterVertically),
                style = textStyles.caption
            )
            Box(modifier = Modifier.background(SnuiTheme.colors.error1).size(48.dp))
            Box(modifier = Modifier.background(SnuiTheme.colors.error2).size(48.dp))
            Box(modifier = Modifier.background(SnuiTheme.colors.error3).size(48.dp))
            Box(modifier = Modifier.background(SnuiTheme.colors.error4).size(48.dp))
        }
        Row {
            Text(
                "Brand",
                modifier = Modifier.widthIn(min = 72.dp).align(Alignment.CenterVertically),
                style = textStyles.caption
            )
            Box(modifier = Modifier.background(SnuiTheme.colors.brand1).size(48.dp))
            Box(modifier = Modifier.background(SnuiTheme.colors.brand2).size(48.dp))
            Box(modifier = Modifier.background(SnuiTheme.colors.brand3).size(48.dp))
            // The Brand row adds two gradients through the brush overload of background, giving it
            // five swatches instead of four.
            Box(modifier = Modifier.background(brush = SnuiTheme.colors.brandGradient1).size(48.dp))
            Box(modifier = Modifier.background(brush = SnuiTheme.colors.brandGradient2).size(48.dp))
        }
    }
}

/**
 * Formats today, yesterday and two days ago with three formatters, each in full and abbreviated
 * form, so their outputs can be compared row by row. The dates are read on each recomposition
 * rather than remembered.
 */
@Composable
fun DateFormatSection() {
    val today = currentDate()
    val yesterday = dateFromToday(-1)
    val twoDaysAgo = dateFromToday(-2)

    Column {
        Text("Date Only", style = textStyles.subheading)
        Text("Normal", style = textStyles.label)
        FormattedText(today.formatDate(abbreviated = false))
        FormattedText(yesterday.formatDate(abbreviated = false))
        FormattedText(twoDaysAgo.formatDate(abbreviated = false))
        Text("Abbreviated", style = textStyles.label)
        FormattedText(today.formatDate())
        FormattedText(yesterday.formatDate())
        FormattedText(twoDaysAgo.formatDate())

        Text("Date or Time", modifier = Modifier.padding(top = 16.dp), style = textStyles.subheading)
        Text("Normal", style = textStyles.label)
        FormattedText(today.formatDateOrTime(abbreviated = false))
        FormattedText(yesterday.formatDateOrTime(abbreviated = false))
        FormattedText(twoDaysAgo.formatDateOrTime(abbreviated = false))
        Text("Abbreviated", style = textStyles.label)
        FormattedText(today.formatDateOrTime())
        FormattedText(yesterday.formatDateOrTime())
        FormattedText(twoDaysAgo.formatDateOrTime())

        Text("Date and Time", modifier = Modifier.padding(top = 16.dp), style = textStyles.subheading)
        Text("Normal", style = textStyles.label)
        // Today appears twice in this group, first with useRelativeDates off and then with the
        // function's default, to contrast the two modes.
        FormattedText(today.formatDateAndTime(abbreviated = false, useRelativeDates = false))
        FormattedText(today.formatDateAndTime(abbreviated = false))
        FormattedText(yesterday.formatDateAndTime(abbreviated = false))
        FormattedText(twoDaysAgo.formatDateAndTime(abbreviated = false))
        Text("Abbreviated", style = textStyles.label)
        FormattedText(today.formatDateAndTime(useRelativeDates = false))
        FormattedText(today.formatDateAndTime())
        FormattedText(yesterday.formatDateAndTime())
        FormattedText(twoDaysAgo.formatDateAndTime())
    }
}

/**
 * Root of the demo: a vertically scrolling column of collapsible sections on the demo background.
 * The background is applied before the padding, so the 16dp side margins are painted too. The
 * scroll sits inside the padding, so content scrolls within the margins.
 */
@Composable
fun DemoScreen(
    demoToolbar: ChatController,
    onDemoToolbarChange: (ChatController) -> Unit,
    snuiScaffoldState: SNUIScaffoldState
) {
    Column(
        modifier = Modifier
            .background(DemoBackgroundColor)
            .padding(start = 16.dp, end = 16.dp)
            .verticalScroll(rememberScrollState())
    ) {
        CollapsibleSection("Typography") { TypographySection() }
        CollapsibleSection("Date and Time Formats") { DateFormatSection() }
        CollapsibleSection("Colors") { ColorSection() }
        CollapsibleSection("Shadows") { ShadowSection() }
        // Passing initiallyExpanded = true here only adds the incomplete caption. These sections
        // still start collapsed like the rest, because expansion starts from isDemoMode, which is
        // left false.
        CollapsibleSection("Buttons", initiallyExpanded = true) { ButtonSection() }
        CollapsibleSection("Inputs", initiallyExpanded = true) { InputSection() }
        CollapsibleSection("Toasts aka Snackbar") { ToastSection(snuiScaffoldState) }
        CollapsibleSection("Avatars") { AvatarSection() }
        CollapsibleSection("Card Buttons") { CardButtonSection() }
        CollapsibleSection("Chips") { ChipSection() }
        CollapsibleSection("Icons") { IconSection() }
        CollapsibleSection("Illustrations") { IllustrationSection() }
        CollapsibleSection("Modals (AKA Dialogs)") { DialogSection() }
        CollapsibleSection("Toolbar") { ToolbarDemo(demoToolbar, onDemoToolbarChange) }
        CollapsibleSection("List Items") { ListItemSection() }
    }
}

/**
 * Chains three alert dialogs through three flags. The if / else-if chain shows at most one dialog,
 * and the first true flag in the order divider, plain, vertical wins. Each button clears its own
 * dialog's flag before setting the next one. This order is required: moving from the divider
 * dialog to the plain one without clearing the divider flag would keep the divider dialog on
 * screen, since it is checked first.
 */
@Composable
fun DialogSection() {
    // Destructured into value and setter so the button lambdas can change a flag without a
    // delegated var.
    val (showDividerDialog, setShowDividerDialog) = remember { mutableStateOf(false) }
    val (showPlainDialog, setShowPlainDialog) = remember { mutableStateOf(false) }
    val (showVerticalDialog, setShowVerticalDialog) = remember { mutableStateOf(false) }

    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        SnuiButton(onClick = { setShowDividerDialog(true) }, text = "Show Divider Alert Dialog")
        SnuiButton(onClick = { setShowPlainDialog(true) }, text = "Show Plain Alert Dialog")
        SnuiButton(onClick = { setShowVerticalDialog(true) }, text = "Show Vertical Alert Dialog")
    }

    if (showDividerDialog) {
        // The button slots receive a Modifier from SnuiAlertDialog as it. Here it is appended
        // after the click handler, while the other two dialogs start from it and add the click
        // handler.
        SnuiAlertDialog(
            buttonLayout = SnuiDialogButtonLayout.CENTERED,
            title = { Text("Divider Alert Dialog") },
            text = { Text("This dialog separates its content with dividers.") },
            confirmButton = {
                Text(
                    "Next Dialog",
                    modifier = Modifier.snuiClickable(true, onClick = {
                        setShowDividerDialog(false)
                        setShowPlainDialog(true)
                    }).then(it)
                )
            },
            dismissButton = {
                Text(
                    "Close all Dialogs",
                    modifier = Modifier.snuiClickable(true, onClick = { setShowDividerDialog(false) }).then(it),
                    textAlign = TextAlign.Center,
                    style = SnuiTheme.actionTextStyles.primary
                )
            },
            onDismissRequest = { setShowDividerDialog(false) }
        )
    } else if (showPlainDialog) {
        // Next opens the vertical dialog and Previous returns to the divider dialog. A dismiss
        // request only clears this dialog's flag, which ends the chain.
        SnuiAlertDialog(
            modifier = Modifier,
            header = { Text("Plain Alert Dialog") },
            text = { Text("This dialog has no dividers.") },
            confirmButton = {
                Text(
                    "Next",
                    modifier = it.snuiClickable(true, onClick = {
                        setShowPlainDialog(false)
                        setShowVerticalDialog(true)
                    })
                )
            },
            dismissButton = {
                Text(
                    "Previous",
                    modifier = it.snuiClickable(true, onClick = {
                        setShowPlainDialog(false)
                        setShowDividerDialog(true)
                    }),
                    style = SnuiTheme.actionTextStyles.primary
                )
            },
            onDismissRequest = { setShowPlainDialog(false) }
        )
    } else if (showVerticalDialog) {
        // This dialog has no title slot. Its confirm button goes back to the plain dialog, and its
        // dismiss button ends the chain.
        SnuiAlertDialog(
            buttonLayout = SnuiDialogButtonLayout.STACKED,
            text = { Text("This dialog stacks its buttons vertically.") },
            confirmButton = {
                Text(
                    "Previous Dialog",
                    modifier = it.snuiClickable(true, onClick = {
                        setShowVerticalDialog(false)
                        setShowPlainDialog(true)
                    })
                )
            },
            dismissButton = {
                Text(
                    "Close all Dialogs",
                    modifier = it.snuiClickable(true, onClick = { setShowVerticalDialog(false) })
                )
            },
            onDismissRequest = { setShowVerticalDialog(false) }
        )
    }
}

/**
 * Previews every SnuiIconAsset constant in declaration order, labelled with the constant's name.
 * FlowRow wraps the previews onto as many rows as the width needs. The opt-in is required because
 * FlowRow is marked with ExperimentalLayoutApi.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun IconSection() {
    FlowRow {
        for (icon in SnuiIconAsset.values()) {
            IconPreview(icon.drawableRes, icon.name)
        }
    }
}

/**
 * Uses the same wrapping preview as the icon section, driven by the SnuiIllustration constants.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun IllustrationSection() {
    FlowRow {
        for (illustration in SnuiIllustration.values()) {
            IllustrationPreview(illustration.drawableRes, illustration.name)
        }
    }
}

/**
 * Demonstrates input fields linked to each other by keywords, plus dropdowns, a radio group and a
 * yes/no selector, each starting from local remembered state. The first and third text fields take
 * plain strings and the second and fourth take TextFieldValue, so both value types are shown.
 */
@Composable
fun InputSection() {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        var searchValue by remember { mutableStateOf(TextFieldValue()) }
        // Only the second element of the pair returned by filterInput becomes the new value; the
        // first is not used here.
        SnuiSearchBar(
            value = searchValue,
            modifier = Modifier.fillMaxWidth(),
            onValueChange = { newTextState ->
                searchValue = filterInput(searchValue, newTextState).second
            }
        )

        // The keyword checks are exact and case-sensitive. Typing "disable" turns the second field
        // off, and one more character, as in "disabled", turns it back on.
        var singleLineText by remember { mutableStateOf("") }
        var fieldValue by remember { mutableStateOf(TextFieldValue()) }
        var isFieldError by remember { mutableStateOf(false) }
        var isFieldDisabled by remember { mutableStateOf(false) }

        // Typing "disable" in the first field disables the second one
        SnuiTextField(
            value = singleLineText,
            onValueChange = {
                singleLineText = it
                isFieldDisabled = it == "disable"
            },
            label = { Text("Label") },
            placeholder = { Text("Placeholder") },
            maxLines = 1
        )
        // Typing "error" puts the field into its error state
        SnuiTextField(
            value = fieldValue,
            onValueChange = {
                fieldValue = it
                isFieldError = it.text == "error"
            },
            label = { Text("Label") },
            placeholder = { Text("Placeholder") },
            helperText = { Text("Helper text") },
            enabled = !isFieldDisabled,
            isError = isFieldError
        )

        // The multi-line pair follows the same rule: the empty third field controls whether the
        // fourth is enabled. The fourth starts filled with a long sample text and switches to its
        // error state when its text equals "error" exactly.
        var multiLineText by remember { mutableStateOf("") }
        var multiLineValue by remember {
            mutableStateOf(
                TextFieldValue(
                    "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua. Ut enim ad minim veniam, quis nostrud exercitation ullamco laboris nisi ut aliquip ex ea commodo consequat. Duis aute irure dolor in reprehenderit in voluptate velit esse cillum dolore eu fugiat nulla pariatur. Excepteur sint occaecat cupidatat non proident, sunt in culpa qui officia deserunt mollit anim id est laborum."
                )
            )
        }
        var isMultiLineError by remember { mutableStateOf(false) }
        var isMultiLineDisabled by remember { mutableStateOf(false) }

        // heightIn lets this field grow from 80dp up to 240dp, and maxLines of Int.MAX_VALUE
        // removes the line limit; the next field is held at a fixed 100dp instead.
        SnuiTextField(
            value = multiLineText,
            onValueChange = {
                multiLineText = it
                isMultiLineDisabled = it == "disable"
            },
            modifier = Modifier.heightIn(80.dp, 240.dp),
            label = { Text("Multi-line label") },
            placeholder = { Text("Placeholder") },
            maxLines = Int.MAX_VALUE
        )
        SnuiTextField(
            value = multiLineValue,
            onValueChange = {
                multiLineValue = it
                isMultiLineError = it.text == "error"
            },
            modifier = Modifier.height(100.dp),
            label = { Text("Multi-line label") },
            enabled = !isMultiLineDisabled,
            isError = isMultiLineError,
            maxLines = Int.MAX_VALUE
        )

        // Five option strings and a no-op selection callback, with "States" as the second
        // argument.
        DropdownField(listOf("AL", "AK", "AS", "AZ", "AR"), "States", onOptionSelected = {})

        // Expansion is owned here. The trailing icon toggles it, a dismiss request closes it, and
        // onExpandedChange stores whatever value the dropdown reports.
        var isSearchDropdownExpanded by remember { mutableStateOf(false) }
        SnuiSearchDropdown(
            "Test",
            "SNUISearchDropdown",
            onValueChange = {},
            trailingIcon = {
                IconButton(onClick = { isSearchDropdownExpanded = !isSearchDropdownExpanded }) {
                    Icon(imageVector = Icons.Filled.ArrowDropDown, contentDescription = null)
                }
            },
            expanded = isSearchDropdownExpanded,
            onDismissRequest = { isSearchDropdownExpanded = false },
            onExpandedChange = { isSearchDropdownExpanded = it }
        )

        Text("SNUI Radio Group")

        // The radio group starts in its error state and the first selection clears it; nothing
        // sets it back to true.
        var showRadioError by remember { mutableStateOf(true) }
        // Read on every composition but used only when radioItems is first remembered, so a later
        // change to the theme icon does not reach item 4.
        val radioItemIcon = SnuiTheme.icons.defaultIcon
        var radioItems by remember {
            mutableStateOf(
                listOf(
                    SnuiRadioButtonState(id = "item_1", label = "Item 1"),
                    SnuiRadioButtonState(
                        id = "item_2",
                        label = "Item 2",
                        description = "This item is disabled",
                        isEnabled = false
                    ),
                    SnuiRadioButtonState(
                        id = "item_3",
                        label = "Item 3",
                        description = "This item has a SNUI Avatar",
                        avatar = AvatarState(firstName = "Alex", lastName = "Rivera", size = AvatarSize.ExtraSmall)
                    ),
                    SnuiRadioButtonState(id = "item_4", label = "Item 4", icon = radioItemIcon)
                )
            )
        }
        SnuiRadioGroup(
            items = radioItems,
            isError = showRadioError,
            title = { Text("Radio group title") },
            itemSpacing = 8.dp,
            onSelectionChange = { newState ->
                radioItems = radioItems.map {
                    // Uses the same single-selection rule as the toolbar groups. The copy only
                    // clears isSelected, so item 2 stays disabled and the other items keep their
                    // descriptions, avatar and icon.
                    if (it.id == newState.id) newState else it.copy(isSelected = false)
                }
                showRadioError = false
            }
        )

        // The selector starts with an error shown. Each change it reports is stored with isError
        // forced to false, so the error disappears on the first interaction.
        var yesNoState by remember {
            mutableStateOf(
                SelectionState(
                    "Yes",
                    "No",
                    isError = true,
                    errorText = "Error text lorem ipsum sit amet"
                )
            )
        }
        SnuiYesNoSelector(
            state = yesNoState,
            onStateChange = { yesNoState = it.copy(isError = false) }
        )
    }
}
