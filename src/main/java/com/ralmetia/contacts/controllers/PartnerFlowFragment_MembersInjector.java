/*
 * Static helpers that set three dependencies on a PartnerFlowFragment: the ImageLoader through
 * setPicassoUtils, the ProfileRepository through setProfileProvider and the ScreenshotCache
 * through setScreenshotUtils. Each helper makes one setter call and keeps no state, so they can
 * run in any order; the private constructor blocks instances.
 */
package com.ralmetia.contacts.controllers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PartnerFlowFragment_MembersInjector {
  private PartnerFlowFragment_MembersInjector() {
  }

  public static void injectPicassoUtils(com.ralmetia.contacts.controllers.PartnerFlowFragment instance, app.loans.ImageLoader picassoUtils) {
    instance.setPicassoUtils(picassoUtils);
  }

  public static void injectProfileProvider(com.ralmetia.contacts.controllers.PartnerFlowFragment instance, app.profile.ProfileRepository profileProvider) {
    instance.setProfileProvider(profileProvider);
  }

  public static void injectScreenshotUtils(com.ralmetia.contacts.controllers.PartnerFlowFragment instance, app.loans.ScreenshotCache screenshotUtils) {
    instance.setScreenshotUtils(screenshotUtils);
  }
}
