/*
 * Holds the screen state for a borrower's loan applications: four GraphQL loaders, row edits,
 * folder actions and a borrower context kept in a local store. Every loader and row edit writes to
 * the one loanAppsData list, so whichever finishes last decides what observers of loanAppsLive
 * see. The public applicantId, loanId, loanType and requestId fields must be set before a loader
 * or folder call, since they are read only when the request is built. The borrower context goes
 * into the store through loadBorrowerState or saveBorrowerContext, and observeBorrowerContext
 * copies the store back into borrowerContextLive, which loadBorrowerState in turn reads to choose
 * its query arguments.
 */
package app.loans3

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.graphql.BorrowerContextCheckQuery
import app.graphql.LoanDetailsLoanDocFolderQuery
import app.graphql.LoanDetailsLoanDocumentsQuery
import app.graphql.LoanDetailsLoanProgressQuery
import app.graphql.LoanDetailsQuery as LoanDetailsQuery2
import app.graphql.ResourceIds
import app.loan.Account
import app.loan.Assignment
import app.loan.Assignment2
import app.loans.LoanDetailsLoader
import app.mapper2.mapToAccountList
import app.mapper2.mapToLoanDocFolder
import app.mapper2.mapToLoanDocuments
import app.mapper2.mapToLoanProgress
import app.mapper2.of
import app.mapper2.toBorrowerContext
import app.data.loans.LoanAppManager
import app.bridge.NotifyBridge
import app.borrower.BorrowerContext
import app.borrower.AppDatabase
import app.ui.util.launchSafely
import app.ui.util.postOrSetValue
import app.ui.util.reemitValue
import app.livedata.mutableLiveData
import logging.Logger2
import com.apollographql.apollo3.api.Optional
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await

class LoanAppsViewModel(application: Application) : SNBaseViewModel(application) {

    /**
     * Injection runs in init before the property lines below; the injected fields are lateinit
     * with no initializer, so nothing later overwrites what inject sets.
     */
    init { GlobalApplication.get().inject(this) }
    @Inject lateinit var loanAppsRepository: LoanAppManager
    @Inject lateinit var toaster: NotifyBridge
    @Inject lateinit var loanRequestUtils: LoanDetailsLoader
    private val loanAppsData = MutableLiveData<List<Account>>()
    /**
     * Read-only view of the same loanAppsData object, so outside code cannot write the list
     * directly.
     */
    val loanAppsLive: LiveData<List<Account>> = loanAppsData
    val submitting = MutableLiveData<Boolean?>()
    val loanOffers = MutableLiveData<Any?>()


    // BorrowerContext state
    val borrowerContextRepository = AppDatabase.get(application)
    /**
     * Set to true when loadBorrowerState maps a context from the response and to false when that
     * mapping yields null.
     */
    val submitResult: MutableLiveData<Boolean?> = mutableLiveData()
    /**
     * Filled by observeBorrowerContext and loadBorrowerState; the private setter keeps the
     * LiveData object fixed for outside callers while its value still changes.
     */
    var borrowerContextLive: MutableLiveData<BorrowerContext?> = mutableLiveData()
        private set
    /**
     * These four fields are read when each query or folder call starts, so changing them
     * afterwards does not affect a request already running.
     */
    var applicantId: String? = null
    var loanType: String? = null
    var loanId: String? = null
    var requestId: String? = null

    /**
     * Kept apart from the loanType field; selectLoanType only updates this LiveData and leaves the
     * query parameter loanType unchanged.
     */
    private val loanTypeData = MutableLiveData<String?>()

    /** The loan number picked in the loan filter. */
    fun getLoanTypeLive(): LiveData<String?> = loanTypeData

    fun selectLoanType(loanNumber: String?) {
        postOrSetValue(loanTypeData, loanNumber)
    }
    fun loadLoanApps() {
        launchSafely(Dispatchers.IO, {
            val query = LoanDetailsQuery2(
                applicantId.of(), loanId.of(), loanType.of()
            )
            val call = serviceProvider.apiClient.query(query)
            postOrSetValue(
                loanAppsData,
                mapToAccountList(call.execute()),
            )
        }, {
            handleError(it)
            // After an error the list is set to empty and then passed to reemitValue, so observers
            // see a result for the failed load too.
            postOrSetValue(loanAppsData, emptyList())
            reemitValue(loanAppsData)
        })
    }


    fun loadLoanDetails() {
        launchSafely(Dispatchers.IO, {
            // Unlike loadLoanApps, loanId goes through orEmpty first, so a null loanId becomes an
            // empty string before of(); the progress rows replace the same list that loadLoanApps
            // fills.
            val query = LoanDetailsLoanProgressQuery(applicantId.of(), loanId.orEmpty().of())
            val call = serviceProvider.apiClient.query(query)
            postOrSetValue(
                loanAppsData,
                mapToLoanProgress(call.execute()),
            )
        }, {
            handleError(it)
            postOrSetValue(loanAppsData, emptyList())
            reemitValue(loanAppsData)
        })
    }

    fun loadLoanOffers() {
        launchSafely(Dispatchers.IO, {
            // The mapped documents overwrite loanAppsData as well, not loanOffers.
            val query = LoanDetailsLoanDocumentsQuery(applicantId.of(), loanId.orEmpty().of())
            val call = serviceProvider.apiClient.query(query)
            postOrSetValue(
                loanAppsData, mapToLoanDocuments(call.execute())

            )
        }, {
            handleError(it)
            postOrSetValue(loanAppsData, emptyList())
            reemitValue(loanAppsData)
        })
    }

    fun loadLoanDocFolder() {
        launchSafely(Dispatchers.IO, {
            // Arguments go in the order requestId, applicantId, loanType, loanId, which differs
            // from the order the other loaders use.
            val query = LoanDetailsLoanDocFolderQuery(
                requestId.of(), applicantId.of(), loanType.of(), loanId.of()
            )
            val call = serviceProvider.apiClient.query(query)
            postOrSetValue(
                loanAppsData,
                mapToLoanDocFolder(call.execute()),
            )
        }, {
            handleError(it)
            postOrSetValue(loanAppsData, emptyList())
            reemitValue(loanAppsData)
        })
    }

    fun submitLoanRequest() {
        launchSafely(Dispatchers.IO, {
            // await suspends until the deleteFolder observable completes, so submitting gets true
            // only after that; any error goes to the second lambda, which logs it and shows
            // deleteFailedMessage.
            val observable = loanRequestUtils.deleteFolder(requestId.orEmpty())
            observable.await()
            postOrSetValue(submitting, true)
        }, {
            Logger2.error(it)
            toaster.showToast(getApplication<Application>().getString(ResourceIds.deleteFailedMessage))
        })
    }

    fun removeLoanApp(id: String) {
        // Works on a copy of the current value, empty when null, and removes every row with a
        // matching id, so duplicates all go; an unknown id leaves the list unchanged, but it is
        // still posted and reemitted.
        val mutableList: MutableList<Account> = (loanAppsData.value ?: emptyList()).toMutableList()
        mutableList.removeAll { it.id == id }
        postOrSetValue(loanAppsData, mutableList)
        reemitValue(loanAppsData)
    }

    fun renameLoanApp(name: String) {
        launchSafely(Dispatchers.IO, {
            // As in submitLoanRequest, loanOffers receives the new name only after createFolder's
            // observable completes; a failure shows renameFailedMessage.
            val observable = loanRequestUtils.createFolder(requestId.orEmpty(), name)
            observable.await()
            postOrSetValue(loanOffers, name)
        }, {
            Logger2.error(it)
            toaster.showToast(getApplication<Application>().getString(ResourceIds.renameFailedMessage))
        })
    }

    fun saveBorrowerContext(borrowerContext: BorrowerContext) {
        launch {
            // Writes to the store only; borrowerContextLive changes only through an active
            // observeBorrowerContext collection.
            borrowerContextRepository.save(borrowerContext)
        }
    }

    fun refreshLoanData() {
        // Nothing runs when loan apps are not enabled for the user; when they are, refreshLoans
        // starts only after the sync completes, because await suspends until then.
        if (userPermissions.isLoanAppsEnabled) {
            baseTryLaunchDefault(Dispatchers.Default) {
                loanAppsRepository.syncLoanApps().await()
                loanAppsRepository.refreshLoans()
            }
        }
    }

    fun insertLoanAfter(
        id: String, list: List<Account>
    ) {
        val allLoans: MutableList<Account> = (loanAppsData.value ?: emptyList()).toMutableList()
        // indexOfFirst gives -1 when no row matches, so the new rows then go to index 0. Example:
        // ids [a, b, c] with id b gives 1 + 1 = 2, so the list lands between b and c; an unknown
        // id puts it before a.
        allLoans.addAll(allLoans.indexOfFirst { it.id == id } + 1, list)
        postOrSetValue(loanAppsData, allLoans)
        reemitValue(loanAppsData)
    }

    /** Puts a folder's assignments, as tasks, after the row with this id. */
    @JvmName("insertAssignmentsAfter")
    fun insertLoanAfter(id: String, list: List<Assignment2>) {
        // Both overloads erase to the same JVM signature, which is why the JvmName above is
        // needed; each Assignment2 is wrapped as a task row before insertion.
        insertLoanAfter(id, list.map { Assignment.Task.of(it) })
    }

    fun loadBorrowerState() {
        // At most one guid argument is present, chosen by the current context type: LOAN fills the
        // second and LOAN_APP the third, while a null context or any other type sends both as
        // Absent. A null guid becomes an empty string first.
        baseTryLaunchDefault {
            val response = serviceProvider.apiClient.query(
                BorrowerContextCheckQuery(
                    userPermissions.getAccount().guid.of(),
                    if (borrowerContextLive.value?.type == BorrowerContext.LoanContextType.LOAN) {
                        borrowerContextLive.value?.guid.orEmpty().of()
                    } else {
                        Optional.Absent
                    },
                    if (borrowerContextLive.value?.type == BorrowerContext.LoanContextType.LOAN_APP) {
                        borrowerContextLive.value?.guid.orEmpty().of()
                    } else {
                        Optional.Absent
                    }
                )
            ).execute()
            // A mapped context is saved, published and reported as true; when toBorrowerContext
            // yields null, only submitResult false is posted.
            toBorrowerContext(response)?.let { borrowerContext ->
                borrowerContextRepository.save(borrowerContext)
                postOrSetValue(this@LoanAppsViewModel.borrowerContextLive, borrowerContext)
                postOrSetValue(submitResult, true)
            } ?: postOrSetValue(submitResult, false)
        }
    }

    fun observeBorrowerContext() {
        baseTryLaunchDefault {
            // collectLatest keeps collecting for as long as the launched coroutine lives, and each
            // call starts another collector; loadBorrowerState sends a guid only after a context
            // has been published here or by an earlier loadBorrowerState.
            borrowerContextRepository.observeAll().collectLatest { borrowerContext ->
                postOrSetValue(borrowerContextLive, borrowerContext)
            }
        }
    }

}
