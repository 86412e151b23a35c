/*
 * Creates a new ProfileRepository on each call, passing the application, preferences, session
 * storage, API clients and profile cache straight to its constructor in that order.
 */
package app.di

import app.auth2.SessionStorage
import app.contacts2.ProfileCache
import app.prefs.AppPreferences
import app.profile.ProfileRepository
import api.ApiClients
import com.ralmetia.GlobalApplication

class RepositoryProvider {
    fun provideRepository(
        application: GlobalApplication,
        prefs: AppPreferences,
        sessionStorage: SessionStorage,
        serviceProvider: ApiClients,
        profileCache: ProfileCache
    ): ProfileRepository {
        return ProfileRepository(application, prefs, sessionStorage, serviceProvider, profileCache)
    }
}
