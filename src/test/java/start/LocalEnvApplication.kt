package start

import android.app.Application
import android.content.ContentProvider
import android.content.Context
import android.content.pm.PackageManager
import androidx.compose.ui.platform.AndroidUiDispatcher
import com.ralmetia.GlobalApplication
import org.robolectric.Robolectric
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext

/**
 * The app as it starts on a phone where its environment setting was pointed at this machine's backend (stubs/backend)
 * on an earlier run: the setting is stored before the application builds its component, as it would be on the phone.
 */
class LocalEnvApplication : GlobalApplication() {
    override fun attachBaseContext(base: Context) {
        base.getSharedPreferences("com.ralmetia", Context.MODE_PRIVATE).edit().putString("SN_ENV", "local").commit()
        super.attachBaseContext(base)
    }

    override fun onCreate() {
        restartComposeDispatch()
        installManifestProviders(this)
        super.onCreate()
    }

    companion object {
        /**
         * A phone's process starts with Compose's main-thread dispatcher idle. The host keeps one for the whole JVM, and
         * an earlier test's end drops the main looper's queue, with the dispatch that it had posted: it would wait for it
         * for ever, and no coroutine or frame handed to it (a scroll, an animation) would run. Its posts are made again.
         */
        fun restartComposeDispatch() {
            val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
            val fields = AndroidUiDispatcher::class.java.declaredFields.associateBy { it.name }.onEach { it.value.isAccessible = true }
            synchronized(fields.getValue("lock").get(dispatcher)) {
                fields.getValue("scheduledTrampolineDispatch").setBoolean(dispatcher, false)
                fields.getValue("scheduledFrameDispatch").setBoolean(dispatcher, false)
            }
            dispatcher.dispatch(EmptyCoroutineContext, Runnable {})
        }

        /**
         * The host's part that Robolectric leaves out: the phone's process installs the manifest's content providers
         * (Firebase's init provider, the caller-ID directory, the file provider), highest initOrder first, after the
         * application's attachBaseContext and before its onCreate.
         */
        fun installManifestProviders(app: Application) {
            // The phone's process also has the platform's default crash handler, which Crashlytics hands a crash on to
            // (with none, it ends the JVM); the host's prints it, as on the phone's log.
            if (Thread.getDefaultUncaughtExceptionHandler() == null) Thread.setDefaultUncaughtExceptionHandler { thread, e ->
                System.err.print("Exception in thread \"${thread.name}\" ")
                e.printStackTrace()
            }
            @Suppress("UNCHECKED_CAST")
            app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
                .sortedByDescending { it.initOrder }
                .forEach { Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it) }
        }
    }
}
