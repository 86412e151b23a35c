package com.ralmetia.forms.controllers

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.viewpager.widget.ViewPager
import com.ralmetia.contacts.controllers.ProfileActivity
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.core.controllers.SNFragment
import databinding.AbstractCustomFormBinding
import app.di.ComponentInjector
import logging.Logger2
import app.model.LoanAppReviewViewModel
import app.model.LoanScenario
import app.loans.injection.DepthPageTransformer
import review.LoanAppCard
import app.ui.util.StringUtils
import app.ui5.ValidatorRegistry

abstract class AbstractCustomFormFragment : SNFragment() {

    protected lateinit var binding: AbstractCustomFormBinding

    val formViewModel: LoanAppReviewViewModel by activityViewModels()

    /** The validation manager responsible for all interactions involving form validation */
    lateinit var validationManager: ValidatorRegistry

    /** A secondary function invoked once a form has been checked for completeness / validity */
    protected abstract fun onFormChecked(form: LoanScenario)

    /** A secondary function invoked once the end of a form has been reached */
    protected abstract fun onFormInvalid(form: LoanScenario)

    /** A secondary function invoked once the form's review page is shown */
    protected open fun onPageBound(pageNumber: Int, form: LoanScenario) { }

    /**
     * Throws if the fragment is hosted by any other activity type.
     */
    private val snActivity: SNAppCompatActivity get() {
        return requireActivity() as? SNAppCompatActivity
            ?: throw IllegalArgumentException("Fragment created on wrong activity")
    }

    /** The page number pushed in from an intent target path */
    private var pendingPageNumber: Int? = null
    private var pendingPhaseNumber: Int? = null
    private var pendingSetKey: String? = null
    private var pendingSetValue: String? = null

    /** A mode indicating whether we are currently reviewing the form */
    private var reviewMode = false

    /** Whether or not swipe navigation is respected */
    open val isSwipeEnabled = true

    override fun injectDependencies(appComponent: ComponentInjector) {
        appComponent.injectAbstractCustomFormFragment(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AbstractCustomFormBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Read in the DeepLink data if we're initializing the activity for the first time
        if (savedInstanceState == null) {
            snActivity.intent.data?.also {

                val pageNumber = it.getQueryParameter("page_number") ?: ""
                // Blank or non-integer values leave the pending page null.
                if (!pageNumber.isBlank() && StringUtils.isInteger(pageNumber)) {
                    pendingPageNumber = pageNumber.toInt()
                }

                val phaseNumber = it.getQueryParameter("phase_number") ?: ""
                if (!phaseNumber.isBlank() && StringUtils.isInteger(phaseNumber)) {
                    pendingPhaseNumber = phaseNumber.toInt()
                }

                pendingSetKey = it.getQueryParameter("set_key")

                pendingSetValue = it.getQueryParameter("set_value")

            } // intent.data
        }
        // page_number 123 opens ProfileActivity and finishes the host instead. Returning here
        // skips pager setup and observers.
        if (pendingPageNumber != null && pendingPageNumber == 123) {/*Intent to Load Profile Form Instead*/
            val intent = Intent(snActivity, ProfileActivity::class.java)
            startActivity(intent)
            snActivity.finish()
            return
        }

        val adapter = CustomFormAdapter(childFragmentManager)
        binding.viewPager.apply {
            setPageTransformer(true, DepthPageTransformer())
            this.adapter = adapter
            addOnPageChangeListener(PageChangeListener(::setPage))
            // The pager does not restore its own state; the current page comes from formViewModel.
            isSaveFromParentEnabled = false
        } // viewPager

        binding.previousButton.setOnClickListener { goBack() }
        binding.nextButton.setOnClickListener { navigateForward() }
        binding.submitButton.setOnClickListener { navigateForward() }

        formViewModel.apply {
            initPhase(0)
            initPage(0)

            observeForm(viewLifecycleOwner) { form ->
                Logger2.logger.log("Form attached")
                // A null form yields zero pages.
                adapter.setCount(if (form != null)
                    form.getPageCount(formViewModel.currentPhase())
                else 0)

                // Navigate to the desired page
                setPage(formViewModel.currentPage())
            }

            observePage(viewLifecycleOwner) { page ->
                // Update the UI
                binding.viewPager.setCurrentItem(page)
                updateNavigationUi(page)
            }
        }
    } // onViewCreated()

    /** Navigates forward or shows the review page */
    fun navigateForward() {
        // Validate the page before doing anything
        val currentPage = formViewModel.currentPage()
        if (!isPageValid(currentPage)) return
        val form = formViewModel.currentForm() ?: return
        // Navigate forward or submit if we're at the end of the form
        if (!form.hasLaterValidPage(formViewModel.currentPhase(), currentPage)) {
            if (reviewMode) {
                showFormPage()
            } else {
                onFormInvalid(form)
            }
        } else {
            setPage(form.findNextValidPage(formViewModel.currentPhase(), currentPage))
        }
    }

    /**
     * Navigates to a given form page (if validation permits).
     */
    protected fun setPage(
        targetPage: Int
    ) {
        val currentPage = formViewModel.activePage()
        var newPage = targetPage
        val form = formViewModel.currentForm()
        Logger2.logger.log("PAGE_LOG: Requesting navigation: $currentPage -> $newPage")
        // Validation is skipped when going to the first page, when no page is active yet, or when
        // re-applying the same page.
        if (targetPage == 0 || currentPage == null || currentPage == newPage) {
            Logger2.logger.log("PAGE_LOG: Skipping validation")
        } else if (form != null && targetPage < currentPage) {
            Logger2.logger.log("PAGE_LOG: Navigating to previous valid page")
            // The search starts one above the target, so the target itself is picked if it is
            // valid; otherwise the nearest valid page below it is used.
            newPage = form.findPrevValidPage(formViewModel.currentPhase(), newPage + 1)
        } else if (form != null && isPageValid(currentPage) && targetPage > currentPage) {
            Logger2.logger.log("PAGE_LOG: Navigating to next valid page")
            // The search starts one below the target, so the target itself is picked if it is
            // valid.
            newPage = form.findNextValidPage(formViewModel.currentPhase(), newPage-1)
        } else {
            Logger2.logger.log("PAGE_LOG: Validation failed")
            // A swipe past an invalid page is rejected by committing the current page again.
            newPage = currentPage
        }
        Logger2.logger.log("PAGE_LOG: Navigating: $currentPage --> $newPage")
        // Reached on every path, including when newPage equals currentPage.
        formViewModel.commitPage(newPage)
    }

    protected open fun bindForm(form: LoanScenario) {
        formViewModel.setForm(form)
        // Pending deep-link values are taken and cleared before use, so they apply to one bindForm
        // call only.
        val targetKey = pendingSetKey
        val targetValue = pendingSetValue
        val targetPage = pendingPageNumber
        val targetPhase = pendingPhaseNumber
        pendingSetKey = null
        pendingPageNumber = null
        pendingPhaseNumber = null
        pendingSetValue = null
        if (targetKey != null && !targetKey.isBlank()) {
            form.setValue(targetKey, targetValue).also {
                // The phase is restored before the page lookup, so findNextValidPage searches the
                // restored phase.
                if (targetPhase != null) {
                    formViewModel.restorePhase(targetPhase)
                }
                if (targetPage != null) {
                    setPage(
                        form.findNextValidPage(
                            formViewModel.currentPhase(),
                            targetPage
                        )
                    )
                }
            }
        } else if (targetPage != null) {
            // Without a set_key, the requested page goes through setPage's validation rules as-is.
            setPage(targetPage)
        }
        updateNavigationUi(formViewModel.currentPage())
    }

    private fun goBack() = navigateBack()

    /** Navigates to the previous page or closes the form */
    fun navigateBack() {
        val currentPage = formViewModel.currentPage()
        when {

            // Close the screen if we are at the start of the form
            currentPage == 0 -> {
                hideKeyboard()
                snActivity.finish()
            }

            // Go back to form if its review page is raised
            binding.reviewContainer.visibility == View.VISIBLE -> {
                binding.reviewContainer.visibility = View.GONE
                binding.reviewFooter.visibility = View.GONE
                binding.viewPager.visibility = View.VISIBLE
                // Same page as the active one, so setPage skips validation.
                setPage(currentPage)
            }

            // Navigate back to previous page otherwise
            else -> formViewModel.currentForm()?.also { form ->
                setPage(form.findPrevValidPage(formViewModel.currentPhase(), currentPage))
            }
        }
    }

    /**
     * Shows the form's review page or submits the form if the review page is already shown
     */
    private fun showFormPage() {
        formViewModel.currentForm()?.apply {

            // If the review page is already shown we should submit the form
            if (binding.reviewContainer.visibility == View.VISIBLE) {
                onFormInvalid(this)
                return
            }

            hideKeyboard()

            // Show the review page otherwise
            binding.viewPager.visibility = View.GONE
            binding.reviewContainer.visibility = View.VISIBLE
            binding.reviewFooter.visibility = View.VISIBLE

            // Render the review page
            onPageBound(LoanAppCard.REVIEW_PAGE, this)
            updateNavigationUi(formViewModel.currentPage())
        }
    }

    /** Adapts navigation UI based on the underlying form state */
    private fun updateNavigationUi(
        currentPage: Int
    ) {
        val pageCount = formViewModel.currentForm()?.getPageCount(formViewModel.currentPhase()) ?: 0
        val hasLater = formViewModel.currentForm()?.hasLaterValidPage(formViewModel.currentPhase(), currentPage) ?: false
        // With fewer than two pages the bar is hidden but keeps its layout space.
        if (pageCount < 2) {
            binding.progressBar.visibility = View.INVISIBLE
        } else {
            binding.progressBar.visibility = View.VISIBLE
            // Pages are zero-based: page 2 of 5 gives (3 / 5) * 100 = 60.
            binding.progressBar.progress = ((currentPage+1).toDouble() / pageCount * 100).toInt();
        }

        // Use the next button for any page that has a valid successor
        if (pageCount == 0 || hasLater) {
            binding.submitButton.visibility = View.GONE
            binding.nextButton.visibility = View.VISIBLE
        }

        // Use the submit button if there are no valid pages left and none of the
        // review containers are present (if view is reviewing before submission)
        else if (reviewMode && binding.reviewContainer.visibility != View.VISIBLE) {
            binding.submitButton.visibility = View.GONE
            binding.nextButton.visibility = View.VISIBLE
        } else {
            binding.submitButton.visibility = View.VISIBLE
            binding.nextButton.visibility = View.GONE
        }
    }

    /**
     * A function for performing validation checks on the data an application
     * @param currentPage the page to check
     * @return whether the page passed the defined checks
     */
    protected fun isPageValid(currentPage: Int): Boolean {
        // Without a form no page is valid. An empty registry passes every page without calling
        // onFormChecked.
        val form = formViewModel.currentForm() ?: return false
        if (validationManager.isEmpty()) return true
        val isValid = validationManager.validate(currentPage)
        onFormChecked(form)
        return isValid
    }

        class PageChangeListener(private val pageChangeHandler: (page: Int) -> Unit) : ViewPager.OnPageChangeListener {
            private var scrolledByUser = false
            /**
             * -1 matches no ViewPager scroll state, so the first transition can never count as a
             * swipe.
             */
            private var lastScrollState = -1

            /**
             * Only swipes reach the handler. Programmatic selections are ignored, which avoids a
             * loop through commitPage and the page observer.
             */
            override fun onPageSelected(position: Int) {
                if (scrolledByUser) { pageChangeHandler(position) }
            }
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) { }

            /**
             * Flags a page change as user-driven only on a DRAGGING to SETTLING transition.
             * setCurrentItem from the page observer never drags, so programmatic moves are not fed
             * back into setPage.
             */
            override fun onPageScrollStateChanged(new: Int) {
                when {

                    // New state has been read in with swipe event
                    lastScrollState == ViewPager.SCROLL_STATE_DRAGGING
                            && new == ViewPager.SCROLL_STATE_SETTLING ->
                    {
                        scrolledByUser = true
                    }

                    // Scroll interaction has been terminated
                    lastScrollState == ViewPager.SCROLL_STATE_SETTLING
                            && new == ViewPager.SCROLL_STATE_IDLE -> {
                        scrolledByUser = false
                    }

                } // when

                lastScrollState = new
            } // onPageScrollStateChanged()
        } // PageChangeListener

        companion object {
            const val DEFAULT_PAGE_LIMIT = 8
        }
}
