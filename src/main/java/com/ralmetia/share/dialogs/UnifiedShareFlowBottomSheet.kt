/*
 * Presents a bottom sheet with two share options and passes the user's choice to the
 * activity-scoped ContactsViewModel. The factory stores a reshare flag in the arguments and shows
 * the sheet when given a FragmentManager. onCreateDialog inflates the layout into a
 * BottomSheetDialog and binds it, and onResume then calls updateViews to set the title, labels,
 * icons and click handlers. Each button calls its own view model method and then dismisses the
 * sheet.
 */
package com.ralmetia.share.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ralmetia.core.context.SNBottomSheet
import databinding.ShareFlowBottomSheetBinding
import app.graphql.LayoutRes
import app.graphql.ResourceIds
import app.di.ComponentInjector
import app.contacts3.ContactsViewModel
import app.attrs2.DrawableIds

class UnifiedShareFlowBottomSheet : SNBottomSheet() {
    /**
     * Scoped to the host activity, so the selection reaches anything else in that activity that
     * uses the same ContactsViewModel.
     */
    private val viewModel: ContactsViewModel by activityViewModels()
    /**
     * Assigned only in onCreateDialog; reading it before then throws, which is why updateViews
     * checks the dialog first.
     */
    private lateinit var binding: ShareFlowBottomSheetBinding
    private fun onPrimaryClicked(view: View) {
        viewModel.onPrimaryShareSelected()
        dismiss()
    }
    private fun onSecondaryClicked(view: View) {
        viewModel.onSecondaryShareSelected()
        dismiss()
    }
    override fun injectDependencies(appComponent: ComponentInjector) {
        appComponent.injectUnifiedShareFlowBottomSheet(this)
    }
    override fun updateViews(refresh: Boolean) {
        // Without a dialog, onCreateDialog has not run and binding is not set yet, so returning
        // here avoids touching an uninitialized binding.
        if (this.dialog == null) return
        // A missing arguments bundle or key reads as false; for example, create(fm, reshare =
        // true) gives reshare_title, while create(fm) gives share_title.
        val reshare = arguments?.getBoolean("reshare") ?: false
        val title =
            if (reshare) ResourceIds.reshare_title
            else ResourceIds.share_title
        binding.titleText.setText(getString(title))
        binding.primaryButton.apply {
            setLabel(context.getString(ResourceIds.primary_share_option))
            setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    DrawableIds.ic_primary_share_option,
                ),
            )
            setOnClickListener {
                onPrimaryClicked(it)
            }
        }
        binding.secondaryButton.apply {
            setLabel(context.getString(ResourceIds.secondary_share_option))
            setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    DrawableIds.ic_secondary_share_option,
                ),
            )
            setOnClickListener {
                onSecondaryClicked(it)
            }
        }
    }
    companion object FACTORY {
        /**
         * With a null fm the fragment is returned without being shown; the flag is stored under
         * the "reshare" key that updateViews reads.
         */
        fun create(fm: FragmentManager?, reshare: Boolean = false): UnifiedShareFlowBottomSheet {
            val bundle = Bundle().apply {
                putBoolean("reshare", reshare)
            }
            val fragment = UnifiedShareFlowBottomSheet()
            if (fm != null) fragment.show(fm, "UnifiedShareFlowBottomSheet")
            fragment.apply { arguments = bundle }
            return fragment
        }
    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext())
        val view = LayoutInflater.from(requireContext()).inflate(
            LayoutRes.share_flow_bottom_sheet,
            null,
        )
        dialog.setContentView(view)
        // Binds the same view given to the dialog, so updateViews updates what is on screen.
        binding = ShareFlowBottomSheetBinding.bind(view)
        dialog.show()
        return dialog
    }
    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the title, labels, icons and listeners are set again each time
        // the sheet comes back to the foreground.
        updateViews(false)
    }
}
