package app.info

/**
 * Facts about the installed app and the services it is set up for.
 */
abstract class BaseAppInfo {
    abstract val plaidEnvironment: String
    abstract val plaidVersion: String
    abstract val plaidPublicKey: String
    abstract val osVersion: String
    abstract val manufacturer: String

    /** The country whose contact store format the app uses. */
    abstract val storeCountry: Int

    abstract fun getDeviceId(): String
    abstract fun getVersionCode(): Int
    abstract fun getVersionName(): String
    abstract fun getZendeskToken(): String
}
