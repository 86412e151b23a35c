/*
 * A static helper hands a LinkRepository to a UnifiedShareFlowCustomLinksFragment through the
 * setter named setLinkUtils, without checks.
 */
package share;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CustomLinksFragmentInjector {
  private CustomLinksFragmentInjector() {
  }

  public static void injectLinkRepository(com.ralmetia.share.controllers.UnifiedShareFlowCustomLinksFragment instance, app.profile.LinkRepository linkUtils) {
    instance.setLinkUtils(linkUtils);
  }
}
