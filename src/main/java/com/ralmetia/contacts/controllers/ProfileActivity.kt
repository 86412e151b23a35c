/*
 * Shows one contact's profile screen: a header, call, text, email and share buttons, and a two-tab
 * pager, all fed by ContactProfileViewModel. onCreate reads the contact ID and the starting tab
 * from the intent, attaches observers and calls refreshProfile, which asks the view model to
 * reload. The profile, contact and linkStatus streams then call back into onProfileLoaded,
 * onLoanInfoLoaded and onTabInfoLoaded. viewModel.selectedTab is the shared tab state:
 * refreshProfile, updateTabLayout and TabSelectionListener write it, setupViewPager reads it, and
 * reloadActivity carries it into the next instance.
 */
package com.ralmetia.contacts.controllers

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.ralmetia.contacts.views.CallBottomSheet
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.activities.VOABouncerActivity
import com.ralmetia.share.controllers.UnifiedShareFlowActivity
import com.ralmetia.snui.dialog.SNUIDialog
import contacts.AbstractContact
import contacts.AddressContact
import contacts.ContactID
import contacts.ContactItem
import contacts.ContactType
import contacts.LinkResult
import contacts.LOProfile
import databinding.ProfileBinding
import databinding.ProfileHeaderBinding
import app.di.ComponentInjector
import app.ui.util.bindLoanOfficerInfo
import app.ui.util.getErrorMessage
import app.ui.util.hide
import app.ui.util.isLoggedIn
import app.ui.util.resolveStringResource
import app.ui.util.setColorScheme as applyColorScheme
import app.ui.util.show
import io.reactivex.Single
import app.graphql.LayoutRes
import app.graphql.ResourceIds
import contacts.ContactType as RecipientType
import app.contacts3.ShareRequest
import app.ui3.SnackbarStyler
import resources.Colors
import resources.Drawables
import app.loans.ImageLoader
import app.contacts.ContactProfileViewModel

class ProfileActivity : SNAppCompatActivity() {

    /**
     * Hands this activity to the dependency component; picassoUtils is lateinit and is read in
     * onLoanInfoLoaded, so reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    override fun setupComponent(appComponent: ComponentInjector) {
        appComponent.injectProfileActivity(this)
    }

    /**
     * Created through the viewModels delegate, so contactID and selectedTab outlive configuration
     * changes of this activity.
     */
    val viewModel by viewModels<ContactProfileViewModel>()

    private lateinit var binding: ProfileBinding

    companion object {}

    /**
     * A null profile is ignored, so the refresh spinner keeps running until a non-null profile
     * arrives.
     */
    private fun onProfileLoaded(profile: AddressContact?) {
        profile?.let {
            binding.swipeContainer.isRefreshing = false
            populateHeader(it)
            bindActionButtons(it)
            setupShareButton(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ProfileBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        val toolbarController = createPermissionHelper()
        toolbarController.finishOnCloseClick()
        toolbarController.bindToolbar()

        binding.toolbar.backIcon.show()
        binding.toolbar.backIcon.setColorFilter(
            ContextCompat.getColor(this, Colors.toolbar_icon),
        )
        binding.toolbar.toolbarLayout.setBackgroundColor(ContextCompat.getColor(this, Colors.toolbar_background))
        // The spinner starts on because refreshProfile runs at the end of onCreate; a pull goes
        // through reloadActivity, which restarts the screen instead of refreshing in place.
        with(binding.swipeContainer) {
            applyColorScheme()
            isRefreshing = true
            setOnRefreshListener { reloadActivity() }
        }

        with(viewModel) {
            // Without a contact ID, onCreate returns here: no observers are attached and
            // refreshProfile is never called.
            val key = intent.getParcelableExtra<ContactID>("CONTACT_ID") ?: return
            contactID = key
            // Defaults to 0, the first tab, when the extra is absent.
            selectedTab = intent?.extras?.getInt("current_item") ?: 0
            profile.observe(
                this@ProfileActivity,
            ) { model: AddressContact? -> onProfileLoaded(model) }
            contact.observe(this@ProfileActivity, ::onLoanInfoLoaded)
            linkStatus.observe(this@ProfileActivity, ::onTabInfoLoaded)
        }

        // True when the intent carries "current_item", as reloadActivity's restarts do, so the tab
        // read from the intent is kept instead of being replaced by the pager's position.
        refreshProfile(intent.hasExtra("current_item"))
    }

    private fun onTabInfoLoaded(linkStatus: LinkResult) {
        updateTabLayout(linkStatus)
    }

    lateinit var picassoUtils: ImageLoader

    private fun onLoanInfoLoaded(loanInfo: LOProfile) {
        updateBottomButtonVisibility(loanInfo)

        bindLoanOfficerInfo(this, loanInfo, picassoUtils, logUtils)
    }

    /**
     * Updates the tab layout based on link availability. Displays tabs for profile and loan contacts
     * if links are available; otherwise, hides the tab layout.
     */
    private fun updateTabLayout(linkStatus: LinkResult) {
        // Tabs are rebuilt from scratch on every linkStatus emission, so repeated emissions do not
        // add extra tabs.
        binding.tabLayout.removeAllTabs()
        val firstTabIcon =
            layoutInflater.inflate(LayoutRes.custom_tab, binding.tabLayout, false) as TextView
        val secondTabIcon =
            layoutInflater.inflate(LayoutRes.custom_tab, binding.tabLayout, false) as TextView

        if (linkStatus.isAvailable()) {
            binding.topContainer.show()
            binding.pagerContainer.show()
            binding.tabLayout.show()

            configureFirstTab(firstTabIcon)
            configureSecondTab(secondTabIcon)
            setupViewPager()

            // setupWithViewPager inside setupViewPager rebuilds the tabs from the adapter and
            // drops the custom views set earlier, so they are attached again here.
            binding.tabLayout.getTabAt(0)?.customView = firstTabIcon
            binding.tabLayout.getTabAt(1)?.customView = secondTabIcon
        } else {
            // Without links only the loan tab is built and the whole tab area is hidden;
            // selectedTab is set to 1, the loan tab's index when both tabs exist.
            viewModel.selectedTab = 1
            configureSecondTab(secondTabIcon)
            binding.topContainer.hide()
            binding.pagerContainer.hide()
            binding.tabLayout.hide()
            setupViewPager()
        }
    }

    /**
     * Sets up the first tab with a TextView for profile content.
     */
    private fun configureFirstTab(firstTabIcon: TextView) {
        firstTabIcon.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        firstTabIcon.text = getString(ResourceIds.profile)
        binding.tabLayout.addTab(binding.tabLayout.newTab())
        binding.tabLayout.getTabAt(0)?.setCustomView(firstTabIcon)?.select()
    }

    /**
     * Sets up the second tab with a TextView for loan content and configures a divider.
     */
    private fun configureSecondTab(secondTabIcon: TextView) {
        secondTabIcon.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        secondTabIcon.text = getString(ResourceIds.loan)
        binding.tabLayout.addTab(binding.tabLayout.newTab())

        // The TabLayout's first child holds the tab views; the as? cast leaves out the divider
        // when that child is not a LinearLayout.
        val tabStrip = binding.tabLayout.getChildAt(0) as? LinearLayout
        tabStrip?.apply {
            showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
            dividerDrawable = GradientDrawable().apply {
                setColor(ContextCompat.getColor(this@ProfileActivity, Colors.tab_divider))
                // The divider drawable is 2 by 1 pixels.
                setSize(2, 1)
            }
        }
    }

    /**
     * Initializes the ViewPager and its adapter, sets the current item to the saved tab, and adds a listener.
     */
    private fun setupViewPager() {
        // Read before the adapter is built, so the adapter gets one page per tab just added: 2
        // with links, 1 without.
        val tabCount = binding.tabLayout.tabCount

        binding.viewPager.adapter = ProfileTabViewPagerAdapter(supportFragmentManager, tabCount)
        binding.viewPager.currentItem = viewModel.selectedTab
        binding.tabLayout.addOnTabSelectedListener(
            TabSelectionListener(
                binding = binding,
                activity = this,
            ),
        )
        binding.tabLayout.setupWithViewPager(binding.viewPager)
    }

    /**
     * Reloads the activity by restarting it with saved tab state and finishing the current instance.
     */
    private fun reloadActivity() {
        // putExtras copies the current extras, CONTACT_ID included, and current_item then
        // overrides the tab, so the new instance calls refreshProfile(true) and opens on the same
        // tab; the no-animation flag and overridePendingTransition(0, 0) make the swap instant.
        startActivity(
            Intent(this, ProfileActivity::class.java).also { intent ->
                intent.putExtras(getIntent())
                intent.putExtra("current_item", viewModel.selectedTab)
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            },
        )
        finish()
        overridePendingTransition(0, 0)
    }

    private fun refreshProfile(startOnFunnelTab: Boolean) {
        // When not logged in, a toast shows, the spinner stops and no reload is requested.
        if (!isLoggedIn(this)) {
            Toast.makeText(this, getErrorMessage(this), Toast.LENGTH_SHORT).show()
            binding.swipeContainer.isRefreshing = false
            return
        }

        if (!startOnFunnelTab) {
            // On a normal launch the tab currently shown is remembered before the adapter is
            // dropped; with startOnFunnelTab true the value taken from the intent is kept.
            viewModel.selectedTab = binding.viewPager.currentItem
        }

        // The pager holds no pages until updateTabLayout builds a new adapter from the next
        // linkStatus.
        binding.viewPager.adapter = null
        viewModel.refresh(startOnFunnelTab)
    }

    /**
     * Checks whether the share button should be shown for the given loan info.
     *
     * @param loInfo The loan officer profile.
     * @return True if the share button is displayed, false otherwise.
     */
    private fun hasLoanInfo(loInfo: LOProfile): Boolean {
        return loInfo.displayShareButton
    }

    /**
     * Shows the share button when the loan info allows it and the contact is not a team member.
     */
    private fun updateBottomButtonVisibility(loInfo: LOProfile) {
        // Team members never get the share button, even when the loan info allows it.
        if (hasLoanInfo(loInfo) && viewModel.contactID.contactType != ContactType.TEAM_MEMBER) {
            binding.shareButton.show()
        } else {
            binding.shareButton.hide()
        }
    }

    private fun bindActionButtons(profile: AddressContact) {
        with(binding.callButton) {
            setLabel(getString(ResourceIds.call))
            setImageDrawable(ContextCompat.getDrawable(this@ProfileActivity, Drawables.ic_call))
        }
        with(binding.smsButton) {
            setLabel(getString(ResourceIds.text))
            setImageDrawable(ContextCompat.getDrawable(this@ProfileActivity, Drawables.ic_text))
        }

        // A team member with allowTextOption false has the SMS button hidden.
        if (profile is AbstractContact.TeamMemberContact && !profile.allowTextOption) {
            binding.smsButton.hide()
        }

        // A mobile number enables both call and SMS; an office number alone enables only call,
        // because texts go only to unformattedPhone; with neither, both are disabled. Example:
        // formattedPhone "" and formattedOfficePhone "555 0100" gives an enabled call button that
        // dials the office number and a disabled SMS button.
        if (profile.formattedPhone.isNotBlank()) {
            with(binding.smsButton) {
                setAsEnabled()
                setOnClickListener { confirmSmsSend(profile.unformattedPhone) }
            }
            with(binding.callButton) {
                setAsEnabled()
                setOnClickListener { startCall(profile) }
            }
        } else if (profile.formattedOfficePhone.isNotBlank()) {
            with(binding.callButton) {
                setAsEnabled()
                setOnClickListener { startCall(profile) }
            }
            binding.smsButton.setDisabled()
        } else {
            binding.smsButton.setDisabled()
            binding.callButton.setDisabled()
        }

        with(binding.emailButton) {
            setLabel(getString(ResourceIds.email))
            setImageDrawable(ContextCompat.getDrawable(this@ProfileActivity, Drawables.ic_email))
        }

        // A blank email leaves the email button disabled.
        if (profile.email.isNotBlank()) {
            with(binding.emailButton) {
                setAsEnabled()
                setOnClickListener { sendEmail(profile.email) }
            }
        } else {
            binding.emailButton.setDisabled()
        }
    }

    private fun populateHeader(profile: AddressContact) {
        // The old header is removed first, so each profile emission replaces the header rather
        // than appending to it.
        binding.headerContainer.removeAllViews()
        val headerBinding = ProfileHeaderBinding.inflate(LayoutInflater.from(this))

        headerBinding.userInfo.setUserInfoState(
            url = profile.profileImgUrl,
            name = profile.firstName to profile.lastName,
        )

        // Title and license are joined by a newline only when both exist: "Broker" and "L-1" give
        // "Broker\nL-1", an empty title gives "L-1", and an empty license gives "Broker".
        var title = resolveStringResource(profile.title, this)

        if (profile.license.isNotEmpty() && title.isNotEmpty()) {
            title += "\n"
        }
        if (profile.license.isNotEmpty()) {
            title += profile.license
        }

        // Sizes are in sp, so both lines scale with the user's font setting.
        headerBinding.title.text = profile.fullName
        headerBinding.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28F)
        headerBinding.subtitle.text = title
        headerBinding.subtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F)

        binding.headerContainer.addView(headerBinding.root)
    }

    /**
     * Re-bound on every profile emission; the listener captures that profile, so the latest
     * emission is the one shared. Visibility is set separately by updateBottomButtonVisibility.
     */
    private fun setupShareButton(profile: AddressContact) {
        val button = binding.shareButton
        button.setLabel(getString(ResourceIds.share))
        button.setImageDrawable(ContextCompat.getDrawable(this, Drawables.ic_share))

        button.setOnClickListener {
            launchShareFlow(profile)
        }
    }

    private fun launchShareFlow(profile: AddressContact) {
        logUtils.logEvent("SHARE_via_profile")
        // The feature flag picks the unified share screen, whose result comes back to
        // onActivityResult under request code 123; otherwise a ShareRequest launches the other
        // flow.
        if (userPermissions.isFeatureEnabled("unified_share_flow_enabled")) {
            logUtils.logEvent("SHARE_flow_start")
            val intent = Intent(this, UnifiedShareFlowActivity::class.java)
            if (profile.contactKey.contactType == ContactType.PARTNER) {
                // These casts require a PARTNER contact to be a PartnerContact and a SERVICER
                // contact to be an LOContact; any other subtype throws ClassCastException.
                intent.putExtra("partner", profile as AbstractContact.PartnerContact)
            }
            if (profile.contactKey.contactType == ContactType.SERVICER) {
                intent.putExtra("servicer", profile as AbstractContact.LOContact)
            }
            startActivityForResult(intent, 123)
        } else {
            // A servicer goes in the first slot; a partner goes in the second with recipient type
            // BORROWER; any other type gets an empty request.
            val request = when (profile.contactKey.contactType) {
                ContactType.SERVICER -> {
                    ShareRequest(profile.contactKey, null)
                }

                ContactType.PARTNER -> {
                    ShareRequest(null, profile.contactKey, RecipientType.BORROWER)
                }

                else -> {
                    ShareRequest()
                }
            }
            logUtils.logEvent("SHARE_flow_start")
            request.launch(this, userPermissions)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reacts only to a successful return from the unified share screen started in
        // launchShareFlow.
        if (requestCode == 123 && resultCode == RESULT_OK) {
            val snack = SnackbarStyler.makeStyled(
                binding.swipeContainer,
                getString(ResourceIds.new_share_success),
            )
            // makeStyled can return null, and then nothing is shown.
            snack?.apply {
                setAction(getString(ResourceIds.got_it)) {
                    snack.dismiss()
                }
                // Shown for 5000 ms unless the action button dismisses it first.
                duration = 5000
                show()
            }
        }
    }

    fun startCall(profile: AddressContact) {
        // With both numbers a bottom sheet lets the user pick one; with one, it is dialed
        // directly; with neither, nothing happens, and bindActionButtons has already disabled the
        // button in that case.
        if (profile.formattedPhone.isNotBlank() && profile.formattedOfficePhone.isNotBlank()) {
            CallBottomSheet.show(
                supportFragmentManager,
                profile.formattedPhone,
                profile.formattedOfficePhone,
            )
        } else if (profile.formattedPhone.isNotBlank()) {
            dialPhone(profile.formattedPhone)
        } else if (profile.formattedOfficePhone.isNotBlank()) {
            dialPhone(profile.formattedOfficePhone)
        }
    }

    /**
     * Set from getCustomTabsReady on each onStart; while it is still null, openLink's else branch
     * subscribes to nothing and no link opens.
     */
    private var loadSingle: Single<Boolean>? = null

    override fun onStart() {
        super.onStart()
        loadSingle = getCustomTabsReady()
    }

    fun openLink(link: ContactItem) {
        // A non-empty code must be numeric, since toInt throws NumberFormatException otherwise.
        // Code 72 goes to VOABouncerActivity with fixed extras; every other link goes through the
        // two-argument openLink.
        if (link.code.isNotEmpty() && link.code.toInt() == 72) {
            val intent = Intent(this, VOABouncerActivity::class.java)
            intent.run {
                addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                putExtra("page_number", 123)
                putExtra("key", "verification_of_assets")
            }
            startActivity(intent)
        } else {
            // A ready status is passed through, and an error is treated as not ready; the
            // subscription is handed to addDisposable.
            val disposable = loadSingle?.subscribe(
                { status: Boolean ->
                    openLink(link, status)
                },
                { t: Throwable ->
                    openLink(link, false)
                },
            )
            addDisposable(disposable)
        }
    }

    fun sendSms(phone: String) {
        // Uri.encode escapes the number, and ACTION_SENDTO with an smsto URI targets messaging
        // apps.
        val uri = Uri.parse("smsto:${Uri.encode(phone)}")
        val intent = Intent(Intent.ACTION_SENDTO, uri)
        startActivity(intent)
        logUtils.logEvent("CONTACT_text")
    }

    fun dialPhone(phone: String) {
        // ACTION_DIAL only opens the dialer with the number filled in and does not place the call.
        val intent = Intent(
            Intent.ACTION_DIAL,
            Uri.parse("tel:$phone"),
        )
        startActivity(intent)
        logUtils.logEvent("CONTACT_call")
    }

    fun sendEmail(email: String) {
        try {
            val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
                data = Uri.parse("mailto:") // Only email apps handle this
                putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
                putExtra(Intent.EXTRA_SUBJECT, getString(ResourceIds.me_social_email_subject))
                putExtra(
                    Intent.EXTRA_TEXT,
                    getString(ResourceIds.me_social_email_body, viewModel.profile.value?.fullName),
                )
            }
            // If no app handles the intent, startActivity throws ActivityNotFoundException, the
            // toast below is shown and no event is logged.
            startActivity(emailIntent)
            logUtils.logEvent("CONTACT_email")
        } catch (e: ActivityNotFoundException) {
            // cannot send email
            Toast.makeText(
                this,
                getString(ResourceIds.no_email_client),
                Toast.LENGTH_SHORT,
            ).show()
        }
    }

    fun confirmSmsSend(phone: String) {
        // Confirmation is asked only when userPermissions requires it; the negative button has a
        // null listener, so it just closes the dialog.
        if (userPermissions.requiresSmsConfirmation()) {
            SNUIDialog.Builder(this)
                .setTitle(getString(ResourceIds.sms_title))
                .setMessage(getString(ResourceIds.sms_msg, getString(ResourceIds.app_name)))
                .setNegativeButton(getString(ResourceIds.sms_negative_button), null)
                .setPositiveButton(getString(ResourceIds.sms_positive_button)) { _ ->
                    sendSms(
                        phone,
                    )
                }.show()
        } else {
            sendSms(phone)
        }
    }
}
