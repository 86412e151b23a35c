/*
 * Sets the three dependencies marked for injection on an AbstractAuthenticationMainActivity, one
 * static method per field, each handing the value to that property's setter. The private
 * constructor keeps the class from being created; only its static methods are used.
 */
package com.ralmetia.auth.controllers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AbstractAuthenticationMainActivity_MembersInjector {
  private AbstractAuthenticationMainActivity_MembersInjector() {
  }

  public static void injectEnvCache(com.ralmetia.auth.controllers.AbstractAuthenticationMainActivity instance, app.auth2.EnvironmentManager envCache) {
    // The property is lateinit, so reading envCache before this runs throws
    // UninitializedPropertyAccessException.
    instance.setEnvCache(envCache);
  }

  public static void injectPrefs(com.ralmetia.auth.controllers.AbstractAuthenticationMainActivity instance, app.prefs.AppPreferences prefs) {
    instance.setPrefs(prefs);
  }

  public static void injectSessionUtils(com.ralmetia.auth.controllers.AbstractAuthenticationMainActivity instance, app.auth2.SessionRepository sessionUtils) {
    instance.setSessionUtils(sessionUtils);
  }
}
