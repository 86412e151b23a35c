/*
 * Static helpers that hand an SNBaseViewModel its AnalyticsTracker through setLogUtils, its
 * ApiClients through setSnServiceProvider and its UserPermissions through setUserPermissions. Each
 * one makes a single setter call on the passed view model and keeps no state, so the three may run
 * in any order; the class can't be instantiated.
 */
package com.ralmetia.core.controllers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SNBaseViewModel_MembersInjector {
  private SNBaseViewModel_MembersInjector() {
  }

  public static void injectLogUtils(com.ralmetia.core.controllers.SNBaseViewModel instance, app.di.providers.AnalyticsTracker logUtils) {
    instance.setLogUtils(logUtils);
  }

  public static void injectSnServiceProvider(com.ralmetia.core.controllers.SNBaseViewModel instance, api.ApiClients snServiceProvider) {
    instance.setSnServiceProvider(snServiceProvider);
  }

  public static void injectUserPermissions(com.ralmetia.core.controllers.SNBaseViewModel instance, app.auth2.UserPermissions userPermissions) {
    instance.setUserPermissions(userPermissions);
  }
}
