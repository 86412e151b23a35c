package app.contacts2;

/**
 * Every get() creates a separate ContactRepository around whatever ContactService the provider
 * returns at that time.
 */
public final class ContactRepositoryFactory implements dl.a_2 {
  private final dl.a_2 serviceProvider;

  public ContactRepositoryFactory(dl.a_2 serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static ContactRepositoryFactory create(dl.a_2 serviceProvider) {
    return new ContactRepositoryFactory(serviceProvider);
  }

  public static ContactRepository newInstance(ContactService service) {
    return new ContactRepository(service);
  }

  @Override
  public ContactRepository get() {
    return newInstance((ContactService) serviceProvider.get());
  }
}
