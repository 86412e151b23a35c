/*
 * Shows the waiting screen for a credit order that is still in progress. onCreateView inflates the
 * layout binding. onViewCreated then fills its text views from the activity-scoped
 * CreditReportViewModel, starts status polling and watches consentTypeLive. When that value turns
 * false, the hosting activity is finished and, unless a retry is under way, relaunched with its
 * own intent.
 */
package com.ralmetia.creditV2.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.ralmetia.core.controllers.SNFragment
import databinding.CreditOrderPendingBinding
import app.di.ComponentInjector
import app.graphql.ResourceIds
import app.ui.util.StringUtils
import app.ui.util.DateFormatter
import app.ui.util.DateParser

class CreditOrderPendingFragment : SNFragment() {
    /**
     * Scoped to the host activity, so this fragment reads the same view model state that other
     * screens of that activity have set.
     */
    private val viewModel: CreditReportViewModel by activityViewModels()
    private lateinit var binding: CreditOrderPendingBinding
    override fun injectDependencies(appComponent: ComponentInjector) {
        appComponent.injectCreditOrderPendingFragment(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Assigned here, before onViewCreated reads it; touching binding any earlier throws
        // because it is lateinit.
        binding = CreditOrderPendingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val dateText = StringUtils.toDisplayText(viewModel.descriptionText)

        binding.dateText.text = String.format(getString(ResourceIds.pendingDateFormat), dateText)
        binding.lastUpdatedText.text = String.format(getString(ResourceIds.lastUpdatedFormat), DateFormatter.formatDate(DateParser.parse(viewModel.lastUpdatedDate)))
        // Read once, not observed: with borrowers A and B this shows "A & B", and with no value
        // yet the text is set to null.
        binding.borrowersText.text = viewModel.borrowersLive.value?.joinToString(" & ") { it.displayName }
        binding.subtitleText.text = String.format(getString(ResourceIds.pendingSubtitleFormat), dateText)
        binding.detailText.text = String.format(getString(ResourceIds.pendingDetailFormat), viewModel.descriptionText)

        viewModel.pollOrderStatus()
        // Close this screen once the value turns false; reopen the activity unless the view model is retrying
        viewModel.consentTypeLive.observe(viewLifecycleOwner) { inProgress ->
            if (!inProgress) {
                requireActivity().finish()
                if (!viewModel.isRetrying()) startActivity(requireActivity().intent)
            }
        }
    }
}
