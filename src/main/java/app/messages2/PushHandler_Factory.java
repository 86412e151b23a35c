/*
 * Supplies PushHandler through javax.inject.Provider from fifteen providers held as fields. Each
 * get() asks fourteen of them for a value and passes the results, in constructor order, to
 * newInstance. The RefreshCoordinator provider is wrapped with Dagger's DoubleCheck.lazy instead,
 * so PushHandler receives a Lazy handle rather than a coordinator. create wraps the providers in a
 * new factory, and newInstance builds a handler from values already in hand, taking the
 * coordinator as a Lazy as well.
 */
package app.messages2;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PushHandler_Factory implements Provider<PushHandler> {
  // The fields are final and set once by the constructor, so a factory keeps the same fifteen
  // providers for every handler it builds.
  private final Provider<com.ralmetia.GlobalApplication> applicationProvider;

  private final Provider<app.prefs.AppPreferences> prefsProvider;

  private final Provider<app.loans.ImageLoader> picassoUtilsProvider;

  private final Provider<app.profile.ProfileRepository> profileProviderProvider;

  // get() never calls this provider directly; it only hands it to DoubleCheck.lazy, so its get()
  // runs when a PushHandler first resolves the Lazy.
  private final Provider<app.loans.RefreshCoordinator> updaterProvider;

  private final Provider<app.auth2.SessionStorage> sessionStorageProvider;

  private final Provider<api.ApiClients> serviceProviderProvider;

  private final Provider<app.di.providers.AnalyticsTracker> logUtilsProvider;

  private final Provider<app.auth2.UserPermissions> userPermissionsProvider;

  private final Provider<com.ralmetia.chat.utils.ChatUtils> chatUtilsProvider;

  private final Provider<app.chat.notifications.ChatNotifier> chatNotificationUtilsProvider;

  private final Provider<app.loans.LoanManager> loanUtilsProvider;

  private final Provider<app.data.loans.LoanAppManager> loanAppRepositoryProvider;

  private final Provider<com.ralmetia.chat.utils.SNChatServiceProvider> snChatServiceProviderProvider;

  private final Provider<app.loans.HomeActivityRouter> myLoanActivityResolverProvider;

  // Stores all fifteen providers without calling any of them, so creating the factory resolves
  // nothing.
  public PushHandler_Factory(Provider<com.ralmetia.GlobalApplication> applicationProvider, Provider<app.prefs.AppPreferences> prefsProvider, Provider<app.loans.ImageLoader> picassoUtilsProvider, Provider<app.profile.ProfileRepository> profileProviderProvider, Provider<app.loans.RefreshCoordinator> updaterProvider, Provider<app.auth2.SessionStorage> sessionStorageProvider, Provider<api.ApiClients> serviceProviderProvider, Provider<app.di.providers.AnalyticsTracker> logUtilsProvider, Provider<app.auth2.UserPermissions> userPermissionsProvider, Provider<com.ralmetia.chat.utils.ChatUtils> chatUtilsProvider, Provider<app.chat.notifications.ChatNotifier> chatNotificationUtilsProvider, Provider<app.loans.LoanManager> loanUtilsProvider, Provider<app.data.loans.LoanAppManager> loanAppRepositoryProvider, Provider<com.ralmetia.chat.utils.SNChatServiceProvider> snChatServiceProviderProvider, Provider<app.loans.HomeActivityRouter> myLoanActivityResolverProvider) {
    this.applicationProvider = applicationProvider;
    this.prefsProvider = prefsProvider;
    this.picassoUtilsProvider = picassoUtilsProvider;
    this.profileProviderProvider = profileProviderProvider;
    this.updaterProvider = updaterProvider;
    this.sessionStorageProvider = sessionStorageProvider;
    this.serviceProviderProvider = serviceProviderProvider;
    this.logUtilsProvider = logUtilsProvider;
    this.userPermissionsProvider = userPermissionsProvider;
    this.chatUtilsProvider = chatUtilsProvider;
    this.chatNotificationUtilsProvider = chatNotificationUtilsProvider;
    this.loanUtilsProvider = loanUtilsProvider;
    this.loanAppRepositoryProvider = loanAppRepositoryProvider;
    this.snChatServiceProviderProvider = snChatServiceProviderProvider;
    this.myLoanActivityResolverProvider = myLoanActivityResolverProvider;
  }

  // Builds a new PushHandler on each call; the factory itself keeps no handler.
  @Override
  public PushHandler get() {
    // DoubleCheck.lazy makes a fresh Lazy on each call. Its first get() asks updaterProvider once,
    // under a lock, and later calls return that same coordinator, so a handler that never resolves
    // it never obtains one. The other fourteen values are resolved here, before the constructor
    // runs, and an exception from any of those providers stops the build.
    return newInstance(applicationProvider.get(), prefsProvider.get(), picassoUtilsProvider.get(), profileProviderProvider.get(), DoubleCheck.lazy(updaterProvider), sessionStorageProvider.get(), serviceProviderProvider.get(), logUtilsProvider.get(), userPermissionsProvider.get(), chatUtilsProvider.get(), chatNotificationUtilsProvider.get(), loanUtilsProvider.get(), loanAppRepositoryProvider.get(), snChatServiceProviderProvider.get(), myLoanActivityResolverProvider.get());
  }

  // Takes the same parameters, in the same order, as the constructor and calls no provider.
  public static PushHandler_Factory create(Provider<com.ralmetia.GlobalApplication> applicationProvider, Provider<app.prefs.AppPreferences> prefsProvider, Provider<app.loans.ImageLoader> picassoUtilsProvider, Provider<app.profile.ProfileRepository> profileProviderProvider, Provider<app.loans.RefreshCoordinator> updaterProvider, Provider<app.auth2.SessionStorage> sessionStorageProvider, Provider<api.ApiClients> serviceProviderProvider, Provider<app.di.providers.AnalyticsTracker> logUtilsProvider, Provider<app.auth2.UserPermissions> userPermissionsProvider, Provider<com.ralmetia.chat.utils.ChatUtils> chatUtilsProvider, Provider<app.chat.notifications.ChatNotifier> chatNotificationUtilsProvider, Provider<app.loans.LoanManager> loanUtilsProvider, Provider<app.data.loans.LoanAppManager> loanAppRepositoryProvider, Provider<com.ralmetia.chat.utils.SNChatServiceProvider> snChatServiceProviderProvider, Provider<app.loans.HomeActivityRouter> myLoanActivityResolverProvider) {
    return new PushHandler_Factory(applicationProvider, prefsProvider, picassoUtilsProvider, profileProviderProvider, updaterProvider, sessionStorageProvider, serviceProviderProvider, logUtilsProvider, userPermissionsProvider, chatUtilsProvider, chatNotificationUtilsProvider, loanUtilsProvider, loanAppRepositoryProvider, snChatServiceProviderProvider, myLoanActivityResolverProvider);
  }

  // updater is a Lazy here too, so a caller building directly must supply one itself, for example
  // DoubleCheck.lazy wrapped around a provider.
  public static PushHandler newInstance(com.ralmetia.GlobalApplication application, app.prefs.AppPreferences prefs, app.loans.ImageLoader picassoUtils, app.profile.ProfileRepository profileProvider, Lazy<app.loans.RefreshCoordinator> updater, app.auth2.SessionStorage sessionStorage, api.ApiClients serviceProvider, app.di.providers.AnalyticsTracker logUtils, app.auth2.UserPermissions userPermissions, com.ralmetia.chat.utils.ChatUtils chatUtils, app.chat.notifications.ChatNotifier chatNotificationUtils, app.loans.LoanManager loanUtils, app.data.loans.LoanAppManager loanAppRepository, com.ralmetia.chat.utils.SNChatServiceProvider snChatServiceProvider, app.loans.HomeActivityRouter myLoanActivityResolver) {
    return new PushHandler(application, prefs, picassoUtils, profileProvider, updater, sessionStorage, serviceProvider, logUtils, userPermissions, chatUtils, chatNotificationUtils, loanUtils, loanAppRepository, snChatServiceProvider, myLoanActivityResolver);
  }
}
