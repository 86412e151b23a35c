/*
 * Sets the terms activity's session repository, which it uses to send the accepted attempt and
 * wait for the next step.
 */
package com.ralmetia.auth.controllers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CombinedTermsAndConditionsActivity_MembersInjector {
  private CombinedTermsAndConditionsActivity_MembersInjector() {
  }

  public static void injectSessionUtils(com.ralmetia.auth.controllers.CombinedTermsAndConditionsActivity instance, app.auth2.SessionRepository sessionUtils) {
    instance.setSessionUtils(sessionUtils);
  }
}
