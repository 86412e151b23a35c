package colors;

/**
 * Resource ids by the names the screens use, each taken from the generated R.
 */
public abstract class ColorResources {
  public static int selectedTextColor = app.R.color.selectedTextColor;
  public static int unselectedTextColor = app.R.color.unselectedTextColor;
}
