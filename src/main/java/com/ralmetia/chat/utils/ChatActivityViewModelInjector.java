/*
 * Static helpers that set the three dependencies of a ChatActivityViewModel: an ApiClients through
 * setSnServiceProvider, a ChatUtils through setChatUtils and an AnalyticsTracker through
 * setLogUtils. Each makes one setter call and keeps no state, so they can run in any order.
 */
package com.ralmetia.chat.utils;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChatActivityViewModelInjector {
  private ChatActivityViewModelInjector() {
  }

  public static void injectApi(com.ralmetia.chat.utils.ChatActivityViewModel instance, api.ApiClients snServiceProvider) {
    instance.setSnServiceProvider(snServiceProvider);
  }

  public static void injectChatUtils(com.ralmetia.chat.utils.ChatActivityViewModel instance, com.ralmetia.chat.utils.ChatUtils chatUtils) {
    instance.setChatUtils(chatUtils);
  }

  public static void injectTracker(com.ralmetia.chat.utils.ChatActivityViewModel instance, app.di.providers.AnalyticsTracker logUtils) {
    instance.setLogUtils(logUtils);
  }
}
