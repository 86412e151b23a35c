package resources;

/**
 * Resource ids by the names the screens use, each taken from the generated R.
 */
public abstract class ViewIds {
  public static int nextPageId = app.R.id.next_page_button;
  public static int previousPageId = app.R.id.previous_page_button;
  public static int reviewFragmentContainer = app.R.id.reviewFragmentContainer;
  public static int tab_background = app.R.id.tab_background;
  public static int tab_title = app.R.id.tab_title;
}
