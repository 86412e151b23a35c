/*
 * Keeps two parallel sets of filter selections, one for loans and one for loan applications, with
 * LoanFilterStore as the backing store for both. Each set has a LiveData map of filter values and
 * a separate StateFlow map; saveFilters writes the LiveData and setFilters writes the StateFlow.
 * The init block reads everything from the store, and for loan officers it seeds the StateFlows
 * with stored selections or with a filter for the signed-in officer. putFilter, removeFilter and
 * extractSortingFilters copy the current LiveData map, edit the copy and save it.
 * loadFilterSummary, buildSubmittedStatus and the sort-param methods turn the LiveData values and
 * the StateFlow keys into query inputs, while fetchFilters serves the custom filter definitions
 * from memory or from the network.
 */
package app.loans

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.auth2.SessionStorage
import app.auth2.UserPermissions
import app.graphql.ServicerLoanMilestonesQuery
import app.loan.CustomLoanFiltersResponse
import app.loan.LoanFilter
import app.loan.LoanFilter.BoolLoanFilter
import app.loan.LoanFilter.FolderLoanFilter
import app.loan.LoanFilter.LoanOfficerFilter
import app.loan.LoanFilter.MilestoneLoanFilter
import app.loan.LoanFilter.SortingFilter
import app.loan.LoanType2 as LoanType
import app.prefs.AppPreferences
import app.prefs.LongPref
import app.ui.util.maybeOf
import api.ApiClients
import com.ralmetia.GlobalApplication
import com.apollographql.apollo3.api.Optional
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import lending.FilterLoanType
import lending.FilterUserLoanAppType

/**
 * The init block calls the store synchronously on whichever thread constructs the repository.
 */
class LoanFilterRepository(
    private val app: GlobalApplication,
    private val sessionStorage: SessionStorage,
    private val prefs: AppPreferences,
    private val loanFiltersCache: LoanFilterStore,
    private val snServiceProvider: ApiClients,
    private val userPermissions: UserPermissions,
) {
    /**
     * Holds filter values for loans, keyed by filter key. Only init and saveFilters write it;
     * callers read it through loanFiltersLive, loanLiveData or getLiveData.
     */
    private val loanFiltersLiveData = MutableLiveData<Map<String, LoanFilter>>()
    private val loanFiltersLive: LiveData<Map<String, LoanFilter>> = loanFiltersLiveData

    private val loanAppFiltersLiveData = MutableLiveData<Map<String, LoanFilter>>()
    private val loanAppFiltersLive: LiveData<Map<String, LoanFilter>> = loanAppFiltersLiveData

    /** The loan filter values, read-only. */
    @get:JvmName("loanLiveDataValue")
    val loanLiveData: LiveData<Map<String, LoanFilter>>
        get() = loanFiltersLive

    /** The loan application filter values, read-only. */
    @get:JvmName("loanAppsLiveDataValue")
    val loanAppsLiveData: LiveData<Map<String, LoanFilter>>
        get() = loanAppFiltersLive

    /**
     * This map is separate from the LiveData values: only init and setFilters write it.
     * loadFilterSummary sends its keys as servicerProfileIds.
     */
    private val loanFiltersState = MutableStateFlow<Map<String, LoanFilter>>(emptyMap())

    private val loanAppFiltersState = MutableStateFlow<Map<String, LoanFilter>>(emptyMap())

    /**
     * Holds the last custom filter definitions, taken from the store at construction and then from
     * each remote response. fetchFilters uses it as its local source.
     */
    private var currentResponse: CustomLoanFiltersResponse? = null

    init {
        currentResponse = loanFiltersCache.loadCustomFilters()
        // LiveData.setValue must run on the main thread, so the repository has to be constructed
        // there.
        loanFiltersLiveData.value = loanFiltersCache.getLoanFilterValues()
        loanAppFiltersLiveData.value = loanFiltersCache.getLoanAppFilterValues()

        // defaultMap is lazy, so the session values are read at most once and both sources share
        // the same map.
        if (userPermissions.isLoanOfficer()) {
            // The signed-in officer's own filter, only built when no cached filters exist
            val defaultMap = lazy<Map<String, LoanFilter>> {
                val fn = sessionStorage.getString("first_name")
                val ln = sessionStorage.getString("last_name")
                val contactId = sessionStorage.getString("contact_id")
                // All three session values must be non-empty or the result is an empty map. For
                // example, "Ann", "Lee" and "42" give {"42" to LoanOfficerFilter("Ann Lee",
                // "42")}.
                if (!fn.isNullOrEmpty() && !ln.isNullOrEmpty() && !contactId.isNullOrEmpty()) {
                    mapOf(contactId to LoanOfficerFilter(loName = "$fn $ln", loId = contactId))
                } else {
                    emptyMap()
                }
            }

            // The default is used only when the store returns null for LOANS; a stored empty map
            // stays empty. setFilters also persists the default, so the next construction finds it
            // in the store.
            loanFiltersState.value = loanFiltersCache.getFiltersFor(LoanType.LOANS).let {
                if (it == null) {
                    setFilters(LoanType.LOANS, defaultMap.value)
                    defaultMap.value
                } else {
                    it
                }
            }

            // Same seeding for applications, reusing the same lazily built default map.
            loanAppFiltersState.value = loanFiltersCache.getFiltersFor(LoanType.LOAN_APPS).let {
                if (it == null) {
                    setFilters(LoanType.LOAN_APPS, defaultMap.value)
                    defaultMap.value
                } else {
                    it
                }
            }
        }
    }

    /**
     * Turns the two checkboxes into a tri-state value: exactly one checked gives that boolean,
     * while both or neither give null, meaning no constraint.
     */
    private fun BoolLoanFilter?.toBooleanFlag(): Boolean? = when {
        this == null -> null
        trueChecked && !falseChecked -> true
        falseChecked && !trueChecked -> false
        else -> null
    }

    /**
     * The network call is subscribed on the io scheduler; fetchFilters then moves results to the
     * main thread.
     */
    private fun fetchFiltersRemote(): Maybe<CustomLoanFiltersResponse> {
        return snServiceProvider.service.getCustomLoanFilters().subscribeOn(Schedulers.io())
    }

    private fun isOnlineSession(): Boolean {
        return app.isOnline() && sessionStorage.isLoggedIn()
    }

    private fun isFilterCacheStale(): Boolean {
        val ts = prefs.getLongValue(LongPref.LAST_LOAN_FILTERS_UPDATE)
        // The cache counts as stale when the last update is more than 86,400,000 ms (24 h) old or
        // the store has no definitions. For example, an update at t checked at t+90,000,000 is
        // stale.
        return ts < System.currentTimeMillis() - 86_400_000L || !loanFiltersCache.hasCustomFilters()
    }

    /**
     * Writes to memory and to the store so that later fetchFilters calls and the next construction
     * see the same response.
     */
    private fun saveResponse(response: CustomLoanFiltersResponse) {
        currentResponse = response
        loanFiltersCache.saveCustomFilters(response)
    }

    /**
     * Writes the StateFlow and the store's per-source selection but leaves the LiveData values
     * untouched; saveFilters handles those.
     */
    fun setFilters(source: LoanType, filters: Map<String, LoanFilter>) {
        when (source) {
            LoanType.LOANS -> loanFiltersState.value = filters
            LoanType.LOAN_APPS -> loanAppFiltersState.value = filters
        }
        loanFiltersCache.saveFilters(source, filters)
    }

    /**
     * Forces a remote fetch when online. toSingle fails on an empty result, and onErrorComplete
     * turns that failure and any network error into plain completion.
     */
    fun refresh(): Completable = fetchFilters(forceRefresh = true).toSingle().ignoreElement().onErrorComplete()

    // Keeps only the "Sorting" filters; saves and returns them when anything else was dropped
    fun extractSortingFilters(source: LoanType): Map<String, LoanFilter>? {
        val allFilters = getLiveData(source).value.orEmpty()
        var hasOtherGroups = false

        // The predicate also records whether any non-"Sorting" filter was seen. For example,
        // {sort: Sorting, rate_locked: Bool} keeps only sort, saves it and returns it. If every
        // filter is sorting, nothing is saved and the method returns null.
        val sortingOnly = allFilters.filterValues { filter ->
            (filter.filterType == "Sorting").also { isSorting ->
                if (!isSorting) hasOtherGroups = true
            }
        }

        if (hasOtherGroups) {
            saveFilters(source, sortingOnly)
            return sortingOnly
        }
        return null
    }

    fun fetchFilters(forceRefresh: Boolean = false): Maybe<CustomLoanFiltersResponse> {
        val disk = currentResponse.maybeOf()
        // This map runs only on a successful response: it stamps the update time and calls
        // addConnectedFilter on the first "loan_details" section, if any, before saving.
        val remote = fetchFiltersRemote().map { response ->
            prefs.setLongValue(LongPref.LAST_LOAN_FILTERS_UPDATE, System.currentTimeMillis())
            response.loanFilters
                ?.filterSections
                ?.firstOrNull { it.sectionKey == "loan_details" }
                ?.addConnectedFilter()
            saveResponse(response)
            response
        }
        // Remote alone is used only when a refresh is forced or the cache is stale, and the
        // session is online. Otherwise concat subscribes to remote only if the in-memory response
        // is empty, and firstElement takes the first item.
        val source = if ((forceRefresh || isFilterCacheStale()) && isOnlineSession()) remote else Maybe.concat(disk, remote).firstElement()
        // Subscribers receive the result on the main thread, after saveResponse has already run on
        // the io thread.
        return source.observeOn(AndroidSchedulers.mainThread())
    }

    suspend fun loadFilterSummary(): FilterLoanType {
        val filtersValue = loanFiltersLive.value
        val selectedLoanAccessIds = loanFiltersState.value.keys.toList()

        // With no values and no selected ids, the method returns an empty FilterLoanType and skips
        // the milestone query.
        if (filtersValue.isNullOrEmpty() && selectedLoanAccessIds.isEmpty()) {
            return FilterLoanType()
        }

        val hasAppraisal = (filtersValue?.get("has_appraisal") as? BoolLoanFilter).toBooleanFlag()
        val hasCompletedAppraisal = (filtersValue?.get("has_completed_appraisal") as? BoolLoanFilter).toBooleanFlag()
        val hasCreditReport = (filtersValue?.get("has_credit_reports") as? BoolLoanFilter).toBooleanFlag()
        val hasLoanDocs = (filtersValue?.get("has_loan_docs") as? BoolLoanFilter).toBooleanFlag()
        val preQualLetterSent = (filtersValue?.get("prequal_letter_sent") as? BoolLoanFilter).toBooleanFlag()
        val preApprovalLetterSent = (filtersValue?.get("pre_approval_letter_sent") as? BoolLoanFilter).toBooleanFlag()
        val rateLocked = (filtersValue?.get("rate_locked") as? BoolLoanFilter).toBooleanFlag()
        val isConnected = (filtersValue?.get("is_connected") as? BoolLoanFilter).toBooleanFlag()

        val loanFolders = (filtersValue?.get("loan_folders") as? FolderLoanFilter)
            ?.foldersSelected
            ?.keys
            ?.toList()

        // Milestone definitions by name, mapped to their ids
        val servicerMilestones = withContext(Dispatchers.IO) {
            snServiceProvider.apolloClient.query(ServicerLoanMilestonesQuery()).execute()
        }.let { response ->
            response.data?.servicer_profile?.organization?.defaultLoanMilestoneDefinitions
                ?.filterNotNull()
                ?.filter { it.name != null }
                ?.associate { it.name to it.id }
                ?: emptyMap()
        }

        val milestoneFilterVal = filtersValue?.get("loan_milestones") as? MilestoneLoanFilter
        val selectedMilestoneIds = milestoneFilterVal
            ?.milestonesSelected
            ?.keys
            ?.toList()

        // Selected milestone keys are looked up by name, and unknown names are dropped. For
        // example, {"Closed", "Foo"} with {"Closed" to "m1"} gives ["m1"]. The result is null when
        // there is no milestone filter.
        val updatedMilestones =
            selectedMilestoneIds?.mapNotNull { servicerMilestones[it] }

        // Every field is Optional.Present, so null values are sent as explicit nulls rather than
        // omitted. An empty id list becomes null.
        return FilterLoanType(
            display = Optional.Present(true),
            active = Optional.Present(true),
            hasAppraisals = Optional.Present(hasAppraisal),
            hasCompletedAppraisals = Optional.Present(hasCompletedAppraisal),
            hasCreditReports = Optional.Present(hasCreditReport),
            hasLoanDocs = Optional.Present(hasLoanDocs),
            hasPrequalLetterSent = Optional.Present(preQualLetterSent),
            hasPreApprovalLetterSent = Optional.Present(preApprovalLetterSent),
            rateLocked = Optional.Present(rateLocked),
            loanFolders = Optional.Present(loanFolders),
            servicerProfileIds = Optional.Present(selectedLoanAccessIds.ifEmpty { null }),
            completedMilestones = Optional.Present(updatedMilestones),
            isConnected = Optional.Present(isConnected),
        )
    }

    private fun getFiltersCopy(source: LoanType): MutableMap<String, LoanFilter> {
        val current = when (source) {
            LoanType.LOANS -> loanFiltersLive.value
            LoanType.LOAN_APPS -> loanAppFiltersLive.value
        }
        // Returns a fresh mutable copy so edits never change the map the LiveData holds; a null
        // value gives an empty map.
        return current?.toMutableMap() ?: mutableMapOf()
    }

    // Removes a single filter key; saves and returns the map only if the key was present
    fun removeFilter(source: LoanType, key: String): Map<String, LoanFilter>? {
        val updated = getFiltersCopy(source)
        // remove returns null for an absent key, in which case nothing is saved and null is
        // returned.
        return updated.remove(key)?.let {
            saveFilters(source, updated)
            updated
        }
    }

    fun putFilter(source: LoanType, key: String, filter: LoanFilter): Map<String, LoanFilter> {
        val updated = getFiltersCopy(source)
        // Replaces any existing filter under the key and always saves.
        updated[key] = filter
        saveFilters(source, updated)
        return updated
    }

    // Writes the filter values back to the cache and the LiveData
    fun saveFilters(source: LoanType, filters: Map<String, LoanFilter>) {
        when (source) {
            LoanType.LOANS -> {
                // The store is written before the LiveData is updated.
                loanFiltersCache.saveLoanFilterValues(filters)
                // On the main thread the map is set at once; from another thread postValue applies
                // it later on the main thread, so getLiveData(source).value may still be the old map.
                if (Looper.myLooper() == Looper.getMainLooper()) loanFiltersLiveData.value = filters else loanFiltersLiveData.postValue(filters)
            }
            LoanType.LOAN_APPS -> {
                loanFiltersCache.saveLoanAppFilterValues(filters)
                if (Looper.myLooper() == Looper.getMainLooper()) loanAppFiltersLiveData.value = filters else loanAppFiltersLiveData.postValue(filters)
            }
        }
    }

    fun buildSubmittedStatus(): FilterUserLoanAppType {
        val filtersValue = loanAppFiltersLive.value
        val selectedServicerProfileIds = loanAppFiltersState.value.keys.toList()

        // Uses the same empty-input shortcut as loadFilterSummary, applied to the application
        // maps.
        if (filtersValue.isNullOrEmpty() && selectedServicerProfileIds.isEmpty()) {
            return FilterUserLoanAppType()
        }

        val isSubmittedVal = (filtersValue?.get("submitted") as? BoolLoanFilter).toBooleanFlag()
        // true maps to "submitted" and false to "in progress". null leaves status absent, because
        // presentIfNotNull omits null.
        val status = when {
            isSubmittedVal == true -> "submitted"
            isSubmittedVal == false -> "in progress"
            else -> null
        }

        return FilterUserLoanAppType(
            active = Optional.presentIfNotNull(true),
            status = Optional.presentIfNotNull(status),
            servicerProfileIds = Optional.Present(selectedServicerProfileIds.ifEmpty { null }),
        )
    }

    fun getLiveData(source: LoanType): LiveData<Map<String, LoanFilter>> = when (source) {
        LoanType.LOANS -> loanFiltersLive
        LoanType.LOAN_APPS -> loanAppFiltersLive
    }

    // Empty for lender requests without the loan officer loan access permission
    fun getFilterFlow(source: LoanType, forLender: Boolean = false): StateFlow<Map<String, LoanFilter>> =
        if (forLender && !userPermissions.hasPermission("loan_officer_loan_access")) {
            // Returns a new, unconnected flow on each call, so later setFilters calls never reach
            // this caller.
            MutableStateFlow(emptyMap())
        } else {
            when (source) {
                LoanType.LOANS -> loanFiltersState
                LoanType.LOAN_APPS -> loanAppFiltersState
            }
        }

    fun getLoanAppsLiveData(): LiveData<Map<String, LoanFilter>> = loanAppFiltersLive

    // Converts the chosen sort options into a sortBy parameter
    fun getLoanAppsSortParam(): String? {
        val filters = loanAppFiltersLive.value.orEmpty()

        // A missing key, or a filter under it that is not a SortingFilter, means no sort
        // parameter.
        val sortType = (filters["sorting_options"] as? SortingFilter)?.sortType ?: return null

        val prefix = when (sortType) {
            "submitted_at" -> "submitted_at"
            "name" -> "borrower"
            else -> return null
        }

        // Any label other than "Ascending" gives DESC, as does a missing direction filter. For
        // example, sortType "name" with "Ascending" gives "borrower ASC".
        val direction = (filters["ASCENDING_DESCENDING"] as? SortingFilter)
            ?.labelName
            ?.let { if (it == "Ascending") "ASC" else "DESC" }
            ?: "DESC"

        return "$prefix $direction"
    }

    fun getLoanLiveData(): LiveData<Map<String, LoanFilter>> = loanFiltersLive

    // Converts the chosen sort options into a sortBy parameter
    fun getLoanSortParam(): String? {
        val filters = loanFiltersLive.value.orEmpty()

        val sortType = (filters["loan_sorting_options"] as? SortingFilter)?.sortType ?: return null

        // Only these three sort types map to a parameter; any other returns null. For example,
        // "loan_borrower.last_name" with no direction gives "borrower_last_name DESC".
        val prefix = when (sortType) {
            "updated_at" -> "updated_at"
            "loan_borrower.first_name" -> "borrower_first_name"
            "loan_borrower.last_name" -> "borrower_last_name"
            else -> return null
        }

        val direction = (filters["ASCENDING_DESCENDING"] as? SortingFilter)
            ?.labelName
            ?.let { if (it == "Ascending") "ASC" else "DESC" }
            ?: "DESC"

        return "$prefix $direction"
    }

    companion object
}
