/*
 * Fills two dependencies of the report refresh bottom sheet, its chat utilities and its user
 * permissions, each through a static method that calls the sheet's matching setter; the private
 * constructor stops instances being created.
 */
package verification;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VOIEReportRefreshInjector {
  private VOIEReportRefreshInjector() {
  }

  public static void injectChatUtils(com.ralmetia.verification.controllers.VOIEReportRefreshBottomSheet instance, com.ralmetia.chat.utils.ChatUtils chatUtils) {
    instance.setChatUtils(chatUtils);
  }

  public static void injectUserPermissions(com.ralmetia.verification.controllers.VOIEReportRefreshBottomSheet instance, app.auth2.UserPermissions userPermissions) {
    instance.setUserPermissions(userPermissions);
  }
}
