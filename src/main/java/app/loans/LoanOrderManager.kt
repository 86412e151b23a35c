/*
 * Sends Apollo GraphQL queries and mutations about verification orders owned by either a loan or a
 * loan app, and maps each response into app models or a success flag. A VoaRefreshPair says which
 * owner is meant; every branch checks loanId first, so when both ids are set the loan wins. The
 * mutating calls (cancel, confirm, attach, update) can be followed by completeAll, which reloads
 * the loan and loan app through the repositories after the mutation finishes. Most public calls
 * subscribe on the io scheduler and deliver results on the Android main thread.
 */
package app.loans

import api.ApiClients
import app.data.loans.CachedLoanAppFilter
import app.data.loans.CachedLoanFilter
import app.data.loans.LoanAppManager
import app.data.loans.LoanGetter
import app.data.loans.LoanRepository
import app.data.loans.LoanStoreFunction
import app.graphql.AccountsUpdateRequest
import app.graphql.FetchVerificationOrderGuidQuery
import app.graphql.GetVerificationOrderReportJsonQuery
import app.graphql.OrderVoaFormQuery
import app.graphql.OrderCancelRequest
import app.graphql.RefreshVoaMutation
import app.graphql.UpgradeVoaMutation
import app.graphql.VoaBorrowerFixLinkMutation
import app.graphql.VoaResendEmailMutation
import app.loan.AbstractLoan
import app.loan.Loan2
import app.loan.LoanApp
import app.loan.LoanKey
import app.loan.LoanType
import app.loan.VOAAccount
import app.loan.VoaRefreshPair
import app.loan.VoaResponse
import app.mapper2.LoanModelMapper
import app.model.LoanScenario
import app.prefs.StringPref
import app.rxcall.CallAdapters
import app.ui.util.ValueUtils
import app.ui.util.applySchedulersMaybe
import app.ui.util.maybeOf
import app.ui.util.tagMaybe
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Optional
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import lending.VerificationOrderOwnerType

/**
 * The two repositories are used only by the reload path (saveLoan and saveLoanApp); every GraphQL
 * call goes through serviceProvider.apolloClient.
 */
class LoanOrderManager(snServiceProvider: ApiClients, private val loansRepository: LoanRepository, private val loanAppsRepository: LoanAppManager) {
    private val serviceProvider: ApiClients = snServiceProvider

    /**
     * Takes the guid of the first verification order on the loan. When data, loan, orders or the
     * guid is missing, it throws, and because it runs inside Rx map the exception reaches the
     * subscriber as an onError.
     */
    private object LoanOrderGuidMapper : (ApolloResponse<FetchVerificationOrderGuidQuery.Data>) -> String {
        public override fun invoke(
            p1: ApolloResponse<FetchVerificationOrderGuidQuery.Data>,
        ): String {
            return(p1.data?.loan?.verification_orders?.firstOrNull()?.guid ?: throw Exception("Error finding order on loan"))
        }

    }

    /**
     * Same as LoanOrderGuidMapper, but reads the orders under user_loan_app, for the loan-app
     * branch of fetchOrderGuidMaybe.
     */
    private object LoanAppOrderGuidMapper :
        (ApolloResponse<FetchVerificationOrderGuidQuery.Data>) -> String {
        override fun invoke(
            p1: ApolloResponse<FetchVerificationOrderGuidQuery.Data>,
        ): String {
            return(p1.data?.user_loan_app?.verification_orders?.
            firstOrNull()?.guid ?: throw Exception("Error finding order on loan"))
        }

    }

    /**
     * Chooses the query from which id is set; loanId is checked first, so a pair carrying both ids
     * only queries the loan.
     */
    private fun fetchOrderGuidMaybe(voaRefreshPair: VoaRefreshPair): Maybe<String> {
        return if (voaRefreshPair.loanId != null) {
            (CallAdapters.toFlowable(serviceProvider.apolloClient.query(
                FetchVerificationOrderGuidQuery(
                    isLoan = true,
                    isLoanApp = false,
                    ownerGuid = voaRefreshPair.loanId.guid
                )
            )).firstElement().map(LoanOrderGuidMapper))
                .applySchedulersMaybe()
                .observeOn(AndroidSchedulers.mainThread())
        } else if (voaRefreshPair.loanAppId != null) {
            // firstElement keeps only the first response; if the stream ends with no item, the
            // Maybe completes empty and the mapper never runs.
            val flowable =
                CallAdapters.toFlowable(
                    serviceProvider.apolloClient.query(
                        FetchVerificationOrderGuidQuery(
                            isLoan = false,
                            isLoanApp = true,
                            ownerGuid = voaRefreshPair.loanAppId.guid
                        )
                    ),
                ).firstElement()
            flowable.map(LoanAppOrderGuidMapper).applySchedulersMaybe().observeOn(
                AndroidSchedulers.mainThread()
            )
            } else {
            // With neither id set, no request is made and the caller gets this error straight
            // away.
            Maybe.error(Exception("Loan/Loan App ID not being passed"))
        }
    }

    /**
     * Drops the loaded loan app and completes, so saveLoanApp reports only success or failure.
     */
    private object CompletableMapper : (LoanApp) -> CompletableSource {
        override fun invoke(p1: LoanApp): CompletableSource {
            return Completable.complete()
        }

    }

    /**
     * Accepts every loan, so the filter in saveLoan passes each item through unchanged.
     */
    private object TrueFilter : (AbstractLoan) -> Boolean {
        override fun invoke(loan: AbstractLoan): Boolean {
            return true
        }

    }

    /**
     * mergeDelayError runs the loan reload and the loan-app reload at the same time. It waits for
     * both to finish before it reports any error, so one failure does not cut the other short. A
     * null key reloads nothing for that side.
     */
    private fun completeAll(voaRefreshPair: VoaRefreshPair): Completable {
        return Completable.mergeDelayError(listOf(saveLoan(voaRefreshPair.loanId), saveLoanApp(voaRefreshPair.loanAppId)))
    }

    private object CompletableIgnoreMapper : (AbstractLoan) -> CompletableSource {
        override fun invoke(p1: AbstractLoan): CompletableSource {
            return Completable.complete()
        }
    }

    /**
     * An empty result from loadLoanAppWithCache still completes the Completable, because
     * flatMapCompletable treats an empty Maybe as completion.
     */
    private fun saveLoanApp(loanApp: LoanKey?): Completable {
        return if (loanApp != null) {
            loanAppsRepository.loadLoanAppWithCache(loanApp, true).flatMapCompletable(CompletableMapper)
        } else {
            Completable.complete()
        }
    }

    private fun saveLoan(loan: LoanKey?): Completable {
        return if (loan != null) {
            var localLoanParam = loan
            // A key without a guid falls back to the last stored loan guid.
            if (!localLoanParam.hasGuid()) {
                localLoanParam = LoanKey(
                    LoanType.LOAN,
                    loansRepository.prefs.getStringValue(StringPref.LAST_LOAN_GUID) ?: ""
                )
            }
            // First tier: the in-memory cache entry for the guid, kept only if CachedLoanAppFilter
            // accepts it.
            val cached = (loansRepository.inMemoryLoanCache[localLoanParam.guid] as AbstractLoan?).maybeOf()
                .filter(CachedLoanAppFilter(true, loansRepository)::invoke).tagMaybe("LOAN_RETRIEVED", "FROM MEMORY")
            // Second tier: the key passes CachedLoanFilter, LoanGetter reads the loan from the
            // disk cache, and a hit is written back into the memory cache so the next lookup is
            // served from memory.
            val disk = Maybe.just(localLoanParam).filter(CachedLoanFilter(true, loansRepository)::invoke)
                .flatMap(
                    LoanGetter(
                        loansRepository.cache
                    )::invoke
                )
                .doOnSuccess(LoanStoreFunction(loansRepository.inMemoryLoanCache)::invoke)
                .tagMaybe("LOAN_RETRIEVED", "FROM DISK")
            // Third tier: loads the loan by key type from the network.
            val network = loansRepository.loadByType(localLoanParam).tagMaybe("LOAN_RETRIEVED", "FROM NETWORK")
            // Maybe.concat subscribes to the tiers one at a time and starts the next only after
            // the previous one completes empty. With firstElement, the first loan found ends the
            // chain. For example, a memory hit means disk and network are never queried. An error
            // in any tier ends the chain with that error. The loan found is then passed to
            // LastLoanGuidSaver and discarded.
            Maybe.concat(cached, disk, network).filter(TrueFilter).cast(AbstractLoan::class.java).firstElement()
                .doOnSuccess(LastLoanGuidSaver(loansRepository)).subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread())
                .flatMapCompletable(CompletableIgnoreMapper)
        } else {
            Completable.complete()
        }
    }

    /**
     * Gives false when data or voa_send_borrower_fix_accounts_link is missing; otherwise gives the
     * server's success flag.
     */
    private object OrderOnLoanFlagMapper : (ApolloResponse<VoaBorrowerFixLinkMutation.Data>) -> Boolean {
        override fun invoke(p1: ApolloResponse<VoaBorrowerFixLinkMutation.Data>): Boolean {
            var success = false
            p1.data?.let { data ->
                data.voa_send_borrower_fix_accounts_link?.let {
                    success = it.success
                }
            }
            return(success)
        }
    }

    /**
     * Stores the guid of a Loan2.LocalLoan as LAST_LOAN_GUID; saveLoan falls back to this value
     * for keys without a guid. Other loan types leave the preference unchanged.
     */
    private class LastLoanGuidSaver(private val loansRepository: LoanRepository) :
        (AbstractLoan) -> Unit {
        override fun invoke(loan: AbstractLoan) {
            if (loan is Loan2.LocalLoan) {
                loansRepository.prefs.
                    setStringValue(StringPref.LAST_LOAN_GUID, loan.status.guid)
            }
        }
    }

    /**
     * Returns the mapped scenario only when data, voa_order_form and the mapper's result are all
     * non-null; any gap yields a default LoanScenario rather than an error.
     */
    private object LoanDetailsMapper :
        (ApolloResponse<OrderVoaFormQuery.Data>) -> LoanScenario {
        override fun invoke(p1: ApolloResponse<OrderVoaFormQuery.Data>): LoanScenario {
            p1.data?.let { data ->
                data.voa_order_form?.let {
                    LoanModelMapper.mapToLoanScenario(it)?.let { scenario ->
                        return@invoke scenario
                    }
                }
            }
            return LoanScenario()
        }

    }

    /**
     * Sends the borrower fix-accounts-link mutation and emits its success flag. loanGuid is
     * wrapped in Optional.Present, so a null is sent as an explicit null instead of the field
     * being left out.
     */
    fun isOrderOnLoan(verificationOrderGuid: String, loanGuid: String?): Maybe<Boolean> {
        return CallAdapters.toFlowable(serviceProvider.apolloClient.mutate(
            VoaBorrowerFixLinkMutation(verificationOrderGuid, Optional.Present(loanGuid))))
            .firstElement()
            .map(OrderOnLoanFlagMapper)
            .applySchedulersMaybe().observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The reload is chained, so it starts only after the cancel mutation completes and reads the
     * cancelled state. The result errors if either fails.
     */
    fun cancelOrder(orderGuid: String, voaRefreshPair: VoaRefreshPair?): Completable {
        // ignoreElements drops the mutation's response data; only its completion or error matters.
        // With a null pair, nothing is reloaded.
        return CallAdapters.toFlowable(serviceProvider.apolloClient.mutate(
            OrderCancelRequest(orderGuid))).ignoreElements().
                andThen(voaRefreshPair?.let { completeAll(it) }?: Completable.complete()).
                subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Same shape as cancelOrder: the optional reload runs after the upgrade mutation.
     */
    fun confirmOrder(orderGuid: String, voaRefreshPair: VoaRefreshPair?): Completable {
        // Sends UpgradeVoaMutation for the order guid and then, if a pair is given, reloads
        // through completeAll.
        return CallAdapters.toFlowable(serviceProvider.apolloClient.mutate(
            UpgradeVoaMutation(orderGuid))).ignoreElements().
                andThen(voaRefreshPair?.let { completeAll(it) }?: Completable.complete()).
                subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Reads voaFields of the loan's first verification order. A missing order or field yields an
     * empty VoaResponse, so the caller sees success rather than an error.
     */
    private object LoanVoaResponseMapper :
        (ApolloResponse<GetVerificationOrderReportJsonQuery.Data>) -> VoaResponse {
        override fun invoke(p1: ApolloResponse<GetVerificationOrderReportJsonQuery.Data>): VoaResponse {
            return(p1.data?.loan?.verification_orders?.
                firstOrNull()?.voaFields?.let { LoanModelMapper.mapToVoaResponse(it) } ?: VoaResponse())
        }

    }

    /**
     * Loan-app counterpart of LoanVoaResponseMapper, reading under user_loan_app with the same
     * fallback to an empty VoaResponse.
     */
    private object LoanAppVoaResponseMapper :
        (ApolloResponse<GetVerificationOrderReportJsonQuery.Data>) -> VoaResponse {
        override fun invoke(p1: ApolloResponse<GetVerificationOrderReportJsonQuery.Data>): VoaResponse {
            return(p1.data?.user_loan_app?.verification_orders?.firstOrNull()?.voaFields?.let {
                LoanModelMapper.mapToVoaResponse(it)
            } ?: VoaResponse())
        }

    }

    fun loadLoanOrApp(pair: VoaRefreshPair): Maybe<VoaResponse> {
        return when {
            pair.loanId != null -> {
                // The loan branch goes through toSingle and toMaybe, while the loan-app branch
                // below takes firstElement of a Flowable. Both map with the matching mapper and
                // use the same schedulers.
                CallAdapters
                    .toSingle(
                        serviceProvider.apolloClient.query(
                            GetVerificationOrderReportJsonQuery(
                                isLoan = true,
                                isLoanApp = false,
                                ownerGuid = pair.loanId.guid
                            )
                        )
                    )
                    .toMaybe().map(LoanVoaResponseMapper)
                    .subscribeOn(Schedulers.io())
                    .observeOn(
                        AndroidSchedulers.mainThread()
                    )
            }
            pair.loanAppId != null -> {
                CallAdapters
                    .toFlowable(
                        serviceProvider.apolloClient.query(
                            GetVerificationOrderReportJsonQuery(
                                isLoan = false,
                                isLoanApp = true,
                                ownerGuid = pair.loanAppId.guid
                            )
                        )
                    )
                    .firstElement().map(LoanAppVoaResponseMapper)
                    .subscribeOn(Schedulers.io())
                    .observeOn(
                        AndroidSchedulers.mainThread()
                    )
            }
            else -> {
                // Neither id is set, so no request is made.
                Maybe.error(Throwable("App user id or loan guid not found"))
            }
        }
    }

    /**
     * Only account ids are sent. The optional reload runs after the mutation.
     */
    fun attachAccounts(orderGuid: String, voaRefreshPair: VoaRefreshPair?, selectedAccounts: List<VOAAccount>): Completable {
        // Sends only the id of each selected account. An empty list still sends the mutation, with
        // no ids.
        return CallAdapters.toFlowable(serviceProvider.apolloClient.mutate(
            AccountsUpdateRequest(
                orderGuid,
                selectedAccounts.map { it.id })))
            .ignoreElements()
            .andThen(voaRefreshPair?.let { completeAll(it) } ?: Completable.complete()).subscribeOn(
                Schedulers.io())
            .observeOn(
                AndroidSchedulers.mainThread())
    }

    fun updateAccounts(
        orderGuid: String,
        voaRefreshPair: VoaRefreshPair?,
        list: List<VOAAccount>?
    ): Completable {
        // Optional.Present(null) for a null list sends an explicit null, whereas an empty list
        // sends an empty id array.
        return CallAdapters.toFlowable(serviceProvider.apolloClient.mutate(
            RefreshVoaMutation(orderGuid, Optional.Present(list?.map { it.id }))))
            .ignoreElements()
            .andThen(
                voaRefreshPair?.let { completeAll(it) } ?: Completable.complete()).subscribeOn(
                Schedulers.io())
            .observeOn(
                AndroidSchedulers.mainThread())
    }

    /**
     * Owner guid and owner type follow the same precedence. For example, loanId null and loanAppId
     * with guid "A" gives ownerGuid "A" and USER_LOAN_APP. If neither is set, the type is
     * UNKNOWN__.
     */
    fun fetchLoanDetails(voaRefreshPair: VoaRefreshPair): Single<LoanScenario> {
        return CallAdapters
            .toFlowable(
                serviceProvider.apolloClient.query(
                    OrderVoaFormQuery(
                        (voaRefreshPair.loanId?.guid ?: (voaRefreshPair.loanAppId?.guid ?: "")),
                        when {
                            voaRefreshPair.loanId != null -> {
                                VerificationOrderOwnerType.LOAN
                            }
                            voaRefreshPair.loanAppId != null -> {
                                VerificationOrderOwnerType.USER_LOAN_APP
                            }
                            else -> {
                                VerificationOrderOwnerType.UNKNOWN__
                            }
                        }
                    )
                )
            )
            .singleOrError()
            .map(LoanDetailsMapper)
            .subscribeOn(Schedulers.io())
            .observeOn(
                AndroidSchedulers.mainThread()
            )
    }

    private object AccountFlagMapper :
        (ApolloResponse<VoaResendEmailMutation.Data>) -> Boolean {
        override fun invoke(p1: ApolloResponse<VoaResendEmailMutation.Data>): Boolean {
            // Passes the nullable success field of voa_resend_email to ValueUtils.isTruthy.
            return(ValueUtils.isTruthy(
                p1.data?.voa_resend_email?.success
            ))
        }

    }

    /**
     * Declared inner because it needs the enclosing instance's serviceProvider. For each order
     * guid it sends the resend-email mutation and maps the reply to a flag.
     */
    private inner class GuidLinkLookup : (String) -> MaybeSource<Boolean> {
        public override fun invoke(p1: String): MaybeSource<Boolean> {
            return CallAdapters.toFlowable(serviceProvider.apolloClient.mutate(
                VoaResendEmailMutation(p1))).firstElement().
                    map(AccountFlagMapper)
        }
    }

    fun resolveLinkedOrder(voaRefreshPair: VoaRefreshPair): Maybe<Boolean> {
        // Two requests in sequence: look up the first order guid, then resend the email for it. If
        // the lookup errors (no order, or no id), the resend is never sent and the error is passed
        // on.
        return fetchOrderGuidMaybe(voaRefreshPair).flatMap(GuidLinkLookup())
    }

    /**
     * Same chain as resolveLinkedOrder: the flag is the resend-email success.
     */
    fun requestVoaRefresh(voaRefreshPair: VoaRefreshPair): Maybe<Boolean> = resolveLinkedOrder(voaRefreshPair)

    /**
     * Delegates to fetchLoanDetails, so the same single-response rule and owner precedence apply.
     */
    fun fetchRefreshForm(voaRefreshPair: VoaRefreshPair): Single<LoanScenario> = fetchLoanDetails(voaRefreshPair)

    /**
     * Forwards message unchanged as the second argument of isOrderOnLoan, the value sent in the
     * mutation's loan guid field.
     */
    fun sendFixLink(verificationOrderGuid: String, message: String?): Maybe<Boolean> =
        isOrderOnLoan(verificationOrderGuid, message)

    companion object
}
