package cache

import app.contacts3.ShareTarget

/**
 * Loan apps and other loan-list values by id.
 */
class InMemoryFormCache(cacheSize: Int) : ObjectCache(cacheSize)

/**
 * The form requests the app holds in memory.
 */
class InMemoryFormRequestCache(cacheSize: Int) : FormRequestCache(cacheSize)

/**
 * Loans held in memory, each under its own id.
 */
class InMemoryLoanCache(cacheSize: Int) : ValueCache(cacheSize)

/**
 * Sharing content by contact guid.
 */
class SharingContentCache(cacheSize: Int) : KeyedCache<ShareTarget>(cacheSize)
