/*
 * Static helpers that give a PartnerFlowActivity three dependencies, each through one setter: an
 * ImageLoader to setAnalytics, a ShareController to setPresenter and a ProfileRepository to
 * setRouter. They hold no state, so the calls can come in any order, and the class can't be
 * instantiated.
 */
package com.ralmetia.contacts.controllers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PartnerFlowActivity_MembersInjector {
  private PartnerFlowActivity_MembersInjector() {
  }

  public static void injectAnalytics(com.ralmetia.contacts.controllers.PartnerFlowActivity instance, app.loans.ImageLoader analytics) {
    instance.setAnalytics(analytics);
  }

  public static void injectPresenter(com.ralmetia.contacts.controllers.PartnerFlowActivity instance, app.profile.ShareController presenter) {
    instance.setPresenter(presenter);
  }

  public static void injectRouter(com.ralmetia.contacts.controllers.PartnerFlowActivity instance, app.profile.ProfileRepository router) {
    instance.setRouter(router);
  }
}
