/*
 * Static helpers that each pass one dependency to a CalculatorWebActivity through its matching
 * setter. The private constructor stops the class from being instantiated. Helper names and setter
 * names differ: for example, injectEnvironment sets the navigator and injectMenu sets the bottom
 * nav list builder. Search by setter name when tracing where a field is filled.
 */
package calc;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CalculatorWebActivityInjector {
  private CalculatorWebActivityInjector() {
  }

  public static void injectApplication(com.ralmetia.calc.controllers.CalculatorWebActivity instance, com.ralmetia.GlobalApplication app) {
    instance.setApp(app);
  }

  public static void injectEnvironment(com.ralmetia.calc.controllers.CalculatorWebActivity instance, app.auth2.EnvironmentManager navigator) {
    instance.setNavigator(navigator);
  }

  public static void injectMenu(com.ralmetia.calc.controllers.CalculatorWebActivity instance, app.bridge.HomeMenuViewModel bottomNavListBuilder) {
    instance.setBottomNavListBuilder(bottomNavListBuilder);
  }

  public static void injectPreferences(com.ralmetia.calc.controllers.CalculatorWebActivity instance, app.prefs.AppPreferences preferences) {
    instance.setPreferences(preferences);
  }

  public static void injectProfile(com.ralmetia.calc.controllers.CalculatorWebActivity instance, app.profile.ProfileRepository profileProvider) {
    instance.setProfileProvider(profileProvider);
  }

  public static void injectSession(com.ralmetia.calc.controllers.CalculatorWebActivity instance, app.auth2.SessionStorage sessionStorage) {
    instance.setSessionStorage(sessionStorage);
  }
}
