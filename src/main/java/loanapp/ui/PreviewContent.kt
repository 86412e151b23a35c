/*
 * Preview composables, each in its own nested object with a Content function, all inside a private
 * object so only this file can reach them. The variants show nothing, an icon with a content
 * description, an icon without one, a header for a fixed test borrower, and a co-borrower contact
 * row, all with no-op click handlers.
 */
package loanapp.ui

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import app.graphql.ResourceIds
import app.ui.theme.AppTheme
import roles.BorrowerType
import com.ralmetia.loanApp.lo1003.data.Borrower

private object PreviewContent {

    object EmptyContent {
        @Composable
        fun Content() {
        }
    }

    object DescribedIconContent {
        @Composable
        fun Content() {
            Icon(
                imageVector = ImageVector.vectorResource(AppTheme.icons.describedIcon.resId),
                contentDescription = stringResource(ResourceIds.icon_content_description)
            )
        }
    }

    /**
     * A null contentDescription gives this icon no spoken label, unlike the described variant
     * above.
     */
    object DecorativeIconContent {
        @Composable
        fun Content() {
            Icon(
                imageVector = ImageVector.vectorResource(AppTheme.icons.decorativeIcon.resId),
                contentDescription = null
            )
        }
    }

    object BorrowerPreviewContent {
        @Composable
        fun Content() {
            borrowerHeader(
                borrower = Borrower(
                    name =  "Test Borrower",
                    type = BorrowerType.BORROWER
                ),
                borrowerClicked = {}
            )
        }
    }

    object CoBorrowerPreviewContent {
        @Composable
        fun Content() {
            renderContactRow(
                {},
                {},
                {},
                BorrowerType.CO_BORROWER
            )
        }
    }
}
