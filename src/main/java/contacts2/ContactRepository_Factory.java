/*
 * Builds a ContactRepository on demand from three injected providers. Each get call asks every
 * provider for its current value and passes the three values, in constructor order, to
 * newInstance. create wraps a set of providers into a factory, and newInstance lets a caller build
 * a repository from values it already holds.
 */
package contacts2;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ContactRepository_Factory implements Provider<ContactRepository> {
  // Each field holds a provider, not its value, so nothing is looked up until get runs.
  private final Provider<com.ralmetia.GlobalApplication> appProvider;

  private final Provider<cache.ContactsCache> contactsCacheProvider;

  private final Provider<app.di.providers.AnalyticsTracker> logUtilsProvider;

  public ContactRepository_Factory(Provider<com.ralmetia.GlobalApplication> appProvider, Provider<cache.ContactsCache> contactsCacheProvider, Provider<app.di.providers.AnalyticsTracker> logUtilsProvider) {
    this.appProvider = appProvider;
    this.contactsCacheProvider = contactsCacheProvider;
    this.logUtilsProvider = logUtilsProvider;
  }

  @Override
  public ContactRepository get() {
    // The order (application, contacts cache, analytics tracker) must match the ContactRepository
    // constructor.
    return newInstance(appProvider.get(), contactsCacheProvider.get(), logUtilsProvider.get());
  }

  public static ContactRepository_Factory create(Provider<com.ralmetia.GlobalApplication> appProvider, Provider<cache.ContactsCache> contactsCacheProvider, Provider<app.di.providers.AnalyticsTracker> logUtilsProvider) {
    return new ContactRepository_Factory(appProvider, contactsCacheProvider, logUtilsProvider);
  }

  public static ContactRepository newInstance(com.ralmetia.GlobalApplication app, cache.ContactsCache contactsCache, app.di.providers.AnalyticsTracker logUtils) {
    return new ContactRepository(app, contactsCache, logUtils);
  }
}
