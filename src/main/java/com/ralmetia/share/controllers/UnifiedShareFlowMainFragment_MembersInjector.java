/*
 * Supplies a UnifiedShareFlowMainFragment with an ImageLoader, a UserPermissions and a
 * NotifyBridge, through one static method each that calls the fragment's matching setter. Nothing
 * is stored here, and the private constructor keeps the class to static calls.
 */
package com.ralmetia.share.controllers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UnifiedShareFlowMainFragment_MembersInjector {
  private UnifiedShareFlowMainFragment_MembersInjector() {
  }

  public static void injectImageLoader(com.ralmetia.share.controllers.UnifiedShareFlowMainFragment instance, app.loans.ImageLoader imageLoader) {
    instance.setImageLoader(imageLoader);
  }

  public static void injectPermissions(com.ralmetia.share.controllers.UnifiedShareFlowMainFragment instance, app.auth2.UserPermissions permissions) {
    instance.setPermissions(permissions);
  }

  public static void injectToaster(com.ralmetia.share.controllers.UnifiedShareFlowMainFragment instance, app.bridge.NotifyBridge toaster) {
    instance.setToaster(toaster);
  }
}
