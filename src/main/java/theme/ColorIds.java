package theme;

/**
 * Resource ids by the names the screens use, each taken from the generated R.
 */
public abstract class ColorIds {
  public static int overlayBackground = app.R.color.overlayBackground;
  public static int systemBars = app.R.color.systemBars;
}
