package app.contact

import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import app.R
import app.ui.theme.AppTheme
import com.ralmetia.share.controllers.UnifiedShareFlowActivity
import contacts.AbstractContact.PartnerContact
import contacts.ContactID
import contacts.ContactType

@Composable
fun ContactScreen(
    modifier: Modifier = Modifier,
    currUserID: ContactID,
    contact: PartnerContact,
    setShowDialog: () -> Unit,
    resendInvitePressed: (currUser: ContactID, e: PartnerContact) -> Unit,
    gotoAboutMe: () -> Unit,
    gotoLicenseInfo: () -> Unit,
    gotoWeblinks: () -> Unit,
    gotoWebview: (String) -> Unit
) {
    // Read once so every branch below agrees on the pending state.
    val isInvitePending = contact.isInvitePending
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // While an invite is pending, the resend button takes the About me slot. About me appears
        // only when the bio is not blank.
        if (isInvitePending) {
            ResendInviteButton(onClick = { resendInvitePressed(currUserID, contact) })
        } else {
            if (!contact.bio.isBlank()) {
                //About me button
                ActionButton(text = stringResource(R.string.about_me), onClick = { gotoAboutMe() }, enabled = true)
            }
        }

        ContactCard(contact, website = contact.website) { gotoWebview(contact.website) }

        // License info is for SERVICER users only, and weblinks are for everyone. Both stay hidden
        // while the invite is pending.
        if (!isInvitePending) {
            if (currUserID.contactType == ContactType.SERVICER)
                LicenseInfoButton { gotoLicenseInfo() }

            //Weblinks button
            ClickActionButton { gotoWeblinks() }
        }

        // The share button is hidden while the invite is pending. Add to contacts always shows.
        ShareCard(Modifier, contact, isInvitePending)

        if (!isInvitePending && currUserID.contactType == ContactType.SERVICER) {
            ShowDialogButton(onClick = setShowDialog)
        }
    }
}


@Composable
private fun ShareCard(modifier: Modifier = Modifier, contact: PartnerContact, isInvitePending: Boolean) {
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = AppTheme.shapes.card,
        elevation = 0.dp
    ) {
        Column {
            // LocalContext must be read here in composition, because onClick is not composable and
            // cannot read it.
            val ctx = LocalContext.current
            if (!isInvitePending) {
                // putExtra needs PartnerContact to be Parcelable or Serializable. "partner" and
                // "FORCE_BORROWER_SHARE" are the keys the share activity receives.
                CardButton(
                    ImageVector.vectorResource(AppTheme.icons.share.resId),
                    text = stringResource(R.string.share),
                    onClick = {
                        val intent = Intent(ctx, UnifiedShareFlowActivity::class.java)
                        intent.putExtra("partner", contact)
                        intent.putExtra("FORCE_BORROWER_SHARE", true)
                        ctx.startActivity(intent)
                    }
                )
            }
            AddToContactsButton(contact, modifier = Modifier.padding(horizontal = 0.dp))
        }
    }
}
