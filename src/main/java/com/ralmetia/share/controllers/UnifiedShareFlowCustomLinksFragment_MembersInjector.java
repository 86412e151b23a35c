/*
 * Passes a NotifyBridge to a UnifiedShareFlowCustomLinksFragment through setToaster; the private
 * constructor leaves only this static method.
 */
package com.ralmetia.share.controllers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UnifiedShareFlowCustomLinksFragment_MembersInjector {
  private UnifiedShareFlowCustomLinksFragment_MembersInjector() {
  }

  public static void injectToaster(com.ralmetia.share.controllers.UnifiedShareFlowCustomLinksFragment instance, app.bridge.NotifyBridge toaster) {
    instance.setToaster(toaster);
  }
}
