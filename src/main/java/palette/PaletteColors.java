package palette;

/**
 * Resource ids by the names the screens use, each taken from the generated R.
 */
public abstract class PaletteColors {
  public static int statusBar = app.R.color.statusBar;
}
