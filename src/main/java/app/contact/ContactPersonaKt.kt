/*
 * Renders the detail screen for one contact and picks its header and body by the contact's
 * subtype. renderContact draws a fixed header through drawHeader, then a scrolling body that hands
 * off to a content composable for that subtype and wires its actions to the caller's callbacks.
 * Delete and make-default actions go through setShowDialog, which gets a flag, four string
 * resource ids and a lambda that performs the action. The header subtitle comes from personaTitle,
 * which prefers the contact's title key and falls back to the contact's type. Edit screens are
 * reached through the NavController, while loan, loan officer and partner targets for app users go
 * through lambdas the caller supplies.
 */
package app.contact

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.loan.LoanKey
import app.ui.theme.AppTheme
import app.ui.theme.ScreenBackground
import app.ui.theme.StatusDot
import app.ui.theme.TextSecondary
import app.ui.theme.TextTertiary
import contacts.AbstractContact
import contacts.ContactID
import contacts.LOProfile
import app.avatar.Avatar
import app.avatar.AvatarSize
import app.avatar.AvatarState
import app.profile.Screen
import app.graphql.ResourceIds

/**
 * Draws the centered avatar, the full name, an optional persona subtitle and, for prospects only,
 * a status row with the creation label. It takes no callbacks, so the header only displays data.
 */
@Composable
private fun drawHeader(contact: AbstractContact) {
    // Resolved once up front; a blank result hides the subtitle line below.
    val subtitle = personaTitle(contact)

    Surface(
        modifier = Modifier.fillMaxWidth(),
        color = Color.Transparent,
        elevation = 0.dp
    ) {
        Column(
            modifier = Modifier.padding(bottom = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The avatar is built straight from the contact's image URL and names at the large
            // size.
            Avatar(
                state = AvatarState(
                    imageUrl = contact.profileImgUrl,
                    firstName = contact.firstName,
                    lastName = contact.lastName,
                    size = AvatarSize.Large
                )
            )

            Spacer(Modifier.height(16.dp))
            Text(
                text = contact.fullName,
                color = AppTheme.colors.textPrimary,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.headline,
            )

            if (subtitle.isNotBlank()) {
                Text(
                    text = subtitle,
                    color = TextSecondary,
                    style = AppTheme.typography.body
                )
            }

            // Every other subtype matches the empty else branch and gets no status row.
            when (contact) {
                is AbstractContact.ProspectContact -> {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center
                    ) {
                        Box(
                            Modifier
                                .size(7.dp)
                                .clip(CircleShape)
                                .background(StatusDot)
                                .align(Alignment.CenterVertically)
                        )
                        Spacer(Modifier.width(6.dp))

                        // Each '.' in createdAt becomes '/', so a value such as "a.b.c" reaches
                        // the label format as "a/b/c".
                        Text(
                            text = stringResource(
                                ResourceIds.prospectDateLabel,
                                contact.createdAt.replace('.', '/')
                            ),
                            color = TextTertiary,
                            style = AppTheme.typography.body,
                        )
                    }
                }

                else -> {}
            }
        }
    }
}

/**
 * Builds the detail screen for a contact. partnerContact and loContact are read only in the
 * AppUserContact branch, and loProfile only in the LOContact branch, so they can stay null for
 * other subtypes. canEdit is likewise passed only to ContactScreen.
 */
@Composable
fun renderContact(
    currUserID: ContactID,
    contact: AbstractContact,
    modifier: Modifier = Modifier,
    partnerContact: AbstractContact.PartnerContact? = null,
    loContact: AbstractContact.LOContact? = null,
    loProfile: LOProfile? = null,
    canEdit: Boolean,
    setShowDialog: (Boolean, Int, Int, Int, Int, () -> Unit) -> Unit,
    deleteContactPressed: (ContactID, String) -> Unit,
    makeServicerDefaultPressed: (ContactID) -> Unit,
    resendInvitePressed: (ContactID, String) -> Unit,
    navController: NavController,
    navigateToLoan: (LoanKey) -> Unit,
    navigateToLO: (ContactID?) -> Unit,
    navigateToPartner: (ContactID?) -> Unit,
    gotoWebview: (String) -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(ScreenBackground)
    ) {

        // The header sits outside the scrolling column, so it stays in place while the body
        // scrolls.
        drawHeader(contact = contact)

        // verticalScroll is applied before padding, so the 16dp padding scrolls with the content
        // instead of staying a fixed inset.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(16.dp)
        ) {
            // The is-checks are tried in order against the runtime subtype. A contact matching
            // none of them falls through to the placeholder text.
            when (contact) {
                is AbstractContact.LOContact -> {
                    // The license value is URI-encoded before it is appended as the license query
                    // parameter, so characters such as '&' or '?' stay inside that parameter
                    // rather than splitting the route.
                    LOContactContent(
                        contact = contact,
                        loProfile = loProfile,
                        setDefaultLoanServicer = {
                            setShowDialog(
                                true,
                                ResourceIds.makeDefaultServicerPrompt,
                                ResourceIds.makeDefaultServicerConfirm,
                                ResourceIds.makeDefaultServicerPrompt,
                                ResourceIds.dialogCancel
                            ) {
                                // This runs only when setShowDialog invokes the trailing lambda it
                                // was given, not when the default-servicer button is pressed.
                                makeServicerDefaultPressed.invoke(contact.contactKey)
                            }
                        },
                        editLO = { navController.navigate(Screen.EditLoanOfficer.route) },
                        viewLicense = {
                            navController.navigate(
                                Screen.License.baseRoute + "?license=" + Uri.encode(contact.license)
                            )
                        },
                        gotoWebview = { url -> gotoWebview(url) }
                    )
                }

                is AbstractContact.PartnerContact -> {
                    // Partner deletion passes an empty second argument, whereas the app-user
                    // branch passes the linked loan officer's id. resendInvitePressed is handed
                    // over unchanged as sendMagicLink, and the edit actions navigate to fixed
                    // routes through navController.
                    PartnerContactScreen(
                        contactID = currUserID,
                        partnerContact = contact,

                        deleteContact = {
                            setShowDialog(
                                true,
                                ResourceIds.deleteContactTitle,
                                ResourceIds.deleteContactConfirm,
                                ResourceIds.deleteContactMessage,
                                ResourceIds.dialogCancel
                            ) {
                                deleteContactPressed(contact.contactKey, "")
                            }
                        },
                        sendMagicLink = resendInvitePressed,
                        editProfile = { navController.navigate(Screen.EditProfile.route) },
                        editPartner = { navController.navigate(Screen.EditPartner.route) },
                        editLO = { navController.navigate(Screen.EditLoanOfficer.route) },
                        gotoWebview = { url -> gotoWebview(url) }
                    )
                }

                is AbstractContact.AppUserContact -> {
                    // Unlike the other branches, loan, loan officer and partner edits go to the
                    // navigateTo callbacks, while navController is passed through for
                    // ContactScreen's own use.
                    ContactScreen(
                        contactID = currUserID,
                        canEdit = canEdit,
                        clientContact = contact,
                        partnerContact = partnerContact,
                        loContact = loContact,
                        deleteContactPressed = {
                            setShowDialog(
                                true,
                                ResourceIds.deleteContactTitle,
                                ResourceIds.deleteContactConfirm,
                                ResourceIds.deleteContactMessage,
                                ResourceIds.dialogCancel
                            ) {
                                // The linked loan officer's id goes along, empty when there is none
                                deleteContactPressed(contact.contactKey, loContact?.contactKey?.id ?: "")
                            }
                        },

                        navController = navController,
                        editLoan = { navigateToLoan(it) },
                        editLO = { navigateToLO(it) },
                        editPartner = { navigateToPartner(it) },
                        gotoWebview = { url -> gotoWebview(url) }
                    )
                }

                is AbstractContact.ProspectContact -> {
                    // Prospect content receives only the current user id and the resend-invite
                    // callback. No delete or edit actions are wired for it here.
                    ProspectContent(
                        contact = contact,
                        contactID = currUserID,
                        sendMagicLink = resendInvitePressed
                    )
                }

                else -> {
                    // Shown for any subtype not matched above, in place of any content or actions.
                    Text(text = "Unsupported persona")
                }
            }
        }
    }
}

/**
 * Turns the contact's title key into a localized persona label, falling back to the subtype when
 * the key is not one of the four known keys. For example, a PartnerContact titled "res:client"
 * shows the client label because the key wins. The same contact titled "other" shows the partner
 * label. An unmatched subtype with an unknown key yields an empty string, which drawHeader treats
 * as no subtitle.
 */
@Composable
private fun personaTitle(contact: AbstractContact): String {
    val fromDescriptor = when (contact.title) {
        "res:client" -> stringResource(ResourceIds.personaClient)
        "res:partner" -> stringResource(ResourceIds.personaPartner)
        "res:loan_officer" -> stringResource(ResourceIds.personaLoanOfficer)
        "res:prospect" -> stringResource(ResourceIds.personaProspect)
        else -> ""
    }
    // Returns early so that a recognized title key overrides the label derived from the type.
    if (fromDescriptor.isNotBlank()) return fromDescriptor

    // No usable title key: derive the label from the contact's type
    return when (contact) {
        is AbstractContact.AppUserContact -> stringResource(ResourceIds.personaClient)
        is AbstractContact.PartnerContact -> stringResource(ResourceIds.personaPartner)
        is AbstractContact.LOContact -> stringResource(ResourceIds.personaLoanOfficer)
        is AbstractContact.ProspectContact -> stringResource(ResourceIds.personaProspect)
        else -> ""
    }
}
