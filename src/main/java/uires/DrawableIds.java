package uires;

/**
 * Resource ids by the names the screens use, each taken from the generated R.
 */
public abstract class DrawableIds {
  public static int ic_share_borrower = app.R.drawable.ic_share_borrower;
  public static int ic_share_partner = app.R.drawable.ic_share_partner;
}
