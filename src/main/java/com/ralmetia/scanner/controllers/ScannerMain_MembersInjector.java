/*
 * Passes an AppPreferences to a ScannerMain through setPrefs; the private constructor leaves only
 * this static method.
 */
package com.ralmetia.scanner.controllers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ScannerMain_MembersInjector {
  private ScannerMain_MembersInjector() {
  }

  public static void injectPrefs(com.ralmetia.scanner.controllers.ScannerMain instance, app.prefs.AppPreferences prefs) {
    instance.setPrefs(prefs);
  }
}
