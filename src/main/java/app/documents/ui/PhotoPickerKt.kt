/*
 * Builds a three-option picker (take a picture, select a file, choose a photo) in Compose, offered
 * in two forms: inside a sheet container, or as a lazy list item with a heading above. Both forms
 * delegate to one private button column, so the caller's three callbacks pass straight through
 * unchanged. Each button invokes only its own matching callback when tapped.
 */
package app.documents.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import app.avatar.iconLabelButton
import app.ui.container.SheetContainer
import app.graphql.ResourceIds
import app.ui.theme.AppColors
import app.ui.theme.AppTheme

@Composable
private fun drawPickerButtons(takePicture: () -> Unit, selectFile: () -> Unit, choosePhoto: () -> Unit) {
    // The first button has only bottom padding and the later two have vertical padding, so every
    // divider gets 16dp of space on each side while the column's top edge has none.
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        iconLabelButton(
            ImageVector.vectorResource(AppTheme.appIcons.camera.resId),
            LocalContext.current.getString(ResourceIds.takePictureLabel),
            Modifier.padding(bottom = 16.dp).fillMaxWidth()
        ) { takePicture() }
        // A 1dp full-width divider sits between neighbouring options, giving two dividers for
        // three buttons.
        Divider(Modifier.height(1.dp).fillMaxWidth(), color = AppColors.dividerColor)
        iconLabelButton(
            ImageVector.vectorResource(AppTheme.appIcons.file.resId),
            LocalContext.current.getString(ResourceIds.selectFileLabel),
            Modifier.padding(vertical = 16.dp).fillMaxWidth()
        ) { selectFile() }
        Divider(Modifier.height(1.dp).fillMaxWidth(), color = AppColors.dividerColor)
        iconLabelButton(
            ImageVector.vectorResource(AppTheme.appIcons.gallery.resId),
            LocalContext.current.getString(ResourceIds.choosePhotoLabel),
            Modifier.padding(vertical = 16.dp).fillMaxWidth()
        ) { choosePhoto() }
    }
}

@Composable
fun photoPickerSheet(takePicture: () -> Unit, selectFile: () -> Unit, choosePhoto: () -> Unit) {
    SheetContainer {
        // In this form no title is drawn; only the sheet container wraps the buttons, unlike
        // photoPickerItem.
        drawPickerButtons(takePicture, selectFile, choosePhoto)
    }
}

/**
 * The receiver limits this to lazy list items. It stacks the title above the button column.
 */
@Composable
fun LazyItemScope.photoPickerItem(takePicture: () -> Unit, selectFile: () -> Unit, choosePhoto: () -> Unit) {
    // The title string is resolved during composition and gets 24dp of space below it before the
    // first button.
    val text = stringResource(ResourceIds.pickerTitle)
    Column {
        Text(
            text = text,
            style = AppTheme.appTypography.heading,
            color = AppTheme.appColors.textColor,
            modifier = Modifier.padding(bottom = 24.dp)
        )
        drawPickerButtons(takePicture, selectFile, choosePhoto)
    }
}
