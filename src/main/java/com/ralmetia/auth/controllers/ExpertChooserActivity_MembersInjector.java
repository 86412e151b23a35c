/*
 * Sets the expert chooser's preferences through the prefs property setter; the class is used only
 * through this method.
 */
package com.ralmetia.auth.controllers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ExpertChooserActivity_MembersInjector {
  private ExpertChooserActivity_MembersInjector() {
  }

  public static void injectPrefs(com.ralmetia.auth.controllers.ExpertChooserActivity instance, app.prefs.AppPreferences prefs) {
    instance.setPrefs(prefs);
  }
}
