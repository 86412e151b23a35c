/*
 * Sets the eight dependencies of a BorrowerDashboardActivity, from view models for the bottom
 * navigation and the drawer to profile, routing, preference and billing objects and a dashboard
 * action handler. Each static method forwards its one argument to the instance's setter of the
 * same name; they share no state, and nothing in them ties the calls to an order.
 */
package com.ralmetia.borrower.dashboard.controllers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BorrowerDashboardActivity_MembersInjector {
  private BorrowerDashboardActivity_MembersInjector() {
  }

  // The bottom navigation builder is a HomeMenuViewModel, given as is to setBottomNavListBuilder.
  public static void injectBottomNavListBuilder(com.ralmetia.borrower.dashboard.controllers.BorrowerDashboardActivity instance, app.bridge.HomeMenuViewModel bottomNavListBuilder) {
    instance.setBottomNavListBuilder(bottomNavListBuilder);
  }

  public static void injectCustomResources(com.ralmetia.borrower.dashboard.controllers.BorrowerDashboardActivity instance, app.di.forms.CustomStringsLoader customResources) {
    instance.setCustomResources(customResources);
  }

  // The drawer builder is a BorrowerHomeViewModel, a different type from the bottom navigation
  // one.
  public static void injectDrawerBuilder(com.ralmetia.borrower.dashboard.controllers.BorrowerDashboardActivity instance, app.bridge.BorrowerHomeViewModel drawerBuilder) {
    instance.setDrawerBuilder(drawerBuilder);
  }

  public static void injectLoProfileProvider(com.ralmetia.borrower.dashboard.controllers.BorrowerDashboardActivity instance, app.profile.ProfileRepository loProfileProvider) {
    instance.setLoProfileProvider(loProfileProvider);
  }

  public static void injectMyLoanActivityResolver(com.ralmetia.borrower.dashboard.controllers.BorrowerDashboardActivity instance, app.loans.HomeActivityRouter myLoanActivityResolver) {
    instance.setMyLoanActivityResolver(myLoanActivityResolver);
  }

  public static void injectPrefs(com.ralmetia.borrower.dashboard.controllers.BorrowerDashboardActivity instance, app.prefs.AppPreferences prefs) {
    instance.setPrefs(prefs);
  }

  // The billing.Billing object goes to the instance through setWootricUtils.
  public static void injectWootricUtils(com.ralmetia.borrower.dashboard.controllers.BorrowerDashboardActivity instance, billing.Billing wootricUtils) {
    instance.setWootricUtils(wootricUtils);
  }

  public static void injectBorrowerDashboardComposeClickHandler(com.ralmetia.borrower.dashboard.controllers.BorrowerDashboardActivity instance, app.dashboard.DashboardActionHandler borrowerDashboardComposeClickHandler) {
    instance.setBorrowerDashboardComposeClickHandler(borrowerDashboardComposeClickHandler);
  }
}
