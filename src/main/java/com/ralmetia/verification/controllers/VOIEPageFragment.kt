/*
 * Hosts the verification page for one borrower inside VOIEActivity, swapping child screens in
 * contentFrame to match the states that the shared OrderVerificationViewModel emits for that
 * borrower position. Child screens call the public show methods, which send a request to the view
 * model keyed by borrowerPosition and may show a progress dialog or push a screen. Results come
 * back through the observer set up in initState, which picks the next screen and hides the
 * progress dialog. Screens pushed with the back stack are added on top of the current one, while
 * screens chosen from a state replace the container. borrowerPosition must be read from the
 * arguments before initState and the first refresh.
 */
package com.ralmetia.verification.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import resources.R
import theme.R as ThemeR
import app.di.ComponentInjector
import app.loan.LoanDoc
import app.ui.util.isDarkTheme
import app.ui3.LoadingDialog
import app.ui3.SnackbarStyler
import app.verification.OrderVerificationViewModel
import com.ralmetia.core.controllers.SNFragment
import com.ralmetia.pdf.PdfViewerFragmentNew
import com.ralmetia.verification.models.VOIEBorrower
import com.ralmetia.verification.models.VOIEOrder
import com.ralmetia.verification.models.VOIEOrderFormData
import com.ralmetia.verification.models.VOIEStateData
import databinding.FragmentVoiePageBinding
import lending.OrderVOIEInput

/**
 * Fragment class used for Order Loan Verification (VOIE)
 */
class VOIEPageFragment : SNFragment() {
    /**
     * Scoped to the activity, so the view model is shared with the other fragments there, and each
     * call is told which borrower it is for.
     */
    private val viewModel by activityViewModels<OrderVerificationViewModel>()
    /**
     * Bound in onViewCreated, so using it before then throws.
     */
    private lateinit var binding: FragmentVoiePageBinding
    /**
     * Holds the dialog from the latest showProgress call, so a later call or hideProgress can
     * dismiss it.
     */
    private var loadingDialog: LoadingDialog? = null
    /**
     * Index into voieActivity.borrowerList and the key for every view model call; it stays 0 when
     * the argument is missing.
     */
    private var borrowerPosition = 0
    /**
     * Null when the position is outside the list, and then the name and phone passed to child
     * screens are null too.
     */
    private var borrower: VOIEBorrower? = null
    /**
     * Set only from a VOIEOrderSummary state and read by the moreOptions action.
     */
    private lateinit var orders: List<VOIEOrder>

    override fun injectDependencies(appComponent: ComponentInjector) {
        appComponent.injectVOIEPageFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_voie_page, container, false)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The menu depends on which child screen is in contentFrame, so it is only inflated for
        // the report or the PDF viewer.
        val fragment = childFragmentManager.findFragmentById(R.id.contentFrame)
        if (fragment is VOIEReportFragment || fragment is PdfViewerFragmentNew) {
            inflater.inflate(R.menu.menu_voie, menu)
            // In the dark theme, the more-options icon is tinted with iconTintDark.
            if (isDarkTheme(voieActivity)) {
                val item = menu.findItem(R.id.moreOptions)
                item.icon?.setTint(ContextCompat.getColor(voieActivity, ThemeR.color.iconTintDark))
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Toolbar up and system back both go through popBack.
            android.R.id.home -> popBack()
            R.id.moreOptions -> VOIEReportRefreshBottomSheet.show(
                childFragmentManager,
                orders,
                borrower?.fullName,
                borrower?.phone
            )
        }
        // Handled items still fall through to super, so the base class decides the return value.
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentVoiePageBinding.bind(view)
        // Read before anything below uses the position.
        borrowerPosition = arguments?.getInt("VOIE_BORROWER_POSITION") ?: 0
        borrower = voieActivity.borrowerList.getOrNull(borrowerPosition)
        // Without this, onCreateOptionsMenu is not called for this fragment.
        setHasOptionsMenu(true)
        // Tied to viewLifecycleOwner, so this back handling is removed when the view is destroyed.
        voieActivity.onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    popBack()
                }
            }
        )
        // The first loading screen is added without the back stack and stays until the first state
        // replaces it, and popBack counts it as a fragment.
        childFragmentManager.beginTransaction()
            .add(R.id.contentFrame, VOIELoadingFragment())
            .commit()
        // The observer is registered before the first refresh so that it receives the resulting
        // state.
        initState()
        viewModel.refreshOrderStatus(borrowerPosition)

        // Pull-to-refresh asks again, and the next state clears the spinner.
        binding.swipeRefresh.setOnRefreshListener {
            viewModel.refreshOrderStatus(borrowerPosition)
        }
    }

    private fun initState() {
        // Every state stops the swipe spinner, picks the screen and then hides the dialog. For
        // example, showLoanDoc opens a dialog, a VOIEOrderPDF state arrives, openLoanDoc shows the
        // viewer, and hideProgress dismisses the dialog.
        viewModel.observeStates(borrowerPosition, viewLifecycleOwner) { state ->
            binding.swipeRefresh.isRefreshing = false
            when (state) {
                is VOIEStateData.VOIEOrderFormStateData -> {
                    showOrderForm(state.form)
                }
                is VOIEStateData.VOIEOrderSummary -> {
                    orders = state.orders
                    showReport(state.orders)
                }
                is VOIEStateData.VOIEOrdered -> {
                    // An existing order: fromForm is false, and the order details are passed
                    // along.
                    showOrdered(false, state.orderGuid, state.borrowerName, state.orderDate)
                }
                is VOIEStateData.VOIEOrderSuccess -> {
                    // An order just submitted from the form: fromForm is true, and only the name
                    // is known.
                    showOrdered(true, borrowerName = state.userName)
                }
                is VOIEStateData.VOIEApproved -> {
                    view?.let {
                        SnackbarStyler.makeStyled(
                            it,
                            getString(R.string.voie_result_approved),
                            null,
                            5000
                        ).show()
                    }
                    // After the 5000 ms snackbar, the status is reloaded so that the next state
                    // picks the screen.
                    viewModel.refreshOrderStatus(borrowerPosition)
                }
                is VOIEStateData.VOIEOrderPDF -> {
                    openLoanDoc(state.loanDoc)
                }
                else -> {}
            }
            hideProgress()
        }
    }

    /**
     * Opens a [PdfViewerFragmentNew] with a [loanDoc] for the verification order
     */
    private fun openLoanDoc(loanDoc: LoanDoc) {
        // Replaces the current screen without the back stack.
        replaceFragment(
            PdfViewerFragmentNew(),
            bundleOf("loan_doc" to loanDoc),
            false
        )
    }

    /**
     * Sends the approval of the order [orderGuid] and shows the loading screen
     */
    fun showLoading(orderGuid: String) {
        // The answer arrives later through the observer, while the loading screen is pushed on the
        // back stack.
        viewModel.requestOrderForm(borrowerPosition, orderGuid)
        replaceFragment(VOIELoadingFragment())
    }

    /**
     * Transitions to the order form for a specific [formData]
     */
    private fun showOrderForm(formData: VOIEOrderFormData) {
        // The form screen replaces the container and gets its data as an argument.
        replaceFragment(VOIEFormFragment(), bundleOf("formData" to formData), false)
    }

    /**
     * Submits the inputted [orderData] while showing progress
     */
    fun showOrderSummary(orderData: OrderVOIEInput) {
        // The dialog stays up until the observer gets the next state.
        showProgress(getString(R.string.voie_progress_ordering))
        viewModel.submitOrder(borrowerPosition, orderData)
    }

    /**
     * Transitions to the confirmation screen for approving an order
     */
    fun showConfirmApprove(orderGuid: String) {
        // Pushed on the back stack, so back returns to the screen underneath.
        replaceFragment(
            VOIEConfirmApproveFragment(), bundleOf(
                "orderGuid" to orderGuid
            )
        )
    }

    /**
     * Transitions to the screen for a placed order
     */
    private fun showOrdered(fromForm: Boolean, orderGuid: String? = null, borrowerName: String?, orderDate: String? = null) {
        // Null orderGuid and orderDate are stored as null in the bundle.
        replaceFragment(
            VOIEOrderedFragment(),
            bundleOf(
                "fromForm" to fromForm,
                "orderGuid" to orderGuid,
                "borrowerName" to borrowerName,
                "orderDate" to orderDate
            ),
            false
        )
    }

    /**
     * Transitions to the confirmation dialog for refreshing an order
     */
    fun showConfirmRefresh(updatedAt: String, orderGuid: String) {
        replaceFragment(
            VOIEConfirmRefreshFragment(), bundleOf(
                "updatedAt" to updatedAt,
                "orderGuid" to orderGuid
            )
        )
    }

    /**
     * Requests an approval refresh and displays the refreshing UI
     */
    fun showRefreshing(orderGuid: String) {
        // Not on the back stack, so back cannot return to the screen that started the refresh.
        viewModel.refreshApproval(borrowerPosition, orderGuid)
        replaceFragment(VOIERefreshingFragment(), addToBackStack = false)
    }

    /**
     * Displays the email sent UI
     */
    fun showEmailSent(orderGuid: String) {
        // The reminder email is sent (cancelOrder sends it) before the email-sent screen is shown.
        viewModel.cancelOrder(orderGuid)
        // borrowerName is null when no borrower was found for the position.
        replaceFragment(
            VOIEEmailSentFragment(), bundleOf(
                "borrowerName" to borrower?.fullName
            )
        )
    }

    /**
     * Displays the report fragment with [orders]
     */
    private fun showReport(orders: List<VOIEOrder>) {
        // Copied into an ArrayList, which is Serializable, so that bundleOf can store it.
        replaceFragment(
            VOIEReportFragment(),
            bundleOf("orders" to ArrayList(orders)),
            false
        )
    }

    /**
     * Downloads the loan document [loanDocGuid] while showing progress
     */
    fun showLoanDoc(loanDocGuid: String) {
        showProgress(getString(R.string.voie_progress_loanDoc))
        viewModel.downloadOrderPdf(borrowerPosition, loanDocGuid)
    }

    /**
     * Displays the loading screen
     */
    fun showProgress(progressMsg: String?) {
        // Dismisses any earlier dialog first, so only one shows at a time.
        hideProgress()
        // A null or empty message gets the plain dialog with no text.
        loadingDialog = if (progressMsg.isNullOrEmpty()) {
            LoadingDialog.show(voieActivity)
        } else {
            LoadingDialog.showWithMessage(voieActivity, progressMsg)
        }
    }

    /**
     * Hides the loading screen
     */
    fun hideProgress() {
        // The reference is kept, so a later call passes the same dialog again.
        LoadingDialog.dismiss(loadingDialog)
    }

    /**
     * Navigates back through the page fragments: finishes the activity when the page
     * has one fragment or fewer, otherwise pops the top of the back stack.
     */
    private fun popBack() {
        // Counts every attached child fragment. A loading screen with one pushed screen gives 2,
        // so the top is popped, while a single replaced screen gives 1, so the activity finishes.
        if (childFragmentManager.fragments.size <= 1) {
            voieActivity.finish()
        } else {
            childFragmentManager.popBackStack()
        }
    }

    private fun replaceFragment(fragment: Fragment, bundle: Bundle? = bundleOf(), addToBackStack: Boolean = true) {
        // An explicit null bundle leaves the screen with no arguments.
        fragment.arguments = bundle
        childFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.fragment_enter,  // enter
                R.anim.fragment_exit,  // exit
                R.anim.fragment_enter,  // popEnter
                R.anim.fragment_exit
            ).let {
                // Pushed screens are added over the current one and recorded under their class
                // name, so popping shows the screen below again; other screens replace whatever is
                // in contentFrame.
                if (addToBackStack) {
                    it.add(R.id.contentFrame, fragment)
                        .addToBackStack(fragment.javaClass.name)
                } else {
                    it.replace(R.id.contentFrame, fragment)
                }
            }.commit()
    }

    /**
     * The hosting activity, for the child screens of this page.
     */
    fun hostActivity(): VOIEActivity = voieActivity

    /**
     * Contacting the borrower about an order sends the reminder email and shows the email-sent
     * screen.
     */
    fun contactAboutOrder(orderGuid: String) = showEmailSent(orderGuid)

    /**
     * Helper to reduce the amount retrieving activity
     */
    val voieActivity: VOIEActivity
        get() = requireActivity() as? VOIEActivity
            ?: throw IllegalStateException("Fragment created on wrong activity")
}
