/*
 * Shows a dialog where the user types a document name or picks one from recommended scan options
 * and loan document folders, then hands the name, the matching folder and the matching option to a
 * callback. The companion helpers first run a loan chooser, put the picked loan keys and the
 * current name into the fragment arguments, attach the handler and show the dialog. buildDialog
 * reads those arguments to pick a folder source, subscribes folders and recommendations into one
 * shared adapter, and wires the search box to that adapter's filter. Subscriptions live in one
 * CompositeDisposable that is cleared in onDestroyView, and a pick leaves the dialog through
 * selectDocName.
 */
package com.ralmetia.scanner.controllers

import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Insets
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import app.loan.EntityType
import app.loan.LoanDocFolder
import app.loan.LoanKey

import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNDialogFragment

import app.contacts2.ContactLookupFunction
import app.contacts2.ContactRepository2
import app.contacts2.ContactSourceMapper
import app.contacts2.IdleSourceFilter

import app.loans.LoanManager
import app.loans.LoanDetailsLoader

import app.profile.ProfileRepository

import app.docsearch.DocsExpandableAdapter

import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import app.ui.util.hide
import app.ui.util.makeInvisible

import app.imaging.RecommendationRepository

import app.auth2.SessionStorage
import app.auth2.UserPermissions

import app.graphql.LayoutRes
import app.graphql.ResourceIds
import app.graphql.ResourceIds3

import app.di.ComponentInjector
import app.di.forms.CustomStringsLoader

import app.documents.ScanOption

import contacts.AbstractContact

class DocTypeChooser
    : SNDialogFragment(), OnApplyWindowInsetsListener {
    // These lateinit fields are set by injectDependencies, which onCreateDialog calls before
    // buildDialog; reading one earlier throws UninitializedPropertyAccessException.
    lateinit var cRes: CustomStringsLoader
    lateinit var docRecommendationProvider: RecommendationRepository
    lateinit var contactsRepository: ContactRepository2
    lateinit var sessionStorage: SessionStorage
    lateinit var userPermissions: UserPermissions
    lateinit var profileRepository: ProfileRepository
    lateinit var loanUtils: LoanManager
    lateinit var loanRequestUtils: LoanDetailsLoader

    // Created lazily on first use, after injection has set cRes; both subscriptions, the search
    // filter and selectDocName all use this one instance.
    private val adapter: DocsExpandableAdapter by lazy { DocsExpandableAdapter(requireActivity(), cRes) }
    private lateinit var search: EditText
    // Kept only in memory, not in the arguments, so a fragment the system recreates has it null.
    private var resultCallback: ((String, LoanDocFolder?, ScanOption?) -> Unit)? = null
    private val disposables = CompositeDisposable()

    private fun buildDialog(activity: FragmentActivity): Dialog {

        //Configure soft input mode
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.window?.setDecorFitsSystemWindows(true)
        } else {
            @Suppress("DEPRECATION")
            activity.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }

        val contentView = activity.layoutInflater.inflate(LayoutRes.doc_type_chooser, null) as LinearLayout

        search = contentView.findViewById(ResourceIds.doc_type_search)

        // A missing name becomes empty, which leaves the search box blank with the cursor at 0.
        val docName = arguments?.getString("DOC_NAME") ?: ""
        if (arguments?.getBoolean("FOLDER") == true) {
            search.hint = getString(ResourceIds3.folder_search_hint)
        }

        // None of the companion helpers put this key, so a dialog shown through them is editable.
        val nonEditable = arguments?.getBoolean("NON_EDITABLE") ?: false
        //Hide the search box
        if (nonEditable) {
            hide(search)
        }

        search.setText(docName)
        // Places the cursor after the prefilled text, for example at 7 for "Invoice".
        search.setSelection(docName.length)

        val categoryList = contentView.findViewById<ExpandableListView>(ResourceIds.doc_type_categories)
        categoryList.setGroupIndicator(null)
        categoryList.setAdapter(adapter)

        // In read-only mode a tap finishes the pick at once; otherwise it only copies the label
        // into the search box, which also re-runs the filter through the text watcher. Children of
        // other types are ignored, and returning true marks the click handled.
        categoryList.setOnChildClickListener { _, _, groupPosition, childPosition, _ ->
            val childItem = adapter.getChild(groupPosition, childPosition)

            if (nonEditable) {
                when (childItem) {
                    is ScanOption -> selectDocName(childItem.label)
                    is LoanDocFolder -> selectDocName(childItem.name)
                }
            } else {
                when (childItem) {
                    is ScanOption -> search.setText(childItem.label)
                    is LoanDocFolder -> search.setText(childItem.name)
                }
            }
            true
        }

        val userId = sessionStorage.userContactId

        val selectedLoan = arguments?.getParcelable<LoanKey>("SELECTED_LOAN")
        val loanAppKey = arguments?.getParcelable<LoanKey>("SELECTED_LOAN_APP")

        //Update folder options
        val docsObservable = when {
            loanAppKey != null -> loanRequestUtils.loadCombinedRequests(loanAppKey).map { it.loanDocs }

            selectedLoan != null -> loanUtils.loadLoan(selectedLoan).flatMap {
                    loan -> loanRequestUtils.loadFullLoan(loan, false)
            }.map { it.loanDocs }

            else -> {
                // A blank user id gives an empty Maybe, so no folders load and the adapter keeps
                // what it had.
                val appUserMaybe = if (userId.id.isBlank())
                    Maybe.empty<AbstractContact.AppUserContact>()
                else {
                    // concat subscribes to the fetch path only after the cache path completes, and
                    // firstElement stops at the first app user contact, so a cache hit skips the
                    // fetch; contacts of other kinds are dropped.
                    val contactIdMaybe = Maybe.just(userId)
                            .filter(IdleSourceFilter(false, contactsRepository))
                            .flatMap(ContactLookupFunction(contactsRepository.cache))
                    val contactMaybe = contactsRepository.fetchContact(userId)
                            .flatMap(ContactSourceMapper(contactsRepository))

                    Maybe.concat(contactIdMaybe, contactMaybe).filter { it is AbstractContact.AppUserContact }
                            .ofType(AbstractContact.AppUserContact::class.java).firstElement()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                }
                appUserMaybe.flatMap {
                    loanRequestUtils.loadAppUserData(it)
                }
            }
        }

        // On error the folder list is left unchanged and the error is logged.
        disposables.add(docsObservable.subscribe(
                { adapter.updateFolders(it) },
                {
                    logUtils.logError(it)
                    it.printStackTrace()
                }
        ))

        val busyIndicator = contentView.findViewById<ProgressBar>(ResourceIds.busy_indicator)

        //Update recommendations
        busyIndicator.visibility = View.VISIBLE
        disposables.add(docRecommendationProvider.getRecommendations(true).map { items ->
            val productList = items.toMutableList()

            // The extra option always goes last, so three recommendations become four items.
            productList.add(ScanOption(label = getString(ResourceIds3.extra_recommendation)))
            productList.toList()

        }.subscribe({
                adapter.updateRecommendations(it)
                busyIndicator.makeInvisible()
            },
                {
                    it.printStackTrace()
                    logUtils.logError(it)

                    busyIndicator.makeInvisible()
                },
                {
                    busyIndicator.makeInvisible()
                }))

        search.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p: Editable?) {
                // Empty text clears the filter rather than filtering on an empty string.
                if ((p != null) && (p.isNotEmpty()))
                    adapter.filter.filter(p)
                else
                    adapter.clearFilter()
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, after: Int, count: Int) {}
        })

        val isFolderChooser = arguments?.getBoolean("FOLDER") == true

        // The folder title wins over the read-only title when both flags are set.
        val builder = AlertDialog.Builder(activity)
                .setTitle(
                        if (isFolderChooser)
                            ResourceIds3.folder_chooser_title
                        else
                            if (nonEditable) ResourceIds3.doc_type_title_read_only else ResourceIds3.doc_type_title
                ).setView(contentView)
                .setNegativeButton(ResourceIds3.negative_button) { _, _ -> dismiss() }

        // A read-only dialog gets only the negative button, so a pick can happen only by tapping a
        // list child.
        if (!nonEditable) {
            builder.setPositiveButton(ResourceIds3.positive_button) { _, _ ->
                //Replaced in the show listener below so the dialog does not auto-close
            }
        }

        val dialog = builder.create()
        // Opens with the keyboard visible so typing into the search box can start at once.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

        if (!nonEditable) {
            //Override the positive button click listener to prevent the dialog from auto-closing
            dialog.setOnShowListener {
                val pos = (it as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE)
                pos.setOnClickListener {
                    selectDocName(search.text.toString())
                }
            }
        }

        return dialog
    }

    // Matching ignores case. With no folder of the same name, the first folder whose guid starts
    // with "other" is used, for example a guid "Other-12" for a typed "tax form"; the option stays
    // null unless a label matches exactly. The callback gets the name exactly as typed.
    fun selectDocName(docName: String) {

        if (docName.isEmpty()) {
            Toast.makeText(activity, getString(ResourceIds3.empty_doc_name), Toast.LENGTH_SHORT).show()
        } else {
            //Check if user's input matches the name of a folder
            val selectedFolder = adapter.folders.firstOrNull { docName.equals(it.name, true) }
                    ?: adapter.folders.firstOrNull { it.guid.startsWith("other", true) }
            //Check if user's input matches the name of recommended file name
            val selectedProduct = adapter.recommendations.firstOrNull { docName.equals(it.label, true) }

            // Dismiss comes before the callback. resultCallback is set only by the companion
            // helpers; a recreated dialog has none and closes in onCreateDialog.
            dismiss()
            resultCallback?.invoke(docName, selectedFolder, selectedProduct)
        }
    }

    override fun injectDependencies(component: ComponentInjector) {
        component.injectDocTypeChooser(this)
    }

    override fun onDestroyView() {
        // Disposing here stops late results from touching the adapter or the progress bar after
        // the view is gone, while clear keeps the container usable for later adds.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Injection has to come first because buildDialog reads sessionStorage, the loaders and
        // cRes.
        injectDependencies(GlobalApplication.getAppComponent())
        // The system recreates the dialog without its caller's callback, so a pick there would go
        // nowhere: it closes instead.
        if (resultCallback == null) dismiss()
        return buildDialog(requireActivity())
    }

    // On API 30 and later, when root insets are available, the view's margins are set to the
    // keyboard insets and only those keyboard insets are passed on; otherwise the incoming insets
    // are returned unchanged.
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val imeInsets: Insets? = v.rootWindowInsets?.getInsets(WindowInsets.Type.ime())
            if (imeInsets != null) {
                val mlp = v.layoutParams as ViewGroup.MarginLayoutParams
                mlp.setMargins(imeInsets.left, imeInsets.top, imeInsets.right, imeInsets.bottom)
                v.layoutParams = mlp
                return WindowInsetsCompat.toWindowInsetsCompat(WindowInsets.Builder().setInsets(WindowInsets.Type.ime(), imeInsets).build())
            }
        }
        return insets
    }

    companion object {

        /**
         * Every helper that shows this dialog goes through the loan chooser first and builds the
         * dialog inside its callback.
         */
        private fun pickLoan(manager: FragmentManager, scanFolderCallback: (Map<EntityType, Parcelable>) -> Unit) {
            MultiLoanChooser.showLoanChooser(manager, scanFolderCallback)
        }

        /**
         * The dialog appears only after the loan chooser reports its map. SELECTED_LOAN is always
         * put, so a map without a loan stores null, which buildDialog reads as no loan.
         */
        fun chooseDocName(manager: FragmentManager, currentName: String, handler: (String, LoanDocFolder?, ScanOption?) -> Unit) {

            pickLoan(manager) { loanKeyMap ->
                val docTypeChooser = DocTypeChooser()
                docTypeChooser.resultCallback = handler
                val bundle = Bundle()
                bundle.putString("DOC_NAME", currentName)
                if (loanKeyMap.containsKey(EntityType.LOAN_APP))
                    bundle.putParcelable("SELECTED_LOAN_APP", loanKeyMap[EntityType.LOAN_APP])
                bundle.putParcelable("SELECTED_LOAN", loanKeyMap[EntityType.LOAN])
                docTypeChooser.arguments = bundle

                docTypeChooser.show(manager, "DocNameChooser")
            }
        }

        /**
         * Same flow as chooseDocName, plus the FOLDER flag that switches the search hint and the
         * dialog title.
         */
        fun chooseDocNameFolder(manager: FragmentManager, currentName: String, folderOnly: Boolean, handler: (String, LoanDocFolder?, ScanOption?) -> Unit) {

            pickLoan(manager) { loanKeyMap ->

                val docTypeChooser = DocTypeChooser()
                docTypeChooser.resultCallback = handler

                val bundle = Bundle()
                bundle.putString("DOC_NAME", currentName)
                bundle.putBoolean("FOLDER", folderOnly)
                if (loanKeyMap.containsKey(EntityType.LOAN_APP))
                    bundle.putParcelable("SELECTED_LOAN_APP", loanKeyMap[EntityType.LOAN_APP])
                bundle.putParcelable("SELECTED_LOAN", loanKeyMap[EntityType.LOAN])
                docTypeChooser.arguments = bundle

                docTypeChooser.show(manager, "DocNameChooser")
            }
        }

        fun chooseFolder(manager: FragmentManager, userPermissions: UserPermissions, handler: (String, LoanDocFolder?, ScanOption?) -> Unit) {
            // Without folder access the handler is called at once with an empty name and nulls,
            // and no dialog is shown.
            if (!userPermissions.hasFolderAccess()) //User does not have permission to view folders
                handler("", null, null)
            else {
                // Only a folder comes back on this path; the name is always empty and the option
                // null.
                LoanDocFolderChooser.showLoanChooser(manager) { loanDocFolder ->
                    handler("", loanDocFolder, null)
                }
            }
        }

        /** [chooseFolder] as the document screens name it: pick a folder, or send at once without folder access. */
        fun chooseDocTypeOrTransitionToSend(manager: FragmentManager, userPermissions: UserPermissions, handler: (String, LoanDocFolder?, ScanOption?) -> Unit) =
            chooseFolder(manager, userPermissions, handler)
    }
}
