package app.attrs2;

/**
 * Resource ids by the names the screens use, each taken from the generated R.
 */
public abstract class ResourceIdsD {
  public static int avatarFont = app.R.font.avatar_font;
  public static int defaultFont = app.R.font.default_font;
  public static int noblevPro = app.R.font.noblev_pro;
  public static int noblevProItalic = app.R.font.noblev_pro_italic;
  public static int noblevProMedium = app.R.font.noblev_pro_medium;
  public static int selectedFont = app.R.font.selected_font;
}
