/*
 * Sets the ten dependencies of an already built DashboardViewModel through its setters, one static
 * method per dependency, each passing its argument on unchanged. Nothing here orders the calls or
 * checks for null, so the caller decides which methods run and in what order.
 */
package app.dashboard;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DashboardViewModel_MembersInjector {
  // The private constructor keeps the class from being instantiated; every method is static.
  private DashboardViewModel_MembersInjector() {
  }

  // In every inject method the view model comes first and the value second, and the value goes to
  // the setter of the same name whatever its type.
  public static void injectDashboardScreenStateGenerator(app.dashboard.DashboardViewModel instance, borrower.home.DashboardScreenStateGenerator dashboardScreenStateGenerator) {
    instance.setDashboardScreenStateGenerator(dashboardScreenStateGenerator);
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

  public static void injectScanTransporter(app.dashboard.DashboardViewModel instance, app.imaging.DocumentUploader scanTransporter) {
    instance.setScanTransporter(scanTransporter);
  }

  public static void injectScannerUtils(app.dashboard.DashboardViewModel instance, com.ralmetia.scanner.utils.ScannerUtils scannerUtils) {
    instance.setScannerUtils(scannerUtils);
  }

  public static void injectSessionStorage(app.dashboard.DashboardViewModel instance, app.auth2.SessionStorage sessionStorage) {
    instance.setSessionStorage(sessionStorage);
  }

  public static void injectSessionUtils(app.dashboard.DashboardViewModel instance, app.auth2.SessionRepository sessionUtils) {
    instance.setSessionUtils(sessionUtils);
  }

  public static void injectRefreshCoordinator(app.dashboard.DashboardViewModel instance, app.loans.RefreshCoordinator refreshCoordinator) {
    instance.setRefreshCoordinator(refreshCoordinator);
  }
}
