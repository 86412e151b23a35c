package app.attrs2;

/**
 * Resource ids by the names the screens use, each taken from the generated R.
 */
public abstract class ColorResources {
  public static int divider = app.R.color.divider;
  public static int status_rejected = app.R.color.status_rejected;
  public static int status_submitted = app.R.color.status_submitted;
}
