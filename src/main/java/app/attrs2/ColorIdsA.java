package app.attrs2;

/**
 * Resource ids by the names the screens use, each taken from the generated R.
 */
public abstract class ColorIdsA {
  public static int deliveredTextColor = app.R.color.deliveredTextColor;
  public static int failedTextColor = app.R.color.failedTextColor;
}
