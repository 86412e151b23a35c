/*
 * Base bottom sheet for VOA refreshes. It either opens VOARequestFormActivity for a refresh pair,
 * or confirms in a dialog and then calls LoanOrderManager.requestVoaRefresh, showing a loading
 * dialog and a toast with the outcome. When the form returns RESULT_OK, the sheet asks a
 * DocEventListener host to refresh and then dismisses itself.
 */
package com.ralmetia.loans.client.dialogs

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import app.graphql.ResourceIds
import app.loan.VoaRefreshPair
import app.loans.LoanOrderManager
import app.ui.util.showShortToastRes
import app.ui.util.showShortToastText
import app.ui3.LoadingDialog
import com.ralmetia.core.context.SNBottomSheet
import com.ralmetia.loans.client.activities.VOARequestFormActivity
import javax.inject.Inject
import ui.review.list.DocEventListener

abstract class AbstractVOABottomSheet : SNBottomSheet() {
    @Inject
    lateinit var voaUtils: LoanOrderManager

    companion object

    // Listener taken from the activity, else the parent fragment, else the activity's first fragment
    private val host: DocEventListener?
        get() = activity as? DocEventListener
            ?: parentFragment as? DocEventListener
            ?: activity?.supportFragmentManager?.fragments?.firstOrNull() as? DocEventListener

    fun startRequestForm(pair: VoaRefreshPair) {
        val intent = Intent(activity, VOARequestFormActivity::class.java)
        intent.putExtra("VOA_REFRESH_PAIR", pair)
        // onActivityResult matches request code 111 and calls notifyAndDismiss when the form
        // returns RESULT_OK.
        startActivityForResult(intent, 111)
    }

    fun notifyAndDismiss() {
        // If no host listener is found, the chain stops and the sheet stays open. dismiss runs
        // only after refresh(true) returns a non-null value.
        host?.refresh(true)?.also { this@AbstractVOABottomSheet.dismiss() }
    }

    /**
     * Asks to refresh the VOA report of [pair] and, once confirmed, sends the request.
     */
    fun requestRefresh(pair: VoaRefreshPair) = showConfirmDialog(pair)

    fun showConfirmDialog(pair: VoaRefreshPair) {
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(getString(ResourceIds.hp))
        builder.setMessage(getString(ResourceIds.gp))
        builder.setPositiveButton(ResourceIds.Bk) { dialog, _ ->
            handleConfirm(pair, builder)
            dialog.dismiss()
        }
        builder.setNegativeButton(ResourceIds.V2) { dialog, _ -> dialog.cancel() }
        builder.show()
    }

    private fun handleConfirm(pair: VoaRefreshPair, builder: AlertDialog.Builder) {
        val loadingDialog = LoadingDialog.createWithResId(requireContext(), ResourceIds.Uk)
        val single = voaUtils.requestVoaRefresh(pair)
        addDisposable(
            single.subscribe(
                {
                    loadingDialog.dismiss()
                    // A true result shows ResourceIds.W8 and false shows ResourceIds.S8. S8 is
                    // also the fallback text when an error has no message.
                    showShortToastRes(
                        builder.context,
                        if (it) ResourceIds.W8 else ResourceIds.S8
                    )
                },
                {
                    loadingDialog.dismiss()
                    showShortToastText(
                        builder.context,
                       it.message ?: getString(ResourceIds.S8)
                    )
                }
            )
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Non-OK results and unknown request codes go to the superclass unchanged. Only RESULT_OK
        // with code 111 or 222 refreshes the host and closes the sheet.
        if (resultCode != Activity.RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data)
            return
        }
        if (requestCode == 111 || requestCode == 222) notifyAndDismiss()
        else super.onActivityResult(requestCode, resultCode, data)
    }
}
