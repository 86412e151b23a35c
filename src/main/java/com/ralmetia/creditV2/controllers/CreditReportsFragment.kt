/*
 * Shows a borrower's credit report summary as a Compose screen hosted in a fragment, and turns its
 * taps into navigation actions or an alert. onCreateView builds a ComposeView that reads labels
 * and an observed borrower list from the activity-scoped view model, then hands them and three
 * click callbacks to ReportsContent. ReportsContent holds no state: it lays out the screen from
 * its arguments and only calls back on taps. Opening the full report first checks passcodeUtils,
 * which is lateinit and set only in injectDependencies, so injection must happen before that
 * button is tapped.
 */
package com.ralmetia.creditV2.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.R
import app.graphql.ResourceIds
import app.auth2.AuthUtils
import app.avatar.button
import components.bureauSection
import components.reportCountIndicator
import components.reportHeader
import app.di.ComponentInjector
import androidx.compose.ui.graphics.Color
import javax.inject.Inject
import app.loan.LoanDoc
import model.Applicant
import app.ui.theme.AppColors
import app.ui.theme.TextStyles
import app.ui.theme.ThemedSurface
import com.ralmetia.core.controllers.SNFragment

class CreditReportsFragment: SNFragment() {


    /**
     * Scoped to the host activity, so every fragment in that activity asking this way gets the
     * same instance and sees the same borrower data.
     */
    private val viewModel: CreditReportViewModel by activityViewModels()
    @Inject
    lateinit var passcodeUtils: AuthUtils

    override fun injectDependencies(appComponent: ComponentInjector) {
        appComponent.inject(this)
    }


    /**
     * Draws the report top to bottom: header, an optional previous-reports link, the report count,
     * the first borrower's bureau section, then two buttons. Each tap only invokes the matching
     * lambda, so navigation and dialogs stay in the caller.
     */
    @Composable
    fun ReportsContent(
        borrowerNames: String,
        reportType: String,
        lastUpdatedDate: String,
        reportCount: Int,
        borrowers: List<Applicant>?,
        previousReportsClicked: () -> Unit,
        viewFullReport: () -> Unit,
        reOrderCredit: () -> Unit
    ) {
        Column(
            modifier = Modifier
                .background(Color.White)
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            reportHeader(
                modifier = Modifier.padding(top = 8.dp),
                borrowerNames = borrowerNames,
                reportType = reportType,
                lastUpdatedDate = lastUpdatedDate
            )

            // A null list and an empty list both count as 0, so the link appears only for two or
            // more borrowers; one borrower hides it, two show it.
            if((borrowers?.size ?: 0) > 1)
                ClickableText(
                    text = AnnotatedString(stringResource(ResourceIds.previous_reports)),
                    style = TextStyles.typography.body.copy(textDecoration = TextDecoration.Underline),
                    onClick = { previousReportsClicked() }
                )

            Spacer(modifier = Modifier.height(16.dp))
            reportCountIndicator(
                backgroundColor = AppColors.indicatorBackground,
                cornerRadius = 10.dp,
                reportCount = reportCount
            )

            // Only the first borrower's bureau reports and summaries are drawn. A null or empty
            // list skips the section, leaving the count and buttons.
            borrowers?.firstOrNull()?.let { borrower ->
                bureauSection(
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
                    bureauReports = borrower.bureauReports,
                    bureauSummaries = borrower.bureauSummaries
                )
            }


            // Separates the bureau section from the buttons; its weight lets it take any leftover
            // height the column gives it.
            Spacer(modifier = Modifier.padding(8.dp).weight(1f))

            // The primary action is drawn filled, with outlined set to false, while the re-order
            // button below leaves outlined at the button's default.
            button(
                onClick = { viewFullReport() },
                text = stringResource(ResourceIds.view_full_report),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp),
                outlined = false
            )

            button(
                onClick = { reOrderCredit() },
                text = stringResource(ResourceIds.reorder_credit),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 14.dp, end = 16.dp, bottom = 16.dp)
            )
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                ThemedSurface {
                    val borrowerNames = viewModel.borrowerNames
                    val reportType = viewModel.descriptionText
                    val lastUpdatedDate = viewModel.lastUpdatedDate
                    // The LiveData is observed as state, so composition follows every update.
                    val liveBorrowers by viewModel.loadingLive.observeAsState()
                    // Only the first entry of the observed list feeds the count, while the whole
                    // list goes to ReportsContent for the link and bureau section.
                    val borrowers = liveBorrowers?.firstOrNull()
                    // The count comes from that entry's score, falling back to 0 when the list is
                    // null or empty; an entry with score 3 shows 3.
                    val reportCount = borrowers?.score ?: 0

                    ReportsContent(
                        borrowerNames = borrowerNames,
                        reportType = reportType,
                        lastUpdatedDate = lastUpdatedDate,
                        reportCount = reportCount,
                        borrowers = liveBorrowers,
                        previousReportsClicked = {
                            findNavController().navigate(R.id.action_creditReportFragment_to_previousCreditReportFragment)
                        },
                        viewFullReport = {
                            val borrowers = viewModel.loadingLive.value
                            val borrower = borrowers?.firstOrNull()
                            val title = borrower?.fullName.orEmpty()
                            val name = borrower?.guid.orEmpty()
                            if(passcodeUtils.isPasscodeEnabled()) {
                                // The click reads loadingLive.value at tap time rather than the
                                // composed snapshot, so the latest list is used. The first
                                // borrower's fullName becomes the title and its guid the name.
                                val loanDoc = LoanDoc(
                                    title = title,
                                    name = name,
                                    canView =  true
                                )

                                // The document travels in the bundle under the key "loan_doc",
                                // which the web view destination must read with the same key.
                                // bundleOf accepts LoanDoc only if it is a type a Bundle can hold.
                                findNavController().navigate(
                                    R.id.action_creditReportFragment_to_creditReportWebViewFragment,
                                    bundleOf("loan_doc" to loanDoc)
                                )
                            }else{
                                // set alert dialog for message
                                val builder = AlertDialog.Builder(requireActivity())
                                // Without an enabled passcode the report is not opened; the user
                                // instead sees this dialog explaining that a passcode is required.
                                builder.setTitle(getString(ResourceIds.passcode_required_title))
                                builder.setMessage(getString(ResourceIds.passcode_required_message))
                                // The button label is passed as a string resource id, and tapping
                                // it only dismisses the dialog, leaving the user on this screen.
                                builder.setPositiveButton(ResourceIds.ok) { dialog, _ ->
                                    dialog.dismiss()
                                }
                                builder.create()
                                builder.show()
                            }
                        },
                        reOrderCredit = {
                            findNavController().navigate(R.id.action_creditReportFragment_to_reOrderFragment)
                        }
                    )
                }
            }
        }
    }




}
