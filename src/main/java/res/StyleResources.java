package res;

/**
 * Resource ids by the names the screens use, each taken from the generated R.
 */
public abstract class StyleResources {
  public static int field_text = app.R.style.field_text;
}
