/*
 * A static helper hands the GlobalApplication to a UnifiedShareFlowActivity through its setter;
 * the argument is passed as is.
 */
package share;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UnifiedShareFlowActivityInjector {
  private UnifiedShareFlowActivityInjector() {
  }

  public static void injectApplication(com.ralmetia.share.controllers.UnifiedShareFlowActivity instance, com.ralmetia.GlobalApplication globalApplication) {
    instance.setGlobalApplication(globalApplication);
  }
}
