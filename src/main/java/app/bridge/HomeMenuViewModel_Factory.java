/*
 * Supplies HomeMenuViewModel instances through the javax.inject Provider interface. get() asks
 * both dependency providers for a value at call time and passes them to newInstance, so every
 * get() builds a separate view model. create() only wraps the providers, and newInstance() builds
 * directly from values already at hand.
 */
package app.bridge;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeMenuViewModel_Factory implements Provider<HomeMenuViewModel> {
  private final Provider<app.auth2.UserPermissions> userPermissionsProvider;

  private final Provider<app.loans.HomeActivityRouter> myLoanActivityResolverProvider;

  public HomeMenuViewModel_Factory(Provider<app.auth2.UserPermissions> userPermissionsProvider, Provider<app.loans.HomeActivityRouter> myLoanActivityResolverProvider) {
    this.userPermissionsProvider = userPermissionsProvider;
    this.myLoanActivityResolverProvider = myLoanActivityResolverProvider;
  }

  @Override
  public HomeMenuViewModel get() {
    // Permissions come first and the router second, the same order as the view model's constructor
    // parameters.
    return newInstance(userPermissionsProvider.get(), myLoanActivityResolverProvider.get());
  }

  public static HomeMenuViewModel_Factory create(Provider<app.auth2.UserPermissions> userPermissionsProvider, Provider<app.loans.HomeActivityRouter> myLoanActivityResolverProvider) {
    return new HomeMenuViewModel_Factory(userPermissionsProvider, myLoanActivityResolverProvider);
  }

  public static HomeMenuViewModel newInstance(app.auth2.UserPermissions userPermissions, app.loans.HomeActivityRouter myLoanActivityResolver) {
    return new HomeMenuViewModel(userPermissions, myLoanActivityResolver);
  }
}
