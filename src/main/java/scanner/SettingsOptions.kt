/*
 * Defines four scanner tips, each pairing an illustration with title and description string
 * resources. items() walks the list from getItems(), resolves both strings and styles the
 * description through buildLabel, yielding Tip values for display.
 */
package scanner

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import app.R
import app.format.buildStyledText
import app.ui.theme.AppTheme
import app.ui.theme.FlowScreen

/**
 * The scanner tips, in the order they are shown.
 */
enum class SettingsOptions(
	val illustration: FlowScreen,
	@StringRes val title: Int,
	@StringRes val description: Int,
) {
	CheckUpdates(FlowScreen.DocumentAdd, R.string.scanner_tip_light_title, R.string.scanner_tip_light_description),
	About(FlowScreen.CheckWithPencil, R.string.scanner_tip_flat_title, R.string.scanner_tip_flat_description),
	EntityType(FlowScreen.UploadCloud, R.string.scanner_tip_frame_title, R.string.scanner_tip_frame_description),
	ChatController(FlowScreen.DocumentSignature, R.string.scanner_tip_pages_title, R.string.scanner_tip_pages_description);

	companion object {
		/**
		 * Must run inside composition, because stringResource and the theme colors read from it.
		 */
		@Composable
		fun items(): List<Tip> = getItems().map {
			Tip(it.illustration, stringResource(it.title), stringResource(it.description).buildLabel())
		}
	}
}

@JvmName("itemList")
fun getItems(): List<SettingsOptions> = items

/**
 * Built once on first access; a new enum entry is not shown until it is added here.
 */
private val items by lazy {
	listOf(
		SettingsOptions.CheckUpdates,
		SettingsOptions.About,
		SettingsOptions.EntityType,
		SettingsOptions.ChatController,
	)
}

/**
 * Passes buildStyledText a primary-colored style and a bold accent-colored style.
 */
@Composable
fun String.buildLabel(): AnnotatedString = buildStyledText(TextStyle(color = AppTheme.colors.primary), TextStyle(color = AppTheme.colors.accent, fontWeight = FontWeight.Bold))
