/*
 * Supplies LoanOrderManager objects through a typed javax.inject.Provider. The constructor or
 * create stores three providers. Each get() asks them for API clients, the loan repository and a
 * LoanAppManager, and passes those to newInstance, which calls the LoanOrderManager constructor.
 * Because the providers carry type parameters, get() needs no casts, and a provider of the wrong
 * type is rejected when compiling.
 */
package app.loans;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoanOrderManager_Factory implements Provider<LoanOrderManager> {
  private final Provider<api.ApiClients> snServiceProviderProvider;

  private final Provider<app.data.loans.LoanRepository> loansRepositoryProvider;

  private final Provider<app.data.loans.LoanAppManager> loanAppsRepositoryProvider;

  public LoanOrderManager_Factory(Provider<api.ApiClients> snServiceProviderProvider, Provider<app.data.loans.LoanRepository> loansRepositoryProvider, Provider<app.data.loans.LoanAppManager> loanAppsRepositoryProvider) {
    this.snServiceProviderProvider = snServiceProviderProvider;
    this.loansRepositoryProvider = loansRepositoryProvider;
    this.loanAppsRepositoryProvider = loanAppsRepositoryProvider;
  }

  @Override
  public LoanOrderManager get() {
    // The providers are resolved left to right. Nothing is cached, so every call builds a new
    // manager.
    return newInstance(snServiceProviderProvider.get(), loansRepositoryProvider.get(), loanAppsRepositoryProvider.get());
  }

  public static LoanOrderManager_Factory create(Provider<api.ApiClients> snServiceProviderProvider, Provider<app.data.loans.LoanRepository> loansRepositoryProvider, Provider<app.data.loans.LoanAppManager> loanAppsRepositoryProvider) {
    return new LoanOrderManager_Factory(snServiceProviderProvider, loansRepositoryProvider, loanAppsRepositoryProvider);
  }

  public static LoanOrderManager newInstance(api.ApiClients snServiceProvider, app.data.loans.LoanRepository loansRepository, app.data.loans.LoanAppManager loanAppsRepository) {
    return new LoanOrderManager(snServiceProvider, loansRepository, loanAppsRepository);
  }
}
