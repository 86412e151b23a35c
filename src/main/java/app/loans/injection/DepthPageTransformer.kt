/*
 * Fades and shrinks pages as they scroll in a ViewPager; pages more than one position from center
 * are fully transparent, while nearer pages are scaled down to MIN_SCALE, dimmed toward MIN_ALPHA
 * and shifted slightly toward the center.
 */
package app.loans.injection

import android.view.View
import androidx.viewpager.widget.ViewPager

class DepthPageTransformer : ViewPager.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        val pageWidth = page.width
        val pageHeight = page.height

        when {
            position < -1f -> {
                page.alpha = 0f
            }
            position <= 1f -> {
                // Scale falls linearly with distance and is floored at 0.85, so position 0.1 gives
                // 0.9 and position -0.5 gives 0.85.
                val scaleFactor = Math.max(MIN_SCALE, 1f - Math.abs(position))
                val vertMargin = pageHeight * (1f - scaleFactor) / 2f
                val horzMargin = pageWidth * (1f - scaleFactor) / 2f
                if (position < 0f) {
                    page.translationX = horzMargin - vertMargin / 2f
                } else {
                    page.translationX = -horzMargin + vertMargin / 2f
                }
                page.scaleX = scaleFactor
                page.scaleY = scaleFactor
                // Maps scale 0.85 to alpha 0.5 and 1 to 1; scale 0.9 gives 0.5 + (0.05 / 0.15) *
                // 0.5 ≈ 0.67.
                page.alpha = MIN_ALPHA + (scaleFactor - MIN_SCALE) / (1f - MIN_SCALE) * (1f - MIN_ALPHA)
            }
            else -> {
                page.alpha = 0f
            }
        }
    }

    companion object {
        private const val MIN_SCALE = 0.85f
        private const val MIN_ALPHA = 0.5f
    }
}
