/*
 * Holds only colour ids, with every field reading app.R.color, as plain static ints set when the
 * class initialises; being abstract, it is not instantiated directly. Because the fields are not
 * final, they are not compile-time constants, so they cannot serve as switch case labels or
 * annotation arguments, and any assignment elsewhere changes the id every later reader gets.
 */
package app.attrs2;

/**
 * Resource ids by the names the screens use, each taken from the generated R.
 */
public abstract class ResourceIdsA {
  /**
   * splashColor stands apart from the block below, which runs in ASCII order of name with upper
   * case before lower case; keeping that order makes a missing or duplicated name easy to spot.
   */
  public static int splashColor = app.R.color.splashColor;

  public static int O = app.R.color.O;
  public static int borderWidth = app.R.color.borderWidth;
  /**
   * Each field is named exactly as its R.color entry, so renaming or removing a colour resource
   * stops this class compiling until the matching field is renamed or removed too.
   */
  public static int cardBackgroundGraySolid = app.R.color.cardBackgroundGraySolid;
  public static int cropHandleColor = app.R.color.cropHandleColor;
  public static int dividerColor = app.R.color.dividerColor;
  public static int errorColor = app.R.color.errorColor;
  public static int firstRefreshColor = app.R.color.firstRefreshColor;
  public static int fourthRefreshColor = app.R.color.fourthRefreshColor;
  public static int highContrastProfEqualHousingLogoTintColor_ = app.R.color.highContrastProfEqualHousingLogoTintColor_;
  public static int linkedColor = app.R.color.linkedColor;
  public static int normalColor = app.R.color.normalColor;
  public static int notification_color = app.R.color.notification_color;
  public static int profEqualHousingLogoTintColor = app.R.color.profEqualHousingLogoTintColor;
  public static int rate_lock_default = app.R.color.rate_lock_default;
  public static int rate_lock_pending = app.R.color.rate_lock_pending;
  public static int rate_lock_unlocked_tint = app.R.color.rate_lock_unlocked_tint;
  public static int rowBackground = app.R.color.rowBackground;
  public static int secondRefreshColor = app.R.color.secondRefreshColor;
  public static int selected_text_color = app.R.color.selected_text_color;
  public static int status_complete = app.R.color.status_complete;
  public static int status_in_progress = app.R.color.status_in_progress;
  public static int status_incomplete = app.R.color.status_incomplete;
  public static int status_none = app.R.color.status_none;
  public static int surfaceColor = app.R.color.surfaceColor;
  public static int tabSelectedText = app.R.color.tabSelectedText;
  public static int tabUnselectedText = app.R.color.tabUnselectedText;
  public static int textColor = app.R.color.textColor;
  public static int textInverted = app.R.color.textInverted;
  public static int themeColor = app.R.color.themeColor;
  public static int thirdRefreshColor = app.R.color.thirdRefreshColor;
  public static int tooltipBackgroundColor = app.R.color.tooltipBackgroundColor;
  public static int unlinkedColor = app.R.color.unlinkedColor;
  public static int unselected_text_color = app.R.color.unselected_text_color;
  public static int y = app.R.color.y;
}
