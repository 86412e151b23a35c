package app.loans;

import com.ralmetia.GlobalApplication;

import javax.inject.Provider;

import app.di.forms.CustomStringsLoader;
import api.ApiClients;
import app.data.loans.LoanRepository;
import app.di.providers.AnalyticsTracker;
import app.auth2.UserPermissions;

/**
 * Builds a new LoanManager on every get(). The provider names do not match what the casts require:
 * cursor yields CustomStringsLoader, prefs ApiClients, dispatcher LoanRepository, clock
 * AnalyticsTracker and repo UserPermissions.
 */
public final class ServiceFactory implements Provider {
  private final Provider applicationProvider;

  private final Provider cursorProvider;

  private final Provider prefsProvider;

  private final Provider dispatcherProvider;

  private final Provider clockProvider;

  private final Provider repoProvider;

  public ServiceFactory(Provider applicationProvider,
      Provider cursorProvider, Provider prefsProvider,
      Provider dispatcherProvider, Provider clockProvider,
      Provider repoProvider) {
    this.applicationProvider = applicationProvider;
    this.cursorProvider = cursorProvider;
    this.prefsProvider = prefsProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.clockProvider = clockProvider;
    this.repoProvider = repoProvider;
  }

  @Override
  public LoanManager get() {
    // Argument order must match the LoanManager constructor. A provider of the wrong type fails
    // with ClassCastException only when get() runs.
    return newInstance((GlobalApplication) applicationProvider.get(), (CustomStringsLoader) cursorProvider.get(), (ApiClients) prefsProvider.get(), (LoanRepository) dispatcherProvider.get(), (AnalyticsTracker) clockProvider.get(), (UserPermissions) repoProvider.get());
  }

  public static ServiceFactory create(
      Provider applicationProvider,
      Provider cursorProvider, Provider prefsProvider,
      Provider dispatcherProvider, Provider clockProvider,
      Provider repoProvider) {
    return new ServiceFactory(applicationProvider, cursorProvider, prefsProvider, dispatcherProvider, clockProvider, repoProvider);
  }

  public static LoanManager newInstance(GlobalApplication application,
      CustomStringsLoader cursor, ApiClients prefs, LoanRepository dispatcher,
      AnalyticsTracker clock, UserPermissions repo) {
    return new LoanManager(application, cursor, prefs, dispatcher, clock, repo);
  }
}
