package app.attrs2;

/**
 * Resource ids by the names the screens use, each taken from the generated R.
 */
public abstract class Fonts {
  public static int listItemFont = app.R.font.list_item_font;
}
