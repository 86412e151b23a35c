package components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTheme
import coil.compose.AsyncImage

/** The label of a form input and the icon shown before it. */
data class InputIcons(val label: String, val icon: ImageVector? = null)

/**
 * A screen's top bar: a title, a navigation icon drawn in the bar's icon colour, a shadow when
 * [elevated], and, when given, a scroll behaviour that the bar follows.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopBar(
    modifier: Modifier = Modifier,
    title: String = "",
    navigationIcon: @Composable (Color) -> Unit = {},
    elevated: Boolean = false,
    scrollBehavior: TopAppBarScrollBehavior?,
) {
    TopAppBar(
        title = { Text(text = title, style = AppTheme.typography.title) },
        modifier = if (elevated) modifier.shadow(4.dp) else modifier,
        navigationIcon = { navigationIcon(AppTheme.colors.icon) },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = AppTheme.colors.toolbar),
        scrollBehavior = scrollBehavior,
    )
}

/** [TopBar] that does not follow any scrolling. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopBar(
    modifier: Modifier = Modifier,
    title: String = "",
    navigationIcon: @Composable (Color) -> Unit = {},
    elevated: Boolean = false,
) = TopBar(modifier, title, navigationIcon, elevated, scrollBehavior = null)

/** A text field with the label and icon of [icons]; a null value shows as empty. */
@Composable
fun TextInput(
    value: String?,
    onValueChange: (String) -> Unit,
    icons: InputIcons,
    modifier: Modifier = Modifier,
    singleLine: Boolean = true,
    maxLines: Int = if (singleLine) 1 else 3,
) {
    OutlinedTextField(
        value = value ?: "",
        onValueChange = onValueChange,
        modifier = modifier.fillMaxWidth(),
        label = { Text(icons.label) },
        leadingIcon = icons.icon?.let { icon -> { Icon(imageVector = icon, contentDescription = null) } },
        singleLine = singleLine,
        maxLines = maxLines,
        colors = TextFieldDefaults.outlinedTextFieldColors(
            focusedBorderColor = AppTheme.colors.primary,
            cursorColor = AppTheme.colors.cursor,
            focusedLabelColor = AppTheme.colors.primary,
        ),
    )
}

/** As [TextInput], for a value with its selection, shown through [visualTransformation]. */
@Composable
fun TextValueInput(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    icons: InputIcons,
    modifier: Modifier = Modifier,
    singleLine: Boolean = true,
    visualTransformation: VisualTransformation = VisualTransformation.None,
) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.fillMaxWidth(),
        label = { Text(icons.label) },
        leadingIcon = icons.icon?.let { icon -> { Icon(imageVector = icon, contentDescription = null) } },
        singleLine = singleLine,
        maxLines = if (singleLine) 1 else 3,
        visualTransformation = visualTransformation,
        colors = TextFieldDefaults.outlinedTextFieldColors(
            focusedBorderColor = AppTheme.colors.primary,
            cursorColor = AppTheme.colors.cursor,
            focusedLabelColor = AppTheme.colors.primary,
        ),
    )
}

/** The round photo at the head of a form, loaded from [uri]. */
@Composable
fun drawSubtitle(modifier: Modifier = Modifier, uri: String) {
    AsyncImage(
        model = uri,
        contentDescription = null,
        modifier = modifier
            .size(96.dp)
            .clip(CircleShape),
        contentScale = ContentScale.Crop,
    )
}
