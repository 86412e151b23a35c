package app.documents.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.documents.ScanDocument
import app.emptystate.SnuiIconImage
import app.ui.theme.AppColors
import app.ui.theme.SnuiIcon

/**
 * A document row: a leading status icon (a check once done, a warning when denied, an empty
 * circle otherwise), the name, and under it a draft label while the row stands for a local draft.
 */
@Composable
fun checkItem(
    modifier: Modifier = Modifier,
    checked: Boolean = false,
    denied: Boolean = false,
    text: String,
    draft: ScanDocument?,
    onClick: () -> Unit
) {
    val icon = when {
        denied -> SnuiIcon.Warning
        checked -> SnuiIcon.CheckCircle
        else -> SnuiIcon.Circle
    }
    Row(
        modifier = modifier.fillMaxWidth().clickable { onClick() },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        SnuiIconImage(icon = icon, modifier = Modifier.padding(end = 12.dp))
        Column {
            Text(text = text)
            if (draft != null) {
                Text(text = stringResource(R.string.draft_label), color = AppColors.secondaryText)
            }
        }
    }
}

/** A draft shown as plain text, with its draft label, and no click handling. */
@Composable
fun draftText(modifier: Modifier = Modifier, text: String, draft: ScanDocument) {
    Column(modifier = modifier.fillMaxWidth()) {
        Text(text = text)
        Text(text = stringResource(R.string.draft_label), color = AppColors.secondaryText)
    }
}
