/*
 * Builds Picasso image requests with a compact bitmap format and an offline fallback. loadInto
 * first resolves a URL's redirect target on the IO dispatcher with a client that does not follow
 * redirects. It remembers that target per URL in a shared map, then loads the target into the view
 * back on the main thread.
 */
package app.loans

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.ui.util.runDelayed
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNFragment
import com.squareup.picasso.Callback
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException
import java.util.Collections

class ImageLoader(
    private val application: GlobalApplication,
    okhttp: OkHttpClient
) {

    /**
     * With redirects off, the 3xx response itself comes back, so its Location header can be read.
     */
    private val okHttpClient = okhttp.newBuilder()
        .followRedirects(false)
        .build()

    /**
     * Synchronized because it is written from IO coroutines and read on the main thread.
     */
    private val rc = Collections.synchronizedMap(mutableMapOf<String, String?>())

    private val picasso: Picasso = Picasso.Builder(application).apply {
        downloader(OkHttp3Downloader(application, Integer.MAX_VALUE.toLong()))
    }.build()

    /**
     * RGB_565 uses 2 bytes per pixel instead of 4 and drops alpha.
     */
    fun load(uri: Uri) = picasso.load(uri).config(Bitmap.Config.RGB_565)

    fun loadFile(file: File?) = picasso.load(file?.let { Uri.fromFile(it) }).config(Bitmap.Config.RGB_565)

    fun loadUrl(url: String?): RequestCreator {
        return picasso
            .load(url?.let { if (it.isBlank()) null else it })
            .config(Bitmap.Config.RGB_565)
            .run {
                // OFFLINE makes Picasso serve only cached images while the device is offline.
                if (!application.isOnline()) this.networkPolicy(NetworkPolicy.OFFLINE)
                return@run this
            }
    }

    fun loadInto(owner: LifecycleOwner, url: String, into: ImageView, callback: () -> Unit) {

        fun realLoad() {
            return picasso.load(rc[url]).into(into, object : Callback {
                override fun onError(e: Exception) {

                }

                // onError is empty, so the callback runs only after a successful load.
                override fun onSuccess() = callback()
            })
        }

        when (url in rc) {
            true -> realLoad()
            else -> {
                owner.lifecycleScope.launch(Dispatchers.IO) {
                    // Resolve the redirect target once and remember it for this URL
                    val request = Request.Builder().url(url).build()
                    val location = try {
                        // The default makes a response without Location map to the URL itself,
                        // e.g. a plain 200.
                        okHttpClient.newCall(request).execute().use { response ->
                            response.header("Location", url)
                        }
                    } catch (e: IOException) {
                        // Nothing is stored on failure, so the next call for this URL retries
                        // resolution.
                        return@launch
                    }

                    rc[url] = location

                    // Picasso's into must run on the main thread; an owner that is neither
                    // SNFragment nor Context stores the target without loading it.
                    when (owner) {
                        is SNFragment -> owner.postToHandler(0L, ::realLoad)
                        else -> {
                            if (owner is Context) owner.runDelayed(0L, ::realLoad)
                        }
                    }
                }
            }
        }
    }
}
