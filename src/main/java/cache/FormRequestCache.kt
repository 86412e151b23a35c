package cache

import app.model.CustomFormRequest

/**
 * Custom form requests by guid.
 */
open class FormRequestCache(cacheSize: Int) : KeyedCache<CustomFormRequest>(cacheSize)
