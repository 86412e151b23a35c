package app.attrs2;

/**
 * Resource ids by the names the screens use, each taken from the generated R.
 */
public abstract class ResourceIdsA {
  public static int splashColor = app.R.color.splashColor;
}
