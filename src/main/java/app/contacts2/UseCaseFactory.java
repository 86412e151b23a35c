/*
 * Builds a new ContactRepository2 on every get() from ten providers, each queried once per call in
 * the order the constructor lists them. Two different types share the simple name
 * ContactRepository: the one in this package, which ContactRepositoryFactory supplies, and
 * contacts2.ContactRepository, which is always written out in full. ScreenPresenterFactory returns
 * ContactMetaStore, so its output fits contactMetaStoreProvider.
 */
package app.contacts2;

import app.auth2.SessionStorage;
import app.auth2.UserPermissions;
import app.data.loans.LoanSyncManager;
import app.di.providers.AnalyticsTracker;
import app.profile.ProfileRepository;

import com.ralmetia.GlobalApplication;

import api.ApiClients;


public final class UseCaseFactory implements javax.inject.Provider {
  private final javax.inject.Provider applicationProvider;

  private final javax.inject.Provider apiClientsProvider;

  /**
   * Must supply this package's ContactRepository, because get() casts its value to that type.
   */
  private final javax.inject.Provider contactRepositoryProvider;

  private final javax.inject.Provider contactMetaStoreProvider;

  private final javax.inject.Provider loanSyncManagerProvider;

  /**
   * Must supply contacts2.ContactRepository, a different class from the one behind
   * contactRepositoryProvider; passing the wrong provider here fails with ClassCastException at
   * get(), not at construction.
   */
  private final javax.inject.Provider contactsRepositoryProvider;

  private final javax.inject.Provider profileRepositoryProvider;

  private final javax.inject.Provider analyticsTrackerProvider;

  private final javax.inject.Provider sessionStorageProvider;

  private final javax.inject.Provider userPermissionsProvider;

  /**
   * All ten parameters share the raw Provider type, so swapping two arguments still compiles; the
   * mismatch only surfaces as a ClassCastException when get() casts the values.
   */
  public UseCaseFactory(javax.inject.Provider applicationProvider,
      javax.inject.Provider apiClientsProvider, javax.inject.Provider contactRepositoryProvider,
      javax.inject.Provider contactMetaStoreProvider, javax.inject.Provider loanSyncManagerProvider,
      javax.inject.Provider contactsRepositoryProvider, javax.inject.Provider profileRepositoryProvider,
      javax.inject.Provider analyticsTrackerProvider, javax.inject.Provider sessionStorageProvider,
      javax.inject.Provider userPermissionsProvider) {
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

  public static UseCaseFactory create(javax.inject.Provider applicationProvider,
      javax.inject.Provider apiClientsProvider,
      javax.inject.Provider contactRepositoryProvider, javax.inject.Provider contactMetaStoreProvider,
      javax.inject.Provider loanSyncManagerProvider, javax.inject.Provider contactsRepositoryProvider,
      javax.inject.Provider profileRepositoryProvider, javax.inject.Provider analyticsTrackerProvider,
      javax.inject.Provider sessionStorageProvider, javax.inject.Provider userPermissionsProvider) {
    return new UseCaseFactory(applicationProvider, apiClientsProvider, contactRepositoryProvider, contactMetaStoreProvider, loanSyncManagerProvider, contactsRepositoryProvider, profileRepositoryProvider, analyticsTrackerProvider, sessionStorageProvider, userPermissionsProvider);
  }

  /**
   * Arguments are forwarded positionally to the ContactRepository2 constructor and none are
   * checked, so a null reaches the repository unchanged.
   */
  public static ContactRepository2 newInstance(GlobalApplication application,
      ApiClients apiClients, ContactRepository contactRepository,
      ContactMetaStore contactMetaStore, LoanSyncManager loanSyncManager,
      contacts2.ContactRepository contactsRepository, ProfileRepository profileRepository,
      AnalyticsTracker analyticsTracker, SessionStorage sessionStorage,
      UserPermissions userPermissions) {
    return new ContactRepository2(application, apiClients, contactRepository, contactMetaStore, loanSyncManager, contactsRepository, profileRepository, analyticsTracker, sessionStorage, userPermissions);
  }

  @Override
  public ContactRepository2 get() {
    // Java evaluates these arguments left to right, so the providers are queried in parameter
    // order and the first failing cast stops the call before the later providers run.
    return newInstance((GlobalApplication) applicationProvider.get(), (ApiClients) apiClientsProvider.get(), (ContactRepository) contactRepositoryProvider.get(), (ContactMetaStore) contactMetaStoreProvider.get(), (LoanSyncManager) loanSyncManagerProvider.get(), (contacts2.ContactRepository) contactsRepositoryProvider.get(), (ProfileRepository) profileRepositoryProvider.get(), (AnalyticsTracker) analyticsTrackerProvider.get(), (SessionStorage) sessionStorageProvider.get(), (UserPermissions) userPermissionsProvider.get());
  }
}
