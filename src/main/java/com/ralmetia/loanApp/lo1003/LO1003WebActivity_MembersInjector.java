/*
 * Static helpers that pass an EnvironmentManager and a SessionStorage to an LO1003WebActivity, one
 * helper and setter per dependency; the private constructor keeps this class from being
 * instantiated.
 */
package com.ralmetia.loanApp.lo1003;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LO1003WebActivity_MembersInjector {
  private LO1003WebActivity_MembersInjector() {
  }

  public static void injectEnvCache(com.ralmetia.loanApp.lo1003.LO1003WebActivity instance, app.auth2.EnvironmentManager envCache) {
    instance.setEnvCache(envCache);
  }

  public static void injectSessionStorage(com.ralmetia.loanApp.lo1003.LO1003WebActivity instance, app.auth2.SessionStorage sessionStorage) {
    instance.setSessionStorage(sessionStorage);
  }
}
