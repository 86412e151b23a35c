/*
 * Draws alphabetical section headers in a RecyclerView using one inflated header view that is
 * reused for every section. getItemOffsets reserves headerOffset pixels above each item that
 * HeaderCallbacks reports as a section start. onDraw relabels the shared view with each child's
 * section letter and paints it just above that child. The header is inflated, measured and laid
 * out on the first draw, so its size comes from the parent's dimensions at that moment.
 */
package app.loans3

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.attrs2.ResourceIdsB
import databinding.HeaderItemBinding

class HeaderDecoration(
    context: Context?,
    private val headerCallbacks: HeaderCallbacks,
    @DrawableRes private val headerBackground: Int?
) : RecyclerView.ItemDecoration() {

    /**
     * Null until the first onDraw. headerText is assigned together with it.
     */
    private var headerView: View? = null
    private var headerText: TextView? = null
    /**
     * Null when no context was given, in which case getItemOffsets reserves no space above section
     * starts.
     */
    private val headerOffset = context?.resources?.getDimensionPixelOffset(ResourceIdsB.headerOffset)

    private fun drawHeader(canvas: Canvas, view: View, headerView: View) {
        canvas.save()
        // Shifts the origin so the header's bottom edge meets the child's top, placing the header
        // in the gap reserved by getItemOffsets. save and restore undo the shift for later
        // drawing.
        canvas.translate(0F, view.top.toFloat()  - headerView.height)
        headerView.draw(canvas)
        canvas.restore()
    }

    private fun measureAndLayout(header: View, parent: ViewGroup) {

        // The width is forced to the parent's width minus its horizontal padding. The height is
        // left unconstrained so the header can take its own wrap-content height.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(
            parent.getWidth(),
            View.MeasureSpec.EXACTLY
        )

        val heightSpec = View.MeasureSpec.makeMeasureSpec(
            parent.getHeight(),
            View.MeasureSpec.UNSPECIFIED
        );
        header.measure(
            ViewGroup.getChildMeasureSpec(
                widthSpec,
                parent.paddingStart + parent.paddingEnd,
                header.layoutParams.width
            ),
            ViewGroup.getChildMeasureSpec(
                heightSpec,
                parent.paddingTop + parent.paddingBottom,
                header.layoutParams.height
            )
        )

        // Laid out at the origin because drawHeader positions it with a canvas translation
        // instead.
        header.layout(0, 0, header.measuredWidth, header.measuredHeight)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val pos = parent.getChildAdapterPosition(view)
        // Views with no adapter position, such as ones being removed, report a negative position
        // and get no offset.
        if (pos < 0) return
        if (headerCallbacks.isNewSection(pos)) {
            outRect.top = headerOffset ?: 0
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)

        if (headerView == null) {
            val binding = HeaderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val view = binding.root
            headerBackground?.let { view.setBackgroundResource(it) }
            measureAndLayout(view, parent)
            headerView = view
            headerText = binding.headerText
        }

        var prevLetter = ""

        // The single header view is re-labelled and drawn above every child that starts a new section
        parent.children.toList().forEach { child ->
            val pos = parent.getChildAdapterPosition(child)
            val letter = if (pos >= 0) {
                headerCallbacks.sectionLetter(pos) ?: ""
            } else ""

            headerText?.text = letter

            // prevLetter starts empty, so the topmost visible child always gets a header, even in
            // the middle of a section. Later children get one only when the letter changes or the
            // callbacks mark a new section. For example, children at positions 3, 4 and 5 with
            // letters A, A and B get headers above 3 and 5.
            if (prevLetter == letter && (pos < 0 || !headerCallbacks.isNewSection(pos))) return@forEach
            prevLetter = letter

            headerView?.let { drawHeader(c, child, it) }
        }
    }

}
