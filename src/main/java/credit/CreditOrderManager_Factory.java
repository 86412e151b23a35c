/*
 * Builds a CreditOrderManager from five injected providers. get resolves each provider on the spot
 * and passes the values to newInstance, which calls the constructor, and create wraps a set of
 * providers into a factory. Nothing is cached, so each get returns a new manager built from
 * whatever the providers return at that moment.
 */
package credit;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CreditOrderManager_Factory implements Provider<CreditOrderManager> {
  // Each field holds a provider rather than its value, so a dependency is looked up only when get
  // runs.
  private final Provider<api.ApiClients> snServiceProviderProvider;

  private final Provider<app.di.providers.AnalyticsTracker> logUtilsProvider;

  private final Provider<app.data.loans.LoanRepository> loansRepositoryProvider;

  private final Provider<app.loans.LoanManager> loanUtilsProvider;

  private final Provider<com.ralmetia.GlobalApplication> appProvider;

  public CreditOrderManager_Factory(Provider<api.ApiClients> snServiceProviderProvider, Provider<app.di.providers.AnalyticsTracker> logUtilsProvider, Provider<app.data.loans.LoanRepository> loansRepositoryProvider, Provider<app.loans.LoanManager> loanUtilsProvider, Provider<com.ralmetia.GlobalApplication> appProvider) {
    this.snServiceProviderProvider = snServiceProviderProvider;
    this.logUtilsProvider = logUtilsProvider;
    this.loansRepositoryProvider = loansRepositoryProvider;
    this.loanUtilsProvider = loanUtilsProvider;
    this.appProvider = appProvider;
  }

  @Override
  public CreditOrderManager get() {
    // The argument order (API clients, tracker, loan repository, loan manager, application)
    // follows the CreditOrderManager constructor.
    return newInstance(snServiceProviderProvider.get(), logUtilsProvider.get(), loansRepositoryProvider.get(), loanUtilsProvider.get(), appProvider.get());
  }

  public static CreditOrderManager_Factory create(Provider<api.ApiClients> snServiceProviderProvider, Provider<app.di.providers.AnalyticsTracker> logUtilsProvider, Provider<app.data.loans.LoanRepository> loansRepositoryProvider, Provider<app.loans.LoanManager> loanUtilsProvider, Provider<com.ralmetia.GlobalApplication> appProvider) {
    return new CreditOrderManager_Factory(snServiceProviderProvider, logUtilsProvider, loansRepositoryProvider, loanUtilsProvider, appProvider);
  }

  // A caller can use this directly with values it already holds, bypassing the providers.
  public static CreditOrderManager newInstance(api.ApiClients snServiceProvider, app.di.providers.AnalyticsTracker logUtils, app.data.loans.LoanRepository loansRepository, app.loans.LoanManager loanUtils, com.ralmetia.GlobalApplication app) {
    return new CreditOrderManager(snServiceProvider, logUtils, loansRepository, loanUtils, app);
  }
}
