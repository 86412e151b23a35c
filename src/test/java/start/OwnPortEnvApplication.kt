package start

import android.content.Context
import com.ralmetia.GlobalApplication

/**
 * As [LocalEnvApplication], but the app's environment setting names this test run's own backend port (the app's
 * "feature" environment, whose address is a stored setting), so runs on this machine that hold port 3000 don't meet.
 */
class OwnPortEnvApplication : GlobalApplication() {
    override fun attachBaseContext(base: Context) {
        base.getSharedPreferences("com.ralmetia", Context.MODE_PRIVATE).edit().putString("SN_ENV", "feature")
            .putString("SN_FEATURE_ENV", "http://localhost:${Phone.port}").commit()
        super.attachBaseContext(base)
    }

    override fun onCreate() {
        LocalEnvApplication.restartComposeDispatch()
        LocalEnvApplication.installManifestProviders(this)
        super.onCreate()
    }
}
