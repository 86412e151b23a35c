/*
 * Loads and saves the user's notification settings, exposing the list and the latest save outcome
 * as read-only LiveData over private mutable fields. Both requests run on Dispatchers.Default
 * through launchSafely, and their errors go to handleError. sessionStorage is injected in init, so
 * it is set before saveNotification reads the current account.
 */
package notifications

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.auth2.SessionStorage
import app.graphql.NotificationSettingsQuery
import app.graphql.UpdateNotificationSettingMutation
import app.mapper2.ChatViewModel
import app.ui.util.launchSafely
import app.ui.util.postOrSetValue
import app.ui.util.reemitValue
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers

class NotificationViewModel(app: Application) : SNBaseViewModel(app) {

    @Inject
    lateinit var sessionStorage: SessionStorage

    init {
        GlobalApplication.component().inject(this)
    }

    private val notificationsBacking = MutableLiveData<List<Notification>>()
    val notifications: LiveData<List<Notification>> = notificationsBacking
    private val saveResultBacking = MutableLiveData<Boolean>()
    val saveResult: LiveData<Boolean> = saveResultBacking

    fun loadNotifications() {
        launchSafely(Dispatchers.Default, {
            val response = serviceProvider.apolloClient.query(
                NotificationSettingsQuery()
            ).execute()
            val data = ChatViewModel.toNotifications(response)
            postOrSetValue(notificationsBacking, data)
            notificationsBacking.reemitValue()
        }, { handleError(it) })
    }

    fun saveNotification(slug: String, enabled: Boolean) {
        // The account is read on the calling thread before launching, so the mutation uses the
        // account that was current when the call was made.
        val accountType = sessionStorage.currentAccount().accountType().toString()
        val accountGuid = sessionStorage.currentAccount().accountGuid()
        launchSafely(Dispatchers.Default, {
            val response = serviceProvider.apolloClient.mutation(
                UpdateNotificationSettingMutation(slug, enabled, accountType, accountGuid)
            ).execute()
            // A missing result counts as failure, so saveResult is false both when the server
            // reports failure and when it returns no data.
            val success = response.data?.update_notification_setting?.success ?: false
            postOrSetValue(saveResultBacking, success)
        }, { handleError(it) })
    }
}
