/*
 * Passes an AppPreferences to a ShareActivity through setConfigProvider, from a static method on a
 * class with a private constructor.
 */
package com.ralmetia.share.controllers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ShareActivity_MembersInjector {
  private ShareActivity_MembersInjector() {
  }

  public static void injectConfigProvider(com.ralmetia.share.controllers.ShareActivity instance, app.prefs.AppPreferences configProvider) {
    instance.setConfigProvider(configProvider);
  }
}
