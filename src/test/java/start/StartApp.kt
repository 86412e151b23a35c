package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.content.Context
import android.os.Looper
import backend.Backend
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README): Robolectric is the host, as a phone would be. It creates the application of the manifest,
 * launches the launcher activity (or the one given), lets it route, and saves a PNG of each screen under target/screens.
 * The backend stand-in (stubs/backend) answers on this machine, and the app's environment setting points at it.
 *
 *     mvn -q test -Dtest=StartApp [-Dstart.activity=CLASS] [-Dstart.extras="key=value;key:int=1;key:bool=true;key:long=2"]
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartApp {

    @Test
    fun start() {
        val backend = Backend().start()
        RuntimeEnvironment.getApplication().getSharedPreferences("com.ralmetia", Context.MODE_PRIVATE)
            .edit().putString("SN_ENV", "local").commit()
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
            shadowOf(Looper.getMainLooper()).idle()
            val file = save(activity, screen++)
            println("SHOWING: ${cls.name}${if (activity.isFinishing) " (finishing)" else ""} -> $file")
            next = shadowOf(activity).nextStartedActivity
        }
        println("BACKEND: ${backend.received}")
        backend.shutdown()
    }

    private fun save(activity: Activity, index: Int): File {
        val root = activity.window.decorView
        val width = root.width.takeIf { it > 0 } ?: 1080
        val height = root.height.takeIf { it > 0 } ?: 2340
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val dir = File("target/screens").apply { mkdirs() }
        val file = File(dir, "$index-${activity.javaClass.simpleName}.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
