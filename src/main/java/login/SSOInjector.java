/*
 * Static helper that passes a SessionRepository to an SSOActivity through its setSessionUtils
 * setter.
 */
package login;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SSOInjector {
  private SSOInjector() {
  }

  public static void injectSessionRepository(com.ralmetia.auth.controllers.SSOActivity instance, app.auth2.SessionRepository sessionUtils) {
    instance.setSessionUtils(sessionUtils);
  }
}
