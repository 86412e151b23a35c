/*
 * Shows or hides the PDF toolbar based on vertical scrolling of the page list. After each scroll
 * or fling, evaluateDismissSheet turns the movement into a Boolean, which is passed to
 * onSheetStateChange (setShowToolbar in PdfViewerSheet).
 */
package app.pdfviewer

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import kotlin.math.abs

internal class SheetSwipeConnection(
  private val onSheetStateChange: (Boolean) -> Unit,
  private val disallowCloseViaSwipe: Boolean,
  private val listState: LazyListState,
  private val pdfViewerState: PDFViewerState
) : NestedScrollConnection {
  override fun onPostScroll(
    consumed: Offset,
    available: Offset,
    source: NestedScrollSource
  ): Offset {
    // Movements of 5 or less leave the toolbar as it is.
    if (abs(consumed.y) > 5f) {
      onSheetStateChange.invoke(
        evaluateDismissSheet(disallowCloseViaSwipe, consumed.y, listState, pdfViewerState.pageCount)
      )
    }
    // The default returns zero, so nothing is consumed here.
    return super.onPostScroll(consumed, available, source)
  }
  override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
    if (abs(consumed.y) > 5f) {
      onSheetStateChange.invoke(
        evaluateDismissSheet(disallowCloseViaSwipe, consumed.y, listState, pdfViewerState.pageCount)
      )
    }
    return super.onPostFling(consumed, available)
  }
}

// Value reported after a vertical scroll of [delta] over the page list
private fun evaluateDismissSheet(
  disallowCloseViaSwipe: Boolean,
  delta: Float,
  listState: LazyListState,
  displayedPageCount: Int
): Boolean {
  if (disallowCloseViaSwipe) return false
  if (displayedPageCount == 0) return true
  // True whenever delta is positive, or when the first item is visible and the item count equals
  // the page count. Example: with 10 pages and the first visible index at 3, delta -20 gives
  // false, while delta 12 gives true.
  return listState.firstVisibleItemIndex != 0 && delta > 0f ||
    listState.layoutInfo.totalItemsCount == displayedPageCount && listState.firstVisibleItemIndex == 0 ||
    delta > 0f
}
