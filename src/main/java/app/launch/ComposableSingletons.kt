/*
 * Holds prebuilt composable lambdas: sort-menu item labels drawn with AppTheme body typography and
 * text colour, and two sample contents. The SortMenu sample passes three flags whose names all
 * start with "T", so its startsWith("2") predicate is true for each of them.
 */
package app.launch

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTheme

object ComposableSingletons {
	// Labels of the sort dropdown menu items
	val noneItem: @Composable RowScope.() -> Unit = {
		Text("None", style = AppTheme.typography.body, color = AppTheme.colors.text)
	}
	/**
	 * Alphabetical orderings.
	 */
	val ascendingItem: @Composable RowScope.() -> Unit = {
		Text("A - Z", style = AppTheme.typography.body, color = AppTheme.colors.text)
	}
	val descendingItem: @Composable RowScope.() -> Unit = {
		Text("Z - A", style = AppTheme.typography.body, color = AppTheme.colors.text)
	}
	/**
	 * Orderings by on or off state.
	 */
	val onOffItem: @Composable RowScope.() -> Unit = {
		Text("On - Off", style = AppTheme.typography.body, color = AppTheme.colors.text)
	}
	val offOnItem: @Composable RowScope.() -> Unit = {
		Text("Off - On", style = AppTheme.typography.body, color = AppTheme.colors.text)
	}

	// Sample content with three test flags
	val sortMenuSample: @Composable () -> Unit = {
		SortMenu(
			listOf("Test1", "Test2", "Test3"),
			{ featureFlag: String -> !featureFlag.startsWith("2") },
			{}
		)
	}

	// Sample content with one enabled and one disabled row
	val flagRowsSample: @Composable () -> Unit = {
		Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
			// Both rows use the same label, so only the Boolean argument differs between them.
			FeatureFlagRow("Test", true)
			FeatureFlagRow("Test", false)
		}
	}
}
