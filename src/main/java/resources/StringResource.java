package resources;

/**
 * Resource ids by the names the screens use, each taken from the generated R.
 */
public abstract class StringResource {
  public static int letter_created = app.R.string.letter_created;
  public static int pre_approval_letter = app.R.string.pre_approval_letter;
  public static int prequal_letter = app.R.string.prequal_letter;
}
