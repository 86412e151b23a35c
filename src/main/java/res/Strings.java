/*
 * Holds string resource ids as static int fields, each set from the same-named R.string entry when
 * the class is initialized; being abstract with no methods, it is read only through its class
 * name.
 */
package res;

/**
 * Resource ids by the names the screens use, each taken from the generated R.
 */
public abstract class Strings {
  /**
   * Fields are static but not final, so none is a constant expression: a value can be passed or
   * compared at run time but cannot label a switch case or fill an annotation argument.
   */
  public static int buyerAgentEmptyTitle = app.R.string.buyerAgentEmptyTitle;
  public static int buyerAgentSelectTitle = app.R.string.buyerAgentSelectTitle;
  /**
   * Snake-case names such as complete_share_title keep the R entry's spelling, since each field
   * name matches its R name character for character.
   */
  public static int complete_share_title = app.R.string.complete_share_title;
  public static int did_you_meet_partner_title = app.R.string.did_you_meet_partner_title;
  public static int have_you_met_borrower_title = app.R.string.have_you_met_borrower_title;
  public static int invitation_notice = app.R.string.invitation_notice;
  public static int invite_customer_title = app.R.string.invite_customer_title;
  public static int invite_partner_description = app.R.string.invite_partner_description;
  public static int invite_partner_title = app.R.string.invite_partner_title;
  public static int loadingVoa = app.R.string.loadingVoa;
  public static int refineDialogButton = app.R.string.refineDialogButton;
  public static int refineDialogMessage = app.R.string.refineDialogMessage;
  public static int refineDialogTitle = app.R.string.refineDialogTitle;
  public static int refreshDialogMessage = app.R.string.refreshDialogMessage;
  public static int refreshDialogTitle = app.R.string.refreshDialogTitle;
  /**
   * Names run in case-sensitive order, capitals before lower case, which is why refreshRequested
   * comes before refreshing.
   */
  public static int refreshRequested = app.R.string.refreshRequested;
  public static int refreshing = app.R.string.refreshing;
  public static int reportDateLabel = app.R.string.reportDateLabel;
  public static int reportReadyLabel = app.R.string.reportReadyLabel;
  public static int reportRefreshedLabel = app.R.string.reportRefreshedLabel;
  public static int requestSent = app.R.string.requestSent;
  public static int sellerAgentEmptyTitle = app.R.string.sellerAgentEmptyTitle;
  public static int sellerAgentSelectTitle = app.R.string.sellerAgentSelectTitle;
  public static int sendingRequest = app.R.string.sendingRequest;
  public static int share_step_four_title = app.R.string.share_step_four_title;
  public static int submitButton = app.R.string.submitButton;
  public static int submitDialogTitle = app.R.string.submitDialogTitle;
  public static int submittingRequest = app.R.string.submittingRequest;
  public static int today = app.R.string.today;
  public static int upgradeButton = app.R.string.upgradeButton;
  public static int upgradeDialogTitle = app.R.string.upgradeDialogTitle;
  public static int voaConfirmButton = app.R.string.voaConfirmButton;
  public static int voaConfirmMessage = app.R.string.voaConfirmMessage;
  public static int voaError = app.R.string.voaError;
  public static int voaViewerTitle = app.R.string.voaViewerTitle;
  public static int yesterday = app.R.string.yesterday;
}
