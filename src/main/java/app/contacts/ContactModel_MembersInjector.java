/*
 * Sets the user permissions on a contact model by calling its setter; the class cannot be created
 * from outside.
 */
package app.contacts;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ContactModel_MembersInjector {
  private ContactModel_MembersInjector() {
  }

  public static void injectUserPermissions(app.contacts.ContactModel instance, app.auth2.UserPermissions userPermissions) {
    instance.setUserPermissions(userPermissions);
  }
}
