/*
 * A stateless static helper that hands a ContactsFragment its ContactMetaStore by calling
 * setPagedContactsHistory; the private constructor keeps the class from being instantiated.
 */
package com.ralmetia.contacts.controllers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ContactsFragment_MembersInjector {
  private ContactsFragment_MembersInjector() {
  }

  public static void injectPagedContactsHistory(com.ralmetia.contacts.controllers.ContactsFragment instance, app.contacts2.ContactMetaStore pagedContactsHistory) {
    instance.setPagedContactsHistory(pagedContactsHistory);
  }
}
