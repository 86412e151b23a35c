package app.attrs2;

/**
 * Resource ids by the names the screens use, each taken from the generated R.
 */
public abstract class Colors {
  public static int listItemText = app.R.color.listItemText;
}
