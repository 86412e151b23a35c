package scanner

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import app.format.buildStyledText
import app.ui.theme.AppTheme

fun getItems(): List<SettingsOptions> = items

/**
 * Built on first access; every call returns the same list instance.
 */
private val items by lazy {
	listOf(
		SettingsOptions.CheckUpdates,
		SettingsOptions.About,
		SettingsOptions.EntityType,
		SettingsOptions.ChatController,
	)
}

@Composable
fun String.buildLabel(): AnnotatedString = buildStyledText(this, AppTheme.colors.primary, AppTheme.colors.accent)
