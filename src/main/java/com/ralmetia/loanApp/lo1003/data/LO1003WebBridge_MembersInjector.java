/*
 * Static helpers that pass an AnalyticsTracker and the GlobalApplication to an LO1003WebBridge,
 * each through its own setter; the private constructor blocks instantiation.
 */
package com.ralmetia.loanApp.lo1003.data;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LO1003WebBridge_MembersInjector {
  private LO1003WebBridge_MembersInjector() {
  }

  public static void injectLogUtils(com.ralmetia.loanApp.lo1003.data.LO1003WebBridge instance, app.di.providers.AnalyticsTracker logUtils) {
    instance.setLogUtils(logUtils);
  }

  public static void injectApp(com.ralmetia.loanApp.lo1003.data.LO1003WebBridge instance, com.ralmetia.GlobalApplication app) {
    instance.setApp(app);
  }
}
