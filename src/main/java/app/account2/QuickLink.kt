/*
 * Describes one quick link: id, icon, target URL, label and browser choice.
 */
package app.account2

import app.ui.theme.SnuiIcon

data class QuickLink (
  val id: String,
  val icon: SnuiIcon,
  val linkUrl: String,
  val label: String,
  val forExternalBrowser: Boolean
)
