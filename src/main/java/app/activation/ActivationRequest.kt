/*
 * Holds the details the app posts in an activation request, and in its companion the converter
 * that turns one into the request body. Unless the caller gives one, the locale is read from the
 * device default when the object is built, as a language tag such as en-US.
 */
package app.activation

import app.json.toRequestConverter
import java.util.Locale

/**
 * The device, app and session details the app posts when the server asks for them by push
 * ("appy_snappy").
 */
data class ActivationRequest(
    val appVersion: String,
    val platform: String,
    val osVersion: String,
    val deviceModel: String,
    val locale: String = Locale.getDefault().toLanguageTag(),
    val emailPackageName: String,
    val activationCode: String,
    val deviceId: String,
    val email: String,
    val userId: String,
    val firstName: String,
    val lastName: String,
    val appPackageName: String,
    val accountType: String,
    val active: Boolean,
    val accountLocked: Boolean,
    val featureFlags: Map<String, Boolean>,
    val osId: Int,
    val rBuild: Int,
    val ifsVersion: Int,
    val customSignupId: Int,
    val pinCodeSet: Int,
    val token: String,
) {
    companion object {
        /** The request body: each field under its snake_case name. */
        val serializer = toRequestConverter<ActivationRequest> {
            // mapOf keeps its entries in this order. The Boolean and Int fields and the
            // feature-flag map go in as values of their own types, not as strings.
            mapOf(
                "app_version" to it.appVersion, "platform" to it.platform, "os_version" to it.osVersion,
                "device_model" to it.deviceModel, "locale" to it.locale, "email_package_name" to it.emailPackageName,
                "activation_code" to it.activationCode, "device_id" to it.deviceId, "email" to it.email,
                "user_id" to it.userId, "first_name" to it.firstName, "last_name" to it.lastName,
                "app_package_name" to it.appPackageName, "account_type" to it.accountType, "active" to it.active,
                "account_locked" to it.accountLocked, "feature_flags" to it.featureFlags, "os_id" to it.osId,
                "r_build" to it.rBuild, "ifs_version" to it.ifsVersion, "custom_signup_id" to it.customSignupId,
                "pin_code_set" to it.pinCodeSet, "token" to it.token,
            )
        }
    }
}
