package graphql;

/**
 * Resource ids by the names the screens use, each taken from the generated R.
 */
public abstract class ViewIds {
  public static int fragmentContainer = app.R.id.fragmentContainer;
}
