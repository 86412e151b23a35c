/*
 * An activity for naming a scanned document, optionally linking it to a contact and loan folder,
 * and uploading it while showing progress, success or error states. onCreate builds the view and
 * may offer document-name suggestions from the loan; the first onResume loads the document, and
 * init wires the name field and contact spinner to it. Spinner choices and contact-picker results
 * change the shared docData and save it through docsDatabase, then re-run init or softUIUpdate. A
 * send checks the name, listens for progress under a timestamp ticket, starts the upload, and ends
 * in a Done state that returns the document to the caller. The docShown flag makes sure the
 * document is loaded only once.
 */
package com.ralmetia.scanner.controllers

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.BaseAdapter
import android.widget.TextView
import android.widget.Toast
import app.auth2.SessionStorage
import app.contacts2.ContactRepository2
import app.databinding.DocSendBinding
import app.di.ComponentInjector
import app.documents.DocumentPage
import app.documents.ScanDocument
import app.imaging.DocumentUploader
import app.imaging.SavedDocsRepository
import app.loan.LoanDocFolder
import app.loans.AssignmentRepository
import app.loans.EncryptedImageStore
import app.loans.LoanManager
import app.prefs.AppPreferences
import app.prefs.BoolPref
import app.prefs.StringPref
import app.profile.Analytics
import app.profile.ContactsActivityProvider
import app.profile.ProfileRepository
import app.transfer.ProgressEvent
import app.transfer.ProgressSubject
import app.ui.util.StringUtils
import app.ui.util.isLoggedIn
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.scanner.R
import com.ralmetia.scanner.utils.ScannerUtils
import contacts.AbstractContact
import contacts.ContactID
import javax.inject.Inject
import androidx.localbroadcastmanager.content.LocalBroadcastManager

class DocSendActivity : SNAppCompatActivity() {

    companion object {
        /**
         * Count of fixed rows ("none" and "new contact") placed before the contacts in
         * ContactSpinnerAdapter, so contact index i sits at spinner position i + 2.
         */
        val headerRowCount = 2

        /**
         * Matches the contact picker's result in onActivityResult.
         */
        private const val REQUEST_CODE_CONTACT = 1
        val EXTERNAL_DOC_TAG = "external_pdf"
    }

    @Inject
    lateinit var contactLookup: ProfileRepository

    @Inject
    lateinit var contactsStore: SessionStorage

    @Inject
    lateinit var scannerUtils: ScannerUtils

    @Inject
    lateinit var loanUtils: LoanManager

    @Inject
    lateinit var transporter: DocumentUploader

    @Inject
    lateinit var docsDatabase: SavedDocsRepository

    @Inject
    lateinit var contactsRepository: ContactRepository2

    @Inject
    lateinit var prefs: AppPreferences

    /**
     * loadContacts records the selected contact ID here, and its requestList decides which
     * contacts are fetched for the spinner.
     */
    @Inject
    lateinit var contactSelectionCache: Analytics

    /**
     * Observed by upload ticket in onSendClicked to drive the progress bar.
     */
    @Inject
    lateinit var progressStream: ProgressSubject

    @Inject
    lateinit var contactsResolver: ContactsActivityProvider

    @Inject
    lateinit var contactFormatter: AssignmentRepository


    @Inject
    lateinit var docFormatter: EncryptedImageStore

    private lateinit var binding: DocSendBinding

    private lateinit var spinnerAdapter: ContactSpinnerAdapter

    /**
     * The document being edited. The spinner, the picker result, send and cancel all change it,
     * and many of those paths save it through docsDatabase.
     */
    private lateinit var docData: ScanDocument
    private lateinit var args: DocumentPage
    /**
     * Stops onResume from loading the document again. onActivityResult also sets it, because it
     * runs before the resume that follows the picker.
     */
    private var docShown = false
    /**
     * Last spinner position already handled, so repeated callbacks for the same row do nothing.
     */
    private var spinnerPosition = 0

    /**
     * Binds a loaded document to the UI and resets the screen to its pre-send state. It runs after
     * every document load and picker return, so it sets the adapter, the listener and
     * spinnerPosition again each time.
     */
    private fun init(doc: ScanDocument) {

        docData = doc

        // Pre-populate image name
        if (docData.docType == "Other" && !docData.customName.isNullOrBlank() || docData.docType != "Other") {
            binding.docNameInput.setText(if (docData.docType == "Other") docData.customName else docData.docType)
        }

        // Only editable while the document has no description yet
        binding.docNameInput.isEnabled = docData.description.isNullOrBlank()

        binding.progressLayout.visibility = View.GONE
        binding.successLayout.visibility = View.GONE
        binding.supportPhone.text = contentResources.getString("support_phone")
        binding.errorText.visibility = View.GONE
        binding.sendButton.visibility = View.VISIBLE
        binding.sendButton.setOnClickListener { onSendClicked(it) }

        if (userPermissions.hideContactPicker()) {

            binding.contactLayout.visibility = View.GONE

        } else {

            binding.contactLayout.visibility = View.VISIBLE

            binding.contactSpinner.adapter = spinnerAdapter
            // Setting this to 0 makes the spinner's first callback at position 0, after the
            // adapter is set, return early instead of clearing the contact.
            spinnerPosition = 0

            binding.contactSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onNothingSelected(parent: AdapterView<*>) {
                    // do nothing
                }

                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    if (position == spinnerPosition) return
                    spinnerPosition = position

                    // store current user input

                    docData.description = binding.docNameInput.text.toString()

                    // Contact rows give AbstractContact, and the two header rows give Strings,
                    // which fall to the else branch.
                    when (val obj = spinnerAdapter.getItem(position)) {
                        is AbstractContact -> {

                            // A contact was picked; let the user choose a loan folder if the doc has none yet
                            if (userPermissions.contactLinkingEnabled() && docData.contactId != obj.contactKey && (docData.folderGuid == null && docData.loanAppId == null)) {

                                LoanDocFolderChooser.showLoanListChooser(
                                        supportFragmentManager,
                                        loanUtils.loadAppUserLoans(obj.contactKey.guid),
                                        userPermissions.canSeeAllLoans(),
                                        object : (LoanDocFolder) -> Unit {
                                            // Runs once a folder is chosen. The folder GUID and
                                            // its non-blank name go onto the document before the
                                            // contact is set and the document is saved.
                                            override fun invoke(item: LoanDocFolder) {
                                                docData.folderGuid = item.guid
                                                if (!item.name.isBlank()) {
                                                    docData.description = item.name
                                                }
                                                docData.setContact(obj)
                                                addDisposable(docsDatabase.saveDocument(docData).subscribe(
                                                        {
                                                            // Updates the name field and its editability from
                                                            // the saved copy without rebuilding the spinner.
                                                            softUIUpdate(it)
                                                        },
                                                        {it.printStackTrace()}
                                                ))
                                            }
                                        }
                                )

                            } else {
                                // The save result is ignored and errors are only printed, so the
                                // UI does not change here.
                                docData.setContact(obj)
                                addDisposable(docsDatabase.saveDocument(docData).subscribe(
                                        {

                                        },
                                        {it.printStackTrace()}
                                ))
                            }
                        }
                        else -> {
                            // Position 0 is "none". Position 1 is "new contact", which opens the
                            // picker; the picker's result is handled in onActivityResult.
                            if (position == 0) {
                                docData.clearContact()
                                addDisposable(docsDatabase.saveDocument(docData).subscribe(
                                        {

                                        },
                                        {
                                            it.printStackTrace()
                                        }
                                ))
                            } else {
                                launchContactPicker()
                            }

                        }
                    }
                }
            }

            // Fills the spinner and selects the document's current contact, if it has one.
            loadContacts(docData.contactId)

        }

    }

    /**
     * The name-field part of init only, leaving layouts and spinner wiring untouched.
     */
    private fun softUIUpdate(doc: ScanDocument) {
        docData = doc
        // Pre-populate image name
        if (docData.docType == "Other" && !docData.customName.isNullOrBlank() || docData.docType != "Other") {
            binding.docNameInput.setText(if (docData.docType == "Other") docData.customName else docData.docType)
        }

        // Only editable while the document has no description yet
        binding.docNameInput.isEnabled = docData.description.isNullOrBlank()
    }

    /**
     * Checks run in order: empty name, then login, then period count. Only after all pass does the
     * UI switch to progress.
     */
    private fun onSendClicked(view: View) {

        binding.errorText.visibility = View.GONE

        if (binding.docNameInput.text.toString().isEmpty()) {
            Toast.makeText(this, getString(R.string.select_doc_type), Toast.LENGTH_SHORT).show()
            return
        }

        if (!isLoggedIn(this)) {
            Toast.makeText(this, getString(R.string.error_please_login), Toast.LENGTH_LONG).show()
            return
        }

        // The document name may contain at most one period
        if (binding.docNameInput.text.toString().filter { it == '.' }.count() > 1) {

            binding.docNameInput.error = getString(R.string.error_doc_type_special_chars)
            binding.docNameInput.requestFocus()
            return
        }

        // Replace slashes in the document name
        binding.docNameInput.setText(binding.docNameInput.text.replace("/".toRegex(), "_"))

        binding.docNameInput.isEnabled = false
        binding.sendButton.visibility = View.GONE
        binding.progressLayout.visibility = View.VISIBLE
        binding.progressBar.isIndeterminate = true

        docData.name = binding.docNameInput.text.toString()

        // Only set contact if its valid (not the add contact option)
        val contact = binding.contactSpinner.selectedItem
        // Header rows are Strings, so choosing "none" or "new contact" sends without a contact.
        if (contact is AbstractContact) {
            docData.setContact(contact)
        } else {
            docData.setContact(null)
        }

        // The same ticket keys both the progress subscription and the upload, so events can be
        // matched to this send. The observer is subscribed before the upload starts.
        val ticket = System.currentTimeMillis().toString()

        addDisposable(progressStream.observeTag(ticket).subscribe(
                object : (ProgressEvent) -> Unit {
                    override fun invoke(event: ProgressEvent) {
                        binding.progressBar.isIndeterminate = false
                        // Progress of 100 or more shows as 99, and 57 stays 57. Completion is
                        // shown by the success layout in onSendSucceeded instead.
                        binding.progressBar.progress = if (event.percent >= 100) 99 else event.percent
                    }
                }
        ))

        addDisposable(transporter.upload(ticket, docData).subscribe(
                {
                    onSendSucceeded()
                },
                object : (Throwable) -> Unit {
                    override fun invoke(error: Throwable) {
                        // Puts back the pre-send state: the send button returns, the name is
                        // editable only while the description is blank, and the error text
                        // appears.
                        logUtils.logEvent("SCAN_doc_send_error")
                        binding.progressLayout.visibility = View.GONE
                        binding.sendButton.visibility = View.VISIBLE
                        binding.docNameInput.isEnabled = docData.description.isNullOrBlank()
                        binding.errorText.visibility = View.VISIBLE
                        error.printStackTrace()
                        logUtils.logError(error)
                    }
                }
        ))
    }


    /**
     * Switches to the success state and turns the cancel button into a Done button.
     */
    private fun onSendSucceeded() {

        val props = Bundle()
        props.putBoolean("is_external_doc", docData.isExternal)
        props.putLong("time_to_sent", docData.timeToSent)
        logUtils.logEventWithParams("SCAN_doc_sent", props)

        binding.sendButton.visibility = View.GONE
        binding.progressLayout.visibility = View.GONE
        binding.successLayout.visibility = View.VISIBLE
        binding.cancelButton.setText(R.string.done)
        binding.cancelButton.setOnClickListener { onDoneClicked() }

        val key = prefs.getStringValue(StringPref.CURRENT_DOC_UPLOAD_EVENT)

        // The stored event key is logged as "<key>_sent" and then cleared, so it is logged once
        // per key.
        if (key != null) {
            logUtils.logEvent("${key}_sent")
            prefs.setStringValue(StringPref.CURRENT_DOC_UPLOAD_EVENT, null)
        }

        prefs.setFlag(BoolPref.FORCE_DOCUMENT_REFRESH, true)
    }

    /**
     * Returns RESULT_OK with the document written into the intent and sends two local broadcasts
     * before closing.
     */
    private fun onDoneClicked() {
        setResult(RESULT_OK, buildResultIntent())
        broadcastDocSent()
        sendLocalBroadcast("REFRESH_LOAN_DOCS")
        finish()
    }

    private fun broadcastDocSent() {
        val intent = Intent("sn_doc_sent")
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    /**
     * Keeps the typed name as the description and starts a save without waiting for it, then
     * returns RESULT_CANCELED with the document.
     */
    private fun onCancelClicked() {
        logUtils.logEvent("SCAN_doc_send_canceled")
        docData.description = binding.docNameInput.text.toString()
        addDisposable(docsDatabase.saveDocument(docData).subscribe(
                {

                },
                { it.printStackTrace() }
        ))
        setResult(RESULT_CANCELED, buildResultIntent())
        finish()
    }

    /**
     * The document is not loaded here; onResume does that.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.activity_slide_from_bottom_in, R.anim.activity_slide_to_bottom_out)

        binding = DocSendBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Falls back to an empty DocumentPage when the extras give none.
        args = DocumentPage.fromBundle(intent.extras) ?: DocumentPage()

        spinnerAdapter = ContactSpinnerAdapter(this)

        // Offer the names of the loan's documents not yet completed by the borrower as suggestions
        if (userPermissions.loanLookupEnabled()) {
            addDisposable(
                    loanUtils.getLoan().subscribe(
                            {

                                val loan = it

                                if (loan.loanDocs.orEmpty().isNotEmpty()) {
                                    // For loan docs A (completed), B and B, the suggestions are
                                    // just {B}, because toSet merges repeated names.
                                    val docInitialChoices = loan.loanDocs.orEmpty().filter { !it.isBorrowerCompleted }.map { it.name }.toSet()

                                    val adapter = ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, docInitialChoices.toTypedArray())
                                    binding.docNameInput.setAdapter(adapter)
                                    binding.docNameInput.threshold = 0
                                }

                            },
                            {
                                logUtils.logError(it)
                                it.printStackTrace()

                            }
                    )
            )
        }

        // onSendSucceeded later replaces this listener with onDoneClicked.
        binding.cancelButton.setOnClickListener { onCancelClicked() }
        logUtils.logEvent("SCAN_doc_send")
    }

    /**
     * Used when fetching contacts fails or the wanted contact is missing from the fetched list.
     */
    fun handleChooseContactError(error: Throwable) {
        error.printStackTrace()
        logUtils.logError(error)
        Toast.makeText(this, getString(R.string.cannot_load_contact), Toast.LENGTH_SHORT).show()
    }

    /**
     * The chosen contact and folder come back through onActivityResult under REQUEST_CODE_CONTACT.
     */
    private fun launchContactPicker() {
        val intent = Intent(this, contactsResolver.activityClass)
        intent.putExtra("EXTRA_SELECT_CONTACT", true)
        @Suppress("DEPRECATION")
        startActivityForResult(intent, REQUEST_CODE_CONTACT)
    }

    /**
     * The selected ID is recorded first so the fetch request includes it. After the adapter is
     * refilled, setSelection triggers onItemSelected, which saves the contact when the position
     * differs from spinnerPosition.
     */
    private fun loadContacts(selected: ContactID?) {

        if (selected != null) {
            contactSelectionCache.record(selected)
        }

        addDisposable(contactsRepository.fetchContactsForRequests(contactSelectionCache.requestList, false).subscribe(
                { it ->

                    // load contacts lists
                    spinnerAdapter.replaceContacts(it)

                    if (selected != null) {
                        val position = spinnerAdapter.findPosition(selected)
                        // A -1 means the contact was not in the fetched list, so it is reported as
                        // a selection error.
                        if (position == -1) {
                            handleChooseContactError(RuntimeException("Error selecting contact"))
                        } else {
                            binding.contactSpinner.setSelection(position)
                        }
                    }
                },
                {
                    handleChooseContactError(it)
                }
        ))
    }

    override fun setupComponent(appComponent: ComponentInjector) {
        appComponent.injectDocSendActivity(this)
    }


    /**
     * On success, the folder and contact from the extras go onto docData, which is saved and then
     * rebound with init. If the save fails, it is reloaded through loadDocData. On cancel, init
     * rebinds the unchanged document.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE_CONTACT && resultCode == RESULT_OK) {
            docShown = true

            val loanGuid = data?.getParcelableExtra<LoanDocFolder>("loan_doc_folder_guid")

            if (loanGuid != null) {
                docData.folderGuid = loanGuid.guid
                if (!loanGuid.name.isBlank()) {
                    docData.description = loanGuid.name
                }
            }

            val contactId = data?.getParcelableExtra<ContactID>("EXTRA_SELECTED_CONTACT_ID")

            if (contactId != null) {
                // loadContacts then selects this contact in the spinner.
                docData.contactId = contactId
                loadContacts(contactId)
            }

            addDisposable(docsDatabase.saveDocument(docData).subscribe(
                    {
                        init(it)
                    },
                    {
                        loadDocData(docData)
                    }
            ))
        } else if (requestCode == REQUEST_CODE_CONTACT) {
            docShown = true
            init(docData)
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Reads the stored copy when needsLoad says so. If that read fails, it falls back to the given
     * document.
     */
    private fun loadDocData(doc: ScanDocument) {
        if (doc.needsLoad()) {
            addDisposable(docsDatabase.getDocument(doc.dbId).subscribe(
                    {
                        init(it)
                    },
                    {
                        init(doc)
                    }
            ))
        } else {
            init(doc)
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        val saved = ScanDocument.fromBundle(savedInstanceState)
        // If the bundle holds no document, docData keeps its current state, which may still be
        // uninitialized.
        docData = saved ?: docData
    }

    override fun onResume() {
        super.onResume()

        // The document is loaded on the first resume only, from restored state if there is one
        // and otherwise from the launch intent. Without it the activity
        // finishes with RESULT_CANCELED.
        if (docShown) return
        docShown = true
        // Restored state wins over the launch intent. docShown is not saved, so after recreation
        // the restored document is the one shown.
        val doc = if (this::docData.isInitialized) docData else ScanDocument.fromBundle(intent.extras)

        if (doc == null) {
            Toast.makeText(this, getString(R.string.error_doc_not_found), Toast.LENGTH_LONG).show()
            // The caller gets the document back only if one was ever set.
            setResult(RESULT_CANCELED, if (this::docData.isInitialized) buildResultIntent() else Intent())
            finish()
        } else {
            loadDocData(doc)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        docData.saveToBundle(outState)
        super.onSaveInstanceState(outState)
    }

    private fun buildResultIntent(): Intent {
        val intent = Intent()
        docData.writeToIntent(intent)
        return intent
    }

    /**
     * Adapter with two fixed header rows followed by contacts. getItem returns Strings for the
     * headers and AbstractContact for the rest.
     */
    internal class ContactSpinnerAdapter(
        private val context: Context,
        private val contacts: MutableList<AbstractContact> = mutableListOf()
    ) : BaseAdapter() {

        private val inflater: LayoutInflater = LayoutInflater.from(context)
        /**
         * Labels are read once when the adapter is built.
         */
        private val noneLabel: String = context.getString(R.string.none)
        private val newContactLabel: String = context.getString(R.string.new_contact)

        override fun getCount(): Int {
            return contacts.size + DocSendActivity.headerRowCount
        }

        override fun getItem(position: Int): Any? {
            return when (position) {
                0 -> noneLabel
                1 -> newContactLabel
                else -> contacts[position - DocSendActivity.headerRowCount]
            }
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        /**
         * convertView is not reused, so each call inflates a new view. The view_recipient_none
         * layout's root must be a TextView for the cast to work.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            return when (position) {
                0 -> {
                    val view = inflater.inflate(R.layout.view_recipient_none, parent, false)
                    (view as TextView).text = noneLabel
                    view
                }
                1 -> {
                    val view = inflater.inflate(R.layout.view_recipient_none, parent, false)
                    (view as TextView).text = newContactLabel
                    view
                }
                else -> buildItemView(position, parent, R.layout.list_item_recipient)
            }
        }

        /**
         * Shared by the closed and drop-down views with different layouts, so both layouts need
         * recipient_name and recipient_description.
         */
        fun buildItemView(position: Int, parent: ViewGroup, viewResId: Int): View {
            val contact = contacts[position - DocSendActivity.headerRowCount]
            val view = inflater.inflate(viewResId, parent, false)
            val nameView = view.findViewById<TextView>(R.id.recipient_name)
            val descriptionView = view.findViewById<TextView>(R.id.recipient_description)
            nameView.text = contact.fullName
            descriptionView.text = StringUtils.resolveStringResource(contact.title, context)
            return view
        }

        override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
            return when (position) {
                0 -> {
                    val view = inflater.inflate(R.layout.spinner_item_none, parent, false)
                    view.findViewById<TextView>(R.id.spinner_label).text = noneLabel
                    view
                }
                1 -> {
                    val view = inflater.inflate(R.layout.spinner_item_none, parent, false)
                    view.findViewById<TextView>(R.id.spinner_label).text = newContactLabel
                    // Only the "new contact" drop-down row shows contactTextView.
                    view.findViewById<View>(R.id.contactTextView).visibility = View.VISIBLE
                    view
                }
                else -> buildItemView(position, parent, R.layout.view_simple_list_item)
            }
        }

        /**
         * A null list counts as empty. The two header rows remain, so getCount is never below 2.
         */
        internal fun replaceContacts(list: List<AbstractContact>?) {
            contacts.clear()
            if (list != null) {
                contacts.addAll(list)
            }
            notifyDataSetChanged()
        }

        /**
         * A contact at list index 0 maps to position 2. A missing ID gives -1.
         */
        internal fun findPosition(contactId: ContactID): Int {
            val position = contacts.indexOfFirst { it -> it.contactKey == contactId }
            return if (position == -1) -1 else position + DocSendActivity.headerRowCount
        }
    }
}
