/*
 * Sets the session repository on an already constructed SessionViewModel through its setter.
 */
package app.profile2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SessionViewModel_MembersInjector {
  private SessionViewModel_MembersInjector() {
  }

  public static void injectSessionUtils(app.profile2.SessionViewModel instance, app.auth2.SessionRepository sessionUtils) {
    instance.setSessionUtils(sessionUtils);
  }
}
