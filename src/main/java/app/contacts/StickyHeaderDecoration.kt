/*
 * Draws letter headers behind a RecyclerView's rows using a single header view that is inflated
 * once, laid out to the list's width, then redrawn with a new label for each row that needs one.
 * getItemOffsets reserves the header height above rows that start a section. onDraw paints the
 * header into that gap by shifting the canvas up from the row's top.
 */
package app.contacts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.databinding.HeaderItemBinding

class StickyHeaderDecoration(
  context: Context?,
  private val headerCallbacks: ItemSource
) : RecyclerView.ItemDecoration() {
  private var headerView: View? = null
  private var headerTitle: TextView? = null

  private fun drawHeader(canvas: Canvas, child: View, headerView: View) {
    canvas.save()
    canvas.translate(
      0f,
      (child.top - headerView.height).toFloat()
    )
    headerView.draw(canvas)
    canvas.restore()
  }

  private fun measureAndLayout(
    headerView: View,
    parent: ViewGroup
  ) {
    // The width spec follows the header's layout params against the parent's width less its
    // horizontal padding. The height spec is unspecified, so the list's height does not limit the
    // header.
    headerView.measure(
      ViewGroup.getChildMeasureSpec(
        View.MeasureSpec.makeMeasureSpec(
          parent.width,
          View.MeasureSpec.EXACTLY
        ),
        parent.paddingStart + parent.paddingEnd,
        headerView.layoutParams.width
      ),
      ViewGroup.getChildMeasureSpec(
        View.MeasureSpec.makeMeasureSpec(
          parent.height,
          View.MeasureSpec.UNSPECIFIED
        ),
        parent.paddingTop + parent.paddingBottom,
        headerView.layoutParams.height
      )
    )
    headerView.layout(
      0,
      0,
      headerView.measuredWidth,
      headerView.measuredHeight
    )
  }

  /**
   * Without a context this is null and no space is reserved.
   */
  private val headerOffset: Int? =
    context?.resources?.getDimensionPixelOffset(R.dimen.section_header_height)

  override fun getItemOffsets(
    outRect: Rect,
    view: View,
    parent: RecyclerView,
    state: RecyclerView.State
  ) {
    super.getItemOffsets(
      outRect,
      view,
      parent,
      state
    )
    val position = parent.getChildAdapterPosition(view)
    // A detached or removed view reports a negative position and gets no offset.
    if (position >= 0 && headerCallbacks.hasItem(position)) {
      outRect.top = headerOffset ?: 0
    }
  }

  override fun onDraw(
    c: Canvas,
    parent: RecyclerView,
    state: RecyclerView.State
  ) {
    super.onDraw(
      c,
      parent,
      state
    )

    // The header is inflated lazily on the first draw, when the parent's width is known. It is
    // measured only here, so later label changes reuse that size.
    if (headerView == null) {
      val binding = HeaderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
      val headerView = binding.root
      measureAndLayout(headerView, parent)
      this.headerView = binding.root
      this.headerTitle = binding.titleView
    }
    // A header is drawn above a child whenever its label changes or the source marks a section start
    var lastTitleText = ""
    parent
        .children
        .toList()
        .forEach { view ->
          val position = parent.getChildAdapterPosition(
            view
          )
          val titleText =
            if (position >= 0) headerCallbacks.getItemLabel(
                position
              ) else ""
          headerTitle?.text = titleText
          if (lastTitleText != titleText || (position >= 0 && headerCallbacks.hasItem(
                position
              ))
          ) {
            headerView?.let {
              drawHeader(
                c,
                view,
                it
              )
            }
          }
          lastTitleText = titleText
        }
  }
}
