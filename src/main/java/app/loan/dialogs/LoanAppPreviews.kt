/*
 * Supplies fixed composable lambdas for previews: two exit icons, and two ChatController setups
 * that share one test borrower with empty scroll and scribe callbacks.
 */
package app.loan.dialogs

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import roles.BorrowerType
import app.resources.R
import com.ralmetia.loanApp.lo1003.data.Borrower

//region previews
object LoanAppPreviews {
    /**
     * Draws a drawable from the app resources at the Icon default size, since no modifier is
     * given.
     */
    val exitButtonLambda : @Composable () -> Unit = {
        Icon(
            imageVector = ImageVector.vectorResource(id = R.drawable.file_library_icon),
            contentDescription = "Exit",
        )
    }

    /**
     * Has the same content description as the lambda above but uses a stock Material icon, drawn
     * at 90 dp.
     */
    val exitIconLambda : @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Rounded.Close,
            contentDescription = "Exit",
            modifier = Modifier.size(90.dp)
        )
    }

    val borrowerLambda : @Composable () -> Unit = {
        ChatController(
            currentBorrower = Borrower(name = "Test Borrower", type = BorrowerType.BORROWER),
            dialogHeader = "1 of 2 Borrowers",
            scrollUp = {},
            scrollDown = {},
            scribe = {}
        )
    }

    /**
     * Differs from borrowerLambda only by leaving out dialogHeader, so ChatController's default
     * for that parameter is what shows.
     */
    val borrowerNoIconLambda : @Composable () -> Unit = {
        ChatController(
            currentBorrower = Borrower(name = "Test Borrower", type = BorrowerType.BORROWER),
            scrollUp = {},
            scrollDown = {},
            scribe = {},
        )
    }
}

//endregion
