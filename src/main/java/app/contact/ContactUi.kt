/*
 * Composables that render a contact card and a set of card-style action buttons, where tapping
 * starts a dialer, SMS, email or contacts-insert intent, or runs a caller-supplied callback.
 * ContactCard picks which phone numbers to show from the runtime subtype of AbstractContact, then
 * builds rows through CardButton, which places LabeledText inside SlotCardButton. ActionButton
 * wraps CardButton in its own full-width card Surface so it can stand alone outside ContactCard.
 * Each intent is built inside the click lambda, so the contact data is read when the tap happens.
 */
package app.contact

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.provider.ContactsContract
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import app.avatar.SlotCardButton
import contacts.AbstractContact
import app.graphql.ResourceIds
import app.ui.theme.AppTheme
import app.ui.theme.DividerColor
import theme.LabelColor
import app.ui.util.StringUtils

/**
 * Draws one row: an optional icon, an optional label and the value. The value is always shown, and
 * lightStyle switches both the icon tint and the value colour, while the label always uses
 * LabelColor.
 */
@Composable
private fun LabeledText(
    icon: ImageVector? = null,
    label: String? = null,
    value: String,
    lightStyle: Boolean = false
){
    Row(
        modifier = Modifier.fillMaxSize()
    ) {
        if (icon != null) {
            // contentDescription is null, so accessibility services treat the icon as decorative
            // and the label and value text carry the meaning.
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.padding(end = 10.dp),
                tint = if (lightStyle) AppTheme.colors.lightContent else AppTheme.colors.defaultContent
            )
        }
        if (label != null) {
            Text(
                text = label,
                color = LabelColor,
                style = AppTheme.typography.body,
            )
        }
        Text(
            text = value,
            color = if (lightStyle) AppTheme.colors.lightContent else AppTheme.colors.defaultContent,
            style = AppTheme.typography.body,
        )
    }
}

/**
 * The button shows the number through formatPhone, but the tel: URI is built from the raw phone
 * string. If no dialer app exists, ActivityNotFoundException is swallowed and the tap does
 * nothing.
 */
@Composable
private fun DialPhoneButton(phone:String, label:String){
    val context = LocalContext.current
    CardButton(
        icon = ImageVector.vectorResource(AppTheme.icons.phone.resId),
        label = label,
        text = phone.formatPhone(),
        actionClick = {
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse("tel:$phone")
            try { context?.startActivity(intent) } catch (e: ActivityNotFoundException) { }
        },
    )
}

/**
 * Has no Surface of its own; ContactCard lays several of these inside one shared card, and
 * ActionButton adds a card around a single one.
 */
@Composable
fun CardButton(
    icon: ImageVector? = null,
    label: String? = null,
    text: String,
    actionClick: () -> Unit,
    selected: Boolean = false,
    lightStyle: Boolean = false
){
    SlotCardButton(
        true,
        true,
        selected,
        onClick = actionClick
    ){
        LabeledText(icon, label, text, lightStyle)
    }
}

/**
 * The number is URI-encoded before it goes into the smsto: scheme. As with dialing, a missing SMS
 * app makes the tap do nothing.
 */
@Composable
private fun SmsButton(phone: String, label: String){
    val context = LocalContext.current
    CardButton(
        icon = ImageVector.vectorResource(AppTheme.icons.sms.resId),
        label = label,
        text = phone.formatPhone(),
        actionClick = {
            val intent = Intent(Intent.ACTION_SENDTO)
            intent.data = Uri.parse("smsto:${Uri.encode(phone)}")
            try { context?.startActivity(intent) } catch (e: ActivityNotFoundException) { }
        },
    )
}

/**
 * Picks the displayed form of a number by the length of the digitsOnly result. For example, if
 * digitsOnly yields 10 characters, the original string goes to StringUtils.formatPhone; if it
 * yields 7 or 11, that digitsOnly result is shown unchanged.
 */
private fun String.formatPhone(): String{
    val res = StringUtils.digitsOnly(this)
    return if(res.length == 10) StringUtils.formatPhone(this) else res
}

/**
 * Rows appear in a fixed order: dial buttons, a divider, SMS buttons, a divider, then email and
 * website. Each row is skipped when its value is blank, but both dividers are always drawn, even
 * when the group above them is empty.
 */
@Composable
fun ContactCard(
    contact: AbstractContact,
    modifier: Modifier = Modifier,
    websiteText: String? = null,
    websiteAction: () -> Unit
){
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = AppTheme.shapes.card,
        elevation = 0.dp
    ) {
        // Captured once here so the email click lambda can resolve string resources and start the
        // activity.
        val context = LocalContext.current
        Column(
            modifier = Modifier.background(AppTheme.colors.cardBackground)
        ) {
            // The generic phone comes first for every contact type. Subtype-specific numbers
            // follow, so an AppUserContact can show up to four dial rows.
            if(!contact.getUnformattedPhone().isBlank())
                DialPhoneButton(contact.getUnformattedPhone(), stringResource(ResourceIds.phoneLabel))
            if (contact is AbstractContact.AppUserContact) {
                if(!contact.getCellPhone().isBlank())
                    DialPhoneButton(contact.getCellPhone(), stringResource(ResourceIds.cellPhoneLabel))
                if(!contact.getHomePhone().isBlank())
                    // The home and work numbers both use otherPhoneLabel, so they are told apart
                    // only by the number shown.
                    DialPhoneButton(contact.getHomePhone(), stringResource(ResourceIds.otherPhoneLabel))
                if(!contact.getWorkPhone().isBlank())
                    DialPhoneButton(contact.getWorkPhone(), stringResource(ResourceIds.otherPhoneLabel))
            } else if (contact is AbstractContact.PartnerContact && !contact.unformattedOfficePhone.isBlank()) {
                DialPhoneButton(contact.unformattedOfficePhone, stringResource(ResourceIds.contactPhoneLabel))
            } else if (contact is AbstractContact.LOContact && !contact.unformattedOfficePhone.isBlank()) {
                DialPhoneButton(contact.unformattedOfficePhone, stringResource(ResourceIds.contactPhoneLabel))
            }
            Divider(color = DividerColor, thickness = 1.dp)
            if(!contact.getUnformattedPhone().isBlank())
                SmsButton(contact.getUnformattedPhone(), stringResource(ResourceIds.textPhoneLabel))
            // For an AppUserContact, only the cell phone gets a second SMS row; its home and work
            // numbers can be dialed but have no text button.
            if (contact is AbstractContact.AppUserContact && !contact.getCellPhone().isBlank()) {
                SmsButton(contact.getCellPhone(), stringResource(ResourceIds.textCellPhoneLabel))
            } else if (contact is AbstractContact.PartnerContact && !contact.unformattedOfficePhone.isBlank()) {
                SmsButton(contact.unformattedOfficePhone, stringResource(ResourceIds.textContactPhoneLabel))
            } else if (contact is AbstractContact.LOContact && !contact.unformattedOfficePhone.isBlank()) {
                SmsButton(contact.unformattedOfficePhone, stringResource(ResourceIds.textContactPhoneLabel))
            }
            Divider(color = DividerColor, thickness = 1.dp)
            // The mailto: URI carries no address; the recipient goes in EXTRA_EMAIL as a
            // one-element array. The subject and a body built from the contact's full name are
            // read from resources at tap time.
            if(!contact.getEmail().isBlank()) CardButton(
                icon = ImageVector.vectorResource(AppTheme.icons.email.resId),
                text = contact.getEmail(),
                actionClick = {
                    val email = Intent(Intent.ACTION_SENDTO)
                    email.data = Uri.parse("mailto:")
                    email.putExtra(Intent.EXTRA_EMAIL, arrayOf(contact.getEmail()))
                    email.putExtra(Intent.EXTRA_SUBJECT, context.getString(ResourceIds.emailSubject))
                    email.putExtra(Intent.EXTRA_TEXT, context.getString(ResourceIds.emailBody, contact.getFullName()))
                    try { context?.startActivity(email) } catch (e: ActivityNotFoundException) { }
                },
            )
            // isNullOrBlank covers both a missing and an empty websiteText. After this check,
            // Kotlin smart-casts it to non-null String for the text parameter.
            if(!websiteText.isNullOrBlank()) CardButton(
                icon = ImageVector.vectorResource(AppTheme.icons.website.resId),
                text = websiteText,
                actionClick = { websiteAction() }
            )
        }
    }
}

/**
 * An ActionButton with lightStyle set, so the icon and text use lightContent instead of
 * defaultContent.
 */
@Composable
fun ShowDialogButton(
    modifier: Modifier = Modifier,
    setShowDialog: () -> Unit
){
    ActionButton(
        modifier = modifier,
        icon = ImageVector.vectorResource(AppTheme.icons.showDialog.resId),
        text = stringResource(ResourceIds.showDialogLabel),
        actionClick = setShowDialog,
        lightStyle = true
    )
}

/**
 * Wraps a single CardButton in a full-width card Surface with zero elevation, so a lone action
 * matches the shape of ContactCard. All other parameters pass through unchanged.
 */
@Composable
fun ActionButton(
    modifier: Modifier = Modifier,
    icon: ImageVector? = null,
    label: String? = null,
    text: String,
    actionClick: () -> Unit,
    selected: Boolean = false,
    lightStyle: Boolean = false
){
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = AppTheme.shapes.card,
        elevation = 0.dp
    ) {
        CardButton(
            icon = icon,
            label = label,
            text = text,
            actionClick = actionClick,
            selected = selected,
            lightStyle = lightStyle
        )
    }
}

/**
 * The same ActionButton pattern as the other buttons, but with selected = true, which is forwarded
 * to SlotCardButton.
 */
@Composable
fun LicenseInfoButton(modifier: Modifier = Modifier, gotoLicenseInfo: () -> Unit)
= ActionButton(
    modifier = modifier,
    icon = ImageVector.vectorResource(AppTheme.icons.licenseInfo.resId),
    text = stringResource(ResourceIds.licenseInfoLabel),
    actionClick = gotoLicenseInfo,
    selected = true
)

/**
 * Uses the default selected and lightStyle values; the tap only forwards to resendInvitePressed.
 */
@Composable
fun ResendInviteButton(modifier: Modifier = Modifier, resendInvitePressed: () -> Unit)
= ActionButton(
    modifier = modifier,
    icon = ImageVector.vectorResource(AppTheme.icons.resendInvite.resId),
    text = stringResource(ResourceIds.resendInviteLabel),
    actionClick = resendInvitePressed
)

/**
 * Unlike the other intent buttons, this one reports a missing handler to the user with a Toast
 * instead of ignoring it.
 */
@Composable
fun AddToContactsButton(contact: AbstractContact, modifier: Modifier = Modifier){
    val context = LocalContext.current
    ActionButton(
        modifier = modifier,
        icon = ImageVector.vectorResource(AppTheme.icons.addContact.resId),
        text = stringResource(ResourceIds.addToContactsLabel),
        actionClick = {
            try {
                // ACTION_INSERT with the Contacts CONTENT_TYPE asks a contacts app to open a
                // new-contact editor, prefilled from the extras below.
                val intent = Intent(Intent.ACTION_INSERT)
                intent.setType(ContactsContract.Contacts.CONTENT_TYPE)
                intent.putExtra(ContactsContract.Intents.Insert.NAME, contact.getFullName())
                intent.putExtra(ContactsContract.Intents.Insert.EMAIL, contact.getEmail())
                // Only the generic unformatted phone is passed, tagged TYPE_MAIN. Subtype numbers
                // such as cell or office phones are not included.
                intent.putExtra(
                    ContactsContract.Intents.Insert.PHONE,
                    contact.getUnformattedPhone()
                )
                intent.putExtra(
                    ContactsContract.Intents.Insert.PHONE_TYPE,
                    ContactsContract.CommonDataKinds.Phone.TYPE_MAIN
                )

                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // Reached only when no activity can handle the insert intent; the short toast is
                // the only feedback.
                Toast.makeText(context, ResourceIds.noContactsAppMessage, Toast.LENGTH_SHORT).show()
            }
        }
    )
}

/**
 * The callback is wrapped in a new lambda rather than passed directly, and selected = true gives
 * it the selected card state.
 */
@Composable
fun ClickActionButton(modifier: Modifier = Modifier, clickAction: () -> Unit)
= ActionButton(
    modifier = modifier,
    icon = ImageVector.vectorResource(AppTheme.icons.clickAction.resId),
    text = stringResource(ResourceIds.clickActionLabel),
    actionClick = { clickAction() },
    selected = true,
)
