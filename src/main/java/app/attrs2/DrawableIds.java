package app.attrs2;

/**
 * Resource ids by the names the screens use, each taken from the generated R.
 */
public abstract class DrawableIds {
  public static int deleteIcon = app.R.drawable.delete_icon;
  public static int editIcon = app.R.drawable.edit_icon;
  public static int headerCollapsed = app.R.drawable.header_collapsed;
  public static int headerExpanded = app.R.drawable.header_expanded;
  public static int ic_primary_share_option = app.R.drawable.ic_primary_share_option;
  public static int ic_secondary_share_option = app.R.drawable.ic_secondary_share_option;
  public static int nameFieldIcon = app.R.drawable.name_field_icon;
}
