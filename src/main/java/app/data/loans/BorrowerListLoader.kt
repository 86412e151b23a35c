package app.data.loans

import api.ApiClients
import app.graphql.LoanAppsPaginatedQuery
import app.graphql.TMPaginatedLoanAppsQuery
import app.mapper2.ActionOption
import contacts.ContactType
import e5.FlowState
import e5.LoanDocFolderAdapter
import e5.LoanSummarySerializers
import com.apollographql.apollo3.api.Optional
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import lending.FilterUserLoanAppType

/**
 * Loads one page of loan applications matching the search text and filters, using a different
 * query depending on the user's role.
 */
class BorrowerListLoader(
    private val serviceProvider: ApiClients,
    private val query: String?,
    private val filters: FilterUserLoanAppType,
    private val teamId: String?,
    private val userRole: ContactType?
) : FlowState() {

    companion object {
        val stateFlow = MutableStateFlow<LoanSummarySerializers>(LoanSummarySerializers.from(emptyList()))
        /**
         * Sent as lookupKeys by both queries, so both roles search on the same borrower fields.
         */
        val borrowerKeys = listOf("borrower", "borrowerEmail")
    }

    override suspend fun load(request: Request): Result = withContext(Dispatchers.IO) {
        try {
            // Only TEAM_MEMBER takes the team-member query and toSearchItems; every other role,
            // including a null role, gets the servicer-profile query and toHomeItems.
            if (userRole == ContactType.TEAM_MEMBER) {
                val response = serviceProvider.apolloClient.query(
                    TMPaginatedLoanAppsQuery(
                        search = Optional.presentIfNotNull(query),
                        first = Optional.presentIfNotNull(request.limit),
                        after = Optional.presentIfNotNull(request.cursor),
                        filterBy = Optional.presentIfNotNull(filters),
                        sort = Optional.presentIfNotNull(teamId),
                        lookupKeys = Optional.presentIfNotNull(borrowerKeys)
                    )
                ).execute()
                val loanApps = response.data?.teamMember?.userLoanApps
                // Missing response data or userLoanApps gives an empty page rather than an error.
                val items = loanApps?.let { toSearchItems(it) } ?: emptyList()
                // The page reports the cursor it was requested with; the next cursor comes from
                // the response's pageInfo.
                return@withContext Result.Success(items, request.cursor,
                    ActionOption.nextCursor(loanApps?.pageInfo?.pageInfoDetails))
            } else {
                val response = serviceProvider.apolloClient.query(
                    LoanAppsPaginatedQuery(
                        search = Optional.presentIfNotNull(query),
                        first = Optional.presentIfNotNull(request.limit),
                        after = Optional.presentIfNotNull(request.cursor),
                        filterBy = Optional.presentIfNotNull(filters),
                        sort = Optional.presentIfNotNull(teamId),
                        lookupKeys = Optional.presentIfNotNull(borrowerKeys)
                    )
                ).execute()
                val loanApps = response.data?.servicerProfile?.userLoanApps
                val items = loanApps?.let { toHomeItems(it) } ?: emptyList()
                return@withContext Result.Success(items, request.cursor,
                    ActionOption.nextCursor(loanApps?.pageInfo?.pageInfoDetails))
            }
        } catch (e: Exception) {
            return@withContext Result.Error(e)
        }
    }

    override fun describeState(state: LoanDocFolderAdapter): String? = null
}
