/*
 * Draws one filled shape in the splash colour: a full-width band along the top or bottom edge when
 * shape is 101, or a corner triangle when shape is 100. Each onDraw rebuilds the shared path from
 * the current width, height, orientation and scale fields, so callers change those fields and then
 * invalidate. Alpha changes go straight to the paint rather than through the view layer.
 */
package com.ralmetia.auth.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import app.attrs2.ResourceIdsA
import app.loans.DrawableUtils

class ThemedSplashView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
  companion object {}

  private val path = Path()
  private var paint: Paint

  internal var orientation = 2

  internal var shape = 101
  var shapeScaleX = 0f
  var shapeScaleY = 0f

  init {
    paint = Paint().apply {
      isAntiAlias = true
      style = Paint.Style.FILL
      strokeWidth = 40f
      color = DrawableUtils.getColor(context, ResourceIdsA.splashColor)
    }
  }

  private fun buildBandPath() {
    val h = height.toFloat()
    val w = width.toFloat()
    // Band depth is a fraction of the height: with height 1000 and shapeScaleY 0.25 the band is
    // 250 px deep.
    val right = h * shapeScaleY
    path.reset()
    when (orientation) {
      // Orientations 3 and 4 anchor the band to the bottom edge and 1 and 2 to the top; any other
      // value leaves the path empty after the reset.
      3, 4 -> {
        path.moveTo(0f, h)
        path.lineTo(0f, h - right)
        path.lineTo(w, h - right)
        path.lineTo(w, h)
      }
      1, 2 -> {
        path.moveTo(0f, 0f)
        path.lineTo(0f, right)
        path.lineTo(width.toFloat(), right)
        path.lineTo(w, 0f)
      }
    }
  }

  private fun buildCornerPath() {
    val h = height.toFloat()
    val w = width.toFloat()
    val right = w * shapeScaleX
    val hByScale = h * shapeScaleY
    path.reset()
    when (orientation) {
      // Orientation 1 is top-left, 2 top-right, 4 bottom-left and 3 bottom-right; each triangle's
      // legs are shapeScaleX of the width and shapeScaleY of the height.
      1 -> {
        path.moveTo(0f, 0f)
        path.lineTo(0f, hByScale)
        path.lineTo(right, 0f)
      }
      2 -> {
        path.moveTo(w - right, 0f)
        path.lineTo(w, hByScale)
        path.lineTo(w, 0f)
      }
      4 -> {
        path.moveTo(0f, h)
        path.lineTo(0f, h - hByScale)
        path.lineTo(right, h)
      }
      3 -> {
        path.moveTo(w - right, h)
        path.lineTo(w, h - hByScale)
        path.lineTo(w, h)
      }
    }
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    // For any other shape value, nothing is rebuilt and whatever the path last held is drawn
    // again.
    if (shape == 100) {
      buildCornerPath()
    } else if (shape == 101) {
      buildBandPath()
    }
    canvas.drawPath(path, paint)
  }

  /**
   * Returning true tells View that this view applies the alpha itself, so the framework skips its
   * own alpha handling and the paint carries it.
   */
  override fun onSetAlpha(alpha: Int): Boolean {
    paint.alpha = alpha
    return true
  }

  internal fun setColor(colorRes: Int, context: Context) {
    paint.color = DrawableUtils.getColor(context, colorRes)
  }
}
