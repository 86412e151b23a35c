/*
 * Passes an AppPreferences to a NewScanFragment through setPrefs, from a static method on a class
 * that cannot be instantiated.
 */
package com.ralmetia.scanner.controllers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NewScanFragment_MembersInjector {
  private NewScanFragment_MembersInjector() {
  }

  public static void injectPrefs(com.ralmetia.scanner.controllers.NewScanFragment instance, app.prefs.AppPreferences prefs) {
    instance.setPrefs(prefs);
  }
}
