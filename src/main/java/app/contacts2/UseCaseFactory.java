package app.contacts2;

import app.auth2.SessionStorage;
import app.auth2.UserPermissions;
import app.data.loans.LoanSyncManager;
import app.di.providers.AnalyticsTracker;
import app.profile.ProfileRepository;

import com.ralmetia.GlobalApplication;

import api.ApiClients;

import contactlist.ContactListRepository;

/**
 * Keeps no built instance, so each get() returns a new ContactRepository2 assembled from ten
 * providers.
 */
public final class UseCaseFactory implements dl.a_2 {
  private final dl.a_2 applicationProvider;

  private final dl.a_2 apiClientsProvider;

  private final dl.a_2 contactRepositoryProvider;

  private final dl.a_2 contactMetaStoreProvider;

  private final dl.a_2 loanSyncManagerProvider;

  private final dl.a_2 contactsRepositoryProvider;

  private final dl.a_2 profileRepositoryProvider;

  private final dl.a_2 analyticsTrackerProvider;

  private final dl.a_2 sessionStorageProvider;

  private final dl.a_2 userPermissionsProvider;

  /**
   * The constructor, create and newInstance take their arguments in one order and must change
   * together. Every provider has the same declared type, so a swapped pair still compiles. The
   * mistake shows up only as a ClassCastException in get().
   */
  public UseCaseFactory(dl.a_2 applicationProvider,
      dl.a_2 apiClientsProvider, dl.a_2 contactRepositoryProvider,
      dl.a_2 contactMetaStoreProvider, dl.a_2 loanSyncManagerProvider,
      dl.a_2 contactsRepositoryProvider, dl.a_2 profileRepositoryProvider,
      dl.a_2 analyticsTrackerProvider, dl.a_2 sessionStorageProvider,
      dl.a_2 userPermissionsProvider) {
    this.applicationProvider = applicationProvider;
    this.apiClientsProvider = apiClientsProvider;
    this.contactRepositoryProvider = contactRepositoryProvider;
    this.contactMetaStoreProvider = contactMetaStoreProvider;
    this.loanSyncManagerProvider = loanSyncManagerProvider;
    this.contactsRepositoryProvider = contactsRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.sessionStorageProvider = sessionStorageProvider;
    this.userPermissionsProvider = userPermissionsProvider;
  }

  public static UseCaseFactory create(dl.a_2 applicationProvider,
      dl.a_2 apiClientsProvider,
      dl.a_2 contactRepositoryProvider, dl.a_2 contactMetaStoreProvider,
      dl.a_2 loanSyncManagerProvider, dl.a_2 contactsRepositoryProvider,
      dl.a_2 profileRepositoryProvider, dl.a_2 analyticsTrackerProvider,
      dl.a_2 sessionStorageProvider, dl.a_2 userPermissionsProvider) {
    return new UseCaseFactory(applicationProvider, apiClientsProvider, contactRepositoryProvider, contactMetaStoreProvider, loanSyncManagerProvider, contactsRepositoryProvider, profileRepositoryProvider, analyticsTrackerProvider, sessionStorageProvider, userPermissionsProvider);
  }

  /**
   * Takes already resolved objects, so a ContactRepository2 can be built without any providers.
   * Its parameter order mirrors the provider order above.
   */
  public static ContactRepository2 newInstance(GlobalApplication application,
      ApiClients apiClients, ContactRepository contactRepository,
      ContactMetaStore contactMetaStore, LoanSyncManager loanSyncManager,
      ContactListRepository contactsRepository, ProfileRepository profileRepository,
      AnalyticsTracker analyticsTracker, SessionStorage sessionStorage,
      UserPermissions userPermissions) {
    return new ContactRepository2(application, apiClients, contactRepository, contactMetaStore, loanSyncManager, contactsRepository, profileRepository, analyticsTracker, sessionStorage, userPermissions);
  }

  @Override
  public ContactRepository2 get() {
    // Java evaluates these arguments left to right, so the providers are queried in field order.
    // If a provider throws or fails its cast, the earlier ones have already run and nothing is
    // constructed.
    return newInstance((GlobalApplication) applicationProvider.get(), (ApiClients) apiClientsProvider.get(), (ContactRepository) contactRepositoryProvider.get(), (ContactMetaStore) contactMetaStoreProvider.get(), (LoanSyncManager) loanSyncManagerProvider.get(), (ContactListRepository) contactsRepositoryProvider.get(), (ProfileRepository) profileRepositoryProvider.get(), (AnalyticsTracker) analyticsTrackerProvider.get(), (SessionStorage) sessionStorageProvider.get(), (UserPermissions) userPermissionsProvider.get());
  }
}
