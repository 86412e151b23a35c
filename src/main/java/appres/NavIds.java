package appres;

/**
 * Resource ids by the names the screens use, each taken from the generated R.
 */
public abstract class NavIds {
  public static int action_select_contact = app.R.id.action_select_contact;
}
