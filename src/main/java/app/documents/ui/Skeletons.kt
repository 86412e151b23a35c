/*
 * Loading placeholder drawn as a single centred column of Spacers. Each Spacer is sized by width
 * and height and marked with loadingPlaceholder(true): two short 200dp lines, one 100dp full-width
 * block, two 88dp full-width blocks, then a 300dp line.
 */
package app.documents.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.format.loadingPlaceholder

/**
 * The 16dp side padding applies to the column. Fixed-width blocks stay centred inside it, while
 * fillMaxWidth blocks span the padded width.
 */
@Composable
fun Skeleton(
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Padding comes before loadingPlaceholder in each chain, so the bottom gap lies outside
        // the placeholder and only spaces the blocks apart.
        Spacer(
            modifier = Modifier
                .padding(bottom = 2.dp)
                .loadingPlaceholder(true)
                .width(200.dp)
                .height(22.dp)
        )
        // The two 200dp lines sit 2dp apart, then a 16dp gap separates them from the blocks below.
        Spacer(
            modifier = Modifier
                .padding(bottom = 16.dp)
                .loadingPlaceholder(true)
                .width(200.dp)
                .height(22.dp)
        )

        Spacer(
            modifier = Modifier
                .padding(bottom = 16.dp)
                .loadingPlaceholder(true)
                .fillMaxWidth()
                .height(100.dp)
        )

        Spacer(
            modifier = Modifier
                .padding(bottom = 16.dp)
                .loadingPlaceholder(true)
                .fillMaxWidth()
                .height(88.dp)
        )

        Spacer(
            modifier = Modifier
                .padding(bottom = 16.dp)
                .loadingPlaceholder(true)
                .fillMaxWidth()
                .height(88.dp)
        )

        // This last block has no bottom padding because nothing follows it in the column.
        Spacer(
            modifier = Modifier
                .loadingPlaceholder(true)
                .width(300.dp)
                .height(24.dp)
        )
    }
}

/** What the documents screen shows while it loads. */
@Composable
fun LoadingContent(modifier: Modifier = Modifier) = Skeleton(modifier)
