/*
 * Saves PNG snapshots of views under the app's screenshots folder, one file per key, and records
 * each written key in a preference string set. Capturing draws the view into an ARGB_8888 bitmap,
 * optionally measuring and laying it out first, then writes it to disk. Lookups rebuild the same
 * key-to-path mapping and return null for missing files. Clearing deletes files for keys taken
 * from the recorded set, on an Rx action whose result is ignored.
 */
package app.loans

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import app.prefs.AppPreferences
import app.prefs.CacheKey
import com.ralmetia.GlobalApplication
import contacts.ContactID
import contacts.MockupViews
import io.reactivex.Completable
import java.io.File
import java.io.FileOutputStream
import java.util.Calendar

class ScreenshotCache(val app: GlobalApplication, private val prefs: AppPreferences) {
    /**
     * Writes a file only when none exists, when overwrite is true, or when the existing file is
     * older than the age limit; otherwise the cached file is kept.
     */
    fun cacheScreenshot(key: String, view: View, overwrite: Boolean = false, measureView: Boolean = false) {
        val folder = File(app.filesDir.path + "/screenshots")
        val fileName = "$key.png"

        if (!folder.exists())
            folder.mkdirs()

        // A view not yet laid out, for example 0 by 120, is skipped unless measureView asks for it
        // to be measured first; the folder has already been created either way.
        if (view.width <= 0 || view.height <= 0) {
            if (!measureView) {
                return
            }
        }

        val file = File(folder, fileName)
        if (file.exists()) {
            if (!overwrite) {
                // Cached screenshots older than 60 weeks are refreshed
                if (file.lastModified() < Calendar.getInstance().timeInMillis - (1000L * 60 * 60 * 24 * 7 * 60)) {
                    file.delete()
                    writeScreenshotFile(key, view, file, measureView)
                }
            } else {
                file.delete()
                writeScreenshotFile(key, view, file, measureView)
            }
        } else {
            writeScreenshotFile(key, view, file, measureView);
        }
    }

    /**
     * Always overwrites the existing mockup; a null source does nothing and completes at once.
     */
    fun saveShareMockup(contactID: ContactID, from: MockupViews?): Completable {
        if (from != null) {
            val key = buildShareKey(contactID)
            return cacheScreenshotAsync(key, from.view, true, false)
        }

        return Completable.complete()
    }

    fun getScreenshotFile(key: String): File? {
        val folder = File(app.filesDir.path + "/screenshots")
        val fileName = "$key.png"
        val file = File(folder, fileName)

        return if (!file.exists()) null else file
    }

    fun getScreenshot(key: String): File? = getScreenshotFile(key)

    fun capture(key: String, view: View, overwrite: Boolean = false) = cacheScreenshot(key, view, overwrite)

    fun getPartnerScreenshot(contactID: ContactID?): File? = getShareMockupFile(contactID)

    fun getShareMockupFile(contactID: ContactID?): File? {
        if (contactID == null)
            return null

        val key = buildShareKey(contactID)
        return getScreenshotFile(key)
    }

    fun clearProfileScreenshots() {
        val items = prefs.getStringSetFor(CacheKey.SCREENSHOT_LIST)
        // Only the five fixed profile keys that are also recorded in the set are deleted, so a
        // profile file whose key was never recorded stays on disk.
        val keys = items.intersect(listOf(
                "PROFILE_IMG",
                "PROFILE_LAYOUT",
                "PROFILE_VIEW",
                "TOP_BAR",
                "BOTTOM_BAR"))

        clearScreenshots(keys)
    }

    /**
     * Deletes every recorded screenshot, share mockups included.
     */
    fun removeAll() {
        clearScreenshots(prefs.getStringSetFor(CacheKey.SCREENSHOT_LIST))
    }

    fun cacheScreenshotAsync(key: String, view: View, overwrite: Boolean = false, measureView: Boolean = false): Completable {
        return RxSchedulers.completableFromAction {
            cacheScreenshot(key, view, overwrite, measureView)
        }
    }

    companion object {
    }

    /**
     * A contact whose guid is abc maps to SHARE_MOCKUP_abc.png.
     */
    private fun buildShareKey(contactID: ContactID): String = "SHARE_MOCKUP_${contactID.guid}"

    private fun writeScreenshotFile(key: String, view: View, file: File, measureView: Boolean) {
        // The view is captured before the file is opened, and use closes the stream even when
        // compression throws. PNG is lossless, so the 90 quality value has no effect.
        val bm = captureView(view, measureView)
        FileOutputStream(file).use {
            bm.compress(Bitmap.CompressFormat.PNG, 90, it)
            it.flush()
        }
        // The key is recorded only after compression succeeds, so a failed write leaves no entry.
        prefs.addToSet(CacheKey.SCREENSHOT_LIST, key)
    }

    private fun clearScreenshots(keys: Collection<String>) {
        // Subscribed here with empty handlers, so a failed delete is swallowed and callers get no
        // completion signal.
        RxSchedulers.completableFromAction {
            for (key in keys) {
                // Blank keys are skipped.
                if (!key.isBlank()) {
                    val folder = File(app.filesDir.path + "/screenshots")

                    if (!folder.exists())
                        folder.mkdirs()

                    val file = File(folder, "$key.png")
                    if (file.exists()) {
                        file.delete()
                    }
                }
            }
        }.subscribe({ }, { })

    }

    private fun captureView(v: View, measureView: Boolean): Bitmap {
        val w = v.width
        val h = v.height

        if (measureView) {
            // EXACTLY pins a laid-out view to its current width and height before drawing; a
            // dimension that is still zero is measured UNSPECIFIED so the view picks its own size.
            v.measure(
                    View.MeasureSpec.makeMeasureSpec(w, if (w > 0) View.MeasureSpec.EXACTLY else View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(h, if (h > 0) View.MeasureSpec.EXACTLY else View.MeasureSpec.UNSPECIFIED))
            v.layout(0, 0, v.measuredWidth, v.measuredHeight);
        }

        // createBitmap throws when either dimension is zero, which can still happen if measuring
        // yields no size.
        val bm = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)

        val c = Canvas(bm)
        // Draws the view at its current layout.
        v.draw(c)

        return bm
    }
}
