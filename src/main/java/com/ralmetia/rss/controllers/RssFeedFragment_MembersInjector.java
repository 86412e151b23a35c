/*
 * Passes an ImageLoader into a RssFeedFragment through setPicassoUtils; static use only, since the
 * constructor is private.
 */
package com.ralmetia.rss.controllers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RssFeedFragment_MembersInjector {
  private RssFeedFragment_MembersInjector() {
  }

  public static void injectPicassoUtils(com.ralmetia.rss.controllers.RssFeedFragment instance, app.loans.ImageLoader picassoUtils) {
    instance.setPicassoUtils(picassoUtils);
  }
}
