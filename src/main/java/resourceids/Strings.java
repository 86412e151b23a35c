package resourceids;

/**
 * Resource ids by the names the screens use, each taken from the generated R.
 */
public abstract class Strings {
  public static int documentFailed = app.R.string.documentFailed;
  public static int documentSubmitted = app.R.string.documentSubmitted;
  public static int documentSubmitting = app.R.string.documentSubmitting;
}
