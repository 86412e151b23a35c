package resource;

/**
 * Resource ids by the names the screens use, each taken from the generated R.
 */
public abstract class NavigationIds {
  public static int continueAction = app.R.id.continueAction;
}
