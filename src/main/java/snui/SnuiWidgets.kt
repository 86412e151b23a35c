package snui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.avatar.AppTopBar
import app.avatar.BackButton
import app.ui.theme.AppTheme

/** The screen's top bar; flat unless [elevated]. The navigation icon is drawn in [Color] given. */
@Composable
fun SnuiTopBar(
    modifier: Modifier = Modifier,
    elevated: Boolean = false,
    navigationIcon: @Composable (Color) -> Unit = {},
    title: @Composable () -> Unit = {},
) = AppTopBar(modifier = modifier, title = title, navigationIcon = navigationIcon, flat = !elevated)

/** The back arrow of a top bar, drawn in [tint]. */
@Composable
fun actionIconButton(tint: Color, onClick: () -> Unit) = BackButton(tint, onClick)

/** A full button with [text]; [enabled] false greys it out and ignores taps. */
@Composable
fun button(modifier: Modifier = Modifier, onClick: () -> Unit, text: String, enabled: Boolean = true) =
    app.avatar.button(onClick = onClick, text = text, modifier = modifier, enabled = enabled)

/** A multi-line text input with [text] as its label. */
@Composable
fun BorrowerOverview(
    text: String,
    modifier: Modifier = Modifier,
    onValueChange: (String) -> Unit,
    value: String,
) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.fillMaxWidth(),
        label = { Text(text) },
        minLines = 4,
        colors = TextFieldDefaults.outlinedTextFieldColors(
            focusedBorderColor = AppTheme.colors.primary,
            cursorColor = AppTheme.colors.cursor,
            focusedLabelColor = AppTheme.colors.primary,
        ),
    )
}
