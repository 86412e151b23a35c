/*
 * Builds the Material top app bar for editing one borrower: a close icon at the start, a clickable
 * title column, and an overflow icon at the end, drawn on the theme's primary colour with
 * surface-coloured content. It keeps no state, and each control only calls its callback, so the
 * caller decides what a title tap, the menu and exit do.
 */
package app.loan.dialogs

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import app.ui.theme.AppColors
import app.ui.theme.AppTheme
import com.ralmetia.loanApp.lo1003.data.Borrower

/**
 * Top bar of the LO1003 form: the borrower being edited, with the "1 of 2 borrowers" label under
 * the name when there are two. Tapping the title calls titleClicked; the overflow icon and the
 * close icon call their own callbacks.
 */
@Composable
fun LO1003TopBar(
    borrower: Borrower,
    borrowerLabel: String?,
    titleClicked: () -> Unit,
    overflowClicked: () -> Unit,
    exitClicked: () -> Unit,
) {
    TopAppBar(
        title = {
            Column(modifier = Modifier.clickable { titleClicked() }) {
                // One line with an ellipsis keeps a long borrower name from pushing the caption
                // down or the action icon out of the bar.
                Text(
                    text = borrower.name,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = AppTheme.typography.title,
                )
                // A null borrowerLabel leaves only the name in the title.
                borrowerLabel?.let {
                    Text(
                        text = it,
                        color = AppColors.secondaryText,
                        style = AppTheme.typography.caption,
                    )
                }
            }
        },
        navigationIcon = {
            IconButton(onClick = exitClicked) {
                Icon(imageVector = Icons.Filled.Close, contentDescription = null)
            }
        },
        actions = {
            IconButton(onClick = overflowClicked) {
                Icon(imageVector = Icons.Filled.MoreVert, contentDescription = null)
            }
        },
        backgroundColor = AppTheme.colors.primary,
        contentColor = AppTheme.colors.surface,
    )
}
