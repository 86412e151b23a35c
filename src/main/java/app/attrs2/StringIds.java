package app.attrs2;

/**
 * Resource ids by the names the screens use, each taken from the generated R.
 */
public abstract class StringIds {
  public static int label = app.R.string.label;
}
