/*
 * Plain holder: typename, title and action required; actionUrl and launchBrowser optional.
 */
package app.dashboard.fragment

public data class QuickLinkFragment(
  public val __typename: String,
  public val title: String,
  public val action: String,
  public val actionUrl: String?,
  public val launchBrowser: Boolean?,
)
