/*
 * Builds one Android view per ValvoRioItem. createView dispatches on the item's subtype to a
 * private render method. Each render method inflates a binding, fills in text and icons, and
 * applies margins taken from dimension resources, then createView attaches a click handler that
 * passes the item to the activity. Icons are looked up at runtime by name, with dashes replaced by
 * underscores, among the app's drawables. Sections render their document items into the section's
 * cardSlider. The renderer keeps no state beyond its context and one cached margin, so one
 * instance can render any number of items.
 */
package app.valvorio.actions

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.children
import app.attrs2.R
import app.ui.util.dpToPx
import app.ui.util.hide
import app.ui.util.setBottomMargin
import app.ui.util.setHtmlText
import app.ui.util.setLeftMargin
import app.ui.util.setRightMargin
import app.ui.util.setTopMargin
import app.ui.util.show
import com.ralmetia.borrower.valvoRio.controllers.ValvoRioActivity
import com.ralmetia.borrower.valvoRio.views.ValvoRioDocCard
import databinding.ViewBannerBinding
import databinding.ViewBannerSmallBinding
import databinding.ViewBannerWithIconBinding
import databinding.ViewDocumentItemBinding
import databinding.ViewDocumentPlaceholderLargeBinding
import databinding.ViewDocumentPlaceholderMediumBinding
import databinding.ViewDocumentPlaceholderSmallBinding
import databinding.ViewDocumentSectionBinding
import databinding.ViewHeaderBinding
import app.valvorio.items.ValvoRioItem

/**
 * Turns ValvoRioItem models into views. Item clicks cast the view's context to
 * ValvoRioActivity, so this renderer must be built with that activity as its context, or a
 * click throws ClassCastException.
 */
class ValvoRioItemRenderer(private val context: Context) {
    /**
     * getDimension returns pixels as a float, and toInt truncates, so 16.5 becomes 16.
     */
    private val margin =
        context.resources.getDimension(R.dimen.default_control_rhythm).toInt()

    /**
     * A section with no items makes children.last() throw NoSuchElementException, so sections must
     * have at least one item.
     */
    private fun renderSection(section: ValvoRioItem.Section): View {
        val binding = ViewDocumentSectionBinding.inflate(LayoutInflater.from(context))

        section.items().forEach { item ->
            val index = binding.cardSlider.childCount
            val view = renderDocItem(item)
            if (index == 0) {
                view.setLeftMargin(view.resources.getDimension(R.dimen.default_gap_rhythm).toInt())
            }
            // 3 dp of elevation, converted to pixels for the current screen density.
            view.elevation = dpToPx(3f, view.resources)

            view.setBottomMargin(view.resources.getDimension(R.dimen.default_control_rhythm).toInt())
            // Every card gets a control-sized right margin here; after the loop, the last card's
            // margin is replaced so the row ends with the same gap it starts with.
            view.setRightMargin(view.resources.getDimension(R.dimen.default_control_rhythm).toInt())
            binding.cardSlider.addView(view)
        }

        binding.cardSlider.children.last()
            .setRightMargin(context.resources.getDimension(R.dimen.default_gap_rhythm).toInt())
        return binding.root
    }

    private fun renderDocCard(item: ValvoRioItem.DocumentCardButton): View {
        val card = ValvoRioDocCard(context)
        card.setUpData(item)
        return card
    }

    /**
     * A DocumentItem is rendered only through a section. Passed directly to createView, it falls
     * to the else branch and becomes an empty View.
     */
    private fun renderDocItem(item: ValvoRioItem.DocumentItem): View {
        val binding = ViewDocumentItemBinding.inflate(LayoutInflater.from(context))

        // Icon names use dashes, drawable resource names use underscores.
        val resourceId = context.resources.getIdentifier(
            item.iconName()?.replace('-', '_'),
            "drawable",
            context.packageName
        )
        // An unmatched icon name gives id 0, and getDrawable then throws
        // Resources.NotFoundException. The small banner, by contrast, checks for 0 and hides its
        // icon.
        val iconDrawable = context.resources.getDrawable(resourceId, null)

        binding.icon.setImageDrawable(iconDrawable)
        binding.title.text = item.title()
        binding.subtitle.text = item.subtitle()

        // Inside a section, a tap on the card is handled here. A tap elsewhere in the section
        // reaches the listener that createView sets on the section root.
        binding.root.setOnClickListener {
            (context as ValvoRioActivity).openDocumentItem(item)
        }
        return binding.root
    }

    private fun renderLinkRow(item: ValvoRioItem.DocumentPlaceholder): View {
        val resourceId = context.resources.getIdentifier(
            item.iconName()?.replace('-', '_'),
            "drawable",
            context.packageName
        )
        val iconDrawable = context.resources.getDrawable(resourceId, null)
        // Size is checked large first, then medium, so an item flagged as both renders large, and
        // one flagged as neither renders small. The three branches differ only in which layout
        // they inflate.
        return if (item.isLarge()) {
            val binding = ViewDocumentPlaceholderLargeBinding.inflate(LayoutInflater.from(context))
            binding.image.setImageDrawable(iconDrawable)
            binding.title.text = item.title()
            binding.subtitle.text = item.subtitle()
            binding.root
        } else if (item.isMedium()) {
            val binding = ViewDocumentPlaceholderMediumBinding.inflate(LayoutInflater.from(context))
            binding.image.setImageDrawable(iconDrawable)
            binding.title.text = item.title()
            binding.subtitle.text = item.subtitle()
            binding.root
        } else {
            val binding = ViewDocumentPlaceholderSmallBinding.inflate(LayoutInflater.from(context))
            binding.image.setImageDrawable(iconDrawable)
            binding.title.text = item.title()
            binding.subtitle.text = item.subtitle()
            binding.root
        }
    }

    private fun renderBanner(item: ValvoRioItem.Banner): View {
        // Branch choice: a card with style "secondary" gets the icon banner with a custom
        // background. No card gets the small HTML banner. A card with any other style, null
        // included, gets the standard banner; for example, hasCard true with style "primary" takes
        // the last branch.
        return if (item.hasCard() && item.style() == "secondary") {
            val binding = ViewBannerWithIconBinding.inflate(LayoutInflater.from(context))

            binding.root.elevation = dpToPx(2f, context.resources)
            binding.root.setLeftMargin(margin)
            binding.root.setRightMargin(margin)
            binding.root.setTopMargin(margin)

            binding.text.text = item.text()
            // parseColor accepts values like "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException on an unparseable string.
            binding.root.setBackgroundColor(Color.parseColor(item.backgroundColor()))
            binding.root
        } else if (!item.hasCard()) {
            val binding = ViewBannerSmallBinding.inflate(LayoutInflater.from(context))

            binding.root.setLeftMargin(margin)
            binding.root.setRightMargin(margin)
            binding.root.setTopMargin(margin)

            // A null text is shown as an empty string rather than passed on as null.
            binding.smallButtonText.setHtmlText(item.text() ?: "")

            // getIdentifier returns 0 when no drawable matches; the icon is then hidden as well.
            val resourceId = item.iconName()?.let { context.resources.getIdentifier(it.replace('-', '_'), "drawable", context.packageName) } ?: 0
            if (resourceId != 0) {
                binding.icon.setImageDrawable(context.resources.getDrawable(resourceId, null))
            } else {
                binding.icon.hide()
            }

            binding.root
        } else {
            val binding = ViewBannerBinding.inflate(LayoutInflater.from(context))
            binding.root.elevation = dpToPx(2f, context.resources)

            binding.root.setLeftMargin(margin)
            binding.root.setRightMargin(margin)
            binding.root.setTopMargin(margin)

            binding.text.text = item.text()

            val leftResourceId = context.resources.getIdentifier(
                item.iconName()?.replace('-', '_'),
                "drawable",
                context.packageName
            )
            // apply tints the drawable white and then returns it, so the tinted drawable is the
            // one set on leftIcon.
            binding.leftIcon.setImageDrawable(
                context.resources.getDrawable(leftResourceId, null)
                    .apply {
                        setTint(
                            context.resources.getColor(
                                R.color.sn_white,
                                null
                            )
                        )
                    }
            )

            // rightIcon is shown only when a secondary icon name exists; otherwise its visibility
            // stays as the layout defines it.
            if (item.secondaryIconName() != null) {
                val rightResourceId = context.resources.getIdentifier(
                    item.secondaryIconName()?.replace('-', '_'),
                    "drawable",
                    context.packageName
                )
                binding.rightIcon.setImageDrawable(
                    context.resources.getDrawable(rightResourceId, null)
                )
                binding.rightIcon.show()
            }

            binding.root
        }

    }

    private fun renderSpacer(item: ValvoRioItem.Spacer): View {
        return View(context).apply {
            // The height is in dp and is scaled by screen density: 8 at density 2.0 gives 16 px,
            // with any fraction truncated.
            minimumHeight = (item.height() * resources.displayMetrics.density).toInt()
        }
    }

    private fun renderHeader(item: ValvoRioItem.Header): View {
        val binding = ViewHeaderBinding.inflate(LayoutInflater.from(context))
        binding.root.setLeftMargin(margin)
        binding.root.setRightMargin(margin)
        binding.root.setTopMargin(margin)
        binding.title.text = item.title()

        // An unknown or null style falls back to sn_title_1. Title and subtitle share the same
        // appearance, so the count matches the title's size.
        val resourceId = when (item.style()) {
            "sn-title-1" -> R.style.sn_title_1
            "sn-title-2" -> R.style.sn_title_2
            "sn-title-3" -> R.style.sn_title_3
            else -> R.style.sn_title_1
        }

        binding.title.setTextAppearance(resourceId)
        binding.subtitle.setTextAppearance(resourceId)


        // With a count of 0 or less, the subtitle keeps its layout text. A count of 3 shows " (3)"
        // in the item's color, which is parsed with the same rules as the banner background.
        if (item.count() > 0) {
            binding.subtitle.text = " (${item.count()})"
            binding.subtitle.setTextColor(Color.parseColor(item.color()))
        }

        return binding.root
    }

    /**
     * The public entry point. Any subtype not listed below becomes an empty View that still
     * receives the click handler.
     */
    fun createView(item: ValvoRioItem): View {
        val view = when (item) {
            is ValvoRioItem.Header -> renderHeader(item)
            is ValvoRioItem.Banner -> renderBanner(item)
            is ValvoRioItem.Spacer -> renderSpacer(item)
            is ValvoRioItem.DocumentCardButton -> renderDocCard(item)
            is ValvoRioItem.DocumentPlaceholder -> renderLinkRow(item)
            is ValvoRioItem.Section -> renderSection(item)
            else -> View(context)
        }

        // setOnClickListener replaces any listener already set on this same root view. It casts
        // view.context, so the view must have been built from a ValvoRioActivity context.
        view.setOnClickListener {
            (view.context as ValvoRioActivity).openDocumentItem(item)
        }
        return view
    }
}
