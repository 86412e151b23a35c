/*
 * Sets the session storage on a CRM view model by calling its setter; the class cannot be created
 * from outside.
 */
package app.contacts;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CrmViewModel_MembersInjector {
  private CrmViewModel_MembersInjector() {
  }

  public static void injectSessionStorage(app.contacts.CrmViewModel instance, app.auth2.SessionStorage sessionStorage) {
    instance.setSessionStorage(sessionStorage);
  }
}
