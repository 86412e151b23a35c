/*
 * Builds a new HomeActivityRouter around the current UserPermissions from its single provider on
 * every get().
 */
package app.loans;

import app.auth2.UserPermissions;

public final class HomeActivityRouterFactory implements javax.inject.Provider {

  public HomeActivityRouterFactory(javax.inject.Provider userPermissionsProvider) {
    this.userPermissionsProvider = userPermissionsProvider;
  }

  /**
   * Declared below the constructor, yet still a final field that the constructor assigns; Java
   * places no order on member declarations.
   */
  private final javax.inject.Provider userPermissionsProvider;
  public static HomeActivityRouterFactory create(javax.inject.Provider userPermissionsProvider) {
    return new HomeActivityRouterFactory(userPermissionsProvider);
  }

  public static HomeActivityRouter newInstance(UserPermissions userPermissions) {
    return new HomeActivityRouter(userPermissions);
  }

  @Override
  public HomeActivityRouter get() {
    return newInstance((UserPermissions) userPermissionsProvider.get());
  }
}
