/*
 * Loads loan assignments from the API behind a keyed cache and hands them out as RxJava Maybe
 * streams observed on the Android main thread. The latest and incomplete lists follow one pattern:
 * a non-empty cached response under their own key wins, otherwise the network is called and its
 * response is written back. findAssignment bridges the latest list into coroutines for a lookup by
 * guid.
 */
package app.loans

import api.ApiClients
import app.loan.Assignment2
import app.loan.AssignmentRedirectResponse
import app.ui.util.launchWithErrorHandler
import app.ui.util.maybeOf
import cache.AssignmentsCache
import com.ralmetia.GlobalApplication
import com.ralmetia.scanner.utils.ScannerUtils
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.awaitSingle

class AssignmentRepository(
    private val application: GlobalApplication,
    private val serviceProvider: ApiClients,
    val assignmentsCache: AssignmentsCache,
    private val scannerUtils: ScannerUtils,
) {

    fun clearCache() {
        assignmentsCache.clear()
    }

    /**
     * Searches the latest list on the IO dispatcher; if the fallback block supplies an empty list,
     * or no guid matches, the result is null.
     */
    suspend fun findAssignment(guid: String): Assignment2? = withContext(Dispatchers.IO) {
        val assignments = launchWithErrorHandler(Dispatchers.IO, {
            getLatestAssignments().awaitSingle()
        }, {
            emptyList()
        }).await()

        return@withContext assignments.firstOrNull {
            it.guid == guid
        }
    }

    /** Another name for findAssignment, used by the disclosure screens. */
    suspend fun fetchAssignment(guid: String): Assignment2? = findAssignment(guid)

    fun submitAssignment(assignment: Assignment2): Maybe<AssignmentRedirectResponse> {
        return serviceProvider.service.getAssignmentRedirect(assignment.guid)
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getRedirect(assignment: Assignment2): Maybe<AssignmentRedirectResponse> = submitAssignment(assignment)

    fun loadAssignments(networkOnly: Boolean): Maybe<List<Assignment2>> = getLatestAssignments(networkOnly)

    /**
     * concat subscribes to the network call only when the cache Maybe completes empty. Example: a
     * cached response with zero assignments is filtered out, so a request goes out; one with three
     * is returned with no request.
     */
    fun getLatestAssignments(networkOnly: Boolean = false): Maybe<List<Assignment2>> {
        val loadCache = assignmentsCache["latest"].maybeOf()
            .filter { it.assignments.isNotEmpty() }

        val networkCall = serviceProvider.service
            .requestAssignments()
            .doOnSuccess(Consumer {
                // Only network results are stored, so a networkOnly call still refreshes the cache
                // for later reads.
                assignmentsCache.put("latest", it)
            })

        // Prefer a non-empty cached response unless only the network is wanted
        val source = if (!networkOnly) Maybe.concat(loadCache, networkCall).firstElement() else networkCall

        return source
            .map {
                it.assignments
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    companion object {}

    /**
     * Same flow as getLatestAssignments under its own key, so refreshing one list never overwrites
     * the other's entry.
     */
    fun getIncompleteAssignments(networkOnly: Boolean): Maybe<List<Assignment2>> {
        val loadCache = assignmentsCache["incomplete"].maybeOf()
            .filter { it.assignments.isNotEmpty() }

        val networkCall = serviceProvider.service
            .getIncompleteAssignments()
            .doOnSuccess(Consumer {
                assignmentsCache.put("incomplete", it)
            })

        val source = if (!networkOnly) Maybe.concat(loadCache, networkCall).firstElement() else networkCall

        return source
            .map {
                it.assignments
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

}
