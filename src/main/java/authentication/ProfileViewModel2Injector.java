/*
 * Static helpers that give a ProfileViewModel2 its channel summary cache, chat service provider
 * and session repository by calling the matching setter on the instance; each call overwrites any
 * earlier value, and the class cannot be instantiated.
 */
package authentication;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProfileViewModel2Injector {
  private ProfileViewModel2Injector() {
  }

  public static void injectChannelSummaryCache(app.profile2.ProfileViewModel2 instance, com.ralmetia.chat.utils.ChannelSummaryCache channelSummaryCache) {
    instance.setChannelSummaryCache(channelSummaryCache);
  }

  public static void injectChatServiceProvider(app.profile2.ProfileViewModel2 instance, com.ralmetia.chat.utils.SNChatServiceProvider snChatServiceProvider) {
    instance.setSnChatServiceProvider(snChatServiceProvider);
  }

  public static void injectSessionRepository(app.profile2.ProfileViewModel2 instance, app.auth2.SessionRepository sessionUtils) {
    instance.setSessionUtils(sessionUtils);
  }
}
