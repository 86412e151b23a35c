/*
 * Sets the injected app preferences on an account activity through its setter.
 */
package com.ralmetia.account;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AccountActivity_MembersInjector {
  private AccountActivity_MembersInjector() {
  }

  public static void injectPrefs(com.ralmetia.account.AccountActivity instance, app.prefs.AppPreferences prefs) {
    instance.setPrefs(prefs);
  }
}
