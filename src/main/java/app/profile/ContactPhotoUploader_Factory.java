package app.profile;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ContactPhotoUploader_Factory implements Provider<ContactPhotoUploader> {
  private final Provider<api.ApiClients> serviceProviderProvider;

  private final Provider<app.auth2.SessionStorage> sessionStorageProvider;

  private final Provider<app.contacts2.ContactRepository> contactsCacheProvider;

  public ContactPhotoUploader_Factory(Provider<api.ApiClients> serviceProviderProvider, Provider<app.auth2.SessionStorage> sessionStorageProvider, Provider<app.contacts2.ContactRepository> contactsCacheProvider) {
    this.serviceProviderProvider = serviceProviderProvider;
    this.sessionStorageProvider = sessionStorageProvider;
    this.contactsCacheProvider = contactsCacheProvider;
  }

  @Override
  public ContactPhotoUploader get() {
    return newInstance(serviceProviderProvider.get(), sessionStorageProvider.get(), contactsCacheProvider.get());
  }

  public static ContactPhotoUploader_Factory create(Provider<api.ApiClients> serviceProviderProvider, Provider<app.auth2.SessionStorage> sessionStorageProvider, Provider<app.contacts2.ContactRepository> contactsCacheProvider) {
    return new ContactPhotoUploader_Factory(serviceProviderProvider, sessionStorageProvider, contactsCacheProvider);
  }

  public static ContactPhotoUploader newInstance(api.ApiClients serviceProvider, app.auth2.SessionStorage sessionStorage, app.contacts2.ContactRepository contactsCache) {
    return new ContactPhotoUploader(serviceProvider, sessionStorage, contactsCache);
  }
}
