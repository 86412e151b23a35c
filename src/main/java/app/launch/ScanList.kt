/*
 * Shows the given title/description pairs as a scrolling list of ActionOption rows under a top bar
 * with an empty title. The back button in that bar calls onScan.
 */
package app.launch

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.avatar.BackButton
import app.avatar.TopBar

@Composable
fun ScanList(
    result: List<Pair<String, String>>,
    modifier: Modifier = Modifier,
    onScan: () -> Unit,
) {
    Scaffold(
        modifier = modifier,
        topBar = {
            TopBar(
                navigationIcon = {
                    BackButton(onClick = { onScan() })
                },
                title = { },
            )
        },
    ) { innerPadding ->
        LazyColumn(
            modifier = Modifier.padding(innerPadding),
            contentPadding = PaddingValues(16.dp, 8.dp),
        ) {
            // Each pair's title is its item key, so titles must be distinct within the list,
            // because LazyColumn fails at runtime on a repeated key. The keys also keep each row's
            // identity when the list changes.
            items(result, key = { it.first }) { (title, description) ->
                ActionOption(title, description)
            }
        }
    }
}
