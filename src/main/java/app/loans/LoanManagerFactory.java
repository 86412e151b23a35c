/*
 * A dependency-injection provider that assembles a LoanManager from six other providers. get()
 * pulls one value from each held provider, casts it to its concrete type and passes the values to
 * newInstance, which calls the LoanManager constructor directly. create() wraps the constructor in
 * a static call.
 */
package app.loans;

import com.ralmetia.GlobalApplication;

import javax.inject.Provider;

import app.di.forms.CustomStringsLoader;
import api.ApiClients;
import app.data.loans.LoanRepository;
import app.di.providers.AnalyticsTracker;
import app.auth2.UserPermissions;

/**
 * Builds a new LoanManager on every get().
 */
public final class LoanManagerFactory implements Provider {
  private final Provider applicationProvider;

  private final Provider customStringsLoaderProvider;

  private final Provider apiClientsProvider;

  private final Provider loanRepositoryProvider;

  private final Provider analyticsTrackerProvider;

  private final Provider userPermissionsProvider;

  public LoanManagerFactory(Provider applicationProvider,
      Provider customStringsLoaderProvider, Provider apiClientsProvider,
      Provider loanRepositoryProvider, Provider analyticsTrackerProvider,
      Provider userPermissionsProvider) {
    // Only the providers are stored; nothing is fetched until get(), so construction does not
    // touch the dependencies.
    this.applicationProvider = applicationProvider;
    this.customStringsLoaderProvider = customStringsLoaderProvider;
    this.apiClientsProvider = apiClientsProvider;
    this.loanRepositoryProvider = loanRepositoryProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.userPermissionsProvider = userPermissionsProvider;
  }

  @Override
  public LoanManager get() {
    // The raw Provider values are cast here, so a provider bound to the wrong type fails with
    // ClassCastException at this call, not when the factory is built. The providers are queried in
    // constructor-parameter order on each call.
    return newInstance((GlobalApplication) applicationProvider.get(), (CustomStringsLoader) customStringsLoaderProvider.get(), (ApiClients) apiClientsProvider.get(), (LoanRepository) loanRepositoryProvider.get(), (AnalyticsTracker) analyticsTrackerProvider.get(), (UserPermissions) userPermissionsProvider.get());
  }

  public static LoanManagerFactory create(
      Provider applicationProvider,
      Provider customStringsLoaderProvider, Provider apiClientsProvider,
      Provider loanRepositoryProvider, Provider analyticsTrackerProvider,
      Provider userPermissionsProvider) {
    return new LoanManagerFactory(applicationProvider, customStringsLoaderProvider, apiClientsProvider, loanRepositoryProvider, analyticsTrackerProvider, userPermissionsProvider);
  }

  public static LoanManager newInstance(GlobalApplication application,
      CustomStringsLoader customStringsLoader, ApiClients apiClients, LoanRepository loanRepository,
      AnalyticsTracker analyticsTracker, UserPermissions userPermissions) {
    // Takes ready dependencies, so a caller that already holds them can build a LoanManager
    // without any Provider.
    return new LoanManager(application, customStringsLoader, apiClients, loanRepository, analyticsTracker, userPermissions);
  }
}
