/*
 * Shows a read-only list of label and value rows for a rate, read from the host activity's intent.
 * An expiration date string extra takes precedence. Otherwise a parcelled RateInfo supplies the
 * rows, and a pending lock may change the status title and message. RateDetailsAdapter renders
 * each row as a non-editable SNUIInput; with no rows a toast is shown and no adapter is set. The
 * action button asks the activity to reload rates.
 */
package com.ralmetia.pricing.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.ItemViewHolder
import app.ui.util.SpacingItemDecoration
import app.ui.util.dpToRoundedPx
import app.ui.util.resolveStringResource
import app.ui.util.showShortToastRes
import app.eligibility.RateInfo
import com.ralmetia.snui.widget.SNUIInput
import databinding.RateDetailsBinding
import java.util.Date

class OBRateDetailsFragment : AbstractOBFragment() {

    override fun onCreateView(inflater : LayoutInflater, container : ViewGroup?, savedInstanceState : Bundle?) : View? {
        return inflater.inflate(R.layout.rate_details, container, false)
    }

    override fun onViewCreated(view : View, savedInstanceState : Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = RateDetailsBinding.bind(view)
        binding.detailsRecyclerView.run {
            layoutManager = LinearLayoutManager(requireContext())
            // Adds 16 dp of spacing, converted to pixels with this fragment's resources.
            addItemDecoration(SpacingItemDecoration(dpToRoundedPx(16.0f, this@OBRateDetailsFragment.resources)))
        }
        var rateDetailsList = emptyList<Pair<String, String>>()

        val intent = obActivity.intent
        val dateString = intent?.getStringExtra("RATE_EXPIRATION_DATE")
        // This path yields exactly one row, and any RateInfo extra is ignored.
        if (intent != null && dateString != null) {
            val expirationDate = getString(R.string.rate_details_expiration_date)
            rateDetailsList = listOf(expirationDate to dateString)
        } else {
            val rateInfo = obActivity.intent?.getParcelableExtra<RateInfo>("OB_RATE_INFO")
            if (rateInfo != null) {
                // A pending lock gets the pending title. If its expiration date is before now, the
                // title becomes the expired text and a failure message is added. Other statuses
                // keep the layout's texts.
                if (rateInfo.status == RateInfo.LockStatus.PENDING) {
                    binding.statusTitle.text = getString(R.string.rate_details_rate_lock_pending)
                    rateInfo.rateLockExpirationDate?.let {
                        if (it < Date()) {
                            binding.statusTitle.text = getString(R.string.rate_details_rate_lock_expired)
                            binding.statusMessage.text = getString(R.string.rate_details_rate_lock_failed)
                        }
                    }
                }
                // The rows come from displayFields whatever the lock status.
                rateDetailsList = rateInfo.displayFields
            }
        }

        // The list is empty when neither extra is present or RateInfo has no display fields.
        if (rateDetailsList.isEmpty()) {
            obActivity.showShortToastRes(R.string.rate_details_missing)
        } else {
            binding.detailsRecyclerView.adapter = RateDetailsAdapter(rateDetailsList)
        }

        binding.actionButton.setOnClickListener {
            obActivity.reloadRates()
        }
    }

    inner class RateDetailsAdapter (private val data : List<Pair<String, String>>) : RecyclerView.Adapter<ItemViewHolder>() {

        override fun getItemCount() : Int {
            return data.size
        }

        /**
         * Both label and value go through resolveStringResource. Holders made by
         * onCreateViewHolder always hold an SNUIInput, so the cast succeeds for them. Any other
         * view is left unbound.
         */
        fun bindItem(holder : ItemViewHolder, position : Int) {
            val item = data[position]
            val view = holder.view as? SNUIInput

            if (view != null) {
                val label = item.first
                view.setLabel(resolveStringResource(label, obActivity))

                val text = item.second
                view.setText(resolveStringResource(text, obActivity))

                view.setEditable(false)
                // Makes each row full width, with height that wraps its content.
                view.setLayoutParams(RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            }
        }

        override fun onBindViewHolder(holder : ItemViewHolder, position : Int) {
            bindItem(holder, position)
        }

        override fun onCreateViewHolder(parent : ViewGroup, i : Int) : ItemViewHolder {
            return ItemViewHolder(SNUIInput(obActivity))
        }

    }

}
