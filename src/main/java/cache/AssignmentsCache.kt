package cache

import app.loan.AssignmentsResponse

/**
 * The last assignment lists fetched, keyed by which list they are ("latest", "incomplete").
 */
class AssignmentsCache(cacheSize: Int) : KeyedCache<AssignmentsResponse>(cacheSize)
