/*
 * A stateless static helper that passes a ContactNavigator to a ContactPageActivity through
 * setContactNavigator; the private constructor keeps the class from being instantiated.
 */
package com.ralmetia.contacts.controllers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ContactPageActivity_MembersInjector {
  private ContactPageActivity_MembersInjector() {
  }

  public static void injectContactNavigator(com.ralmetia.contacts.controllers.ContactPageActivity instance, routes.ContactNavigator contactNavigator) {
    instance.setContactNavigator(contactNavigator);
  }
}
