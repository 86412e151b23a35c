/*
 * Supplies a new AppShortcuts on each get(), built from the GlobalApplication, UserPermissions and
 * AnalyticsTracker that the three stored providers return. create() and the constructor do the
 * same thing; newInstance lets a caller that already holds the three objects skip the providers
 * entirely.
 */
package app.loans;

import app.auth2.UserPermissions;
import app.di.providers.AnalyticsTracker;

import com.ralmetia.GlobalApplication;

public final class AppShortcutsFactory implements javax.inject.Provider {
  private final javax.inject.Provider applicationProvider;

  private final javax.inject.Provider userPermissionsProvider;

  private final javax.inject.Provider analyticsTrackerProvider;

  public AppShortcutsFactory(javax.inject.Provider applicationProvider,
      javax.inject.Provider userPermissionsProvider,
      javax.inject.Provider analyticsTrackerProvider) {
    this.applicationProvider = applicationProvider;
    this.userPermissionsProvider = userPermissionsProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  public static AppShortcutsFactory create(javax.inject.Provider applicationProvider,
      javax.inject.Provider userPermissionsProvider,
      javax.inject.Provider analyticsTrackerProvider) {
    return new AppShortcutsFactory(applicationProvider, userPermissionsProvider, analyticsTrackerProvider);
  }

  public static AppShortcuts newInstance(GlobalApplication application,
      UserPermissions userPermissions, AnalyticsTracker analyticsTracker) {
    return new AppShortcuts(application, userPermissions, analyticsTracker);
  }

  @Override
  public AppShortcuts get() {
    // Each provider is queried once per call, left to right; a value of the wrong type throws
    // ClassCastException here rather than when the factory is built.
    return newInstance((GlobalApplication) applicationProvider.get(), (UserPermissions) userPermissionsProvider.get(), (AnalyticsTracker) analyticsTrackerProvider.get());
  }
}
