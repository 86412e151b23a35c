/*
 * A stateless static helper that gives a CrmSyncFragment its AppPreferences through
 * setContactSyncHelper; the private constructor keeps the class from being instantiated.
 */
package com.ralmetia.contacts.views;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CrmSyncFragment_MembersInjector {
  private CrmSyncFragment_MembersInjector() {
  }

  public static void injectContactSyncHelper(com.ralmetia.contacts.views.CrmSyncFragment instance, app.prefs.AppPreferences contactSyncHelper) {
    instance.setContactSyncHelper(contactSyncHelper);
  }
}
