package com.ralmetia.share.controllers

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.findNavController
import app.R
import app.contacts3.ContactsViewModel
import app.di.ComponentInjector
import com.ralmetia.core.controllers.SNFragment
import databinding.UnifiedShareFlowSettingsBinding

/**
 * The share flow's settings, opened by the activity's settings button: access to the phone's
 * contacts (the button's badge shows while it is not granted) and the steps that set up what a new
 * partner gets: the app's look, the notifications and the links.
 */
class UnifiedShareFlowSettingsFragment : SNFragment() {

    private lateinit var binding: UnifiedShareFlowSettingsBinding

    private val viewModel: ContactsViewModel by activityViewModels()

    override fun injectDependencies(injector: ComponentInjector) {
        injector.injectUnifiedShareFlowSettingsFragment(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = UnifiedShareFlowSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The activity updates the flag on every resume and after each permission answer.
        viewModel.canCreateStateFlag.observe(viewLifecycleOwner) { granted ->
            bindContactsAccess(granted == true)
        }
        binding.contactsAccessButton.setOnClickListener { onContactsAccessClicked() }

        binding.customizeRow.setOnClickListener {
            it.findNavController().navigate(R.id.actionSettingsToAppCustomize)
        }
        binding.notificationsRow.setOnClickListener {
            it.findNavController().navigate(R.id.actionSettingsToNotifications)
        }
        binding.customLinksRow.setOnClickListener {
            it.findNavController().navigate(R.id.actionSettingsToCustomLinks)
        }
    }

    private fun bindContactsAccess(granted: Boolean) {
        binding.contactsAccessStatus.setText(
            if (granted) R.string.share_settings_contacts_granted else R.string.share_settings_contacts_denied
        )
        binding.contactsAccessButton.visibility = if (granted) View.GONE else View.VISIBLE
    }

    /**
     * Asks again while Android still shows the prompt. Once the user has refused for good, the
     * app's page in the system settings opens instead, and the activity reads the permission again
     * when the user comes back.
     */
    private fun onContactsAccessClicked() {
        if (shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)) {
            (requireActivity() as UnifiedShareFlowActivity).requestContactsPermission()
        } else {
            startActivity(
                Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", requireContext().packageName, null)
                )
            )
        }
    }
}
