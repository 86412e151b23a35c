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
    fun provideSmallCache(): AssignmentsCache {
        return AssignmentsCache(5)
    }

    fun provideLargeCache(): ChatFeatureB {
        return ChatFeatureB(5)
    }

    fun provideMediumCache(): ChatFeatureC {
        return ChatFeatureC(3)
    }

    fun provideQueue(): ChatFeatureD {
        return ChatFeatureD(5)
    }

    fun provideBuffer(): ChatFeatureE {
        return ChatFeatureE(3)
    }

    companion object
}
