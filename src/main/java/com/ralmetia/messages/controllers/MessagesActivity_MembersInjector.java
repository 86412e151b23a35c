/*
 * Sets a MessagesActivity's message repository through its setter; the private constructor leaves
 * only static use of this one method.
 */
package com.ralmetia.messages.controllers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MessagesActivity_MembersInjector {
  private MessagesActivity_MembersInjector() {
  }

  public static void injectMessageRepository(com.ralmetia.messages.controllers.MessagesActivity instance, app.messages2.MessageRepository messageRepository) {
    instance.setMessageRepository(messageRepository);
  }
}
