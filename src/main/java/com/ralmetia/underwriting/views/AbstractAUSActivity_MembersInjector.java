/*
 * A static helper passes a SessionStorage to an AbstractAUSActivity through
 * setUnderwritingController, and the private constructor stops anyone creating an instance.
 */
package com.ralmetia.underwriting.views;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AbstractAUSActivity_MembersInjector {
  private AbstractAUSActivity_MembersInjector() {
  }

  public static void injectUnderwritingController(com.ralmetia.underwriting.views.AbstractAUSActivity instance, app.auth2.SessionStorage underwritingController) {
    instance.setUnderwritingController(underwritingController);
  }
}
