/*
 * Shows a bottom sheet that lets the user call or text one cell number from the profile screen.
 * The companion show stores the number in the fragment arguments and displays the sheet under the
 * tag "CallBottomSheet". onCreateDialog inflates the layout and binding, and onResume fills in the
 * label and click handlers. Dial taps go to ProfileActivity.dialPhone and message taps go to
 * ProfileActivity.confirmSmsSend, both through a cast of the host activity.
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
import databinding.CallMessageBottomSheetBinding
import com.ralmetia.core.context.SNBottomSheet

class CallMessageBottomSheet() : SNBottomSheet() {
    companion object {
        fun show(
            fm: FragmentManager,
            cellPhone: String
        ): CallMessageBottomSheet{
            return CallMessageBottomSheet()
                .apply {
                    arguments = Bundle()
                        .apply {
                            putString("cell", cellPhone)
                        }
                    show(fm, "CallBottomSheet")
                }
        }
    }

    private lateinit var binding: CallMessageBottomSheetBinding
    private val cellPhone: String by lazy {
        // This is evaluated once, on first access. It gives an empty string when the arguments or
        // the "cell" key are missing.
        arguments?.getString("cell") ?: ""
    }

    private fun dialCell(view: View){
        (activity as ProfileActivity).dialPhone(cellPhone)
    }
    private fun messageCell(view: View){
        (activity as ProfileActivity).confirmSmsSend(cellPhone)
    }

    override fun injectDependencies(component: ComponentInjector) {
       component.injectCallMessageBottomSheet(this)
    }

    fun bindButtons(aSuiteChanged: Boolean) {
        // Binding is skipped until onCreateDialog has run, because that is where the lateinit
        // binding is assigned.
        if(dialog == null) return
        binding.cellText.text = getString(ResourceIds.CALL_CELL_TEXT, cellPhone)
        binding.dialButton.setOnClickListener { view ->
            dialCell(view)
        }
        binding.messageButton.setOnClickListener { view ->
            messageCell(view)
        }

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext()).apply {
            val contentView =
                LayoutInflater
                    .from(requireContext())
                    .inflate(LayoutRes.CALL_MESSAGE_BOTTOM_SHEET, null)

            binding = CallMessageBottomSheetBinding.bind(contentView)
            setContentView(contentView)
            show()
        }
    }

    override fun onResume() {
        super.onResume()
        bindButtons(false)
    }
}
