/*
 * Shows a summary of the VOIE orders passed in the fragment's "orders" argument. The most recently
 * updated order becomes the primary one, and an approval or ready date is shown from it. Income is
 * totalled from employers with confidence of at least 100, and every employer from every report is
 * listed as a row. onViewCreated sets orders and primaryOrder, and the click handlers read them
 * later, so the handlers rely on it having run first.
 */
package com.ralmetia.verification.controllers

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.graphql.LayoutRes
import app.graphql.PluralsRes
import app.graphql.ResourceIds
import com.ralmetia.verification.models.VOIEEmployer
import com.ralmetia.verification.models.VOIEOrder
import databinding.EmployerRowBinding
import databinding.VoieReportBinding
import design.ColorIds
import design.DrawableIds
import app.ui.util.formatCurrencyWithGrouping
import app.ui.util.formatDate
import app.ui.util.hide
import app.ui.util.setLowCardElevation
import app.ui.util.show

class VOIEReportFragment : AbstractVOIEFragment() {
    private lateinit var binding: VoieReportBinding

    private lateinit var primaryOrder: VOIEOrder
    private lateinit var orders: List<VOIEOrder>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        // Inflates with attachToRoot false; binding to the view happens in onViewCreated, not
        // here.
        return inflater.inflate(LayoutRes.voieReport, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = VoieReportBinding.bind(view)
        setHasOptionsMenu(true)

        orders = arguments?.getParcelableArrayList<VOIEOrder>("orders").orEmpty()
        // A missing or empty argument throws, since primaryOrder needs at least one element and
        // every later step reads it.
        if (orders.isEmpty()) throw Exception("no orders")
        // The comparator puts the latest updatedAt first, so orders updated at t=5 and t=9 give
        // the t=9 one as primary.
        primaryOrder = orders.sortedWith(OrderDescendingComparator).first()

        setLowCardElevation(binding.voieReportCard)

        // A single approved order is enough to show the approved date, which comes from the
        // primary order even if that one is not the approved one; the note view is hidden in both
        // branches.
        if (orders.any { it.isReportApproved }) {
            hide(binding.reportStatusView)
            hide(binding.reportNoteView)
            binding.reportDateText.text =
                getString(ResourceIds.reportApprovedOn, formatDate(primaryOrder.updatedAt))
        } else {
            show(binding.reportStatusView)
            hide(binding.reportNoteView)
            binding.reportDateText.text =
                getString(ResourceIds.reportReadyOn, formatDate(primaryOrder.reportReadyAt))
        }

        // Employers from all orders are merged into one list; an order with a null report adds
        // none, and the same employer appearing in two reports is kept twice.
        val employers = mutableListOf<VOIEEmployer>()
        for (order in orders) {
            employers.addAll(order.report?.employers.orEmpty())
        }
        // Employers at confidence 100 with 3000 and confidence 80 with 2000 give a total of 3000,
        // a verified count of 1 and an all-employers count of 2.
        val verifiedEmployers = employers.filter { it.confidence >= 100 }
        val verifiedTotalIncome = verifiedEmployers.sumOf { it.grossMonthlyIncome }

        binding.totalIncomeText.text = verifiedTotalIncome.formatCurrencyWithGrouping()
        binding.employerCountText.text = resources.getQuantityString(
            PluralsRes.verifiedEmployers,
            verifiedEmployers.size,
            verifiedEmployers.size
        )
        // Clearing first leaves the container with one row per merged employer.
        binding.employerRowsContainer.removeAllViews()
        binding.allEmployersCountText.text =
            resources.getQuantityString(PluralsRes.allEmployers, employers.size, employers.size)
        // Highest confidence, then highest income, first
        for (employer in employers.sortedWith(
            compareBy({ it.confidence }, { it.grossMonthlyIncome })
        ).reversed()) {
            binding.employerRowsContainer.addView(createEmployerRow(view, employer))
        }

        // Only orders with a loanDocGuid enable the PDF button, and the handler receives just this
        // filtered list.
        val ordersWithPDFs = orders.filter { it.loanDocGuid != null }
        if (ordersWithPDFs.isNotEmpty()) {
            show(binding.pdfButton)
            binding.pdfButton.setOnClickListener { onPdfButtonClick(ordersWithPDFs, this, it) }
        } else {
            hide(binding.pdfButton)
        }

        binding.primaryOrderButton.setOnClickListener { onPrimaryOrderClick(this, it) }
    }

    private fun createEmployerRow(view: View, source: VOIEEmployer): View {
        val binding = EmployerRowBinding.inflate(layoutInflater)
        binding.employerNameText.text = source.employerName ?: "N/A"
        binding.incomeText.text = source.grossMonthlyIncome.formatCurrencyWithGrouping()
        // The layout's default icon is kept as the fallback when getDrawable returns null.
        var drawable: Drawable = binding.iconImage.drawable
        if (source.confidence >= 100) {
            drawable = ContextCompat.getDrawable(view.context, DrawableIds.verifiedIcon) ?: drawable
            drawable.setTint(ContextCompat.getColor(view.context, ColorIds.verifiedTint))
        } else {
            drawable = ContextCompat.getDrawable(view.context, DrawableIds.unverifiedIcon) ?: drawable
            drawable.setTint(ContextCompat.getColor(view.context, ColorIds.unverifiedTint))
        }
        binding.iconImage.setImageDrawable(drawable)
        return binding.root
    }

    private object OrderDescendingComparator : Comparator<VOIEOrder> {
        override fun compare(left: VOIEOrder, right: VOIEOrder): Int {
            // Passing right before left reverses the natural order of updatedAt, so newer orders
            // sort first.
            return compareValues(right.updatedAt, left.updatedAt)
        }
    }

    private fun onPdfButtonClick(
        ordersWithPDFs: List<VOIEOrder>,
        reportFragment: VOIEReportFragment,
        view: View,
    ) {
        // With two or more PDF orders, finding both a payroll and a paystub order
        // (case-insensitive, first match each) opens a sheet offering both. Otherwise the payroll
        // order, or failing that the paystub order, is shown. It throws if neither type is
        // present.
        if (ordersWithPDFs.size > 1) {
            val payrollOrder =
                ordersWithPDFs.find { it.orderType.lowercase() == "payroll" }
            val paystubOrder =
                ordersWithPDFs.find { it.orderType.lowercase() == "paystub" }
            if (payrollOrder != null && paystubOrder != null) {
                VOIEViewReportBottomSheet.show(
                    reportFragment.requireParentPage().childFragmentManager,
                    payrollOrder.loanDocGuid!!,
                    paystubOrder.loanDocGuid!!
                )
                return
            }
            val order = payrollOrder ?: paystubOrder
            ?: throw Exception("This should never happen.")
            reportFragment.requireParentPage().showLoanDoc(order.loanDocGuid!!)
            return
        }
        // With one PDF order, this shows the primary order's loan document.
        val pageFragment = reportFragment.requireParentPage()
        pageFragment.showLoanDoc(reportFragment.primaryOrder.loanDocGuid!!)
    }

    private fun onPrimaryOrderClick(reportFragment: VOIEReportFragment, view: View) {
        val pageFragment = reportFragment.requireParentPage()
        // The primary order's guid goes to the parent page's approval confirmation.
        pageFragment.showConfirmApprove(reportFragment.primaryOrder.guid)
    }
}
