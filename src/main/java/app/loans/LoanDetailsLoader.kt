/*
 * Loads a loan's document-request view and runs the document, folder, request and task calls that
 * change it. loadLoans picks the loan subtype from the key, then loadFullLoan zips form requests,
 * disclosure packages and document sections into one CombinedLoanRequests. Each source is chosen
 * by loan subclass and user permission; document folders come from GraphQL only when the user has
 * self-serve access, and otherwise from data already on the loan. Delete, rename and reject chain
 * loadLoan after the server call, and most public streams deliver on the Android main thread.
 */
package app.loans

import api.ApiClients
import app.auth2.UserPermissions
import app.contacts2.ContactRepository2
import app.data.forms.FormRequestRepository
import app.data.loans.LoanRepository
import app.graphql.CreateBorrowerTaskMutation
import app.graphql.LoanDocFoldersForAppUserQuery
import app.graphql.LoanDocFoldersForLoanAppQuery
import app.graphql.LoanDocFoldersForLoanQuery
import app.graphql.LoanDocQuery
import app.graphql.RemoveLoanDocFolderMutation
import app.graphql.RenameLoanDocFolderMutation
import app.loan.AbstractLoan
import app.loan.CombinedLoanRequests
import app.loan.Loan2
import app.loan.LoanApp
import app.loan.LoanKey
import app.loan.LoanRequirementRequest
import app.loan.LoanType
import app.transaction.mapper.TransactionMapper
import contacts.AbstractContact
import com.apollographql.apollo3.api.Optional
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Maybes
import packages.PackageRepository
import com.apollographql.apollo3.rx2.Rx2Apollo
import unnamed.DocumentMapper
import unnamed.FolderMapper
import unnamed.LoanDocMapper
import unnamed.SectionMapper
import app.auth2.SessionStorage

/**
 * sessionStorage is read only for the signed-in contact id, which the self-serve branch of
 * loadAppUserLoan uses to find the borrower.
 */
class LoanDetailsLoader(
    private val snServiceProvider: ApiClients,
    private val loansRepo: LoanRepository,
    private val formRequestsRepository: FormRequestRepository,
    private val packageRepo: PackageRepository,
    private val userPermissions: UserPermissions,
    private val contactsRepository: ContactRepository2,
    private val sessionStorage: SessionStorage) {

    /**
     * A null loan yields an empty list. Sections already on the loan are returned as they are,
     * with no query. Otherwise self-serve users get folders fetched for the loan and the signed-in
     * borrower, and other users get the loan's own folders.
     */
    private fun loadAppUserLoan(loan: Loan2?): Maybe<List<LoanDocSection>> {
        if (loan == null) return Maybe.just(listOf())
        if (loan?.documentSections != null) return Maybe.just(loan?.documentSections)

        val loadSections: Maybe<List<LoanDocSection>>
        if (userPermissions.hasSelfServeAccess()) {
            loadSections = contactsRepository.loadContact(sessionStorage.contactId, true)
                .flatMap { appUser ->
                    val contactGuid =
                        if (appUser is AbstractContact.AppUserContact) appUser.contactGuid else ""
                    val docs = Rx2Apollo.single(snServiceProvider.apolloClient.query(
                        LoanDocFoldersForLoanQuery(
                            loanID = Optional.Present(loan.status.guid),
                            loanBorrowerId = Optional.Present(contactGuid)
                        )
                    ))
                        .toMaybe()
                        .map(FolderMapper::map)

                    // The fetched folders are filtered against the loan's status before they are
                    // returned.
                    return@flatMap docs.map { TransactionMapper.filterByKey(it, loan.status) }
                }
        } else {
            // A null folder list becomes an empty list, so the zip in loadFullLoan always gets a
            // value from this branch.
            loadSections = Maybe.just(loan.loanDocFolders.orEmpty())
        }
        return loadSections
    }

    /**
     * Unlike loadAppUserLoan, a LoanApp without self-serve access gets an empty list here, not
     * folders read from the object.
     */
    private fun loadSecondaryLoan(loanApp: LoanApp?): Maybe<List<LoanDocSection>>  {
        if (loanApp == null) return Maybe.just(listOf())
        if (loanApp?.documentSections != null) return Maybe.just(loanApp?.documentSections)

        var loadSections: Maybe<List<LoanDocSection>> = Maybe.just(listOf())
        if (userPermissions.hasSelfServeAccess()) {
            loadSections = Rx2Apollo.single(snServiceProvider.apolloClient
                .query(LoanDocFoldersForLoanAppQuery(loanAppGuid = loanApp.status.guid)))
                .toMaybe()
                .map(SectionMapper::map)
                .map { TransactionMapper.filterByRef(it, loanApp.status) }
        }
        return loadSections
    }

    /**
     * A null loanKey skips the reload, so the stream completes once the rejection succeeds. If the
     * rejection fails, the reload never runs.
     */
    fun rejectLoan(loanKey: LoanKey?, loanPref: String?, rejectionMessage: String) =
        snServiceProvider.service.rejectDocument(loanPref, rejectionMessage)
            .andThen(loanKey?.let { loadLoan(it) } ?: Completable.complete())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Both the loaded loan and any load error are discarded. The returned Completable only
     * completes, so chaining it with andThen cannot make the preceding call fail.
     */
    fun loadLoan(loanKey: LoanKey?) = loansRepo.loadLoan<AbstractLoan>(loanKey, true)
        .flatMapCompletable { Completable.complete() }
        .onErrorComplete()

    /**
     * The reload is subscribed only after the delete completes. A delete error goes to the caller
     * and the reload is skipped.
     */
    fun deleteDocument(loanKey: LoanKey?, docGuid: String) =
        snServiceProvider.service
            .deleteDocument(docGuid)
            .andThen(loadLoan(loanKey))
            .observeOn(AndroidSchedulers.mainThread())

    fun renameDocument(loanKey: LoanKey?, guid: String, name: String?): Completable {
        // A null, empty or whitespace-only name fails at once as an IllegalAccessException, and no
        // request is sent.
        if (name.isNullOrBlank()) {
            return Completable.error(IllegalAccessException("Name cannot be blank"))
        }
        return snServiceProvider.service
            .renameDocument(guid, name)
            .andThen(loadLoan(loanKey))
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Sends the rename-folder mutation for an existing folder guid on the long-timeout client.
     * ignoreElement drops the response, so the caller sees only success or error.
     */
    fun createFolder(docFolderGuid: String, name: String) =
        Rx2Apollo.single(snServiceProvider.longTimeoutApolloClient.mutation(
            RenameLoanDocFolderMutation(
                docFolderGuid = docFolderGuid,
                name = name
            )
        ))
            .observeOn(AndroidSchedulers.mainThread())
            .ignoreElement()

    /**
     * Unlike delete and rename, no reload follows the request.
     */
    fun submitRequest(loanID: LoanKey, request: LoanRequirementRequest) =
        snServiceProvider.service
            .requestDocument(
                loanID.guid, request)
            .observeOn(AndroidSchedulers.mainThread())

    fun createTask(
        loanGuid: String?,
        taskName: String,
        appUserGuid: String?,
        loanAppGuid: String?,
        body: String?,
        sendEmail: Boolean,
        sendNotification: Boolean
    ) =
        Rx2Apollo.single(snServiceProvider.apolloClient
            .mutation(CreateBorrowerTaskMutation(
                Optional.Present(loanGuid),
                taskName,
                Optional.Present(appUserGuid),
                Optional.Present(loanAppGuid),
                Optional.Present(""),
                Optional.Present(body),
                Optional.Present(sendEmail),
                Optional.Present(sendNotification))))
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapCompletable { Completable.complete() }

    fun deleteFolder(docFolderGuid: String) =
        Rx2Apollo.single(snServiceProvider.longTimeoutApolloClient.mutation(
            RemoveLoanDocFolderMutation(
                docFolderGuid = docFolderGuid
            )
        ))
            .observeOn(AndroidSchedulers.mainThread())
            .ignoreElement()

    /**
     * The guid is sent as present even when null, and the response passes through LoanDocMapper.
     */
    fun fetchRecord(guid: String?) =
        Rx2Apollo.single(snServiceProvider.apolloClient.query(LoanDocQuery(Optional.Present(guid))))
            .toMaybe()
            .map(LoanDocMapper::map)

    fun deleteDocFolder(docFolderGuid: String) = deleteFolder(docFolderGuid)

    fun renameDocFolder(docFolderGuid: String, name: String) = createFolder(docFolderGuid, name)

    fun rejectRequest(loanKey: LoanKey?, loanPref: String?, rejectionMessage: String) =
        rejectLoan(loanKey, loanPref, rejectionMessage)

    /**
     * fetchCombinedRequests and loadLoanDetails are the same delegate. loadCombinedRequests below
     * uses the default cacheOnly of false.
     */
    fun fetchCombinedRequests(loanKey: LoanKey?, cacheOnly: Boolean) = loadLoans(loanKey, cacheOnly)

    fun loadLoanDetails(loanKey: LoanKey?, cacheOnly: Boolean) = loadLoans(loanKey, cacheOnly)

    fun loadCombinedRequests(loanKey: LoanKey?) = loadLoans(loanKey)

    /** The document folders of the app user's loans. */
    fun loadLoanDocFolders(appUser: AbstractContact.AppUserContact?) = loadAppUserData(appUser)

    /**
     * For self-serve users, folders are queried by the app user's contact guid and filtered by the
     * user's loanRef. Other users get the loanDocs already on the contact. A null user yields an
     * empty list.
     */
    fun loadAppUserData(appUser: AbstractContact.AppUserContact?) : Maybe<List<LoanDocSection>> {
        if (appUser == null) return Maybe.just(listOf())

        val loadSections: Maybe<List<LoanDocSection>>
        if (userPermissions.hasSelfServeAccess()) {
            val sectionsQuery = Rx2Apollo.single(snServiceProvider.apolloClient
                .query(LoanDocFoldersForAppUserQuery(appUserGuid = Optional.Present(appUser.contactKey.guid))))
                .toMaybe()
                .map(DocumentMapper::map)
            loadSections = sectionsQuery.map { docs ->
                TransactionMapper.filterByRef(docs, appUser.loanRef)
            }
        } else {
            loadSections = Maybe.just(appUser.loanDocs)
        }

        return loadSections
    }

    fun loadFullLoan(loan: AbstractLoan, cacheOnly: Boolean): Maybe<CombinedLoanRequests> {
        // Form requests depend on the loan class. A Loan2 needs custom form requests and gets its
        // loan-specific forms. Any other loan needs the "hasFormRequests" permission and gets the
        // current user's forms. A Loan2 without custom requests gets an empty list, even if that
        // permission is granted.
        val rawForms = when {
            loan is Loan2 && loan.hasCustomFormRequests() ->
                formRequestsRepository.loadLoanForms(loan.status, cacheOnly).toMaybe()
            loan !is Loan2 && userPermissions.hasPermission("hasFormRequests") ->
                formRequestsRepository.loadCurrentUserForms(cacheOnly).toMaybe()
            else -> Maybe.just(listOf())
        }

        val disclosures = when {
            // Disclosure packages are loaded only for a Loan2; a LoanApp always gets an empty
            // list.
            loan is Loan2 && userPermissions.hasPermission("user_has_disclosures") ->
                packageRepo.loadDisclosurePackages(loan.status, cacheOnly)
            else -> Maybe.just(listOf())
        }

        val loadSections: Maybe<List<LoanDocSection>>
        // For example, a self-serve LoanApp goes to loadSecondaryLoan, while a LoanApp without
        // self-serve access gets an empty list. The private loaders check self-serve access again,
        // so their own non-self-serve branches are not reached from here.
        if (userPermissions.hasSelfServeAccess()) {
            loadSections = when {
                loan is Loan2 -> loadAppUserLoan(loan)
                loan is LoanApp -> loadSecondaryLoan(loan)
                else -> Maybe.just(listOf())
            }
        } else {
            loadSections = Maybe.just(
                (loan as? Loan2)?.let { it.loanDocFolders } ?: listOf()
            )
        }

        // All three sources run and the combined result waits for each one. An error in any source
        // fails the whole load. If any source completes without a value, the result completes
        // empty as well.
        return Maybes.zip(
            rawForms,
            disclosures,
            loadSections
        ) { forms, disclosurePacks, documentSections ->
            CombinedLoanRequests(loan, forms, disclosurePacks, documentSections)
        }
    }

    //Load loans from repository (server or cache, as needed)
    fun loadLoans(loanKey: LoanKey?, cacheOnly: Boolean = false): Maybe<CombinedLoanRequests> {
        var load: Maybe<out AbstractLoan>

        // A null key or any other loan type returns an empty Maybe, so subscribers get completion
        // with no CombinedLoanRequests.
        when (loanKey?.loanType) {
            LoanType.REMOTE_LOAN, LoanType.LOAN -> load = loansRepo
                .loadLoan<Loan2>(loanKey, cacheOnly)

            LoanType.LOAN_APP -> load = loansRepo
                .loadLoan<LoanApp>(loanKey, cacheOnly)

            else -> return Maybe.empty()
        }
        // The same cacheOnly flag reaches the form and disclosure repositories. Only the final
        // result is moved to the main thread.
        return load.flatMap {
            loadFullLoan(it, cacheOnly)
        }
            .observeOn(AndroidSchedulers.mainThread())
;        }

}
