/*
 * Supplies ScanRepository to dependency injection. Each get() reads the application from the held
 * Provider and constructs a new ScanRepository with it; create() and newInstance() do the same
 * without a factory instance.
 */
package app.imaging;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ScanRepository_Factory implements Provider<ScanRepository> {
  private final Provider<com.ralmetia.GlobalApplication> appProvider;

  public ScanRepository_Factory(Provider<com.ralmetia.GlobalApplication> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public ScanRepository get() {
    return newInstance(appProvider.get());
  }

  public static ScanRepository_Factory create(Provider<com.ralmetia.GlobalApplication> appProvider) {
    return new ScanRepository_Factory(appProvider);
  }

  public static ScanRepository newInstance(com.ralmetia.GlobalApplication app) {
    return new ScanRepository(app);
  }
}
