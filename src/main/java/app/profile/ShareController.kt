/*
 * Builds and launches Android share intents (SMS, email, plain text) for a contact, filling in
 * text from a ShareTarget or from ShareTarget.createDefault when a field is blank, and logs
 * analytics for each attempt. It also wraps the Rx service calls that link, unlink and message
 * contacts: most run on the io scheduler, deliver on the main thread and report errors through
 * AnalyticsTracker. loadSharingContent reads SharingContentCache first and writes to it after a
 * network fetch. The other calls refresh the profile through ProfileRepository, and removeContact
 * also refreshes links through LinkRepository.
 */
package app.profile

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Telephony
import androidx.core.content.FileProvider
import app.contacts3.ContactRole
import app.contacts3.ShareTarget
import app.di.providers.AnalyticsTracker
import app.graphql.ResourceIds
import app.ui.util.htmlToPlainText
import app.ui.util.maybeOf
import app.ui.util.showLongToastText
import api.ApiClients
import cache.SharingContentCache
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.core.exceptions.NotConnectedException
import contacts.AddressContact
import contacts.ContactID
import contacts.ContactMessage
import contacts.DeleteClientFromPartnerRequest
import contacts.LOProfile
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File

class ShareController(private val app: GlobalApplication,
                      private val serviceProvider: ApiClients,
                      private val profileProvider: ProfileRepository,
                      private val logUtils: AnalyticsTracker,
                      private val linkUtils: LinkRepository,
                      private val sharingContentCache: SharingContentCache) {
    /**
     * With isSms, uses ACTION_SENDTO on an smsto: URI; otherwise ACTION_SEND shown in a chooser.
     * If no app can take the intent, it calls itself with one input dropped each time: first the
     * file, then the email, then the phone. Once all three are dropped, it shows a toast. For
     * example, a file, an email and a phone that never resolve give three retries and then the
     * toast. With isSms, a non-blank toEmail still costs one retry even though it is never used.
     */
    fun shareViaSmsOrEmail(context: SNAppCompatActivity, profile: AddressContact, sharingContent: ShareTarget, role: ContactRole?, toEmail: String, toPhone: String, file: File?, isSms: Boolean) {
        // Get alternative SharingContent lazily.
        val defaultSharingContent by lazy { ShareTarget.createDefault(app, profile) }

        val intent = Intent(if (isSms) Intent.ACTION_SENDTO else Intent.ACTION_SEND)
        if (isSms)
            intent.data = Uri.parse("smsto:$toPhone")

        // Turns the file into a content URI through FileProvider with a fixed authority, so the
        // receiving app can read it without file-path access.
        val uri = if (file != null) FileProvider.getUriForFile(context.baseContext, "com.example.loans.client.app_file_provider.s__30551", file) else null
        if (uri != null) {
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            // Pins the SMS intent to the default SMS app, so the attachment goes to one known
            // package.
            if (isSms)
                intent.setPackage(Telephony.Sms.getDefaultSmsPackage(context))
        }

        if (uri != null) {
            if (isSms) {
                // SENDTO has no flag-based grant path here, so read access is granted to every
                // activity that matches the pinned intent.
                val resInfoList = context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
                for (resolveInfo in resInfoList)
                    context.grantUriPermission(resolveInfo.activityInfo.packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            } else {
                intent.type = "image/png"
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
        } else if (!isSms)
            intent.type = "text/plain"

        val text = sharingContent.textMessage(role)
        // A blank text from the given target falls back to the default target's text. The default
        // is only built on first use through the lazy delegate.
        val shareMessage = text.takeIf { it.isNotBlank() } ?: defaultSharingContent.textMessage(role)
        intent.putExtra(Intent.EXTRA_TEXT, shareMessage)

        // Extras under these key names are set for SMS and email alike.
        if (toPhone.isNotBlank()) {
            intent.putExtra("sms_to", toPhone)
            intent.putExtra("address", toPhone)
            intent.putExtra("sms_body", shareMessage)
        }

        if (toEmail.isNotBlank() && !isSms) {
            val subject = sharingContent.emailSubject(role).takeIf { it.isNotBlank() } ?: defaultSharingContent.emailSubject(role)
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(toEmail))
            intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        }

        var showToast = false
        try {
            val shareIntent = if (isSms) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent
            } else
                Intent.createChooser(intent, "")

            // The check runs on the inner intent, not the chooser. A chooser would resolve even
            // when no app can handle the share.
            if (intent.resolveActivity(context.packageManager) != null) {
                val params = mutableMapOf("destination" to if (isSms) "sms" else "email")
                if (isSms && toPhone.isNotBlank())
                    params["value"] = toPhone
                else if (!isSms && toEmail.isNotBlank())
                    params["value"] = toEmail

                context.startActivity(shareIntent)
                // Analytics are sent only after startActivity returns without throwing.
                logUtils.sendStatWithMessage("shared_app", params)
                logUtils.logEventWithParams("SHARE_sent_from_phone",
                    Bundle().apply { putBoolean("with_screenshot", uri != null) })
            } else
                showToast = true
        } catch (e: ActivityNotFoundException) {
            showToast = true
        }

        if (showToast) {
            when {
                // Each branch clears one more input, so the recursion always ends.
                uri != null -> shareViaSmsOrEmail(context, profile, sharingContent, role, toEmail, toPhone, null, isSms)
                toEmail.isNotBlank() -> shareViaSmsOrEmail(context, profile, sharingContent, role, "", toPhone, null, isSms)
                toPhone.isNotBlank() -> shareViaSmsOrEmail(context, profile, sharingContent, role, "", "", null, isSms)
                else -> showLongToastText(context.baseContext, app.getString(ResourceIds.share_no_app_found))
            }
        }
    }


    fun shareByEmail(context: Context, profile: AddressContact, sharingContent: ShareTarget, role: ContactRole?) {
        // Get alternative SharingContent lazily.
        val defaultSharingContent by lazy { ShareTarget.createDefault(app, profile) }

        // The short URL replaces the install-link placeholder.
        val defaultShareLink = profile.shortUrl
        val mailSubject = sharingContent.emailSubject(role).takeIf { it.isNotBlank() } ?: defaultSharingContent.emailSubject(role)
        val shareMessage = StringBuilder().apply {
            val externalMessage = sharingContent.emailBody(role)
            // A blank custom body uses the default body as it is, with no HTML wrapper and no
            // footer.
            if (externalMessage.isBlank())
                append(defaultSharingContent.emailBody(role))
            else {
                // Adds the html/body wrapper only when the custom body lacks a "<body>" tag, so an
                // existing wrapper is not doubled.
                val shouldAddHtmlBodyWrapper = !externalMessage.contains("<body>")
                if (shouldAddHtmlBodyWrapper)
                    append("<html><body>")
                append(externalMessage)
                append("<br/><br/>")
                append(sharingContent.emailFooter())
                append("")
                if (shouldAddHtmlBodyWrapper)
                    append("</body></html>")
            }
        }.toString()
                .replace(".INSTALL_LINK.".toRegex(), "<a href='$defaultShareLink'>$defaultShareLink</a>")
                .replace(".SERVICER_NAME.".toRegex(), profile.fullName)
                .replace(".SERVICER_NMLS_ID.".toRegex(), profile.license)
                .replace(".SERVICER_PHONE.".toRegex(), profile.formattedPhone)
                .replace(".SERVICER_EMAIL.".toRegex(), profile.email)

        // mailto: with SENDTO limits the chooser to email apps. The HTML body is converted to
        // plain text before it is attached.
        val shareIntent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, mailSubject)
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage.htmlToPlainText())

        try {
            context.startActivity(Intent.createChooser(shareIntent, app.getString(ResourceIds.share_email_chooser_title)))
        } catch (e: Exception) {
            showLongToastText(app, app.getString(ResourceIds.share_email_failed))
        }

        // Analytics are logged even when launching failed.
        logUtils.sendStatWithMessage("shared_app", mapOf("destination" to "email"))
        logUtils.logEventWithParams("share_app_by_email", Bundle().apply { putBoolean("with_screenshot", false) })
    }

    /**
     * Shares the text message through the system chooser as text/plain.
     */
    fun shareByText(context: Context, profile: AddressContact, sharingContent: ShareTarget, role: ContactRole?) {
        val defaultSharingContent by lazy { ShareTarget.createDefault(app, profile) }

        val sharingStringId = sharingContent.textMessage(role)
        val shareMessage = if (sharingStringId.isBlank()) defaultSharingContent.textMessage(role) else sharingStringId

        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage)
        try {
            val deviceIntent = Intent.createChooser(shareIntent, "")
            // If no app handles text/plain, nothing happens and no toast is shown.
            if (shareIntent.resolveActivity(context.packageManager) != null)
                context.startActivity(deviceIntent)
        } catch (e: ActivityNotFoundException) {
            showLongToastText(app, app.getString(ResourceIds.share_no_app_found))
        }

        // Logs destination "sms" although the chooser may route the text to any app.
        logUtils.sendStatWithMessage("shared_app", mapOf("destination" to "sms"))
        logUtils.logEventWithParams("share_app_by_text", Bundle().apply { putBoolean("with_screenshot", false) })
    }

    /**
     * Sends DeleteClientFromPartnerRequest with appUserID to the deleteClientFromPartner endpoint
     * for servicerID. The Completable succeeds or fails with that call.
     */
    fun linkAppUserToServicer(appUserID: String, servicerID: String): Completable =
            serviceProvider.service.deleteClientFromPartner(DeleteClientFromPartnerRequest(appUserID), servicerID)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError {
                        // Errors are printed and reported, then still passed on to the subscriber.
                        it.printStackTrace()
                        logUtils.reportError(it)
                    }

    /**
     * Makes the loan officer [servicerKey] the user's own, then answers the user's profile as the
     * server now has it.
     */
    fun linkAppUserToServicer(servicerKey: ContactID): Maybe<LOProfile> =
            serviceProvider.service.makeServicerDefault(servicerKey.guid)
                    .andThen(profileProvider.getProfile(true))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError {
                        // Covers failures from both the default-setting call and the profile
                        // refresh.
                        it.printStackTrace()
                        logUtils.reportError(it)
                    }

    /**
     * Resolves sharing content in order: cache, then network, then default. The first value found
     * wins.
     */
    fun loadSharingContent(profile: AddressContact): Maybe<ShareTarget> {
        // A cache miss gives an empty Maybe, so concat moves on to the network call.
        val cached = sharingContentCache.get(profile.contactId.guid).maybeOf()
        // Stores a successful fetch under the contact's guid, so later calls are served from the
        // cache.
        val maybe = serviceProvider.service.getSharingContent(profile.contactId.contactType.key, profile.contactId.guid)
                .doOnSuccess { sharingContentCache.put(profile.contactId.guid, it) }

        // Get alternative SharingContent lazily.
        val defaultSharingContent by lazy { ShareTarget.createDefault(app, profile) }

        // concat subscribes to each source only after the previous one completes empty.
        // firstElement then stops at the first value, so a cache hit never makes a network
        // request. If the network call errors, concat stops before the default source, and
        // onErrorReturn supplies the default instead.
        return Maybe
                .concat(
                        cached,
                        maybe,
                        Maybe.fromCallable { defaultSharingContent }
                )
                .firstElement()
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn { defaultSharingContent }
    }

    /**
     * Fetches directly with no cache read or write and no scheduler change. The thread is whatever
     * the service call uses.
     */
    fun fetchByProfile(profile: AddressContact): Maybe<ShareTarget> {
        return serviceProvider.service.getSharingContent(profile.contactId.contactType.key, profile.contactId.guid)
    }

    /**
     * Same as fetchByProfile, but takes the contact type key and guid as raw strings.
     */
    fun fetchByTypeAndGuid(type: String, guid: String): Maybe<ShareTarget> {
        return serviceProvider.service.getSharingContent(type, guid)
    }

    /**
     * Deletes the partner, then reloads the profile with true and requests links with true. It
     * emits the profile only after the link request emits. If the link request completes empty,
     * the result is empty too. Errors are not reported here.
     */
    fun removeContact(contactID: ContactID): Maybe<LOProfile> =
            serviceProvider.service.deletePartner(contactID.guid)
                    .andThen(
                            profileProvider.getProfile(true)
                                    .flatMap { p ->
                                        linkUtils.requestLinks(true)
                                                .flatMap { Maybe.just(p) }
                                    }
                    )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())

    /**
     * Calls reshareInviteEmail with servicerID, codeID and a fixed true flag. Errors are printed
     * and reported.
     */
    fun verifyServicerCode(servicerID: String, codeID: String): Completable =
            serviceProvider.service.reshareInviteEmail(servicerID, codeID, true)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError {
                        it.printStackTrace()
                        logUtils.reportError(it)
                    }

    fun sendMessage(contactID: ContactID, message: String): Completable {
        // Checks run in this order, and each returns a failed Completable without any network
        // call. Only an empty string is rejected, so a message such as " " passes.
        if (message.isEmpty())
            return Completable.error(IllegalArgumentException("Message cannot be empty"))

        if (!app.isConnected())
            return Completable.error(NotConnectedException())

        return serviceProvider.service.sendContactMessage(ContactMessage(contactID, message))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError {
                    it.printStackTrace()
                    logUtils.reportError(it)
                }
    }

    companion object
}
