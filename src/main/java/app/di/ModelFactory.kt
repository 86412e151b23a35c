/*
 * Creates the in-memory caches, each from a fixed constructor argument; every call returns a new
 * instance, so sharing one cache depends on the caller keeping it.
 */
package app.di

import cache.AssignmentsCache
import cache.InMemoryFormCache
import cache.InMemoryFormRequestCache
import cache.InMemoryLoanCache
import cache.SharingContentCache

class ModelFactory {
    fun provideAssignmentsCache(): AssignmentsCache {
        return AssignmentsCache(5)
    }

    fun provideInMemoryFormCache(): InMemoryFormCache {
        return InMemoryFormCache(5)
    }

    /**
     * The form-request and sharing caches take 3, where the others take 5.
     */
    fun provideFormRequestCache(): InMemoryFormRequestCache {
        return InMemoryFormRequestCache(3)
    }

    fun provideInMemoryLoanCache(): InMemoryLoanCache {
        return InMemoryLoanCache(5)
    }

    fun provideSharingContentCache(): SharingContentCache {
        return SharingContentCache(3)
    }

    companion object
}
