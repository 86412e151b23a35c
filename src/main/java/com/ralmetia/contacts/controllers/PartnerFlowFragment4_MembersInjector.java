/*
 * A stateless static helper that hands a PartnerFlowFragment4 its UserPermissions through
 * setUserPermissions; the private constructor keeps the class from being instantiated.
 */
package com.ralmetia.contacts.controllers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PartnerFlowFragment4_MembersInjector {
  private PartnerFlowFragment4_MembersInjector() {
  }

  public static void injectUserPermissions(com.ralmetia.contacts.controllers.PartnerFlowFragment4 instance, app.auth2.UserPermissions userPermissions) {
    instance.setUserPermissions(userPermissions);
  }
}
