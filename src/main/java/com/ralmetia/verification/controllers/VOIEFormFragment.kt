/*
 * Shows the order form: it rebuilds a state dropdown from StateCodes, then fills any fields saved
 * in the "formData" argument. On submit, it checks the fields in a fixed order and shows the first
 * error through the host activity. When every check passes, it builds an OrderVOIEInput from the
 * field texts and passes it to the parent page's showOrderSummary. The companion handlers take the
 * fragment as self, so they can only run once binding has been set.
 */
package com.ralmetia.verification.controllers

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ralmetia.snui.widget.SNUISpinner
import com.ralmetia.verification.models.VOIEOrderFormData
import databinding.FragmentVoieFormBinding
import databinding.SpinnerHeaderBinding
import databinding.SpinnerItemBinding
import com.apollographql.apollo3.api.Optional
import lending.OrderVOIEInput
import app.graphql.LayoutRes
import app.ui.util.DateParser
import app.ui.util.StateCodes
import app.ui.util.StringUtils

class VOIEFormFragment : AbstractVOIEFragment() {
	/**
	 * Set in onCreateView; isFormValid and the click handlers read it, so none of them may run
	 * before the view is created.
	 */
	private lateinit var binding: FragmentVoieFormBinding

	private companion object {
		/**
		 * Does nothing when validation fails, because isFormValid has already shown the matching
		 * error.
		 */
		private fun onSubmitClicked(self: VOIEFormFragment, view: View) {
			if (self.isFormValid()) {
				val email = self.binding.email.text
				val firstName = self.binding.firstName.text
				val lastName = self.binding.lastName.text
				val phone = self.binding.phone.text
				val ssn = self.binding.ssn.text
				val dob = self.binding.dob.text
				val address = self.binding.street1.text
				// The second street line is optional in the order input
				val address2 = Optional.presentIfNotNull(self.binding.street2.text)
				val city = self.binding.city.text
				// This is the code last passed to setSelection, which is "" for the blank first
				// entry; isFormValid rejects that blank value.
				val stateCode = self.binding.state.selected
				val zipCode = self.binding.zip.text

				val orderInput = OrderVOIEInput(
					city = city, dob = dob, email = email, firstName = firstName, lastName = lastName,
					phone = phone, ssn = ssn, state = stateCode, street1 = address,
					street2 = address2, zip = zipCode
				)
				self.requireParentPage().showOrderSummary(orderInput)
			}
		}

		private fun onStateSelected(
			parent: SNUISpinner,
			header: View,
			stateCode: String,
			view: SpinnerItemBinding,
			anchor: View
		) {
			parent.dismiss()
			// The blank entry, or any code StateCodes cannot name, shows an empty label instead of
			// null.
			SpinnerHeaderBinding.bind(header).label.text = StateCodes.nameFor(stateCode) ?: ""
			parent.setSelection(header, stateCode)
		}
	}

	private fun isFormValid(): Boolean {
		// The checks stop at the first failure, so only one message appears; for example, a bad
		// email together with a blank name reports only the email.
		return when {
			!StringUtils.isValidEmail(binding.email.text) -> {
				requireParentPage().hostActivity().showError("Please enter valid email")
				false
			}
			binding.firstName.text.isBlank() || binding.lastName.text.isBlank() -> {
				requireParentPage().hostActivity()
					.showError("Please enter full name")
				false
			}
			!StringUtils.isValidPhone(binding.phone.text, requireParentPage().hostActivity()) -> {
				requireParentPage().hostActivity()
					.showError("Please enter valid phone number")
				false
			}
			DateParser.parse(binding.dob.text) == null -> {
				requireParentPage().hostActivity()
					.showError("Please enter valid date of birth")
				false
			}
			// Only the length is checked here, so any nine characters pass.
			binding.ssn.text.length != 9 -> {
				requireParentPage().hostActivity().showError("Please enter valid SSN")
				false
			}
			binding.street1.text.isBlank() || binding.state.selected.isBlank() || binding.city.text.isBlank() || !StringUtils.isValidZipCode(binding.zip.text) -> {
				requireParentPage().hostActivity()
					.showError("Please enter valid address info")
				false
			}
			else -> true
		}
	}

	/* Lifecycle */
	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		val win = inflater.inflate(LayoutRes.fragment_voie_form, container, false)
		binding = FragmentVoieFormBinding.bind(win)
		val formData = arguments?.getParcelable<VOIEOrderFormData>("formData")

		/* States */
		run {
			val parent = binding.state
			// The leading "" adds an empty first row, so the dropdown can start with no state
			// chosen.
			val states = listOf("") + StateCodes.all()

			val header = inflater.inflate(LayoutRes.spinner_header, null, false)
			val headerWin = SpinnerHeaderBinding.bind(header)

			val items = ArrayList<View>(states.size).apply {
				for (state in states) {
					val win = inflater.inflate(LayoutRes.spinner_item, null, false)
					val view = SpinnerItemBinding.bind(win).apply {
						label.movementMethod = ScrollingMovementMethod()
						label.text = StateCodes.nameFor(state) ?: ""
					}

					// Each listener keeps its own state code, so a tapped row records exactly the
					// code it shows.
					win.setOnClickListener { onStateSelected(parent, header, state, view, it) }
					add(win)
				}
			}

			parent.setItems(items)
			// Uses the saved state code, or the blank entry when there is none; the label and the
			// selection are set together so the header matches the value that will be submitted.
			headerWin.label.text = StateCodes.nameFor(formData?.stateCode ?: states.first())
			parent.setSelection(header, formData?.stateCode ?: states.first())
		}

		// Only the saved fields that are not null overwrite the inflated defaults; the state was
		// already applied above.
		if (formData != null) {
			formData.email?.let { binding.email.text = it }
			formData.firstName?.let { binding.firstName.text = it }
			formData.lastName?.let { binding.lastName.text = it }
			formData.phone?.let { binding.phone.text = it }
			formData.ssn?.let { binding.ssn.text = it }
			formData.dob?.let { binding.dob.text = it }
			formData.streetLine1?.let { binding.street1.text = it }
			formData.streetLine2?.let { binding.street2.text = it }
			formData.city?.let { binding.city.text = it }
			formData.zipCode?.let { binding.zip.text = it }
		}

		return win
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		binding.submitButton.setOnClickListener { onSubmitClicked(this, it) }
	}
}
