package start

import android.content.Context
import com.ralmetia.GlobalApplication

/**
 * The app as it starts on a phone where its environment setting was pointed at this machine's backend (stubs/backend)
 * on an earlier run: the setting is stored before the application builds its component, as it would be on the phone.
 */
class LocalEnvApplication : GlobalApplication() {
    override fun attachBaseContext(base: Context) {
        base.getSharedPreferences("com.ralmetia", Context.MODE_PRIVATE).edit().putString("SN_ENV", "local").commit()
        super.attachBaseContext(base)
    }
}
