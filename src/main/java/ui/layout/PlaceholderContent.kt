/*
 * Lays out a fixed loading skeleton: a full-width, centred column on the theme background with
 * seven sized Spacers, each marked with loadingPlaceholder(true). PlaceholderContent offers the
 * same composable under a second name.
 */
package ui.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.format.loadingPlaceholder
import app.ui.theme.AppTheme

@Composable
fun Placeholder(
    modifier: Modifier = Modifier,
) {
    // Blocks are 16dp apart, and their paddings add to that gap. For example, the second and third
    // blocks sit 24 + 16 = 40dp apart.
    Column(
        modifier = modifier
            .background(AppTheme.colors.background)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        // Padding comes before loadingPlaceholder and size, so the 68dp top margin stays outside
        // the marked 290 by 32dp block.
        Spacer(
            modifier = Modifier
                .padding(top = 68.dp)
                .loadingPlaceholder(true)
                .size(290.dp, 32.dp),
        )
        Spacer(
            modifier = Modifier
                .padding(bottom = 24.dp)
                .loadingPlaceholder(true)
                .size(216.dp, 32.dp),
        )

        Spacer(
            modifier = Modifier
                .padding(bottom = 24.dp)
                .loadingPlaceholder(true)
                .size(144.dp, 122.dp),
        )
        Spacer(
            modifier = Modifier
                .loadingPlaceholder(true)
                .size(290.dp, 24.dp),
        )
        Spacer(
            modifier = Modifier
                .loadingPlaceholder(true)
                .size(290.dp, 24.dp),
        )
        Spacer(
            modifier = Modifier
                .loadingPlaceholder(true)
                .size(216.dp, 24.dp),
        )
        // The widest block, 344 by 56dp, has 40dp of top padding on top of the 16dp spacing, so it
        // sits 56dp below the line above it, and 32dp of padding closes the column.
        Spacer(
            modifier = Modifier
                .padding(top = 40.dp, bottom = 32.dp)
                .loadingPlaceholder(true)
                .size(344.dp, 56.dp),
        )
    }
}

/**
 * The skeleton under the name the loan screens use for it.
 */
object PlaceholderContent {
    /**
     * Calls the top-level function by its full name, because an unqualified Placeholder here would
     * resolve to this member and call itself.
     */
    @Composable
    fun Placeholder(modifier: Modifier = Modifier) = ui.layout.Placeholder(modifier)
}
