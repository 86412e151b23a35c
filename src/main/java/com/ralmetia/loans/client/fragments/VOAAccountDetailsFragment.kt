/*
 * Shows an account's details as key/value rows built from DetailRow objects passed to newInstance.
 * newInstance stores the list in a field, onCreateView injects dependencies and inflates the
 * binding, and onViewCreated inflates one row per entry and appends it to the container in list
 * order. Rows with enabled set show a chevron, become clickable and focusable, and run that row's
 * listener when tapped.
 */
package com.ralmetia.loans.client.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.ralmetia.GlobalApplication
import com.ralmetia.loans.client.activities.VOAAccountDetailsActivity
import databinding.VoaAccountDetailsBinding
import resources.Layouts
import resources.Ids

class VOAAccountDetailsFragment : Fragment() {

    /**
     * Set in onCreateView; addDetailRow uses it, so rows can only be added after the view exists.
     */
    private lateinit var binding: VoaAccountDetailsBinding

    /**
     * Empty unless newInstance set it, and then no rows are shown.
     */
    private var details: List<VOAAccountDetailsActivity.DetailRow> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        GlobalApplication.appComponent().injectVOAAccountDetailsFragment(this)
        binding = VoaAccountDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        details.forEach { addDetailRow(it) }
    }

    private fun addDetailRow(detail: VOAAccountDetailsActivity.DetailRow) {
        val context = activity
        // Inflated with no parent, so addView gives the row the container's default layout params.
        val detailRowView = View.inflate(context, Layouts.voaAccountDetailRow, null)
        val keyText = detailRowView.findViewById<TextView>(Ids.detailKey)
        val valueText = detailRowView.findViewById<TextView>(Ids.detailValue)
        keyText.text = detail.key
        valueText.text = detail.value
        // Disabled rows keep the chevron at the layout's own visibility and get no listener.
        if (detail.enabled) {
            detailRowView.findViewById<ImageView>(Ids.detailChevron).visibility = View.VISIBLE
            detailRowView.isClickable = true
            detailRowView.isFocusable = true
            detailRowView.setOnClickListener(detail.listener)
        }

        // add the row to the container
        binding.container.addView(detailRowView)
    }

    companion object {

        /**
         * Returns a new instance of this fragment showing the given detail rows.
         */
        fun newInstance(details: List<VOAAccountDetailsActivity.DetailRow>): VOAAccountDetailsFragment {
            val fragment = VOAAccountDetailsFragment()
            // The list is held only in this field and is not put into the fragment's arguments.
            fragment.details = details
            return fragment
        }
    }
}
