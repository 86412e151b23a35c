package attrs;

/**
 * Resource ids by the names the screens use, each taken from the generated R.
 */
public abstract class ColorIds {
  public static int systemBarBackground = app.R.color.systemBarBackground;
}
