/*
 * Turns six providers into LoanFilterRepository instances, pulling application, session storage,
 * preferences, filter store, API clients and permissions in that order on each get(). Nothing is
 * kept between calls beyond the provider references.
 */
package app.loans;

import app.auth2.SessionStorage;
import app.auth2.UserPermissions;
import app.prefs.AppPreferences;

import api.ApiClients;

import com.ralmetia.GlobalApplication;

/**
 * Assembles a new LoanFilterRepository on each get(). Its LoanFilterStore argument is the type
 * LoanFilterStoreFactory returns, so that factory's output fits loanFilterStoreProvider.
 */
public final class LoanFilterRepositoryFactory implements javax.inject.Provider {
  private final javax.inject.Provider applicationProvider;

  private final javax.inject.Provider sessionStorageProvider;

  private final javax.inject.Provider prefsProvider;

  /**
   * LoanFilterStoreFactory yields a fresh LoanFilterStore on each get(), so when it backs this
   * provider, each repository receives its own store.
   */
  private final javax.inject.Provider loanFilterStoreProvider;

  private final javax.inject.Provider apiClientsProvider;

  private final javax.inject.Provider userPermissionsProvider;

  /**
   * All parameters are raw Providers, so a misordered call compiles and only fails when get()
   * casts the values.
   */
  public LoanFilterRepositoryFactory(javax.inject.Provider applicationProvider,
      javax.inject.Provider sessionStorageProvider, javax.inject.Provider prefsProvider,
      javax.inject.Provider loanFilterStoreProvider, javax.inject.Provider apiClientsProvider,
      javax.inject.Provider userPermissionsProvider) {
    this.applicationProvider = applicationProvider;
    this.sessionStorageProvider = sessionStorageProvider;
    this.prefsProvider = prefsProvider;
    this.loanFilterStoreProvider = loanFilterStoreProvider;
    this.apiClientsProvider = apiClientsProvider;
    this.userPermissionsProvider = userPermissionsProvider;
  }

  public static LoanFilterRepositoryFactory create(javax.inject.Provider applicationProvider,
      javax.inject.Provider sessionStorageProvider, javax.inject.Provider prefsProvider,
      javax.inject.Provider loanFilterStoreProvider, javax.inject.Provider apiClientsProvider,
      javax.inject.Provider userPermissionsProvider) {
    return new LoanFilterRepositoryFactory(applicationProvider, sessionStorageProvider, prefsProvider, loanFilterStoreProvider, apiClientsProvider, userPermissionsProvider);
  }

  /**
   * Forwards the six values positionally to the LoanFilterRepository constructor without checks,
   * so a null reaches the repository unchanged.
   */
  public static LoanFilterRepository newInstance(GlobalApplication application,
      SessionStorage sessionStorage, AppPreferences prefs, LoanFilterStore loanFilterStore,
      ApiClients apiClients, UserPermissions userPermissions) {
    return new LoanFilterRepository(application, sessionStorage, prefs, loanFilterStore, apiClients, userPermissions);
  }

  @Override
  public LoanFilterRepository get() {
    // Providers are called left to right; if prefsProvider returns something other than
    // AppPreferences, the ClassCastException keeps loanFilterStoreProvider and the later providers
    // from being called.
    return newInstance((GlobalApplication) applicationProvider.get(), (SessionStorage) sessionStorageProvider.get(), (AppPreferences) prefsProvider.get(), (LoanFilterStore) loanFilterStoreProvider.get(), (ApiClients) apiClientsProvider.get(), (UserPermissions) userPermissionsProvider.get());
  }
}
