/*
 * Static helpers that give an ExpertChooserActivity its group fetcher, image loader and session
 * repository, each through one setter call on the passed instance.
 */
package login;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ExpertChooserInjector {
  private ExpertChooserInjector() {
  }

  public static void injectGroupFetcher(com.ralmetia.auth.controllers.ExpertChooserActivity instance, app.auth2.GroupFetcher groupFetcher) {
    instance.setGroupFetcher(groupFetcher);
  }

  public static void injectImageLoader(com.ralmetia.auth.controllers.ExpertChooserActivity instance, app.loans.ImageLoader imageLoader) {
    instance.setImageLoader(imageLoader);
  }

  // The SessionRepository argument goes to setSessionUtils, the activity's name for it.
  public static void injectSessionRepository(com.ralmetia.auth.controllers.ExpertChooserActivity instance, app.auth2.SessionRepository sessionUtils) {
    instance.setSessionUtils(sessionUtils);
  }
}
