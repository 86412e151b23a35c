/*
 * Supplies PackageRepository objects through javax.inject's Provider: get fetches an ApiClients
 * from the held provider and passes it to newInstance, so each call builds a new repository.
 */
package packages;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PackageRepository_Factory implements Provider<PackageRepository> {
  // Asked once per get call; this class keeps no instance.
  private final Provider<api.ApiClients> snServiceProviderProvider;

  public PackageRepository_Factory(Provider<api.ApiClients> snServiceProviderProvider) {
    this.snServiceProviderProvider = snServiceProviderProvider;
  }

  @Override
  public PackageRepository get() {
    return newInstance(snServiceProviderProvider.get());
  }

  public static PackageRepository_Factory create(Provider<api.ApiClients> snServiceProviderProvider) {
    return new PackageRepository_Factory(snServiceProviderProvider);
  }

  public static PackageRepository newInstance(api.ApiClients snServiceProvider) {
    return new PackageRepository(snServiceProvider);
  }
}
