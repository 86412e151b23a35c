package notifications

/**
 * Settings for one notification, keyed by slug, with flags for each channel.
 */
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
)
