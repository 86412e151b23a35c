/*
 * Static helper that sets the LinkRouter on a DynamicLinkActivity through its setter on the passed
 * instance.
 */
package login;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DynamicLinkInjector {
  private DynamicLinkInjector() {
  }

  public static void injectLinkRouter(com.ralmetia.auth.controllers.DynamicLinkActivity instance, app.auth2.LinkRouter linkRouter) {
    instance.setLinkRouter(linkRouter);
  }
}
