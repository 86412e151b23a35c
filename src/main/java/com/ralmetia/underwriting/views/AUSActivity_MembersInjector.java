/*
 * A static helper passes a NotifyBridge to an AUSActivity through setViewModel32, and the class
 * itself cannot be instantiated.
 */
package com.ralmetia.underwriting.views;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AUSActivity_MembersInjector {
  private AUSActivity_MembersInjector() {
  }

  public static void injectViewModel32(com.ralmetia.underwriting.views.AUSActivity instance, app.bridge.NotifyBridge viewModel32) {
    instance.setViewModel32(viewModel32);
  }
}
