package app.graphql;

/**
 * Resource ids by the names the screens use, each taken from the generated R.
 */
public abstract class StringRes {
  public static int social_link_error = app.R.string.social_link_error;
}
