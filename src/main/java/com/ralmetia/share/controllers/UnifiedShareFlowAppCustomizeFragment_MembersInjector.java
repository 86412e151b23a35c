/*
 * Supplies a UnifiedShareFlowAppCustomizeFragment with an ImageLoader, a SessionStorage and a
 * NotifyBridge. Each comes through its own static method, which calls the matching setter on the
 * given fragment. The class holds no state and cannot be instantiated, so each call acts only on
 * the instance passed in.
 */
package com.ralmetia.share.controllers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UnifiedShareFlowAppCustomizeFragment_MembersInjector {
  private UnifiedShareFlowAppCustomizeFragment_MembersInjector() {
  }

  public static void injectPicassoUtils(com.ralmetia.share.controllers.UnifiedShareFlowAppCustomizeFragment instance, app.loans.ImageLoader picassoUtils) {
    instance.setPicassoUtils(picassoUtils);
  }

  public static void injectHelper(com.ralmetia.share.controllers.UnifiedShareFlowAppCustomizeFragment instance, app.auth2.SessionStorage helper) {
    instance.setHelper(helper);
  }

  public static void injectToaster(com.ralmetia.share.controllers.UnifiedShareFlowAppCustomizeFragment instance, app.bridge.NotifyBridge toaster) {
    instance.setToaster(toaster);
  }
}
