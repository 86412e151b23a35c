/*
 * Supplies ProfileSectionBuilder instances through javax.inject.Provider. It holds one provider
 * per constructor argument, and on each get() it pulls a value from each one and builds the object
 * through newInstance. create wraps three providers in a factory without resolving any of them,
 * and newInstance builds directly from values already in hand.
 */
package app.profile;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProfileSectionBuilder_Factory implements Provider<ProfileSectionBuilder> {
  private final Provider<app.auth2.UserPermissions> userPermissionsProvider;

  private final Provider<app.di.forms.CustomStringsLoader> customResourcesProvider;

  private final Provider<app.prefs.AppPreferences> prefsProvider;

  public ProfileSectionBuilder_Factory(Provider<app.auth2.UserPermissions> userPermissionsProvider, Provider<app.di.forms.CustomStringsLoader> customResourcesProvider, Provider<app.prefs.AppPreferences> prefsProvider) {
    this.userPermissionsProvider = userPermissionsProvider;
    this.customResourcesProvider = customResourcesProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public ProfileSectionBuilder get() {
    // Each provider is asked once per call, so whether the arguments are shared or new depends on
    // how those providers are scoped.
    return newInstance(userPermissionsProvider.get(), customResourcesProvider.get(), prefsProvider.get());
  }

  public static ProfileSectionBuilder_Factory create(Provider<app.auth2.UserPermissions> userPermissionsProvider, Provider<app.di.forms.CustomStringsLoader> customResourcesProvider, Provider<app.prefs.AppPreferences> prefsProvider) {
    return new ProfileSectionBuilder_Factory(userPermissionsProvider, customResourcesProvider, prefsProvider);
  }

  public static ProfileSectionBuilder newInstance(app.auth2.UserPermissions userPermissions, app.di.forms.CustomStringsLoader customResources, app.prefs.AppPreferences prefs) {
    return new ProfileSectionBuilder(userPermissions, customResources, prefs);
  }
}
