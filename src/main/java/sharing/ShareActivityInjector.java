/*
 * Static helpers that each pass one of six dependencies to a ShareActivity through a setter,
 * without checks; they share no state, so any order works.
 */
package sharing;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ShareActivityInjector {
  private ShareActivityInjector() {
  }

  // The ApiClients reach the instance through setSnServiceProvider.
  public static void injectApiClients(com.ralmetia.share.controllers.ShareActivity instance, api.ApiClients snServiceProvider) {
    instance.setSnServiceProvider(snServiceProvider);
  }

  // The argument is a LoanManager, set through setShareUtils.
  public static void injectContactRepository(com.ralmetia.share.controllers.ShareActivity instance, app.loans.LoanManager shareUtils) {
    instance.setShareUtils(shareUtils);
  }

  public static void injectImageLoader(com.ralmetia.share.controllers.ShareActivity instance, app.loans.ImageLoader picassoUtils) {
    instance.setPicassoUtils(picassoUtils);
  }

  public static void injectLinkRepository(com.ralmetia.share.controllers.ShareActivity instance, app.profile.LinkRepository linkUtils) {
    instance.setLinkUtils(linkUtils);
  }

  // The ProfileSectionBuilder lands in setHomeUtils.
  public static void injectProfileSectionBuilder(com.ralmetia.share.controllers.ShareActivity instance, app.profile.ProfileSectionBuilder homeUtils) {
    instance.setHomeUtils(homeUtils);
  }

  // The ScreenshotCache lands in setScreenshotUtils.
  public static void injectScreenshotCache(com.ralmetia.share.controllers.ShareActivity instance, app.loans.ScreenshotCache screenshotUtils) {
    instance.setScreenshotUtils(screenshotUtils);
  }
}
