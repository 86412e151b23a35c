/*
 * Groups the row renderers used by DocumentsScreen as small nested classes. Each one holds the
 * data or callbacks it needs and exposes one composable render method. The title and description
 * read DocUploadScreenState directly, while document and draft rows get the whole list plus an
 * index. The click action classes bind a callback to the item it belongs to, so a row passes a
 * bound onClick reference to the shared checkItem composable instead of building a lambda.
 */
package app.documents.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import app.R
import app.avatar.iconLabelButton
import app.docs.DocUploadScreenState
import app.documents.ScanDocument as DocumentItem
import app.loan.LoanDoc
import app.loan.LoanDocStatus
import app.ui.theme.AppTheme
import app.ui.theme.AppColors.dividerColor

/**
 * Holds no state of its own; it only namespaces the nested row classes.
 */
class ScreenContentBuilder {

    class TitleItem(private val screenState: DocUploadScreenState) {
        @Composable
        fun renderTitle() {
            // An empty name falls back to the default title string. The heading style is used only
            // when there is no status line; otherwise the title drops to body text above the
            // status.
            Text(
                text = screenState.name.ifEmpty { stringResource(R.string.doc_default_title) },
                modifier = Modifier
                    .padding(bottom = 2.dp)
                    .fillMaxWidth(),
                style = if (screenState.status.isEmpty()) AppTheme.headings.h6 else AppTheme.typography.body1
            )
        }
    }

    class DescriptionItem(private val screenState: DocUploadScreenState) {
        @Composable
        fun renderDescription() {
            // A status line takes the place of the first 8 dp spacer. So with an empty status and
            // an empty description, the block is two 8 dp spacers, 16 dp in total.
            if (screenState.status.isNotEmpty()) {
                Text(
                    text = screenState.statusText(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 16.dp),
                )
            } else {
                Spacer(modifier = Modifier.height(8.dp))
            }
            if (screenState.description.isNotEmpty()) {
                Text(
                    text = screenState.description,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 16.dp),
                    color = AppTheme.colors.text,
                    style = AppTheme.typography.body2,
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
        }
    }

    class ActionButtonsItem(
        private val takePicture: () -> Unit,
        private val selectFile: () -> Unit,
        private val choosePhoto: () -> Unit
    ) {
        @Composable
        fun renderActions(scope: LazyItemScope) {
            // photoPickerItem is an extension on LazyItemScope, so the caller must pass the item
            // scope it is composing in.
            scope.photoPickerItem(
                takePicture, selectFile, choosePhoto
            )
        }
    }

    class ItemClickAction(
        private val onItemClick: (String) -> Unit,
        private val doc: LoanDoc
    ) {
        fun onClick() {
            // Only the guid is forwarded, not the whole LoanDoc.
            onItemClick(doc.guid)
        }
    }

    class DraftClickAction(
        private val onDraftClick: (DocumentItem) -> Unit,
        private val draft: DocumentItem
    ) {
        fun onClick() {
            onDraftClick(draft)
        }
    }

    class AddDocButton(private val addDocClick: () -> Unit) {
        @Composable
        fun renderAddButton() {
            val icon = ImageVector.vectorResource(AppTheme.icons.add.resId)
            val label = stringResource(R.string.button_add_doc)
            // Keyed on the callback, so the same handler object, and therefore an equal bound
            // reference, is reused across recompositions until addDocClick changes.
            val onAddClickHandler = remember(addDocClick) { AddDocClickAction(addDocClick) }
            iconLabelButton(
                icon = icon,
                text = label,
                onClick = onAddClickHandler::onClick
            )
        }

        class AddDocClickAction(private val onAddClick: () -> Unit) {
            fun onClick() {
                onAddClick()
            }
        }
    }

    class ItemContent(
        private val items: List<LoanDoc>,
        private val docClick: (String) -> Unit
    ) {
        @Composable
        fun renderItem(index: Int) {
            // index must lie within items; items[index] throws otherwise.
            val item = items[index]
            val name = item.name
            val statusAsBoolean = item.isComplete
            // Only REJECTED counts as denied; every other status is shown through isComplete
            // alone.
            val isDenied = item.status == LoanDocStatus.REJECTED
            val onItemClick = ItemClickAction(docClick, item)

            // draft = null marks this as a document row for checkItem. A fresh ItemClickAction is
            // built on each composition of the row.
            checkItem(
                modifier = Modifier.padding(bottom = 16.dp),
                checked = statusAsBoolean,
                denied = isDenied,
                text = name,
                draft = null,
                onClick = onItemClick::onClick
            )
        }
    }

    class DraftItemContent(
        private val drafts: List<DocumentItem>,
        private val screenState: DocUploadScreenState,
        private val draftClick: (DocumentItem) -> Unit
    ) {
        @Composable
        fun renderDraftItem(index: Int) {
            val item = drafts[index]
            // When canSubmit is true, drafts render as plain text with no click handler; otherwise
            // each draft becomes a clickable checkItem.
            if (screenState.canSubmit) {
                draftText(
                    modifier = Modifier.padding(bottom = 16.dp),
                    text = item.name,
                    draft = item
                )
                // Dividers go only between drafts: for three drafts, indexes 0 and 1 get one and
                // index 2 does not. The check uses screenState.drafts, which DocumentsScreen also
                // passes in as drafts.
                if (index != screenState.drafts.lastIndex) {
                    Divider(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 16.dp),
                        color = dividerColor
                    )
                }
            } else {
                val name = item.name
                val onDraftClickHandler = DraftClickAction(draftClick, item)
                // checked and denied are not passed here, so draft rows take checkItem's defaults
                // for both.
                checkItem(
                    modifier = Modifier.padding(bottom = 16.dp),
                    text = name,
                    draft = item,
                    onClick = onDraftClickHandler::onClick
                )
            }
        }
    }
}
