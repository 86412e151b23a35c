/*
 * Static helpers that give an SNAppCompatActivity its CustomStringsLoader through setCRes, its
 * AnalyticsTracker through setLogUtils and its UserPermissions through setUserPermissions. Each
 * makes one setter call on the passed instance and keeps no state, so order among them doesn't
 * matter; the class can't be instantiated.
 */
package com.ralmetia.core.controllers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SNAppCompatActivity_MembersInjector {
  private SNAppCompatActivity_MembersInjector() {
  }

  public static void injectCRes(com.ralmetia.core.controllers.SNAppCompatActivity instance, app.di.forms.CustomStringsLoader cRes) {
    instance.setCRes(cRes);
  }

  public static void injectLogUtils(com.ralmetia.core.controllers.SNAppCompatActivity instance, app.di.providers.AnalyticsTracker logUtils) {
    instance.setLogUtils(logUtils);
  }

  public static void injectUserPermissions(com.ralmetia.core.controllers.SNAppCompatActivity instance, app.auth2.UserPermissions userPermissions) {
    instance.setUserPermissions(userPermissions);
  }
}
