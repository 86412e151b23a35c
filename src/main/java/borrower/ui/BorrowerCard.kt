/*
 * Draws a tappable card for a loan borrower with an avatar, full name, role label and
 * authorization status. Two when expressions map the role and the status to localized strings. The
 * status also picks the status text color and a flag passed as the card button's second argument,
 * which is true only for NONE and PENDING. Taps reach onClick unless the borrower is already
 * authorized.
 */
package borrower.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import components.AvatarData
import components.ContactAvatar
import app.avatar.SNUISlotCardButton
import model.Borrower
import resources.R
import lending.BorrowerAuthorizationState as AuthorizationStatus
import lending.CreditBorrowerType as BorrowerType
import app.ui.theme.AppTheme
import theme.AuthorizedColor

@Composable
fun BorrowerActionButton(
    modifier: Modifier = Modifier,
    borrower: Borrower,
    onClick: () -> Unit,
) {
    val text = when (borrower.borrowerType) {
        BorrowerType.BORROWER -> stringResource(R.string.borrower_role_borrower)
        BorrowerType.CO_BORROWER -> stringResource(R.string.borrower_role_co_borrower)
        // An unknown role maps to an empty label, so the name row shows only the full name.
        BorrowerType.UNKNOWN__ -> ""
    }
    // Each branch builds a Triple that is destructured into flag, color and text. For example,
    // PENDING gives (true, accent, pending string) and AUTHORIZED gives (false, AuthorizedColor,
    // authorized string). Any other status gives false, primary text color and empty text.
    val (authState, authColor, authText) = when (borrower.authorizationStatus) {
        AuthorizationStatus.NONE -> {
            val statusText = stringResource(R.string.borrower_authorization_none)
            Triple(true, AppTheme.colorPalette.accent, statusText)
        }
        AuthorizationStatus.PENDING -> {
            val statusText = stringResource(R.string.borrower_authorization_pending)
            Triple(true, AppTheme.colorPalette.accent, statusText)
        }
        AuthorizationStatus.AUTHORIZED -> {
            val statusText = stringResource(R.string.borrower_authorization_authorized)
            Triple(false, AuthorizedColor, statusText)
        }
        else -> Triple(false, AppTheme.colorPalette.textPrimary, "")
    }
    // Only the second positional boolean changes here, and it takes authState. The other two are
    // always true.
    SNUISlotCardButton(
        true,
        authState,
        true,
        onClick = {
            // Already authorized borrowers need no further action.
            if (borrower.authorizationStatus != AuthorizationStatus.AUTHORIZED) {
                onClick()
            }
        },
        modifier = modifier,
    ) {
        ContactAvatar(
            data = AvatarData(firstName = borrower.firstName, lastName = borrower.lastName)
        )
        // With a weight of 1.0f, the column takes the remaining space beside the avatar, after an
        // 8dp start gap.
        Column(modifier = Modifier
                .padding(start = 8.dp)
                .weight(1.0f)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(text = borrower.fullName,
                        color = AppTheme.colorPalette.textPrimary,
                        style = AppTheme.textStyles.offsetHeadline,
                )
                Text(text = text,
                        color = AppTheme.colorPalette.textPrimary,
                        style = AppTheme.textStyles.body)
            }
            // The status line sits under the name row and is empty for any status the when
            // expression doesn't name.
            Text(text = authText,
                    color = authColor,
                    style = AppTheme.textStyles.body,
            )
        }
    }
}
