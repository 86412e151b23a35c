/*
 * Builds LoanRepository objects for dependency injection: get() asks each of seven providers for
 * one value and passes them through newInstance straight to the LoanRepository constructor.
 * create() and the public constructor only store the providers, and newInstance can be called
 * directly when the dependencies are already in hand. Nothing is cached here, so every get()
 * yields a new repository; whether its inputs are shared is decided by the providers supplied.
 */
package app.data.loans;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoanRepository_Factory implements Provider<LoanRepository> {
  private final Provider<com.ralmetia.GlobalApplication> appProvider;

  private final Provider<app.prefs.AppPreferences> prefsProvider;

  private final Provider<app.data.loans.LoanCache> cacheProvider;

  private final Provider<cache.InMemoryLoanCache> inMemoryLoanCacheProvider;

  private final Provider<cache.InMemoryFormCache> inMemoryFormCacheProvider;

  private final Provider<app.data.loans.LoansHistoryStore> pagedLoansHistoryProvider;

  // Supplies the ApiClients value that goes last into the LoanRepository constructor.
  private final Provider<api.ApiClients> snServiceProviderProvider;

  // Stores the seven providers without calling any of them, so no dependency is created until
  // get() runs.
  public LoanRepository_Factory(Provider<com.ralmetia.GlobalApplication> appProvider, Provider<app.prefs.AppPreferences> prefsProvider, Provider<app.data.loans.LoanCache> cacheProvider, Provider<cache.InMemoryLoanCache> inMemoryLoanCacheProvider, Provider<cache.InMemoryFormCache> inMemoryFormCacheProvider, Provider<app.data.loans.LoansHistoryStore> pagedLoansHistoryProvider, Provider<api.ApiClients> snServiceProviderProvider) {
    this.appProvider = appProvider;
    this.prefsProvider = prefsProvider;
    this.cacheProvider = cacheProvider;
    this.inMemoryLoanCacheProvider = inMemoryLoanCacheProvider;
    this.inMemoryFormCacheProvider = inMemoryFormCacheProvider;
    this.pagedLoansHistoryProvider = pagedLoansHistoryProvider;
    this.snServiceProviderProvider = snServiceProviderProvider;
  }

  @Override
  public LoanRepository get() {
    // The provider calls run left to right in argument order, so if one throws, the ones after it
    // are never called and no repository is built.
    return newInstance(appProvider.get(), prefsProvider.get(), cacheProvider.get(), inMemoryLoanCacheProvider.get(), inMemoryFormCacheProvider.get(), pagedLoansHistoryProvider.get(), snServiceProviderProvider.get());
  }

  public static LoanRepository_Factory create(Provider<com.ralmetia.GlobalApplication> appProvider, Provider<app.prefs.AppPreferences> prefsProvider, Provider<app.data.loans.LoanCache> cacheProvider, Provider<cache.InMemoryLoanCache> inMemoryLoanCacheProvider, Provider<cache.InMemoryFormCache> inMemoryFormCacheProvider, Provider<app.data.loans.LoansHistoryStore> pagedLoansHistoryProvider, Provider<api.ApiClients> snServiceProviderProvider) {
    return new LoanRepository_Factory(appProvider, prefsProvider, cacheProvider, inMemoryLoanCacheProvider, inMemoryFormCacheProvider, pagedLoansHistoryProvider, snServiceProviderProvider);
  }

  // Forwards each argument unchanged and in the same order to the LoanRepository constructor, so a
  // null argument reaches the constructor as is.
  public static LoanRepository newInstance(com.ralmetia.GlobalApplication app, app.prefs.AppPreferences prefs, app.data.loans.LoanCache cache, cache.InMemoryLoanCache inMemoryLoanCache, cache.InMemoryFormCache inMemoryFormCache, app.data.loans.LoansHistoryStore pagedLoansHistory, api.ApiClients snServiceProvider) {
    return new LoanRepository(app, prefs, cache, inMemoryLoanCache, inMemoryFormCache, pagedLoansHistory, snServiceProvider);
  }
}
