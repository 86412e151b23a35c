package res;

/**
 * Resource ids by the names the screens use, each taken from the generated R.
 */
public abstract class ResourceIds {
  public static int tabTitle = app.R.id.tabTitle;
}
