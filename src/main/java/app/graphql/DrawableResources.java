package app.graphql;

/**
 * Drawable ids by the names the screens use, each taken from the generated R.
 */
public abstract class DrawableResources {
  public static int splash_logo = app.R.drawable.splash_logo;
}
