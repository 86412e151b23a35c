package app.attrs2;

/**
 * Resource ids by the names the screens use, each taken from the generated R.
 */
public abstract class FontIds {
  public static int body = app.R.font.body;
  public static int display = app.R.font.display;
}
