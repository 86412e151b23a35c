/*
 * Static helpers that each pass one dependency to a ScannerMain through a setter; they share no
 * state and need no call order.
 */
package scanner;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ScannerMainInjector {
  private ScannerMainInjector() {
  }

  // The HomeMenuViewModel goes to the setter named setBottomNavListBuilder.
  public static void injectHomeMenu(com.ralmetia.scanner.controllers.ScannerMain instance, app.bridge.HomeMenuViewModel bottomNavListBuilder) {
    instance.setBottomNavListBuilder(bottomNavListBuilder);
  }

  // The ImageLoader reaches the instance through setPicassoUtils.
  public static void injectImageLoader(com.ralmetia.scanner.controllers.ScannerMain instance, app.loans.ImageLoader picassoUtils) {
    instance.setPicassoUtils(picassoUtils);
  }

  // The ProfileRepository arrives through setProfileProvider.
  public static void injectProfileRepository(com.ralmetia.scanner.controllers.ScannerMain instance, app.profile.ProfileRepository profileProvider) {
    instance.setProfileProvider(profileProvider);
  }

  public static void injectScannerUtils(com.ralmetia.scanner.controllers.ScannerMain instance, com.ralmetia.scanner.utils.ScannerUtils scannerUtils) {
    instance.setScannerUtils(scannerUtils);
  }
}
