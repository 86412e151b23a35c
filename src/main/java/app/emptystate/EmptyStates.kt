/*
 * Builds centred empty-state screens from a FlowScreen illustration with content beneath it. Each
 * named screen passes a FlowScreen value and a string resource to IllustrationWithSubtitle, which
 * wraps the subtitle in styled text and hands it as the slot to IllustratedContent.
 * IllustratedContent draws EnumIllustration above that slot inside a full-width Box that scrolls
 * vertically. The EmptyStates object forwards to these top-level functions so callers can reach
 * them through one name.
 */
package app.emptystate

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.R
import app.ui.theme.FlowScreen
import app.ui.theme.subtitleColor
import app.ui.theme.typography

@Composable
fun ContactSearchScreen(modifier: Modifier = Modifier) {
    IllustrationWithSubtitle(
        FlowScreen.ContactSearch,
        stringResource(R.string.contact_search_subtitle),
        modifier
    )
}

@Composable
fun IllustratedContent(
    snuiIllustration: FlowScreen,
    modifier: Modifier = Modifier,
    subContent: @Composable () -> Unit
) {
    // Scrolling keeps the illustration and subtitle reachable when they are taller than the space
    // given, and the remembered scroll state keeps the offset across recompositions.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
        contentAlignment = Alignment.Center
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            EnumIllustration(snuiIllustration)
            subContent()
        }
    }
}

@Composable
fun IllustrationWithSubtitle(
    snuiIllustration: FlowScreen,
    subtitle: String,
    modifier: Modifier = Modifier
) {
    // The caller's modifier goes only to the outer Box, so the subtitle text starts from a fresh
    // Modifier.
    IllustratedContent(snuiIllustration, modifier) {
        Text(
            text = subtitle,
            modifier = Modifier.padding(top = 16.dp),
            color = subtitleColor(),
            textAlign = TextAlign.Center,
            style = typography.subtitle
        )
    }
}

@Composable
fun NetworkErrorScreen(modifier: Modifier = Modifier) {
    IllustrationWithSubtitle(
        FlowScreen.NetworkError,
        stringResource(R.string.network_error_subtitle),
        modifier
    )
}

/**
 * The empty states as one object, for screens that name them through it.
 */
object EmptyStates {
    /**
     * The fully qualified call is required because, inside this object, the bare name would
     * resolve to this member and call itself.
     */
    @Composable
    fun ContactSearchScreen(modifier: Modifier = Modifier) = app.emptystate.ContactSearchScreen(modifier)

    /** The [resource] illustration alone, centred on [backgroundColor]. */
    @Composable
    fun IllustratedContent(backgroundColor: Color, modifier: Modifier = Modifier, resource: FlowScreen) =
        app.emptystate.IllustratedContent(resource, modifier.background(backgroundColor)) {}
}
