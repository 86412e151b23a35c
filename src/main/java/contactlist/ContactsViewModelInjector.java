/*
 * Static helpers that each pass one dependency to a ContactsViewModel through a setter: the
 * application, the contact repository and the share controller. The private constructor means the
 * class is never instantiated.
 */
package contactlist;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ContactsViewModelInjector {
  private ContactsViewModelInjector() {
  }

  public static void injectApplication(app.contacts3.ContactsViewModel instance, com.ralmetia.GlobalApplication globalApplication) {
    instance.setGlobalApplication(globalApplication);
  }

  public static void injectContactRepository(app.contacts3.ContactsViewModel instance, contacts2.ContactRepository phoneContactsPuller) {
    instance.setPhoneContactsPuller(phoneContactsPuller);
  }

  public static void injectShareController(app.contacts3.ContactsViewModel instance, app.profile.ShareController contactUtils) {
    instance.setContactUtils(contactUtils);
  }
}
