/*
 * Shows a single-choice dialog for picking a scan filter before taking a picture, then hands that
 * choice to the camera or tips screen. newInstance packs the document name, contact, filter,
 * assignment and folder into the arguments, adding each optional value only when it is present,
 * and then shows the dialog. onCreateDialog unpacks those arguments into scanOptions and tracker.
 * DetailAdapter draws the three filter rows and pushes each new pick through selectionSubject,
 * which updates scanOptions. When OK is pressed, onTakePictureClicked logs the choice, writes
 * scanOptions and tracker into an Intent, starts the next activity and dismisses the dialog.
 */
package com.ralmetia.scanner.controllers

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.RadioButton
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.fragment.app.FragmentManager

import app.documents.DocumentPage
import app.documents.ScanDocument
import app.documents.ScanOption
import app.di.ComponentInjector
import app.graphql.LayoutIds
import app.graphql.ResourceIds
import app.graphql.StyleIds
import app.graphql.ViewIds
import app.loan.LoanDocFolder
import app.loan.LoanKey
import app.loan.LoanType
import app.prefs.AppPreferences
import app.prefs.BoolPref
import app.prefs.StringPref

import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNDialogFragment
import com.ralmetia.scanner.utils.ScannerUtils

import contacts.ContactID

import io.reactivex.subjects.PublishSubject

import javax.inject.Inject

class NewScanFragment: SNDialogFragment() {
    private val scanOptions = DocumentPage()

    /**
     * Built on first access from whatever selectedFolder and docName hold at that moment, so the
     * first use must come after both are read from the arguments, as it does in onCreateDialog.
     */
    private val tracker by lazy {
        ScanDocument.create(selectedFolder, docName)
    }

    private lateinit var adapter: DetailAdapter
    private var selectedFolder: LoanDocFolder? = null
    private lateinit var docName: String

    @Inject lateinit var scannerUtils: ScannerUtils
    @Inject lateinit var prefs: AppPreferences

    /**
     * Stays null when no filter was passed in, and onTakePictureClicked reads that as there being
     * no recommended filter.
     */
    private var filterId: Int? = null
    /**
     * Filter value of the row selected when the dialog opened, used as the baseline for the
     * recommendation check when filterId is null.
     */
    private var initialFilterValue = 0

    override fun injectDependencies(component: ComponentInjector) {
        component.injectNewScanFragment(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Injection runs before anything below, because scannerUtils is read while unpacking the
        // arguments and prefs is read when OK is pressed.
        injectDependencies(GlobalApplication.appComponent())

        arguments?.let { args ->
            selectedFolder = args.getParcelable(SELECTED_FOLDER)
            // A missing name becomes an empty string, so the lateinit field is set before tracker
            // is first touched.
            docName = args.getString(DOC_NAME) ?: ""

            scanOptions.fileDir = scannerUtils.scanFileDirectory()

            // This is the first access to tracker, so it is created here from the folder and name
            // just read.
            tracker.updateContactId(args.getParcelable(CONTACT_ID))
            // The loan and loan-app ids are copied only when the folder and that id are both
            // non-null.
            selectedFolder?.loanID?.guid?.also {
                tracker.updateLoanId(it)
            }
            selectedFolder?.loanAppID?.guid?.also {
                tracker.updateLoanAppId(it)
            }

            // The key is present only when newInstance got a filter, so containsKey tells "no
            // filter" apart from any int value, including 0.
            if (args.containsKey(FILTER_ID)) {
                filterId = args.getInt(FILTER_ID)
                scanOptions.setFilterType(args.getInt(FILTER_ID))
            }
            if (args.containsKey(ASSIGNMENT_ID)) {
                tracker.updateAssignmentId(args.getString(ASSIGNMENT_ID))
            }
        }

        // The adapter picks its starting row from the current filter type, and a value that
        // matches no row falls back to row 0.
        adapter = DetailAdapter(requireContext(),
                DetailItem.buildItems(scanOptions.filterType),
                scanOptions.filterType
        )
        // Example: filter type 3 selects row 1, so initialFilterValue is 3. An unmatched type
        // selects row 0, which gives 1.
        initialFilterValue = adapter.getFilterValueAt(adapter.selectedIndex)
        // Each row change the adapter emits overwrites the filter on scanOptions, so scanOptions
        // holds the latest pick when OK is pressed.
        adapter.selectionSubject.subscribe { filterType ->
            scanOptions.setFilterType(filterType)
        }

        // Passing null as the click listener leaves row taps to the listeners that DetailAdapter
        // sets in getView.
        return AlertDialog.Builder(activity, StyleIds.DIALOG_THEME)
                .setTitle(ResourceIds.newScanTitle)
                .setSingleChoiceItems(adapter, adapter.selectedIndex, null)
                .setPositiveButton(ResourceIds.ok) { di, i -> onTakePictureClicked(di, i) }
                .setNegativeButton(ResourceIds.cancel) { di, i -> onCancelClicked(di, i) }
                .create()
    }

    /**
     * Reports the filter choice to analytics, opens the next scan screen carrying scanOptions and
     * tracker, and closes the dialog.
     */
    private fun onTakePictureClicked(di: DialogInterface, i: Int) {
        Bundle().apply {
            putInt("value", scanOptions.filterType)
            putString("filter_type_doc_name", tracker.documentName())
            // True when no filter came in through the arguments.
            putBoolean("filter_type_no_recommendation", filterId == null)
            // Whether the chosen filter matches the recommended one (or the initially selected row when none was given)
            putBoolean("filter_type_used_recommendation", scanOptions.filterType == (filterId ?: initialFilterValue))
        }.let { extras ->
            if (prefs.getStringValue(StringPref.CURRENT_DOC_UPLOAD_EVENT) == null) {
                // Only the first event is stored; if an event is already recorded, it is kept.
                prefs.setStringValue(StringPref.CURRENT_DOC_UPLOAD_EVENT, "SCAN_chose_take_picture")
            }
            logUtils.logEvent("SCAN_chose_take_picture", extras)
        }

        // Users who have not yet seen the scanner tips are sent to the tips screen instead of the
        // camera.
        val klass = if (prefs.getFlag(BoolPref.HAS_SEEN_SCANNER_TIPS)) {
            AbstractScannerActivity.getCameraActivityClass()
        } else {
            ScannerTipsActivity::class.java
        }

        val intent = Intent(activity, klass)
        // The next activity takes its settings from these extras, so both writes must happen
        // before startActivity.
        scanOptions.writeToIntent(intent)
        tracker.putExtras(intent)

        startActivity(intent)
        dismiss()
    }

    private fun onCancelClicked(dialog: DialogInterface, which: Int) {
        dismiss()
    }

    /**
     * One dialog row: a title, an optional description that the row hides when it is null, and the
     * filter value the row stands for.
     */
    private class DetailItem(@StringRes val titleRes: Int, @StringRes val descriptionRes: Int?, val filterValue: Int) {
        companion object {
            @StringRes val TITLE_RES_1 = ResourceIds.scanFilterLabel
            @StringRes val TITLE_RES_2 = ResourceIds.scanFilter3Title
            @StringRes val TITLE_RES_3 = ResourceIds.scanFilter3Description
            @StringRes val TITLE_RES_4 = ResourceIds.scanFilter1Title
            @StringRes val TITLE_RES_5 = ResourceIds.scanFilter1Description
            @StringRes val TITLE_RES_6 = ResourceIds.scanFilter2Title
            @StringRes val TITLE_RES_7 = ResourceIds.scanFilter2Description

            /**
             * Rows come back ordered by filter value 1, 3, 2, so a row index is not the filter
             * value; use getFilterValueAt or indexOfFilterValue to convert between them.
             */
            fun buildItems(filter: Int): Array<DetailItem> {
                return arrayOf(
                    DetailItem(
                        TITLE_RES_4,
                        TITLE_RES_5,
                        1),
                    DetailItem(
                        TITLE_RES_2,
                        TITLE_RES_3,
                        3),
                    DetailItem(
                        TITLE_RES_6,
                        TITLE_RES_7,
                        2)
                )
            }
        }
    }

    /**
     * The adapter owns the selected row, and the radio buttons only mirror selectedIndex.
     */
    private class DetailAdapter(context: Context, private val detailItems: Array<DetailItem>, filter: Int?): BaseAdapter() {
        private val inflater: LayoutInflater

        var selectedIndex = 0
            private set

        private fun onRowClicked(position: Int, view: View) {
            select(position)
        }

        fun getFilterValueAt(index: Int): Int {
            return detailItems[index].filterValue
        }

        init {
            inflater = LayoutInflater.from(context)

            // With no filter, row 0 is selected.
            selectedIndex = if (filter == null) {
                0
            } else {
                indexOfFilterValue(filter)
            }
        }

        /**
         * Maps a filter value to its row and returns 0 instead of -1 when no row matches, so
         * selectedIndex stays a usable index; for example, 2 maps to row 2 and 7 maps to row 0.
         */
        fun indexOfFilterValue(filter: Int): Int {
            return detailItems.indexOfFirst {
                it.filterValue == filter
            }.let {
                if (it == -1) {
                    0
                } else {
                    it
                }
            }
        }

        val selectionSubject: PublishSubject<Int> = PublishSubject.create<Int>()

        /**
         * Returns and emits the new row's filter value, or returns null without emitting when that
         * row is already selected, so repeated taps on one row cause no update.
         */
        fun select(index: Int): Int? {
            if (selectedIndex != index) {
                selectedIndex = index

                // Redraws the rows so that only the new row's radio button shows as checked.
                notifyDataSetChanged()

                return getFilterValueAt(index).also {
                    selectionSubject.onNext(it)
                }
            }

            return null
        }

        override fun getCount(): Int {
            return detailItems.size
        }

        override fun getItem(position: Int): Any {
            return detailItems[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // Reuses a recycled row view when the list supplies one.
            val view = convertView ?: inflater.inflate(LayoutIds.newScanOptionItem, parent, false)

            val detailItem = detailItems[position]

            view.findViewById<TextView>(ViewIds.title).apply {
                text = context.getString(detailItem.titleRes)
            }

            view.findViewById<TextView>(ViewIds.description).apply {
                // Visibility is set on both paths, so a recycled view never keeps a description
                // state left over from another row.
                if (detailItem.descriptionRes != null) {
                    text = context.getString(detailItem.descriptionRes)
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }

            view.findViewById<RadioButton>(ViewIds.radioButton).apply {
                isChecked = position == selectedIndex
                // Not clickable, so the row's own listener handles the tap and keeps selectedIndex
                // in charge.
                isClickable = false
            }

            // Set on every bind, so a recycled view reports its current position.
            view.setOnClickListener { rowView ->
                onRowClicked(position, rowView)
            }

            return view
        }
    }

    companion object {
        private const val DOC_NAME = "DOC_NAME"
        private const val CONTACT_ID = "CONTACT_ID"
        private const val FILTER_ID = "FILTER_ID"
        private const val ASSIGNMENT_ID = "ASSIGNMENT_ID"
        private const val SELECTED_FOLDER = "SELECTED_FOLDER"

        /**
         * Builds the arguments and shows the dialog at once under the tag "NewScan", so the
         * fragment returned to the caller is already being shown.
         */
        fun newInstance(
            fragmentManager: FragmentManager,
            docName: String = "",
            contactId: ContactID? = null,
            filterType: ScanOption? = null,
            assignmentId: String? = null,
            loanDocFolder: LoanDocFolder? = null
        ): NewScanFragment {
            return NewScanFragment().apply {
                // Optional values are put only when they are non-null, which matches the
                // containsKey checks in onCreateDialog.
                arguments = Bundle().apply {
                    putString(DOC_NAME, docName)

                    contactId?.let {
                        putParcelable(CONTACT_ID, it)
                    }

                    filterType?.let {
                        putInt(FILTER_ID, it.filterId())
                    }

                    assignmentId?.let {
                        putString(ASSIGNMENT_ID, it)
                    }

                    loanDocFolder?.let {
                        putParcelable(SELECTED_FOLDER, it)
                    }
                }
                show(fragmentManager, "NewScan")
            }
        }

        /** [newInstance] for a scan filed in [folder]. */
        fun newInstance(
            fragmentManager: FragmentManager,
            docName: String,
            contactId: ContactID?,
            filterType: ScanOption?,
            folder: LoanDocFolder?
        ): NewScanFragment = newInstance(fragmentManager, docName, contactId, filterType, loanDocFolder = folder)

        /**
         * Shows the dialog for a scan named [docName], filed in [folder] or, without one, under
         * the loan with guid [loanGuid].
         */
        fun show(
            fragmentManager: FragmentManager,
            docName: String,
            loanGuid: String? = null,
            folder: LoanDocFolder? = null
        ): NewScanFragment = newInstance(
            fragmentManager,
            docName,
            loanDocFolder = folder ?: loanGuid?.let {
                // Used only when no folder is given: a non-null loanGuid produces a folder keyed
                // to that loan, and otherwise no folder is passed.
                LoanDocFolder("", docName, LoanKey(LoanType.LOAN, it), null)
            }
        )
    }

}
