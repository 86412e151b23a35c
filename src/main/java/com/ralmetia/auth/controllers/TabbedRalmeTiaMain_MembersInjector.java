/*
 * Sets seven dependencies on a TabbedRalmeTiaMain: app shortcuts, the channel summary cache, an
 * EnvironmentManager, notification channels, preferences, a SessionRepository and a StatsReporter.
 * Each static method passes its argument straight to the instance's matching setter, keeps no
 * state of its own, and can be called in any order.
 */
package com.ralmetia.auth.controllers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TabbedRalmeTiaMain_MembersInjector {
  // The private constructor blocks instances; every member is static.
  private TabbedRalmeTiaMain_MembersInjector() {
  }

  public static void injectAppShortcuts(com.ralmetia.auth.controllers.TabbedRalmeTiaMain instance, app.loans.AppShortcuts appShortcuts) {
    instance.setAppShortcuts(appShortcuts);
  }

  public static void injectChannelSummaryCache(com.ralmetia.auth.controllers.TabbedRalmeTiaMain instance, com.ralmetia.chat.utils.ChannelSummaryCache channelSummaryCache) {
    instance.setChannelSummaryCache(channelSummaryCache);
  }

  // The parameter named envCache is an EnvironmentManager, stored through setEnvCache.
  public static void injectEnvCache(com.ralmetia.auth.controllers.TabbedRalmeTiaMain instance, app.auth2.EnvironmentManager envCache) {
    instance.setEnvCache(envCache);
  }

  public static void injectNotificationChannels(com.ralmetia.auth.controllers.TabbedRalmeTiaMain instance, app.messages2.NotificationChannels notificationChannels) {
    instance.setNotificationChannels(notificationChannels);
  }

  public static void injectPrefs(com.ralmetia.auth.controllers.TabbedRalmeTiaMain instance, app.prefs.AppPreferences prefs) {
    instance.setPrefs(prefs);
  }

  public static void injectSessionUtils(com.ralmetia.auth.controllers.TabbedRalmeTiaMain instance, app.auth2.SessionRepository sessionUtils) {
    instance.setSessionUtils(sessionUtils);
  }

  public static void injectStatsReporter(com.ralmetia.auth.controllers.TabbedRalmeTiaMain instance, app.di.providers.StatsReporter statsReporter) {
    instance.setStatsReporter(statsReporter);
  }
}
