/*
 * Hands a PasscodeActivity its four collaborators (the passcode storage, a ConfigManager for
 * session changes, the session storage and a SessionRepository), each through one static method
 * that calls the matching setter on the given instance. The methods share no state and need no
 * particular order.
 */
package com.ralmetia.auth.controllers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PasscodeActivity_MembersInjector {
  // Private so the class is never instantiated; every member is static.
  private PasscodeActivity_MembersInjector() {
  }

  public static void injectPasscodeStorage(com.ralmetia.auth.controllers.PasscodeActivity instance, app.auth2.PasscodeStorage passcodeStorage) {
    instance.setPasscodeStorage(passcodeStorage);
  }

  public static void injectSessionChanges(com.ralmetia.auth.controllers.PasscodeActivity instance, app.auth2.ConfigManager sessionChanges) {
    instance.setSessionChanges(sessionChanges);
  }

  public static void injectSessionStorage(com.ralmetia.auth.controllers.PasscodeActivity instance, app.auth2.SessionStorage sessionStorage) {
    instance.setSessionStorage(sessionStorage);
  }

  public static void injectSessionUtils(com.ralmetia.auth.controllers.PasscodeActivity instance, app.auth2.SessionRepository sessionUtils) {
    instance.setSessionUtils(sessionUtils);
  }
}
