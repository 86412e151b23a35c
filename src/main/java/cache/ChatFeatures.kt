package cache

import app.contacts3.ShareTarget

/**
 * Loan apps and other loan-list values by id.
 */
class ChatFeatureB(cacheSize: Int) : ObjectCache(cacheSize)

/**
 * The form requests the app holds in memory.
 */
class ChatFeatureC(cacheSize: Int) : FormRequestCache(cacheSize)

/**
 * Loans held in memory, each under its own id.
 */
class ChatFeatureD(cacheSize: Int) : ValueCache(cacheSize)

/**
 * Sharing content by contact guid.
 */
class ChatFeatureE(cacheSize: Int) : KeyedCache<ShareTarget>(cacheSize)
