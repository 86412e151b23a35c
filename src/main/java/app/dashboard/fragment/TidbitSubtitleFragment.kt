/*
 * Plain holder of a required typename and subtitle plus an optional icon.
 */
package app.dashboard.fragment

public data class TidbitSubtitleFragment(
  public val __typename: String,
  public val subtitle: String,
  public val icon: String?,
)
