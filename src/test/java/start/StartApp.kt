package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.Backend
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.junit.runners.model.FrameworkMethod
import org.robolectric.internal.bytecode.Sandbox
import java.io.File
import java.lang.reflect.Method
import java.net.URL

/**
 * The start command (README): Robolectric is the host, as a phone would be. It creates the application of the manifest,
 * launches the launcher activity (or the one given), lets it route, prints the texts each screen shows and saves a PNG
 * of it under target/screens.
 * The backend stand-in (stubs/backend) answers on this machine, the app's environment setting points at it
 * ([LocalEnvApplication]) and the phone is online.
 *
 *     mvn -q test -Dtest=StartApp [-Dstart.activity=CLASS] [-Dstart.extras="key=value;key:int=1;key:bool=true;key:long=2"]
 */
@RunWith(StartApp.Runner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = LocalEnvApplication::class)
class StartApp {

    @Test
    fun start() {
        val backend = Backend().start()
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
        val name = System.getProperty("start.activity")?.takeIf { it.isNotBlank() }
            ?: "com.ralmetia.auth.controllers.RalmeTiaMain"
        val intent = Intent(RuntimeEnvironment.getApplication(), Class.forName(name))
        if (name.endsWith("RalmeTiaMain")) intent.setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        System.getProperty("start.extras")?.split(';')?.filter { it.contains('=') }?.forEach { pair ->
            val (key, value) = pair.split('=', limit = 2)
            when (key.substringAfter(':', "")) {
                "int" -> intent.putExtra(key.substringBefore(':'), value.toInt())
                "long" -> intent.putExtra(key.substringBefore(':'), value.toLong())
                "bool" -> intent.putExtra(key.substringBefore(':'), value.toBoolean())
                else -> intent.putExtra(key, value)
            }
        }
        var next: Intent? = intent
        var screen = 1
        while (next != null && screen <= 5) {
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(next.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(cls, next).setup().get()
            val until = System.currentTimeMillis() + 5_000
            while (System.currentTimeMillis() < until) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
                Thread.sleep(50)
            }
            println("SHOWING $screen: ${cls.name}${if (activity.isFinishing) " (finishing)" else ""}: ${shown(activity.window.decorView)} -> ${save(activity, screen++)}")
            next = shadowOf(activity).nextStartedActivity
        }
        println("BACKEND: ${backend.received}")
        backend.shutdown()
    }

    /** Draws the window into target/screens/<n>-<activity>.png. */
    private fun save(activity: Activity, index: Int): File {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File(File("target/screens").apply { mkdirs() }, "$index-${activity.javaClass.simpleName}.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /**
     * Robolectric's native runtime takes the first `fonts/` on the classpath as the phone's fonts (fonts.xml and the
     * font files); the app's package `fonts` (classes/fonts) comes before the runtime's jar, so while the runtime loads,
     * `fonts/` is the folder that holds fonts.xml.
     */
    class Runner(test: Class<*>) : RobolectricTestRunner(test) {
        override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
            val thread = Thread.currentThread()
            val loader = thread.contextClassLoader
            thread.contextClassLoader = object : ClassLoader(loader) {
                override fun getResource(name: String): URL? = if (name != "fonts/") super.getResource(name)
                    else loader.getResource("fonts/fonts.xml")?.let { URL(it.toString().removeSuffix("fonts.xml")) } ?: super.getResource(name)
            }
            try { super.beforeTest(sandbox, method, bootstrappedMethod) } finally { thread.contextClassLoader = loader }
        }
    }

    /** The texts the screen shows, in layout order. */
    private fun shown(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { shown(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }
}
