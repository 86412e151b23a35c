/*
 * Renders the multiple-conversation illustration with the empty-conversations subtitle, passing
 * the caller's modifier through.
 */
package app.channels

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.theme.FlowScreen
import md.Strings
import app.emptystate.IllustrationWithSubtitle

@Composable
internal fun ConversationIcon(
    modifier: Modifier = Modifier
) {
    IllustrationWithSubtitle(
        FlowScreen.ConversationMultiple,
        stringResource(Strings.conversations_empty_subtitle),
        modifier
    )
}
