package app.di

import cache.AssignmentsCache
import cache.ChatFeatureB
import cache.ChatFeatureC
import cache.ChatFeatureD
import cache.ChatFeatureE

class ModelFactory {
    /**
     * Every provide call builds a new instance; the numbers are passed straight to each type's
     * constructor.
     */
    fun provideAssignmentsCache(): AssignmentsCache {
        return AssignmentsCache(5)
    }

    fun provideInMemoryFormCache(): ChatFeatureB {
        return ChatFeatureB(5)
    }

    fun provideFormRequestCache(): ChatFeatureC {
        return ChatFeatureC(3)
    }

    fun provideInMemoryLoanCache(): ChatFeatureD {
        return ChatFeatureD(5)
    }

    fun provideSharingContentCache(): ChatFeatureE {
        return ChatFeatureE(3)
    }

    companion object
}
