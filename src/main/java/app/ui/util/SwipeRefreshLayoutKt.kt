/*
 * Sets the four colors of the pull-to-refresh spinner from resource ids held by ResourceIdsA.
 */
package app.ui.util

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.attrs2.ResourceIdsA

fun SwipeRefreshLayout.setColorScheme() = setColorSchemeResources(
  ResourceIdsA.firstRefreshColor,
  ResourceIdsA.secondRefreshColor,
  ResourceIdsA.thirdRefreshColor,
  ResourceIdsA.fourthRefreshColor
)
