/*
 * Shows the borrower's loan contexts as a vertical list built from the ScreenItem values that
 * SessionViewModel publishes, and lets them open one or start a new loan application. The result
 * LiveData triggers a full rebuild through showContexts, which asks createContextView for one view
 * per item. The loading LiveData drives a progress dialog. onResume refreshes the session, so the
 * list is reloaded each time the screen returns to the foreground. A group adds its header, then
 * its children directly after it in the same container, and hides or shows them by toggling
 * visibility.
 */
package com.ralmetia.auth.controllers

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import bindings.BorrowerContextPickerBinding
import bindings.ContextGroupBinding
import bindings.PropertyCardBinding
import bindings.SmallButtonBinding
import bindings.TitleBinding
import com.ralmetia.borrower.dashboard.controllers.BorrowerDashboardActivity
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.core.dialogs.SNProgressDialog
import app.auth.ScreenItem
import resources.Colors
import resources.Drawables
import app.di.ComponentInjector
import app.loans.HomeActivityRouter
import localization.Strings
import app.preview3.NewLoanAppDialog2
import app.prefs.AppPreferences
import app.prefs.StringPref
import app.profile2.SessionViewModel
import app.ui.util.dpToPx
import viewutils.setDrawableResource
import app.ui.util.setLeftMargin
import app.ui.util.setRightMargin
import app.ui.util.setTopMargin
import app.ui.util.show
import app.ui.util.unsyncLazy

// Lets the borrower pick one of their loan contexts or start a new loan application.
class BorrowerContextPickerActivity : SNAppCompatActivity() {

    /**
     * Passed to NewLoanAppDialog2 when the small button is tapped; as a lateinit it must be set by
     * then or access throws UninitializedPropertyAccessException.
     */
    lateinit var myLoanActivityResolver: HomeActivityRouter

    /**
     * Hands this activity to the injector so its dependencies can be supplied.
     */
    override fun setupComponent(appComponent: ComponentInjector) {
        appComponent.injectBorrowerContextPickerActivity(this)
    }

    private val viewModel: SessionViewModel by viewModels()
    private lateinit var binding: BorrowerContextPickerBinding
    private val inflater: LayoutInflater by unsyncLazy { LayoutInflater.from(this) }
    /**
     * Holds the dialog currently on screen so later loading changes or list arrivals can dismiss
     * it; null until loading first becomes true.
     */
    private var progressDialog: SNProgressDialog? = null
    /**
     * Read in onContextPicked to compare a card's sac with the stored activation code.
     */
    lateinit var prefs: AppPreferences


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = BorrowerContextPickerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The close action logs a cancel event before going back, so the event is recorded even
        // though the screen then finishes.
        createPermissionHelper().setTitle(getString(Strings.contextPickerTitle))
            .setCloseCallback {
                logUtils.logEvent("CONTEXT_PICKER_cancelled")
                onBackPressed()
            }.bindToolbar()

        binding.toolbar.goBackButton.apply {
            // The back arrow appears only when the launching intent carries show_back_arrow set to
            // true; an absent extra defaults to false and hides it.
            visibility = if (intent.getBooleanExtra(
                    "show_back_arrow",
                    false
                )
            ) View.VISIBLE else View.GONE
        }

        // Status bar color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On API 30 and above only the status bar color and its light appearance are set here;
            // the navigation bar color is set only in the older branch.
            window.statusBarColor = ContextCompat.getColor(this, Colors.systemBarBackground)
            window.insetsController?.setSystemBarsAppearance(
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            )
        } else {
            window.statusBarColor = ContextCompat.getColor(this, Colors.systemBarBackground)

            // Navigation bar color
            window.navigationBarColor = ContextCompat.getColor(this, Colors.systemBarBackground)

            // Below API 30 the light-bar look needs the older systemUiVisibility flags, which is
            // why the deprecation warning is suppressed.
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        }

        logUtils.logEvent("CONTEXT_PICKER_shown")

        // Observers are tied to this activity's lifecycle; every emission of result rebuilds the
        // whole list.
        viewModel.result.observe(this) { items -> onContextListChanged(items) }
        viewModel.loading.observe(this) { isShowing -> onLoadingChanged(isShowing) }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from the dashboard, so the list reflects the
        // latest session.
        viewModel.refreshSession()
    }


    private fun onLoadingChanged(isShowing: Boolean) {
        if (isShowing) {
            // Any earlier dialog is dismissed before a new one is made, so two loading true values
            // in a row never stack two dialogs.
            progressDialog?.dismiss()
            progressDialog = SNProgressDialog.newInstance()
            progressDialog?.show(supportFragmentManager, "SNPROGRESS")
        } else {
            progressDialog?.dismiss()
        }
    }

    private fun onContextListChanged(items: List<ScreenItem>) {
        showContexts(items)
    }

    // List of contexts
    fun showContexts(borrowerContexts: List<ScreenItem>) {
        // The dialog is closed as soon as a list arrives, even if loading has not yet reported
        // false.
        progressDialog?.dismiss()

        // Clearing first keeps a second emission from appending duplicates beneath the old views.
        binding.contextContainer.removeAllViews()

        borrowerContexts.forEach { item ->
            val itemView = createContextView(borrowerContext = item)

            if (itemView != null) {
                binding.contextContainer.addView(itemView)
            }

            // A group's child views follow its header directly in the container
            if (item is ScreenItem.ContextGroup) {
                // Each child is detached from any earlier parent before being added, because a
                // View with a parent cannot be added to another ViewGroup.
                item.viewList.forEach { view ->
                    (view.parent as? ViewGroup)?.removeView(view)
                    binding.contextContainer.addView(view)
                }
            }
        }
    }

    /**
     * Returns one view per item; for a group it returns only the header and leaves the child views
     * in the group's viewList for showContexts to place.
     */
    fun createContextView(borrowerContext: ScreenItem): View? {
        return when (borrowerContext) {
            is ScreenItem.PropertyCard -> createLoanCard(borrowerContext = borrowerContext)

            is ScreenItem.Title -> createTextView(borrowerContext = borrowerContext)

            is ScreenItem.SmallButton -> createSmallButtonView(borrowerContext = borrowerContext)

            is ScreenItem.ContextGroup -> {
                val contextGroupBind = ContextGroupBinding.inflate(layoutInflater)

                contextGroupBind.apply {
                    titleText.text = borrowerContext.title

                    if (borrowerContext.isExpanded) {
                        expandIcon.setImageDrawable(getDrawable(Drawables.expandedIcon))
                    } else {
                        expandIcon.setImageDrawable(getDrawable(Drawables.collapsedIcon))
                    }
                }

                // Clearing stops a rebuild of the same group object from piling up views; without
                // it, a group of 3 entries built twice would hold 6.
                borrowerContext.viewList.clear()
                // Only cards, titles, small buttons and spacers become child views; a group nested
                // inside a group maps to null and is skipped.
                borrowerContext.list.forEach { contextItem ->
                    val contextItemView = when (contextItem) {
                        is ScreenItem.PropertyCard -> createLoanCard(borrowerContext = contextItem)

                        is ScreenItem.Title -> createTextView(borrowerContext = contextItem)

                        is ScreenItem.SmallButton -> createSmallButtonView(borrowerContext = contextItem)

                        is ScreenItem.Spacer -> createSpacerView(borrowerContext = contextItem)

                        else -> null
                    }
                    contextItemView?.let {
                        // Children start visible or hidden to match the group's current
                        // isExpanded.
                        it.visibility = if (borrowerContext.isExpanded) View.VISIBLE else View.GONE
                        borrowerContext.viewList.add(it)
                    }
                }

                contextGroupBind.root.setOnClickListener {

                    // The flag is stored on the ScreenItem itself, so a rebuild from the same item
                    // objects keeps the group open or closed.
                    borrowerContext.isExpanded = !borrowerContext.isExpanded

                    if (borrowerContext.isExpanded) {
                        contextGroupBind.expandIcon.setImageDrawable(getDrawable(Drawables.expandedIcon))
                    } else {
                        contextGroupBind.expandIcon.setImageDrawable(getDrawable(Drawables.collapsedIcon))
                    }

                    // Toggling reaches only the views in viewList, which are the ones showContexts
                    // placed after this header.
                    borrowerContext.viewList.forEach { contextList ->
                        contextList.visibility = if (borrowerContext.isExpanded) View.VISIBLE else View.GONE
                    }
                }

                contextGroupBind.root
            }

            is ScreenItem.Spacer -> createSpacerView(borrowerContext = borrowerContext)
        }
    }


    //region view creation
    fun createTextView(borrowerContext: ScreenItem.Title): View {
        val binding = TitleBinding.inflate(layoutInflater)

        binding.root.setLeftMargin(32)
        binding.root.setRightMargin(32)
        binding.root.setTopMargin(16)

        binding.titleText.text = borrowerContext.title

        return binding.root
    }

    fun createSmallButtonView(borrowerContext: ScreenItem.SmallButton): View {
        val binding = SmallButtonBinding.inflate(layoutInflater)
        binding.root.elevation = dpToPx(2f, resources)

        binding.root.setLeftMargin(32)
        binding.root.setRightMargin(32)
        binding.root.setTopMargin(16)

        binding.titleText.text = borrowerContext.title

        // Hyphens become underscores before the name lookup, so an icon "home-plus" is looked up
        // as the drawable "home_plus".
        val smallButtonIconResource =
            borrowerContext.icon?.replace('-', '_')?.let {
                resources.getIdentifier(it, "drawable", packageName)
            }
        // A null icon and a name with no matching drawable both end as resource id 0.
        binding.smallButtonIcon.setDrawableResource(smallButtonIconResource ?: 0)

        binding.root.setOnClickListener { onNewLoanApplication(it) }
        return binding.root
    }

    fun createSpacerView(borrowerContext: ScreenItem.Spacer): View {
        val spacer = View(this)
        // toInt drops any fraction, so a space of 12.7 gives a minimum height of 12 pixels.
        spacer.setMinimumHeight(borrowerContext.space.toInt())

        return spacer
    }

    fun createLoanCard(borrowerContext: ScreenItem.PropertyCard): View {
        val binding = PropertyCardBinding.inflate(layoutInflater)
        binding.root.elevation = dpToPx(2f, resources)

        binding.root.setLeftMargin(32)
        binding.root.setRightMargin(32)
        binding.root.setTopMargin(16)

        binding.titleText.text = borrowerContext.title
        binding.subtitleText.text = borrowerContext.subtitle
        binding.descriptionText.text = borrowerContext.description

        // The badge is touched only when alertCount is above 0; at 0 it keeps whatever visibility
        // the layout gives it.
        if (borrowerContext.alertCount > 0) {
            binding.alertBadge.show()
            binding.alertBadge.text = borrowerContext.alertCount.toString()
            borrowerContext.accentColor.let {
                if (it != null) {
                    // The accent string goes through Color.parseColor, which expects a form such
                    // as "#FF8800" or "#80FF8800".
                    binding.alertBadge.backgroundTintList =
                        ColorStateList.valueOf(Color.parseColor(borrowerContext.accentColor))
                } else {
                    // A tint of 0 is fully transparent, so a card without an accent color shows no
                    // badge color.
                    binding.alertBadge.backgroundTintList = ColorStateList.valueOf(0)
                }
            }
        }
        // The accent strip follows the same rule as the badge: parsed color when present,
        // transparent when null.
        borrowerContext.accentColor.let {
            if (it != null) {
                binding.accentView.backgroundTintList =
                    ColorStateList.valueOf(Color.parseColor(borrowerContext.accentColor))
            } else {
                binding.accentView.backgroundTintList = ColorStateList.valueOf(0)
            }
        }

        binding.root.setOnClickListener { onContextPicked(it, borrowerContext) }

        return binding.root
    }

    //endregion

    private fun onContextPicked(view: View, borrowerContext: ScreenItem.PropertyCard) {
        logUtils.logEvent("CONTEXT_PICKER_context_picked")
        // The borrower is claimed only when the card's sac differs from the stored activation
        // code; the submit that follows runs for every card.
        if (borrowerContext.sac != prefs.getStringValue(StringPref.ACTIVATION_CODE)) {
            viewModel.claimBorrower(borrowerContext)
        }
        viewModel.submitBorrower(borrowerContext.toAction())
        // The dashboard is told it was opened from here through the FROM_CONTEXT_PICKER extra, and
        // this screen stays on the back stack.
        Intent(this, BorrowerDashboardActivity::class.java).apply {
            putExtra("FROM_CONTEXT_PICKER", true)
            startActivity(this)
        }
    }

    private fun onNewLoanApplication(view: View) {
        logUtils.logEvent("CONTEXT_PICKER_new_loan_app")
        // Opens the new-loan dialog with the injected router, the only path from this screen to a
        // new application.
        NewLoanAppDialog2.show(this, myLoanActivityResolver).show()
    }
}
