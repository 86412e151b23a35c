/*
 * Builds DashboardScreenStateGenerator objects from three javax.inject providers. The constructor
 * or create() stores the providers. Each get() then reads every provider and passes the three
 * values to newInstance, which calls the generator's constructor. Nothing else is held, so whether
 * dependencies are shared between generators depends only on those providers.
 */
package borrower.home;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DashboardScreenStateGenerator_Factory implements Provider<DashboardScreenStateGenerator> {
  private final Provider<api.ApiClients> apiClientsProvider;

  private final Provider<app.auth2.UserPermissions> userPermissionsProvider;

  private final Provider<app.profile.ProfileRepository> profileRepositoryProvider;

  public DashboardScreenStateGenerator_Factory(Provider<api.ApiClients> apiClientsProvider, Provider<app.auth2.UserPermissions> userPermissionsProvider, Provider<app.profile.ProfileRepository> profileRepositoryProvider) {
    this.apiClientsProvider = apiClientsProvider;
    this.userPermissionsProvider = userPermissionsProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public DashboardScreenStateGenerator get() {
    // The providers are read in constructor argument order on every call, and nothing is cached
    // here, so two get() calls build two separate generators.
    return newInstance(apiClientsProvider.get(), userPermissionsProvider.get(), profileRepositoryProvider.get());
  }

  public static DashboardScreenStateGenerator_Factory create(Provider<api.ApiClients> apiClientsProvider, Provider<app.auth2.UserPermissions> userPermissionsProvider, Provider<app.profile.ProfileRepository> profileRepositoryProvider) {
    return new DashboardScreenStateGenerator_Factory(apiClientsProvider, userPermissionsProvider, profileRepositoryProvider);
  }

  // Lets callers that already hold the three values skip the providers.
  public static DashboardScreenStateGenerator newInstance(api.ApiClients apiClients, app.auth2.UserPermissions userPermissions, app.profile.ProfileRepository profileRepository) {
    return new DashboardScreenStateGenerator(apiClients, userPermissions, profileRepository);
  }
}
