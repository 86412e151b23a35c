package theme;

/**
 * Resource ids by the names the screens use, each taken from the generated R.
 */
public abstract class ThemeDrawables {
  public static int logoIcon = app.R.drawable.logo_icon;
  public static int profileIcon = app.R.drawable.profile_icon;
}
