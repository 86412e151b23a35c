/*
 * Places a home-screen shortcut for a contact profile that reopens the app's main activity. It
 * uses the pinned-shortcut API when the launcher supports it. Otherwise it sends a legacy
 * INSTALL_SHORTCUT broadcast with an icon scaled to the screen density. createShortcutMaybe is the
 * entry point; it emits whether a request went out and turns exceptions into errors.
 */
package app.loans

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.util.DisplayMetrics
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import com.ralmetia.GlobalApplication
import com.ralmetia.auth.controllers.RalmeTiaMain
import contacts.LOProfile
import io.reactivex.Maybe
import io.reactivex.MaybeEmitter

class ShortcutCreator(
    private val application: GlobalApplication,
    private val picassoUtils: ImageLoader
) {

    /**
     * Returns false without broadcasting when the icon cannot be scaled, which includes a null
     * image, because scaleBitmap catches the resulting exception.
     */
    private fun sendShortcutBroadcast(loInfo: LOProfile): Boolean {
        val savedLoInfo = loInfo.getResolvedPartnerProfile()
        val imageUrl = savedLoInfo.profileImgUrl
        val bitmap = picassoUtils.loadUrl(imageUrl).get()
        val name = savedLoInfo.firstName
        val callShortCutIntent = Intent()
        val packageName = application.packageManager.getPackageInfo(application.packageName, 0).packageName
        callShortCutIntent.setClassName(packageName, RalmeTiaMain::class.java.name)

        // NEW_TASK starts the activity in its own task, and CLEAR_TOP removes activities above an
        // existing instance of it when the shortcut is tapped.
        callShortCutIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        callShortCutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        // Legacy launcher shortcut request
        val intent = Intent()
        intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, callShortCutIntent)
        intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, name)
        val scaledIcon = getLauncherIconDrawable(BitmapDrawable(application.resources, bitmap))
        if (scaledIcon == null) {
            // Couldn't scale bitmap
            return false
        }
        intent.putExtra(Intent.EXTRA_SHORTCUT_ICON, scaledIcon.bitmap)
        intent.action = "com.android.launcher.action.INSTALL_SHORTCUT"
        // Asks the launcher not to add a second copy if the shortcut already exists.
        intent.putExtra("duplicate", false)
        application.sendBroadcast(intent)
        return true
    }

    private fun addShortcutOrBroadcast(loanInfo : LOProfile) : Boolean
    {
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(application))
        {
            val shortcutInfoCompat = createShortcutInfo(loanInfo)
            // True only means the pin request was made; with a null callback there is no signal
            // whether the user accepted, and the returned flag is ignored.
            ShortcutManagerCompat.requestPinShortcut(application, shortcutInfoCompat, null)
            return true
        }
        return sendShortcutBroadcast(loanInfo)
    }

    private fun getLauncherIconDrawable(original: BitmapDrawable): BitmapDrawable? {
        val density = application.resources.displayMetrics.densityDpi.toFloat()
        // Picks a square icon size from density. For example, 160 dpi gives 48, 240 gives 72, and
        // 213 falls through to the XHIGH bound and gives 96.
        val scaledSize: Int = when {
            density == DisplayMetrics.DENSITY_DEFAULT.toFloat() -> 48
            density == DisplayMetrics.DENSITY_HIGH.toFloat() -> 72
            density <= DisplayMetrics.DENSITY_XHIGH.toFloat() -> 96
            density <= DisplayMetrics.DENSITY_XXHIGH.toFloat() -> 144
            density <= DisplayMetrics.DENSITY_XXXHIGH.toFloat() -> 192
            else -> 0
        }
        return scaleBitmap(original, scaledSize, scaledSize)
    }

    private fun scaleBitmap(original: BitmapDrawable, newWidth: Int, newHeight: Int): BitmapDrawable? {
        try {
            val originalWidth = original.bitmap.width
            val originalHeight = original.bitmap.height
            // Width and height are scaled separately, so a 200x100 image becomes 96x96 with
            // factors 0.48 and 0.96, and the aspect ratio is not kept.
            val scaleWidth = newWidth.toFloat() / originalWidth
            val scaleHeight = newHeight.toFloat() / originalHeight
            val matrix = Matrix()
            matrix.postScale(scaleWidth, scaleHeight)
            var scaledBitmap = Bitmap.createBitmap(original.bitmap, 0, 0, originalWidth, originalHeight, matrix, true)
            scaledBitmap.density = application.resources.displayMetrics.densityDpi
            return BitmapDrawable(application.resources, scaledBitmap)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }

    }

    fun createShortcutInfo(loInfo: LOProfile): ShortcutInfoCompat {
        val savedLoInfo = loInfo.getResolvedPartnerProfile()
        val imageUrl = savedLoInfo.profileImgUrl

        val bitmap = picassoUtils.loadUrl(imageUrl).get()
        val name = savedLoInfo.firstName
        val longName = savedLoInfo.fullName

        val callShortCutIntent = Intent()
        val packageName = application.packageManager.getPackageInfo(application.packageName, 0).packageName
        callShortCutIntent.setClassName(packageName, RalmeTiaMain::class.java.getName())
        callShortCutIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        callShortCutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val guid = loInfo.contactID
        // Pinned shortcut intents must carry an action, so a fixed one is set here.
        callShortCutIntent.setAction("created_shortcut")
        callShortCutIntent.putExtra("duplicate", false)
        // The shortcut id is the contact's guid, so repeated requests for the same contact reuse
        // one id. The image is used unscaled, and a null image falls back to the theme logo.
        return ShortcutInfoCompat.Builder(application, guid.guid)
            .setIntent(callShortCutIntent)
            .setIcon(bitmap?.let(IconCompat::createWithBitmap) ?: IconCompat.createWithResource(application, theme.ThemeDrawables.logoIcon))
            .setShortLabel(name)
            .setLongLabel(longName)
            .build()
    }

    /**
     * doBroadcast forces the legacy broadcast even where pinning is supported.
     */
    fun createShortcutMaybe(loInfo: LOProfile, doBroadcast : Boolean = false): Maybe<Boolean> {
        return RxSchedulers.maybeFromEmitter { emitter: MaybeEmitter<Boolean> ->
            try {
                if (doBroadcast)
                    emitter.onSuccess(sendShortcutBroadcast(loInfo))
                else
                    emitter.onSuccess(addShortcutOrBroadcast(loInfo))
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }
    }

}
