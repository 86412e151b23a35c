/*
 * Static helpers that each set one dependency on an AccountViewModel by calling the matching
 * setter. Nothing is checked or stored here, so a null argument goes straight through to the view
 * model.
 */
package account;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AccountFragmentInjector {
  private AccountFragmentInjector() {
  }

  // The application goes in through setGlobalApp, so the view model holds it as globalApp.
  public static void injectApplication(app.account.AccountViewModel instance, com.ralmetia.GlobalApplication globalApp) {
    instance.setGlobalApp(globalApp);
  }

  public static void injectChatMessageRepository(app.account.AccountViewModel instance, app.chat.notifications.ChatMessageRepository chatRepo) {
    instance.setChatRepo(chatRepo);
  }

  // The LinkRepository lands in the view model's linkUtils property.
  public static void injectLinkRepository(app.account.AccountViewModel instance, app.profile.LinkRepository linkUtils) {
    instance.setLinkUtils(linkUtils);
  }

  public static void injectMessageRepository(app.account.AccountViewModel instance, app.messages2.MessageRepository messageUtils) {
    instance.setMessageUtils(messageUtils);
  }

  // The passcode storage is stored through setPasscodeStore.
  public static void injectPasscodeStorage(app.account.AccountViewModel instance, app.auth2.PasscodeStorage passcodeStore) {
    instance.setPasscodeStore(passcodeStore);
  }

  public static void injectProfileRepository(app.account.AccountViewModel instance, app.profile.ProfileRepository profileProvider) {
    instance.setProfileProvider(profileProvider);
  }

  public static void injectSessionStorage(app.account.AccountViewModel instance, app.auth2.SessionStorage sessionStorage) {
    instance.setSessionStorage(sessionStorage);
  }
}
