/*
 * Holds static helpers that fill a ChatSummaryOverlay's dependencies by calling its setters. The
 * private constructor keeps the class from being instantiated.
 */
package app.chat.wiring;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChatSummaryOverlay_MembersInjector {
  private ChatSummaryOverlay_MembersInjector() {
  }

  public static void injectChannelSummaryCache(app.chat.wiring.ChatSummaryOverlay instance, com.ralmetia.chat.utils.ChannelSummaryCache channelSummaryCache) {
    instance.setChannelSummaryCache(channelSummaryCache);
  }

  public static void injectChatUtils(app.chat.wiring.ChatSummaryOverlay instance, com.ralmetia.chat.utils.ChatUtils chatUtils) {
    instance.setChatUtils(chatUtils);
  }

  // The AppPreferences goes into the setter named setInjector, matching the parameter name
  // injector.
  public static void injectInjector(app.chat.wiring.ChatSummaryOverlay instance, app.prefs.AppPreferences injector) {
    instance.setInjector(injector);
  }

  public static void injectUserPermissions(app.chat.wiring.ChatSummaryOverlay instance, app.auth2.UserPermissions userPermissions) {
    instance.setUserPermissions(userPermissions);
  }
}
