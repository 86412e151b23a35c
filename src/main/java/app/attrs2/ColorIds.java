package app.attrs2;

/**
 * Resource ids by the names the screens use, each taken from the generated R.
 */
public abstract class ColorIds {
  public static int divider = app.R.color.divider;
}
