/*
 * Static helper that passes AuthUtils to a CreditPreviousReportFragment through its setter; the
 * private constructor blocks instantiation.
 */
package com.ralmetia.creditV2.controllers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CreditPreviousReportFragment_MembersInjector {
  private CreditPreviousReportFragment_MembersInjector() {
  }

  public static void injectPasscodeUtils(com.ralmetia.creditV2.controllers.CreditPreviousReportFragment instance, app.auth2.AuthUtils passcodeUtils) {
    instance.setPasscodeUtils(passcodeUtils);
  }
}
