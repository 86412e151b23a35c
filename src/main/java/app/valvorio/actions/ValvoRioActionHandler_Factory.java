/*
 * Builds ValvoRioActionHandler instances for injection. It holds one provider for each of the
 * handler's four constructor arguments. On each get() it asks every provider for a value and
 * passes the values to newInstance in the constructor's order. create is a static alternative to
 * the constructor, and newInstance builds a handler straight from ready values, without providers.
 */
package app.valvorio.actions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ValvoRioActionHandler_Factory implements Provider<ValvoRioActionHandler> {
  // Providers are kept rather than values, so each get() fetches its arguments again; whether two
  // handlers share an object depends on what each provider returns.
  private final Provider<app.loans.AssignmentRepository> assignmentProviderProvider;

  private final Provider<app.auth2.UserPermissions> permissionProvider;

  private final Provider<api.ApiClients> snServiceProviderProvider;

  private final Provider<com.ralmetia.scanner.utils.ScannerUtils> scannerUtilsProvider;

  public ValvoRioActionHandler_Factory(Provider<app.loans.AssignmentRepository> assignmentProviderProvider, Provider<app.auth2.UserPermissions> permissionProvider, Provider<api.ApiClients> snServiceProviderProvider, Provider<com.ralmetia.scanner.utils.ScannerUtils> scannerUtilsProvider) {
    this.assignmentProviderProvider = assignmentProviderProvider;
    this.permissionProvider = permissionProvider;
    this.snServiceProviderProvider = snServiceProviderProvider;
    this.scannerUtilsProvider = scannerUtilsProvider;
  }

  @Override
  public ValvoRioActionHandler get() {
    return newInstance(assignmentProviderProvider.get(), permissionProvider.get(), snServiceProviderProvider.get(), scannerUtilsProvider.get());
  }

  public static ValvoRioActionHandler_Factory create(Provider<app.loans.AssignmentRepository> assignmentProviderProvider, Provider<app.auth2.UserPermissions> permissionProvider, Provider<api.ApiClients> snServiceProviderProvider, Provider<com.ralmetia.scanner.utils.ScannerUtils> scannerUtilsProvider) {
    return new ValvoRioActionHandler_Factory(assignmentProviderProvider, permissionProvider, snServiceProviderProvider, scannerUtilsProvider);
  }

  // The argument order must match the handler's constructor: assignment repository, permissions,
  // API clients, then scanner utilities.
  public static ValvoRioActionHandler newInstance(app.loans.AssignmentRepository assignmentProvider, app.auth2.UserPermissions permission, api.ApiClients snServiceProvider, com.ralmetia.scanner.utils.ScannerUtils scannerUtils) {
    return new ValvoRioActionHandler(assignmentProvider, permission, snServiceProvider, scannerUtils);
  }
}
