/*
 * Binds one detail item into a reused row view. After checking the type, it makes the row full
 * width, applies margins by item kind, then fills the view for that kind. Each branch reaches its
 * views either by casting itemView or through a view binding, and a branch does nothing when its
 * cast fails. Branches that build child views clear their container first, so rebinding a recycled
 * row replaces its rows rather than appending to them.
 */
package app.detail

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat
import app.attrs2.ColorIds
import app.attrs2.FontIds
import app.databinding.DuMessageBinding
import app.databinding.FindingsSectionBinding
import app.databinding.ItemsBinding
import app.databinding.KeyValueBinding
import app.databinding.KeyValueRowBinding
import app.databinding.LookupBinding
import app.databinding.LookupRowBinding
import app.databinding.NameValueBinding
import app.databinding.RowBinding
import app.databinding.TotalBinding
import app.du.message.AusEligibility as DUItem
import app.du.message.DuMessage
import app.graphql.LayoutRes
import app.ui.util.hide
import app.ui.util.setBottomMargin
import app.ui.util.setImageResource
import app.ui.util.setLeftMargin
import app.ui.util.setLowElevation
import app.ui.util.setMargins
import app.ui.util.setRightMargin
import app.ui.util.setTopMargin
import app.ui.util.show
import com.ralmetia.snui.widget.SNUIInput
import loan.aus.renderFindingsGraphic

class DetailItemViewHolder(view: View) : BaseViewHolder(view) {
    override fun bind(data: Any) {
        // Any other type throws instead of leaving the row unfilled.
        if (data !is DUItem) throw IllegalArgumentException("DUItemViewHolder only binds DUItem")

        // Runs before the margin calls below because it replaces the params with a fresh
        // zero-margin set.
        setFullWidth()

        // Table items and messages get 16 dp on each side and 12 dp below. Every other kind gets
        // low elevation and margins only when the row is a CardView; otherwise its margins stay at
        // zero.
        when (data) {
            is DUItem.Table, is DuMessage -> {
                itemView.setLeftMargin(dpToPx(16f))
                itemView.setRightMargin(dpToPx(16f))
                itemView.setBottomMargin(dpToPx(12f))
            }
            else -> {
                (itemView as? CardView)?.run {
                    setLowElevation()
                    setLeftMargin(dpToPx(8f))
                    setRightMargin(dpToPx(8f))
                    setBottomMargin(dpToPx(24f))
                }
            }
        }

        when {
            // Detail and header items are shown only when the row is an SNUIInput, and both are
            // made read-only.
            data is DUItem.Table.Detail -> (itemView as? SNUIInput)?.run {
                label = data.label.localize()
                text = data.value.localize()
                setEditable(false)
            }
            data is DUItem.Table.Header -> (itemView as? SNUIInput)?.run {
                label = data.label.localize()
                text = data.value.localize()
                typeface = FontIds.display
                // 34 sp is converted to pixels before assignment; at a scaled density of 2 this
                // gives 68 px.
                textSize = spToPx(34f)
                setEditable(false)
            }
            data is DUItem.Table.Total -> {
                // Total rows get a localized label and value through their view binding.
                val binding = TotalBinding.bind(itemView)
                binding.labelText.text = data.label.localize()
                binding.valueText.text = data.value.localize()
            }
            data is DUItem.AusRecommendation -> {
                val binding = FindingsSectionBinding.bind(itemView).apply {

                    // The flag is true only for APPROVE_ELIGIBLE, so APPROVE_INELIGIBLE gets the
                    // other rendering.
                    renderFindingsGraphic(
                        findingsGraphic,
                        itemView.context,
                        data.type == DUItem.AusRecommendation.RecommendationType.APPROVE_ELIGIBLE
                    )

                    // For any other type no text or visibility changes, so the views keep whatever
                    // a previous bind set.
                    when (data.type) {
                        // Approve types show the first and the last reasons. A one-element list
                        // shows the same reason twice, and an empty list throws
                        // NoSuchElementException.
                        DUItem.AusRecommendation.RecommendationType.APPROVE_ELIGIBLE, DUItem.AusRecommendation.RecommendationType.APPROVE_INELIGIBLE -> {
                            reason1.text = data.primaryReasons.first().localize()
                            reasonDetail1.text = data.secondaryReasons.first().localize()
                            reason2.text = data.primaryReasons.last().localize()
                            reasonDetail2.text = data.secondaryReasons.last().localize()
                            secondReasonGroup.show()
                        }
                        // These types show only the first reason pair and hide the second group.
                        DUItem.AusRecommendation.RecommendationType.REFER_WITH_CAUTION, DUItem.AusRecommendation.RecommendationType.OUT_OF_SCOPE -> {
                            reason1.text = data.primaryReasons.first().localize()
                            reasonDetail1.text = data.secondaryReasons.first().localize()
                            secondReasonGroup.hide()
                        }
                        else -> Unit
                    }
                    setMargins(findingsSection, dpToPx(16f))
                }

            }
            data is DuMessage -> {
                DuMessageBinding.bind(itemView).also { binding ->
                    // The container only exists in some layout variants; without it nothing is filled in
                    if (binding.messageContainer != null) {
                        // The badge is hidden first, so a recycled row loses an old badge when
                        // this message has no certainty.
                        binding.messageBadge.hide()
                        data.certainty?.let {
                            binding.messageBadge.show()
                            binding.messageBadge.setImageResource(it.badge)
                        }
                        binding.messageIndex.text = data.index.toString()
                        binding.messageText.text = data.text
                    }
                }
            }
            data is DUItem.Items -> {
                val binding = ItemsBinding.bind(itemView).apply {
                    // The container is cleared so rebinding does not add to rows left by a
                    // previous item.
                    items.removeAllViews()
                    // Each element is a group of key-value entries, with one inflated row per
                    // entry. A divider follows every group but the last, so 3 groups give 2
                    // dividers.
                    data.items.forEachIndexed { index, item ->
                        item.forEach {
                            val totalRow = it.key
                            val totalValue = it.value
                            val view = View.inflate(items.context, LayoutRes.keyValueItem, null)
                            val keyRowBinding = KeyValueBinding.bind(view)
                            // Params are set here because inflating with a null parent leaves the
                            // view without layout params.
                            view.layoutParams = LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            keyRowBinding.keyText.text = totalRow
                            keyRowBinding.valueText.text = totalValue
                            items.addView(view)
                        }

                        if (index != data.items.lastIndex) {
                            val item = View(items.context)
                            item.layoutParams = LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                dpToPx(1f)
                            )
                            // The divider is 1 dp high and full width, with 8 dp above it to
                            // separate it from the group's last row.
                            item.setTopMargin(dpToPx(8f))
                            item.background =
                                ColorDrawable(ResourcesCompat.getColor(item.context.resources, ColorIds.divider, null))
                            items.addView(item)
                        }
                    }

                }
            }
            data is DUItem.Reasons -> {
                (itemView as? LinearLayout)?.run {
                    // Reasons are rebuilt from scratch as a vertical list of bullet lines.
                    removeAllViews()
                    orientation = LinearLayout.VERTICAL
                    data.reasons.forEach {
                        val item = TextView(context)
                        // TextView.textSize takes scaled pixels, so this is 16 sp. Each line also
                        // uses black text, the body font and a 56 dp left margin.
                        item.textSize = 16f

                        item.setTextColor(Color.BLACK)
                        item.typeface = ResourcesCompat.getFont(item.context, FontIds.body)
                        item.text = "\u2022    $it"
                        item.setLeftMargin(dpToPx(56f))
                        addView(item)
                    }
                }
            }
            data is DUItem.Lookup -> {
                val binding = LookupBinding.bind(itemView).apply {
                    container.removeAllViews()
                    // One inflated row is added per entry in the map's iteration order, with a
                    // divider after every row but the last. So 3 fields give row, divider, row,
                    // divider, row. Unlike Items, the divider here has no top margin.
                    data.fields.entries.forEachIndexed { index, (key, value) ->
                        val view = View.inflate(root.context, LayoutRes.lookupRow, null)
                        val rowBinding = LookupRowBinding.bind(view)
                        rowBinding.keyText.text = key
                        rowBinding.valueText.text = value
                        container.addView(view)

                        if (index != data.fields.size - 1) {
                            val item = View(root.context)
                            item.layoutParams = LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                dpToPx(1f)
                            )
                            item.background =
                                ColorDrawable(ResourcesCompat.getColor(item.context.resources, ColorIds.divider, null))
                            container.addView(item)
                        }
                    }

                }

            }
            data is DUItem.Row -> {
                val binding = RowBinding.bind(itemView).apply {
                    header.removeAllViews()
                    // The label goes into the view bound as total, and the value pairs into the
                    // one bound as header.
                    total.text = data.label
                    data.values.forEach { (k, v) ->
                        val view = View.inflate(root.context, LayoutRes.keyValueRow, null)
                        val keyRowBinding = KeyValueRowBinding.bind(view)
                        // Each key gets a trailing colon, and the pairs are added without
                        // dividers.
                        keyRowBinding.keyText.text = "$k:"
                        keyRowBinding.valueText.text = v
                        header.addView(view)
                    }

                }

            }
            data is DUItem.NameValue -> {
                val binding = NameValueBinding.bind(itemView).apply {
                    container.removeAllViews()
                    title.text = data.title
                    // Each value becomes a centred 48 sp text with weight 1, so the values split
                    // the container's free space equally. A 1 dp by 64 dp divider goes between
                    // neighbours, so 3 values give 5 children.
                    data.values.forEachIndexed { index, item ->
                        val view = TextView(root.context).apply {
                            typeface = ResourcesCompat.getFont(context, FontIds.display)
                            textSize = 48f
                            setTextColor(Color.BLACK)
                            text = item
                            gravity = Gravity.CENTER
                            layoutParams =
                                LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                                    weight = 1f
                                }
                        }

                        container.addView(view)

                        if (index != data.values.lastIndex) {
                            val item = View(root.context)
                            item.layoutParams = LinearLayout.LayoutParams(dpToPx(1f), dpToPx(64f))
                            item.background =
                                ColorDrawable(ResourcesCompat.getColor(item.context.resources, ColorIds.divider, null))
                            container.addView(item)
                        }
                    }
                }
            }
        }
    }
}
