/*
 * Holds one static method that gives a ChatInputFragment its ChatRepository by calling setChatDAO
 * on the fragment.
 */
package com.ralmetia.chat.controllers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChatInputFragment_MembersInjector {
  private ChatInputFragment_MembersInjector() {
  }

  public static void injectChatDAO(com.ralmetia.chat.controllers.ChatInputFragment instance, app.chat.ChatRepository chatDAO) {
    instance.setChatDAO(chatDAO);
  }
}
