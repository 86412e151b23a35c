/*
 * Shows a bottom sheet of follow-up actions for a set of VOIE orders: calling or texting the
 * borrower, opening chat, and asking the parent page to confirm a report refresh. The companion
 * show puts the orders, name and phone into the fragment arguments, and updateViews reads them
 * back on each resume to show, hide and wire each row. Each action either starts an external
 * activity or calls into the parent VOIEPageFragment, then dismisses the dialog. The sheet must be
 * added through a child fragment manager of a VOIEPageFragment, because pageFragment throws
 * otherwise.
 */
package com.ralmetia.verification.controllers

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.auth2.UserPermissions
import bindings.VoieReportRefreshBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ralmetia.chat.controllers.ChatActivity
import com.ralmetia.chat.utils.ChatUtils
import com.ralmetia.core.context.SNBottomSheet
import com.ralmetia.verification.models.VOIEOrder
import app.di.ComponentInjector
import app.ui.util.format
import app.ui.util.hide
import app.ui.util.show
import javax.inject.Inject
import app.graphql.LayoutRes
import app.graphql.ResourceIds

class VOIEReportRefreshBottomSheet : SNBottomSheet() {
    @Inject
    lateinit var userPermissions: UserPermissions

    @Inject
    lateinit var chatUtils: ChatUtils

    /**
     * This is resolved on every access, so onCreateDialog and every click handler fail with
     * IllegalStateException if the parent fragment is not a VOIEPageFragment.
     */
    val pageFragment: VOIEPageFragment get() = requireParentFragment() as? VOIEPageFragment
        ?: throw IllegalStateException("Fragment created on wrong fragment")

    /**
     * This is set in onCreateDialog, and updateViews uses it without a check, so the dialog must
     * be created before onResume runs.
     */
    private lateinit var binding: VoieReportRefreshBinding

    companion object {
        fun show(fragmentManager: FragmentManager, orders: List<VOIEOrder>, borrowerName: String?, borrowerPhone: String?) {
           VOIEReportRefreshBottomSheet().apply {
                // The orders are wrapped in an ArrayList to put them in the Bundle, and
                // updateViews reads them back with getParcelableArrayList under the same key.
                arguments = bundleOf(
                    "VOIE_ORDERS" to ArrayList(orders),
                    "VOIE_BORROWER_NAME" to borrowerName,
                    "VOIE_BORROWER_PHONE" to borrowerPhone
                )
            }.show(fragmentManager, "VOIE_REFRESH_REPORT_BOTTOM_SHEET")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?) = BottomSheetDialog(pageFragment.voieActivity).also {
        val rootView = LayoutInflater.from(pageFragment.voieActivity).inflate(LayoutRes.bottom_sheet_voie_report_refresh, null)
        it.setContentView(rootView)
        binding = VoieReportRefreshBinding.bind(rootView)
        it.show()
    }

    override fun onResume() {
        super.onResume()
        updateViews(false)
    }

    override fun updateViews(refresh: Boolean) {
        // With no dialog there is nothing to bind, so the call does nothing.
        if (dialog == null) {
            return
        }

        val dialog = dialog!!
        // Missing arguments give an empty list, which makes order null and hides the refresh row.
        val orders = arguments?.getParcelableArrayList<VOIEOrder>("VOIE_ORDERS") ?: emptyList()
        // Most recently updated order
        val order = orders
            .sortedWith { o1, o2 -> compareValues(o2.updatedAt, o1.updatedAt) }
            .firstOrNull()
        val borrowerName = arguments?.getString("VOIE_BORROWER_NAME")
        val borrowerPhone = arguments?.getString("VOIE_BORROWER_PHONE")

        binding.closeButton.setOnClickListener {
            dialog.dismiss()
        }

        // Only the phone decides whether the call and text rows appear; the name only changes the
        // call title, and falls back to "borrower" when it is null.
        if (borrowerPhone == null) {
            binding.callLayout.hide()
            binding.textLayout.hide()
            binding.textDivider.hide()
            binding.callDivider.hide()
        } else {
            binding.callLayout.show()
            val nameOrTitle = borrowerName ?: "borrower"
            binding.callTitle.text = getString(ResourceIds.call_borrower, nameOrTitle)
            binding.callPhoneNumber.text = borrowerPhone
            binding.callLayout.setOnClickListener {
                val phoneIntent = Intent(Intent.ACTION_DIAL)
                phoneIntent.data = Uri.parse("tel:${borrowerPhone}")
                // If no app can handle the dial intent, the exception is swallowed and the sheet
                // still dismisses.
                try { pageFragment.startActivity(phoneIntent) } catch (e: ActivityNotFoundException) { }
                dialog.dismiss()
            }

            binding.textDivider.show()
            binding.callDivider.show()
            binding.textLayout.show()
            binding.textPhoneNumber.text = borrowerPhone
            binding.textLayout.setOnClickListener {
                val smsIntent = Intent(Intent.ACTION_SENDTO)
                // The number is passed through Uri.encode for the smsto URI, while the tel URI
                // above uses it as given.
                smsIntent.data = Uri.parse("smsto:" + Uri.encode(borrowerPhone))
                try { pageFragment.startActivity(smsIntent) } catch (e: ActivityNotFoundException) { }
                dialog.dismiss()
            }
        }

        // The "chatEnabled" permission flag controls whether the chat row is visible.
        if (userPermissions.isEnabled("chatEnabled")) {
            binding.chatLayout.show()
            binding.chatDivider.show()
            binding.chatLayout.setOnClickListener {
                val chatIntent = Intent(pageFragment.voieActivity, ChatActivity::class.java)
                // This starts from the sheet itself, not from pageFragment, and it is not wrapped
                // in a try.
                startActivity(chatIntent)
                dialog.dismiss()
            }
        } else {
            binding.chatLayout.hide()
            binding.chatDivider.hide()
        }

        // Three conditions must all hold: a newest order exists, "voa_refresh_enabled" is on, and
        // at least one order has an approved report. The approved order need not be the newest
        // one. For example, with A updated later but not approved and B approved, the row is
        // shown, yet the refresh targets A.
        if (order != null && userPermissions.isEnabled("voa_refresh_enabled") && orders.any { it.isReportApproved }) {
            binding.refreshLayout.show()
            binding.refreshLayout.setOnClickListener {
                // The parent's confirmation receives the newest order's formatted updatedAt and
                // its guid.
                pageFragment.showConfirmRefresh(format(order.updatedAt), order.guid)
                dialog.dismiss()
            }
        } else {
            binding.refreshLayout.hide()
        }
    }

    override fun injectDependencies(appComponent: ComponentInjector) {
        appComponent.injectVOIEReportRefreshBottomSheet(this)
    }
}
