/*
 * Builds the document upload screen: a pull-to-refresh box that shows either a loading placeholder
 * or a lazy list. The list holds a title, a description, uploaded documents, drafts and an add
 * button, each drawn by the row classes in ScreenContentBuilder. Everything shown comes from one
 * DocUploadScreenState and the callbacks passed in. The screen keeps only the remembered
 * pull-refresh state and the cached document list. A fixed gradient strip and the refresh
 * indicator are layered over the list.
 */
package app.documents.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.docs.DocUploadScreenState
import app.documents.ScanDocument as DocumentItem
import app.documents.ui.ScreenContentBuilder.ActionButtonsItem
import app.documents.ui.ScreenContentBuilder.AddDocButton
import app.documents.ui.ScreenContentBuilder.DescriptionItem
import app.documents.ui.ScreenContentBuilder.DraftItemContent
import app.documents.ui.ScreenContentBuilder.ItemContent
import app.documents.ui.ScreenContentBuilder.TitleItem
import app.ui.theme.AppTheme

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun DocumentsScreen(
    modifier: Modifier = Modifier,
    lazyListState: LazyListState,
    screenState: DocUploadScreenState,
    refresh: () -> Unit,
    takePicture: () -> Unit,
    selectFile: () -> Unit,
    choosePhoto: () -> Unit,
    docClick: (guid: String) -> Unit,
    draftClick: (item: DocumentItem) -> Unit,
    addDocClick: () -> Unit,
) {
    // A pull past the threshold calls refresh, but the spinner only follows
    // screenState.isRefreshing, so the caller must flip that flag for the indicator to stay
    // visible while work runs.
    val pullRefreshState = rememberPullRefreshState(screenState.isRefreshing, refresh)
    val docs = screenState.docs
    val drafts = screenState.drafts
    // Kept by remember until docs or drafts compares unequal to its previous value. The list it
    // yields is the one the document rows below index into, so it is read once here rather than
    // once per row.
    val documentsList by remember(docs, drafts) { derivedStateOf { screenState.getDraftsList() } }

    // Children are drawn in declaration order, so the gradient strip paints over the list or
    // loading content, and the refresh indicator paints over both.
    Box(
        modifier = modifier
            .pullRefresh(pullRefreshState)
            .fillMaxSize()
    ) {
        // While loading, only LoadingContent is composed, but the gradient strip and refresh
        // indicator below are still drawn over it.
        if (screenState.isLoading) {
            LoadingContent()
        } else {
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .align(Alignment.TopCenter),
                state = lazyListState,
                contentPadding = PaddingValues(horizontal = 16.dp),
            ) {
                item {
                    TitleItem(screenState).renderTitle()
                }
                item {
                    DescriptionItem(screenState).renderDescription()
                }
                // The picker buttons replace the rows only when there is nothing to list and
                // uploading is allowed. With both lists empty and canUpload false, the else branch
                // adds zero rows and no add button, so only the title, the description and the
                // spacer remain.
                if (documentsList.isEmpty() && screenState.drafts.isEmpty() && screenState.canUpload) {
                    item {
                        ActionButtonsItem(takePicture, selectFile, choosePhoto).renderActions(this)
                    }
                } else {
                    // Each row gets the whole list plus its index and reads its own entry, so the
                    // count given to items must match the list handed to ItemContent; documents
                    // always precede drafts.
                    items(documentsList.size) { index ->
                        ItemContent(documentsList, docClick).renderItem(index)
                    }
                    items(screenState.drafts.size) { index ->
                        DraftItemContent(screenState.drafts, screenState, draftClick).renderDraftItem(
                            index
                        )
                    }
                    // The add button comes last, after every document and draft row.
                    if (screenState.canUpload) {
                        item {
                            AddDocButton(addDocClick).renderAddButton()
                        }
                    }
                }
                // Room below the last row, so the bottom fade does not cover it.
                item {
                    // Same 50 dp as the gradient strip drawn at the bottom.
                    Spacer(Modifier.height(50.dp))
                }
            }
        }
        // Fades the bottom edge of the list into the background
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    Brush.verticalGradient(
                        listOf(
                            Color.Transparent,
                            AppTheme.colors.background.copy(alpha = 0.5f),
                            AppTheme.colors.background,
                        )
                    )
                )
                .height(50.dp)
                .align(Alignment.BottomCenter)
        )
        PullRefreshIndicator(
            refreshing = screenState.isRefreshing,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter)
        )
    }
}
