/*
 * Holds view ids as static int fields, each copied from the same-named R.id entry when the class
 * is first initialized, and read through the class name since the class is abstract with no
 * methods.
 */
package res;

/**
 * Resource ids by the names the screens use, each taken from the generated R.
 */
public abstract class ViewIds {
  /**
   * Being non-final, these ids are not constant expressions and cannot label switch cases; callers
   * compare them with ordinary equality tests.
   */
  public static int chatButton = app.R.id.chatButton;
  public static int menuButton = app.R.id.menuButton;
  public static int noteContainer = app.R.id.noteContainer;
  public static int noteText = app.R.id.noteText;
  public static int pageCountContainer = app.R.id.pageCountContainer;
  public static int pageCountText = app.R.id.pageCountText;
  public static int pageImage = app.R.id.pageImage;
  public static int pageList = app.R.id.pageList;
  public static int profileLoadingView = app.R.id.profileLoadingView;
  public static int profilePlaceholderView = app.R.id.profilePlaceholderView;
  public static int sendButton = app.R.id.sendButton;
  public static int sendingButton = app.R.id.sendingButton;
  public static int sentToContainer = app.R.id.sentToContainer;
  public static int sentToText = app.R.id.sentToText;
  public static int signedStatusText = app.R.id.signedStatusText;
  public static int signingButton = app.R.id.signingButton;
  public static int statusText = app.R.id.statusText;
  public static int subtitleText = app.R.id.subtitleText;
  /**
   * text_input keeps R's snake-case spelling, unlike its camelCase neighbours.
   */
  public static int text_input = app.R.id.text_input;
  public static int thirdOptionButton = app.R.id.thirdOptionButton;
  public static int titleText = app.R.id.titleText;
  public static int uploadButton = app.R.id.uploadButton;
}
