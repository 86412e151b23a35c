/*
 * Compose screens for the LO1003 flow. Each is a stateless function that draws the data passed in
 * and reports taps through callbacks. All but the loader share LO1003Scaffold, which puts a title,
 * an optional back arrow and a close icon over a scrolling column. Rows and cards use LO1003Card,
 * which is clickable only when it is given an action. Only the note screen holds state of its own:
 * the text being edited, which starts again from the note whenever a different note is passed.
 * Nullable callbacks are how callers turn things off: a null back action hides the arrow, and a
 * null card action leaves the card inert.
 */
package com.ralmetia.loanApp.lo1003

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.R
import app.borrower.model.Note
import app.emptystate.SNUIScaffoldState
import app.emptystate.SnuiScaffold
import app.emptystate.rememberSnuiScaffoldState
import app.ui.theme.AppColors
import app.ui.theme.AppTheme
import com.ralmetia.loanApp.lo1003.data.Borrower

// Destinations of the LO1003 navigation graph (WebNavHost) besides the web view itself.

/** Shown while the form is saved or the loan app deleted before the screen closes. */
@Composable
fun ExitLoaderScreen() {
    // Uses no LO1003Scaffold, so the loader has no toolbar and no back or close icon; the spinner
    // and label are centred on the full screen.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.background),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        CircularProgressIndicator(color = AppTheme.colors.primary)
        Text(
            text = stringResource(R.string.lo1003_exit_loading),
            modifier = Modifier.padding(top = 16.dp),
            style = AppTheme.typography.body,
        )
    }
}

/**
 * Lists the borrower and, when there is one, the co-borrower; tapping one selects it. The
 * co-borrower can be added or removed unless [isLoading] is true. The back arrow shows only when
 * [onBack] is given; the close icon always calls [onClose].
 */
@Composable
fun BorrowerSwitcherScreen(
    borrower: Borrower,
    coBorrower: Borrower?,
    isLoading: Boolean,
    onBorrowerSelected: (Borrower) -> Unit,
    onAddCoBorrower: () -> Unit,
    onRemoveCoBorrower: () -> Unit,
    onBack: (() -> Unit)?,
    onClose: () -> Unit,
) {
    LO1003Scaffold(
        title = stringResource(R.string.lo1003_switch_borrower),
        backClicked = onBack,
        exitClicked = onClose,
    ) {
        // The borrower row is always shown, and tapping it passes that same borrower back.
        BorrowerRow(borrower) { onBorrowerSelected(borrower) }
        // Only one action is offered: remove while a co-borrower exists, add while coBorrower is
        // null.
        if (coBorrower != null) {
            BorrowerRow(coBorrower) { onBorrowerSelected(coBorrower) }
            // isLoading disables only the add and remove buttons; the borrower rows stay clickable
            // while loading.
            TextButton(onClick = onRemoveCoBorrower, enabled = !isLoading) {
                Text(stringResource(R.string.lo1003_remove_co_borrower))
            }
        } else {
            TextButton(onClick = onAddCoBorrower, enabled = !isLoading) {
                Text(stringResource(R.string.lo1003_add_co_borrower))
            }
        }
    }
}

@Composable
private fun BorrowerRow(borrower: Borrower, onClick: () -> Unit) {
    // BorrowerRow always passes a non-null action, so its card is always clickable.
    LO1003Card(onClick) {
        Text(text = borrower.name, style = AppTheme.typography.title)
        Text(
            text = borrower.type.displayName,
            color = AppColors.secondaryText,
            style = AppTheme.typography.caption,
        )
    }
}

/**
 * The credit and AUS services of the loan app. A score of Int.MIN_VALUE means no score has loaded
 * yet. A card opens its service only when its action is given.
 */
@Composable
fun ServicesScreen(
    creditScore: Int,
    ausStatus: String,
    ausProvider: String,
    creditUpdatedDate: String,
    creditClicked: (() -> Unit)?,
    ausClicked: (() -> Unit)?,
    backClicked: () -> Unit,
    exitClicked: () -> Unit,
) {
    LO1003Scaffold(
        title = stringResource(R.string.lo1003_services),
        backClicked = backClicked,
        exitClicked = exitClicked,
    ) {
        LO1003Card(creditClicked) {
            Text(text = stringResource(R.string.lo1003_credit), style = AppTheme.typography.title)
            // Only Int.MIN_VALUE shows a dash; any other value, including 0 or a negative, is
            // printed as is, so 720 shows "720".
            Text(
                text = if (creditScore == Int.MIN_VALUE) "–" else creditScore.toString(),
                style = AppTheme.typography.headline,
            )
            // An empty date string hides the updated line instead of formatting an empty date.
            if (creditUpdatedDate.isNotEmpty()) {
                Text(
                    text = stringResource(R.string.lo1003_updated_on, creditUpdatedDate),
                    color = AppColors.secondaryText,
                    style = AppTheme.typography.caption,
                )
            }
        }
        LO1003Card(ausClicked) {
            // The provider name is formatted into the title string.
            Text(
                text = stringResource(R.string.lo1003_aus_findings, ausProvider),
                style = AppTheme.typography.title,
            )
            // An empty status shows the same dash as a missing score.
            Text(
                text = ausStatus.ifEmpty { "–" },
                style = AppTheme.typography.body,
            )
        }
    }
}

/**
 * The prequalification and pre-approval letters with the dates they were last sent. A card opens
 * its letter only when its action is given.
 */
@Composable
fun LettersScreen(
    prequalSentDate: String?,
    prequalClicked: (() -> Unit)?,
    preApprovalSentDate: String?,
    preApprovalClicked: (() -> Unit)?,
    backClicked: () -> Unit,
    exitClicked: () -> Unit,
) {
    LO1003Scaffold(
        title = stringResource(R.string.lo1003_letters),
        backClicked = backClicked,
        exitClicked = exitClicked,
    ) {
        LetterCard(stringResource(R.string.lo1003_prequal_letter), prequalSentDate, prequalClicked)
        LetterCard(stringResource(R.string.lo1003_pre_approval_letter), preApprovalSentDate, preApprovalClicked)
    }
}

@Composable
private fun LetterCard(title: String, sentDate: String?, onClick: (() -> Unit)?) {
    LO1003Card(onClick) {
        Text(text = title, style = AppTheme.typography.title)
        // Only a null date shows the not-sent text; any non-null string, even an empty one, goes
        // into the sent-on format.
        Text(
            text = sentDate?.let { stringResource(R.string.lo1003_letter_sent_on, it) }
                ?: stringResource(R.string.lo1003_letter_not_sent),
            color = AppColors.secondaryText,
            style = AppTheme.typography.caption,
        )
    }
}

/**
 * Edits the loan app note, starting from [note]'s text. Saving hands the text to [saveClicked];
 * saving blank text removes the note. The save action is disabled while [isSaving].
 */
@Composable
fun CreateEditNoteScreen(
    note: Note?,
    scaffold: @Composable (SNUIScaffoldState) -> Unit = {},
    isSaving: Boolean,
    saveClicked: (String) -> Unit,
    backClicked: () -> Unit,
    exitClicked: () -> Unit,
) {
    // Keyed on note, so when a note that is not equal to the previous one arrives, the text resets
    // and unsaved edits are dropped; a null note starts from an empty field.
    var text by remember(note) { mutableStateOf(note?.note ?: "") }
    LO1003Scaffold(
        title = stringResource(R.string.lo1003_note),
        backClicked = backClicked,
        exitClicked = exitClicked,
        scaffold = scaffold,
    ) {
        // Disabled while saving, like the button, so the text cannot be edited during a save.
        OutlinedTextField(
            value = text,
            onValueChange = { text = it },
            modifier = Modifier
                .fillMaxWidth()
                .height(200.dp),
            enabled = !isSaving,
        )
        Spacer(Modifier.height(16.dp))
        // Passes the text exactly as typed, untrimmed.
        Button(
            onClick = { saveClicked(text) },
            enabled = !isSaving,
            modifier = Modifier.fillMaxWidth(),
        ) {
            // While saving, the icon and label give way to a 20dp spinner inside the disabled
            // button.
            if (isSaving) {
                CircularProgressIndicator(modifier = Modifier.height(20.dp))
            } else {
                Icon(imageVector = Icons.Filled.Check, contentDescription = null)
                Text(
                    text = stringResource(R.string.lo1003_save_note),
                    modifier = Modifier.padding(start = 8.dp),
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}

/**
 * Wraps content in SnuiScaffold with a themed TopAppBar and a padded, scrolling column that spaces
 * children 16dp apart.
 */
@Composable
private fun LO1003Scaffold(
    title: String,
    backClicked: (() -> Unit)?,
    exitClicked: () -> Unit,
    scaffold: @Composable (SNUIScaffoldState) -> Unit = {},
    content: @Composable () -> Unit,
) {
    val scaffoldState = rememberSnuiScaffoldState()
    // The caller may drive the scaffold's snackbar host, as the notes screen allows.
    scaffold(scaffoldState)
    SnuiScaffold(
        scaffoldState = scaffoldState,
        toolbar = {
            TopAppBar(
                title = { Text(text = title) },
                navigationIcon = backClicked?.let { back ->
                    {
                        // Built only when backClicked is non-null; otherwise navigationIcon is
                        // null and the toolbar draws no arrow.
                        IconButton(onClick = back) {
                            Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                        }
                    }
                },
                actions = {
                    IconButton(onClick = exitClicked) {
                        // The close icon is always present and always calls exitClicked.
                        Icon(imageVector = Icons.Filled.Close, contentDescription = null)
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
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // The column first clears the scaffold's paddingValues, then draws the background,
                // then insets 16dp sideways and 32dp vertically. Because verticalScroll comes
                // last, the content scrolls inside that inset.
                content()
            }
        },
    )
}

/**
 * Full-width themed card. The clickable modifier is added only when onClick is given, so a null
 * action leaves no touch handling or click feedback.
 */
@Composable
private fun LO1003Card(onClick: (() -> Unit)?, content: @Composable () -> Unit) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .let { if (onClick != null) it.clickable(onClick = onClick) else it },
        shape = AppTheme.shapes.card,
        elevation = AppTheme.elevations.card,
    ) {
        // Content sits 16dp inside the card, stacked in a column.
        Box(Modifier.padding(16.dp)) {
            Column { content() }
        }
    }
}
