/*
 * Renders the notes screen in Compose. It shows a toolbar with back and close actions, and a body
 * with either one note card or an empty-state prompt. NoteScreen builds the scaffold state and
 * passes it to the caller's scaffold lambda, then hands that same state to SnuiScaffold. NoteCard
 * and EmptyNotes both forward taps to the single addEditNoteClicked callback, so adding and
 * editing a note share one entry point.
 */
package app.preview2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.avatar.ButtonSize
import app.avatar.SNUISlotCardButton
import app.avatar.button
import app.emptystate.SNUIScaffoldState
import app.emptystate.SnuiScaffold
import app.graphql.ResourceIds
import app.borrower.model.Note
import app.ui.theme.AppColors
import app.ui.theme.AppTheme
import app.ui.util.DateFormatter
import com.ralmetia.snui.widget.SnuiToolbarState

/**
 * A null note, the default, selects the empty state. The default scaffold lambda does nothing with
 * the state it receives.
 */
@Composable
fun NoteScreen(
    note: Note? = null,
    scaffold: @Composable (SNUIScaffoldState) -> Unit = {},
    addEditNoteClicked: () -> Unit,
    backClicked: () -> Unit,
    exitClicked: () -> Unit
) {
    val title = stringResource(ResourceIds.noteScreenTitle)

    val navIcon = ImageVector.vectorResource(AppTheme.icons.back.resId)

    // The state is not wrapped in remember, so it is rebuilt on every recomposition along with the
    // resolved title and icon.
    val snuiScaffoldState = SNUIScaffoldState(
        snuiToolbarState = SnuiToolbarState(
            hasNavIcon = true,
            navIcon = navIcon,
            navIconClick = backClicked,
            title = title,
            centerContent = {
                IconButton(onClick = exitClicked) {
                    Icon(imageVector = Icons.Default.Close, contentDescription = null)
                }
            },
            useNewFonts = true
        )
    )

    // The caller receives the exact state object that SnuiScaffold uses below, before the scaffold
    // itself is drawn.
    scaffold(snuiScaffoldState)

    // The background is applied before both paddings, so it fills the scaffold insets as well as
    // the fixed 16dp by 32dp margins inside them.
    SnuiScaffold(
        scaffoldState = snuiScaffoldState,
        content = { padding ->
            Column(
                modifier = Modifier
                    .background(color = AppColors.background)
                    .fillMaxSize()
                    .padding(padding)
                    .padding(horizontal = 16.dp, vertical = 32.dp)
            ) {
                // Only the presence of a note decides the layout. A note with empty text still
                // goes to NoteCard.
                if (note != null)
                    NoteCard(
                        note = note,
                        noteClicked = addEditNoteClicked
                    )
                else
                    EmptyNotes(
                        addNoteClicked = addEditNoteClicked
                    )
            }
        }
    )
}

/**
 * Shows a note as an always-enabled, unselected card without a chevron, where any tap on the card
 * calls noteClicked.
 */
@Composable
fun NoteCard(
    note: Note,
    noteClicked: () -> Unit
) {
    SNUISlotCardButton(
        selected = false,
        enabled = true,
        showChevron = false,
        onClick = noteClicked,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // weight(1f) gives the note text whatever height the card leaves after the date line,
            // and verticalScroll lets long text scroll inside that space from the top. Together
            // they keep the date visible below the text.
            Text(
                text = note.note,
                modifier = Modifier
                    .verticalScroll(rememberScrollState(0))
                    .fillMaxWidth()
                    .weight(1f),
                color = AppTheme.colors.textPrimary,
                textAlign = TextAlign.Start,
                style = AppTheme.typography.body
            )
            // Shows the note's updatedDate, formatted by DateFormatter, under the text.
            Text(
                text = DateFormatter.format(note.updatedDate),
                modifier = Modifier.padding(top = 10.dp),
                color = AppColors.secondaryText,
                textAlign = TextAlign.Start,
                style = AppTheme.typography.caption
            )
        }
    }
}

/**
 * Centres the illustration, title, message and add button on both axes of the available space.
 */
@Composable
fun EmptyNotes(
    addNoteClicked: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val emptyImage = ImageVector.vectorResource(AppTheme.illustrations.notes.resId)

        Image(
            imageVector = emptyImage,
            contentDescription = stringResource(ResourceIds.emptyNotesImageDescription),
            modifier = Modifier.padding(bottom = 16.dp)
        )

        Text(
            text = stringResource(ResourceIds.emptyNotesTitle),
            modifier = Modifier.padding(bottom = 16.dp),
            textAlign = TextAlign.Center,
            style = AppTheme.typography.headline
        )

        Text(
            text = stringResource(ResourceIds.emptyNotesMessage),
            modifier = Modifier.padding(bottom = 48.dp),
            textAlign = TextAlign.Center,
            style = AppTheme.typography.body
        )

        // In NoteScreen this callback is addEditNoteClicked, the same one a note card's tap
        // triggers.
        button(
            onClick = addNoteClicked,
            text = stringResource(ResourceIds.addNoteButton),
            icon = ImageVector.vectorResource(AppTheme.icons.add.resId),
            size = ButtonSize.FULLSCREEN
        )
    }
}
