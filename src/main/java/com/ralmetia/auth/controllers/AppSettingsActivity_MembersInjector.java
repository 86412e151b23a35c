/*
 * Sets three of the settings activity's injected dependencies: passcode storage, the ConfigManager
 * held as sessionChanges, and the session change registrar. Each static method passes its value to
 * the matching property setter; the private constructor stops the class from being created.
 */
package com.ralmetia.auth.controllers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppSettingsActivity_MembersInjector {
  private AppSettingsActivity_MembersInjector() {
  }

  public static void injectPasscodeStorage(com.ralmetia.auth.controllers.AppSettingsActivity instance, app.auth2.PasscodeStorage passcodeStorage) {
    instance.setPasscodeStorage(passcodeStorage);
  }

  public static void injectSessionChanges(com.ralmetia.auth.controllers.AppSettingsActivity instance, app.auth2.ConfigManager sessionChanges) {
    // The value set here is the ConfigManager whose reset() the activity's signOut calls.
    instance.setSessionChanges(sessionChanges);
  }

  public static void injectSessionChangeRegistrar(com.ralmetia.auth.controllers.AppSettingsActivity instance, app.auth2.SessionChangeRegistrar sessionChangeRegistrar) {
    instance.setSessionChangeRegistrar(sessionChangeRegistrar);
  }
}
