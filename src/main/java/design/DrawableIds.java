package design;

/**
 * Resource ids by the names the screens use, each taken from the generated R.
 */
public abstract class DrawableIds {
  public static int unverifiedIcon = app.R.drawable.unverified_icon;
  public static int verifiedIcon = app.R.drawable.verified_icon;
}
