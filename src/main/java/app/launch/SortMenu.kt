/*
 * Shows a list of string items as rows, each with a checked or unchecked icon, under a toolbar
 * whose Sort dropdown reorders the list. SortButton sends the chosen label into SortMenu's
 * selected state, and sortList recomputes from it. Each row's mark comes from selectionMap, built
 * once per items and isSelected by calling isSelected on every item. The sort labels in SortMenu's
 * when must match SortButton's menu strings exactly; an unmatched label falls back to the given
 * order.
 */
package app.launch

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import app.attrs2.ResourceIdsC
import app.graphql.ResourceIds
import app.emptystate.SnuiScaffolds
import app.format.isDark
import app.ui.theme.AppColors
import app.ui.theme.AppTheme
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.ralmetia.snui.widget.SnuiToolbarState

@Composable
private fun ToggleRow(text: String, checked: Boolean) =
    Column {
        // The text takes all width left after the fixed 24 dp icon, so long labels wrap instead of
        // pushing the icon off the row.
        Row(Modifier.fillMaxWidth().padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(
                text,
                modifier = Modifier.weight(1f).padding(end = 8.dp),
                color = AppTheme.colors.text,
                style = AppTheme.typography.bodyLarge,
            )
            // The icon's content description is the string "true" or "false".
            Icon(
                ImageVector.vectorResource(if (checked) ResourceIdsC.checkedIcon else ResourceIdsC.uncheckedIcon),
                checked.toString(),
                modifier = Modifier.size(24.dp),
                tint = if (checked) AppColors.checkedTint() else AppColors.uncheckedTint(),
            )
        }
        // Every row, including the last, ends with a 1 dp divider.
        Divider(color = AppColors.dividerColor(), thickness = 1.dp)
    }

@Composable
fun SortMenu(items: List<String>, isSelected: (String) -> Boolean, onDismiss: () -> Unit) {
    // The bar colors are set again on every recomposition of SortMenu, not only on the first.
    val systemUiController = rememberSystemUiController()
    // Dark system bar icons only on a light bar color
    systemUiController.setSystemBarsColor(
        AppTheme.colors.statusBar,
        darkIcons = !isDark(AppTheme.colors.statusBar),
    )
    // Starts at "None", so the first frame shows items in their given order.
    var selected by remember { mutableStateOf("None") }
    // Keyed on items and isSelected, so a new list or predicate rebuilds the map; duplicate
    // strings collapse into one key.
    val selectionMap by remember(items, isSelected) {
        derivedStateOf { items.associateWith { isSelected(it) } }
    }
    // derivedStateOf re-runs when the selected state it reads changes, even though selected is not
    // a remember key.
    val sortList by remember(items, isSelected) {
        derivedStateOf {
            // The two On/Off cases use the map, so duplicates are dropped there but kept by the
            // other cases. sortedBy is stable, so with a off, b on, c off, "On - Off" gives b, a,
            // c and "Off - On" gives a, c, b.
            when (selected) {
                "None" -> items
                "A - Z" -> items.sorted()
                "Z - A" -> items.sorted().reversed()
                "On - Off" -> selectionMap.toList().sortedBy { !it.second }.toMap().keys.toList()
                "Off - On" -> selectionMap.toList().sortedBy { it.second }.toMap().keys.toList()
                else -> items
            }
        }
    }
    val title = LocalContext.current.getString(ResourceIds.sortScreenTitle)
    // Remembered without keys, so title, onDismiss and the actions lambda keep their
    // first-composition values.
    val toolbarState = remember {
        SnuiToolbarState(
            false,
            title = title,
            navIconClick = onDismiss,
            actions = { SortButton { selected = it } },
        )
    }
    SnuiScaffolds.SnuiScaffold(
        state = SnuiScaffolds.rememberSnuiScaffoldState(
            toolbarState = toolbarState,
        ),
        content = {
            LazyColumn(
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Missing keys count as unchecked.
                items(sortList) { item ->
                    ToggleRow(item, selectionMap[item] ?: false)
                }
            }
        },
    )
}

@Composable
private fun SortButton(onSelect: (String) -> Unit) {
    // Held here, so each SortButton keeps its own open or closed state.
    val expanded = remember { mutableStateOf(false) }
    Text(
        "Sort",
        Modifier.clickable { expanded.value = !expanded.value },
        color = AppTheme.colors.text,
        style = AppTheme.typography.button,
    )
    // Tapping outside the menu closes it without changing the sort.
    DropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
        // Each item reports its label, then closes the menu.
        DropdownMenuItem(onClick = { onSelect("None"); expanded.value = false }) { Text("None") }
        DropdownMenuItem(onClick = { onSelect("A - Z"); expanded.value = false }) { Text("A - Z") }
        DropdownMenuItem(onClick = { onSelect("Z - A"); expanded.value = false }) { Text("Z - A") }
        DropdownMenuItem(onClick = { onSelect("On - Off"); expanded.value = false }) { Text("On - Off") }
        DropdownMenuItem(onClick = { onSelect("Off - On"); expanded.value = false }) { Text("Off - On") }
    }
}

/** One feature flag with its on/off mark. */
@Composable
fun FeatureFlagRow(text: String, checked: Boolean) = ToggleRow(text, checked)
