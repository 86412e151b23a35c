package app.graphql;

/**
 * Resource ids by the names the screens use, each taken from the generated R.
 */
public abstract class StyleIds {
  public static int DIALOG_THEME = app.R.style.DIALOG_THEME;
}
