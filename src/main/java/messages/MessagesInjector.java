/*
 * Static helpers that set a MessagesViewModel's message repository and messages DAO, each through
 * the matching setter (setMessageUtils, setMessagesDAO) on the passed instance.
 */
package messages;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MessagesInjector {
  private MessagesInjector() {
  }

  public static void injectMessageRepository(app.messages.MessagesViewModel instance, app.messages2.MessageRepository messageUtils) {
    instance.setMessageUtils(messageUtils);
  }

  public static void injectMessagesDao(app.messages.MessagesViewModel instance, app.messages.MessagesDao messagesDAO) {
    instance.setMessagesDAO(messagesDAO);
  }
}
