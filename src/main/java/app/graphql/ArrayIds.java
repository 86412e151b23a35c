package app.graphql;

/**
 * Resource ids by the names the screens use, each taken from the generated R.
 */
public abstract class ArrayIds {
  public static int scannerBackOptions = app.R.array.scannerBackOptions;
}
