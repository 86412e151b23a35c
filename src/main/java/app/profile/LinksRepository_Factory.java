package app.profile;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LinksRepository_Factory implements Provider<LinksRepository> {
  private final Provider<com.ralmetia.GlobalApplication> appProvider;

  public LinksRepository_Factory(Provider<com.ralmetia.GlobalApplication> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public LinksRepository get() {
    return newInstance(appProvider.get());
  }

  public static LinksRepository_Factory create(Provider<com.ralmetia.GlobalApplication> appProvider) {
    return new LinksRepository_Factory(appProvider);
  }

  public static LinksRepository newInstance(com.ralmetia.GlobalApplication app) {
    return new LinksRepository(app);
  }
}
