/*
 * Assembles a new LoanDetailsLoader on every get() from seven providers: API clients, loan and
 * form-request repositories, a package repository, permissions, ContactRepository2 and session
 * storage. UseCaseFactory returns ContactRepository2, so its output fits
 * contactRepository2Provider. Values are cast inside get(), so type mismatches show up only when a
 * loader is requested.
 */
package app.loans;

import app.auth2.SessionStorage;
import app.auth2.UserPermissions;
import packages.PackageRepository;
import app.contacts2.ContactRepository2;
import app.data.forms.FormRequestRepository;
import app.data.loans.LoanRepository;

import api.ApiClients;

public final class LoanDetailsLoaderFactory implements javax.inject.Provider {
  private final javax.inject.Provider apiClientsProvider;

  /**
   * Cast to LoanRepository from app.data.loans, not to a type in this package.
   */
  private final javax.inject.Provider loanRepositoryProvider;

  private final javax.inject.Provider formRequestRepositoryProvider;

  /**
   * Its value is cast to PackageRepository in get() and handed to the loader.
   */
  private final javax.inject.Provider packageRepositoryProvider;

  private final javax.inject.Provider userPermissionsProvider;

  /**
   * Expected to yield ContactRepository2; each get() asks it once, so whether loaders share one
   * repository depends on that provider.
   */
  private final javax.inject.Provider contactRepository2Provider;

  private final javax.inject.Provider sessionStorageProvider;

  /**
   * Seven raw Provider parameters: argument order is the only thing tying each one to its type,
   * and swapping two still compiles.
   */
  public LoanDetailsLoaderFactory(javax.inject.Provider apiClientsProvider,
      javax.inject.Provider loanRepositoryProvider,
      javax.inject.Provider formRequestRepositoryProvider, javax.inject.Provider packageRepositoryProvider,
      javax.inject.Provider userPermissionsProvider,
      javax.inject.Provider contactRepository2Provider,
      javax.inject.Provider sessionStorageProvider) {
    this.apiClientsProvider = apiClientsProvider;
    this.loanRepositoryProvider = loanRepositoryProvider;
    this.formRequestRepositoryProvider = formRequestRepositoryProvider;
    this.packageRepositoryProvider = packageRepositoryProvider;
    this.userPermissionsProvider = userPermissionsProvider;
    this.contactRepository2Provider = contactRepository2Provider;
    this.sessionStorageProvider = sessionStorageProvider;
  }

  public static LoanDetailsLoaderFactory create(javax.inject.Provider apiClientsProvider,
      javax.inject.Provider loanRepositoryProvider,
      javax.inject.Provider formRequestRepositoryProvider, javax.inject.Provider packageRepositoryProvider,
      javax.inject.Provider userPermissionsProvider,
      javax.inject.Provider contactRepository2Provider,
      javax.inject.Provider sessionStorageProvider) {
    return new LoanDetailsLoaderFactory(apiClientsProvider, loanRepositoryProvider, formRequestRepositoryProvider, packageRepositoryProvider, userPermissionsProvider, contactRepository2Provider, sessionStorageProvider);
  }

  /**
   * Forwards positionally to the LoanDetailsLoader constructor in the same order as the providers;
   * no argument is checked, so nulls reach the loader.
   */
  public static LoanDetailsLoader newInstance(ApiClients apiClients,
      LoanRepository loanRepository, FormRequestRepository formRequestRepository, PackageRepository packageRepository,
      UserPermissions userPermissions, ContactRepository2 contactRepository2,
      SessionStorage sessionStorage) {
    return new LoanDetailsLoader(apiClients, loanRepository, formRequestRepository, packageRepository, userPermissions, contactRepository2, sessionStorage);
  }

  @Override
  public LoanDetailsLoader get() {
    // Arguments evaluate left to right, so apiClientsProvider is called first and
    // sessionStorageProvider last; a failed cast stops the remaining provider calls.
    return newInstance((ApiClients) apiClientsProvider.get(), (LoanRepository) loanRepositoryProvider.get(), (FormRequestRepository) formRequestRepositoryProvider.get(), (PackageRepository) packageRepositoryProvider.get(), (UserPermissions) userPermissionsProvider.get(), (ContactRepository2) contactRepository2Provider.get(), (SessionStorage) sessionStorageProvider.get());
  }
}
