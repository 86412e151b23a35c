/*
 * Builds the contact cards of a loan officer profile into a ViewGroup and keeps one shared list of
 * menu actions (share, pricing and quick links) that a ListCard displays. buildActions rebuilds
 * the list from scratch, while renderLinks replaces only the link entries and then shows the list,
 * so calling buildActions after renderLinks drops the links until renderLinks runs again. Every
 * click handler first checks the busy flag through canIntercept and does nothing while it is set.
 * Link clicks outside the asset flow subscribe to linkSource and pass its Boolean result, or false
 * on error, to the HomeActivity.
 */
package app.profile

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.R
import com.ralmetia.contacts.controllers.ContactPageActivity
import com.ralmetia.contacts.controllers.HomeActivity
import com.ralmetia.contacts.controllers.ProfileActivity
import com.ralmetia.contacts.views.ListCard
import com.ralmetia.loans.client.activities.VOABouncerActivity
import com.ralmetia.pricing.controllers.OBActivity
import contacts.AddressContact
import contacts.ContactItem
import contacts.ContactType
import contacts.LinkResult
import contacts.LOProfile
import contacts.MenuItem2
import app.di.forms.CustomStringsLoader
import databinding.ProfileCardBinding
import io.reactivex.Single
import app.auth2.UserPermissions
import app.prefs.AppPreferences
import app.prefs.StringPref
import app.ui.util.hide
import app.ui.util.resolveStringResource
import app.ui.util.setBottomMargin
import app.ui.util.setLeftMargin
import app.ui.util.setLowCardElevation
import app.ui.util.setRightMargin
import app.ui.util.setTopMargin
import app.ui.util.show
import java.util.Locale
import design.R as DesignR

class ProfileSectionBuilder(
    private val userPermissions: UserPermissions,
    private val customResources: CustomStringsLoader,
    private val prefs: AppPreferences
) {
    /**
     * Matches every item, so removeAll with it empties the action list.
     */
    object AcceptAllFilter : (MenuItem2) -> Boolean {
        override fun invoke(item: MenuItem2) = true
    }

    object ShareFilter : (MenuItem2) -> Boolean {
        override fun invoke(item: MenuItem2) =
            item.type == MenuItem2.ActionType.SHARE
    }

    object PricingFilter : (MenuItem2) -> Boolean {
        override fun invoke(item: MenuItem2) =
            item.type == MenuItem2.ActionType.PRICING
    }

    /**
     * Lets renderLinks drop only the previous link entries before adding the new ones.
     */
    object LinkFilter : (MenuItem2) -> Boolean {
        override fun invoke(link: MenuItem2) =
            link.type == MenuItem2.ActionType.LINK
    }

    private lateinit var binding: ProfileCardBinding
    private val items = mutableListOf<MenuItem2>()
    /**
     * A read-only view of the same list, so it reflects later changes made by buildActions and
     * renderLinks.
     */
    val items2: List<MenuItem2> get() = items
    /**
     * While true, canIntercept returns false and every card and action click is ignored.
     */
    private var busy = false
    fun setBusy(busy: Boolean) {
        this.busy = busy
    }

    /**
     * Consulted on each link click outside the asset flow; when null, no subscription is made and
     * nothing opens.
     */
    private var linkSource: Single<Any>? = null
    fun setLinkSource(source: Single<Any>?) {
        linkSource = source
    }

    /** The cards of the last bind; a new bind empties the list and marks them not loaded. */
    private val cards = mutableListOf<View>()
    private var cardsLoaded = false
    /**
     * Returns the backing list itself, so callers that change it change the builder's state.
     */
    fun getCards(): MutableList<View> = cards
    fun setCardsLoaded(loaded: Boolean) {
        cardsLoaded = loaded
    }

    /** The signed-in user the cards are built for. */
    private var sessionUser: UserPermissions.User? = null
    fun updateSession(user: UserPermissions.User?) {
        sessionUser = user
    }

    /** A preview (the share mockup) shows the cards but takes no clicks. */
    fun setPreviewMode(preview: Boolean) = setBusy(preview)

    /**
     * The Context overload only rebuilds the actions; the ViewGroup overloads below only render
     * cards.
     */
    fun bindProfile(profile: LOProfile, context: Context) = buildActions(profile, context)

    fun bindProfile(profile: LOProfile, viewGroup: ViewGroup) = render(profile, viewGroup)

    fun showProfile(profile: LOProfile, viewGroup: ViewGroup) = render(profile, viewGroup)

    fun showQuickLinks(linkResponse: LinkResult, viewGroup: ViewGroup, context: Context) =
        renderLinks(linkResponse, viewGroup, context)

    fun bindQuickLinks(linkResponse: LinkResult, viewGroup: ViewGroup, context: Context) =
        renderLinks(linkResponse, viewGroup, context)

    private fun buildCard(
        contact: AddressContact,
        showDivider: Boolean,
        context: Context
    ): View {
        // Each call inflates a new binding and replaces the field, so binding always refers to the
        // last card built.
        binding = ProfileCardBinding.inflate(LayoutInflater.from(context))
        val card: CardView = binding.root

        // Only a card placed first by render gets a top margin; the other three margins are always
        // set.
        if (showDivider) {
            card.setTopMargin((card.resources.getDimension(DesignR.dimen.card_margin).toInt()))
        }
        card.setLeftMargin((card.resources.getDimension(DesignR.dimen.card_margin).toInt()))
        card.setRightMargin((card.resources.getDimension(DesignR.dimen.card_margin).toInt()))
        card.setBottomMargin((card.resources.getDimension(DesignR.dimen.card_margin).toInt()))
        card.setLowCardElevation()

        val title = resolveStringResource(contact.title, context)

        // Title and subtitle join with a line break only when both are non-empty: title A with an
        // empty subtitle gives A, while title A and subtitle B give A and B on two lines.
        val body = StringBuilder(title)
        if (title.isNotEmpty() && contact.subtitle.isNotEmpty()) {
            body.append("\n")
        }
        if (contact.subtitle.isNotEmpty()) {
            body.append(contact.subtitle)
        }

        binding.userInfoView.setUserInfoState(contact.profileImgUrl, contact.firstName to contact.lastName)
        binding.titleText.text = contact.fullName
        binding.bodyText.text = body

        binding.root.setOnClickListener { view ->
            if (canIntercept(this@ProfileSectionBuilder, view, context)) {
                // The contact page opens when this feature flag is on, except for a servicer
                // contact when the user is servicer restricted; every other case opens
                // ProfileActivity.
                if (userPermissions.isFeatureEnabled("show_snui_v1_mobile_contact_pages") &&
                    !(userPermissions.isServicerRestricted() && contact.contactKey.contactType == ContactType.SERVICER)
                ) {
                    val intent = Intent(context, ContactPageActivity::class.java)
                    intent.putExtra("CONTACT_ID", contact.contactKey)
                    context.startActivity(intent)
                } else {
                    val intent = Intent(context, ProfileActivity::class.java)
                    intent.putExtra("CONTACT_ID", contact.contactKey)
                    // Licenses are requested only for a LOProfile that has company licenses.
                    intent.putExtra("SHOW_LICENSES",
                        contact is LOProfile && contact.hasCompanyLicenses)
                    context.startActivity(intent)
                }
            }
        }

        return binding.root
    }

    fun buildActions(profile: LOProfile, context: Context) {
        // Clears the whole list, link entries included, so share and pricing are added fresh on
        // each call.
        items.removeAll(AcceptAllFilter)

        // Share is offered when either the profile asks for the button or the user may share the
        // app.
        if (!profile.displayShareButton && !userPermissions.canShareApp()) {
            items.removeAll(ShareFilter)
        } else {
            items.add(
                MenuItem2(
                    { onShareClick(this@ProfileSectionBuilder, context, profile, it) },
                    customResources.getCustomString("share_this_app_term"),
                    MenuItem2.ActionType.SHARE
                )
            )
        }

        // A stored pricing vendor both enables the pricing action and fills its label.
        val pricingVendor = prefs.getStringValue(StringPref.PRICING_VENDOR)
        if (pricingVendor == null) {
            items.removeAll(PricingFilter)
        } else {
            items.add(
                MenuItem2(
                    { onPricingClick(this@ProfileSectionBuilder, context, it) },
                    context.getString(R.string.getPricingFrom, pricingVendor),
                    MenuItem2.ActionType.PRICING
                )
            )
        }
    }

    /**
     * Card order is an active partner first, then the profile, then an inactive partner, then team
     * members. With an active partner the partner card takes the top margin and the profile none;
     * without one the profile card takes it.
     */
    fun render(profile: LOProfile, viewGroup: ViewGroup) {
        viewGroup.removeAllViews()
        val partner = profile.partner

        var isPrimary = true
        if (partner != null && profile.isPartnerActive) {
            isPrimary = false
            viewGroup.addView(buildCard(partner, true, viewGroup.context))
        }
        viewGroup.addView(buildCard(profile, isPrimary, viewGroup.context))

        if (partner != null && !profile.isPartnerActive) {
            viewGroup.addView(buildCard(partner, false, viewGroup.context))
        }

        for (member in profile.teamMembers) {
            // Team member cards appear only when this feature flag is enabled; the flag is checked
            // once per member.
            if (userPermissions.isFeatureEnabled("show_loa_on_borrower_dashboard")) {
                viewGroup.addView(buildCard(member, false, viewGroup.context))
            }
        }
    }

    /**
     * Only sets texts and makes the group visible; no click listener is attached here.
     */
    fun bindStartLoanButton(viewGroup: ViewGroup, context: Context) {
        viewGroup.show()
        val buttonText = viewGroup.findViewById<TextView>(R.id.ds_cta_subtitle)
        buttonText.text = context.getString(R.string.start_loan_cta_subtitle)
        val button = viewGroup.findViewById<Button>(R.id.ds_cta_button)
        button.text = customResources.getCustomString("start_loan_app_screen_button")
    }

    /** The get-started card of a borrower's home: the call to start a loan application. */
    fun bindGetStarted(viewGroup: ViewGroup, context: Context) = bindStartLoanButton(viewGroup, context)

    fun renderLinks(linkResponse: LinkResult, viewGroup: ViewGroup, context: Context) {
        // A link is dropped when its label contains the excluded label anywhere, both lowered with
        // Locale.ROOT so the match ignores case.
        val filteredLinks = linkResponse.links.filter { !it.label.lowercase(Locale.ROOT).contains(context.getString(R.string.excluded_link_label).lowercase(Locale.ROOT)) }
        items.removeAll(LinkFilter)
        items.addAll(
            filteredLinks.map { link ->
                MenuItem2(
                    { onLinkClick(this, link, context, it) },
                    link.label,
                    MenuItem2.ActionType.LINK
                )
            }
        )

        // The size counts share and pricing entries too, so the card stays visible with no links
        // as long as another action exists; it hides only when the list is empty.
        if (items.size > 0) {
            viewGroup.show()
            val linkCard = viewGroup.findViewById<ListCard>(R.id.profileActionCardList)
            // The ListCard receives the builder's own mutable list, not a copy.
            linkCard.list = items
        } else {
            viewGroup.hide()
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onShareClick(
        builder: ProfileSectionBuilder,
        context: Context,
        profile: LOProfile,
        view: View?
    ) {
        // The context must be a HomeActivity, since the cast below throws for any other context.
        if (!canIntercept(builder, view, context)) return
        (context as HomeActivity).openShareFlow(profile)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onPricingClick(
        builder: ProfileSectionBuilder,
        context: Context,
        view: View?
    ) {
        if (!canIntercept(builder, view, context)) return
        context.startActivity(Intent(context, OBActivity::class.java))
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onLinkClick(
        builder: ProfileSectionBuilder,
        link: ContactItem,
        context: Context,
        view: View?
    ) {
        if (!canIntercept(builder, view, context)) return
        // Link 72 opens the verification of assets flow instead of the regular link handling
        if (link.typeId.isNotEmpty() && link.typeId.toInt() == 72) {
            val intent = Intent(context, VOABouncerActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            intent.putExtra("page_number", 123)
            intent.putExtra("key", "verification_of_assets")
            context.startActivity(intent)
        } else {
            val openLink = context as HomeActivity
            // Passes the subscription, or null when linkSource is null, to the activity's
            // addDisposable4.
            openLink.addDisposable4(
                linkSource?.subscribe(
                    LinkSuccessHandler(context, link)::onResult,
                    LinkErrorHandler(context, link)::onFailure
                )
            )
        }
    }

    /**
     * Opens the link with the source's result, which must be a Boolean or the cast throws;
     * subscribe uses onResult directly, and invoke forwards to it.
     */
    class LinkSuccessHandler(
        private val context: Context,
        private val link: ContactItem
    ) : (Any?) -> Unit {
        fun onResult(result: Any?) {
            val openLink = context as HomeActivity
            openLink.openLink2(link, result as Boolean)
        }

        override fun invoke(p1: Any?) {
            onResult(p1)
        }
    }

    /**
     * On any failure from linkSource the link still opens, with false in place of the result.
     */
    class LinkErrorHandler(
        private val context: Context,
        private val link: ContactItem
    ) : (Any?) -> Unit {
        fun onFailure(t: Throwable?) {
            val openLink = context as HomeActivity
            openLink.openLink2(link, false)
        }

        override fun invoke(p1: Any?) {
            onFailure(p1 as Throwable?)
        }
    }

    /**
     * Only the builder's busy flag decides; view and context do not affect the result.
     */
    private fun canIntercept(builder: ProfileSectionBuilder, view: View?, context: Context) = !builder.busy
}
