package titles

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R

/** Titles for the TopBar of the screens that show a fixed title. */
object TopBarTitles {
    fun education(): @Composable () -> Unit = {
        Text(text = stringResource(R.string.education_title))
    }
}
