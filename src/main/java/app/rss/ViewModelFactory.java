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
  private final Provider applicationProvider;

  private final Provider feedProvider;

  private final Provider clockProvider;

  private final Provider cacheProvider;

  private final Provider prefsProvider;

  public ViewModelFactory(Provider applicationProvider,
      Provider feedProvider, Provider clockProvider,
      Provider cacheProvider, Provider prefsProvider) {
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

  public static ViewModelFactory create(Provider applicationProvider,
      Provider feedProvider, Provider clockProvider,
      Provider cacheProvider, Provider prefsProvider) {
    return new ViewModelFactory(applicationProvider, feedProvider, clockProvider, cacheProvider, prefsProvider);
  }

  public static FeedRepository newInstance(GlobalApplication application, ProfileRepository feed,
      ApiClients clock, RssCache cache, AppPreferences prefs) {
    return new FeedRepository(application, feed, clock, cache, prefs);
  }
}
