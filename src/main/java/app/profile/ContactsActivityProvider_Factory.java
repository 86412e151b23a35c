package app.profile;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ContactsActivityProvider_Factory implements Provider<ContactsActivityProvider> {
  private final Provider<app.auth2.SessionStorage> sessionStorageProvider;

  public ContactsActivityProvider_Factory(Provider<app.auth2.SessionStorage> sessionStorageProvider) {
    this.sessionStorageProvider = sessionStorageProvider;
  }

  @Override
  public ContactsActivityProvider get() {
    return newInstance(sessionStorageProvider.get());
  }

  public static ContactsActivityProvider_Factory create(Provider<app.auth2.SessionStorage> sessionStorageProvider) {
    return new ContactsActivityProvider_Factory(sessionStorageProvider);
  }

  public static ContactsActivityProvider newInstance(app.auth2.SessionStorage sessionStorage) {
    return new ContactsActivityProvider(sessionStorage);
  }
}
