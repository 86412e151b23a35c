package design;

/**
 * Resource ids by the names the screens use, each taken from the generated R.
 */
public abstract class ColorIds {
  public static int unverifiedTint = app.R.color.unverifiedTint;
  public static int verifiedTint = app.R.color.verifiedTint;
}
