/*
 * Shows one contact's details and the actions that go with them. The contact comes from one of
 * three sources held in the fragment arguments: a contact id, a remote loan key with a borrower
 * slot, or a parceled assignment contact. The companion builders write those arguments.
 * onCreateDialog inflates and shows the layout, then onResume calls updateViews, which picks a
 * source, loads it and hands the result to formatPhase. formatPhase shows, hides and wires every
 * row according to the contact's subtype and the user's permissions and flags. Rx subscriptions go
 * through addDisposable, and the loanId and contactState fields carry loaded state into binding
 * and click handlers.
 */
package com.ralmetia.contacts.controllers

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.ralmetia.GlobalApplication
import com.ralmetia.core.context.SNBottomSheet
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.core.dialogs.ConfirmationDialog
import com.ralmetia.loans.client.activities.LoanDetailsV2
import com.ralmetia.loans.client.dialogs.LoanAppBottomSheet
import com.ralmetia.loans.client.dialogs.LoanBottomSheet
import com.ralmetia.loans.client.dialogs.SendMessageDialog
import com.ralmetia.share.controllers.UnifiedShareFlowActivity

import app.di.providers.AnalyticsTracker

import app.contacts2.ContactRepository2 as ContactRepository

import contacts.AbstractContact
import contacts.ownerKey
import contacts.AddressContact
import contacts.ContactID
import contacts.ContactPayload
import contacts.ContactType
import contacts.LOProfile
import contacts.hasGuid

import databinding.ContactRowBinding

import design.R as DesignR

import app.di.ComponentInjector

import app.loan.Loan
import app.loan.LoanAppInfo
import app.loan.LoanDocFolder
import app.loan.Loan2 as LoanDetails
import app.loan.LoanKey
import app.loan.LoanType

import app.data.loans.LoanRepository

import main.R

import app.auth2.UserPermissions

import app.contacts3.ContactRole
import app.contacts3.Prospect
import app.contacts3.ShareRequest

import app.profile.ShareController
import app.profile.ProfileRepository

import app.ui.util.extractFirstName
import app.ui.util.extractLastName
import app.ui.util.formatDottedPhone
import app.ui.util.formatPhoneNumber
import app.ui.util.hide
import app.ui.util.resolveStringResource
import app.ui.util.setRightMargin as setEndMargin
import app.ui.util.setLeftMargin as setStartMargin
import app.ui.util.show
import app.ui.util.showLongToastText
import app.ui.util.toPlainText
import app.ui.util.toggleVisibility

import app.ui3.SnackbarStyler as SnackbarBuilder

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Locale

import javax.inject.Inject

import kotlin.math.roundToInt

/**
 * Overrides the base sheet's injectDependencies and updateViews hooks. The injected fields below
 * must be filled before any of them is read, which onCreateDialog ensures by injecting first.
 */
class ContactBottomSheet : SNBottomSheet() {

    /**
     * Read only by deletePartner, for the online check, the offline message and as the context of
     * its toasts.
     */
    @Inject
    lateinit var app: GlobalApplication
    /**
     * Gates most rows and actions through isLoanOfficer, isLoanAccess and named isEnabled flags.
     * Each lookup happens at bind or tap time, not once.
     */
    @Inject
    lateinit var userPermissions: UserPermissions
    /**
     * Used only by requestServicerAssignment to link the app user to a servicer contact.
     */
    @Inject
    lateinit var contactUtils: ShareController
    /**
     * Used by updateViews when the sheet opens from a remote loan key.
     */
    @Inject
    lateinit var loansRepository: LoanRepository
    /**
     * Receives usage stats, events and error reports from the load callbacks and from every action
     * handler.
     */
    @Inject
    lateinit var logUtils: AnalyticsTracker
    /**
     * Loads the main contact and the partner and servicer lookups, and performs partner deletion.
     */
    @Inject
    lateinit var contactsRepository: ContactRepository

    /**
     * Queried only when the opening contact id is a servicer, to fill contactState before the
     * notify row is judged.
     */
    @Inject
    lateinit var profileProvider: ProfileRepository

    /**
     * Holds whether the multi-loan list under the loan row is expanded. It is written by the
     * two-argument-plus-view openLoanDetails toggle and picks that row's arrow icon.
     */
    private var isPhonesExpanded = false
    /**
     * Holds whether the document list is expanded. It is written by requestVoaRefresh and picks
     * the document row's arrow icon.
     */
    private var isCoborrowersExpanded = false
    /**
     * The user's own profile. formatPhase compares its contact id with a servicer contact's key to
     * hide the assignment row, and requestServicerAssignment replaces it with the profile returned
     * after linking.
     */
    private var contactState: LOProfile? = null
    /**
     * Replaced only in updateViews, and only when the sheet opens from a remote loan key.
     * formatPhase tests it first, so a sheet opened from a loan binds its loan row to this key
     * regardless of the contact's own loans.
     */
    private var loanId = LoanKey(LoanType.LOAN, "", null)

    /** A key of a loan (not a loan application) that names one on the server. */
    private val LoanKey?.isRemoteLoan: Boolean
        get() = this != null && loanType == LoanType.LOAN && hasGuid()

    /** Creates the sheet for a contact, as the contact lists open it. */
    object INSTANCE_FACTORY {
        // Each method in this object forwards to one of the three companion builders, so every
        // alias writes the same argument keys as its builder.
        fun create(contactID: ContactID): ContactBottomSheet = newInstanceForContact(contactID)
        fun newInstance(contactID: ContactID): ContactBottomSheet = newInstanceForContact(contactID)
        fun newInstanceById(contactID: ContactID): ContactBottomSheet = newInstanceForContact(contactID)
        fun fromContactKey(contactID: ContactID): ContactBottomSheet = newInstanceForContact(contactID)
        // Both assignment aliases produce a sheet that shows the parceled contact directly, with
        // no repository load.
        fun newInstance(contact: AbstractContact.AssignmentContact): ContactBottomSheet =
            newInstanceForAssignment(contact)
        fun fromAssignee(contact: AbstractContact.AssignmentContact): ContactBottomSheet =
            newInstanceForAssignment(contact)
        fun fromAssignedContact(contact: AbstractContact.AssignmentContact): ContactBottomSheet =
            newInstanceForAssignment(contact)
        // The only alias that opens the sheet from a loan; the flag and index select which
        // borrower of the loan is shown.
        fun newInstance(loanId: LoanKey, isCoborrower: Boolean, coBorrowerPairPosition: Int): ContactBottomSheet =
            newInstanceForLoan(loanId, isCoborrower, coBorrowerPairPosition)
    }

    companion object {
        /**
         * Companion aliases for the same three builders, for callers that do not go through
         * INSTANCE_FACTORY.
         */
        fun newInstance(contactID: ContactID): ContactBottomSheet = newInstanceForContact(contactID)
        fun newInstance(contact: AbstractContact.AssignmentContact): ContactBottomSheet =
            newInstanceForAssignment(contact)
        fun newInstanceForAssignee(contact: AbstractContact.AssignmentContact): ContactBottomSheet =
            newInstanceForAssignment(contact)

        /**
         * Stores the contact under the key updateViews checks with containsKey. A sheet built here
         * is bound straight from the parcel, but only when no contact id or remote loan key is
         * also present.
         */
        fun newInstanceForAssignment(contact: AbstractContact.AssignmentContact): ContactBottomSheet {
            val bottomSheet = ContactBottomSheet()
            val bundle = Bundle()
            bundle.putParcelable("ASSIGNMENT_CONTACT_PARCEL", contact)
            bottomSheet.arguments = bundle

            return bottomSheet
        }

        /**
         * Writes the three keys updateViews reads for the loan path. For example, a second
         * borrower of pair 1 is built with isCoborrower true and position 1, and updateViews
         * builds BorrowerContact(loan, true, 1) once the loan arrives.
         */
        fun newInstanceForLoan(loanId: LoanKey, isCoborrower: Boolean, coBorrowerPairPosition: Int): ContactBottomSheet {
            val bottomSheet = ContactBottomSheet()
            val bundle = Bundle()
            bundle.putParcelable("loan_guid", loanId)
            bundle.putBoolean("is_coborrower", isCoborrower)
            bundle.putInt("borrower_pair_index", coBorrowerPairPosition)
            bottomSheet.arguments = bundle

            return bottomSheet
        }

        /**
         * Stores only the contact id. updateViews uses it when its guid is non-blank; otherwise it
         * falls through to the other sources and, finding none, dismisses the sheet.
         */
        fun newInstanceForContact(contactID: ContactID): ContactBottomSheet {
            val bottomSheet = ContactBottomSheet()
            val bundle = Bundle()
            bundle.putParcelable("CONTACT_ID", contactID)
            bottomSheet.arguments = bundle

            return bottomSheet
        }
    }

    /**
     * Hook the base sheet calls to fill the injected fields. onCreateDialog also injects directly,
     * so the fields are set before the first stat is logged.
     */
    override fun injectDependencies(appComponent: ComponentInjector) {
        appComponent.injectContactBottomSheet(this)
    }

    /**
     * Chooses one source in a fixed order: a contact id with a non-blank guid, then a remote loan
     * key, then an assignment parcel. If none applies, it dismisses. Each source ends in
     * formatPhase. Because onResume calls this on every resume, loads are re-subscribed and views
     * re-bound each time. forceRefresh reaches only the loan load.
     */
    override fun updateViews(forceRefresh: Boolean) {
        val contactId = if (arguments != null) arguments!!.getParcelable<ContactID>("CONTACT_ID") else null
        val fromLoan =
            if (arguments != null) arguments!!.getParcelable<LoanKey>("loan_guid") else null

        var assignment: AbstractContact.AssignmentContact? = null
        if (arguments?.containsKey("ASSIGNMENT_CONTACT_PARCEL") == true) {
            assignment = arguments?.getParcelable("ASSIGNMENT_CONTACT_PARCEL")
        }

        // Runs alongside the contact load rather than before it; contactState is set whenever the
        // profile stream emits.
        if (contactId?.contactType == ContactType.SERVICER) {
            val profile = profileProvider.getProfile(false)
            profile.subscribe { t -> this.contactState = t }.also(this::addDisposable)
        }

        if (contactId != null && !contactId.guid.isBlank()) {

            // Prospect contacts are read with allowRemote false; every other type may be fetched
            // remotely.
            val contact = contactsRepository.getContact<AbstractContact>(contactId, allowRemote = !(contactId.contactType == ContactType.PROSPECT))

            // dialog is read when the result arrives, and formatPhase ignores a null dialog. A
            // failed load shows a toast and leaves the sheet open.
            contact.subscribe({ formatPhase(dialog, it) }, { handleLoadError(it) }).also(this::addDisposable)
        } else if (fromLoan != null && fromLoan.isRemoteLoan) {
            loanId = fromLoan
            // The borrower slot comes from the arguments at result time; a missing flag or index
            // defaults to false and 0.
            loansRepository.loadLoan<LoanDetails>(fromLoan, forceRefresh)
                .subscribe({ loan ->
                    val isCoborrower = arguments?.getBoolean("is_coborrower", false) == true
                    val pairIndex = arguments?.getInt("borrower_pair_index", 0) ?: 0
                    formatPhase(dialog, AbstractContact.BorrowerContact(loan, isCoborrower, pairIndex))
                }, { handleLoadError(it) }).also(this::addDisposable)
        } else if (assignment != null) {
            // Bound at once; nothing is loaded for an assignment contact.
            formatPhase(dialog, assignment)
        } else {
            // No usable argument set was found, so there is nothing to show.
            dismiss()
        }
    }

    /**
     * Runs from the share-success snackbar's OK action.
     */
    private fun dismissSnackbar(snackbar: Snackbar, view: View) {
        snackbar.dismiss()
    }

    /**
     * Shared error callback for the loads in this sheet. It logs and reports the throwable and
     * shows a short toast, but does not close the sheet or hide the rows already bound.
     */
    private fun handleLoadError(throwable: Throwable) {
        throwable.printStackTrace()
        logUtils.reportError(throwable)
        Toast.makeText(activity, getString(R.string.contact_error), Toast.LENGTH_SHORT).show()
    }

    /**
     * Binds every section of the layout from the contact. It does nothing unless both the dialog
     * and the contact are non-null. Sections run in a fixed order, and some later ones undo
     * visibility or clickability set earlier, so reordering them changes what the user sees. It
     * runs again on every resume and every reload, so each list it fills is cleared first.
     */
    private fun formatPhase(dialog: Dialog?, contact: AbstractContact?) {
        if (dialog != null && contact != null) {

            // Tapping the top strip closes the sheet.
            dialog.findViewById<LinearLayout>(R.id.bottom_sheet_contact_top).setOnClickListener {
                dismiss()
            }

            val title = dialog.findViewById<TextView>(R.id.bottom_sheet_contact_name)
            title.text = contact.fullName
            val occupation = dialog.findViewById<TextView>(R.id.bottom_sheet_contact_occupation)
            // A blank title hides the occupation line. Otherwise the title goes through
            // resolveStringResource with the sheet's context before it is shown.
            if (contact.title.isBlank()) {
                occupation.hide()
            } else {
                occupation.text = resolveStringResource(contact.title, requireContext())
                occupation.show()
            }
            val name = dialog.findViewById<View>(R.id.bottom_sheet_contact_header)
            val email = dialog.findViewById<View>(R.id.bottom_sheet_contact_email)
            // Only address contacts get the email view and a header that opens the profile; other
            // contacts get a non-clickable header.
            if (contact is AddressContact) {
                email.show()
                name.isClickable = true
                name.setOnClickListener {
                    openProfile(contact, it)
                }
            } else {
                email.hide()
                name.isClickable = false
            }

            val partner = dialog.findViewById<LinearLayout>(R.id.bottom_sheet_contact_partner)
            // A primary partner contact shows the partner banner and undoes the occupation, header
            // click and email choices made above. This block must stay after those lines.
            if (contact is AbstractContact.PartnerContact && contact.isPrimaryContact) {
                partner.show()
                occupation.hide()
                name.isClickable = false
                email.hide()
            } else {
                partner.hide()
            }

            val loanRow = dialog.findViewById<TextView>(R.id.bottom_sheet_contact_loan_name)
            val loan = dialog.findViewById<LinearLayout>(R.id.bottom_sheet_contact_loan)
            // Three outcomes for the loan row. A sheet opened from a remote loan opens that loan.
            // With the multi-loan flag on, the row lists the contact's loans. Otherwise it opens
            // the contact's single loan key when that key is remote.
            when {
                loanId.isRemoteLoan -> {
                    loan.show()
                    loan.setOnClickListener {
                        openLoanDetailsFromCoborrower(it)
                    }
                }
                else -> {
                    val appUserContact = (contact as? AbstractContact.AppUserContact)
                    val loanGuid = appUserContact?.loanID
                    // With the flag on, the row depends on the app user's loans. No loans hides
                    // it. More than one turns it into an expandable list. Exactly one makes a tap
                    // open loanID rather than that entry, and leaves the row with no click handler
                    // when loanID is null.
                    if (userPermissions.isEnabled("user_has_multi_loan_and_multi_doc")) {
                        val loanInfoList = appUserContact?.loans
                        if (loanInfoList.isNullOrEmpty()) {
                            loan.hide()
                        } else {
                            loan.show()
                            if (loanInfoList.size > 1) {
                                loanRow.setText(R.string.contact_loans)
                                val loansContainer = dialog.findViewById<LinearLayout>(R.id.bottom_sheet_loans_container)
                                val loanIcon = dialog.findViewById<ImageView>(R.id.bottom_sheet_loan_icon)
                                loanIcon.show()

                                // Clears rows added by an earlier bind; without this every resume
                                // would append a second copy of the list.
                                loansContainer.removeAllViews()
                                loanInfoList.forEachIndexed { _, loanInfo ->
                                    val row = ContactRowBinding.inflate(LayoutInflater.from(context))
                                    // Converts 12 dp to pixels for both margins; at a density of
                                    // 2.0 that is 24 px.
                                    row.root.setStartMargin((resources.displayMetrics.density * 12).roundToInt())
                                    row.root.setEndMargin((12 * resources.displayMetrics.density).roundToInt())
                                    // The label shows the last four characters of the loan name; a
                                    // name of "Loan 00012345" gives "2345", and a name shorter
                                    // than four characters is used whole.
                                    row.type.text = getString(R.string.bottom_sheet_loan_order, loanInfo.name.takeLast(4))
                                    // The date text is upper-cased and then every "AT" is
                                    // lower-cased again. A missing date gives an empty string,
                                    // which hides the date line for that row.
                                    val loanDateString = loanInfo.date?.let { toPlainText(it).uppercase().replace("AT", "at") } ?: ""
                                    if (loanDateString.isEmpty()) {
                                        row.dateCreated.hide()
                                    } else {
                                        row.dateCreated.text = getString(R.string.bottom_sheet_loan_date_created, loanDateString)
                                    }

                                    row.root.setOnClickListener {
                                        openLoanDetails(loanInfo, it)
                                    }
                                    loansContainer.addView(row.root)
                                }

                                // Tapping the loan row itself only expands or collapses the list;
                                // each inner row opens its own loan.
                                loan.setOnClickListener {
                                    openLoanDetails(loansContainer, loanIcon, it)
                                }
                            } else {
                                loanGuid?.let { id ->
                                    loan.setOnClickListener {
                                        openLoanAppSheet(id, it)
                                    }
                                }
                            }
                        }
                    } else {
                        // With the flag off, only the contact's own loan key counts, and it must
                        // name a remote loan for the row to show.
                        if (loanGuid != null && loanGuid.isRemoteLoan) {
                            loan.show()
                            loan.setOnClickListener {
                                openLoanAppSheetFromLoans(loanGuid, it)
                            }
                        } else {
                            loan.hide()
                        }
                    }
                }
            }

            // The partner row starts hidden and is shown only by bindPartnerLoan once the partner
            // is found in local data. It needs a partner id with a guid, a loan-officer user and
            // the partners_enabled flag.
            val partnerLoanContainer = dialog.findViewById<LinearLayout>(R.id.bottom_sheet_contact_partner_loan)
            val partnerLoanRow = dialog.findViewById<TextView>(R.id.bottom_sheet_contact_partner_loan_name)
            val appUserContact = (contact as? AbstractContact.AppUserContact)
            val partnerLoan = appUserContact?.partnerID
            if (partnerLoan != null && partnerLoan.hasGuid() && userPermissions.isLoanOfficer && userPermissions.isEnabled("partners_enabled")) {
                partnerLoanContainer.hide()
                contactsRepository.getContact<AbstractContact.PartnerContact>(partnerLoan, allowRemote = false)
                    .subscribe(
                        { t ->
                            this.bindPartnerLoan(
                                partnerLoanContainer,
                                partnerLoanRow,
                                partnerLoan,
                                t
                            )
                        }, this::handleLoadError
                    ).also(this::addDisposable)
            } else {
                partnerLoanContainer.hide()
            }

            // The servicer row is hidden while the local lookup runs. Success shows it through
            // bindServicerLoan, and the completion callback calls hideLayout on it. It needs a
            // servicer id with a guid and loan access.
            val servicerLoanContainer = dialog.findViewById<LinearLayout>(R.id.bottom_sheet_contact_servicer_loan)
            val servicerLoanRow = dialog.findViewById<TextView>(R.id.bottom_sheet_contact_servicer_loan_name)
            val servicerLoan = appUserContact?.servicerID
            if (servicerLoan != null && servicerLoan.hasGuid() && userPermissions.isLoanAccess) {
                servicerLoanContainer.hide()
                contactsRepository.getContact<AbstractContact.LOContact>(servicerLoan, allowRemote = false)
                    .subscribe(
                        { type -> bindServicerLoan(servicerLoanContainer, servicerLoanRow, servicerLoan, type) },
                        this::handleLoadError) {
                        hideLayout(servicerLoanContainer)
                    }.also(this::addDisposable)
            } else {
                servicerLoanContainer.hide()
            }

            // The set is shared by the four phone rows, so a number already shown in an earlier
            // row hides any later row with the same number. For example, if primary and home are
            // both "5551234567", only the primary row appears. The work and secondary rows get no
            // SMS button.
            val phones = mutableSetOf<String>()
            bindPhoneRow(R.string.contact_number_primary, R.id.bottom_sheet_contact_phone1, R.id.bottom_sheet_contact_call1, R.id.bottom_sheet_contact_sms1, contact.primaryPhone, phones)
            val homePhone = getHomePhone(contact)
            bindPhoneRow(R.string.contact_home_phone, R.id.bottom_sheet_contact_phone2, R.id.bottom_sheet_contact_call2, R.id.bottom_sheet_contact_sms2, homePhone, phones)
            val workPhone = getWorkPhone(contact)
            bindPhoneRow(R.string.contact_work_phone, R.id.bottom_sheet_contact_phone3, R.id.bottom_sheet_contact_call3, null, workPhone, phones)
            val secondaryPhone = getSecondaryPhone(contact)
            bindPhoneRow(R.string.contact_secondary_phone, R.id.bottom_sheet_contact_phone4, R.id.bottom_sheet_contact_call4, null, secondaryPhone, phones)
            val expandPhones = dialog.findViewById<TextView>(R.id.show_more_phones)
            // The more-phones link appears only when at least two distinct numbers were shown.
            if (phones.size > 1) {
                expandPhones.show()
            } else {
                expandPhones.hide()
            }

            val emailLabel = dialog.findViewById<TextView>(R.id.bottom_sheet_contact_email_name)
            val emailContainer = dialog.findViewById<LinearLayout>(R.id.view_contact_email_container)
            // A blank email hides the container. Otherwise the label is filled and a tap composes
            // an email.
            if (contact.email.isBlank()) {
                emailContainer?.hide()
            } else {
                emailContainer.show()
                emailLabel.show()
                emailLabel.text = getString(R.string.bottom_sheet_contact_email, contact.email)
                emailContainer?.setOnClickListener {
                    sendEmail(contact, it)
                }
            }

            val messageContainer = dialog.findViewById<LinearLayout>(R.id.bottom_sheet_send_message)
            val sendMessageLabel = dialog.findViewById<TextView>(R.id.bottom_sheet_send_message_name)
            // Prospects, and partners whose enrollmentStatus is not "enrolled", get no message
            // row. The tap target is the label, not the container.
            if ((contact is AbstractContact.PartnerContact && contact.enrollmentStatus != "enrolled") || contact is AbstractContact.ProspectContact) {
                messageContainer.hide()
            } else {
                messageContainer.show()
                sendMessageLabel.setOnClickListener {
                    sendMessage(contact, it)
                }
            }

            val documentLabel = dialog.findViewById<TextView>(R.id.bottom_sheet_contact_view_docs)
            val documentContainer = dialog.findViewById<LinearLayout>(R.id.bottom_sheet_contact_view_documents)
            // Only documents without a name are listed
            val documentsList = (contact as? AbstractContact.AppUserContact)?.loanDocs?.filter { it.name.isNullOrBlank() } ?: listOf()
            // Only the first unnamed document decides whether the row shows. Its ref must name a
            // remote loan, and the contact must be an app user with loan app access.
            val loanDocVersion = documentsList.firstOrNull()
            val loanDocRef = loanDocVersion?.ref
            if ((contact as? AbstractContact.AppUserContact)?.hasLoanAppAccess == true && loanDocRef != null && loanDocRef.isRemoteLoan) {
                documentContainer.show()
                // More than one unnamed document turns the row into an expandable list. A single
                // document makes the row open the VOA view for the first document's ref.
                if (documentsList.size > 1) {
                    documentLabel.setText(R.string.contact_view_voa)
                    val documentsContainer = dialog.findViewById<LinearLayout>(R.id.bottom_sheet_docs_container)
                    val documentsIcon = dialog.findViewById<ImageView>(R.id.bottom_sheet_document_icon)
                    documentsIcon.show()

                    // Cleared for the same reason as the loans list: formatPhase runs on every
                    // resume.
                    documentsContainer.removeAllViews()
                    documentsList.forEachIndexed { i, loanAppInfo ->
                        val row = ContactRowBinding.inflate(LayoutInflater.from(context))
                        row.root.setStartMargin((resources.displayMetrics.density * 12).roundToInt())
                        row.root.setEndMargin((12 * resources.displayMetrics.density).roundToInt())
                        // Rows are numbered from 1, so the first document reads as 1, not 0.
                        row.type.text = getString(R.string.bottom_sheet_doc_order, i + 1)
                        val docDateString = loanAppInfo.date?.let { toPlainText(it).uppercase().replace("AT", "at") } ?: ""
                        if (docDateString.isEmpty()) {
                            row.dateCreated.hide()
                        } else {
                            row.dateCreated.text = getString(R.string.bottom_sheet_doc_date_created, docDateString)
                        }

                        row.root.setOnClickListener {
                            openLoanApp(loanAppInfo, it)
                        }
                        documentsContainer.addView(row.root)
                    }

                    // The row itself only expands or collapses the list; each inner row opens its
                    // own document.
                    documentContainer.setOnClickListener {
                        requestVoaRefresh(documentsContainer, documentsIcon, it)
                    }
                } else {
                    documentContainer.setOnClickListener {
                        openVoaView(loanDocRef, it)
                    }
                }
            } else {
                documentContainer.hide()
            }

            val mapLabel = dialog.findViewById<LinearLayout>(R.id.contact_view_map)
            // The map row needs an address contact with a non-blank full address.
            if (contact is AddressContact && !contact.fullAddress.isBlank()) {
                mapLabel.show()
                mapLabel.setOnClickListener {
                    openMap(contact, it)
                }
            } else {
                mapLabel.hide()
            }

            // The add-to-address-book row is wired for every contact type, with no permission
            // check.
            val addressbookContainer = dialog.findViewById<LinearLayout>(R.id.add_address_book_container)
            val addressbookLabel = dialog.findViewById<TextView>(R.id.add_address_book_name)
            addressbookLabel.text = getString(R.string.bottom_sheet_view_address_book)
            addressbookContainer.setOnClickListener {
                addContactToDevice(contact, it)
            }

            // Only loan officers get a share action. A borrower without borrower info gets the
            // add-contact row. Hermes and external contacts get the share-contact row. In each of
            // the first two branches the other row is left as it was; only the last branch hides
            // both.
            if (userPermissions.isLoanOfficer && contact is AbstractContact.BorrowerContact && !contact.hasBorrowerInfo()) {
                dialog.findViewById<View>(R.id.bottom_sheet_contact_add_contact).show()
                dialog.findViewById<TextView>(R.id.bottom_sheet_contact_add_contact_name).text = getString(R.string.contact_add_contact)
                dialog.findViewById<TextView>(R.id.bottom_sheet_contact_add_contact_name).setOnClickListener {
                    shareProspect(contact, it)
                }
            } else if (userPermissions.isLoanOfficer && (contact is AbstractContact.HermesContact || contact is AbstractContact.ExternalContact)) {
                dialog.findViewById<View>(R.id.bottom_sheet_contact_share_contact).show()
                val shareContactLabel = dialog.findViewById<TextView>(R.id.bottom_sheet_contact_share_contact_name)
                shareContactLabel.setOnClickListener {
                    shareLoanContact(contact, it)
                }
            } else {
                dialog.findViewById<View>(R.id.bottom_sheet_contact_share_contact).hide()
                dialog.findViewById<View>(R.id.bottom_sheet_contact_add_contact).hide()
            }
            val sharePartner = dialog.findViewById<LinearLayout>(R.id.bottom_sheet_contact_partner_share)
            // Address contacts qualify, but partners only when they can cobrand; the row then
            // appears only with partners_enabled.
            if (contact is AddressContact && (contact !is AbstractContact.PartnerContact || contact.isPartnerCanCobrand)) {
                if (userPermissions.isEnabled("partners_enabled")) {
                    sharePartner.show()
                    sharePartner.setOnClickListener {
                        openPartnerShare(contact as AddressContact, it)
                    }
                }
            } else {
                sharePartner.hide()
            }

            val editPartner = dialog.findViewById<LinearLayout>(R.id.bottom_sheet_contact_partner_edit)
            // Editing needs both partner flags and a partner that allows edits by other personas.
            if (contact is AbstractContact.PartnerContact && userPermissions.isEnabled("allowEditPartner") && userPermissions.isEnabled("partners_enabled") && contact.canBeEditedByOtherPersonas) {
                editPartner.show()
                editPartner.setOnClickListener {
                    openPartnerEdit(contact, it)
                }
            } else {
                editPartner.hide()
            }

            val deletePartner = dialog.findViewById<LinearLayout>(R.id.bottom_sheet_contact_partner_delete)
            // Deletion needs only the two flags, not the edit check above, so a partner may be
            // deletable but not editable.
            if (contact is AbstractContact.PartnerContact && (userPermissions.isEnabled("allowDeletePartner") && userPermissions.isEnabled("partners_enabled"))) {
                deletePartner.show()

                deletePartner.setOnClickListener {
                    confirmPartnerDelete(contact, it)
                }
            } else {
                deletePartner.hide()
            }

            val notifyContactRow = dialog.findViewById<LinearLayout>(R.id.notify_contact)
            val progressBar = dialog.findViewById<ProgressBar>(R.id.prog_bar)
            // Only servicer contacts, seen by users with loan access, can get the assignment row.
            // The progress bar is hidden on every path here and is shown only while an assignment
            // request runs.
            if (contact is AbstractContact.LOContact) {
                if (userPermissions.isLoanAccess) {
                    // No assignment option when this servicer is already the user's own
                    if (contact.contactKey.id == contactState?.contactId?.id) {
                        notifyContactRow.hide()
                        progressBar.hide()
                    } else {
                        notifyContactRow.show()
                        progressBar.hide()
                        notifyContactRow.setOnClickListener {
                            requestServicerAssignment(progressBar, this, contact, notifyContactRow, it)
                        }
                    }
                } else {
                    notifyContactRow.hide()
                    progressBar.hide()
                }
            } else {
                notifyContactRow.hide()
                progressBar.hide()
            }

        }
    }

    /**
     * Called from the servicer lookup's completion callback.
     */
    private fun hideLayout(loan: View) {
        loan.hide()
    }

    /**
     * Opens the profile screen for the contact key with from_activity_feed set to true. The sheet
     * stays open underneath.
     */
    private fun openProfile(contact: AbstractContact, view: View) {
        val intent = Intent(activity, ProfileActivity::class.java)
        intent.putExtra("CONTACT_ID", contact.contactKey)
        intent.putExtra("from_activity_feed", true)
        startActivity(intent)
    }

    /**
     * Users with loan access and the new partner loan flag get the full LoanDetailsV2 screen for
     * the loan's guid. Everyone else gets a LoanBottomSheet on the parent fragment manager, and
     * this sheet is closed. The other loan openers below make the same choice.
     */
    private fun openLoanDetails(loanInfo: Loan, view: View) {
        if (userPermissions.isLoanAccess && userPermissions.isEnabled("enable_new_partner_loan_experience")) {
            val intent = Intent(context, LoanDetailsV2::class.java)
            intent.putExtra(LoanDetailsV2.LOAN_GUID, loanInfo.ref.guid)
            startActivity(intent)
        } else {
            LoanBottomSheet.newInstance(parentFragmentManager, loanInfo.ref, true)
            dismiss()
        }
    }

    /**
     * Toggles the multi-loan list and swaps the arrow icon to match the new state.
     */
    private fun openLoanDetails(loansContainer: LinearLayout, loanIcon: ImageView, view: View) {
        isPhonesExpanded = loansContainer.toggleVisibility()
        loanIcon.setImageDrawable(context?.getDrawable(if (isPhonesExpanded) DesignR.drawable.ic_expand_up else DesignR.drawable.ic_expand_down))
    }

    /**
     * Opens the loan the sheet was created from, using the loanId field that updateViews set.
     */
    private fun openLoanDetailsFromCoborrower(view: View) {
        if (userPermissions.isLoanAccess && userPermissions.isEnabled("enable_new_partner_loan_experience")) {
            val intent = Intent(context, LoanDetailsV2::class.java)
            intent.putExtra(LoanDetailsV2.LOAN_GUID, loanId.guid)
            startActivity(intent)
        } else {
            LoanBottomSheet.newInstance(activity?.supportFragmentManager, loanId)
            dismiss()
        }
    }

    /**
     * Used on the multi-loan path when the contact has exactly one loan; the key is the contact's
     * loanID.
     */
    private fun openLoanAppSheet(id: LoanKey, view: View) {
        if (userPermissions.isLoanAccess && userPermissions.isEnabled("enable_new_partner_loan_experience")) {
            val intent = Intent(context, LoanDetailsV2::class.java)
            intent.putExtra(LoanDetailsV2.LOAN_GUID, id.guid)
            startActivity(intent)
        } else {
            LoanBottomSheet.newInstance(activity?.supportFragmentManager, id)
            dismiss()
        }
    }

    /**
     * Used on the single-loan path when the multi-loan flag is off. The fallback sheet is shown on
     * the activity's fragment manager.
     */
    private fun openLoanAppSheetFromLoans(c: LoanKey, view: View) {
        if (userPermissions.isLoanAccess && userPermissions.isEnabled("enable_new_partner_loan_experience")) {
            val intent = Intent(context, LoanDetailsV2::class.java)
            intent.putExtra(LoanDetailsV2.LOAN_GUID, c.guid)
            startActivity(intent)
        } else {
            val toLoanGuid = activity?.supportFragmentManager
            LoanBottomSheet.newInstance(toLoanGuid, c)
            dismiss()
        }
    }

    /**
     * Opens the loan app sheet for the entry's ref and then closes this sheet.
     */
    private fun openLoanApp(loanAppInfo: LoanAppInfo, view: View) {
        LoanAppBottomSheet.newInstance(parentFragmentManager, loanAppInfo.ref)
        dismiss()
    }

    /** A document row opens the loan app (or loan) its folder belongs to. */
    private fun openLoanApp(folder: LoanDocFolder, view: View) {
        // A folder with no ref opens nothing, but the sheet is still dismissed.
        folder.ref?.let { LoanAppBottomSheet.newInstance(parentFragmentManager, it) }
        dismiss()
    }

    /**
     * Replaces this sheet with a new contact sheet for the partner id, shown on the activity's
     * fragment manager.
     */
    private fun openPartnerLoan(contactId: ContactID, view: View) {
        newInstanceForContact(contactId).show(requireActivity().supportFragmentManager, "LoanBottomSheet")
        dismiss()
    }

    /**
     * Opens the loan app sheet in VOA mode for the first unnamed document's ref, then closes this
     * sheet.
     */
    private fun openVoaView(loanDocRef: LoanKey, view: View) {
        LoanAppBottomSheet.newInstance(activity?.supportFragmentManager, loanDocRef, isVoa = true)
        dismiss()
    }

    /**
     * Toggles the document list and swaps its arrow icon to match the new state.
     */
    private fun requestVoaRefresh(documentsContainer: LinearLayout, documentsIcon: ImageView, view: View) {
        isCoborrowersExpanded = documentsContainer.toggleVisibility()
        documentsIcon.setImageDrawable(context?.getDrawable(if (isCoborrowersExpanded) DesignR.drawable.ic_expand_up else DesignR.drawable.ic_expand_down))
    }

    /**
     * ACTION_SENDTO with a mailto URI limits the chooser to email apps. The stat is logged only
     * after startActivity returns, and a device without an email app gets a toast instead.
     */
    private fun sendEmail(contact: AbstractContact, view: View) {
        try {
            val email = Intent(Intent.ACTION_SENDTO)
            email.data = Uri.parse("mailto:")
            email.putExtra(Intent.EXTRA_EMAIL, arrayOf(contact.email))
            email.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.title_email))
            email.putExtra(Intent.EXTRA_TEXT, getString(R.string.email_content, contact.fullName))
            startActivity(email)

            logUtils.sendStat("CONTACT_email")
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, getString(R.string.no_email_app), Toast.LENGTH_SHORT).show()
        }

    }

    /**
     * Shows a message dialog for the contact key on the activity's fragment manager; the sheet
     * stays open.
     */
    private fun sendMessage(contact: AbstractContact, view: View) {
        try {
            SendMessageDialog.newInstance(contact.contactKey)
                .show(requireActivity().supportFragmentManager, "SendMessageDialog")
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, getString(R.string.no_email_app), Toast.LENGTH_SHORT).show()
        }

    }

    /**
     * The address is URI-encoded into a geo query with 0,0 coordinates. For example, "1 Main St"
     * gives "geo:0,0?q=1%20Main%20St". Locale.ENGLISH keeps the format independent of the device
     * locale.
     */
    private fun openMap(contact: AbstractContact, view: View) {
        logUtils.logEvent(ContactPayload("button_pressed"))
        logUtils.sendStat("LO_contact_map")
        val location = String.format(Locale.ENGLISH, "geo:0,0?q=%s", Uri.encode((contact as AddressContact).fullAddress))
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(location)))

    }

    /**
     * Opens the system's new-contact screen prefilled with name, email and primary phone. Blank
     * optional numbers are left out. A device with no contacts app gets a toast.
     */
    private fun addContactToDevice(contact: AbstractContact, view: View) {
        try {
            val intent = Intent(Intent.ACTION_INSERT)
            intent.type = ContactsContract.Contacts.CONTENT_TYPE
            intent.putExtra(ContactsContract.Intents.Insert.NAME, contact.fullName)
            intent.putExtra(ContactsContract.Intents.Insert.EMAIL, contact.email)
            intent.putExtra(ContactsContract.Intents.Insert.PHONE, contact.primaryPhone)
            intent.putExtra(ContactsContract.Intents.Insert.PHONE_TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MAIN)
            val homePhone = getHomePhone(contact)
            if (!homePhone.isBlank()) {
                intent.putExtra(ContactsContract.Intents.Insert.SECONDARY_PHONE, homePhone)
                intent.putExtra(ContactsContract.Intents.Insert.SECONDARY_PHONE_TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE)
            }

            val mobilePhone = getSecondaryPhone(contact)
            if (!mobilePhone.isBlank()) {
                intent.putExtra(ContactsContract.Intents.Insert.TERTIARY_PHONE, mobilePhone)
                intent.putExtra(ContactsContract.Intents.Insert.TERTIARY_PHONE_TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_WORK)
            }

            val workPhone = getWorkPhone(contact)
            if (!workPhone.isBlank()) {
                intent.putExtra(ContactsContract.Intents.Insert.TERTIARY_PHONE, workPhone)
                intent.putExtra(ContactsContract.Intents.Insert.TERTIARY_PHONE_TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_WORK)
            }

            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, getString(R.string.error_add_to_address_book), Toast.LENGTH_SHORT).show()
        }

    }

    /**
     * Hands the chosen number to op. An empty array passes an empty string and a single number
     * passes that number, both with no dialog. Two or more open a single-choice dialog with the
     * first preselected, and the checked position is read when Select is pressed. For example,
     * ["111", "222"] with no change gives "111".
     */
    private fun choosePhone(phones: Array<String>, op: (String) -> Unit) {
        if (phones.isEmpty()) {
            op("")
            return
        }
        if (phones.size == 1) {
            op(phones[0])
            return
        }
        AlertDialog.Builder(activity)
            .setTitle(R.string.select_phone_number)
            .setSingleChoiceItems(phones, 0, null)
            .setPositiveButton(R.string.select) { dialogInterface, _ ->
                dialogInterface.dismiss()
                op(phones[(dialogInterface as AlertDialog).listView.checkedItemPosition])
            }
            .show()
    }

    /**
     * Lets the user pick one of the borrower's numbers, then starts a share. With
     * unified_share_flow_enabled it opens the share-flow activity with a Prospect, and the result
     * comes back to onActivityResult. Otherwise it builds a borrower ShareRequest from the user's
     * loan key, splits the full name into first and last, and opens it only when the host is an
     * SNAppCompatActivity.
     */
    private fun shareProspect(contact: AbstractContact, view: View) {
        val borrowerContact = contact as AbstractContact.BorrowerContact
        val email = borrowerContact.email
        val phones = borrowerContact.phoneNumbers.toTypedArray()
        val name = borrowerContact.fullName

        choosePhone(phones) { selectedPhone ->
            if (userPermissions.isEnabled("unified_share_flow_enabled")) {
                logUtils.sendStat("SHARE_via_loans")
                logUtils.sendStat("SHARE_flow_start")
                val intent = Intent(context, UnifiedShareFlowActivity::class.java)
                val borrower = contact as AbstractContact.BorrowerContact
                val prospect =
                    Prospect(firstName = borrower.firstName, lastName = borrower.lastName, email = email, phone = selectedPhone)
                intent.putExtra("prospect", prospect)
                startActivityForResult(intent, 123)
            } else {
                val request = ShareRequest(
                    userPermissions.loanKey,
                    null,
                    ContactRole.BORROWER,
                    false,
                    email,
                    selectedPhone,
                    extractFirstName(name),
                    extractLastName(name)
                )
                (activity as? SNAppCompatActivity)?.let { snActivity ->
                    logUtils.sendStat("SHARE_via_loans")
                    logUtils.sendStat("SHARE_flow_start")
                    request.open(snActivity, userPermissions)
                }
            }
        }
    }

    /**
     * Everything here, including the unified-flow intent, runs only when the host activity is an
     * SNAppCompatActivity. The prospect takes the contact's primary phone with no chooser.
     */
    private fun shareLoanContact(
        contact: AbstractContact,
        view: View
    ) {
        (activity as? SNAppCompatActivity)?.let { snActivity ->
            if (userPermissions.isEnabled("unified_share_flow_enabled")) {
                logUtils.sendStat("SHARE_flow_start")
                val intent = Intent(context, UnifiedShareFlowActivity::class.java)
                val prospect =
                    Prospect(firstName = contact.firstName, lastName = contact.lastName, phone = contact.primaryPhone, email = contact.email)

                intent.putExtra("prospect", prospect)
                startActivityForResult(intent, 123)
            } else {
                logUtils.sendStat("SHARE_flow_start")
                val loanKey = userPermissions.loanKey
                val request = ShareRequest(
                    loanKey,
                    allowed = true,
                    email = contact.email,
                    phone = contact.primaryPhone,
                    firstName = contact.firstName,
                    lastName = contact.lastName
                )
                request.open(snActivity, userPermissions)
            }
        }
    }

    /**
     * Reacts only to the request code the share flows use, and only on RESULT_OK. It then shows a
     * styled five-second snackbar on the dialog's decor view, with an OK action that dismisses it.
     * Nothing is shown if the dialog or its window is gone.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 123) {
            if (resultCode == Activity.RESULT_OK) {
                val decorView = dialog?.window?.decorView
                if (decorView != null) {
                    val snackbar = SnackbarBuilder.makeStyled(decorView, getString(R.string.shareSuccess))
                    if (snackbar != null) {
                        snackbar.setAction(getString(R.string.ok_msg)) {
                            dismissSnackbar(snackbar, it)
                        }?.setDuration(5000)?.show()
                    }
                }
            }
        }
    }

    /**
     * Injects before logUtils is used and throws if the fragment has no activity. The layout is
     * inflated with no parent and shown at once. Every view formatPhase looks up through
     * dialog.findViewById comes from this layout.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        GlobalApplication.appComponent.injectContactBottomSheet(this)
        val activity: Activity = activity ?: throw RuntimeException("Activity not found")
        val view = activity.layoutInflater.inflate(R.layout.contact_bottom_sheet, null)
        val bottomSheetDialog = BottomSheetDialog(activity)
        bottomSheetDialog.setContentView(view)
        bottomSheetDialog.show()
        logUtils.sendStat("CONTACT_select")
        return bottomSheetDialog
    }

    /**
     * With the unified flow, a partner gets the partner extra plus FORCE_BORROWER_SHARE, a
     * servicer gets the servicer extra, and other types get no extra. Without it, the ShareRequest
     * is chosen by contact type: servicer key, partner owner plus partner key, or an empty
     * request.
     */
    private fun openPartnerShare(contact: AddressContact, view: View) {
        logUtils.sendStat("SHARE_via_contacts")
        if (userPermissions.isEnabled("unified_share_flow_enabled")) {
            logUtils.sendStat("SHARE_flow_start")
            val intent = Intent(context, UnifiedShareFlowActivity::class.java)
            if (contact.contactKey.contactType == ContactType.PARTNER) {
                intent.putExtra("partner", contact as? AbstractContact.PartnerContact)
                intent.putExtra("FORCE_BORROWER_SHARE", true)
            }
            if (contact.contactKey.contactType == ContactType.SERVICER) {
                intent.putExtra("servicer", contact as? AbstractContact.LOContact)
            }
            startActivityForResult(intent, 123)
        } else {
            val request = when (contact.contactKey.contactType) {
                ContactType.SERVICER -> ShareRequest(contact.contactKey, null)
                ContactType.PARTNER -> ShareRequest((contact as? AbstractContact.PartnerContact)?.ownerKey, contact.contactKey)
                else -> ShareRequest()
            }
            (activity as? SNAppCompatActivity)?.let { snActivity ->
                logUtils.sendStat("SHARE_flow_start")
                request.open(snActivity, userPermissions)
            }
        }
    }

    /**
     * Does nothing when the fragment has no context. Otherwise it opens the partner flow with the
     * partner's key.
     */
    private fun openPartnerEdit(contact: AbstractContact, view: View) {
        context?.let {
            val intent = Intent(it, PartnerFlowActivity::class.java)
            intent.putExtra("CONTACT_ID", (contact as AbstractContact.PartnerContact).contactKey)
            startActivity(intent)
        }
    }

    /**
     * Deletion runs only from the dialog's yes callback; nothing happens if the fragment has no
     * activity.
     */
    private fun confirmPartnerDelete(contact: AbstractContact, view: View) {
        activity?.let {
            val manager = it.supportFragmentManager
            ConfirmationDialog.create(manager, title = R.string.dialog_confirm_delete_title, message = R.string.dialog_content_delete_partner, yesButtonQuestion = {
                deletePartner(contact)
            })
        }
    }

    /**
     * Offline users get the offline message and nothing is sent. Otherwise deletion runs on the io
     * scheduler and results come back on the main thread. Toasts use the application context so
     * they can still appear after the sheet is dismissed on success.
     */
    private fun deletePartner(contact: AbstractContact) {
        if (!app.isOnline()) {
            showLongToastText(app, app.networkStatus.offlineMessage)
        } else {
            addDisposable(
                contactsRepository.deleteContact((contact as AbstractContact.PartnerContact).contactKey)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        showLongToastText(app, getString(R.string.partner_deleted))
                        dismiss()
                    }, { throwable ->
                        throwable.printStackTrace()
                        showLongToastText(app, getString(R.string.partnerDeleteUnavailable))
                    })
            )
        }
    }

    /**
     * Shows the progress bar while linking. On success it hides the bar and the row and stores the
     * returned profile in contactState, so a later formatPhase keeps the row hidden for this
     * servicer. On failure it hides only the bar, reports the error and leaves the row available
     * for another try.
     */
    private fun requestServicerAssignment(progressBar: ProgressBar, sheet: ContactBottomSheet, contact: AbstractContact, notifyContactRow: LinearLayout, view: View) {
        progressBar.show()
        sheet.addDisposable(
            sheet.contactUtils.linkAppUserToServicer((contact as AbstractContact.LOContact).contactKey)
                .subscribe({
                    progressBar.hide()
                    notifyContactRow.hide()
                    sheet.contactState = it
                    Toast.makeText(sheet.activity, sheet.getString(R.string.contact_assigned_prefix, (contact as AbstractContact.LOContact).fullName), Toast.LENGTH_SHORT).show()
                }, {
                    progressBar.hide()
                    it.printStackTrace()
                    sheet.logUtils.reportError(it)
                    Toast.makeText(sheet.activity, sheet.getString(R.string.contact_assignment_failure), Toast.LENGTH_SHORT).show()
                })
        )
    }

    /**
     * Shows the servicer row labeled with the servicer's name. A tap replaces this sheet with the
     * servicer's own contact sheet.
     */
    private fun bindServicerLoan(holder: LinearLayout, name: TextView, contactId: ContactID, servicer: AbstractContact.LOContact) {
        holder.show()
        name.text = getString(R.string.view_external_contact_loan, servicer.fullName)
        holder.setOnClickListener {
            showServicerLoanSheet(contactId, it)
        }
    }

    /**
     * Shows the partner row labeled with the partner's name. A tap opens the partner's own contact
     * sheet.
     */
    private fun bindPartnerLoan(holder: LinearLayout, name: TextView, contactId: ContactID, partnerContact: AbstractContact.PartnerContact) {
        holder.show()
        name.text = getString(R.string.view_partner_co_app, partnerContact.fullName)
        holder.setOnClickListener {
            openPartnerLoan(contactId, it)
        }
    }

    /**
     * Opens a new contact sheet for the servicer id and closes this one.
     */
    private fun showServicerLoanSheet(contactId: ContactID, view: View) {
        newInstanceForContact(contactId).show(requireActivity().supportFragmentManager, "LoanBottomSheet")
        dismiss()
    }

    // Hides the row when the number is blank or already shown in another row
    private fun bindPhoneRow(display: Int, container: Int, call: Int, sms: Int?, phone: String, displayedPhones: MutableSet<String>) {
        // Binding needs the dialog's views; without a dialog the row and the shared set are left
        // unchanged.
        if (dialog == null) {
            return
        }
        val dialog = this.dialog!!
        val phoneContainer = dialog.findViewById<LinearLayout>(container)
        val phoneViews = dialog.findViewById<TextView>(call)
        val messageView = sms?.let { dialog.findViewById<ImageView>(sms) }

        // Only shown numbers are added to the set, so a blank number never blocks a later row.
        if (phone.isBlank() || displayedPhones.contains(phone)) {
            phoneContainer?.hide()
        } else {
            phoneContainer?.show()
            displayedPhones.add(phone)
            phoneViews.show()
            val formattedPhone = formatPhoneNumber(phone)
            // A formatted number of exactly 10 characters is passed on through formatDottedPhone;
            // any other length is shown as formatted. The display resource is a format string with
            // one argument.
            phoneViews.text = getString(display, if (formattedPhone.length == 10) formatDottedPhone(formattedPhone) else formattedPhone)
            phoneContainer.setOnClickListener { dialPhone(phone, this, it) }
            // Rows bound with a null SMS id have no message icon to show.
            messageView?.let {
                it.show()
                messageView.setOnClickListener {
                    sendSms(phone, this, it)
                }
            }
        }
    }

    /**
     * ACTION_DIAL only fills in the dialer, so no call is placed without the user. The call stat
     * is logged whether or not a dialer handled the intent.
     */
    private fun dialPhone(phone: String, contactBottomSheet: ContactBottomSheet, view: View) {
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:" + phone)
        contactBottomSheet.context?.startActivity(intent)

        contactBottomSheet.logUtils.sendStat("CONTACT_call")
    }

    /**
     * The number is URI-encoded into an smsto URI before the messaging app is started; the text
     * stat follows.
     */
    private fun sendSms(phone: String, contactBottomSheet: ContactBottomSheet, view: View) {
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.data = Uri.parse("smsto:" + Uri.encode(phone))
        contactBottomSheet.context?.startActivity(intent)
        contactBottomSheet.logUtils.sendStat("CONTACT_text")
    }

    /**
     * A borrower's cell phone is tried first, then an app user's home phone. Blank values fall
     * through, and the result is an empty string when nothing matches, which hides the home row.
     */
    private fun getHomePhone(contact: AbstractContact): String {
        if (contact is AbstractContact.BorrowerContact) {
            if (!contact.cellPhone.isBlank()) {
                return contact.cellPhone
            }
        }
        if (contact is AbstractContact.AppUserContact) {
            if (!contact.homePhone.isBlank()) {
                return contact.homePhone
            }
        }
        return ""
    }

    /**
     * Tries the borrower work phone, then the app-user work phone. Blank values fall through to
     * the next check, and nothing found gives an empty string.
     */
    private fun getWorkPhone(contact: AbstractContact): String {
        if (contact is AbstractContact.BorrowerContact) {
            if (!contact.workPhone.isBlank()) {
                return contact.workPhone
            }
        }

        if (contact is AbstractContact.AppUserContact) {
            if (!contact.workPhone.isBlank()) {
                return contact.workPhone
            }
        }
        return ""
    }

    /**
     * Checks in order: address-contact cell phone, borrower other phone, app-user office phone.
     * The first non-blank value wins, so a contact matching several types takes its number from
     * the earliest check.
     */
    private fun getSecondaryPhone(contact: AbstractContact): String {
        if (contact is AddressContact) {
            if (!contact.cellPhone.isBlank()) {
                return contact.cellPhone
            }
        }

        if (contact is AbstractContact.BorrowerContact) {
            if (!contact.otherPhone.isBlank()) {
                return contact.otherPhone
            }
        }

        if (contact is AbstractContact.AppUserContact) {
            if (!contact.officePhone.isBlank()) {
                return contact.officePhone
            }
        }
        return ""
    }

    /**
     * Re-runs the source choice and the full bind on every resume, without a forced refresh, so
     * data changed on another screen appears when the user returns.
     */
    override fun onResume() {
        super.onResume()
        updateViews(false)
    }
}
