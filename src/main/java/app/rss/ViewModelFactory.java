package app.rss;

import com.ralmetia.GlobalApplication;

import javax.inject.Provider;

import app.profile.ProfileRepository;
import api.ApiClients;
import app.prefs.AppPreferences;

/**
 * Builds a new FeedRepository on every get(). The casts, not the names, decide each provider's
 * type: feed yields ProfileRepository, clock ApiClients, cache RssCache and prefs AppPreferences.
 * Argument order must match the FeedRepository constructor.
 */
public final class ViewModelFactory implements Provider {
  private final a_2 applicationProvider;

  private final a_2 feedProvider;

  private final a_2 clockProvider;

  private final a_2 cacheProvider;

  private final a_2 prefsProvider;

  public ViewModelFactory(a_2 applicationProvider,
      a_2 feedProvider, a_2 clockProvider,
      a_2 cacheProvider, a_2 prefsProvider) {
    this.applicationProvider = applicationProvider;
    this.feedProvider = feedProvider;
    this.clockProvider = clockProvider;
    this.cacheProvider = cacheProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public FeedRepository get() {
    return newInstance((GlobalApplication) applicationProvider.get(), (ProfileRepository) feedProvider.get(), (ApiClients) clockProvider.get(), (RssCache) cacheProvider.get(), (AppPreferences) prefsProvider.get());
  }

  public static ViewModelFactory create(a_2 applicationProvider,
      a_2 feedProvider, a_2 clockProvider,
      a_2 cacheProvider, a_2 prefsProvider) {
    return new ViewModelFactory(applicationProvider, feedProvider, clockProvider, cacheProvider, prefsProvider);
  }

  public static FeedRepository newInstance(GlobalApplication application, ProfileRepository feed,
      ApiClients clock, RssCache cache, AppPreferences prefs) {
    return new FeedRepository(application, feed, clock, cache, prefs);
  }
}
