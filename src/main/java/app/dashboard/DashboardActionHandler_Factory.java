/*
 * Builds DashboardActionHandler instances for dependency injection from three providers of its
 * constructor arguments. The constructor and create only store the providers, so nothing is
 * resolved until get runs. get asks each provider for a value and passes the three to newInstance,
 * so every get call yields a new handler. newInstance is the one place in this class that calls
 * the handler's constructor, and outside callers can also use it with ready values.
 */
package app.dashboard;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DashboardActionHandler_Factory implements Provider<DashboardActionHandler> {
  private final Provider<app.auth2.UserPermissions> permissionsProvider;

  private final Provider<app.loans.AssignmentRepository> assignmentProviderProvider;

  private final Provider<app.prefs.AppPreferences> prefsProvider;

  public DashboardActionHandler_Factory(Provider<app.auth2.UserPermissions> permissionsProvider, Provider<app.loans.AssignmentRepository> assignmentProviderProvider, Provider<app.prefs.AppPreferences> prefsProvider) {
    this.permissionsProvider = permissionsProvider;
    this.assignmentProviderProvider = assignmentProviderProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public DashboardActionHandler get() {
    return newInstance(permissionsProvider.get(), assignmentProviderProvider.get(), prefsProvider.get());
  }

  public static DashboardActionHandler_Factory create(Provider<app.auth2.UserPermissions> permissionsProvider, Provider<app.loans.AssignmentRepository> assignmentProviderProvider, Provider<app.prefs.AppPreferences> prefsProvider) {
    return new DashboardActionHandler_Factory(permissionsProvider, assignmentProviderProvider, prefsProvider);
  }

  public static DashboardActionHandler newInstance(app.auth2.UserPermissions permissions, app.loans.AssignmentRepository assignmentProvider, app.prefs.AppPreferences prefs) {
    return new DashboardActionHandler(permissions, assignmentProvider, prefs);
  }
}
