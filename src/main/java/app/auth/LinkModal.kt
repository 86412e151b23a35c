/*
 * Holds a modal's title and body, plus a content callback.
 */
package app.auth

data class LinkModal(
    val title: String = "",
    val body: String = "",
    val setScreenContent: (title: String, body: String) -> Unit = { _: String, _: String -> }
)
