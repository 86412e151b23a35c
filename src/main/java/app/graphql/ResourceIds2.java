package app.graphql;

/**
 * Resource ids by the names the screens use, each taken from the generated R.
 */
public abstract class ResourceIds2 {
  public static int colorPalette = app.R.array.colorPalette;
}
