package design;

/**
 * Resource ids by the names the screens use, each taken from the generated R.
 */
public abstract class DrawableRes {
  public static int radio_button_selector = app.R.drawable.radio_button_selector;
}
