package theme;

/**
 * Dimension ids of the theme by the names the screens use, each taken from the generated R.
 */
public abstract class ThemeDimens {
  public static int license_card_margin = app.R.dimen.license_card_margin;
}
