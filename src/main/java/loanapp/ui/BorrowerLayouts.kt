/*
 * Builds the borrower detail screen in Compose: a scaffold with a back-arrow top bar around a
 * scrolling column of cards. borrowerDetails turns a Borrower and the caller's callbacks into a
 * header card, a contact card, one or two action cards and an optional revisions card. Each card
 * row is drawn by linkText, which places an icon, a label and an optional chevron in a
 * ConstraintLayout. Nullable callbacks or Boolean flags from the caller decide which rows appear.
 * The only state kept here is the scaffold state and scroll state that Compose remembers, and
 * snackbars arrive through the snackbarData parameter.
 */
package loanapp.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.avatar.AvatarSize
import app.avatar.AvatarState
import app.avatar.snuiAvatar
import com.ralmetia.loanApp.lo1003.data.Borrower
import app.loan.LoanKey
import roles.BorrowerType
import app.graphql.ResourceIds
import app.emptystate.SNUISnackbarData
import app.emptystate.SnuiScaffold
import app.emptystate.rememberSnuiScaffoldState
import app.emptystate.showSnuiSnackbar
import app.ui.theme.AppColors
import app.ui.theme.AppTheme
import util.formatNamePart

/**
 * Draws one card with up to three contact rows, one for each non-null callback. If all three
 * callbacks are null, the card is still drawn with no rows. The borrower type's display name is
 * lowercased and passed as the format argument of each row's string resource.
 */
@Composable
internal fun renderContactRow(
    onMessageClick: (() -> Unit)?,
    onPhoneClick: (() -> Unit)?,
    onEmailClick: (() -> Unit)?,
    contact: BorrowerType,
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp)
            .background(AppTheme.colors.surface),
        shape = AppTheme.shapes.card,
        elevation = AppTheme.elevations.card,
    ) {
        Column {
            // Only the message row gets a chevron; the phone and email rows pass no showChevron
            // and so use linkText's default of false.
            if (onMessageClick != null) {
                linkText(
                    icon = ImageVector.vectorResource(AppTheme.icons.message.resId),
                    text = stringResource(ResourceIds.messageBorrower, contact.displayName.lowercase()),
                    showChevron = true,
                    onClick = onMessageClick,
                )
            }
            if (onPhoneClick != null) {
                linkText(
                    icon = ImageVector.vectorResource(AppTheme.icons.phone.resId),
                    text = stringResource(ResourceIds.callBorrower, contact.displayName.lowercase()),
                    onClick = onPhoneClick,
                )
            }
            if (onEmailClick != null) {
                linkText(
                    icon = ImageVector.vectorResource(AppTheme.icons.email.resId),
                    text = stringResource(ResourceIds.emailBorrower, contact.displayName.lowercase()),
                    onClick = onEmailClick,
                )
            }
        }
    }
}

/**
 * Entry point for the screen. It takes plain callbacks and flags rather than a view model, so the
 * caller owns all navigation and decides which rows are visible.
 */
@Composable
fun borrowerDetails(
    loanAppID: LoanKey,
    borrower: Borrower,
    switchBorrowerClicked: () -> Unit,
    messageBorrowerClicked: (Borrower, LoanKey) -> Unit,
    callBorrowerClicked: (String) -> Unit,
    emailBorrowerClicked: (String) -> Unit,
    showCallAction: Boolean,
    servicesClicked: () -> Unit,
    showLetters: Boolean,
    lettersClicked: () -> Unit,
    notesClicked: () -> Unit,
    isEditable: Boolean,
    historyLogClicked: () -> Unit,
    onRevisionsClicked: (() -> Unit)?,
    backClicked: () -> Unit,
    showHistory: Boolean,
    requestRevisionsClicked: () -> Unit,
    snackbarData: SNUISnackbarData?,
) {
    // Remembered across recompositions, so the snackbar host keeps working while the content
    // redraws.
    val snuiScaffoldState = rememberSnuiScaffoldState()

    // Shows the given snackbar whenever it changes
    LaunchedEffect(snackbarData) {
        // The effect restarts only when snackbarData changes by equality, so passing the same data
        // again does not show it a second time. A null value shows nothing. A new value cancels
        // the coroutine still showing the previous one.
        snackbarData?.let { data ->
            snuiScaffoldState.snackbarHostState.showSnuiSnackbar(data)
        }
    }

    SnuiScaffold(
        scaffoldState = snuiScaffoldState,
        toolbar = {
            TopAppBar(
                title = { Text(text = "Borrower") },
                navigationIcon = {
                    IconButton(onClick = backClicked) {
                        Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                    }
                },
                backgroundColor = AppTheme.colors.surface,
                contentColor = AppTheme.colors.onSurface,
            )
        },
        content = { paddingValues ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                    .background(AppColors.background)
                    .padding(horizontal = 16.dp, vertical = 32.dp)
                    .verticalScroll(rememberScrollState()),
            ) {
                // The header row and its drop-down button both call switchBorrowerClicked, so
                // either tap switches borrower.
                borrowerHeader(
                    borrower = borrower,
                    borrowerClicked = switchBorrowerClicked,
                )
                // Never null, so from this screen the message row is always shown.
                val onMessageClick = { messageBorrowerClicked(borrower, loanAppID) }
                // Null when the borrower has no phone, which hides the call row. Otherwise the
                // lambda captures the number and passes it to callBorrowerClicked on tap.
                val onPhoneClick = borrower.phone?.let { phone -> { callBorrowerClicked(phone) } }
                // Follows the same rule as the phone lambda: a null email hides the email row.
                val onEmailClick = borrower.email?.let { email -> { emailBorrowerClicked(email) } }
                renderContactRow(
                    onMessageClick = onMessageClick,
                    onPhoneClick = onPhoneClick,
                    onEmailClick = onEmailClick,
                    contact = borrower.type,
                )
                // The call, letters, notes, history and revisions flags are passed through
                // unchanged; borrowerActions alone decides the layout.
                borrowerActions(
                    showCallAction = showCallAction,
                    showLetters = showLetters,
                    onServicesClicked = servicesClicked,
                    onLettersClicked = lettersClicked,
                    onNotesClicked = notesClicked,
                    isEditable = isEditable,
                    onHistoryLogClicked = historyLogClicked,
                    showHistory = showHistory,
                    onRequestRevisionsClicked = requestRevisionsClicked,
                )
                // Both conditions must hold. A borrower with a non-null appUserGuid never gets
                // this card, even when a callback is supplied. onRevisionsClicked is a parameter,
                // so the null check smart-casts it for the onClick below.
                if (onRevisionsClicked != null && borrower.appUserGuid == null) {
                    Card(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp)
                            .background(AppTheme.colors.surface),
                        shape = AppTheme.shapes.card,
                        elevation = AppTheme.elevations.card,
                    ) {
                        // Drawn highlighted and without a chevron, so both the icon and the label
                        // use the theme's highlight color.
                        linkText(
                            icon = ImageVector.vectorResource(AppTheme.icons.revisions.resId),
                            text = stringResource(ResourceIds.revisions),
                            highlighted = true,
                            onClick = onRevisionsClicked,
                        )
                    }
                }
            }
        },
    )
}

/**
 * Draws a first card that always holds the notes row and, depending on the flags, services and
 * letters rows above it, then an optional second card.
 */
@Composable
private fun borrowerActions(
    showCallAction: Boolean,
    showLetters: Boolean,
    onServicesClicked: () -> Unit,
    onLettersClicked: () -> Unit,
    onNotesClicked: () -> Unit,
    isEditable: Boolean,
    onHistoryLogClicked: () -> Unit,
    showHistory: Boolean,
    onRequestRevisionsClicked: () -> Unit,
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp)
            .background(AppTheme.colors.surface),
        shape = AppTheme.shapes.card,
        elevation = AppTheme.elevations.card,
    ) {
        Column {
            if (showCallAction) {
                linkText(
                    icon = ImageVector.vectorResource(AppTheme.icons.services.resId),
                    text = stringResource(ResourceIds.services),
                    showChevron = true,
                    onClick = onServicesClicked,
                )
            }
            if (showLetters) {
                linkText(
                    icon = ImageVector.vectorResource(AppTheme.icons.letters.resId),
                    text = stringResource(ResourceIds.letters),
                    showChevron = true,
                    onClick = onLettersClicked,
                )
            }
            linkText(
                icon = ImageVector.vectorResource(AppTheme.icons.notes.resId),
                text = stringResource(ResourceIds.notes),
                showChevron = true,
                onClick = onNotesClicked,
            )
        }
    }
    // The second card is drawn only when at least one of its two rows will appear, so it is never
    // an empty card.
    if (isEditable || showHistory) {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp)
                .background(AppTheme.colors.surface),
            shape = AppTheme.shapes.card,
            elevation = AppTheme.elevations.card,
        ) {
            Column {
                if (isEditable) {
                    linkText(
                        icon = ImageVector.vectorResource(AppTheme.icons.notes.resId),
                        text = stringResource(ResourceIds.historyLog),
                        showChevron = true,
                        onClick = onHistoryLogClicked,
                    )
                }
                if (showHistory) {
                    linkText(
                        icon = ImageVector.vectorResource(AppTheme.icons.requestRevisions.resId),
                        text = stringResource(ResourceIds.requestRevisions),
                        showChevron = true,
                        onClick = onRequestRevisionsClicked,
                    )
                }
            }
        }
    }
}

/**
 * Draws one full-width tappable row. clickable comes before padding, so the 16dp padding is part
 * of the touch area.
 */
@Composable
private fun linkText(
    icon: ImageVector,
    text: String,
    showChevron: Boolean = false,
    highlighted: Boolean = false,
    onClick: () -> Unit,
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .padding(16.dp),
    ) {
        val (iconRef, textRef, chevronRef) = createRefs()
        // Highlighted rows use the theme highlight color. Otherwise the tint is the current
        // content color at the current content alpha, so the icon matches the surrounding text.
        val iconTint = if (highlighted) {
            AppTheme.colors.highlight
        } else {
            LocalContentColor.current.copy(alpha = LocalContentAlpha.current)
        }
        // Fixed at 24dp and centred vertically against the row's own bounds.
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.constrainAs(iconRef) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                width = Dimension.value(24.dp)
                height = Dimension.value(24.dp)
            },
            tint = iconTint,
        )
        // fillToConstraints stretches the label between the icon's end plus 8dp and either the
        // chevron's start or the row's end. A long label is confined to that span rather than
        // overlapping the chevron.
        Text(
            text = text,
            modifier = Modifier.constrainAs(textRef) {
                width = Dimension.fillToConstraints
                height = Dimension.value(24.dp)
                start.linkTo(iconRef.end, 8.dp)
                // Leave room for the chevron when it is shown
                if (showChevron) {
                    end.linkTo(chevronRef.start, 8.dp)
                } else {
                    end.linkTo(parent.end)
                }
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            },
            color = if (highlighted) AppTheme.colors.highlight else Color.Unspecified,
            style = AppTheme.typography.body,
        )
        // chevronRef is created on every pass, but it is constrained and drawn only here, matching
        // the text's end link above.
        if (showChevron) {
            Icon(
                imageVector = ImageVector.vectorResource(AppTheme.icons.chevron.resId),
                contentDescription = null,
                modifier = Modifier.constrainAs(chevronRef) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end)
                    width = Dimension.value(24.dp)
                },
            )
        }
    }
}

/**
 * Draws the tappable header card: an avatar, the name and type in two single-line ellipsized
 * texts, and a "switch borrower" label with a drop-down button, all wired to the same callback.
 */
@Composable
fun borrowerHeader(borrower: Borrower, borrowerClicked: () -> Unit) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.colors.surface),
        shape = AppTheme.shapes.card,
        elevation = AppTheme.elevations.card,
    ) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { borrowerClicked() }
                .padding(16.dp),
        ) {
            val (avatarRef, infoRef, switchTextRef, switchButtonRef) = createRefs()
            // Splitting on single spaces keeps only the first and last pieces. "Ann Marie Lee"
            // gives first "Ann" and last "Lee". "Cher" gives last "". A trailing space in "Ann "
            // gives the pieces ["Ann", ""], so last is also "". An empty name yields [""], so
            // first() cannot fail.
            val nameParts = borrower.name.split(' ')
            val firstName = nameParts.first()
            val lastName = if (nameParts.size > 1) nameParts.last() else ""
            snuiAvatar(
                modifier = Modifier.constrainAs(avatarRef) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                },
                snuiAvatarState = AvatarState(
                    firstName = formatNamePart(firstName),
                    lastName = formatNamePart(lastName),
                    size = AvatarSize.Medium,
                ),
            )
            // fillToConstraints keeps the name column between the avatar and the switch label. A
            // long name is cut to one line with an ellipsis instead of pushing the label off the
            // row.
            Column(
                modifier = Modifier.constrainAs(infoRef) {
                    width = Dimension.fillToConstraints
                    start.linkTo(avatarRef.end, 18.dp)
                    end.linkTo(switchTextRef.start, 8.dp)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                },
            ) {
                Text(
                    text = borrower.name,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTheme.typography.title,
                )
                Text(
                    text = borrower.type.displayName,
                    color = AppColors.secondaryText,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTheme.typography.caption,
                )
            }
            // Anchored only at its end to the button's start, so the label and the button stay
            // together at the right edge.
            Text(
                text = stringResource(ResourceIds.switchBorrower),
                modifier = Modifier.constrainAs(switchTextRef) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(switchButtonRef.start)
                },
                style = AppTheme.typography.caption,
            )
            // This repeats the row's own click handler, so tapping the icon and tapping anywhere
            // else on the row do the same thing.
            IconButton(
                onClick = { borrowerClicked() },
                modifier = Modifier.constrainAs(switchButtonRef) {
                    width = Dimension.value(24.dp)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end)
                },
            ) {
                Icon(imageVector = Icons.Filled.ArrowDropDown, contentDescription = null)
            }
        }
    }
}
