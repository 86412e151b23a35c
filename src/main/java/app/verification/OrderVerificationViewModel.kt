package app.verification

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.loan.LoanDoc
import app.loan.LoanKey
import app.loan.LoanType
import app.graphql.ApproveVOIEMutation
import app.graphql.GetVOIELoanDetailsQuery
import app.graphql.GetVOIEOrderFormDataQuery
import app.graphql.GetVOIEOrdersQuery
import app.graphql.GetVOIELoanAppDetailsQuery
import app.graphql.LoanDocQuery
import app.graphql.OrderVOIEMutation
import app.graphql.RefreshVoieMutation
import app.graphql.SendReminderEmailVOIEMutation
import app.ui.util.DateFormatter
import app.ui.util.launchSafely
import app.ui.util.postOrSetValue
import com.apollographql.apollo3.api.Optional
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import com.ralmetia.verification.models.VOIEBorrower
import com.ralmetia.verification.models.VOIEOrder
import com.ralmetia.verification.models.VOIEOrderFormData
import com.ralmetia.verification.models.VOIEStateData
import kotlinx.coroutines.Dispatchers
import lending.BorrowerTypeEnum
import lending.OrderVOIEInput

class OrderVerificationViewModel(app: Application) : SNBaseViewModel(app) {

    companion object {}

    init {
        GlobalApplication.appComponent().inject(this)
    }

    private lateinit var ownerID: LoanKey

    /**
     * One slot per borrower, there from the start so the screen can observe them before the
     * borrower query finishes. Index 0 is the primary borrower and index 1 the co-borrower.
     */
    private val borrowerStates = mutableListOf<MutableLiveData<VOIEStateData>>(MutableLiveData(), MutableLiveData())
    private val borrowersData = MutableLiveData<List<VOIEBorrower?>>()

    val statesLiveData: LiveData<List<VOIEBorrower?>> = borrowersData

    /**
     * Must be called before any other method, because each of them reads the lateinit ownerID.
     */
    fun setOwnerId(ownerID: LoanKey) {
        // Stored before loadBorrowers runs so that later calls, such as refreshOrderStatus, read
        // the same key the borrowers were loaded for.
        this.ownerID = ownerID
        loadBorrowers(ownerID)
    }

    /**
     * Index 0 or 1 observes that borrower's slot alone; any other index, for example -1 or 2,
     * registers the same block on both slots, so it receives updates for both borrowers without
     * being told which one changed.
     */
    fun observeStates(index: Int, lifecycleOwner: LifecycleOwner, block: (VOIEStateData) -> Unit) {
        if (index == 0) {
            borrowerStates[0].observe(lifecycleOwner, Observer(block))
        } else if (index == 1) {
            borrowerStates[1].observe(lifecycleOwner, Observer(block))
        } else {
            borrowerStates.forEach { it.observe(lifecycleOwner, Observer(block)) }
        }
    }

    /**
     * The owner's guid is passed as the loan guid for LOAN and REMOTE_LOAN and as the loan-app
     * guid for LOAN_APP; any other loan type starts no request, so the slot keeps its last value.
     */
    fun refreshOrderStatus(index: Int) {
        when (ownerID.loanType) {
            LoanType.LOAN, LoanType.REMOTE_LOAN -> {
                loadOrderStatus(index, ownerID.guid, null)
            }
            LoanType.LOAN_APP -> {
                loadOrderStatus(index, null, ownerID.guid)
            }
            else -> { }
        }
    }

    /**
     * Uses the same loan-type dispatch as refreshOrderStatus, and other loan types submit nothing.
     */
    fun submitOrder(index: Int, orderData: OrderVOIEInput) {
        when (ownerID.loanType) {
            LoanType.LOAN, LoanType.REMOTE_LOAN -> submitOrderRequest(index, orderData, ownerID.guid, null)
            LoanType.LOAN_APP -> submitOrderRequest(index, orderData, null, ownerID.guid)
            else -> { }
        }
    }

    fun refreshApproval(index: Int, orderGuid: String) {
        baseTryLaunchDefault {
            val mutation = RefreshVoieMutation(orderGuid)
            val response = serviceProvider.apiClient.mutation(mutation).execute()
            // A missing response or missing report gives null and posts an error; false posts
            // nothing, so the slot keeps whatever it showed before; only true posts VOIERefreshed.
            val success = response.data?.verificationVoieRefreshReport?.success
            if (success == null) {
                postOrSetValue(borrowerStates[index], VOIEStateData.VOIEError("Approval failed"))
            } else if (success) {
                postOrSetValue(borrowerStates[index], VOIEStateData.VOIERefreshed)
            }
        }
    }

    fun approveOrder(index: Int, orderGuid: String) {
        baseTryLaunchDefault {
            val response = serviceProvider.apiClient.mutation(ApproveVOIEMutation(orderGuid)).execute()
            // Same three-way result as refreshApproval: null gives an error, false leaves the slot
            // unchanged, and true posts VOIEApproved.
            val success = response.data?.verificationVoieApproveReport?.success
            if (success == null) {
                postOrSetValue(borrowerStates[index], VOIEStateData.VOIEError("Approval failed"))
            } else if (success) {
                postOrSetValue(borrowerStates[index], VOIEStateData.VOIEApproved)
            }
        }
    }

    /**
     * Sends SendReminderEmailVOIEMutation for orderGuid and ignores the response, so no borrower
     * slot is updated by this call.
     */
    fun cancelOrder(orderGuid: String) {
        baseTryLaunchDefault {
            serviceProvider.apiClient.mutation(SendReminderEmailVOIEMutation(orderGuid)).execute()
        }
    }

    private fun submitOrderRequest(index: Int, orderData: OrderVOIEInput, loanGuid: String?, loanAppGuid: String?) {
        // Read on the calling thread before the IO coroutine starts, so the mutation uses the
        // profile current at submit time.
        val servicerProfileGuid = userPermissions.servicerProfile.guid
        // The second lambda handles anything thrown while building or executing the mutation, and
        // it posts the same breaking error as a failed report.
        launchSafely(Dispatchers.IO, {
            val mutation = OrderVOIEMutation(
                servicerProfileGuid = servicerProfileGuid,
                loanGuid = loanGuid ?: "",
                userLoanAppGuid = loanAppGuid ?: "",
                borrowerType = toBorrowerType(index),
                orderForm = Optional.Present(orderData)
            )

            val response = serviceProvider.apiClient.mutation(mutation).execute()
            val report = response.data?.verificationVoieOrderReport
            // A null report and a report with success false end in the same VOIEBreakingError, so
            // the screen cannot tell them apart.
            if (report == null) {
                postOrSetValue(borrowerStates[index], VOIEStateData.VOIEBreakingError("Order Failed"))
            } else if (report.success) {
                // The name is null when the borrower list has not arrived yet or the entry at
                // index is null, and VOIEOrderSuccess is posted with that null.
                val name = borrowersData.value?.get(index)?.fullName
                postOrSetValue(borrowerStates[index], VOIEStateData.VOIEOrderSuccess(name))
            } else {
                postOrSetValue(borrowerStates[index], VOIEStateData.VOIEBreakingError("Order Failed"))
            }
        }, {
            postOrSetValue(borrowerStates[index], VOIEStateData.VOIEBreakingError("Order Failed"))
        })
    }

    fun downloadOrderPdf(index: Int, loanDocGuid: String) {
        baseTryLaunchDefault {
            // The PDF arrives as a LoanDoc converted from the fragment and is posted into the
            // borrower's own slot, not returned to the caller.
            val data = serviceProvider.apiClient.query(LoanDocQuery(Optional.Present(loanDocGuid))).execute().data
            val loanDoc = data?.document?.loanDocFragment
            if (loanDoc != null) {
                postOrSetValue(borrowerStates[index], VOIEStateData.VOIEOrderPDF(LoanDoc.fragmentConverter(loanDoc)))
            } else {
                postOrSetValue(borrowerStates[index], VOIEStateData.VOIEError("Couldn't download PDF"))
            }
        }
    }

    /**
     * The approve confirmation's call (through VOIEPageFragment.showLoading): approves the report of
     * orderGuid for the borrower at index.
     */
    fun requestOrderForm(index: Int, orderGuid: String) = approveOrder(index, orderGuid)

    /**
     * Called only from loadOrderStatus when a borrower has no orders, so the empty-order screen
     * can show the form used to place the first order.
     */
    private fun requestOrderForm(index: Int) {
        when (ownerID.loanType) {
            LoanType.LOAN, LoanType.REMOTE_LOAN -> {
                fetchOrderForm(index, ownerID.guid, null)
            }
            LoanType.LOAN_APP -> fetchOrderForm(index, null, ownerID.guid)
            else -> {}
        }
    }

    private fun fetchOrderForm(index: Int, loanGuid: String?, loanAppGuid: String?) {
        launchSafely(Dispatchers.IO, {
            // Both ids are wrapped in Optional.Present, so the one that is null is sent as an
            // explicit null value rather than left out of the query.
            val formResponse = serviceProvider.apiClient.query(
                    GetVOIEOrderFormDataQuery(
                        Optional.Present(loanGuid),
                        Optional.Present(loanAppGuid),
                        toBorrowerType(index)
                    )
                )
                .execute()
            val formData = formResponse.data?.verificationBorrower?.vOIEOrderFormDataFragment
            // A missing form fragment and a thrown error both post the same "Unable to load form"
            // breaking error.
            if (formData == null) {
                postOrSetValue(borrowerStates[index], VOIEStateData.VOIEBreakingError("Unable to load form"))
            } else {
                postOrSetValue(
                    borrowerStates[index], VOIEStateData.VOIEOrderFormStateData(
                        VOIEOrderFormData.fromFragment(formData)
                    )
                )
            }
        }, {
            postOrSetValue(borrowerStates[index], VOIEStateData.VOIEBreakingError("Unable to load form"))
        })
    }

    /**
     * Chooses the loan or loan-app borrower query by loan type; for other types borrowersData is
     * never set, and names looked up later stay null.
     */
    private fun loadBorrowers(ownerId: LoanKey) {
        when (ownerId.loanType) {
            LoanType.LOAN, LoanType.REMOTE_LOAN -> loadLoanBorrowers(ownerId.guid)
            LoanType.LOAN_APP -> loadLoanAppBorrowers(ownerId.guid)
            else -> {}
        }
    }

    private fun loadLoanBorrowers(loanGuid: String) {
        baseTryLaunchDefault {
            val loanResponse = serviceProvider.apiClient.query(GetVOIELoanDetailsQuery(loanGuid)).execute()
            val loanData = loanResponse.data?.loan

            val borrower = loanData?.borrower?.borrowerFragment?.let { data ->
                VOIEBorrower.loanFragmentConverter(data)
            }
            val coBorrower = loanData?.coBorrower?.borrowerFragment?.let { data ->
                VOIEBorrower.loanFragmentConverter(data)
            }

            // There are always two entries, even when the co-borrower is missing. That keeps the
            // co-borrower at index 1, matching the two state slots.
            val allBorrowers = listOf<VOIEBorrower?>(borrower, coBorrower)
            postOrSetValue(borrowersData, allBorrowers)
        }
    }

    private fun loadLoanAppBorrowers(loanAppGuid: String) {
        baseTryLaunchDefault {
            val loanResponse = serviceProvider.apiClient.query(GetVOIELoanAppDetailsQuery(loanAppGuid)).execute()
            val loanData = loanResponse.data?.userLoanApp

            val borrower = loanData?.borrower?.borrowerFragment?.let { data ->
                VOIEBorrower.userLoanAppFragmentConverter(data)
            }
            val coBorrower = loanData?.coBorrower?.borrowerFragment?.let { data ->
                VOIEBorrower.userLoanAppFragmentConverter(data)
            }

            // The loan-app query is given the same fixed two-entry shape, so index 1 means the
            // co-borrower here too.
            val allBorrowers = listOf(borrower, coBorrower)
            postOrSetValue(borrowersData, allBorrowers)
        }
    }

    private fun loadOrderStatus(index: Int, loanGuid: String?, loanAppGuid: String?) {
        baseTryLaunchDefault {
            val ordersResponse = serviceProvider.apiClient.query(
                    GetVOIEOrdersQuery(
                        Optional.Present(loanGuid),
                        Optional.Present(loanAppGuid),
                        toBorrowerType(index)
                    )
                )
                .execute()

            // A null order list becomes an empty list, which leads to the no-order branch below;
            // otherwise each fragment is converted and sorted newest first.
            val orders = ordersResponse.data?.voieOrders
                ?.map { VOIEOrder.gqlConverter(it.vOIEOrderFragment) }
                ?.sortedWith(OrderComparator()) ?: emptyList()
            // Because the list is already sorted newest first, this picks the same order as its
            // first element; for timestamps 30, 20 and 10 it picks the order updated at 30.
            val lastOrder = orders.maxByOrNull { it.updatedAt }
            if (lastOrder == null) {
                // VOIENoOrder is posted first and the form request then posts a second value to
                // the same slot, so observers see the empty state before the form or its error.
                postOrSetValue(borrowerStates[index], VOIEStateData.VOIENoOrder)
                requestOrderForm(index)
            } else {
                // A refresh in progress on any order, not only the newest, wins over the ready and
                // pending states, and the date shown is the newest order's reportRefreshedAt.
                if (orders.any { it.refreshing == true }) {
                    val name = borrowersData.value?.get(index)?.fullName
                    postOrSetValue(borrowerStates[index], VOIEStateData.VOIERefreshOrdered(lastOrder.guid, name, DateFormatter.format(lastOrder.reportRefreshedAt)))
                } else if (lastOrder.isReportReady) {
                    val loanDocGuid = lastOrder.loanDocGuid
                    // A report marked ready but with no document guid is shown as an order with
                    // errors instead of the report.
                    if (null != loanDocGuid) {
                        // The summary holds the whole sorted list, so older orders are shown after
                        // the newest one.
                        postOrSetValue(borrowerStates[index], VOIEStateData.VOIEOrderSummary(orders))
                    } else {
                        postOrSetValue(borrowerStates[index], VOIEStateData.VOIEOrderWithErrors)
                    }
                } else {
                    val name = borrowersData.value?.get(index)?.fullName
                    // A newest order whose report is not ready is shown as ordered, dated by its
                    // updatedAt.
                    postOrSetValue(borrowerStates[index], VOIEStateData.VOIEOrdered(lastOrder.guid, name, DateFormatter.format(lastOrder.updatedAt)))
                }
            }
        }
    }

    // Index 0 is the primary borrower, any other index the co-borrower
    private fun toBorrowerType(index: Int) = if (index == 0) BorrowerTypeEnum.BORROWER else BorrowerTypeEnum.CO_BORROWER

    // Newest order first
    private class OrderComparator : Comparator<VOIEOrder> {
        /**
         * Comparing o2 to o1 reverses the natural order: with o1 at 10 and o2 at 20 the result is
         * positive, so o1 sorts after o2 and the newer order comes first.
         */
        override fun compare(o1: VOIEOrder, o2: VOIEOrder): Int {
            return o2.updatedAt.compareTo(o1.updatedAt)
        }
    }

    /**
     * Every error that reaches this handler goes to slot 0, whichever borrower the failed request
     * was for, so an observer of index 1 alone never sees it.
     */
    override fun handleError(t: Throwable) {
        // When the throwable has no message, the fixed text "Some error" is posted instead.
        val msg = t.message ?: "Some error"
        postOrSetValue(borrowerStates.first(), VOIEStateData.VOIEError(msg))
    }
}
