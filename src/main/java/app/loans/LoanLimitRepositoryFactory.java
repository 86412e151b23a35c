/*
 * Builds LoanLimitRepository instances from four providers: get() reads application, preferences,
 * session storage and API clients, casts each, and passes them on in that order. No state is held
 * apart from the provider references.
 */
package app.loans;

import app.auth2.SessionStorage;
import app.prefs.AppPreferences;

import api.ApiClients;

import com.ralmetia.GlobalApplication;

/**
 * Creates a new LoanLimitRepository on each get(). RefreshCoordinatorFactory takes this same type
 * through loanLimitRepositoryProvider.
 */
public final class LoanLimitRepositoryFactory implements javax.inject.Provider {
  private final javax.inject.Provider applicationProvider;

  private final javax.inject.Provider prefsProvider;

  private final javax.inject.Provider sessionStorageProvider;

  /**
   * Its value is cast to ApiClients, the same type the assignment, filter and details-loader
   * factories here also take.
   */
  private final javax.inject.Provider apiClientsProvider;

  /**
   * The constructor and create() take providers in the same order newInstance takes values
   * (application, prefs, sessionStorage, apiClients), so the positions line up one to one.
   */
  public LoanLimitRepositoryFactory(javax.inject.Provider applicationProvider,
      javax.inject.Provider prefsProvider, javax.inject.Provider sessionStorageProvider,
      javax.inject.Provider apiClientsProvider) {
    this.applicationProvider = applicationProvider;
    this.prefsProvider = prefsProvider;
    this.sessionStorageProvider = sessionStorageProvider;
    this.apiClientsProvider = apiClientsProvider;
  }

  public static LoanLimitRepositoryFactory create(javax.inject.Provider applicationProvider,
      javax.inject.Provider prefsProvider,
      javax.inject.Provider sessionStorageProvider, javax.inject.Provider apiClientsProvider) {
    return new LoanLimitRepositoryFactory(applicationProvider, prefsProvider, sessionStorageProvider, apiClientsProvider);
  }

  /**
   * prefs comes before sessionStorage here, while LoanFilterRepositoryFactory takes sessionStorage
   * first. Argument lists cannot be copied between the two.
   */
  public static LoanLimitRepository newInstance(GlobalApplication application, AppPreferences prefs,
      SessionStorage sessionStorage, ApiClients apiClients) {
    return new LoanLimitRepository(application, prefs, sessionStorage, apiClients);
  }

  @Override
  public LoanLimitRepository get() {
    // Left-to-right evaluation means prefsProvider is queried before sessionStorageProvider; a
    // wrong type from either throws ClassCastException and no repository is built.
    return newInstance((GlobalApplication) applicationProvider.get(), (AppPreferences) prefsProvider.get(), (SessionStorage) sessionStorageProvider.get(), (ApiClients) apiClientsProvider.get());
  }
}
