package app.data.loans;

import com.ralmetia.GlobalApplication;

import app.contacts2.ContactRepository;

import app.auth2.UserPermissions;

import app.prefs.AppPreferences;

import api.ApiClients;

import cache.ChatFeatureD;

import dl.a_2;

/**
 * Supplies LoanSyncManager, not a view model. get() builds a new one each time from eight
 * dependencies.
 */
public final class LoanViewModelProvider implements a_2<LoanSyncManager> {
  private final a_2<LoanSerializers> loanSerializersProvider;

  private final a_2<ApiClients> apiClientsProvider;

  private final a_2<LoanCache> loanCacheProvider;

  private final a_2<ContactRepository> contactRepositoryProvider;

  private final a_2<UserPermissions> userPermissionsProvider;

  private final a_2<ChatFeatureD> chatFeatureDProvider;

  private final a_2<AppPreferences> appPreferencesProvider;

  private final a_2<GlobalApplication> applicationProvider;

  public LoanViewModelProvider(a_2<LoanSerializers> loanSerializersProvider,
      a_2<ApiClients> apiClientsProvider, a_2<LoanCache> loanCacheProvider,
      a_2<ContactRepository> contactRepositoryProvider,
      a_2<UserPermissions> userPermissionsProvider,
      a_2<ChatFeatureD> chatFeatureDProvider, a_2<AppPreferences> appPreferencesProvider,
      a_2<GlobalApplication> applicationProvider) {
    this.loanSerializersProvider = loanSerializersProvider;
    this.apiClientsProvider = apiClientsProvider;
    this.loanCacheProvider = loanCacheProvider;
    this.contactRepositoryProvider = contactRepositoryProvider;
    this.userPermissionsProvider = userPermissionsProvider;
    this.chatFeatureDProvider = chatFeatureDProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.applicationProvider = applicationProvider;
  }

  public static LoanViewModelProvider create(a_2<LoanSerializers> loanSerializersProvider,
      a_2<ApiClients> apiClientsProvider, a_2<LoanCache> loanCacheProvider,
      a_2<ContactRepository> contactRepositoryProvider,
      a_2<UserPermissions> userPermissionsProvider,
      a_2<ChatFeatureD> chatFeatureDProvider, a_2<AppPreferences> appPreferencesProvider,
      a_2<GlobalApplication> applicationProvider) {
    return new LoanViewModelProvider(loanSerializersProvider, apiClientsProvider, loanCacheProvider, contactRepositoryProvider, userPermissionsProvider, chatFeatureDProvider, appPreferencesProvider, applicationProvider);
  }

  public static LoanSyncManager newInstance(LoanSerializers loanSerializers,
      ApiClients apiClients, LoanCache loanCache, ContactRepository contactRepository,
      UserPermissions userPermissions, ChatFeatureD chatFeatureD, AppPreferences appPreferences,
      GlobalApplication application) {
    // Argument order must match the LoanSyncManager constructor: serializers, API clients, cache,
    // contacts, permissions, ChatFeatureD, preferences, application.
    return new LoanSyncManager(loanSerializers, apiClients, loanCache, contactRepository, userPermissions, chatFeatureD, appPreferences, application);
  }

  @Override
  public LoanSyncManager get() {
    // Java evaluates these provider calls left to right, once per manager.
    return newInstance(loanSerializersProvider.get(), apiClientsProvider.get(), loanCacheProvider.get(), contactRepositoryProvider.get(), userPermissionsProvider.get(), chatFeatureDProvider.get(), appPreferencesProvider.get(), applicationProvider.get());
  }
}
