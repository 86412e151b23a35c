/*
 * Sets a contact list view model's profile repository and API clients through two static methods.
 * Each method passes its value to the matching setter. The private constructor keeps the class
 * from being created from outside.
 */
package app.contacts;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ContactListViewModel_MembersInjector {
  private ContactListViewModel_MembersInjector() {
  }

  public static void injectDataStore(app.contacts.ContactListViewModel instance, app.profile.ProfileRepository dataStore) {
    instance.setDataStore(dataStore);
  }

  public static void injectSnServiceProvider(app.contacts.ContactListViewModel instance, api.ApiClients snServiceProvider) {
    instance.setSnServiceProvider(snServiceProvider);
  }
}
