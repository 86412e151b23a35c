/*
 * Holds one static method that gives a CallerIDProvider its ContactRepository by calling
 * setContactsCache on the provider.
 */
package com.ralmetia.callerid;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CallerIDProvider_MembersInjector {
  private CallerIDProvider_MembersInjector() {
  }

  public static void injectContactsCache(com.ralmetia.callerid.CallerIDProvider instance, app.contacts2.ContactRepository contactsCache) {
    instance.setContactsCache(contactsCache);
  }
}
