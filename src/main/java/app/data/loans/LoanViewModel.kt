/*
 * Loads the seller agent, buyer agent and other partners linked to a loan over GraphQL and
 * publishes them to three observable holders for the UI. Each loader first sends one request,
 * which is a plain query, a remove mutation or an update mutation. It fills both agent holders
 * from that response, then runs a partners-through-loan query and appends its results to the
 * partners from the first response. The agents are removed from that combined list before it is
 * published, so the list step depends on the agent holders being set earlier in the same run. A
 * loading flag is raised before each request and lowered on both success and error.
 */
package app.data.loans

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import app.contacts2.ContactRepository2
import app.graphql.GetPartnersForLoanQuery
import app.graphql.PartnersThroughLoanQuery
import app.graphql.RemoveLoanPartnerMutation
import app.graphql.ResourceIds
import app.graphql.UpdateLoanPartnerMutation
import com.apollographql.apollo3.api.Optional
import javax.inject.Inject
import lending.LoanPartnerUpdate
import kotlinx.coroutines.Dispatchers
import app.loan.RelatedContactPartner
import app.ui.util.getString2
import app.ui.util.launchWithErrorHandler
import app.ui.util.postOrSetValue

class LoanViewModel(app: Application) : SNBaseViewModel(app) {

    /**
     * Set by the component injection in the init block; reading it before then throws
     * UninitializedPropertyAccessException, as with any lateinit property.
     */
    @Inject
    lateinit var repository: ContactRepository2

    /**
     * Seller-agent slot; in the two mutation loaders it gets an empty RelatedContactPartner
     * whenever isBuyerAgent is false.
     */
    private val primaryItem = MutableLiveData<RelatedContactPartner>()
    /**
     * This and primaryItemLiveData are read-only views of the same holder, so observing either
     * sees the same values.
     */
    val primaryItemLive = primaryItem as LiveData<RelatedContactPartner>
    val primaryItemLiveData: LiveData<RelatedContactPartner>
    get() = primaryItemLive

    /**
     * Buyer-agent slot; in the two mutation loaders it gets an empty RelatedContactPartner
     * whenever isBuyerAgent is true.
     */
    private val secondaryItem = MutableLiveData<RelatedContactPartner>()
    val secondaryItemLive = secondaryItem as LiveData<RelatedContactPartner>
    val secondaryItemLiveData: LiveData<RelatedContactPartner>
    get() = secondaryItemLive

    /**
     * Partners of the loan other than the two agents currently held in primaryItem and
     * secondaryItem.
     */
    private val listItems = MutableLiveData<List<RelatedContactPartner>>()
    val listItemsLive = listItems as LiveData<List<RelatedContactPartner>>
    val listItemsLiveData: LiveData<List<RelatedContactPartner>>
    get() = listItemsLive

    private val errors = MutableLiveData<Exception>()
    private val errorsLive = errors as LiveData<Exception>

    /**
     * Publicly mutable; loadingLiveData returns this same object, so writing through either
     * changes one holder.
     */
    val loading = MutableLiveData<Boolean>()
    val loadingLiveData: MutableLiveData<Boolean>
    get() = loading

    init {
        // Runs at construction so the injected repository is in place before any caller can use
        // the view model.
        GlobalApplication.component().inject(this)
    }

    /**
     * Read-only load: no mutation, just two queries run one after the other for the same loan.
     */
    fun loadLoan(loanGuid: String) {
        loading.postOrSetValue(true)
        this.launchWithErrorHandler(Dispatchers.Main, {
            val getPartnersForLoanQuery = GetPartnersForLoanQuery(loanGuid)
            val response = snServiceProvider.apolloClient.query(getPartnersForLoanQuery).execute()
            val rembData = response.data
            primaryItem.postOrSetValue(RelatedContactPartner.fromLoanSellerAgent(rembData?.loan?.seller_agent).setSubtitle(getString2(ResourceIds.sellerAgentLabel)))
            secondaryItem.postOrSetValue(RelatedContactPartner.fromLoanBuyerAgent(rembData?.loan?.buyer_agent).setSubtitle(getString2(ResourceIds.buyerAgentLabel)))

            // Falls back to an empty list when the response, its loan or its partners are null.
            val initList: MutableList<RelatedContactPartner> = rembData?.loan?.partners?.map {
                RelatedContactPartner.fromLoanPartner(it)
            }?.toMutableList() ?: mutableListOf()

            // Partners reached through the loan are labelled with the loan-partner label and
            // appended after the direct partners.
            val partnersQuery = PartnersThroughLoanQuery(loanGuid)
            val response2 = snServiceProvider.apolloClient.query(partnersQuery).execute()
            val rembData2 = response2.data
            val list = rembData2?.loan?.partners?.map {
                RelatedContactPartner.fromPartnerThroughLoan(it).setSubtitle(getString2(ResourceIds.loanPartnerLabel))
            }?.toMutableList() ?: mutableListOf()
            initList.addAll(list)
            // Relies on RelatedContactPartner equality. Kotlin's remove drops only the first equal
            // entry, so [A, B, A] with A as seller agent becomes [B, A].
            if (initList.contains(primaryItem.value)) {
                initList.remove(primaryItem.value)
            }
            if (initList.contains(secondaryItem.value)) {
                initList.remove(secondaryItem.value)
            }
            // The list is published before loading is lowered, so an observer reacting to
            // loading=false can already read the new list.
            listItems.postOrSetValue(initList)
            loadingLiveData.postOrSetValue(false)
        }, {
            // Values posted before the failure, such as the agent slots, are kept; only the list
            // for this run is missing.
            loadingLiveData.postOrSetValue(false)
            logUtils.reportError(it)
        })
    }

    /**
     * Sends a remove mutation for the partner on the loan and takes the agents and partners from
     * the loan returned in the mutation response.
     */
    fun loadLoanAndPartner(loanGuid: String, partnerGuid: String, isBuyerAgent: Boolean) {
        loading.postOrSetValue(true)
        this.launchWithErrorHandler(Dispatchers.Main, {
            val input = LoanPartnerUpdate(isBuyerAgent = isBuyerAgent, loanGuid = Optional.presentIfNotNull(loanGuid), partnerGuid = Optional.presentIfNotNull(partnerGuid))
            val updateLoanPartnerMutation = RemoveLoanPartnerMutation(loan_partner = input)
            val response = snServiceProvider.apolloClient.mutation(updateLoanPartnerMutation).execute()
            val rembData = response.data
            primaryItem.postOrSetValue(
                if (!isBuyerAgent) RelatedContactPartner() else RelatedContactPartner.fromRemovedLoanSellerAgent(rembData?.remove_loan_partner?.loan?.seller_agent)
                    .setSubtitle(getString2(ResourceIds.sellerAgentLabel))
            )
            secondaryItem.postOrSetValue(
                if (isBuyerAgent) RelatedContactPartner() else RelatedContactPartner.fromRemovedLoanBuyerAgent(rembData?.remove_loan_partner?.loan?.buyer_agent)
                    .setSubtitle(getString2(ResourceIds.buyerAgentLabel))
            )

            val initList: MutableList<RelatedContactPartner> = rembData?.remove_loan_partner?.loan?.partners?.map {
                RelatedContactPartner.fromRemovedLoanPartner(it)
            }?.toMutableList() ?: mutableListOf()

            // Queried after the mutation has completed, so these partners reflect the loan after
            // the removal.
            val partnersQuery = PartnersThroughLoanQuery(loanGuid)
            val response2 = snServiceProvider.apolloClient.query(partnersQuery).execute()
            val rembData2 = response2.data
            val list = rembData2?.loan?.partners?.map {
                RelatedContactPartner.fromPartnerThroughLoan(it).setSubtitle(getString2(ResourceIds.loanPartnerLabel))
            }?.toMutableList() ?: mutableListOf()
            initList.addAll(list)
            if (initList.contains(primaryItem.value)) {
                initList.remove(primaryItem.value)
            }
            if (initList.contains(secondaryItem.value)) {
                initList.remove(secondaryItem.value)
            }
            listItems.postOrSetValue(initList)
            loadingLiveData.postOrSetValue(false)
        }, {
            loadingLiveData.postOrSetValue(false)
            logUtils.reportError(it)
        })
    }

    fun loadLoanWithCallback(loanGuid: String?, partnerGuid: String?, isBuyerAgent: Boolean, callback: () -> Unit) {
        // Null or blank ids end the call before loading is raised, and the callback is not run.
        if (loanGuid.isNullOrBlank() || partnerGuid.isNullOrBlank()) {
            return
        }
        loading.postOrSetValue(true)
        this.launchWithErrorHandler(Dispatchers.Main, {
            val input = LoanPartnerUpdate(isBuyerAgent = isBuyerAgent, loanGuid = Optional.presentIfNotNull(loanGuid), partnerGuid = Optional.presentIfNotNull(partnerGuid))
            // Same flow as the remove path, but it uses the update mutation and the updated-agent
            // subtitle labels.
            val updateLoanPartnerMutation = UpdateLoanPartnerMutation(input)
            val response = snServiceProvider.apolloClient.mutation(updateLoanPartnerMutation).execute()
            val rembData = response.data
            primaryItem.postOrSetValue(
                if (!isBuyerAgent) RelatedContactPartner() else RelatedContactPartner.fromUpdatedLoanSellerAgent(rembData?.update_loan_partners?.loan?.seller_agent)
                    .setSubtitle(getString2(ResourceIds.updatedSellerAgentLabel))
            )
            secondaryItem.postOrSetValue(
                if (isBuyerAgent) RelatedContactPartner() else RelatedContactPartner.fromUpdatedLoanBuyerAgent(rembData?.update_loan_partners?.loan?.buyer_agent)
                    .setSubtitle(getString2(ResourceIds.updatedBuyerAgentLabel))
            )

            val initList: MutableList<RelatedContactPartner> = rembData?.update_loan_partners?.loan?.partners?.map {
                RelatedContactPartner.fromUpdatedLoanPartner(it)
            }?.toMutableList() ?: mutableListOf()

            val partnersQuery = PartnersThroughLoanQuery(loanGuid)
            val response2 = snServiceProvider.apolloClient.query(partnersQuery).execute()
            val rembData2 = response2.data
            val list = rembData2?.loan?.partners?.map {
                RelatedContactPartner.fromPartnerThroughLoan(it).setSubtitle(getString2(ResourceIds.loanPartnerLabel))
            }?.toMutableList() ?: mutableListOf()
            initList.addAll(list)
            if (initList.contains(primaryItem.value)) {
                initList.remove(primaryItem.value)
            }
            if (initList.contains(secondaryItem.value)) {
                initList.remove(secondaryItem.value)
            }
            listItems.postOrSetValue(initList)
            loadingLiveData.postOrSetValue(false)
            // Runs only on success, after all three holders and the loading flag are posted. The
            // error handler does not call it.
            callback.invoke()
        }, {
            loadingLiveData.postOrSetValue(false)
            logUtils.reportError(it)
        })
    }
}
