/*
 * Holds one static method that gives an SSOActivity its AppPreferences by calling setPrefs on the
 * instance.
 */
package com.ralmetia.auth.controllers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SSOActivity_MembersInjector {
  private SSOActivity_MembersInjector() {
  }

  public static void injectPrefs(com.ralmetia.auth.controllers.SSOActivity instance, app.prefs.AppPreferences prefs) {
    instance.setPrefs(prefs);
  }
}
