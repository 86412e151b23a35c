/*
 * Static helpers that fill in the dependencies of RalmeTiaMain one at a time, each by calling a
 * single setter on the instance it is given. They cover API clients, preferences, shortcuts, the
 * application, authentication and session objects, chat caches, image loading, link routing,
 * notification channels, scanner utilities, stats and loan app management. Nothing here checks for
 * null or for call order, and the class cannot be instantiated.
 */
package authentication;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RalmeTiaMainInjector {
  private RalmeTiaMainInjector() {
  }

  public static void injectApiClients(com.ralmetia.auth.controllers.RalmeTiaMain instance, api.ApiClients snServiceProvider) {
    instance.setSnServiceProvider(snServiceProvider);
  }

  public static void injectAppPreferences(com.ralmetia.auth.controllers.RalmeTiaMain instance, app.prefs.AppPreferences prefs) {
    instance.setPrefs(prefs);
  }

  public static void injectAppShortcuts(com.ralmetia.auth.controllers.RalmeTiaMain instance, app.loans.AppShortcuts appShortcuts) {
    instance.setAppShortcuts(appShortcuts);
  }

  // Both this method and injectGlobalApplication take a GlobalApplication, but they call different
  // setters (setApplication and setApp), so running one leaves the other field as it was.
  public static void injectApplication(com.ralmetia.auth.controllers.RalmeTiaMain instance, com.ralmetia.GlobalApplication application) {
    instance.setApplication(application);
  }

  // The AuthUtils goes in through setPasscodeUtils; the setter name, not the parameter type,
  // decides which field of the activity receives it.
  public static void injectAuthUtils(com.ralmetia.auth.controllers.RalmeTiaMain instance, app.auth2.AuthUtils passcodeUtils) {
    instance.setPasscodeUtils(passcodeUtils);
  }

  public static void injectChannelSummaryCache(com.ralmetia.auth.controllers.RalmeTiaMain instance, com.ralmetia.chat.utils.ChannelSummaryCache channelSummaryCache) {
    instance.setChannelSummaryCache(channelSummaryCache);
  }

  public static void injectChatServiceProvider(com.ralmetia.auth.controllers.RalmeTiaMain instance, com.ralmetia.chat.utils.SNChatServiceProvider snChatServiceProvider) {
    instance.setSnChatServiceProvider(snChatServiceProvider);
  }

  public static void injectEnvironmentManager(com.ralmetia.auth.controllers.RalmeTiaMain instance, app.auth2.EnvironmentManager envCache) {
    instance.setEnvCache(envCache);
  }

  public static void injectGlobalApplication(com.ralmetia.auth.controllers.RalmeTiaMain instance, com.ralmetia.GlobalApplication app) {
    instance.setApp(app);
  }

  public static void injectImageLoader(com.ralmetia.auth.controllers.RalmeTiaMain instance, app.loans.ImageLoader imageLoader) {
    instance.setImageLoader(imageLoader);
  }

  public static void injectLinkRouter(com.ralmetia.auth.controllers.RalmeTiaMain instance, app.auth2.LinkRouter dynamicLinkResolver) {
    instance.setDynamicLinkResolver(dynamicLinkResolver);
  }

  public static void injectNotificationChannels(com.ralmetia.auth.controllers.RalmeTiaMain instance, app.messages2.NotificationChannels pushChannelUtils) {
    instance.setPushChannelUtils(pushChannelUtils);
  }

  // The ProfileRepository is stored through setLoanAppsRepositoryHolder, while
  // injectLoanAppManager below stores the LoanAppManager through setLoanAppsRepository; these are
  // two separate setters.
  public static void injectProfileRepository(com.ralmetia.auth.controllers.RalmeTiaMain instance, app.profile.ProfileRepository loanAppsRepositoryHolder) {
    instance.setLoanAppsRepositoryHolder(loanAppsRepositoryHolder);
  }

  public static void injectScannerUtils(com.ralmetia.auth.controllers.RalmeTiaMain instance, com.ralmetia.scanner.utils.ScannerUtils scannerUtils) {
    instance.setScannerUtils(scannerUtils);
  }

  public static void injectSessionRepository(com.ralmetia.auth.controllers.RalmeTiaMain instance, app.auth2.SessionRepository sessionUtils) {
    instance.setSessionUtils(sessionUtils);
  }

  public static void injectSessionStorage(com.ralmetia.auth.controllers.RalmeTiaMain instance, app.auth2.SessionStorage unusedEnvState) {
    instance.setUnusedEnvState(unusedEnvState);
  }

  // The SettingsSync goes in through setPasscodeCache, next to the AuthUtils of injectAuthUtils,
  // which goes in through setPasscodeUtils.
  public static void injectSettingsSync(com.ralmetia.auth.controllers.RalmeTiaMain instance, app.bridge.SettingsSync passcodeCache) {
    instance.setPasscodeCache(passcodeCache);
  }

  public static void injectStatsReporter(com.ralmetia.auth.controllers.RalmeTiaMain instance, app.di.providers.StatsReporter statsUploader) {
    instance.setStatsUploader(statsUploader);
  }

  public static void injectLoanAppManager(com.ralmetia.auth.controllers.RalmeTiaMain instance, app.data.loans.LoanAppManager loanAppsRepository) {
    instance.setLoanAppsRepository(loanAppsRepository);
  }

  // Hands the activity its session change registrar through setSessionChangeHandler; as with every
  // method here, a later call replaces the earlier value.
  public static void injectSessionChangeRegistrar(com.ralmetia.auth.controllers.RalmeTiaMain instance, app.auth2.SessionChangeRegistrar sessionChangeHandler) {
    instance.setSessionChangeHandler(sessionChangeHandler);
  }
}
