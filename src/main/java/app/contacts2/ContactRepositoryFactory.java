package app.contacts2;

/**
 * Every get() creates a separate ContactRepository around whatever ContactDao the provider
 * returns at that time.
 */
public final class ContactRepositoryFactory implements javax.inject.Provider {
  private final javax.inject.Provider serviceProvider;

  public ContactRepositoryFactory(javax.inject.Provider serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static ContactRepositoryFactory create(javax.inject.Provider serviceProvider) {
    return new ContactRepositoryFactory(serviceProvider);
  }

  public static ContactRepository newInstance(ContactDao service) {
    return new ContactRepository(service);
  }

  @Override
  public ContactRepository get() {
    return newInstance((ContactDao) serviceProvider.get());
  }
}
