/*
 * Holds one notification setting, with snake_case fields saying for email, push and SMS whether
 * the channel exists, is on and may be changed, plus camelCase getters that read those same
 * fields.
 */
package notifications

data class Notification(
    val slug: String,
    val title: String,
    val has_email: Boolean,
    val email_enabled: Boolean,
    val email_editable: Boolean,
    val has_push: Boolean,
    val push_enabled: Boolean,
    val push_editable: Boolean,
    val has_sms: Boolean,
    val sms_enabled: Boolean,
    val sms_editable: Boolean
) {
    val hasEmail get() = has_email
    val isEmailEnabled get() = email_enabled
    val isEmailEditable get() = email_editable
    val hasPush get() = has_push
    val isPushEnabled get() = push_enabled
    val isPushEditable get() = push_editable
    val hasSms get() = has_sms
    val isSmsEnabled get() = sms_enabled
    val isSmsEditable get() = sms_editable
}

typealias Notification2 = Notification
