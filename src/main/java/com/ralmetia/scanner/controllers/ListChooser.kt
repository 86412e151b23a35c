/*
 * Lets the user pick one entry from a list of value/label pairs and passes the chosen value to a
 * callback. The companion show() builds the fragment, copies the caller's title, items, source and
 * callback into its fields, and then shows it. onCreateDialog either renders the items at once or
 * subscribes to the source and renders its list when it emits. showList swaps the progress view
 * for the recycler and wires each row to dismiss and report.
 */
package com.ralmetia.scanner.controllers

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import databinding.ListChooserBinding
import io.reactivex.Maybe
import io.reactivex.disposables.Disposable
import resources.R
import app.ui.util.TextListAdapter
import app.ui.util.hide
import app.ui.util.show

/**
 * Every field below but disposable is set only through show(); onComplete must be assigned before
 * the dialog is created.
 */
class ListChooser <T> : DialogFragment() {

    private lateinit var onComplete: ((T?) -> Unit)
    private var titleResId: Int = R.string.list_chooser_title
    /**
     * Takes precedence over source: when items is non-null, source is never subscribed.
     */
    private var items: List<Pair<T, String>>? = null
    private var source: Maybe<List<Pair<T, String>>>? = null
    private lateinit var layout: ListChooserBinding
    /**
     * Set only on the source path; it stays null when items were given or source is null.
     */
    private var disposable: Disposable? = null

    /**
     * The Cancel button only dismisses, so onComplete is not called on this path.
     */
    private fun onCancelClicked(di: DialogInterface, i: Int){
        dismiss()
    }

    /**
     * Used as the source's error handler, so a failing source closes the dialog without calling
     * onComplete.
     */
    private fun dismissDialog(){
        dismiss()
    }

    private fun showList(list: List<Pair<T, String>>){
        if (list.isEmpty()){
            onComplete(null)
            dismiss()
        }
        layout.progress.hide()
        layout.recycler.show()

        // A row tap dismisses first, then hands the adapter's value to onComplete.
        val adapter = TextListAdapter(requireContext(), list) {
            dismiss()
            @Suppress("UNCHECKED_CAST")
            onComplete(it as T?)
        }
        layout.recycler.adapter = adapter
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // This binding must exist before showList runs, since the items path calls showList
        // directly below.
        layout = ListChooserBinding.inflate(layoutInflater)
        layout.recycler.layoutManager = LinearLayoutManager(requireContext())

        this.items?.let {
            showList(it)
        } ?: run {
            // A Maybe that completes without a value calls neither handler, so the dialog stays
            // open.
            disposable = source?.subscribe(
                { showList(it) },
                { dismissDialog() }
            )

            // Nothing to show when neither items nor a source were given
            disposable?.let { return@run }
            dismiss()
        }

        return AlertDialog.Builder(requireContext())
            .setTitle(this.titleResId)
            .setView(layout.root)
            .setNegativeButton(android.R.string.cancel, this::onCancelClicked)
            .create()
    }

    override fun onDestroyView() {
        // A source that emits after the dialog has gone must not reach showList.
        disposable?.dispose()
        super.onDestroyView()
    }

    companion object {

        fun <T> show(manager: FragmentManager,
                     @StringRes titleResId: Int,
                     items: List<Pair<T, String>>?,
                     source: Maybe<List<Pair<T, String>>>?,
                     onComplete: ((T?)->Unit)
        ) {
            // The fields are assigned before show() commits the fragment, so they are set when
            // onCreateDialog reads them.
            val dialog = ListChooser<T>()
            dialog.onComplete = onComplete
            dialog.titleResId = titleResId
            dialog.items = items
            dialog.source = source
            dialog.show(manager, "ListChooser")
        }
    }
}
