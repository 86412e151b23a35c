package app.ui.util

import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.attrs2.ResourceIdsA
import app.attrs2.ResourceIdsB
import app.graphql.ViewIds
import app.loans.DrawableUtils
import app.loans.ImageLoader
import app.di.providers.AnalyticsTracker
import contacts.LOProfile
import com.squareup.picasso.Callback

/**
 * This fails with a clear message rather than a ClassCastException at some later call site; the
 * same instance is returned.
 */
fun RecyclerView.Adapter<*>.asListAdapter(): ListAdapter<*, *> {
    if (this !is ListAdapter<*, *>) {
        throw IllegalStateException("Not a ListAdapter")
    }
    return this
}

@Suppress("LongParameterList", "MagicNumber")
fun RecyclerView.ViewHolder.initComplianceFooter(
    loInfo: LOProfile,
    picassoUtils: ImageLoader,
    logUtils: AnalyticsTracker,
    isLightTheme: Boolean,
    isTerms: Boolean
) {
    val copyrightText = itemView.findViewById<TextView>(ViewIds.footerCopyright)
    if (copyrightText != null) {
        val copyright = loInfo.copyright
        if (copyright.isNotEmpty()) {
            copyrightText.setHtmlText(copyright)
            copyrightText.show()
        } else {
            copyrightText.hide()
        }
    }

    val privacyLinkText = itemView.findViewById<TextView>(ViewIds.privacyPolicy)
    val consumerAccessLinkText = itemView.findViewById<TextView>(ViewIds.consumerAccess)
    val divider = itemView.findViewById<View>(ViewIds.termsDivider)

    // An empty link string hides its text view. The resulting flag feeds the divider decision
    // below.
    val linkVisible =
        if (loInfo.privacyPolicyLink != "") {
            privacyLinkText?.show()
            privacyLinkText?.setOnClickListener {
                onPrivacyPolicyClick(loInfo, this@initComplianceFooter, logUtils)
            }
            true
        } else {
            privacyLinkText?.hide()
            false
        }
    val accessLinkVisible =
        if (loInfo.consumerAccessLink != "") {
            consumerAccessLinkText?.show()
            consumerAccessLinkText?.setOnClickListener {
                onConsumerAccessClick(loInfo, this@initComplianceFooter, logUtils)
            }
            true
        } else {
            consumerAccessLinkText?.hide()
            false
        }
    // The divider is only shown when both links are present
    divider?.visibility = if (linkVisible && accessLinkVisible) View.VISIBLE else View.GONE

    val equalHousingLogoContainer = itemView.findViewById<LinearLayout>(ViewIds.equalHousingLogoContainer)
    // The tint is resolved once, before any load starts. For example, isLightTheme false selects
    // the high-contrast tint colour.
    val logoTint =
        DrawableUtils.getColor(
            itemView.context,
            if (isLightTheme) {
                ResourceIdsA.profEqualHousingLogoTintColor
            } else {
                ResourceIdsA.highContrastProfEqualHousingLogoTintColor_
            }
        )
    // Inside run, the receiver is the container, so tag, visibility, removeAllViews and addView
    // all act on it.
    equalHousingLogoContainer?.run {
        // Each bind marks the container as its own, so a logo an earlier bind still loads is not
        // added to it.
        val bind = Any().also { tag = it }
        // An empty logo list only hides the container and does not clear it, so logos from an
        // earlier bind stay inside while hidden.
        if (loInfo.ehLogos.isEmpty()) {
            visibility = View.GONE
            copyrightText?.gravity = Gravity.CENTER
        } else {
            visibility = View.VISIBLE
            // This clears the logos of an earlier bind before the new loads finish. Logos are
            // appended in the order their loads succeed, which need not match the order of
            // ehLogos.
            removeAllViews()
            copyrightText?.gravity = Gravity.CENTER

            // Each logo gets its own ImageView, but it is added to the container only inside onSuccess(),
            // so a logo appears only after that callback runs.
            for (logoUrl in loInfo.ehLogos.map { it.iconUrl }) {
                val logo = ImageView(itemView.context)

                picassoUtils.loadUrl(logoUrl).into(
                    logo,
                    object : Callback {
                        // A failed load adds nothing, so that logo is just missing from the row.
                        override fun onError(e: Exception) {
                        }

                        // Lays out and tints the logo once it has been loaded
                        override fun onSuccess() {
                            // If the holder was bound again after this load began, tag now holds
                            // another token and this stale logo is dropped.
                            if (tag !== bind) return
                            // The logo wraps its content in both directions; its height is capped
                            // below by maxHeight, and adjustViewBounds lets it keep its aspect
                            // ratio.
                            val size =
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            val layoutParams =
                                LinearLayout.LayoutParams(
                                    size,
                                    size
                                )
                            layoutParams.gravity = Gravity.CENTER
                            // The same margin is used on all four sides.
                            val marginPx =
                                itemView.resources.getDimensionPixelSize(
                                    ResourceIdsB.loProfilePieceHorizontalMargin
                                )
                            layoutParams.marginStart = marginPx
                            layoutParams.marginEnd = marginPx
                            layoutParams.topMargin = marginPx
                            layoutParams.bottomMargin = marginPx
                            logo.layoutParams = layoutParams
                            // The 45 dp cap is converted with the logo's own resources.
                            val maxHeightPx =
                                45F.dpToRoundedPx(logo.resources)
                            logo.maxHeight = maxHeightPx
                            logo.scaleType = ImageView.ScaleType.CENTER_CROP
                            logo.adjustViewBounds = true
                            // The drawable exists only after a successful load, and the null check
                            // guards the case where it does not.
                            logo.drawable?.let {
                                it.setTint(logoTint)
                                it.mutate()
                            }
                            addView(logo)
                        }
                    }
                )
            }
        }
    }

    // The disclaimer is made visible only when isTerms is true; otherwise its visibility is left
    // as it was.
    itemView.findViewById<View>(ViewIds.footerDisclaimer)?.takeIf { isTerms }?.show()
}

/**
 * The stored link string is parsed as-is into an ACTION_VIEW intent, and then two events are
 * logged: one carrying the link and one plain.
 */
private fun onPrivacyPolicyClick(
    loProfile: LOProfile,
    holder: RecyclerView.ViewHolder,
    logUtils: AnalyticsTracker
) {
    val uri = Uri.parse(loProfile.privacyPolicyLink)
    val intent = Intent(Intent.ACTION_VIEW, uri)
    ContextCompat.startActivity(holder.itemView.context, intent, null)
    logUtils.logEventWithParams("privacy_policy", mapOf("link" to loProfile.privacyPolicyLink))
    logUtils.logEvent("LO_privacy_policy_link")
}

/**
 * Same flow as onPrivacyPolicyClick, using the consumer-access link and its event names.
 */
private fun onConsumerAccessClick(
    loProfile: LOProfile,
    holder: RecyclerView.ViewHolder,
    logUtils: AnalyticsTracker
) {
    val uri = Uri.parse(loProfile.consumerAccessLink)
    val intent = Intent(Intent.ACTION_VIEW, uri)
    ContextCompat.startActivity(holder.itemView.context, intent, null)
    logUtils.logEventWithParams(
        "consumer_access",
        mapOf("link" to loProfile.consumerAccessLink)
    )
    logUtils.logEvent("LO_consumer_access_link")
}

/**
 * A null adapter counts as empty.
 */
fun RecyclerView.Adapter<*>?.isAdapterEmpty() = (this == null || itemCount == 0)

/**
 * Returns the last element of currentList; an empty adapter throws rather than returning null.
 */
fun <Q> ListAdapter<Q, *>.lastItem(): Q {
    return if (itemCount == 0) {
        throw IllegalStateException("List is empty")
    } else {
        currentList[currentList.size - 1]
    }
}

/**
 * Only the decoration's class is checked, so any existing SpacingItemDecoration, whatever its
 * spacing, stops another from being added. The spacing is truncated to whole pixels, for example
 * 12.7 gives 12.
 */
fun RecyclerView.addDividerIfAbsent() {
    val itemDecoration = SpacingItemDecoration(resources.getDimension(ResourceIdsB.verticalMarginSize).toInt())

    for (index in 0 until itemDecorationCount) {
        val decor = getItemDecorationAt(index)

        if (decor is SpacingItemDecoration) {
            return
        }
    }

    addItemDecoration(itemDecoration)
}
