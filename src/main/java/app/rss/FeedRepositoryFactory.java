/*
 * An injection provider that assembles a FeedRepository from five providers: application, profile
 * repository, API clients, RSS cache and preferences. get() queries each provider once per call in
 * that order, casts the results and forwards them to newInstance, which calls the FeedRepository
 * constructor.
 */
package app.rss;

import com.ralmetia.GlobalApplication;

import javax.inject.Provider;

import app.profile.ProfileRepository;
import api.ApiClients;
import app.prefs.AppPreferences;

/**
 * Builds a new FeedRepository on every get(). Argument order must match the FeedRepository
 * constructor.
 */
public final class FeedRepositoryFactory implements Provider {
  private final Provider applicationProvider;

  private final Provider profileRepositoryProvider;

  private final Provider apiClientsProvider;

  private final Provider cacheProvider;

  private final Provider prefsProvider;

  public FeedRepositoryFactory(Provider applicationProvider,
      Provider profileRepositoryProvider, Provider apiClientsProvider,
      Provider cacheProvider, Provider prefsProvider) {
    // Holding providers rather than values defers creating the dependencies until get().
    this.applicationProvider = applicationProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.apiClientsProvider = apiClientsProvider;
    this.cacheProvider = cacheProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public FeedRepository get() {
    // A provider bound to the wrong type fails here with ClassCastException, on the first get()
    // rather than at construction.
    return newInstance((GlobalApplication) applicationProvider.get(), (ProfileRepository) profileRepositoryProvider.get(), (ApiClients) apiClientsProvider.get(), (RssCache) cacheProvider.get(), (AppPreferences) prefsProvider.get());
  }

  public static FeedRepositoryFactory create(Provider applicationProvider,
      Provider profileRepositoryProvider, Provider apiClientsProvider,
      Provider cacheProvider, Provider prefsProvider) {
    return new FeedRepositoryFactory(applicationProvider, profileRepositoryProvider, apiClientsProvider, cacheProvider, prefsProvider);
  }

  public static FeedRepository newInstance(GlobalApplication application, ProfileRepository profileRepository,
      ApiClients apiClients, RssCache cache, AppPreferences prefs) {
    // Lets a caller that already holds all five dependencies build the repository without
    // providers.
    return new FeedRepository(application, profileRepository, apiClients, cache, prefs);
  }
}
