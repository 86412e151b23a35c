/*
 * Renders the naming and action sheet for one scanned document draft. A remembered local name,
 * seeded from the draft, drives the text field, and every edit or clear goes straight to
 * updateName, so the caller's copy matches what is shown. Below the field, full-width buttons
 * separated by dividers hand off to the edit, delete and send callbacks, and the edit button
 * appears only for some drafts.
 */
package app.dashboard.nav

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import app.attrs2.ResourceIdsC
import app.avatar.OutlinedTextFieldWithPlaceholder
import app.avatar.iconLabelButton
import app.documents.ScanDocument
import app.emptystate.EmptyStateContainer as EmptyState
import app.graphql.ResourceIds
import app.ui.theme.AppColors

@Composable
fun DocumentNameScreen(
    draft: app.documents.ScanDocument,
    updateName: (String) -> Unit,
    edit: () -> Unit,
    send: () -> Unit,
    delete: () -> Unit,
) {
    // Seeded from draft.name once, when this composable enters composition. remember has no key,
    // so later recompositions keep the typed text rather than re-reading the draft.
    var name by remember { mutableStateOf(draft.name) }

    EmptyState {
        Column {
            // Both handlers update the local state and call updateName with the same value, which
            // keeps the field and the caller in step. The close icon clears the name by sending an
            // empty string; it does not restore the earlier name.
            OutlinedTextFieldWithPlaceholder(
                value = name,
                placeholder = "Document Name",
                label = "Document Name",
                modifier = Modifier.padding(bottom = 16.dp),
                trailingIcon = ResourceIdsC.ic_close,
                trailingIconOnClick = {
                    name = ""
                    updateName("")
                },
                onValueChange = {
                    name = it
                    updateName(it)
                }
            )

            Divider(
                Modifier
                    .height(1.dp)
                    .fillMaxWidth(),
                AppColors.dividerColor()
            )

            // Editing is only offered for drafts that are not new
            if (!draft.isNew()) {
                // The divider after this button is inside the same branch. Hiding the edit button
                // for new drafts therefore also drops its separator, so no doubled line appears
                // above delete.
                iconLabelButton(
                    icon = ImageVector.vectorResource(ResourceIdsC.ic_edit),
                    text = LocalContext.current.getString(ResourceIds.edit),
                    modifier = Modifier
                        .padding(vertical = 16.dp)
                        .fillMaxWidth(),
                    onClick = edit,
                )

                Divider(
                    Modifier
                        .height(1.dp)
                        .fillMaxWidth(),
                    AppColors.dividerColor()
                )
            }

            // Delete and send are always shown. Send comes last and has no divider after it.
            iconLabelButton(
                icon = ImageVector.vectorResource(ResourceIdsC.ic_delete),
                text = LocalContext.current.getString(ResourceIds.delete),
                modifier = Modifier
                    .padding(vertical = 16.dp)
                    .fillMaxWidth(),
                onClick = delete,
            )

            Divider(
                Modifier
                    .height(1.dp)
                    .fillMaxWidth(),
                AppColors.dividerColor()
            )

            iconLabelButton(
                icon = ImageVector.vectorResource(ResourceIdsC.ic_send),
                text = LocalContext.current.getString(ResourceIds.send),
                modifier = Modifier
                    .padding(vertical = 16.dp)
                    .fillMaxWidth(),
                onClick = send,
            )
        }
    }
}
