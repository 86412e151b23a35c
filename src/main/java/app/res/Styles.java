package app.res;

/**
 * Resource ids by the names the screens use, each taken from the generated R.
 */
public abstract class Styles {
  public static int bottomSheetDialog = app.R.style.bottomSheetDialog;
}
