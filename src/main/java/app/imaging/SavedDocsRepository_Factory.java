/*
 * Supplies SavedDocsRepository to dependency injection. Each get() reads the application and a
 * ScanRepository from the held Providers and constructs a new SavedDocsRepository from them.
 */
package app.imaging;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SavedDocsRepository_Factory implements Provider<SavedDocsRepository> {
  private final Provider<com.ralmetia.GlobalApplication> appProvider;

  private final Provider<app.imaging.ScanRepository> scansDatabaseProvider;

  public SavedDocsRepository_Factory(Provider<com.ralmetia.GlobalApplication> appProvider, Provider<app.imaging.ScanRepository> scansDatabaseProvider) {
    this.appProvider = appProvider;
    this.scansDatabaseProvider = scansDatabaseProvider;
  }

  @Override
  public SavedDocsRepository get() {
    // A ScanRepository is requested on every call. Whether it is the same one each time depends on
    // how that Provider is scoped.
    return newInstance(appProvider.get(), scansDatabaseProvider.get());
  }

  public static SavedDocsRepository_Factory create(Provider<com.ralmetia.GlobalApplication> appProvider, Provider<app.imaging.ScanRepository> scansDatabaseProvider) {
    return new SavedDocsRepository_Factory(appProvider, scansDatabaseProvider);
  }

  public static SavedDocsRepository newInstance(com.ralmetia.GlobalApplication app, app.imaging.ScanRepository scansDatabase) {
    return new SavedDocsRepository(app, scansDatabase);
  }
}
