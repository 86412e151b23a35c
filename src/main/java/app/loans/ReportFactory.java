package app.loans;

import app.auth2.UserPermissions;

public final class ReportFactory implements dl.a_2 {

  public ReportFactory(dl.a_2 userPermissionsProvider) {
    this.userPermissionsProvider = userPermissionsProvider;
  }

  /**
   * This field is declared after the constructor, which Java allows; the constructor must still
   * assign it exactly once.
   */
  private final dl.a_2 userPermissionsProvider;
  public static ReportFactory create(dl.a_2 userPermissionsProvider) {
    return new ReportFactory(userPermissionsProvider);
  }

  public static HomeActivityRouter newInstance(UserPermissions userPermissions) {
    return new HomeActivityRouter(userPermissions);
  }

  /**
   * Returns a new HomeActivityRouter on every call.
   */
  @Override
  public HomeActivityRouter get() {
    return newInstance((UserPermissions) userPermissionsProvider.get());
  }
}
