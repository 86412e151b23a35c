package app.attrs2;

/**
 * Resource ids by the names the screens use, each taken from the generated R.
 */
public abstract class ResourceIdsB {
  public static int contactItemTopMargin = app.R.dimen.contactItemTopMargin;
  public static int formSpacing = app.R.dimen.formSpacing;
  public static int fullWidthMargin = app.R.dimen.fullWidthMargin;
  public static int headerOffset = app.R.dimen.headerOffset;
  public static int loProfilePieceHorizontalMargin = app.R.dimen.loProfilePieceHorizontalMargin;
  public static int verticalMarginSize = app.R.dimen.verticalMarginSize;
}
