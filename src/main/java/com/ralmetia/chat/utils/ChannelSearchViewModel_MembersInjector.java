/*
 * A stateless static helper that hands a ChannelSearchViewModel its ChatRepository by calling
 * setChatDAO; the private constructor keeps the class from being instantiated.
 */
package com.ralmetia.chat.utils;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChannelSearchViewModel_MembersInjector {
  private ChannelSearchViewModel_MembersInjector() {
  }

  public static void injectChatDAO(com.ralmetia.chat.utils.ChannelSearchViewModel instance, app.chat.ChatRepository chatDAO) {
    instance.setChatDAO(chatDAO);
  }
}
