/*
 * Holds one static method that gives a RalmeTiaMain its ConfigManager by calling setSessionChanges
 * on the instance.
 */
package com.ralmetia.auth.controllers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RalmeTiaMain_MembersInjector {
  private RalmeTiaMain_MembersInjector() {
  }

  public static void injectSessionChanges(com.ralmetia.auth.controllers.RalmeTiaMain instance, app.auth2.ConfigManager sessionChanges) {
    instance.setSessionChanges(sessionChanges);
  }
}
