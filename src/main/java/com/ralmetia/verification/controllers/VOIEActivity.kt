/*
 * Hosts the VOIE flow. It reads the owner loan key from the launching intent, passes it to
 * OrderVerificationViewModel, and shows one swipeable page per borrower with a custom tab header
 * for each. Every borrower list the view model emits goes to bindBorrowers, which rebuilds the
 * ViewPager2 adapter, the tab headers and the tab selection styling. The view model's state stream
 * sends ordinary errors to a dismissible dialog and breaking errors to a dialog that closes the
 * activity.
 */
package com.ralmetia.verification.controllers

import android.app.AlertDialog
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.verification.models.VOIEBorrower
import com.ralmetia.verification.models.VOIEStateData
import app.attrs2.ResourceIdsD
import app.bridge.NotifyBridge
import app.di.ComponentInjector
import app.graphql.LayoutRes
import app.graphql.ResourceIds
import app.loan.LoanKey
import app.ui.util.dpToRoundedPx
import app.ui.util.lazyTypeface
import app.ui.util.setLowCardElevation
import app.verification.OrderVerificationViewModel
import databinding.VoieActivityBinding
import databinding.VoieBorrowerTabBinding
import javax.inject.Inject

class VOIEActivity : SNAppCompatActivity() {
    companion object {}
    /**
     * Scoped to this activity, so the same view model survives configuration changes.
     */
    private val viewModel: OrderVerificationViewModel by viewModels()
    @Inject
    lateinit var viewModelFactory: NotifyBridge
    private lateinit var binding: VoieActivityBinding

    /**
     * The two typefaces style the tab name text: the selected font for the current tab and the
     * default font for the others.
     */
    private val defaultTypeface: Typeface? by lazyTypeface(this, ResourceIdsD.defaultFont)
    private val selectedTypeface: Typeface? by lazyTypeface(this, ResourceIdsD.selectedFont)
    /**
     * Set on each bindBorrowers call and read by the adapter's getItemCount, so it is always
     * assigned before the pager asks for a count.
     */
    lateinit var borrowerList: List<VOIEBorrower>
    /**
     * Kept so a rebind can remove the previous listener before adding a new one; otherwise
     * listeners would pile up on the same TabLayout.
     */
    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null

    override fun setupComponent(appComponent: ComponentInjector) {
        appComponent.injectVOIEActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The loan application id takes precedence over the loan id
        val loanId = intent.extras?.get("VOIE_LOAN_ID") as? LoanKey
        // With only VOIE_LOAN_ID present, the fallback uses it; an extra of another type counts as
        // missing because of the safe cast.
        val ownerId = (intent.extras?.get("VOIE_LOAN_APP_ID") as? LoanKey) ?: loanId
        if (ownerId != null) {
            viewModel.setOwnerId(ownerId)
        } else {
            // The dialog ends the activity only once it is closed, so the setup below still runs
            // in the meantime.
            showFatalError(getString(ResourceIds.missingLoan))
        }

        binding = VoieActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.appBar.toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(ResourceIds.voieTitle)
        // Each emitted borrower list rebuilds the pager and tabs from scratch.
        viewModel.statesLiveData.observe(this, this::bindBorrowers)
        // Only the two error states react here; any other state is ignored at this level.
        viewModel.observeStates(-1, this) { state ->
            when(state) {
                is VOIEStateData.VOIEError -> showError(state.message)
                is VOIEStateData.VOIEBreakingError -> showFatalError(state.message)
                else -> { }
            }
        }
    }

    /**
     * Closing this dialog any way (OK, back, tap outside) finishes the activity; a null message
     * falls back to the generic error text.
     */
    fun showFatalError(msg: String?) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(ResourceIds.errorTitle)
        builder.setMessage(msg ?: getString(ResourceIds.genericError))
        builder.setPositiveButton(android.R.string.ok) { di, _ ->
            di.dismiss()
        }
        builder.setOnDismissListener {
            finish()
        }
        builder.setOnCancelListener {
            finish()
        }
        builder.create()
        builder.show()
    }

    /**
     * Same dialog without the finish listeners, so the user stays on this screen after closing it.
     */
    fun showError(msg: String?) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(ResourceIds.errorTitle)
        builder.setMessage(msg ?: getString(ResourceIds.genericError))
        builder.setPositiveButton(android.R.string.ok) { di, _ ->
            di.dismiss()
        }
        builder.create()
        builder.show()
    }

    fun bindBorrowers(borrowers: List<VOIEBorrower?>) {
        // An empty list means there is no borrower data, which is treated like a missing loan and
        // closes the activity.
        if (borrowers.isEmpty()) {
            showFatalError(getString(ResourceIds.missingLoan))
            return
        }
        binding.emptyState.visibility = View.GONE
        binding.contentView.visibility = View.VISIBLE

        // Don't show the coborrower tab unless we have a coborrower name
        val borrower = borrowers.getOrNull(0)
        val coBorrower = borrowers.getOrNull(1)
        // Example: [A, B] where B.fullName is blank gives borrowerList [A] and one page; null
        // entries are dropped, and any entry past index 1 is never shown.
        borrowerList = listOfNotNull(borrower, if (coBorrower?.fullName.isNullOrBlank()) null else coBorrower)
        // A new adapter replaces the old pages on every bind; each page receives only its index
        // under VOIE_BORROWER_POSITION.
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                return VOIEPageFragment().apply {
                    arguments = bundleOf(
                        "VOIE_BORROWER_POSITION" to position
                    )
                }
            }
            // Follows borrowerList, so the pager has one or two pages.
            override fun getItemCount(): Int = borrowerList.size
        }

        // Position 0 gets the borrower header with 8dp start and 4dp end margins and selected
        // styling, because the pager starts on the first page. Every other position gets the
        // co-borrower header with the margins mirrored (4dp start, 8dp end) and a flat card.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            val v = View.inflate(this, LayoutRes.voieBorrowerTab, null)
            val tabBinding = VoieBorrowerTabBinding.bind(v)
            tab.customView = v
            // Removes the tab's own padding so the custom card sets the spacing through its
            // margins.
            tab.view.setPadding(0, 0, 0, 0)

            if (position == 0) {
                tabBinding.title.text = getString(ResourceIds.tabBorrower)
                tabBinding.name.text = borrower?.fullName
                tabBinding.name.typeface = selectedTypeface
                val layoutParams = tabBinding.card.layoutParams
                // Margins are applied only when the card sits in a LinearLayout; any other parent
                // keeps its own layout params.
                if (layoutParams is LinearLayout.LayoutParams) {
                    layoutParams.setMarginStart(dpToRoundedPx(8f, resources))
                    layoutParams.setMarginEnd(dpToRoundedPx(4f, resources))
                    layoutParams.topMargin = dpToRoundedPx(8f, resources)
                    layoutParams.bottomMargin = dpToRoundedPx(8f, resources)
                }
                tabBinding.card.setLowCardElevation()
                if (borrower != null) {
                    tabBinding.avatar.setInitialsState(borrower.firstName, "", borrower.lastName)
                }
            } else {
                tabBinding.title.text = getString(ResourceIds.tabCoBorrower)
                tabBinding.name.text = coBorrower?.fullName
                val layoutParams = tabBinding.card.layoutParams
                if (layoutParams is LinearLayout.LayoutParams) {
                    layoutParams.setMarginStart(dpToRoundedPx(4f, resources))
                    layoutParams.setMarginEnd(dpToRoundedPx(8f, resources))
                    layoutParams.topMargin = dpToRoundedPx(8f, resources)
                    layoutParams.bottomMargin = dpToRoundedPx(8f, resources)
                }
                // Zero elevation marks the tab as unselected, matching onTabUnselected below.
                tabBinding.card.elevation = 0f
                if (coBorrower != null) {
                    tabBinding.avatar.setInitialsState(coBorrower.firstName, "", coBorrower.lastName)
                }
            }
        }.attach()

        // Without this, every rebind would add one more listener to the TabLayout.
        tabSelectedListener?.let { binding.tabLayout.removeOnTabSelectedListener(it) }
        tabSelectedListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Binding the custom view again finds the same child views each time, so no
                // per-tab binding has to be stored.
                val tabBinding = tab?.customView?.let { v -> VoieBorrowerTabBinding.bind(v) }
                tabBinding?.name?.typeface = selectedTypeface
                tabBinding?.card?.setLowCardElevation()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val tabBinding = tab?.customView?.let { v -> VoieBorrowerTabBinding.bind(v) }
                tabBinding?.name?.typeface = defaultTypeface
                tabBinding?.card?.elevation = 0f
            }

            // Reselecting a tab leaves its styling unchanged.
            override fun onTabReselected(tab: TabLayout.Tab?) { }

        }.also { binding.tabLayout.addOnTabSelectedListener(it) }
    }
}
