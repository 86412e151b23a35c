/*
 * Builds a Compose screen where the user types a revision request and sends it. The caller owns
 * navigation, sending, the snackbar to show and the button's enabled flag, passing them in as
 * callbacks and values. The screen itself keeps only the typed text, in remembered state. Edits
 * from BorrowerOverview update that state, and the text leaves the screen only through
 * sendRevisionRequestClicked when the button is tapped.
 */
package app.revision

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import app.graphql.ResourceIds
import app.emptystate.SNUISnackbarData
import app.emptystate.SnuiScaffold
import app.emptystate.rememberSnuiScaffoldState
import app.emptystate.showSnuiSnackbar
import snui.BorrowerOverview
import snui.SnuiTopBar
import app.ui.theme.AppColors
import app.ui.theme.AppTheme

@Composable
fun RevisionRequestScreen(
    modifier: Modifier = Modifier,
    sendRevisionRequestClicked: (String) -> Unit,
    backClicked: () -> Unit,
    snackbarData: SNUISnackbarData?,
    buttonEnabled: Boolean
) {
    val snuiState = rememberSnuiScaffoldState()
    val focusManager = LocalFocusManager.current

    // Keyed on snackbarData, so the effect runs again only when the caller passes a value unequal
    // to the last one; passing the same data again shows nothing new, and null shows nothing.
    LaunchedEffect(snackbarData) {
        snackbarData?.let {
            snuiState.snackbarHostState.showSnuiSnackbar(it)
        }
    }

    // Keying pointerInput on Unit sets up the tap detector once and keeps it across recompositions
    // rather than restarting it.
    SnuiScaffold(
        // Tapping anywhere on the screen clears the input focus
        modifier = modifier.pointerInput(Unit) {
            detectTapGestures(onTap = { focusManager.clearFocus() })
        },
        state = snuiState,
        toolbar = {
            SnuiTopBar(
                elevated = false,
                navigationIcon = { tint ->
                    snui.actionIconButton(
                        tint = tint,
                        onClick = { backClicked() }
                    )
                },
                title = {}
            )
        }) {
        // Modifier order matters here: padding(it) applies the scaffold's insets outside the
        // scroll area, while the later padding sits inside the scrolling content and scrolls with
        // it.
        Column(
            modifier =
                Modifier
                    .background(AppColors.screenBackground)
                    .fillMaxWidth()
                    .padding(it)
                    .verticalScroll(rememberScrollState())
                    .padding(start = 16.dp, top = 24.dp, end = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(76.dp),
                shape = RoundedCornerShape(16.dp),
                backgroundColor = AppColors.cardBackground,
                border = BorderStroke(1.dp, AppColors.cardBorder)
            ) {}

            Row(modifier = Modifier.padding(top = 32.dp)) {
                val spanStyle = AppTheme.typography.body.toSpanStyle()
                Text(
                    buildAnnotatedString {
                        // The styles are never popped, so each push overrides the color for
                        // everything appended after it: the start text uses titleText, and the
                        // space plus the end text use bodyText.
                        pushStyle(spanStyle.copy(color = AppColors.titleText))
                        append(stringResource(ResourceIds.revisionHeaderStart))
                        pushStyle(spanStyle.copy(color = AppColors.bodyText))
                        append(" ")
                        append(stringResource(ResourceIds.revisionHeaderEnd))
                    }
                )
            }

            // The typed text lives only in this composition, starts as an empty string and
            // survives recomposition through remember.
            var revisionRequestState by remember { mutableStateOf(value = "") }

            // BorrowerOverview gets the current text as value, and its onValueChange overwrites
            // the state, so each edit recomposes the screen with the new text.
            BorrowerOverview(
                text = stringResource(ResourceIds.revisionRequestLabel),
                modifier = Modifier.padding(top = 8.dp),
                onValueChange = { revisionRequestState = it },
                value = revisionRequestState
            )

            // The button passes whatever text is current, including an empty string. Whether it
            // can be tapped depends only on the caller's buttonEnabled, not on the text.
            snui.button(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 32.dp),
                onClick = {
                    sendRevisionRequestClicked(revisionRequestState)
                },
                text = stringResource(ResourceIds.sendRevisionRequest),
                enabled = buttonEnabled
            )
        }
    }
}
