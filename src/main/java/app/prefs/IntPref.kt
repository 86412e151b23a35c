/*
 * Integer preferences that resetAll never clears; entries also default to keepAcrossSessions true.
 */
package app.prefs

/** Integer preferences. Default `0` unless overridden. */
enum class IntPref(
    override val key: String,
    val defaultValue: Int = 0,
    override val keepAcrossSessions: Boolean = true,
) : PrefKey {
    HOME_SCREEN_VIEW_COUNT("HomeScreenViewCount");
}
