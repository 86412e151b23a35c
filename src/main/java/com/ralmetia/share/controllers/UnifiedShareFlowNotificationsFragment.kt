/*
 * Shows a notifications screen for the saved contact held in an activity-scoped ContactsViewModel,
 * titled with that contact's full name. onViewCreated sets four toggles from values on the saved
 * contact and only then wires their listeners, each of which passes the new checked state to a
 * method of the contact. Every resume requests contacts permission through the hosting activity,
 * and the next button navigates to the notifications next destination.
 */
package com.ralmetia.share.controllers

import androidx.navigation.Navigation
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import com.ralmetia.core.controllers.SNFragment
import databinding.UnifiedShareFlowNotificationsBinding
import app.di.ComponentInjector
import kotlinx.coroutines.launch
import resources.NavigationIds
import app.graphql.ResourceIds
import app.ui.util.show
import app.contacts3.ContactsViewModel

class UnifiedShareFlowNotificationsFragment : SNFragment() {

    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: UnifiedShareFlowNotificationsBinding

    /**
     * Store, extras and factory all come from the activity, so this ContactsViewModel is shared
     * with other fragments of the same activity that ask for that class, and it survives this
     * fragment.
     */
    private val viewModel: ContactsViewModel by createViewModelLazy(
        viewModelClass = ContactsViewModel::class,
        storeProducer = NotificationsFragmentViewModelStoreProvider(this),
        extrasProducer = NotificationsFragmentCreationExtrasProvider(null, this),
        factoryProducer = NotificationsFragmentViewModelFactoryProvider(this)
    )

    override fun injectDependencies(appComponent: ComponentInjector) {
        appComponent.injectUnifiedShareFlowNotificationsFragment(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = UnifiedShareFlowNotificationsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Joins first and last name with one space; an empty part leaves a stray space, e.g. "Ana"
        // and "" give "Ana ".
        val userName = "${viewModel.getSavedContact().firstName()} ${viewModel.getSavedContact().lastName()}"

        binding.notificationsTitle.text = getString(
            ResourceIds.unified_share_flow_notifications_title,
            userName
        )

        show(binding.firstToggle)
        // Initial states are assigned before any listener is attached, so these assignments do not
        // call the change handlers.
        binding.firstToggle.isChecked = viewModel.getSavedContact().adjustedWeeklyCheckedState()

        show(binding.firstToggleLabel)
        show(binding.secondToggle)
        binding.secondToggle.isChecked = viewModel.getSavedContact().adjustedMonthlyCheckedState()

        show(binding.secondToggleLabel)

        show(binding.thirdToggle)
        binding.thirdToggle.isChecked = viewModel.getSavedContact().adjustedSecondQuarterlyCheckedState()

        show(binding.thirdToggleLabel)

        show(binding.fourthToggle)
        binding.fourthToggle.isChecked = viewModel.getSavedContact().adjustedFirstQuarterlyCheckedState()

        show(binding.fourthToggleLabel)

        // From here on, each user flip of a toggle forwards the new value to the saved contact
        // that the view model returns at that moment.
        binding.firstToggle.setOnCheckedChangeListener { button, checked ->
            onFirstToggleChanged(button, checked)
        }

        binding.secondToggle.setOnCheckedChangeListener { button, checked ->
            onSecondToggleChanged(button, checked)
        }

        binding.thirdToggle.setOnCheckedChangeListener { button, checked ->
            onThirdToggleChanged(button, checked)
        }

        binding.fourthToggle.setOnCheckedChangeListener { button, checked ->
            onFourthToggleChanged(button, checked)
        }

        binding.notificationsNextButton.setOnClickListener {
            onNextButtonClicked(it)
        }

    }

    override fun onResume() {
        super.onResume()

        // Launched in lifecycleScope so the request is cancelled if the fragment is destroyed; it
        // repeats on every resume, and the cast throws unless the host is
        // UnifiedShareFlowActivity.
        lifecycleScope.launch {

            (activity as UnifiedShareFlowActivity).requestContactsPermission(false)

        }
    }

    private fun onFirstToggleChanged(button: CompoundButton, checked: Boolean) {
        viewModel.getSavedContact().run {
            srcHasAccountOwner(checked)
        }
    }

    private fun onSecondToggleChanged(button: CompoundButton, checked: Boolean) {
        viewModel.getSavedContact().run {
            srcIsBlocked(checked)
        }
    }

    private fun onThirdToggleChanged(button: CompoundButton, checked: Boolean) {
        viewModel.getSavedContact().run {
            srcIsDefaultImage(checked)
        }
    }

    private fun onFourthToggleChanged(button: CompoundButton, checked: Boolean) {
        viewModel.getSavedContact().run {
            srcExperiencesShutdown(checked)
        }
    }

    /**
     * The NavController is found from the next button's view, so this works only while that view
     * sits inside a navigation host.
     */
    private fun onNextButtonClicked(view: View) {
        Navigation.findNavController(binding.notificationsNextButton).navigate(
            NavigationIds.notificationsNextDestination
        )
    }

}
