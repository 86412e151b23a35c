/*
 * Shows the result screen for an order, with icon, title and button chosen by the "fromForm"
 * argument. When true, the order was just placed, and Done finishes the host activity. Otherwise
 * the screen describes an earlier order, and the button asks the parent page to contact about it
 * using "orderGuid". Missing name and date arguments fall back to fixed text.
 */
package com.ralmetia.verification.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import databinding.FragmentVoieOrderedBinding
import app.loans.DrawableUtils
import app.attrs2.ResourceIdsC
import app.graphql.LayoutRes
import app.graphql.ResourceIds
import app.ui.util.ValueUtils

class VOIEOrderedFragment : AbstractVOIEFragment() {
	private companion object {
		private fun onContactClicked(orderGuid: String?, self: VOIEOrderedFragment, view: View) {
			// When no orderGuid was passed, the tap does nothing.
			orderGuid?.let { self.requireParentPage().contactAboutOrder(it) }
		}

		private fun onDoneClicked(self: VOIEOrderedFragment, view: View) {
			self.requireParentPage().hostActivity().finish()
		}
	}

	/* Lifecycle */
	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		return inflater.inflate(LayoutRes.fragment_voie_ordered, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		val win = FragmentVoieOrderedBinding.bind(view)

		// A missing "fromForm" key reads as false from getBoolean, so the screen then shows the
		// previously-ordered branch.
		val successFromForm = ValueUtils.isTruthy(arguments?.getBoolean("fromForm"))
		val orderGuid = arguments?.getString("orderGuid")
		// These defaults fill the title's format arguments when the caller gave no name or date.
		val borrowerName = arguments?.getString("borrowerName") ?: "the borrower"
		val orderDate = arguments?.getString("orderDate") ?: "N/A"

		if (successFromForm) {
			win.icon.setImageDrawable(
				DrawableUtils.getDrawable(
					requireParentPage().hostActivity(),
					ResourceIdsC.ic_voie_ordered
				)
			)
			win.title.text = getString(ResourceIds.voie_ordered_message, borrowerName)

			win.actionButton.setText(ResourceIds.voie_order_done)
			win.actionButton.setOnClickListener { onDoneClicked(this, it) }
		} else {
			win.icon.setImageDrawable(
				DrawableUtils.getDrawable(
					requireParentPage().hostActivity(),
					ResourceIdsC.ic_voie_previously_ordered
				)
			)
			// The date comes first in the format arguments and the name second, unlike the
			// single-argument just-ordered message.
			win.title.text = getString(ResourceIds.voie_previously_ordered_message, orderDate, borrowerName)

			win.actionButton.setText(ResourceIds.voie_order_contact)
			win.actionButton.setOnClickListener { onContactClicked(orderGuid, this, it) }
		}
	}
}
