/*
 * Static helpers that give a TabbedContactsActivity its HomeMenuViewModel through
 * setBottomNavListBuilder, its ApiClients through setContactsRepository and its ProfileRepository
 * through setProfileProvider. Each does a single setter call on the passed instance and keeps no
 * state of its own, so the three can be called in any order; the class itself can't be
 * instantiated.
 */
package com.ralmetia.contacts.controllers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TabbedContactsActivity_MembersInjector {
  private TabbedContactsActivity_MembersInjector() {
  }

  public static void injectBottomNavListBuilder(com.ralmetia.contacts.controllers.TabbedContactsActivity instance, app.bridge.HomeMenuViewModel bottomNavListBuilder) {
    instance.setBottomNavListBuilder(bottomNavListBuilder);
  }

  public static void injectContactsRepository(com.ralmetia.contacts.controllers.TabbedContactsActivity instance, api.ApiClients contactsRepository) {
    instance.setContactsRepository(contactsRepository);
  }

  public static void injectProfileProvider(com.ralmetia.contacts.controllers.TabbedContactsActivity instance, app.profile.ProfileRepository profileProvider) {
    instance.setProfileProvider(profileProvider);
  }
}
