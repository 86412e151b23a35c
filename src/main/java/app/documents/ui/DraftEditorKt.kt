/*
 * Shows an editing panel for one draft inside EmptyState: a name field, an edit button unless the
 * draft is locked, and a delete button, with dividers between them. The field's text lives in
 * local state seeded from draft.name. Each change updates that state and is passed to updateName
 * only when it differs from the draft's stored name. Edit and delete hand the draft to their
 * callbacks, and the keyboard Done action calls close.
 */
package app.documents.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import app.attrs2.DrawableIds
import app.avatar.OutlinedTextFieldWithPlaceholder
import app.avatar.iconLabelButton
import app.documents.ScanDocument
import app.lookup.EmptyState
import app.graphql.ResourceIds
import app.ui.theme.AppColors

@Composable
fun DraftEditor(
    draft: ScanDocument,
    close: () -> Unit,
    updateName: (ScanDocument, String) -> Unit,
    edit: (ScanDocument) -> Unit,
    delete: (ScanDocument) -> Unit,
) {
    // remember has no keys, so the text is seeded only on first composition and a later change to
    // draft.name does not reset it.
    val name = remember { mutableStateOf(draft.name) }
    EmptyState {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // Clearing only empties the local text and never calls updateName. Typing compares
            // against draft.name, not the previous text, so if the draft is named "Scan" and the
            // text becomes "Scan" again, no update is sent.
            OutlinedTextFieldWithPlaceholder(
                title = stringResource(ResourceIds.documentName),
                placeHolder = stringResource(ResourceIds.documentName),
                modifier = Modifier.padding(bottom = 16.dp),
                value = name.readName(),
                iconRes = DrawableIds.nameFieldIcon,
                shouldClearName = { name.writeName("") },
                keyboardActions = KeyboardActions(onDone = { close() }),
                updateDocName = {
                    name.writeName(it)
                    if (draft.name != it) updateName(draft, it)
                },
            )
            Divider(Modifier.height(1.dp).fillMaxWidth(), AppColors.divider)
            // A locked draft gets neither the edit button nor the divider under it, while the
            // delete button is shown in both cases.
            if (!draft.isLocked) {
                iconLabelButton(
                    icon = ImageVector.vectorResource(DrawableIds.editIcon),
                    stringId = LocalContext.current.getString(ResourceIds.edit),
                    modifier = Modifier.padding(vertical = 16.dp).fillMaxWidth(),
                ) { edit(draft) }
                Divider(Modifier.height(1.dp).fillMaxWidth(), AppColors.divider)
            }
            iconLabelButton(
                icon = ImageVector.vectorResource(DrawableIds.deleteIcon),
                stringId = LocalContext.current.getString(ResourceIds.delete),
                modifier = Modifier.padding(vertical = 16.dp).fillMaxWidth(),
            ) { delete(draft) }
        }
    }
}

/**
 * These helpers only read and assign the state's value.
 */
private fun MutableState<String>.readName() = value
private fun MutableState<String>.writeName(v: String) {
    value = v
}
