/*
 * Composable lists that draw dashboard items in a LazyColumn, each handing every item to one
 * shared row function that chooses the drawing by the item's kind. Borrower item kinds are mostly
 * converted into the plain item types or into an expansion card, so the same composables draw
 * both. Group kinds draw their children through the same row function, inside the group's single
 * list entry. Taps travel back from the row to the caller's callback.
 */
package app.about

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.dashboard.state.BorrowerDashboardItem
import app.dashboard.state.DashboardItem
import app.avatar.LoadingAnimation
import app.valvorio.items.ValvoRioItem

/**
 * The borrower's tasks, each drawn as its kind of dashboard item; a tap on an item reports it.
 */
@Composable
fun TaskList(
    items: () -> List<DashboardItem>,
    onItemSelected: (DashboardItem) -> Unit,
) {
    // The lambda is called while the lazy content is built, so the list shows whatever it returns
    // at that point, and an empty list draws nothing.
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        items(items()) { item ->
            DashboardItemRow(item, onItemSelected)
        }
    }
}

/**
 * A folder's documents and the items around them; a tap on a document or button reports it.
 */
@Composable
fun DocumentList(
    documents: () -> List<DashboardItem>,
    listModifier: Modifier = Modifier,
    onItemClick: (DashboardItem) -> Unit,
) {
    // Same as TaskList, except the caller sizes the list through listModifier instead of it
    // filling the screen.
    LazyColumn(modifier = listModifier) {
        items(documents()) { item ->
            DashboardItemRow(item, onItemClick)
        }
    }
}

/**
 * The dashboard's items in a list that scrolls with [listState]. While [isLoading] the loading
 * animation stands in for the items; a tap on an item reports it.
 */
@Composable
fun DashboardItemList(
    items: () -> List<BorrowerDashboardItem>,
    modifier: Modifier = Modifier,
    listState: LazyListState = rememberLazyListState(),
    userScrollEnabled: Boolean = true,
    isLoading: Boolean = false,
    contentPadding: PaddingValues = PaddingValues(),
    onItemClick: (BorrowerDashboardItem) -> Unit,
) {
    // With userScrollEnabled false, touch scrolling is off, but listState can still scroll the
    // list from code.
    LazyColumn(
        modifier = modifier,
        state = listState,
        contentPadding = contentPadding,
        userScrollEnabled = userScrollEnabled,
    ) {
        // While loading, the items lambda is never called and the animation is the list's only
        // entry.
        if (isLoading) {
            item { LoadingAnimation(Modifier.fillMaxWidth().padding(top = 16.dp)) }
        } else {
            // The row reports a DashboardItem but the caller takes a BorrowerDashboardItem, so the
            // safe cast drops any tapped value that is not a borrower item instead of throwing.
            items(items()) { item ->
                DashboardItemRow(item) { clicked -> (clicked as? BorrowerDashboardItem)?.let(onItemClick) }
            }
        }
    }
}

/** One dashboard item as the lists draw it; kinds without a row draw nothing. */
@Composable
private fun DashboardItemRow(item: DashboardItem, onClick: (DashboardItem) -> Unit) {
    // The first matching branch wins, so the plain DashboardItem kinds are tried before the
    // borrower kinds. A Badge draws as a folder header and a Link as an add-document box. A
    // borrower Title with level 2 and no label becomes an empty title styled "sn-title-2". A
    // borrower document entry with no color gets the card's default color. ContactList, Section
    // (items, then footer) and TaskListGroup (active items only) recurse with the same callback,
    // and Notice draws only 16 dp of space.
    when (item) {
        is DashboardItem.Title -> TitleSection(item)
        is DashboardItem.Tidbit -> TidbitSection(item)
        is DashboardItem.DocumentEntry -> DocumentItem(item) { onClick(it) }
        is DashboardItem.Milestone -> MilestoneCard(item)
        is DashboardItem.SelectableItem -> smallButton(item) { onClick(item) }
        is DashboardItem.AddDocPane -> AddDocumentBox(item) { onClick(item) }
        is DashboardItem.Spacer -> Spacer(Modifier.height(item.height.dp))
        is DashboardItem.Divider -> Divider()
        is BorrowerDashboardItem.ExpansionCard -> ExpansionCard(item) { onClick(item) }
        is BorrowerDashboardItem.FolderHeader -> FolderHeader(item)
        is BorrowerDashboardItem.Badge ->
            FolderHeader(BorrowerDashboardItem.FolderHeader(title = item.label, subtitle = item.subtitle, subtitleColor = item.color, description = item.tooltip))
        is BorrowerDashboardItem.DocumentEntry -> DocumentItem(
            DashboardItem.DocumentEntry(guid = item.documentGuid, title = item.label, subtitle = item.value, color = item.color ?: ValvoRioItem.DocumentCardButton.DEFAULT_COLOR),
        ) { onClick(item) }
        is BorrowerDashboardItem.Title -> TitleSection(
            DashboardItem.Title(text = item.label ?: "", styleKey = "sn-title-${item.level}"),
            Modifier.padding(vertical = 8.dp),
        )
        is BorrowerDashboardItem.SelectableItem -> ButtonItem(
            BorrowerDashboardItem.Button(text = item.label, icon = item.iconName, enabled = !item.isDisabled, style = item.variant),
        ) { onClick(item) }
        is BorrowerDashboardItem.Icon -> SummaryCard(item.title, item.altText) { onClick(item) }
        is BorrowerDashboardItem.Loan -> SummaryCard(item.title, item.subtitle ?: item.footer) { onClick(item) }
        is BorrowerDashboardItem.QuickLink -> SummaryCard(item.text, null) { onClick(item) }
        is BorrowerDashboardItem.ContactList -> item.items.forEach { DashboardItemRow(it, onClick) }
        is BorrowerDashboardItem.Group -> SummaryCard(item.title, item.description) { onClick(item) }
        is BorrowerDashboardItem.Section -> (item.items + item.footer).forEach { DashboardItemRow(it, onClick) }
        is BorrowerDashboardItem.TaskListGroup -> item.activeItems.forEach { DashboardItemRow(it, onClick) }
        is BorrowerDashboardItem.Link -> AddDocumentBox(DashboardItem.AddDocPane(iconName = item.iconName, label = item.label)) { onClick(item) }
        is BorrowerDashboardItem.Notice -> Spacer(Modifier.height(16.dp))
        else -> Unit
    }
}

/** A card with a title and a line below it, drawn as an expansion card; a tap reports it. */
@Composable
private fun SummaryCard(title: String?, text: String?, onClick: () -> Unit) {
    // A null text gives an empty items list, so the card shows the title alone; a Loan uses its
    // footer when it has no subtitle.
    ExpansionCard(
        BorrowerDashboardItem.ExpansionCard(
            title = BorrowerDashboardItem.Title(label = title),
            items = listOfNotNull(text?.let { BorrowerDashboardItem.Tidbit(value = it) }),
        ),
        onClick,
    )
    // Keeps 8 dp after each summary card, the last one included.
    Spacer(Modifier.height(8.dp))
}
