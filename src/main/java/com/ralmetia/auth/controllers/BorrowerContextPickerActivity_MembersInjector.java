/*
 * Sets two dependencies of a BorrowerContextPickerActivity through their property setters: the
 * HomeActivityRouter held as myLoanActivityResolver, and the app preferences. Only the static
 * methods are used; the constructor is private.
 */
package com.ralmetia.auth.controllers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BorrowerContextPickerActivity_MembersInjector {
  private BorrowerContextPickerActivity_MembersInjector() {
  }

  public static void injectMyLoanActivityResolver(com.ralmetia.auth.controllers.BorrowerContextPickerActivity instance, app.loans.HomeActivityRouter myLoanActivityResolver) {
    instance.setMyLoanActivityResolver(myLoanActivityResolver);
  }

  public static void injectPrefs(com.ralmetia.auth.controllers.BorrowerContextPickerActivity instance, app.prefs.AppPreferences prefs) {
    instance.setPrefs(prefs);
  }
}
