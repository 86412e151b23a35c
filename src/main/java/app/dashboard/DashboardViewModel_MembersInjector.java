package app.dashboard;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DashboardViewModel_MembersInjector {
  private DashboardViewModel_MembersInjector() {
  }

  public static void injectDrawerBuilder(app.dashboard.DashboardViewModel instance, app.bridge.BorrowerHomeViewModel drawerBuilder) {
    instance.setDrawerBuilder(drawerBuilder);
  }

  public static void injectMenuRepository(app.dashboard.DashboardViewModel instance, app.bridge.HomeMenuViewModel menuRepository) {
    instance.setMenuRepository(menuRepository);
  }

  public static void injectPrefs(app.dashboard.DashboardViewModel instance, app.prefs.AppPreferences prefs) {
    instance.setPrefs(prefs);
  }

  public static void injectProfileProvider(app.dashboard.DashboardViewModel instance, app.profile.ProfileRepository profileProvider) {
    instance.setProfileProvider(profileProvider);
  }

  public static void injectSessionStorage(app.dashboard.DashboardViewModel instance, app.auth2.SessionStorage sessionStorage) {
    instance.setSessionStorage(sessionStorage);
  }

  public static void injectSessionUtils(app.dashboard.DashboardViewModel instance, app.auth2.SessionRepository sessionUtils) {
    instance.setSessionUtils(sessionUtils);
  }
}
