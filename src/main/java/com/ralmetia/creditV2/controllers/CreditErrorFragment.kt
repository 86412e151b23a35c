/*
 * Shows the error heading, message and detail held in the activity-shared view model's borrower
 * state. Retry runs the view model's stored retry action, then waits for loading to turn false to
 * either relaunch the activity, when no detail is left, or rebind the text.
 */
package com.ralmetia.creditV2.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.ralmetia.core.controllers.SNFragment
import databinding.CreditErrorBinding
import app.di.ComponentInjector

class CreditErrorFragment : SNFragment() {

    /**
     * Activity-scoped, so it holds the heading, message and retry action set by the screen that
     * navigated here.
     */
    private val viewModel: CreditReportViewModel by activityViewModels()

    private lateinit var binding: CreditErrorBinding

    override fun injectDependencies(appComponent: ComponentInjector) {
        appComponent.injectCreditErrorFragment(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CreditErrorBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindErrorText()

        binding.retryButton.setOnClickListener {
            viewModel.retryMethod.invoke()
            // Drops observers from earlier taps so only one reacts to the next loading change.
            viewModel.loading.removeObservers(viewLifecycleOwner)

            viewModel.loading.observe(viewLifecycleOwner) { loading ->
                if (!loading) {
                    // Without any detail left to show, the whole flow is restarted
                    if (viewModel.borrowerState.detail().isEmpty()) {
                        requireActivity().finish()
                        startActivity(requireActivity().intent)
                    } else {
                        bindErrorText()
                    }
                }

            }

        }
    }

    /**
     * Run at view creation and after each finished retry, so the screen reflects the latest
     * borrower state.
     */
    private fun bindErrorText() {
        binding.apply {
            heading.text = viewModel.borrowerState.heading()
            message.text = viewModel.borrowerState.message()
            detail.text = viewModel.borrowerState.detail()
        }
    }
}
