/*
 * Static helpers that pass a HomeActivityRouter and AppPreferences to an EmbeddedLoanAppActivity,
 * one helper and setter per dependency; the private constructor keeps this class from being
 * instantiated.
 */
package com.ralmetia.loans.client.activities;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EmbeddedLoanAppActivity_MembersInjector {
  private EmbeddedLoanAppActivity_MembersInjector() {
  }

  public static void injectMyLoanActivityResolver(com.ralmetia.loans.client.activities.EmbeddedLoanAppActivity instance, app.loans.HomeActivityRouter myLoanActivityResolver) {
    instance.setMyLoanActivityResolver(myLoanActivityResolver);
  }

  public static void injectPrefs(com.ralmetia.loans.client.activities.EmbeddedLoanAppActivity instance, app.prefs.AppPreferences prefs) {
    instance.setPrefs(prefs);
  }
}
