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

import cache.ChatFeatureB;

import cache.ChatFeatureD;

import javax.inject.Provider;

/**
 * Supplies LoanAppManager. Fourteen providers are stored, and every get() assembles a new manager
 * from them without caching anything.
 */
public final class LoanServiceProvider implements Provider<LoanAppManager> {
  private final Provider<GlobalApplication> applicationProvider;

  private final Provider<LoanRepository> loanRepositoryProvider;

  private final Provider<ChatFeatureB> chatFeatureBProvider;

  private final Provider<ApiClients> apiClientsProvider;

  private final Provider<UserPermissions> userPermissionsProvider;

  private final Provider<SettingsRegistry> settingsRegistryProvider;

  private final Provider<SessionStorage> sessionStorageProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<LoanSerializers> loanSerializersProvider;

  private final Provider<ContactMetaStore> contactMetaStoreProvider;

  private final Provider<ChatFeatureD> chatFeatureDProvider;

  private final Provider<LoanCache> loanCacheProvider;

  private final Provider<ContactRepository> contactRepositoryProvider;

  /**
   * The constructor and create take the same fourteen providers in the same order. create only
   * calls this constructor.
   */
  public LoanServiceProvider(Provider<GlobalApplication> applicationProvider,
      Provider<LoanRepository> loanRepositoryProvider, Provider<ChatFeatureB> chatFeatureBProvider,
      Provider<ApiClients> apiClientsProvider, Provider<UserPermissions> userPermissionsProvider,
      Provider<SettingsRegistry> settingsRegistryProvider,
      Provider<SessionStorage> sessionStorageProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<LoanSerializers> loanSerializersProvider,
      Provider<ContactMetaStore> contactMetaStoreProvider,
      Provider<ChatFeatureD> chatFeatureDProvider, Provider<LoanCache> loanCacheProvider,
      Provider<ContactRepository> contactRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.loanRepositoryProvider = loanRepositoryProvider;
    this.chatFeatureBProvider = chatFeatureBProvider;
    this.apiClientsProvider = apiClientsProvider;
    this.userPermissionsProvider = userPermissionsProvider;
    this.settingsRegistryProvider = settingsRegistryProvider;
    this.sessionStorageProvider = sessionStorageProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.loanSerializersProvider = loanSerializersProvider;
    this.contactMetaStoreProvider = contactMetaStoreProvider;
    this.chatFeatureDProvider = chatFeatureDProvider;
    this.loanCacheProvider = loanCacheProvider;
    this.contactRepositoryProvider = contactRepositoryProvider;
  }

  public static LoanServiceProvider create(Provider<GlobalApplication> applicationProvider,
      Provider<LoanRepository> loanRepositoryProvider, Provider<ChatFeatureB> chatFeatureBProvider,
      Provider<ApiClients> apiClientsProvider, Provider<UserPermissions> userPermissionsProvider,
      Provider<SettingsRegistry> settingsRegistryProvider,
      Provider<SessionStorage> sessionStorageProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<LoanSerializers> loanSerializersProvider,
      Provider<ContactMetaStore> contactMetaStoreProvider,
      Provider<ChatFeatureD> chatFeatureDProvider, Provider<LoanCache> loanCacheProvider,
      Provider<ContactRepository> contactRepositoryProvider) {
    return new LoanServiceProvider(applicationProvider, loanRepositoryProvider, chatFeatureBProvider, apiClientsProvider, userPermissionsProvider, settingsRegistryProvider, sessionStorageProvider, analyticsTrackerProvider, appPreferencesProvider, loanSerializersProvider, contactMetaStoreProvider, chatFeatureDProvider, loanCacheProvider, contactRepositoryProvider);
  }

  public static LoanAppManager newInstance(GlobalApplication application,
      LoanRepository loanRepository, ChatFeatureB chatFeatureB, ApiClients apiClients,
      UserPermissions userPermissions, SettingsRegistry settingsRegistry,
      SessionStorage sessionStorage, AnalyticsTracker analyticsTracker,
      AppPreferences appPreferences, LoanSerializers loanSerializers,
      ContactMetaStore contactMetaStore, ChatFeatureD chatFeatureD, LoanCache loanCache,
      ContactRepository contactRepository) {
    // Argument order must match LoanAppManager's constructor exactly. Both LoanCache and
    // LoanRepository are passed, each from its own provider.
    return new LoanAppManager(application, loanRepository, chatFeatureB, apiClients, userPermissions, settingsRegistry, sessionStorage, analyticsTracker, appPreferences, loanSerializers, contactMetaStore, chatFeatureD, loanCache, contactRepository);
  }

  @Override
  public LoanAppManager get() {
    // These provider calls are evaluated left to right, so application is fetched first and
    // contactRepository last. A provider with side effects sees that order.
    return newInstance(applicationProvider.get(), loanRepositoryProvider.get(), chatFeatureBProvider.get(), apiClientsProvider.get(), userPermissionsProvider.get(), settingsRegistryProvider.get(), sessionStorageProvider.get(), analyticsTrackerProvider.get(), appPreferencesProvider.get(), loanSerializersProvider.get(), contactMetaStoreProvider.get(), chatFeatureDProvider.get(), loanCacheProvider.get(), contactRepositoryProvider.get());
  }
}
