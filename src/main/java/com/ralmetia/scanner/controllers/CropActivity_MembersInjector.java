/*
 * Passes an AppPreferences to a CropActivity through setPrefs; the class has no instances, only
 * this static call.
 */
package com.ralmetia.scanner.controllers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CropActivity_MembersInjector {
  private CropActivity_MembersInjector() {
  }

  public static void injectPrefs(com.ralmetia.scanner.controllers.CropActivity instance, app.prefs.AppPreferences prefs) {
    instance.setPrefs(prefs);
  }
}
