/*
 * Sets an AuthenticationMainActivity's presenter property to a ProfileRepository through its
 * setter; the class is used only through this static method.
 */
package com.ralmetia.auth.controllers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthenticationMainActivity_MembersInjector {
  private AuthenticationMainActivity_MembersInjector() {
  }

  public static void injectPresenter(com.ralmetia.auth.controllers.AuthenticationMainActivity instance, app.profile.ProfileRepository presenter) {
    instance.setPresenter(presenter);
  }
}
