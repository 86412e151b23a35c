package app.loans;

import app.auth2.UserPermissions;
import app.di.providers.AnalyticsTracker;

import com.ralmetia.GlobalApplication;

/**
 * Builds a new AppShortcuts on each get(). The three providers are queried in parameter order.
 */
public final class CreditServiceFactory implements dl.a_2 {
  private final dl.a_2 applicationProvider;

  private final dl.a_2 userPermissionsProvider;

  private final dl.a_2 analyticsTrackerProvider;

  /**
   * The constructor, create and newInstance share one argument order. All three providers have the
   * same declared type, so a swap compiles and fails only at the casts in get().
   */
  public CreditServiceFactory(dl.a_2 applicationProvider,
      dl.a_2 userPermissionsProvider,
      dl.a_2 analyticsTrackerProvider) {
    this.applicationProvider = applicationProvider;
    this.userPermissionsProvider = userPermissionsProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  public static CreditServiceFactory create(dl.a_2 applicationProvider,
      dl.a_2 userPermissionsProvider,
      dl.a_2 analyticsTrackerProvider) {
    return new CreditServiceFactory(applicationProvider, userPermissionsProvider, analyticsTrackerProvider);
  }

  public static AppShortcuts newInstance(GlobalApplication application,
      UserPermissions userPermissions, AnalyticsTracker analyticsTracker) {
    return new AppShortcuts(application, userPermissions, analyticsTracker);
  }

  @Override
  public AppShortcuts get() {
    return newInstance((GlobalApplication) applicationProvider.get(), (UserPermissions) userPermissionsProvider.get(), (AnalyticsTracker) analyticsTrackerProvider.get());
  }
}
