/*
 * Builds the history view in code as a vertical LinearLayout inside a ScrollView, adding one
 * padded TextView per event with its status and timestamp. The shared view model's appraisal
 * LiveData drives the list, and each delivery rebuilds it. appraisalVisible is true for as long as
 * this view exists.
 */
package com.ralmetia.activityFeed.controllers

import activityfeed.ActivityFeedViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.loan.Appraisal
import com.ralmetia.GlobalApplication
import org.json.JSONObject

/**
 * The appraisal history of one loan, newest event first, opened from an appraisal card. The
 * appraisal comes from the shared view model, or from the "APPRAISAL" argument (its JSON map)
 * when the view model has none.
 */
class ActivityFeedAppraisalFragment : Fragment() {

    val viewModel: ActivityFeedViewModel by activityViewModels()

    private lateinit var eventList: LinearLayout

    init {
        // Injection runs at construction, so the application component has to be built first.
        // GlobalApplication builds it in attachBaseContext.
        GlobalApplication.appComponent().injectActivityFeedAppraisalFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        eventList = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        return ScrollView(requireContext()).apply { addView(eventList) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The argument is parsed only when the view model holds no appraisal, so one already set
        // there takes precedence. With neither, the list stays empty until a value arrives.
        if (viewModel.appraisal.value == null) {
            arguments?.getString("APPRAISAL")?.let { json ->
                viewModel.appraisal.value = Appraisal.PARSER(JSONObject(json))
            }
        }
        viewModel.appraisal.observe(viewLifecycleOwner) { appraisal -> showAppraisal(appraisal) }
        viewModel.appraisalVisible.value = true
    }

    private fun showAppraisal(appraisal: Appraisal) {
        // Old rows are removed first, so a repeated delivery of the appraisal does not duplicate
        // the list.
        eventList.removeAllViews()
        // 16 dp is converted to pixels, so a density of 2.0 gives 32 px on every side.
        val pad = (16 * resources.displayMetrics.density).toInt()
        appraisal.appraisalHistories.sortedByDescending { it.eventTimestamp }.forEach { event ->
            eventList.addView(TextView(requireContext()).apply {
                text = "${event.statusDescription}\n${event.eventTimestamp}"
                setPadding(pad, pad, pad, pad)
            })
        }
    }

    override fun onDestroyView() {
        // The flag is cleared before super.onDestroyView, while the view model is still reachable
        // through this fragment.
        viewModel.appraisalVisible.value = false
        super.onDestroyView()
    }
}
