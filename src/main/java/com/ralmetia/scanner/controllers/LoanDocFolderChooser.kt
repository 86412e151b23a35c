/*
 * Shows a dialog that lets the user pick a loan document folder and hands the chosen LoanDocFolder
 * to a callback. The companion entry points first run a loan chooser, then create this fragment,
 * store the callback in resultCallback and put the picked key under "abstract_loan_id".
 * onCreateDialog injects services and builds the dialog, which loads folders through an RxJava
 * Maybe and lists them in a RecyclerView. The folders come from that key when it is present, or
 * else from the signed-in borrower's contact. For borrowers with loan_context enabled, a header
 * filled from the app database shows the current loan context and opens a screen to switch it.
 * chooserState holds that context, and the appended Other folder also reads it.
 */
package com.ralmetia.scanner.controllers

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.loan.AbstractLoan
import app.loan.LoanDocFolder
import app.loan.LoanKey
import app.loan.LoanType
import com.ralmetia.GlobalApplication
import com.ralmetia.auth.controllers.BorrowerContextPickerActivity
import com.ralmetia.borrower.dashboard.controllers.BorrowerDashboardActivity
import com.ralmetia.core.controllers.SNDialogFragment
import app.contacts2.ContactLookupFunction
import app.contacts2.ContactRepository2
import app.contacts2.ContactSourceMapper
import app.contacts2.IdleSourceFilter
import app.loans.LoanDetailsLoader
import contacts.AbstractContact
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlin.text.contains
import app.auth2.SessionStorage
import app.auth2.UserPermissions
import app.ui.util.TextListAdapter
import app.ui.util.applySchedulers
import app.ui.util.hide
import app.ui.util.isTrue
import app.ui.util.maybeOf
import app.ui.util.show
import app.ui.util.showShortToastRes
import app.graphql.R
import app.di.ComponentInjector
import app.di.forms.CustomStringsLoader
import app.borrower.AppDatabase
import app.borrower.BorrowerContext

class LoanDocFolderChooser : SNDialogFragment(), OnApplyWindowInsetsListener {
    /**
     * Set by the companion show functions right after construction and not stored in arguments, so
     * on a fragment the system recreates it is null, and both places that call it then skip the
     * call.
     */
    private var resultCallback: ((LoanDocFolder) -> Unit)? = null
    /**
     * Starts as a default BorrowerContext and is replaced by the first value of the database
     * context flow; the Other folder takes its loan or loan-app key from this value's contextType
     * and guid.
     */
    private var chooserState = BorrowerContext()

    // injected services
    @Inject
    lateinit var loanRequestUtils: LoanDetailsLoader
    @Inject
    lateinit var app: GlobalApplication
    @Inject
    lateinit var userPermissions: UserPermissions
    @Inject
    lateinit var sessionStorage: SessionStorage
    @Inject
    lateinit var contactsRepository: ContactRepository2
    @Inject
    lateinit var cRes: CustomStringsLoader


    /**
     * Injection must come first because buildDialog reads userPermissions, sessionStorage and
     * other lateinit fields at once; reading one before injection throws
     * UninitializedPropertyAccessException.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        injectDependencies(GlobalApplication.appComponent())
        val activity = requireActivity()
        return buildDialog(activity)
    }

    override fun injectDependencies(component: ComponentInjector) {
        component.injectLoanDocFolderChooser(this)
    }

    /**
     * On API 30 and later it reads the IME insets from the root window insets, applies them as the
     * view's margins and returns insets holding only the IME part. For example, a keyboard 800 px
     * tall gives a bottom margin of 800. On older versions, or when no root insets exist, the
     * incoming insets come back unchanged.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val kbInsets = v.rootWindowInsets?.getInsets(WindowInsets.Type.ime())
            if (kbInsets != null) {
                // This cast requires the view's layout params to be MarginLayoutParams, or it
                // throws ClassCastException.
                val p = v.layoutParams as ViewGroup.MarginLayoutParams
                p.setMargins(kbInsets.left, kbInsets.top, kbInsets.right, kbInsets.bottom)
                v.layoutParams = p
                return WindowInsetsCompat.toWindowInsetsCompat(
                    WindowInsets.Builder().setInsets(WindowInsets.Type.ime(), kbInsets).build()
                )
            }
        }
        return insets
    }

    private fun buildDialog(activity: FragmentActivity): Dialog {
        // Below API 30, the same R threshold checked in onApplyWindowInsets, the host activity's
        // window resizes when the soft keyboard opens.
        if (Build.VERSION.SDK_INT < 30) {
            activity.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }

        var layout: LinearLayout
        // The same condition guards the header block further down, which looks up the loan_context
        // views that only this layout is expected to contain.
        if (userPermissions.isBorrower() && userPermissions.isEnabled("loan_context")) {
            layout =
                activity.layoutInflater.inflate(R.layout.loan_doc_folder_chooser_with_context, null) as LinearLayout
        } else {
            layout =
                activity.layoutInflater.inflate(R.layout.loan_doc_folder_chooser, null) as LinearLayout
        }
        val progress: ProgressBar = layout.findViewById(R.id.loan_doc_folder_progress)
        val rv: RecyclerView = layout.findViewById(R.id.loan_doc_folder_list)
        rv.layoutManager = LinearLayoutManager(activity)
        rv.addItemDecoration(DividerItemDecoration(rv.context, DividerItemDecoration.VERTICAL))

        // Key of the loan or loan app chosen before this dialog opened; it is null when the
        // argument is missing or was stored as null.
        val loanAppKeyParam: LoanKey? = arguments?.getParcelable("abstract_loan_id")
        val customerContactIdMaybe = sessionStorage.getContactId()
        val loanDocFolderMaybe: Maybe<List<LoanDocFolder>>
        if (loanAppKeyParam != null) {
            loanDocFolderMaybe = loanRequestUtils.loadLoanDetails(loanAppKeyParam, true).map { obj ->
                obj.loanDocs
            }
        }
        else {
            loanDocFolderMaybe =
                if (userPermissions.isBorrower()) {
                    val repository = contactsRepository
                    val myLoansMaybe: Maybe<AbstractContact.AppUserContact> =
                        if (customerContactIdMaybe.guid.isBlank()) {
                            Maybe.empty()
                        } else {
                            // cached contact first, then the fetched one
                            val cachedContactMaybe = Maybe.just(customerContactIdMaybe)
                                .filter(IdleSourceFilter(true, repository))
                                .flatMap(ContactLookupFunction(repository.cache))
                            val fetchedContactMaybe = repository.fetchContact(customerContactIdMaybe)
                                .flatMap(ContactSourceMapper(repository))
                            // The cached contact is placed ahead of the fetched one, and
                            // firstElement keeps the first AppUserContact that either one yields.
                            Maybe.concat(cachedContactMaybe, fetchedContactMaybe)
                                .filter { contactSource -> contactSource is AbstractContact.AppUserContact }
                                .ofType(AbstractContact.AppUserContact::class.java)
                                .firstElement()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                        }
                    // The folders are loaded for the contact that was found.
                    myLoansMaybe.flatMap { userLoans ->
                        loanRequestUtils.loadLoanDocFolders(userLoans) }
                } else {
                    // Non-borrowers with no loan key get an empty list, which takes the empty-list
                    // branch in the success handler.
                    maybeOf(emptyList<LoanDocFolder>())
                }
        }

        addDisposable(applySchedulers(loanDocFolderMaybe).subscribe(
                { loanDocList ->
                    val filteredLoanDocList: MutableList<LoanDocFolder> = ArrayList()

                    // Sorts by name and drops each folder whose guid contains "other"
                    // (case-sensitive). For example, folders Tax, Bank and one with guid "other_1"
                    // become [Bank, Tax].
                    filteredLoanDocList.addAll(loanDocList.sortedBy { it.name }
                        .filter { loanDocFolder: LoanDocFolder -> !loanDocFolder.guid.contains("other") })

                    hide(progress)
                    filteredLoanDocList.sortedBy { it.name }
                    // Partners who don't have are_loan_docs_visible_for_partner set true, and any
                    // empty list, get a folder carrying only the loan key. That is loanID for
                    // LOAN, loanAppID for LOAN_APP and neither for a null key. It is passed to the
                    // callback when one is set, and the dialog is dismissed.
                    if ((userPermissions.isPartner() && !isTrue(
                            cRes.getCustomString(
                                "are_loan_docs_visible_for_partner")
                        ))
                        || filteredLoanDocList.isEmpty()
                    ) {
                        if (resultCallback != null) {
                            resultCallback!!.invoke(
                                when (loanAppKeyParam?.loanType) {
                                    LoanType.LOAN -> LoanDocFolder(loanID=loanAppKeyParam)
                                    LoanType.LOAN_APP ->  LoanDocFolder(loanAppID=loanAppKeyParam)
                                    else -> LoanDocFolder()
                                }
                            )
                        }
                        dismiss()
                    }
                    // The Other entry is added after sorting, so it sits at the end. A LOAN
                    // context fills loanID, LOAN_APP fills loanAppID, and any other context type
                    // leaves both null.
                    if (userPermissions.isEnabled("generic_doc_uploads_enabled")) {
                        filteredLoanDocList.add(
                            LoanDocFolder(
                                name = "Other",
                                loanID = if (chooserState.contextType == BorrowerContext.LoanContextType.LOAN) LoanKey(
                                    loanType =
                                    LoanType.LOAN,
                                    guid = chooserState.guid
                                ) else null,
                                loanAppID = if (chooserState.contextType == BorrowerContext.LoanContextType.LOAN_APP) LoanKey(
                                    loanType =
                                    LoanType.LOAN_APP,
                                    guid = chooserState.guid
                                ) else null
                            )
                        )
                    }
                    show(rv)
                    // The fragment may have no context by the time the Maybe delivers, and in that
                    // case no adapter is set.
                    val ctx = context
                    if (ctx != null) {
                        // Each row pairs a folder with its name as the label. A tap dismisses the
                        // dialog and then hands the folder to the callback.
                        val adapter = TextListAdapter(
                            ctx,
                            filteredLoanDocList.map { item -> item to item.name  }) {
                            loanDocFolder -> dismiss()
                            resultCallback?.invoke(loanDocFolder as LoanDocFolder) }
                        rv.adapter = adapter
                    }
                },
                {
                    // On a load error only a toast and a log entry follow, and the progress bar is
                    // not hidden in this path.
                    showShortToastRes(activity, R.string.error_loading_folders)
                    logUtils.logError(it)
                }))


        if (userPermissions.isBorrower() && userPermissions.isEnabled("loan_context")) {
            val ctxLayout: ConstraintLayout = layout.findViewById(R.id.loan_context_container)
            val wrongFolderButtonTx: TextView = layout.findViewById(R.id.loan_context_title)
            val wrongFolderTx: TextView = layout.findViewById(R.id.loan_context_subtitle)
            val appContextIcon: TextView = layout.findViewById(R.id.loan_context_icon)
            // Reads the first stored BorrowerContext. An empty title or subtitle hides its view,
            // and when neither view is VISIBLE the whole container is hidden. The check uses !=
            // VISIBLE, so it holds whatever visibility hide sets. The switch icon shows only when
            // canSwitch is true.
            lifecycleScope.launch {
                chooserState = AppDatabase.getInstance(app).contextFlow().first()
            if (chooserState.title.isNotEmpty()) {
                wrongFolderButtonTx.text = chooserState.title
            } else hide(wrongFolderButtonTx)
            if (chooserState.subtitle.isNotEmpty()) wrongFolderTx.text =
                chooserState.subtitle else hide(wrongFolderTx)
            if (wrongFolderButtonTx.visibility != View.VISIBLE && wrongFolderTx.visibility != View.VISIBLE) {
                hide(ctxLayout)
            }

            appContextIcon.visibility = if (!chooserState.canSwitch) View.GONE else View.VISIBLE
            }
            // The tap dismisses the chooser and logs the event. It opens the dashboard with
            // FROM_LOAN_DOC_FOLDER when both loan_selection_v2_enabled and show_account are
            // enabled, or the context picker with a back arrow otherwise.
            ctxLayout.setOnClickListener {
                dismiss()
                logUtils.logEvent("CONTEXT_PICKER_scanner_wrong_loan")
                if (userPermissions.isEnabled("loan_selection_v2_enabled") && userPermissions.isEnabled(
                        "show_account"
                    )
                ) {
                    activity.startActivity(
                        Intent(layout.context, BorrowerDashboardActivity::class.java)
                            .putExtra("FROM_LOAN_DOC_FOLDER", true)
                    )
                } else {
                    activity.startActivity(
                        Intent(layout.context, BorrowerContextPickerActivity::class.java)
                            .putExtra(
                                "show_back_arrow",
                                true
                            )
                    )
                }
            }

            // This variant has no title because the context header takes its place at the top.
            val alertDialog = AlertDialog.Builder(activity)
                .setView(layout)
                .setNegativeButton(R.string.cancel) { _, _ -> dismiss() }
                .create()
            // Asks for the soft keyboard to be shown when the dialog window gets focus.
            alertDialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
            return alertDialog
        }

        val alertDialog = AlertDialog.Builder(activity)
            .setTitle(R.string.select_folder)
            .setView(layout)
            .setNegativeButton(R.string.cancel) { _, _ -> dismiss() }
            .create()

        alertDialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        return alertDialog
    }

    companion object {

        /**
         * Runs the multi-loan chooser, then prefers the LOAN key over the LOAN_APP key from its
         * map. For example, {LOAN_APP: k2} passes k2. With neither key the argument is null, and
         * buildDialog falls back to the borrower contact lookup.
         */
        fun showLoanChooser(manager: FragmentManager, callback: (LoanDocFolder) -> Unit) {
            showMultiLoanChooser(manager) { loanKeyMap ->
                val chooser = LoanDocFolderChooser()
                chooser.resultCallback = callback
                chooser.arguments =
                    (bundleOf(
                        "abstract_loan_id" to (loanKeyMap[LoanType.LOAN] ?: loanKeyMap[LoanType.LOAN_APP])))
                (chooser).show(manager, "LoanDocFolderChooser")
            }
        }

        /**
         * Labels come from formatPhase with a 1-based position when showHumanRefArrow is set, or
         * "" if that returns null, and from loan.phone otherwise. For example, the third loan gets
         * formatPhase(3).
         */
        fun showLoanListChooser(
            manager: FragmentManager,
            listMaybe: Maybe<List<AbstractLoan>>,
            showHumanRefArrow: Boolean,
            callback: (LoanDocFolder) -> Unit
        ) {
            showListDialog(manager,
                R.string.select_loan,
                listMaybe.map { loans ->
                    loans.mapIndexed { index, loan ->
                        if (showHumanRefArrow) loan to loan.formatPhase(index + 1).orEmpty()
                        else loan to loan.phone
                    }
                }
            ) { loan ->
                val chooser = LoanDocFolderChooser()
                chooser.resultCallback = callback

                // Stores loan?.status under the same "abstract_loan_id" key that buildDialog reads
                // as a LoanKey.
                chooser.arguments = bundleOf("abstract_loan_id" to loan?.status)
                (chooser).show(manager, "LoanDocFolderChooser")
            }
        }

        private fun showListDialog(manager: FragmentManager,
                                   labelRes: Int,
                                   listMaybe: Maybe<List<Pair<AbstractLoan, String>>>,
                                   onResult: (AbstractLoan?) -> Unit) {
            ListChooser.show(manager, labelRes, null, listMaybe, onResult)
        }

        /**
         * Its callback receives a map from LoanType to the chosen key, which showLoanChooser
         * reduces to one argument.
         */
        private fun showMultiLoanChooser(manager: FragmentManager,
                                         resultCallback: (Map<LoanType, LoanKey>) -> Unit) {
            MultiLoanChooser.show(manager, resultCallback)
        }
    }

}
