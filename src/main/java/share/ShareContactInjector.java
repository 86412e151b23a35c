/*
 * Static helpers that pass an image loader and the user permissions to a
 * UnifiedShareFlowSelectContactFragment, each through its own setter, in either order.
 */
package share;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ShareContactInjector {
  private ShareContactInjector() {
  }

  // The ImageLoader goes in through setPicassoUtils.
  public static void injectImageLoader(com.ralmetia.share.controllers.UnifiedShareFlowSelectContactFragment instance, app.loans.ImageLoader picassoUtils) {
    instance.setPicassoUtils(picassoUtils);
  }

  public static void injectPermissions(com.ralmetia.share.controllers.UnifiedShareFlowSelectContactFragment instance, app.auth2.UserPermissions permissions) {
    instance.setPermissions(permissions);
  }
}
