/*
 * Shows a bottom sheet with two buttons that report the user's pick through flags on the
 * activity-scoped ContactsViewModel. onCreateDialog inflates and binds the layout, and onResume
 * then calls updateViews to attach the click handlers. Each handler sets its flag to true, calls
 * reemitValue on it and dismisses the sheet. Unlike the share sheet, its factory stores no
 * arguments.
 */
package com.ralmetia.share.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ralmetia.core.context.SNBottomSheet
import databinding.ShareFlowPicBottomSheetBinding
import app.ui.util.reemitValue
import app.graphql.LayoutRes
import app.di.ComponentInjector
import app.contacts3.ContactsViewModel

class UnifiedShareFlowPicBottomSheet : SNBottomSheet() {
    private val viewModel: ContactsViewModel by activityViewModels()
    private lateinit var binding: ShareFlowPicBottomSheetBinding
    private fun onFirstClicked(view: View) {
        // The first button sets loadingCompletedFlag and the second sets errorFlag, so the two
        // choices are told apart by which flag is set.
        viewModel.loadingCompletedFlag.value = true
        viewModel.loadingCompletedFlag.reemitValue()
        dismiss()
    }
    private fun onSecondClicked(view: View) {
        viewModel.errorFlag.value = true
        viewModel.errorFlag.reemitValue()
        dismiss()
    }
    override fun injectDependencies(appComponent: ComponentInjector) {
        appComponent.injectUnifiedShareFlowPicBottomSheet(this)
    }
    override fun updateViews(refresh: Boolean) {
        // As in the share sheet, binding exists only after onCreateDialog, so no listener is
        // attached while there is no dialog.
        if (this.dialog == null) return
        binding.firstButton.setOnClickListener { onFirstClicked(it) }
        binding.secondButton.setOnClickListener { onSecondClicked(it) }
    }
    companion object FACTORY {
        fun create(fm: FragmentManager?): UnifiedShareFlowPicBottomSheet {
            val fragment = UnifiedShareFlowPicBottomSheet()
            // With a null fm the fragment is returned unshown, for the caller to show.
            if (fm != null) fragment.show(fm, "UnifiedShareFlowPicBottomSheet")
            return fragment
        }
    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext())
        val view = LayoutInflater.from(requireContext()).inflate(
            LayoutRes.share_flow_pic_bottom_sheet,
            null,
        )
        dialog.setContentView(view)
        binding = ShareFlowPicBottomSheetBinding.bind(view)
        dialog.show()
        return dialog
    }
    override fun onResume() {
        super.onResume()
        updateViews(false)
    }
}
