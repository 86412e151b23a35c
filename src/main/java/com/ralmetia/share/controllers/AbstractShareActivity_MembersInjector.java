/*
 * Supplies an AbstractShareActivity with three dependencies: a ShareController, a
 * ProfileRepository and a ContactRepository2. Each comes through its own static method, which
 * calls the matching setter on the given instance. The class itself holds no state.
 */
package com.ralmetia.share.controllers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AbstractShareActivity_MembersInjector {
  private AbstractShareActivity_MembersInjector() {
  }

  public static void injectContactUtils(com.ralmetia.share.controllers.AbstractShareActivity instance, app.profile.ShareController contactUtils) {
    instance.setContactUtils(contactUtils);
  }

  public static void injectProfileProvider(com.ralmetia.share.controllers.AbstractShareActivity instance, app.profile.ProfileRepository profileProvider) {
    instance.setProfileProvider(profileProvider);
  }

  public static void injectContactsRepository(com.ralmetia.share.controllers.AbstractShareActivity instance, app.contacts2.ContactRepository2 contactsRepository) {
    instance.setContactsRepository(contactsRepository);
  }
}
