package app.graphql;

/**
 * Resource ids by the names the screens use, each taken from the generated R.
 */
public abstract class MenuRes {
  public static int menu_ineligible_products = app.R.menu.menu_ineligible_products;
  public static int menu_pending = app.R.menu.menu_pending;
}
