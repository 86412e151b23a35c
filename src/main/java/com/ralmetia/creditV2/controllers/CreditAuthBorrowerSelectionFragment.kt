/*
 * Shows one card per borrower from the activity-shared view model's borrower LiveData and routes a
 * tap by that borrower's authorization state. A NONE tap stores the borrower type, resets the
 * consent type and opens one of two authorization screens, chosen by a feature flag. A PENDING tap
 * stores the borrower type and opens a confirm dialog: confirming requests a credit pull, while
 * cancelling either opens the status screen with pending text and a retry, or relaunches the
 * activity when the borrower state has no status. Any other state ignores the tap.
 */
package com.ralmetia.creditV2.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Divider
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.ralmetia.core.controllers.SNFragment
import borrower.ui.BorrowerActionButton
import app.di.ComponentInjector
import credit.dialog.ConfirmDialogFactory
import lending.BorrowerAuthorizationState
import app.auth2.UserPermissions
import app.graphql.ResourceIds
import app.graphql.ResourceIds3
import app.ui.theme.AppColors
import app.ui.theme.ThemedContainer

class CreditAuthBorrowerSelectionFragment : SNFragment() {
    /**
     * Scoped to the activity, so values set here stay in the same instance that other fragments of
     * this activity get after navigation.
     */
    private val viewModel: CreditReportViewModel by activityViewModels()
    /**
     * Has no assignment in this class, so it must be set through injection before a NONE card is
     * tapped, or the lateinit read throws.
     */
    lateinit var userPermissions: UserPermissions

    override fun injectDependencies(appComponent: ComponentInjector) {
        appComponent.injectCreditAuthBorrowerSelectionFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The UI is built in code, so the inflater and container are not used.
        return ComposeView(requireContext()).apply {
            setContent {
                ThemedContainer {
                    // The list follows the LiveData, so borrowers that load later show. A null
                    // value shows no cards.
                    val borrowersState = viewModel.getBorrowersLive().observeAsState()
                    Column {
                        // A divider follows every card, including the last one.
                        borrowersState.value?.forEach { borrower ->
                            BorrowerActionButton(borrower = borrower, onClick = {
                                when (borrower.authorizationState) {
                                    BorrowerAuthorizationState.NONE -> {
                                        // The borrower type is stored before navigating, so it is
                                        // already in the view model when the next screen opens.
                                        viewModel.setSelectedBorrowerType(borrower.borrowerType)
                                        viewModel.setSelectedConsentType("")
                                        // When the flag is on, the user goes straight to
                                        // authorization and skips the choice screen.
                                        if (userPermissions.isFeatureEnabled("remove_manual_credit_authorization")) {
                                            findNavController().navigate(ResourceIds3.action_to_authorization)
                                        } else {
                                            findNavController().navigate(ResourceIds3.action_to_authorization_choice)
                                        }
                                    }
                                    BorrowerAuthorizationState.PENDING -> {
                                        // The borrower type is set before the dialog opens, so it
                                        // is already stored whichever button is pressed.
                                        viewModel.setSelectedBorrowerType(borrower.borrowerType)
                                        ConfirmDialogFactory.create(this@CreditAuthBorrowerSelectionFragment,
                                            onConfirm = {
                                                viewModel.requestCreditPull()
                                            },
                                            onCancel = {
                                                if (viewModel.getBorrowerState().status.isNotEmpty()) {
                                                    // Writes onto the object returned by
                                                    // getBorrowerState instead of passing text through
                                                    // navigation.
                                                    viewModel.getBorrowerState().title = getString(ResourceIds.pending_status_title)
                                                    viewModel.getBorrowerState().message = getString(ResourceIds.pending_status_message)
                                                    // The retry repeats the same pull as the dialog's
                                                    // confirm button.
                                                    viewModel.setRetryMethod {
                                                        viewModel.requestCreditPull()
                                                    }
                                                    // Title, message and retry are all set before this
                                                    // navigation, so they are in place when the status
                                                    // screen opens.
                                                    findNavController().navigate(ResourceIds3.action_to_status)
                                                } else {
                                                    // Restart the flow from the beginning
                                                    requireActivity().finish()
                                                    // Starting the same intent after finish creates a
                                                    // new activity, which also gets a new
                                                    // activity-scoped view model.
                                                    startActivity(requireActivity().intent)
                                                }
                                            },
                                            confirmTextString = getString(ResourceIds.pending_authorization_title),
                                            dialogMessage = getString(ResourceIds.pending_authorization_message, borrower.displayName),
                                            confirmButtonText = getString(ResourceIds.pending_authorization_confirm),
                                            cancelButtonText = getString(ResourceIds.cancel)
                                        ).show()
                                    }
                                    else -> {}
                                }
                            })
                            Divider(color = AppColors.dividerColor())
                        }
                    }
                }
            }
        }
    }
}
