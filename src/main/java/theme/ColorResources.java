package theme;

/**
 * Resource ids by the names the screens use, each taken from the generated R.
 */
public abstract class ColorResources {
  public static int accent = app.R.color.accent;
  public static int onPrimary = app.R.color.onPrimary;
  public static int primary = app.R.color.primary;
}
