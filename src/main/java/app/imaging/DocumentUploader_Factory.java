/*
 * Builds DocumentUploader for dependency injection. The six Providers are stored when the factory
 * is made and are only asked for values inside get(), which takes them in constructor order and
 * passes them to newInstance. newInstance runs the constructor, so every get() yields a new
 * DocumentUploader. The static create() and newInstance() build the factory or the uploader
 * without an existing factory.
 */
package app.imaging;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DocumentUploader_Factory implements Provider<DocumentUploader> {
  // Only the Provider is held. Its value is fetched on each get() call, so a Provider that builds
  // fresh objects gives each uploader its own.
  private final Provider<app.prefs.AppPreferences> prefsProvider;

  private final Provider<app.auth2.SessionStorage> sessionStorageProvider;

  private final Provider<app.loans.EncryptedImageStore> cryptoUtilsProvider;

  private final Provider<com.ralmetia.scanner.utils.ScannerUtils> scannerUtilsProvider;

  private final Provider<api.ApiClients> serviceProviderProvider;

  private final Provider<app.auth2.UserPermissions> userPermissionsProvider;

  public DocumentUploader_Factory(Provider<app.prefs.AppPreferences> prefsProvider, Provider<app.auth2.SessionStorage> sessionStorageProvider, Provider<app.loans.EncryptedImageStore> cryptoUtilsProvider, Provider<com.ralmetia.scanner.utils.ScannerUtils> scannerUtilsProvider, Provider<api.ApiClients> serviceProviderProvider, Provider<app.auth2.UserPermissions> userPermissionsProvider) {
    this.prefsProvider = prefsProvider;
    this.sessionStorageProvider = sessionStorageProvider;
    this.cryptoUtilsProvider = cryptoUtilsProvider;
    this.scannerUtilsProvider = scannerUtilsProvider;
    this.serviceProviderProvider = serviceProviderProvider;
    this.userPermissionsProvider = userPermissionsProvider;
  }

  @Override
  public DocumentUploader get() {
    return newInstance(prefsProvider.get(), sessionStorageProvider.get(), cryptoUtilsProvider.get(), scannerUtilsProvider.get(), serviceProviderProvider.get(), userPermissionsProvider.get());
  }

  public static DocumentUploader_Factory create(Provider<app.prefs.AppPreferences> prefsProvider, Provider<app.auth2.SessionStorage> sessionStorageProvider, Provider<app.loans.EncryptedImageStore> cryptoUtilsProvider, Provider<com.ralmetia.scanner.utils.ScannerUtils> scannerUtilsProvider, Provider<api.ApiClients> serviceProviderProvider, Provider<app.auth2.UserPermissions> userPermissionsProvider) {
    return new DocumentUploader_Factory(prefsProvider, sessionStorageProvider, cryptoUtilsProvider, scannerUtilsProvider, serviceProviderProvider, userPermissionsProvider);
  }

  // The arguments go positionally to DocumentUploader's constructor, so their order must match it.
  // The EncryptedImageStore arrives as cryptoUtils and the ApiClients as serviceProvider.
  public static DocumentUploader newInstance(app.prefs.AppPreferences prefs, app.auth2.SessionStorage sessionStorage, app.loans.EncryptedImageStore cryptoUtils, com.ralmetia.scanner.utils.ScannerUtils scannerUtils, api.ApiClients serviceProvider, app.auth2.UserPermissions userPermissions) {
    return new DocumentUploader(prefs, sessionStorage, cryptoUtils, scannerUtils, serviceProvider, userPermissions);
  }
}
