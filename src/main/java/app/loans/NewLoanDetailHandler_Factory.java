/*
 * Supplies NewLoanDetailHandler objects through a typed javax.inject.Provider. The constructor or
 * create stores five providers. get() asks them for API clients, an AnalyticsTracker, a
 * LoanDetailsLoader, an AssignmentRepository and UserPermissions, and passes these in that order
 * to newInstance, which calls the NewLoanDetailHandler constructor. The LoanDetailsLoader slot
 * takes the type LoanDetailsLoaderFactory.get() returns, so that factory can feed
 * loanRequestUtilsProvider.
 */
package app.loans;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NewLoanDetailHandler_Factory implements Provider<NewLoanDetailHandler> {
  private final Provider<api.ApiClients> snServiceProviderProvider;

  private final Provider<app.di.providers.AnalyticsTracker> logUtilsProvider;

  private final Provider<app.loans.LoanDetailsLoader> loanRequestUtilsProvider;

  private final Provider<app.loans.AssignmentRepository> assignmentProviderProvider;

  private final Provider<app.auth2.UserPermissions> permissionProvider;

  // The parameter order here, in create and in newInstance must stay the same. Each provider has a
  // distinct type parameter, so swapping two of them does not compile.
  public NewLoanDetailHandler_Factory(Provider<api.ApiClients> snServiceProviderProvider, Provider<app.di.providers.AnalyticsTracker> logUtilsProvider, Provider<app.loans.LoanDetailsLoader> loanRequestUtilsProvider, Provider<app.loans.AssignmentRepository> assignmentProviderProvider, Provider<app.auth2.UserPermissions> permissionProvider) {
    this.snServiceProviderProvider = snServiceProviderProvider;
    this.logUtilsProvider = logUtilsProvider;
    this.loanRequestUtilsProvider = loanRequestUtilsProvider;
    this.assignmentProviderProvider = assignmentProviderProvider;
    this.permissionProvider = permissionProvider;
  }

  @Override
  public NewLoanDetailHandler get() {
    // Each call resolves all five providers anew and builds a new handler. If one of them throws,
    // no handler is created.
    return newInstance(snServiceProviderProvider.get(), logUtilsProvider.get(), loanRequestUtilsProvider.get(), assignmentProviderProvider.get(), permissionProvider.get());
  }

  public static NewLoanDetailHandler_Factory create(Provider<api.ApiClients> snServiceProviderProvider, Provider<app.di.providers.AnalyticsTracker> logUtilsProvider, Provider<app.loans.LoanDetailsLoader> loanRequestUtilsProvider, Provider<app.loans.AssignmentRepository> assignmentProviderProvider, Provider<app.auth2.UserPermissions> permissionProvider) {
    return new NewLoanDetailHandler_Factory(snServiceProviderProvider, logUtilsProvider, loanRequestUtilsProvider, assignmentProviderProvider, permissionProvider);
  }

  public static NewLoanDetailHandler newInstance(api.ApiClients snServiceProvider, app.di.providers.AnalyticsTracker logUtils, app.loans.LoanDetailsLoader loanRequestUtils, app.loans.AssignmentRepository assignmentProvider, app.auth2.UserPermissions permission) {
    return new NewLoanDetailHandler(snServiceProvider, logUtils, loanRequestUtils, assignmentProvider, permission);
  }
}
