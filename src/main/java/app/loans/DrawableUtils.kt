/*
 * Turns resource ids into colors and drawables, draws any drawable into a BitmapDrawable, and
 * gives a FloatingActionMenu an animation that swaps its icon. The lookups delegate to the
 * androidx compat helpers, and toBitmapDrawable draws any drawable that is not already a bitmap
 * onto a fresh ARGB_8888 canvas, optionally rescaled to a square.
 */
package app.loans

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.animation.OvershootInterpolator
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.ui.util.EnumUtils
import com.github.clans.fab.FloatingActionMenu

object DrawableUtils {

    /**
     * The animation has two phases: both axes shrink from 1.0 to 0.2 over 50 ms, then grow back
     * over 150 ms. The set is handed to the menu rather than started here.
     */
    fun setupIconToggle(menu: FloatingActionMenu, openedRes: Int, closedRes: Int) {
        val animatorSet = AnimatorSet()

        val rotation1 = ObjectAnimator.ofFloat(menu.menuIconView, "scaleX", 1.0f, 0.2f)
        val rotation2 = ObjectAnimator.ofFloat(menu.menuIconView, "scaleY", 1.0f, 0.2f)
        val rotation3 = ObjectAnimator.ofFloat(menu.menuIconView, "scaleX", 0.2f, 1.0f)
        val rotation4 = ObjectAnimator.ofFloat(menu.menuIconView, "scaleY", 0.2f, 1.0f)

        rotation1.setDuration(50)
        rotation2.setDuration(50)
        rotation3.setDuration(150)
        rotation4.setDuration(150)

        rotation3.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                // The image is swapped as the grow phase starts, while the icon is smallest.
                // openedRes is used when menu.isOpened is true.
                menu.menuIconView.setImageResource(if (menu.isOpened) openedRes else closedRes)
            }
        })

        animatorSet.play(rotation1).with(rotation2)
        // after(rotation1) makes the grow pair wait for the shrink pair, so the two phases do not
        // drive scaleX and scaleY at the same time.
        animatorSet.play(rotation3).with(rotation4).after(rotation1)
        // Setting the interpolator on the set applies it to all four children, so the icon briefly
        // grows past 1.0 before settling.
        animatorSet.interpolator = OvershootInterpolator(2f)

        menu.setIconToggleAnimatorSet(animatorSet)
    }

    fun getColor(context: Context, id: Int): Int {
        val resources: Resources = context.resources
        return getColor(resources, id)
    }

    fun getColor(
        resources: Resources,
        id: Int
    ): Int = ResourcesCompat.getColor(
        resources,
        id,
        null
    )

    fun getDrawable(context: Context, id: Int): Drawable? {
        return ContextCompat.getDrawable(context, id)
    }

    /**
     * [toBitmapDrawable] for a drawable in hand, for use inside `with(DrawableUtils)`.
     */
    @JvmName("toBitmapDrawableOf")
    fun Drawable?.toBitmapDrawable(resources: Resources, size: Int? = null): BitmapDrawable =
        toBitmapDrawable(this, resources, size)

    /**
     * A null drawable gives an empty BitmapDrawable, and an existing BitmapDrawable is returned
     * unchanged, even when a size is given.
     */
    fun toBitmapDrawable(drawable: Drawable?, resources: Resources, size: Int? = null): BitmapDrawable {
        if (drawable == null) {
            return BitmapDrawable()
        } else if (drawable is BitmapDrawable) {
            return drawable
        } else {
            // Each dimension is raised to at least 1 because createBitmap throws on a width or
            // height below 1, so a drawable with no usable intrinsic size becomes a 1x1 bitmap.
            var bitmap = Bitmap.createBitmap(
                    EnumUtils.intOrZero(drawable.intrinsicWidth).coerceAtLeast(1),
                    EnumUtils.intOrZero(drawable.intrinsicHeight).coerceAtLeast(1),
                    Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            // Without these bounds, draw() would paint into the drawable's previous bounds, which
            // may be empty.
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            // The result is always square: a 24x48 drawable with size 96 is stretched to 96x96
            // rather than keeping its aspect ratio.
            size?.let {
                bitmap = Bitmap.createScaledBitmap(bitmap, size, size, true)
                return BitmapDrawable(resources, bitmap)
            }
            return BitmapDrawable(resources, bitmap)
        }
    }
}
