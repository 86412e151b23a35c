/*
 * Draws a one-row borrower switcher: a tappable name column that takes the width the two arrow
 * buttons leave, with an optional caption under the name. It holds no state, and each tap only
 * calls the matching callback, so the caller decides which borrower is current and what header
 * text goes with it.
 */
package app.loan.dialogs

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.AppTheme
import com.ralmetia.loanApp.lo1003.data.Borrower

/**
 * The borrower switcher of the loan application: the current borrower's name with the "1 of 2
 * borrowers" header under it when one is given, and arrows to move to the previous (scrollUp) or
 * next (scrollDown) borrower. Tapping the name calls scribe.
 */
@Composable
fun ChatController(
    currentBorrower: Borrower,
    dialogHeader: String? = null,
    scrollUp: () -> Unit,
    scrollDown: () -> Unit,
    scribe: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) makes the name give up space before the arrows do, so a long name is
        // ellipsized and the buttons stay in the row; the clickable area covers the caption as
        // well.
        Column(
            modifier = Modifier
                .weight(1f)
                .clickable { scribe() },
        ) {
            Text(
                text = currentBorrower.name,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = AppTheme.typography.title,
            )
            // With a null dialogHeader the column holds only the name, and the arrows stay centred
            // vertically against it.
            dialogHeader?.let {
                Text(
                    text = it,
                    color = AppColors.secondaryText,
                    style = AppTheme.typography.caption,
                )
            }
        }
        IconButton(onClick = scrollUp) {
            Icon(imageVector = Icons.Filled.KeyboardArrowUp, contentDescription = null)
        }
        IconButton(onClick = scrollDown) {
            Icon(imageVector = Icons.Filled.KeyboardArrowDown, contentDescription = null)
        }
    }
}
