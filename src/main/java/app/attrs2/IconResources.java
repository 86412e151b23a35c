package app.attrs2;

/**
 * Resource ids by the names the screens use, each taken from the generated R.
 */
public abstract class IconResources {
  public static int arrow_collapsed = app.R.drawable.arrow_collapsed;
  public static int arrow_expanded = app.R.drawable.arrow_expanded;
  public static int take_picture = app.R.drawable.take_picture;
  public static int upload_file = app.R.drawable.upload_file;
}
