package theme;

/**
 * Colour ids of the theme by the names the screens use, each taken from the generated R.
 */
public abstract class ThemeColors {
  public static int selected_tab_text = app.R.color.selected_tab_text;
  public static int unselected_tab_text = app.R.color.unselected_tab_text;
  public static int brandPrimary = app.R.color.brandPrimary;
  public static int activeControls = app.R.color.activeControls;
  public static int toolbarWidget = app.R.color.toolbarWidget;
}
