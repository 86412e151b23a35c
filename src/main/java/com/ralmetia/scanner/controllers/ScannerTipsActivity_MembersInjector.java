/*
 * Passes an AppPreferences to a ScannerTipsActivity through setPrefs, from a static method on a
 * class that cannot be instantiated.
 */
package com.ralmetia.scanner.controllers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ScannerTipsActivity_MembersInjector {
  private ScannerTipsActivity_MembersInjector() {
  }

  public static void injectPrefs(com.ralmetia.scanner.controllers.ScannerTipsActivity instance, app.prefs.AppPreferences prefs) {
    instance.setPrefs(prefs);
  }
}
