/*
 * Turns each push data payload into either an upload of device and session details or a
 * user-facing notification with routing and data reloads. processPush copies the payload and hands
 * it to onMessageReceived, which does nothing unless userPermissions.isEnabled is true. A payload
 * whose cmd is "appy_snappy" builds an ActivationRequest from session values and posts it. Any
 * other payload may trigger a full refresh, is logged, and then waits for the user's profile
 * before building a notification whose tap target depends on the payload keys. The companion's
 * showNotification posts a group summary and then the single notification; sendReloadBroadcast
 * runs after a loan or loan app reload.
 */
package app.messages2

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.ralmetia.GlobalApplication
import com.ralmetia.activityFeed.controllers.ActivityFeedActivity
import com.ralmetia.chat.utils.SNChatServiceProvider
import com.ralmetia.chat.utils.ChatUtils
import com.ralmetia.loans.client.activities.RequestedDocsActivity
import com.ralmetia.messages.controllers.MessagesActivity
import com.ralmetia.underwriting.views.AUSActivity

import app.loans.HomeActivityRouter
import app.loans.RefreshCoordinator
import app.loans.ImageLoader
import app.loans.LoanManager
import app.loans.RxSchedulers

import app.profile.ProfileRepository
import app.chat.notifications.ChatNotifier
import app.data.loans.LoanAppManager
import app.loan.LoanKey
import app.loan.LoanType

import api.ApiClients

import app.auth2.UserPermissions
import app.auth2.SessionStorage

import app.prefs.AppPreferences
import app.prefs.StringPref

import app.ui.util.getAppVersion
import app.ui.util.isTruthy

import app.di.providers.AnalyticsTracker

import app.graphql.ResourceIds
import app.graphql.DrawableResources

import app.activation.ActivationRequest

import logging.Logger

import dagger.Lazy

import io.reactivex.Maybe
import io.reactivex.SingleEmitter
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

import java.io.IOException
import java.util.Calendar

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Holds only injected collaborators and no mutable state of its own, so every push is handled
 * independently of earlier ones.
 */
@Singleton
class PushHandler @Inject constructor(
    private val application: GlobalApplication,
    private val prefs: AppPreferences,
    private val picassoUtils: ImageLoader,
    private val profileProvider: ProfileRepository,
    private val updater: Lazy<RefreshCoordinator>,
    private val sessionStorage: SessionStorage,
    private val serviceProvider: ApiClients,
    private val logUtils: AnalyticsTracker,
    private val userPermissions: UserPermissions,
    private val chatUtils: ChatUtils,
    private val chatNotificationUtils: app.chat.notifications.ChatNotifier,
    private val loanUtils: LoanManager,
    private val loanAppRepository: LoanAppManager,
    private val snChatServiceProvider: SNChatServiceProvider,
    private val myLoanActivityResolver: HomeActivityRouter
) {
    /**
     * Notifies in-process receivers registered for this action; it runs only after a forced loan
     * or loan app reload succeeds in the review_voa path.
     */
    private fun sendReloadBroadcast() {
        val lbm = LocalBroadcastManager.getInstance(application)
        val intent = Intent("RELOAD_REQUEST_BROADCAST_RECEIVER")
        // The extra's key is a literal string and its value is always false here, so receivers
        // that read it get false from this sender.
        intent.putExtra("RELOAD the bottom sheet?", false)
        lbm.sendBroadcast(intent)
    }

    /**
     * Copies 17 session booleans into a map keyed by readable labels, for the activation request's
     * featureFlags field.
     */
    private fun buildFeatureFlags(): Map<String, Boolean> {
        // mutableMapOf keeps insertion order, so the flags are serialized in the order written
        // below.
        val featureFlags = mutableMapOf<String, Boolean>()

        // Each label maps to one session key; the stored value is whatever
        // sessionStorage.getBoolean returns for that key.
        featureFlags["Has 1003"] = sessionStorage.getBoolean("user_has_1003")
        featureFlags["Allow Unassociated Prequal"] = sessionStorage.getBoolean("user_has_unassociated_prequal")
        featureFlags["Require Passcode"] = sessionStorage.getBoolean("company_requires_authentication")

        featureFlags["Has Education"] = sessionStorage.getBoolean("user_has_education")
        featureFlags["Allow Loan App Access"] = sessionStorage.getBoolean("user_has_loan_app_access")
        featureFlags["Allow Loan App Create"] = sessionStorage.getBoolean("user_has_loan_app_create")
        featureFlags["Has Pre Approval"] = sessionStorage.getBoolean("user_has_pre_approval")
        featureFlags["Has Scanner"] = sessionStorage.getBoolean("user_has_scanner")
        featureFlags["Has Prequal"] = sessionStorage.getBoolean("user_has_prequal")
        featureFlags["Has Calculator"] = sessionStorage.getBoolean("user_has_calculator")
        featureFlags["Cobrand Permission"] = sessionStorage.getBoolean("partners_enabled")
        featureFlags["Allow Create Partner"] = sessionStorage.getBoolean("allowCreatePartner")
        featureFlags["Allow OB Search"] = sessionStorage.getBoolean("user_has_ob_search")

        featureFlags["Has MMG"] = sessionStorage.getBoolean("user_has_mmg")
        featureFlags["Has VOA"] = sessionStorage.getBoolean("hasVoa")
        featureFlags["Has My Loan"] = sessionStorage.getBoolean("user_has_myloan")
        featureFlags["Has App Users"] = sessionStorage.getBoolean("user_has_app_users")

        return featureFlags
    }

    /**
     * Finds the package of the activity that resolves as the default email app.
     */
    private fun getEmailPackageName(activity: Context): String {
        val intent = Intent(Intent.ACTION_MAIN)
            .addCategory(Intent.CATEGORY_APP_EMAIL)

        // MATCH_DEFAULT_ONLY limits the lookup to activities that declare the default category.
        val resolveInfo = activity.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
        val packageName = if (resolveInfo != null && resolveInfo.activityInfo != null) {
            resolveInfo.activityInfo.packageName
        } else {
            null
        }

        // Returns an empty string when no activity resolves, so the request always gets a non-null
        // emailPackageName.
        return packageName ?: ""
    }

    /**
     * Entry point for a push's data payload, as the messaging service receives it.
     */
    fun processPush(data: Map<String, String>) {
        // Copies into a new HashMap with nullable types, so onMessageReceived works on its own
        // mutable map and the caller's map is never touched.
        onMessageReceived(HashMap<String?, String?>(data))
    }

    /**
     * Handles one push. Its branches are exclusive: the device-details upload, or the refresh,
     * log, notify and reload path.
     */
    fun onMessageReceived(data: MutableMap<String?, String?>) {
        // When the permission gate is off the push is dropped entirely: no upload, refresh, log or
        // notification.
        if (!userPermissions.isEnabled) {
            return
        }
        // Only this exact cmd value takes the upload branch, so in the else branch below cmd can
        // be any other value or absent.
        if (data["cmd"] == "appy_snappy") {
            val version = getAppVersion(application)
            val deviceOS = Build.VERSION.RELEASE
            val deviceModel = Build.MANUFACTURER + " " + Build.MODEL
            val packageName: String = getEmailPackageName(application)
            // Missing string values in session storage become empty strings, so the request never
            // carries null text fields.
            val activationCode: String = sessionStorage.getString("default_activation_code") ?: ""
            val deviceId = prefs.getOrCreateDeviceId()

            val email = sessionStorage.getString("user_email") ?: ""
            // A stored user id is sent as its decimal text, for example 42 becomes "42"; if none
            // is stored it becomes "".
            val userId = sessionStorage.getIntOrNull("user_id")?.toString() ?: ""
            val firstName = sessionStorage.getString("first_name") ?: ""
            val lastName = sessionStorage.getString("last_name") ?: ""
            val appPackageName = application.packageName
            val accountType = sessionStorage.getString("account_type") ?: ""
            val active = sessionStorage.getBoolean("active")
            val accountLocked = sessionStorage.getBoolean("accountLocked")
            val featureFlags = buildFeatureFlags()

            val token = sessionStorage.getString("token") ?: ""
            // These five numeric fields are always sent as -1 from this path.
            val osId = -1
            val rBuild = -1
            val ifsVersion = -1
            val customSignupId = -1
            val pinCodeSet = -1

            // the fifth constructor parameter is left at its default
            val activationRequest = ActivationRequest(
                version,
                "Android",
                deviceOS,
                deviceModel,
                emailPackageName = packageName,
                activationCode = activationCode,
                deviceId = deviceId,
                email = email,
                userId = userId,
                firstName = firstName,
                lastName = lastName,
                appPackageName = appPackageName,
                accountType = accountType,
                active = active,
                accountLocked = accountLocked,
                featureFlags = featureFlags,
                osId = osId,
                rBuild = rBuild,
                ifsVersion = ifsVersion,
                customSignupId = customSignupId,
                pinCodeSet = pinCodeSet,
                token = token
            )

            // Wraps the request so the upload runs as a Completable. The empty success and error
            // handlers finish the chain, and the returned Disposable is not kept, so the upload is
            // fire-and-forget.
            Maybe.just(activationRequest)
                .flatMapCompletable { serviceProvider.deviceApi().postAppDetails(it) }
                .doOnError(Consumer { throwable: Throwable ->
                    throwable.printStackTrace()
                    // Errors are printed and reported here; the empty error Consumer in subscribe
                    // then absorbs them, so RxJava does not raise its missing-handler error.
                    logUtils.reportError(throwable)
                })
                .subscribe(Action { }, Consumer { })
        } else {
            // The presence of the key is what counts; its value is never read.
            if (data.containsKey("refresh")) {
                // A full refresh runs only once an activation code is saved in preferences.
                if (prefs.getStringValue(StringPref.ACTIVATION_CODE) != null) {
                    updater.get().refreshAll()
                        .subscribe(
                            Action { },
                            Consumer { throwable: Throwable ->
                                logUtils.reportError(throwable)
                                // A refresh failure is reported and printed. It does not stop the
                                // notification path below, which runs without waiting for the
                                // refresh.
                                throwable.printStackTrace()
                            })
                }
            }

            Logger.logger.log("\u250c\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500")
            // Logs each payload entry as a quoted key and value between the header and footer
            // lines above and below.
            for (key in data.keys) {
                Logger.logger.log("│ \"$key\" → \"${data[key]}\"")
            }
            Logger.logger.log("\u2514\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500")

            // Everything from here on runs only when the profile arrives. If getProfile fails, the
            // error is reported and no notification, routing or VOA reload happens.
            profileProvider.getProfile(false)
                .subscribe(
                    Consumer {
                        // The resolved partner supplies the fallback title and the large-icon URL.
                        val partner = it.getResolvedPartnerProfile()

                        // Title falls back to the partner's display name when the payload has no
                        // "title"; the text is the raw "msg" value. The group key matches the
                        // summary in showNotification, so Android bundles them.
                        val builder =
                            NotificationCompat.Builder(application, "sn_main_channel")
                                .setSmallIcon(DrawableResources.notification_icon)
                                .setContentTitle(data["title"] ?: partner.displayName)
                                .setContentText(data["msg"])
                                .setAutoCancel(true)
                                .setGroup("com.ralmetia.STANDARD_NOTIFICATIONS")
                                .setStyle(NotificationCompat.BigTextStyle())

                        // decide where to send user
                        var intent: Intent? = null

                        // A loan-task push wins over any cmd: it always opens ActivityFeedActivity
                        // with fragmentNumber 1, whatever cmd holds.
                        if (data.containsKey("sent_for_loan_task") && data["sent_for_loan_task"] == "true") {
                            val fragmentNumberToUse = 1
                            intent = Intent(application, ActivityFeedActivity::class.java)
                            intent.putExtra("fragmentNumber", fragmentNumberToUse)
                        } else if (data.containsKey("cmd")) {
                            // we open the specific loan
                            val cmd = data["cmd"]

                            // Chat pushes never reach the notification code below, because the
                            // branch ends with return@Consumer.
                            val chatMessageAction = "chat_message_action"
                            val isChatMessageAction = (cmd == chatMessageAction)
                            if (isChatMessageAction) {

                                // With the permission, the chat notifier gets the whole payload;
                                // otherwise the chat utilities handle it, and only while
                                // snChatServiceProvider.socket is null.
                                val hasNewDesign =
                                    userPermissions.hasPermission("contextual_chat_new_ui_mobile")
                                if (hasNewDesign) {
                                    chatNotificationUtils.onMessageReceived(data)
                                } else {
                                    // When a socket exists on the older design, this handler does
                                    // nothing with the chat push.
                                    val r = snChatServiceProvider.socket
                                    if (r == null) {
                                        // Absent chat keys are passed as empty strings, so
                                        // handlePushMessage always gets four non-null arguments.
                                        val outerChatGuid = data["chat_message_guid"] ?: ""
                                        val innerChatGuid = data["chat_channel_guid"] ?: ""
                                        val msgSenderName = data["from_user_guid"] ?: ""
                                        val msgSenderMessage = data["msg"] ?: ""
                                        chatUtils.handlePushMessage(
                                            outerChatGuid,
                                            innerChatGuid,
                                            msgSenderName,
                                            msgSenderMessage
                                        )
                                    }
                                }
                                // don't try and show notifications
                                return@Consumer

                            } else {
                                // Routing to a loan screen needs either the user_has_myloan
                                // permission or partner status; without either, intent stays null
                                // and the push opens MessagesActivity.
                                val loanDestination = data["cmd"]
                                if ((userPermissions.hasPermission("user_has_myloan")) || userPermissions.isPartner) {
                                    val numberGuid = data["loan_guid"]
                                    // The key type depends only on whether loan_guid has non-blank
                                    // text. For example, loan_guid "g1" gives LOAN with jGuid
                                    // "g1", while an absent loan_guid with loan_app_guid "a7"
                                    // gives LOAN_APP with "a7".
                                    val loanKey: LoanType =
                                        if (numberGuid != null && !numberGuid.isBlank()) {
                                            LoanType.LOAN
                                        } else {
                                            LoanType.LOAN_APP
                                        }

                                    // A loan_guid that is present but blank falls back to
                                    // loan_app_guid, matching loanKey of LOAN_APP.
                                    val jGuid = data["loan_guid"]?.takeIf { it.isNotBlank() } ?: data["loan_app_guid"] ?: ""
                                    // Destination names come straight from cmd; any unknown value
                                    // falls to the empty else branch and leaves intent null.
                                    when (loanDestination) {
                                        "view_loan_app", "view_milestones", "view_documents" -> {
                                            // These destinations need
                                            // myLoanActivityResolver.activityClass to be non-null,
                                            // because the !! throws otherwise.
                                            intent = Intent(application, myLoanActivityResolver.activityClass!!)
                                            intent.putExtra("force_loan_reload", true)
                                            // borrower_context is attached only when a guid was
                                            // found; with jGuid "" the screen gets only the reload
                                            // flag.
                                            if (!jGuid.isBlank()) {
                                                intent.putExtra(
                                                    "borrower_context", LoanKey(
                                                        loanKey, jGuid
                                                    )
                                                )
                                            }
                                        }
                                        "view_disclosure_package" -> {
                                            // The account type picks the screen: app users go to
                                            // the home activity with the disclosure assignment
                                            // guid, and every other type goes to
                                            // RequestedDocsActivity.
                                            val sessionType = sessionStorage.getString("account_type")
                                            if (sessionType == "app_user") {
                                                intent = Intent(application, myLoanActivityResolver.activityClass!!)
                                                intent.putExtra("force_loan_reload", true)
                                                intent.putExtra(
                                                    "assignment_guid",
                                                    data["disclosure_assignment_guid"]
                                                )
                                            } else {
                                                intent = Intent(application, RequestedDocsActivity::class.java)
                                                // This key always uses LoanType.LOAN and the raw
                                                // loan_guid, or "" when absent, whatever loanKey
                                                // resolved to above.
                                                intent.putExtra(
                                                    "abstract_loan_id", LoanKey(
                                                        LoanType.LOAN, data["loan_guid"] ?: ""
                                                    )
                                                )
                                                intent.putExtra("force_loan_reload", true)
                                                intent.putExtra("FOR_CURRENT_USER_PARAM", true)
                                            }
                                            // Both disclosure paths add borrower_context on top of
                                            // their own extras when jGuid is non-blank.
                                            if (!jGuid.isBlank()) {
                                                intent.putExtra(
                                                    "borrower_context", LoanKey(
                                                        loanKey, jGuid
                                                    )
                                                )
                                            }
                                        }
                                        "view_custom_form" -> {
                                            intent = Intent(application, myLoanActivityResolver.activityClass!!)
                                            intent.putExtra("force_loan_reload", true)
                                            if (!jGuid.isBlank()) {
                                                intent.putExtra(
                                                    "borrower_context", LoanKey(
                                                        loanKey, jGuid
                                                    )
                                                )
                                            }
                                        }
                                        "view_du_findings" -> {
                                            // The DU loan guid is read from the "detail" key, not
                                            // from loan_guid; it may be null if that key is
                                            // absent.
                                            val loanGuid = data["detail"]
                                            intent = Intent(application, AUSActivity::class.java)
                                            intent.putExtra("AUS_TYPE", "DESKTOP_UNDERWRITER")
                                            intent.putExtra("LOAN_GUID", loanGuid)
                                            intent.putExtra("CAN_REQUEST_DU", true)
                                        }
                                        else -> {
                                        }
                                    }
                                }

                                // Sent for every non-chat cmd, whether or not the user had the
                                // permission or the destination was known, so listeners on
                                // "sn_message" refresh even when routing fell through.
                                val refreshIntent = Intent("sn_message")
                                refreshIntent.putExtra("refresh", true)
                                val broadcastManager: LocalBroadcastManager =
                                    LocalBroadcastManager.getInstance(application)
                                broadcastManager.sendBroadcast(refreshIntent)
                            }
                        }

                        // The fallback target covers unknown cmds, missing permission and payloads
                        // without cmd or a loan-task flag.
                        if (intent == null) {
                            intent = Intent(application, MessagesActivity::class.java)
                            intent.putExtra("FROM_PUSH", true)
                        }

                        // NEW_TASK is needed because the activity is started from the application
                        // context, not from an activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                        // Each notification gets its own request code, since Android matches
                        // PendingIntents without comparing extras. A newer push to the same
                        // activity therefore keeps the extras behind older notifications intact.
                        val pendingIntent = PendingIntent.getActivity(
                            application,
                            System.currentTimeMillis().toInt() /* Request code */,
                            intent,
                            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                        )

                        // The content intent is attached before the bitmap load, so both the
                        // large-icon and no-icon paths post a tappable notification.
                        builder.setContentIntent(pendingIntent)

                        // Loads the partner badge inside an emitter, and the result decides which
                        // version of the notification gets shown.
                        val bitmapObservable =
                            RxSchedulers
                                .singleFromEmitter { emitter: SingleEmitter<Bitmap> ->
                                    try {
                                        // get() returns the bitmap synchronously within the
                                        // emitter.
                                        val bitmap =
                                            picassoUtils.loadUrl(partner.mobileAppBadgePath)
                                                .get()
                                        emitter.onSuccess(bitmap)
                                    } catch (ex: IOException) {
                                        // Only an IOException becomes an error signal here.
                                        emitter.onError(ex)
                                    }
                                }

                        // On success the builder gets the badge as large icon; on error the same
                        // builder is shown without it. Either way exactly one showNotification
                        // call follows.
                        bitmapObservable
                            .subscribe(
                                { bitmap: Bitmap -> showNotification(application, builder.setLargeIcon(bitmap)) },
                                { throwable: Throwable ->
                                    throwable.printStackTrace()
                                    // The default id is computed inside showNotification, so each
                                    // call posts a separate notification rather than replacing the
                                    // previous one.
                                    showNotification(application, builder)
                                })

                        // String.toBoolean yields true only for "true" in any letter case, so
                        // "TRUE" qualifies while "yes" or "1" does not; an absent key yields null.
                        val mustRefreshVoa = data["review_voa"]?.toBoolean()
                        // This reload block runs after the notification subscription is set up, so
                        // a failure here comes after that subscription has already started.
                        if (isTruthy(mustRefreshVoa)) {
                            // A VOA refresh needs owner_guid; without it the consumer throws with
                            // the missing_owner_guid message.
                            val ownerGuid = data["owner_guid"]
                                ?: throw NullPointerException(application.getString(ResourceIds.missing_owner_guid))

                            // owner_type picks the loader. "Loan" and "UserLoanApp" force a reload
                            // keyed by owner_guid, and each success sends the reload broadcast
                            // while failures are only reported.
                            when (val ownerType = data["owner_type"]) {
                                "Loan" -> loanUtils.loadLoan(
                                    LoanKey(
                                        LoanType.LOAN,
                                        ownerGuid
                                    ), true
                                )
                                    .subscribe(
                                        { this.sendReloadBroadcast() },
                                        { throwable2: Throwable -> logUtils.reportError(throwable2) }
                                    )

                                "UserLoanApp" -> loanAppRepository.loadLoanAppWithCache(
                                    LoanKey(
                                        LoanType.LOAN_APP, ownerGuid
                                    ), forceReload = true
                                )
                                    .subscribe(
                                        { this.sendReloadBroadcast() },
                                        { throwable1: Throwable -> logUtils.reportError(throwable1) }
                                    )

                                // A missing owner_type and an unrecognised one throw with
                                // different messages, so the two cases can be told apart.
                                null -> throw NullPointerException(application.getString(ResourceIds.missing_owner_type))
                                else -> throw Exception(application.getString(ResourceIds.unknown_owner_type))
                            }
                        }
                    },
                    Consumer { throwable: Throwable ->
                        logUtils.reportError(throwable)
                        throwable.printStackTrace()
                    })
        }
    }

    /**
     * showNotification lives in the companion so it can be called without a PushHandler instance.
     */
    companion object NotificationHelper {
        /**
         * The default id is the current time in milliseconds converted to Int, so calls made in
         * different milliseconds post separate notifications. Passing an explicit id replaces any
         * notification already shown with that id.
         */
        fun showNotification(
            context: Context,
            builder: NotificationCompat.Builder,
            id: Int = Calendar.getInstance().timeInMillis.toInt()
        ) {
            // Both posts below go through the same NotificationManagerCompat, on the channel that
            // the caller's builder also uses here.
            val notificationManager = NotificationManagerCompat.from(context)

            // 1. Summary Notification (minimized)
            val summaryBuilder =
                NotificationCompat.Builder(
                    context,
                    "sn_main_channel"
                )
                    .setSmallIcon(DrawableResources.notification_icon)
                    .setGroup("com.ralmetia.STANDARD_NOTIFICATIONS")
                    .setGroupSummary(true)
                    .setStyle(NotificationCompat.BigTextStyle())
                    .setAutoCancel(true)

            // The summary always uses Int.MAX_VALUE, so each call replaces the one summary instead
            // of adding another. It is posted before the individual notification, so the group has
            // its summary in place when the child appears.
            notificationManager.notify(
                Int.MAX_VALUE,
                summaryBuilder.build()
            )  // Unique ID for the summary

            // 2. Individual Notification
            notificationManager.notify(id, builder.build())
        }
    }
}
