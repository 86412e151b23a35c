package app.activation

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
)
