/*
 * Builds LoanAppManager objects for injection from fourteen providers. They cover the application,
 * loan storage (LoanRepository, InMemoryLoanCache, LoanCache), the form cache, API clients,
 * permissions, settings, session, analytics, preferences, serializers and contact data. The
 * constructor stores the providers without resolving any of them. Each get() asks every provider
 * once, in field order, and hands the values to newInstance, which passes them positionally to the
 * LoanAppManager constructor. Because the passing is positional, adding or reordering a dependency
 * means changing the fields, the constructor, create, newInstance and get together.
 */
package app.data.loans;

import com.ralmetia.GlobalApplication;

import app.contacts2.ContactMetaStore;

import app.contacts2.ContactRepository;

import app.loans.SettingsRegistry;

import app.auth2.SessionStorage;

import app.auth2.UserPermissions;

import app.di.providers.AnalyticsTracker;

import app.prefs.AppPreferences;

import app.loan.LoanSerializers;

import api.ApiClients;

import cache.InMemoryFormCache;

import cache.InMemoryLoanCache;

import javax.inject.Provider;

public final class LoanAppManager_Factory implements Provider<LoanAppManager> {
  /**
   * First provider, matching the first LoanAppManager constructor argument.
   */
  private final Provider<GlobalApplication> applicationProvider;

  private final Provider<LoanRepository> loanRepositoryProvider;

  private final Provider<InMemoryFormCache> inMemoryFormCacheProvider;

  private final Provider<ApiClients> apiClientsProvider;

  private final Provider<UserPermissions> userPermissionsProvider;

  private final Provider<SettingsRegistry> settingsRegistryProvider;

  private final Provider<SessionStorage> sessionStorageProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<LoanSerializers> loanSerializersProvider;

  private final Provider<ContactMetaStore> contactMetaStoreProvider;

  private final Provider<InMemoryLoanCache> inMemoryLoanCacheProvider;

  /**
   * Provider of LoanCache, separate from the InMemoryLoanCache provider above. The two values go
   * in as the thirteenth and twelfth constructor arguments.
   */
  private final Provider<LoanCache> loanCacheProvider;

  private final Provider<ContactRepository> contactRepositoryProvider;

  /**
   * Stores the fourteen providers without calling any of them, so building the factory resolves no
   * dependency.
   */
  public LoanAppManager_Factory(Provider<GlobalApplication> applicationProvider,
      Provider<LoanRepository> loanRepositoryProvider, Provider<InMemoryFormCache> inMemoryFormCacheProvider,
      Provider<ApiClients> apiClientsProvider, Provider<UserPermissions> userPermissionsProvider,
      Provider<SettingsRegistry> settingsRegistryProvider,
      Provider<SessionStorage> sessionStorageProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<LoanSerializers> loanSerializersProvider,
      Provider<ContactMetaStore> contactMetaStoreProvider,
      Provider<InMemoryLoanCache> inMemoryLoanCacheProvider, Provider<LoanCache> loanCacheProvider,
      Provider<ContactRepository> contactRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.loanRepositoryProvider = loanRepositoryProvider;
    this.inMemoryFormCacheProvider = inMemoryFormCacheProvider;
    this.apiClientsProvider = apiClientsProvider;
    this.userPermissionsProvider = userPermissionsProvider;
    this.settingsRegistryProvider = settingsRegistryProvider;
    this.sessionStorageProvider = sessionStorageProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.loanSerializersProvider = loanSerializersProvider;
    this.contactMetaStoreProvider = contactMetaStoreProvider;
    this.inMemoryLoanCacheProvider = inMemoryLoanCacheProvider;
    this.loanCacheProvider = loanCacheProvider;
    this.contactRepositoryProvider = contactRepositoryProvider;
  }

  /**
   * Static wrapper around the constructor; its parameter list mirrors the constructor's exactly.
   */
  public static LoanAppManager_Factory create(Provider<GlobalApplication> applicationProvider,
      Provider<LoanRepository> loanRepositoryProvider, Provider<InMemoryFormCache> inMemoryFormCacheProvider,
      Provider<ApiClients> apiClientsProvider, Provider<UserPermissions> userPermissionsProvider,
      Provider<SettingsRegistry> settingsRegistryProvider,
      Provider<SessionStorage> sessionStorageProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<LoanSerializers> loanSerializersProvider,
      Provider<ContactMetaStore> contactMetaStoreProvider,
      Provider<InMemoryLoanCache> inMemoryLoanCacheProvider, Provider<LoanCache> loanCacheProvider,
      Provider<ContactRepository> contactRepositoryProvider) {
    return new LoanAppManager_Factory(applicationProvider, loanRepositoryProvider, inMemoryFormCacheProvider, apiClientsProvider, userPermissionsProvider, settingsRegistryProvider, sessionStorageProvider, analyticsTrackerProvider, appPreferencesProvider, loanSerializersProvider, contactMetaStoreProvider, inMemoryLoanCacheProvider, loanCacheProvider, contactRepositoryProvider);
  }

  /**
   * Constructs a LoanAppManager from resolved values, with no provider involved. Arguments go
   * through in the same positional order as the constructor's.
   */
  public static LoanAppManager newInstance(GlobalApplication application,
      LoanRepository loanRepository, InMemoryFormCache inMemoryFormCache, ApiClients apiClients,
      UserPermissions userPermissions, SettingsRegistry settingsRegistry,
      SessionStorage sessionStorage, AnalyticsTracker analyticsTracker,
      AppPreferences appPreferences, LoanSerializers loanSerializers,
      ContactMetaStore contactMetaStore, InMemoryLoanCache inMemoryLoanCache, LoanCache loanCache,
      ContactRepository contactRepository) {
    return new LoanAppManager(application, loanRepository, inMemoryFormCache, apiClients, userPermissions, settingsRegistry, sessionStorage, analyticsTracker, appPreferences, loanSerializers, contactMetaStore, inMemoryLoanCache, loanCache, contactRepository);
  }

  @Override
  public LoanAppManager get() {
    return newInstance(applicationProvider.get(), loanRepositoryProvider.get(), inMemoryFormCacheProvider.get(), apiClientsProvider.get(), userPermissionsProvider.get(), settingsRegistryProvider.get(), sessionStorageProvider.get(), analyticsTrackerProvider.get(), appPreferencesProvider.get(), loanSerializersProvider.get(), contactMetaStoreProvider.get(), inMemoryLoanCacheProvider.get(), loanCacheProvider.get(), contactRepositoryProvider.get());
  }
}
