/*
 * Builds a card that stacks the views made by a list of ListItems in one container, with optional
 * dividers between them. The divider colour and height come from XML attributes that are read once
 * during construction.
 */
package com.ralmetia.contacts.views

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat
import contacts.ListItem
import databinding.ListCardBinding
import design.R as DesignR
import app.ui.util.hide
import kotlin.math.roundToInt
import res.R

class ListCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : CardView(context, attrs) {
  lateinit var binding: ListCardBinding

  /**
   * Changing this or dividerHeight affects only dividers created by later assignments to list.
   */
  var dividerColor: Int = ResourcesCompat.getColor(this.resources, DesignR.color.divider, null)

  var dividerHeight: Float = 0.0f

  var list: List<ListItem> = emptyList()
    set(value) {
      field = value
      binding.emptyView.hide()
      binding.itemsContainer.removeAllViews()

      value.forEachIndexed { index, listItem ->
        binding.itemsContainer.addView(listItem.createView(context))

        // Dividers go only between items: three items with a non-zero height give five children,
        // and a height of 0 adds none.
        if (dividerHeight > 0 && index != value.lastIndex) {
          binding.itemsContainer.addView(createDivider())
        }
      }
    }

  init {
    attrs?.let {
      context.theme.obtainStyledAttributes(
          attrs,
          R.styleable.ListCard,
          0,
          0
      ).apply {
        dividerColor = getColor(
            R.styleable.ListCard_dividerColor,
            ResourcesCompat.getColor(this@ListCard.resources, DesignR.color.divider, null)
        )
        // Without a dividerHeight attribute the default of 0 turns dividers off.
        dividerHeight = getDimension(R.styleable.ListCard_dividerHeight, 0f)
        recycle()
      }
    }

    View.inflate(context, R.layout.view_list_card, this)
    // binding must be set here, because the list setter uses it.
    binding = ListCardBinding.bind(this)
  }

  private fun createDivider() = View(context).apply {
    background = ColorDrawable(dividerColor)

    layoutParams = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        dividerHeight.roundToInt()
    )
  }
}
