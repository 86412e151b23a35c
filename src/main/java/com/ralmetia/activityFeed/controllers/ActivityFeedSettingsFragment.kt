/*
 * Shows settings as one group view per key from the activity-scoped view model. Each emission of
 * the bookmarked data rebuilds the list; a swipe refresh reloads it, and the observer stops the
 * spinner. Group changes flow back through mutateSetting to the view model.
 */
package com.ralmetia.activityFeed.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import activityfeed.ActivityFeedViewModel
import activityfeed.model.SNSetting
import activityfeed.model.SettingsMap
import com.ralmetia.activityFeed.views.ActivityFeedSettingsGroup
import databinding.ActivityFeedSettingsBinding

class ActivityFeedSettingsFragment : Fragment() {
    private lateinit var binding: ActivityFeedSettingsBinding
    private val viewModel: ActivityFeedViewModel by activityViewModels()


    private fun mutateSetting(setting: SNSetting) {
        // Only an argument that is Boolean true passes the extra flag; a missing bundle or key
        // falls to the plain update.
        if (arguments?.get("FROM_AGGREGATE_PAGE") == true) {
            viewModel.updateSetting(setting,true)
        } else {
            viewModel.updateSetting(setting)
        }
    }

    private fun refreshSettings() {
        viewModel.loadBookmarkedTasks()
    }

    fun renderSettings(settings: SettingsMap) {
        // Clearing first stops each emission from stacking groups on the previous ones.
        binding.settingsContainer.removeAllViews()
        settings.keys.map { key ->
            ActivityFeedSettingsGroup(requireContext()).let {
                // Keys mapped to null get no group.
                settings[key]?.let { tasks ->
                    it.bindSettings(
                        tasks,
                        this::mutateSetting
                    )
                    binding.settingsContainer.addView(it)
                }
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must be set here, before the observer in onViewCreated can render.
        binding = ActivityFeedSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Update the settings list
        viewModel
            .getBookmarkedLive()
            .observe(viewLifecycleOwner, { it ->
                renderSettings(it)
                binding.swipeRefreshLayout.isRefreshing = false
            })

        binding.swipeRefreshLayout.setOnRefreshListener { refreshSettings() }
    }
}
