package localization;

/**
 * Resource ids by the names the screens use, each taken from the generated R.
 */
public abstract class Strings {
  public static int contextPickerTitle = app.R.string.contextPickerTitle;
}
