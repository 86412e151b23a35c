/*
 * Static helpers that give a MessageEntryView its ImageLoader through setPicassoUtils and its
 * SessionStorage through setSessionStorage. Each call stands alone and keeps no state, and the
 * private constructor blocks instances.
 */
package com.ralmetia.chat.views;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MessageEntryView_MembersInjector {
  private MessageEntryView_MembersInjector() {
  }

  public static void injectPicassoUtils(com.ralmetia.chat.views.MessageEntryView instance, app.loans.ImageLoader picassoUtils) {
    instance.setPicassoUtils(picassoUtils);
  }

  public static void injectSessionStorage(com.ralmetia.chat.views.MessageEntryView instance, app.auth2.SessionStorage sessionStorage) {
    instance.setSessionStorage(sessionStorage);
  }
}
