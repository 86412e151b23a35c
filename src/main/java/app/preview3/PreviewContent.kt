/*
 * Holds composable lambdas with fixed sample content for previews: bodyContent draws a 48 dp
 * drawable with its content description, barContent places bodyContent inside an enabled
 * AvatarScaffold, and cardContent renders a contact sheet for a hard-coded servicer profile.
 */
package app.preview3

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import components.AvatarScaffold
import app.graphql.DrawableResources
import app.graphql.ResourceIds
import com.ralmetia.snui.widget.SnuiToolbarState
import contacts.ContactID
import contacts.ContactType
import contacts.LOProfile
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

object PreviewContent {
    val bodyContent: @Composable () -> Unit = {
        Image(
            painterResource(DrawableResources.preview_image),
            stringResource(ResourceIds.preview_image_description),
            Modifier.size(48.dp),
        )
    }

    /**
     * The toolbar state passed in is never read, so every state renders the same.
     */
    val barContent: @Composable (SnuiToolbarState) -> Unit = {
        AvatarScaffold(
            enabled = true,
            content = bodyContent,
        )
    }

    /**
     * Every profile field is a literal; the avatar is hidden and onClose does nothing, so the
     * sheet shows the same fixed contact and cannot be dismissed from here.
     */
    val cardContent: @Composable () -> Unit = {
        ContactScreen.ContactSheet(
            loContact = LOProfile(
                contactID =  ContactID(contactType = ContactType.SERVICER),
                companyName = "Jordan",
                unformattedServicerName = "Avery",
                unformattedPhone = "5550100001",
                unformattedOfficePhone = "5550100002",
                title = "Loan Officer",
                email = "test@test.com",
                license = "NMLS# 123456",
                website = "https://google.com"
            ),
            isAvatarHidden = true,
            onClose = {},
        )
    }
}
