package app.mapper2

import app.graphql.NotificationSettingsQuery
import com.apollographql.apollo3.api.ApolloResponse
import notifications.Notification

/**
 * Maps the notification settings response to the rows of the notification settings screen.
 */
object ChatViewModel {
    /**
     * One row per setting, in response order. A setting without a slug cannot be saved and is
     * dropped; a missing title is empty and a missing flag counts as false. No data gives no rows.
     */
    fun toNotifications(response: ApolloResponse<NotificationSettingsQuery.Data>): List<Notification> =
        response.data?.getNotifications?.mapNotNull { setting ->
            setting.slug?.let { slug ->
                Notification(
                    slug = slug,
                    title = setting.title ?: "",
                    has_email = setting.hasEmail ?: false,
                    email_enabled = setting.emailEnabled ?: false,
                    email_editable = setting.emailEditable ?: false,
                    has_push = setting.hasPush ?: false,
                    push_enabled = setting.pushEnabled ?: false,
                    push_editable = setting.pushEditable ?: false,
                    has_sms = setting.hasSms ?: false,
                    sms_enabled = setting.smsEnabled ?: false,
                    sms_editable = setting.smsEditable ?: false
                )
            }
        } ?: emptyList()
}
