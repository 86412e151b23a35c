/*
 * Renders a clickable card for one borrower, with the full name as the title, the role as a
 * subtitle and an avatar on the right. BorrowerCard reads the name, works out a first and last
 * name pair for the avatar, and then gives SlotCard a Row holding a text column and the avatar. If
 * the name resolves to null, nothing is drawn.
 */
package app.loan3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.avatar.AvatarState
import app.avatar.SlotCard
import app.avatar.snuiAvatar
import app.loan2.Borrower
import app.graphql.ResourceIds
import app.ui.theme.AppTheme
import app.ui.theme.TextPrimary
import app.ui.theme.TextSecondary
import app.ui.util.nullIfBlank

@Composable
fun BorrowerCard(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    borrower: Borrower,
) {
    val fullName = borrower.name.nullIfBlank
    // When nullIfBlank gives null, the function emits no UI at all, so the card is left out rather
    // than shown empty.
    if (fullName != null) {
        // First and last words of the name go to the avatar
        val splitName = fullName.split(' ')
        // One word gives an empty last name, so "Cher" becomes ("Cher", ""). Three or more words
        // keep only the ends, so "Ana Maria Lopez" becomes ("Ana", "Lopez").
        val it = when (splitName.size) {
            1 -> Pair(splitName[0], "")
            2 -> Pair(splitName[0], splitName[1])
            else -> Pair(splitName[0], splitName[splitName.size - 1])
        }

        SlotCard(
            titleEnabled = true,
            descriptionEnabled = true,
            enabled = true,
            onClick = onClick,
            modifier = modifier,
            content = {
                Row(
                    modifier = Modifier.padding(vertical = 8.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // A weight of 1f lets the text column take all the width the avatar leaves,
                    // which pushes the avatar to the row's end.
                    Column(
                        Modifier.weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // The whole unsplit name is passed as the format argument of the title
                        // string.
                        Text(
                            text = stringResource(ResourceIds.borrowerCardTitle, fullName),
                            color = TextPrimary,
                            style = AppTheme.typography.title
                        )
                        Text(
                            text = when (borrower.borrowerType) {
                                Borrower.BorrowerType.Borrower -> stringResource(ResourceIds.borrowerRoleBorrower)
                                Borrower.BorrowerType.CoBorrower -> stringResource(ResourceIds.borrowerRoleCoBorrower)
                            },
                            color = TextSecondary,
                            style = AppTheme.typography.body
                        )
                    }
                    // The avatar gets the word pair worked out above, not the full name.
                    snuiAvatar(
                        state = AvatarState(
                            firstName = it.first,
                            lastName = it.second,
                        )
                    )
                }
            })
    }
}
