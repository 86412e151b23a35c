package app.graphql;

/**
 * Resource ids by the names the screens use, each taken from the generated R.
 */
public abstract class LayoutIds {
  public static int newScanOptionItem = app.R.layout.new_scan_option_item;
}
