/*
 * Builds LoanSyncManager objects for injection from providers of LoansHistoryStore, API clients,
 * LoanCache, contacts, permissions, InMemoryLoanCache, preferences and the application. The
 * providers are stored untouched until get(), which resolves each one and passes the values on in
 * order through newInstance.
 */
package app.data.loans;

import com.ralmetia.GlobalApplication;

import app.contacts2.ContactRepository;

import app.auth2.UserPermissions;

import app.prefs.AppPreferences;

import api.ApiClients;

import cache.InMemoryLoanCache;

import javax.inject.Provider;

/**
 * Supplies LoanSyncManager. get() builds a new one each time from eight
 * dependencies.
 */
public final class LoanSyncManager_Factory implements Provider<LoanSyncManager> {
  /**
   * Holds a Provider of LoansHistoryStore under the name loanSerializersProvider; its value
   * becomes the first LoanSyncManager argument.
   */
  private final Provider<LoansHistoryStore> loanSerializersProvider;

  private final Provider<ApiClients> apiClientsProvider;

  private final Provider<LoanCache> loanCacheProvider;

  private final Provider<ContactRepository> contactRepositoryProvider;

  private final Provider<UserPermissions> userPermissionsProvider;

  private final Provider<InMemoryLoanCache> inMemoryLoanCacheProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<GlobalApplication> applicationProvider;

  /**
   * Saves the providers only; none of them is called until get().
   */
  public LoanSyncManager_Factory(Provider<LoansHistoryStore> loanSerializersProvider,
      Provider<ApiClients> apiClientsProvider, Provider<LoanCache> loanCacheProvider,
      Provider<ContactRepository> contactRepositoryProvider,
      Provider<UserPermissions> userPermissionsProvider,
      Provider<InMemoryLoanCache> inMemoryLoanCacheProvider, Provider<AppPreferences> appPreferencesProvider,
      Provider<GlobalApplication> applicationProvider) {
    this.loanSerializersProvider = loanSerializersProvider;
    this.apiClientsProvider = apiClientsProvider;
    this.loanCacheProvider = loanCacheProvider;
    this.contactRepositoryProvider = contactRepositoryProvider;
    this.userPermissionsProvider = userPermissionsProvider;
    this.inMemoryLoanCacheProvider = inMemoryLoanCacheProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Static wrapper over the constructor with the same parameter order.
   */
  public static LoanSyncManager_Factory create(Provider<LoansHistoryStore> loanSerializersProvider,
      Provider<ApiClients> apiClientsProvider, Provider<LoanCache> loanCacheProvider,
      Provider<ContactRepository> contactRepositoryProvider,
      Provider<UserPermissions> userPermissionsProvider,
      Provider<InMemoryLoanCache> inMemoryLoanCacheProvider, Provider<AppPreferences> appPreferencesProvider,
      Provider<GlobalApplication> applicationProvider) {
    return new LoanSyncManager_Factory(loanSerializersProvider, apiClientsProvider, loanCacheProvider, contactRepositoryProvider, userPermissionsProvider, inMemoryLoanCacheProvider, appPreferencesProvider, applicationProvider);
  }

  /**
   * Builds a manager from resolved values and uses no provider, so the caller can pass
   * dependencies it already holds.
   */
  public static LoanSyncManager newInstance(LoansHistoryStore loanSerializers,
      ApiClients apiClients, LoanCache loanCache, ContactRepository contactRepository,
      UserPermissions userPermissions, InMemoryLoanCache inMemoryLoanCache, AppPreferences appPreferences,
      GlobalApplication application) {
    // Argument order must match the LoanSyncManager constructor: serializers, API clients, cache,
    // contacts, permissions, InMemoryLoanCache, preferences, application.
    return new LoanSyncManager(loanSerializers, apiClients, loanCache, contactRepository, userPermissions, inMemoryLoanCache, appPreferences, application);
  }

  @Override
  public LoanSyncManager get() {
    return newInstance(loanSerializersProvider.get(), apiClientsProvider.get(), loanCacheProvider.get(), contactRepositoryProvider.get(), userPermissionsProvider.get(), inMemoryLoanCacheProvider.get(), appPreferencesProvider.get(), applicationProvider.get());
  }
}
