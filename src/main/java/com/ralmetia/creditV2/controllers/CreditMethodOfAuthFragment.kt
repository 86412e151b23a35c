/*
 * Lets the user pick how the selected borrower gave consent, in a Compose screen backed by the
 * activity-scoped CreditReportViewModel. Each contact-type tap is stored in the view model.
 * Continue then either moves to the select-auth screen for "no_auth_given" or asks for
 * confirmation. The dialog's success action refreshes the credit report. Its failure action either
 * prepares the heading, message and retry action that CreditErrorFragment reads and navigates
 * there, or relaunches the activity when no error detail exists.
 */
package com.ralmetia.creditV2.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.navigation.findNavController
import app.R
import com.ralmetia.core.controllers.SNFragment
import app.di.ComponentInjector
import credit.dialog.ConfirmDialogFactory
import app.ui.theme.ThemedSurface
import app.letters.ui.showContactTypes

class CreditMethodOfAuthFragment : SNFragment() {

    private val viewModel: CreditReportViewModel by activityViewModels()

    override fun injectDependencies(appComponent: ComponentInjector) {
        appComponent.injectCreditMethodOfAuthFragment(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {

        setContent {
            ThemedSurface {

                // Reads the LiveData's current value directly rather than observing it; a null
                // list leads to an empty borrower name below.
                val borrowers = viewModel.borrowersLive.value

                // Takes the first borrower whose type equals the selected type; with no match the
                // name is "" and the dialog message shows an empty name.
                val currentBorrower =
                    borrowers?.find { it.type() == viewModel.selectedBorrowerType }?.name()
                        ?: ""

                showContactTypes(
                    borrowerName = currentBorrower,
                    onContactTypeClicked = {
                        viewModel.setSelectedConsentType(it)
                    },
                    onContinueClicked = {

                        if (viewModel.selectedConsentType == "no_auth_given") {
                            findNavController().navigate(R.id.action_methodOfAuthFragment_to_selectAuthFragment)
                        } else {

                            // Turns the stored consent type into a lowercase word for the dialog
                            // text, e.g. "phone" becomes the lowercased phone string; any other
                            // value gives "".
                            val authTypeString = when (viewModel.selectedConsentType) {
                                "phone" -> getString(R.string.phone).lowercase()
                                "mail" -> getString(R.string.mail).lowercase()
                                "no_auth_given" -> getString(R.string.no_auth).lowercase()
                                "face_to_face" -> getString(R.string.face_to_face).lowercase()
                                else -> ""
                            }

                            // The message fills kyc_confirm_message with the borrower name first
                            // and the consent word second.
                            ConfirmDialogFactory.create(
                                fragment = this@CreditMethodOfAuthFragment,
                                onSuccessMethod = { viewModel.refreshCreditReport() },
                                onFailureMethod = {
                                    // With an error detail available, the error screen is shown; otherwise the flow restarts
                                    if (viewModel.borrowerState.detail().isNotEmpty()) {
                                        // Replaces only heading and message; the detail already in
                                        // the borrower state is kept and shown by the error
                                        // screen.
                                        viewModel.borrowerState.apply {
                                            setHeading(getString(R.string.s5_heading))
                                            setMessage(getString(R.string.s5_detail))
                                        }

                                        // Stored before navigating so the error screen's retry
                                        // button reruns the same refresh.
                                        viewModel.setRetryMethod { viewModel.refreshCreditReport() }

                                        findNavController().navigate(R.id.action_methodOfAuthFragment_to_errorFragment)
                                    } else {
                                        requireActivity().finish()
                                        // This is the same relaunch the error screen uses when no
                                        // detail remains, started from the activity's own intent.
                                        startActivity(requireActivity().intent)
                                    }
                                },
                                title = getString(R.string.confirm_auth),
                                message = String
                                    .format(
                                        getString(R.string.kyc_confirm_message),
                                        currentBorrower,
                                        authTypeString
                                    ),
                                positiveButtonText = getString(R.string.submit),
                                negativeButtonText = getString(R.string.cancel),
                            ).show()
                        }
                    }
                )
            }
        }

    }
}
