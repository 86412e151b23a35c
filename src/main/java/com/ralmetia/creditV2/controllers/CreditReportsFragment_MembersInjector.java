/*
 * Static helper that passes AuthUtils to a CreditReportsFragment through its setter; the private
 * constructor blocks instantiation.
 */
package com.ralmetia.creditV2.controllers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CreditReportsFragment_MembersInjector {
  private CreditReportsFragment_MembersInjector() {
  }

  public static void injectPasscodeUtils(com.ralmetia.creditV2.controllers.CreditReportsFragment instance, app.auth2.AuthUtils passcodeUtils) {
    instance.setPasscodeUtils(passcodeUtils);
  }
}
