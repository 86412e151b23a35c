/*
 * Supplies app and device details to BaseAppInfo from string and integer resources and from the
 * package manager. Version lookups fall back to fixed values on failure instead of throwing. The
 * device ID is a fixed string, and the OS version and manufacturer are empty strings.
 */
package app.info

import android.app.Application
import android.content.pm.PackageManager
import app.R
import app.ui.util.recordException
import timber.log.Timber

class AppInfo(private val app: Application) : BaseAppInfo() {
    override val plaidEnvironment: String
        get() = app.getString(R.string.plaid_env)

    override val plaidVersion: String
        get() = app.getString(R.string.plaid_version)

    override val plaidPublicKey: String
        get() = app.getString(R.string.plaid_public_key)

    override val osVersion: String
        get() = ""

    override val manufacturer: String
        get() = ""

    override fun getDeviceId(): String {
        return "d013ba94-83a9-43ef-9e3d-60d9381bbb49"
    }

    override fun getVersionCode(): Int {
        return try {
            // If the package manager cannot find this package, the error is printed and recorded,
            // and 1 is returned.
            app.packageManager.getPackageInfo(app.packageName, 0).versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            e.recordException()
            1
        }
    }

    @Suppress("TooGenericExceptionCaught")
    override fun getVersionName(): String {
        return try {
            val version =
                app.packageManager.getPackageInfo(app.packageName, 0).versionName!!
            // If the version does not follow the major.minor.patch standard, return 99.9.9
            if (version.isValidVersion()) {
                version
            } else {
                "99.9.9"
            }
        } catch (e: Exception) {
            // Any failure, including a null versionName reaching !!, is logged and yields "1".
            Timber.w(e)
            "1"
        }
    }

    override public fun getZendeskToken(): String {
        return app.getString(R.string.zendesk_token)
    }

    override val storeCountry: Int
        get() = app.resources.getInteger(R.integer.contact_store_country)

    /**
     * Accepts exactly three dot-separated parts that each parse as Int. "2.10.3" passes, while
     * "2.10" and "2.10.3-beta" fail; "-1.0.0" also passes because toInt accepts a sign.
     */
    private fun String.isValidVersion(): Boolean {
        val digits = this.split(".")
        return if (digits.size != 3) {
            false
        } else {
            try {
                digits.forEach {
                    it.toInt()
                }
                true
            } catch (e: NumberFormatException) {
                false
            }
        }
    }
}
