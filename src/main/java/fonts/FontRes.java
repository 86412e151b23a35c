package fonts;

/**
 * Resource ids by the names the screens use, each taken from the generated R.
 */
public abstract class FontRes {
  public static int markedUnreadFont = app.R.font.marked_unread_font;
  public static int readFont = app.R.font.read_font;
  public static int unreadFont = app.R.font.unread_font;
}
