/*
 * Shows a bottom sheet that offers to dial either a cell number or an office number from the
 * profile screen. The companion show puts both numbers into the fragment arguments and displays
 * the sheet. onCreateDialog then inflates the layout and sets up the binding, and onResume labels
 * and wires the two buttons. Taps go to ProfileActivity.dialPhone, so the sheet must be hosted by
 * that activity.
 */
package com.ralmetia.contacts.views

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentManager
import app.di.ComponentInjector
import app.graphql.LayoutRes
import app.graphql.ResourceIds
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ralmetia.contacts.controllers.ProfileActivity
import databinding.CallBottomSheetBinding
import com.ralmetia.core.context.SNBottomSheet

class CallBottomSheet() : SNBottomSheet() {
    companion object {
        fun show(
            fm: FragmentManager,
            cellPhone: String,
            officePhone: String
        ): CallBottomSheet{
            return CallBottomSheet()
                .apply {
                    // The numbers are passed through the fragment arguments so they are kept if
                    // the fragment is recreated. They are read back under the same "cell" and
                    // "office" keys.
                    arguments = Bundle()
                        .apply {
                            putString("cell", cellPhone)
                            putString("office", officePhone)
                        }
                    show(fm, "CallBottomSheet")
                }
        }
    }

    private lateinit var binding: CallBottomSheetBinding
    /**
     * This is read lazily on first use, after the arguments are set. A missing key gives an empty
     * string instead of null.
     */
    private val cellPhone: String by lazy {
        arguments?.getString("cell") ?: ""
    }
    private val officePhone: String by lazy {
        arguments?.getString("office") ?: ""
    }

    /**
     * The cast requires the host to be ProfileActivity; any other host throws ClassCastException.
     */
    private fun dialCell(view: View){
        (activity as ProfileActivity).dialPhone(cellPhone)
    }

    private fun dialOffice(view: View){
        (activity as ProfileActivity).dialPhone(officePhone)
    }

    override fun injectDependencies(component: ComponentInjector) {
       component.injectCallBottomSheet(this)
    }

    fun bindButtons(aSuiteChanged: Boolean) {
        // binding is assigned only in onCreateDialog, so reading the lateinit field before a
        // dialog exists would throw.
        if(dialog == null) return
        binding.cellButton.apply {
            // The number is the format argument, so the label shows the actual cell number.
            text = getString(ResourceIds.CALL_CELL_TEXT, cellPhone)
            setOnClickListener { view ->
                dialCell(view)
            }
        }

        binding.officeButton.apply {
            text = getString(ResourceIds.CALL_OFFICE_TEXT, officePhone)
            setOnClickListener { view ->
                dialOffice(view)
            }
        }

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext()).apply {
            val contentView =
                LayoutInflater
                    .from(requireContext())
                    .inflate(LayoutRes.CALL_BOTTOM_SHEET, null)

            binding = CallBottomSheetBinding.bind(contentView)
            setContentView(contentView)
            show()
        }
    }

    override fun onResume() {
        super.onResume()
        bindButtons(false)
    }
}
