/*
 * A provider that builds BorrowerHomeViewModel from eight dependency providers. The constructor
 * stores the providers without resolving them. Each get call resolves all eight and passes them to
 * newInstance, which calls the constructor directly. Because of this, every get returns a new view
 * model, while whether its dependencies are shared depends on the providers given.
 */
package app.bridge;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BorrowerHomeViewModel_Factory implements Provider<BorrowerHomeViewModel> {
  // Each field holds a provider for one constructor argument, resolved lazily only when get runs.
  private final Provider<app.profile.ProfileRepository> profileProviderProvider;

  private final Provider<app.prefs.AppPreferences> prefsProvider;

  private final Provider<app.auth2.SessionStorage> sessionStorageProvider;

  private final Provider<app.auth2.UserPermissions> userPermissionsProvider;

  private final Provider<app.di.forms.CustomStringsLoader> customResourcesProvider;

  private final Provider<com.ralmetia.GlobalApplication> applicationProvider;

  private final Provider<app.loans.HomeActivityRouter> myLoanActivityResolverProvider;

  private final Provider<app.messages2.MessageRepository> messageUtilsProvider;

  // Only stores the references; no provider is called at construction time.
  public BorrowerHomeViewModel_Factory(Provider<app.profile.ProfileRepository> profileProviderProvider, Provider<app.prefs.AppPreferences> prefsProvider, Provider<app.auth2.SessionStorage> sessionStorageProvider, Provider<app.auth2.UserPermissions> userPermissionsProvider, Provider<app.di.forms.CustomStringsLoader> customResourcesProvider, Provider<com.ralmetia.GlobalApplication> applicationProvider, Provider<app.loans.HomeActivityRouter> myLoanActivityResolverProvider, Provider<app.messages2.MessageRepository> messageUtilsProvider) {
    this.profileProviderProvider = profileProviderProvider;
    this.prefsProvider = prefsProvider;
    this.sessionStorageProvider = sessionStorageProvider;
    this.userPermissionsProvider = userPermissionsProvider;
    this.customResourcesProvider = customResourcesProvider;
    this.applicationProvider = applicationProvider;
    this.myLoanActivityResolverProvider = myLoanActivityResolverProvider;
    this.messageUtilsProvider = messageUtilsProvider;
  }

  @Override
  public BorrowerHomeViewModel get() {
    // The providers are called in the order of the constructor's parameters. A provider that fails
    // or returns null is passed through as is, since nothing here checks the values.
    return newInstance(profileProviderProvider.get(), prefsProvider.get(), sessionStorageProvider.get(), userPermissionsProvider.get(), customResourcesProvider.get(), applicationProvider.get(), myLoanActivityResolverProvider.get(), messageUtilsProvider.get());
  }

  // A static alternative to the constructor with identical arguments and no extra work.
  public static BorrowerHomeViewModel_Factory create(Provider<app.profile.ProfileRepository> profileProviderProvider, Provider<app.prefs.AppPreferences> prefsProvider, Provider<app.auth2.SessionStorage> sessionStorageProvider, Provider<app.auth2.UserPermissions> userPermissionsProvider, Provider<app.di.forms.CustomStringsLoader> customResourcesProvider, Provider<com.ralmetia.GlobalApplication> applicationProvider, Provider<app.loans.HomeActivityRouter> myLoanActivityResolverProvider, Provider<app.messages2.MessageRepository> messageUtilsProvider) {
    return new BorrowerHomeViewModel_Factory(profileProviderProvider, prefsProvider, sessionStorageProvider, userPermissionsProvider, customResourcesProvider, applicationProvider, myLoanActivityResolverProvider, messageUtilsProvider);
  }

  // Builds the view model from already-resolved values. The argument order must match
  // BorrowerHomeViewModel's constructor exactly, because several parameters could be confused if
  // reordered.
  public static BorrowerHomeViewModel newInstance(app.profile.ProfileRepository profileProvider, app.prefs.AppPreferences prefs, app.auth2.SessionStorage sessionStorage, app.auth2.UserPermissions userPermissions, app.di.forms.CustomStringsLoader customResources, com.ralmetia.GlobalApplication application, app.loans.HomeActivityRouter myLoanActivityResolver, app.messages2.MessageRepository messageUtils) {
    return new BorrowerHomeViewModel(profileProvider, prefs, sessionStorage, userPermissions, customResources, application, myLoanActivityResolver, messageUtils);
  }
}
