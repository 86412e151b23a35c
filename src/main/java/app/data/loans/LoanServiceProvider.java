package app.data.loans;

import com.ralmetia.GlobalApplication;

import app.contacts2.ContactMetaStore;

import app.contacts2.ContactRepository;

import app.loans.SettingsRegistry;

import app.auth2.SessionStorage;

import app.auth2.UserPermissions;

import app.di.providers.AnalyticsTracker;

import app.prefs.AppPreferences;

import api.ApiClients;

import cache.ChatFeatureB;

import cache.ChatFeatureD;

import dl.a_2;

/**
 * Supplies LoanAppManager. Fourteen providers are stored, and every get() assembles a new manager
 * from them without caching anything.
 */
public final class LoanServiceProvider implements a_2<LoanAppManager> {
  private final a_2<GlobalApplication> applicationProvider;

  private final a_2<LoanRepository> loanRepositoryProvider;

  private final a_2<ChatFeatureB> chatFeatureBProvider;

  private final a_2<ApiClients> apiClientsProvider;

  private final a_2<UserPermissions> userPermissionsProvider;

  private final a_2<SettingsRegistry> settingsRegistryProvider;

  private final a_2<SessionStorage> sessionStorageProvider;

  private final a_2<AnalyticsTracker> analyticsTrackerProvider;

  private final a_2<AppPreferences> appPreferencesProvider;

  private final a_2<LoanSerializers> loanSerializersProvider;

  private final a_2<ContactMetaStore> contactMetaStoreProvider;

  private final a_2<ChatFeatureD> chatFeatureDProvider;

  private final a_2<LoanCache> loanCacheProvider;

  private final a_2<ContactRepository> contactRepositoryProvider;

  /**
   * The constructor and create take the same fourteen providers in the same order. create only
   * calls this constructor.
   */
  public LoanServiceProvider(a_2<GlobalApplication> applicationProvider,
      a_2<LoanRepository> loanRepositoryProvider, a_2<ChatFeatureB> chatFeatureBProvider,
      a_2<ApiClients> apiClientsProvider, a_2<UserPermissions> userPermissionsProvider,
      a_2<SettingsRegistry> settingsRegistryProvider,
      a_2<SessionStorage> sessionStorageProvider,
      a_2<AnalyticsTracker> analyticsTrackerProvider,
      a_2<AppPreferences> appPreferencesProvider,
      a_2<LoanSerializers> loanSerializersProvider,
      a_2<ContactMetaStore> contactMetaStoreProvider,
      a_2<ChatFeatureD> chatFeatureDProvider, a_2<LoanCache> loanCacheProvider,
      a_2<ContactRepository> contactRepositoryProvider) {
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

  public static LoanServiceProvider create(a_2<GlobalApplication> applicationProvider,
      a_2<LoanRepository> loanRepositoryProvider, a_2<ChatFeatureB> chatFeatureBProvider,
      a_2<ApiClients> apiClientsProvider, a_2<UserPermissions> userPermissionsProvider,
      a_2<SettingsRegistry> settingsRegistryProvider,
      a_2<SessionStorage> sessionStorageProvider,
      a_2<AnalyticsTracker> analyticsTrackerProvider,
      a_2<AppPreferences> appPreferencesProvider,
      a_2<LoanSerializers> loanSerializersProvider,
      a_2<ContactMetaStore> contactMetaStoreProvider,
      a_2<ChatFeatureD> chatFeatureDProvider, a_2<LoanCache> loanCacheProvider,
      a_2<ContactRepository> contactRepositoryProvider) {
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
