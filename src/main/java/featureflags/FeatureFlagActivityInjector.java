/*
 * Gives a FeatureFlagActivity its SessionStorage through setSessionStorage; the private
 * constructor means the class is never instantiated.
 */
package featureflags;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FeatureFlagActivityInjector {
  private FeatureFlagActivityInjector() {
  }

  public static void injectSessionStorage(com.ralmetia.devtools.FeatureFlagActivity instance, app.auth2.SessionStorage sessionStorage) {
    instance.setSessionStorage(sessionStorage);
  }
}
