package uires;

/**
 * Resource ids by the names the screens use, each taken from the generated R.
 */
public abstract class ColorIds {
  public static int share_status_default = app.R.color.share_status_default;
  public static int share_status_match = app.R.color.share_status_match;
}
