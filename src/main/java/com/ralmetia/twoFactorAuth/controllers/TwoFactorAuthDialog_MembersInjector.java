/*
 * Static helpers, one per dependency, hand a TwoFactorAuthDialog its CustomStringsLoader and
 * AppPreferences through its setters. The private constructor stops anyone creating an instance.
 */
package com.ralmetia.twoFactorAuth.controllers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TwoFactorAuthDialog_MembersInjector {
  private TwoFactorAuthDialog_MembersInjector() {
  }

  public static void injectCustomResources(com.ralmetia.twoFactorAuth.controllers.TwoFactorAuthDialog instance, app.di.forms.CustomStringsLoader customResources) {
    instance.setCustomResources(customResources);
  }

  public static void injectTracker(com.ralmetia.twoFactorAuth.controllers.TwoFactorAuthDialog instance, app.prefs.AppPreferences tracker) {
    instance.setTracker(tracker);
  }
}
