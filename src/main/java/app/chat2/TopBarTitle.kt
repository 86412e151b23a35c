package app.chat2

import androidx.compose.runtime.Composable

/** Titles for the chat screens' top bars. */
object TopBarTitle {
    /** No title. */
    fun none(): @Composable () -> Unit = {}
}
