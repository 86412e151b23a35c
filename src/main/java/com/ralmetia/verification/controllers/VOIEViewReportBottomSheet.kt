/*
 * Shows a bottom sheet with two rows that open the payroll or paystub document of a VOIE report
 * through the parent VOIEPageFragment. The companion show stores both document guids in the
 * arguments. updateViews runs on each resume, reads the guids back and attaches handlers that call
 * showLoanDoc and then dismiss.
 */
package com.ralmetia.verification.controllers

import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import bindings.VoieViewReportBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ralmetia.core.context.SNBottomSheet
import app.di.ComponentInjector
import app.ui.util.setGroupClickListener
import app.graphql.LayoutRes

class VOIEViewReportBottomSheet : SNBottomSheet() {
    /**
     * This throws IllegalStateException unless the parent fragment is a VOIEPageFragment, and
     * onCreateDialog needs that parent's voieActivity.
     */
    val pageFragment: VOIEPageFragment get() = requireParentFragment() as? VOIEPageFragment
        ?: throw IllegalStateException("Fragment created on wrong fragment")

    private lateinit var binding: VoieViewReportBinding

    companion object {
        fun show(fragmentManager: FragmentManager, payrollDocGuid: String, paystubDocGuid: String) {
            VOIEViewReportBottomSheet().apply {
                arguments = bundleOf(
                    "PAYROLL_DOC_GUID" to payrollDocGuid,
                    "PAYSTUB_DOC_GUID" to paystubDocGuid
                )
            }.show(fragmentManager, "VOIE_VIEW_REPORT_BOTTOM_SHEET")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?) = BottomSheetDialog(pageFragment.voieActivity).also {
        val rootView = LayoutInflater.from(activity).inflate(LayoutRes.bottom_sheet_voie_view_report, null)
        it.setContentView(rootView)
        binding = VoieViewReportBinding.bind(rootView)
        it.show()
    }

    override fun onResume() {
        super.onResume()
        updateViews(false)
    }

    override fun updateViews(refresh: Boolean) {
        if (dialog == null) {
            return
        }
        dialog!!
        // If either guid is missing or is not a String, updateViews returns before setting any
        // listener, and that includes the close button.
        val payrollDocGuid = arguments?.get("PAYROLL_DOC_GUID") as? String ?: return
        val paystubDocGuid = arguments?.get("PAYSTUB_DOC_GUID") as? String ?: return

        binding.closeButton.setOnClickListener {
            dismiss()
        }

        // Each group opens its own document guid through the parent before the sheet dismisses.
        binding.payrollGroup.setGroupClickListener {
            pageFragment.showLoanDoc(payrollDocGuid)
            dismiss()
        }

        binding.paystubGroup.setGroupClickListener {
            pageFragment.showLoanDoc(paystubDocGuid)
            dismiss()
        }
    }

    override fun injectDependencies(appComponent: ComponentInjector) {
        appComponent.injectVOIEViewReportBottomSheet(this)
    }
}
