/*
 * Provides the loan calls the UI needs: it loads a loan from memory, disk or network, lists a
 * user's loans and applications over GraphQL, fetches and submits letter forms, orders an asset
 * verification, sends messages and saves dismissed loans. Methods that route by a LoanKey send a
 * LOAN_APP key's guid as the application id and any other key's guid as the loan id. Most calls
 * subscribe on the io scheduler and deliver on the Android main thread.
 */
package app.loans

import api.ApiClients
import app.auth2.UserPermissions
import app.data.loans.CachedLoanAppFilter
import app.data.loans.CachedLoanFilter
import app.data.loans.LoanGetter
import app.data.loans.LoanRepository
import app.data.loans.LoanStoreFunction
import app.di.forms.CustomStringsLoader
import app.di.providers.AnalyticsTracker
import app.graphql.AppUserLoansAndAppsQuery
import app.graphql.OrderVoaMutation
import app.loan.AbstractLoan
import app.loan.AppraisalHistoryEvent
import app.loan.LetterParameterResponse
import app.loan.Loan2
import app.loan.LoanKey
import app.loan.LoanType
import app.loan.VoaRefreshPair
import app.model.LoanScenario
import app.prefs.StringPref
import app.ui.util.DateFormatter
import app.ui.util.applySchedulersMaybe
import app.ui.util.maybeOf
import app.ui.util.optNullableString
import app.ui.util.tagMaybe
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Optional
import com.ralmetia.GlobalApplication
import com.ralmetia.core.exceptions.NotConnectedException
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Date
import lending.VerificationOrderFormType
import lending.VerificationOrderOwnerType
import org.json.JSONObject
import device.MessageRequest
import com.apollographql.apollo3.rx2.Rx2Apollo
import unnamed.toDetailItem
import unnamed.toLoanItem

class LoanManager(
    private val application: GlobalApplication,
    private val customResources: CustomStringsLoader,
    private val snServiceProvider: ApiClients,
    private val loansRepository: LoanRepository,
    private val logUtils: AnalyticsTracker,
    private val userPermissions: UserPermissions)
{
    fun submitLetter(letterType: String, form: LoanScenario, key: LoanKey?): Maybe<LetterParameterResponse> {
        // A null key leaves both ids null. A LOAN_APP key fills only loanAppId, and any other type
        // fills only loanId.
        val loanId = if (key?.loanType == LoanType.LOAN_APP) null else key?.guid
        val loanAppId = if (key?.loanType == LoanType.LOAN_APP) key?.guid else null
        // Stamps the form with the current formatted date under DATE_KEY, overwriting any earlier
        // value, so the caller's form object changes before the request is sent.
        form.setValue(DATE_KEY, DateFormatter.format(Date()))
        return snServiceProvider.service.getLetterEmailParameters(letterType, loanId, loanAppId, form)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getLetterTerm(letterType: String?): String {
        // Only pre_approval gets its own term; prequal, null and any other value all resolve the
        // pre_qual_term string.
        return if (letterType == "pre_approval")
            customResources.getCustomString("pre_approval_term")
        else if (letterType == "prequal")
            customResources.getCustomString("pre_qual_term")
        else
            customResources.getCustomString("pre_qual_term")
    }
    fun getLoan(refresh : Boolean = false): Maybe<Loan2> {
        return loadLoan(null, refresh)
    }

    fun loadAppUserLoans(appUserGuid: String): Maybe<List<AbstractLoan>> {
        return Rx2Apollo.single(snServiceProvider.apolloClient.query(AppUserLoansAndAppsQuery(appUserGuid)))
            .map { output: ApolloResponse<AppUserLoansAndAppsQuery.Data> ->
                val appUser = output.data?.app_user
                // Entries whose fragment is null are dropped, and a missing data or app_user
                // yields empty lists rather than an error.
                val loans = appUser?.loans?.mapNotNull { loanObj ->
                    loanObj?.loanFragment?.toDetailItem()
                } ?: emptyList()
                // Loan applications are added only when canViewLoans returns false; otherwise only
                // loans are returned, ahead of any applications in the combined list.
                val apps = if (!userPermissions.canViewLoans()) appUser?.loanApps?.mapNotNull { it?.loanAppFragment?.toLoanItem() } ?: emptyList() else emptyList()
                listOf<AbstractLoan>(*loans.toTypedArray(), *apps.toTypedArray())
            }.toMaybe().applySchedulersMaybe()
    }

    fun requestLetter(letterType: String, key: LoanKey?): Single<LoanScenario> {
        val loanId = if (key?.loanType == LoanType.LOAN_APP) null else key?.guid
        val loanAppId = if (key?.loanType == LoanType.LOAN_APP) key?.guid else null

        return snServiceProvider.service.getLetterInputs(letterType, loanId, loanAppId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    @JvmOverloads
    fun loadLoan(loanKey: LoanKey?, refresh : Boolean = false): Maybe<Loan2> {
        // A null key, or one without a guid, is replaced by a LOAN key for the stored last guid,
        // or an empty guid when none is saved.
        val key = if (loanKey != null && loanKey.hasGuid())
            loanKey
             else
             LoanKey(LoanType.LOAN, loansRepository.prefs.getStringValue(StringPref.LAST_LOAN_GUID) ?: "")
        // The cached entry passes only if CachedLoanAppFilter accepts it for this refresh flag; a
        // rejected or absent entry lets concat move on to disk.
        val fromMemory = (loansRepository.inMemoryLoanCache[key.guid] as AbstractLoan?).maybeOf()
            .filter(CachedLoanAppFilter(refresh, loansRepository)::invoke)
            .tagMaybe("LOAN_RETRIEVED", "FROM MEMORY")
        // A disk hit is copied into the memory cache, so the next call is served from memory.
        val fromDisk = Maybe.just(key)
            .filter(CachedLoanFilter(refresh, loansRepository)::invoke)
            .flatMap(LoanGetter(loansRepository.cache)::invoke)
            .doOnSuccess(LoanStoreFunction(loansRepository.inMemoryLoanCache)::invoke)
            .tagMaybe("LOAN_RETRIEVED", "FROM DISK")
        // concat subscribes to the next source only after the previous one completes empty. A
        // cached AbstractLoan that is not a Loan2 is filtered out, so the search goes on instead
        // of returning it.
        val fromNetwork = loansRepository.loadByType(key).tagMaybe("LOAN_RETRIEVED", "FROM NETWORK")
        // memory, then disk, then network; the first loan found wins
        return Maybe.concat(fromMemory, fromDisk, fromNetwork)
                .filter { it is Loan2 }
                .ofType(Loan2::class.java)
                .firstElement()
                .doOnSuccess { loan ->
                    if (loan is Loan2.DetailItem) {
                        // Only detail items update the stored last guid, so a later getLoan
                        // reopens the most recent detail loan.
                        loansRepository.prefs.setStringValue(StringPref.LAST_LOAN_GUID, loan.loanKey.guid)
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun refreshLoans() {
        loansRepository.clearAll()
    }

    /**
     * Works as fire-and-forget: a null entry or blank id sends nothing, errors are printed and
     * swallowed, and the subscription is not kept, so callers get no result and cannot cancel it.
     */
    fun deleteEntry(entry: AppraisalHistoryEvent?) {
        if (entry != null && !entry.id.isNullOrEmpty()) {
            val call = snServiceProvider.service.markAppraisalHistoryItemRead(entry.id)
            call.subscribeOn(Schedulers.io()).onErrorComplete { t ->
                t.printStackTrace()
                true
            }.subscribe()
        }
    }

    fun submitPersonalInfo(pair: VoaRefreshPair, values: JSONObject): Single<Boolean> {
        // Being offline is the only case reported as an error; every later failure is logged and
        // turned into false.
        if (!application.isConnected()) return Single.error<Boolean>(NotConnectedException())
        val apolloClient: ApolloClient = snServiceProvider.apolloClient
        // A loan id takes precedence over a loan application id. With neither, the owner type is
        // UNKNOWN__ and the record id is empty.
        val ownerType =
                if (pair.loanId != null)
                    VerificationOrderOwnerType.LOAN
                else if (pair.loanAppId != null)
                    VerificationOrderOwnerType.USER_LOAN_APP
                else
                    VerificationOrderOwnerType.UNKNOWN__
        val recordId = if (pair.loanId != null)
            pair.loanId?.guid
        else if (pair.loanAppId != null)
            pair.loanAppId?.guid
        else
            ""
        val email = values.optNullableString( "email") ?: ""
        val firstName = values.optNullableString( "first_name") ?: ""
        val lastName = values.optNullableString( "last_name") ?: ""
        val ssn = values.optNullableString("ssn") ?: ""
        val dob = values.optNullableString( "dob") ?: ""
        val street1 = values.optNullableString( "street1") ?: ""
        // Only street2 keeps null, and it is wrapped in Optional.Present, so an absent second
        // street line is sent as an explicit null.
        val street2 = values.optNullableString( "street2")
        val city = values.optNullableString( "city") ?: ""
        val state = values.optNullableString( "state") ?: ""
        val zip = values.optNullableString( "zip") ?: ""
        val phone = values.optNullableString( "phone") ?: ""
        // The result is the mutation's success flag, or false when the response has no data or no
        // voaOrderWithForm.
        return Rx2Apollo.single(apolloClient.mutation(
                OrderVoaMutation(ownerType, recordId!!,
                        VerificationOrderFormType(
                                city,
                                dob,
                                email,
                                firstName,
                                lastName,
                                phone,
                                ssn,
                                state,
                                street1,
                                Optional.Present(street2),
                                zip)
                ))).hide()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { it.data?.voaOrderWithForm?.success ?: false}
                .doOnError { error ->
                    error.printStackTrace()
                    // Errors are reported to analytics before onErrorReturn replaces them, so
                    // failures still show up in tracking while the caller sees only false.
                    logUtils.reportError(error)
                }
                .onErrorReturn { false }
    }

    fun sendMessage(loanKey: LoanKey?, message: String?): Completable {
        // Empty text is rejected before the connectivity check, so an empty message fails with
        // IllegalArgumentException even when offline.
        return if (message.isNullOrEmpty())
            Completable.error(IllegalArgumentException("Message cannot be empty"))
        else {
            if (!application.isConnected()) return Completable.error(NotConnectedException())
            val body =
            if (loanKey != null && loanKey.loanType == LoanType.LOAN_APP) {
                MessageRequest(loan_app_id = loanKey.guid, text = message)
            } else {
                // Any key that is not LOAN_APP, or no key at all, goes out as loan_id, which is
                // null when the key is null.
                MessageRequest(loan_id = loanKey?.guid, text = message)
            }
            snServiceProvider.service.sendMessage(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        }
    }
    fun dismiss(loan : AbstractLoan?)
    {
        // refreshSerializedMap is called before saveLoan, so the save sees its result. A null loan
        // does nothing, and save failures are completed silently with nothing returned to the
        // caller.
        loan?.apply {
            refreshSerializedMap()
        }

        loan?.let {
            loansRepository.saveLoan(it).onErrorComplete().subscribe()
        }
    }

    companion object {
        private const val DATE_KEY = "date"
    }
}
