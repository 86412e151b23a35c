/*
 * Exposes dimension resource ids as static int fields, so code can name a size through DimenIds
 * instead of app.R.dimen. Each field is copied once, when the class is initialized.
 */
package app.graphql;

/**
 * Resource ids by the names the screens use, each taken from the generated R.
 */
public abstract class DimenIds {
  /**
   * Field names repeat the resource names exactly, including snake_case, as contact_avatar_size
   * shows.
   */
  public static int avatarChipOffset = app.R.dimen.avatarChipOffset;
  public static int avatarSize = app.R.dimen.avatarSize;
  public static int avatarTextSize = app.R.dimen.avatarTextSize;
  public static int chatSummaryEndMargin = app.R.dimen.chatSummaryEndMargin;
  public static int chatSummaryTopMargin = app.R.dimen.chatSummaryTopMargin;
  public static int contact_avatar_size = app.R.dimen.contact_avatar_size;
  public static int inputPaddingTopLarge = app.R.dimen.inputPaddingTopLarge;
  public static int inputPaddingTopSmall = app.R.dimen.inputPaddingTopSmall;
  public static int pagePadding = app.R.dimen.pagePadding;
  public static int profileAvatarSize = app.R.dimen.profileAvatarSize;
  public static int sendIconSize = app.R.dimen.sendIconSize;
}
