/*
 * Sets three dependencies on an EducationActivity, each method calling one setter whose name
 * differs from the dependency type.
 */
package education;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EducationInjector {
  private EducationInjector() {
  }

  // The HomeMenuViewModel goes to setBottomNavListBuilder.
  public static void injectBorrowerHome(com.ralmetia.learn.controllers.EducationActivity instance, app.bridge.HomeMenuViewModel bottomNavListBuilder) {
    instance.setBottomNavListBuilder(bottomNavListBuilder);
  }

  // The ImageLoader goes to setPicassoUtils.
  public static void injectImageLoader(com.ralmetia.learn.controllers.EducationActivity instance, app.loans.ImageLoader picassoUtils) {
    instance.setPicassoUtils(picassoUtils);
  }

  // The ProfileRepository goes to setProfileProvider.
  public static void injectProfileRepository(com.ralmetia.learn.controllers.EducationActivity instance, app.profile.ProfileRepository profileProvider) {
    instance.setProfileProvider(profileProvider);
  }
}
